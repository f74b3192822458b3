/*
 * Renders the source-filter editing fragment for a backup user policy value as HTML, with every
 * nested property path resolved against the request bean EditSourceBean and then its
 * filterSettings property. _jspService writes the markup in a fixed order: a heading, a client
 * script that rebuilds the applied-module dropdown for the chosen OS, hidden id and type fields, a
 * name box, the OS and module selects, the per-module version selects, the mode radios, and an
 * enable checkbox above an included list table. Which blocks appear is decided by nested equal and
 * notEqual checks on appliedModule.type, on mode ("add" or "edit") and on
 * appliedModule.selectVersion. The tag handler pools are created in _jspInit, shared by
 * _jspService and the private helpers, and released in _jspDestroy. Each helper returns true when
 * its tag asks to skip the rest of the page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;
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
 * One instance serves every request, possibly on several threads at once, so the fields hold only
 * per-servlet resources set in _jspInit. All per-request state lives in locals and the
 * PageContext. A tag handler taken from a pool is used by one request and then handed back with
 * reuse.
 */
public final class editFiltersTop_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Assigned once in the static block. _jspService uses it to obtain and release the PageContext
    * of each request, and _jspInit uses it to reach the JSP application context for the expression
    * factory.
    */
   private static final JspFactory _jspxFactory;
   /**
    * Filled in the static block with the two included page paths, each mapped to a Long. It is
    * static, so every instance shares it, and getDependants returns this same map rather than a
    * copy.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * Each pool holds handlers of one tag class used with one fixed set of attributes, which the
    * field name spells out. Every get must be matched by a reuse on both the normal path and the
    * SKIP_PAGE early-return path, as the render code does, or that handler is never returned to
    * the pool.
    */
   private TagHandlerPool _jspx_tagPool_nested_root_name;
   private TagHandlerPool _jspx_tagPool_nested_property_property;
   private TagHandlerPool _jspx_tagPool_bean_message_key;
   private TagHandlerPool _jspx_tagPool_nested_write_property;
   /**
    * Shared by all sixteen NestedEqualTag uses in _jspService, on type, mode and selectVersion.
    * This is safe only because each handler is reused before the next sibling is taken; nested
    * ones are taken while the parent is still out, so the pool hands out more than one at a time.
    */
   private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
   /**
    * Shared by the four inline version-div checks in _jspService and by the three notEqual helper
    * methods, all of which set only property and value.
    */
   private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
   private TagHandlerPool _jspx_tagPool_nested_hidden_property;
   private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
   /**
    * The four SelectTag pools are split by attribute set. The onchange pool serves the editable OS
    * select and two version selects, the disabled pool serves every read-only edit-mode select,
    * the styleId pool serves the applied-module list, and the plain pool serves two version
    * selects without a handler.
    */
   private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange;
   private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled;
   private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange;
   private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty;
   /**
    * Pools for body-less tags: radio buttons, the two bean define variants (one copying a named
    * bean, one storing a literal String), and the privilege-aware checkbox. Their doStartTag
    * result is never examined; only doEndTag decides whether the page continues.
    */
   private TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value_nobody;
   private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id_nobody;
   private TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id_nobody;
   private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick;
   /**
    * Both are obtained in _jspInit from the servlet config and its servlet context, once per
    * servlet instance.
    */
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   /**
    * Returns the static map built in the static block, listing the two included page paths this
    * page depends on.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Runs once before any request. _jspService and every helper dereference these pool fields
    * without null checks, so a new pool field must be created here and also released in
    * _jspDestroy.
    */
   public void _jspInit() {
      this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_select_property_optionsProperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_radio_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_define_toScope_name_id_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_bean_define_value_type_toScope_id_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // Looked up through the JSP application context of this servlet's ServletContext, so every
      // page in the same web application gets the factory from that shared context.
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases every pool created in _jspInit, letting each pooled handler clean up. It must list
    * the same sixteen fields, or handlers in a missed pool are never released.
    */
   public void _jspDestroy() {
      this._jspx_tagPool_nested_root_name.release();
      this._jspx_tagPool_nested_property_property.release();
      this._jspx_tagPool_bean_message_key.release();
      this._jspx_tagPool_nested_write_property.release();
      this._jspx_tagPool_nested_equal_value_property.release();
      this._jspx_tagPool_nested_notEqual_value_property.release();
      this._jspx_tagPool_nested_hidden_property.release();
      this._jspx_tagPool_nested_text_styleId_size_property.release();
      this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.release();
      this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.release();
      this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.release();
      this._jspx_tagPool_nested_priv_select_property_optionsProperty.release();
      this._jspx_tagPool_nested_radio_styleId_property_value_nobody.release();
      this._jspx_tagPool_bean_define_toScope_name_id_nobody.release();
      this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.release();
      this._jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick.release();
   }

   /**
    * Each tag follows the same order: setPageContext, setParent, attribute setters, doStartTag, an
    * optional body loop, doEndTag, then reuse. The numeric codes are the standard JSP tag
    * constants. doStartTag returns 0 (SKIP_BODY), 1 (EVAL_BODY_INCLUDE) or 2 (EVAL_BODY_BUFFERED);
    * doAfterBody returns 2 (EVAL_BODY_AGAIN) to repeat the body; doEndTag returns 5 (SKIP_PAGE) to
    * stop the page.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object session = null;
      Object page = this;
      // Declared outside the try so the catch and finally blocks can reach the writer and page
      // context. They stay null if getPageContext throws, which is why the catch checks both
      // before use.
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Set before the page context is created, so the writer obtained from it encodes output
         // as UTF-8.
         response.setContentType("text/html; charset=utf-8");
         // The arguments mean: no error page URL, the page takes part in a session, an
         // 8192-character buffer, and auto-flush on. Because output is buffered, the catch below
         // can still clear unsent output if nothing has been committed.
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         // Writes the page's first script and opens the two wrapper divs that are closed after the
         // root tag ends. The script defines changeSettings, which changeAppliedModule further
         // down calls after toggling the version divs.
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeSettings()  {\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
         // The root tag names the bean EditSourceBean. Every nested property below resolves
         // against it, so it must exist in a reachable scope when the page runs.
         NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
         _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
         _jspx_th_nested_root_0.setParent((Tag)null);
         _jspx_th_nested_root_0.setName("EditSourceBean");
         int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
         // A non-zero start result means the body is evaluated. Only when it is not 1 (that is,
         // buffered) does the page push a BodyContent and point out at it, so later writes land in
         // the tag's buffer. The matching popBody after the loop restores the outer writer.
         if (_jspx_eval_nested_root_0 != 0) {
            if (_jspx_eval_nested_root_0 != 1) {
               out = pageContext.pushBody();
               _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
               _jspx_th_nested_root_0.doInitBody();
            }

            // The body is written once and repeated only while doAfterBody returns 2.
            do {
               // Writes a carriage return, a line feed and a tab as single characters (codes 13,
               // 10 and 9).
               out.write(13);
               out.write(10);
               out.write(9);
               NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
               _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
               _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
               // Narrows the nesting to filterSettings, so a path such as appliedModule.type
               // inside this body means EditSourceBean.filterSettings.appliedModule.type.
               _jspx_th_nested_property_0.setProperty("filterSettings");
               int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
               if (_jspx_eval_nested_property_0 != 0) {
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = pageContext.pushBody();
                     _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
                     _jspx_th_nested_property_0.doInitBody();
                  }

                  // This loop encloses every block of the fragment, so each early return below
                  // exits the service method while still inside it. The finally block then
                  // releases the page context.
                  do {
                     out.write("\r\n\t\t<h2>");
                     // Each helper returns true only when its tag's doEndTag gave SKIP_PAGE. The
                     // caller returns immediately and writes nothing more, leaving any buffered
                     // body content unpopped.
                     if(_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write("</h2>\r\n\t\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                     // Opens a jQuery ready handler. The quoted cookie value is completed by the
                     // write helper that follows, which prints appliedModule.appliedModule between
                     // the two quote characters.
                     out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
                     if(_jspx_meth_nested_write_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write("\");\r\n\t\t");
                     // Compares appliedModule.type with the DEFAULT value type's name. Its body
                     // adds only blank lines inside the ready handler, so either outcome leaves
                     // the script's statements the same.
                     NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_0.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                     int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                     // Equal and notEqual bodies are never buffered here. There is no pushBody
                     // branch; a non-zero start result just writes the body directly to out,
                     // repeating while doAfterBody returns 2.
                     if (_jspx_eval_nested_equal_0 != 0) {
                        do {
                           out.write("\r\n\t\t");
                           out.write("\r\n\t\t");
                           out.write("\r\n\t\t");
                        } while(_jspx_th_nested_equal_0.doAfterBody() == 2);
                     }

                     // A doEndTag result of 5 (SKIP_PAGE) returns the handler to its pool and then
                     // stops the page. Any other result returns it and rendering continues. The
                     // reuse must come before the return so the pool keeps the handler.
                     if (_jspx_th_nested_equal_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                     out.write("\r\n\t\t");
                     // Writes, inside the ready handler, three jQuery calls that disable the
                     // prepend, append and override radios whenever appliedModule.modeBean.enable
                     // is not "true". Those radios exist only for the PREEMPTED type, so for other
                     // types the calls match no elements.
                     if(_jspx_meth_nested_notEqual_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     // Writes changeOS. An empty value returns before anything changes; otherwise
                     // it clears #appliedModuleList and fills it for the OS whose name was printed
                     // from the matching Policy.OS constant.
                     out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
                     out.print(Policy.OS.WINDOWS.getName());
                     out.write("\") {\r\n\t\t\t");
                     // Each option becomes one append call. Codes 34 and 62 write a double quote
                     // and a greater-than sign, closing the value attribute and the start tag. For
                     // example, value v and key k yield $("#appliedModuleList").append('<option
                     // value="v">k</option>');. An empty list leaves that OS branch with no
                     // statements.
                     for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM")) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(option.getValue());
                        out.write(34);
                        out.write(62);
                        out.print(option.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t} else if (value == \"");
                     out.print(Policy.OS.MAC.getName());
                     out.write("\") {\r\n\t\t\t");
                     // Same option loop as for the Windows constant, but the list comes from
                     // getMacTypeList, which takes only the request.
                     for (SelectOption option : EditUser.getMacTypeList(request)) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(option.getValue());
                        out.write(34);
                        out.write(62);
                        out.print(option.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     out.write("\r\n\t\t} else if (value == \"");
                     out.print(Policy.OS.LINUX.getName());
                     out.write("\") {\r\n\t\t\t");
                     // Same option loop again, with the list from getLinuxTypeList(request).
                     for (SelectOption option : EditUser.getLinuxTypeList(request)) {
                        out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                        out.print(option.getValue());
                        out.write(34);
                        out.write(62);
                        out.print(option.getKey());
                        out.write("</option>');\r\n\t\t\t");
                     }

                     // After any OS branch, the script selects the FILE option and hides all four
                     // version divs. Choosing an OS on the client therefore always resets to that
                     // option with no version block shown, whatever the server rendered.
                     out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
                     out.print("FILE");
                     // Writes changeAppliedModule. The four module name literals printed here must
                     // equal the literals used by the server-side notEqual checks on
                     // appliedModule.appliedModule, so the client toggling picks the same div the
                     // server showed at load. Any other value hides all four.
                     out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
                     out.print("Microsoft Exchange Server");
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                     out.print("Microsoft Exchange Mail (MAPI)");
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                     out.print("Microsoft Windows Virtualization");
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
                     out.print("VMware Virtualization");
                     // Along with the end of changeAppliedModule, this writes validateName, which
                     // returns false when validateFieldByID rejects the field with id
                     // appliedModuleName (the name text box rendered below) using EMPTY_NAME.
                     out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                     // Emits hidden inputs for appliedModule.id and appliedModule.type, so both
                     // values are in the page even though no visible control edits them.
                     if(_jspx_meth_nested_hidden_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write(13);
                     out.write(10);
                     if(_jspx_meth_nested_hidden_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write("\r\n\r\n");
                     if(_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write("<br>\r\n");
                     // The name text box is given styleId appliedModuleName, the id that
                     // validateName looks up; changing one without the other breaks that check.
                     if(_jspx_meth_nested_text_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write(13);
                     out.write(10);
                     // The platform block is rendered only when appliedModule.type equals the
                     // DEFAULT name. Inside, the div's visibility follows osBean.show, and the OS
                     // select is editable in add mode and disabled in edit mode.
                     NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_1.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                     int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                     if (_jspx_eval_nested_equal_1 != 0) {
                        do {
                           out.write("\r\n<div");
                           // Called between "<div" and ">", so its style attribute, written when
                           // osBean.show is not "true", becomes part of the div's start tag.
                           if(_jspx_meth_nested_notEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
                              return;
                           out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                           if(_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                              return;
                           out.write("<br>\r\n");
                           // Mode is tested twice, for "add" and for "edit", each with its own
                           // handler. If mode is neither, only the label is written and no OS
                           // select appears.
                           NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
                           _jspx_th_nested_equal_2.setProperty("mode");
                           _jspx_th_nested_equal_2.setValue("add");
                           int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                           if (_jspx_eval_nested_equal_2 != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f0(_jspx_th_nested_equal_2, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_2.doAfterBody() == 2);
                           }

                           // Same SKIP_PAGE handling as the other equal tags. The handler is
                           // reused before the return, and the outer equal_1 handler is still out
                           // of the pool at that point.
                           if (_jspx_th_nested_equal_2.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
                           _jspx_th_nested_equal_3.setProperty("mode");
                           _jspx_th_nested_equal_3.setValue("edit");
                           int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                           if (_jspx_eval_nested_equal_3 != 0) {
                              do {
                                 out.write("\r\n<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f1(_jspx_th_nested_equal_3, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_3.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_3.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                           out.write("\r\n</div>\r\n");
                        } while(_jspx_th_nested_equal_1.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_1.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                     out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                     // The applied-module label and selects sit outside the DEFAULT-type check, so
                     // they render for every type. Only their editability follows mode.
                     if(_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write("<br>\r\n");
                     // In add mode the select gets id appliedModuleList and calls
                     // changeAppliedModule. That id is what changeOS empties and refills, so OS
                     // changes can rebuild the list only in add mode.
                     NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_4.setProperty("mode");
                     _jspx_th_nested_equal_4.setValue("add");
                     int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                     if (_jspx_eval_nested_equal_4 != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if(_jspx_meth_nested_priv_select_005f2(_jspx_th_nested_equal_4, _jspx_page_context))
                              return;
                           out.write("</div>\r\n");
                        } while(_jspx_th_nested_equal_4.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_4.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                     out.write(13);
                     out.write(10);
                     // In edit mode the applied-module select is disabled and has no id, so
                     // changeOS, if triggered, finds nothing to rebuild.
                     NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_5.setProperty("mode");
                     _jspx_th_nested_equal_5.setValue("edit");
                     int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
                     if (_jspx_eval_nested_equal_5 != 0) {
                        do {
                           out.write("\r\n\t<div class=\"cbs-dropdown\">");
                           if(_jspx_meth_nested_priv_select_005f3(_jspx_th_nested_equal_5, _jspx_page_context))
                              return;
                           out.write("</div>\r\n");
                        } while(_jspx_th_nested_equal_5.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_5.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                     out.write("\r\n\r\n");
                     // The version blocks appear only when appliedModule.selectVersion equals
                     // "true". Each of the four divs is hidden unless appliedModule.appliedModule
                     // equals its own literal. Since that property holds one value, at most one
                     // div is visible when the page loads.
                     NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
                     _jspx_th_nested_equal_6.setValue("true");
                     int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                     if (_jspx_eval_nested_equal_6 != 0) {
                        do {
                           // The div id must match the one named in the setVisible calls of
                           // changeOS and changeAppliedModule, which show and hide it on the
                           // client.
                           out.write("\r\n<div id=\"msExServerVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                           _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                           _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_notEqual_0.setProperty("appliedModule.appliedModule");
                           _jspx_th_nested_notEqual_0.setValue("Microsoft Exchange Server");
                           int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                           if (_jspx_eval_nested_notEqual_0 != 0) {
                              do {
                                 // Written inside the start tag of the version div, before the
                                 // closing ">" that follows, so the div starts hidden whenever the
                                 // module differs.
                                 out.write(" style=\"display:none\"");
                              } while(_jspx_th_nested_notEqual_0.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if(_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_6, _jspx_page_context))
                              return;
                           out.write("<br>\r\n");
                           // Add mode gets an editable version select; edit mode, just after, gets
                           // a disabled one bound to the same property. Each of the four version
                           // divs repeats this add/edit pair with its own version properties.
                           NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_7.setProperty("mode");
                           _jspx_th_nested_equal_7.setValue("add");
                           int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                           if (_jspx_eval_nested_equal_7 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f4(_jspx_th_nested_equal_7, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_7.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_7.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_8.setProperty("mode");
                           _jspx_th_nested_equal_8.setValue("edit");
                           int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                           if (_jspx_eval_nested_equal_8 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f5(_jspx_th_nested_equal_8, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_8.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_8.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                           // Closes the first version div and opens the second, whose visibility
                           // depends on the second module literal in the same way.
                           out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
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
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if(_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_6, _jspx_page_context))
                              return;
                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_9.setProperty("mode");
                           _jspx_th_nested_equal_9.setValue("add");
                           int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                           if (_jspx_eval_nested_equal_9 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f6(_jspx_th_nested_equal_9, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_9.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_9.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_10.setProperty("mode");
                           _jspx_th_nested_equal_10.setValue("edit");
                           int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                           if (_jspx_eval_nested_equal_10 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f7(_jspx_th_nested_equal_10, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_10.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_10.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                           // Closes the second version div and opens the third, again hidden
                           // unless appliedModule.appliedModule equals its literal.
                           out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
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
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if(_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_6, _jspx_page_context))
                              return;
                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_11.setProperty("mode");
                           _jspx_th_nested_equal_11.setValue("add");
                           int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                           if (_jspx_eval_nested_equal_11 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f8(_jspx_th_nested_equal_11, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_11.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_11.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_12.setProperty("mode");
                           _jspx_th_nested_equal_12.setValue("edit");
                           int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                           if (_jspx_eval_nested_equal_12 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f9(_jspx_th_nested_equal_12, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_12.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_12.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                           // Closes the third version div and opens the fourth, the last div
                           // toggled by the client functions above.
                           out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                           NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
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
                              this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                              return;
                           }

                           this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                           out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                           if(_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_6, _jspx_page_context))
                              return;
                           out.write("<br>\r\n");
                           NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_13.setProperty("mode");
                           _jspx_th_nested_equal_13.setValue("add");
                           int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                           if (_jspx_eval_nested_equal_13 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f10(_jspx_th_nested_equal_13, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_13.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_13.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                           out.write(13);
                           out.write(10);
                           NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                           _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                           _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
                           _jspx_th_nested_equal_14.setProperty("mode");
                           _jspx_th_nested_equal_14.setValue("edit");
                           int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                           if (_jspx_eval_nested_equal_14 != 0) {
                              do {
                                 out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                 if(_jspx_meth_nested_priv_select_005f11(_jspx_th_nested_equal_14, _jspx_page_context))
                                    return;
                                 out.write("</div>\r\n");
                              } while(_jspx_th_nested_equal_14.doAfterBody() == 2);
                           }

                           if (_jspx_th_nested_equal_14.doEndTag() == 5) {
                              this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                              return;
                           }

                           this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                           out.write("\r\n</div>\r\n");
                        } while(_jspx_th_nested_equal_6.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_6.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                     out.write(13);
                     out.write(10);
                     // For the PREEMPTED type, writes a mode label and three radios bound to
                     // appliedModule.modeBean.mode. Their values are the PREPEND, APPEND and
                     // OVERRIDE names, so the checked radio is the one whose value equals the
                     // current mode.
                     NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                     _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                     _jspx_th_nested_equal_15.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_equal_15.setProperty("appliedModule.type");
                     _jspx_th_nested_equal_15.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                     int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                     if (_jspx_eval_nested_equal_15 != 0) {
                        do {
                           out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                           if(_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_15, _jspx_page_context))
                              return;
                           out.write("<br>\r\n");
                           NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                           _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_15);
                           _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                           // The styleIds prepend, append and override are the element ids that
                           // the ready handler disables when modeBean.enable is not "true";
                           // renaming them would leave the radios enabled.
                           _jspx_th_nested_radio_0.setStyleId("prepend");
                           // The radio tag has no body, so its start result is ignored and only
                           // doEndTag decides whether the page continues.
                           _jspx_th_nested_radio_0.doStartTag();
                           if (_jspx_th_nested_radio_0.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_0);
                              return;
                           }

                           this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_0);
                           out.write("&nbsp;");
                           if(_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_equal_15, _jspx_page_context))
                              return;
                           out.write("<br>\r\n");
                           NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                           _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_15);
                           _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                           _jspx_th_nested_radio_1.setStyleId("append");
                           _jspx_th_nested_radio_1.doStartTag();
                           if (_jspx_th_nested_radio_1.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_1);
                              return;
                           }

                           this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_1);
                           out.write("&nbsp;");
                           if(_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_equal_15, _jspx_page_context))
                              return;
                           out.write("<br>\r\n");
                           NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_property_value_nobody.get(NestedRadioTag.class);
                           _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                           _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_15);
                           _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
                           _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                           _jspx_th_nested_radio_2.setStyleId("override");
                           _jspx_th_nested_radio_2.doStartTag();
                           if (_jspx_th_nested_radio_2.doEndTag() == 5) {
                              this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_2);
                              return;
                           }

                           this._jspx_tagPool_nested_radio_styleId_property_value_nobody.reuse(_jspx_th_nested_radio_2);
                           out.write("&nbsp;");
                           if(_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_equal_15, _jspx_page_context))
                              return;
                           out.write(13);
                           out.write(10);
                        } while(_jspx_th_nested_equal_15.doAfterBody() == 2);
                     }

                     if (_jspx_th_nested_equal_15.doEndTag() == 5) {
                        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                        return;
                     }

                     this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                     out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                     // Stores the EditSourceBean object in request scope as ListTableBeanRoot. The
                     // page included further down shares this request, so it can read the
                     // attribute.
                     DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_toScope_name_id_nobody.get(DefineTag.class);
                     _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                     _jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);
                     _jspx_th_bean_define_0.setId("ListTableBeanRoot");
                     _jspx_th_bean_define_0.setName("EditSourceBean");
                     _jspx_th_bean_define_0.setToScope("request");
                     _jspx_th_bean_define_0.doStartTag();
                     if (_jspx_th_bean_define_0.doEndTag() == 5) {
                        this._jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
                        return;
                     }

                     this._jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
                     Object ListTableBeanRoot = null;
                     // findAttribute searches page, request, session and application scope in that
                     // order. Right after the define, it returns the request value unless a
                     // page-scope attribute of the same name exists.
                     ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
                     out.write("\r\n\t\t");
                     // Stores the literal String filterSettings.listFilters, a property path
                     // rather than a list, in request scope as ListTableBeanNest, next to the root
                     // bean that path applies to.
                     DefineTag _jspx_th_bean_define_1 = (DefineTag)this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(DefineTag.class);
                     _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                     _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
                     _jspx_th_bean_define_1.setId("ListTableBeanNest");
                     _jspx_th_bean_define_1.setValue("filterSettings.listFilters");
                     _jspx_th_bean_define_1.setType("java.lang.String");
                     _jspx_th_bean_define_1.setToScope("request");
                     _jspx_th_bean_define_1.doStartTag();
                     if (_jspx_th_bean_define_1.doEndTag() == 5) {
                        this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_1);
                        return;
                     }

                     this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_1);
                     String ListTableBeanNest = null;
                     ListTableBeanNest = (String)pageContext.findAttribute("ListTableBeanNest");
                     out.write("\r\n\t\t");
                     out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                     if(_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                     // The checkbox binds the nested enable property with value "true", gets the
                     // write privilege name of SourceSettingsFilter, and on click shows or hides
                     // #filterList to match its checked state.
                     CheckboxTag _jspx_th_nested_priv_checkbox_0 = (CheckboxTag)this._jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick.get(CheckboxTag.class);
                     _jspx_th_nested_priv_checkbox_0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_priv_checkbox_0.setParent(_jspx_th_nested_property_0);
                     _jspx_th_nested_priv_checkbox_0.setProperty("enable");
                     _jspx_th_nested_priv_checkbox_0.setValue("true");
                     _jspx_th_nested_priv_checkbox_0.setOnclick("setVisible('#filterList', this.checked);");
                     // filterEnable is the id that validateFilter reads to decide whether filter
                     // rows are required, and the id the following label's for attribute points
                     // at.
                     _jspx_th_nested_priv_checkbox_0.setStyleId("filterEnable");
                     _jspx_th_nested_priv_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
                     _jspx_th_nested_priv_checkbox_0.doStartTag();
                     if (_jspx_th_nested_priv_checkbox_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_nested_priv_checkbox_0);
                        return;
                     }

                     this._jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick.reuse(_jspx_th_nested_priv_checkbox_0);
                     out.write("\r\n\t\t<label for=\"filterEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"filterList\"");
                     // The filter list div starts hidden when enable is not "true", so its first
                     // state matches the checkbox; the onclick handler keeps the two in step
                     // afterwards.
                     if(_jspx_meth_nested_notEqual_005f6(_jspx_th_nested_property_0, _jspx_page_context))
                        return;
                     out.write(">\r\n<div class=\"cbs-break\"></div>\r\n\t");
                     // Includes /atl/listTable.jsp through the same request and writer without
                     // flushing first, so its output lands in the current writer, which is the
                     // nested property tag's buffer when that tag asked for buffering.
                     JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                     // Writes validateFilter. When the checkbox is unchecked it returns true; when
                     // checked it counts table rows that have a rowid attribute and alerts
                     // NO_FILTER and returns false if there are none. For example, three rows with
                     // rowid give rowCount 3 and true.
                     out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateFilter()  {\r\n\tvar enable = $('#filterEnable').is(':checked');\r\n\tif (enable) {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                     // The TableID request attribute is read after the include, so a value the
                     // included page sets is visible here. If the attribute is absent, print
                     // writes the text null into the selector.
                     out.print(request.getAttribute("TableID"));
                     out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_FILTER);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                     out.write(13);
                     out.write(10);
                     out.write(9);
                  } while(_jspx_th_nested_property_0.doAfterBody() == 2);

                  // Pops only if this tag's body was pushed, that is, when the start result was
                  // not 1. Inner buffers must be popped before outer ones, which the nesting of
                  // the loops ensures.
                  if (_jspx_eval_nested_property_0 != 1) {
                     out = pageContext.popBody();
                  }
               }

               if (_jspx_th_nested_property_0.doEndTag() == 5) {
                  this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                  return;
               }

               // The nested property handler goes back to its pool before the root tag's
               // doAfterBody runs, so only the root handler is still out while the body repeats.
               this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
               out.write(13);
               out.write(10);
            } while(_jspx_th_nested_root_0.doAfterBody() == 2);

            if (_jspx_eval_nested_root_0 != 1) {
               out = pageContext.popBody();
            }
         }

         // Same SKIP_PAGE check for the root tag, done after its buffer, if any, has been popped.
         if (_jspx_th_nested_root_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            return;
         }

         this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
         // Closes the two wrapper divs opened by the first write.
         out.write("\r\n</div>\r\n</div>");
      } catch (Throwable t) {
         // A SkipPageException ends the page quietly. Any other error first deals with the buffer:
         // if the response is already committed, the buffered output is flushed; otherwise the
         // buffer is cleared so partial output is dropped before the error is handled. An
         // IOException there is ignored.
         if (!(t instanceof SkipPageException)) {
            JspWriter out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // With a page context, the error goes to handlePageException. If the context was never
            // created, the error is wrapped in a ServletException and thrown.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
               return;
            }

            throw new ServletException(t);
         }
      } finally {
         // Runs on every exit, including each SKIP_PAGE return, so the page context taken at the
         // start goes back to the factory.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the heading label from key jsp.obs.access.user.backupSets.source.Filter. Like every
    * helper below, it takes its writer from the page context, which gives the current writer,
    * pushed body included, so output lands where the caller's out points.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.source.Filter");
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
         return false;
      }
   }

   /**
    * Prints appliedModule.appliedModule, relative to the parent nested property tag, between the
    * quotes of the cookie call in the ready handler. It returns true only on SKIP_PAGE.
    */
   private boolean _jspx_meth_nested_write_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
      _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_write_0.doStartTag();
      if (_jspx_th_nested_write_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
         return true;
      } else {
         this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
         return false;
      }
   }

   /**
    * When appliedModule.modeBean.enable is not "true", writes the three jQuery statements that
    * disable the mode radios. It returns true only if doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_nested_notEqual_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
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
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
         return false;
      }
   }

   /**
    * Emits the hidden input for appliedModule.id under the filterSettings nesting. It returns true
    * only on SKIP_PAGE.
    */
   private boolean _jspx_meth_nested_hidden_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
      _jspx_th_nested_hidden_0.doStartTag();
      if (_jspx_th_nested_hidden_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
         return false;
      }
   }

   /**
    * Emits the hidden input for appliedModule.type, the same property the equal checks in
    * _jspService test against the DEFAULT and PREEMPTED names.
    */
   private boolean _jspx_meth_nested_hidden_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
      _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_hidden_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
      _jspx_th_nested_hidden_1.doStartTag();
      if (_jspx_th_nested_hidden_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
         return true;
      } else {
         this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
         return false;
      }
   }

   /**
    * Writes the label for the name field from key jsp.obs.policy.Name; the caller follows it with
    * a line break and the text box.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
      _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
         return false;
      }
   }

   /**
    * Renders the name text box for appliedModule.name, 50 characters wide, with id
    * appliedModuleName as used by validateName.
    */
   private boolean _jspx_meth_nested_text_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
      _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_text_0.setProperty("appliedModule.name");
      _jspx_th_nested_text_0.setSize("50");
      _jspx_th_nested_text_0.setStyleId("appliedModuleName");
      _jspx_th_nested_text_0.doStartTag();
      if (_jspx_th_nested_text_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
         return true;
      } else {
         this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
         return false;
      }
   }

   /**
    * Writes the hiding style attribute into the platform div's start tag when
    * appliedModule.osBean.show is not "true". Its parent is the DEFAULT-type equal tag, so it runs
    * only inside that block.
    */
   private boolean _jspx_meth_nested_notEqual_005f1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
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
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
         return false;
      }
   }

   /**
    * Writes the platform label from key jsp.obs.policy.Platform inside the DEFAULT-type block.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_1);
      _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
      _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
         return false;
      }
   }

   /**
    * Add-mode OS select. Options come from appliedModule.osBean.optionList, the selected value is
    * appliedModule.osBean.os, and a change calls changeOS with the new value.
    */
   private boolean _jspx_meth_nested_priv_select_005f0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_0 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_0.setParent((Tag)_jspx_th_nested_equal_2);
      _jspx_th_nested_priv_select_0.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_nested_priv_select_0.setProperty("appliedModule.osBean.os");
      _jspx_th_nested_priv_select_0.setOnchange("changeOS(this.value)");
      _jspx_th_nested_priv_select_0.doStartTag();
      if (_jspx_th_nested_priv_select_0.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_0);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_0);
         return false;
      }
   }

   /**
    * Edit-mode OS select with the same options and property as the add-mode one, rendered disabled
    * and without a change handler.
    */
   private boolean _jspx_meth_nested_priv_select_005f1(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_1 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_1.setParent((Tag)_jspx_th_nested_equal_3);
      _jspx_th_nested_priv_select_1.setOptionsProperty("appliedModule.osBean.optionList");
      _jspx_th_nested_priv_select_1.setProperty("appliedModule.osBean.os");
      _jspx_th_nested_priv_select_1.setDisabled(true);
      _jspx_th_nested_priv_select_1.doStartTag();
      if (_jspx_th_nested_priv_select_1.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_1);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_1);
         return false;
      }
   }

   /**
    * Writes the applied-module label from key jsp.obs.policy.AppliedModule; its parent is the
    * filterSettings property tag, so it shows for every type.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
      _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
         return false;
      }
   }

   /**
    * Add-mode module select. Options come from appliedModule.appliedModuleList, the value is
    * appliedModule.appliedModule, its id is appliedModuleList, and a change calls
    * changeAppliedModule.
    */
   private boolean _jspx_meth_nested_priv_select_005f2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_2 = (SelectTag)this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_2.setParent((Tag)_jspx_th_nested_equal_4);
      _jspx_th_nested_priv_select_2.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_nested_priv_select_2.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_priv_select_2.setStyleId("appliedModuleList");
      _jspx_th_nested_priv_select_2.setOnchange("changeAppliedModule(this.value)");
      _jspx_th_nested_priv_select_2.doStartTag();
      if (_jspx_th_nested_priv_select_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_2);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_2);
         return false;
      }
   }

   /**
    * Edit-mode module select with the same list and property, disabled and without an id, so
    * client scripts that target appliedModuleList do not reach it.
    */
   private boolean _jspx_meth_nested_priv_select_005f3(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_3 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_3.setParent((Tag)_jspx_th_nested_equal_5);
      _jspx_th_nested_priv_select_3.setOptionsProperty("appliedModule.appliedModuleList");
      _jspx_th_nested_priv_select_3.setProperty("appliedModule.appliedModule");
      _jspx_th_nested_priv_select_3.setDisabled(true);
      _jspx_th_nested_priv_select_3.doStartTag();
      if (_jspx_th_nested_priv_select_3.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_3);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_3);
         return false;
      }
   }

   /**
    * Writes the label in the first version div from key
    * jsp.obs.access.user.backupSets.general.msExServer.Version.
    */
   private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
         return false;
      }
   }

   /**
    * Add-mode version select for the first module, bound to appliedModule.msExServer.version with
    * options from its versionList; a change calls changeMSExServerVersion.
    */
   private boolean _jspx_meth_nested_priv_select_005f4(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_4 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_4.setParent((Tag)_jspx_th_nested_equal_7);
      _jspx_th_nested_priv_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_nested_priv_select_4.setProperty("appliedModule.msExServer.version");
      _jspx_th_nested_priv_select_4.setOnchange("changeMSExServerVersion(this.value)");
      _jspx_th_nested_priv_select_4.doStartTag();
      if (_jspx_th_nested_priv_select_4.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_4);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_4);
         return false;
      }
   }

   /**
    * Edit-mode counterpart of the first version select, disabled.
    */
   private boolean _jspx_meth_nested_priv_select_005f5(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_5 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_priv_select_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_5.setParent((Tag)_jspx_th_nested_equal_8);
      _jspx_th_nested_priv_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
      _jspx_th_nested_priv_select_5.setProperty("appliedModule.msExServer.version");
      _jspx_th_nested_priv_select_5.setDisabled(true);
      _jspx_th_nested_priv_select_5.doStartTag();
      if (_jspx_th_nested_priv_select_5.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_5);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_5);
         return false;
      }
   }

   /**
    * Writes the label placed in the second version div, using key
    * jsp.obs.access.user.backupSets.general.msExServer.Version.
    */
   private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
      _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
         return false;
      }
   }

   /**
    * Add-mode version select for the second module, bound to appliedModule.msExMail.version. It
    * comes from the pool without onchange or disabled, so no client handler is attached.
    */
   private boolean _jspx_meth_nested_priv_select_005f6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_6 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty.get(SelectTag.class);
      _jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_6.setParent((Tag)_jspx_th_nested_equal_9);
      _jspx_th_nested_priv_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_nested_priv_select_6.setProperty("appliedModule.msExMail.version");
      _jspx_th_nested_priv_select_6.doStartTag();
      if (_jspx_th_nested_priv_select_6.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_6);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_6);
         return false;
      }
   }

   /**
    * Edit-mode counterpart bound to appliedModule.msExMail.version, disabled.
    */
   private boolean _jspx_meth_nested_priv_select_005f7(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_7 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_7.setParent((Tag)_jspx_th_nested_equal_10);
      _jspx_th_nested_priv_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
      _jspx_th_nested_priv_select_7.setProperty("appliedModule.msExMail.version");
      _jspx_th_nested_priv_select_7.setDisabled(true);
      _jspx_th_nested_priv_select_7.doStartTag();
      if (_jspx_th_nested_priv_select_7.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_7);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_7);
         return false;
      }
   }

   /**
    * Writes the label in the third version div from key
    * jsp.obs.access.user.backupSets.general.msHyperV.Version.
    */
   private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
      _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
         return false;
      }
   }

   /**
    * Add-mode version select for appliedModule.msHyperV.version, taken from the plain pool with no
    * change handler.
    */
   private boolean _jspx_meth_nested_priv_select_005f8(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_8 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty.get(SelectTag.class);
      _jspx_th_nested_priv_select_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_8.setParent((Tag)_jspx_th_nested_equal_11);
      _jspx_th_nested_priv_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_nested_priv_select_8.setProperty("appliedModule.msHyperV.version");
      _jspx_th_nested_priv_select_8.doStartTag();
      if (_jspx_th_nested_priv_select_8.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_8);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_8);
         return false;
      }
   }

   /**
    * Edit-mode counterpart for appliedModule.msHyperV.version, disabled.
    */
   private boolean _jspx_meth_nested_priv_select_005f9(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_9 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_priv_select_9.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_9.setParent((Tag)_jspx_th_nested_equal_12);
      _jspx_th_nested_priv_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
      _jspx_th_nested_priv_select_9.setProperty("appliedModule.msHyperV.version");
      _jspx_th_nested_priv_select_9.setDisabled(true);
      _jspx_th_nested_priv_select_9.doStartTag();
      if (_jspx_th_nested_priv_select_9.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_9);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_9);
         return false;
      }
   }

   /**
    * Writes the label in the fourth version div from key
    * jsp.obs.access.user.backupSets.general.vmware.Version.
    */
   private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_equal_6);
      _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
      _jspx_th_bean_message_7.doStartTag();
      if (_jspx_th_bean_message_7.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
         return false;
      }
   }

   /**
    * Add-mode version select for appliedModule.vmware.version; a change calls changeVMwareVersion.
    */
   private boolean _jspx_meth_nested_priv_select_005f10(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_10 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.get(SelectTag.class);
      _jspx_th_nested_priv_select_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_10.setParent((Tag)_jspx_th_nested_equal_13);
      _jspx_th_nested_priv_select_10.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_nested_priv_select_10.setProperty("appliedModule.vmware.version");
      _jspx_th_nested_priv_select_10.setOnchange("changeVMwareVersion(this.value)");
      _jspx_th_nested_priv_select_10.doStartTag();
      if (_jspx_th_nested_priv_select_10.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_10);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_10);
         return false;
      }
   }

   /**
    * Edit-mode counterpart for appliedModule.vmware.version, disabled.
    */
   private boolean _jspx_meth_nested_priv_select_005f11(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      SelectTag _jspx_th_nested_priv_select_11 = (SelectTag)this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.get(SelectTag.class);
      _jspx_th_nested_priv_select_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_select_11.setParent((Tag)_jspx_th_nested_equal_14);
      _jspx_th_nested_priv_select_11.setOptionsProperty("appliedModule.vmware.versionList");
      _jspx_th_nested_priv_select_11.setProperty("appliedModule.vmware.version");
      _jspx_th_nested_priv_select_11.setDisabled(true);
      _jspx_th_nested_priv_select_11.doStartTag();
      if (_jspx_th_nested_priv_select_11.doEndTag() == 5) {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_11);
         return true;
      } else {
         this._jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_11);
         return false;
      }
   }

   /**
    * Writes the mode label from key jsp.obs.policy.Mode, shown only inside the PREEMPTED-type
    * block.
    */
   private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_equal_15);
      _jspx_th_bean_message_8.setKey("jsp.obs.policy.Mode");
      _jspx_th_bean_message_8.doStartTag();
      if (_jspx_th_bean_message_8.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
         return false;
      }
   }

   /**
    * Writes the text after the prepend radio, following the "&nbsp;" written by the caller.
    */
   private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_equal_15);
      _jspx_th_bean_message_9.setKey("jsp.obs.policy.mode.Prepend");
      _jspx_th_bean_message_9.doStartTag();
      if (_jspx_th_bean_message_9.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
         return false;
      }
   }

   /**
    * Writes the text after the append radio, following the same spacing.
    */
   private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_equal_15);
      _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Append");
      _jspx_th_bean_message_10.doStartTag();
      if (_jspx_th_bean_message_10.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
         return false;
      }
   }

   /**
    * Writes the text after the override radio; the caller then ends the block with a line break
    * rather than "<br>".
    */
   private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_equal_15);
      _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Override");
      _jspx_th_bean_message_11.doStartTag();
      if (_jspx_th_bean_message_11.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
         return false;
      }
   }

   /**
    * Writes the filter description into the header row, next to the enable switch.
    */
   private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
      _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.source.filter.Desc");
      _jspx_th_bean_message_12.doStartTag();
      if (_jspx_th_bean_message_12.doEndTag() == 5) {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
         return true;
      } else {
         this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
         return false;
      }
   }

   /**
    * Writes the hiding style attribute into the filterList div's start tag when the nested enable
    * property is not "true", matching the unchecked checkbox.
    */
   private boolean _jspx_meth_nested_notEqual_005f6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
      _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_2.setParent((Tag)_jspx_th_nested_property_0);
      _jspx_th_nested_notEqual_2.setProperty("enable");
      _jspx_th_nested_notEqual_2.setValue("true");
      int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
      if (_jspx_eval_nested_notEqual_2 != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while(_jspx_th_nested_notEqual_2.doAfterBody() == 2);
      }

      if (_jspx_th_nested_notEqual_2.doEndTag() == 5) {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
         return true;
      } else {
         this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
         return false;
      }
   }

   static {
      // Runs once when the class loads, before _jspInit can use the factory.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Sized for the two entries added next; the map is never changed after this block.
      _jspx_dependants = new HashMap<>(2);
      _jspx_dependants.put("/obs-access/user/backupSet/source/filter.jsp", 1436874424553L);
      _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1450929767425L);
   }
}
