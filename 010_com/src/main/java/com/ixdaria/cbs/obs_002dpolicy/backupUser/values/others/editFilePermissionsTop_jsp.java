/*
 * Renders an HTML form section for file-permission settings. It looks up the EditOthersBean
 * attribute and exposes its filePermissions.appliedModule value as AppliedModuleBean. It then
 * writes a heading, hidden fields, a name field, platform and applied-module drop-downs, five
 * version blocks, mode radio buttons and an enable checkbox, with the form controls nested under
 * EditOthersBean.filePermissions. _jspService drives each tag handler through doStartTag, optional
 * body passes and doEndTag, and hands bodiless tags to the private _jspx_meth helpers, which draw
 * handlers from pools that _jspInit creates and _jspDestroy releases. Any handler can ask for the
 * rest of the page to be skipped, and rendering then stops at once. Embedded JavaScript refills
 * the applied-module list by platform and toggles the same version blocks that the server first
 * hides or shows.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One servlet instance serves concurrent requests. Per-request state lives only in locals and the
 * PageContext, while the fields hold the tag pools and factories set up once in _jspInit, so
 * request code must not store anything in fields.
 */
public final class editFilePermissionsTop_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Shared for the life of the class; _jspService obtains a PageContext from it for each request
    * and hands it back in the finally block, so the two calls stay paired even when rendering
    * returns early or fails.
    */
   private static final JspFactory _jspFactory = JspFactory.getDefaultFactory();

   /**
    * Filled once by the static initializer with two page paths, each mapped to a long value, and
    * handed out unchanged by getDependants; nothing in this class writes to it after class
    * loading.
    */
   private static Map<String, Long> _jspx_dependants;

   /**
    * Supplies the DefineTag handlers that set only id, name and type: define_0 at the top of the
    * page and define_2 inside the filePermissions nesting.
    */
   private TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;

   /**
    * Supplies the DefineTag handler that also sets property and toScope, used only by define_1 to
    * copy filePermissions.appliedModule into request scope.
    */
   private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody;

   /**
    * Supplies the NestedRootTag handler that anchors every nested property path on this page to
    * the EditOthersBean attribute.
    */
   private TagHandlerPool _jspx_tagPool_nested_root_name;

   /**
    * Supplies the NestedPropertyTag handler that adds filePermissions to the nesting, so child
    * tags name paths such as appliedModule.type rather than filePermissions.appliedModule.type.
    */
   private TagHandlerPool _jspx_tagPool_nested_property_property;

   /**
    * Shared by all fourteen message helpers, _jspx_meth_bean_message_0 through
    * _jspx_meth_bean_message_13; each helper returns its handler before the next one is drawn.
    */
   private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

   /**
    * Supplies the single NestedWriteTag that prints the applied-module name into the cookie
    * script.
    */
   private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;

   /**
    * Supplies the eighteen NestedEqualTag handlers equal_1 to equal_18. Inner tests such as
    * equal_3 are drawn while their outer test is still held, so the pool hands out distinct
    * objects for tags that are open at the same time.
    */
   private TagHandlerPool _jspx_tagPool_logic_equal_value_property_nobody;

   /**
    * Supplies NestedNotEqualTag handlers both to the two notEqual helpers and to the five inline
    * tests notEqual_5 to notEqual_9 that hide version blocks.
    */
   private TagHandlerPool _jspx_tagPool_logic_notEqual_value_scope_property_nobody;

   /**
    * Used by the two hidden-field helpers that write appliedModule.id and appliedModule.type into
    * the form.
    */
   private TagHandlerPool _jspx_tagPool_html_hidden_property_nobody;

   /**
    * Used only by the text-field helper for the applied-module name input.
    */
   private TagHandlerPool _jspx_tagPool_html_text_styleId_size_property_nobody;

   /**
    * Serves the editable SelectTag handlers that set an onchange script but no id: the platform
    * select and the Exchange Server, VMware and SQL Server method selects.
    */
   private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_onchange_nobody;

   /**
    * Serves the seven disabled SelectTag handlers rendered in edit mode, one for each drop-down
    * that also has an editable add-mode form.
    */
   private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_disabled_nobody;

   /**
    * Serves only the add-mode applied-module select, the one handler that carries both an id and
    * an onchange script.
    */
   private TagHandlerPool _jspx_tagPool_html_select_styleId_property_optionsProperty_onchange_nobody;

   /**
    * Serves the two add-mode SelectTag handlers that set neither an id nor an onchange script: the
    * Exchange Mail and Hyper-V version lists.
    */
   private TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty_nobody;

   /**
    * Supplies the three radio handlers prepend, append and override, drawn and returned one after
    * another.
    */
   private TagHandlerPool _jspx_tagPool_html_radio_styleId_property_value_nobody;

   /**
    * Supplies the single CheckboxTag handler bound to the enable property together with a
    * write-privilege name.
    */
   private TagHandlerPool _jspx_tagPool_html_checkbox_styleId_property_writePrivileges_value_nobody;

   private ExpressionFactory _el_expressionfactory;

   private InstanceManager _jsp_instancemanager;

   /**
    * Returns the map filled by the static initializer, the same instance each time, so callers
    * should treat it as read-only.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   static {
      // Runs once at class load, before any request, recording the two page paths this class
      // depends on.
      _jspx_dependants = new HashMap<String, Long>(2);
      _jspx_dependants.put("/obs-access/user/backupSet/others/filePermissions.jsp", 1429864568482L);
      _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1489585088201L);
   }

   /**
    * Called once by the container before the first request. It creates one handler pool per
    * distinct attribute set used on the page, and every pool field read by _jspService and the
    * helpers is null until this method runs.
    */
   public void _jspInit() {
      this._jspx_tagPool_bean_define_type_name_id_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_define_type_toScope_property_name_id_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_logic_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_logic_notEqual_value_scope_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_radio_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_html_checkbox_styleId_property_writePrivileges_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Called once when the servlet is taken out of service. It releases each pool created in
    * _jspInit, so no request may run after it; the two factory fields are left as they are.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_bean_define_type_name_id_nobody.release();
      this._jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.release();
      this._jspx_tagPool_nested_root_name.release();
      this._jspx_tagPool_nested_property_property.release();
      this._jspx_tagPool_bean_message_key_nobody.release();
      this._jspx_tagPool_nested_write_property_nobody.release();
      this._jspx_tagPool_logic_equal_value_property_nobody.release();
      this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.release();
      this._jspx_tagPool_html_hidden_property_nobody.release();
      this._jspx_tagPool_html_text_styleId_size_property_nobody.release();
      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.release();
      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.release();
      this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange_nobody.release();
      this._jspx_tagPool_html_select_property_optionsProperty_nobody.release();
      this._jspx_tagPool_html_radio_styleId_property_value_nobody.release();
      this._jspx_tagPool_html_checkbox_styleId_property_writePrivileges_value_nobody.release();
   }

   /**
    * Writes the whole page for one request. Each tag follows the same cycle: draw a handler from
    * its pool, set page context, parent and attributes, run doStartTag, run the body passes, run
    * doEndTag, and return the handler. A doEndTag result of 5 ends the page at once. Output order
    * matters because inline scripts refer to element ids written further down.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      JspWriter out = null;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Must come before getPageContext obtains the writer: the servlet API applies the charset
         // only to a writer fetched after the content type is set, so moving this later could
         // encode the page differently.
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error-page URL, a session is required, an 8192-character output buffer,
         // and autoflush on, so output longer than the buffer is flushed rather than raising an
         // overflow.
         pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         // out is switched to pushed body buffers while nested bodies are open, so the page-level
         // writer is kept in _jspx_out for the error handling in the catch block.
         out = pageContext.getOut();
         _jspx_out = out;
         // Defines an empty changeSettings function at page level; changeAppliedModule calls it on
         // every change, so it must exist before that script runs.
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeSettings(value) {\r\n}\r\n//-->\r\n</script>\r\n\r\n");
         // Copies the EditOthersBean attribute under the id EditTabsBean with no property and no
         // scope given; this is the first point where a missing EditOthersBean attribute would
         // surface.
         DefineTag define_0 = (DefineTag)this._jspx_tagPool_bean_define_type_name_id_nobody.get(DefineTag.class);
         define_0.setPageContext(_jspx_page_context);
         define_0.setParent(null);
         define_0.setId("EditTabsBean");
         define_0.setName("EditOthersBean");
         define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
         define_0.doStartTag();
         // 5 is Tag.SKIP_PAGE. The handler still goes back to its pool, and the method returns
         // without writing anything more; the finally block below still releases the page context.
         if (define_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_define_type_name_id_nobody.reuse(define_0);
            return;
         }

         this._jspx_tagPool_bean_define_type_name_id_nobody.reuse(define_0);
         EditOthersBean EditTabsBean = (EditOthersBean)_jspx_page_context.findAttribute("EditTabsBean");
         out.write("\r\n\r\n");
         // Reads EditOthersBean.filePermissions.appliedModule and stores it in request scope as
         // AppliedModuleBean, so define_2 further down can find it again by that name.
         DefineTag define_1 = (DefineTag)this._jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.get(DefineTag.class);
         define_1.setPageContext(_jspx_page_context);
         define_1.setParent(null);
         define_1.setId("AppliedModuleBean");
         define_1.setName("EditOthersBean");
         define_1.setProperty("filePermissions.appliedModule");
         define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
         define_1.setToScope("request");
         define_1.doStartTag();
         if (define_1.doEndTag() == 5) {
            this._jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.reuse(define_1);
            return;
         }

         this._jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.reuse(define_1);
         // This local is read later for getPage() when the three platform option lists are built;
         // define_2 reassigns it before that happens.
         AppliedModuleBean appliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
         out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
         // The root tag names EditOthersBean, so each nested property path below is resolved
         // against that attribute.
         NestedRootTag root = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
         root.setPageContext(_jspx_page_context);
         root.setParent(null);
         root.setName("EditOthersBean");
         int _jspx_eval_nested_root_0 = root.doStartTag();
         // 0 is SKIP_BODY: the root body and every tag inside it are then not written at all, but
         // doEndTag still runs below.
         if (_jspx_eval_nested_root_0 != 0) {
            // 1 is EVAL_BODY_INCLUDE, which writes the body straight to the current writer. Any
            // other value makes the body write into a BodyContent pushed here and handed to the
            // tag before doInitBody; it is popped again after the loop.
            if (_jspx_eval_nested_root_0 != 1) {
               out = _jspx_page_context.pushBody();
               root.setBodyContent((BodyContent)out);
               root.doInitBody();
            }

            // The body is written once and repeated only while doAfterBody returns 2
            // (EVAL_BODY_AGAIN).
            do {
               // Writes a carriage return, line feed and tab as single characters.
               out.write(13);
               out.write(10);
               out.write(9);
               // Adds filePermissions to the nesting under the root, so properties named in child
               // tags are read from EditOthersBean.filePermissions; the parent link set next is
               // what carries that context.
               NestedPropertyTag prop_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
               prop_0.setPageContext(_jspx_page_context);
               prop_0.setParent(root);
               prop_0.setProperty("filePermissions");
               int _jspx_eval_nested_property_0 = prop_0.doStartTag();
               if (_jspx_eval_nested_property_0 != 0) {
                  // Same buffering rule as for the root: only a start result other than 0 or 1
                  // pushes a BodyContent, and the matching pop follows the loop below.
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = _jspx_page_context.pushBody();
                     prop_0.setBodyContent((BodyContent)out);
                     prop_0.doInitBody();
                  }

                  do {
                     out.write("\r\n\t<h2>");
                     // Each helper returns true only when its tag asked to skip the page; the
                     // caller then stops rendering immediately, here while inside both nested
                     // bodies.
                     if (this._jspx_meth_bean_message_0(prop_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("</h2>\r\n\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                     // Looks AppliedModuleBean up again by name, finding the request-scope value
                     // that define_1 stored, and defines it once more under the same id with no
                     // scope attribute.
                     DefineTag define_2 = (DefineTag)this._jspx_tagPool_bean_define_type_name_id_nobody.get(DefineTag.class);
                     define_2.setPageContext(_jspx_page_context);
                     define_2.setParent(prop_0);
                     define_2.setId("AppliedModuleBean");
                     define_2.setName("AppliedModuleBean");
                     define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                     define_2.doStartTag();
                     if (define_2.doEndTag() == 5) {
                        this._jspx_tagPool_bean_define_type_name_id_nobody.reuse(define_2);
                        return;
                     }

                     this._jspx_tagPool_bean_define_type_name_id_nobody.reuse(define_2);
                     // findAttribute searches page scope before request scope, so the local now
                     // holds whatever define_2 stored under AppliedModuleBean.
                     appliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
                     out.write("\r\n\r\n");
                     // Opens a document-ready handler whose first step stores the current
                     // applied-module name in a browser cookie named appliedModule.
                     out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
                     // The name written by this helper becomes the cookie value inside a
                     // double-quoted JavaScript string.
                     if (this._jspx_meth_nested_write_0(prop_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("\");\r\n\t\t");
                     // Tests whether filePermissions.appliedModule.type equals the DEFAULT
                     // value-type name; the body writes only line breaks and tabs into the script
                     // either way.
                     NestedEqualTag equal_1 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                     equal_1.setPageContext(_jspx_page_context);
                     equal_1.setParent(prop_0);
                     equal_1.setProperty("appliedModule.type");
                     equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                     // Equal tests return 0 or include their body directly, so unlike the root and
                     // property tags they never push a BodyContent.
                     if (equal_1.doStartTag() != 0) {
                        do {
                           out.write("\r\n\t\t");
                           out.write("\r\n\t\t");
                           out.write("\r\n\t\t");
                        } while(equal_1.doAfterBody() == 2);
                     }

                     if (equal_1.doEndTag() == 5) {
                        this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_1);
                        return;
                     }

                     this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_1);
                     out.write("\r\n\t\t");
                     // Adds script lines that disable the three mode radio buttons when
                     // appliedModule.modeBean.enable is not "true".
                     if (this._jspx_meth_logic_notEqual_0(prop_0, _jspx_page_context)) {
                        return;
                     }

                     // Starts the client-side changeOS function, which ignores an empty choice and
                     // otherwise clears the element with id appliedModuleList before refilling it
                     // for the chosen platform.
                     out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
                     // Each branch compares against a name taken from Policy.OS, so the JavaScript
                     // tests use the same strings that enum produces.
                     out.print(Policy.OS.WINDOWS.getName());
                     out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
                     // The Windows list is built on the server with the argument "OBM" and the
                     // page from appliedModuleBean. All three platform lists are built on every
                     // render, whatever platform the user picks later.
                     for (SelectOption value_0 : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(value_0.getValue());
                        // Characters 34 and 62 are a double quote and '>', which close the value
                        // attribute and the opening option tag written by the script.
                        out.write(34);
                        out.write(62);
                        out.print(value_0.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t} else if (value == \"");
                     out.print(Policy.OS.MAC.getName());
                     out.write("\") {\r\n\t\t\t");
                     // The Mac list takes only the request and the page, with no extra type
                     // argument.
                     for (SelectOption value_1 : EditUser.getMacTypeList(request, appliedModuleBean.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(value_1.getValue());
                        out.write(34);
                        out.write(62);
                        out.print(value_1.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t} else if (value == \"");
                     out.print(Policy.OS.LINUX.getName());
                     out.write("\") {\r\n\t\t\t");
                     // The Linux list follows the same pattern as Mac; each option written carries
                     // its value as the value attribute and its key as the visible text.
                     for (SelectOption value_2 : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(value_2.getValue());
                        out.write(34);
                        out.write(62);
                        out.print(value_2.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     // After the list is refilled, the script selects the option "FILE" and hides
                     // every version block, so a platform change always goes back to a state where
                     // no version block is shown.
                     out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
                     out.print("FILE");
                     out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
                     // Starts changeAppliedModule. The five module names it checks must match the
                     // notEqual values used further down for the initial display; otherwise the
                     // first render and later client toggling would show different blocks.
                     out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
                     out.print("Microsoft Exchange Server");
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
                     out.print("Microsoft Exchange Mail (MAPI)");
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
                     out.print("Microsoft Windows Virtualization");
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
                     out.print("VMware Virtualization");
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
                     // The VMware branch closes here; the extra write only adds whitespace before
                     // the SQL Server branch begins.
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
                     out.write("\r\n\t\t} else if (value == \"");
                     out.print("Microsoft SQL Server");
                     // For SQL Server only the mssqlMethod block is shown, and any unmatched name
                     // hides all five blocks before changeSettings is called with the chosen
                     // value.
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                     // validateName checks the element with id appliedModuleName, which is the
                     // styleId given to the name text field rendered below.
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                     // The hidden id and type fields send the current applied-module identity back
                     // with the form, as the form offers no editable control for them.
                     if (this._jspx_meth_html_hidden_0(prop_0, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                     if (this._jspx_meth_html_hidden_1(prop_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\r\n");
                     if (this._jspx_meth_bean_message_1(prop_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br>\r\n");
                     // Renders the name input whose id appliedModuleName is what validateName
                     // checks.
                     if (this._jspx_meth_html_text_0(prop_0, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                     // The platform section is written only for the DEFAULT value type; for any
                     // other type the form has no platform drop-down, and changeOS is never wired
                     // to an element.
                     NestedEqualTag equal_2 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                     equal_2.setPageContext(_jspx_page_context);
                     equal_2.setParent(prop_0);
                     equal_2.setProperty("appliedModule.type");
                     equal_2.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                     if (equal_2.doStartTag() != 0) {
                        do {
                           out.write("\r\n<div");
                           // Runs between "<div" and ">", so the only text it can add is an
                           // attribute on that div: it hides the platform block unless
                           // appliedModule.osBean.show is "true".
                           if (this._jspx_meth_logic_notEqual_1(equal_2, _jspx_page_context)) {
                              return;
                           }

                           out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_2(equal_2, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           // mode "add" renders the editable platform select that calls changeOS;
                           // mode "edit" renders a disabled one without a handler. Any other mode
                           // value renders neither, because the two tests are independent.
                           NestedEqualTag equal_3 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_3.setPageContext(_jspx_page_context);
                           equal_3.setParent(equal_2);
                           equal_3.setProperty("mode");
                           equal_3.setValue("add");
                           if (equal_3.doStartTag() != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_0(equal_3, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_3.doAfterBody() == 2);
                           }

                           if (equal_3.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_3);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_3);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag equal_4 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_4.setPageContext(_jspx_page_context);
                           equal_4.setParent(equal_2);
                           equal_4.setProperty("mode");
                           equal_4.setValue("edit");
                           if (equal_4.doStartTag() != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_1(equal_4, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_4.doAfterBody() == 2);
                           }

                           if (equal_4.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_4);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_4);
                           // Closes the platform div opened before the osBean.show test.
                           out.write("\r\n</div>\r\n");
                        } while(equal_2.doAfterBody() == 2);
                     }

                     if (equal_2.doEndTag() == 5) {
                        this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_2);
                        return;
                     }

                     this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_2);
                     // The applied-module label and selects below sit directly under
                     // filePermissions, so they render for every value type, not just DEFAULT.
                     out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                     if (this._jspx_meth_bean_message_3(prop_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br>\r\n");
                     // The add-mode select receives the id appliedModuleList, which changeOS
                     // empties and refills; the edit-mode select has no id, so the client script
                     // leaves it alone.
                     NestedEqualTag equal_5 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                     equal_5.setPageContext(_jspx_page_context);
                     equal_5.setParent(prop_0);
                     equal_5.setProperty("mode");
                     equal_5.setValue("add");
                     if (equal_5.doStartTag() != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if (this._jspx_meth_html_select_2(equal_5, _jspx_page_context)) {
                              return;
                           }

                           out.write("</div>\r\n");
                        } while(equal_5.doAfterBody() == 2);
                     }

                     if (equal_5.doEndTag() == 5) {
                        this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_5);
                        return;
                     }

                     this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_5);
                     out.write(13);
                     out.write(10);
                     NestedEqualTag equal_6 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                     equal_6.setPageContext(_jspx_page_context);
                     equal_6.setParent(prop_0);
                     equal_6.setProperty("mode");
                     equal_6.setValue("edit");
                     if (equal_6.doStartTag() != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if (this._jspx_meth_html_select_3(equal_6, _jspx_page_context)) {
                              return;
                           }

                           out.write("</div>\r\n");
                        } while(equal_6.doAfterBody() == 2);
                     }

                     if (equal_6.doEndTag() == 5) {
                        this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_6);
                        return;
                     }

                     this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_6);
                     out.write("\r\n\r\n");
                     // The five version blocks are written only when appliedModule.selectVersion
                     // is "true"; otherwise the element ids that the scripts pass to setVisible
                     // are absent from the page.
                     NestedEqualTag equal_7 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                     equal_7.setPageContext(_jspx_page_context);
                     equal_7.setParent(prop_0);
                     equal_7.setProperty("appliedModule.selectVersion");
                     equal_7.setValue("true");
                     if (equal_7.doStartTag() != 0) {
                        do {
                           // Each version block opens with an id used by setVisible and gets
                           // style="display:none" unless appliedModule.appliedModule equals that
                           // block's module name, so at most one block starts visible.
                           out.write("\r\n<div id=\"msExServerVersion\"");
                           // notEqual_5 to notEqual_9 are drawn inline from the pool shared with
                           // the notEqual helpers and returned right after their doEndTag.
                           NestedNotEqualTag notEqual_5 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.get(NestedNotEqualTag.class);
                           notEqual_5.setPageContext(_jspx_page_context);
                           notEqual_5.setParent(equal_7);
                           notEqual_5.setProperty("appliedModule.appliedModule");
                           notEqual_5.setValue("Microsoft Exchange Server");
                           if (notEqual_5.doStartTag() != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(notEqual_5.doAfterBody() == 2);
                           }

                           if (notEqual_5.doEndTag() == 5) {
                              this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_5);
                              return;
                           }

                           this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_5);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_4(equal_7, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           // Every version block repeats the add/edit pair: an editable select
                           // when mode is "add" and a disabled copy when mode is "edit".
                           NestedEqualTag equal_8 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_8.setPageContext(_jspx_page_context);
                           equal_8.setParent(equal_7);
                           equal_8.setProperty("mode");
                           equal_8.setValue("add");
                           if (equal_8.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_4(equal_8, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_8.doAfterBody() == 2);
                           }

                           if (equal_8.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_8);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_8);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag equal_9 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_9.setPageContext(_jspx_page_context);
                           equal_9.setParent(equal_7);
                           equal_9.setProperty("mode");
                           equal_9.setValue("edit");
                           if (equal_9.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_5(equal_9, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_9.doAfterBody() == 2);
                           }

                           if (equal_9.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_9);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_9);
                           // The Exchange Mail block is hidden unless the module name is exactly
                           // "Microsoft Exchange Mail (MAPI)", the same string changeAppliedModule
                           // tests.
                           out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                           NestedNotEqualTag notEqual_6 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.get(NestedNotEqualTag.class);
                           notEqual_6.setPageContext(_jspx_page_context);
                           notEqual_6.setParent(equal_7);
                           notEqual_6.setProperty("appliedModule.appliedModule");
                           notEqual_6.setValue("Microsoft Exchange Mail (MAPI)");
                           if (notEqual_6.doStartTag() != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(notEqual_6.doAfterBody() == 2);
                           }

                           if (notEqual_6.doEndTag() == 5) {
                              this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_6);
                              return;
                           }

                           this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_6);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_5(equal_7, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedEqualTag equal_10 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_10.setPageContext(_jspx_page_context);
                           equal_10.setParent(equal_7);
                           equal_10.setProperty("mode");
                           equal_10.setValue("add");
                           if (equal_10.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_6(equal_10, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_10.doAfterBody() == 2);
                           }

                           if (equal_10.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_10);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_10);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag equal_11 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_11.setPageContext(_jspx_page_context);
                           equal_11.setParent(equal_7);
                           equal_11.setProperty("mode");
                           equal_11.setValue("edit");
                           if (equal_11.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_7(equal_11, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_11.doAfterBody() == 2);
                           }

                           if (equal_11.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_11);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_11);
                           // The Hyper-V block compares against "Microsoft Windows
                           // Virtualization", matching the client-side branch that shows
                           // msHyperVVersion.
                           out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                           NestedNotEqualTag notEqual_7 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.get(NestedNotEqualTag.class);
                           notEqual_7.setPageContext(_jspx_page_context);
                           notEqual_7.setParent(equal_7);
                           notEqual_7.setProperty("appliedModule.appliedModule");
                           notEqual_7.setValue("Microsoft Windows Virtualization");
                           if (notEqual_7.doStartTag() != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(notEqual_7.doAfterBody() == 2);
                           }

                           if (notEqual_7.doEndTag() == 5) {
                              this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_7);
                              return;
                           }

                           this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_7);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_6(equal_7, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedEqualTag equal_12 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_12.setPageContext(_jspx_page_context);
                           equal_12.setParent(equal_7);
                           equal_12.setProperty("mode");
                           equal_12.setValue("add");
                           if (equal_12.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_8(equal_12, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_12.doAfterBody() == 2);
                           }

                           if (equal_12.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_12);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_12);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag equal_13 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_13.setPageContext(_jspx_page_context);
                           equal_13.setParent(equal_7);
                           equal_13.setProperty("mode");
                           equal_13.setValue("edit");
                           if (equal_13.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_9(equal_13, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_13.doAfterBody() == 2);
                           }

                           if (equal_13.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_13);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_13);
                           // The VMware block compares against "VMware Virtualization", matching
                           // the branch that shows vmwareVersion.
                           out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                           NestedNotEqualTag notEqual_8 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.get(NestedNotEqualTag.class);
                           notEqual_8.setPageContext(_jspx_page_context);
                           notEqual_8.setParent(equal_7);
                           notEqual_8.setProperty("appliedModule.appliedModule");
                           notEqual_8.setValue("VMware Virtualization");
                           if (notEqual_8.doStartTag() != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(notEqual_8.doAfterBody() == 2);
                           }

                           if (notEqual_8.doEndTag() == 5) {
                              this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_8);
                              return;
                           }

                           this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_8);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_7(equal_7, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedEqualTag equal_14 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_14.setPageContext(_jspx_page_context);
                           equal_14.setParent(equal_7);
                           equal_14.setProperty("mode");
                           equal_14.setValue("add");
                           if (equal_14.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_10(equal_14, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_14.doAfterBody() == 2);
                           }

                           if (equal_14.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_14);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_14);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag equal_15 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_15.setPageContext(_jspx_page_context);
                           equal_15.setParent(equal_7);
                           equal_15.setProperty("mode");
                           equal_15.setValue("edit");
                           if (equal_15.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_11(equal_15, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_15.doAfterBody() == 2);
                           }

                           if (equal_15.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_15);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_15);
                           out.write("\r\n</div>\r\n");
                           // The SQL Server block carries the id mssqlMethod and is hidden unless
                           // the module is "Microsoft SQL Server".
                           out.write("\r\n<div id=\"mssqlMethod\"");
                           NestedNotEqualTag notEqual_9 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.get(NestedNotEqualTag.class);
                           notEqual_9.setPageContext(_jspx_page_context);
                           notEqual_9.setParent(equal_7);
                           notEqual_9.setProperty("appliedModule.appliedModule");
                           notEqual_9.setValue("Microsoft SQL Server");
                           if (notEqual_9.doStartTag() != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(notEqual_9.doAfterBody() == 2);
                           }

                           if (notEqual_9.doEndTag() == 5) {
                              this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_9);
                              return;
                           }

                           this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(notEqual_9);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_8(equal_7, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedEqualTag equal_16 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_16.setPageContext(_jspx_page_context);
                           equal_16.setParent(equal_7);
                           equal_16.setProperty("mode");
                           equal_16.setValue("add");
                           if (equal_16.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_12(equal_16, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_16.doAfterBody() == 2);
                           }

                           if (equal_16.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_16);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_16);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag equal_17 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                           equal_17.setPageContext(_jspx_page_context);
                           equal_17.setParent(equal_7);
                           equal_17.setProperty("mode");
                           equal_17.setValue("edit");
                           if (equal_17.doStartTag() != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_html_select_13(equal_17, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(equal_17.doAfterBody() == 2);
                           }

                           if (equal_17.doEndTag() == 5) {
                              this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_17);
                              return;
                           }

                           this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_17);
                           out.write("\r\n</div>\r\n");
                        } while(equal_7.doAfterBody() == 2);
                     }

                     if (equal_7.doEndTag() == 5) {
                        this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_7);
                        return;
                     }

                     this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_7);
                     out.write(13);
                     out.write(10);
                     // The mode radios are written only when appliedModule.type equals the
                     // PREEMPTED value-type name, so the DEFAULT and PREEMPTED sections can never
                     // both render from one type value.
                     NestedEqualTag equal_18 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                     equal_18.setPageContext(_jspx_page_context);
                     equal_18.setParent(prop_0);
                     equal_18.setProperty("appliedModule.type");
                     equal_18.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                     if (equal_18.doStartTag() != 0) {
                        do {
                           out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_9(equal_18, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           // All three radios bind appliedModule.modeBean.mode, so exactly the one
                           // whose value equals the current mode is rendered checked.
                           NestedRadioTag radio_0 = (NestedRadioTag)this._jspx_tagPool_html_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           radio_0.setPageContext(_jspx_page_context);
                           radio_0.setParent(equal_18);
                           radio_0.setProperty("appliedModule.modeBean.mode");
                           // Radio values come from the ValueMode names, and the ids prepend,
                           // append and override are the ones the ready-handler script disables
                           // when modeBean.enable is not "true".
                           radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                           radio_0.setStyleId("prepend");
                           radio_0.doStartTag();
                           if (radio_0.doEndTag() == 5) {
                              this._jspx_tagPool_html_radio_styleId_property_value_nobody.reuse(radio_0);
                              return;
                           }

                           this._jspx_tagPool_html_radio_styleId_property_value_nobody.reuse(radio_0);
                           out.write("&nbsp;");
                           if (this._jspx_meth_bean_message_10(equal_18, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedRadioTag radio_1 = (NestedRadioTag)this._jspx_tagPool_html_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           radio_1.setPageContext(_jspx_page_context);
                           radio_1.setParent(equal_18);
                           radio_1.setProperty("appliedModule.modeBean.mode");
                           radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                           radio_1.setStyleId("append");
                           radio_1.doStartTag();
                           if (radio_1.doEndTag() == 5) {
                              this._jspx_tagPool_html_radio_styleId_property_value_nobody.reuse(radio_1);
                              return;
                           }

                           this._jspx_tagPool_html_radio_styleId_property_value_nobody.reuse(radio_1);
                           out.write("&nbsp;");
                           if (this._jspx_meth_bean_message_11(equal_18, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedRadioTag radio_2 = (NestedRadioTag)this._jspx_tagPool_html_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           radio_2.setPageContext(_jspx_page_context);
                           radio_2.setParent(equal_18);
                           radio_2.setProperty("appliedModule.modeBean.mode");
                           radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                           radio_2.setStyleId("override");
                           radio_2.doStartTag();
                           if (radio_2.doEndTag() == 5) {
                              this._jspx_tagPool_html_radio_styleId_property_value_nobody.reuse(radio_2);
                              return;
                           }

                           this._jspx_tagPool_html_radio_styleId_property_value_nobody.reuse(radio_2);
                           out.write("&nbsp;");
                           if (this._jspx_meth_bean_message_12(equal_18, _jspx_page_context)) {
                              return;
                           }

                           out.write(13);
                           out.write(10);
                        } while(equal_18.doAfterBody() == 2);
                     }

                     if (equal_18.doEndTag() == 5) {
                        this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_18);
                        return;
                     }

                     this._jspx_tagPool_logic_equal_value_property_nobody.reuse(equal_18);
                     out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                     // The checkbox is bound to the enable property with the value "true" and the
                     // id filePermissions, which the label written after it refers to through its
                     // for attribute.
                     CheckboxTag checkbox_0 = (CheckboxTag)this._jspx_tagPool_html_checkbox_styleId_property_writePrivileges_value_nobody.get(CheckboxTag.class);
                     checkbox_0.setPageContext(_jspx_page_context);
                     checkbox_0.setParent(prop_0);
                     checkbox_0.setProperty("enable");
                     checkbox_0.setValue("true");
                     checkbox_0.setStyleId("filePermissions");
                     // Passes the write-privilege name of OthersSettingsFilePermissions to the
                     // checkbox handler.
                     checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getWriteName());
                     checkbox_0.doStartTag();
                     if (checkbox_0.doEndTag() == 5) {
                        this._jspx_tagPool_html_checkbox_styleId_property_writePrivileges_value_nobody.reuse(checkbox_0);
                        return;
                     }

                     this._jspx_tagPool_html_checkbox_styleId_property_writePrivileges_value_nobody.reuse(checkbox_0);
                     out.write("\r\n<label for=\"filePermissions\"><!-- label if wanted --></label>\r\n</div>\r\n");
                     if (this._jspx_meth_bean_message_13(prop_0, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                     out.write(9);
                  } while(prop_0.doAfterBody() == 2);

                  // Pops only when a BodyContent was pushed, keeping push and pop balanced; a
                  // skipped body (start result 0) bypasses both.
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = _jspx_page_context.popBody();
                  }
               }

               // doEndTag runs even when the filePermissions body was skipped, and a result of 5
               // ends the page here.
               if (prop_0.doEndTag() == 5) {
                  this._jspx_tagPool_nested_property_property.reuse(prop_0);
                  return;
               }

               this._jspx_tagPool_nested_property_property.reuse(prop_0);
               out.write(13);
               out.write(10);
            } while(root.doAfterBody() == 2);

            // Restores the writer in use before the root body, so the closing divs below go to the
            // page writer rather than a body buffer.
            if (_jspx_eval_nested_root_0 != 1) {
               out = _jspx_page_context.popBody();
            }
         }

         if (root.doEndTag() == 5) {
            this._jspx_tagPool_nested_root_name.reuse(root);
            return;
         }

         this._jspx_tagPool_nested_root_name.reuse(root);
         // Closes the cbs-main_container and cbs-tab-body divs opened before the root tag.
         out.write("\r\n</div>\r\n</div>");
      } catch (Throwable t) {
         // SkipPageException means a tag chose to end the page, so it is swallowed; any other
         // Throwable is treated as an error.
         if (!(t instanceof SkipPageException)) {
            // Goes back to the page-level writer, since out may still point at a body buffer that
            // was pushed when the exception was thrown.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
               try {
                  // Once the response is committed, already-sent output cannot be withdrawn, so
                  // the rest is flushed; otherwise the partial page is cleared so error handling
                  // can write a fresh response.
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // With a page context, the error goes through the container's page error handling.
            // Without one, getPageContext failed, so the Throwable is wrapped in a
            // ServletException.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit, including the early returns after a skip-page result, so each page
         // context obtained above is handed back to the factory.
         _jspFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Writes the localized heading text for key
    * jsp.obs.access.user.backupSets.others.FilePermissions inside the h2 element, with prop_0 as
    * parent. Returns true only when the message tag's doEndTag asks to skip the page; either way
    * the handler goes back to the shared message pool first.
    */
   private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return false;
   }

   /**
    * Writes the value of appliedModule.appliedModule, resolved under the filePermissions nesting
    * through the prop_0 parent. The text lands inside the quoted cookie value of the ready-handler
    * script. Returns true only on a skip-page result.
    */
   private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
      _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_write_0.doStartTag();
      if (_jspx_th_nested_write_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
         return true;
      }

      this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return false;
   }

   /**
    * Called with prop_0 while the ready-handler script is being written. When
    * appliedModule.modeBean.enable is anything other than "true", it adds three statements that
    * disable the prepend, append and override radios. Returns true only when the tag asks to skip
    * the page.
    */
   private boolean _jspx_meth_logic_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      // getOut returns the writer currently in effect, which may be the BodyContent pushed for the
      // root or property tag, so this text keeps its place in the page.
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_logic_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.get(NestedNotEqualTag.class);
      _jspx_th_logic_notEqual_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_notEqual_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_logic_notEqual_0.setProperty("appliedModule.modeBean.enable");
      _jspx_th_logic_notEqual_0.setValue("true");
      // The body is a constant script fragment, written once per pass that the tag requests.
      if (_jspx_th_logic_notEqual_0.doStartTag() != 0) {
         do {
            out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
         } while(_jspx_th_logic_notEqual_0.doAfterBody() == 2);
      }

      if (_jspx_th_logic_notEqual_0.doEndTag() == 5) {
         this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(_jspx_th_logic_notEqual_0);
         return true;
      }

      this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(_jspx_th_logic_notEqual_0);
      return false;
   }

   /**
    * Renders a hidden input for appliedModule.id under prop_0, so the applied module's id is
    * posted back with the form. Returns true only when the hidden tag's doEndTag asks to skip the
    * page.
    */
   private boolean _jspx_meth_html_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_html_hidden_0 = (NestedHiddenTag)this._jspx_tagPool_html_hidden_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_html_hidden_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_html_hidden_0.setProperty("appliedModule.id");
      _jspx_th_html_hidden_0.doStartTag();
      if (_jspx_th_html_hidden_0.doEndTag() == 5) {
         this._jspx_tagPool_html_hidden_property_nobody.reuse(_jspx_th_html_hidden_0);
         return true;
      }

      this._jspx_tagPool_html_hidden_property_nobody.reuse(_jspx_th_html_hidden_0);
      return false;
   }

   /**
    * Renders a hidden input for appliedModule.type, posting back the value type that decides
    * whether the DEFAULT platform section or the PREEMPTED mode radios are shown. Returns true
    * only on a skip-page result.
    */
   private boolean _jspx_meth_html_hidden_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_html_hidden_1 = (NestedHiddenTag)this._jspx_tagPool_html_hidden_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_html_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_html_hidden_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_html_hidden_1.setProperty("appliedModule.type");
      _jspx_th_html_hidden_1.doStartTag();
      if (_jspx_th_html_hidden_1.doEndTag() == 5) {
         this._jspx_tagPool_html_hidden_property_nobody.reuse(_jspx_th_html_hidden_1);
         return true;
      }

      this._jspx_tagPool_html_hidden_property_nobody.reuse(_jspx_th_html_hidden_1);
      return false;
   }

   /**
    * Writes the label text for key jsp.obs.policy.Name just before the name input, with prop_0 as
    * parent. Returns true only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
      _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return false;
   }

   /**
    * Renders a text input bound to appliedModule.name with size 50 and the id appliedModuleName.
    * That id is the one validateName checks in the page script, so both must change together.
    * Returns true only on a skip-page result.
    */
   private boolean _jspx_meth_html_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      NestedTextTag _jspx_th_html_text_0 = (NestedTextTag)this._jspx_tagPool_html_text_styleId_size_property_nobody.get(NestedTextTag.class);
      _jspx_th_html_text_0.setPageContext(_jspx_page_context);
      _jspx_th_html_text_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_html_text_0.setProperty("appliedModule.name");
      _jspx_th_html_text_0.setSize("50");
      _jspx_th_html_text_0.setStyleId("appliedModuleName");
      _jspx_th_html_text_0.doStartTag();
      if (_jspx_th_html_text_0.doEndTag() == 5) {
         this._jspx_tagPool_html_text_styleId_size_property_nobody.reuse(_jspx_th_html_text_0);
         return true;
      }

      this._jspx_tagPool_html_text_styleId_size_property_nobody.reuse(_jspx_th_html_text_0);
      return false;
   }

   /**
    * Called with equal_2, not with the tag its parameter name suggests. Writes
    * style="display:none" into the still-open platform div unless appliedModule.osBean.show is
    * "true", which hides the platform drop-down. Returns true only when the tag asks to skip the
    * page.
    */
   private boolean _jspx_meth_logic_notEqual_1(JspTag _jspx_th_logic_equal_0, PageContext _jspx_page_context) throws Throwable {
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_logic_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.get(NestedNotEqualTag.class);
      _jspx_th_logic_notEqual_1.setPageContext(_jspx_page_context);
      _jspx_th_logic_notEqual_1.setParent((Tag)_jspx_th_logic_equal_0);
      _jspx_th_logic_notEqual_1.setProperty("appliedModule.osBean.show");
      _jspx_th_logic_notEqual_1.setValue("true");
      if (_jspx_th_logic_notEqual_1.doStartTag() != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while(_jspx_th_logic_notEqual_1.doAfterBody() == 2);
      }

      if (_jspx_th_logic_notEqual_1.doEndTag() == 5) {
         this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(_jspx_th_logic_notEqual_1);
         return true;
      }

      this._jspx_tagPool_logic_notEqual_value_scope_property_nobody.reuse(_jspx_th_logic_notEqual_1);
      return false;
   }

   /**
    * Called with equal_2 inside the DEFAULT-type platform section. Writes the label for key
    * jsp.obs.policy.Platform above the platform drop-down. Returns true only on a skip-page
    * result.
    */
   private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_logic_equal_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_2.setParent((Tag)_jspx_th_logic_equal_0);
      _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
      _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return false;
   }

   /**
    * Called with equal_3 (mode "add"). Sets up the editable platform select bound to
    * appliedModule.osBean.os with options from appliedModule.osBean.optionList, and an onchange
    * that calls changeOS. Returns true only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_html_select_0(JspTag _jspx_th_logic_equal_2, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_0 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
      _jspx_th_html_select_0.setPageContext(_jspx_page_context);
      _jspx_th_html_select_0.setParent((Tag)_jspx_th_logic_equal_2);
      _jspx_th_html_select_0.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_html_select_0.setProperty("appliedModule.osBean.os");
      _jspx_th_html_select_0.setOnchange("changeOS(this.value)");
      _jspx_th_html_select_0.doStartTag();
      if (_jspx_th_html_select_0.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_0);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_0);
      return false;
   }

   /**
    * Called with equal_4 (mode "edit"). Sets up the same platform binding and options as the
    * add-mode select but disabled and without an onchange, so the platform cannot be changed in
    * edit mode. Returns true only on a skip-page result.
    */
   private boolean _jspx_meth_html_select_1(JspTag _jspx_th_logic_equal_2, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_1 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
      _jspx_th_html_select_1.setPageContext(_jspx_page_context);
      _jspx_th_html_select_1.setParent((Tag)_jspx_th_logic_equal_2);
      _jspx_th_html_select_1.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_html_select_1.setProperty("appliedModule.osBean.os");
      _jspx_th_html_select_1.setDisabled(true);
      _jspx_th_html_select_1.doStartTag();
      if (_jspx_th_html_select_1.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_1);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_1);
      return false;
   }

   /**
    * Called with prop_0, outside any type test. Writes the label for key
    * jsp.obs.policy.AppliedModule above the applied-module drop-down, which renders for every
    * value type. Returns true only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
      _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return false;
   }

   /**
    * Called with equal_5 (mode "add"). Sets up the applied-module select bound to
    * appliedModule.appliedModule with options from appliedModuleList, the id appliedModuleList
    * that changeOS refills, and an onchange that calls changeAppliedModule. Returns true only on a
    * skip-page result.
    */
   private boolean _jspx_meth_html_select_2(JspTag _jspx_th_logic_equal_4, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_2 = (SelectTag)this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
      _jspx_th_html_select_2.setPageContext(_jspx_page_context);
      _jspx_th_html_select_2.setParent((Tag)_jspx_th_logic_equal_4);
      _jspx_th_html_select_2.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_html_select_2.setProperty("appliedModule.appliedModule");
      _jspx_th_html_select_2.setStyleId("appliedModuleList");
      _jspx_th_html_select_2.setOnchange("changeAppliedModule(this.value)");
      _jspx_th_html_select_2.doStartTag();
      if (_jspx_th_html_select_2.doEndTag() == 5) {
         this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_2);
         return true;
      }

      this._jspx_tagPool_html_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_2);
      return false;
   }

   /**
    * Called with equal_6 (mode "edit"). Sets up the applied-module select disabled, with the same
    * binding and options but no id and no onchange, so no client script changes it. Returns true
    * only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_html_select_3(JspTag _jspx_th_logic_equal_5, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_3 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
      _jspx_th_html_select_3.setPageContext(_jspx_page_context);
      _jspx_th_html_select_3.setParent((Tag)_jspx_th_logic_equal_5);
      _jspx_th_html_select_3.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_html_select_3.setProperty("appliedModule.appliedModule");
      _jspx_th_html_select_3.setDisabled(true);
      _jspx_th_html_select_3.doStartTag();
      if (_jspx_th_html_select_3.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_3);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_3);
      return false;
   }

   /**
    * Called with equal_7 inside the msExServerVersion block. Writes the label for key
    * jsp.obs.access.user.backupSets.general.msExServer.Version. Returns true only on a skip-page
    * result.
    */
   private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_logic_equal_7, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_4.setParent((Tag)_jspx_th_logic_equal_7);
      _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return false;
   }

   /**
    * Called with equal_8 (mode "add"). Sets up the Exchange Server version select bound to
    * appliedModule.msExServer.version with options from its versionList, and an onchange that
    * calls changeMSExServerVersion. Returns true only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_html_select_4(JspTag _jspx_th_logic_equal_8, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_4 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
      _jspx_th_html_select_4.setPageContext(_jspx_page_context);
      _jspx_th_html_select_4.setParent((Tag)_jspx_th_logic_equal_8);
      _jspx_th_html_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_html_select_4.setProperty("appliedModule.msExServer.version");
      _jspx_th_html_select_4.setOnchange("changeMSExServerVersion(this.value)");
      _jspx_th_html_select_4.doStartTag();
      if (_jspx_th_html_select_4.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_4);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_4);
      return false;
   }

   /**
    * Called with equal_9 (mode "edit"). Sets up a disabled copy of the Exchange Server version
    * select, with the same binding and options and no onchange. Returns true only on a skip-page
    * result.
    */
   private boolean _jspx_meth_html_select_5(JspTag _jspx_th_logic_equal_9, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_5 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
      _jspx_th_html_select_5.setPageContext(_jspx_page_context);
      _jspx_th_html_select_5.setParent((Tag)_jspx_th_logic_equal_9);
      _jspx_th_html_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_html_select_5.setProperty("appliedModule.msExServer.version");
      _jspx_th_html_select_5.setDisabled(true);
      _jspx_th_html_select_5.doStartTag();
      if (_jspx_th_html_select_5.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_5);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_5);
      return false;
   }

   /**
    * Called with equal_7 inside the msExMailVersion block. Writes the label for the same key as
    * the Exchange Server block, jsp.obs.access.user.backupSets.general.msExServer.Version. Returns
    * true only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_logic_equal_10, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_5.setParent((Tag)_jspx_th_logic_equal_10);
      _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return false;
   }

   /**
    * Called with equal_10 (mode "add"). Sets up the Exchange Mail version select bound to
    * appliedModule.msExMail.version with options from its versionList; it sets no onchange script.
    * Returns true only on a skip-page result.
    */
   private boolean _jspx_meth_html_select_6(JspTag _jspx_th_logic_equal_11, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_6 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_nobody.get(SelectTag.class);
      _jspx_th_html_select_6.setPageContext(_jspx_page_context);
      _jspx_th_html_select_6.setParent((Tag)_jspx_th_logic_equal_11);
      _jspx_th_html_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_html_select_6.setProperty("appliedModule.msExMail.version");
      _jspx_th_html_select_6.doStartTag();
      if (_jspx_th_html_select_6.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_6);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_6);
      return false;
   }

   /**
    * Called with equal_11 (mode "edit"). Sets up a disabled copy of the Exchange Mail version
    * select with the same binding and options. Returns true only when doEndTag asks to skip the
    * page.
    */
   private boolean _jspx_meth_html_select_7(JspTag _jspx_th_logic_equal_12, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_7 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
      _jspx_th_html_select_7.setPageContext(_jspx_page_context);
      _jspx_th_html_select_7.setParent((Tag)_jspx_th_logic_equal_12);
      _jspx_th_html_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_html_select_7.setProperty("appliedModule.msExMail.version");
      _jspx_th_html_select_7.setDisabled(true);
      _jspx_th_html_select_7.doStartTag();
      if (_jspx_th_html_select_7.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_7);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_7);
      return false;
   }

   /**
    * Called with equal_7 inside the msHyperVVersion block. Writes the label for key
    * jsp.obs.access.user.backupSets.general.msHyperV.Version. Returns true only on a skip-page
    * result.
    */
   private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_logic_equal_13, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_6.setParent((Tag)_jspx_th_logic_equal_13);
      _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
      _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return false;
   }

   /**
    * Called with equal_12 (mode "add"). Sets up the Hyper-V version select bound to
    * appliedModule.msHyperV.version with options from its versionList, with no onchange script.
    * Returns true only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_html_select_8(JspTag _jspx_th_logic_equal_14, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_8 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_nobody.get(SelectTag.class);
      _jspx_th_html_select_8.setPageContext(_jspx_page_context);
      _jspx_th_html_select_8.setParent((Tag)_jspx_th_logic_equal_14);
      _jspx_th_html_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_html_select_8.setProperty("appliedModule.msHyperV.version");
      _jspx_th_html_select_8.doStartTag();
      if (_jspx_th_html_select_8.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_8);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_nobody.reuse(_jspx_th_html_select_8);
      return false;
   }

   /**
    * Called with equal_13 (mode "edit"). Sets up a disabled copy of the Hyper-V version select
    * with the same binding and options. Returns true only on a skip-page result.
    */
   private boolean _jspx_meth_html_select_9(JspTag _jspx_th_logic_equal_15, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_9 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
      _jspx_th_html_select_9.setPageContext(_jspx_page_context);
      _jspx_th_html_select_9.setParent((Tag)_jspx_th_logic_equal_15);
      _jspx_th_html_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_html_select_9.setProperty("appliedModule.msHyperV.version");
      _jspx_th_html_select_9.setDisabled(true);
      _jspx_th_html_select_9.doStartTag();
      if (_jspx_th_html_select_9.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_9);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_9);
      return false;
   }

   /**
    * Called with equal_7 inside the vmwareVersion block. Writes the label for key
    * jsp.obs.access.user.backupSets.general.vmware.Version. Returns true only when doEndTag asks
    * to skip the page.
    */
   private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_logic_equal_16, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_7.setParent((Tag)_jspx_th_logic_equal_16);
      _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
      _jspx_th_bean_message_7.doStartTag();
      if (_jspx_th_bean_message_7.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return false;
   }

   /**
    * Called with equal_14 (mode "add"). Sets up the VMware version select bound to
    * appliedModule.vmware.version with options from its versionList, and an onchange that calls
    * changeVMwareVersion. Returns true only on a skip-page result.
    */
   private boolean _jspx_meth_html_select_10(JspTag _jspx_th_logic_equal_17, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_10 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
      _jspx_th_html_select_10.setPageContext(_jspx_page_context);
      _jspx_th_html_select_10.setParent((Tag)_jspx_th_logic_equal_17);
      _jspx_th_html_select_10.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_html_select_10.setProperty("appliedModule.vmware.version");
      _jspx_th_html_select_10.setOnchange("changeVMwareVersion(this.value)");
      _jspx_th_html_select_10.doStartTag();
      if (_jspx_th_html_select_10.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_10);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_10);
      return false;
   }

   /**
    * Called with equal_15 (mode "edit"). Sets up a disabled copy of the VMware version select with
    * the same binding and options and no onchange. Returns true only when doEndTag asks to skip
    * the page.
    */
   private boolean _jspx_meth_html_select_11(JspTag _jspx_th_logic_equal_18, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_11 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
      _jspx_th_html_select_11.setPageContext(_jspx_page_context);
      _jspx_th_html_select_11.setParent((Tag)_jspx_th_logic_equal_18);
      _jspx_th_html_select_11.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_html_select_11.setProperty("appliedModule.vmware.version");
      _jspx_th_html_select_11.setDisabled(true);
      _jspx_th_html_select_11.doStartTag();
      if (_jspx_th_html_select_11.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_11);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_11);
      return false;
   }

   /**
    * Called with equal_7 inside the mssqlMethod block. Writes the label for key
    * jsp.obs.access.user.backupSets.destination.Mode above the SQL Server method drop-down.
    * Returns true only on a skip-page result.
    */
   private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_logic_equal_19, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_8.setParent((Tag)_jspx_th_logic_equal_19);
      _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
      _jspx_th_bean_message_8.doStartTag();
      if (_jspx_th_bean_message_8.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return false;
   }

   /**
    * Called with equal_16 (mode "add"). Sets up the SQL Server method select bound to
    * appliedModule.mssql.bkpMethodType with options from bkpMethodTypeList, and an onchange that
    * calls changeMssqlMethod. Returns true only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_html_select_12(JspTag _jspx_th_logic_equal_20, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_12 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
      _jspx_th_html_select_12.setPageContext(_jspx_page_context);
      _jspx_th_html_select_12.setParent((Tag)_jspx_th_logic_equal_20);
      _jspx_th_html_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
      _jspx_th_html_select_12.setProperty("appliedModule.mssql.bkpMethodType");
      _jspx_th_html_select_12.setOnchange("changeMssqlMethod(this.value)");
      _jspx_th_html_select_12.doStartTag();
      if (_jspx_th_html_select_12.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_12);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_html_select_12);
      return false;
   }

   /**
    * Called with equal_17 (mode "edit"). Sets up a disabled copy of the SQL Server method select
    * with the same binding and options and no onchange. Returns true only on a skip-page result.
    */
   private boolean _jspx_meth_html_select_13(JspTag _jspx_th_logic_equal_21, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      SelectTag _jspx_th_html_select_13 = (SelectTag)this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
      _jspx_th_html_select_13.setPageContext(_jspx_page_context);
      _jspx_th_html_select_13.setParent((Tag)_jspx_th_logic_equal_21);
      _jspx_th_html_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
      _jspx_th_html_select_13.setProperty("appliedModule.mssql.bkpMethodType");
      _jspx_th_html_select_13.setDisabled(true);
      _jspx_th_html_select_13.doStartTag();
      if (_jspx_th_html_select_13.doEndTag() == 5) {
         this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_13);
         return true;
      }

      this._jspx_tagPool_html_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_13);
      return false;
   }

   /**
    * Called with equal_18, so it writes only for the PREEMPTED value type. Writes the label for
    * key jsp.obs.policy.Mode above the three mode radios. Returns true only when doEndTag asks to
    * skip the page.
    */
   private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_logic_equal_15, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_9.setParent((Tag)_jspx_th_logic_equal_15);
      _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
      _jspx_th_bean_message_9.doStartTag();
      if (_jspx_th_bean_message_9.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return false;
   }

   /**
    * Called with equal_18 right after the prepend radio. Writes the text for key
    * jsp.obs.policy.mode.Prepend after a non-breaking space. Returns true only on a skip-page
    * result.
    */
   private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_logic_equal_22, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_10.setParent((Tag)_jspx_th_logic_equal_22);
      _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
      _jspx_th_bean_message_10.doStartTag();
      if (_jspx_th_bean_message_10.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return false;
   }

   /**
    * Called with equal_18 right after the append radio. Writes the text for key
    * jsp.obs.policy.mode.Append. Returns true only when doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_logic_equal_23, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_11.setParent((Tag)_jspx_th_logic_equal_23);
      _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
      _jspx_th_bean_message_11.doStartTag();
      if (_jspx_th_bean_message_11.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return false;
   }

   /**
    * Called with equal_18 right after the override radio. Writes the text for key
    * jsp.obs.policy.mode.Override, the last item in the PREEMPTED section. Returns true only on a
    * skip-page result.
    */
   private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_logic_equal_24, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_12.setParent((Tag)_jspx_th_logic_equal_24);
      _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
      _jspx_th_bean_message_12.doStartTag();
      if (_jspx_th_bean_message_12.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
      return false;
   }

   /**
    * Called with prop_0 after the enable checkbox and its label, so it renders for every value
    * type. Writes the description text for key
    * jsp.obs.access.user.backupSets.others.filePermissions.Desc. Returns true only when doEndTag
    * asks to skip the page.
    */
   private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
      _jspx_th_bean_message_13.doStartTag();
      if (_jspx_th_bean_message_13.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
         return true;
      }

      this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
      return false;
   }
}
