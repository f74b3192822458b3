/*
 * Renders the advertisement settings popup as HTML with Struts tags, following the same pattern as
 * the destination popup with two additions. First, a head script alerts the bean's error message
 * on load when a NotEqualTag finds errorMessage different from its set value. That branch also
 * copies the bean into session scope. Second, the body defines EditTabsBeanRoot in request scope
 * and includes /atl/editTabs.jsp, inside a multipart form posting to
 * /obs/policy/userSettings/EditAdvertisement when useForm is "true", or bare when it is "false".
 * Tag handlers come from pools created in _jspInit and released in _jspDestroy. A SKIP_PAGE from
 * any tag stops rendering after its handler is given back.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean;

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
import org.apache.struts.taglib.logic.NotEqualTag;

public final class editAdvertisement_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Shared factory that hands out the per-request PageContext and takes it back in the finally
    * block.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

   private static Map<String,Long> dependants;

   private TagHandlerPool htmlTagPool;
   private TagHandlerPool notEqualTagPool;
   /**
    * Two separate DefineTag pools keep the session-scope and request-scope definitions apart,
    * since each is set up with different attributes.
    */
   private TagHandlerPool sessionDefineTagPool;
   private TagHandlerPool requestDefineTagPool;
   /**
    * Shared by both useForm checks; each borrows its own EqualTag and returns it after the end
    * tag.
    */
   private TagHandlerPool equalTagPool;
   private TagHandlerPool formTagPool;
   private javax.el.ExpressionFactory _el_expressionfactory;
   private org.apache.tomcat.InstanceManager _jsp_instancemanager;

   public Map<String,Long> getDependants() {
      return dependants;
   }

   /**
    * Builds every pool before any request; _jspService uses them without null checks.
    */
   public void _jspInit() {
      htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      sessionDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      requestDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
   }

   /**
    * Releases all six pools; no request should be served afterwards because nothing rebuilds them.
    */
   public void _jspDestroy() {
      htmlTagPool.release();
      notEqualTagPool.release();
      sessionDefineTagPool.release();
      requestDefineTagPool.release();
      equalTagPool.release();
      formTagPool.release();
   }

   /**
    * Order matters: the error-alert branch runs first and may place EditTabsBeanRoot in session
    * scope. The request-scope definition that follows is what the useForm checks find, because
    * request scope is searched before session scope.
    */
   public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
         throws IOException, ServletException {
      editAdvertisement_jsp page = this;
      PageContext pageContext = null;
      JspWriter out = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // JspFactory arguments: no error page URL, a session is required (the error branch writes
         // to it), an 8192-character buffer, and autoflush on.
         pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();

         out = pageContext.getOut();


         out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

         HtmlTag htmlTag = (HtmlTag) this.htmlTagPool.get(HtmlTag.class);
         htmlTag.setPageContext(pageContext);
         htmlTag.setParent(null);
         // Head, scripts and body are written once per pass of the html tag body; SKIP_BODY from
         // doStartTag omits them all.
         if (htmlTag.doStartTag() != Tag.SKIP_BODY) {
            do {
               out.write(" \r\n<head> \r\n");
               // The includes pass flush=false and write into the same writer, so their output
               // appears in place inside the head.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write('\r');
               out.write('\n');
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write('\r');
               out.write('\n');
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write("\r\n</head>\r\n\r\n<script language=\"JavaScript\">\t\r\n<!--\r\n$(function() {\r\n\t");

               // Show the bean's error message, if any, once the page is loaded
               NotEqualTag notEqualTag = (NotEqualTag) this.notEqualTagPool.get(NotEqualTag.class);
               notEqualTag.setPageContext(pageContext);
               notEqualTag.setParent(htmlTag);
               notEqualTag.setName("EditAdvertisementBean");
               notEqualTag.setProperty("errorMessage");
               notEqualTag.setValue("");
               // Body runs only when the comparison on errorMessage does not match; it emits an
               // alert call into the jQuery ready function.
               if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
                  do {
                     out.write('\r');
                     out.write('\n');
                     out.write('\t');

                     DefineTag sessionDefineTag = (DefineTag) this.sessionDefineTagPool.get(DefineTag.class);
                     sessionDefineTag.setPageContext(pageContext);
                     sessionDefineTag.setParent(notEqualTag);
                     sessionDefineTag.setId("EditTabsBeanRoot");
                     sessionDefineTag.setName("EditAdvertisementBean");
                     // Stores the bean in session scope under EditTabsBeanRoot; the type set next
                     // is the class the cast below relies on.
                     sessionDefineTag.setToScope("session");
                     sessionDefineTag.setType("com.ixdaria.cbs.obs.policy.userSettings.EditAdvertisementBean");
                     sessionDefineTag.doStartTag();
                     if (sessionDefineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        this.sessionDefineTagPool.reuse(sessionDefineTag);
                        return;
                     }
                     this.sessionDefineTagPool.reuse(sessionDefineTag);
                     // findAttribute searches page, request, session and application scopes in
                     // that order. A request-scope EditTabsBeanRoot left by earlier processing of
                     // this request would win over the session copy just stored.
                     EditAdvertisementBean editTabs = (EditAdvertisementBean) pageContext.findAttribute("EditTabsBeanRoot");
                     out.write("\r\n\talert(\"");
                     // The message goes through StringUtil.escapeJavaScript before landing inside
                     // the double-quoted alert string.
                     out.print(StringUtil.escapeJavaScript(editTabs.getErrorMessage()));
                     out.write("\");\r\n\t");
                  } while (notEqualTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
               }
               // On SKIP_PAGE the NotEqualTag is returned to its pool before leaving.
               if (notEqualTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  this.notEqualTagPool.reuse(notEqualTag);
                  return;
               }
               this.notEqualTagPool.reuse(notEqualTag);
               out.write("\r\n});\r\n//-->\r\n</script>\r\n\r\n<body>\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");

               // Runs whether or not the error branch did, so EditTabsBeanRoot is always defined
               // in request scope before the useForm checks read it.
               DefineTag requestDefineTag = (DefineTag) this.requestDefineTagPool.get(DefineTag.class);
               requestDefineTag.setPageContext(pageContext);
               requestDefineTag.setParent(htmlTag);
               requestDefineTag.setId("EditTabsBeanRoot");
               requestDefineTag.setName("EditAdvertisementBean");
               requestDefineTag.setToScope("request");
               requestDefineTag.doStartTag();
               if (requestDefineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  this.requestDefineTagPool.reuse(requestDefineTag);
                  return;
               }
               this.requestDefineTagPool.reuse(requestDefineTag);
               // The lookup's result is not kept; later reads go through the EqualTag checks.
               pageContext.findAttribute("EditTabsBeanRoot");
               out.write('\r');
               out.write('\n');
               out.write('\t');

               // The checks are independent: "true" renders the tabs inside the multipart form,
               // "false" renders them bare, and any other value renders neither.
               if (renderEqualUseFormTrue(htmlTag, pageContext)) { return; }
               out.write('\r');
               out.write('\n');
               out.write('\t');

               if (renderEqualUseFormFalse(htmlTag, pageContext)) { return; }

               out.write("\r\n</div>\r\n</div>\r\n</body>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
               // Button handlers are named after the "RightBtn" request attribute followed by the button index
               out.print(request.getAttribute("RightBtn"));
               // Handler 0 submits only if validateInput returns true. Handlers 0 and 1 both copy
               // the clicked button's name into the form's callTrigger field, then submit the
               // document's first form, which is not necessarily input.form. Handler 2 opens the
               // help window.
               out.write("0(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn;\r\n\t}\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("1(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("2(input) {\r\n\t");
               out.write('\r');
               out.write('\n');
               out.write('\t');
               out.write("\r\n\topenHelpWindowWithPost('");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               out.print("");
               out.write("', '");
               // The help topic is sent as the ordinal of the mapping constant, so reordering that
               // enum changes the value the page sends.
               out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_USER_SETTINGS_ADVERTISEMENT.ordinal());
               out.write("');\r\n}\r\n//-->\r\n</script>\r\n\r\n");
            } while (htmlTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
         }
         // The html end tag may still stop the page; the handler is pooled again on both paths.
         if (htmlTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            this.htmlTagPool.reuse(htmlTag);
            return;
         }
         this.htmlTagPool.reuse(htmlTag);
      } catch (Throwable t) {
         // SkipPageException ends quietly. For other errors, buffered output is flushed if the
         // response is committed, or cleared if not, before handling. An IOException in that step
         // is swallowed so the original error is not masked.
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
            // With no page context (getPageContext failed), the error is rethrown wrapped in a
            // ServletException.
            if (pageContext != null) {
               pageContext.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit path, including the SKIP_PAGE returns inside the tag blocks.
         jspFactory.releasePageContext(pageContext);
      }
   }

   /**
    * Writes the form-wrapped tabs when EditTabsBeanRoot.useForm equals "true". Returns true only
    * if this tag or the nested form ended with SKIP_PAGE, which makes _jspService return at once.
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
      // 0 is SKIP_BODY; the body and form are written only when the comparison matches.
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
    * Wraps the editTabs include in a Struts form posting to the EditAdvertisement path; returns
    * true only when the form's end tag asks to skip the page.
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
      formTag.setAction("/obs/policy/userSettings/EditAdvertisement");
      // The form posts as multipart/form-data, so the request body reaching the action is
      // multipart-encoded rather than URL-encoded.
      formTag.setEnctype("multipart/form-data");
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
    * Counterpart for useForm equal to "false": the editTabs include is written with no form around
    * it, so the button handlers' submit targets whatever first form the page holds.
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
      // 0 is SKIP_BODY, so nothing is written unless useForm matches "false".
      if (equalTag.doStartTag() != 0) {
         do {
            out.write("\r\n\t\t");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
                  "/atl/editTabs.jsp", out, false);
            out.write('\r');
            out.write('\n');
            out.write('\t');
         } while (equalTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      // A SKIP_PAGE from this end tag is passed up as true after the handler is pooled again.
      if (equalTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
         equalTagPool.reuse(equalTag);
         return true;
      }
      equalTagPool.reuse(equalTag);
      return false;
   }
}
