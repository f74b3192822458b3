/*
 * Renders the broadcast edit panel as an HTML fragment: a script block, a heading, and a form body
 * bound to the request's EditBroadcastBean. _jspService writes static markup and, at each dynamic
 * spot, calls a private helper that takes a Struts tag handler from a pool, configures it, runs
 * its start and end calls and hands it back. Each helper returns true only when the tag's doEndTag
 * asks to skip the page, and the caller then returns at once. The pools are created in _jspInit
 * and released in _jspDestroy, so _jspInit must run before any request is served.
 */
package com.ixdaria.cbs.obs_002daccess.user.broadcast;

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
import org.apache.struts.taglib.nested.html.NestedFileTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.html.NestedTextareaTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet that emits the broadcast form; one instance serves concurrent requests, so per-request
 * state lives only in locals and the PageContext, while the pools are shared.
 */
public final class editBroadcastTop_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Assigned once in the static initializer, before any instance exists, and used to obtain and
    * release each request's PageContext.
    */
   private static final JspFactory _jspxFactory;
   private static Map<String,Long> _jspx_dependants;
   private TagHandlerPool notEqualTagPool;
   private TagHandlerPool writeTagPool;
   private TagHandlerPool messageTagPool;
   private TagHandlerPool rootTagPool;
   /**
    * DefineTag handlers are pooled twice, once for the name-based setup and once for the
    * value-based setup, so a reused handler never carries the other setup's attributes.
    */
   private TagHandlerPool defineByNameTagPool;
   private TagHandlerPool defineByValueTagPool;
   private TagHandlerPool textTagPool;
   private TagHandlerPool textareaTagPool;
   private TagHandlerPool radioTagPool;
   private TagHandlerPool fileTagPool;
   /**
    * Looked up from the servlet context's JSP application context in _jspInit.
    */
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;
   
   public Map<String,Long> getDependants() {
     return _jspx_dependants;
   }
   
   /**
    * Creates one pool per tag setup from the servlet config; every helper dereferences these
    * fields, so they are null until this has run.
    */
   public void _jspInit() {
     this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.defineByNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.defineByValueTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.textareaTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     this.fileTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
     // Resolves the EL expression factory for this web application.
     this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
     this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
   }
   
   /**
    * Releases the pooled tag handlers of every pool; the expression factory and instance manager
    * are left as they are.
    */
   public void _jspDestroy() {
     this.notEqualTagPool.release();
     this.writeTagPool.release();
     this.messageTagPool.release();
     this.rootTagPool.release();
     this.defineByNameTagPool.release();
     this.defineByValueTagPool.release();
     this.textTagPool.release();
     this.textareaTagPool.release();
     this.radioTagPool.release();
     this.fileTagPool.release();
   }
   
   /**
    * Streams the page in document order; any helper or tag reporting SKIP_PAGE (5) ends the
    * response early, and the finally block still releases the page context.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
     PageContext pageContext = null;
     JspWriter out = null;
     JspWriter _jspx_out = null;
     PageContext _jspx_page_context = null;
     
     try {
       // Set before the page context and its writer exist, so the UTF-8 charset governs everything
       // written below.
       response.setContentType("text/html; charset=utf-8");
       // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
       // on.
       pageContext = _jspxFactory.getPageContext(this, request, response, 
       			null, true, 8192, true);
       _jspx_page_context = pageContext;
       // These three results are discarded; the session was already requested through the true
       // flag above.
       pageContext.getServletContext();
       pageContext.getServletConfig();
       pageContext.getSession();
       out = pageContext.getOut();
       _jspx_out = out;
       
       // The jQuery ready handler opened here gets an alert call only when the bean holds an error
       // message; the handler is closed on the lines after the helper returns.
       out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\t$(document).ready(function() {\r\n\t\t");
       // A true result means a tag asked to skip the rest of the page, so nothing more is written.
       if (writeErrorAlert(_jspx_page_context))
         return;
       out.write("\r\n");
       out.write("\t});\r\n");
       out.write("\t\r\n");
       // Client-side check: the subject goes through validateField with EMPTY_SUBJECT, and an
       // empty message textarea triggers an EMPTY_MESSAGE alert; either failure returns false.
       out.write("\tfunction validateInput() {\r\n");
       out.write("\t\tif (!validateField(\"subject\", EMPTY_SUBJECT)) {\r\n");
       out.write("\t\t\treturn false;\r\n");
       out.write("\t\t}\r\n");
       out.write("\t\tif (document.getElementById(\"message\").value == '') {\r\n");
       out.write("\t\t\talert(EMPTY_MESSAGE);\r\n");
       out.write("\t\t\treturn false;\r\n");
       out.write("\t\t}\r\n");
       out.write("\t\treturn true;\r\n");
       out.write("\t}\r\n");
       out.write("//-->\r\n");
       out.write("</script>\r\n");
       out.write("\r\n");
       out.write("<div class=\"cbs-tab-body\">\r\n");
       out.write("<div class=\"cbs-main_container\">\r\n");
       out.write("<h2>");
       if (writeTitle(_jspx_page_context))
         return;
       out.write("</h2>\r\n");
       // The nested root fixes EditBroadcastBean as the base bean, so the nested tags below
       // resolve properties such as subject and message against it; setParent(null) marks it as
       // top level.
       NestedRootTag rootTag = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
       rootTag.setPageContext(_jspx_page_context);
       rootTag.setParent(null);
       rootTag.setName("EditBroadcastBean");
       int rootEval = rootTag.doStartTag();
       // 0 == SKIP_BODY, 1 == EVAL_BODY_INCLUDE, otherwise the body is buffered
       if (rootEval != 0) {
         // For a buffered body the writer is swapped for a BodyContent here; the matching popBody
         // after the loop must run so later markup goes to the real writer again.
         if (rootEval != 1) {
           out = _jspx_page_context.pushBody();
           rootTag.setBodyContent((BodyContent)out);
           rootTag.doInitBody();
         }
         // The body is written once and repeated only while doAfterBody returns EVAL_BODY_AGAIN.
         do {
           out.write('\r');
           out.write('\n');
           if (writeToLabel(rootTag, _jspx_page_context))
             return;
           out.write('\r');
           out.write('\n');
           // Copies the EditBroadcastBean object into request scope as ListTableBeanRoot, where an
           // included page, which shares the request, can see it.
           DefineTag defineRootTag = (DefineTag)this.defineByNameTagPool.get(DefineTag.class);
           defineRootTag.setPageContext(_jspx_page_context);
           defineRootTag.setParent(rootTag);
           defineRootTag.setId("ListTableBeanRoot");
           defineRootTag.setName("EditBroadcastBean");
           defineRootTag.setToScope("request");
           defineRootTag.doStartTag();
           // 5 == SKIP_PAGE
           if (defineRootTag.doEndTag() == 5) {
             this.defineByNameTagPool.reuse(defineRootTag);
             return;
           } 
           this.defineByNameTagPool.reuse(defineRootTag);
           Object attributeList = null;
           // findAttribute searches page, request, session and application scope in that order, so
           // it returns the request-scoped value just defined.
           attributeList = _jspx_page_context.findAttribute("ListTableBeanRoot");
           out.write('\r');
           out.write('\n');
           // Defines ListTableBeanNest as the literal String "listTo" in request scope, alongside
           // ListTableBeanRoot, right before the include.
           DefineTag defineNestTag = (DefineTag)this.defineByValueTagPool.get(DefineTag.class);
           defineNestTag.setPageContext(_jspx_page_context);
           defineNestTag.setParent(rootTag);
           defineNestTag.setId("ListTableBeanNest");
           defineNestTag.setValue("listTo");
           defineNestTag.setType("java.lang.String");
           defineNestTag.setToScope("request");
           defineNestTag.doStartTag();
           if (defineNestTag.doEndTag() == 5) {
             this.defineByValueTagPool.reuse(defineNestTag);
             return;
           } 
           this.defineByValueTagPool.reuse(defineNestTag);
           String attributeName = null;
           attributeName = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
           out.write('\r');
           out.write('\n');
           // Includes the list table page with flush false, so output buffered so far is not
           // flushed; the included page writes through the current out, which may be the pushed
           // BodyContent.
           JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
           out.write("\r\n<br>\r\n");
           if (writeSubjectLabel(rootTag, _jspx_page_context))
             return;
           out.write("<br>\r\n");
           if (writeSubjectField(rootTag, _jspx_page_context))
             return;
           out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
           if (writeMessageLabel(rootTag, _jspx_page_context))
             return;
           out.write("<br>\r\n");
           if (writeMessageField(rootTag, _jspx_page_context))
             return;
           out.write("<br>\r\n");
           // Both radio buttons bind to messageFormat, one with value TEXT and one with HTML, so
           // the browser submits exactly one of the two strings; the same pool hands out a handler
           // for each in turn.
           NestedRadioTag textRadioTag = (NestedRadioTag)this.radioTagPool.get(NestedRadioTag.class);
           textRadioTag.setPageContext(_jspx_page_context);
           textRadioTag.setParent(rootTag);
           textRadioTag.setProperty("messageFormat");
           textRadioTag.setValue("TEXT");
           textRadioTag.doStartTag();
           if (textRadioTag.doEndTag() == 5) {
             this.radioTagPool.reuse(textRadioTag);
             return;
           } 
           this.radioTagPool.reuse(textRadioTag);
           out.write('\r');
           out.write('\n');
           if (writeTextFormatLabel(rootTag, _jspx_page_context))
             return;
           out.write("\r\n&nbsp;&nbsp;\r\n");
           NestedRadioTag htmlRadioTag = (NestedRadioTag)this.radioTagPool.get(NestedRadioTag.class);
           htmlRadioTag.setPageContext(_jspx_page_context);
           htmlRadioTag.setParent(rootTag);
           htmlRadioTag.setProperty("messageFormat");
           htmlRadioTag.setValue("HTML");
           htmlRadioTag.doStartTag();
           if (htmlRadioTag.doEndTag() == 5) {
             this.radioTagPool.reuse(htmlRadioTag);
             return;
           } 
           this.radioTagPool.reuse(htmlRadioTag);
           out.write('\r');
           out.write('\n');
           if (writeHtmlFormatLabel(rootTag, _jspx_page_context))
             return;
           out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
           if (writeAttachmentLabel(rootTag, _jspx_page_context))
             return;
           out.write("<br>\r\n");
           if (writeAttachmentField(rootTag, _jspx_page_context))
             return;
           out.write('\r');
           out.write('\n');
           // 2 == EVAL_BODY_AGAIN
           int evalDoAfterBody = rootTag.doAfterBody();
           if (evalDoAfterBody != 2)
             break;
         } while (true);
         // Restores the enclosing writer only when a body was pushed, mirroring the check before
         // the loop.
         if (rootEval != 1) {
           out = _jspx_page_context.popBody();
         }
       }
       // doEndTag runs whether or not the body was evaluated, and the handler goes back to its
       // pool on both paths.
       if (rootTag.doEndTag() == 5) {
         this.rootTagPool.reuse(rootTag);
         return;
       } 
       this.rootTagPool.reuse(rootTag);
       out.write("\r\n");
       out.write("</div>\r\n");
       out.write("</div>");
     } catch (Throwable t) {
       if (!(t instanceof SkipPageException)) {
         out = _jspx_out;
         if (out != null && out.getBufferSize() != 0)
           try {
             // Once the response is committed the buffer cannot be discarded, so it is flushed;
             // otherwise partial output is cleared before the error is handled.
             if (response.isCommitted()) {
               out.flush();
             } else {
               out.clearBuffer();
             } 
           } catch (IOException iOException) {} 
         // handlePageException runs the container's error handling; without a page context the
         // throwable is wrapped in a ServletException.
         if (_jspx_page_context != null) {
           _jspx_page_context.handlePageException(t);
         } else {
           throw new ServletException(t);
         } 
       } 
     } finally {
       // Runs on every exit, including each early return caused by SKIP_PAGE.
       _jspxFactory.releasePageContext(_jspx_page_context);
     } 
   }
 
 
 /**
  * Writes alert("…"); into the ready handler when EditBroadcastBean.errorMessage differs from the
  * empty string; for example errorMessage "Send failed" yields alert("Send failed");. The body
  * goes straight to out, since no BodyContent is pushed here.
  */
 private boolean writeErrorAlert(PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   NestedNotEqualTag notEqualTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
   notEqualTag.setPageContext(_jspx_page_context);
   notEqualTag.setParent(null);
   notEqualTag.setName("EditBroadcastBean");
   notEqualTag.setProperty("errorMessage");
   notEqualTag.setValue("");
   int evalStart = notEqualTag.doStartTag();
   // A start result of 0 skips the alert entirely, so an empty error message produces no script.
   if (evalStart != 0) {
     do {
       out.write("\r\n");
       out.write("\t\talert(\"");
       // Returns true straight away, before the handler is handed back to its pool, if the write
       // tag asked to skip the page.
       if (writeErrorMessage(notEqualTag, _jspx_page_context))
         return true; 
       out.write("\");\r\n");
       out.write("\t\t");
       int evalDoAfterBody = notEqualTag.doAfterBody();
       if (evalDoAfterBody != 2)
         break; 
     } while (true);
   } 
   if (notEqualTag.doEndTag() == 5) {
     this.notEqualTagPool.reuse(notEqualTag);
     return true;
   } 
   this.notEqualTagPool.reuse(notEqualTag);
   return false;
 }
 
 
 
 /**
  * Prints the bean's errorMessage property inside the alert string opened by the caller; the
  * parent is the not-equal tag whose body it sits in.
  */
 private boolean writeErrorMessage(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   NestedWriteTag writeTag = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
   writeTag.setPageContext(_jspx_page_context);
   writeTag.setParent((Tag)parentTag);
   writeTag.setName("EditBroadcastBean");
   writeTag.setProperty("errorMessage");
   writeTag.doStartTag();
   if (writeTag.doEndTag() == 5) {
     this.writeTagPool.reuse(writeTag);
     return true;
   } 
   this.writeTagPool.reuse(writeTag);
   return false;
 }
 
 
 /**
  * Writes the localized heading text from the message resources; the tag has no parent because it
  * sits outside the nested root.
  */
 private boolean writeTitle(PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
   messageTag.setPageContext(_jspx_page_context);
   messageTag.setParent(null);
   messageTag.setKey("jsp.obs.access.user.Broadcast");
   messageTag.doStartTag();
   if (messageTag.doEndTag() == 5) {
     this.messageTagPool.reuse(messageTag);
     return true;
   } 
   this.messageTagPool.reuse(messageTag);
   return false;
 }
 
 
 /**
  * Writes the localized label shown above the recipient list table.
  */
 private boolean writeToLabel(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
   messageTag.setPageContext(_jspx_page_context);
   messageTag.setParent((Tag)parentTag);
   messageTag.setKey("jsp.obs.access.user.broadcast.To");
   messageTag.doStartTag();
   if (messageTag.doEndTag() == 5) {
     this.messageTagPool.reuse(messageTag);
     return true;
   } 
   this.messageTagPool.reuse(messageTag);
   return false;
 }
 
 
 private boolean writeSubjectLabel(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
   messageTag.setPageContext(_jspx_page_context);
   messageTag.setParent((Tag)parentTag);
   messageTag.setKey("jsp.obs.access.user.broadcast.Subject");
   messageTag.doStartTag();
   if (messageTag.doEndTag() == 5) {
     this.messageTagPool.reuse(messageTag);
     return true;
   } 
   this.messageTagPool.reuse(messageTag);
   return false;
 }
 
 
 /**
  * Renders a 50-column text input for subject; styleId gives it the element id "subject", the same
  * name validateInput passes to validateField.
  */
 private boolean writeSubjectField(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   NestedTextTag textTag = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
   textTag.setPageContext(_jspx_page_context);
   textTag.setParent((Tag)parentTag);
   textTag.setProperty("subject");
   textTag.setSize("50");
   textTag.setStyleId("subject");
   textTag.doStartTag();
   if (textTag.doEndTag() == 5) {
     this.textTagPool.reuse(textTag);
     return true;
   } 
   this.textTagPool.reuse(textTag);
   return false;
 }
 
 
 /**
  * Writes the localized label for the message textarea.
  */
 private boolean writeMessageLabel(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
   messageTag.setPageContext(_jspx_page_context);
   messageTag.setParent((Tag)parentTag);
   messageTag.setKey("jsp.obs.access.user.broadcast.Message");
   messageTag.doStartTag();
   if (messageTag.doEndTag() == 5) {
     this.messageTagPool.reuse(messageTag);
     return true;
   } 
   this.messageTagPool.reuse(messageTag);
   return false;
 }
 
 
 /**
  * Renders a 5-row, 80-column textarea for message; styleId makes its element id "message", which
  * validateInput reads through getElementById.
  */
 private boolean writeMessageField(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   NestedTextareaTag textareaTag = (NestedTextareaTag)this.textareaTagPool.get(NestedTextareaTag.class);
   textareaTag.setPageContext(_jspx_page_context);
   textareaTag.setParent((Tag)parentTag);
   textareaTag.setProperty("message");
   textareaTag.setRows("5");
   textareaTag.setCols("80");
   textareaTag.setStyleId("message");
   textareaTag.doStartTag();
   if (textareaTag.doEndTag() == 5) {
     this.textareaTagPool.reuse(textareaTag);
     return true;
   } 
   this.textareaTagPool.reuse(textareaTag);
   return false;
 }
 
 
 /**
  * Writes the localized label following the TEXT radio button.
  */
 private boolean writeTextFormatLabel(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
   messageTag.setPageContext(_jspx_page_context);
   messageTag.setParent((Tag)parentTag);
   messageTag.setKey("jsp.obs.access.user.broadcast.Text");
   messageTag.doStartTag();
   if (messageTag.doEndTag() == 5) {
     this.messageTagPool.reuse(messageTag);
     return true;
   } 
   this.messageTagPool.reuse(messageTag);
   return false;
 }
 
 
 /**
  * Writes the localized label following the HTML radio button.
  */
 private boolean writeHtmlFormatLabel(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
   messageTag.setPageContext(_jspx_page_context);
   messageTag.setParent((Tag)parentTag);
   messageTag.setKey("jsp.obs.access.user.broadcast.HTML");
   messageTag.doStartTag();
   if (messageTag.doEndTag() == 5) {
     this.messageTagPool.reuse(messageTag);
     return true;
   } 
   this.messageTagPool.reuse(messageTag);
   return false;
 }
 
 
 /**
  * Writes the localized label above the file input.
  */
 private boolean writeAttachmentLabel(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
   messageTag.setPageContext(_jspx_page_context);
   messageTag.setParent((Tag)parentTag);
   messageTag.setKey("jsp.obs.access.user.broadcast.Attachment");
   messageTag.doStartTag();
   if (messageTag.doEndTag() == 5) {
     this.messageTagPool.reuse(messageTag);
     return true;
   } 
   this.messageTagPool.reuse(messageTag);
   return false;
 }
 
 
 /**
  * Renders a file input of size 30 bound to the attach property of the nested bean; like the other
  * helpers it returns true only on SKIP_PAGE.
  */
 private boolean writeAttachmentField(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
   PageContext pageContext = _jspx_page_context;
   JspWriter out = _jspx_page_context.getOut();
   
   NestedFileTag fileTag = (NestedFileTag)this.fileTagPool.get(NestedFileTag.class);
   fileTag.setPageContext(_jspx_page_context);
   fileTag.setParent((Tag)parentTag);
   fileTag.setProperty("attach");
   fileTag.setSize("30");
   fileTag.doStartTag();
   if (fileTag.doEndTag() == 5) {
     this.fileTagPool.reuse(fileTag);
     return true;
   } 
   this.fileTagPool.reuse(fileTag);
   return false;
 }
 
 static {
   // Runs at class load, so the factory is ready before _jspInit or any request uses it.
   _jspxFactory = JspFactory.getDefaultFactory();
 }
}
