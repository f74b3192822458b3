/*
 * Renders the advanced-settings restore page as a servlet. It checks the HTTP method, builds the
 * page context and exposes the request's EditRestoreSettingBean under two names. It then writes an
 * HTML head of inline JavaScript, a Struts form whose body comes from an included tabs page, and
 * the button handler script. Tag handlers come from per-instance pools that _jspInit creates and
 * _jspDestroy releases; each private write helper borrows a tag from a pool and returns true when
 * the tag asks to skip the rest of the page, which makes _jspService stop. In the browser, an
 * overwrite restore is confirmed by dialog and posted by AJAX, after which the page polls the
 * server identifier and reloads once it changes.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.obs.core.InitFile2;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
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

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.tomcat.InstanceManager;

/**
 * Page servlet whose JspSourceDependent, JspSourceDirectives and JspSourceImports methods report
 * the static sets below to the JSP runtime.
 */
public final class restoreSetting_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * Shared factory used to obtain and release the PageContext for each request and to reach the
    * application's EL expression factory.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   /**
    * Stays null, so getDependants reports no source files this page depends on.
    */
   private static Map<String, Long> dependants = null;
   /**
    * Filled once by the static block at the end of the class; getPackageImports and
    * getClassImports hand back these same set instances.
    */
   private static final Set<String> packageImports = new LinkedHashSet<>(4);
   private static final Set<String> classImports = new LinkedHashSet<>(12);
   /**
    * One pool per tag usage; a handler is taken with get, configured, run and handed back with
    * reuse only when its doEndTag did not ask to skip the page.
    */
   private TagHandlerPool htmlTagPool;
   private TagHandlerPool defineTagPool;
   private TagHandlerPool messageTagPool;
   private TagHandlerPool editTabsDefineTagPool;
   private TagHandlerPool formTagPool;
   /**
    * Volatile so the double-checked lazy initialisation below publishes a fully built object to
    * other request threads.
    */
   private volatile ExpressionFactory expressionFactory;
   private volatile InstanceManager instanceManager;

   public restoreSetting_jsp() {
   }

   public Map<String, Long> getDependants() {
      return dependants;
   }

   public Set<String> getPackageImports() {
      return packageImports;
   }

   public Set<String> getClassImports() {
      return classImports;
   }

   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Lazily resolves the expression factory from the servlet context on first call; the second
    * null check inside the lock stops two racing threads from both assigning it.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this.expressionFactory == null) {
         synchronized (this) {
            if (this.expressionFactory == null) {
               this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this.expressionFactory;
   }

   /**
    * Same double-checked pattern as the expression factory, resolving the instance manager from
    * this servlet's config.
    */
   public InstanceManager _jsp_getInstanceManager() {
      if (this.instanceManager == null) {
         synchronized (this) {
            if (this.instanceManager == null) {
               this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this.instanceManager;
   }

   /**
    * Runs once before any request, so every pool exists before _jspService or a write helper calls
    * get on it.
    */
   public void _jspInit() {
      this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.editTabsDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases each pool built in _jspInit when the servlet is taken out of service.
    */
   public void _jspDestroy() {
      this.htmlTagPool.release();
      this.defineTagPool.release();
      this.messageTagPool.release();
      this.editTabsDefineTagPool.release();
      this.formTagPool.release();
   }

   /**
    * Produces the whole page, with each part written in document order. A write helper returning
    * true, or a tag's doEndTag returning 5, ends the method early, and the finally block still
    * releases the page context.
    */
   public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check, so an error page forwarded here renders whatever
      // the original request method was.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         // An OPTIONS request gets only the Allow header and an empty body.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Any method other than GET, POST, HEAD or OPTIONS receives 405 with the same Allow list.
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      final restoreSetting_jsp page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Asks for a session-enabled context with an 8192-byte buffer and auto-flush, so output
         // stays buffered and can still be cleared if an exception occurs before the first flush.
         PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;

         out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // Writes the characters 13, 10 and 9, which are a carriage return, a line feed and a tab;
         // the same triples recur between template fragments.
         out.write(13);
         out.write(10);
         // The html tag wraps the rest of the page; its body is written inside a loop that repeats
         // while doAfterBody returns 2 and is skipped entirely when doStartTag returns 0.
         HtmlTag htmlTag = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
         htmlTag.setPageContext(_jspx_page_context);
         htmlTag.setParent((Tag)null);
         int htmlEval = htmlTag.doStartTag();
         if (htmlEval != 0) {
            do {
               out.write("\r\n<head>\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               // Looks up the request attribute EditRestoreSettingBean, checks it against the
               // named type and stores it back into request scope as editRestoreSettingBean.
               DefineTag beanDefineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
               beanDefineTag.setPageContext(_jspx_page_context);
               beanDefineTag.setParent(htmlTag);
               beanDefineTag.setId("editRestoreSettingBean");
               beanDefineTag.setName("EditRestoreSettingBean");
               beanDefineTag.setType("com.ixdaria.cbs.system.advanced.EditRestoreSettingBean");
               beanDefineTag.setToScope("request");
               int beanDefineStart = beanDefineTag.doStartTag();
               // A doEndTag result of 5 means the tag asked to skip the rest of the page, so
               // rendering stops and the handler is not returned to its pool.
               if (beanDefineTag.doEndTag() == 5) {
                  return;
               }

               this.defineTagPool.reuse(beanDefineTag);
               PageContext var_editRestoreSettingBean = null;
               // Reads back the bean the define tag just stored; the local is not used further in
               // this method.
               EditRestoreSettingBean editRestoreSettingBean = (EditRestoreSettingBean)_jspx_page_context.findAttribute("editRestoreSettingBean");
               out.write(13);
               out.write(10);
               out.write(9);
               // Each include writes straight into the same writer without flushing, so the
               // included pages' output lands in the head before the stylesheet link below.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
               // The context path is HTML-escaped because it is placed inside an attribute value.
               out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
               out.write("/atl/editProperties.css\"/>\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               out.write("\r\n\t<script type=\"text/javascript\">\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               out.write("\r\n\r\n\t");
               // Emits popUpWarningDialog, the confirmation shown before an overwrite restore; its
               // continue button hands the clicked button's form and name to ajaxSubmit, and its
               // cancel button only closes the dialog.
               out.write("\r\n\tfunction popUpWarningDialog(input) {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\t");
               out.write("\r\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
               // The localized title text is written by a message tag between the span tags
               // already opened in the JavaScript string above.
               if (this.writeWarningDialogTitle(htmlTag, _jspx_page_context)) {
                  return;
               }

               out.write("</span>',\r\n\t\t\tcontent: '");
               // The dialog body comes from the request's message resources and is printed without
               // escaping into a single-quoted JavaScript string.
               out.print(WebResources.getRequestMessage(request, "jsp.system.advanced.autoSave.restore.dialog.Restart"));
               out.write("',\r\n\t\t\tbuttons: {\r\n\t\t\t\tcontinue: {\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\t");
               out.write("\r\n\t\t\t\t\ttext: '");
               if (this.writeContinueLabel(htmlTag, _jspx_page_context)) {
                  return;
               }

               out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\tajaxSubmit(input.form, input.name);\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\t");
               out.write("\r\n\t\t\t\t\ttext: '");
               if (this.writeCancelLabel(htmlTag, _jspx_page_context)) {
                  return;
               }

               out.write("',\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\t");
               // Emits the nested-checkbox script: clicking the master box with id conf copies its
               // state to every sub-option, and clicking a sub-option checks the master when any
               // are checked. For example, with 3 sub-options and 2 checked, the master is checked
               // and its wrapper gets the partial-select class; with 0 or 3 checked the class is
               // removed.
               out.write("\r\n\t$(document).ready(function() {\r\n\t\tinitNestedCheckBoxes();\r\n\t});\r\n\tfunction initNestedCheckBoxes(){\r\n\t\tvar option = document.getElementById('conf');\r\n\t\tvar subOptions = document.querySelectorAll('.cbs-checkbox.subOption input');\r\n\t\tfor(var i = 0; i < subOptions.length; i++) {\r\n\t\t\tsubOptions[i].onclick = function() {\r\n\t\t\t\tvar checkedCount = document.querySelectorAll('.cbs-checkbox.subOption input:checked').length;\r\n\t\t\t\toption.checked = checkedCount > 0;\r\n\t\t\t\tif(checkedCount > 0 && checkedCount < subOptions.length){\r\n\t\t\t\t\t$(option).parent(\"div.cbs-checkbox\").addClass(\"partial-select\");\r\n\t\t\t\t} else {\r\n\t\t\t\t\t$(option).parent(\"div.cbs-checkbox\").removeClass(\"partial-select\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t\toption.onclick = function() {\r\n\t\t\tfor(var i = 0; i < subOptions.length; i++) {\r\n\t\t\t\tsubOptions[i].checked = this.checked;\r\n\t\t\t}\r\n\t\t\t$(this).parent(\"div.cbs-checkbox\").removeClass(\"partial-select\");\r\n\t\t}\r\n\t}\r\n\t");
               out.write("\r\n\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               // Emits popUpErrorDialog, whose OK button reloads the page only when isReload is
               // true.
               out.write("\r\n\tfunction popUpErrorDialog(content, isReload) {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\t");
               out.write("\r\n\t\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:red;\">");
               if (this.writeErrorDialogTitle(htmlTag, _jspx_page_context)) {
                  return;
               }

               out.write("</span>',\r\n\t\t\tcontent: content,\r\n\t\t\tbuttons: {\r\n\t\t\t\tOK: {\r\n\t\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t\ttext: \"OK\",\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t");
               // Emits ajaxSubmit: it shows an overlay loader, disables every input whose name
               // starts with RightBtn, stores the clicked button's name in callTrigger and posts
               // the serialized form back to the current URL.
               out.write("\r\n\t\t\t\t\t\tif (isReload) {\r\n\t\t\t\t\t\t\tlocation.reload();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction ajaxSubmit(form, callTriggerValue) {\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\tform.elements[\"callTrigger\"].value = callTriggerValue;\r\n\t\t");
               out.write("\r\n\t\t");
               out.write("\r\n\t\tif ($(\"input[name='callTrigger']\").val() == \"\") {\r\n\t\t\t");
               out.write("\r\n\t\t\t");
               out.write("\r\n\t\t\t$(\"input[name='callTrigger']\").val(callTriggerValue);\r\n\t\t}\r\n\t\t$.ajax({\r\n\t\t\ttype: \"POST\",\r\n\t\t\turl: location.href,\r\n\t\t\tdata: $(form).serialize()\r\n\t\t}).done(function(data, textStatus, jqXHR) {\r\n\t\t\tif (data.substr(0, ");
               // The marker's length is printed as a number, so the script tests data.substr(0, 7)
               // == "[Error]"; a matching response opens the error dialog with reload, and any
               // other response starts checkConnection.
               out.print("[Error]".length());
               out.write(") == \"");
               out.print("[Error]");
               out.write("\") {\r\n\t\t\t\t");
               out.write("\r\n\t\t\t\t");
               out.write("\r\n\t\t\t\tpopUpErrorDialog(getAjaxErrMsg(data), true);\r\n\t\t\t} else {\r\n\t\t\t\tcheckConnection();\r\n\t\t\t}\r\n\t\t})\r\n\t\t");
               out.write("\r\n\t}\r\n\r\n\tfunction checkConnection(){\r\n\t\t");
               out.write("\r\n\t\t");
               // The polling script is written only when the session holds an Admin under
               // "system"; otherwise checkConnection is emitted with an empty body and the page
               // never reloads by itself after a restore.
               Admin sysAdmin = (Admin)request.getSession().getAttribute("system");
               if (sysAdmin != null) {
                  out.write("\r\n\t\tvar sysUserParam = {\r\n\t\t\tSysUser : \"");
                  // The name is escaped for ECMAScript because it sits inside a double-quoted
                  // JavaScript string literal.
                  out.print(StringEscapeUtils.escapeEcmaScript(sysAdmin.getName()));
                  out.write("\",\r\n\t\t\tSysPwd : \"");
                  out.print(sysAdmin.getPwd());
                  // Every 10000 ms the script sends these credentials to GetServerUid.do with the
                  // IsHashedPwd flag set to true; the interval is never cleared, so polling
                  // continues until the page reloads.
                  out.write("\",\r\n\t\t\tIsHashedPwd : true\r\n\t\t};\r\n\t\tvar clrInterval = setInterval(function() {\r\n\t\t\t$.ajax({\r\n\t\t\t\turl: \"");
                  out.print("/obs/api/GetServerUid.do");
                  out.write("\",\r\n\t\t\t\tdata: sysUserParam,\r\n\t\t\t\tsuccess: function(data) {\r\n\t\t\t\t\tvar Uid = ");
                  // The server start timestamp is baked into the page at render time. A later poll
                  // that returns a positive Uid different from it shows the server has restarted,
                  // which triggers a reload, while failed polls are ignored.
                  out.print(InitFile2.startTimestamp);
                  out.write(";\r\n\t\t\t\t\tvar xml = $.parseXML(data);\r\n\t\t\t\t\tvar respUid = $(xml).find(\"Server\").attr(\"Uid\");\r\n\t\t\t\t\tif( respUid > 0 && respUid != Uid){\r\n\t\t\t\t\t\tlocation.reload();\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\terror: function(data) {\r\n\t\t\t\t\t// Do nothing\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}, 10000);\r\n\t\t");
               }

               out.write("\r\n\t\t");
               out.write("\r\n\t}\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               out.write(13);
               out.write(10);
               out.write(9);
               // Emits validateSelection, which fails and shows the error dialog without reload
               // when none of the eight restore checkboxes is checked.
               out.write("\r\n\tfunction validateSelection(){\r\n\t\tif (!$(\"input[name='restoreServerCfg']\").prop(\"checked\") && !$(\"input[name='restoreObsCfg']\").prop(\"checked\")\r\n\t\t\t&& !$(\"input[name='restoreRpsCfg']\").prop(\"checked\") && !$(\"input[name='restoreRdrCfg']\").prop(\"checked\")\r\n\t\t\t&& !$(\"input[name='restoreObsUsr']\").prop(\"checked\") && !$(\"input[name='restoreBranding']\").prop(\"checked\")\r\n\t\t\t&& !$(\"input[name='restorePolicy']\").prop(\"checked\") && !$(\"input[name='restoreCerts']\").prop(\"checked\")) {\r\n\t\t\t");
               out.write("\r\n\t\t\t");
               out.write("\r\n\t\t\t");
               out.write("\r\n\t\t\tpopUpErrorDialog('");
               // The localized "at least one" message is written inside the single-quoted argument
               // of popUpErrorDialog.
               if (this.writeAtLeastOneConfMessage(htmlTag, _jspx_page_context)) {
                  return;
               }

               out.write("');\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
               out.write("\r\n\t</script>\r\n</head>\r\n<body>\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               // The body include runs before the form, so its output comes first inside the body
               // element.
               JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
               out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
               // Publishes the same EditRestoreSettingBean request attribute under a second name,
               // EditTabsBeanRoot, in request scope, where pages included later on this request
               // can look it up.
               DefineTag editTabsDefineTag = (DefineTag)this.editTabsDefineTagPool.get(DefineTag.class);
               editTabsDefineTag.setPageContext(_jspx_page_context);
               editTabsDefineTag.setParent(htmlTag);
               editTabsDefineTag.setId("EditTabsBeanRoot");
               editTabsDefineTag.setName("EditRestoreSettingBean");
               editTabsDefineTag.setToScope("request");
               int editTabsDefineStart = editTabsDefineTag.doStartTag();
               if (editTabsDefineTag.doEndTag() == 5) {
                  return;
               }

               this.editTabsDefineTagPool.reuse(editTabsDefineTag);
               Object var_EditTabsBeanRoot = null;
               var_EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
               out.write("\r\n\t\t");
               // The form and its included tabs are written between the popup_content div tags.
               if (this.writeEditTabsForm(htmlTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\t");
               out.write("\r\n\r\n\t");
               out.write("\r\n\tfunction ");
               // Button handler names are the RightBtn request attribute plus an index. If the
               // attribute held "X", the functions would be X0, X1 and X2, and a null attribute
               // prints the text null.
               out.print(request.getAttribute("RightBtn"));
               out.write("0(input) {\r\n\t\tif (!validateSelection()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
               // For any restore type other than overwrite, the form is submitted normally with
               // "?restore=Y" appended to its action; the character written as 61 is the equals
               // sign.
               out.write("\r\n\t\tif ($(\"input[name='restoreType']:checked\").val() == \"overwrite\") {\r\n\t\t\tpopUpWarningDialog(input);\r\n\t\t} else {\r\n\t\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\t\tdocument.forms[0].action = document.forms[0].action + \"?");
               out.print("restore");
               out.write(61);
               out.print("Y");
               out.write("\"\r\n\t\t\tdocument.forms[0].submit();\r\n\t\t}\r\n\t\t");
               out.write("\r\n\t}\r\n\r\n\t");
               out.write("\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               // The second handler resubmits the parent document's first form into its own frame.
               out.write("1(input) {\r\n\t\tparent.document.forms[0].target=\"_self\";\r\n\t\tparent.document.forms[0].submit();\r\n\t}\r\n\r\n\t");
               out.write("\r\n\tfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("2(input) {\r\n\t\t");
               out.write("\r\n\t\tvar sHelpItemOrdinal = \"\";\r\n\t\tif (currentPage == 1) {\r\n\t\t\tsHelpItemOrdinal = '");
               // The help topic depends on the page variable currentPage: page 1 maps to the
               // select-files help ordinal and page 2 to the select-destination ordinal, and any
               // other value leaves the ordinal empty.
               out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_ADVANCED_AUTO_SAVE_SELECT_FILES.ordinal());
               out.write("';\r\n\t\t} else if (currentPage == 2) {\r\n\t\t\tsHelpItemOrdinal = '");
               out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_ADVANCED_AUTO_SAVE_SELECT_DESTINATION.ordinal());
               out.write("';\r\n\t\t}\r\n\t\topenHelpWindowWithPost('");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', sHelpItemOrdinal);\r\n\t}\r\n\t</script>\r\n</body>\r\n");
            } while(htmlTag.doAfterBody() == 2);
         }

         // The html tag's end also honours a skip-page result before its handler is returned to
         // the pool.
         if (htmlTag.doEndTag() == 5) {
            return;
         }

         this.htmlTagPool.reuse(htmlTag);
      } catch (Throwable t) {
         // SkipPageException ends the page without error handling; anything else goes to the
         // page's error handling.
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            // When the response is already committed, the buffered text is flushed because nothing
            // can be undone. Otherwise the buffer is cleared, so a half-written page does not
            // precede the error output.
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)_jspx_out).flush();
                  } else {
                     ((JspWriter)_jspx_out).clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            // If the failure happened before a page context existed, there is no error page to
            // use, so the throwable is wrapped in a ServletException.
            if (_jspx_page_context == null) {
               throw new ServletException(t);
            }

            _jspx_page_context.handlePageException(t);
         }

         return;
      } finally {
         // Runs on every exit path, including the early returns, and hands the page context back
         // to the factory.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the localized warning dialog title through a pooled message tag and returns true only
    * when the tag's end asks to skip the page. The four sibling helpers below follow the same
    * steps with a different message key.
    */
   private boolean writeWarningDialogTitle(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
      restoreSetting_jsp page = this;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag)parentTag);
      messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Writes the localized label of the warning dialog's continue button.
    */
   private boolean writeContinueLabel(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
      restoreSetting_jsp page = this;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag)parentTag);
      messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Continue");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Writes the localized label of the warning dialog's cancel button.
    */
   private boolean writeCancelLabel(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
      restoreSetting_jsp page = this;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag)parentTag);
      messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Cancel");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Writes the localized title shown by popUpErrorDialog.
    */
   private boolean writeErrorDialogTitle(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
      restoreSetting_jsp page = this;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag)parentTag);
      messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Writes the message shown when validateSelection finds no restore option checked.
    */
   private boolean writeAtLeastOneConfMessage(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
      restoreSetting_jsp page = this;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag)parentTag);
      messageTag.setKey("jsp.system.advanced.autoSave.restore.dialog.AtLeastOneConf");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Writes the Struts form posting to /system/advanced/EditRestoreSetting and fills its body from
    * the editTabs include, using the writer, request and response taken from the page context.
    */
   private boolean writeEditTabsForm(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
      restoreSetting_jsp page = this;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      FormTag formTag = (FormTag)this.formTagPool.get(FormTag.class);
      formTag.setPageContext(_jspx_page_context);
      formTag.setParent((Tag)parentTag);
      formTag.setAction("/system/advanced/EditRestoreSetting");
      // A doStartTag result of 0 skips the body, leaving an empty form; otherwise the include
      // repeats while doAfterBody returns 2.
      int formEval = formTag.doStartTag();
      if (formEval != 0) {
         do {
            out.write("\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
         } while(formTag.doAfterBody() == 2);
      }

      // Returns true on a skip-page result so _jspService can stop; otherwise the form tag goes
      // back to its pool.
      if (formTag.doEndTag() == 5) {
         return true;
      } else {
         this.formTagPool.reuse(formTag);
         return false;
      }
   }

   static {
      // Filled once when the class loads; these are the import sets the interface getters above
      // report.
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      classImports.add("com.ixdaria.atl.jsp.IConstant");
      classImports.add("org.json.JSONObject");
      classImports.add("com.ixdaria.cbs.help.IHelpConstant");
      classImports.add("com.ixdaria.obs.core.InitFile");
      classImports.add("com.ixdaria.cbs.account.Admin");
      classImports.add("com.ixdaria.cbs.Util");
      classImports.add("com.ixdaria.obs.www.Constant");
      classImports.add("com.ixdaria.cbs.Resource");
      classImports.add("com.ixdaria.cbs.system.advanced.EditRestoreSettingBean");
   }
}
