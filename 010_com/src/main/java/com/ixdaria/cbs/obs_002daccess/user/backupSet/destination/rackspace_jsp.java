/*
 * Renders the HTML fragment for editing a Rackspace cloud backup destination. It starts with a
 * client-side script that validates and resets the fields, then writes the credential, region,
 * proxy, test, container and pool-conversion controls. _jspService looks up the edit-destination
 * bean and makes it the nested root. Every later nested tag resolves property paths such as
 * "mode", "cloudSource" or "rackspace.apiKey" against that bean to decide which controls appear
 * and whether they can be edited. The private _jspx_meth helpers each render one tag and return
 * true when that tag asks to skip the rest of the page, and every caller then returns at once. Tag
 * handlers come from pools that _jspInit creates and _jspDestroy releases, so initialisation must
 * finish before any request is served.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;

/**
 * The Jasper runtime base class drives the lifecycle: _jspInit runs once before the first request,
 * _jspService runs for every request, and _jspDestroy runs once when the servlet is taken out of
 * service; the pool and factory fields below are written only in _jspInit and read by every
 * request.
 */
public final class rackspace_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * The shared factory hands out a PageContext at the start of each _jspService call and takes it
   * back in the finally block; this class does not keep page contexts between requests.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each page resource this class depends on to its last-modified time in milliseconds;
   * getDependants exposes the map so the container can compare the times and decide whether the
   * class must be reloaded.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Pools of reusable tag handlers, one pool per tag class and attribute combination; every
   * handler taken with get must go back with reuse on each exit path, including the early
   * SKIP_PAGE returns, because a handler that is never returned stays lost to the pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_style_size_property_disabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_style_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_style_size_property_disabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_style_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_style_property_optionsProperty_disabled_2_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_button_styleClass_property_onclick_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody;
  /**
   * Obtained once in _jspInit from the servlet context and the servlet config and then shared by
   * all requests to this servlet.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // The initial capacity is 1 because exactly one dependency entry is put into the map, and the
    // static block runs once when the class loads.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    // The key is the page resource path and the value is its last-modified time; changing either
    // entry changes what the container treats as a stale class.
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/rackspace.jsp", Long.valueOf(1477536596228L));
  }

  /**
   * Returns the shared static map itself, so every caller sees the same single entry recorded by
   * the static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates each tag handler pool from the servlet config before the first request; _jspService
   * and the helper methods assume every pool field is already non-null when they call get on it.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_style_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_disabled_2_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_button_styleClass_property_onclick_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JSP application context tied to this servlet context,
    // so all pages in the same web application share it.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the same fourteen pools that _jspInit created, which lets each pool release the
   * handlers it still holds; no request should render after this runs.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_text_style_size_property_nobody.release();
    _jspx_tagPool_nested_password_style_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_password_style_size_property_nobody.release();
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_disabled_2_nobody.release();
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody.release();
    _jspx_tagPool_bean_button_styleClass_property_onclick_value_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody.release();
  }

  /**
   * Builds the whole page for one request. It sets up the page context and writer, defines the
   * destination bean and opens the nested root, then walks a tree of mode and flag tests that each
   * decide whether their block of controls is written. Any tag that returns SKIP_PAGE ends the
   * method early, and the finally block always hands the page context back.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type must be set before the page context creates its writer, so the output is
      // encoded as UTF-8 from the first byte.
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for no error page URL, a session for this page, an 8192-byte output
      // buffer and autoflush; the buffer is what lets the catch block below discard partly written
      // HTML while the response is still uncommitted.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was requested with a session, this returns the request's existing
      // session or a newly created one.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The page writer is kept in a second variable because out is later replaced by a pushed
      // body content, and the catch block needs the original writer back.
      _jspx_out = out;

      // Whitespace and line breaks between directives at the top of the page are written as-is;
      // they carry no markup of their own.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditTabsBeanRoot");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // When doEndTag returns SKIP_PAGE, the handler still goes back to its pool before the method
      // returns, and the finally block then releases the page context; the rest of the page is not
      // written.
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = null;
      // findAttribute searches the page, request, session and application scopes in that order, so
      // it returns the attribute that bean:define has just stored.
      EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // On SKIP_BODY the whole form is left out. On EVAL_BODY_INCLUDE the body writes straight to
      // the current writer. Any other start result pushes a BodyContent, so the body output is
      // collected and handed to the tag, and the popBody after the loop must match this push.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The do-while loop writes the body at least once and repeats it only while the tag's
        // doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // On document ready the script sets the page-global verified flag to true only if the
          // container name div is currently visible; that div is written only in add mode with the
          // container list shown, and resetRackspace hides it again.
          out.write("\r\n\r\n<script>\r\n\r\n\t$(function() {\r\n\t\tif ($(\"#rackspaceContainerNameDiv\").is(\":visible\")) {\r\n\t\t\tverified = true;\r\n\t\t}\r\n\t});\t\r\n\t\r\n\t");
          // validateRackspaceDesInput returns true only when both fields pass validateFieldByID,
          // and because && short-circuits, the API key is not checked once the username fails.
          // resetRackspace clears each field only after its .length test, because which elements
          // exist depends on the mode and flag tests further down the page.
          out.write("\r\n\tfunction validateRackspaceDesInput() {\r\n\t\treturn validateFieldByID(\"rackspaceUsername\", EMPTY_USER_NAME) && validateFieldByID(\"rackspaceApiKey\", EMPTY_API_KEY);\r\n\t}\r\n\t\r\n\tfunction resetRackspace() {\r\n\t\tif ($(\"#rackspaceUsername\").length) {\r\n\t\t\t$(\"#rackspaceUsername\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#rackspaceApiKey\").length) {\r\n\t\t\t$(\"#rackspaceApiKey\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#rackspaceRegion\").length) {\r\n\t\t\t$(\"#rackspaceRegion\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#rackspaceContainerName\").length) { \r\n\t\t\t$(\"#rackspaceContainerName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#rackspaceproxy\").length) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          // After unchecking the proxy box, the reset removes every option from the container and
          // region selects and hides their wrapping divs, so a later step must add the options
          // again and show the divs before they can be used.
          out.write("\r\n\t\t\t$('#rackspaceproxy').prop('checked', false);\r\n\t\t}\t\t\t\t\r\n\t\tif ($(\"#rackspaceContainerNameDiv\").length) {\r\n\t\t\t$('#rackspaceContainerName').find('option').remove();\r\n\t\t\t$(\"#rackspaceContainerNameDiv\").css('display','none');\r\n\t\t\t\r\n\t\t}\t\r\n\t\tif ($(\"#rackspaceRegionDiv\").length) {\r\n\t\t\t$(\"#rackspaceRegionDiv\").css('display','none');\r\n\t\t\t$('#rackspaceRegion').find('option').remove();\r\n\t\t}\t\r\n\t}\r\n\t\r\n</script>\r\n");
          // Writes the localized username label. A true result means the message tag returned
          // SKIP_PAGE and its handler has already been put back in the pool, so only the return is
          // left to do here.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_6.setProperty("mode");
          _jspx_th_nested_equal_6.setValue("add");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // The body loop has no nested body content of its own because the equal tag writes
            // straight to the current writer, which may be the root's body content.
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_text_0(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          // The equal tag's end result decides whether the rest of the page continues; its handler
          // goes back to the shared equal-tag pool in both branches.
          if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_7.setProperty("mode");
          _jspx_th_nested_equal_7.setValue("edit");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_text_1(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Writes the localized API key label through the same message-tag pool that the username
          // label uses.
          if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_8.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_8.setProperty("mode");
          _jspx_th_nested_equal_8.setValue("add");
          int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
          if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_password_0(_jspx_th_nested_equal_8, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_9.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_9.setProperty("mode");
          _jspx_th_nested_equal_9.setValue("edit");
          int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
          if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_password_1(_jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_10.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_10.setProperty("mode");
          _jspx_th_nested_equal_10.setValue("edit");
          int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
          if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n\t\r\n\t\t");
              if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_10, _jspx_page_context))
                return;
              out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
              // The select sits inside a cbs-dropdown div; a true result from the helper means its
              // tag asked to skip the rest of the page.
              if (_jspx_meth_nested_priv_select_0(_jspx_th_nested_equal_10, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\r\n");
            } while (_jspx_th_nested_equal_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_11.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_11.setProperty("mode");
          _jspx_th_nested_equal_11.setValue("add");
          int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
          if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n\t");
              if (_jspx_meth_nested_equal_12(_jspx_th_nested_equal_11, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
          out.write('\t');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_13.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_13.setProperty("userDest");
          _jspx_th_nested_equal_13.setValue("true");
          int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
          if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_equal_13);
              _jspx_th_nested_checkbox_0.setProperty("rackspace.proxy");
              _jspx_th_nested_checkbox_0.setValue("true");
              _jspx_th_nested_checkbox_0.setStyleId("rackspaceproxy");
              _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('Rackspace')");
              // Passes the write-privilege name for destination settings to the privilege-aware
              // checkbox tag; the same name is used for the second proxy checkbox and the pool
              // buttons below.
              _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
                return;
              }
              _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
              out.write("\r\n\t<label for=\"rackspaceproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              // The proxy label is written after the checkbox div, inside the same userDest test,
              // so it appears only when the checkbox does.
              if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_13, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_13.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_14.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_14.setProperty("cloudSource");
          _jspx_th_nested_equal_14.setValue("true");
          int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
          if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_equal_14);
              _jspx_th_nested_checkbox_1.setProperty("rackspace.proxy");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId("rackspaceproxy");
              _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('Rackspace')");
              _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_1);
                return;
              }
              _jspx_tagPool_nested_checkbox_writePrivileges_value_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n\t<label for=\"rackspaceproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_14, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_14.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
          // The div id is the enum constant's name with "test" appended; Java's name() returns the
          // declared identifier, so the id becomes "Rackspacetest".
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("test\" ");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_15.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_15.setProperty("mode");
          _jspx_th_nested_equal_15.setValue("edit");
          int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
          if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_equal_15.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
          out.write(">\r\n\t");
          // The Test button takes its label from Localizer at request time rather than from a
          // message tag, and its onclick calls test(this.form, false, '') with the enclosing form.
          com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_button_0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_bean_button_styleClass_property_onclick_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
          _jspx_th_nested_button_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_button_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_button_0.setProperty("testBtn");
          _jspx_th_nested_button_0.setStyleClass("cbs-grey_button");
          _jspx_th_nested_button_0.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_nested_button_0.setOnclick("test(this.form, false, '')");
          int _jspx_eval_nested_button_0 = _jspx_th_nested_button_0.doStartTag();
          // The button tag's SKIP_PAGE check works like the others, but its handler goes back to
          // the bean_button pool that it came from.
          if (_jspx_th_nested_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_button_styleClass_property_onclick_value_nobody.reuse(_jspx_th_nested_button_0);
            return;
          }
          _jspx_tagPool_bean_button_styleClass_property_onclick_value_nobody.reuse(_jspx_th_nested_button_0);
          out.write("\r\n</div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_16.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_16.setProperty("cloudSource");
          _jspx_th_nested_equal_16.setValue("true");
          int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
          if (_jspx_eval_nested_equal_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_18.setParent(_jspx_th_nested_equal_16);
              _jspx_th_nested_equal_18.setProperty("mode");
              _jspx_th_nested_equal_18.setValue("add");
              int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
              if (_jspx_eval_nested_equal_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_equal_19(_jspx_th_nested_equal_18, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (_jspx_th_nested_equal_18.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_20.setParent(_jspx_th_nested_equal_16);
              _jspx_th_nested_equal_20.setProperty("mode");
              _jspx_th_nested_equal_20.setValue("edit");
              int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
              if (_jspx_eval_nested_equal_20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_20, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_text_2(_jspx_th_nested_equal_20, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                } while (_jspx_th_nested_equal_20.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_16.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_21.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_21.setProperty("mode");
          _jspx_th_nested_equal_21.setValue("add");
          int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
          if (_jspx_eval_nested_equal_21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n\t<a href=\"https://cart.rackspace.com/cloud/\" target=\"_blank\">");
              if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_21, _jspx_page_context))
                return;
              out.write("</a>\r\n");
            } while (_jspx_th_nested_equal_21.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_21);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_21);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_22.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_22.setProperty("cloudSource");
          _jspx_th_nested_equal_22.setValue("false");
          int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
          if (_jspx_eval_nested_equal_22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_24.setParent(_jspx_th_nested_equal_22);
              _jspx_th_nested_equal_24.setProperty("mode");
              _jspx_th_nested_equal_24.setValue("edit");
              int _jspx_eval_nested_equal_24 = _jspx_th_nested_equal_24.doStartTag();
              if (_jspx_eval_nested_equal_24 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_25.setParent(_jspx_th_nested_equal_24);
                  _jspx_th_nested_equal_25.setProperty("type");
                  _jspx_th_nested_equal_25.setValue("single");
                  int _jspx_eval_nested_equal_25 = _jspx_th_nested_equal_25.doStartTag();
                  if (_jspx_eval_nested_equal_25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_26 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_26.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_26.setParent(_jspx_th_nested_equal_25);
                      _jspx_th_nested_equal_26.setProperty("inPool");
                      _jspx_th_nested_equal_26.setValue("false");
                      int _jspx_eval_nested_equal_26 = _jspx_th_nested_equal_26.doStartTag();
                      if (_jspx_eval_nested_equal_26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          // The convert div's id is the enum constant's name with "convert"
                          // appended, built the same way as the test div's id.
                          out.write("\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.Rackspace.name());
                          out.write("convert\">\r\n\t\t\t\t\t");
                          //  nested:notEqual
                          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_26);
                          _jspx_th_nested_notEqual_0.setProperty("sysDest");
                          _jspx_th_nested_notEqual_0.setValue("true");
                          int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                          if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\t\r\n\t\t\t\t\t");
                              //  nested:equal
                              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_27 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                              _jspx_th_nested_equal_27.setPageContext(_jspx_page_context);
                              _jspx_th_nested_equal_27.setParent(_jspx_th_nested_notEqual_0);
                              _jspx_th_nested_equal_27.setProperty("showConvertPoolButton");
                              _jspx_th_nested_equal_27.setValue("true");
                              int _jspx_eval_nested_equal_27 = _jspx_th_nested_equal_27.doStartTag();
                              if (_jspx_eval_nested_equal_27 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t\t\t\t\t\t");
                                  // The Convert button has an empty property and an onclick that
                                  // calls convertToPool(this) with the button itself; it takes the
                                  // destination-settings write privilege, like the checkbox.
                                  com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_button_1 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                                  _jspx_th_nested_button_1.setPageContext(_jspx_page_context);
                                  _jspx_th_nested_button_1.setParent(_jspx_th_nested_equal_27);
                                  _jspx_th_nested_button_1.setProperty("");
                                  _jspx_th_nested_button_1.setStyleClass("cbs-grey_button");
                                  _jspx_th_nested_button_1.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                  _jspx_th_nested_button_1.setOnclick("convertToPool(this)");
                                  _jspx_th_nested_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                  int _jspx_eval_nested_button_1 = _jspx_th_nested_button_1.doStartTag();
                                  if (_jspx_th_nested_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody.reuse(_jspx_th_nested_button_1);
                                    return;
                                  }
                                  _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody.reuse(_jspx_th_nested_button_1);
                                  out.write("\t\t\r\n\t\t\t\t\t");
                                } while (_jspx_th_nested_equal_27.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                              }
                              if (_jspx_th_nested_equal_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_27);
                                return;
                              }
                              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_27);
                              out.write("\r\n\t\t\t\t\t");
                            } while (_jspx_th_nested_notEqual_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                            return;
                          }
                          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                          // The createPool div is written whenever inPool is "false", even when
                          // the sysDest test below leaves it empty.
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.Rackspace.name());
                          out.write("createPool\">\r\n\t\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_28.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_28.setParent(_jspx_th_nested_equal_26);
                          _jspx_th_nested_equal_28.setProperty("sysDest");
                          _jspx_th_nested_equal_28.setValue("true");
                          int _jspx_eval_nested_equal_28 = _jspx_th_nested_equal_28.doStartTag();
                          if (_jspx_eval_nested_equal_28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_button_2 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                              _jspx_th_nested_button_2.setPageContext(_jspx_page_context);
                              _jspx_th_nested_button_2.setParent(_jspx_th_nested_equal_28);
                              _jspx_th_nested_button_2.setProperty("");
                              _jspx_th_nested_button_2.setStyleClass("cbs-grey_button");
                              _jspx_th_nested_button_2.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                              // The onclick passes the button element to createPool, and the label
                              // comes from Localizer, like the Test and Convert buttons.
                              _jspx_th_nested_button_2.setOnclick("createPool(this)");
                              _jspx_th_nested_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              int _jspx_eval_nested_button_2 = _jspx_th_nested_button_2.doStartTag();
                              if (_jspx_th_nested_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody.reuse(_jspx_th_nested_button_2);
                                return;
                              }
                              _jspx_tagPool_nested_button_writePrivileges_styleClass_property_onclick_value_nobody.reuse(_jspx_th_nested_button_2);
                              out.write("\r\n\t\t\t\t\t");
                            } while (_jspx_th_nested_equal_28.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_equal_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_28);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_28);
                          out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                        } while (_jspx_th_nested_equal_26.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_equal_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_26);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_26);
                      out.write("\r\n\t\t");
                    } while (_jspx_th_nested_equal_25.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_25);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_25);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                } while (_jspx_th_nested_equal_24.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_24);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_24);
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_22.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_22);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_22);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_root_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // popBody runs only when the body content was pushed at the start, which keeps the page
        // context's writer stack balanced; with EVAL_BODY_INCLUDE nothing was pushed and nothing
        // is popped.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      // The root's end tag comes last; with SKIP_PAGE the method returns before the final reuse,
      // but the handler is still put back in the pool first.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // A SkipPageException is a normal way to stop a page and is swallowed here. For any other
      // Throwable, out is set back to the original page writer, because it may still point at a
      // pushed body content.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the buffered output is flushed because it can no
        // longer be withdrawn; otherwise the buffer is cleared so no partial HTML goes out ahead
        // of the error handling.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context's error handling takes over when it exists; if the failure came before
        // the page context was created, the Throwable is wrapped in a ServletException and thrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs after normal completion, after every early SKIP_PAGE return and after an exception,
      // so each request gives back the page context it took.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the username label through a pooled message tag parented to the nested root. It returns
   * true only when doEndTag returns SKIP_PAGE, and the caller then returns at once.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Username");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the add-mode username input bound to rackspace.username, 50 characters wide, with the
   * id rackspaceUsername that the client-side validation and reset both use.
   */
  private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_text_0.setProperty("rackspace.username");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("rackspaceUsername");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes the edit-mode username input with the same binding and id but disabled; browsers do not
   * submit disabled inputs, so this field is not posted back with the form.
   */
  private boolean _jspx_meth_nested_text_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_text_1.setProperty("rackspace.username");
    _jspx_th_nested_text_1.setSize("50");
    // disabled is the only attribute that differs from the add-mode input; the size and id stay
    // the same so the script finds the field in both modes.
    _jspx_th_nested_text_1.setDisabled(true);
    _jspx_th_nested_text_1.setStyleId("rackspaceUsername");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_1);
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Writes the API key label for both modes; it sits outside any mode test, so it appears even
   * when mode is neither "add" nor "edit".
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.APIKey");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the add-mode API key as a password input bound to rackspace.apiKey, 50 characters wide,
   * so the key can be typed without being shown.
   */
  private boolean _jspx_meth_nested_password_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_password_0.setProperty("rackspace.apiKey");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("rackspaceApiKey");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_style_size_property_disabled_nobody.reuse(_jspx_th_nested_password_0);
      return true;
    }
    _jspx_tagPool_nested_password_style_size_property_disabled_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Writes the edit-mode API key password input disabled, so it is shown but not submitted and
   * cannot be changed, matching the disabled username in edit mode.
   */
  private boolean _jspx_meth_nested_password_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_password_1.setProperty("rackspace.apiKey");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setDisabled(true);
    _jspx_th_nested_password_1.setStyleId("rackspaceApiKey");
    int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_style_size_property_nobody.reuse(_jspx_th_nested_password_1);
      return true;
    }
    _jspx_tagPool_nested_password_style_size_property_nobody.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Writes the region label under the edit-mode test; the add-mode region label comes from
   * _jspx_meth_bean_message_3 inside the showDetails div.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes a disabled region select bound to rackspace.region with its options from
   * rackspace.regionList; being disabled, the selected region is displayed but not submitted.
   */
  private boolean _jspx_meth_nested_priv_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_style_property_optionsProperty_disabled_2_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_priv_select_0.setOptionsProperty("rackspace.regionList");
    _jspx_th_nested_priv_select_0.setProperty("rackspace.region");
    _jspx_th_nested_priv_select_0.setStyleId("rackspaceRegion");
    _jspx_th_nested_priv_select_0.setDisabled(true);
    int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_style_property_optionsProperty_disabled_2_nobody.reuse(_jspx_th_nested_priv_select_0);
      return true;
    }
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_disabled_2_nobody.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  /**
   * When rackspace.showDetails equals "true", wraps the region label and an editable region select
   * in rackspaceRegionDiv with display:block; resetRackspace later hides that div and empties the
   * select. Like the other helpers, it returns true to signal SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer is read again from the page context because the caller's body may have pushed a
    // body content; getOut returns whichever writer is currently on top.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_equal_12.setProperty("rackspace.showDetails");
    _jspx_th_nested_equal_12.setValue("true");
    int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
    if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\t\r\n\t\t<div id=\"rackspaceRegionDiv\" style=\"display:block\">\r\n\t\t\t");
        // A true result from an inner helper passes straight up, so SKIP_PAGE from any depth stops
        // the whole page; note that this handler is not returned to its pool on that path.
        if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_1(_jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
      } while (_jspx_th_nested_equal_12.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
    return false;
  }

  /**
   * Writes the region label inside rackspaceRegionDiv; it is a separate tag from the edit-mode
   * label because it has a different parent.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the editable region select, bound to rackspace.region with options from
   * rackspace.regionList. It shares the id rackspaceRegion with the disabled edit-mode select, and
   * mode decides which of the two is written.
   */
  private boolean _jspx_meth_nested_priv_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_priv_select_1.setOptionsProperty("rackspace.regionList");
    _jspx_th_nested_priv_select_1.setProperty("rackspace.region");
    _jspx_th_nested_priv_select_1.setStyleId("rackspaceRegion");
    int _jspx_eval_nested_priv_select_1 = _jspx_th_nested_priv_select_1.doStartTag();
    if (_jspx_th_nested_priv_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_1);
      return true;
    }
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_1);
    return false;
  }

  /**
   * Writes the proxy label for the checkbox that is written when userDest is "true".
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the proxy label for the second checkbox, which is written when cloudSource is "true";
   * the key is the same as the first label's.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * When rackspace.showContainerList equals "true", writes rackspaceContainerNameDiv with
   * display:block holding the container label and select. That div's visibility at document ready
   * is what sets the script's verified flag.
   */
  private boolean _jspx_meth_nested_equal_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Reads the current writer from the page context for the same reason as
    // _jspx_meth_nested_equal_12, since the caller may be writing into a pushed body content.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
    _jspx_th_nested_equal_19.setProperty("rackspace.showContainerList");
    _jspx_th_nested_equal_19.setValue("true");
    int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
    if (_jspx_eval_nested_equal_19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t<div id=\"rackspaceContainerNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_19, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_2(_jspx_th_nested_equal_19, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
      } while (_jspx_th_nested_equal_19.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
    return false;
  }

  /**
   * Writes the container name label inside the add-mode container div.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the container select bound to rackspace.containerName with its options from
   * rackspace.containerList; resetRackspace removes these options by the id
   * rackspaceContainerName.
   */
  private boolean _jspx_meth_nested_priv_select_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_priv_select_2.setOptionsProperty("rackspace.containerList");
    _jspx_th_nested_priv_select_2.setProperty("rackspace.containerName");
    _jspx_th_nested_priv_select_2.setStyleId("rackspaceContainerName");
    int _jspx_eval_nested_priv_select_2 = _jspx_th_nested_priv_select_2.doStartTag();
    if (_jspx_th_nested_priv_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_2);
      return true;
    }
    _jspx_tagPool_nested_priv_select_style_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_2);
    return false;
  }

  /**
   * Writes the container name label for the edit-mode read-only view that is written when
   * cloudSource is "true".
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_20, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_20);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the saved container name as a disabled 50-character text input. It uses the same id as
   * the add-mode select, so the reset script's value clearing applies to whichever one is present.
   */
  private boolean _jspx_meth_nested_text_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_20, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_20);
    _jspx_th_nested_text_2.setProperty("rackspace.containerName");
    _jspx_th_nested_text_2.setSize("50");
    _jspx_th_nested_text_2.setStyleId("rackspaceContainerName");
    _jspx_th_nested_text_2.setDisabled(true);
    int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_2);
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Writes the localized sign-up text used as the body of the add-mode link.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_21, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_21);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.SignUpRackspace");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }
}
