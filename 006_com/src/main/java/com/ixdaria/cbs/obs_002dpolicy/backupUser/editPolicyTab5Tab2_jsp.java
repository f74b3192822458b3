/*
 * Renders one tab of a policy edit form as an HTML fragment. It reads from the request bean
 * EditPolicyBean through its defaultValues property, and it emits three near-identical sections,
 * for the source.win, source.filter and source.advanced paths. Each section writes a jQuery ready
 * script that ties a checkbox to a div, a localized header, a checkbox bound to that path's enable
 * flag, and a div. The div is hidden when the flag equals "false" and wraps an include of
 * /atl/listTable.jsp. Before each include, request attributes are set so the included page can
 * reach them. The tag handlers come from pools that _jspInit creates and _jspDestroy releases, and
 * every private helper returns true when a tag asks to skip the rest of the page, which makes
 * _jspService return at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The container calls _jspInit once before any request, then _jspService for each request,
 * possibly on several threads at the same time, and finally _jspDestroy. For that reason the
 * instance fields hold only pools and factories, and all per-request data stays in locals and in
 * page or request attributes.
 */
public final class editPolicyTab5Tab2_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Assigned in the static block at class load, so it is set before any instance's _jspInit or
    * _jspService can use it to get page contexts or the application context.
    */
   private static final JspFactory jspFactory;
   /**
    * Static, so every instance shares this map. The static block fills it with exactly three
    * entries, matching the initial capacity of 3, and getDependants hands it out.
    */
   private static Map<String, Long> dependantModTimes = new HashMap<String, Long>(3);
   /**
    * Each pool hands out and takes back handlers of one tag class. _jspService and the helpers
    * always call reuse after a handler's doEndTag, on both the normal path and the skip-page path,
    * so that handlers go back for the next use.
    */
   private TagHandlerPool rootTagPool;
   private TagHandlerPool propertyTagPool;
   /**
    * Both this pool and defineTagPool hold DefineTag handlers. This one serves the single define
    * that copies a named bean (id, name, toScope), and defineTagPool serves the three that set a
    * literal value and type. Keeping them apart means a pooled handler only returns to a use with
    * the same attribute set.
    */
   private TagHandlerPool rootDefineTagPool;
   private TagHandlerPool defineTagPool;
   private TagHandlerPool nestedWriteTagPool;
   private TagHandlerPool messageTagPool;
   private TagHandlerPool nestedDefineTagPool;
   private TagHandlerPool checkboxTagPool;
   private TagHandlerPool equalTagPool;
   private ExpressionFactory expressionFactory;
   private InstanceManager instanceManager;

   /**
    * Returns the shared static map itself rather than a copy, so anything a caller changes in it
    * is seen by every instance.
    */
   public Map<String, Long> getDependants() {
      return dependantModTimes;
   }

   /**
    * Must run before _jspService, because every pool field stays null until here and the first
    * pool.get would otherwise throw a NullPointerException. Each pool is built from this servlet's
    * own config.
    */
   public void _jspInit() {
      this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.rootDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases all nine pools created in _jspInit; if a pool is added there, it needs a matching
    * release here.
    */
   public void _jspDestroy() {
      this.rootTagPool.release();
      this.propertyTagPool.release();
      this.rootDefineTagPool.release();
      this.defineTagPool.release();
      this.nestedWriteTagPool.release();
      this.messageTagPool.release();
      this.nestedDefineTagPool.release();
      this.checkboxTagPool.release();
      this.equalTagPool.release();
   }

   /**
    * Writes the whole fragment in one pass: the outer div, a nested root on EditPolicyBean, a
    * nested property on defaultValues, and then the win, filter and advanced sections in that
    * fixed order. Tags are driven by the standard protocol: setPageContext and setParent, then
    * doStartTag, an optional body loop and doEndTag. Any doEndTag result of 5 (Tag.SKIP_PAGE) ends
    * the method at once.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Set before the page context creates its writer, because a charset given after the
         // writer is obtained would not apply to the output encoding.
         response.setContentType("text/html; charset=utf-8");
         // Passes no error page URL, asks for a session, an 8192-byte buffer and autoflush. Output
         // is therefore held in the buffer until 8192 characters accumulate, and until then the
         // catch block can still discard it.
         pageContext = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         // Opens the outer cbs-tab-body div, which is closed only by the final write after the
         // root tag ends.
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\" style=\"margin-top:25px;\">\r\n<div class=\"cbs-top-margin-10\"></div>\r\n");
         // Every nested tag below resolves its property path starting from the request bean
         // EditPolicyBean, which this root tag names.
         NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
         _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_005froot_005f0.setParent((Tag)null);
         _jspx_th_nested_005froot_005f0.setName("EditPolicyBean");
         // A result of 0 (SKIP_BODY) skips the body and 1 (EVAL_BODY_INCLUDE) writes the body
         // straight to the page. Any other value, such as 2 (EVAL_BODY_BUFFERED), takes the
         // pushBody branch so the tag receives its body as BodyContent.
         int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
         if (_jspx_eval_nested_005froot_005f0 != 0) {
            if (_jspx_eval_nested_005froot_005f0 != 1) {
               // From here on, out and pageContext.getOut both point at the new BodyContent, which
               // is why the helper methods, which call getOut, write into the same buffer.
               out = _jspx_page_context.pushBody();
               _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
               _jspx_th_nested_005froot_005f0.doInitBody();
            }

            // Runs the body once, then again each time doAfterBody returns 2 (EVAL_BODY_AGAIN);
            // any other value leaves the loop.
            do {
               // Writes the characters CR, LF and tab.
               out.write(13);
               out.write(10);
               out.write(9);
               // Moves the nesting level down to defaultValues, so a relative path such as
               // source.win.enable below resolves to EditPolicyBean's
               // defaultValues.source.win.enable.
               NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
               _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
               _jspx_th_nested_005fproperty_005f0.setProperty("defaultValues");
               int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
               if (_jspx_eval_nested_005fproperty_005f0 != 0) {
                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     out = _jspx_page_context.pushBody();
                     _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent)out);
                     _jspx_th_nested_005fproperty_005f0.doInitBody();
                  }

                  do {
                     out.write("\r\n\t\t");
                     // Copies the EditPolicyBean object into request scope under the name
                     // ListTableBeanRoot, where all three included listTable.jsp calls can reach
                     // it.
                     DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this.rootDefineTagPool.get(DefineTag.class);
                     _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
                     _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
                     _jspx_th_bean_005fdefine_005f0.setName("EditPolicyBean");
                     _jspx_th_bean_005fdefine_005f0.setToScope("request");
                     _jspx_th_bean_005fdefine_005f0.doStartTag();
                     // A result of 5 (SKIP_PAGE) puts the handler back and returns right away. The
                     // finally block still releases the page context, but none of the remaining
                     // output is written.
                     if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                        this.rootDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
                        return;
                     }

                     this.rootDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
                     Object ListTableBeanRoot = null;
                     // findAttribute searches the page, request, session and application scopes in
                     // that order, so it finds the request attribute just set.
                     ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                     out.write("\t\t\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t");
                     // Because value is given, the define stores the literal string
                     // "defaultValues.source.win.listTable" and not whatever that property holds.
                     // The same request attribute is overwritten before each later include.
                     DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this.defineTagPool.get(DefineTag.class);
                     _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
                     _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
                     _jspx_th_bean_005fdefine_005f1.setValue("defaultValues.source.win.listTable");
                     _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
                     _jspx_th_bean_005fdefine_005f1.setToScope("request");
                     _jspx_th_bean_005fdefine_005f1.doStartTag();
                     if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                        this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f1);
                        return;
                     }

                     this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f1);
                     String ListTableBeanNest = null;
                     // Declared as java.lang.String, so this cast holds as long as the attribute
                     // still carries the string set just above.
                     ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                     out.write("\r\n\t\t\t");
                     // Starts the win section's script. On document ready, it registers a change
                     // handler on the element whose id the next helper writes.
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
                     // Writes source.win.checkboxId into the jQuery selector. A true result means
                     // a tag asked to skip the page, so the method stops.
                     if (this._jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write("').change(function() {\r\n\t\t\tsetVisible('#");
                     // Writes source.win.divId as the target passed to setVisible. The div opened
                     // further down uses the same property for its id, so the handler targets that
                     // div.
                     if (this._jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     // Passes the checkbox's current checked state as the second argument to
                     // setVisible on every change.
                     out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                     // Writes the localized header text for the win section.
                     if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                     // Reads source.win.checkboxId into the page attribute checkboxId. No scope is
                     // set, so the attribute lands in page scope, and the next two sections
                     // overwrite it.
                     NestedDefineTag _jspx_th_nested_005fdefine_005f0 = (NestedDefineTag)this.nestedDefineTagPool.get(NestedDefineTag.class);
                     _jspx_th_nested_005fdefine_005f0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fdefine_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_nested_005fdefine_005f0.setId("checkboxId");
                     _jspx_th_nested_005fdefine_005f0.setProperty("source.win.checkboxId");
                     _jspx_th_nested_005fdefine_005f0.setType("java.lang.String");
                     _jspx_th_nested_005fdefine_005f0.doStartTag();
                     if (_jspx_th_nested_005fdefine_005f0.doEndTag() == 5) {
                        this.nestedDefineTagPool.reuse(_jspx_th_nested_005fdefine_005f0);
                        return;
                     }

                     this.nestedDefineTagPool.reuse(_jspx_th_nested_005fdefine_005f0);
                     String checkboxId = null;
                     checkboxId = (String)_jspx_page_context.findAttribute("checkboxId");
                     out.write("\r\n\t\t");
                     // Renders a checkbox bound to source.win.enable that submits "true" when
                     // ticked, with checkboxId as its HTML id. For example, a checkboxId of winChk
                     // yields input id winChk, label for winChk and the selector #winChk, which
                     // ties the label and the script to this box.
                     NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
                     _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_nested_005fcheckbox_005f0.setProperty("source.win.enable");
                     _jspx_th_nested_005fcheckbox_005f0.setValue("true");
                     _jspx_th_nested_005fcheckbox_005f0.setStyleId(checkboxId);
                     _jspx_th_nested_005fcheckbox_005f0.doStartTag();
                     if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
                        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
                        return;
                     }

                     this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
                     out.write("\r\n\t\t<label for=\"");
                     // JspWriter.print writes the text "null" when checkboxId is null, so the
                     // label's for attribute would then match no element.
                     out.print(checkboxId);
                     out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
                     // Opens the div whose id is source.win.divId, the same value the script
                     // passes to setVisible.
                     if (this._jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     // Writes a double quote and a space, which closes the id attribute and leaves
                     // room for the optional style attribute that the next helper may add.
                     out.write(34);
                     out.write(32);
                     // Adds style display:none only when source.win.enable equals "false". As a
                     // result, the div starts hidden for a disabled section and is shown for any
                     // other value.
                     if (this._jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write(">\r\n\t");
                     // Includes /atl/listTable.jsp inside the open div without flushing first. At
                     // this point the request holds ListTableBeanNest set to the win path string
                     // and ListTableBeanRoot set to the root bean.
                     JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                     out.write("\t\t\t\r\n</div>");
                     out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-main_container\">\r\n            ");
                     // Starts the filter section, which repeats the win steps with source.filter
                     // paths. The define swaps ListTableBeanNest to
                     // "defaultValues.source.filter.listTable" before the second include.
                     DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag)this.defineTagPool.get(DefineTag.class);
                     _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
                     _jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_bean_005fdefine_005f2.setId("ListTableBeanNest");
                     _jspx_th_bean_005fdefine_005f2.setValue("defaultValues.source.filter.listTable");
                     _jspx_th_bean_005fdefine_005f2.setType("java.lang.String");
                     _jspx_th_bean_005fdefine_005f2.setToScope("request");
                     _jspx_th_bean_005fdefine_005f2.doStartTag();
                     if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
                        this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
                        return;
                     }

                     this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
                     ListTableBeanNest = null;
                     // Must be read again after the define, because the local still holds the win
                     // path string and only the request attribute was changed.
                     ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                     out.write("\r\n\t\t\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
                     if (this._jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write("').change(function() {\r\n\t\t\tsetVisible('#");
                     if (this._jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                     // Writes the localized header text for the filter section.
                     if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                     NestedDefineTag _jspx_th_nested_005fdefine_005f1 = (NestedDefineTag)this.nestedDefineTagPool.get(NestedDefineTag.class);
                     _jspx_th_nested_005fdefine_005f1.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fdefine_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_nested_005fdefine_005f1.setId("checkboxId");
                     // Replaces the page attribute checkboxId with source.filter.checkboxId, so
                     // the checkbox, label and script below all use the filter id rather than the
                     // win id.
                     _jspx_th_nested_005fdefine_005f1.setProperty("source.filter.checkboxId");
                     _jspx_th_nested_005fdefine_005f1.setType("java.lang.String");
                     _jspx_th_nested_005fdefine_005f1.doStartTag();
                     if (_jspx_th_nested_005fdefine_005f1.doEndTag() == 5) {
                        this.nestedDefineTagPool.reuse(_jspx_th_nested_005fdefine_005f1);
                        return;
                     }

                     this.nestedDefineTagPool.reuse(_jspx_th_nested_005fdefine_005f1);
                     checkboxId = null;
                     checkboxId = (String)_jspx_page_context.findAttribute("checkboxId");
                     out.write("\r\n\t\t");
                     NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
                     _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fcheckbox_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
                     // Binds this checkbox to source.filter.enable. The equal helper below
                     // compares the same property against "false" to decide whether the div starts
                     // hidden.
                     _jspx_th_nested_005fcheckbox_005f1.setProperty("source.filter.enable");
                     _jspx_th_nested_005fcheckbox_005f1.setValue("true");
                     _jspx_th_nested_005fcheckbox_005f1.setStyleId(checkboxId);
                     _jspx_th_nested_005fcheckbox_005f1.doStartTag();
                     if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == 5) {
                        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
                        return;
                     }

                     this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
                     out.write("\r\n\t\t<label for=\"");
                     out.print(checkboxId);
                     out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
                     if (this._jspx_meth_nested_005fwrite_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write(34);
                     out.write(32);
                     // Hides the filter div at first when source.filter.enable equals "false".
                     if (this._jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write(">\r\n\t");
                     // The second include of the same page. It differs from the first only in the
                     // value ListTableBeanNest holds at this moment.
                     JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                     out.write("\t\r\n</div>");
                     out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-main_container\">\r\n            ");
                     // Starts the advanced section, with source.advanced paths and
                     // ListTableBeanNest set to "defaultValues.source.advanced.listTable" for the
                     // third include.
                     DefineTag _jspx_th_bean_005fdefine_005f3 = (DefineTag)this.defineTagPool.get(DefineTag.class);
                     _jspx_th_bean_005fdefine_005f3.setPageContext(_jspx_page_context);
                     _jspx_th_bean_005fdefine_005f3.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_bean_005fdefine_005f3.setId("ListTableBeanNest");
                     _jspx_th_bean_005fdefine_005f3.setValue("defaultValues.source.advanced.listTable");
                     _jspx_th_bean_005fdefine_005f3.setType("java.lang.String");
                     _jspx_th_bean_005fdefine_005f3.setToScope("request");
                     _jspx_th_bean_005fdefine_005f3.doStartTag();
                     if (_jspx_th_bean_005fdefine_005f3.doEndTag() == 5) {
                        this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f3);
                        return;
                     }

                     this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f3);
                     ListTableBeanNest = null;
                     ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                     out.write("\r\n\t\t\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
                     if (this._jspx_meth_nested_005fwrite_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write("').change(function() {\r\n\t\t\tsetVisible('#");
                     if (this._jspx_meth_nested_005fwrite_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                     // Writes the localized header text for the advanced section.
                     if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                     NestedDefineTag _jspx_th_nested_005fdefine_005f2 = (NestedDefineTag)this.nestedDefineTagPool.get(NestedDefineTag.class);
                     _jspx_th_nested_005fdefine_005f2.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fdefine_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_nested_005fdefine_005f2.setId("checkboxId");
                     // Replaces checkboxId once more, this time with source.advanced.checkboxId,
                     // for the third checkbox and its label.
                     _jspx_th_nested_005fdefine_005f2.setProperty("source.advanced.checkboxId");
                     _jspx_th_nested_005fdefine_005f2.setType("java.lang.String");
                     _jspx_th_nested_005fdefine_005f2.doStartTag();
                     if (_jspx_th_nested_005fdefine_005f2.doEndTag() == 5) {
                        this.nestedDefineTagPool.reuse(_jspx_th_nested_005fdefine_005f2);
                        return;
                     }

                     this.nestedDefineTagPool.reuse(_jspx_th_nested_005fdefine_005f2);
                     checkboxId = null;
                     checkboxId = (String)_jspx_page_context.findAttribute("checkboxId");
                     out.write("\r\n\t\t");
                     NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
                     _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fcheckbox_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
                     // Binds this checkbox to source.advanced.enable, with "true" as its submitted
                     // value.
                     _jspx_th_nested_005fcheckbox_005f2.setProperty("source.advanced.enable");
                     _jspx_th_nested_005fcheckbox_005f2.setValue("true");
                     _jspx_th_nested_005fcheckbox_005f2.setStyleId(checkboxId);
                     _jspx_th_nested_005fcheckbox_005f2.doStartTag();
                     if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == 5) {
                        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
                        return;
                     }

                     this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
                     out.write("\r\n\t\t<label for=\"");
                     out.print(checkboxId);
                     out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
                     if (this._jspx_meth_nested_005fwrite_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write(34);
                     out.write(32);
                     // Hides the advanced div at first when source.advanced.enable equals "false".
                     if (this._jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     out.write(">\r\n\t");
                     // The third include, made while ListTableBeanNest holds the advanced path
                     // string.
                     JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                     out.write("\t\t\t\t\r\n</div>");
                     out.write("\r\n            </div>\t\t\r\n\t");
                     // If the defaultValues tag returns 2 (EVAL_BODY_AGAIN), all three sections
                     // are written again inside the same body.
                     int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);

                  // Undoes the pushBody from the start of the loop, but only when one was done.
                  // This order matters because the root tag's loop writes to whichever writer out
                  // holds afterward.
                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     out = _jspx_page_context.popBody();
                  }
               }

               // A SKIP_PAGE from the property tag returns before the root tag is ended or the
               // outer div is closed.
               if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
                  this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
                  return;
               }

               this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
               out.write(13);
               out.write(10);
               // If the root tag returns 2 (EVAL_BODY_AGAIN), the whole defaultValues block is
               // repeated.
               int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);

            // Restores the page writer when the root tag's body was buffered, so the closing div
            // below goes to the page itself.
            if (_jspx_eval_nested_005froot_005f0 != 1) {
               out = _jspx_page_context.popBody();
            }
         }

         if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
            this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
            return;
         }

         this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
         out.write("\r\n");
         // Closes the cbs-tab-body div opened at the top of the method.
         out.write("</div>");
      } catch (Throwable t) {
         // A SkipPageException falls through to the return without any error handling, and the
         // finally block still releases the page context.
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            // When the writer is buffered, output already sent on a committed response is flushed.
            // Otherwise the partial page is cleared so the error handling can write a response of
            // its own. Any IOException raised here is ignored.
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // The page context is null only if getPageContext itself failed. In that case the
            // error is wrapped in a ServletException and thrown to the container.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }

         return;
      } finally {
         // Runs on every path, including the early skip-page returns. It is given null when
         // getPageContext failed.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes source.win.checkboxId, resolved under the enclosing defaultValues tag passed in as the
    * parent. It returns true only when doEndTag gives 5 (SKIP_PAGE), and every other helper below
    * uses the same contract with _jspService.
    */
   private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // getOut returns the current writer, which is the pushed BodyContent when an enclosing tag
      // buffers its body, so the text lands in the same place as the caller's output.
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f0.setProperty("source.win.checkboxId");
      int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
      if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
         return false;
      }
   }

   /**
    * Writes source.win.divId into the script as the id that setVisible receives.
    */
   private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f1.setProperty("source.win.divId");
      int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
      if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
         return false;
      }
   }

   /**
    * Writes the message under key jsp.obs.policy.values.source.Win, which serves as the win
    * section header.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.values.source.Win");
      int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Writes source.win.divId a second time, here as the div's id, so that this value matches the
    * setVisible target written by _jspx_meth_nested_005fwrite_005f1.
    */
   private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f2.setProperty("source.win.divId");
      int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
      if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
         return false;
      }
   }

   /**
    * Compares source.win.enable with the string "false". When they match, it writes the hiding
    * style, and it writes nothing otherwise, for instance when the value is "true".
    */
   private boolean _jspx_meth_nested_005fequal_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fequal_005f0.setProperty("source.win.enable");
      _jspx_th_nested_005fequal_005f0.setValue("false");
      int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
      // The style text is written once, and again only if doAfterBody returns 2 (EVAL_BODY_AGAIN).
      // Output goes straight to out, because the body is never buffered here.
      if (_jspx_eval_nested_005fequal_005f0 != 0) {
         do {
            out.write("style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
         return false;
      }
   }

   /**
    * Writes source.filter.checkboxId into the filter script's selector, following the same
    * skip-page contract as the win helpers.
    */
   private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f3.setProperty("source.filter.checkboxId");
      int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
      if (_jspx_th_nested_005fwrite_005f3.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
         return false;
      }
   }

   /**
    * Writes source.filter.divId as the setVisible target in the filter script.
    */
   private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f4.setProperty("source.filter.divId");
      int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
      if (_jspx_th_nested_005fwrite_005f4.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
         return false;
      }
   }

   /**
    * Writes the message under key jsp.obs.policy.values.source.Filter as the filter section
    * header.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.values.source.Filter");
      int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Writes source.filter.divId as the filter div's id, the same property
    * _jspx_meth_nested_005fwrite_005f4 writes into the script.
    */
   private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f5.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f5.setProperty("source.filter.divId");
      int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
      if (_jspx_th_nested_005fwrite_005f5.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
         return false;
      }
   }

   /**
    * Writes style display:none into the filter div only when source.filter.enable equals "false".
    */
   private boolean _jspx_meth_nested_005fequal_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fequal_005f1.setProperty("source.filter.enable");
      _jspx_th_nested_005fequal_005f1.setValue("false");
      int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != 0) {
         do {
            out.write("style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
         return false;
      }
   }

   /**
    * Writes source.advanced.checkboxId into the advanced script's selector.
    */
   private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f6 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f6.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f6.setProperty("source.advanced.checkboxId");
      int _jspx_eval_nested_005fwrite_005f6 = _jspx_th_nested_005fwrite_005f6.doStartTag();
      if (_jspx_th_nested_005fwrite_005f6.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f6);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f6);
         return false;
      }
   }

   /**
    * Writes source.advanced.divId as the setVisible target in the advanced script.
    */
   private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f7 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f7.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f7.setProperty("source.advanced.divId");
      int _jspx_eval_nested_005fwrite_005f7 = _jspx_th_nested_005fwrite_005f7.doStartTag();
      if (_jspx_th_nested_005fwrite_005f7.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f7);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f7);
         return false;
      }
   }

   /**
    * Writes the message under key jsp.obs.policy.values.source.Advanced as the advanced section
    * header.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.values.source.Advanced");
      int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Writes source.advanced.divId as the advanced div's id, the same value
    * _jspx_meth_nested_005fwrite_005f7 passes to setVisible.
    */
   private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f8 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f8.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f8.setProperty("source.advanced.divId");
      int _jspx_eval_nested_005fwrite_005f8 = _jspx_th_nested_005fwrite_005f8.doStartTag();
      if (_jspx_th_nested_005fwrite_005f8.doEndTag() == 5) {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f8);
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f8);
         return false;
      }
   }

   /**
    * Writes style display:none into the advanced div only when source.advanced.enable equals
    * "false".
    */
   private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fequal_005f2.setProperty("source.advanced.enable");
      _jspx_th_nested_005fequal_005f2.setValue("false");
      int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
      if (_jspx_eval_nested_005fequal_005f2 != 0) {
         do {
            out.write("style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
         return false;
      }
   }

   static {
      // Runs once at class load and stores three page paths with the long values that
      // getDependants later returns.
      dependantModTimes.put("/obs-policy/backupUser/values/source/listWin.jsp", 1436524046624L);
      dependantModTimes.put("/obs-policy/backupUser/values/source/listAdvanced.jsp", 1436524046595L);
      dependantModTimes.put("/obs-policy/backupUser/values/source/listFilter.jsp", 1436524046610L);
      // Assigned here at class load so that the factory exists before _jspInit asks it for the
      // application context.
      jspFactory = JspFactory.getDefaultFactory();
   }
}
