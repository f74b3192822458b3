/*
 * Renders an HTML page built around the shared edit-tabs include and a script block, driven by an
 * EditBackupSourceBean. A define tag republishes that bean in request scope as EditTabsBeanRoot.
 * Two equal tags on its useForm property then choose between writing the tabs inside a Struts form
 * posting to the EditBackupSource action or writing them bare. The script defines three handlers
 * named from the RightBtn request attribute, and the third picks its help entry from the bean's
 * type at render time. Tag pools built in _jspInit are shared across requests, borrowed and
 * returned within each render, and freed in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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

public final class editBackupSource_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Default JSP factory shared by all instances; it opens each request's page context and takes
    * it back in the finally block of _jspService.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   /**
    * Handler pools are split by tag and attribute set: the two useForm tests share one pool, and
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
    * Runs once before the first request and creates the four pools that _jspService and the
    * helpers borrow from.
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
    * Frees the four pools when the servlet is taken out of service; no render may borrow from them
    * after this.
    */
   public void _jspDestroy() {
      this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.release();
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid.release();
      this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.release();
      this._005fjspx_005ftagPool_005fhtml_005fform_005faction.release();
   }

   /**
    * Tag result codes follow the jakarta.servlet.jsp.tagext constants: 0 is SKIP_BODY, 2 is
    * EVAL_BODY_AGAIN and 5 is SKIP_PAGE.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Set before the writer is fetched, so the UTF-8 charset covers all output.
         response.setContentType("text/html; charset=utf-8");
         // No error page, a session is required, and the buffer holds 8192 characters with
         // autoflush on. The buffer lets the catch block discard a partial page that has not yet
         // been sent.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         _jspx_out = pageContext.getOut();
         _jspx_out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         _jspx_out.write("\r\n\r\n");
         // Outer parent of every tag and include below; it is returned to its pool after doEndTag
         // whatever that returns.
         HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.get(HtmlTag.class);
         _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
         _jspx_th_html_005fhtml_005f0.setParent((Tag)null);
         int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
         // A SKIP_BODY here leaves only the doctype text in the response.
         if (_jspx_eval_html_005fhtml_005f0 != 0) {
            do {
               _jspx_out.write(" \r\n<head> \r\n");
               // The three head includes run in this order into the shared writer, without a
               // flush.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", _jspx_out, false);
               _jspx_out.write(13);
               _jspx_out.write(10);
               JspRuntimeLibrary.include(request, response, "/include.jsp", _jspx_out, false);
               _jspx_out.write(13);
               _jspx_out.write(10);
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", _jspx_out, false);
               _jspx_out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
               // Looks up the bean stored as EditBackupSourceBean and republishes it in request
               // scope as EditTabsBeanRoot. Both useForm tests and the help branch depend on that
               // name, so this tag must come first.
               DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid.get(DefineTag.class);
               _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
               _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
               _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
               _jspx_th_bean_005fdefine_005f0.setName("EditBackupSourceBean");
               _jspx_th_bean_005fdefine_005f0.setToScope("request");
               _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean");
               int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
               // A stop-page result ends the render right after the head markup, once the handler
               // is pooled again.
               if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                  return;
               }

               this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fnobody_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
               Object EditTabsBeanRoot = null;
               // Reads the republished bean back from any scope for the help branch below; a bean
               // of another type makes this cast throw ClassCastException.
               EditTabsBeanRoot = (EditBackupSourceBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
               _jspx_out.write(13);
               _jspx_out.write(10);
               _jspx_out.write(9);
               // Form branch, taken only when useForm equals the string true; a true return ends
               // the render.
               if (this._jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
                  return;
               }

               _jspx_out.write(13);
               _jspx_out.write(10);
               _jspx_out.write(9);
               // Bare branch, taken only when useForm equals false; with a flag of true or false
               // exactly one branch writes the tabs.
               if (this._jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
                  return;
               }

               _jspx_out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
               // All three handler names start with RightBtn. A value of ok gives ok0, ok1 and
               // ok2, and a missing attribute prints as null, giving null0, null1 and null2.
               _jspx_out.print(request.getAttribute("RightBtn"));
               // Handler 0 returns false when validateInput is falsy; otherwise it passes the
               // input's form, its name and the literal [Error] to ajax.
               _jspx_out.write("0(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
               _jspx_out.write("\r\n\tajax(input.form, input.name, \"");
               _jspx_out.print("[Error]");
               _jspx_out.write("\", null);\r\n}\r\n\r\nfunction ");
               _jspx_out.print(request.getAttribute("RightBtn"));
               // Handler 1 makes the same ajax call as handler 0 but skips the validation step.
               _jspx_out.write("1(input) {\r\n\t");
               _jspx_out.write("\r\n\tajax(input.form, input.name, \"");
               _jspx_out.print("[Error]");
               _jspx_out.write("\", null);\r\n}\r\n\r\nfunction ");
               _jspx_out.print(request.getAttribute("RightBtn"));
               _jspx_out.write("2(input) {\r\n\t");
               // Handler 2 declares a script variable that receives one of two help entry
               // positions, chosen on the server while the page renders.
               _jspx_out.write("\r\n\tvar sHelpItemOrdinal;\r\n\t");
               // The literal sits on the left, so a null type raises no error and falls to the
               // deselected branch. Only the exact string selected picks the selected-source
               // entry; a type of Selected or null yields the deselected entry's ordinal.
               if ("selected".equals(((EditBackupSourceBean)EditTabsBeanRoot).getType())) {
                  _jspx_out.write("\r\n\t\tsHelpItemOrdinal = '");
                  // The enum constant's position is written as a number inside quotes, so the
                  // browser receives it as a string.
                  _jspx_out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_SELECTED_SOURCE.ordinal());
                  _jspx_out.write("';\r\n\t");
               } else {
                  _jspx_out.write("\r\n\t\tsHelpItemOrdinal = '");
                  _jspx_out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_DESELECTED_SOURCE.ordinal());
                  _jspx_out.write("';\r\n\t");
               }

               // The first three arguments to openHelpWindowWithPost are empty strings; only the
               // chosen ordinal varies between renders.
               _jspx_out.write("\r\n\topenHelpWindowWithPost('");
               _jspx_out.print("");
               _jspx_out.write("', '");
               _jspx_out.print("");
               _jspx_out.write("', '");
               _jspx_out.print("");
               _jspx_out.write("', sHelpItemOrdinal);\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n\r\n");
               // The body repeats only on EVAL_BODY_AGAIN; any other result ends the loop.
               int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         // The handler is pooled again on both results, and the page ends here either way.
         if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.reuse(_jspx_th_html_005fhtml_005f0);
         } else {
            this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.reuse(_jspx_th_html_005fhtml_005f0);
         }
      } catch (Throwable t) {
         // A SkipPageException signals a deliberate stop and is swallowed; every other throwable
         // is reported.
         if (!(t instanceof SkipPageException)) {
            // If the response is already committed, the buffered part is flushed so the client
            // gets the page up to the error. If it is not, the buffer is cleared so error output
            // starts empty. An IOException here is ignored so the original error still reaches the
            // handler below.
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

            // Without a page context, because getPageContext failed, there is no handler, so the
            // error leaves wrapped in a ServletException.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit, including the early returns after a stop-page result.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Compares the useForm property of the bean named EditTabsBeanRoot with the string true; the
    * define tag must have set that bean first. On a match the body is the form helper. Returns
    * true only if that helper or this tag's doEndTag asks to stop the page.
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
            // Stops at once on a true result, skipping the rest of this body.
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

      // Pooled again on both branches; only the returned flag differs.
      if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f0);
         return false;
      }
   }

   /**
    * Puts the edit-tabs include inside a Struts form whose action is the EditBackupSource path, so
    * the include's controls sit in that form. Returns true only when doEndTag asks to stop the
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
      _jspx_th_html_005fform_005f0.setAction("/obs/access/user/backupSet/source/EditBackupSource");
      int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
      if (_jspx_eval_html_005fform_005f0 != 0) {
         do {
            _jspx_out.write(" \r\n\t\t\t");
            // Written inside the form body without a flush, so the tab markup sits between the
            // form's opening and closing tags.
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
