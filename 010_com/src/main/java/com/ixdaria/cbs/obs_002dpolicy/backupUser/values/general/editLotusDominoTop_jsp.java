/*
 * Renders an HTML fragment for editing the applied-module settings held in the lotusDomino
 * property of the EditGeneralBean. It adds jQuery script that rebuilds and shows module choices in
 * the browser. _jspService resolves the beans with Struts define tags, then opens a nested root on
 * EditGeneralBean and a nested property on lotusDomino, so relative paths such as
 * appliedModule.type or path resolve against that object. Each tag handler is borrowed from a pool
 * built in _jspInit, run through doStartTag and doEndTag, and returned. The private _jspx_meth
 * helpers each render one tag and return true when the page must stop.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Servlet form of the page: HttpJspBase supplies the servlet lifecycle and calls _jspInit once,
 * _jspService per request and _jspDestroy at shutdown. JspSourceDependent lets the Jasper runtime
 * ask getDependants for the included pages. Per-request state lives only in locals of _jspService
 * and in the PageContext. The pool fields are shared by every request thread once _jspInit has
 * filled them, so they must never carry request data between calls.
 */
public final class editLotusDominoTop_jsp extends org.apache.jasper.runtime.HttpJspBase implements
    org.apache.jasper.runtime.JspSourceDependent {
  /**
   * Shared factory from the JSP API. _jspService borrows a PageContext from it at the start of
   * each request and hands it back in the finally block. _jspInit uses it to reach the
   * application's expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Filled once in the static block and not changed afterwards. Each key is the path of an
   * included page, paired with a long value that the runtime receives through getDependants.
   */
  private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

  static {
    // Initial capacity 2 matches the two entries put just below, so the map holds them without
    // resizing.
    _jspx_dependants = new java.util.HashMap<java.lang.String, java.lang.Long>(2);
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusDomino.jsp", Long.valueOf(1429863773152L));
  }

  /**
   * One pool per distinct tag and attribute combination. This pool serves bean:define with id,
   * name and type, used twice in _jspService: for EditTabsBean and for the page-scope
   * AppliedModuleBean. A handler taken with get goes back with reuse on every path, including the
   * early returns on SKIP_PAGE, so instances are recycled across requests.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_id_name_type_nobody;

  /**
   * Serves the single bean:define that also sets property and toScope, the one that lifts
   * lotusDomino.appliedModule out of EditGeneralBean into request scope.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_id_name_type_property_nobody;

  /**
   * Serves the nested:root tag that anchors nested property paths at the EditGeneralBean attribute
   * for the whole form body.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;

  /**
   * Serves the nested:property tag for lotusDomino, the parent of every relative path in the form.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;

  /**
   * Shared by the fourteen bean:message helpers, bean_message_0 through bean_message_13. Each
   * helper sets only a message key and returns its handler before the next one borrows.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

  /**
   * Serves the nested:write that prints appliedModule.appliedModule into the cookie statement of
   * the inline script.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;

  /**
   * Shared by every nested:equal on the page: the type tests, the add/edit mode tests and the
   * selectVersion test. Nesting keeps several handlers from this pool out at once; for example
   * equal_6 stays borrowed while equal_7 through equal_16 come and go. The pool's get must
   * therefore hand out distinct instances rather than one shared object.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  /**
   * Shared by the nested:notEqual tags: the one that emits script disabling the mode radios, and
   * those that emit a display:none attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  /**
   * Serves the two hidden inputs for appliedModule.id and appliedModule.type.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;

  /**
   * Serves the name text input. Its styleId appliedModuleName is the id that the script's
   * validateName passes to validateFieldByID.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;

  /**
   * Serves the editable nested-priv selects that set onchange but no styleId. These are the OS
   * select and the version or method selects for msExServer, vmware and mssql: priv_select_0, 4,
   * 10 and 12.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody;

  /**
   * Serves every select rendered with disabled set, which are the edit-mode variants. Seven
   * helpers draw from it: priv_select_1, 3, 5, 7, 9, 11 and 13.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled;

  /**
   * Serves only priv_select_2, the editable applied-module select. It carries the styleId
   * appliedModuleList because changeOS empties and refills that element by id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_select_selectV2_styleId_optionsProperty_property_onchange_nobody;

  /**
   * Serves the editable selects that set neither onchange nor styleId, the msExMail and msHyperV
   * version selects in priv_select_6 and priv_select_8.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody;

  /**
   * Serves the three radio buttons bound to appliedModule.modeBean.mode.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property_nobody;

  /**
   * Serves the nested-priv text input for path, whose write privilege name comes from
   * PrivilegeConstant$Privilege.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_writePrivileges_size_property_nobody;

  private javax.el.ExpressionFactory _el_expressionfactory;

  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map built in the class initializer. The Jasper runtime reads it to learn
   * which included pages this servlet depends on.
   */
  public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once per servlet instance, before any request is served. Every pool field used by
   * _jspService and the helpers is assigned here, so the service path depends on this having
   * completed. Pools are created in the same order as the field declarations and released in that
   * order by _jspDestroy.
   */
  public void _jspInit() {
    // Each call builds a separate pool from the servlet config. Two fields that hold the same tag
    // class, such as the two define pools or the three select pools, still get separate pools
    // because their attribute sets differ.
    _jspx_tagPool_define_id_name_type_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_id_name_type_property_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_select_selectV2_styleId_optionsProperty_property_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_writePrivileges_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    // The expression factory is taken from the JspApplicationContext of this servlet's
    // ServletContext, so it belongs to the whole web application rather than to this page.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
        .getExpressionFactory();
    // The instance manager comes from the same servlet config as the pools.
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each of the sixteen tag pools, in the order _jspInit created them. Called once when
   * the container takes the servlet out of service. After this, no handler can be borrowed, so
   * _jspService must not run again on this instance.
   */
  public void _jspDestroy() {
    _jspx_tagPool_define_id_name_type_nobody.release();
    _jspx_tagPool_define_id_name_type_property_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
    _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.release();
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled.release();
    _jspx_tagPool_cbs_select_selectV2_styleId_optionsProperty_property_onchange_nobody.release();
    _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody.release();
    _jspx_tagPool_nested_radio_value_styleId_property_nobody.release();
    _jspx_tagPool_nested_text_writePrivileges_size_property_nobody.release();
  }

  /**
   * Per-request render. It first obtains a PageContext and writer, then resolves the beans. Inside
   * nested root and property tags it emits the script, the hidden and visible inputs, and the
   * type-dependent sections, then closes the wrappers. Any tag whose doEndTag returns SKIP_PAGE
   * ends the request at once. Any Throwable other than SkipPageException goes to the catch block,
   * which tidies the buffer and hands the error to the page context. The finally block always
   * returns the page context to the factory.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request,
      final javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      // Set before the page context and writer exist, so the content type and UTF-8 encoding are
      // fixed before any byte of output is produced.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL (null), a session is needed (true), an 8192-character buffer,
      // and autoflush on (true). Output past 8192 characters is flushed to the client rather than
      // raising an overflow. Once such a flush happens the response is committed, which decides
      // which branch the catch block takes.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer. out itself is swapped for BodyContent buffers inside
      // the nested tags, and the catch block needs the original writer to clear or flush.
      _jspx_out = out;

      // Leading line breaks go into the response as-is, ahead of any markup.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

      // Copies the attribute EditGeneralBean, looked up across all scopes because no source scope
      // is set, into a page attribute named EditTabsBean. The type setting names the class the
      // attribute is expected to have. If the EditGeneralBean attribute cannot be found, the
      // define tag fails and the exception lands in the catch block.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_name_type_nobody
          .get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_define_0.setPageContext(_jspx_page_context);
      _jspx_th_define_0.setParent(null);
      _jspx_th_define_0.setId("EditTabsBean");
      _jspx_th_define_0.setName("EditGeneralBean");
      _jspx_th_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
      int _jspx_eval_define_0 = _jspx_th_define_0.doStartTag();
      // doEndTag returning SKIP_PAGE stops the whole page. The handler is handed back to its pool
      // first so it is not lost, then return runs the finally block. The same three-step pattern
      // follows every tag below.
      if (_jspx_th_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_define_id_name_type_nobody.reuse(_jspx_th_define_0);
        return;
      }
      _jspx_tagPool_define_id_name_type_nobody.reuse(_jspx_th_define_0);
      // findAttribute searches page, request, session and application scope in that order, so it
      // returns the page-scope copy the define just stored.
      com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean) _jspx_page_context
          .findAttribute("EditTabsBean");

      out.write("\r\n\r\n ");

      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_name_type_property_nobody
          .get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_define_1.setPageContext(_jspx_page_context);
      _jspx_th_define_1.setParent(null);
      _jspx_th_define_1.setId("AppliedModuleBean");
      _jspx_th_define_1.setName("EditGeneralBean");
      // Property path lotusDomino.appliedModule is read from EditGeneralBean through its getters.
      // For example, getLotusDomino().getAppliedModule() yields the bean stored under
      // AppliedModuleBean.
      _jspx_th_define_1.setProperty("lotusDomino.appliedModule");
      _jspx_th_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      // Request scope rather than the default page scope, so the value outlives this page's
      // PageContext. It can also be seen by any other component handling the same request.
      _jspx_th_define_1.setToScope("request");
      int _jspx_eval_define_1 = _jspx_th_define_1.doStartTag();
      if (_jspx_th_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_define_id_name_type_property_nobody.reuse(_jspx_th_define_1);
        return;
      }
      _jspx_tagPool_define_id_name_type_property_nobody.reuse(_jspx_th_define_1);
      // No page attribute with this name exists yet, so findAttribute reaches the request-scope
      // value. Once define_2 below adds a page-scope entry, that one takes precedence.
      com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context
          .findAttribute("AppliedModuleBean");

      // Opens the two wrapper divs that the last write of the try block closes.
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      // nested:root makes EditGeneralBean the base object for the nested tags in its body, so they
      // resolve paths without naming the bean.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name
          .get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditGeneralBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // Body protocol: SKIP_BODY omits the body, and EVAL_BODY_INCLUDE writes it straight to the
      // current out. Any other value pushes a BodyContent, so the body is captured and handed to
      // the tag. The matching popBody after the loop restores out; a push without its pop would
      // leave later writes in the buffer.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // do-while renders the body at least once and repeats while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property
              .get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Relative paths inside this tag resolve against EditGeneralBean's lotusDomino property.
          // For example, appliedModule.type below reads lotusDomino.appliedModule.type.
          _jspx_th_nested_property_0.setProperty("lotusDomino");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              out.write("\r\n\t\t<h2>");
              // The helper writes the heading text into the current out. A true result means its
              // tag returned SKIP_PAGE, and the request ends here.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

              // Re-defines AppliedModuleBean from the attribute of the same name into page scope,
              // the default target. findAttribute on the next line therefore resolves it from page
              // scope first.
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_id_name_type_nobody
                  .get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_2.setPageContext(_jspx_page_context);
              _jspx_th_define_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_define_2.setId("AppliedModuleBean");
              _jspx_th_define_2.setName("AppliedModuleBean");
              _jspx_th_define_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              int _jspx_eval_define_2 = _jspx_th_define_2.doStartTag();
              if (_jspx_th_define_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_define_id_name_type_nobody.reuse(_jspx_th_define_2);
                return;
              }
              _jspx_tagPool_define_id_name_type_nobody.reuse(_jspx_th_define_2);
              // moduleBean feeds getPage() to the three option-list calls in the changeOS script
              // below.
              com.ixdaria.cbs.obs.policy.values.AppliedModuleBean moduleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context
                  .findAttribute("AppliedModuleBean");

              out.write("\r\n\r\n");
              // The script opens with a jQuery ready handler that stores the current
              // applied-module value in the appliedModule cookie through $.cookie. That value is
              // printed by the nested:write helper between the quotes.
              out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
              if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\");\r\n\t\t");

              // When appliedModule.type equals the DEFAULT name, the body writes three line
              // breaks; otherwise nothing. In neither case does the ready handler gain any
              // statement from this tag.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                  .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModule.type");
              _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                } while (_jspx_th_nested_equal_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);

              out.write("\r\n\t\t");
              // Adds the statements that disable the three mode radios, unless modeBean.enable is
              // "true".
              if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // changeOS(value) returns at once for an empty value. Otherwise it empties
              // #appliedModuleList and appends the options of the chosen OS from the branches
              // written below.
              out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
              // The OS names are printed from Policy.OS and compared in the browser with the OS
              // select's value. They must match the option values in osBean.optionList, or no
              // branch fires and the list stays empty.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");

              // The Windows options are computed on the server on every request, whatever OS is
              // selected, and written out as append statements. For example, an option with value
              // X and key Y becomes $("#appliedModuleList").append('<option
              // value="X">Y</option>'): the value goes into the attribute and the key is the
              // visible text. "OBM" and moduleBean.getPage() are passed to getWindowsTypeList
              // unchanged.
              for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", moduleBean.getPage())) {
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

              // Mac options use the same append pattern; getMacTypeList takes the request and the
              // page but no type argument.
              for (SelectOption option : EditUser.getMacTypeList(request, moduleBean.getPage())) {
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

              // Linux options follow the same pattern through getLinuxTypeList with the request
              // and the page.
              for (SelectOption option : EditUser.getLinuxTypeList(request, moduleBean.getPage())) {
                out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(option.getValue());
                out.write('"');
                out.write('>');
                out.print(option.getKey());
                out.write("</option>');\r\n\t\t\t");
              }

              // After refilling, the list is set to the entry whose value is FILE. All five
              // module-specific blocks are then hidden, so nothing from the previous module stays
              // visible after an OS change.
              out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
              out.print("FILE");
              out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // changeAppliedModule(value) shows the one block whose literal matches value and
              // hides the other four. Each printed literal must match both an option value in the
              // module list and the literal in the matching notEqual tag further down. Otherwise
              // the block visible at load and the block the script toggles disagree. Example:
              // value equal to the first literal makes only #msExServerVersion visible.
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
              // The final else hides all five blocks. After the whole if/else chain,
              // changeSettings(value) is called for every value, matched or not.
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
              // validateName returns false when validateFieldByID rejects the element with id
              // appliedModuleName, passing EMPTY_NAME. The name text field gets that id from
              // setStyleId in nested_text_0, so renaming one side breaks the check.
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
              // The hidden inputs carry appliedModule.id and appliedModule.type back with the
              // form. A submit thus keeps the record's identity and type even though neither is
              // shown.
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
              // Text input bound to appliedModule.name, rendered right after the name label.
              if (_jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');

              // platform selection, shown only for the default type
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                  .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModule.type");
              // Same DEFAULT test as equal_0. The platform row exists in the page only for that
              // type, so the OS select that triggers changeOS is present only then.
              _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div");
                  // Writes display:none into the opening div when osBean.show is not "true", so
                  // the platform row is rendered but hidden.
                  if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_2.setProperty("mode");
                  // mode "add" renders the editable OS select and "edit" renders the disabled one.
                  // A mode that is neither leaves the row with only its label. Browsers do not
                  // submit disabled controls, so in edit mode no OS value is posted from this row.
                  _jspx_th_nested_equal_2.setValue("add");
                  int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                  if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                  out.write('\r');
                  out.write('\n');

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
                  _jspx_th_nested_equal_3.setProperty("mode");
                  // The edit branch draws from the disabled-select pool. It has no onchange, so
                  // changeOS cannot be triggered from it.
                  _jspx_th_nested_equal_3.setValue("edit");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_1(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                  out.write("\r\n</div>\r\n");
                } while (_jspx_th_nested_equal_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);

              // This applied-module row sits outside the DEFAULT-type guard, so it appears for
              // every type.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");

              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                  .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_4.setProperty("mode");
              // In add mode the select gets id appliedModuleList and calls changeAppliedModule on
              // change. Only in this mode can changeOS refill it, because the disabled edit-mode
              // select carries no id.
              _jspx_th_nested_equal_4.setValue("add");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_priv_select_2(_jspx_th_nested_equal_4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
              out.write('\r');
              out.write('\n');

              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                  .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_5.setProperty("mode");
              // In edit mode the applied-module select is disabled, so its value is shown but not
              // posted with the form.
              _jspx_th_nested_equal_5.setValue("edit");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_priv_select_3(_jspx_th_nested_equal_5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
              out.write("\r\n\r\n");

              // version and method blocks, each hidden unless its module is selected
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                  .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
              // selectVersion "true" gates all five blocks. When it is anything else, none of the
              // ids targeted by setVisible in the script exist on the page.
              _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
              _jspx_th_nested_equal_6.setValue("true");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // Each block's visibility at load is decided on the server by comparing
                  // appliedModule.appliedModule with a literal. The browser later toggles the same
                  // id through setVisible. Example: when the stored module equals the literal set
                  // on the notEqual tag here, this div gets no style while the other four carry
                  // display:none.
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                  if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_7.setProperty("mode");
                  // Same add/edit split as the rows above: add gives an editable select, edit a
                  // disabled one, any other mode neither.
                  _jspx_th_nested_equal_7.setValue("add");
                  int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                  if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_4(_jspx_th_nested_equal_7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                  out.write('\r');
                  out.write('\n');

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_8.setProperty("mode");
                  _jspx_th_nested_equal_8.setValue("edit");
                  int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                  if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_5(_jspx_th_nested_equal_8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                  // Closes the msExServerVersion block and opens msExMailVersion, whose
                  // display:none is decided by the next notEqual in the same way.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");

                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                  if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_9.setProperty("mode");
                  _jspx_th_nested_equal_9.setValue("add");
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_6(_jspx_th_nested_equal_9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                  out.write('\r');
                  out.write('\n');

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_10.setProperty("mode");
                  _jspx_th_nested_equal_10.setValue("edit");
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_7(_jspx_th_nested_equal_10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                  // Closes msExMailVersion and opens msHyperVVersion, again hidden unless the
                  // stored module equals its literal.
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");

                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
                  if (_jspx_eval_nested_notEqual_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_11.setProperty("mode");
                  _jspx_th_nested_equal_11.setValue("add");
                  int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
                  if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_8(_jspx_th_nested_equal_11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                  out.write('\r');
                  out.write('\n');

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_12.setProperty("mode");
                  _jspx_th_nested_equal_12.setValue("edit");
                  int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
                  if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_9(_jspx_th_nested_equal_12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_12.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                  // Closes msHyperVVersion and opens vmwareVersion, following the same visibility
                  // rule.
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");

                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
                  int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
                  if (_jspx_eval_nested_notEqual_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_13.setProperty("mode");
                  _jspx_th_nested_equal_13.setValue("add");
                  int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                  if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_10(_jspx_th_nested_equal_13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_13.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                  out.write('\r');
                  out.write('\n');

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_14.setProperty("mode");
                  _jspx_th_nested_equal_14.setValue("edit");
                  int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                  if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_11(_jspx_th_nested_equal_14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_14.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                  out.write("\r\n</div>\r\n");
                  // The last block, mssqlMethod, holds a backup-method select rather than a
                  // version select. It is hidden unless the stored module matches its literal.
                  out.write("\r\n<div id=\"mssqlMethod\"");

                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
                  int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
                  if (_jspx_eval_nested_notEqual_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (_jspx_th_nested_notEqual_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                    return;
                  }
                  _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_15.setProperty("mode");
                  _jspx_th_nested_equal_15.setValue("add");
                  int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                  if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_12(_jspx_th_nested_equal_15, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_15.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                  out.write('\r');
                  out.write('\n');

                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
                  _jspx_th_nested_equal_16.setProperty("mode");
                  _jspx_th_nested_equal_16.setValue("edit");
                  int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                  if (_jspx_eval_nested_equal_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_priv_select_13(_jspx_th_nested_equal_16, _jspx_page_context))
                        return;
                      out.write("</div>\r\n");
                    } while (_jspx_th_nested_equal_16.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                  // Closes mssqlMethod; after this, doAfterBody of equal_6 decides whether the
                  // whole group repeats.
                  out.write("\r\n</div>\r\n");
                } while (_jspx_th_nested_equal_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
              out.write('\r');
              out.write('\n');

              // mode radios, shown only for the preempted type
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
                  .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_17.setProperty("appliedModule.type");
              // Compared against ValueType.PREEMPTED, so the mode radios appear only for that
              // type, while the platform row appears only for DEFAULT. A type that is neither gets
              // neither section.
              _jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
              if (_jspx_eval_nested_equal_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody
                      .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
                  // The three radios share one property, so the browser allows a single choice and
                  // posts its value. Struts marks as checked the radio whose value equals the
                  // current mode. Their styleIds prepend, append and override are the ids the
                  // ready handler disables when modeBean.enable is not "true".
                  _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  _jspx_th_nested_radio_0.setStyleId("prepend");
                  int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody
                      .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  _jspx_th_nested_radio_1.setStyleId("append");
                  int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
                  if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody
                      .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
                  _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
                  _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  _jspx_th_nested_radio_2.setStyleId("override");
                  int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
                  if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                } while (_jspx_th_nested_equal_17.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);

              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              // Line breaks from the included layout reach the response unchanged before the path
              // row.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
              if (_jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");

              // Path row: text input bound to lotusDomino.path, 80 characters wide. The write
              // privilege name comes from the privilege constant and goes to setWritePrivileges.
              com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_writePrivileges_size_property_nobody
                  .get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
              _jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_priv_text_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_priv_text_0.setProperty("path");
              _jspx_th_nested_priv_text_0.setSize("80");
              _jspx_th_nested_priv_text_0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getWriteName());
              int _jspx_eval_nested_priv_text_0 = _jspx_th_nested_priv_text_0.doStartTag();
              if (_jspx_th_nested_priv_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_text_writePrivileges_size_property_nobody.reuse(_jspx_th_nested_priv_text_0);
                return;
              }
              _jspx_tagPool_nested_text_writePrivileges_size_property_nobody.reuse(_jspx_th_nested_priv_text_0);
              out.write("\t\r\n\t");
            } while (_jspx_th_nested_property_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            // Pops only when the matching push happened, which is when doStartTag returned neither
            // SKIP_BODY nor EVAL_BODY_INCLUDE. out then points back to the writer that was current
            // before the property tag.
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_root_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // Same pop rule for the root tag, restoring the top-level writer before the closing divs
        // are written.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);

      // Closes the two wrapper divs opened before the root tag. It is written after both pops, so
      // it goes to the top-level writer.
      out.write("\r\n</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException signals a deliberate stop and is swallowed. Any other Throwable has the
      // buffer tidied and is then reported.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        // If part of the response is already committed, the buffered rest is flushed because it
        // can no longer be withdrawn. Otherwise the buffer is cleared so the error output starts
        // clean. An IOException here is ignored so the original Throwable is still the one
        // reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {
          }
        // handlePageException passes the error to the container's page error handling. If the page
        // context was never obtained, the Throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
        else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including each early return on SKIP_PAGE, because a return inside try
      // still passes through finally. The page context therefore always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the page heading through bean:message with the heading key, parented to
   * nested_property_0. Returns true only when doEndTag reports SKIP_PAGE, and the handler is
   * returned to its pool on both paths. The parent arrives as JspTag and is cast to Tag because
   * setParent takes a Tag.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // out is read from the page context at call time, so inside a pushed body it is the enclosing
    // tag's BodyContent, not the response writer. The same holds for every helper below.
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Prints appliedModule.appliedModule of lotusDomino between the quotes of the $.cookie call in
   * the ready handler. A true return ends the request exactly as in the inline tags.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
        .get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Emits script into the ready handler that disables the prepend, append and override radios
   * unless modeBean.enable equals "true". The radios exist only for the PREEMPTED type. For other
   * types the selectors match nothing, and jQuery's attr on an empty set does nothing.
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
        .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The body is plain script text, so a second EVAL_BODY_AGAIN from doAfterBody would write
        // the three disable statements twice.
        out.write("\r\n"
            + "\t\t$(\"#prepend\").attr('disabled', true);\r\n"
            + "\t\t$(\"#append\").attr('disabled', true);\r\n"
            + "\t\t$(\"#override\").attr('disabled', true);\r\n"
            + "\t\t");
      } while (_jspx_th_nested_notEqual_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Hidden input for appliedModule.id, so the record's identity returns with the form.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody
        .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden input for appliedModule.type, the same property the DEFAULT and PREEMPTED tests read.
   * It lets the type survive a submit and reload.
   */
  private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody
        .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Label above the name field, rendered with the policy Name message key.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Name input for appliedModule.name, 50 characters wide, with id appliedModuleName used by
   * validateName in the script.
   */
  private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody
        .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes display:none into the platform div's opening tag when osBean.show is not "true".
   * Parented to equal_1, so it runs only for the DEFAULT type.
   */
  private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
        .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
      } while (_jspx_th_nested_notEqual_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Platform label inside the DEFAULT-type section.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Editable OS select: options come from osBean.optionList and the selected one from osBean.os.
   * onchange passes the chosen value to changeOS, which refills #appliedModuleList from the
   * server-built lists.
   */
  private boolean _jspx_meth_nested_priv_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_priv_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_priv_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_priv_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_0);
      return true;
    }
    _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  /**
   * Edit-mode counterpart of the OS select: same options and selection, with disabled set. It
   * shows the stored OS but neither posts it nor fires changeOS.
   */
  private boolean _jspx_meth_nested_priv_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_priv_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_nested_priv_select_1.setProperty("appliedModule.osBean.os");
    _jspx_th_nested_priv_select_1.setDisabled(true);
    int _jspx_eval_nested_priv_select_1 = _jspx_th_nested_priv_select_1.doStartTag();
    if (_jspx_th_nested_priv_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
          .reuse(_jspx_th_nested_priv_select_1);
      return true;
    }
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .reuse(_jspx_th_nested_priv_select_1);
    return false;
  }

  /**
   * Label for the applied-module row, shown for every type.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Editable applied-module select: options from appliedModuleList, selected value from
   * appliedModule. Its id appliedModuleList is what changeOS empties and refills, and onchange
   * hands the choice to changeAppliedModule.
   */
  private boolean _jspx_meth_nested_priv_select_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_selectV2_styleId_optionsProperty_property_onchange_nobody
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_priv_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_priv_select_2.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_priv_select_2.setStyleId("appliedModuleList");
    _jspx_th_nested_priv_select_2.setOnchange("changeAppliedModule(this.value)");
    int _jspx_eval_nested_priv_select_2 = _jspx_th_nested_priv_select_2.doStartTag();
    if (_jspx_th_nested_priv_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_selectV2_styleId_optionsProperty_property_onchange_nobody
          .reuse(_jspx_th_nested_priv_select_2);
      return true;
    }
    _jspx_tagPool_cbs_select_selectV2_styleId_optionsProperty_property_onchange_nobody
        .reuse(_jspx_th_nested_priv_select_2);
    return false;
  }

  /**
   * Edit-mode applied-module select, disabled and without an id. It cannot be refilled or changed
   * from the script.
   */
  private boolean _jspx_meth_nested_priv_select_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_priv_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_nested_priv_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_priv_select_3.setDisabled(true);
    int _jspx_eval_nested_priv_select_3 = _jspx_th_nested_priv_select_3.doStartTag();
    if (_jspx_th_nested_priv_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
          .reuse(_jspx_th_nested_priv_select_3);
      return true;
    }
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .reuse(_jspx_th_nested_priv_select_3);
    return false;
  }

  /**
   * Label at the top of the msExServerVersion block, parented to equal_6 like the other four block
   * labels.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Editable msExServer version select. onchange calls changeMSExServerVersion with the chosen
   * value.
   */
  private boolean _jspx_meth_nested_priv_select_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_priv_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_priv_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_priv_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_nested_priv_select_4 = _jspx_th_nested_priv_select_4.doStartTag();
    if (_jspx_th_nested_priv_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_4);
      return true;
    }
    _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_4);
    return false;
  }

  /**
   * Disabled msExServer version select for edit mode, with the same options and selected value as
   * the editable one.
   */
  private boolean _jspx_meth_nested_priv_select_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_priv_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_nested_priv_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_nested_priv_select_5.setDisabled(true);
    int _jspx_eval_nested_priv_select_5 = _jspx_th_nested_priv_select_5.doStartTag();
    if (_jspx_th_nested_priv_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
          .reuse(_jspx_th_nested_priv_select_5);
      return true;
    }
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .reuse(_jspx_th_nested_priv_select_5);
    return false;
  }

  /**
   * Label at the top of the msExMailVersion block, parented to equal_6.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Editable msExMail version select with no onchange handler. A change here triggers no script.
   */
  private boolean _jspx_meth_nested_priv_select_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_priv_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_priv_select_6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_nested_priv_select_6 = _jspx_th_nested_priv_select_6.doStartTag();
    if (_jspx_th_nested_priv_select_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_6);
      return true;
    }
    _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_6);
    return false;
  }

  /**
   * Disabled msExMail version select for edit mode.
   */
  private boolean _jspx_meth_nested_priv_select_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_priv_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_nested_priv_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_priv_select_7.setDisabled(true);
    int _jspx_eval_nested_priv_select_7 = _jspx_th_nested_priv_select_7.doStartTag();
    if (_jspx_th_nested_priv_select_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
          .reuse(_jspx_th_nested_priv_select_7);
      return true;
    }
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .reuse(_jspx_th_nested_priv_select_7);
    return false;
  }

  /**
   * Label at the top of the msHyperVVersion block, parented to equal_6.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Editable msHyperV version select, like the msExMail one, with no onchange handler.
   */
  private boolean _jspx_meth_nested_priv_select_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_priv_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_priv_select_8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_nested_priv_select_8 = _jspx_th_nested_priv_select_8.doStartTag();
    if (_jspx_th_nested_priv_select_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_8);
      return true;
    }
    _jspx_tagPool_cbs_select_selectV1_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_8);
    return false;
  }

  /**
   * Disabled msHyperV version select for edit mode.
   */
  private boolean _jspx_meth_nested_priv_select_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_priv_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_nested_priv_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_priv_select_9.setDisabled(true);
    int _jspx_eval_nested_priv_select_9 = _jspx_th_nested_priv_select_9.doStartTag();
    if (_jspx_th_nested_priv_select_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
          .reuse(_jspx_th_nested_priv_select_9);
      return true;
    }
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .reuse(_jspx_th_nested_priv_select_9);
    return false;
  }

  /**
   * Label at the top of the vmwareVersion block, parented to equal_6.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Editable vmware version select. onchange calls changeVMwareVersion with the chosen value.
   */
  private boolean _jspx_meth_nested_priv_select_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_priv_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_priv_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_priv_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_nested_priv_select_10 = _jspx_th_nested_priv_select_10.doStartTag();
    if (_jspx_th_nested_priv_select_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_10);
      return true;
    }
    _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_10);
    return false;
  }

  /**
   * Disabled vmware version select for edit mode.
   */
  private boolean _jspx_meth_nested_priv_select_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_priv_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_nested_priv_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_nested_priv_select_11.setDisabled(true);
    int _jspx_eval_nested_priv_select_11 = _jspx_th_nested_priv_select_11.doStartTag();
    if (_jspx_th_nested_priv_select_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
          .reuse(_jspx_th_nested_priv_select_11);
      return true;
    }
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .reuse(_jspx_th_nested_priv_select_11);
    return false;
  }

  /**
   * Label at the top of the mssqlMethod block, parented to equal_6.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Editable backup-method select for mssql: options from bkpMethodTypeList, selection from
   * bkpMethodType. onchange calls changeMssqlMethod.
   */
  private boolean _jspx_meth_nested_priv_select_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_priv_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_priv_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_priv_select_12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_nested_priv_select_12 = _jspx_th_nested_priv_select_12.doStartTag();
    if (_jspx_th_nested_priv_select_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_12);
      return true;
    }
    _jspx_tagPool_cbs_select_selectV2_onchange_optionsProperty_property_nobody.reuse(_jspx_th_nested_priv_select_12);
    return false;
  }

  /**
   * Disabled backup-method select for edit mode.
   */
  private boolean _jspx_meth_nested_priv_select_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_priv_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_nested_priv_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_nested_priv_select_13.setDisabled(true);
    int _jspx_eval_nested_priv_select_13 = _jspx_th_nested_priv_select_13.doStartTag();
    if (_jspx_th_nested_priv_select_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
          .reuse(_jspx_th_nested_priv_select_13);
      return true;
    }
    _jspx_tagPool_cbs_select_disabledSelectV4_optionsProperty_property_nobody_disabled
        .reuse(_jspx_th_nested_priv_select_13);
    return false;
  }

  /**
   * Mode label heading the three radios, inside the PREEMPTED-type section.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Text written after the prepend radio and its &nbsp;, labelling that choice.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Text written after the append radio, labelling that choice.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Text written after the override radio, the last of the three. No <br> follows it.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Label above the path input, parented to nested_property_0, so it appears for every type and
   * mode.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
      PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }
}
