/*
 * Renders the schedule step of the add-backup-set wizard as an HTML page. _jspService writes a
 * head built from three included pages and exposes the request's EditBackupSetBean under a second
 * name. Two Struts equal tags then choose whether the shared edit-tabs page is wrapped in a form
 * posting to the EditSchedule action or included bare, and the page ends with script functions
 * whose names begin with the request attribute RightBtn. Tag handlers come from four per-type
 * pools that _jspInit creates and _jspDestroy releases. Each helper returns true when a tag asks
 * to skip the rest of the page, and the caller then stops at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;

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

public final class editSchedule_jsp extends HttpJspBase implements JspSourceDependent {
 private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

 private static Map<String, Long> dependants;

 /**
  * Each pool hands out and takes back handlers of one tag type, so a handler is reused across
  * requests rather than built for every use; all four must exist before _jspService runs.
  */
 private TagHandlerPool htmlTagPool;

 private TagHandlerPool defineTagPool;

 private TagHandlerPool equalTagPool;

 private TagHandlerPool formTagPool;

 private ExpressionFactory expressionFactory;

 private InstanceManager instanceManager;

 public Map<String, Long> getDependants() {
   return dependants;
 }

 /**
  * Runs once before any request and builds the pools from the servlet config, so _jspService and
  * the helpers can draw handlers from them.
  */
 public void _jspInit() {
   this.htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
   this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
   this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
   this.formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
   this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
   this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
 }

 /**
  * Releases the pooled handlers when the servlet is taken out of service; the pools must not be
  * used after this.
  */
 public void _jspDestroy() {
   this.htmlTagPool.release();
   this.defineTagPool.release();
   this.equalTagPool.release();
   this.formTagPool.release();
 }

 public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
   PageContext pageContext = null;
   JspWriter out = null;
   editSchedule_jsp _jspx_page = this;
   try {
     response.setContentType("text/html; charset=utf-8");
     // Asks for a session-backed page context with an 8192-character buffer that flushes itself
     // when full and no error page; the finally block hands it back.
     PageContext _jspxFactory = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
     pageContext = _jspxFactory;
     pageContext.getServletContext();
     pageContext.getServletConfig();
     pageContext.getSession();
     JspWriter jspWriter = pageContext.getOut();
     out = jspWriter;
     jspWriter.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
     jspWriter.write("\r\n\r\n");
     HtmlTag htmlTag = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
     htmlTag.setPageContext(pageContext);
     htmlTag.setParent(null);
     // A doStartTag result of 0 (SKIP_BODY) leaves the html element empty; otherwise the body is
     // written, and it repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN).
     if (htmlTag.doStartTag() != 0)
       do {
         jspWriter.write(" \r\n<head> \r\n");
         // The three includes run in order with flush false, so their output joins the buffered
         // stream before the head closes.
         JspRuntimeLibrary.include(request, response, "/atl/include.jsp", jspWriter, false);
         jspWriter.write(13);
         jspWriter.write(10);
         JspRuntimeLibrary.include(request, response, "/include.jsp", jspWriter, false);
         jspWriter.write(13);
         jspWriter.write(10);
         JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", jspWriter, false);
         jspWriter.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
         // Copies the EditBackupSetBean attribute into a request attribute named EditTabsBeanRoot,
         // which both equal tags below look up by that name.
         DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
         defineTag.setPageContext(pageContext);
         defineTag.setParent((Tag)htmlTag);
         defineTag.setId("EditTabsBeanRoot");
         defineTag.setName("EditBackupSetBean");
         defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
         defineTag.setToScope("request");
         defineTag.doStartTag();
         // 5 is SKIP_PAGE: the handler goes back to its pool and nothing more is written.
         if (defineTag.doEndTag() == 5) {
           this.defineTagPool.reuse(defineTag);
           return;
         }
         this.defineTagPool.reuse(defineTag);
         EditBackupSetBean EditTabsBeanRoot = null;
         EditTabsBeanRoot = (EditBackupSetBean)pageContext.findAttribute("EditTabsBeanRoot");
         jspWriter.write(13);
         jspWriter.write(10);
         jspWriter.write(9);
         // The two checks run in turn. With useForm "true" the tabs sit inside a form, with
         // "false" they are included bare, and with any other value neither check writes the tabs;
         // a true result from either helper ends the page.
         if (_jspx_meth_equalUseFormTrue(htmlTag, pageContext))
           return;
         jspWriter.write(13);
         jspWriter.write(10);
         jspWriter.write(9);
         if (_jspx_meth_equalUseFormFalse(htmlTag, pageContext))
           return;
         jspWriter.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction validateInput() {\r\n\tif (!validateSchedule()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction ");
         // RightBtn becomes the prefix of four handler names, so a value of btn gives btn0 to
         // btn3; print writes "null" when the attribute is absent, which gives null0 and so on.
         jspWriter.print(request.getAttribute("RightBtn"));
         // Handler 0 submits at once, recording the pressed button's name in callTrigger; handler
         // 1 does the same, but only after validateInput succeeds.
         jspWriter.write("0(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.submit();\r\n}\r\n\r\nfunction ");
         jspWriter.print(request.getAttribute("RightBtn"));
         jspWriter.write("1(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn;\r\n\t}\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.submit();\r\n}\r\n\r\nfunction ");
         jspWriter.print(request.getAttribute("RightBtn"));
         jspWriter.write("2(input) {\r\n\t");
         jspWriter.write("\r\n\tajax(input.form, input.name, \"");
         jspWriter.print("[Error]");
         jspWriter.write("\", null);\r\n}\r\n\r\nfunction ");
         jspWriter.print(request.getAttribute("RightBtn"));
         jspWriter.write("3(input) {\r\n\t");
         jspWriter.write("\r\n\topenHelpWindowWithPost('");
         jspWriter.print("");
         jspWriter.write("', '");
         jspWriter.print("");
         jspWriter.write("', '");
         jspWriter.print("");
         jspWriter.write("', '");
         // The help window receives the ordinal of the schedule help mapping, so reordering that
         // enum changes the number this page sends.
         jspWriter.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_SCHEDULE.ordinal());
         jspWriter.write("');\r\n}\r\n//-->\r\n</script>\r\n\r\n");
       } while (htmlTag.doAfterBody() == 2);
     // After the body, both a SKIP_PAGE from doEndTag and a normal end return the handler to its
     // pool and finish the request.
     if (htmlTag.doEndTag() == 5) {
       this.htmlTagPool.reuse(htmlTag);
       return;
     }
     this.htmlTagPool.reuse(htmlTag);
     return;
   } catch (Throwable t) {
     // SkipPageException ends the page quietly. Any other error discards buffered output if none
     // has reached the client, or flushes it if the response is already committed. It then goes to
     // the page context's error handling, or becomes a ServletException when no page context was
     // made.
     if (!(t instanceof SkipPageException)) {
       if (out != null && out.getBufferSize() != 0)
         try {
           if (response.isCommitted()) {
             out.flush();
           } else {
             out.clearBuffer();
           }
         } catch (IOException iOException) {}
       if (pageContext != null) {
         pageContext.handlePageException(t);
       } else {
         throw new ServletException(t);
       }
     }
     return;
   } finally {
     // Runs on every exit path, including the early returns, so the page context always goes back
     // to the factory.
     jspFactory.releasePageContext(pageContext);
   }
 }

 /**
  * Writes the form-wrapped tabs only when the useForm property of EditTabsBeanRoot equals "true".
  * Returns true if the nested form or this tag asked to skip the page.
  */
 private boolean _jspx_meth_equalUseFormTrue(JspTag parent, PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   PageContext _jspx_page_context = pageContext;
   HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
   HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
   EqualTag _jspx_th_equal_0 = (EqualTag)this.equalTagPool.get(EqualTag.class);
   _jspx_th_equal_0.setPageContext(pageContext);
   _jspx_th_equal_0.setParent((Tag)parent);
   _jspx_th_equal_0.setName("EditTabsBeanRoot");
   _jspx_th_equal_0.setProperty("useForm");
   _jspx_th_equal_0.setValue("true");
   if (_jspx_th_equal_0.doStartTag() != 0)
     do {
       out.write("\r\n\t\t");
       // A true result from the form means the page is to stop, so it is passed straight up.
       if (_jspx_meth_formEditTabs((JspTag)_jspx_th_equal_0, pageContext))
         return true;
       out.write(" \r\n\t");
     } while (_jspx_th_equal_0.doAfterBody() == 2);
   if (_jspx_th_equal_0.doEndTag() == 5) {
     this.equalTagPool.reuse(_jspx_th_equal_0);
     return true;
   }
   this.equalTagPool.reuse(_jspx_th_equal_0);
   return false;
 }

 /**
  * Wraps editTabs.jsp in a Struts form whose action is the wizard's EditSchedule path, so fields
  * written by the included page post there and callTrigger can be set by the script handlers.
  */
 private boolean _jspx_meth_formEditTabs(JspTag parent, PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   PageContext _jspx_page_context = pageContext;
   HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
   HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
   FormTag _jspx_th_form_0 = (FormTag)this.formTagPool.get(FormTag.class);
   _jspx_th_form_0.setPageContext(pageContext);
   _jspx_th_form_0.setParent((Tag)parent);
   _jspx_th_form_0.setAction("/obs/access/user/backupSet/addWizard/EditSchedule");
   if (_jspx_th_form_0.doStartTag() != 0)
     do {
       out.write(" \r\n\t\t\t");
       JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
       out.write("\r\n\t\t");
     } while (_jspx_th_form_0.doAfterBody() == 2);
   if (_jspx_th_form_0.doEndTag() == 5) {
     this.formTagPool.reuse(_jspx_th_form_0);
     return true;
   }
   this.formTagPool.reuse(_jspx_th_form_0);
   return false;
 }

 /**
  * Counterpart of the "true" check for useForm "false": it includes the same tabs page, but no
  * form element is written around it.
  */
 private boolean _jspx_meth_equalUseFormFalse(JspTag parent, PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   PageContext _jspx_page_context = pageContext;
   HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
   HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
   EqualTag _jspx_th_equal_1 = (EqualTag)this.equalTagPool.get(EqualTag.class);
   _jspx_th_equal_1.setPageContext(pageContext);
   _jspx_th_equal_1.setParent((Tag)parent);
   _jspx_th_equal_1.setName("EditTabsBeanRoot");
   _jspx_th_equal_1.setProperty("useForm");
   _jspx_th_equal_1.setValue("false");
   if (_jspx_th_equal_1.doStartTag() != 0)
     do {
       out.write("\r\n\t\t");
       JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
       out.write(13);
       out.write(10);
       out.write(9);
     } while (_jspx_th_equal_1.doAfterBody() == 2);
   if (_jspx_th_equal_1.doEndTag() == 5) {
     this.equalTagPool.reuse(_jspx_th_equal_1);
     return true;
   }
   this.equalTagPool.reuse(_jspx_th_equal_1);
   return false;
 }
}
