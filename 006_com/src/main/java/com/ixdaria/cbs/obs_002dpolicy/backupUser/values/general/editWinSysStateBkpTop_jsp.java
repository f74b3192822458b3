/*
 * Renders the system-state part of a backup-set general settings tab as an HTML fragment with
 * inline JavaScript. Every value comes from the EditGeneralBean bean, read through Struts nested
 * tags rooted at its msSystemState property. The container calls _jspInit once to build the tag
 * handler pools, then _jspService for each request, then _jspDestroy to release the pools; each
 * tag handler is borrowed from a pool and handed back before the next step. _jspService writes
 * markup in document order and delegates each leaf tag to a private helper that returns true when
 * the page must stop. Conditions on appliedModule.type, mode and appliedModule.selectVersion
 * decide which rows and dropdowns appear.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.servlet.ServletException;

import org.apache.jasper.runtime.TagHandlerPool;

/**
 * A final page servlet. HttpJspBase routes each request to _jspService and the servlet lifecycle
 * to _jspInit and _jspDestroy. JspSourceDependent adds getDependants, which lets the container ask
 * which included pages this page depends on. The class holds no per-request state in fields: all
 * request data lives in locals and in the PageContext passed to the helpers, so one instance can
 * serve concurrent requests as long as the pools handle their own locking.
 */
public final class editWinSysStateBkpTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared, static factory taken from JspFactory.getDefaultFactory. _jspService uses it to obtain
   * and release the PageContext for each request, and _jspInit uses it to reach the application's
   * JspApplicationContext.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Static map from context-relative include paths to one Long each. The static initializer fills
   * it once and getDependants returns it unchanged. Nothing in this class reads the Long values;
   * they are carried as they stand.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Tag handler pools, one per field, each created in _jspInit and released in _jspDestroy. get
   * hands out a handler instance and reuse takes it back, so one handler can serve many requests
   * in turn. Every attribute a tag needs must therefore be set again on each use, which is why
   * each helper calls all of its setters before doStartTag. The code below fixes which pool a tag
   * draws from; the field name does not have to match the attributes the tag actually sets.
   */
  private TagHandlerPool _jspx_tagPool_define;
  private TagHandlerPool _jspx_tagPool_nested_root;
  private TagHandlerPool _jspx_tagPool_nested_property;
  private TagHandlerPool _jspx_tagPool_message;
  private TagHandlerPool _jspx_tagPool_nested_write_name;
  private TagHandlerPool _jspx_tagPool_nested_equal_value;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_name;
  private TagHandlerPool _jspx_tagPool_nested_hidden;
  /**
   * Pool for the Struts NestedTextTag that renders the appliedModule.name input. It is kept apart
   * from the pool for the other text tag class, because one pool must only ever hand out one
   * handler class.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_tabindex_styleId_size_property_name_accesskey;
  /**
   * Supplies the dropdowns that carry an onchange script: select_0 (operating system, add mode),
   * select_4 and select_10 (version lists, add mode).
   */
  private TagHandlerPool _jspx_tagPool_select;
  /**
   * Supplies every disabled, edit-mode dropdown: select_1, select_3, select_5, select_7, select_9
   * and select_11.
   */
  private TagHandlerPool _jspx_tagPool_select_tabindex_property_options_onchange_nobody;
  /**
   * Supplies only select_2, the add-mode applied-module list whose element id the changeOS script
   * empties and refills.
   */
  private TagHandlerPool _jspx_tagPool_select_tabindex_styleId_property_options_onchange_nobody;
  /**
   * Supplies select_6 and select_8, the two add-mode version dropdowns that are rendered without
   * an onchange script.
   */
  private TagHandlerPool _jspx_tagPool_select_tabindex_styleId_property_options_nobody;
  private TagHandlerPool _jspx_tagPool_radio;
  /**
   * Pool for the custom TextTag class used for the location field. It is a different handler class
   * from the one in the nested text pool above, so the two must not share a pool.
   */
  private TagHandlerPool _jspx_tagPool_text_tabindex_styleId_size_property_name_accesskey;

  /**
   * Expression factory taken from the application's JspApplicationContext in _jspInit, alongside
   * the instance manager below.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // Initial capacity 2 matches the two entries put in right after it.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    // Each key is a page path relative to the web application root; the Long next to it is stored
    // exactly as written.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1450929767425L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp", Long.valueOf(1429863814236L));
  }

  /**
   * Returns the same static map instance on every call rather than a new map, so whatever a caller
   * does to the result affects all later callers.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once, before the first request. It creates every pool from this servlet's configuration,
   * then obtains the expression factory and the instance manager. _jspService assumes every pool
   * exists, so a pool added as a field must also be created here and released in _jspDestroy.
   * Otherwise the first get on that pool throws a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_define = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_tabindex_styleId_size_property_name_accesskey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_tabindex_property_options_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_tabindex_styleId_property_options_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_tabindex_styleId_property_options_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_radio = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_text_tabindex_styleId_size_property_name_accesskey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The servlet context is reached through getServletConfig, so this line only works after the
    // container has called init with a configuration.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Runs once when the container takes the servlet out of service. It releases each pool in the
   * order they were created, and TagHandlerPool.release calls release on every handler still held.
   * No request may be in _jspService at this point, because a later get on a released pool is not
   * expected here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_define.release();
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_nested_property.release();
    _jspx_tagPool_message.release();
    _jspx_tagPool_nested_write_name.release();
    _jspx_tagPool_nested_equal_value.release();
    _jspx_tagPool_nested_notEqual_value_name.release();
    _jspx_tagPool_nested_hidden.release();
    _jspx_tagPool_nested_text_tabindex_styleId_size_property_name_accesskey.release();
    _jspx_tagPool_select.release();
    _jspx_tagPool_select_tabindex_property_options_onchange_nobody.release();
    _jspx_tagPool_select_tabindex_styleId_property_options_onchange_nobody.release();
    _jspx_tagPool_select_tabindex_styleId_property_options_nobody.release();
    _jspx_tagPool_radio.release();
    _jspx_tagPool_text_tabindex_styleId_size_property_name_accesskey.release();
  }

  /**
   * Renders the whole fragment for one request. It sets up the page context, resolves the bean,
   * then walks the nested tag tree, writing literal markup between tag calls. Any tag or helper
   * that signals SKIP_PAGE makes the method return at once. Any other Throwable is turned into an
   * error response in the catch block. In every case the finally block releases the page context,
   * so that step also runs after the early returns.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the top-level writer. Later, out may be swapped for a pushed BodyContent buffer, and
    // the catch block needs the original writer to flush or clear the real response buffer.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Must come before getPageContext, which obtains the writer; setting the charset later would
      // not change how the writer encodes characters.
      response.setContentType("text/html; charset=utf-8");
      // Arguments in order: this servlet, the request and response, no error page URL, a session
      // required, an 8192-character buffer, and auto-flush on. With auto-flush, a full buffer is
      // written to the client instead of failing. The response then counts as committed, and the
      // catch block can no longer clear what was sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Literal whitespace left over from the page directives; it reaches the client as blank
      // lines before the first div.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Struts bean:define. It looks up the bean stored under the name EditGeneralBean and exposes
      // it again under the id EditTabsBean, declared as type EditGeneralBean.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_define_0.setPageContext(_jspx_page_context);
      _jspx_th_define_0.setParent(null);
      _jspx_th_define_0.setId("EditTabsBean");
      _jspx_th_define_0.setName("EditGeneralBean");
      _jspx_th_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
      // define has no body here, so the doStartTag result is ignored; only doEndTag can stop the
      // page.
      int _jspx_eval_define_0 = _jspx_th_define_0.doStartTag();
      // Pattern used after every tag in this class: if doEndTag returns SKIP_PAGE, the handler
      // goes back to its pool first and then the method returns. Returning without reuse would
      // leave the handler out of the pool for good, so a new instance would be built on the next
      // get.
      if (_jspx_th_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_define.reuse(_jspx_th_define_0);
        return;
      }
      _jspx_tagPool_define.reuse(_jspx_th_define_0);
      EditGeneralBean EditTabsBean = null;
      // findAttribute searches page, request, session and application scope in that order and
      // returns null if no scope has EditTabsBean. If the attribute holds another type, the cast
      // throws ClassCastException, which the catch block then handles like any other page error.
      EditTabsBean = (EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");

      // Opens the two wrapping divs; the matching closing tags are written after the root tag
      // ends, at the very end of the try block.
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Names EditGeneralBean as the base bean, so every nested tag inside this body resolves its
      // property path from that bean.
      _jspx_th_nested_root_0.setName("EditGeneralBean");
      // The start result decides body handling. SKIP_BODY omits the body. EVAL_BODY_INCLUDE writes
      // it straight to the current writer. Any other value means a buffered body, so a BodyContent
      // is pushed to capture it.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // Only a body that is neither skipped nor directly included gets a pushed buffer. The same
      // test is repeated before popBody below, which keeps each push paired with exactly one pop.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // After pushBody, out points at the new body buffer. The helpers read their writer from
          // the page context instead of receiving out as a parameter, so they write into this same
          // buffer.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // Runs the body once, then asks doAfterBody; the body is written again only while that
        // returns EVAL_BODY_AGAIN. The same loop shape follows every body tag below.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Narrows the nesting scope to msSystemState. Paths below such as appliedModule.type
          // therefore resolve to msSystemState.appliedModule.type of the root bean, and plain
          // location to msSystemState.location.
          _jspx_th_nested_property_0.setProperty("msSystemState");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              // Section heading. Its text comes from a resource message key, so the wording
              // depends on the request's locale and bundle, not on this class.
              out.write("\r\n\t\t<h2>");
              // Each helper returns true only when its tag asked to skip the rest of the page. The
              // caller then returns immediately, and no more markup or script is written for this
              // request.
              if (_jspx_meth_message_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // Begins the inline script. When the document is ready, it stores the current
              // applied module in a cookie named appliedModule; the next helper writes that value
              // between the open quotes.
              out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
              // If this helper stops the page, the script string stays unterminated in the output,
              // since nothing after this point is written.
              if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\");\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModule.type");
              // Compares appliedModule.type as a string against the name of the DEFAULT value
              // type. The body holds only line breaks, so a match or a mismatch changes the output
              // by whitespace alone.
              _jspx_th_nested_equal_0.setValue( AbstractValueSettings.ValueType.DEFAULT.getName() );
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  // For a compare tag the body runs at most once: doAfterBody does not ask to
                  // repeat, so the loop exits after one pass.
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // The handler goes back to the same pool it came from, which here is the pool for
              // equal tags with a value attribute.
              if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_0);
                return;
              }
              _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_0);
              out.write("\r\n\t\t");
              // This helper writes script into the ready handler. It disables the elements with
              // ids prepend, append and override unless
              // msSystemState.appliedModule.modeBean.enable equals "true". Those ids belong to the
              // mode radios rendered further down only for the PREEMPTED type. For other types no
              // such elements exist, and the jQuery calls match nothing.
              if (_jspx_meth_nested_write_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // Closes the ready handler and starts changeOS, which runs in the browser. An empty
              // value returns without touching the list. Any other value empties the element with
              // id appliedModuleList, then refills it from the matching server-built option list.
              out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
              // Each OS branch compares the browser value with the enum name written here. The
              // value posted by the OS dropdown must therefore equal these names for any branch to
              // run.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t\t\t");

			// Runs on the server during rendering, not in the browser. It fetches the Windows
			// option list for this request, passing the fixed string "OBM" along with the request,
			// and writes one append call per entry into the script.
			java.util.List windowsTypeList = EditUser.getWindowsTypeList(request, "OBM");
			// Raw Iterator: every element must be a SelectOption, or the cast inside the loop
			// throws ClassCastException and the page goes to the catch block. An empty list writes
			// a branch with no append calls, which leaves the list empty in the browser.
			for (java.util.Iterator iter = windowsTypeList.iterator(); iter.hasNext();) {
				SelectOption sOption = (SelectOption) iter.next();

      // Each option becomes one append call, with getValue as the option value and getKey as the
      // visible text. For example, value v and key k produce
      // $("#appliedModuleList").append('<option value="v">k</option>'). Both strings are written
      // as they are, inside a single-quoted script string.
      out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
      out.print(sOption.getValue());
      out.write('"');
      out.write('>');
      out.print(sOption.getKey());
      out.write("</option>');\r\n\t\t\t");

			}
		
      out.write("\r\n\t\t} else if (value == \"");
      // Mac branch: same structure as the Windows branch, but its list comes from getMacTypeList,
      // which receives only the request.
      out.print(Policy.OS.MAC.getName());
      out.write("\") {\r\n\t\t\t");

			// Built on the same request, independently of the Windows list. All three lists are
			// computed on every render, whichever OS the user later picks.
			java.util.List macTypeList = EditUser.getMacTypeList(request);
			for (java.util.Iterator iter = macTypeList.iterator(); iter.hasNext();) {
				SelectOption sOption = (SelectOption) iter.next();

      out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
      out.print(sOption.getValue());
      out.write('"');
      out.write('>');
      out.print(sOption.getKey());
      out.write("</option>');\r\n\t\t\t");

			}
		
      out.write("\r\n\t\t} else if (value == \"");
      // Linux branch. A browser value that matches none of the three names skips every branch, so
      // the list stays empty before the steps that follow.
      out.print(Policy.OS.LINUX.getName());
      out.write("\") {\r\n\t\t\t");

			// Linux list for the same request; its elements must also be SelectOption instances.
			java.util.List linuxTypeList = EditUser.getLinuxTypeList(request);
			for (java.util.Iterator iter = linuxTypeList.iterator(); iter.hasNext();) {
				SelectOption sOption = (SelectOption) iter.next();

      out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
      out.print(sOption.getValue());
      out.write('"');
      out.write('>');
      out.print(sOption.getKey());
      out.write("</option>');\r\n\t\t\t");

			}
		
      // After any refill, the script selects the option whose value is FILE and hides all four
      // version blocks. Changing the OS this way always resets the applied module and its version
      // controls.
      out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
      // The fixed default value for the refilled list. It only has an effect when one of the
      // server-built lists holds an option with exactly this value.
      out.print("FILE");
      // changeAppliedModule shows only the version block that matches the chosen module name and
      // hides the other three. Any other value hides all four. Either way it then calls
      // changeSettings with the same value.
      out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
      // The four module names compared in this function must match, character for character, the
      // values that the server-side notEqual tags test on the version blocks. Otherwise the
      // blocks' initial visibility and the client-side toggling disagree.
      out.print("Microsoft Exchange Server");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
      out.print("Microsoft Windows Virtualization");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
      out.print("VMware Virtualization");
      // validateName checks the element with id appliedModuleName, the name field rendered just
      // below, passing EMPTY_NAME. It returns false when that check fails and true otherwise.
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
              // Two hidden inputs carry appliedModule.id and appliedModule.type. Both values post
              // back with the form even though nothing on the page lets the user edit them.
              if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // The hidden type field holds the same value that the equal tags below compare
              // against DEFAULT and PREEMPTED.
              if (_jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // Name label followed by the text input with id appliedModuleName, which
              // validateName reads.
              if (_jspx_meth_message_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_text_tabindex_styleId_size_property_name_accesskey_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              // The Platform row, with its OS dropdown, is rendered only when appliedModule.type
              // equals the DEFAULT name. For any other type the row is missing from the page
              // altogether, not just hidden.
              _jspx_th_nested_equal_1.setProperty("appliedModule.type");
              _jspx_th_nested_equal_1.setValue( AbstractValueSettings.ValueType.DEFAULT.getName() );
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // The div tag is left open so the next helper can add a style attribute before
                  // the closing >.
                  out.write("\r\n<div");
                  // This helper writes style="display:none" into the open div unless
                  // appliedModule.osBean.show equals "true". The row then stays in the page but is
                  // hidden.
                  if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
                  // Mode selects the dropdown variant. "add" renders an enabled OS dropdown with
                  // the changeOS handler; "edit" renders a disabled one. Any other mode value, or
                  // none, renders neither, so the Platform row shows a label with no control.
                  _jspx_th_nested_equal_2.setProperty("mode");
                  _jspx_th_nested_equal_2.setValue("add");
                  int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                  if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_2);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_2);
                  out.write("\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_3.setProperty("mode");
                  // Edit variant of the OS dropdown. Its helper disables the control, and browsers
                  // do not submit disabled fields, so the OS value is not posted from here in edit
                  // mode.
                  _jspx_th_nested_equal_3.setValue("edit");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_1(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_3);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_3);
                  // Closes the Platform div opened before the notEqual helper; it must be written
                  // inside the DEFAULT-type body so the open and close tags stay paired.
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_1);
                return;
              }
              _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_1);
              // The applied-module row sits outside the DEFAULT check, so it is rendered for every
              // value type.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_message_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
              // Add mode gets the enabled applied-module list with id appliedModuleList. Only that
              // id is the target of changeOS, so refilling by OS works only in add mode.
              _jspx_th_nested_equal_4.setProperty("mode");
              _jspx_th_nested_equal_4.setValue("add");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_select_2(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_4);
                return;
              }
              _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_4);
              out.write("\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
              // Edit mode gets the same options disabled, without the id, so changeOS finds
              // nothing to refill when it runs.
              _jspx_th_nested_equal_5.setProperty("mode");
              _jspx_th_nested_equal_5.setValue("edit");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_select_3(_jspx_th_nested_equal_5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_5);
                return;
              }
              _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_5);
              out.write("\r\n\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
              // All four version blocks are rendered only when appliedModule.selectVersion equals
              // "true". Otherwise none exist, and the setVisible calls in the script have no
              // elements to act on.
              _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
              _jspx_th_nested_equal_6.setValue("true");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // Each version block starts hidden unless appliedModule.appliedModule equals
                  // that block's module name, so at most one block is visible on first load. For
                  // example, if the module equals the name tested by this block, msExServerVersion
                  // renders without a style and the other three get display:none.
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_6);
                  // Reads the same applied-module property that the cookie script and the
                  // applied-module dropdown use, so all three reflect one stored value.
                  _jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_1.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
                  if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  // A notEqual tag goes back to its own pool, separate from the equal tags' pool,
                  // because the two are different handler classes.
                  if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_1);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_1);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_message_4(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_7.setProperty("mode");
                  // Inside each version block, the same add and edit split as above applies: add
                  // mode renders an enabled dropdown, edit mode a disabled one.
                  _jspx_th_nested_equal_7.setValue("add");
                  int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                  if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_4(_jspx_th_nested_equal_7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_7);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_7);
                  out.write("\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_8.setProperty("mode");
                  _jspx_th_nested_equal_8.setValue("edit");
                  int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                  if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_5(_jspx_th_nested_equal_8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_8);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_8);
                  // Second version block; it is hidden unless the module equals the name this
                  // block tests. Its dropdowns have no onchange script in either mode.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                  if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_2);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_2);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_9.setProperty("mode");
                  _jspx_th_nested_equal_9.setValue("add");
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_6(_jspx_th_nested_equal_9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_9);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_9);
                  out.write("\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_10.setProperty("mode");
                  _jspx_th_nested_equal_10.setValue("edit");
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_7(_jspx_th_nested_equal_10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_10);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_10);
                  // Third version block, with id msHyperVVersion; same visibility rule, tested
                  // against its own module name.
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_3.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                  if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_3);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_3);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_11.setProperty("mode");
                  _jspx_th_nested_equal_11.setValue("add");
                  int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                  if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_8(_jspx_th_nested_equal_11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_11);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_11);
                  out.write("\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_12.setProperty("mode");
                  _jspx_th_nested_equal_12.setValue("edit");
                  int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                  if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_9(_jspx_th_nested_equal_12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_12);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_12);
                  // Fourth version block, with id vmwareVersion. Like the first, its add-mode
                  // dropdown calls a change function when the selection changes.
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_4.setValue("VMware Virtualization");
                  int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
                  if (_jspx_eval_nested_notEqual_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_4);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_4);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_13.setProperty("mode");
                  _jspx_th_nested_equal_13.setValue("add");
                  int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                  if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_10(_jspx_th_nested_equal_13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_13);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_13);
                  out.write("\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_14.setProperty("mode");
                  _jspx_th_nested_equal_14.setValue("edit");
                  int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                  if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_select_11(_jspx_th_nested_equal_14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_14);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_14);
                  // Closes the last version block inside the selectVersion body, so a false
                  // selectVersion leaves no partial div behind.
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_6);
                return;
              }
              _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_6);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_15.setParent(_jspx_th_nested_property_0);
              // The mode section appears only when appliedModule.type equals the PREEMPTED name.
              // DEFAULT and PREEMPTED are tested separately, so any other type shows neither the
              // Platform row nor the mode radios.
              _jspx_th_nested_equal_15.setProperty("appliedModule.type");
              _jspx_th_nested_equal_15.setValue( AbstractValueSettings.ValueType.PREEMPTED.getName() );
              int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
              if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // Mode heading followed by three radios. Each radio is paired with its own
                  // message label.
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_message_8(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // All three radios are bound to appliedModule.modeBean.mode, so they form one
                  // group. The one whose value equals the current mode renders checked.
                  if (_jspx_meth_radio_0(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write("&nbsp;");
                  if (_jspx_meth_message_9(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_radio_1(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write("&nbsp;");
                  if (_jspx_meth_message_10(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_radio_2(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write("&nbsp;");
                  if (_jspx_meth_message_11(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_15);
                return;
              }
              _jspx_tagPool_nested_equal_value.reuse(_jspx_th_nested_equal_15);
              // The location row is rendered for every value type, after all the type-specific
              // sections.
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
              // Location label; its key belongs to the msSystemState section rather than to the
              // applied-module settings.
              if (_jspx_meth_message_12(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // The location field reads plain location under msSystemState, not a path under
              // appliedModule.
              if (_jspx_meth_nested_text_tabindex_styleId_size_property_name_accesskey_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\t\r\n\t");
              // End of the msSystemState body. If the property tag asks to evaluate again, every
              // section above is written a second time.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Pops the buffer pushed for the property tag, so out points back at the root tag's
            // writer before the property tag ends.
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // Ends the property tag; its doEndTag handles any body captured in the popped buffer.
          if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          // The root tag's body is one pass over the property tag, repeated only if the root asks
          // for it.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Mirror of the earlier push test for the root tag. After this pop, out is the page's
        // top-level writer again.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // If the root tag asks to skip the page, the two closing divs are never written.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
      // Closes the two wrapping divs opened right after the define tag.
      out.write("\r\n</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the request quietly. No error page, no buffer change; only the
      // finally block runs.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Writes go to the top-level writer saved at setup, not to a body buffer that may still be
        // pushed when the error occurred.
        out = _jspx_out;
        // A zero buffer size means output went straight to the client, so there is nothing here to
        // flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // A committed response already reached the client and cannot be cleared, so the rest
            // is flushed. Otherwise the partial fragment is discarded so an error page can replace
            // it.
            if (response.isCommitted()) {
              out.flush();
            } else {
              // An IOException while flushing or clearing is ignored, so the original Throwable is
              // the one reported.
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException passes the error to the page context's error handling. Without a
        // page context, for instance when getPageContext itself failed, the Throwable is wrapped
        // in a ServletException and thrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Always runs, after a normal end, an early return or an error. A null page context, left
      // when setup failed, is passed in as well.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized section heading for the MSSystemState key. The return value follows the
   * same rule as every helper here: true only when the tag's doEndTag returns SKIP_PAGE, so the
   * caller must return at once. In both cases the handler is returned to its pool before the
   * method returns.
   */
  private boolean _jspx_meth_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Takes the writer from the page context so output goes to whatever body buffer is current.
    // The caller's pushed buffer is invisible to this method in any other way.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_0.setPageContext(_jspx_page_context);
    // The parent arrives typed as JspTag and is cast to Tag. Passing a simple tag instead of a
    // classic one would fail here with ClassCastException.
    _jspx_th_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
    int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
    // A message tag has no body, so only doEndTag can stop the page. The doStartTag result is
    // ignored.
    if (_jspx_th_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_0);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_0);
    return false;
  }

  /**
   * Writes the current msSystemState.appliedModule.appliedModule value inside the cookie script.
   * The value is resolved relative to the property tag passed in as parent, so this helper must
   * only be called inside that tag's body.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_name.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // No name attribute is set, so the path is resolved through the nested tag hierarchy instead
    // of a named bean.
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_name.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_name.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Renders a notEqual on appliedModule.modeBean.enable. When the value is not "true", its body
   * writes three jQuery calls that disable the prepend, append and override radios. The caller
   * places this inside the ready handler, so the calls run after the radios exist in the page.
   */
  private boolean _jspx_meth_nested_write_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The comparison is a string compare against "true", so a Boolean property disables the radios
    // for false and enables them only for true.
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    // The script body is written at most once; for a compare tag the loop exits after the first
    // doAfterBody.
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Renders a hidden input for appliedModule.id under msSystemState. No value attribute is set, so
   * the input carries the property's current value and posts it back unchanged.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The path is relative to the property tag passed in as parent; calling this helper from
    // another nesting level would read a different property.
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Renders a hidden input for appliedModule.type. This is the same value the equal tags compare
   * against DEFAULT and PREEMPTED, so a posted form keeps the type that chose the layout.
   */
  private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Reads the type through the nested path under msSystemState, exactly like the equal tags in
    // _jspService.
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Writes the label for the name field from the jsp.obs.policy.Name key. Same return rule as the
   * other helpers.
   */
  private boolean _jspx_meth_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_1.setPageContext(_jspx_page_context);
    _jspx_th_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_message_1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_1);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_1);
    return false;
  }

  /**
   * Renders the text input for appliedModule.name. It is 50 characters wide, and its id is
   * appliedModuleName, the id that validateName checks in the browser.
   */
  private boolean _jspx_meth_nested_text_tabindex_styleId_size_property_name_accesskey_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_tabindex_styleId_size_property_name_accesskey.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Both the posted parameter name and the initial value come from this nested path under
    // msSystemState.
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    _jspx_th_nested_text_0.setSize("50");
    // The client-side validation depends on this exact id; renaming it here requires the same
    // change in validateName.
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_tabindex_styleId_size_property_name_accesskey.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_tabindex_styleId_size_property_name_accesskey.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Adds a hidden style to the Platform div unless appliedModule.osBean.show equals "true". The
   * caller has just written "<div" without closing it, so the body here lands inside that opening
   * tag.
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    // The string compare is against "true", so any other value, including false, hides the row.
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Starts with a space so the attribute stays separate from the tag name already written.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_name.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the Platform label from the jsp.obs.policy.Platform key. It is called only inside the
   * DEFAULT-type block, whose equal tag is its parent.
   */
  private boolean _jspx_meth_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_2.setPageContext(_jspx_page_context);
    _jspx_th_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_message_2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_2);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_2);
    return false;
  }

  /**
   * Add-mode OS dropdown. Its options come from appliedModule.osBean.optionList, and the selected
   * value from appliedModule.osBean.os. Each change calls changeOS with the new value, which
   * refills the applied-module list in the browser.
   */
  private boolean _jspx_meth_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_0.setPageContext(_jspx_page_context);
    _jspx_th_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    // The option list and the selected value are separate bean properties. The selected value is
    // marked only if it matches one of the listed option values.
    _jspx_th_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_select_0.setProperty("appliedModule.osBean.os");
    // The handler string is sent as it stands, so changeOS must keep accepting a single value
    // argument.
    _jspx_th_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_select_0 = _jspx_th_select_0.doStartTag();
    if (_jspx_th_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select.reuse(_jspx_th_select_0);
      return true;
    }
    _jspx_tagPool_select.reuse(_jspx_th_select_0);
    return false;
  }

  /**
   * Edit-mode OS dropdown. It uses the same options and selected value as the add variant but is
   * disabled and has no change handler. Browsers do not submit disabled fields, so the OS cannot
   * be changed from this page in edit mode.
   */
  private boolean _jspx_meth_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_property_options_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_1.setPageContext(_jspx_page_context);
    _jspx_th_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_select_1.setProperty("appliedModule.osBean.os");
    // Because of disabled, the rendered value is for display only; the form post carries no value
    // from this control.
    _jspx_th_select_1.setDisabled(true);
    int _jspx_eval_select_1 = _jspx_th_select_1.doStartTag();
    if (_jspx_th_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_1);
      return true;
    }
    _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_1);
    return false;
  }

  /**
   * Writes the applied-module label from the jsp.obs.policy.AppliedModule key. It is called for
   * every value type, since the row is not wrapped in a type check.
   */
  private boolean _jspx_meth_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_3.setPageContext(_jspx_page_context);
    _jspx_th_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_message_3.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_3);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_3);
    return false;
  }

  /**
   * Add-mode applied-module dropdown. Options come from appliedModule.appliedModuleList and the
   * selection from appliedModule.appliedModule. Each change calls changeAppliedModule, which
   * toggles the four version blocks.
   */
  private boolean _jspx_meth_select_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_styleId_property_options_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_2.setPageContext(_jspx_page_context);
    _jspx_th_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_select_2.setProperty("appliedModule.appliedModule");
    // The id appliedModuleList is the element changeOS empties and refills. No other dropdown on
    // the page may use this id, or the jQuery selector would act on the wrong element.
    _jspx_th_select_2.setStyleId("appliedModuleList");
    _jspx_th_select_2.setOnchange("changeAppliedModule(this.value)");
    int _jspx_eval_select_2 = _jspx_th_select_2.doStartTag();
    if (_jspx_th_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_styleId_property_options_onchange_nobody.reuse(_jspx_th_select_2);
      return true;
    }
    _jspx_tagPool_select_tabindex_styleId_property_options_onchange_nobody.reuse(_jspx_th_select_2);
    return false;
  }

  /**
   * Edit-mode applied-module dropdown: same options and selection as the add variant, disabled and
   * without an id. changeOS therefore cannot rebuild it.
   */
  private boolean _jspx_meth_select_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_property_options_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_3.setPageContext(_jspx_page_context);
    _jspx_th_select_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_select_3.setProperty("appliedModule.appliedModule");
    // Disabled, so in edit mode the applied module is shown but not posted from this control.
    _jspx_th_select_3.setDisabled(true);
    int _jspx_eval_select_3 = _jspx_th_select_3.doStartTag();
    if (_jspx_th_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_3);
      return true;
    }
    _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_3);
    return false;
  }

  /**
   * Label for the first version block, from the msExServer version key; it is written inside the
   * selectVersion body.
   */
  private boolean _jspx_meth_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_4.setPageContext(_jspx_page_context);
    _jspx_th_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_message_4 = _jspx_th_message_4.doStartTag();
    if (_jspx_th_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_4);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_4);
    return false;
  }

  /**
   * Add-mode version dropdown for the first block. Options come from
   * appliedModule.msExServer.versionList and the selection from appliedModule.msExServer.version.
   * Each change calls changeMSExServerVersion with the new value.
   */
  private boolean _jspx_meth_select_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_4.setPageContext(_jspx_page_context);
    _jspx_th_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_select_4.setProperty("appliedModule.msExServer.version");
    // The handler name is sent as it stands, so a function with exactly this name must exist on
    // the page when the user changes the selection.
    _jspx_th_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_select_4 = _jspx_th_select_4.doStartTag();
    if (_jspx_th_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select.reuse(_jspx_th_select_4);
      return true;
    }
    _jspx_tagPool_select.reuse(_jspx_th_select_4);
    return false;
  }

  /**
   * Edit-mode version dropdown for the first block: same list and selection, disabled, so its
   * value is display-only.
   */
  private boolean _jspx_meth_select_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_property_options_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_5.setPageContext(_jspx_page_context);
    _jspx_th_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_select_5.setDisabled(true);
    int _jspx_eval_select_5 = _jspx_th_select_5.doStartTag();
    if (_jspx_th_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_5);
      return true;
    }
    _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_5);
    return false;
  }

  /**
   * Label for the second version block. It reads the same message key as the first block's label,
   * so both blocks show the same text.
   */
  private boolean _jspx_meth_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_5.setPageContext(_jspx_page_context);
    _jspx_th_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_message_5 = _jspx_th_message_5.doStartTag();
    if (_jspx_th_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_5);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_5);
    return false;
  }

  /**
   * Add-mode version dropdown for the second block, bound to appliedModule.msExMail.versionList
   * and appliedModule.msExMail.version. No change handler is set, so picking a version runs no
   * script.
   */
  private boolean _jspx_meth_select_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_styleId_property_options_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_6.setPageContext(_jspx_page_context);
    _jspx_th_select_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_select_6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_select_6 = _jspx_th_select_6.doStartTag();
    if (_jspx_th_select_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_styleId_property_options_nobody.reuse(_jspx_th_select_6);
      return true;
    }
    _jspx_tagPool_select_tabindex_styleId_property_options_nobody.reuse(_jspx_th_select_6);
    return false;
  }

  /**
   * Edit-mode version dropdown for the second block: the same bindings, disabled.
   */
  private boolean _jspx_meth_select_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_property_options_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_7.setPageContext(_jspx_page_context);
    _jspx_th_select_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_select_7.setDisabled(true);
    int _jspx_eval_select_7 = _jspx_th_select_7.doStartTag();
    if (_jspx_th_select_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_7);
      return true;
    }
    _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_7);
    return false;
  }

  /**
   * Label for the third version block, from the msHyperV version key. The caller passes the
   * selectVersion equal tag as the parent.
   */
  private boolean _jspx_meth_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_6.setPageContext(_jspx_page_context);
    _jspx_th_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_message_6 = _jspx_th_message_6.doStartTag();
    if (_jspx_th_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_6);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_6);
    return false;
  }

  /**
   * Add-mode version dropdown for the third block, bound to appliedModule.msHyperV.versionList and
   * appliedModule.msHyperV.version, with no change handler.
   */
  private boolean _jspx_meth_select_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_styleId_property_options_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_8.setPageContext(_jspx_page_context);
    _jspx_th_select_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_select_8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_select_8 = _jspx_th_select_8.doStartTag();
    if (_jspx_th_select_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_styleId_property_options_nobody.reuse(_jspx_th_select_8);
      return true;
    }
    _jspx_tagPool_select_tabindex_styleId_property_options_nobody.reuse(_jspx_th_select_8);
    return false;
  }

  /**
   * Edit-mode version dropdown for the third block, with the same bindings and disabled.
   */
  private boolean _jspx_meth_select_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_property_options_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_9.setPageContext(_jspx_page_context);
    _jspx_th_select_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_select_9.setDisabled(true);
    int _jspx_eval_select_9 = _jspx_th_select_9.doStartTag();
    if (_jspx_th_select_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_9);
      return true;
    }
    _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_9);
    return false;
  }

  /**
   * Label for the fourth version block, from the vmware version key.
   */
  private boolean _jspx_meth_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_7.setPageContext(_jspx_page_context);
    _jspx_th_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_message_7 = _jspx_th_message_7.doStartTag();
    if (_jspx_th_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_7);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_7);
    return false;
  }

  /**
   * Add-mode version dropdown for the fourth block, bound to appliedModule.vmware.versionList and
   * appliedModule.vmware.version.
   */
  private boolean _jspx_meth_select_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_10.setPageContext(_jspx_page_context);
    _jspx_th_select_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_select_10.setProperty("appliedModule.vmware.version");
    // Calls changeVMwareVersion with the selected value on each change; like the first block, this
    // relies on a function of exactly that name being present in the page.
    _jspx_th_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_select_10 = _jspx_th_select_10.doStartTag();
    if (_jspx_th_select_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select.reuse(_jspx_th_select_10);
      return true;
    }
    _jspx_tagPool_select.reuse(_jspx_th_select_10);
    return false;
  }

  /**
   * Edit-mode version dropdown for the fourth block: same bindings, disabled and without a
   * handler.
   */
  private boolean _jspx_meth_select_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_tabindex_property_options_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_select_11.setPageContext(_jspx_page_context);
    _jspx_th_select_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_select_11.setDisabled(true);
    int _jspx_eval_select_11 = _jspx_th_select_11.doStartTag();
    if (_jspx_th_select_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_11);
      return true;
    }
    _jspx_tagPool_select_tabindex_property_options_onchange_nobody.reuse(_jspx_th_select_11);
    return false;
  }

  /**
   * Writes the Mode heading from the jsp.obs.policy.Mode key. It is called only inside the
   * PREEMPTED-type block.
   */
  private boolean _jspx_meth_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_8.setPageContext(_jspx_page_context);
    _jspx_th_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_message_8.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_message_8 = _jspx_th_message_8.doStartTag();
    if (_jspx_th_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_8);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_8);
    return false;
  }

  /**
   * Renders the first mode radio, with id prepend, bound to appliedModule.modeBean.mode. The radio
   * is checked when the current mode equals the PREPEND name. The ready-handler script can disable
   * it by this id.
   */
  private boolean _jspx_meth_radio_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_radio.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_radio_0.setPageContext(_jspx_page_context);
    _jspx_th_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_radio_0.setProperty("appliedModule.modeBean.mode");
    // The radio value is the enum's name string, and the check compares it with the mode property
    // as a string.
    _jspx_th_radio_0.setValue( AbstractValueSettings.ValueMode.PREPEND.getName() );
    _jspx_th_radio_0.setStyleId("prepend");
    int _jspx_eval_radio_0 = _jspx_th_radio_0.doStartTag();
    if (_jspx_th_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_radio.reuse(_jspx_th_radio_0);
      return true;
    }
    _jspx_tagPool_radio.reuse(_jspx_th_radio_0);
    return false;
  }

  /**
   * Writes the label next to the prepend radio from the jsp.obs.policy.mode.Prepend key.
   */
  private boolean _jspx_meth_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_9.setPageContext(_jspx_page_context);
    _jspx_th_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_message_9.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_message_9 = _jspx_th_message_9.doStartTag();
    if (_jspx_th_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_9);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_9);
    return false;
  }

  /**
   * Renders the second mode radio, with id append, in the same group as the other two. It is
   * checked when the current mode equals the APPEND name.
   */
  private boolean _jspx_meth_radio_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_radio.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_radio_1.setPageContext(_jspx_page_context);
    _jspx_th_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_radio_1.setProperty("appliedModule.modeBean.mode");
    // The value comes from ValueMode.APPEND; the three radios' values must differ so that exactly
    // one can match the stored mode.
    _jspx_th_radio_1.setValue( AbstractValueSettings.ValueMode.APPEND.getName() );
    _jspx_th_radio_1.setStyleId("append");
    int _jspx_eval_radio_1 = _jspx_th_radio_1.doStartTag();
    if (_jspx_th_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_radio.reuse(_jspx_th_radio_1);
      return true;
    }
    _jspx_tagPool_radio.reuse(_jspx_th_radio_1);
    return false;
  }

  /**
   * Writes the label next to the append radio from the jsp.obs.policy.mode.Append key.
   */
  private boolean _jspx_meth_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_10.setPageContext(_jspx_page_context);
    _jspx_th_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_message_10.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_message_10 = _jspx_th_message_10.doStartTag();
    if (_jspx_th_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_10);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_10);
    return false;
  }

  /**
   * Renders the third mode radio, with id override. It is checked when the current mode equals the
   * OVERRIDE name. If the mode matches none of the three names, no radio renders checked.
   */
  private boolean _jspx_meth_radio_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_radio.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_radio_2.setPageContext(_jspx_page_context);
    _jspx_th_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_radio_2.setProperty("appliedModule.modeBean.mode");
    // The id override is one of the three ids the ready-handler script disables when
    // modeBean.enable is not "true".
    _jspx_th_radio_2.setValue( AbstractValueSettings.ValueMode.OVERRIDE.getName() );
    _jspx_th_radio_2.setStyleId("override");
    int _jspx_eval_radio_2 = _jspx_th_radio_2.doStartTag();
    if (_jspx_th_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_radio.reuse(_jspx_th_radio_2);
      return true;
    }
    _jspx_tagPool_radio.reuse(_jspx_th_radio_2);
    return false;
  }

  /**
   * Writes the label next to the override radio from the jsp.obs.policy.mode.Override key.
   */
  private boolean _jspx_meth_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_11.setPageContext(_jspx_page_context);
    _jspx_th_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_message_11.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_message_11 = _jspx_th_message_11.doStartTag();
    if (_jspx_th_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_11);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_11);
    return false;
  }

  /**
   * Writes the location label from the msSystemState.Location key. It is called for every value
   * type, just before the location field.
   */
  private boolean _jspx_meth_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_12.setPageContext(_jspx_page_context);
    _jspx_th_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_message_12.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
    int _jspx_eval_message_12 = _jspx_th_message_12.doStartTag();
    if (_jspx_th_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_message.reuse(_jspx_th_message_12);
      return true;
    }
    _jspx_tagPool_message.reuse(_jspx_th_message_12);
    return false;
  }

  /**
   * Renders the location input, bound to location under msSystemState and 50 characters wide. It
   * uses the custom TextTag class rather than the Struts nested text tag, which is why it comes
   * from a separate pool.
   */
  private boolean _jspx_meth_nested_text_tabindex_styleId_size_property_name_accesskey_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_text_tabindex_styleId_size_property_name_accesskey.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // A plain path; because the parent is the msSystemState property tag, it resolves to
    // msSystemState.location of the root bean.
    _jspx_th_nested_text_1.setProperty("location");
    _jspx_th_nested_text_1.setSize("50");
    // Passes the write name of the GeneralSettingsWindowsSystemStateBackup privilege to the tag.
    // This is the only field on the page given a privilege name.
    _jspx_th_nested_text_1.setWritePrivileges( PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getWriteName() );
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_text_tabindex_styleId_size_property_name_accesskey.reuse(_jspx_th_nested_text_1);
      return true;
    }
    _jspx_tagPool_text_tabindex_styleId_size_property_name_accesskey.reuse(_jspx_th_nested_text_1);
    return false;
  }
}
