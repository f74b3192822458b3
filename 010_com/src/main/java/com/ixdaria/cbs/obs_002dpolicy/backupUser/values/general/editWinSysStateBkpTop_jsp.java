/*
 * Renders the body of a settings tab for a Windows System State backup entry: an HTML form bound
 * to EditGeneralBean.msSystemState, plus inline jQuery script that refills the applied-module
 * dropdown when the OS changes and shows or hides the per-module version sections. _jspService
 * drives the whole page by walking a tree of Struts bean, nested and logic tags and the nestedpriv
 * select and text tags, while each leaf tag is set up in its own private helper that returns true
 * only when that tag answers SKIP_PAGE. Tag handlers are borrowed from per-attribute-set pools
 * built in _jspInit, returned with reuse after each doEndTag, and released in _jspDestroy. Which
 * controls appear depends on appliedModule.type, mode ("add" or "edit"), osBean.show,
 * modeBean.enable and appliedModule.selectVersion in the bean.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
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
import javax.servlet.jsp.tagext.BodyTag;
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
 * HttpJspBase routes each request to _jspService and calls _jspInit and _jspDestroy around the
 * servlet's life, so those three methods are the only entry points; JspSourceDependent exposes the
 * list of files this page depends on.
 */
public final class editWinSysStateBkpTop_jsp extends HttpJspBase implements JspSourceDependent {

   /**
    * Shared JspFactory: every request obtains its PageContext from it and hands it back in the
    * finally block, and _jspInit reaches the application's EL ExpressionFactory through it.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

   /**
    * Files this page depends on, keyed by context-relative path; the map is sized for its two
    * entries and filled once when the class loads, and the long values are kept exactly as
    * recorded.
    */
   private static Map<String, Long> _jspx_dependants = new HashMap<String, Long>(2);
   static {
     _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
     _jspx_dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp", Long.valueOf(1429863814236L));
   }

   /**
    * Returns the static map itself rather than a copy, so every caller sees the same two entries;
    * the container reads it to learn which other files this page depends on.
    */
   public Map<String, Long> getDependants() {
     return _jspx_dependants;
   }

   /**
    * One pool per combination of tag class and attribute set: every handler taken from a given
    * pool is given the same attributes by each of its users, so each use overwrites the values the
    * previous use left on the handler before running it.
    */
   private TagHandlerPool _jspx_tagPool_define_id_name_type;
   private TagHandlerPool _jspx_tagPool_define_id_name_property_type_toScope;
   private TagHandlerPool _jspx_tagPool_nested_root_name;
   private TagHandlerPool _jspx_tagPool_nested_property_property;
   private TagHandlerPool _jspx_tagPool_bean_message_key;
   private TagHandlerPool _jspx_tagPool_bean_write_property;
   private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
   private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
   private TagHandlerPool _jspx_tagPool_html_hidden_property;
   private TagHandlerPool _jspx_tagPool_html_text_styleId_size_property;
   private TagHandlerPool _jspx_tagPool_html_select_onchange_optionsProperty_property;
   /**
    * Serves the read-only selects shown in edit mode; although the pool name mentions onchange,
    * those uses set only optionsProperty, property and disabled.
    */
   private TagHandlerPool _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property;
   private TagHandlerPool _jspx_tagPool_html_select_styleId_onchange_optionsProperty_property;
   private TagHandlerPool _jspx_tagPool_html_select_optionsProperty_property;
   private TagHandlerPool _jspx_tagPool_html_radio_value_styleId_property;
   /**
    * Holds the nestedpriv TextTag used for the location field; the other text pool holds the
    * Struts NestedTextTag, so the two are kept apart by handler class as well as by attributes.
    */
   private TagHandlerPool _jspx_tagPool_html_text_writePrivileges_size_property;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   /**
    * Runs once before the first request; it must complete before _jspService runs, because the
    * service code dereferences every pool field without a null check.
    */
   public void _jspInit() {
     // The servlet config lets TagHandlerPool pick its implementation and maximum size from init
     // parameters, which is why each pool is created from getServletConfig rather than with new.
     _jspx_tagPool_define_id_name_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_define_id_name_property_type_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_bean_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_html_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_html_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_html_select_onchange_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_html_select_styleId_onchange_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_html_select_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_html_radio_value_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     _jspx_tagPool_html_text_writePrivileges_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
     // The EL factory comes from the JSP application context of this servlet's ServletContext,
     // looked up through the shared factory.
     _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
     _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
   }

   /**
    * Releases the pools so their handlers run their release step; the sixteen pools released here
    * match the sixteen created in _jspInit one for one, so a new pool field needs a line in both
    * methods.
    */
   public void _jspDestroy() {
     _jspx_tagPool_define_id_name_type.release();
     _jspx_tagPool_define_id_name_property_type_toScope.release();
     _jspx_tagPool_nested_root_name.release();
     _jspx_tagPool_nested_property_property.release();
     _jspx_tagPool_bean_message_key.release();
     _jspx_tagPool_bean_write_property.release();
     _jspx_tagPool_nested_equal_value_property.release();
     _jspx_tagPool_nested_notEqual_value_property.release();
     _jspx_tagPool_html_hidden_property.release();
     _jspx_tagPool_html_text_styleId_size_property.release();
     _jspx_tagPool_html_select_onchange_optionsProperty_property.release();
     _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.release();
     _jspx_tagPool_html_select_styleId_onchange_optionsProperty_property.release();
     _jspx_tagPool_html_select_optionsProperty_property.release();
     _jspx_tagPool_html_radio_value_styleId_property.release();
     _jspx_tagPool_html_text_writePrivileges_size_property.release();
   }

  /**
   * Renders one request: it obtains a page context, writes static markup and script interleaved
   * with tag output, returns early whenever a tag answers SKIP_PAGE, and on any other failure
   * cleans the buffer and hands the error to the page context; the finally block releases the page
   * context on every path, early returns included.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These locals are declared before the try so the catch and finally blocks can test and
    // release whatever was set up before a failure.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type is set before getPageContext creates the writer, so the output is encoded
      // as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer and
      // auto-flush on; once output passes 8192 characters it is flushed and the response is
      // committed, after which the catch block can no longer clear it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer, because out is replaced by a BodyContent inside
      // buffered tag bodies; the catch block restores out from this copy.
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  bean:define
      DefineTag _jspx_th_define_0 = (DefineTag) _jspx_tagPool_define_id_name_type.get(DefineTag.class);
      _jspx_th_define_0.setPageContext(_jspx_page_context);
      // A null parent marks a top-level tag with no enclosing handler.
      _jspx_th_define_0.setParent(null);
      _jspx_th_define_0.setId("EditTabsBean");
      _jspx_th_define_0.setName("EditGeneralBean");
      _jspx_th_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
      _jspx_th_define_0.doStartTag();
      // SKIP_PAGE from doEndTag means stop rendering: the handler goes back to its pool before the
      // return so the pool does not lose it, and the finally block still releases the page
      // context. Every later SKIP_PAGE check follows this same pattern.
      if (_jspx_th_define_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_0);
        return;
      }
      _jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_0);
      EditGeneralBean EditTabsBean = null;
      // findAttribute searches page, request, session and application scope in that order and
      // returns the first match.
      EditTabsBean = (EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write("\r\n\r\n ");
      //  bean:define
      DefineTag _jspx_th_define_1 = (DefineTag) _jspx_tagPool_define_id_name_property_type_toScope.get(DefineTag.class);
      _jspx_th_define_1.setPageContext(_jspx_page_context);
      _jspx_th_define_1.setParent(null);
      _jspx_th_define_1.setId("AppliedModuleBean");
      _jspx_th_define_1.setName("EditGeneralBean");
      _jspx_th_define_1.setProperty("msSystemState.appliedModule");
      _jspx_th_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      _jspx_th_define_1.setToScope("request");
      _jspx_th_define_1.doStartTag();
      if (_jspx_th_define_1.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_define_id_name_property_type_toScope.reuse(_jspx_th_define_1);
        return;
      }
      _jspx_tagPool_define_id_name_property_type_toScope.reuse(_jspx_th_define_1);
      AppliedModuleBean AppliedModuleBean = null;
      // No page-scope AppliedModuleBean exists yet, because this define stored to request scope,
      // so findAttribute falls through to the request attribute.
      AppliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
      // Opens the two container divs that the final write closes after nested:root ends.
      out.write("\r\n \r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditGeneralBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // Body protocol: SKIP_BODY omits the body, EVAL_BODY_INCLUDE writes it straight to out, and
      // any other result makes the body buffered, swapping out for a BodyContent through pushBody;
      // the matching popBody after the loop must run in exactly the same case.
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; any other answer reaches the
        // break after the first pass.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          // The nested tags build their full property path by walking parent links, so each child
          // below has to be given the enclosing nested handler as its parent, directly or through
          // a logic tag.
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_property_0.setProperty("msSystemState");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              out.write("\r\n\t\t<h2>");
              // Each helper renders one leaf tag and returns true only when that tag answered
              // SKIP_PAGE, in which case rendering stops at once and the finally block cleans up.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              //  bean:define
              DefineTag _jspx_th_define_2 = (DefineTag) _jspx_tagPool_define_id_name_type.get(DefineTag.class);
              _jspx_th_define_2.setPageContext(_jspx_page_context);
              _jspx_th_define_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_define_2.setId("AppliedModuleBean");
              _jspx_th_define_2.setName("AppliedModuleBean");
              _jspx_th_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              _jspx_th_define_2.doStartTag();
              if (_jspx_th_define_2.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_2);
                return;
              }
              _jspx_tagPool_define_id_name_type.reuse(_jspx_th_define_2);
              // Reads the page-scope entry just defined; the OS branches of the script below call
              // getPage on this value while building each option list.
              AppliedModuleBean AppliedModuleBean2 = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
              out.write("\r\n\r\n");
              // Opens the inline script; on document ready it stores the current applied module,
              // written by nested:write from msSystemState.appliedModule.appliedModule, in a
              // cookie named appliedModule through $.cookie.
              out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\");\r\n\t\t");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModule.type");
              // The comparison value is the name string of the DEFAULT value type, so the test is
              // a plain string match against appliedModule.type; the body written for a match is
              // only line breaks.
              _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                } while (_jspx_th_nested_equal_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
              out.write("\r\n\t\t");
              // Still inside the ready handler: adds the lines that disable the prepend, append
              // and override radios whenever modeBean.enable is anything other than the string
              // "true".
              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Closes the ready handler and starts changeOS, which returns at once for an empty
              // value and otherwise empties #appliedModuleList before refilling it for the chosen
              // OS.
              out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
              // Each OS branch compares the selected value with the name of a Policy.OS constant
              // printed at render time, so the OS options must carry those same names for a branch
              // to match.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
              // The Windows option list is built on the server while rendering: each SelectOption
              // becomes one jQuery append of an option whose value is getValue and whose label is
              // getKey. Three options yield three append statements in this branch, and an empty
              // list leaves the branch with none, so the dropdown stays empty.
              for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", AppliedModuleBean2.getPage())) {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(option.getValue());
                out.write('"');
                out.write('>');
                out.print(option.getKey());
                out.write("</option>');\r\n\t\t\t");
              }
              out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t\t");
              // The Mac list follows the same pattern but takes only the request and the applied
              // module's page, with no second string argument.
              for (SelectOption option : EditUser.getMacTypeList(request, AppliedModuleBean2.getPage())) {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(option.getValue());
                out.write('"');
                out.write('>');
                out.print(option.getKey());
                out.write("</option>');\r\n\t\t\t");
              }
              out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t\t");
              // Linux likewise; an OS value matching none of the three names leaves the list
              // empty, but the script still runs the steps after the branches.
              for (SelectOption option : EditUser.getLinuxTypeList(request, AppliedModuleBean2.getPage())) {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(option.getValue());
                out.write('"');
                out.write('>');
                out.print(option.getKey());
                out.write("</option>');\r\n\t\t\t");
              }
              // After the branches the script selects the option with value FILE and passes false
              // to setVisible for all five version section ids, so no section stays shown from the
              // previous module.
              out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
              out.print("FILE");
              out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // changeAppliedModule passes true to setVisible for the single section whose module
              // name matches the chosen value and false for the other four; any unmatched value
              // hides all five. It then calls changeSettings with the value in every case.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
              // These module name literals must stay identical to the values tested by the
              // nested:notEqual tags that hide the sections at first render, or the initial page
              // state and the script will disagree.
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
              // Ends changeAppliedModule and adds validateName, which returns false when
              // validateFieldByID rejects the field with id appliedModuleName, the id given to the
              // name text box below, and true otherwise.
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
              // Hidden fields carry appliedModule.id and appliedModule.type back on submit, so the
              // type that decides which sections render survives a round trip.
              if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // Name text box; its styleId appliedModuleName is the id validateName checks.
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModule.type");
              _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div");
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
                  // Of the two mode checks at most one matches: "add" renders an editable OS
                  // select wired to changeOS, "edit" renders a disabled one, and any other mode
                  // value renders neither.
                  _jspx_th_nested_equal_2.setProperty("mode");
                  _jspx_th_nested_equal_2.setValue("add");
                  if (_jspx_th_nested_equal_2.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_3.setProperty("mode");
                  _jspx_th_nested_equal_3.setValue("edit");
                  if (_jspx_th_nested_equal_3.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                  out.write("\r\n</div>\r\n");
                } while (_jspx_th_nested_equal_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
              // The applied-module label and dropdown render for every type value, unlike the
              // platform block just above.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_4.setProperty("mode");
              _jspx_th_nested_equal_4.setValue("add");
              if (_jspx_th_nested_equal_4.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_5.setProperty("mode");
              _jspx_th_nested_equal_5.setValue("edit");
              if (_jspx_th_nested_equal_5.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_equal_5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
              out.write("\r\n\r\n");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
              _jspx_th_nested_equal_6.setValue("true");
              if (_jspx_th_nested_equal_6.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  //  nested:notEqual
                  NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
                  if (_jspx_th_nested_notEqual_2.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_7.setProperty("mode");
                  _jspx_th_nested_equal_7.setValue("add");
                  // As in the other sections, add mode gets an editable version select with an
                  // onchange hook and edit mode a disabled copy bound to the same property.
                  if (_jspx_th_nested_equal_7.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_equal_7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_8.setProperty("mode");
                  _jspx_th_nested_equal_8.setValue("edit");
                  if (_jspx_th_nested_equal_8.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_equal_8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                  // Exchange Mail section: hidden unless the module is "Microsoft Exchange Mail
                  // (MAPI)".
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                  //  nested:notEqual
                  NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
                  if (_jspx_th_nested_notEqual_3.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_9.setProperty("mode");
                  _jspx_th_nested_equal_9.setValue("add");
                  if (_jspx_th_nested_equal_9.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      // The Exchange Mail add-mode select is built without an onchange handler, as
                      // is the Hyper-V one, unlike the Exchange Server, VMware and SQL Server
                      // selects.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_equal_9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_10.setProperty("mode");
                  _jspx_th_nested_equal_10.setValue("edit");
                  if (_jspx_th_nested_equal_10.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_equal_10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                  // Hyper-V section: hidden unless the module is "Microsoft Windows
                  // Virtualization".
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                  //  nested:notEqual
                  NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
                  if (_jspx_th_nested_notEqual_4.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_11.setProperty("mode");
                  _jspx_th_nested_equal_11.setValue("add");
                  if (_jspx_th_nested_equal_11.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_equal_11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_12.setProperty("mode");
                  _jspx_th_nested_equal_12.setValue("edit");
                  if (_jspx_th_nested_equal_12.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_equal_12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                  // VMware section: hidden unless the module is "VMware Virtualization".
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                  //  nested:notEqual
                  NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
                  if (_jspx_th_nested_notEqual_5.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_13.setProperty("mode");
                  _jspx_th_nested_equal_13.setValue("add");
                  if (_jspx_th_nested_equal_13.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_equal_13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_14.setProperty("mode");
                  _jspx_th_nested_equal_14.setValue("edit");
                  if (_jspx_th_nested_equal_14.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_equal_14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                  out.write("\r\n</div>\r\n");
                  // SQL Server section: hidden unless the module is "Microsoft SQL Server", and it
                  // binds mssql.bkpMethodType, a backup method, rather than a version.
                  out.write("\r\n<div id=\"mssqlMethod\"");
                  //  nested:notEqual
                  NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
                  if (_jspx_th_nested_notEqual_6.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_15.setProperty("mode");
                  _jspx_th_nested_equal_15.setValue("add");
                  if (_jspx_th_nested_equal_15.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_equal_15, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_16.setProperty("mode");
                  _jspx_th_nested_equal_16.setValue("edit");
                  if (_jspx_th_nested_equal_16.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_equal_16, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                  out.write("\r\n</div>\r\n");
                } while (_jspx_th_nested_equal_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_17.setProperty("appliedModule.type");
              _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              if (_jspx_th_nested_equal_17.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  html:radio
                  NestedRadioTag _jspx_th_html_radio_0 = (NestedRadioTag) _jspx_tagPool_html_radio_value_styleId_property.get(NestedRadioTag.class);
                  _jspx_th_html_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_html_radio_0.setParent(_jspx_th_nested_equal_17);
                  // All three radios share appliedModule.modeBean.mode, so they form one group;
                  // the radio whose value equals the current mode (the PREPEND, APPEND or OVERRIDE
                  // name) renders checked.
                  _jspx_th_html_radio_0.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_html_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  // The styleIds prepend, append and override are the element ids that the
                  // disabling lines in the ready handler target.
                  _jspx_th_html_radio_0.setStyleId("prepend");
                  _jspx_th_html_radio_0.doStartTag();
                  if (_jspx_th_html_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_html_radio_value_styleId_property.reuse(_jspx_th_html_radio_0);
                    return;
                  }
                  _jspx_tagPool_html_radio_value_styleId_property.reuse(_jspx_th_html_radio_0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  html:radio
                  NestedRadioTag _jspx_th_html_radio_1 = (NestedRadioTag) _jspx_tagPool_html_radio_value_styleId_property.get(NestedRadioTag.class);
                  _jspx_th_html_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_html_radio_1.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_html_radio_1.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_html_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_html_radio_1.setStyleId("append");
                  _jspx_th_html_radio_1.doStartTag();
                  if (_jspx_th_html_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_html_radio_value_styleId_property.reuse(_jspx_th_html_radio_1);
                    return;
                  }
                  _jspx_tagPool_html_radio_value_styleId_property.reuse(_jspx_th_html_radio_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  html:radio
                  NestedRadioTag _jspx_th_html_radio_2 = (NestedRadioTag) _jspx_tagPool_html_radio_value_styleId_property.get(NestedRadioTag.class);
                  _jspx_th_html_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_html_radio_2.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_html_radio_2.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_html_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_html_radio_2.setStyleId("override");
                  _jspx_th_html_radio_2.doStartTag();
                  if (_jspx_th_html_radio_2.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_html_radio_value_styleId_property.reuse(_jspx_th_html_radio_2);
                    return;
                  }
                  _jspx_tagPool_html_radio_value_styleId_property.reuse(_jspx_th_html_radio_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                } while (_jspx_th_nested_equal_17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
              // Location label, then a 50-column text field bound to msSystemState.location.
              if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested-priv:text
              TextTag _jspx_th_html_text_1 = (TextTag) _jspx_tagPool_html_text_writePrivileges_size_property.get(TextTag.class);
              _jspx_th_html_text_1.setPageContext(_jspx_page_context);
              _jspx_th_html_text_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_html_text_1.setProperty("location");
              _jspx_th_html_text_1.setSize("50");
              _jspx_th_html_text_1.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getWriteName());
              _jspx_th_html_text_1.doStartTag();
              if (_jspx_th_html_text_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_html_text_writePrivileges_size_property.reuse(_jspx_th_html_text_1);
                return;
              }
              _jspx_tagPool_html_text_writePrivileges_size_property.reuse(_jspx_th_html_text_1);
              out.write("\t\r\n\t");
              // doAfterBody decides whether the msSystemState body repeats; anything other than
              // EVAL_BODY_AGAIN ends the loop.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Only a buffered body pushed a BodyContent, so only then does popBody restore the
            // enclosing writer; popping in the include case would unbalance the writer stack.
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // doEndTag runs whether or not the body was evaluated, and the handler is returned to
          // its pool on both paths.
          if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          // Same repeat test for the root level, which wraps the whole msSystemState block.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Mirrors the pushBody done for the root body, putting the top-level writer back in out
        // before the closing markup.
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Closes the two container divs opened before nested:root.
      out.write("\r\n</div>\r\n</div>");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        // out may still point at a BodyContent pushed by a tag body when the failure happened, so
        // it is reset to the top-level writer first.
        out = _jspx_out;
        // With a non-zero buffer, committed output is flushed so the client keeps what was already
        // sent; otherwise the buffer is cleared so error output starts clean. An IOException from
        // either step is ignored so the original error is still reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // handlePageException applies the page's error handling; a null page context means
        // getPageContext itself failed, so the error is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on normal completion, early SKIP_PAGE returns and errors alike, handing the page
      // context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized heading text for the MSSystemState message key inside the h2. Like every
   * helper below, it borrows a handler, runs it, returns it to its pool on both paths, and returns
   * true only when doEndTag answered SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes msSystemState.appliedModule.appliedModule into the cookie string of the ready script;
   * the property resolves through the parent passed in, so the caller has to pass the
   * msSystemState nested:property handler.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_bean_write_property.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_bean_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes three jQuery lines that disable the prepend, append and override radios whenever
   * modeBean.enable is any value other than the string "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // out is the writer current at call time, which is the BodyContent when an enclosing tag
    // buffers its body, so the script lines land in the same stream as the surrounding output.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    if (_jspx_th_nested_notEqual_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
      } while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Hidden input for appliedModule.id, resolved under msSystemState through the parent chain.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_html_hidden_0 = (NestedHiddenTag) _jspx_tagPool_html_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_html_hidden_0.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_hidden_0.setProperty("appliedModule.id");
    _jspx_th_html_hidden_0.doStartTag();
    if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_hidden_property.reuse(_jspx_th_html_hidden_0);
      return true;
    }
    _jspx_tagPool_html_hidden_property.reuse(_jspx_th_html_hidden_0);
    return false;
  }

  /**
   * Hidden input for appliedModule.type, which the nested:equal checks in this page compare
   * against the DEFAULT and PREEMPTED type names.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    NestedHiddenTag _jspx_th_html_hidden_1 = (NestedHiddenTag) _jspx_tagPool_html_hidden_property.get(NestedHiddenTag.class);
    _jspx_th_html_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_html_hidden_1.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_hidden_1.setProperty("appliedModule.type");
    _jspx_th_html_hidden_1.doStartTag();
    if (_jspx_th_html_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_hidden_property.reuse(_jspx_th_html_hidden_1);
      return true;
    }
    _jspx_tagPool_html_hidden_property.reuse(_jspx_th_html_hidden_1);
    return false;
  }

  /**
   * Label text written before the name text box.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Text box of 50 columns for appliedModule.name with id appliedModuleName, the id validateName
   * reads.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    NestedTextTag _jspx_th_html_text_0 = (NestedTextTag) _jspx_tagPool_html_text_styleId_size_property.get(NestedTextTag.class);
    _jspx_th_html_text_0.setPageContext(_jspx_page_context);
    _jspx_th_html_text_0.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_text_0.setProperty("appliedModule.name");
    _jspx_th_html_text_0.setSize("50");
    _jspx_th_html_text_0.setStyleId("appliedModuleName");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_text_styleId_size_property.reuse(_jspx_th_html_text_0);
      return true;
    }
    _jspx_tagPool_html_text_styleId_size_property.reuse(_jspx_th_html_text_0);
    return false;
  }

  /**
   * Writes the display:none attribute into the platform div's opening tag unless osBean.show is
   * "true"; the caller writes "<div" before and ">" after, so the output must be a space-led
   * attribute only.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    if (_jspx_th_nested_notEqual_1.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
      } while (_jspx_th_nested_notEqual_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Label text written above the OS dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Editable OS select: options come from osBean.optionList, the selected value from osBean.os,
   * and every change calls changeOS with the new value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_tagPool_html_select_onchange_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_0.setPageContext(_jspx_page_context);
    _jspx_th_html_select_0.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_html_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_html_select_0.setOnchange("changeOS(this.value)");
    _jspx_th_html_select_0.doStartTag();
    if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_optionsProperty_property.reuse(_jspx_th_html_select_0);
      return true;
    }
    _jspx_tagPool_html_select_onchange_optionsProperty_property.reuse(_jspx_th_html_select_0);
    return false;
  }

  /**
   * Read-only OS select for edit mode; browsers do not submit disabled controls, so osBean.os is
   * not posted from this select.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_1 = (SelectTag) _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_1.setPageContext(_jspx_page_context);
    _jspx_th_html_select_1.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_html_select_1.setProperty("appliedModule.osBean.os");
    _jspx_th_html_select_1.setDisabled(true);
    _jspx_th_html_select_1.doStartTag();
    if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_1);
      return true;
    }
    _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_1);
    return false;
  }

  /**
   * Label text written above the applied-module dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Add-mode applied-module select with id appliedModuleList; options come from appliedModuleList,
   * the selected value from appliedModule.appliedModule, and changes call changeAppliedModule.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_2 = (SelectTag) _jspx_tagPool_html_select_styleId_onchange_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_2.setPageContext(_jspx_page_context);
    _jspx_th_html_select_2.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_html_select_2.setProperty("appliedModule.appliedModule");
    _jspx_th_html_select_2.setStyleId("appliedModuleList");
    _jspx_th_html_select_2.setOnchange("changeAppliedModule(this.value)");
    _jspx_th_html_select_2.doStartTag();
    if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_styleId_onchange_optionsProperty_property.reuse(_jspx_th_html_select_2);
      return true;
    }
    _jspx_tagPool_html_select_styleId_onchange_optionsProperty_property.reuse(_jspx_th_html_select_2);
    return false;
  }

  /**
   * Disabled copy for edit mode, bound to the same properties but with no id and no onchange.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_3 = (SelectTag) _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_3.setPageContext(_jspx_page_context);
    _jspx_th_html_select_3.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_html_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_html_select_3.setDisabled(true);
    _jspx_th_html_select_3.doStartTag();
    if (_jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_3);
      return true;
    }
    _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_3);
    return false;
  }

  /**
   * Label text for the Exchange Server version section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Editable Exchange Server version select bound to msExServer.version; every change calls
   * changeMSExServerVersion with the new value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_4 = (SelectTag) _jspx_tagPool_html_select_onchange_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_4.setPageContext(_jspx_page_context);
    _jspx_th_html_select_4.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_html_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_html_select_4.setOnchange("changeMSExServerVersion(this.value)");
    _jspx_th_html_select_4.doStartTag();
    if (_jspx_th_html_select_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_optionsProperty_property.reuse(_jspx_th_html_select_4);
      return true;
    }
    _jspx_tagPool_html_select_onchange_optionsProperty_property.reuse(_jspx_th_html_select_4);
    return false;
  }

  /**
   * Disabled Exchange Server version select for edit mode; as a disabled control it is not
   * submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_5 = (SelectTag) _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_5.setPageContext(_jspx_page_context);
    _jspx_th_html_select_5.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_html_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_html_select_5.setDisabled(true);
    _jspx_th_html_select_5.doStartTag();
    if (_jspx_th_html_select_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_5);
      return true;
    }
    _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_5);
    return false;
  }

  /**
   * Label text written at the top of the Exchange Mail version section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Editable Exchange Mail version select bound to msExMail.version, with no onchange hook.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_6 = (SelectTag) _jspx_tagPool_html_select_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_6.setPageContext(_jspx_page_context);
    _jspx_th_html_select_6.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_html_select_6.setProperty("appliedModule.msExMail.version");
    _jspx_th_html_select_6.doStartTag();
    if (_jspx_th_html_select_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_optionsProperty_property.reuse(_jspx_th_html_select_6);
      return true;
    }
    _jspx_tagPool_html_select_optionsProperty_property.reuse(_jspx_th_html_select_6);
    return false;
  }

  /**
   * Disabled Exchange Mail version select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_7 = (SelectTag) _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_7.setPageContext(_jspx_page_context);
    _jspx_th_html_select_7.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_html_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_html_select_7.setDisabled(true);
    _jspx_th_html_select_7.doStartTag();
    if (_jspx_th_html_select_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_7);
      return true;
    }
    _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_7);
    return false;
  }

  /**
   * Label text for the Hyper-V version section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Editable Hyper-V version select bound to msHyperV.version, with no onchange hook.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_8 = (SelectTag) _jspx_tagPool_html_select_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_8.setPageContext(_jspx_page_context);
    _jspx_th_html_select_8.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_html_select_8.setProperty("appliedModule.msHyperV.version");
    _jspx_th_html_select_8.doStartTag();
    if (_jspx_th_html_select_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_optionsProperty_property.reuse(_jspx_th_html_select_8);
      return true;
    }
    _jspx_tagPool_html_select_optionsProperty_property.reuse(_jspx_th_html_select_8);
    return false;
  }

  /**
   * Disabled Hyper-V version select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_9 = (SelectTag) _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_9.setPageContext(_jspx_page_context);
    _jspx_th_html_select_9.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_html_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_html_select_9.setDisabled(true);
    _jspx_th_html_select_9.doStartTag();
    if (_jspx_th_html_select_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_9);
      return true;
    }
    _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_9);
    return false;
  }

  /**
   * Label text for the VMware version section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Editable VMware version select bound to vmware.version; every change calls changeVMwareVersion
   * with the new value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_10 = (SelectTag) _jspx_tagPool_html_select_onchange_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_10.setPageContext(_jspx_page_context);
    _jspx_th_html_select_10.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_html_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_html_select_10.setOnchange("changeVMwareVersion(this.value)");
    _jspx_th_html_select_10.doStartTag();
    if (_jspx_th_html_select_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_optionsProperty_property.reuse(_jspx_th_html_select_10);
      return true;
    }
    _jspx_tagPool_html_select_onchange_optionsProperty_property.reuse(_jspx_th_html_select_10);
    return false;
  }

  /**
   * Disabled VMware version select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_11 = (SelectTag) _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_11.setPageContext(_jspx_page_context);
    _jspx_th_html_select_11.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_html_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_html_select_11.setDisabled(true);
    _jspx_th_html_select_11.doStartTag();
    if (_jspx_th_html_select_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_11);
      return true;
    }
    _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_11);
    return false;
  }

  /**
   * Label text written at the top of the SQL Server section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Editable SQL Server backup method select bound to mssql.bkpMethodType; every change calls
   * changeMssqlMethod with the new value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_12 = (SelectTag) _jspx_tagPool_html_select_onchange_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_12.setPageContext(_jspx_page_context);
    _jspx_th_html_select_12.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_html_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_html_select_12.setOnchange("changeMssqlMethod(this.value)");
    _jspx_th_html_select_12.doStartTag();
    if (_jspx_th_html_select_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_optionsProperty_property.reuse(_jspx_th_html_select_12);
      return true;
    }
    _jspx_tagPool_html_select_onchange_optionsProperty_property.reuse(_jspx_th_html_select_12);
    return false;
  }

  /**
   * Disabled SQL Server backup method select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_html_select_13 = (SelectTag) _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.get(SelectTag.class);
    _jspx_th_html_select_13.setPageContext(_jspx_page_context);
    _jspx_th_html_select_13.setParent((Tag) _jspx_th_parent);
    _jspx_th_html_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_html_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_html_select_13.setDisabled(true);
    _jspx_th_html_select_13.doStartTag();
    if (_jspx_th_html_select_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_13);
      return true;
    }
    _jspx_tagPool_html_select_onchange_disabled_optionsProperty_property.reuse(_jspx_th_html_select_13);
    return false;
  }

  /**
   * Label text written above the three mode radios in the PREEMPTED block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Text written after the prepend radio, following a non-breaking space.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Text written after the append radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Text written after the override radio; no line break follows, since the PREEMPTED block ends
   * here.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Label text written above the location field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((Tag) _jspx_th_parent);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }
}
