/*
 * Renders the policy-editing popup page as HTML. The head holds shared includes and a script that
 * alerts the error message of the bean named EditPolicyBean whenever it has one. The body copies
 * that bean into the session as EditTabsBeanRoot and includes the tab editor, either inside a
 * Struts form posting to /obs/policy/EditPolicy or bare, depending on the bean's useForm property.
 * _jspService drives the whole render and hands the two useForm branches to helper methods, which
 * return true when a tag asks to skip the rest of the page. Tag handlers are borrowed from pools
 * built in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.help.IHelpConstant.Bean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;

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
import org.apache.struts.taglib.logic.NotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Per-request state lives only in locals and the PageContext; the fields hold pools and factories
 * that _jspInit sets up once.
 */
public final class editPolicy_jsp extends HttpJspBase implements JspSourceDependent {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   /**
    * Pools of reusable tag handlers, one pool per tag and attribute combination, filled by
    * _jspInit and emptied by _jspDestroy.
    */
   private TagHandlerPool _005fhtml_005fhtml;
   private TagHandlerPool _005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname;
   private TagHandlerPool _005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid;
   private TagHandlerPool _005fbean_005fdefine_0026_005ftoScope_005fname_005fid;
   /**
    * Both useForm checks borrow from this single pool because they set the same name, property and
    * value attributes.
    */
   private TagHandlerPool _005flogic_005fequal_0026_005fvalue_005fproperty_005fname;
   private TagHandlerPool _005fhtml_005fform_005faction;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Runs once before any request is served, so every pool exists by the time _jspService calls
    * get on it.
    */
   public void _jspInit() {
      this._005fhtml_005fhtml = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fbean_005fdefine_0026_005ftoScope_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005flogic_005fequal_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fhtml_005fform_005faction = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases the handlers held by every pool when the page is taken out of service.
    */
   public void _jspDestroy() {
      this._005fhtml_005fhtml.release();
      this._005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.release();
      this._005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.release();
      this._005fbean_005fdefine_0026_005ftoScope_005fname_005fid.release();
      this._005flogic_005fequal_0026_005fvalue_005fproperty_005fname.release();
      this._005fhtml_005fform_005faction.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object page = this;
      Object config = null;
      PageContext pageContext = null;
      JspWriter out = null;

      try {
         // Set before the page context obtains the writer, so the output is encoded as UTF-8.
         response.setContentType("text/html; charset=utf-8");
         // The arguments mean no error page URL, a session is used, an 8192-byte buffer and
         // autoflush; the buffer is what lets the catch block discard partial output.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         out = pageContext.getOut();
         out.write("<!DOCTYPE html> \r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n\r\n");
         // The html tag wraps the whole document. A start result other than SKIP_BODY (0) writes
         // the body, and the do/while repeats it only while doAfterBody returns EVAL_BODY_AGAIN
         // (2).
         HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)this._005fhtml_005fhtml.get(HtmlTag.class);
         _jspx_th_html_005fhtml_005f0.setPageContext(pageContext);
         _jspx_th_html_005fhtml_005f0.setParent((Tag)null);
         int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
         if (_jspx_eval_html_005fhtml_005f0 != 0) {
            do {
               out.write(" \r\n\r\n<head> \r\n");
               // The shared includes are written in place into the same writer, without flushing,
               // and in this fixed order before the page's own script.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               // Character codes 13 and 10 write a CR LF pair between the includes.
               out.write(13);
               out.write(10);
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write(13);
               out.write(10);
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\t$(function() {\r\n\t\t");
               // Writes the alert statement only when the errorMessage property of the bean named
               // EditPolicyBean, looked up in any scope, differs from the empty string.
               NotEqualTag _jspx_th_logic_005fnotEqual_005f0 = (NotEqualTag)this._005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.get(NotEqualTag.class);
               _jspx_th_logic_005fnotEqual_005f0.setPageContext(pageContext);
               _jspx_th_logic_005fnotEqual_005f0.setParent(_jspx_th_html_005fhtml_005f0);
               _jspx_th_logic_005fnotEqual_005f0.setName("EditPolicyBean");
               _jspx_th_logic_005fnotEqual_005f0.setProperty("errorMessage");
               _jspx_th_logic_005fnotEqual_005f0.setValue("");
               int _jspx_eval_logic_005fnotEqual_005f0 = _jspx_th_logic_005fnotEqual_005f0.doStartTag();
               if (_jspx_eval_logic_005fnotEqual_005f0 != 0) {
                  do {
                     out.write("\r\n\t\t");
                     // Copies EditPolicyBean into session scope under the id EditTabsBeanRoot with
                     // a declared EditPolicyBean type, which the cast on the lookup below relies
                     // on.
                     DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.get(DefineTag.class);
                     _jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
                     _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_logic_005fnotEqual_005f0);
                     _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
                     _jspx_th_bean_005fdefine_005f0.setName("EditPolicyBean");
                     _jspx_th_bean_005fdefine_005f0.setToScope("session");
                     _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.policy.EditPolicyBean");
                     int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
                     // A doEndTag result of SKIP_PAGE (5) ends the response at once; the handler
                     // goes back to its pool before the return.
                     if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                        this._005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                        return;
                     }

                     this._005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                     // findAttribute searches page, request, session and then application scope,
                     // so a page or request attribute with this name would be found ahead of the
                     // session copy.
                     EditPolicyBean editTabsBeanRoot = (EditPolicyBean)pageContext.findAttribute("EditTabsBeanRoot");
                     out.write("\r\n\t\talert(\"");
                     // The message is passed through escapeForScript because it is placed inside
                     // the double-quoted JavaScript string of the alert call.
                     out.print(StringUtil.escapeForScript(editTabsBeanRoot.getErrorMessage()));
                     out.write("\");\r\n\t\t");
                     // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN (2); any
                     // other result leaves the loop.
                     int evalDoAfterBody = _jspx_th_logic_005fnotEqual_005f0.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);
               }

               if (_jspx_th_logic_005fnotEqual_005f0.doEndTag() == 5) {
                  this._005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fnotEqual_005f0);
                  return;
               }

               this._005flogic_005fnotEqual_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fnotEqual_005f0);
               out.write("\r\n\t});\r\n//-->\r\n</script>\r\n\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
               // Defines EditTabsBeanRoot in session scope again, this time whether or not there
               // is an error, because the useForm checks below look the bean up by that name.
               DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this._005fbean_005fdefine_0026_005ftoScope_005fname_005fid.get(DefineTag.class);
               _jspx_th_bean_005fdefine_005f1.setPageContext(pageContext);
               _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_html_005fhtml_005f0);
               _jspx_th_bean_005fdefine_005f1.setId("EditTabsBeanRoot");
               _jspx_th_bean_005fdefine_005f1.setName("EditPolicyBean");
               _jspx_th_bean_005fdefine_005f1.setToScope("session");
               int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
               if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                  this._005fbean_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
                  return;
               }

               this._005fbean_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
               pageContext.findAttribute("EditTabsBeanRoot");
               out.write(13);
               out.write(10);
               out.write(9);
               // Each helper returns true only when a tag inside it requested SKIP_PAGE, and then
               // nothing more is written. A useForm of "true" renders the form branch, "false"
               // renders the bare branch, and any other value renders neither.
               if (this._jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, pageContext)) {
                  return;
               }

               out.write(13);
               out.write(10);
               out.write(9);
               if (this._jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, pageContext)) {
                  return;
               }

               // Writes three button handler functions named after the RightBtn request attribute
               // plus 0, 1 or 2. With RightBtn set to saveBtn they become saveBtn0, saveBtn1 and
               // saveBtn2. A missing attribute prints as null, which gives null0, null1 and null2.
               out.write("\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("0(input) {\r\n");
               // Handler 0 sends the form by ajax only when all four client-side validators pass;
               // the || chain stops at the first one that fails and returns false.
               out.write("\r\n\tif (!validateGeneral() || !validateUserSettings() || !validateBackupSetSettings() || !validateGuiSettings()) {\r\n\t\treturn false;\r\n\t}\t\r\n\t");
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
               // Handler 2 opens help for the selected policy tab. Index 4 uses the default values
               // tab entry, 5 uses the preempted values entry, and any other index uses the policy
               // tab entry, each passing that entry's class name and first index.
               out.write("\r\n\tvar iSelectedTabIndex = getSelectedTabIndex('");
               out.print(Bean.POLICY_TAB.getClassName());
               out.write("');\r\n\tif (iSelectedTabIndex == 4) {\r\n\t\topenHelpWindowWithPost('");
               out.print(Bean.DEFAULT_VALUES_TAB.getClassName());
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print(Bean.DEFAULT_VALUES_TAB.getFirstIdx());
               out.write("');\r\n\t} else if (iSelectedTabIndex == 5) {\r\n\t\topenHelpWindowWithPost('");
               out.print(Bean.PREEMPTED_VALUES_TAB.getClassName());
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print(Bean.PREEMPTED_VALUES_TAB.getFirstIdx());
               out.write("');\r\n\t} else {\r\n\t\topenHelpWindowWithPost('");
               out.print(Bean.POLICY_TAB.getClassName());
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print(Bean.POLICY_TAB.getFirstIdx());
               out.write("');\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
               // One pass of the html body normally ends here; the body is written again only if
               // doAfterBody returns EVAL_BODY_AGAIN (2).
               int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         // SKIP_PAGE (5) from the outer tag also ends the response, after the handler is returned
         // to its pool.
         if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
            this._005fhtml_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
            return;
         }

         this._005fhtml_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
      } catch (Throwable t) {
         // A SkipPageException only means a tag stopped the page, so it ends rendering without
         // being reported.
         if (!(t instanceof SkipPageException)) {
            // Output still in the buffer is discarded while the response is uncommitted so error
            // handling can start from an empty page. Once the response is committed the partial
            // page is flushed instead, and an IOException here is ignored so the original error is
            // still handled.
            if (out != null && ((JspWriter)out).getBufferSize() != 0) {
               try {
                  if (!response.isCommitted()) {
                     ((JspWriter)out).clearBuffer();
                  } else {
                     ((JspWriter)out).flush();
                  }
               } catch (IOException ignored) {
               }
            }

            // handlePageException passes the error to the container's error handling; without a
            // page context the error is wrapped in a ServletException and thrown.
            if (pageContext != null) {
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, including early returns and errors, so the page context always goes
         // back to the factory.
         _jspxFactory.releasePageContext(pageContext);
      }

   }

   /**
    * Form branch, taken when EditTabsBeanRoot.useForm equals "true". Returns true only if this tag
    * or the nested form tag requested SKIP_PAGE, which tells _jspService to stop writing.
    */
   private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = pageContext.getOut();
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
      EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this._005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
      _jspx_th_logic_005fequal_005f0.setPageContext(pageContext);
      _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
      _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
      _jspx_th_logic_005fequal_005f0.setProperty("useForm");
      _jspx_th_logic_005fequal_005f0.setValue("true");
      int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
      if (_jspx_eval_logic_005fequal_005f0 != 0) {
         do {
            out.write("\r\n\t\t");
            // A skip request from the nested form propagates straight up to _jspService.
            if (this._jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, pageContext)) {
               return true;
            }

            out.write(" \r\n\t");
            int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
         this._005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
         return true;
      } else {
         this._005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
         return false;
      }
   }

   /**
    * Renders the tab editor include inside a Struts form whose action is /obs/policy/EditPolicy.
    * The form tag's parent is the enclosing equal tag, and the return value carries the same
    * skip-page meaning as the other helpers.
    */
   private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = pageContext.getOut();
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
      FormTag _jspx_th_html_005fform_005f0 = (FormTag)this._005fhtml_005fform_005faction.get(FormTag.class);
      _jspx_th_html_005fform_005f0.setPageContext(pageContext);
      _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
      _jspx_th_html_005fform_005f0.setAction("/obs/policy/EditPolicy");
      int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
      if (_jspx_eval_html_005fform_005f0 != 0) {
         do {
            out.write(" \r\n\t\t\t");
            // The include is written into the same writer, so the editor appears between the
            // form's opening and closing markup.
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
            int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // SKIP_PAGE (5) from the form's end tag is reported to the caller as true after the handler
      // is returned to its pool.
      if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
         this._005fhtml_005fform_005faction.reuse(_jspx_th_html_005fform_005f0);
         return true;
      } else {
         this._005fhtml_005fform_005faction.reuse(_jspx_th_html_005fform_005f0);
         return false;
      }
   }

   /**
    * Bare branch for useForm equal to "false": the same editor include is written with no
    * surrounding form. Returns true only when the equal tag requests SKIP_PAGE.
    */
   private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = pageContext.getOut();
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
      EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this._005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
      _jspx_th_logic_005fequal_005f1.setPageContext(pageContext);
      _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_005fhtml_005f0);
      _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
      _jspx_th_logic_005fequal_005f1.setProperty("useForm");
      _jspx_th_logic_005fequal_005f1.setValue("false");
      int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
      if (_jspx_eval_logic_005fequal_005f1 != 0) {
         do {
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            // Writes CR, LF and a tab to keep the page's line layout after the include.
            out.write(13);
            out.write(10);
            out.write(9);
            int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // SKIP_PAGE (5) is turned into a true result so _jspService returns without writing the
      // closing script and body.
      if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
         this._005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
         return true;
      } else {
         this._005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
         return false;
      }
   }
}
