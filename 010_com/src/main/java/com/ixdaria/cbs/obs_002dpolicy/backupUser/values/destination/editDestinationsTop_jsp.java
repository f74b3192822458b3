/*
 * Writes an HTML fragment with inline script for editing applied modules, a mode and concurrency
 * choice and a destination list, all read from the bean stored under the name
 * EditDestinationsBean. _jspInit builds one tag handler pool per attribute set, and _jspService
 * then writes the page in document order. Each private _jspx_meth_ helper configures one tag, runs
 * it and hands it back to its pool, returning true when the tag asks to skip the rest of the page
 * so the caller can return at once. The emitted script ties the module checkboxes to the platform
 * dropdown and checks name, modules and destinations before submit. _jspDestroy releases the
 * pools.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.destination;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.util.HashMap;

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

import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;

/**
 * Requests reach _jspService through HttpJspBase, and implementing JspSourceDependent lets the
 * container ask getDependants for the two included paths so it can tell when they change.
 */
public final class editDestinationsTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One container-wide factory shared by every request: _jspService obtains and releases each
   * request's PageContext through it, and _jspInit gets the expression factory from it.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included path to a long value; the static block fills it once at class load and
   * getDependants hands out this same map.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 2 matches the two entries put just below.
    _jspx_dependants = new HashMap<String,Long>(2);
    _jspx_dependants.put("/obs-policy/backupUser/values/destination/listSystemDestinations.jsp", Long.valueOf(1435205272262L));
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1504375732772L));
  }

  /**
   * Holds DefineTag handlers for the id/name/type combination used once near the start of
   * _jspService to expose the bean as EditTabsBean; a handler taken from this pool goes back to it
   * through reuse.
   */
  private TagHandlerPool _jspx_tagPool_edit_tabs_define_id_name_type;
  /**
   * Handlers for the nested root tag, which makes EditDestinationsBean the base for every relative
   * property path on the page, such as appliedModules.type.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Shared by all 26 message helpers, _jspx_meth_bean_message_0 to _25, since each of them sets
   * only a key.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  /**
   * Used by every nested equal tag: the three built inline in _jspService and the helpers
   * _jspx_meth_nested_equal_2 to _17.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Used only by _jspx_meth_nested_write_0, which prints the current OS value into the ready
   * script.
   */
  private TagHandlerPool _jspx_tagPool_nested_write_property;
  /**
   * Used by _jspx_meth_nested_notEqual_0 to _17 and by the inline notEqual tag that hides the
   * concurrency block.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  /**
   * Used by _jspx_meth_nested_hidden_0 and _1, the hidden inputs for appliedModules.id and
   * appliedModules.type.
   */
  private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
  /**
   * Used by _jspx_meth_nested_text_0 for the name input whose element id appliedModulesName the
   * validateName script looks up.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  /**
   * Handlers for the platform select that carries an onchange calling changeOS.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange;
  /**
   * Handlers for the platform select that is given disabled=true, used when
   * appliedModules.osBean.enable is not "true".
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled;
  /**
   * Used by _jspx_meth_nested_hidden_2 to _16, the fifteen hidden show flags whose element ids end
   * in Show and are read by the setModule script.
   */
  private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
  /**
   * Used by the even-numbered checkbox helpers 0 to 28, which draw a module checkbox the user can
   * change.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value;
  /**
   * Used by the odd-numbered checkbox helpers 1 to 29, which draw the same module checkbox with
   * disabled set.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value_disabled;
  /**
   * Shared by the three mode radios (prepend, append, override), which appear only when
   * appliedModules.type equals the PREEMPTED name.
   */
  private TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value;
  /**
   * DefineTag handlers that copy EditDestinationsBean into request scope as ListTableBeanRoot
   * before the list table include.
   */
  private TagHandlerPool _jspx_tagPool_list_table_root_define_id_name_toScope;
  /**
   * Used by _jspx_meth_nested_priv_select_3, the concurrency select bound to concurrency.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_optionsProperty_property;
  /**
   * Used by _jspx_meth_nested_priv_select_2, the mode select whose onchange calls changeMode.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_property;
  /**
   * DefineTag handlers that store the string listSystemDestinations in request scope as
   * ListTableBeanNest before the include.
   */
  private TagHandlerPool _jspx_tagPool_list_table_nest_define_id_type_value_toScope;

  /**
   * Expression factory of the application's JSP context, looked up once in _jspInit.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Instance manager for this servlet config, looked up once in _jspInit.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map filled at class load rather than a fresh copy; both entries are present
   * from the moment the class is loaded.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * The container calls this once before any request reaches _jspService, which needs every pool
   * field to be non-null; each pool is built from the same servlet config, then the expression
   * factory and instance manager are cached.
   */
  public void _jspInit() {
    _jspx_tagPool_edit_tabs_define_id_name_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_list_table_root_define_id_name_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_list_table_nest_define_id_type_value_toScope = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The factory comes from the JSP application context of this servlet's ServletContext, so
    // every page of the web application shares the same one.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called once when the servlet leaves service; release empties each pool and lets the handlers
   * it held clear their state, so no request may use a pool afterwards.
   */
  public void _jspDestroy() {
    _jspx_tagPool_edit_tabs_define_id_name_type.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_styleId_property.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.release();
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.release();
    _jspx_tagPool_nested_hidden_styleId_property_nobody.release();
    _jspx_tagPool_nested_checkbox_styleId_property_value.release();
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.release();
    _jspx_tagPool_nested_radio_styleId_property_value.release();
    _jspx_tagPool_list_table_root_define_id_name_toScope.release();
    _jspx_tagPool_nested_priv_select_property.release();
    _jspx_tagPool_nested_priv_select_optionsProperty_property.release();
    _jspx_tagPool_list_table_nest_define_id_type_value_toScope.release();
  }

  /**
   * Writes the whole page for one request. It obtains a PageContext, writes static text and runs
   * tags in document order, and stops early by returning whenever a tag or helper reports
   * SKIP_PAGE. Any other Throwable is handed to the PageContext for error handling, and the
   * finally block releases the PageContext on every exit, including the early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Everything starts null so the catch block can tell how far setup got; _jspx_page_context
    // stays null if getPageContext itself failed.
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before any writer is taken from the response, so the response text is encoded as
      // utf-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required so getSession below returns one, an
      // 8192-character buffer, and autoflush on, so output beyond 8192 characters is flushed to
      // the client instead of raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // _jspx_out keeps the page-level writer so the catch block can restore it even after
      // pushBody has swapped out for a body buffer.
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      // Publishes the object found under EditDestinationsBean as the attribute EditTabsBean,
      // declared with the EditDestinationsBean class; the handler comes from its pool here and
      // goes back through reuse on both paths below.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_edit_tabs_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_edit_tabs_define_id_name_type.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_edit_tabs_define_0.setPageContext(_jspx_page_context);
      _jspx_th_edit_tabs_define_0.setParent(null);
      _jspx_th_edit_tabs_define_0.setId("EditTabsBean");
      _jspx_th_edit_tabs_define_0.setName("EditDestinationsBean");
      _jspx_th_edit_tabs_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean");
      int _jspx_eval_edit_tabs_define_0 = _jspx_th_edit_tabs_define_0.doStartTag();
      // The define tag has no body, so its start result is not used and only doEndTag decides;
      // SKIP_PAGE ends the request after the handler is returned to its pool.
      if (_jspx_th_edit_tabs_define_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_edit_tabs_define_id_name_type.reuse(_jspx_th_edit_tabs_define_0);
        return;
      }
      _jspx_tagPool_edit_tabs_define_id_name_type.reuse(_jspx_th_edit_tabs_define_0);
      
			Object template = null; 
			// findAttribute searches page, request, session and application scope in that order,
			// so the page-scope EditTabsBean just defined is found first; the cast needs that
			// object to be an EditDestinationsBean.
			EditDestinationsBean _jspx_EditBean = (EditDestinationsBean)pageContext.findAttribute("EditTabsBean"); 
	

      out.write("\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // Root of the nested tag tree: each nested tag below whose parent chain leads here resolves
      // its property relative to the bean named EditDestinationsBean, so appliedModules.type means
      // that bean's appliedModules.type.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditDestinationsBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY would leave out the entire page body; any other start result writes it.
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        // For a buffered body, pushBody puts a BodyContent on the writer stack, so out now points
        // at that buffer and everything up to popBody is captured for the root tag; the helpers
        // reach the same buffer because they call getOut on the page context.
        if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written once per pass; the loop repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          // Emits changeMode: when the mode select's value equals sequential it passes false to
          // setVisible for the concurrencySettings element, and any other value passes true.
          out.write("\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\tfunction changeMode(value) {\r\n\t\tif (value == \"");
          out.print("sequential");
          out.write("\") {\r\n\t\t\tsetVisible('#concurrencySettings', false);\r\n\t\t} else {\r\n\t\t\tsetVisible('#concurrencySettings', true);\r\n\t\t} \r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n\t<h2>");
          // Section heading; a true result means the message tag asked to skip the page, so
          // nothing more is written and the finally block still releases the context.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n\t");
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // Opens a ready handler whose statements are filled in by the conditional tags below, so
          // the script that runs on load depends on server-side state.
          out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Emits the changeOS call only when appliedModules.type matches the DEFAULT name, so
          // only default-type settings have the OS module rules applied on load.
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("appliedModules.type");
          // The compared value comes from the ValueType enum at request time, so the test follows
          // whatever name DEFAULT reports.
          _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
            do {
              // Example: if appliedModules.osBean.os holds the name of Policy.OS.LINUX, the ready
              // handler calls changeOS with that name, which disables every module except file,
              // mysql, oracle, vmware, cloudFile and office365ExchangeOnline, and leaves those six
              // enabled only where their Show field holds "true".
              out.write("\r\n\t\tchangeOS(\"");
              if (_jspx_meth_nested_write_0(_jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write("\");\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // The handler is returned to its pool before the early return as well as on the normal
          // path.
          if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n\t\t");
          // Adds statements that disable the three mode radios when appliedModules.modeBean.enable
          // is not "true"; this check runs for every type, not only DEFAULT.
          if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // changeOS compares its argument with the names of three Policy.OS values printed into
          // the script and switches the fifteen module checkboxes through setModule; an argument
          // matching none of the three changes nothing.
          out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
          // WINDOWS branch: all fifteen ids are passed true, so each checkbox is enabled exactly
          // when its Show field holds "true".
          out.print(Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
          // MAC branch: seven ids are passed true (file, domino, mysql, oracle, vmware, cloudFile,
          // office365ExchangeOnline); the other eight are disabled and unchecked whatever their
          // Show field says.
          out.print(Policy.OS.MAC.getName());
          out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
          // LINUX branch: as MAC except that domino is passed false too, leaving six ids that can
          // be enabled.
          out.print(Policy.OS.LINUX.getName());
          // setModule enables a checkbox only when changeOS passed true and the hidden field whose
          // id is the module id plus Show holds the text "true"; otherwise it disables and
          // unchecks it, and a browser leaves disabled fields out of the submitted form.
          // validateName checks the text input whose element id is appliedModulesName.
          out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t");
          // validateAppliedModules counts checked inputs inside the first table element of the
          // document and alerts NO_APPLIED_MODULE when the count is 0, so placing another table
          // ahead of the module table would change what it counts.
          out.write("\r\n\tfunction validateAppliedModules(){\r\n\t\tvar iAppliedModules = 0;\r\n\t\t// first table is the applied module table\r\n\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\t\tiAppliedModules = iAppliedModules + 1;\r\n\t\t});\r\n\t\tif (iAppliedModules == 0) {\r\n\t\t\talert(NO_APPLIED_MODULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
          out.write("\r\n\t//-->\r\n</script>\r\n\t\r\n");
          // Hidden input for appliedModules.id, so the identifier is posted back with the form.
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          // Hidden input for appliedModules.type, so the type that chose which blocks were drawn
          // is posted back.
          if (_jspx_meth_nested_hidden_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\r\n");
          // Label for the name input.
          if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Name input; its element id is what validateName looks up.
          if (_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Platform block, written only when appliedModules.type equals the DEFAULT name; inside
          // it a wrapper div is hidden by style when osBean.show is not "true", and the platform
          // select is editable or disabled according to osBean.enable.
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("appliedModules.type");
          _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div");
              // The notEqual helper writes only style attribute text into the still-open div tag,
              // so the div is always written but may be hidden.
              if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // This equal helper and the notEqual helper after it test the same property against
              // the same value "true", so exactly one of them writes a platform select.
              if (_jspx_meth_nested_equal_2(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_notEqual_2(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
              // The platform block has no reason to repeat; the loop ends unless the equal tag
              // asks for another pass.
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Heading for the module table.
          if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Each of the fifteen cells below follows one pattern: a hidden Show field, then an
          // equal and notEqual pair on the same show flag that draws the module checkbox either
          // editable or disabled, then a label and the message text; both checkbox forms carry the
          // module id so the script finds either one.
          out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
          // file cell; changeOS passes true for file in all three OS branches, so only its show
          // flag can keep it disabled.
          if (_jspx_meth_nested_hidden_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_equal_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\r\n\t\t\t\t");
          if (_jspx_meth_nested_notEqual_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
          if (_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
          // msExServer cell; changeOS passes true for it only in the WINDOWS branch, so under MAC
          // or LINUX it ends disabled even when its show flag is "true".
          if (_jspx_meth_nested_hidden_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_equal_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_notEqual_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
          if (_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</div>\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
          // mssql cell; enabled by changeOS only in the WINDOWS branch.
          if (_jspx_meth_nested_hidden_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_equal_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_notEqual_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
          // mysql cell; changeOS passes true for it in all three branches.
          if (_jspx_meth_nested_hidden_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_equal_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_notEqual_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
          // oracle cell; changeOS passes true for it in all three branches.
          if (_jspx_meth_nested_hidden_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_equal_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_notEqual_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // domino cell; changeOS passes true for it in the WINDOWS and MAC branches and false for
          // LINUX.
          if (_jspx_meth_nested_hidden_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // notes cell; enabled by changeOS only in the WINDOWS branch.
          if (_jspx_meth_nested_hidden_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_message_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // msSysBkp cell; enabled by changeOS only in the WINDOWS branch.
          if (_jspx_meth_nested_hidden_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_11(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // msSysStateBkp cell; enabled by changeOS only in the WINDOWS branch.
          if (_jspx_meth_nested_hidden_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_11(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_11(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_12(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // vmware cell; changeOS passes true for it in all three branches.
          if (_jspx_meth_nested_hidden_11(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_12(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_12(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_13(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // msHyperV cell; enabled by changeOS only in the WINDOWS branch.
          if (_jspx_meth_nested_hidden_12(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_13(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_13(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_14(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // msExMail cell; enabled by changeOS only in the WINDOWS branch.
          if (_jspx_meth_nested_hidden_13(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_14(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_14(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_15(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\t\t\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // shadowProtect cell; enabled by changeOS only in the WINDOWS branch.
          if (_jspx_meth_nested_hidden_14(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_15(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_15(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_16(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // cloudFile cell; changeOS passes true for it in all three branches.
          if (_jspx_meth_nested_hidden_15(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_16(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_16(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_17(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
          // office365ExchangeOnline cell; changeOS passes true for it in all three branches.
          if (_jspx_meth_nested_hidden_16(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_equal_17(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_notEqual_17(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
          if (_jspx_meth_bean_message_18(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // The module table ends here; validateAppliedModules depends on it being the first table
          // in the document.
          out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          // Mode radios are written only when appliedModules.type equals the PREEMPTED name; the
          // platform block above needs DEFAULT, so a page shows at most one of the two, and a type
          // matching neither shows neither.
          _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_18.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_18.setProperty("appliedModules.type");
          _jspx_th_nested_equal_18.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
          int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
          if (_jspx_eval_nested_equal_18 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_19(_jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              // All three radios bind appliedModules.modeBean.mode, so they form one group and the
              // one whose value equals the current mode is drawn checked; their element ids match
              // the ids the ready script disables when modeBean.enable is not "true".
              _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_18);
              _jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
              // The value is the PREPEND name from ValueMode, so a posted choice uses the enum's
              // own spelling.
              _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
              _jspx_th_nested_radio_0.setStyleId("prepend");
              int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
              // Radio tags have no body here, so only doEndTag is checked.
              if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_0);
                return;
              }
              _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_0);
              // Text after the radio comes from the message helper under the same PREEMPTED
              // parent.
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_20(_jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_18);
              _jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
              // APPEND name from ValueMode, with element id append.
              _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
              _jspx_th_nested_radio_1.setStyleId("append");
              int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
              if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_1);
                return;
              }
              _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_1);
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_21(_jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_18);
              _jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
              // OVERRIDE name from ValueMode, with element id override.
              _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
              _jspx_th_nested_radio_2.setStyleId("override");
              int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
              if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_2);
                return;
              }
              _jspx_tagPool_nested_radio_styleId_property_value.reuse(_jspx_th_nested_radio_2);
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_22(_jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // The PREEMPTED block is written once unless the equal tag asks for another pass.
              int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // SKIP_PAGE from the equal tag's end stops the request after the handler goes back to
          // its pool.
          if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          // Copies EditDestinationsBean into request scope as ListTableBeanRoot; request scope,
          // unlike page scope, remains visible to the page brought in by the include further down.
          org.apache.struts.taglib.bean.DefineTag _jspx_th_list_table_root_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_list_table_root_define_id_name_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_list_table_root_0.setPageContext(_jspx_page_context);
          _jspx_th_list_table_root_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_list_table_root_0.setId("ListTableBeanRoot");
          _jspx_th_list_table_root_0.setName("EditDestinationsBean");
          _jspx_th_list_table_root_0.setToScope("request");
          int _jspx_eval_list_table_root_0 = _jspx_th_list_table_root_0.doStartTag();
          if (_jspx_th_list_table_root_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_list_table_root_define_id_name_toScope.reuse(_jspx_th_list_table_root_0);
            return;
          }
          _jspx_tagPool_list_table_root_define_id_name_toScope.reuse(_jspx_th_list_table_root_0);
          
			// findAttribute finds the value in request scope, where the define tag just placed it,
			// since page scope holds no attribute of that name.
			Object _jspx_ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot"); 
	

          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Label for the mode select.
          if (_jspx_meth_bean_message_23(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
          // Mode select bound to mode with options from modeList; its onchange calls changeMode to
          // show or hide the concurrency block without a round trip to the server.
          if (_jspx_meth_nested_priv_select_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div>\r\n\t<div id=\"concurrencySettings\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_18 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          // Server side, the concurrency block starts hidden for any mode other than concurrent,
          // while changeMode on the client hides it only for sequential; with mode set to
          // concurrent no style is written and the block is visible.
          _jspx_th_nested_notEqual_18.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_18.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_notEqual_18.setProperty("mode");
          _jspx_th_nested_notEqual_18.setValue("concurrent");
          int _jspx_eval_nested_notEqual_18 = _jspx_th_nested_notEqual_18.doStartTag();
          if (_jspx_eval_nested_notEqual_18 != Tag.SKIP_BODY) {
            do {
              // Only the style attribute text goes into the open div tag.
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_notEqual_18.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_18.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_18);
            return;
          }
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_18);
          out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          // Label for the concurrency select.
          if (_jspx_meth_bean_message_24(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
          // Concurrency select bound to concurrency with options from concurrencyList; it is
          // written in every case and merely hidden with its block.
          if (_jspx_meth_nested_priv_select_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</div>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          out.write(" \r\n \r\n\r\n\r\n");
          // Heading above the destination list.
          if (_jspx_meth_bean_message_25(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Stores the fixed string listSystemDestinations in request scope as ListTableBeanNest,
          // next to ListTableBeanRoot, just before the include reads the request.
          org.apache.struts.taglib.bean.DefineTag _jspx_th_list_table_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_list_table_nest_define_id_type_value_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_list_table_define_0.setPageContext(_jspx_page_context);
          _jspx_th_list_table_define_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_list_table_define_0.setId("ListTableBeanNest");
          _jspx_th_list_table_define_0.setType("java.lang.String");
          _jspx_th_list_table_define_0.setValue("listSystemDestinations");
          _jspx_th_list_table_define_0.setToScope("request");
          int _jspx_eval_list_table_define_0 = _jspx_th_list_table_define_0.doStartTag();
          if (_jspx_th_list_table_define_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_list_table_nest_define_id_type_value_toScope.reuse(_jspx_th_list_table_define_0);
            return;
          }
          _jspx_tagPool_list_table_nest_define_id_type_value_toScope.reuse(_jspx_th_list_table_define_0);
          
			// The value is read back from the scopes and cast to String, matching the type the
			// define tag was given.
			String _jspx_ListTableBeanNest = (String)pageContext.findAttribute("ListTableBeanNest"); 
	

          out.write('\r');
          out.write('\n');
          // Includes /atl/listTable.jsp into the current writer without flushing first, so earlier
          // output stays in the buffer; the included page shares this request and so can read the
          // two request-scope attributes set above.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSystemDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
          // TableID is read from the request after the include has run, so a value set during the
          // include is what lands in the selector; if the attribute is absent, print writes the
          // text null.
          out.print(request.getAttribute("TableID"));
          // validateSystemDestinations counts rows of that table that carry a rowid attribute and
          // returns true when the count is above 0, so rows without rowid, such as a header, are
          // not counted.
          out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDestinations()  {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // validateDestinations returns true when at least one destination row exists; otherwise
          // it alerts NO_DESTINATION and returns false.
          out.write("\r\n\tif (validateSystemDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
          // A root tag asking for another pass would write the entire page body a second time.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the buffer only when one was pushed, mirroring the check before pushBody; after
        // this out is the page writer again.
        if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // The root's doEndTag runs after popBody so it can deal with its body content; SKIP_PAGE
      // ends the request here.
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (Throwable t) {
      // SkipPageException means a tag chose to stop the page, so nothing is reported.
      if (!(t instanceof SkipPageException)){
        // out may still point at a pushed body buffer; switching back to the saved page writer
        // makes the buffer handling below act on the real response output.
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to flush or discard;
        // an IOException while flushing or clearing is swallowed so the original Throwable is
        // still the one reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, already sent output cannot be taken back, so the
            // rest of the buffer is flushed; otherwise the buffer is cleared so the error output
            // starts from an empty body.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With no error page URL given to getPageContext, handlePageException reports the
        // Throwable back to the container; if no PageContext exists yet, the Throwable is wrapped
        // in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including each early return for SKIP_PAGE, handing the PageContext
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the section heading text from the message resources; returns true only when the message
   * tag's doEndTag answers SKIP_PAGE, after the handler has gone back to the key pool, so
   * _jspService returns at once.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.Destination");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // A message tag has no body, so its start result is unused and only the end result decides.
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Prints appliedModules.osBean.os, resolved from the nested root through its equal parent,
   * between the quotes of the changeOS argument; true means SKIP_PAGE, and the caller then stops
   * with the ready script left unfinished.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_write_0.setProperty("appliedModules.osBean.os");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes three statements that disable the prepend, append and override inputs when
   * appliedModules.modeBean.enable differs from "true", for example "false"; it writes nothing
   * when the property equals "true". Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // getOut returns the writer on top of the stack, which is the root's body buffer while the
    // root body is being captured, so text lands in the same place as the caller's output.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_0.setProperty("appliedModules.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Hidden input bound to appliedModules.id with no element id set, so the script cannot address
   * it; returns true only when the tag's end asks to skip the page.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModules.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden input bound to appliedModules.type, posted back so the server sees the type the page
   * was drawn for; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModules.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Label text before the name input; the parent is the nested root, and a true result propagates
   * a SKIP_PAGE request.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Text input for appliedModules.name, 50 characters wide, with element id appliedModulesName
   * that validateName looks up; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_0.setProperty("appliedModules.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModulesName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes a display:none style into the opening div of the platform block when
   * appliedModules.osBean.show differs from "true"; the label and select inside are still written,
   * only hidden. Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModules.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Platform label inside the DEFAULT-type block; its parent is that equal tag, and a true result
   * makes the equal body return at once.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * When appliedModules.osBean.enable equals "true", wraps the editable platform select in a
   * cbs-dropdown div; if the select helper reports SKIP_PAGE it passes true straight up without
   * running its own doEndTag.
   */
  private boolean _jspx_meth_nested_equal_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_equal_2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_equal_2.setValue("true");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Priv select bound to appliedModules.osBean.os with options from
   * appliedModules.osBean.optionList; its onchange calls changeOS with the new value, so switching
   * platform re-applies the module rules at once. Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_priv_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_priv_select_0.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_priv_select_0.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_priv_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_0);
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  /**
   * Counterpart of the equal helper on the same property and value, so exactly one of the two
   * writes a platform select; this one writes the disabled form and returns true if that helper
   * reports SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_notEqual_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_2.setProperty("appliedModules.osBean.enable");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_1(_jspx_th_nested_notEqual_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  /**
   * Same binding and options as the editable platform select, but given disabled=true and no
   * onchange, so changeOS is never triggered from it; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_priv_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_2);
    _jspx_th_nested_priv_select_1.setOptionsProperty("appliedModules.osBean.optionList");
    _jspx_th_nested_priv_select_1.setProperty("appliedModules.osBean.os");
    _jspx_th_nested_priv_select_1.setDisabled(true);
    int _jspx_eval_nested_priv_select_1 = _jspx_th_nested_priv_select_1.doStartTag();
    if (_jspx_th_nested_priv_select_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_1);
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_1);
    return false;
  }

  /**
   * Heading above the module table; a true result stops the page through _jspService.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModules");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Hidden input with element id fileShow holding appliedModules.file.show; setModule reads this
   * value to decide if the file checkbox may be enabled, so it must be in the page next to the
   * checkbox.
   */
  private boolean _jspx_meth_nested_hidden_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_2.setProperty("appliedModules.file.show");
    _jspx_th_nested_hidden_2.setStyleId("fileShow");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * When appliedModules.file.show equals "true", draws the editable file checkbox; the notEqual
   * twin covers every other value, so exactly one element with id file is written. Passes true up
   * if the checkbox reports SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_3.setProperty("appliedModules.file.show");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
      do {
        out.write(" \r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.file.enable with value "true", drawn checked when the
   * property currently equals "true"; its element id file is what setModule addresses. Returns
   * true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_checkbox_0.setProperty("appliedModules.file.enable");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("file");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Draws the disabled file checkbox when appliedModules.file.show differs from "true", which
   * keeps it out of the submitted form until setModule enables it.
   */
  private boolean _jspx_meth_nested_notEqual_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_3.setProperty("appliedModules.file.show");
    _jspx_th_nested_notEqual_3.setValue("true");
    int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
    if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_1(_jspx_th_nested_notEqual_3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
    return false;
  }

  /**
   * Same binding, value and element id as the editable file checkbox, with disabled set; changeOS
   * can still enable it only if fileShow holds "true", which cannot happen while this branch is
   * chosen.
   */
  private boolean _jspx_meth_nested_checkbox_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_nested_checkbox_1.setProperty("appliedModules.file.enable");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setDisabled(true);
    _jspx_th_nested_checkbox_1.setStyleId("file");
    int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_1);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Text beside the file checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Hidden input with element id msExServerShow holding appliedModules.msExServer.show, the flag
   * setModule reads for the msExServer checkbox.
   */
  private boolean _jspx_meth_nested_hidden_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_3.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_hidden_3.setStyleId("msExServerShow");
    int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
    if (_jspx_th_nested_hidden_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_3);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_3);
    return false;
  }

  /**
   * Editable msExServer checkbox branch, chosen when appliedModules.msExServer.show equals "true";
   * passes a SKIP_PAGE request up as true.
   */
  private boolean _jspx_meth_nested_equal_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_4.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_equal_4.setValue("true");
    int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
    if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_2(_jspx_th_nested_equal_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.msExServer.enable with value "true" and element id
   * msExServer; under MAC or LINUX changeOS disables and unchecks it on load even though it is
   * drawn editable here.
   */
  private boolean _jspx_meth_nested_checkbox_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_checkbox_2.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_checkbox_2.setValue("true");
    _jspx_th_nested_checkbox_2.setStyleId("msExServer");
    int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
    if (_jspx_th_nested_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_2);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_2);
    return false;
  }

  /**
   * Disabled msExServer checkbox branch, chosen when appliedModules.msExServer.show differs from
   * "true".
   */
  private boolean _jspx_meth_nested_notEqual_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_4.setProperty("appliedModules.msExServer.show");
    _jspx_th_nested_notEqual_4.setValue("true");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    if (_jspx_eval_nested_notEqual_4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_3(_jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
    return false;
  }

  /**
   * Same binding and element id as the editable msExServer checkbox, with disabled set; returns
   * true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_nested_checkbox_3.setProperty("appliedModules.msExServer.enable");
    _jspx_th_nested_checkbox_3.setValue("true");
    _jspx_th_nested_checkbox_3.setDisabled(true);
    _jspx_th_nested_checkbox_3.setStyleId("msExServer");
    int _jspx_eval_nested_checkbox_3 = _jspx_th_nested_checkbox_3.doStartTag();
    if (_jspx_th_nested_checkbox_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_3);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_3);
    return false;
  }

  /**
   * Text beside the msExServer checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Hidden input with element id mssqlShow holding appliedModules.mssql.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_4.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_hidden_4.setStyleId("mssqlShow");
    int _jspx_eval_nested_hidden_4 = _jspx_th_nested_hidden_4.doStartTag();
    if (_jspx_th_nested_hidden_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_4);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_4);
    return false;
  }

  /**
   * Editable mssql checkbox branch, chosen when appliedModules.mssql.show equals "true"; true
   * propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_5.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_4(_jspx_th_nested_equal_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.mssql.enable with value "true" and element id mssql; only the
   * WINDOWS branch of changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_checkbox_4.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_checkbox_4.setValue("true");
    _jspx_th_nested_checkbox_4.setStyleId("mssql");
    int _jspx_eval_nested_checkbox_4 = _jspx_th_nested_checkbox_4.doStartTag();
    if (_jspx_th_nested_checkbox_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_4);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_4);
    return false;
  }

  /**
   * Disabled mssql checkbox branch, chosen when appliedModules.mssql.show differs from "true".
   */
  private boolean _jspx_meth_nested_notEqual_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_5.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_notEqual_5.setValue("true");
    int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
    if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_5(_jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
    return false;
  }

  /**
   * Same binding and element id as the editable mssql checkbox, with disabled set; returns true on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_nested_checkbox_5.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_checkbox_5.setValue("true");
    _jspx_th_nested_checkbox_5.setDisabled(true);
    _jspx_th_nested_checkbox_5.setStyleId("mssql");
    int _jspx_eval_nested_checkbox_5 = _jspx_th_nested_checkbox_5.doStartTag();
    if (_jspx_th_nested_checkbox_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_5);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_5);
    return false;
  }

  /**
   * Text beside the mssql checkbox, written after its cell div closes; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Hidden input with element id mysqlShow holding appliedModules.mysql.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_5.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_hidden_5.setStyleId("mysqlShow");
    int _jspx_eval_nested_hidden_5 = _jspx_th_nested_hidden_5.doStartTag();
    if (_jspx_th_nested_hidden_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_5);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_5);
    return false;
  }

  /**
   * Editable mysql checkbox branch, chosen when appliedModules.mysql.show equals "true"; true
   * propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_6.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_equal_6.setValue("true");
    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
    if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_6(_jspx_th_nested_equal_6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.mysql.enable with value "true" and element id mysql; every
   * changeOS branch passes true for it, so its show flag alone decides whether it stays enabled.
   */
  private boolean _jspx_meth_nested_checkbox_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_checkbox_6.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_checkbox_6.setValue("true");
    _jspx_th_nested_checkbox_6.setStyleId("mysql");
    int _jspx_eval_nested_checkbox_6 = _jspx_th_nested_checkbox_6.doStartTag();
    if (_jspx_th_nested_checkbox_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_6);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_6);
    return false;
  }

  /**
   * Disabled mysql checkbox branch, chosen when appliedModules.mysql.show differs from "true".
   */
  private boolean _jspx_meth_nested_notEqual_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_6.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_notEqual_6.setValue("true");
    int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
    if (_jspx_eval_nested_notEqual_6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_7(_jspx_th_nested_notEqual_6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
    return false;
  }

  /**
   * Same binding and element id as the editable mysql checkbox, with disabled set; returns true on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_nested_checkbox_7.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_checkbox_7.setValue("true");
    _jspx_th_nested_checkbox_7.setDisabled(true);
    _jspx_th_nested_checkbox_7.setStyleId("mysql");
    int _jspx_eval_nested_checkbox_7 = _jspx_th_nested_checkbox_7.doStartTag();
    if (_jspx_th_nested_checkbox_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_7);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_7);
    return false;
  }

  /**
   * Text beside the mysql checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Hidden input with element id oracleShow holding appliedModules.oracle.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_6.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_hidden_6.setStyleId("oracleShow");
    int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
    if (_jspx_th_nested_hidden_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_6);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_6);
    return false;
  }

  /**
   * Editable oracle checkbox branch, chosen when appliedModules.oracle.show equals "true"; true
   * propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_7.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_equal_7.setValue("true");
    int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
    if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_8(_jspx_th_nested_equal_7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.oracle.enable with value "true" and element id oracle; every
   * changeOS branch passes true for it.
   */
  private boolean _jspx_meth_nested_checkbox_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_checkbox_8.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_checkbox_8.setValue("true");
    _jspx_th_nested_checkbox_8.setStyleId("oracle");
    int _jspx_eval_nested_checkbox_8 = _jspx_th_nested_checkbox_8.doStartTag();
    if (_jspx_th_nested_checkbox_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_8);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_8);
    return false;
  }

  /**
   * Disabled oracle checkbox branch, chosen when appliedModules.oracle.show differs from "true".
   */
  private boolean _jspx_meth_nested_notEqual_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_7.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_notEqual_7.setValue("true");
    int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
    if (_jspx_eval_nested_notEqual_7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_9(_jspx_th_nested_notEqual_7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
    return false;
  }

  /**
   * Same binding and element id as the editable oracle checkbox, with disabled set; returns true
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_7);
    _jspx_th_nested_checkbox_9.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_checkbox_9.setValue("true");
    _jspx_th_nested_checkbox_9.setDisabled(true);
    _jspx_th_nested_checkbox_9.setStyleId("oracle");
    int _jspx_eval_nested_checkbox_9 = _jspx_th_nested_checkbox_9.doStartTag();
    if (_jspx_th_nested_checkbox_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_9);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_9);
    return false;
  }

  /**
   * Text beside the oracle checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Hidden input with element id dominoShow holding appliedModules.domino.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_7.setProperty("appliedModules.domino.show");
    _jspx_th_nested_hidden_7.setStyleId("dominoShow");
    int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
    if (_jspx_th_nested_hidden_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_7);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_7);
    return false;
  }

  /**
   * Editable domino checkbox branch, chosen when appliedModules.domino.show equals "true"; true
   * propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_8.setProperty("appliedModules.domino.show");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_10(_jspx_th_nested_equal_8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.domino.enable with value "true" and element id domino; the
   * LINUX branch of changeOS disables and unchecks it, the other two keep it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_checkbox_10.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_checkbox_10.setValue("true");
    _jspx_th_nested_checkbox_10.setStyleId("domino");
    int _jspx_eval_nested_checkbox_10 = _jspx_th_nested_checkbox_10.doStartTag();
    if (_jspx_th_nested_checkbox_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_10);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_10);
    return false;
  }

  /**
   * Disabled domino checkbox branch, chosen when appliedModules.domino.show differs from "true".
   */
  private boolean _jspx_meth_nested_notEqual_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_8.setProperty("appliedModules.domino.show");
    _jspx_th_nested_notEqual_8.setValue("true");
    int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
    if (_jspx_eval_nested_notEqual_8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_11(_jspx_th_nested_notEqual_8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
    return false;
  }

  /**
   * Same binding and element id as the editable domino checkbox, with disabled set; returns true
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_8);
    _jspx_th_nested_checkbox_11.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_checkbox_11.setValue("true");
    _jspx_th_nested_checkbox_11.setDisabled(true);
    _jspx_th_nested_checkbox_11.setStyleId("domino");
    int _jspx_eval_nested_checkbox_11 = _jspx_th_nested_checkbox_11.doStartTag();
    if (_jspx_th_nested_checkbox_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_11);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_11);
    return false;
  }

  /**
   * Text beside the domino checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Hidden input with element id notesShow holding appliedModules.notes.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_8.setProperty("appliedModules.notes.show");
    _jspx_th_nested_hidden_8.setStyleId("notesShow");
    int _jspx_eval_nested_hidden_8 = _jspx_th_nested_hidden_8.doStartTag();
    if (_jspx_th_nested_hidden_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_8);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_8);
    return false;
  }

  /**
   * Editable notes checkbox branch, chosen when appliedModules.notes.show equals "true"; true
   * propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_9.setProperty("appliedModules.notes.show");
    _jspx_th_nested_equal_9.setValue("true");
    int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
    if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_12(_jspx_th_nested_equal_9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.notes.enable with value "true" and element id notes; only the
   * WINDOWS branch of changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_checkbox_12.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_checkbox_12.setValue("true");
    _jspx_th_nested_checkbox_12.setStyleId("notes");
    int _jspx_eval_nested_checkbox_12 = _jspx_th_nested_checkbox_12.doStartTag();
    if (_jspx_th_nested_checkbox_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_12);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_12);
    return false;
  }

  /**
   * Disabled notes checkbox branch, chosen when appliedModules.notes.show differs from "true".
   */
  private boolean _jspx_meth_nested_notEqual_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_9.setProperty("appliedModules.notes.show");
    _jspx_th_nested_notEqual_9.setValue("true");
    int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
    if (_jspx_eval_nested_notEqual_9 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_13(_jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
    return false;
  }

  /**
   * Same binding and element id as the editable notes checkbox, with disabled set; returns true on
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_checkbox_13.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_checkbox_13.setValue("true");
    _jspx_th_nested_checkbox_13.setDisabled(true);
    _jspx_th_nested_checkbox_13.setStyleId("notes");
    int _jspx_eval_nested_checkbox_13 = _jspx_th_nested_checkbox_13.doStartTag();
    if (_jspx_th_nested_checkbox_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_13);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_13);
    return false;
  }

  /**
   * Text beside the notes checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Hidden input with element id msSysBkpShow holding appliedModules.msSysBkp.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_9.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_hidden_9.setStyleId("msSysBkpShow");
    int _jspx_eval_nested_hidden_9 = _jspx_th_nested_hidden_9.doStartTag();
    if (_jspx_th_nested_hidden_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_9);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_9);
    return false;
  }

  /**
   * Editable msSysBkp checkbox branch, chosen when appliedModules.msSysBkp.show equals "true";
   * true propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_10.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_equal_10.setValue("true");
    int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
    if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_14(_jspx_th_nested_equal_10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.msSysBkp.enable with value "true" and element id msSysBkp;
   * only the WINDOWS branch of changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_checkbox_14.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_checkbox_14.setValue("true");
    _jspx_th_nested_checkbox_14.setStyleId("msSysBkp");
    int _jspx_eval_nested_checkbox_14 = _jspx_th_nested_checkbox_14.doStartTag();
    if (_jspx_th_nested_checkbox_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_14);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_14);
    return false;
  }

  /**
   * Disabled msSysBkp checkbox branch, chosen when appliedModules.msSysBkp.show differs from
   * "true".
   */
  private boolean _jspx_meth_nested_notEqual_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_10.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_notEqual_10.setValue("true");
    int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
    if (_jspx_eval_nested_notEqual_10 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_15(_jspx_th_nested_notEqual_10, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
    return false;
  }

  /**
   * Same binding and element id as the editable msSysBkp checkbox, with disabled set; returns true
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_15 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_10);
    _jspx_th_nested_checkbox_15.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_checkbox_15.setValue("true");
    _jspx_th_nested_checkbox_15.setDisabled(true);
    _jspx_th_nested_checkbox_15.setStyleId("msSysBkp");
    int _jspx_eval_nested_checkbox_15 = _jspx_th_nested_checkbox_15.doStartTag();
    if (_jspx_th_nested_checkbox_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_15);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_15);
    return false;
  }

  /**
   * Text beside the msSysBkp checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Hidden input with element id msSysStateBkpShow holding appliedModules.msSysStateBkp.show for
   * setModule.
   */
  private boolean _jspx_meth_nested_hidden_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_10 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_10.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_hidden_10.setStyleId("msSysStateBkpShow");
    int _jspx_eval_nested_hidden_10 = _jspx_th_nested_hidden_10.doStartTag();
    if (_jspx_th_nested_hidden_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_10);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_10);
    return false;
  }

  /**
   * Editable msSysStateBkp checkbox branch, chosen when appliedModules.msSysStateBkp.show equals
   * "true"; true propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_11.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_equal_11.setValue("true");
    int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
    if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_16(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.msSysStateBkp.enable with value "true" and element id
   * msSysStateBkp; only the WINDOWS branch of changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_16 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_checkbox_16.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_checkbox_16.setValue("true");
    _jspx_th_nested_checkbox_16.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_checkbox_16 = _jspx_th_nested_checkbox_16.doStartTag();
    if (_jspx_th_nested_checkbox_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_16);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_16);
    return false;
  }

  /**
   * Disabled msSysStateBkp checkbox branch, chosen when appliedModules.msSysStateBkp.show differs
   * from "true".
   */
  private boolean _jspx_meth_nested_notEqual_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_11.setProperty("appliedModules.msSysStateBkp.show");
    _jspx_th_nested_notEqual_11.setValue("true");
    int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
    if (_jspx_eval_nested_notEqual_11 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_17(_jspx_th_nested_notEqual_11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
    return false;
  }

  /**
   * Same binding and element id as the editable msSysStateBkp checkbox, with disabled set; returns
   * true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_17 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_11);
    _jspx_th_nested_checkbox_17.setProperty("appliedModules.msSysStateBkp.enable");
    _jspx_th_nested_checkbox_17.setValue("true");
    _jspx_th_nested_checkbox_17.setDisabled(true);
    _jspx_th_nested_checkbox_17.setStyleId("msSysStateBkp");
    int _jspx_eval_nested_checkbox_17 = _jspx_th_nested_checkbox_17.doStartTag();
    if (_jspx_th_nested_checkbox_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_17);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_17);
    return false;
  }

  /**
   * Text beside the msSysStateBkp checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Hidden input with element id vmwareShow holding appliedModules.vmware.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_11 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_11.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_hidden_11.setStyleId("vmwareShow");
    int _jspx_eval_nested_hidden_11 = _jspx_th_nested_hidden_11.doStartTag();
    if (_jspx_th_nested_hidden_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_11);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_11);
    return false;
  }

  /**
   * Editable vmware checkbox branch, chosen when appliedModules.vmware.show equals "true"; true
   * propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_12.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_equal_12.setValue("true");
    int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
    if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_18(_jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.vmware.enable with value "true" and element id vmware; every
   * changeOS branch passes true for it.
   */
  private boolean _jspx_meth_nested_checkbox_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_18 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_checkbox_18.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_18.setValue("true");
    _jspx_th_nested_checkbox_18.setStyleId("vmware");
    int _jspx_eval_nested_checkbox_18 = _jspx_th_nested_checkbox_18.doStartTag();
    if (_jspx_th_nested_checkbox_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_18);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_18);
    return false;
  }

  /**
   * Disabled vmware checkbox branch, chosen when appliedModules.vmware.show differs from "true".
   */
  private boolean _jspx_meth_nested_notEqual_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_12 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_12.setProperty("appliedModules.vmware.show");
    _jspx_th_nested_notEqual_12.setValue("true");
    int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
    if (_jspx_eval_nested_notEqual_12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_19(_jspx_th_nested_notEqual_12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
    return false;
  }

  /**
   * Same binding and element id as the editable vmware checkbox, with disabled set; returns true
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_19 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_12);
    _jspx_th_nested_checkbox_19.setProperty("appliedModules.vmware.enable");
    _jspx_th_nested_checkbox_19.setValue("true");
    _jspx_th_nested_checkbox_19.setDisabled(true);
    _jspx_th_nested_checkbox_19.setStyleId("vmware");
    int _jspx_eval_nested_checkbox_19 = _jspx_th_nested_checkbox_19.doStartTag();
    if (_jspx_th_nested_checkbox_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_19);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_19);
    return false;
  }

  /**
   * Text beside the vmware checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Hidden input with element id msHyperVShow holding appliedModules.msHyperV.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_12 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_12.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_hidden_12.setStyleId("msHyperVShow");
    int _jspx_eval_nested_hidden_12 = _jspx_th_nested_hidden_12.doStartTag();
    if (_jspx_th_nested_hidden_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_12);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_12);
    return false;
  }

  /**
   * Editable msHyperV checkbox branch, chosen when appliedModules.msHyperV.show equals "true";
   * true propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_13.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_equal_13.setValue("true");
    int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
    if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_20(_jspx_th_nested_equal_13, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.msHyperV.enable with value "true" and element id msHyperV;
   * only the WINDOWS branch of changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_20 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_checkbox_20.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_20.setValue("true");
    _jspx_th_nested_checkbox_20.setStyleId("msHyperV");
    int _jspx_eval_nested_checkbox_20 = _jspx_th_nested_checkbox_20.doStartTag();
    if (_jspx_th_nested_checkbox_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_20);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_20);
    return false;
  }

  /**
   * Disabled msHyperV checkbox branch, chosen when appliedModules.msHyperV.show differs from
   * "true".
   */
  private boolean _jspx_meth_nested_notEqual_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_13 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_13.setProperty("appliedModules.msHyperV.show");
    _jspx_th_nested_notEqual_13.setValue("true");
    int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
    if (_jspx_eval_nested_notEqual_13 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_21(_jspx_th_nested_notEqual_13, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_13.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
    return false;
  }

  /**
   * Same binding and element id as the editable msHyperV checkbox, with disabled set; returns true
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_21 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_13);
    _jspx_th_nested_checkbox_21.setProperty("appliedModules.msHyperV.enable");
    _jspx_th_nested_checkbox_21.setValue("true");
    _jspx_th_nested_checkbox_21.setDisabled(true);
    _jspx_th_nested_checkbox_21.setStyleId("msHyperV");
    int _jspx_eval_nested_checkbox_21 = _jspx_th_nested_checkbox_21.doStartTag();
    if (_jspx_th_nested_checkbox_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_21);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_21);
    return false;
  }

  /**
   * Text beside the msHyperV checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Hidden input with element id msExMailShow holding appliedModules.msExMail.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_13 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_13.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_hidden_13.setStyleId("msExMailShow");
    int _jspx_eval_nested_hidden_13 = _jspx_th_nested_hidden_13.doStartTag();
    if (_jspx_th_nested_hidden_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_13);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_13);
    return false;
  }

  /**
   * Editable msExMail checkbox branch, chosen when appliedModules.msExMail.show equals "true";
   * true propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_14.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_equal_14.setValue("true");
    int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
    if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_22(_jspx_th_nested_equal_14, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.msExMail.enable with value "true" and element id msExMail;
   * only the WINDOWS branch of changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_22 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_checkbox_22.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_22.setValue("true");
    _jspx_th_nested_checkbox_22.setStyleId("msExMail");
    int _jspx_eval_nested_checkbox_22 = _jspx_th_nested_checkbox_22.doStartTag();
    if (_jspx_th_nested_checkbox_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_22);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_22);
    return false;
  }

  /**
   * Disabled msExMail checkbox branch, chosen when appliedModules.msExMail.show differs from
   * "true".
   */
  private boolean _jspx_meth_nested_notEqual_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_14.setProperty("appliedModules.msExMail.show");
    _jspx_th_nested_notEqual_14.setValue("true");
    int _jspx_eval_nested_notEqual_14 = _jspx_th_nested_notEqual_14.doStartTag();
    if (_jspx_eval_nested_notEqual_14 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_23(_jspx_th_nested_notEqual_14, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_14.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
    return false;
  }

  /**
   * Same binding and element id as the editable msExMail checkbox, with disabled set; returns true
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_23 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_23.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_14);
    _jspx_th_nested_checkbox_23.setProperty("appliedModules.msExMail.enable");
    _jspx_th_nested_checkbox_23.setValue("true");
    _jspx_th_nested_checkbox_23.setDisabled(true);
    _jspx_th_nested_checkbox_23.setStyleId("msExMail");
    int _jspx_eval_nested_checkbox_23 = _jspx_th_nested_checkbox_23.doStartTag();
    if (_jspx_th_nested_checkbox_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_23);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_23);
    return false;
  }

  /**
   * Text beside the msExMail checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Hidden input with element id shadowProtectShow holding appliedModules.shadowProtect.show for
   * setModule.
   */
  private boolean _jspx_meth_nested_hidden_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_14 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_14.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_hidden_14.setStyleId("shadowProtectShow");
    int _jspx_eval_nested_hidden_14 = _jspx_th_nested_hidden_14.doStartTag();
    if (_jspx_th_nested_hidden_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_14);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_14);
    return false;
  }

  /**
   * Editable shadowProtect checkbox branch, chosen when appliedModules.shadowProtect.show equals
   * "true"; true propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_15.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_equal_15.setValue("true");
    int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
    if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_24(_jspx_th_nested_equal_15, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.shadowProtect.enable with value "true" and element id
   * shadowProtect; only the WINDOWS branch of changeOS leaves it enabled.
   */
  private boolean _jspx_meth_nested_checkbox_24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_24 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_24.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_checkbox_24.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_24.setValue("true");
    _jspx_th_nested_checkbox_24.setStyleId("shadowProtect");
    int _jspx_eval_nested_checkbox_24 = _jspx_th_nested_checkbox_24.doStartTag();
    if (_jspx_th_nested_checkbox_24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_24);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_24);
    return false;
  }

  /**
   * Disabled shadowProtect checkbox branch, chosen when appliedModules.shadowProtect.show differs
   * from "true".
   */
  private boolean _jspx_meth_nested_notEqual_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_15 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_15.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_nested_notEqual_15.setValue("true");
    int _jspx_eval_nested_notEqual_15 = _jspx_th_nested_notEqual_15.doStartTag();
    if (_jspx_eval_nested_notEqual_15 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_25(_jspx_th_nested_notEqual_15, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_15.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_15);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_15);
    return false;
  }

  /**
   * Same binding and element id as the editable shadowProtect checkbox, with disabled set; returns
   * true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_25 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_25.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_15);
    _jspx_th_nested_checkbox_25.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_nested_checkbox_25.setValue("true");
    _jspx_th_nested_checkbox_25.setDisabled(true);
    _jspx_th_nested_checkbox_25.setStyleId("shadowProtect");
    int _jspx_eval_nested_checkbox_25 = _jspx_th_nested_checkbox_25.doStartTag();
    if (_jspx_th_nested_checkbox_25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_25);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_25);
    return false;
  }

  /**
   * Text beside the shadowProtect checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Hidden input with element id cloudFileShow holding appliedModules.cloudFile.show for
   * setModule.
   */
  private boolean _jspx_meth_nested_hidden_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_15 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_15.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_hidden_15.setStyleId("cloudFileShow");
    int _jspx_eval_nested_hidden_15 = _jspx_th_nested_hidden_15.doStartTag();
    if (_jspx_th_nested_hidden_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_15);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_15);
    return false;
  }

  /**
   * Editable cloudFile checkbox branch, chosen when appliedModules.cloudFile.show equals "true";
   * true propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_16.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_equal_16.setValue("true");
    int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
    if (_jspx_eval_nested_equal_16 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_26(_jspx_th_nested_equal_16, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.cloudFile.enable with value "true" and element id cloudFile;
   * every changeOS branch passes true for it.
   */
  private boolean _jspx_meth_nested_checkbox_26(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_26 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_26.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_checkbox_26.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_26.setValue("true");
    _jspx_th_nested_checkbox_26.setStyleId("cloudFile");
    int _jspx_eval_nested_checkbox_26 = _jspx_th_nested_checkbox_26.doStartTag();
    if (_jspx_th_nested_checkbox_26.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_26);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_26);
    return false;
  }

  /**
   * Disabled cloudFile checkbox branch, chosen when appliedModules.cloudFile.show differs from
   * "true".
   */
  private boolean _jspx_meth_nested_notEqual_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_16 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_16.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_notEqual_16.setValue("true");
    int _jspx_eval_nested_notEqual_16 = _jspx_th_nested_notEqual_16.doStartTag();
    if (_jspx_eval_nested_notEqual_16 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_27(_jspx_th_nested_notEqual_16, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_16.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
    return false;
  }

  /**
   * Same binding and element id as the editable cloudFile checkbox, with disabled set; returns
   * true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_27(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_16, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_27 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_27.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_16);
    _jspx_th_nested_checkbox_27.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_checkbox_27.setValue("true");
    _jspx_th_nested_checkbox_27.setDisabled(true);
    _jspx_th_nested_checkbox_27.setStyleId("cloudFile");
    int _jspx_eval_nested_checkbox_27 = _jspx_th_nested_checkbox_27.doStartTag();
    if (_jspx_th_nested_checkbox_27.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_27);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_27);
    return false;
  }

  /**
   * Text beside the cloudFile checkbox; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Hidden input with element id office365ExchangeOnlineShow holding
   * appliedModules.office365ExchangeOnline.show for setModule.
   */
  private boolean _jspx_meth_nested_hidden_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_16 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_16.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_hidden_16.setStyleId("office365ExchangeOnlineShow");
    int _jspx_eval_nested_hidden_16 = _jspx_th_nested_hidden_16.doStartTag();
    if (_jspx_th_nested_hidden_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_16);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_16);
    return false;
  }

  /**
   * Editable office365ExchangeOnline checkbox branch, chosen when its show flag equals "true";
   * true propagates SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_17.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_equal_17.setValue("true");
    int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
    if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_28(_jspx_th_nested_equal_17, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
    return false;
  }

  /**
   * Checkbox bound to appliedModules.office365ExchangeOnline.enable with value "true" and element
   * id office365ExchangeOnline; every changeOS branch passes true for it.
   */
  private boolean _jspx_meth_nested_checkbox_28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_28 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_28.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_checkbox_28.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_checkbox_28.setValue("true");
    _jspx_th_nested_checkbox_28.setStyleId("office365ExchangeOnline");
    int _jspx_eval_nested_checkbox_28 = _jspx_th_nested_checkbox_28.doStartTag();
    if (_jspx_th_nested_checkbox_28.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_28);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_checkbox_28);
    return false;
  }

  /**
   * Disabled office365ExchangeOnline checkbox branch, chosen when its show flag differs from
   * "true".
   */
  private boolean _jspx_meth_nested_notEqual_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_17 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_17.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_notEqual_17.setValue("true");
    int _jspx_eval_nested_notEqual_17 = _jspx_th_nested_notEqual_17.doStartTag();
    if (_jspx_eval_nested_notEqual_17 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_checkbox_29(_jspx_th_nested_notEqual_17, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_17.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_17);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_17);
    return false;
  }

  /**
   * Same binding and element id as the editable office365ExchangeOnline checkbox, with disabled
   * set; the setters are independent, so their order has no effect. Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_checkbox_29(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_29 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_29.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_17);
    _jspx_th_nested_checkbox_29.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_checkbox_29.setDisabled(true);
    _jspx_th_nested_checkbox_29.setValue("true");
    _jspx_th_nested_checkbox_29.setStyleId("office365ExchangeOnline");
    int _jspx_eval_nested_checkbox_29 = _jspx_th_nested_checkbox_29.doStartTag();
    if (_jspx_th_nested_checkbox_29.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_29);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_value_disabled.reuse(_jspx_th_nested_checkbox_29);
    return false;
  }

  /**
   * Text beside the office365ExchangeOnline checkbox, taken from a GLOBAL key rather than the
   * addOnModules keys the other cells use; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_18.setKey("GLOBAL.Software.Office365Mail");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Heading of the PREEMPTED mode block; its parent is that equal tag, so a true result makes the
   * block's body return at once.
   */
  private boolean _jspx_meth_bean_message_19(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_19 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_19.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * Text after the prepend radio; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_20(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_20 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_20.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Text after the append radio; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_21(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_21 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_21.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * Text after the override radio; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_22(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_22 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_22.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Label above the destination mode select, written for every type; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_23(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_23 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
    return false;
  }

  /**
   * Priv select bound to mode with options from modeList and element id mode; its onchange runs
   * changeMode so the concurrency block follows the choice at once. Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_priv_select_2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_2.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_priv_select_2.setOptionsProperty("modeList");
    _jspx_th_nested_priv_select_2.setProperty("mode");
    _jspx_th_nested_priv_select_2.setStyleId("mode");
    _jspx_th_nested_priv_select_2.setOnchange("changeMode(this.value)");
    int _jspx_eval_nested_priv_select_2 = _jspx_th_nested_priv_select_2.doStartTag();
    if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property.reuse(_jspx_th_nested_priv_select_2);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property.reuse(_jspx_th_nested_priv_select_2);
    return false;
  }

  /**
   * Label inside the concurrency block, hidden together with it; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_24(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_24 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * Priv select bound to concurrency with options from concurrencyList; it has no element id or
   * onchange, so no emitted script touches it. Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_priv_select_3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_optionsProperty_property.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_3.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_priv_select_3.setOptionsProperty("concurrencyList");
    _jspx_th_nested_priv_select_3.setProperty("concurrency");
    int _jspx_eval_nested_priv_select_3 = _jspx_th_nested_priv_select_3.doStartTag();
    if (_jspx_th_nested_priv_select_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_3);
      return true;
    }
    _jspx_tagPool_nested_priv_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_3);
    return false;
  }

  /**
   * Heading written just before the list table include; returns true on SKIP_PAGE, in which case
   * the include never runs.
   */
  private boolean _jspx_meth_bean_message_25(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_25 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_25.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
    int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
    return false;
  }
}
