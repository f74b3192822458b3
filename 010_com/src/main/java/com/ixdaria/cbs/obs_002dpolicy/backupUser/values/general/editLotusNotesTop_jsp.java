/*
 * Renders an HTML fragment for editing the lotusNotes settings held on the EditGeneralBean
 * attribute, using Struts nested tags so that relative property paths resolve under lotusNotes.
 * _jspInit creates one tag-handler pool per tag and attribute set. _jspService borrows handlers
 * from those pools in document order and returns each one after its end tag. _jspDestroy releases
 * the pools. The output is a client-side script that rebuilds the module list when the platform
 * changes, followed by hidden and text inputs, add- or edit-mode dropdowns, per-module version
 * panels, mode radio buttons and a path field.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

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
 * Runs as a servlet through HttpJspBase: _jspInit is called once, _jspService once per request,
 * and _jspDestroy when the servlet is taken out of service. The pools are instance fields shared
 * by concurrent requests. All per-request state therefore lives in locals of _jspService and the
 * private helpers, never in fields.
 */
public final class editLotusNotesTop_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * A single factory shared by every instance. It hands out the PageContext for each request and
    * takes it back in the finally block. It also supplies the application context from which
    * _jspInit fetches the expression factory.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Maps the two included page paths to the long value recorded for each. It is filled once in
    * the static block and handed out by getDependants, so the container can compare these entries
    * against the included files.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * Each pool holds reusable handlers for one tag with one exact attribute set. That is why every
    * equal tag shares a single pool while the select tag needs four. A handler taken with get must
    * go back with reuse after its doEndTag. Equal tags nested inside other equal tags draw
    * separate handlers from the same pool, because the outer one is not returned until its own end
    * tag has run.
    */
   private TagHandlerPool _jspx_tagPool_nested_define_id_name;
   private TagHandlerPool _jspx_tagPool_nested_define_id_property_name_type_nobody;
   private TagHandlerPool _jspx_tagPool_nested_root_name;
   private TagHandlerPool _jspx_tagPool_nested_property_property;
   private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
   private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
   private TagHandlerPool _jspx_tagPool_nested_equal_property_value;
   private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
   private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
   private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
   /**
    * The four select pools differ only in the attributes set. One carries onchange, for editable
    * add-mode lists. One carries disabled, for edit-mode lists. One carries styleId and onchange,
    * for the module list the script addresses. The plain pool serves the msExMail and msHyperV
    * add-mode lists, which set neither.
    */
   private TagHandlerPool _jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody;
   private TagHandlerPool _jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody;
   private TagHandlerPool _jspx_tagPool_nested_privSelect_styleId_optionsProperty_property_onchange_nobody;
   private TagHandlerPool _jspx_tagPool_nested_privSelect_optionsProperty_property_nobody;
   private TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value_nobody;
   /**
    * Holds the privilege-aware text handler used only for the path field. writePrivileges is part
    * of this pool's attribute set, so a text field with a different set of attributes would need
    * its own pool.
    */
   private TagHandlerPool _jspx_tagPool_nested_priv_text_size_writePrivileges_property_nobody;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   /**
    * Returns the static map itself, not a copy, so callers see exactly the two entries put in by
    * the static initializer.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Runs once before the first request. Every pool is created from this servlet's config. Any
    * pool added here must also be released in _jspDestroy, and any tag with a new attribute
    * combination needs its own pool added in both places.
    */
   public void _jspInit() {
      this._jspx_tagPool_nested_define_id_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_define_id_property_name_type_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_equal_property_value = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_notEqual_value_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_privSelect_styleId_optionsProperty_property_onchange_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_privSelect_optionsProperty_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_radio_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_text_size_writePrivileges_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases each pool created in _jspInit, one call per field, in the same order they were
    * created. No pool depends on another, so the order carries no meaning.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_nested_define_id_name.release();
      this._jspx_tagPool_nested_define_id_property_name_type_nobody.release();
      this._jspx_tagPool_nested_root_name.release();
      this._jspx_tagPool_nested_property_property.release();
      this._jspx_tagPool_bean_message_key_nobody.release();
      this._jspx_tagPool_nested_write_property_nobody.release();
      this._jspx_tagPool_nested_equal_property_value.release();
      this._jspx_tagPool_nested_notEqual_value_property_nobody.release();
      this._jspx_tagPool_nested_hidden_property_nobody.release();
      this._jspx_tagPool_nested_text_styleId_size_property_nobody.release();
      this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.release();
      this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.release();
      this._jspx_tagPool_nested_privSelect_styleId_optionsProperty_property_onchange_nobody.release();
      this._jspx_tagPool_nested_privSelect_optionsProperty_property_nobody.release();
      this._jspx_tagPool_nested_radio_styleId_property_value_nobody.release();
      this._jspx_tagPool_nested_priv_text_size_writePrivileges_property_nobody.release();
   }

   /**
    * Renders the fragment for one request. out is swapped for a BodyContent whenever a body tag
    * asks for buffering, and swapped back after that tag's body loop, so text written in between
    * lands in the tag's buffer rather than in the response. Any handler that ends with SKIP_PAGE,
    * the constant 5, makes the method return at once. The finally block still releases the page
    * context on those early returns.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Requests a page context that joins a session, uses an 8192-character buffer and flushes
         // automatically when the buffer fills. No error page URL is passed (the null argument),
         // so failures are reported through handlePageException below. The page context supplies
         // out and every scoped attribute the tags read.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // Looks up the attribute named EditGeneralBean and exposes it under the id EditTabsBean
         // with the declared bean type. The local variable is then read back with findAttribute,
         // which searches page, request, session and application scope in that order.
         DefineTag _jspx_th_nested_define_0 = (DefineTag)this._jspx_tagPool_nested_define_id_name.get(DefineTag.class);
         _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
         _jspx_th_nested_define_0.setParent((Tag)null);
         _jspx_th_nested_define_0.setId("EditTabsBean");
         _jspx_th_nested_define_0.setName("EditGeneralBean");
         _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
         _jspx_th_nested_define_0.doStartTag();
         // A doEndTag result of SKIP_PAGE (5) means the rest of the page must not be written. The
         // handler still goes back to its pool before the method returns. Every tag below follows
         // the same check-reuse-return pattern.
         if (_jspx_th_nested_define_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_define_id_name.reuse(_jspx_th_nested_define_0);
            return;
         }

         this._jspx_tagPool_nested_define_id_name.reuse(_jspx_th_nested_define_0);
         EditGeneralBean EditTabsBean = null;
         EditTabsBean = (EditGeneralBean)_jspx_page_context.findAttribute("EditTabsBean");
         out.write("\r\n\r\n ");
         // Reads the property path lotusNotes.appliedModule from the EditGeneralBean attribute and
         // stores the result in request scope as AppliedModuleBean. Request scope is what lets the
         // second define, written inside the nested tags further down, find it by name alone.
         DefineTag _jspx_th_nested_define_1 = (DefineTag)this._jspx_tagPool_nested_define_id_property_name_type_nobody.get(DefineTag.class);
         _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
         _jspx_th_nested_define_1.setParent((Tag)null);
         _jspx_th_nested_define_1.setId("AppliedModuleBean");
         _jspx_th_nested_define_1.setName("EditGeneralBean");
         _jspx_th_nested_define_1.setProperty("lotusNotes.appliedModule");
         _jspx_th_nested_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
         _jspx_th_nested_define_1.setToScope("request");
         _jspx_th_nested_define_1.doStartTag();
         if (_jspx_th_nested_define_1.doEndTag() == 5) {
            this._jspx_tagPool_nested_define_id_property_name_type_nobody.reuse(_jspx_th_nested_define_1);
            return;
         }

         this._jspx_tagPool_nested_define_id_property_name_type_nobody.reuse(_jspx_th_nested_define_1);
         AppliedModuleBean AppliedModuleBean = null;
         AppliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
         // Opens the two container divs. Their closing tags are written after the nested root has
         // ended, outside every tag, so they appear even when the root tag skips its body.
         out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
         // Sets EditGeneralBean as the root for every nested tag inside it. Together with the
         // property tag below, a relative path such as appliedModule.type resolves to
         // lotusNotes.appliedModule.type on that bean.
         NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
         _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
         _jspx_th_nested_root_0.setParent((Tag)null);
         _jspx_th_nested_root_0.setName("EditGeneralBean");
         int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
         // The start-tag result decides how the body is handled. 0 (SKIP_BODY) skips straight to
         // the end tag. 1 (EVAL_BODY_INCLUDE) writes the body directly to the current writer. Any
         // other value (EVAL_BODY_BUFFERED) pushes a BodyContent so the tag receives its body as
         // text. The popBody after the loop runs under the same condition, keeping push and pop
         // paired.
         if (_jspx_eval_nested_root_0 != 0) {
            if (_jspx_eval_nested_root_0 != 1) {
               out = _jspx_page_context.pushBody();
               _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
               _jspx_th_nested_root_0.doInitBody();
            }

            // The body is written again for as long as doAfterBody returns 2 (EVAL_BODY_AGAIN).
            // This loop shape recurs for every tag with a body. The characters 13, 10 and 9
            // written first are a carriage return, a line feed and a tab.
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               // Narrows the nesting context to the lotusNotes property. Every relative path
               // inside this body, from appliedModule.id down to path, is therefore read from, and
               // named for posting back under, EditGeneralBean's lotusNotes property.
               NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
               _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
               _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
               _jspx_th_nested_property_0.setProperty("lotusNotes");
               int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
               if (_jspx_eval_nested_property_0 != 0) {
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = _jspx_page_context.pushBody();
                     _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
                     _jspx_th_nested_property_0.doInitBody();
                  }

                  do {
                     out.write("\r\n\t\t<h2>");
                     // Helpers write through pageContext.getOut(), which returns the current
                     // BodyContent while a body is being buffered. Their output therefore lands in
                     // the same place as the surrounding out.write calls, in the right order.
                     if (this._jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("</h2>\r\n\t\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                     // Binds the request-scoped AppliedModuleBean again under the same id inside
                     // the nested body. With no toScope given, DefineTag stores into page scope,
                     // so the findAttribute call below finds the page entry first. Both entries
                     // refer to the same object, because define copies the reference it looked up.
                     DefineTag _jspx_th_nested_define_2 = (DefineTag)this._jspx_tagPool_nested_define_id_name.get(DefineTag.class);
                     _jspx_th_nested_define_2.setPageContext(_jspx_page_context);
                     _jspx_th_nested_define_2.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_define_2.setId("AppliedModuleBean");
                     _jspx_th_nested_define_2.setName("AppliedModuleBean");
                     _jspx_th_nested_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                     _jspx_th_nested_define_2.doStartTag();
                     if (_jspx_th_nested_define_2.doEndTag() == 5) {
                        this._jspx_tagPool_nested_define_id_name.reuse(_jspx_th_nested_define_2);
                        return;
                     }

                     this._jspx_tagPool_nested_define_id_name.reuse(_jspx_th_nested_define_2);
                     AppliedModuleBean AppliedModuleBean2 = null;
                     // AppliedModuleBean2 must be non-null when rendering reaches the script,
                     // because getPage() is called on it three times while the option lists are
                     // written.
                     AppliedModuleBean2 = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
                     out.write("\r\n\r\n");
                     // Opens an inline script whose ready handler stores the current module name
                     // in the appliedModule cookie. The name is written by the nested write
                     // helper, between the opening double quote at the end of this literal and the
                     // closing one in the next literal.
                     out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
                     if (this._jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("\");\r\n\t\t");
                     NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_0.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_0.setValue(ValueType.DEFAULT.getName());
                     int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                     if (_jspx_eval_nested_equal_0 != 0) {
                        do {
                           out.write("\r\n\t\t");
                           out.write("\r\n\t\t");
                           out.write("\r\n\t\t");
                        } while(_jspx_th_nested_equal_0.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_0);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_0);
                     out.write("\r\n\t\t");
                     // Unless appliedModule.modeBean.enable is exactly the string true, the helper
                     // adds lines to the ready handler that disable the three mode radio buttons.
                     // Their ids, prepend, append and override, are the styleIds given to the
                     // radio tags further down, so renaming one side requires renaming the other.
                     if (this._jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     // Defines changeOS, the onchange handler of the add-mode platform dropdown.
                     // An empty value returns without touching the module list. Otherwise the list
                     // is cleared and refilled from whichever branch matches. Each branch compares
                     // against the name of an OS constant printed on the server, so the JavaScript
                     // strings always follow those constants.
                     out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
                     out.print(OS.WINDOWS.getName());
                     out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
                     // The option lists are computed on the server at render time and written out
                     // as literal append calls, one per SelectOption, so switching platforms in
                     // the browser needs no request. Each option's value becomes the value
                     // attribute and its key the visible text. For an option with value FILE and
                     // key File, the line written is $("#appliedModuleList").append('<option
                     // value="FILE">File</option>');
                     for (SelectOption windowsType : EditUser.getWindowsTypeList(request, "OBM", AppliedModuleBean2.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(windowsType.getValue());
                        // Characters 34 and 62 are the double quote and the greater-than sign.
                        // They close the value attribute and the opening option tag between the
                        // value and the key.
                        out.write(34);
                        out.write(62);
                        out.print(windowsType.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t} else if (value == \"");
                     out.print(OS.MAC.getName());
                     out.write("\") {\r\n\t\t\t");
                     // The MAC and LINUX lists take only the request and the page value, while the
                     // Windows list also receives the OBM literal. A platform value that matches
                     // none of the three names leaves the list empty after the clear at the top of
                     // changeOS.
                     for (SelectOption macType : EditUser.getMacTypeList(request, AppliedModuleBean2.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(macType.getValue());
                        out.write(34);
                        out.write(62);
                        out.print(macType.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t} else if (value == \"");
                     out.print(OS.LINUX.getName());
                     out.write("\") {\r\n\t\t\t");
                     for (SelectOption linuxType : EditUser.getLinuxTypeList(request, AppliedModuleBean2.getPage())) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(linuxType.getValue());
                        out.write(34);
                        out.write(62);
                        out.print(linuxType.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     // After refilling, the script selects the option whose value is FILE and
                     // hides all five version panels. A platform change therefore always resets
                     // the module choice and any version panel that was showing.
                     out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
                     out.print("FILE");
                     out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
                     // Defines changeAppliedModule, the module list's onchange handler. It shows
                     // at most one of the five panels by exact string match, hides the others,
                     // then passes the value on to changeSettings. The match strings must stay
                     // identical to the values the notEqual tags compare against when the page is
                     // first drawn, or the initial visibility and the scripted visibility would
                     // disagree.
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
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
                     out.write("\r\n\t\t} else if (value == \"");
                     out.print("Microsoft SQL Server");
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                     // Closes the script after defining validateName. That function returns false
                     // when validateFieldByID rejects the input whose id is appliedModuleName,
                     // using the EMPTY_NAME message; appliedModuleName is the styleId of the name
                     // text field written a few steps below.
                     out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                     // The module's id and type go back with the form as hidden fields. A submit
                     // from edit mode, where the dropdowns are disabled and so are not sent by
                     // browsers, still identifies the module and its type.
                     if (this._jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                     if (this._jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("\r\n\r\n");
                     if (this._jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br>\r\n");
                     // The name label precedes the text field, and a br separates them. The
                     // field's id must remain appliedModuleName for validateName to find it.
                     if (this._jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write(13);
                     out.write(10);
                     // The platform section is written only when appliedModule.type equals the
                     // DEFAULT value name. Inside it, the mode property chooses between the
                     // editable and the disabled dropdown. A mode that is neither add nor edit
                     // writes the label with no dropdown at all.
                     NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_1.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_1.setValue(ValueType.DEFAULT.getName());
                     int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                     if (_jspx_eval_nested_equal_1 != 0) {
                        do {
                           out.write("\r\n<div");
                           // Adds display:none to the opening div when osBean.show is anything but
                           // the string true. The platform row is still written in that case, only
                           // hidden.
                           if (this._jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context)) {
                              return;
                           }

                           out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           // In add mode the platform dropdown is editable, and its onchange calls
                           // changeOS with the chosen value, which refills the module list below.
                           NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
                           _jspx_th_nested_equal_2.setProperty("mode");
                           _jspx_th_nested_equal_2.setValue("add");
                           int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                           if (_jspx_eval_nested_equal_2 != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_0(_jspx_th_nested_equal_2, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_2.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_2.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_2);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_2);
                           out.write(13);
                           out.write(10);
                           // In edit mode the same options and property are shown, disabled.
                           // Browsers do not submit disabled controls, so this dropdown posts no
                           // platform value back.
                           NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
                           _jspx_th_nested_equal_3.setProperty("mode");
                           _jspx_th_nested_equal_3.setValue("edit");
                           int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                           if (_jspx_eval_nested_equal_3 != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_1(_jspx_th_nested_equal_3, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_3.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_3.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_3);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_3);
                           out.write("\r\n</div>\r\n");
                        } while(_jspx_th_nested_equal_1.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_1.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_1);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_1);
                     // The applied-module row is written for every type, unlike the platform row
                     // above. Again, add mode gets an editable list and edit mode a disabled one.
                     out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                     if (this._jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br>\r\n");
                     // Only the add-mode list carries the id appliedModuleList. changeOS,
                     // including its reset to FILE, therefore acts on this element alone, and the
                     // edit-mode list keeps whatever options the server wrote.
                     NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_4.setProperty("mode");
                     _jspx_th_nested_equal_4.setValue("add");
                     int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                     if (_jspx_eval_nested_equal_4 != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if (this._jspx_meth_nested_privSelect_2(_jspx_th_nested_equal_4, _jspx_page_context)) {
                              return;
                           }

                           out.write("</div>\r\n");
                        } while(_jspx_th_nested_equal_4.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_4.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_4);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_4);
                     out.write(13);
                     out.write(10);
                     NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_5.setProperty("mode");
                     _jspx_th_nested_equal_5.setValue("edit");
                     int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
                     if (_jspx_eval_nested_equal_5 != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if (this._jspx_meth_nested_privSelect_3(_jspx_th_nested_equal_5, _jspx_page_context)) {
                              return;
                           }

                           out.write("</div>\r\n");
                        } while(_jspx_th_nested_equal_5.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_5.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_5);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_5);
                     out.write("\r\n\r\n");
                     // The five version panels are written only when appliedModule.selectVersion
                     // equals the string true. Inside, every panel is always present in the
                     // markup, and each starts hidden unless the current module name matches its
                     // own string. For example, when appliedModule.appliedModule equals the string
                     // compared in the msExServerVersion block, only that div is written without
                     // display:none.
                     NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
                     _jspx_th_nested_equal_6.setValue("true");
                     int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                     if (_jspx_eval_nested_equal_6 != 0) {
                        do {
                           out.write("\r\n<div id=\"msExServerVersion\"");
                           // Each panel is hidden by comparing appliedModule.appliedModule with a
                           // fixed string. A differing value and a missing one both count as not
                           // equal, so a module with no name leaves every panel hidden until
                           // changeAppliedModule runs.
                           NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                           _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_0.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_0.setValue("Microsoft Exchange Server");
                           int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                           if (_jspx_eval_nested_notEqual_0 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(_jspx_th_nested_notEqual_0.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           // The server-version dropdown fires changeMSExServerVersion on change
                           // in add mode. The edit-mode copy that follows is disabled and fires
                           // nothing.
                           NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_7.setProperty("mode");
                           _jspx_th_nested_equal_7.setValue("add");
                           int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                           if (_jspx_eval_nested_equal_7 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_4(_jspx_th_nested_equal_7, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_7.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_7.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_7);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_7);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_8.setProperty("mode");
                           _jspx_th_nested_equal_8.setValue("edit");
                           int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                           if (_jspx_eval_nested_equal_8 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_5(_jspx_th_nested_equal_8, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_8.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_8.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_8);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_8);
                           // The msExMailVersion panel follows the same hide-and-mode pattern as
                           // the one before it, except that its add-mode dropdown has no onchange
                           // handler.
                           out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                           _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_1.setValue("Microsoft Exchange Mail (MAPI)");
                           int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
                           if (_jspx_eval_nested_notEqual_1 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(_jspx_th_nested_notEqual_1.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_notEqual_1.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_9.setProperty("mode");
                           _jspx_th_nested_equal_9.setValue("add");
                           int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                           if (_jspx_eval_nested_equal_9 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_6(_jspx_th_nested_equal_9, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_9.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_9.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_9);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_9);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_10.setProperty("mode");
                           _jspx_th_nested_equal_10.setValue("edit");
                           int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                           if (_jspx_eval_nested_equal_10 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_7(_jspx_th_nested_equal_10, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_10.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_10.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_10);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_10);
                           // The msHyperVVersion panel uses the same hide rule, and like the
                           // msExMail panel its add-mode list runs no script when changed.
                           out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                           _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_2.setValue("Microsoft Windows Virtualization");
                           int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                           if (_jspx_eval_nested_notEqual_2 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(_jspx_th_nested_notEqual_2.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_notEqual_2.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_11.setProperty("mode");
                           _jspx_th_nested_equal_11.setValue("add");
                           int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                           if (_jspx_eval_nested_equal_11 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_8(_jspx_th_nested_equal_11, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_11.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_11.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_11);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_11);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_12.setProperty("mode");
                           _jspx_th_nested_equal_12.setValue("edit");
                           int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                           if (_jspx_eval_nested_equal_12 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_9(_jspx_th_nested_equal_12, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_12.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_12.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_12);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_12);
                           // The vmwareVersion panel's add-mode list calls changeVMwareVersion on
                           // change. Its edit-mode list is disabled, like every other edit-mode
                           // list here.
                           out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                           _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_3.setValue("VMware Virtualization");
                           int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                           if (_jspx_eval_nested_notEqual_3 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(_jspx_th_nested_notEqual_3.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_notEqual_3.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_13.setProperty("mode");
                           _jspx_th_nested_equal_13.setValue("add");
                           int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                           if (_jspx_eval_nested_equal_13 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_10(_jspx_th_nested_equal_13, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_13.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_13.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_13);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_13);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_14.setProperty("mode");
                           _jspx_th_nested_equal_14.setValue("edit");
                           int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                           if (_jspx_eval_nested_equal_14 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_11(_jspx_th_nested_equal_14, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_14.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_14.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_14);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_14);
                           out.write("\r\n</div>\r\n");
                           // The mssqlMethod panel differs from the four version panels. It binds
                           // appliedModule.mssql.bkpMethodType to a method list rather than a
                           // version, and in add mode it calls changeMssqlMethod.
                           out.write("\r\n<div id=\"mssqlMethod\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                           _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_4.setValue("Microsoft SQL Server");
                           int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
                           if (_jspx_eval_nested_notEqual_4 != 0) {
                              do {
                                 out.write(" style=\"display:none\"");
                              } while(_jspx_th_nested_notEqual_4.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_notEqual_4.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_8(_jspx_th_nested_equal_6, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_15.setProperty("mode");
                           _jspx_th_nested_equal_15.setValue("add");
                           int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                           if (_jspx_eval_nested_equal_15 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_12(_jspx_th_nested_equal_15, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_15.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_15.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_15);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_15);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_16.setProperty("mode");
                           _jspx_th_nested_equal_16.setValue("edit");
                           int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                           if (_jspx_eval_nested_equal_16 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if (this._jspx_meth_nested_privSelect_13(_jspx_th_nested_equal_16, _jspx_page_context)) {
                                    return;
                                 }

                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_16.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_16.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_16);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_16);
                           out.write("\r\n</div>\r\n");
                        } while(_jspx_th_nested_equal_6.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_6.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_6);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_6);
                     out.write(13);
                     out.write(10);
                     // The mode radio buttons appear only when appliedModule.type equals the
                     // PREEMPTED value name. A DEFAULT-type module gets the platform row instead,
                     // and one type value can never produce both blocks, since each test is an
                     // exact match.
                     NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_17.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_17.setValue(ValueType.PREEMPTED.getName());
                     int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
                     if (_jspx_eval_nested_equal_17 != 0) {
                        do {
                           out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                           if (this._jspx_meth_bean_message_9(_jspx_th_nested_equal_17, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           // All three radios bind appliedModule.modeBean.mode, so they form one
                           // group, and the one whose value equals the current mode name is
                           // rendered checked. Their styleIds are the ids the ready handler
                           // disables when modeBean.enable is not the string true.
                           NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                           _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
                           _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_0.setValue(ValueMode.PREPEND.getName());
                           _jspx_th_nested_radio_0.setStyleId("prepend");
                           _jspx_th_nested_radio_0.doStartTag();
                           if (_jspx_th_nested_radio_0.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_0);
                              return;
                           }

                           this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_0);
                           out.write("&nbsp;");
                           if (this._jspx_meth_bean_message_10(_jspx_th_nested_equal_17, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                           _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
                           _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_1.setValue(ValueMode.APPEND.getName());
                           _jspx_th_nested_radio_1.setStyleId("append");
                           _jspx_th_nested_radio_1.doStartTag();
                           if (_jspx_th_nested_radio_1.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_1);
                              return;
                           }

                           this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_1);
                           out.write("&nbsp;");
                           if (this._jspx_meth_bean_message_11(_jspx_th_nested_equal_17, _jspx_page_context)) {
                              return;
                           }

                           out.write("<br>\r\n");
                           NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                           _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
                           _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_2.setValue(ValueMode.OVERRIDE.getName());
                           _jspx_th_nested_radio_2.setStyleId("override");
                           _jspx_th_nested_radio_2.doStartTag();
                           if (_jspx_th_nested_radio_2.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_2);
                              return;
                           }

                           this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_2);
                           out.write("&nbsp;");
                           if (this._jspx_meth_bean_message_12(_jspx_th_nested_equal_17, _jspx_page_context)) {
                              return;
                           }

                           out.write(13);
                           out.write(10);
                        } while(_jspx_th_nested_equal_17.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_17.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_17);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_17);
                     // From here on the fields belong to lotusNotes itself rather than to its
                     // applied module, but they are still written inside the lotusNotes property
                     // tag.
                     out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                     if (this._jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                     }

                     out.write("<br>\r\n");
                     // Path field bound to lotusNotes.path, 80 characters wide. It is a
                     // privilege-aware text tag given the write name of the
                     // GeneralSettingsIBMNotes privilege; how it renders for a user without that
                     // privilege is decided inside TextTag.
                     TextTag _jspx_th_nested_priv_text_0 = (TextTag)this._jspx_tagPool_nested_priv_text_size_writePrivileges_property_nobody.get(TextTag.class);
                     _jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_priv_text_0.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_priv_text_0.setProperty("path");
                     _jspx_th_nested_priv_text_0.setSize("80");
                     _jspx_th_nested_priv_text_0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getWriteName());
                     _jspx_th_nested_priv_text_0.doStartTag();
                     if (_jspx_th_nested_priv_text_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_priv_text_size_writePrivileges_property_nobody.reuse(_jspx_th_nested_priv_text_0);
                        return;
                     }

                     this._jspx_tagPool_nested_priv_text_size_writePrivileges_property_nobody.reuse(_jspx_th_nested_priv_text_0);
                     out.write("\t\r\n\t");
                  } while(_jspx_th_nested_property_0.doAfterBody() == 2);
                  // Pops only when the start tag asked for buffering, matching the push above.
                  // Popping unconditionally would unwind a BodyContent this tag never pushed and
                  // leave out pointing at the wrong writer.
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = _jspx_page_context.popBody();
                  }
               }

               if (_jspx_th_nested_property_0.doEndTag() == 5) {
                  this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                  return;
               }

               this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
               out.write(13);
               out.write(10);
            } while(_jspx_th_nested_root_0.doAfterBody() == 2);
            if (_jspx_eval_nested_root_0 != 1) {
               out = _jspx_page_context.popBody();
            }
         }

         if (_jspx_th_nested_root_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            return;
         }

         this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
         out.write("\r\n</div>\r\n</div>");
      } catch (Throwable t) {
         // A SkipPageException means rendering was ended on purpose, so it is swallowed and
         // nothing more is written. The finally block still releases the page context.
         if (t instanceof SkipPageException) {
            return;
         }

         // Before reporting, buffered output is dealt with. If the response is already committed,
         // the remainder is flushed, because headers already sent cannot be taken back. Otherwise
         // the buffer is cleared so that error output does not follow a half-written fragment. An
         // IOException here is ignored so that the original throwable is the one reported.
         JspWriter writer = _jspx_out;
         if (writer != null && writer.getBufferSize() != 0) {
            try {
               if (response.isCommitted()) {
                  writer.flush();
               } else {
                  writer.clearBuffer();
               }
            } catch (IOException e) {
            }
         }

         // A null pageContext means getPageContext itself failed. There is then no context to
         // report through, so the throwable is wrapped in a ServletException instead.
         if (pageContext == null) {
            throw new ServletException(t);
         }

         // No error page URL was given when the page context was obtained, so handlePageException
         // passes the failure on to the container rather than forwarding to an error page.
         pageContext.handlePageException(t);
      } finally {
         // Runs on every exit, including the early returns after SKIP_PAGE and the
         // SkipPageException return, so the page context is always handed back to the factory.
         _jspxFactory.releasePageContext(pageContext);
      }

   }

   /**
    * Writes the message stored under jsp.obs.access.user.backupSets.general.Lotus inside the h2
    * heading. Returns true only when the message tag ends with SKIP_PAGE; the handler is returned
    * to its pool on both paths, so the caller only has to decide whether to stop.
    */
   private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.Lotus");
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
         return false;
      }
   }

   /**
    * Prints appliedModule.appliedModule, resolved under lotusNotes through the parent property
    * tag, into the cookie string of the ready handler. With the write tag's default filtering,
    * characters such as < and & come out as HTML entities. A null module name writes nothing,
    * leaving an empty cookie value.
    */
   private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
      _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_write_0.doStartTag();
      if (_jspx_th_nested_write_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
         return true;
      } else {
         this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
         return false;
      }
   }

   /**
    * Emits the three disable calls into the ready handler when appliedModule.modeBean.enable,
    * compared as text, is not exactly true. A value of false, an empty string or an absent value
    * all disable the buttons.
    */
   private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
      _jspx_th_nested_notEqual_0.setValue("true");
      int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
      if (_jspx_eval_nested_notEqual_0 != 0) {
         do {
            out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
         } while(_jspx_th_nested_notEqual_0.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
         return false;
      }
   }

   /**
    * Writes a hidden input named after the full nested path of appliedModule.id. On submit, the id
    * is therefore populated back into lotusNotes.appliedModule.id on the form bean rather than
    * into a top-level property.
    */
   private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
      _jspx_th_nested_hidden_0.doStartTag();
      if (_jspx_th_nested_hidden_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
         return false;
      }
   }

   /**
    * Hidden input for appliedModule.type. It posts back the same type value that the DEFAULT and
    * PREEMPTED checks compared when the page was drawn, so the submitted form matches the blocks
    * that were shown.
    */
   private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
      _jspx_th_nested_hidden_1.doStartTag();
      if (_jspx_th_nested_hidden_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
         return false;
      }
   }

   /**
    * Label text for the name field, looked up under jsp.obs.policy.Name. It is parented to the
    * property tag so it sits in the lotusNotes context, like the field that follows it.
    */
   private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
      _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
         return false;
      }
   }

   /**
    * Renders the name input bound to appliedModule.name, 50 characters wide, with its current
    * value filled in from the bean. The id appliedModuleName is the one validateName reads.
    */
   private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
      _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_text_0.setProperty("appliedModule.name");
      _jspx_th_nested_text_0.setSize("50");
      _jspx_th_nested_text_0.setStyleId("appliedModuleName");
      _jspx_th_nested_text_0.doStartTag();
      if (_jspx_th_nested_text_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
         return false;
      }
   }

   /**
    * Writes display:none into the platform row's opening div when appliedModule.osBean.show is
    * anything other than the string true. Its parent is the DEFAULT-type equal tag, so it runs
    * only for that type.
    */
   private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_1.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
      _jspx_th_nested_notEqual_1.setValue("true");
      int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
      if (_jspx_eval_nested_notEqual_1 != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while(_jspx_th_nested_notEqual_1.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
         return false;
      }
   }

   /**
    * Platform label under the key jsp.obs.policy.Platform, written only inside the DEFAULT-type
    * block and before either platform dropdown.
    */
   private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
      _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
         return false;
      }
   }

   /**
    * Editable platform list. Options come from appliedModule.osBean.optionList and the selected
    * entry from appliedModule.osBean.os. A change calls changeOS(this.value), which rebuilds the
    * module list in the browser from the lists written into the script.
    */
   private boolean _jspx_meth_nested_privSelect_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_0 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_0.setParent((Tag)_jspx_th_nested_equal_2);
      _jspx_th_nested_privSelect_0.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_nested_privSelect_0.setProperty("appliedModule.osBean.os");
      _jspx_th_nested_privSelect_0.setOnchange("changeOS(this.value)");
      _jspx_th_nested_privSelect_0.doStartTag();
      if (_jspx_th_nested_privSelect_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_0);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_0);
         return false;
      }
   }

   /**
    * Edit-mode platform list with the same option and value properties as the add-mode one, but
    * disabled and with no onchange, so the platform shown cannot be changed on this form.
    */
   private boolean _jspx_meth_nested_privSelect_1(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_1 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_1.setParent((Tag)_jspx_th_nested_equal_3);
      _jspx_th_nested_privSelect_1.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_nested_privSelect_1.setProperty("appliedModule.osBean.os");
      _jspx_th_nested_privSelect_1.setDisabled(true);
      _jspx_th_nested_privSelect_1.doStartTag();
      if (_jspx_th_nested_privSelect_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_1);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_1);
         return false;
      }
   }

   /**
    * Label for the applied-module row, under the key jsp.obs.policy.AppliedModule. Unlike the
    * platform label, it is written whatever the module type is.
    */
   private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
      _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
         return false;
      }
   }

   /**
    * Add-mode module list. The id appliedModuleList lets changeOS clear and refill it, and its
    * onchange calls changeAppliedModule so the matching panel is shown. Its first options come
    * from appliedModule.appliedModuleList on the server; after any platform change, the lists from
    * the script replace them.
    */
   private boolean _jspx_meth_nested_privSelect_2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_2 = (SelectTag)this._jspx_tagPool_nested_privSelect_styleId_optionsProperty_property_onchange_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_2.setParent((Tag)_jspx_th_nested_equal_4);
      _jspx_th_nested_privSelect_2.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_nested_privSelect_2.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_privSelect_2.setStyleId("appliedModuleList");
      _jspx_th_nested_privSelect_2.setOnchange("changeAppliedModule(this.value)");
      _jspx_th_nested_privSelect_2.doStartTag();
      if (_jspx_th_nested_privSelect_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_styleId_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_2);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_styleId_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_2);
         return false;
      }
   }

   /**
    * Disabled module list for edit mode, bound to the same properties. It has no id, so the script
    * never reaches it and it keeps the options the server wrote.
    */
   private boolean _jspx_meth_nested_privSelect_3(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_3 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_3.setParent((Tag)_jspx_th_nested_equal_5);
      _jspx_th_nested_privSelect_3.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_nested_privSelect_3.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_privSelect_3.setDisabled(true);
      _jspx_th_nested_privSelect_3.doStartTag();
      if (_jspx_th_nested_privSelect_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_3);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_3);
         return false;
      }
   }

   /**
    * Label at the top of the msExServerVersion panel, looked up under
    * jsp.obs.access.user.backupSets.general.msExServer.Version.
    */
   private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
         return false;
      }
   }

   /**
    * Add-mode version list for the msExServerVersion panel, bound to
    * appliedModule.msExServer.version with options from its versionList. A change calls
    * changeMSExServerVersion(this.value).
    */
   private boolean _jspx_meth_nested_privSelect_4(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_4 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_4.setParent((Tag)_jspx_th_nested_equal_7);
      _jspx_th_nested_privSelect_4.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_nested_privSelect_4.setProperty("appliedModule.msExServer.version");
      _jspx_th_nested_privSelect_4.setOnchange("changeMSExServerVersion(this.value)");
      _jspx_th_nested_privSelect_4.doStartTag();
      if (_jspx_th_nested_privSelect_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_4);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_4);
         return false;
      }
   }

   /**
    * Disabled edit-mode version list of the msExServerVersion panel. It uses the same option and
    * value properties as the add-mode list, so the saved version is shown but not editable.
    */
   private boolean _jspx_meth_nested_privSelect_5(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_5 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_5.setParent((Tag)_jspx_th_nested_equal_8);
      _jspx_th_nested_privSelect_5.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_nested_privSelect_5.setProperty("appliedModule.msExServer.version");
      _jspx_th_nested_privSelect_5.setDisabled(true);
      _jspx_th_nested_privSelect_5.doStartTag();
      if (_jspx_th_nested_privSelect_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_5);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_5);
         return false;
      }
   }

   /**
    * Label written at the top of the msExMailVersion panel, after the break div and before that
    * panel's dropdown.
    */
   private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
         return false;
      }
   }

   /**
    * Add-mode list for appliedModule.msExMail.version, taken from the plain select pool because it
    * sets no onchange, so changing it runs no script.
    */
   private boolean _jspx_meth_nested_privSelect_6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_6 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_6.setParent((Tag)_jspx_th_nested_equal_9);
      _jspx_th_nested_privSelect_6.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_nested_privSelect_6.setProperty("appliedModule.msExMail.version");
      _jspx_th_nested_privSelect_6.doStartTag();
      if (_jspx_th_nested_privSelect_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_nobody.reuse(_jspx_th_nested_privSelect_6);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_nobody.reuse(_jspx_th_nested_privSelect_6);
         return false;
      }
   }

   /**
    * Edit-mode counterpart of the msExMail version list. It shows the same properties but is
    * disabled, so its value is not submitted.
    */
   private boolean _jspx_meth_nested_privSelect_7(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_7 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_7.setParent((Tag)_jspx_th_nested_equal_10);
      _jspx_th_nested_privSelect_7.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_nested_privSelect_7.setProperty("appliedModule.msExMail.version");
      _jspx_th_nested_privSelect_7.setDisabled(true);
      _jspx_th_nested_privSelect_7.doStartTag();
      if (_jspx_th_nested_privSelect_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_7);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_7);
         return false;
      }
   }

   /**
    * Label at the top of the msHyperVVersion panel, looked up under
    * jsp.obs.access.user.backupSets.general.msHyperV.Version.
    */
   private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
      _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
         return false;
      }
   }

   /**
    * Add-mode list for appliedModule.msHyperV.version with options from its versionList. Like the
    * msExMail list, it has no onchange handler.
    */
   private boolean _jspx_meth_nested_privSelect_8(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_8 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_8.setParent((Tag)_jspx_th_nested_equal_11);
      _jspx_th_nested_privSelect_8.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_nested_privSelect_8.setProperty("appliedModule.msHyperV.version");
      _jspx_th_nested_privSelect_8.doStartTag();
      if (_jspx_th_nested_privSelect_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_nobody.reuse(_jspx_th_nested_privSelect_8);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_nobody.reuse(_jspx_th_nested_privSelect_8);
         return false;
      }
   }

   /**
    * Disabled edit-mode list for appliedModule.msHyperV.version, drawn from the disabled select
    * pool shared by every edit-mode list.
    */
   private boolean _jspx_meth_nested_privSelect_9(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_9 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_9.setParent((Tag)_jspx_th_nested_equal_12);
      _jspx_th_nested_privSelect_9.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_nested_privSelect_9.setProperty("appliedModule.msHyperV.version");
      _jspx_th_nested_privSelect_9.setDisabled(true);
      _jspx_th_nested_privSelect_9.doStartTag();
      if (_jspx_th_nested_privSelect_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_9);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_9);
         return false;
      }
   }

   /**
    * Label at the top of the vmwareVersion panel, looked up under
    * jsp.obs.access.user.backupSets.general.vmware.Version.
    */
   private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
      _jspx_th_bean_message_7.doStartTag();
      if (_jspx_th_bean_message_7.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
         return false;
      }
   }

   /**
    * Add-mode list for appliedModule.vmware.version with options from its versionList. A change
    * calls changeVMwareVersion(this.value).
    */
   private boolean _jspx_meth_nested_privSelect_10(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_10 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_10.setParent((Tag)_jspx_th_nested_equal_13);
      _jspx_th_nested_privSelect_10.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_nested_privSelect_10.setProperty("appliedModule.vmware.version");
      _jspx_th_nested_privSelect_10.setOnchange("changeVMwareVersion(this.value)");
      _jspx_th_nested_privSelect_10.doStartTag();
      if (_jspx_th_nested_privSelect_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_10);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_10);
         return false;
      }
   }

   /**
    * Disabled edit-mode list for appliedModule.vmware.version. It has no onchange, so no script
    * runs for it.
    */
   private boolean _jspx_meth_nested_privSelect_11(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_11 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_11.setParent((Tag)_jspx_th_nested_equal_14);
      _jspx_th_nested_privSelect_11.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_nested_privSelect_11.setProperty("appliedModule.vmware.version");
      _jspx_th_nested_privSelect_11.setDisabled(true);
      _jspx_th_nested_privSelect_11.doStartTag();
      if (_jspx_th_nested_privSelect_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_11);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_11);
         return false;
      }
   }

   /**
    * Label at the top of the mssqlMethod panel, resolved under
    * jsp.obs.access.user.backupSets.destination.Mode.
    */
   private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
      _jspx_th_bean_message_8.doStartTag();
      if (_jspx_th_bean_message_8.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
         return false;
      }
   }

   /**
    * Add-mode list binding appliedModule.mssql.bkpMethodType, with options from bkpMethodTypeList.
    * A change calls changeMssqlMethod(this.value).
    */
   private boolean _jspx_meth_nested_privSelect_12(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_12 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_12.setParent((Tag)_jspx_th_nested_equal_15);
      _jspx_th_nested_privSelect_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
      _jspx_th_nested_privSelect_12.setProperty("appliedModule.mssql.bkpMethodType");
      _jspx_th_nested_privSelect_12.setOnchange("changeMssqlMethod(this.value)");
      _jspx_th_nested_privSelect_12.doStartTag();
      if (_jspx_th_nested_privSelect_12.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_12);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_onchange_nobody.reuse(_jspx_th_nested_privSelect_12);
         return false;
      }
   }

   /**
    * Disabled edit-mode list for appliedModule.mssql.bkpMethodType. It closes the last panel
    * inside the selectVersion block.
    */
   private boolean _jspx_meth_nested_privSelect_13(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_privSelect_13 = (SelectTag)this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.get(SelectTag.class);
      _jspx_th_nested_privSelect_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_privSelect_13.setParent((Tag)_jspx_th_nested_equal_16);
      _jspx_th_nested_privSelect_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
      _jspx_th_nested_privSelect_13.setProperty("appliedModule.mssql.bkpMethodType");
      _jspx_th_nested_privSelect_13.setDisabled(true);
      _jspx_th_nested_privSelect_13.doStartTag();
      if (_jspx_th_nested_privSelect_13.doEndTag() == 5) {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_13);
         return true;
      } else {
         this._jspx_tagPool_nested_privSelect_optionsProperty_property_disabled_nobody.reuse(_jspx_th_nested_privSelect_13);
         return false;
      }
   }

   /**
    * Heading for the mode radio group, under the key jsp.obs.policy.Mode. Its parent is the
    * PREEMPTED-type equal tag, so it is written only for that type.
    */
   private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
      _jspx_th_bean_message_9.doStartTag();
      if (_jspx_th_bean_message_9.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
         return false;
      }
   }

   /**
    * Label written after the prepend radio, separated from it by a non-breaking space, under the
    * key jsp.obs.policy.mode.Prepend.
    */
   private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
      _jspx_th_bean_message_10.doStartTag();
      if (_jspx_th_bean_message_10.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
         return false;
      }
   }

   /**
    * Label written after the append radio, under the key jsp.obs.policy.mode.Append. The br that
    * follows puts the next radio on its own line.
    */
   private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
      _jspx_th_bean_message_11.doStartTag();
      if (_jspx_th_bean_message_11.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
         return false;
      }
   }

   /**
    * Label after the override radio, under the key jsp.obs.policy.mode.Override. It ends the
    * PREEMPTED block without a trailing br.
    */
   private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_equal_17);
      _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
      _jspx_th_bean_message_12.doStartTag();
      if (_jspx_th_bean_message_12.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
         return false;
      }
   }

   /**
    * Label for the path field, under the key jsp.obs.access.user.backupSets.general.lotus.Path. It
    * is parented to the lotusNotes property tag rather than any equal tag, so it is written for
    * every module type.
    */
   private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
      _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
      _jspx_th_bean_message_13.doStartTag();
      if (_jspx_th_bean_message_13.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
         return false;
      }
   }

   static {
      // Sized for the two included pages put in next. The map is filled once, when the class
      // loads, and the code shown never changes it afterwards.
      _jspx_dependants = new HashMap<>(2);
      _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1489585088201L);
      _jspx_dependants.put("/obs-access/user/backupSet/general/lotusNotes.jsp", 1429863783312L);
   }
}
