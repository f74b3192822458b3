/*
 * Renders an HTML page built around the shared edit-tabs include, followed by a script block with
 * three JavaScript handlers. The whole page sits in the body of a Struts html tag. A define tag
 * takes the bean stored as EditFilterBean and publishes it in request scope as EditTabsBeanRoot.
 * Two equal tags on that bean's useForm property then decide whether the tabs go inside a Struts
 * form that posts to the EditFilter action or are written bare. The four tag handler pools are
 * made in _jspInit, shared by all requests, borrowed with get and handed back with reuse during
 * each render, and freed in _jspDestroy. Each helper method returns true only when a tag asks to
 * stop the page, and _jspService then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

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

public final class editFilter_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Default JSP factory, shared by all instances; it opens each request's page context and takes
    * it back in the finally block of _jspService.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   /**
    * Pools are kept per tag and attribute set. The two useForm equal tags share one pool, while
    * the html, define and form tags each have their own.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang;
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid;
   private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fform_005faction;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Called once before the first request; it builds the four pools that _jspService and the
    * helpers borrow from, so they must exist before any render.
    */
   public void _jspInit() {
      this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fhtml_005fform_005faction = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Frees the four pools made in _jspInit when the servlet is taken out of service; no render may
    * borrow from them after this.
    */
   public void _jspDestroy() {
      this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.release();
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid.release();
      this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.release();
      this._005fjspx_005ftagPool_005fhtml_005fform_005faction.release();
   }

   /**
    * Tag calls here return container codes: 0 skips a body, 2 runs a body again and 5 stops the
    * page. The render is strictly ordered: the head includes, then the define tag, then the two
    * useForm branches, then the script block, all inside the html tag's body.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Set before the page context fetches the writer, so the UTF-8 charset applies to all
         // text written below.
         response.setContentType("text/html; charset=utf-8");
         // No error page, a session is required, the buffer holds 8192 characters and autoflush is
         // on. Because output is buffered, a failure before the first flush can still be wiped by
         // clearBuffer in the catch block.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         _jspx_out = pageContext.getOut();
         _jspx_out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         _jspx_out.write("\r\n\r\n");
         // Outer parent of every tag and include below; it goes back to its pool after doEndTag
         // whatever that returns.
         HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.get(HtmlTag.class);
         _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
         _jspx_th_html_005fhtml_005f0.setParent((Tag)null);
         int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
         // A 0 from doStartTag skips the whole body, so only the doctype text above is written.
         if (_jspx_eval_html_005fhtml_005f0 != 0) {
            do {
               _jspx_out.write(" \r\n<head> \r\n");
               // The three includes run in this order into the same writer, with false meaning no
               // flush first, and together they fill the head before the body markup.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", _jspx_out, false);
               _jspx_out.write(13);
               _jspx_out.write(10);
               JspRuntimeLibrary.include(request, response, "/include.jsp", _jspx_out, false);
               _jspx_out.write(13);
               _jspx_out.write(10);
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", _jspx_out, false);
               _jspx_out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
               // Looks up the bean stored as EditFilterBean and republishes it in request scope as
               // EditTabsBeanRoot. Both useForm tests below find the bean by that second name, so
               // this tag must run before them.
               DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid.get(DefineTag.class);
               _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
               _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
               _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
               _jspx_th_bean_005fdefine_005f0.setName("EditFilterBean");
               _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean");
               _jspx_th_bean_005fdefine_005f0.setToScope("request");
               int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
               // If the define tag asks to stop the page, its handler is pooled again and the
               // render ends with nothing after the head markup.
               if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                  return;
               }

               this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
               Object EditTabsBeanRoot = null;
               // Reads the same object back through a search of all scopes so the script section
               // can call it; a bean of another type makes this cast throw ClassCastException.
               EditTabsBeanRoot = (EditFilterBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
               _jspx_out.write(13);
               _jspx_out.write(10);
               _jspx_out.write(9);
               // Writes the tabs inside a form only when useForm equals the string true; a true
               // return means stop the page.
               if (this._jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
                  return;
               }

               _jspx_out.write(13);
               _jspx_out.write(10);
               _jspx_out.write(9);
               // Writes the tabs with no form only when useForm equals false, so for a flag of
               // true or false exactly one of the two branches produces output.
               if (this._jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
                  return;
               }

               _jspx_out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
               // RightBtn is the prefix of all three handler names. With a value of save the
               // browser gets save0, save1 and save2; an unset attribute prints as null, which
               // gives null0, null1 and null2.
               _jspx_out.print(request.getAttribute("RightBtn"));
               // Handler 0 returns false when validateInput is falsy; otherwise it passes the
               // clicked input's form and name to ajax.
               _jspx_out.write("0(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
               _jspx_out.write("\r\n\tajax(input.form, input.name, \"");
               _jspx_out.print("[Error]");
               _jspx_out.write("\", null);\r\n}\r\n\r\nfunction ");
               _jspx_out.print(request.getAttribute("RightBtn"));
               _jspx_out.write("1(input) {\r\n\t");
               ((EditFilterBean)EditTabsBeanRoot).setReload(true);
               _jspx_out.write(13);
               _jspx_out.write(10);
               _jspx_out.write(9);
               // Handler 1 calls ajax with the input's form and name and the literal [Error], with
               // no validation step.
               _jspx_out.write("\r\n\tajax(input.form, input.name, \"");
               _jspx_out.print("[Error]");
               _jspx_out.write("\", null);\r\n}\r\n\r\nfunction ");
               _jspx_out.print(request.getAttribute("RightBtn"));
               _jspx_out.write("2(input) {\r\n\t");
               // Handler 2 calls openHelpWindowWithPost with three empty strings, and then the
               // position of the filter help entry in its enum, printed as a number inside quotes.
               _jspx_out.write("\r\n\topenHelpWindowWithPost('");
               _jspx_out.print("");
               _jspx_out.write("', '");
               _jspx_out.print("");
               _jspx_out.write("', '");
               _jspx_out.print("");
               _jspx_out.write("', '");
               _jspx_out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILTER.ordinal());
               _jspx_out.write("');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
               // A 2 from doAfterBody repeats the whole body; any other value ends the loop.
               int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         // Both results hand the handler back to the pool, and the page ends here either way.
         if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.reuse(_jspx_th_html_005fhtml_005f0);
         } else {
            this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.reuse(_jspx_th_html_005fhtml_005f0);
         }
      } catch (Throwable t) {
         // A SkipPageException is a deliberate stop and is swallowed; every other throwable is
         // reported.
         if (!(t instanceof SkipPageException)) {
            // If the response is already committed, the buffered text is flushed so the partial
            // page is sent up to the error. If it is not committed, the buffer is cleared so error
            // output starts empty. An IOException here is ignored so the original error still
            // reaches the handler below.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     _jspx_out.flush();
                  } else {
                     _jspx_out.clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            // When getPageContext itself failed there is no page context to report to, so the
            // error leaves wrapped in a ServletException.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit, including the early returns after a stop-page result, and gives the
         // page context back to the factory.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Compares the useForm property of the bean named EditTabsBeanRoot with the string true; the
    * define tag must have set that bean first. On a match the body renders the form helper.
    * Returns true only if that helper or this tag's doEndTag asks to stop the page.
    */
   private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.get(EqualTag.class);
      _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
      _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
      _jspx_th_logic_005fequal_005f0.setProperty("useForm");
      _jspx_th_logic_005fequal_005f0.setValue("true");
      int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
      if (_jspx_eval_logic_005fequal_005f0 != 0) {
         do {
            _jspx_out.write("\r\n\t\t");
            // A true result means stop the page, so this returns at once without writing the rest
            // of the body.
            if (this._jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
               return true;
            }

            _jspx_out.write(" \r\n\t");
            int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // The handler goes back to the pool on both branches; only the returned flag differs.
      if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f0);
         return false;
      }
   }

   /**
    * Wraps the edit-tabs include in a Struts form whose action is the EditFilter path, so controls
    * written by the include sit inside that form. Returns true only when doEndTag asks to stop the
    * page.
    */
   private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      FormTag _jspx_th_html_005fform_005f0 = (FormTag)this._005fjspx_005ftagPool_005fhtml_005fform_005faction.get(FormTag.class);
      _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
      _jspx_th_html_005fform_005f0.setAction("/obs/access/user/backupSet/source/EditFilter");
      int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
      if (_jspx_eval_html_005fform_005f0 != 0) {
         do {
            _jspx_out.write(" \r\n\t\t\t");
            // The include writes into the form body without a flush, so its markup lands between
            // the form's opening and closing tags.
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", _jspx_out, false);
            _jspx_out.write("\r\n\t\t");
            int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fhtml_005fform_005faction.reuse(_jspx_th_html_005fform_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fhtml_005fform_005faction.reuse(_jspx_th_html_005fform_005f0);
         return false;
      }
   }

   /**
    * Same test with the value false; on a match the include is written directly, with no form from
    * this page around it. Returns true only when doEndTag asks to stop the page.
    */
   private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.get(EqualTag.class);
      _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_005fhtml_005f0);
      _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
      _jspx_th_logic_005fequal_005f1.setProperty("useForm");
      _jspx_th_logic_005fequal_005f1.setValue("false");
      int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
      if (_jspx_eval_logic_005fequal_005f1 != 0) {
         do {
            _jspx_out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", _jspx_out, false);
            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // Returned to the pool it shares with the first useForm test, either way, so a later render
      // can borrow it again.
      if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f1);
         return true;
      } else {
         this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f1);
         return false;
      }
   }
}
