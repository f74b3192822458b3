/*
 * Renders the popup page for adding predefined destinations as HTML with Struts tags. Inside an
 * html tag it writes a head with three shared includes, then copies the EditAddSysDestinationBean
 * attribute into request scope as EditTabsBeanRoot. It then includes /atl/editTabs.jsp inside a
 * form posting to /obs/policy/userSettings/EditAddSysDestination when the bean's useForm is
 * "true", or bare when it is "false". Every tag handler is borrowed from a pool built in _jspInit
 * and given back after its end tag, so _jspInit must run before any request and _jspDestroy after
 * the last. The page closes with a script that rejects checked boxes sharing a destination type,
 * plus three button handlers whose names start with the RightBtn request attribute.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.HtmlTag;

public final class editAddSysDestination_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * One shared factory supplies the per-request PageContext in _jspService and takes it back in
    * the finally block.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

   private static Map<String,Long> dependants;

   private TagHandlerPool htmlTagPool;
   private TagHandlerPool defineTagPool;
   /**
    * One pool serves both useForm checks; each check borrows its own EqualTag and returns it when
    * done.
    */
   private TagHandlerPool equalTagPool;
   private TagHandlerPool formTagPool;
   private javax.el.ExpressionFactory _el_expressionfactory;
   private org.apache.tomcat.InstanceManager _jsp_instancemanager;

   public Map<String,Long> getDependants() {
      return dependants;
   }

   /**
    * Builds every pool from the servlet config; _jspService dereferences these fields without null
    * checks, so this must run first.
    */
   public void _jspInit() {
      htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
   }

   /**
    * Hands pooled tag handlers back; nothing here rebuilds the pools, so no request should be
    * served after this.
    */
   public void _jspDestroy() {
      htmlTagPool.release();
      defineTagPool.release();
      equalTagPool.release();
      formTagPool.release();
   }

   /**
    * Writes the whole page in order: head, bean definition, the two useForm branches, then the
    * script. Any tag whose end returns SKIP_PAGE, whether directly or through a helper returning
    * true, ends the method at once. Failures fall through to the catch below.
    */
   public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
         throws IOException, ServletException {
      editAddSysDestination_jsp page = this;
      PageContext pageContext = null;
      JspWriter out = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // JspFactory arguments: no error page URL, a session is required, an 8192-character
         // buffer, and autoflush on.
         pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();

         out = pageContext.getOut();


         out.write("<!DOCTYPE html>\r\n\r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         out.write("\r\n\r\n");

         HtmlTag htmlTag = (HtmlTag) this.htmlTagPool.get(HtmlTag.class);
         htmlTag.setPageContext(pageContext);
         htmlTag.setParent(null);
         // The head, body and script are written each time doAfterBody asks for EVAL_BODY_AGAIN;
         // SKIP_BODY from doStartTag leaves only the doctype and whatever the end tag emits.
         if (htmlTag.doStartTag() != Tag.SKIP_BODY) {
            do {
               out.write(" \r\n<head> \r\n");
               // The includes pass flush=false and write into the same JspWriter, so their output
               // lands between the surrounding literals in order.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write('\r');
               out.write('\n');
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write('\r');
               out.write('\n');
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
               {
                  // org.apache.struts.taglib.bean.DefineTag
                  DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
                  defineTag.setPageContext(pageContext);
                  defineTag.setParent(htmlTag);
                  // Copies the bean found under EditAddSysDestinationBean into request scope as
                  // EditTabsBeanRoot, the name both useForm checks below read its useForm property
                  // from.
                  defineTag.setId("EditTabsBeanRoot");
                  defineTag.setName("EditAddSysDestinationBean");
                  defineTag.setToScope("request");
                  defineTag.doStartTag();
                  // On SKIP_PAGE the handler still goes back to the pool before the early return,
                  // so the pool does not lose it.
                  if (defineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                     defineTagPool.reuse(defineTag);
                     return;
                  }
                  defineTagPool.reuse(defineTag);
                  pageContext.findAttribute("EditTabsBeanRoot");
               }
               out.write('\r');
               out.write('\n');
               out.write('\t');

               // The two checks run independently. A useForm of "true" shows the tabs inside a
               // form; "false" shows them without one. Any other value shows neither, leaving the
               // content div empty.
               if (renderEqualUseFormTrue(htmlTag, pageContext)) { return; }

               out.write('\r');
               out.write('\n');
               out.write('\t');

               if (renderEqualUseFormFalse(htmlTag, pageContext)) { return; }

               // In the script, checkDestType compares each checked box whose name holds "[" with
               // every other checked box. getType reads the number between the brackets, adds one
               // and takes the third cell of that row of .list_table. For example, "dest[2]" gives
               // row 3, skipping the first row. If two checked boxes give the same cell text, it
               // alerts and returns false.
               out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction checkDestType() {\r\n\tvar duplicated = false;\r\n\t$(':checkbox:checked').each(function() {\r\n\t\tvar boxName = $(this).attr('name');\r\n\t\tif (boxName.indexOf(\"[\") < 0) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tvar type = getType(boxName);\r\n\t\t$(':checkbox:checked').each(function() {\r\n\t\t\tif (boxName != $(this).attr('name') && boxName.indexOf(\"[\") > 0) {\t\t\t\r\n\t\t\t\tvar cmpType = getType($(this).attr('name'));\r\n\t\t\t\tif (type == cmpType) {\r\n\t\t\t \t\talert(DUPLICATED_PREDEFINED_DESTINATION);\r\n\t\t\t\t\tduplicated = true;\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (duplicated) {\r\n\t\t\treturn false;\r\n\t\t}\t\t\r\n\t});\r\n\treturn !duplicated;\r\n}\r\n\r\nfunction getType(boxName) {\r\n\tvar idx = parseInt(boxName.substring(boxName.indexOf(\"[\") + 1, boxName.indexOf(\"]\"), 10)) + 1;\r\n\treturn $.trim($('.list_table').find(\"tr\").eq(idx).find(\"td\").eq(2).html());\r\n}\r\n\r\nfunction ");
               // Button handlers are named after the "RightBtn" request attribute followed by the button index
               out.print(request.getAttribute("RightBtn"));
               // Handler 0 runs checkDestType and posts through ajax only if no duplicate type was
               // found. Handler 1 posts without the check. Handler 2 opens the help window.
               out.write("0(input) {\r\n\tif (!checkDestType()) {\r\n\t\treturn;\r\n\t}\r\n\t");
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
               // The help topic is sent as the enum constant's ordinal, so reordering
               // IHelpConstant$Mapping changes the number the page sends.
               out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_BACKUP_SET_SETTINGS_ADD_PREDEFINED_DESTINATION.ordinal());
               out.write("');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
            } while (htmlTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
         }
         // The html end tag can still stop the page; the handler is returned to the pool on both
         // paths.
         if (htmlTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            this.htmlTagPool.reuse(htmlTag);
            return;
         }
         this.htmlTagPool.reuse(htmlTag);
      } catch (Throwable t) {
         // SkipPageException ends the page quietly. For other errors, buffered output is flushed
         // if the response is already committed, since headers can no longer change, or cleared
         // otherwise so error output starts clean. IOExceptions from that step are ignored so the
         // original error still gets handled.
         if (!(t instanceof SkipPageException)) {
            if (out != null && out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (java.io.IOException e) {
               }
            }
            // Without a page context, for example when getPageContext itself threw, the error is
            // rethrown wrapped in a ServletException.
            if (pageContext != null) {
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit, including the early returns inside the tag blocks.
         jspFactory.releasePageContext(pageContext);
      }
   }

   /**
    * Renders the form-wrapped tabs when EditTabsBeanRoot.useForm equals "true". Returns true only
    * if this tag or the nested form ended with SKIP_PAGE, telling _jspService to stop.
    */
   private boolean renderEqualUseFormTrue(javax.servlet.jsp.tagext.JspTag localJspTag,
         PageContext context) throws Throwable {
      PageContext pageContext = context;
      JspWriter out = context.getOut();
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

// org.apache.struts.taglib.logic.EqualTag
      org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
      equalTag.setPageContext(context);
      equalTag.setParent((javax.servlet.jsp.tagext.Tag) (localJspTag));
      equalTag.setName("EditTabsBeanRoot");
      equalTag.setProperty("useForm");
      equalTag.setValue("true");
      // 0 is SKIP_BODY, so the body, and with it the form, is written only when the comparison
      // matches.
      if (equalTag.doStartTag() != 0) {
         do {
            out.write("\r\n\t\t");
            if (renderForm(equalTag, context)) {
               return true;
            }
            out.write(" \r\n\t");
         } while (equalTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (equalTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
         equalTagPool.reuse(equalTag);
         return true;
      }
      equalTagPool.reuse(equalTag);
      return false;
   }

   /**
    * Wraps the editTabs include in a Struts form whose action is the EditAddSysDestination path;
    * it returns true only when the form's end tag returns SKIP_PAGE.
    */
   private boolean renderForm(javax.servlet.jsp.tagext.JspTag localJspTag, PageContext context) throws Throwable {
      PageContext pageContext = context;
      JspWriter out = context.getOut();
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

// org.apache.struts.taglib.html.FormTag
      org.apache.struts.taglib.html.FormTag formTag = (org.apache.struts.taglib.html.FormTag) formTagPool
            .get(org.apache.struts.taglib.html.FormTag.class);
      formTag.setPageContext(context);
      formTag.setParent((javax.servlet.jsp.tagext.Tag) (localJspTag));
      formTag.setAction("/obs/policy/userSettings/EditAddSysDestination");
      if (formTag.doStartTag() != 0) {
         do {
            out.write(" \r\n\t\t\t");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
                  "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
         } while (formTag
               .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (formTag
            .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
         formTagPool.reuse(formTag);
         return true;
      }
      formTagPool.reuse(formTag);
      return false;
   }

   /**
    * Mirror of the "true" branch for useForm equal to "false": the same editTabs include is
    * written with no surrounding form.
    */
   private boolean renderEqualUseFormFalse(javax.servlet.jsp.tagext.JspTag localJspTag,
         PageContext context) throws Throwable {
      PageContext pageContext = context;
      JspWriter out = context.getOut();
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

// org.apache.struts.taglib.logic.EqualTag
      org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
      equalTag.setPageContext(context);
      equalTag.setParent((javax.servlet.jsp.tagext.Tag) (localJspTag));
      equalTag.setName("EditTabsBeanRoot");
      equalTag.setProperty("useForm");
      equalTag.setValue("false");
      if (equalTag.doStartTag() != 0) {
         do {
            out.write("\r\n\t\t");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
                  "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t");
         } while (equalTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (equalTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
         equalTagPool.reuse(equalTag);
         return true;
      }
      equalTagPool.reuse(equalTag);
      return false;
   }
}
