/*
 * Renders an HTML fragment for a temporary-directory setting and its applied-modules policy,
 * reading form values from the attribute EditOthersBean. _jspService defines that bean, opens a
 * nested root on it and descends into its tempDir property, so a relative path like
 * appliedModules.file.show resolves as tempDir.appliedModules.file.show. Each _jspx_meth_ helper
 * runs one pooled tag handler and returns true only when the tag asks to skip the page; callers
 * pass that true upward, ending output. The emitted script (changeOS, setModule, validators) works
 * through element ids that the hidden, checkbox and text helpers write. _jspInit creates the pools
 * that _jspDestroy releases.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Page servlet built on Jasper's HttpJspBase: the container calls _jspInit once, _jspService for
 * each request and _jspDestroy on unload, so one instance and its pool fields serve every
 * concurrent request to this page. Implementing JspSourceDependent lets the container ask
 * getDependants which page paths feed into this one.
 */
public final class editTempDirTop_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * One JspFactory for the whole class. It builds and releases the PageContext of every request,
    * and _jspInit uses it to reach the application's expression factory.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Path-to-long map that getDependants hands out as it is; the initial capacity of 2 fits the
    * two entries the static block adds.
    */
   private static Map<String, Long> _jspx_dependants = new HashMap<>(2);
   /**
    * Pool for the single define tag in _jspx_meth_bean_define_0. A pooled handler keeps the
    * attribute values last set on it until the pool releases it, which is why every distinct set
    * of attributes has a pool of its own.
    */
   private TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id;
   /**
    * Pool for the nested root handler used once per request by _jspx_meth_nested_root_0.
    */
   private TagHandlerPool _jspx_tagPool_nested_root_name;
   /**
    * Pool for the handler that steps into the tempDir property in _jspx_meth_nested_property_0.
    */
   private TagHandlerPool _jspx_tagPool_nested_property_property;
   /**
    * Shared by all twenty-five message helpers, bean_message_0 through bean_message_24. Each one
    * sets only the key, so a recycled handler always has its key overwritten before it runs.
    */
   private TagHandlerPool _jspx_tagPool_bean_message_key;
   /**
    * Shared by nested_equal_0 through nested_equal_19. Every one of them sets both property and
    * value before running, so nothing from a previous use can leak into a comparison.
    */
   private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
   /**
    * Pool for the single write tag that prints the saved OS inside the ready handler of the first
    * script block.
    */
   private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
   /**
    * Shared by nested_notEqual_0 through nested_notEqual_17, each of which sets property and value
    * before running.
    */
   private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
   /**
    * Hidden-field handlers that set no styleId: hidden_0, hidden_1 and hidden_17. Keeping them
    * apart from the styleId pool below means a recycled handler never carries an id such as
    * fileShow into these calls, which would put a second element with that id on the page.
    */
   private TagHandlerPool _jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody;
   /**
    * Pool for the NestedTextTag that writes the appliedModulesName input.
    */
   private TagHandlerPool _jspx_tagPool_nested_text_styleId_property_size;
   /**
    * Pool for the editable platform select, the one that carries an onchange handler.
    */
   private TagHandlerPool _jspx_tagPool_nested_pri_select_property_optionsProperty_onchange;
   /**
    * Pool for the disabled platform select; kept apart so the disabled flag left on a recycled
    * handler never reaches the editable select.
    */
   private TagHandlerPool _jspx_tagPool_nested_pri_select_property_optionsProperty_disabled;
   /**
    * Hidden-field handlers that do set a styleId: hidden_2 through hidden_16, the fifteen inputs
    * named after a module id plus "Show" that setModule reads.
    */
   private TagHandlerPool _jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0;
   /**
    * Handlers for the fifteen enabled module checkboxes, the even-numbered checkbox_0 through
    * checkbox_28.
    */
   private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody;
   /**
    * Handlers for the fifteen disabled module checkboxes, the odd-numbered checkbox_1 through
    * checkbox_29. Each calls setDisabled(true) and pooled handlers keep that flag, so drawing an
    * enabled box from this pool would render it disabled.
    */
   private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value_nobody;
   /**
    * Pool for the three mode radios with ids prepend, append and override.
    */
   private TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value_nobody;
   /**
    * Pool for the TextTag from the nestedpriv package that writes the tempDirPath input and
    * receives a write-privilege name.
    */
   private TagHandlerPool _jspx_tagPool_nested_text_property_size_styleId_nobody;
   /**
    * Pool for the CheckboxTag from the nestedpriv package behind the remove checkbox.
    */
   private TagHandlerPool _jspx_tagPool_nested_checkbox_tabindex_styleId_property_value_readWritePriv_nobody;
   /**
    * EL expression factory taken in _jspInit from the JSP application context of this servlet's
    * ServletContext.
    */
   private ExpressionFactory _el_expressionfactory;
   /**
    * Instance manager obtained from the servlet config in _jspInit.
    */
   private InstanceManager _jsp_instancemanager;

   static {
      // Registers the two page paths this page depends on, each paired with a long value the
      // container compares; being static, the map is filled once per class load and shared by
      // every instance.
      _jspx_dependants.put("/obs-access/user/backupSet/others/tempDir.jsp", 1502887908779L);
      _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", 1504375732772L);
   }

   /**
    * Returns the static map itself rather than a copy, so anything that changed the returned map
    * would change what every instance reports.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Builds each tag pool from this servlet's config before any request is served. Every helper
    * dereferences one of these fields, so a pool field declared without an assignment here would
    * fail with a NullPointerException the first time its helper ran.
    */
   public void _jspInit() {
      this._jspx_tagPool_bean_define_type_scope_property_name_id = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_styleId_property_size = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_pri_select_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_pri_select_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0 = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_radio_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_property_size_styleId_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_checkbox_tabindex_styleId_property_value_readWritePriv_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // The expression factory comes from the application-wide JSP context, so all pages of the
      // application share it.
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases the handlers held by each of the seventeen pools; every pool created in _jspInit has
    * its release call here, and a new pool needs one too.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_bean_define_type_scope_property_name_id.release();
      this._jspx_tagPool_nested_root_name.release();
      this._jspx_tagPool_nested_property_property.release();
      this._jspx_tagPool_bean_message_key.release();
      this._jspx_tagPool_nested_equal_value_property.release();
      this._jspx_tagPool_nested_write_property_nobody.release();
      this._jspx_tagPool_nested_notEqual_value_property.release();
      this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.release();
      this._jspx_tagPool_nested_text_styleId_property_size.release();
      this._jspx_tagPool_nested_pri_select_property_optionsProperty_onchange.release();
      this._jspx_tagPool_nested_pri_select_property_optionsProperty_disabled.release();
      this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.release();
      this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.release();
      this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.release();
      this._jspx_tagPool_nested_radio_styleId_property_value_nobody.release();
      this._jspx_tagPool_nested_text_property_size_styleId_nobody.release();
      this._jspx_tagPool_nested_checkbox_tabindex_styleId_property_value_readWritePriv_nobody.release();
   }

   /**
    * Serves one request: writes the leading markup, runs the define helper and then the
    * nested-root helper, and closes the two wrapper divs. A true from either helper ends the
    * response at that point, and any Throwable other than SkipPageException goes to the page's
    * error handling before the page context is released.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext _jspx_page_context = null;
      JspWriter _jspx_out = null;

      try {
         // Content type and UTF-8 charset are set before the page context and its writer exist,
         // because a charset set after the response writer has been obtained no longer takes
         // effect.
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL (null), a session is required (true), an 8192-byte buffer,
         // and auto-flush on. With auto-flush, output beyond 8192 bytes is sent out and commits
         // the response, which decides below whether a failure can still clear what was written.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         ServletContext application = pageContext.getServletContext();
         ServletConfig config = pageContext.getServletConfig();
         HttpSession session = pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         // The page opens with blank lines, which reach the client ahead of the first div.
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // The define tag runs before anything reads the bean; a true here means its end returned
         // SKIP_PAGE, and the method returns without writing anything more.
         if (this._jspx_meth_bean_define_0(pageContext)) {
            return;
         }

         // Character codes 13 and 10 are CR and LF, written twice to form a blank line.
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // Opens the two wrapper divs that the three writes after the nested root close. When a
         // helper returns true, the method returns before those closing writes, so the divs stay
         // open in the output.
         out.write("<div class=\"cbs-tab-body\">\r\n");
         out.write("<div class=\"cbs-main_container\">\r\n");
         // Renders the whole editor under the EditOthersBean root; true passes up a SKIP_PAGE
         // request from any tag nested beneath it.
         if (this._jspx_meth_nested_root_0(pageContext)) {
            return;
         }

         out.write("\r\n");
         out.write("</div>\r\n");
         out.write("</div>");
      } catch (Throwable t) {
         // SkipPageException is the standard signal that a tag or forward ended the page on
         // purpose, so it is dropped without error handling.
         if (!(t instanceof SkipPageException)) {
            // Only a writer that exists and has a buffer can hold partial output that needs
            // dealing with.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
               try {
                  // A committed response has already sent its start, so the rest of the buffer is
                  // flushed; otherwise the buffer is cleared so an error page begins with an empty
                  // body. An IOException from either call is ignored so the first Throwable is
                  // still handled.
                  if (response.isCommitted()) {
                     _jspx_out.flush();
                  } else {
                     _jspx_out.clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // Hands the Throwable to the page context's error handling; if the failure came before
            // a page context existed, it is wrapped in a ServletException instead.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, including the early returns after a helper's true, so each
         // request's page context always goes back to the factory.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Runs a Struts define tag that looks up the bean named EditOthersBean and exposes it again
    * under the id EditTabsBean, declared with the EditOthersBean class. Returns true only when the
    * tag's end reports SKIP_PAGE, which makes _jspService stop at once.
    */
   private boolean _jspx_meth_bean_define_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      // The pool hands out a free handler or makes a new one; both outcomes below give it back
      // through reuse.
      DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_type_scope_property_name_id.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent((Tag)null);
      // The id is the attribute name the define tag stores under; the name set next is the
      // attribute it reads from.
      _jspx_th_bean_define_0.setId("EditTabsBean");
      _jspx_th_bean_define_0.setName("EditOthersBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // Tag.SKIP_PAGE is 5; any other end result, normally EVAL_PAGE (6), lets the page go on.
      if (_jspx_th_bean_define_0.doEndTag() == 5) {
         this._jspx_tagPool_bean_define_type_scope_property_name_id.reuse(_jspx_th_bean_define_0);
         return true;
      } else {
         this._jspx_tagPool_bean_define_type_scope_property_name_id.reuse(_jspx_th_bean_define_0);
         // Reads back the attribute the tag has just stored, cast to EditOthersBean; an attribute
         // of some other class would throw ClassCastException here, which _jspService passes to
         // error handling.
         EditOthersBean EditTabsBean = (EditOthersBean)pageContext.findAttribute("EditTabsBean");
         return false;
      }
   }

   /**
    * Opens a Struts nested root on the attribute EditOthersBean, which becomes the base object for
    * every nested tag beneath it. Returns true when its child asks to skip the page or when the
    * root's own end reports SKIP_PAGE.
    */
   private boolean _jspx_meth_nested_root_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent((Tag)null);
      _jspx_th_nested_root_0.setName("EditOthersBean");
      // Start results follow the tag API: 0 is SKIP_BODY, 1 is EVAL_BODY_INCLUDE, 2 is
      // EVAL_BODY_BUFFERED.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != 0) {
         // Only the buffered case swaps writers: pushBody makes a BodyContent current, and the
         // child helpers, which fetch the writer from the page context themselves, then write into
         // that buffer until popBody restores the outer writer.
         if (_jspx_eval_nested_root_0 != 1) {
            out = _jspx_page_context.pushBody();
            _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
            _jspx_th_nested_root_0.doInitBody();
         }

         // The body runs once and repeats only while doAfterBody returns EVAL_BODY_AGAIN (2).
         do {
            out.write(13);
            out.write(10);
            out.write(9);
            // The tempDir step is the root's only child; its true leaves at once, skipping the
            // popBody and doEndTag below.
            if (this._jspx_meth_nested_property_0(_jspx_th_nested_root_0, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
         } while (_jspx_th_nested_root_0.doAfterBody() == 2);

         // Restores the outer writer after a buffered body; when the body was included directly
         // nothing was pushed, so nothing is popped.
         if (_jspx_eval_nested_root_0 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      // End result 5 is SKIP_PAGE; the handler returns to its pool on both branches.
      if (_jspx_th_nested_root_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
         return true;
      } else {
         this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
         return false;
      }
   }

   /**
    * Steps into the tempDir property of the root bean and writes the whole editor inside it:
    * title, first script block, hidden id and type, name field, platform block, module table, mode
    * block, temporary-directory script, path field, remove option and a hidden showRemoveTemp.
    * Each relative property below resolves under tempDir, so appliedModules.type reads
    * tempDir.appliedModules.type on EditOthersBean. Returns true as soon as any child reports
    * SKIP_PAGE.
    */
   private boolean _jspx_meth_nested_property_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
      _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_property_0.setParent((Tag)_jspx_th_nested_root_0);
      // This is the segment that prefixes every nested path written by the helpers this method
      // calls.
      _jspx_th_nested_property_0.setProperty("tempDir");
      int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
      if (_jspx_eval_nested_property_0 != 0) {
         // Same buffered-body handling as the root: with result 2, all child output goes into a
         // BodyContent until popBody after the loop.
         if (_jspx_eval_nested_property_0 != 1) {
            out = _jspx_page_context.pushBody();
            _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
            _jspx_th_nested_property_0.doInitBody();
         }

         do {
            // Page title inside an h2, its text from the key written by bean_message_0.
            out.write("\r\n\t<h2>");
            if (this._jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("</h2>\r\n\t");
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Opens the first script block. Code in the $(document).ready handler runs once the
            // DOM is complete, so the calls the next two helpers write there can reach checkboxes
            // and radios that appear further down in this output.
            out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
            // For the DEFAULT type, writes a changeOS call with the saved OS into the ready
            // handler, so the module boxes start out matching that OS on load instead of only
            // after the select changes.
            if (this._jspx_meth_nested_equal_0(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t");
            // When modeBean.enable does not read "true", writes statements that disable the three
            // mode radios on load.
            if (this._jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t});\r\n");
            out.write("\t\r\n");
            // changeOS(value) is the editable select's onchange handler. It compares value with
            // the three OS names printed below at render time using exact ==, so the select's
            // option values must be those very strings; a value matching none of them changes no
            // box.
            out.write("\tfunction changeOS(value) {\r\n");
            out.write("\t\tif (value == \"");
            // The first branch allows all fifteen module ids; each setModule call still defers to
            // that id's hidden Show input.
            out.print(OS.WINDOWS.getName());
            out.write("\") {\r\n");
            out.write("\t\t\tsetModule(\"file\", true);\r\n");
            out.write("\t\t\tsetModule(\"domino\", true);\r\n");
            out.write("\t\t\tsetModule(\"notes\", true);\r\n");
            out.write("\t\t\tsetModule(\"msExServer\", true);\r\n");
            out.write("\t\t\tsetModule(\"msExMail\", true);\r\n");
            out.write("\t\t\tsetModule(\"mssql\", true);\r\n");
            out.write("\t\t\tsetModule(\"msHyperV\", true);\r\n");
            out.write("\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\t");
            out.write("setModule(\"mysql\", true);\r\n");
            out.write("\t\t\tsetModule(\"oracle\", true);\r\n");
            out.write("\t\t\tsetModule(\"shadowProtect\", true);\r\n");
            out.write("\t\t\tsetModule(\"msSysStateBkp\", true);\r\n");
            out.write("\t\t\tsetModule(\"vmware\", true);\r\n");
            out.write("\t\t\t");
            out.write("\r\n");
            out.write("\t\t\tsetModule(\"cloudFile\", true);\r\n");
            out.write("\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n");
            out.write("\t\t} else if (value == \"");
            // The second branch allows seven ids, among them file and cloudFile, and blocks the
            // other eight; a blocked box is disabled and unticked even if the user had ticked it.
            out.print(OS.MAC.getName());
            out.write("\") {\r\n");
            out.write("\t\t\tsetModule(\"file\", true);\r\n");
            out.write("\t\t\tsetModule(\"domino\", true);\r\n");
            out.write("\t\t\tsetModule(\"notes\", false);\r\n");
            out.write("\t\t\tsetModule(\"msExServer\", false);\r\n");
            out.write("\t\t\tsetModule(\"msExMail\", false);\r\n");
            out.write("\t\t\tsetModule(\"mssql\", false);\r\n");
            out.write("\t\t\tsetModule(\"msHyperV\", false);\r\n");
            out.write("\t\t\tsetModule(\"msSysBkp\", false);\r\n");
            out.write("\t\t\tsetModule(\"mysql\", true);\r\n");
            out.write("\t\t\tsetModule(\"oracle\", true);\r\n");
            out.write("\t\t\tsetModule(\"shadowProtect\", false);\r\n");
            out.write("\t\t\tsetModule(\"msSysStateBkp\", false);\r\n");
            out.write("\t\t\tsetModule(\"vmware\", true);\r\n");
            out.write("\t\t\tsetModule(\"cloudFile\", true);\r\n");
            out.write("\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n");
            out.write("\t\t} else if (value == \"");
            // The third branch equals the second except that one more id, the second one in its
            // list, is blocked, leaving six allowed and nine blocked. Moving from the second OS to
            // the third clears that box's tick; moving back re-enables it unticked, provided its
            // Show input reads "true".
            out.print(OS.LINUX.getName());
            out.write("\") {\r\n");
            out.write("\t\t\tsetModule(\"file\", true);\r\n");
            out.write("\t\t\tsetModule(\"domino\", false);\r\n");
            out.write("\t\t\tsetModule(\"notes\", false);\r\n");
            out.write("\t\t\tsetModule(\"msExServer\", false);\r\n");
            out.write("\t\t\tsetModule(\"msExMail\", false);\r\n");
            out.write("\t\t\tsetModule(\"mssql\", false);\r\n");
            out.write("\t\t\tsetModule(\"msHyperV\", false);\r\n");
            out.write("\t\t\tsetModule(\"msSysBkp\", false);\r\n");
            out.write("\t\t\tsetModule(\"mysql\", true);\r\n");
            out.write("\t\t\tsetModule(\"oracle\", true);\r\n");
            out.write("\t\t\tsetModule(\"shadowProtect\", false);\r\n");
            out.write("\t\t\tsetModule(\"msSysStateBkp\", false);\r\n");
            out.write("\t\t\tsetModule(\"vmware\", true);\r\n");
            out.write("\t\t\tsetModule(\"cloudFile\", true);\r\n");
            out.write("\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n");
            out.write("\t\t}\r\n");
            out.write("\t}\r\n");
            out.write("\t\r\n");
            // setModule(id, enable) enables #id only when enable is true and the hidden #idShow
            // input has the value "true"; any other case disables and unticks it. Example:
            // setModule("file", true) while #fileShow holds "false" still disables #file, so Show
            // can only narrow what changeOS allows, never widen it.
            out.write("\tfunction setModule(id, enable) {\r\n");
            // A missing Show input gives val() undefined, which is not "true", so a module whose
            // hidden field were removed could never be re-enabled by changeOS.
            out.write("\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n");
            out.write("\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n");
            out.write("\t\t} else {\r\n");
            // Disabling and unticking together keeps a blocked module from staying ticked while
            // greyed out; browsers do not submit disabled inputs in any case.
            out.write("\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n");
            out.write("\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n");
            out.write("\t\t}\r\n");
            out.write("\t}\r\n");
            out.write("\t\r\n");
            // validateName returns false when the appliedModulesName field fails the page-level
            // validateFieldByID check with the EMPTY_NAME message, and true otherwise.
            out.write("\tfunction validateName()  {\r\n");
            out.write("\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n");
            out.write("\t\t\treturn false;\r\n");
            out.write("\t\t}\r\n");
            out.write("\t\treturn true;\r\n");
            out.write("\t}\r\n");
            out.write("\t\r\n");
            out.write("\t");
            out.write("\r\n");
            // validateAppliedModules counts checked inputs in the first table of the document; at
            // zero it shows the NO_APPLIED_MODULE alert and returns false, otherwise it returns
            // true.
            out.write("\tfunction validateAppliedModules(){\r\n");
            out.write("\t\tvar iAppliedModules = 0;\r\n");
            out.write("\t\t// first table is the applied module table\r\n");
            // The count depends on the module table being the first table element in the whole
            // document; a table placed earlier on the page would make it count the wrong inputs.
            // Checked inputs count even when disabled.
            out.write("\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n");
            out.write("\t\t\tiAppliedModules = iAppliedModules + 1;\r\n");
            out.write("\t\t});\r\n");
            out.write("\t\tif (iAppliedModules == 0) {\r\n");
            out.write("\t\t\talert(NO_APPLIED_MODULE);\r\n");
            out.write("\t\t\treturn false;\r\n");
            out.write("\t\t}\r\n");
            out.write("\t\treturn true;\r\n");
            out.write("\t}\r\n");
            out.write("\t");
            out.write("\r\n");
            out.write("\t//-->\r\n");
            out.write("</script>\r\n");
            out.write("\t\r\n");
            // Writes appliedModules.id as a hidden input, so the submitted form carries it back
            // unchanged.
            if (this._jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
            // Writes appliedModules.type as a hidden input; the same value decides below whether
            // the platform block and the mode block are rendered.
            if (this._jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\r\n");
            // Label for the name field that follows the line break.
            if (this._jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n");
            // Name input with element id appliedModulesName, the field validateName checks.
            if (this._jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
            // Platform block, rendered only when the type equals the DEFAULT name.
            if (this._jspx_meth_nested_equal_1(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("<div class=\"cbs-break\"></div>\r\n");
            // Heading written above the module table.
            if (this._jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n");
            // The module table: five rows of three cells, fifteen modules. Each cell writes a
            // hidden input named after the module id plus "Show", then either an enabled or a
            // disabled checkbox with that id, then a label. changeOS and setModule find each pair
            // by id, so an id changed in a helper must also change in the other helper and in the
            // script.
            out.write("<table width=\"100%\">\t\r\n");
            out.write("\t<tr>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t\t");
            // File cell: the hidden fileShow input first, then the enabled or the disabled file
            // box.
            if (this._jspx_meth_nested_hidden_2(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            // Exactly one of this helper and the next writes a box, because both test
            // appliedModules.file.show against "true", one for equality and one for inequality.
            if (this._jspx_meth_nested_equal_3(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\t\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_notEqual_3(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t");
            // Label text for the file cell, written before the cell's div closes.
            if (this._jspx_meth_bean_message_4(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t\t");
            // Second cell of the first row, same hidden, box, label order.
            if (this._jspx_meth_nested_hidden_3(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_equal_4(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_notEqual_4(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_5(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t</div>\t\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t\t");
            // Third cell of the first row; from this cell on, the label text is written after the
            // cell's div has closed.
            if (this._jspx_meth_nested_hidden_4(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_equal_5(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_notEqual_5(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t\t</div>\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_bean_message_6(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\t\t\r\n");
            out.write("\t</tr>\r\n");
            // Second row: three more cells in the same pattern.
            out.write("\t<tr>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_hidden_5(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_equal_6(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_notEqual_6(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_7(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\t\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t\r\n");
            out.write("\t\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_hidden_6(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_equal_7(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_notEqual_7(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t\t</div>\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_bean_message_8(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_7(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_8(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_8(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_9(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t</tr>\r\n");
            // Third row of module cells.
            out.write("\t<tr>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_8(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_9(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_9(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_bean_message_10(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_9(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_10(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_10(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_11(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\t\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_10(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_11(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_11(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_12(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t</tr>\r\n");
            // Fourth row of module cells.
            out.write("\t<tr>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_11(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_12(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_12(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\t\t\t\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_12(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_13(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_13(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\t\r\n");
            out.write("\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_14(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_13(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_14(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_14(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_15(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t</td>\t\t\r\n");
            out.write("\t</tr>\r\n");
            // Fifth and last row, ending with the cell whose label key has a different prefix from
            // the other fourteen.
            out.write("\t<tr>\r\n");
            out.write("\t\t<td>\t\t\t\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_14(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_15(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_15(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\t\r\n");
            out.write("\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_16(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\t\t\t\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t\t<td>\t\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_15(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_16(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_16(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_17(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            out.write("\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t\t<td>\r\n");
            out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_hidden_16(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_equal_17(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_nested_notEqual_17(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n");
            out.write("\t\t\t</div>\r\n");
            out.write("\t\t\t");
            if (this._jspx_meth_bean_message_18(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\r\n");
            out.write("\t\t</td>\r\n");
            out.write("\t</tr>\r\n");
            // End of the module table; validateAppliedModules counts checked inputs only within
            // it, provided it is the first table in the document.
            out.write("</table>\r\n");
            // Mode block with three radios, rendered only for the PREEMPTED type. A type equal to
            // neither DEFAULT nor PREEMPTED gets neither the platform block nor the mode block,
            // only name, modules and temporary directory.
            if (this._jspx_meth_nested_equal_18(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t<div class=\"cbs-break\"></div>\r\n");
            out.write("\t");
            out.write(" \r\n \r\n\r\n\r\n\r\n \r\n ");
            out.write("\r\n\r\n");
            // Second script block, defining validateTempDir for the path field written below.
            out.write("<script language=\"JavaScript\" >\t\r\n");
            out.write("<!--\r\n");
            // validateTempDir returns false when the tempDirPath field fails validateFieldByID
            // with the EMPTY_TEMPORARY_DIRECTORY message, true otherwise.
            out.write("function validateTempDir()  {\r\n");
            out.write("\tif (!validateFieldByID(\"tempDirPath\", EMPTY_TEMPORARY_DIRECTORY)) {\r\n");
            out.write("\t\treturn false;\r\n");
            out.write("\t}\r\n");
            out.write("\treturn true;\r\n");
            out.write("}\r\n");
            out.write("//-->\r\n");
            out.write("</script>\r\n");
            out.write("\r\n");
            // Description text for the temporary directory, written ahead of the path field.
            if (this._jspx_meth_bean_message_23(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n");
            // Path input with element id tempDirPath, bound to tempDir.path.
            if (this._jspx_meth_nested_text_1(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
            // Remove option, written only when showRemoveTemp reads "true".
            if (this._jspx_meth_nested_equal_19(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Posts showRemoveTemp back as a hidden field, so the flag that decided whether the
            // remove option appeared travels with the submit.
            if (this._jspx_meth_nested_hidden_17(_jspx_th_nested_property_0, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
            out.write(9);
         } while (_jspx_th_nested_property_0.doAfterBody() == 2);

         // Restores the outer writer after a buffered body, as in the root.
         if (_jspx_eval_nested_property_0 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      // End result 5 is SKIP_PAGE; the handler goes back to its pool either way.
      if (_jspx_th_nested_property_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
         return true;
      } else {
         this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
         return false;
      }
   }

   /**
    * Writes the page title from the temporary-directory heading key. A Struts message tag throws a
    * JspException when its key has no message, and that exception reaches the catch block in
    * _jspService.
    */
   private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.TempDir");
      int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
         return false;
      }
   }

   /**
    * Inside the ready handler, writes changeOS("<saved os>") when appliedModules.type equals the
    * DEFAULT value's name. Example: DEFAULT type with a saved OS matching the second branch
    * disables and unticks eight boxes as soon as the page loads.
    */
   private boolean _jspx_meth_nested_equal_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_0.setProperty("appliedModules.type");
      // The compared value is the name of AbstractValueSettings.ValueType.DEFAULT, so the type
      // property must hold exactly that string.
      _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // 0 is SKIP_BODY; a non-zero result includes the body directly, and this conditional writes
      // it once.
      if (_jspx_eval_nested_equal_0 != 0) {
         do {
            out.write("\r\n\t\tchangeOS(\"");
            // The saved OS is printed between the quotes of the changeOS call.
            if (this._jspx_meth_nested_write_0(_jspx_th_nested_equal_0, _jspx_page_context)) {
               return true;
            }

            out.write("\");\r\n");
            out.write("\t\t");
         } while (_jspx_th_nested_equal_0.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
         return false;
      }
   }

   /**
    * Prints appliedModules.osBean.os under tempDir. A Struts write tag escapes HTML characters by
    * default, and a null property prints nothing, giving changeOS(""), which matches no branch and
    * leaves every box as the server rendered it.
    */
   private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
      _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_equal_0);
      _jspx_th_nested_write_0.setProperty("appliedModules.osBean.os");
      int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
      if (_jspx_th_nested_write_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
         return true;
      } else {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
         return false;
      }
   }

   /**
    * When modeBean.enable does not read "true", writes three statements that disable the prepend,
    * append and override radios on load. Those radios exist only for the PREEMPTED type; for other
    * types the selectors match nothing and jQuery does nothing.
    */
   private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_0.setProperty("appliedModules.modeBean.enable");
      // Struts logic tags compare the property's string form, so a Boolean true property matches
      // "true" here.
      _jspx_th_nested_notEqual_0.setValue("true");
      int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
      if (_jspx_eval_nested_notEqual_0 != 0) {
         do {
            out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n");
            out.write("\t\t$(\"#append\").attr('disabled', true);\r\n");
            out.write("\t\t$(\"#override\").attr('disabled', true);\r\n");
            out.write("\t\t");
         } while (_jspx_th_nested_notEqual_0.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
         return false;
      }
   }

   /**
    * Hidden input for appliedModules.id without an element id; its handler comes from the pool
    * kept for hidden fields with no styleId.
    */
   private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_0.setProperty("appliedModules.id");
      int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
      if (_jspx_th_nested_hidden_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
         return false;
      }
   }

   /**
    * Hidden input for appliedModules.type, carrying back the type that chose the platform or mode
    * block; it shares the no-styleId pool with the id field.
    */
   private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_1.setProperty("appliedModules.type");
      int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
      if (_jspx_th_nested_hidden_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.reuse(_jspx_th_nested_hidden_1);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.reuse(_jspx_th_nested_hidden_1);
         return false;
      }
   }

   /**
    * Label for the name input, from the policy name key.
    */
   private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
      int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
         return false;
      }
   }

   /**
    * Text input of size 50 bound to appliedModules.name, with element id appliedModulesName so
    * validateName can find it.
    */
   private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_property_size.get(NestedTextTag.class);
      _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_text_0.setProperty("appliedModules.name");
      _jspx_th_nested_text_0.setSize("50");
      _jspx_th_nested_text_0.setStyleId("appliedModulesName");
      int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
      if (_jspx_th_nested_text_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_property_size.reuse(_jspx_th_nested_text_0);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_property_size.reuse(_jspx_th_nested_text_0);
         return false;
      }
   }

   /**
    * For the DEFAULT type, writes the platform block: a div that notEqual_1 may hide, a platform
    * label, then either the editable or the disabled select. The div is hidden rather than left
    * out, so the select stays in the DOM in both cases.
    */
   private boolean _jspx_meth_nested_equal_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_1.setProperty("appliedModules.type");
      _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
      int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
      if (_jspx_eval_nested_equal_1 != 0) {
         do {
            out.write("\r\n<div");
            // The style attribute lands inside the opening div tag, before the ">" written next.
            if (this._jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context)) {
               return true;
            }

            out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
            if (this._jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n");
            // nested_equal_2 and nested_notEqual_2 both test osBean.enable against "true", so
            // exactly one select is written.
            if (this._jspx_meth_nested_equal_2(_jspx_th_nested_equal_1, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
            if (this._jspx_meth_nested_notEqual_2(_jspx_th_nested_equal_1, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n</div>\r\n");
         } while (_jspx_th_nested_equal_1.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
         return false;
      }
   }

   /**
    * Adds style="display:none" to the platform div when osBean.show does not read "true"; the
    * select inside is still written and still posts its value unless it is the disabled one.
    */
   private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_1.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_nested_notEqual_1.setProperty("appliedModules.osBean.show");
      _jspx_th_nested_notEqual_1.setValue("true");
      int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
      if (_jspx_eval_nested_notEqual_1 != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while (_jspx_th_nested_notEqual_1.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
         return false;
      }
   }

   /**
    * Label for the platform select.
    */
   private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
      int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
         return false;
      }
   }

   /**
    * When osBean.enable reads "true", wraps the editable select in a cbs-dropdown div.
    */
   private boolean _jspx_meth_nested_equal_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_nested_equal_2.setProperty("appliedModules.osBean.enable");
      _jspx_th_nested_equal_2.setValue("true");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != 0) {
         do {
            out.write("\r\n<div class=\"cbs-dropdown\">");
            if (this._jspx_meth_nested_pri_select_0(_jspx_th_nested_equal_2, _jspx_page_context)) {
               return true;
            }

            out.write("</div>\r\n");
         } while (_jspx_th_nested_equal_2.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
         return false;
      }
   }

   /**
    * Editable platform select whose options come from appliedModules.osBean.optionList and whose
    * current value is appliedModules.osBean.os; its onchange calls changeOS with the chosen option
    * value, which must equal one of the OS names the script tests.
    */
   private boolean _jspx_meth_nested_pri_select_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_pri_select_0 = (SelectTag)this._jspx_tagPool_nested_pri_select_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_pri_select_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_pri_select_0.setParent((Tag)_jspx_th_nested_equal_2);
      _jspx_th_nested_pri_select_0.setOptionsProperty("appliedModules.osBean.optionList");
      _jspx_th_nested_pri_select_0.setProperty("appliedModules.osBean.os");
      _jspx_th_nested_pri_select_0.setOnchange("changeOS(this.value)");
      int _jspx_eval_nested_pri_select_0 = _jspx_th_nested_pri_select_0.doStartTag();
      if (_jspx_th_nested_pri_select_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_pri_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_pri_select_0);
         return true;
      } else {
         this._jspx_tagPool_nested_pri_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_pri_select_0);
         return false;
      }
   }

   /**
    * When osBean.enable does not read "true", writes the disabled select inside the same kind of
    * wrapper.
    */
   private boolean _jspx_meth_nested_notEqual_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_2.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_nested_notEqual_2.setProperty("appliedModules.osBean.enable");
      _jspx_th_nested_notEqual_2.setValue("true");
      int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
      if (_jspx_eval_nested_notEqual_2 != 0) {
         do {
            out.write("\r\n<div class=\"cbs-dropdown\">");
            if (this._jspx_meth_nested_pri_select_1(_jspx_th_nested_notEqual_2, _jspx_page_context)) {
               return true;
            }

            out.write("</div>\r\n");
         } while (_jspx_th_nested_notEqual_2.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
         return false;
      }
   }

   /**
    * Same select, disabled and without onchange, so the OS cannot be changed and changeOS runs
    * only from the ready handler. A disabled select is not submitted by the browser.
    */
   private boolean _jspx_meth_nested_pri_select_1(JspTag _jspx_th_nested_notEqual_2, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_pri_select_1 = (SelectTag)this._jspx_tagPool_nested_pri_select_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_pri_select_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_pri_select_1.setParent((Tag)_jspx_th_nested_notEqual_2);
      _jspx_th_nested_pri_select_1.setOptionsProperty("appliedModules.osBean.optionList");
      _jspx_th_nested_pri_select_1.setProperty("appliedModules.osBean.os");
      _jspx_th_nested_pri_select_1.setDisabled(true);
      int _jspx_eval_nested_pri_select_1 = _jspx_th_nested_pri_select_1.doStartTag();
      if (_jspx_th_nested_pri_select_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_pri_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_pri_select_1);
         return true;
      } else {
         this._jspx_tagPool_nested_pri_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_pri_select_1);
         return false;
      }
   }

   /**
    * Heading text above the module table.
    */
   private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModules");
      int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
         return false;
      }
   }

   /**
    * Writes appliedModules.file.show as a hidden input with id fileShow; setModule("file", …)
    * reads its value, so without it every changeOS call would disable the file box.
    */
   private boolean _jspx_meth_nested_hidden_2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_2 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_2.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_2.setProperty("appliedModules.file.show");
      // setModule builds this id by appending "Show" to the box id, so the two must stay in step.
      _jspx_th_nested_hidden_2.setStyleId("fileShow");
      int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
      if (_jspx_th_nested_hidden_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_2);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_2);
         return false;
      }
   }

   /**
    * Writes the live file box when appliedModules.file.show reads "true"; nested_notEqual_3 makes
    * the opposite test, so only one element with id file ever exists.
    */
   private boolean _jspx_meth_nested_equal_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_3.setProperty("appliedModules.file.show");
      _jspx_th_nested_equal_3.setValue("true");
      int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
      if (_jspx_eval_nested_equal_3 != 0) {
         do {
            out.write(" \r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_3, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_equal_3.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
         return false;
      }
   }

   /**
    * Enabled file box bound to appliedModules.file.enable. It is ticked when that property reads
    * true, and when ticked the form posts "true"; when unticked it posts nothing. The file id is
    * allowed in all three changeOS branches.
    */
   private boolean _jspx_meth_nested_checkbox_0(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_0.setParent((Tag)_jspx_th_nested_equal_3);
      _jspx_th_nested_checkbox_0.setProperty("appliedModules.file.enable");
      _jspx_th_nested_checkbox_0.setValue("true");
      // This id is the one changeOS passes to setModule as "file".
      _jspx_th_nested_checkbox_0.setStyleId("file");
      int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
      if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_0);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_0);
         return false;
      }
   }

   /**
    * Writes the disabled file box when the show flag is anything but "true", including null, which
    * Struts logic tags compare as an empty string.
    */
   private boolean _jspx_meth_nested_notEqual_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_3.setProperty("appliedModules.file.show");
      _jspx_th_nested_notEqual_3.setValue("true");
      int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
      if (_jspx_eval_nested_notEqual_3 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_1(_jspx_th_nested_notEqual_3, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_notEqual_3.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
         return false;
      }
   }

   /**
    * Disabled file box with the same property and id, drawn from the pool for disabled boxes; a
    * browser does not submit it, so appliedModules.file.enable gets no value from this box.
    */
   private boolean _jspx_meth_nested_checkbox_1(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_1.setParent((Tag)_jspx_th_nested_notEqual_3);
      _jspx_th_nested_checkbox_1.setProperty("appliedModules.file.enable");
      _jspx_th_nested_checkbox_1.setValue("true");
      // Set on every use, and the handler only ever returns to the disabled-box pool, so the flag
      // never reaches an enabled box.
      _jspx_th_nested_checkbox_1.setDisabled(true);
      _jspx_th_nested_checkbox_1.setStyleId("file");
      int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
      if (_jspx_th_nested_checkbox_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_1);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_1);
         return false;
      }
   }

   /**
    * Label for the file cell, written inside the cell's div.
    */
   private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
      int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
         return false;
      }
   }

   /**
    * Hidden Show input for the second cell of row one; setModule reads it before enabling this
    * cell's box.
    */
   private boolean _jspx_meth_nested_hidden_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_3 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_3.setProperty("appliedModules.msExServer.show");
      _jspx_th_nested_hidden_3.setStyleId("msExServerShow");
      int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
      if (_jspx_th_nested_hidden_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_3);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_3);
         return false;
      }
   }

   /**
    * Live box for the second cell when its show flag reads "true"; the next helper covers every
    * other value.
    */
   private boolean _jspx_meth_nested_equal_4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_4.setProperty("appliedModules.msExServer.show");
      _jspx_th_nested_equal_4.setValue("true");
      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
      if (_jspx_eval_nested_equal_4 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_2(_jspx_th_nested_equal_4, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_equal_4.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
         return false;
      }
   }

   /**
    * Enabled box for the second cell. changeOS allows its id only in the first branch, so choosing
    * either other OS disables and unticks it.
    */
   private boolean _jspx_meth_nested_checkbox_2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_2.setParent((Tag)_jspx_th_nested_equal_4);
      _jspx_th_nested_checkbox_2.setProperty("appliedModules.msExServer.enable");
      _jspx_th_nested_checkbox_2.setValue("true");
      _jspx_th_nested_checkbox_2.setStyleId("msExServer");
      int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
      if (_jspx_th_nested_checkbox_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_2);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_2);
         return false;
      }
   }

   /**
    * Disabled alternative for the second cell, used when its show flag is not "true".
    */
   private boolean _jspx_meth_nested_notEqual_4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_4.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_4.setProperty("appliedModules.msExServer.show");
      _jspx_th_nested_notEqual_4.setValue("true");
      int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
      if (_jspx_eval_nested_notEqual_4 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_3(_jspx_th_nested_notEqual_4, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_notEqual_4.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
         return false;
      }
   }

   /**
    * Disabled second-cell box; since its Show value is not "true", setModule can never enable it.
    */
   private boolean _jspx_meth_nested_checkbox_3(JspTag _jspx_th_nested_notEqual_4, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_3.setParent((Tag)_jspx_th_nested_notEqual_4);
      _jspx_th_nested_checkbox_3.setProperty("appliedModules.msExServer.enable");
      _jspx_th_nested_checkbox_3.setValue("true");
      _jspx_th_nested_checkbox_3.setDisabled(true);
      _jspx_th_nested_checkbox_3.setStyleId("msExServer");
      int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
      if (_jspx_th_nested_checkbox_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_3);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_3);
         return false;
      }
   }

   /**
    * Label for the second cell, still written inside the cell's div like the file label.
    */
   private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_5.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
      int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
         return false;
      }
   }

   /**
    * Hidden Show input for the third cell of row one, id equal to the box id plus "Show".
    */
   private boolean _jspx_meth_nested_hidden_4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_4 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_4.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_4.setProperty("appliedModules.mssql.show");
      _jspx_th_nested_hidden_4.setStyleId("mssqlShow");
      int _jspx_eval_nested_hidden_4 = _jspx_th_nested_hidden_4.doStartTag();
      if (_jspx_th_nested_hidden_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_4);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_4);
         return false;
      }
   }

   /**
    * Live box for the third cell when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_5.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_5.setProperty("appliedModules.mssql.show");
      _jspx_th_nested_equal_5.setValue("true");
      int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
      if (_jspx_eval_nested_equal_5 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_4(_jspx_th_nested_equal_5, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_equal_5.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
         return false;
      }
   }

   /**
    * Enabled third-cell box, allowed only in the first changeOS branch, the same as its neighbour.
    */
   private boolean _jspx_meth_nested_checkbox_4(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_4 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_4.setParent((Tag)_jspx_th_nested_equal_5);
      _jspx_th_nested_checkbox_4.setProperty("appliedModules.mssql.enable");
      _jspx_th_nested_checkbox_4.setValue("true");
      _jspx_th_nested_checkbox_4.setStyleId("mssql");
      int _jspx_eval_nested_checkbox_4 = _jspx_th_nested_checkbox_4.doStartTag();
      if (_jspx_th_nested_checkbox_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_4);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_4);
         return false;
      }
   }

   /**
    * Disabled box for the third cell when its show flag is not "true".
    */
   private boolean _jspx_meth_nested_notEqual_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_5.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_5.setProperty("appliedModules.mssql.show");
      _jspx_th_nested_notEqual_5.setValue("true");
      int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
      if (_jspx_eval_nested_notEqual_5 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_5(_jspx_th_nested_notEqual_5, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_notEqual_5.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
         return false;
      }
   }

   /**
    * Disabled third-cell box; it posts no value, so its enable property is absent from the submit.
    */
   private boolean _jspx_meth_nested_checkbox_5(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_5 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_5.setParent((Tag)_jspx_th_nested_notEqual_5);
      _jspx_th_nested_checkbox_5.setProperty("appliedModules.mssql.enable");
      _jspx_th_nested_checkbox_5.setValue("true");
      _jspx_th_nested_checkbox_5.setDisabled(true);
      _jspx_th_nested_checkbox_5.setStyleId("mssql");
      int _jspx_eval_nested_checkbox_5 = _jspx_th_nested_checkbox_5.doStartTag();
      if (_jspx_th_nested_checkbox_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_5);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_5);
         return false;
      }
   }

   /**
    * Label for the third cell, the first one written after the div closes.
    */
   private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_6.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
      int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
         return false;
      }
   }

   /**
    * Hidden Show input for the first cell of row two.
    */
   private boolean _jspx_meth_nested_hidden_5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_5 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_5.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_5.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_hidden_5.setStyleId("mysqlShow");
      int _jspx_eval_nested_hidden_5 = _jspx_th_nested_hidden_5.doStartTag();
      if (_jspx_th_nested_hidden_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_5);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_5);
         return false;
      }
   }

   /**
    * Live box for the first cell of row two when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_6.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_6.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_equal_6.setValue("true");
      int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
      if (_jspx_eval_nested_equal_6 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_6(_jspx_th_nested_equal_6, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_equal_6.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
         return false;
      }
   }

   /**
    * Enabled box for the first cell of row two; all three changeOS branches allow its id, so only
    * its Show value can make setModule disable it.
    */
   private boolean _jspx_meth_nested_checkbox_6(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_6 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_6.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_nested_checkbox_6.setProperty("appliedModules.mysql.enable");
      _jspx_th_nested_checkbox_6.setValue("true");
      _jspx_th_nested_checkbox_6.setStyleId("mysql");
      int _jspx_eval_nested_checkbox_6 = _jspx_th_nested_checkbox_6.doStartTag();
      if (_jspx_th_nested_checkbox_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_6);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_6);
         return false;
      }
   }

   /**
    * Disabled alternative for the first cell of row two.
    */
   private boolean _jspx_meth_nested_notEqual_6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_6.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_6.setProperty("appliedModules.mysql.show");
      _jspx_th_nested_notEqual_6.setValue("true");
      int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
      if (_jspx_eval_nested_notEqual_6 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_7(_jspx_th_nested_notEqual_6, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_notEqual_6.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
         return false;
      }
   }

   /**
    * Disabled box for the first cell of row two, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_7(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_7 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_7.setParent((Tag)_jspx_th_nested_notEqual_6);
      _jspx_th_nested_checkbox_7.setProperty("appliedModules.mysql.enable");
      _jspx_th_nested_checkbox_7.setValue("true");
      _jspx_th_nested_checkbox_7.setDisabled(true);
      _jspx_th_nested_checkbox_7.setStyleId("mysql");
      int _jspx_eval_nested_checkbox_7 = _jspx_th_nested_checkbox_7.doStartTag();
      if (_jspx_th_nested_checkbox_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_7);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_7);
         return false;
      }
   }

   /**
    * Label for the first cell of row two.
    */
   private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_7.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
      int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
      if (_jspx_th_bean_message_7.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
         return false;
      }
   }

   /**
    * Hidden Show input for the second cell of row two.
    */
   private boolean _jspx_meth_nested_hidden_6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_6 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_6.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_6.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_hidden_6.setStyleId("oracleShow");
      int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
      if (_jspx_th_nested_hidden_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_6);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_6);
         return false;
      }
   }

   /**
    * Live box for the second cell of row two when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_7.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_7.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_equal_7.setValue("true");
      int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
      if (_jspx_eval_nested_equal_7 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_8(_jspx_th_nested_equal_7, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_equal_7.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
         return false;
      }
   }

   /**
    * Enabled box for the second cell of row two, allowed by all three changeOS branches.
    */
   private boolean _jspx_meth_nested_checkbox_8(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_8 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_8.setParent((Tag)_jspx_th_nested_equal_7);
      _jspx_th_nested_checkbox_8.setProperty("appliedModules.oracle.enable");
      _jspx_th_nested_checkbox_8.setValue("true");
      _jspx_th_nested_checkbox_8.setStyleId("oracle");
      int _jspx_eval_nested_checkbox_8 = _jspx_th_nested_checkbox_8.doStartTag();
      if (_jspx_th_nested_checkbox_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_8);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_8);
         return false;
      }
   }

   /**
    * Disabled alternative for the second cell of row two.
    */
   private boolean _jspx_meth_nested_notEqual_7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_7.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_7.setProperty("appliedModules.oracle.show");
      _jspx_th_nested_notEqual_7.setValue("true");
      int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
      if (_jspx_eval_nested_notEqual_7 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_9(_jspx_th_nested_notEqual_7, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t\t");
         } while (_jspx_th_nested_notEqual_7.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
         return false;
      }
   }

   /**
    * Disabled box for the second cell of row two; setModule leaves it disabled whatever OS is
    * chosen.
    */
   private boolean _jspx_meth_nested_checkbox_9(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_9 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_9.setParent((Tag)_jspx_th_nested_notEqual_7);
      _jspx_th_nested_checkbox_9.setProperty("appliedModules.oracle.enable");
      _jspx_th_nested_checkbox_9.setValue("true");
      _jspx_th_nested_checkbox_9.setDisabled(true);
      _jspx_th_nested_checkbox_9.setStyleId("oracle");
      int _jspx_eval_nested_checkbox_9 = _jspx_th_nested_checkbox_9.doStartTag();
      if (_jspx_th_nested_checkbox_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_9);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_9);
         return false;
      }
   }

   /**
    * Label for the second cell of row two.
    */
   private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_8.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
      int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
      if (_jspx_th_bean_message_8.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
         return false;
      }
   }

   /**
    * Hidden Show input for the third cell of row two.
    */
   private boolean _jspx_meth_nested_hidden_7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_7 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_7.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_7.setProperty("appliedModules.domino.show");
      _jspx_th_nested_hidden_7.setStyleId("dominoShow");
      int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
      if (_jspx_th_nested_hidden_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_7);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_7);
         return false;
      }
   }

   /**
    * Live box for the third cell of row two when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_8.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_8.setProperty("appliedModules.domino.show");
      _jspx_th_nested_equal_8.setValue("true");
      int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
      if (_jspx_eval_nested_equal_8 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_10(_jspx_th_nested_equal_8, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_8.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
         return false;
      }
   }

   /**
    * Enabled box for the third cell of row two. Its id is the only one the second and third
    * changeOS branches treat differently: allowed in the second, blocked in the third.
    */
   private boolean _jspx_meth_nested_checkbox_10(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_10 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_10.setParent((Tag)_jspx_th_nested_equal_8);
      _jspx_th_nested_checkbox_10.setProperty("appliedModules.domino.enable");
      _jspx_th_nested_checkbox_10.setValue("true");
      _jspx_th_nested_checkbox_10.setStyleId("domino");
      int _jspx_eval_nested_checkbox_10 = _jspx_th_nested_checkbox_10.doStartTag();
      if (_jspx_th_nested_checkbox_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_10);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_10);
         return false;
      }
   }

   /**
    * Disabled alternative for the third cell of row two.
    */
   private boolean _jspx_meth_nested_notEqual_8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_8.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_8.setProperty("appliedModules.domino.show");
      _jspx_th_nested_notEqual_8.setValue("true");
      int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
      if (_jspx_eval_nested_notEqual_8 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_11(_jspx_th_nested_notEqual_8, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_8.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
         return false;
      }
   }

   /**
    * Disabled box for the third cell of row two, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_11(JspTag _jspx_th_nested_notEqual_8, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_11.setParent((Tag)_jspx_th_nested_notEqual_8);
      _jspx_th_nested_checkbox_11.setProperty("appliedModules.domino.enable");
      _jspx_th_nested_checkbox_11.setValue("true");
      _jspx_th_nested_checkbox_11.setDisabled(true);
      _jspx_th_nested_checkbox_11.setStyleId("domino");
      int _jspx_eval_nested_checkbox_11 = _jspx_th_nested_checkbox_11.doStartTag();
      if (_jspx_th_nested_checkbox_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_11);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_11);
         return false;
      }
   }

   /**
    * Label for the third cell of row two.
    */
   private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_9.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
      int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
      if (_jspx_th_bean_message_9.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
         return false;
      }
   }

   /**
    * Hidden Show input for the first cell of row three.
    */
   private boolean _jspx_meth_nested_hidden_8(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_8 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_8.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_8.setProperty("appliedModules.notes.show");
      _jspx_th_nested_hidden_8.setStyleId("notesShow");
      int _jspx_eval_nested_hidden_8 = _jspx_th_nested_hidden_8.doStartTag();
      if (_jspx_th_nested_hidden_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_8);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_8);
         return false;
      }
   }

   /**
    * Live box for the first cell of row three when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_9.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_9.setProperty("appliedModules.notes.show");
      _jspx_th_nested_equal_9.setValue("true");
      int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
      if (_jspx_eval_nested_equal_9 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_12(_jspx_th_nested_equal_9, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_9.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
         return false;
      }
   }

   /**
    * Enabled box for the first cell of row three, allowed only in the first changeOS branch.
    */
   private boolean _jspx_meth_nested_checkbox_12(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_12 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_12.setParent((Tag)_jspx_th_nested_equal_9);
      _jspx_th_nested_checkbox_12.setProperty("appliedModules.notes.enable");
      _jspx_th_nested_checkbox_12.setValue("true");
      _jspx_th_nested_checkbox_12.setStyleId("notes");
      int _jspx_eval_nested_checkbox_12 = _jspx_th_nested_checkbox_12.doStartTag();
      if (_jspx_th_nested_checkbox_12.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_12);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_12);
         return false;
      }
   }

   /**
    * Disabled alternative for the first cell of row three.
    */
   private boolean _jspx_meth_nested_notEqual_9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_9 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_9.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_9.setProperty("appliedModules.notes.show");
      _jspx_th_nested_notEqual_9.setValue("true");
      int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
      if (_jspx_eval_nested_notEqual_9 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_13(_jspx_th_nested_notEqual_9, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_9.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
         return false;
      }
   }

   /**
    * Disabled box for the first cell of row three, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_13(JspTag _jspx_th_nested_notEqual_9, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_13.setParent((Tag)_jspx_th_nested_notEqual_9);
      _jspx_th_nested_checkbox_13.setProperty("appliedModules.notes.enable");
      _jspx_th_nested_checkbox_13.setValue("true");
      _jspx_th_nested_checkbox_13.setDisabled(true);
      _jspx_th_nested_checkbox_13.setStyleId("notes");
      int _jspx_eval_nested_checkbox_13 = _jspx_th_nested_checkbox_13.doStartTag();
      if (_jspx_th_nested_checkbox_13.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_13);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_13);
         return false;
      }
   }

   /**
    * Label for the first cell of row three.
    */
   private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_10.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
      int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
      if (_jspx_th_bean_message_10.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
         return false;
      }
   }

   /**
    * Hidden Show input for the second cell of row three.
    */
   private boolean _jspx_meth_nested_hidden_9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_9 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_9.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_9.setProperty("appliedModules.msSysBkp.show");
      _jspx_th_nested_hidden_9.setStyleId("msSysBkpShow");
      int _jspx_eval_nested_hidden_9 = _jspx_th_nested_hidden_9.doStartTag();
      if (_jspx_th_nested_hidden_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_9);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_9);
         return false;
      }
   }

   /**
    * Live box for the second cell of row three when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_10(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_10.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_10.setProperty("appliedModules.msSysBkp.show");
      _jspx_th_nested_equal_10.setValue("true");
      int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
      if (_jspx_eval_nested_equal_10 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_14(_jspx_th_nested_equal_10, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_10.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
         return false;
      }
   }

   /**
    * Enabled box for the second cell of row three, first changeOS branch only.
    */
   private boolean _jspx_meth_nested_checkbox_14(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_14 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_14.setParent((Tag)_jspx_th_nested_equal_10);
      _jspx_th_nested_checkbox_14.setProperty("appliedModules.msSysBkp.enable");
      _jspx_th_nested_checkbox_14.setValue("true");
      _jspx_th_nested_checkbox_14.setStyleId("msSysBkp");
      int _jspx_eval_nested_checkbox_14 = _jspx_th_nested_checkbox_14.doStartTag();
      if (_jspx_th_nested_checkbox_14.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_14);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_14);
         return false;
      }
   }

   /**
    * Disabled alternative for the second cell of row three.
    */
   private boolean _jspx_meth_nested_notEqual_10(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_10 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_10.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_10.setProperty("appliedModules.msSysBkp.show");
      _jspx_th_nested_notEqual_10.setValue("true");
      int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
      if (_jspx_eval_nested_notEqual_10 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_15(_jspx_th_nested_notEqual_10, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_10.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
         return false;
      }
   }

   /**
    * Disabled box for the second cell of row three, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_15(JspTag _jspx_th_nested_notEqual_10, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_15 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_15.setParent((Tag)_jspx_th_nested_notEqual_10);
      _jspx_th_nested_checkbox_15.setProperty("appliedModules.msSysBkp.enable");
      _jspx_th_nested_checkbox_15.setValue("true");
      _jspx_th_nested_checkbox_15.setDisabled(true);
      _jspx_th_nested_checkbox_15.setStyleId("msSysBkp");
      int _jspx_eval_nested_checkbox_15 = _jspx_th_nested_checkbox_15.doStartTag();
      if (_jspx_th_nested_checkbox_15.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_15);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_15);
         return false;
      }
   }

   /**
    * Label for the second cell of row three.
    */
   private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_11.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
      int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
      if (_jspx_th_bean_message_11.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
         return false;
      }
   }

   /**
    * Hidden Show input for the third cell of row three.
    */
   private boolean _jspx_meth_nested_hidden_10(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_10 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_10.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_10.setProperty("appliedModules.msSysStateBkp.show");
      _jspx_th_nested_hidden_10.setStyleId("msSysStateBkpShow");
      int _jspx_eval_nested_hidden_10 = _jspx_th_nested_hidden_10.doStartTag();
      if (_jspx_th_nested_hidden_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_10);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_10);
         return false;
      }
   }

   /**
    * Live box for the third cell of row three when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_11(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_11.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_11.setProperty("appliedModules.msSysStateBkp.show");
      _jspx_th_nested_equal_11.setValue("true");
      int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
      if (_jspx_eval_nested_equal_11 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_16(_jspx_th_nested_equal_11, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_11.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
         return false;
      }
   }

   /**
    * Enabled box for the third cell of row three, first changeOS branch only; a ticked box here is
    * unticked as soon as another OS is picked.
    */
   private boolean _jspx_meth_nested_checkbox_16(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_16 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_16.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_16.setParent((Tag)_jspx_th_nested_equal_11);
      _jspx_th_nested_checkbox_16.setProperty("appliedModules.msSysStateBkp.enable");
      _jspx_th_nested_checkbox_16.setValue("true");
      _jspx_th_nested_checkbox_16.setStyleId("msSysStateBkp");
      int _jspx_eval_nested_checkbox_16 = _jspx_th_nested_checkbox_16.doStartTag();
      if (_jspx_th_nested_checkbox_16.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_16);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_16);
         return false;
      }
   }

   /**
    * Disabled alternative for the third cell of row three.
    */
   private boolean _jspx_meth_nested_notEqual_11(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_11 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_11.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_11.setProperty("appliedModules.msSysStateBkp.show");
      _jspx_th_nested_notEqual_11.setValue("true");
      int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
      if (_jspx_eval_nested_notEqual_11 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_17(_jspx_th_nested_notEqual_11, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_11.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
         return false;
      }
   }

   /**
    * Disabled box for the third cell of row three, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_17(JspTag _jspx_th_nested_notEqual_11, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_17 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_17.setParent((Tag)_jspx_th_nested_notEqual_11);
      _jspx_th_nested_checkbox_17.setProperty("appliedModules.msSysStateBkp.enable");
      _jspx_th_nested_checkbox_17.setValue("true");
      _jspx_th_nested_checkbox_17.setDisabled(true);
      _jspx_th_nested_checkbox_17.setStyleId("msSysStateBkp");
      int _jspx_eval_nested_checkbox_17 = _jspx_th_nested_checkbox_17.doStartTag();
      if (_jspx_th_nested_checkbox_17.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_17);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_17);
         return false;
      }
   }

   /**
    * Label for the third cell of row three.
    */
   private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_12.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
      int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
      if (_jspx_th_bean_message_12.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
         return false;
      }
   }

   /**
    * Hidden Show input for the first cell of row four.
    */
   private boolean _jspx_meth_nested_hidden_11(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_11 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_11.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_11.setProperty("appliedModules.vmware.show");
      _jspx_th_nested_hidden_11.setStyleId("vmwareShow");
      int _jspx_eval_nested_hidden_11 = _jspx_th_nested_hidden_11.doStartTag();
      if (_jspx_th_nested_hidden_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_11);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_11);
         return false;
      }
   }

   /**
    * Live box for the first cell of row four when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_12.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_12.setProperty("appliedModules.vmware.show");
      _jspx_th_nested_equal_12.setValue("true");
      int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
      if (_jspx_eval_nested_equal_12 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_18(_jspx_th_nested_equal_12, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_12.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_12.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
         return false;
      }
   }

   /**
    * Enabled box for the first cell of row four, allowed in all three changeOS branches.
    */
   private boolean _jspx_meth_nested_checkbox_18(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_18 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_18.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_18.setParent((Tag)_jspx_th_nested_equal_12);
      _jspx_th_nested_checkbox_18.setProperty("appliedModules.vmware.enable");
      _jspx_th_nested_checkbox_18.setValue("true");
      _jspx_th_nested_checkbox_18.setStyleId("vmware");
      int _jspx_eval_nested_checkbox_18 = _jspx_th_nested_checkbox_18.doStartTag();
      if (_jspx_th_nested_checkbox_18.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_18);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_18);
         return false;
      }
   }

   /**
    * Disabled alternative for the first cell of row four.
    */
   private boolean _jspx_meth_nested_notEqual_12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_12 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_12.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_12.setProperty("appliedModules.vmware.show");
      _jspx_th_nested_notEqual_12.setValue("true");
      int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
      if (_jspx_eval_nested_notEqual_12 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_19(_jspx_th_nested_notEqual_12, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_12.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_12.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
         return false;
      }
   }

   /**
    * Disabled box for the first cell of row four, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_19(JspTag _jspx_th_nested_notEqual_12, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_19 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_19.setParent((Tag)_jspx_th_nested_notEqual_12);
      _jspx_th_nested_checkbox_19.setProperty("appliedModules.vmware.enable");
      _jspx_th_nested_checkbox_19.setValue("true");
      _jspx_th_nested_checkbox_19.setDisabled(true);
      _jspx_th_nested_checkbox_19.setStyleId("vmware");
      int _jspx_eval_nested_checkbox_19 = _jspx_th_nested_checkbox_19.doStartTag();
      if (_jspx_th_nested_checkbox_19.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_19);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_19);
         return false;
      }
   }

   /**
    * Label for the first cell of row four.
    */
   private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_13.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
      int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
      if (_jspx_th_bean_message_13.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
         return false;
      }
   }

   /**
    * Hidden Show input for the second cell of row four.
    */
   private boolean _jspx_meth_nested_hidden_12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_12 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_12.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_12.setProperty("appliedModules.msHyperV.show");
      _jspx_th_nested_hidden_12.setStyleId("msHyperVShow");
      int _jspx_eval_nested_hidden_12 = _jspx_th_nested_hidden_12.doStartTag();
      if (_jspx_th_nested_hidden_12.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_12);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_12);
         return false;
      }
   }

   /**
    * Live box for the second cell of row four when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_13.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_13.setProperty("appliedModules.msHyperV.show");
      _jspx_th_nested_equal_13.setValue("true");
      int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
      if (_jspx_eval_nested_equal_13 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_20(_jspx_th_nested_equal_13, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_13.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_13.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
         return false;
      }
   }

   /**
    * Enabled box for the second cell of row four, first changeOS branch only.
    */
   private boolean _jspx_meth_nested_checkbox_20(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_20 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_20.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_20.setParent((Tag)_jspx_th_nested_equal_13);
      _jspx_th_nested_checkbox_20.setProperty("appliedModules.msHyperV.enable");
      _jspx_th_nested_checkbox_20.setValue("true");
      _jspx_th_nested_checkbox_20.setStyleId("msHyperV");
      int _jspx_eval_nested_checkbox_20 = _jspx_th_nested_checkbox_20.doStartTag();
      if (_jspx_th_nested_checkbox_20.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_20);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_20);
         return false;
      }
   }

   /**
    * Disabled alternative for the second cell of row four.
    */
   private boolean _jspx_meth_nested_notEqual_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_13 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_13.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_13.setProperty("appliedModules.msHyperV.show");
      _jspx_th_nested_notEqual_13.setValue("true");
      int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
      if (_jspx_eval_nested_notEqual_13 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_21(_jspx_th_nested_notEqual_13, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_13.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_13.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
         return false;
      }
   }

   /**
    * Disabled box for the second cell of row four, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_21(JspTag _jspx_th_nested_notEqual_13, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_21 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_21.setParent((Tag)_jspx_th_nested_notEqual_13);
      _jspx_th_nested_checkbox_21.setProperty("appliedModules.msHyperV.enable");
      _jspx_th_nested_checkbox_21.setValue("true");
      _jspx_th_nested_checkbox_21.setDisabled(true);
      _jspx_th_nested_checkbox_21.setStyleId("msHyperV");
      int _jspx_eval_nested_checkbox_21 = _jspx_th_nested_checkbox_21.doStartTag();
      if (_jspx_th_nested_checkbox_21.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_21);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_21);
         return false;
      }
   }

   /**
    * Label for the second cell of row four.
    */
   private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_14 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_14.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_14.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
      int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
      if (_jspx_th_bean_message_14.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
         return false;
      }
   }

   /**
    * Hidden Show input for the third cell of row four.
    */
   private boolean _jspx_meth_nested_hidden_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_13 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_13.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_13.setProperty("appliedModules.msExMail.show");
      _jspx_th_nested_hidden_13.setStyleId("msExMailShow");
      int _jspx_eval_nested_hidden_13 = _jspx_th_nested_hidden_13.doStartTag();
      if (_jspx_th_nested_hidden_13.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_13);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_13);
         return false;
      }
   }

   /**
    * Live box for the third cell of row four when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_14(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_14.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_14.setProperty("appliedModules.msExMail.show");
      _jspx_th_nested_equal_14.setValue("true");
      int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
      if (_jspx_eval_nested_equal_14 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_22(_jspx_th_nested_equal_14, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_14.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_14.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
         return false;
      }
   }

   /**
    * Enabled box for the third cell of row four, first changeOS branch only.
    */
   private boolean _jspx_meth_nested_checkbox_22(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_22 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_22.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_22.setParent((Tag)_jspx_th_nested_equal_14);
      _jspx_th_nested_checkbox_22.setProperty("appliedModules.msExMail.enable");
      _jspx_th_nested_checkbox_22.setValue("true");
      _jspx_th_nested_checkbox_22.setStyleId("msExMail");
      int _jspx_eval_nested_checkbox_22 = _jspx_th_nested_checkbox_22.doStartTag();
      if (_jspx_th_nested_checkbox_22.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_22);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_22);
         return false;
      }
   }

   /**
    * Disabled alternative for the third cell of row four.
    */
   private boolean _jspx_meth_nested_notEqual_14(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_14 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_14.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_14.setProperty("appliedModules.msExMail.show");
      _jspx_th_nested_notEqual_14.setValue("true");
      int _jspx_eval_nested_notEqual_14 = _jspx_th_nested_notEqual_14.doStartTag();
      if (_jspx_eval_nested_notEqual_14 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_23(_jspx_th_nested_notEqual_14, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_14.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_14.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
         return false;
      }
   }

   /**
    * Disabled box for the third cell of row four, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_23(JspTag _jspx_th_nested_notEqual_14, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_23 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_23.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_23.setParent((Tag)_jspx_th_nested_notEqual_14);
      _jspx_th_nested_checkbox_23.setProperty("appliedModules.msExMail.enable");
      _jspx_th_nested_checkbox_23.setValue("true");
      _jspx_th_nested_checkbox_23.setDisabled(true);
      _jspx_th_nested_checkbox_23.setStyleId("msExMail");
      int _jspx_eval_nested_checkbox_23 = _jspx_th_nested_checkbox_23.doStartTag();
      if (_jspx_th_nested_checkbox_23.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_23);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_23);
         return false;
      }
   }

   /**
    * Label for the third cell of row four.
    */
   private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_15 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_15.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_15.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
      int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
      if (_jspx_th_bean_message_15.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
         return false;
      }
   }

   /**
    * Hidden Show input for the first cell of row five.
    */
   private boolean _jspx_meth_nested_hidden_14(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_14 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_14.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_14.setProperty("appliedModules.shadowProtect.show");
      _jspx_th_nested_hidden_14.setStyleId("shadowProtectShow");
      int _jspx_eval_nested_hidden_14 = _jspx_th_nested_hidden_14.doStartTag();
      if (_jspx_th_nested_hidden_14.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_14);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_14);
         return false;
      }
   }

   /**
    * Live box for the first cell of row five when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_15(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_15.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_15.setProperty("appliedModules.shadowProtect.show");
      _jspx_th_nested_equal_15.setValue("true");
      int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
      if (_jspx_eval_nested_equal_15 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_24(_jspx_th_nested_equal_15, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_15.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_15.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
         return false;
      }
   }

   /**
    * Enabled box for the first cell of row five, first changeOS branch only.
    */
   private boolean _jspx_meth_nested_checkbox_24(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_24 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_24.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_24.setParent((Tag)_jspx_th_nested_equal_15);
      _jspx_th_nested_checkbox_24.setProperty("appliedModules.shadowProtect.enable");
      _jspx_th_nested_checkbox_24.setValue("true");
      _jspx_th_nested_checkbox_24.setStyleId("shadowProtect");
      int _jspx_eval_nested_checkbox_24 = _jspx_th_nested_checkbox_24.doStartTag();
      if (_jspx_th_nested_checkbox_24.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_24);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_24);
         return false;
      }
   }

   /**
    * Disabled alternative for the first cell of row five.
    */
   private boolean _jspx_meth_nested_notEqual_15(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_15 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_15.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_15.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_15.setProperty("appliedModules.shadowProtect.show");
      _jspx_th_nested_notEqual_15.setValue("true");
      int _jspx_eval_nested_notEqual_15 = _jspx_th_nested_notEqual_15.doStartTag();
      if (_jspx_eval_nested_notEqual_15 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_25(_jspx_th_nested_notEqual_15, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_15.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_15.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_15);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_15);
         return false;
      }
   }

   /**
    * Disabled box for the first cell of row five, posting nothing.
    */
   private boolean _jspx_meth_nested_checkbox_25(JspTag _jspx_th_nested_notEqual_15, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_25 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_25.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_25.setParent((Tag)_jspx_th_nested_notEqual_15);
      _jspx_th_nested_checkbox_25.setProperty("appliedModules.shadowProtect.enable");
      _jspx_th_nested_checkbox_25.setValue("true");
      _jspx_th_nested_checkbox_25.setDisabled(true);
      _jspx_th_nested_checkbox_25.setStyleId("shadowProtect");
      int _jspx_eval_nested_checkbox_25 = _jspx_th_nested_checkbox_25.doStartTag();
      if (_jspx_th_nested_checkbox_25.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_25);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_25);
         return false;
      }
   }

   /**
    * Label for the first cell of row five.
    */
   private boolean _jspx_meth_bean_message_16(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_16 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_16.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_16.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
      int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
      if (_jspx_th_bean_message_16.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
         return false;
      }
   }

   /**
    * Hidden Show input with id cloudFileShow for the second cell of row five.
    */
   private boolean _jspx_meth_nested_hidden_15(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_15 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_15.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_15.setProperty("appliedModules.cloudFile.show");
      _jspx_th_nested_hidden_15.setStyleId("cloudFileShow");
      int _jspx_eval_nested_hidden_15 = _jspx_th_nested_hidden_15.doStartTag();
      if (_jspx_th_nested_hidden_15.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_15);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_15);
         return false;
      }
   }

   /**
    * Live cloudFile box when appliedModules.cloudFile.show reads "true".
    */
   private boolean _jspx_meth_nested_equal_16(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_16.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_16.setProperty("appliedModules.cloudFile.show");
      _jspx_th_nested_equal_16.setValue("true");
      int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
      if (_jspx_eval_nested_equal_16 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_26(_jspx_th_nested_equal_16, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_16.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_16.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
         return false;
      }
   }

   /**
    * Enabled cloudFile box, allowed in all three changeOS branches; only a cloudFileShow value
    * other than "true" makes setModule disable it.
    */
   private boolean _jspx_meth_nested_checkbox_26(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_26 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_26.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_26.setParent((Tag)_jspx_th_nested_equal_16);
      _jspx_th_nested_checkbox_26.setProperty("appliedModules.cloudFile.enable");
      _jspx_th_nested_checkbox_26.setValue("true");
      _jspx_th_nested_checkbox_26.setStyleId("cloudFile");
      int _jspx_eval_nested_checkbox_26 = _jspx_th_nested_checkbox_26.doStartTag();
      if (_jspx_th_nested_checkbox_26.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_26);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_26);
         return false;
      }
   }

   /**
    * Disabled alternative for the cloudFile cell.
    */
   private boolean _jspx_meth_nested_notEqual_16(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_16 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_16.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_16.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_16.setProperty("appliedModules.cloudFile.show");
      _jspx_th_nested_notEqual_16.setValue("true");
      int _jspx_eval_nested_notEqual_16 = _jspx_th_nested_notEqual_16.doStartTag();
      if (_jspx_eval_nested_notEqual_16 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_27(_jspx_th_nested_notEqual_16, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_16.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_16.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
         return false;
      }
   }

   /**
    * Disabled cloudFile box, posting nothing for appliedModules.cloudFile.enable.
    */
   private boolean _jspx_meth_nested_checkbox_27(JspTag _jspx_th_nested_notEqual_16, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_27 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_27.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_27.setParent((Tag)_jspx_th_nested_notEqual_16);
      _jspx_th_nested_checkbox_27.setProperty("appliedModules.cloudFile.enable");
      _jspx_th_nested_checkbox_27.setValue("true");
      _jspx_th_nested_checkbox_27.setDisabled(true);
      _jspx_th_nested_checkbox_27.setStyleId("cloudFile");
      int _jspx_eval_nested_checkbox_27 = _jspx_th_nested_checkbox_27.doStartTag();
      if (_jspx_th_nested_checkbox_27.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_27);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_27);
         return false;
      }
   }

   /**
    * Label for the cloudFile cell.
    */
   private boolean _jspx_meth_bean_message_17(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_17 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_17.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_17.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
      int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
      if (_jspx_th_bean_message_17.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
         return false;
      }
   }

   /**
    * Hidden Show input for the last cell of the table.
    */
   private boolean _jspx_meth_nested_hidden_16(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_16 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_16.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_16.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_16.setProperty("appliedModules.office365ExchangeOnline.show");
      _jspx_th_nested_hidden_16.setStyleId("office365ExchangeOnlineShow");
      int _jspx_eval_nested_hidden_16 = _jspx_th_nested_hidden_16.doStartTag();
      if (_jspx_th_nested_hidden_16.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_16);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody_0.reuse(_jspx_th_nested_hidden_16);
         return false;
      }
   }

   /**
    * Live box for the last cell when its show flag reads "true".
    */
   private boolean _jspx_meth_nested_equal_17(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_17.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_17.setProperty("appliedModules.office365ExchangeOnline.show");
      _jspx_th_nested_equal_17.setValue("true");
      int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
      if (_jspx_eval_nested_equal_17 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_28(_jspx_th_nested_equal_17, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_equal_17.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_17.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
         return false;
      }
   }

   /**
    * Enabled box for the last cell, allowed in all three changeOS branches.
    */
   private boolean _jspx_meth_nested_checkbox_28(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_28 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_28.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_28.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_nested_checkbox_28.setProperty("appliedModules.office365ExchangeOnline.enable");
      _jspx_th_nested_checkbox_28.setValue("true");
      _jspx_th_nested_checkbox_28.setStyleId("office365ExchangeOnline");
      int _jspx_eval_nested_checkbox_28 = _jspx_th_nested_checkbox_28.doStartTag();
      if (_jspx_th_nested_checkbox_28.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_28);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_28);
         return false;
      }
   }

   /**
    * Disabled alternative for the last cell.
    */
   private boolean _jspx_meth_nested_notEqual_17(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_17 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_17.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_17.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_17.setProperty("appliedModules.office365ExchangeOnline.show");
      _jspx_th_nested_notEqual_17.setValue("true");
      int _jspx_eval_nested_notEqual_17 = _jspx_th_nested_notEqual_17.doStartTag();
      if (_jspx_eval_nested_notEqual_17 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t");
            if (this._jspx_meth_nested_checkbox_29(_jspx_th_nested_notEqual_17, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t\t\t");
         } while (_jspx_th_nested_notEqual_17.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_17.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_17);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_17);
         return false;
      }
   }

   /**
    * Disabled box for the last cell; it calls setDisabled before setValue, which changes nothing
    * since the tag renders only when it starts.
    */
   private boolean _jspx_meth_nested_checkbox_29(JspTag _jspx_th_nested_notEqual_17, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedCheckboxTag _jspx_th_nested_checkbox_29 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_29.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_29.setParent((Tag)_jspx_th_nested_notEqual_17);
      _jspx_th_nested_checkbox_29.setProperty("appliedModules.office365ExchangeOnline.enable");
      _jspx_th_nested_checkbox_29.setDisabled(true);
      _jspx_th_nested_checkbox_29.setValue("true");
      _jspx_th_nested_checkbox_29.setStyleId("office365ExchangeOnline");
      int _jspx_eval_nested_checkbox_29 = _jspx_th_nested_checkbox_29.doStartTag();
      if (_jspx_th_nested_checkbox_29.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_29);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_29);
         return false;
      }
   }

   /**
    * Label for the last cell, taken from a key with a different prefix than the other fourteen
    * module labels.
    */
   private boolean _jspx_meth_bean_message_18(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_18 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_18.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_18.setKey("GLOBAL.Software.Office365Mail");
      int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
      if (_jspx_th_bean_message_18.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
         return false;
      }
   }

   /**
    * For the PREEMPTED type, writes the mode heading and three radios bound to
    * appliedModules.modeBean.mode, each followed by a non-breaking space and its label. Their ids
    * prepend, append and override are the ones the script from nested_notEqual_0 disables when
    * modeBean.enable is not "true".
    */
   private boolean _jspx_meth_nested_equal_18(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_18.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_18.setProperty("appliedModules.type");
      // The compared value is the name of the PREEMPTED constant, so the type must hold exactly
      // that string.
      _jspx_th_nested_equal_18.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
      int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
      if (_jspx_eval_nested_equal_18 != 0) {
         do {
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            if (this._jspx_meth_bean_message_19(_jspx_th_nested_equal_18, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n");
            if (this._jspx_meth_nested_radio_0(_jspx_th_nested_equal_18, _jspx_page_context)) {
               return true;
            }

            // A non-breaking space keeps the radio and its label from being split across lines.
            out.write("&nbsp;");
            if (this._jspx_meth_bean_message_20(_jspx_th_nested_equal_18, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n");
            if (this._jspx_meth_nested_radio_1(_jspx_th_nested_equal_18, _jspx_page_context)) {
               return true;
            }

            out.write("&nbsp;");
            if (this._jspx_meth_bean_message_21(_jspx_th_nested_equal_18, _jspx_page_context)) {
               return true;
            }

            out.write("<br>\r\n");
            if (this._jspx_meth_nested_radio_2(_jspx_th_nested_equal_18, _jspx_page_context)) {
               return true;
            }

            out.write("&nbsp;");
            if (this._jspx_meth_bean_message_22(_jspx_th_nested_equal_18, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
         } while (_jspx_th_nested_equal_18.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_18.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
         return false;
      }
   }

   /**
    * Heading for the mode radios.
    */
   private boolean _jspx_meth_bean_message_19(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_19 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_19.setParent((Tag)_jspx_th_nested_equal_18);
      _jspx_th_bean_message_19.setKey("jsp.obs.policy.Mode");
      int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
      if (_jspx_th_bean_message_19.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
         return false;
      }
   }

   /**
    * Radio that posts the PREPEND mode name and is checked when modeBean.mode equals it. All three
    * radios share one property name, so the browser allows a single choice and posts just that
    * value.
    */
   private boolean _jspx_meth_nested_radio_0(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
      _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_0.setParent((Tag)_jspx_th_nested_equal_18);
      _jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
      _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
      _jspx_th_nested_radio_0.setStyleId("prepend");
      int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
      if (_jspx_th_nested_radio_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_0);
         return true;
      } else {
         this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_0);
         return false;
      }
   }

   /**
    * Label for the prepend radio.
    */
   private boolean _jspx_meth_bean_message_20(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_20 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_20.setParent((Tag)_jspx_th_nested_equal_18);
      _jspx_th_bean_message_20.setKey("jsp.obs.policy.mode.Prepend");
      int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
      if (_jspx_th_bean_message_20.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
         return false;
      }
   }

   /**
    * Radio for the APPEND mode name. Example: a mode holding that name renders this radio checked
    * and the other two unchecked.
    */
   private boolean _jspx_meth_nested_radio_1(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
      _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_1.setParent((Tag)_jspx_th_nested_equal_18);
      _jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
      _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
      _jspx_th_nested_radio_1.setStyleId("append");
      int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
      if (_jspx_th_nested_radio_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_1);
         return true;
      } else {
         this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_1);
         return false;
      }
   }

   /**
    * Label for the append radio.
    */
   private boolean _jspx_meth_bean_message_21(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_21 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_21.setParent((Tag)_jspx_th_nested_equal_18);
      _jspx_th_bean_message_21.setKey("jsp.obs.policy.mode.Append");
      int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
      if (_jspx_th_bean_message_21.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
         return false;
      }
   }

   /**
    * Radio for the OVERRIDE mode name. A mode matching none of the three names leaves all three
    * unchecked, and the form then posts no mode at all.
    */
   private boolean _jspx_meth_nested_radio_2(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
      _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_radio_2.setParent((Tag)_jspx_th_nested_equal_18);
      _jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
      _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
      _jspx_th_nested_radio_2.setStyleId("override");
      int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
      if (_jspx_th_nested_radio_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_2);
         return true;
      } else {
         this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_2);
         return false;
      }
   }

   /**
    * Label for the override radio.
    */
   private boolean _jspx_meth_bean_message_22(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_22 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_22.setParent((Tag)_jspx_th_nested_equal_18);
      _jspx_th_bean_message_22.setKey("jsp.obs.policy.mode.Override");
      int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
      if (_jspx_th_bean_message_22.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
         return false;
      }
   }

   /**
    * Description text for the temporary-directory path, written before the line break and the
    * input.
    */
   private boolean _jspx_meth_bean_message_23(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_23 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_23.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
      int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
      if (_jspx_th_bean_message_23.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
         return false;
      }
   }

   /**
    * TextTag from the nestedpriv package, size 50, bound to path under tempDir with element id
    * tempDirPath, the field validateTempDir checks. It receives the write name of the
    * OthersSettingsTemporaryDirectory privilege; what that name changes in the output is decided
    * by that tag class.
    */
   private boolean _jspx_meth_nested_text_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      TextTag _jspx_th_nested_text_1 = (TextTag)this._jspx_tagPool_nested_text_property_size_styleId_nobody.get(TextTag.class);
      _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_text_1.setProperty("path");
      _jspx_th_nested_text_1.setSize("50");
      _jspx_th_nested_text_1.setStyleId("tempDirPath");
      _jspx_th_nested_text_1.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
      int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
      if (_jspx_th_nested_text_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_property_size_styleId_nobody.reuse(_jspx_th_nested_text_1);
         return true;
      } else {
         this._jspx_tagPool_nested_text_property_size_styleId_nobody.reuse(_jspx_th_nested_text_1);
         return false;
      }
   }

   /**
    * When showRemoveTemp reads "true", writes a break, the remove checkbox inside a cbs-checkbox
    * div and its label; otherwise it writes nothing, while hidden_17 still posts the flag.
    */
   private boolean _jspx_meth_nested_equal_19(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_19.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_equal_19.setProperty("showRemoveTemp");
      _jspx_th_nested_equal_19.setValue("true");
      int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
      if (_jspx_eval_nested_equal_19 != 0) {
         do {
            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
            out.write("\t<div class=\"cbs-checkbox\">\r\n");
            out.write("\t");
            if (this._jspx_meth_nested_checkbox_30(_jspx_th_nested_equal_19, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n");
            out.write("\t<label for=\"remove\"><!-- label if wanted --></label>\r\n");
            out.write("\t</div>\r\n");
            out.write("\t");
            if (this._jspx_meth_bean_message_24(_jspx_th_nested_equal_19, _jspx_page_context)) {
               return true;
            }

            out.write(13);
            out.write(10);
         } while (_jspx_th_nested_equal_19.doAfterBody() == 2);
      }

      if (_jspx_th_nested_equal_19.doEndTag() == 5) {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
         return true;
      } else {
         this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
         return false;
      }
   }

   /**
    * CheckboxTag from the nestedpriv package bound to remove under tempDir, with id remove and
    * value "true", given the same write-privilege name as the path input.
    */
   private boolean _jspx_meth_nested_checkbox_30(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      CheckboxTag _jspx_th_nested_checkbox_30 = (CheckboxTag)this._jspx_tagPool_nested_checkbox_tabindex_styleId_property_value_readWritePriv_nobody.get(CheckboxTag.class);
      _jspx_th_nested_checkbox_30.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_30.setParent((Tag)_jspx_th_nested_equal_19);
      _jspx_th_nested_checkbox_30.setProperty("remove");
      _jspx_th_nested_checkbox_30.setValue("true");
      _jspx_th_nested_checkbox_30.setStyleId("remove");
      _jspx_th_nested_checkbox_30.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
      int _jspx_eval_nested_checkbox_30 = _jspx_th_nested_checkbox_30.doStartTag();
      if (_jspx_th_nested_checkbox_30.doEndTag() == 5) {
         this._jspx_tagPool_nested_checkbox_tabindex_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_30);
         return true;
      } else {
         this._jspx_tagPool_nested_checkbox_tabindex_styleId_property_value_readWritePriv_nobody.reuse(_jspx_th_nested_checkbox_30);
         return false;
      }
   }

   /**
    * Label for the remove option, written after the checkbox's div.
    */
   private boolean _jspx_meth_bean_message_24(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_24 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_24.setParent((Tag)_jspx_th_nested_equal_19);
      _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
      int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
      if (_jspx_th_bean_message_24.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
         return false;
      }
   }

   /**
    * Hidden field for showRemoveTemp with no element id, drawn from the pool for hidden fields
    * without a styleId; it keeps the flag that decided whether the remove option appeared in the
    * submitted form.
    */
   private boolean _jspx_meth_nested_hidden_17(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_17 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_17.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_17.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_17.setProperty("showRemoveTemp");
      int _jspx_eval_nested_hidden_17 = _jspx_th_nested_hidden_17.doStartTag();
      if (_jspx_th_nested_hidden_17.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.reuse(_jspx_th_nested_hidden_17);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_tabindex_styleId_property_nobody.reuse(_jspx_th_nested_hidden_17);
         return false;
      }
   }
}
