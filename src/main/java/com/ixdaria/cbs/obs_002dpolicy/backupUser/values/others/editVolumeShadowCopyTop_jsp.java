/*
 * Builds one HTML fragment per request from a form bean found under the name "EditOthersBean", by
 * walking a fixed tree of Struts tag handlers inside _jspService and a set of private helpers that
 * each write one leaf tag. Tag handlers are borrowed from pools keyed by the attributes they set.
 * _jspInit creates those pools, each use on the normal path returns its handler with reuse(), and
 * _jspDestroy releases them, so all three must name the same pools. Output is buffered and
 * switches between the page writer and pushed body buffers, and a true result from any helper or
 * SKIP_PAGE from any tag ends the page early. The script block near the top and the form controls
 * below are tied together only by element ids and label strings, so each id or label must change
 * on both sides at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.util.Iterator;
import java.util.Vector;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Renders the volume shadow copy tab: an applied-module header followed by the enable checkbox and
 * its description. The header holds the name, platform, module, per-module version blocks and mode
 * radios. It needs an attribute named "EditOthersBean" in some scope whose
 * volumeShadowCopy.appliedModule is non-null.
 */
public final class editVolumeShadowCopyTop_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * A single factory serves every request. It hands out the PageContext at the start of
   * _jspService and takes it back in the finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included page path to its recorded modification time. The container compares these
   * entries to decide whether this class is out of date. A page whose content is written below but
   * is missing from this map can change without this class being refreshed.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  static {
    // A capacity of 2 with the default load factor of 0.75 gives a threshold of 1 once the table
    // exists, so the second put below resizes the table to 4. The map holds exactly the two
    // included pages listed here, and no code in this class changes it after this block.
    _jspx_dependants = new java.util.HashMap<String,Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp", Long.valueOf(1429864555040L));
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
  }

  /**
   * There is one pool per combination of tag class and attribute set. A pooled handler keeps the
   * attributes last set on it. A handler must therefore return to the pool it came from, and a tag
   * that sets a different set of attributes needs its own pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
  /**
   * Used only by the second define, the one that also sets property and toScope. The first and
   * third defines set neither of those and share the pool declared just above. The set of
   * attributes a define sets therefore decides which pool its get() and reuse() calls must name.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id_nobody;
  /**
   * Only the nested:root tag that names EditOthersBean draws from this pool. Its handler is taken
   * once per request and goes back only after the root tag's doEndTag, so it stays out of the pool
   * for almost the whole render.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Holds the single nested:property handler. While it is out, every nested tag in its body
   * resolves paths through it, so its handler returns only after its body loop and doEndTag have
   * both finished.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  /**
   * Shared by the fourteen message helpers, numbered 0 to 13. A message tag has no body, and each
   * helper returns its handler before the next one is taken, so within one request at most one
   * handler from this pool is out at a time.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Only the cookie value in the ready handler uses nested:write, so this pool serves a single tag
   * per request.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * Serves all eighteen equal tags, numbered 0 to 17. Some are nested inside another equal tag
   * from this same pool, such as the mode tests inside the DEFAULT block or inside the
   * selectVersion block, so two handlers from it can be out at once. The inner one is a separate
   * object because the outer one is not back in the pool yet.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Serves seven notEqual uses: the helper that writes the radio-disabling script, the helper that
   * hides the platform row, and the five tags that hide version blocks. None of them is nested
   * inside another, so they take and return handlers one after another.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  /**
   * Serves the two hidden fields, appliedModule.id and appliedModule.type, which are written one
   * after the other under the property tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
  /**
   * Only the name input uses this pool. It sets property, size and styleId.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_style_size_property_nobody;
  /**
   * Serves the four selects that set onchange without a styleId: the add-mode platform select and
   * the add-mode selects of the first, fourth and fifth version blocks. A select that gains or
   * loses an attribute must move to the pool that matches its new attribute set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_property_optionsProperty_onchange_nobody;
  /**
   * Serves the seven edit-mode selects, each set disabled and without onchange. A mode cannot be
   * both add and edit, so for each control only one of its two selects is ever written in a
   * request.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_property_optionsProperty_disabled_nobody;
  /**
   * Only the add-mode module select uses this pool, as it is the one select that sets both styleId
   * and onchange.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_styleId_property_optionsProperty_onchange_nobody;
  /**
   * Serves the add-mode selects of the second and third version blocks, which set only property
   * and optionsProperty.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_property_optionsProperty_nobody;
  /**
   * Serves the three mode radios in the PREEMPTED block. Each sets property, value and styleId, so
   * they can share one pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property_nobody;
  /**
   * Only the enable checkbox uses this pool. Its handler class comes from the nestedpriv tag
   * library rather than Struts, and it takes a writePrivileges attribute besides property, value
   * and styleId.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody;
  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the same map instance the static block filled, not a copy, so any caller sees both
   * included pages with their recorded times.
   */
  public java.util.Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates every pool once per servlet instance. Each pool field declared above needs a line here
   * and a matching release in _jspDestroy. Without it, the first get() on that pool during a
   * request fails on a null field.
   */
  public void _jspInit() {
    // Pools are created here rather than in field initialisers because getServletConfig() returns
    // the config only after the servlet's init has run. At construction time it would still be
    // null. Every pool is built from this same servlet config.
    _jspx_tagPool_bean_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The JSP application context is tied to the servlet context, so the expression factory
    // fetched here is the one the whole web application shares, not one made for this page.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool when the page is taken out of service. This must list
   * the same pools as _jspInit.
   */
  public void _jspDestroy() {
    // Each release() empties one pool and releases the handlers stored in it. Handlers that a
    // running request has taken out are not in any pool at that moment, so these calls do not
    // reach them.
    _jspx_tagPool_bean_define_type_name_id_nobody.release();
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_nested_text_style_size_property_nobody.release();
    _jspx_tagPool_select_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_select_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_select_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_radio_value_styleId_property_nobody.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.release();
  }

  /**
   * Writes the whole tab for one request. Every tag follows the same life cycle. A handler is
   * taken from its pool, and its page context, parent and attributes are set. Then come
   * doStartTag, the body for as long as requested, and doEndTag. Finally the handler goes back
   * with reuse(). A SKIP_PAGE from any doEndTag, or true from a helper method, ends the page at
   * once.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // The page context is assigned exactly once, inside the try. Because it is final and assigned
    // there, it is not definitely assigned in the finally block. That is why the separate variable
    // _jspx_page_context carries it to the release call.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // Starts as null. While tag bodies run, it is switched to pushed body buffers and back, so
    // after a failure it can point at a nested buffer instead of the page writer.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the page-level writer for the whole request. out is swapped for BodyContent buffers
    // while bodies render, and the catch block uses this copy to get back to the writer that feeds
    // the response.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Starts as null so the finally block has a value to pass even when the failure comes from
    // getPageContext itself, before any assignment.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    // Everything from the content type to the final closing divs sits inside this try. Any
    // Throwable, including one from a tag or from the list builders in the platform script,
    // reaches the same catch and finally.
    try {
      // Must run before getPageContext, because the writer opened there takes its encoding from
      // the content type. Setting the charset after the writer exists has no effect on it.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session required, a buffer of 8192 with auto-flush.
      // Because a session is required, one is created for the request if it has none. With
      // auto-flush, output beyond the buffer is sent early and commits the response. After that
      // the catch block can only flush, not clear.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // out starts as the page writer with the 8192-character buffer and auto-flush requested
      // above. Text reaches the response as that buffer fills, so only the first 8192 characters
      // can still be discarded on error. Anything beyond them may already have been sent.
      out = pageContext.getOut();
      _jspx_out = out;

      // changeAppliedModule, written further down, ends by calling changeSettings(value), so a
      // function of that name has to exist on this tab. This one has an empty body.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeSettings(value) {\r\n}\r\n//-->\r\n</script>\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      // The page context must be set before doStartTag. A pooled handler still holds the context
      // of the request that last used it, so without this call the tag would read and write that
      // earlier request's state.
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      // A null parent marks this define as a top-level tag that no enclosing tag handler owns.
      _jspx_th_bean_define_0.setParent(null);
      // Makes the same object available a second time, as EditTabsBean at page scope. With no
      // scope given, DefineTag searches every scope for "EditOthersBean" and throws when it is
      // absent. That error goes to the catch block below, which discards the still-uncommitted
      // buffer.
      _jspx_th_bean_define_0.setId("EditTabsBean");
      // Only a name is given, with no property, so the define takes the EditOthersBean object
      // itself as the value it stores.
      _jspx_th_bean_define_0.setName("EditOthersBean");
      // Names the same class as the cast applied when the local EditTabsBean is read back below.
      // If the found object is of another class, that cast throws ClassCastException, which the
      // catch block handles like any other failure.
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // bean:define has no body, so only the doEndTag result matters. The handler goes back to its
      // pool on both paths, before the return as well.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
      EditOthersBean EditTabsBean = null;
      // findAttribute searches page, request, session and application scope in that order. The
      // define tag has just stored the value at page scope, so that entry is the one returned.
      EditTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write("\r\n\r\n ");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      // This id is also the name that the third define, inside the property body, copies from.
      // Renaming it here without renaming it there makes that later lookup fail.
      _jspx_th_bean_define_1.setId("AppliedModuleBean");
      _jspx_th_bean_define_1.setName("EditOthersBean");
      // Reads EditOthersBean.getVolumeShadowCopy().getAppliedModule(). Struts DefineTag throws
      // when the value it would define is null, just as it does for a missing bean. Every later
      // use of AppliedModuleBean, including the getPage() calls in the platform script, can
      // therefore assume a non-null object.
      _jspx_th_bean_define_1.setProperty("volumeShadowCopy.appliedModule");
      _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      // Stored at request scope rather than page scope, so the second define further down can find
      // it by the name "AppliedModuleBean" during the same request. A page scope here would still
      // be found by this page, but not by any other page run for the same request.
      _jspx_th_bean_define_1.setToScope("request");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_1);
        return;
      }
      _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_1);
      AppliedModuleBean AppliedModuleBean = null;
      // At this point nothing sits at page scope under the name AppliedModuleBean, so
      // findAttribute falls through to request scope and returns the object the define just stored
      // there.
      AppliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
      // Opens the tab body and container divs. Their two closing tags are the last text this
      // method writes, after the root tag has ended.
      out.write("\r\n \r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Sets the root for all nested tags below. Their property paths resolve against the bean
      // found under the name "EditOthersBean".
      _jspx_th_nested_root_0.setName("EditOthersBean");
      // The start result picks one of three paths. SKIP_BODY writes nothing of the form,
      // EVAL_BODY_INCLUDE writes the body straight to the current writer, and any other value
      // routes the body through a pushed buffer.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // doStartTag may ask for a buffered body. Output is then redirected into a BodyContent
        // until the matching popBody after the loop. Each pushBody needs exactly one popBody on
        // the normal path, or later writes go into a buffer nobody reads.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          // doInitBody runs once, before the first body pass, and only on the buffered path, after
          // the tag has received its BodyContent.
          _jspx_th_nested_root_0.doInitBody();
        }
        // Runs the body once, then again for as long as doAfterBody returns EVAL_BODY_AGAIN. The
        // same loop shape wraps every tag with a body in this method.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          // The parent is the root tag. Nested tags resolve their property path relative to the
          // enclosing nested tag, so changing this parent changes the full path of every field
          // written in this body.
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Adds one level to every nested path inside. For example, "appliedModule.type" here
          // reads EditOthersBean.volumeShadowCopy.appliedModule.type, and "enable" on the checkbox
          // reads EditOthersBean.volumeShadowCopy.enable. Field names posted by the nested form
          // tags carry the same prefix.
          _jspx_th_nested_property_0.setProperty("volumeShadowCopy");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          // When the property tag skips its body, none of the heading, script, fields or checkbox
          // is written, and control goes straight to the property tag's doEndTag.
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            // Every write in this loop goes to out. When a buffer was pushed for the property tag,
            // out is that buffer, so nothing in the body reaches the root tag's writer directly.
            do {
              // The heading opens here and is closed by the write after the helper, so the
              // helper's message text lands inside the h2 element.
              out.write("\r\n\t<h2>");
              // A true result means the tag inside the helper answered SKIP_PAGE. The page stops
              // here, and the finally block still releases the page context.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
              // Copies the request-scope bean back into page scope under the same name
              // "AppliedModuleBean". findAttribute then returns this page-scope entry. It holds
              // the same object as the local AppliedModuleBean above, so both locals see the same
              // state.
              _jspx_th_bean_define_2.setId("AppliedModuleBean");
              // Name and id are the same string. With no scope given, the lookup checks page scope
              // first and finds nothing there yet, so the request-scope entry is the one copied.
              _jspx_th_bean_define_2.setName("AppliedModuleBean");
              _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
              if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_2);
                return;
              }
              _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_2);
              AppliedModuleBean AppliedModuleBean_1 = null;
              // findAttribute now returns the page-scope copy just stored. This local,
              // AppliedModuleBean_1, is the one whose getPage() result feeds all three platform
              // list calls further down.
              AppliedModuleBean_1 = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
              out.write("\r\n\r\n");
              // On page load the current applied-module value is written to a cookie named
              // "appliedModule". The quote written after the nested:write closes the JavaScript
              // string, so the value must not itself end the literal early.
              out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
              // The helper writes only the value. The cookie call and opening quote come from the
              // write just before it, and the closing quote and semicolon from the write just
              // after it.
              if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // After the cookie call, the ready handler continues with whatever the two condition
              // tags below write. It then closes with the text that starts the changeOS function.
              out.write("\");\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModule.type");
              // Compared as a string against the name of ValueType.DEFAULT. The body adds only
              // line breaks to the script.
              _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // No pushBody on this path. A logic tag answers EVAL_BODY_INCLUDE, so its body is
                // written straight to the current writer and the code checks only for SKIP_BODY.
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  // Condition tags keep the default doAfterBody of TagSupport, which answers
                  // SKIP_BODY, so this loop makes a single pass. The same holds for every equal
                  // and notEqual loop in this method.
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // doEndTag runs whether or not the body was written, so a false condition still
              // reaches the reuse call and returns the handler.
              if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
              out.write("\r\n\t\t");
              // When modeBean.enable is anything other than "true", the ready handler disables the
              // three mode radios. It finds them by the ids prepend, append and override set on
              // the radios further down, so those ids must not change on one side only. The radios
              // exist only for the PREEMPTED type; for other types the selectors match nothing and
              // the statements have no effect.
              if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // changeOS runs when the platform select changes. An empty value returns before
              // touching anything. Any other value first empties #appliedModuleList, then refills
              // it from the branch whose Policy.OS name matches. The option values in
              // osBean.optionList must be exactly those names. A value matching none of them
              // leaves the module list empty.
              out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
              // print writes the String result of getName(). The three branches test WINDOWS, MAC
              // and LINUX in that order, and any other platform name gets no branch in the script.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");

				// All three platform lists are fetched and written into the script on every
				// render, whatever platform is currently selected. The cost of three list builds
				// is paid on each request for this tab, not only when the user changes platform.
				// Each list depends on AppliedModuleBean_1.getPage(), which the earlier defines
				// guarantee is reachable.
				java.util.List<?> vUserVector = EditUser.getWindowsTypeList(request, "OBM", AppliedModuleBean_1.getPage()); 
				SelectOption soObject;
				// Each SelectOption becomes one append() call in the script, with its value from
				// getValue() and its visible text from getKey(). An empty list yields a branch
				// that clears the select and adds nothing.
				for (Iterator<?> iUserIter = vUserVector.iterator();iUserIter.hasNext();) { 
					// The cast assumes every element is a SelectOption. Any other element type
					// throws ClassCastException here. If the response is not yet committed, the
					// catch block then discards the partly written page.
					soObject = (SelectOption)iUserIter.next();
		out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              // getValue becomes the option value, and this.value passes that value to
              // changeAppliedModule when the user picks a module. The five module labels tested
              // there must therefore appear as values, not as display text.
              out.print(soObject.getValue());
              out.write('"');
              out.write('>');
              // getKey supplies only the visible text of the option and never reaches the script
              // comparisons. Each element adds one append call, so a list of three options yields
              // three calls in list order.
              out.print(soObject.getKey());
              out.write("</option>');\r\n\t\t\t");

				}
		// The chain is built from if and else-if, so only the first branch whose name matches the
		// selected value runs, and at most one list is appended per change.
		out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t\t");

				// Same pattern for the Mac list. vUserVector and soObject are reused from the
				// Windows branch, and the loop variable is declared again in its own for
				// statement.
				vUserVector = EditUser.getMacTypeList(request, AppliedModuleBean_1.getPage()); 
				for (Iterator<?> iUserIter = vUserVector.iterator();iUserIter.hasNext();) { 
					soObject = (SelectOption)iUserIter.next();
		out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              out.print(soObject.getValue());
              out.write('"');
              out.write('>');
              out.print(soObject.getKey());
              out.write("</option>');\r\n\t\t\t");

				}
		out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t\t");

				// getWindowsTypeList also takes the string "OBM", but the Mac and Linux lists are
				// built from the request and the page alone.
				vUserVector = EditUser.getLinuxTypeList(request, AppliedModuleBean_1.getPage()); 
				for (Iterator<?> iUserIter = vUserVector.iterator();iUserIter.hasNext();) { 
					soObject = (SelectOption)iUserIter.next();
		out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              out.print(soObject.getValue());
              out.write('"');
              out.write('>');
              out.print(soObject.getKey());
              out.write("</option>');\r\n\t\t\t");

				}
		// After a platform change the module select is set to "FILE" and all five module-specific
		// blocks are hidden. They stay hidden until changeAppliedModule shows one again.
		out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
              // "FILE" is the module value selected after every platform change, whichever
              // platform was chosen.
              out.print("FILE");
              out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // Shows exactly one of #msExServerVersion, #msExMailVersion, #msHyperVVersion,
              // #vmwareVersion and #mssqlMethod, chosen by the module label. Any other label hides
              // all five. The labels compared here must equal the option values of
              // appliedModuleList and the values tested by the notEqual tags that set each block's
              // first display. If they differ, the state drawn on load and the state set by the
              // script disagree.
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
              // The final else hides all five blocks. If changeAppliedModule is called with a
              // value outside the five labels, for example the FILE value that changeOS selects,
              // it reaches this branch.
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
              // validateName checks the field with id appliedModuleName. That id is the styleId
              // given to the name input by _jspx_meth_nested_text_0, so renaming either side
              // breaks the check.
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
              // appliedModule.id and appliedModule.type go back with the form as hidden fields. On
              // the next render the type decides whether the DEFAULT platform row and the
              // PREEMPTED mode radios appear.
              if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // Written right after its label and a line break, and before the DEFAULT-only
              // platform row, so the name input appears for every type.
              if (_jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModule.type");
              // Unlike the DEFAULT test in the script, whose body holds only line breaks, this one
              // wraps visible markup. The platform label and select appear only when the type is
              // DEFAULT.
              _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // The div is opened without its closing bracket, so the notEqual helper can add
                  // a style attribute before the bracket that is written after it returns.
                  out.write("\r\n<div");
                  // Adds style="display:none" to the platform row unless osBean.show is "true".
                  // The row and its select are still in the page, so a script can still reach the
                  // select by id.
                  if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                  // The parent is the DEFAULT equal tag, so this mode test, and the edit test
                  // after it, is reached only for the DEFAULT type.
                  _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
                  // In add mode the platform select is live and calls changeOS. In edit mode it is
                  // disabled and has no handler. A mode other than "add" or "edit" renders no
                  // platform select at all, and the same holds for every add/edit pair below.
                  _jspx_th_nested_equal_2.setProperty("mode");
                  _jspx_th_nested_equal_2.setValue("add");
                  int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                  if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_3.setProperty("mode");
                  _jspx_th_nested_equal_3.setValue("edit");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_1(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                  // Closes the platform row opened before the notEqual helper, still inside the
                  // DEFAULT body, so the row's markup is balanced whether or not the row was
                  // hidden.
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              // The module row is rendered for every type. It sits outside the DEFAULT-only block
              // above.
              if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
              // Add-mode module select. It alone carries the id that the platform script rebuilds
              // and the change handler that toggles the version blocks.
              _jspx_th_nested_equal_4.setProperty("mode");
              _jspx_th_nested_equal_4.setValue("add");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_select_2(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_5.setProperty("mode");
              _jspx_th_nested_equal_5.setValue("edit");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_select_3(_jspx_th_nested_equal_5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
              out.write("\r\n\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              // The parent is the property tag, not a type test, so the version blocks depend on
              // selectVersion alone. They appear for DEFAULT, PREEMPTED or any other type.
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
              // Version blocks appear only when appliedModule.selectVersion is "true". Each block
              // is always written. It starts hidden unless the current module equals its label,
              // and the script functions show or hide it later.
              _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
              // Compared as the string "true". A Boolean true prints as "true". A null value
              // compares as an empty string, and then none of the five blocks is written.
              _jspx_th_nested_equal_6.setValue("true");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // Same open-tag pattern as the platform row: the notEqual below may add a hidden
                  // style before the closing bracket is written.
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_6);
                  // All five notEqual tags read appliedModule.appliedModule and compare it with
                  // five different labels, so at most one block starts visible. With a label that
                  // matches none of them, all five start hidden.
                  _jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
                  // Must equal the label that changeAppliedModule tests before showing
                  // #msExServerVersion. The block starts hidden for every other module.
                  _jspx_th_nested_notEqual_1.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
                  if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      // This style text is the whole body of the notEqual tag, so it lands inside
                      // the open div tag only when the module differs from this block's label.
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  // The parent is the selectVersion tag. All ten mode tests inside the five
                  // blocks, numbered 7 to 16, hang from that same tag, not from the notEqual tags
                  // that hide each block.
                  _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_7.setProperty("mode");
                  _jspx_th_nested_equal_7.setValue("add");
                  int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                  if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_4(_jspx_th_nested_equal_7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_8.setProperty("mode");
                  _jspx_th_nested_equal_8.setValue("edit");
                  int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                  if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_5(_jspx_th_nested_equal_8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                  // Closes the first block and opens the second in one write, so no markup sits
                  // between two adjacent blocks.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                  // Must equal the label that changeAppliedModule tests before showing
                  // #msExMailVersion.
                  _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                  if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_9.setProperty("mode");
                  _jspx_th_nested_equal_9.setValue("add");
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_6(_jspx_th_nested_equal_9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_10.setProperty("mode");
                  _jspx_th_nested_equal_10.setValue("edit");
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_7(_jspx_th_nested_equal_10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                  // Must equal the label that changeAppliedModule tests before showing
                  // #msHyperVVersion.
                  _jspx_th_nested_notEqual_3.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                  if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_11.setProperty("mode");
                  _jspx_th_nested_equal_11.setValue("add");
                  int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                  if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_8(_jspx_th_nested_equal_11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_12.setProperty("mode");
                  _jspx_th_nested_equal_12.setValue("edit");
                  int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                  if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_9(_jspx_th_nested_equal_12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                  // Must equal the label that changeAppliedModule tests before showing
                  // #vmwareVersion.
                  _jspx_th_nested_notEqual_4.setValue("VMware Virtualization");
                  int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
                  if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_13.setProperty("mode");
                  _jspx_th_nested_equal_13.setValue("add");
                  int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                  if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_10(_jspx_th_nested_equal_13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_14.setProperty("mode");
                  _jspx_th_nested_equal_14.setValue("edit");
                  int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                  if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_11(_jspx_th_nested_equal_14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                  out.write("\r\n</div>\r\n");
                  // The fifth block has the same shape, but its selects pick
                  // appliedModule.mssql.bkpMethodType from bkpMethodTypeList instead of a version.
                  out.write("\r\n<div id=\"mssqlMethod\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
                  // Must equal the label that changeAppliedModule tests before showing
                  // #mssqlMethod.
                  _jspx_th_nested_notEqual_5.setValue("Microsoft SQL Server");
                  int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
                  if (_jspx_eval_nested_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_15.setProperty("mode");
                  _jspx_th_nested_equal_15.setValue("add");
                  int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                  if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_12(_jspx_th_nested_equal_15, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_16.setProperty("mode");
                  _jspx_th_nested_equal_16.setValue("edit");
                  int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                  if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_select_13(_jspx_th_nested_equal_16, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                  // Closes the last block. All five blocks sit inside the selectVersion test, so
                  // when it is not "true" none of them exist, and every selector the script passes
                  // for them matches no element.
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // The selectVersion tag ends here, after all five blocks. The heading helpers above
              // received this tag as their parent and ran while it was still open.
              if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_17.setProperty("appliedModule.type");
              // DEFAULT and PREEMPTED are tested separately. A type equal to neither shows neither
              // the platform row nor the mode radios, while the name, module row and version
              // blocks still appear.
              _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
              if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
                  // All three radios share this property, so the browser treats them as one group
                  // and posts at most one mode value.
                  _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
                  // The radio values are ValueMode names, and the posted mode is one of these
                  // three strings.
                  _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  // The styleIds prepend, append and override are the targets of the disable
                  // script written by _jspx_meth_nested_notEqual_0. Keep them in step with that
                  // script.
                  _jspx_th_nested_radio_0.setStyleId("prepend");
                  int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
                  // The radios are written in the order PREPEND, APPEND, OVERRIDE. Each is
                  // followed by a spacer and its own message text, and each, apart from the last,
                  // is followed by a line break.
                  _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_nested_radio_1.setStyleId("append");
                  int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
                  if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_nested_radio_2.setStyleId("override");
                  int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
                  if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
              // Written whether or not the radios appeared, so the checkbox section comes directly
              // after the header in every render.
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
              //  nested-priv:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_checkbox_0.setProperty("enable");
              // An unticked HTML checkbox is left out of the form post entirely, so this "true"
              // value is the only thing the checkbox can ever submit.
              _jspx_th_nested_checkbox_0.setValue("true");
              _jspx_th_nested_checkbox_0.setStyleId("volumeShadowCopy");
              _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getWriteName());
              int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
                return;
              }
              _jspx_tagPool_nested_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
              // The label's for attribute points at the checkbox id volumeShadowCopy.
              out.write("\r\n<label for=\"volumeShadowCopy\"><!-- label if wanted --></label>\r\n</div>\r\n");
              if (_jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that was current before pushBody. This is skipped when the body
            // was written straight through with EVAL_BODY_INCLUDE, because nothing was pushed in
            // that case.
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // doEndTag is reached after any popBody, with out restored to the root tag's body
          // writer. The property tag therefore finishes with the same writer that was current
          // before its body began.
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          // The root tag is asked to repeat only after the property tag has fully ended. A
          // repeated pass would write the whole form, script included, a second time.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pairs with the pushBody for the root tag at the top. After this, out is once again the
        // page writer used for the closing divs.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Closes the tab body and container divs opened just before the root tag.
      out.write("\r\n</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException marks a deliberate stop. It bypasses both the buffer handling and the
      // error handling below, and only the finally block runs.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still point at a pushed BodyContent when the failure happened inside a tag body,
        // so it is reset to the page-level writer before any buffer is touched.
        out = _jspx_out;
        // A buffer size of 0 would mean unbuffered output with nothing to clear. With the 8192
        // requested for this page, the check passes whenever the writer exists.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the status, the headers and the first part of the
            // body have already been sent and cannot be taken back, so the rest of the buffer is
            // flushed instead.
            if (response.isCommitted()) {
              out.flush();
            } else {
              // The response is not yet committed, so the partial page is dropped and none of it
              // reaches the client ahead of the error handling.
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Hands the error to the page context's error handling. The ServletException wrap covers a
        // failure before the page context existed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including each early return after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the tab heading from its message key under the given parent tag. It returns true only
   * when the tag answered SKIP_PAGE, which tells the caller to stop the page. The handler returns
   * to its pool on both paths, and every helper below follows the same contract.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer is taken from the page context on each call rather than passed in. Output from
    // this helper therefore lands in whatever BodyContent the enclosing tags have pushed, and not
    // in the raw response writer.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    // The parent comes in as a JspTag and is cast to Tag because setParent takes a Tag. Each
    // caller passes the property tag or an equal tag, both classic tags, so the cast holds.
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The key is looked up in the message resources for the request's locale. If the key has no
    // message, Struts MessageTag throws a JspException, which propagates out of this helper and
    // ends the render through the catch block in _jspService.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.VolumeShadowCopy");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // MessageTag writes its text during doStartTag, so by the time doEndTag is checked, the
    // heading text is already in the current writer.
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Prints appliedModule.appliedModule into the cookie call of the ready handler.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Struts write tags filter HTML by default, so characters such as <, >, & and quotes in the
    // label arrive as entities. A null label writes nothing, which leaves an empty string in the
    // cookie call.
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the three radio-disabling statements into the ready handler when modeBean.enable is not
   * "true". The statements go into the body of the current writer, which is inside the open script
   * block.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // A null enable value compares as an empty string, so a missing flag counts the same as
    // "false" and writes the disable statements. A Boolean true, printed as "true", leaves the
    // radios enabled.
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Hidden field for appliedModule.id. Its posted name carries the nested prefix, for example
   * volumeShadowCopy.appliedModule.id.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden field for appliedModule.type. The posted value picks which type-specific sections the
   * next render shows.
   */
  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Label for the name input, read from the key jsp.obs.policy.Name. Its parent is the property
   * tag, the same parent the name input receives.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Name input, 50 characters wide. The id appliedModuleName is the one validateName looks up.
   */
  private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Under the volumeShadowCopy prefix, this path becomes volumeShadowCopy.appliedModule.name.
    // The posted field name therefore differs from the appliedModuleName id that validateName
    // looks up.
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    // The size is passed as a string attribute and sets the visible width of the input.
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Emits the display:none attribute for the platform row unless osBean.show is "true".
   */
  private boolean _jspx_meth_nested_notEqual_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    // A null show value compares as an empty string, so the row starts hidden unless show is
    // exactly the string "true".
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Heading for the platform row. Its parent is the DEFAULT equal tag, so it is written only for
   * that type, between the opening of the row and the mode-specific select.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Add-mode platform select. Its onchange runs changeOS, which rebuilds #appliedModuleList from
   * the lists fetched during this render.
   */
  private boolean _jspx_meth_nested_002dpriv_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_002dpriv_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    // appliedModule.osBean.os holds the current platform. changeOS runs only on a change, so on
    // load the module select still shows the options from appliedModuleList, not a rebuilt
    // platform list.
    _jspx_th_nested_002dpriv_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_002dpriv_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_002dpriv_select_0 = _jspx_th_nested_002dpriv_select_0.doStartTag();
    if (_jspx_th_nested_002dpriv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_0);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_0);
    return false;
  }

  /**
   * Edit-mode platform select. It uses the same options and property, but is disabled and has no
   * handler.
   */
  private boolean _jspx_meth_nested_002dpriv_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_002dpriv_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    // Same path as the add-mode platform select. The disabled attribute set next is the only
    // difference in what this helper sets.
    _jspx_th_nested_002dpriv_select_1.setProperty("appliedModule.osBean.os");
    // Disabled because this is the edit-mode branch. Browsers do not submit disabled controls, so
    // in edit mode the form posts no value for appliedModule.osBean.os, and the bean keeps
    // whatever it already holds.
    _jspx_th_nested_002dpriv_select_1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_1 = _jspx_th_nested_002dpriv_select_1.doStartTag();
    if (_jspx_th_nested_002dpriv_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_1);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_1);
    return false;
  }

  /**
   * Heading for the module row, read from the key jsp.obs.policy.AppliedModule. It is the first
   * output after the break that follows the DEFAULT block.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Add-mode module select. changeOS empties and refills the element with this id, and
   * changeAppliedModule runs on each change and toggles the version blocks.
   */
  private boolean _jspx_meth_nested_002dpriv_select_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_styleId_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    // These are the options drawn on load. The first platform change replaces them with a list
    // built in _jspService and then selects FILE, so after that the options no longer come from
    // this property.
    _jspx_th_nested_002dpriv_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    // The current module label. The ready handler stores the same value in the appliedModule
    // cookie, and the five block tests compare against it to decide which block starts visible.
    _jspx_th_nested_002dpriv_select_2.setProperty("appliedModule.appliedModule");
    // Only the add-mode module select gets the id appliedModuleList. The edit-mode select has
    // none, so in edit mode every $('#appliedModuleList') call in changeOS matches no element.
    _jspx_th_nested_002dpriv_select_2.setStyleId("appliedModuleList");
    // this.value hands over the option value, so the five labels that changeAppliedModule tests
    // must be option values of this select, whether the options came from appliedModuleList or
    // from a platform list.
    _jspx_th_nested_002dpriv_select_2.setOnchange("changeAppliedModule(this.value)");
    int _jspx_eval_nested_002dpriv_select_2 = _jspx_th_nested_002dpriv_select_2.doStartTag();
    if (_jspx_th_nested_002dpriv_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_2);
      return true;
    }
    _jspx_tagPool_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_2);
    return false;
  }

  /**
   * Edit-mode module select. It is disabled and has no id, so neither script function can reach
   * it.
   */
  private boolean _jspx_meth_nested_002dpriv_select_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // Same options and property path as the add-mode module select, so both modes show the module
    // list held in appliedModule.appliedModuleList.
    _jspx_th_nested_002dpriv_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_002dpriv_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_002dpriv_select_3.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_3 = _jspx_th_nested_002dpriv_select_3.doStartTag();
    if (_jspx_th_nested_002dpriv_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_3);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_3);
    return false;
  }

  /**
   * Heading for the #msExServerVersion block. Its parent is the selectVersion tag, not the
   * notEqual that hid the block, because that notEqual has already ended and gone back to its
   * pool.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * This select sets onchange, so it comes from the onchange pool. Adding or removing an attribute
   * means switching to the matching pool in both the get and the reuse call.
   */
  private boolean _jspx_meth_nested_002dpriv_select_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    // The first block reads its choices from appliedModule.msExServer, and the onchange string
    // passes the chosen option value to changeMSExServerVersion.
    _jspx_th_nested_002dpriv_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_002dpriv_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_002dpriv_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_nested_002dpriv_select_4 = _jspx_th_nested_002dpriv_select_4.doStartTag();
    if (_jspx_th_nested_002dpriv_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_4);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_4);
    return false;
  }

  /**
   * Edit-mode version select. It is disabled, so its value is not posted.
   */
  private boolean _jspx_meth_nested_002dpriv_select_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    // Same version list and property as the add-mode select of this block. Because this select is
    // disabled, edit mode posts no version from it.
    _jspx_th_nested_002dpriv_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_002dpriv_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_002dpriv_select_5.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_5 = _jspx_th_nested_002dpriv_select_5.doStartTag();
    if (_jspx_th_nested_002dpriv_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_5);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_5);
    return false;
  }

  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * No onchange is set here, so this select uses the pool for selects with only property and
   * optionsProperty.
   */
  private boolean _jspx_meth_nested_002dpriv_select_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    // The second block reads its choices from appliedModule.msExMail and sets no onchange, so
    // choosing a version here runs no script.
    _jspx_th_nested_002dpriv_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_002dpriv_select_6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_nested_002dpriv_select_6 = _jspx_th_nested_002dpriv_select_6.doStartTag();
    if (_jspx_th_nested_002dpriv_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_002dpriv_select_6);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_002dpriv_select_6);
    return false;
  }

  /**
   * Edit-mode select for the second block. Like the other edit-mode selects, it is disabled and is
   * drawn from the disabled pool.
   */
  private boolean _jspx_meth_nested_002dpriv_select_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_002dpriv_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_002dpriv_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_002dpriv_select_7.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_7 = _jspx_th_nested_002dpriv_select_7.doStartTag();
    if (_jspx_th_nested_002dpriv_select_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_7);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_7);
    return false;
  }

  /**
   * Heading for the #msHyperVVersion block, read from its own msHyperV key. As for the other block
   * headings, its parent is the selectVersion tag.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Add-mode version select without a change handler. It takes its pool from the attribute set
   * property plus optionsProperty.
   */
  private boolean _jspx_meth_nested_002dpriv_select_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    // The third block reads its choices from appliedModule.msHyperV. With no onchange, it draws
    // from the same pool as the add-mode select of the second block.
    _jspx_th_nested_002dpriv_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_002dpriv_select_8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_nested_002dpriv_select_8 = _jspx_th_nested_002dpriv_select_8.doStartTag();
    if (_jspx_th_nested_002dpriv_select_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_002dpriv_select_8);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_002dpriv_select_8);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_select_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_002dpriv_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_002dpriv_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_002dpriv_select_9.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_9 = _jspx_th_nested_002dpriv_select_9.doStartTag();
    if (_jspx_th_nested_002dpriv_select_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_9);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_9);
    return false;
  }

  /**
   * Heading for the #vmwareVersion block. It is called with the selectVersion tag as parent, after
   * that block's notEqual has gone back to its pool.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_select_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    // The fourth block's add-mode select reads appliedModule.vmware and passes the chosen value to
    // changeVMwareVersion through onchange, so it shares the onchange pool with the platform
    // select.
    _jspx_th_nested_002dpriv_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_002dpriv_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_002dpriv_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_nested_002dpriv_select_10 = _jspx_th_nested_002dpriv_select_10.doStartTag();
    if (_jspx_th_nested_002dpriv_select_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_10);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_10);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_select_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    // Same list and path as the add-mode select of this block, but disabled, so the form posts no
    // vmware version in edit mode.
    _jspx_th_nested_002dpriv_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_002dpriv_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_002dpriv_select_11.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_11 = _jspx_th_nested_002dpriv_select_11.doStartTag();
    if (_jspx_th_nested_002dpriv_select_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_11);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_11);
    return false;
  }

  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Add-mode backup method select. It is the only control inside #mssqlMethod, which is shown only
   * for the matching module label.
   */
  private boolean _jspx_meth_nested_002dpriv_select_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    // The fifth block's choices are backup method types from appliedModule.mssql, and onchange
    // passes the chosen one to changeMssqlMethod.
    _jspx_th_nested_002dpriv_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_002dpriv_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_002dpriv_select_12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_nested_002dpriv_select_12 = _jspx_th_nested_002dpriv_select_12.doStartTag();
    if (_jspx_th_nested_002dpriv_select_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_12);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_002dpriv_select_12);
    return false;
  }

  /**
   * Edit-mode backup method select. It is disabled, so its value is not posted.
   */
  private boolean _jspx_meth_nested_002dpriv_select_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_select_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_select_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    // Same method list and property as the add-mode select. This one is disabled, so no method
    // type is posted in edit mode.
    _jspx_th_nested_002dpriv_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_002dpriv_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_002dpriv_select_13.setDisabled(true);
    int _jspx_eval_nested_002dpriv_select_13 = _jspx_th_nested_002dpriv_select_13.doStartTag();
    if (_jspx_th_nested_002dpriv_select_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_13);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_002dpriv_select_13);
    return false;
  }

  /**
   * Heading above the three mode radios. It appears only inside the PREEMPTED block.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Text for the PREPEND radio, written after its &nbsp; spacer. It is plain output beside the
   * input element, not a label element.
   */
  private boolean _jspx_meth_bean_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Text for the APPEND radio, placed like the PREPEND text: the radio, a spacer, this text, then
   * a line break.
   */
  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Text for the OVERRIDE radio. It is the last output in the PREEMPTED block and is followed by a
   * line break but by no br element.
   */
  private boolean _jspx_meth_bean_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Description text written after the enable checkbox and its label.
   */
  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }
}
