/*
 * Renders the top part of a user move, import and export form as an HTML fragment: a script block
 * followed by radio options for Move, MoveOwner, Import, an optional ImportV6 and Export, all
 * bound to the action property of the EditExportBean found in the page's scopes. _jspService
 * writes the markup in order and hands each label, select, file input and checkbox to a private
 * write helper. Each helper takes a tag handler from a pool, runs doStartTag and doEndTag, and
 * returns the handler to the pool. A helper returns true when its tag answers SKIP_PAGE, and the
 * caller then returns at once, so the finally block that releases the page context does the
 * cleanup. The pools are created in _jspInit and released in _jspDestroy, so requests can only be
 * served after init has run.
 */
package com.ixdaria.cbs.obs_002daccess.user.export;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.taglib.nestedpriv.FileTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.export.EditExportBean;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.RadioTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The three implemented interfaces let the JSP runtime ask the page for its source dependencies,
 * its import lists and its EL directive, which the getters below supply from static state.
 */
public final class editExportTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> dependants;
   /**
    * Filled with package names in the static initializer at class load and returned as is by
    * getPackageImports, so callers see the same shared set.
    */
   private static final Set<String> packageImports = new LinkedHashSet<>(4);
   private static final Set<String> classImports;
   /**
    * Each pool holds handlers for one tag class with one fixed set of attributes. This is why
    * DefineTag has two pools, defineTypePool for id, name and type and defineScopePool for id,
    * name and toScope, and NestedEqualTag has two, closePageEqualPool for name, property and value
    * and equalPool for property and value only.
    */
   private TagHandlerPool defineTypePool;
   private TagHandlerPool closePageEqualPool;
   private TagHandlerPool notEqualPool;
   private TagHandlerPool messagePool;
   private TagHandlerPool nestedRootPool;
   private TagHandlerPool radioPool;
   private TagHandlerPool selectPool;
   private TagHandlerPool filePool;
   private TagHandlerPool checkboxPool;
   private TagHandlerPool equalPool;
   private TagHandlerPool defineScopePool;
   /**
    * Volatile so that the double-checked lazy initialization in the accessor below publishes a
    * fully built object to other request threads.
    */
   private volatile ExpressionFactory expressionFactory;
   private volatile InstanceManager instanceManager;

   public Map<String, Long> getDependants() {
      return dependants;
   }

   public Set<String> getPackageImports() {
      return packageImports;
   }

   public Set<String> getClassImports() {
      return classImports;
   }

   /**
    * Returning false means an EL identifier that cannot be resolved does not raise an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked locking. The unsynchronized null test keeps the common path lock-free, and the
    * second test inside the lock stops two threads that both saw null from each building the
    * factory.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if(this.expressionFactory == null) {
         synchronized(this) {
            if(this.expressionFactory == null) {
               this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this.expressionFactory;
   }

   /**
    * Same double-checked pattern as the expression factory, keyed on this servlet's configuration;
    * the instance manager is fetched once and then cached.
    */
   public InstanceManager _jsp_getInstanceManager() {
      if(this.instanceManager == null) {
         synchronized(this) {
            if(this.instanceManager == null) {
               this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this.instanceManager;
   }

   /**
    * Runs once before any request. Every pool field used by _jspService and the helpers is
    * assigned here, so a request served without this call would fail with a NullPointerException
    * on the first pool access.
    */
   public void _jspInit() {
      this.defineTypePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.closePageEqualPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.notEqualPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messagePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedRootPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.radioPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.selectPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.filePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.checkboxPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.equalPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.defineScopePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases every pool created in _jspInit, which lets each pool release the handlers it still
    * holds. The order does not matter because the pools are independent.
    */
   public void _jspDestroy() {
      this.defineTypePool.release();
      this.closePageEqualPool.release();
      this.notEqualPool.release();
      this.messagePool.release();
      this.nestedRootPool.release();
      this.radioPool.release();
      this.selectPool.release();
      this.filePool.release();
      this.checkboxPool.release();
      this.equalPool.release();
      this.defineScopePool.release();
   }

   /**
    * Writes the whole fragment in one pass. Early returns happen only when a tag signals
    * SKIP_PAGE, and the finally block still releases the page context on those paths.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check so that an error page forwarded here from any
      // request method can still render.
      if(!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String method = request.getMethod();
         // OPTIONS gets only an Allow header and an empty response. Any method other than GET,
         // POST or HEAD gets 405 with the same header.
         if("OPTIONS".equals(method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         if(!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      Object session = null;
      Object application = null;
      editExportTop_jsp page = this;
      JspWriter pageOut = null;
      PageContext _jspx_page_context = null;
      PageContext pageContext = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // The arguments ask for no error page URL, a session, an 8192-character output buffer and
         // autoflush. Because of the buffer, output written before a failure can still be
         // discarded by the catch block, as long as the response has not been committed.
         pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         pageOut = out;
         // Literal whitespace from the page source. The single-character writes below emit
         // carriage return (13), line feed (10) and tab (9).
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // Defines the page attribute EditTabsBeanRoot as the bean named EditExportBean, typed as
         // EditExportBean. The radio tags later use this name, and the Java variable export is
         // read from it.
         DefineTag editTabsDefineTag = (DefineTag)this.defineTypePool.get(DefineTag.class);
         editTabsDefineTag.setPageContext(_jspx_page_context);
         editTabsDefineTag.setParent(null);
         editTabsDefineTag.setId("EditTabsBeanRoot");
         editTabsDefineTag.setName("EditExportBean");
         editTabsDefineTag.setType("com.ixdaria.cbs.obs.access.user.export.EditExportBean");
         editTabsDefineTag.doStartTag();
         // A value of 5 is Tag.SKIP_PAGE. The handler is then not returned to the pool, and the
         // finally block still releases the page context.
         if(editTabsDefineTag.doEndTag() == 5) {
            return;
         }

         // The handler goes back to its pool only after a normal end, so a handler that was in use
         // is never shared with a later tag of the same attribute set.
         this.defineTypePool.reuse(editTabsDefineTag);
         Object editTabsDefineReuse = null;
         // findAttribute searches page, request, session and application scope in turn. The export
         // variable is dereferenced inside the error-message body below, so that body depends on
         // this lookup having found the bean.
         EditExportBean export = (EditExportBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
         out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
         // Writes, inside the document-ready function, a redirect of the parent frame when the
         // bean's closePage property equals true.
         if(writeClosePageEqual(_jspx_page_context)) {
            return;
         }

         out.write(13);
         out.write(10);
         out.write(9);
         // The body, an alert showing the bean's error message, runs only when the errorMessage
         // property differs from the empty value set here.
         NestedNotEqualTag errorNotEqualTag = (NestedNotEqualTag)this.notEqualPool.get(NestedNotEqualTag.class);
         errorNotEqualTag.setPageContext(_jspx_page_context);
         errorNotEqualTag.setParent(null);
         errorNotEqualTag.setName("EditExportBean");
         errorNotEqualTag.setProperty("errorMessage");
         errorNotEqualTag.setValue("");
         int errorNotEqualEval = errorNotEqualTag.doStartTag();
         // A result of 0 is SKIP_BODY. Otherwise the body is written and repeated while
         // doAfterBody returns 2 (EVAL_BODY_AGAIN).
         if(errorNotEqualEval != 0) {
            do {
               out.write("\r\n\t\t");
               out.write("\r\n\t\t");
               out.write("\r\n\t\talert(\"");
               // The message is passed through StringUtil.escapeUnicode before it is placed inside
               // a double-quoted JavaScript string literal in the alert call.
               out.print(StringUtil.escapeUnicode(export.getErrorMessage()));
               out.write("\");\r\n\t");
            } while(errorNotEqualTag.doAfterBody() == 2);
         }

         if(errorNotEqualTag.doEndTag() == 5) {
            return;
         }

         this.notEqualPool.reuse(errorNotEqualTag);
         // Binds a change handler to inputs whose name starts with listImportUserBean.rows, or
         // whose name is chk0, so that changing them selects the ImportV6 radio through
         // changeAction.
         out.write("\r\n\t$(\"input[name^='listImportUserBean.rows'],[name='chk0']\").change(function() {\r\n\t\tchangeAction(\"");
         out.print("ImportV6");
         out.write("\");\r\n\t})\r\n});\r\n\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n\r\nfunction changeAction(action) {\r\n\t");
         out.write(13);
         out.write(10);
         out.write(9);
         // changeAction checks the action radio whose value equals its argument. For example,
         // changeAction('Move') checks the radio written with value Move. Every select, file and
         // checkbox onclick below relies on this.
         out.write("\r\n\t$(\"input:radio[name='action']\").filter(\"[value=\" + action + \"]\").prop('checked', true);\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
         out.write("\r\n\t\t");
         out.write("\r\n\t\t<h2>");
         if(writeMoveImportExportHeading(_jspx_page_context)) {
            return;
         }

         out.write("</h2>\r\n\t\t");
         // The nested root makes EditExportBean the bean that the nested tags inside its body
         // resolve properties against, so the equal tag and checkboxes below set only a property
         // and no name.
         NestedRootTag rootTag = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
         rootTag.setPageContext(_jspx_page_context);
         rootTag.setParent(null);
         rootTag.setName("EditExportBean");
         int rootEval = rootTag.doStartTag();
         if(rootEval != 0) {
            // the body is written into a buffer unless the tag asks for direct output
            if(rootEval != 1) {
               out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, rootTag);
            }

            // The root body is repeated while doAfterBody returns 2. Each pass writes the full set
            // of action rows again.
            do {
               out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
               // Radio buttons are bound through the page attribute EditTabsBeanRoot and its
               // action property. The one whose value matches the bean's current action renders as
               // checked.
               RadioTag moveRadioTag = (RadioTag)this.radioPool.get(RadioTag.class);
               moveRadioTag.setPageContext(_jspx_page_context);
               moveRadioTag.setParent(rootTag);
               moveRadioTag.setName("EditTabsBeanRoot");
               moveRadioTag.setProperty("action");
               moveRadioTag.setValue("Move");
               moveRadioTag.doStartTag();
               if(moveRadioTag.doEndTag() == 5) {
                  return;
               }

               this.radioPool.reuse(moveRadioTag);
               out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t");
               // Each helper returns true only when its tag ended with SKIP_PAGE. Returning here
               // at once stops all further output for the page.
               if(writeMoveTargetLabel(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t\t");
               if(writeMoveHomeSelect(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
               out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
               RadioTag moveOwnerRadioTag = (RadioTag)this.radioPool.get(RadioTag.class);
               moveOwnerRadioTag.setPageContext(_jspx_page_context);
               moveOwnerRadioTag.setParent(rootTag);
               moveOwnerRadioTag.setName("EditTabsBeanRoot");
               moveOwnerRadioTag.setProperty("action");
               moveOwnerRadioTag.setValue("MoveOwner");
               moveOwnerRadioTag.doStartTag();
               if(moveOwnerRadioTag.doEndTag() == 5) {
                  return;
               }

               this.radioPool.reuse(moveOwnerRadioTag);
               out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t");
               if(writeImportToSubadminLabel(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t\t");
               if(writeOwnerSelect(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
               out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
               RadioTag importRadioTag = (RadioTag)this.radioPool.get(RadioTag.class);
               importRadioTag.setPageContext(_jspx_page_context);
               importRadioTag.setParent(rootTag);
               importRadioTag.setName("EditTabsBeanRoot");
               importRadioTag.setProperty("action");
               importRadioTag.setValue("Import");
               importRadioTag.doStartTag();
               if(importRadioTag.doEndTag() == 5) {
                  return;
               }

               this.radioPool.reuse(importRadioTag);
               out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t");
               if(writeImportTargetLabel(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t\t");
               if(writeImportHomeSelect(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t");
               if(writeImportFileLabel(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t\t");
               if(writeImportFileInput(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t\t");
               if(writeImportOverwriteCheckbox(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t");
               if(writeOverwriteUserLabel(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
               // Shows the ImportV6 row only when the nested bean's showImportOldUser property
               // equals true. With no name set, the property is read from the bean of the
               // enclosing nested root.
               NestedEqualTag oldUserEqualTag = (NestedEqualTag)this.equalPool.get(NestedEqualTag.class);
               oldUserEqualTag.setPageContext(_jspx_page_context);
               oldUserEqualTag.setParent(rootTag);
               oldUserEqualTag.setProperty("showImportOldUser");
               oldUserEqualTag.setValue("true");
               int oldUserEqualEval = oldUserEqualTag.doStartTag();
               if(oldUserEqualEval != 0) {
                  do {
                     out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
                     // This radio's parent is the equal tag rather than the root, following the
                     // tag nesting. The helper for its label receives the equal tag as parent for
                     // the same reason.
                     RadioTag importV6RadioTag = (RadioTag)this.radioPool.get(RadioTag.class);
                     importV6RadioTag.setPageContext(_jspx_page_context);
                     importV6RadioTag.setParent(oldUserEqualTag);
                     importV6RadioTag.setName("EditTabsBeanRoot");
                     importV6RadioTag.setProperty("action");
                     importV6RadioTag.setValue("ImportV6");
                     importV6RadioTag.doStartTag();
                     if(importV6RadioTag.doEndTag() == 5) {
                        return;
                     }

                     this.radioPool.reuse(importV6RadioTag);
                     out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t");
                     if(writeImportPrevUserLabel(oldUserEqualTag, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t");
                     // Includes listImportUser.jsp at this point without flushing first. Its
                     // output goes through the current writer, which is the root tag's buffered
                     // body when the root asked for buffering.
                     JspRuntimeLibrary.include(request, response, "listImportUser.jsp", out, false);
                     out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                  } while(oldUserEqualTag.doAfterBody() == 2);
               }

               // The equal tag's end is checked outside the body loop, so SKIP_PAGE stops the page
               // whether or not the body ran.
               if(oldUserEqualTag.doEndTag() == 5) {
                  return;
               }

               this.equalPool.reuse(oldUserEqualTag);
               out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
               RadioTag exportRadioTag = (RadioTag)this.radioPool.get(RadioTag.class);
               exportRadioTag.setPageContext(_jspx_page_context);
               exportRadioTag.setParent(rootTag);
               exportRadioTag.setName("EditTabsBeanRoot");
               exportRadioTag.setProperty("action");
               exportRadioTag.setValue("Export");
               exportRadioTag.doStartTag();
               if(exportRadioTag.doEndTag() == 5) {
                  return;
               }

               this.radioPool.reuse(exportRadioTag);
               out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t");
               if(writeExportUserLabel(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t\t");
               if(writeExportBackupCheckbox(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t");
               if(writeIncludeBackupFileLabel(rootTag, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
               // Copies the EditExportBean reference into request scope under ListTableBeanRoot,
               // so it remains visible to other resources for the rest of this request and not
               // just to this page.
               DefineTag listTableDefineTag = (DefineTag)this.defineScopePool.get(DefineTag.class);
               listTableDefineTag.setPageContext(_jspx_page_context);
               listTableDefineTag.setParent(rootTag);
               listTableDefineTag.setId("ListTableBeanRoot");
               listTableDefineTag.setName("EditExportBean");
               listTableDefineTag.setToScope("request");
               listTableDefineTag.doStartTag();
               if(listTableDefineTag.doEndTag() == 5) {
                  return;
               }

               this.defineScopePool.reuse(listTableDefineTag);
               Object listTableDefineReuse = null;
               _jspx_page_context.findAttribute("ListTableBeanRoot");
               out.write("\r\n\t\t");
            } while(rootTag.doAfterBody() == 2);

            if(rootEval != 1) {
               // Restores the writer that was active before startBufferedBody. Without this, later
               // writes would go into the root tag's body content and not to the page output.
               out = _jspx_page_context.popBody();
            }
         }

         // The root tag's end runs after the body writer has been restored, so any body content it
         // emits lands in the page output.
         if(rootTag.doEndTag() == 5) {
            return;
         }

         this.nestedRootPool.reuse(rootTag);
         out.write("\r\n\t</div>\r\n</div>");
      } catch (Throwable error) {
         // SkipPageException means a tag has already finished the response, so it is swallowed.
         // Any other error first clears unsent buffered output, or flushes it if the response is
         // already committed, and is then passed to the page context's error handling.
         if(!(error instanceof SkipPageException)) {
            JspWriter errorOut = pageOut;
            if(errorOut != null && errorOut.getBufferSize() != 0) {
               try {
                  if(response.isCommitted()) {
                     errorOut.flush();
                  } else {
                     errorOut.clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            if(pageContext != null) {
               pageContext.handlePageException(error);
            } else {
               // pageContext is null only when getPageContext itself failed, so there is no
               // page-level error handling and the error is wrapped for the container.
               throw new ServletException(error);
            }
         }
      } finally {
         // Runs on every path, including the early SKIP_PAGE returns, so the page context is
         // always handed back to the factory.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Uses its own pool because this equal tag sets a name along with property and value, unlike
    * the nested equal tag inside the root. It returns true on SKIP_PAGE so that _jspService stops.
    */
   private boolean writeClosePageEqual(PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      JspWriter out = pageContext.getOut();
      NestedEqualTag tag = (NestedEqualTag)this.closePageEqualPool.get(NestedEqualTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent(null);
      tag.setName("EditExportBean");
      tag.setProperty("closePage");
      tag.setValue("true");
      int eval = tag.doStartTag();
      if(eval != 0) {
         do {
            // The redirect text is written into the script opened earlier, so it only has an
            // effect when the document-ready function runs in a child frame.
            out.write("\r\n\t\tparent.location.href = \"/cbs/obs/access/ShowAccess.do\";\r\n\t");
         } while(tag.doAfterBody() == 2);
      }

      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.closePageEqualPool.reuse(tag);
         return false;
      }
   }

   /**
    * The heading tag has no parent because it is written before the nested root opens. The message
    * is looked up by resource key.
    */
   private boolean writeMoveImportExportHeading(PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent(null);
      tag.setKey("jsp.obs.access.user.MoveImportExportUsers");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   private boolean writeMoveTargetLabel(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setKey("jsp.obs.access.user.export.MoveTarget");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   /**
    * Options come from the bean's homeList, and the chosen value binds to homeDir. Clicking the
    * select checks the Move radio through changeAction.
    */
   private boolean writeMoveHomeSelect(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      SelectTag tag = (SelectTag)this.selectPool.get(SelectTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setOptionsProperty("homeList");
      tag.setProperty("homeDir");
      tag.setOnclick("changeAction('Move')");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.selectPool.reuse(tag);
         return false;
      }
   }

   private boolean writeImportToSubadminLabel(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setKey("jsp.obs.access.user.export.ImportToSubadmin");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   /**
    * Options come from ownerList, and the value binds to owner. Clicking selects the MoveOwner
    * radio.
    */
   private boolean writeOwnerSelect(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      SelectTag tag = (SelectTag)this.selectPool.get(SelectTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setOptionsProperty("ownerList");
      tag.setProperty("owner");
      tag.setOnclick("changeAction('MoveOwner')");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.selectPool.reuse(tag);
         return false;
      }
   }

   private boolean writeImportTargetLabel(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setKey("jsp.obs.access.user.export.ImportTarget");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   /**
    * Shares homeList with the Move select but binds to importHomeDir, so the Move and Import
    * targets are kept separately on the bean.
    */
   private boolean writeImportHomeSelect(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      SelectTag tag = (SelectTag)this.selectPool.get(SelectTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setOptionsProperty("homeList");
      tag.setProperty("importHomeDir");
      tag.setOnclick("changeAction('Import')");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.selectPool.reuse(tag);
         return false;
      }
   }

   private boolean writeImportFileLabel(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setKey("jsp.obs.access.user.export.ImportFile");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   /**
    * Renders a file input bound to userListFile with style class input_txt. Clicking it selects
    * the Import radio.
    */
   private boolean writeImportFileInput(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      FileTag tag = (FileTag)this.filePool.get(FileTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setProperty("userListFile");
      tag.setStyleClass("input_txt");
      tag.setOnclick("changeAction('Import')");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.filePool.reuse(tag);
         return false;
      }
   }

   /**
    * The styleId gives the checkbox an HTML id of importOverwrite, and clicking it selects the
    * Import radio. It shares checkboxPool with the export checkbox because both set the same
    * attributes.
    */
   private boolean writeImportOverwriteCheckbox(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      NestedCheckboxTag tag = (NestedCheckboxTag)this.checkboxPool.get(NestedCheckboxTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setProperty("importOverwrite");
      tag.setStyleId("importOverwrite");
      tag.setOnclick("changeAction('Import')");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxPool.reuse(tag);
         return false;
      }
   }

   private boolean writeOverwriteUserLabel(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setKey("jsp.obs.access.user.export.OverwriteUser");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   private boolean writeImportPrevUserLabel(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setKey("jsp.obs.access.user.export.ImportPrevUser");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   private boolean writeExportUserLabel(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setKey("jsp.obs.access.user.export.ExportUser");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   /**
    * Binds to exportBackupFile with a matching HTML id. Clicking it selects the Export radio, so
    * ticking the backup option also switches the chosen action.
    */
   private boolean writeExportBackupCheckbox(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      NestedCheckboxTag tag = (NestedCheckboxTag)this.checkboxPool.get(NestedCheckboxTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setProperty("exportBackupFile");
      tag.setStyleId("exportBackupFile");
      tag.setOnclick("changeAction('Export')");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxPool.reuse(tag);
         return false;
      }
   }

   private boolean writeIncludeBackupFileLabel(JspTag parent, PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag tag = (MessageTag)this.messagePool.get(MessageTag.class);
      tag.setPageContext(_jspx_page_context);
      tag.setParent((Tag)parent);
      tag.setKey("jsp.obs.access.user.export.IncludeBackupFile");
      tag.doStartTag();
      if(tag.doEndTag() == 5) {
         return true;
      } else {
         this.messagePool.reuse(tag);
         return false;
      }
   }

   static {
      // Runs once at class load and fills the sets returned by getPackageImports and
      // getClassImports. Both are LinkedHashSet, so insertion order is kept.
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      classImports = new LinkedHashSet<>(4);
      classImports.add("com.ixdaria.afc.util.StringUtil");
      classImports.add("com.ixdaria.cbs.account.Admin");
      classImports.add("com.ixdaria.cbs.obs.access.user.export.EditExportBean");
   }
}
