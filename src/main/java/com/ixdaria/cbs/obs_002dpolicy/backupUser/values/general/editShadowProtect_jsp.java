/*
 * Renders the popup page for editing general default values, posting to the EditShadowProtect
 * action. It stores the request bean EditGeneralBean as EditTabsBeanRoot in request scope. Then it
 * writes /atl/editTabs.jsp inside a Struts form when the bean's useForm property equals "true", or
 * without a form when it equals "false". The page closes with three JavaScript functions named
 * from the RightBtn request attribute plus 0, 1 and 2, the last opening help by a mapping ordinal.
 * Four tag-handler pools are set up in _jspInit and freed in _jspDestroy. A true result from any
 * helper signals SKIP_PAGE, and _jspService returns immediately when it sees one.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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

/**
 * One instance handles every request for this page concurrently; per-request data stays in locals
 * and the PageContext, and fields hold only pools and factories shared by all requests.
 */
public final class editShadowProtect_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Provides the PageContext taken at the start of _jspService and given back in its finally
    * block.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   /**
    * The pools lend tag handlers of one kind and attribute set; every get is paired with a reuse
    * before the calling method exits normally.
    */
   private TagHandlerPool _jspx_tagPool_html_html;
   private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id_nobody;
   private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
   private TagHandlerPool _jspx_tagPool_html_form_action;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Called once before requests arrive; the pools must be in place because _jspService uses them
    * without null checks.
    */
   public void _jspInit() {
      this._jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_define_toScope_name_id_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_logic_equal_value_property_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Lets each pool free the handlers it holds when the servlet is retired.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_html_html.release();
      this._jspx_tagPool_bean_define_toScope_name_id_nobody.release();
      this._jspx_tagPool_logic_equal_value_property_name.release();
      this._jspx_tagPool_html_form_action.release();
   }

   /**
    * Produces the full response for one request: the doctype, then the html tag wrapping the head
    * includes, the tab area and the script block.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      JspWriter out = null;
      editShadowProtect_jsp page = this;
      JspWriter _jspx_out = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // The context is opened with a session, an 8192-character buffer and autoflush; until the
         // buffer is committed, the catch block can throw away partial output.
         pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         out = pageContext.getOut();
         // A second reference to the obtained writer, used by the catch block.
         _jspx_out = out;
         out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         out.write("\r\n\r\n");
         HtmlTag _jspx_th_html_html_0 = (HtmlTag)this._jspx_tagPool_html_html.get(HtmlTag.class);
         _jspx_th_html_html_0.setPageContext(pageContext);
         _jspx_th_html_html_0.setParent(null);
         // A start result of 0 means SKIP_BODY and leaves out the whole body. Otherwise the body
         // loops for as long as doAfterBody returns 2.
         int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
         if (_jspx_eval_html_html_0 != 0) {
            do {
               out.write(" \r\n<head> \r\n");
               // The three includes run in order and write into this page's buffer unflushed,
               // filling the head section.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write("\r\n");
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write("\r\n");
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
               // Publishes EditGeneralBean again as EditTabsBeanRoot in request scope; the equal
               // tags and the included editTabs.jsp rely on that name.
               DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_toScope_name_id_nobody.get(DefineTag.class);
               _jspx_th_bean_define_0.setPageContext(pageContext);
               _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
               _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
               _jspx_th_bean_define_0.setName("EditGeneralBean");
               _jspx_th_bean_define_0.setToScope("request");
               _jspx_th_bean_define_0.doStartTag();
               // A 5 from doEndTag is SKIP_PAGE. The handler goes back to its pool and the method
               // returns, and the finally block still releases the context.
               if (_jspx_th_bean_define_0.doEndTag() == 5) {
                  this._jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
                  return;
               }
               this._jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
               Object EditTabsBeanRoot = null;
               EditTabsBeanRoot = pageContext.findAttribute("EditTabsBeanRoot");

               out.write(13);
               out.write(10);
               out.write("\t");
               // Both checks test the same useForm value in turn, so exactly one writes the tabs
               // for "true" or "false". Neither writes anything for other values or when the bean
               // is absent.
               if (_jspx_meth_logic_equal_0(_jspx_th_html_html_0, pageContext)) {
                  return;
               }

               out.write(13);
               out.write(10);
               out.write("\t");
               if (_jspx_meth_logic_equal_1(_jspx_th_html_html_0, pageContext)) {
                  return;
               }

               out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
               // Printed as the prefix of each function name. For example, RightBtn "save" gives
               // save0, save1 and save2. A missing attribute prints as null.
               out.print(request.getAttribute("RightBtn"));
               // Function 0 calls validateName() first and skips the ajax post on false; function
               // 1 posts straight away.
               out.write("0(input) {\r\n\tif (!validateName()) {\r\n\t\treturn;\r\n\t}\r\n\t");
               out.write("\r\n\tajax(input.form, input.name, \"");
               out.print("[Error]");
               out.write("\", null);\r\n}\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("1(input) {\r\n\t");
               out.write("\r\n\tajax(input.form, input.name, \"");
               out.print("[Error]");
               out.write("\", null);\r\n}\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("2(input) {\r\n\t");
               out.write("\r\n\topenHelpWindowWithPost('");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               // The ordinal of the SHADOW_PROTECT help constant is the fourth help argument, so
               // it shifts if constants are added or reordered ahead of it.
               out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_SHADOW_PROTECT.ordinal());
               out.write("');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
               // Only a result of 2 repeats the body; anything else leaves the loop after one
               // pass.
               int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         if (_jspx_th_html_html_0.doEndTag() == 5) {
            this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
            return;
         }
         this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
      } catch (Throwable t) {
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            if (pageContext != null) {
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         _jspxFactory.releasePageContext(pageContext);
      }

   }

   /**
    * Handles the "true" case by wrapping the tabs in the form from _jspx_meth_html_form_0. It
    * returns true if either tag asked for SKIP_PAGE, and _jspService then returns without the
    * closing markup.
    */
   private boolean _jspx_meth_logic_equal_0(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context) throws Throwable {
      PageContext _jspx_page_context_0 = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      EqualTag _jspx_th_logic_equal_0 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
      _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_equal_0.setParent((Tag)_jspx_th_html_html_0);
      _jspx_th_logic_equal_0.setName("EditTabsBeanRoot");
      _jspx_th_logic_equal_0.setProperty("useForm");
      _jspx_th_logic_equal_0.setValue("true");
      int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
      if (_jspx_eval_logic_equal_0 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t");
            // When the form signals SKIP_PAGE, this method returns true at once instead of
            // finishing its body.
            if (_jspx_meth_html_form_0(_jspx_th_logic_equal_0, _jspx_page_context)) {
               return true;
            }

            out.write(" \r\n");
            out.write("\t");
            int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // An end result of 5 becomes true for the caller, any other result false, and the handler is
      // handed back to its pool in both branches.
      if (_jspx_th_logic_equal_0.doEndTag() == 5) {
         this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_0);
         return true;
      } else {
         this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_0);
         return false;
      }
   }

   /**
    * Wraps the included editTabs.jsp in a Struts form, so its fields are submitted to the action
    * set below.
    */
   private boolean _jspx_meth_html_form_0(JspTag _jspx_th_logic_equal_0, PageContext _jspx_page_context) throws Throwable {
      PageContext _jspx_page_context_0 = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      FormTag _jspx_th_html_form_0 = (FormTag)this._jspx_tagPool_html_form_action.get(FormTag.class);
      _jspx_th_html_form_0.setPageContext(_jspx_page_context);
      _jspx_th_html_form_0.setParent((Tag)_jspx_th_logic_equal_0);
      // This path selects the server action that receives the submitted values for this page.
      _jspx_th_html_form_0.setAction("/obs/policy/values/general/EditShadowProtect");
      int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
      if (_jspx_eval_html_form_0 != 0) {
         do {
            out.write(" \r\n");
            out.write("\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n");
            out.write("\t\t");
            int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_html_form_0.doEndTag() == 5) {
         this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
         return true;
      } else {
         this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
         return false;
      }
   }

   /**
    * Handles the "false" case by including editTabs.jsp with no form around it. It reports
    * SKIP_PAGE as true in the same way as the other helpers.
    */
   private boolean _jspx_meth_logic_equal_1(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context) throws Throwable {
      PageContext _jspx_page_context_0 = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      EqualTag _jspx_th_logic_equal_1 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
      _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_logic_equal_1.setParent((Tag)_jspx_th_html_html_0);
      _jspx_th_logic_equal_1.setName("EditTabsBeanRoot");
      _jspx_th_logic_equal_1.setProperty("useForm");
      _jspx_th_logic_equal_1.setValue("false");
      int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
      if (_jspx_eval_logic_equal_1 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write(13);
            out.write(10);
            out.write("\t");
            int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_logic_equal_1.doEndTag() == 5) {
         this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_1);
         return true;
      } else {
         this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_1);
         return false;
      }
   }
}
