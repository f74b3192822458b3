/*
 * Renders the OpenStack part of a backup-set destination form as HTML: two script functions,
 * connection inputs, project, region and container pickers, SSL and proxy checkboxes, a Test
 * button and, in one case, Convert or Create Pool buttons. _jspService defines the bean found
 * under "EditTabsBeanRoot" as the page attribute "EditDestinationCommonBean" and makes it the
 * nested root, so relative properties such as "mode" or "openstack.host" are read from it. That
 * bean's mode, cloudSource, userDest, sysDest, type, inPool and openstack show flags choose which
 * blocks appear and whether inputs are disabled. Tag handlers come from pools built in _jspInit
 * and freed in _jspDestroy, and each _jspx_meth helper renders one tag and returns true when
 * rendering must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;

/**
 * HttpJspBase calls _jspService for each request, and it calls _jspInit and _jspDestroy once each
 * at the start and end of the page's life. JspSourceDependent lets the container ask getDependants
 * which source path this page depends on, so a change to that file can be noticed.
 */
public final class openstack_jsp
  extends org.apache.jasper.runtime.HttpJspBase
  implements org.apache.jasper.runtime.JspSourceDependent
{
  
  /**
   * One factory is shared by every instance. _jspService uses it to obtain and release the
   * per-request PageContext, and _jspInit uses it to reach the application's JSP context when it
   * looks up the expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
  
  /**
   * Dependency map keyed by source path. It is sized for one entry because the static initializer
   * adds exactly one, and it is static and mutable, with getDependants handing it out directly.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
  
  
  /**
   * Each TagHandlerPool field keeps reusable handler objects for one tag used with one exact set
   * of attributes, as spelled out in its name. This one serves only the bean:define that publishes
   * EditDestinationCommonBean. A handler keeps whatever setters were last applied when it goes
   * back to its pool, so a pool is shared only by uses that set the same attributes. Every pool
   * field stays null until _jspInit assigns it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody;
  
  /**
   * Pool for the single nested:root tag that wraps the whole body of the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
  
  /**
   * Pool shared by all nineteen bean:message labels. Each use sets only page context, parent and
   * key, so a reused handler always gets a fresh key before it writes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody;
  
  /**
   * Pool for every nested:equal test, both those inline in _jspService and those in the helpers.
   * Each use sets a property path and a comparison value before doStartTag, so a reused handler
   * never carries an old comparison into a new test.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody;
  
  /**
   * Editable text inputs: host, port and username in add mode, and the container field shown when
   * showRegion is "true" under cloudSource "false" in add mode. No use of this pool sets disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;
  
  /**
   * Disabled text inputs: host, port and username in edit mode, and the container field in the
   * cloudSource "true" edit-mode region block. Each use calls setDisabled(true) itself before
   * starting the tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
  
  /**
   * Password input used in add mode. No use of this pool sets disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody;
  
  /**
   * Password input used in edit mode. Its only use sets disabled to true, which keeps disabled
   * handlers apart from the add-mode pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
  
  /**
   * Select pool whose every use sets disabled to true: the project and region selects in edit
   * mode, under cloudSource "false" and under cloudSource "true".
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty;
  
  /**
   * Only the disabled container text field under cloudSource "false" in edit mode uses this pool.
   * That field is given no styleId, so its input is written without an id attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody;
  
  /**
   * Select pool for enabled pickers: the project, region and container selects in the add-mode
   * blocks, none of which sets disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody;
  
  /**
   * Checkbox pool shared by the SSL checkbox and both proxy checkboxes, which all set property,
   * value, styleId, onclick and the write-privilege name.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody;
  
  /**
   * Button pool used only by the Test button.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fsource_005fonclick_005fname_005fproperty;
  
  /**
   * Pool for the one nested:notEqual test, which checks sysDest before the Convert button.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005flogic_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody;
  
  /**
   * Button pool for the Convert and Create Pool buttons, each of which is given the
   * destination-settings write-privilege name.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody;
  
  /**
   * Expression factory for the web application, looked up once in _jspInit.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Instance manager for this servlet config, looked up once in _jspInit.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;
  
  static {
    // Records the single source path this page depends on together with its stored long value, so
    // getDependants can report it.
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/openstack.jsp", Long.valueOf(1477536005218L));
  }
  
  /**
   * Returns the static map itself, not a copy, so every instance reports the same single entry and
   * a caller that changes it changes it for all of them.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  /**
   * Runs once before the first request. Every pool must be created here because _jspService and
   * the helpers call get and reuse on these fields with no null check. Each pool is bound to this
   * servlet's config.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fsource_005fonclick_005fname_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The factory comes from the application-wide JSP context, reached through this servlet's
    // servlet context.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Runs once when the page is taken out of service. Releasing a pool lets it call release on each
   * handler it still holds, so tag handlers can free their resources; the pools should not be
   * relied on after this point.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.release();
    _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fsource_005fonclick_005fname_005fproperty.release();
    _005fjspx_005ftagPool_005flogic_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody.release();
  }
  
  /**
   * Renders one request. Output goes top to bottom: leading whitespace, the bean definition, then
   * everything inside nested:root. Each tag follows the same cycle: borrow a handler, set page
   * context, parent and attributes, call doStartTag, loop the body while doAfterBody asks for it,
   * call doEndTag, then return the handler to its pool. A doEndTag of SKIP_PAGE, or a helper
   * returning true, ends the method at once with no more output, and the finally block still
   * releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    // Locals that page code may refer to. out and _jspx_page_context start as null so the catch
    // block can tell whether setup got far enough to have a writer or a context.
    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the writer from getPageContext, because out is replaced by pushBody and
    // restored by popBody. The catch block uses this saved writer to flush or clear the real
    // response buffer rather than a body buffer.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and its charset are set before getPageContext obtains the writer. The
      // servlet API ignores a charset set after the writer is taken, so moving this call later
      // would change the response encoding.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are no error page URL, a session required, an 8192-character buffer and
      // autoflush on. With autoflush, a full buffer is flushed and the response becomes committed,
      // after which the catch block can only flush partial output, not clear it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // A session exists here because getPageContext was told the page needs one, so a request
      // without a session cookie gets a new session.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // Line breaks left before the first tag reach the response as whitespace ahead of the
      // fragment.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write(' ');

  // bean:define takes the object found under "EditTabsBeanRoot" and stores it as the attribute
  // "EditDestinationCommonBean", declared as EditDestinationBean. No source scope is set, so the
  // lookup searches every scope and the bean may come from the request or the session.
  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
  _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fdefine_005f0.setParent(null);
  _jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");
  _jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");
  _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
  // The define tag has no body, so only its start and end calls run, and only doEndTag's result
  // decides whether the page continues.
  int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
  // On SKIP_PAGE the handler goes back to its pool before the return, so the pool does not lose
  // it, and the finally block still releases the page context.
  if (_jspx_th_bean_005fdefine_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
    return;
  }
  _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
  // Typed local for the defined bean, so scriptlet code could use it directly.
  EditDestinationBean EditDestinationCommonBean = null;
  // findAttribute searches page, request, session and application scopes in that order, so it
  // returns the page-scope copy the define tag just stored rather than any same-named attribute in
  // a wider scope.
  EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
  out.write('\r');
  out.write('\n');
  //  nested:root
  org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
  _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005froot_005f0.setParent(null);
  _jspx_th_nested_005froot_005f0.setName("EditDestinationCommonBean");
  int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
  // SKIP_BODY would drop the whole form. Any other result runs the body: EVAL_BODY_INCLUDE writes
  // straight to the response, while the buffered result redirects out into a BodyContent that the
  // root tag receives before the body starts.
  if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      // After pushBody, both out and the page context's getOut return the BodyContent, which is
      // why every helper reads getOut itself instead of receiving a writer.
      out = _jspx_page_context.pushBody();
      _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent) out);
      _jspx_th_nested_005froot_005f0.doInitBody();
    }
    // The body is written once per pass and repeats only if doAfterBody returns EVAL_BODY_AGAIN,
    // which would write the entire form again.
    do {
      out.write('\r');
      out.write('\n');
      // More leading whitespace, then the opening of the script block.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n<script>\r\n\t");
      // validateOpenstackDesInput joins its checks with &&, so the first failing one stops the
      // rest: host, port, username and password must be non-empty, then the port must pass
      // validatePortByID. The functions it calls and the EMPTY_* message variables must be defined
      // elsewhere on the page when it runs. resetOpenStack blanks each OpenStack input by id, each
      // step first checking .length, since which elements were rendered depends on mode and the
      // bean's flags.
      out.write("\r\n\tfunction validateOpenstackDesInput() {\r\n\t\treturn validateFieldByID(\"openstackHost\", EMPTY_HOST) && validateFieldByID(\"openstackPort\", EMPTY_PORT) && validateFieldByID(\"openstackUsername\", EMPTY_USER_NAME) && validateFieldByID(\"openstackPassword\", EMPTY_PASSWORD) && validatePortByID(\"openstackPort\", EMPTY_PORT);\r\n\t}\r\n\t\r\n\tfunction resetOpenStack() {\r\n\t\tif ($(\"#openstackHost\").length) {\r\n\t\t\t$(\"#openstackHost\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#openstackPort\").length) {\r\n\t\t\t$(\"#openstackPort\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#openstackUsername\").length) {\r\n\t\t\t$(\"#openstackUsername\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackPassword\").length) {\r\n\t\t\t$(\"#openstackPassword\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackProject\").length) {\r\n\t\t\t$(\"#openstackProject\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackRegion\").length) {\r\n\t\t\t$(\"#openstackRegion\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackContainer\").length) {\r\n\t\t\t$(\"#openstackContainer\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackproxy\").length) {\r\n\t\t\t");
      // The bare line breaks written inside the proxy and SSL branches add only whitespace to the
      // script.
      out.write("\r\n\t\t\t");
      // prop('checked', false) changes the live checked state of the proxy box, not its default
      // attribute, so a later form reset does not matter here.
      out.write("\r\n\t\t\t$('#openstackproxy').prop('checked', false);\r\n\t\t}\t\r\n\t\tif ($(\"#openstackssl\").length) {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // After clearing values, resetOpenStack hides the project and region wrappers and removes
      // every option from the project, region and container selects, so lists from an earlier
      // lookup cannot be chosen or submitted. Container options are removed only when the region
      // wrapper exists. The markup that follows opens a two-row table whose first row holds the
      // Host and Port labels.
      out.write("\r\n\t\t\t$('#openstackssl').prop('checked', false);\r\n\t\t\t\r\n\t\t}\t\r\n\t\tif($(\"#openstackProjectDiv\").length) {\r\n\t\t\t$(\"#openstackProjectDiv\").css('display','none');\r\n\t\t\t$('#openstackProject').find('option').remove();\r\n\t\t}\t\r\n\t\tif($(\"#openstackRegionDiv\").length) {\r\n\t\t\t$(\"#openstackRegionDiv\").css('display','none');\r\n\t\t\t$('#openstackRegion').find('option').remove();\r\n\t\t\t$('#openstackContainer').find('option').remove();\r\n\t\t}\t\t\t\r\n\t}\r\n\t\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
      // Each helper writes one tag into the current writer. A true result means that tag's end
      // asked to skip the page, so rendering stops here.
      if (_jspx_meth_bean_005fmessage_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005froot_005f0, _jspx_page_context))
        return;
      out.write("</td>\r\n\t\t<td>");
      if (_jspx_meth_bean_005fmessage_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005froot_005f0, _jspx_page_context))
        return;
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f0.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f0.setValue("add");
      // doStartTag returns SKIP_BODY unless the bean's mode equals "add". The nested tag finds the
      // bean through its root ancestor, which is why the parent must be the root.
      int _jspx_eval_logic_005fnested_005fequal_005f0 = _jspx_th_logic_005fnested_005fequal_005f0.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          // Conditional tags run their body once here; the loop repeats only on EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // doEndTag runs even when the body was skipped, so a false test still returns its handler to
      // the pool before the page moves on.
      if (_jspx_th_logic_005fnested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f0);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f0);
      out.write("\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f1.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f1.setValue("edit");
      int _jspx_eval_logic_005fnested_005fequal_005f1 = _jspx_th_logic_005fnested_005fequal_005f1.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f1, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f1);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f1);
      // The second cell holds the port field with the same add/edit split: size 3, id
      // openstackPort, editable for "add" and disabled for "edit".
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f2.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f2.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f2.setValue("add");
      int _jspx_eval_logic_005fnested_005fequal_005f2 = _jspx_th_logic_005fnested_005fequal_005f2.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f2((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f2, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f2);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f2);
      out.write("\r\n\t\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f3.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f3.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f3.setValue("edit");
      int _jspx_eval_logic_005fnested_005fequal_005f3 = _jspx_th_logic_005fnested_005fequal_005f3.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_005ftext_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f3, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f3.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f3);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f3);
      // Closes the table, adds a spacer, then writes the Username label.
      out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005froot_005f0, _jspx_page_context))
        return;
      // Username input: editable with id openstackUsername when mode is "add", disabled when it is
      // "edit", size 50 in both cases.
      out.write("<br>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f4.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f4.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f4.setValue("add");
      int _jspx_eval_logic_005fnested_005fequal_005f4 = _jspx_th_logic_005fnested_005fequal_005f4.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005ftext_005f4((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f4, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f4.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f4);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f4);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f5.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f5.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f5.setValue("edit");
      int _jspx_eval_logic_005fnested_005fequal_005f5 = _jspx_th_logic_005fnested_005fequal_005f5.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005ftext_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f5, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f5.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f5);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f5);
      // Password label follows a spacer div.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005froot_005f0, _jspx_page_context))
        return;
      // Password input chosen by mode like the fields above: editable for "add" and disabled for
      // "edit", both with id openstackPassword.
      out.write("<br>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f6.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f6.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f6.setValue("add");
      int _jspx_eval_logic_005fnested_005fequal_005f6 = _jspx_th_logic_005fnested_005fequal_005f6.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fpassword_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f6, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f6.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f6);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f6);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f7.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f7.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f7.setValue("edit");
      int _jspx_eval_logic_005fnested_005fequal_005f7 = _jspx_th_logic_005fnested_005fequal_005f7.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fpassword_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f7, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f7.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f7);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f7);
      // Project, region and container appear here when cloudSource is "false". In edit mode the
      // pickers are disabled and show the bean's current values, and in add mode the openstack
      // showProject and showRegion flags decide which pickers appear. Any other cloudSource value
      // skips this whole block.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f8.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      // cloudSource is compared as text, so the bean's value must come out exactly as "false" for
      // this block to run.
      _jspx_th_logic_005fnested_005fequal_005f8.setProperty("cloudSource");
      _jspx_th_logic_005fnested_005fequal_005f8.setValue("false");
      int _jspx_eval_logic_005fnested_005fequal_005f8 = _jspx_th_logic_005fnested_005fequal_005f8.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_logic_005fnested_005fequal_005f9.setPageContext(_jspx_page_context);
          // The parent is the cloudSource test, not the root, so this edit-mode test is reached
          // only when cloudSource is "false".
          _jspx_th_logic_005fnested_005fequal_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f8);
          _jspx_th_logic_005fnested_005fequal_005f9.setProperty("mode");
          _jspx_th_logic_005fnested_005fequal_005f9.setValue("edit");
          int _jspx_eval_logic_005fnested_005fequal_005f9 = _jspx_th_logic_005fnested_005fequal_005f9.doStartTag();
          if (_jspx_eval_logic_005fnested_005fequal_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Edit-mode layout: project label and disabled project select, region label and
              // disabled region select, then container label and a disabled container text field,
              // each followed by a break.
              if (_jspx_meth_bean_005fmessage_005f4((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_002dpriv_005fselect_005f0((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_002dpriv_005fselect_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_005fmessage_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              if (_jspx_meth_nested_005ftext_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f9.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_005fnested_005fequal_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f9);
            return;
          }
          _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f9);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_logic_005fnested_005fequal_005f10.setPageContext(_jspx_page_context);
          // Add-mode branch under cloudSource "false". Its helpers test openstack.showProject and
          // openstack.showRegion, so a new destination shows only the pickers the bean has turned
          // on.
          _jspx_th_logic_005fnested_005fequal_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f8);
          _jspx_th_logic_005fnested_005fequal_005f10.setProperty("mode");
          _jspx_th_logic_005fnested_005fequal_005f10.setValue("add");
          int _jspx_eval_logic_005fnested_005fequal_005f10 = _jspx_th_logic_005fnested_005fequal_005f10.doStartTag();
          if (_jspx_eval_logic_005fnested_005fequal_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // A true result means something inside asked to skip the page, so the whole method
              // returns.
              if (_jspx_meth_nested_005fequal_005f11((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f10, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fequal_005f12((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f10, _jspx_page_context))
                return;
              out.write('\t');
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f10.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_005fnested_005fequal_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f10);
            return;
          }
          _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f10);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f8.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f8);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f8);
      // Same pickers when cloudSource is "true": add mode uses enabled selects, including a
      // container select filled from openstack.containerList, while edit mode shows disabled
      // selects and a disabled container text field. The two cloudSource tests are exclusive, so
      // at most one picker layout is written.
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f11.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      // Parent for the mode tests below, so both branches need cloudSource "true".
      _jspx_th_logic_005fnested_005fequal_005f11.setProperty("cloudSource");
      _jspx_th_logic_005fnested_005fequal_005f11.setValue("true");
      int _jspx_eval_logic_005fnested_005fequal_005f11 = _jspx_th_logic_005fnested_005fequal_005f11.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_logic_005fnested_005fequal_005f12.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fnested_005fequal_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f11);
          _jspx_th_logic_005fnested_005fequal_005f12.setProperty("mode");
          _jspx_th_logic_005fnested_005fequal_005f12.setValue("add");
          int _jspx_eval_logic_005fnested_005fequal_005f12 = _jspx_th_logic_005fnested_005fequal_005f12.doStartTag();
          if (_jspx_eval_logic_005fnested_005fequal_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Add branch under cloudSource "true" delegates to helpers that test showProject and
              // showRegion.
              if (_jspx_meth_nested_005fequal_005f15((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f12, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fequal_005f16((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f12, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f12.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_005fnested_005fequal_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f12);
            return;
          }
          _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f12);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_logic_005fnested_005fequal_005f13.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fnested_005fequal_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f11);
          _jspx_th_logic_005fnested_005fequal_005f13.setProperty("mode");
          _jspx_th_logic_005fnested_005fequal_005f13.setValue("edit");
          int _jspx_eval_logic_005fnested_005fequal_005f13 = _jspx_th_logic_005fnested_005fequal_005f13.doStartTag();
          if (_jspx_eval_logic_005fnested_005fequal_005f13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Edit branch under cloudSource "true" delegates to helpers that test the same two
              // flags but write disabled controls.
              if (_jspx_meth_nested_005fequal_005f18((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f13, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fequal_005f19((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f13, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f13.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_005fnested_005fequal_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f13);
            return;
          }
          _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f13);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f11.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f11);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f11);
      // The SSL checkbox is written on every request that reaches this point, whatever the mode or
      // source. It binds to openstack.ssl, posts the value "true", has id openstackssl so
      // resetOpenStack can uncheck it, and calls clickCheckbox('OpenStack') when clicked.
      out.write("\r\n<div class=\"cbs-checkbox\">\r\n");
      //  nested-priv:checkbox
      CheckboxTag _jspx_th_html_005fcheckbox_005f0 = (CheckboxTag) _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
      _jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fcheckbox_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_html_005fcheckbox_005f0.setProperty("openstack.ssl");
      _jspx_th_html_005fcheckbox_005f0.setValue("true");
      _jspx_th_html_005fcheckbox_005f0.setStyleId("openstackssl");
      _jspx_th_html_005fcheckbox_005f0.setOnclick("clickCheckbox('OpenStack')");
      // Passes the destination-settings privilege's write name to the checkbox tag as its
      // writePrivileges.
      _jspx_th_html_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
      _jspx_th_html_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f0);
        return;
      }
      _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f0);
      // An empty label tied to the checkbox id, then the SSL caption.
      out.write("\r\n<label for=\"openstackssl\"><!-- label if wanted --></label>\r\n</div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f16((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005froot_005f0, _jspx_page_context))
        return;
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f14.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      // Proxy checkbox written when userDest is "true". It binds openstack.proxy, posts "true" and
      // uses id openstackproxy, which resetOpenStack unchecks.
      _jspx_th_logic_005fnested_005fequal_005f14.setProperty("userDest");
      _jspx_th_logic_005fnested_005fequal_005f14.setValue("true");
      int _jspx_eval_logic_005fnested_005fequal_005f14 = _jspx_th_logic_005fnested_005fequal_005f14.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
          //  nested-priv:checkbox
          CheckboxTag _jspx_th_html_005fcheckbox_005f1 = (CheckboxTag) _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
          _jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
          _jspx_th_html_005fcheckbox_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f14);
          // Same binding as the other proxy checkbox, so the bean's openstack.proxy value drives
          // both.
          _jspx_th_html_005fcheckbox_005f1.setProperty("openstack.proxy");
          _jspx_th_html_005fcheckbox_005f1.setValue("true");
          _jspx_th_html_005fcheckbox_005f1.setStyleId("openstackproxy");
          _jspx_th_html_005fcheckbox_005f1.setOnclick("clickCheckbox('OpenStack')");
          _jspx_th_html_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          _jspx_th_html_005fcheckbox_005f1.doStartTag();
          if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f1);
            return;
          }
          _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f1);
          out.write("\r\n\t<label for=\"openstackproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f17((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f14, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f14.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f14);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f14);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f15.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      // A proxy checkbox with the same binding, id and click handler is written when cloudSource
      // is "true".
      _jspx_th_logic_005fnested_005fequal_005f15.setProperty("cloudSource");
      _jspx_th_logic_005fnested_005fequal_005f15.setValue("true");
      int _jspx_eval_logic_005fnested_005fequal_005f15 = _jspx_th_logic_005fnested_005fequal_005f15.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
          //  nested-priv:checkbox
          CheckboxTag _jspx_th_html_005fcheckbox_005f2 = (CheckboxTag) _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
          _jspx_th_html_005fcheckbox_005f2.setPageContext(_jspx_page_context);
          _jspx_th_html_005fcheckbox_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f15);
          _jspx_th_html_005fcheckbox_005f2.setProperty("openstack.proxy");
          _jspx_th_html_005fcheckbox_005f2.setValue("true");
          _jspx_th_html_005fcheckbox_005f2.setStyleId("openstackproxy");
          _jspx_th_html_005fcheckbox_005f2.setOnclick("clickCheckbox('OpenStack')");
          _jspx_th_html_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          _jspx_th_html_005fcheckbox_005f2.doStartTag();
          if (_jspx_th_html_005fcheckbox_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f2);
            return;
          }
          _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f2);
          out.write("\r\n\t<label for=\"openstackproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f18((javax.servlet.jsp.tagext.JspTag) _jspx_th_logic_005fnested_005fequal_005f15, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f15.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f15);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f15);
      // Wrapper for the Test button; its id is the OpenStack cloud constant's name followed by
      // "test".
      out.write("\r\n<div id=\"");
      out.print(IConstant$Cloud.OpenStack.name());
      out.write("test\" ");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f16.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      _jspx_th_logic_005fnested_005fequal_005f16.setProperty("mode");
      _jspx_th_logic_005fnested_005fequal_005f16.setValue("edit");
      int _jspx_eval_logic_005fnested_005fequal_005f16 = _jspx_th_logic_005fnested_005fequal_005f16.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // The text lands between the id and the closing bracket of the div's open tag, so in
          // edit mode the wrapper gets display:none and the button is present but hidden; in any
          // other mode it is visible.
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f16.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f16);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f16);
      out.write(">\r\n\t");
      //  nested-priv:button
      ButtonTag _jspx_th_atl_005fbutton_005f0 = (ButtonTag) this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fsource_005fonclick_005fname_005fproperty.get(ButtonTag.class);
      _jspx_th_atl_005fbutton_005f0.setPageContext(_jspx_page_context);
      _jspx_th_atl_005fbutton_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      // Test button with property testBtn and the grey button style.
      _jspx_th_atl_005fbutton_005f0.setProperty("testBtn");
      _jspx_th_atl_005fbutton_005f0.setStyleClass("cbs-grey_button");
      // The caption is whatever Localizer.getMessage returns for this request and the Test key.
      _jspx_th_atl_005fbutton_005f0.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
      // onclick passes the enclosing form, false and an empty string to the page's test function.
      _jspx_th_atl_005fbutton_005f0.setOnclick("test(this.form, false, '')");
      _jspx_th_atl_005fbutton_005f0.doStartTag();
      if (_jspx_th_atl_005fbutton_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fsource_005fonclick_005fname_005fproperty.reuse(_jspx_th_atl_005fbutton_005f0);
        return;
      }
      this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fsource_005fonclick_005fname_005fproperty.reuse(_jspx_th_atl_005fbutton_005f0);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_logic_005fnested_005fequal_005f17.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fnested_005fequal_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
      // The Convert and Create Pool buttons appear only when cloudSource is "false", mode is
      // "edit", type is "single" and inPool is "false"; each nested test names the previous one as
      // its parent, so all four must hold.
      _jspx_th_logic_005fnested_005fequal_005f17.setProperty("cloudSource");
      _jspx_th_logic_005fnested_005fequal_005f17.setValue("false");
      int _jspx_eval_logic_005fnested_005fequal_005f17 = _jspx_th_logic_005fnested_005fequal_005f17.doStartTag();
      if (_jspx_eval_logic_005fnested_005fequal_005f17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_logic_005fnested_005fequal_005f18.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fnested_005fequal_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f17);
          _jspx_th_logic_005fnested_005fequal_005f18.setProperty("mode");
          _jspx_th_logic_005fnested_005fequal_005f18.setValue("edit");
          int _jspx_eval_logic_005fnested_005fequal_005f18 = _jspx_th_logic_005fnested_005fequal_005f18.doStartTag();
          if (_jspx_eval_logic_005fnested_005fequal_005f18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_logic_005fnested_005fequal_005f19.setPageContext(_jspx_page_context);
              _jspx_th_logic_005fnested_005fequal_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f18);
              // type must equal "single" for the pool buttons.
              _jspx_th_logic_005fnested_005fequal_005f19.setProperty("type");
              _jspx_th_logic_005fnested_005fequal_005f19.setValue("single");
              int _jspx_eval_logic_005fnested_005fequal_005f19 = _jspx_th_logic_005fnested_005fequal_005f19.doStartTag();
              if (_jspx_eval_logic_005fnested_005fequal_005f19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_logic_005fnested_005fequal_005f20.setPageContext(_jspx_page_context);
                  _jspx_th_logic_005fnested_005fequal_005f20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f19);
                  // inPool must equal "false", so a destination already in a pool gets neither
                  // button.
                  _jspx_th_logic_005fnested_005fequal_005f20.setProperty("inPool");
                  _jspx_th_logic_005fnested_005fequal_005f20.setValue("false");
                  int _jspx_eval_logic_005fnested_005fequal_005f20 = _jspx_th_logic_005fnested_005fequal_005f20.doStartTag();
                  if (_jspx_eval_logic_005fnested_005fequal_005f20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      // Convert wrapper with id of the OpenStack constant name plus "convert". It
                      // is written whenever the four conditions hold, even when no button ends up
                      // inside.
                      out.write("\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.OpenStack.name());
                      out.write("convert\">\r\n\t\t\t\t\t");
                      //  nested:notEqual
                      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                      _jspx_th_logic_005fnested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                      _jspx_th_logic_005fnested_005fnotEqual_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f20);
                      // notEqual runs its body when sysDest is anything other than "true",
                      // including "false".
                      _jspx_th_logic_005fnested_005fnotEqual_005f0.setProperty("sysDest");
                      _jspx_th_logic_005fnested_005fnotEqual_005f0.setValue("true");
                      int _jspx_eval_logic_005fnested_005fnotEqual_005f0 = _jspx_th_logic_005fnested_005fnotEqual_005f0.doStartTag();
                      if (_jspx_eval_logic_005fnested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\t\r\n\t\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_logic_005fnested_005fequal_005f21.setPageContext(_jspx_page_context);
                          _jspx_th_logic_005fnested_005fequal_005f21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fnotEqual_005f0);
                          // Inside that, showConvertPoolButton must also be "true" for the Convert
                          // button to appear.
                          _jspx_th_logic_005fnested_005fequal_005f21.setProperty("showConvertPoolButton");
                          _jspx_th_logic_005fnested_005fequal_005f21.setValue("true");
                          int _jspx_eval_logic_005fnested_005fequal_005f21 = _jspx_th_logic_005fnested_005fequal_005f21.doStartTag();
                          if (_jspx_eval_logic_005fnested_005fequal_005f21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              //  nested-priv:button
                              ButtonTag _jspx_th_atl_005fbutton_005f1 = (ButtonTag) _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody.get(ButtonTag.class);
                              _jspx_th_atl_005fbutton_005f1.setPageContext(_jspx_page_context);
                              _jspx_th_atl_005fbutton_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f21);
                              // The button is given an empty property name.
                              _jspx_th_atl_005fbutton_005f1.setProperty("");
                              _jspx_th_atl_005fbutton_005f1.setStyleClass("cbs-grey_button");
                              _jspx_th_atl_005fbutton_005f1.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                              // Convert button's onclick hands the button element to
                              // convertToPool.
                              _jspx_th_atl_005fbutton_005f1.setOnclick("convertToPool(this)");
                              // Given the destination-settings write-privilege name, like the
                              // checkboxes.
                              _jspx_th_atl_005fbutton_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              _jspx_th_atl_005fbutton_005f1.doStartTag();
                              if (_jspx_th_atl_005fbutton_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody.reuse(_jspx_th_atl_005fbutton_005f1);
                                return;
                              }
                              _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody.reuse(_jspx_th_atl_005fbutton_005f1);
                              out.write("\t\t\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f21.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_logic_005fnested_005fequal_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f21);
                            return;
                          }
                          _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f21);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_logic_005fnested_005fnotEqual_005f0.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_logic_005fnested_005fnotEqual_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005flogic_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fnotEqual_005f0);
                        return;
                      }
                      _005fjspx_005ftagPool_005flogic_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fnotEqual_005f0);
                      // Create Pool wrapper with id of the constant name plus "createPool". Its
                      // button needs sysDest "true", the opposite of the Convert case, so at most
                      // one of the two buttons appears.
                      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.OpenStack.name());
                      out.write("createPool\">\r\n\t\t\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fnested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_logic_005fnested_005fequal_005f22.setPageContext(_jspx_page_context);
                      _jspx_th_logic_005fnested_005fequal_005f22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f20);
                      // Tests sysDest for "true" under the same four outer conditions.
                      _jspx_th_logic_005fnested_005fequal_005f22.setProperty("sysDest");
                      _jspx_th_logic_005fnested_005fequal_005f22.setValue("true");
                      int _jspx_eval_logic_005fnested_005fequal_005f22 = _jspx_th_logic_005fnested_005fequal_005f22.doStartTag();
                      if (_jspx_eval_logic_005fnested_005fequal_005f22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t");
                          //  nested-priv:button
                          ButtonTag _jspx_th_atl_005fbutton_005f2 = (ButtonTag) _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody.get(ButtonTag.class);
                          _jspx_th_atl_005fbutton_005f2.setPageContext(_jspx_page_context);
                          _jspx_th_atl_005fbutton_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f22);
                          _jspx_th_atl_005fbutton_005f2.setProperty("");
                          _jspx_th_atl_005fbutton_005f2.setStyleClass("cbs-grey_button");
                          _jspx_th_atl_005fbutton_005f2.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                          // onclick passes the button element to the page's createPool function.
                          _jspx_th_atl_005fbutton_005f2.setOnclick("createPool(this)");
                          _jspx_th_atl_005fbutton_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          _jspx_th_atl_005fbutton_005f2.doStartTag();
                          if (_jspx_th_atl_005fbutton_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody.reuse(_jspx_th_atl_005fbutton_005f2);
                            return;
                          }
                          _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fname_005fwritePrivileges_005fnobody.reuse(_jspx_th_atl_005fbutton_005f2);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f22.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_logic_005fnested_005fequal_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f22);
                        return;
                      }
                      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f22);
                      out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f20.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_logic_005fnested_005fequal_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f20);
                    return;
                  }
                  _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f20);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f19.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_logic_005fnested_005fequal_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f19);
                return;
              }
              _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f19);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f18.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_005fnested_005fequal_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f18);
            return;
          }
          _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f18);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_logic_005fnested_005fequal_005f17.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_005fnested_005fequal_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f17);
        return;
      }
      _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fnested_005fequal_005f17);
      out.write('\r');
      out.write('\n');
      // The root body ends here; a repeat would write the whole form again.
      int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // popBody is needed only when pushBody ran, that is, for the buffered start result. It
    // restores out so the root's end tag and later output go to the outer writer.
    if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  // If the root's end tag asks to skip the page, its handler is still pooled and nothing more is
  // written.
  if (_jspx_th_nested_005froot_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
    return;
  }
  _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
} catch (java.lang.Throwable t) {
  // Every Throwable from rendering lands here. A SkipPageException is dropped because it means a
  // tag already chose to end the page. For anything else, buffered output is flushed if the
  // response is committed, since it can no longer be withdrawn, or cleared if not, so an error
  // page starts clean.
  if (!(t instanceof javax.servlet.jsp.SkipPageException)){
    out = _jspx_out;
    // A zero buffer size means nothing is held back, so there is nothing to flush or clear. An
    // IOException in this step is ignored so the original error is the one passed on.
    if (out != null && out.getBufferSize() != 0)
      try { 
        if (response.isCommitted()) {
          out.flush();
        } else {
          out.clearBuffer();
        }
      } catch (java.io.IOException e) {}
    // With a page context the error goes to handlePageException. If setup failed before the
    // context existed, it is wrapped in a ServletException instead.
    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    else throw new ServletException(t);
  }
} finally {
  // Runs on normal end, early return or exception, so the page context always goes back to the
  // factory.
  _jspxFactory.releasePageContext(_jspx_page_context);
}
}

/**
 * Writes the Host label from key ...destination.Host, parented to the root. Like every helper
 * below, it returns the handler to its pool and returns true only when doEndTag yields SKIP_PAGE,
 * otherwise false; the caller stops the page on true.
 */
private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
// The current writer, which is the root's BodyContent when its body is buffered.
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Host");
int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
return false;
}

/**
 * Port label from key ...destination.Port, written in the second header cell.
 */
private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Port");
int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
return false;
}

/**
 * Editable host input for add mode: property openstack.host on the root bean, 40 characters wide,
 * id openstackHost, which validateOpenstackDesInput and resetOpenStack use.
 */
private boolean _jspx_meth_nested_005ftext_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f0, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f0);
_jspx_th_nested_005ftext_005f0.setProperty("openstack.host");
_jspx_th_nested_005ftext_005f0.setSize("40");
_jspx_th_nested_005ftext_005f0.setStyleId("openstackHost");
int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
if (_jspx_th_nested_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
return false;
}

/**
 * Edit-mode host input with the same property, size and id as the add version but disabled, so the
 * user sees the stored host but cannot change it.
 */
private boolean _jspx_meth_nested_005ftext_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f1, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f1);
_jspx_th_nested_005ftext_005f1.setProperty("openstack.host");
_jspx_th_nested_005ftext_005f1.setSize("40");
_jspx_th_nested_005ftext_005f1.setDisabled(true);
_jspx_th_nested_005ftext_005f1.setStyleId("openstackHost");
int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
if (_jspx_th_nested_005ftext_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
return false;
}

/**
 * Add-mode port input, id openstackPort, size 3. The script checks it for emptiness and again with
 * validatePortByID.
 */
private boolean _jspx_meth_nested_005ftext_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f2, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f2);
_jspx_th_nested_005ftext_005f2.setProperty("openstack.port");
_jspx_th_nested_005ftext_005f2.setSize("3");
_jspx_th_nested_005ftext_005f2.setStyleId("openstackPort");
int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
if (_jspx_th_nested_005ftext_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
return false;
}

/**
 * Disabled port input for edit mode, drawn from the disabled-text pool.
 */
private boolean _jspx_meth_nested_005ftext_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f3, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f3);
_jspx_th_nested_005ftext_005f3.setProperty("openstack.port");
_jspx_th_nested_005ftext_005f3.setSize("3");
_jspx_th_nested_005ftext_005f3.setDisabled(true);
_jspx_th_nested_005ftext_005f3.setStyleId("openstackPort");
int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
if (_jspx_th_nested_005ftext_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
return false;
}

/**
 * Username label from key ...destination.Username.
 */
private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Username");
int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
return false;
}

/**
 * Add-mode username input bound to openstack.username, size 50, id openstackUsername.
 */
private boolean _jspx_meth_nested_005ftext_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f4, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f4);
_jspx_th_nested_005ftext_005f4.setProperty("openstack.username");
_jspx_th_nested_005ftext_005f4.setSize("50");
_jspx_th_nested_005ftext_005f4.setStyleId("openstackUsername");
int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
if (_jspx_th_nested_005ftext_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
return false;
}

/**
 * Edit-mode username input with the same binding, disabled.
 */
private boolean _jspx_meth_nested_005ftext_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f5, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f5);
_jspx_th_nested_005ftext_005f5.setProperty("openstack.username");
_jspx_th_nested_005ftext_005f5.setSize("50");
_jspx_th_nested_005ftext_005f5.setDisabled(true);
_jspx_th_nested_005ftext_005f5.setStyleId("openstackUsername");
int _jspx_eval_nested_005ftext_005f5 = _jspx_th_nested_005ftext_005f5.doStartTag();
if (_jspx_th_nested_005ftext_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f5);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f5);
return false;
}

/**
 * Password label from key ...destination.Password.
 */
private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.Password");
int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
return false;
}

/**
 * Add-mode password input bound to openstack.password with id openstackPassword and size 50; no
 * redisplay setting is passed, so the tag's default applies.
 */
private boolean _jspx_meth_nested_005fpassword_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f6, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:password
NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedPasswordTag.class);
_jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
_jspx_th_nested_005fpassword_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f6);
_jspx_th_nested_005fpassword_005f0.setProperty("openstack.password");
_jspx_th_nested_005fpassword_005f0.setSize("50");
_jspx_th_nested_005fpassword_005f0.setStyleId("openstackPassword");
int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
if (_jspx_th_nested_005fpassword_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
return false;
}

/**
 * Edit-mode password input, disabled, drawn from its own pool so the add-mode pool never holds a
 * handler with disabled set.
 */
private boolean _jspx_meth_nested_005fpassword_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f7, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:password
NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedPasswordTag.class);
_jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
_jspx_th_nested_005fpassword_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f7);
_jspx_th_nested_005fpassword_005f1.setProperty("openstack.password");
_jspx_th_nested_005fpassword_005f1.setSize("50");
_jspx_th_nested_005fpassword_005f1.setDisabled(true);
_jspx_th_nested_005fpassword_005f1.setStyleId("openstackPassword");
int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
if (_jspx_th_nested_005fpassword_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fpassword_005f1);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fpassword_005f1);
return false;
}

/**
 * Project label inside the cloudSource "false" edit-mode block; the parent passed in is that edit
 * test.
 */
private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f9, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f9);
_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
if (_jspx_th_bean_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
return false;
}

/**
 * Disabled project select taking its options from openstack.projectList and bound to
 * openstack.project, id openstackProject.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f9, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f9);
_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("openstack.projectList");
_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("openstack.project");
_jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("openstackProject");
// Disabled, so the stored project is shown but cannot be changed in edit mode.
_jspx_th_nested_002dpriv_005fselect_005f0.setDisabled(true);
int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
return false;
}

/**
 * Region label from key ...Openstack.Region.
 */
private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f9, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f9);
_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
if (_jspx_th_bean_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
return false;
}

/**
 * Disabled region select with options from openstack.regionList, bound to openstack.region, id
 * openstackRegion.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f9, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f9);
_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("openstack.regionList");
_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("openstack.region");
_jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("openstackRegion");
_jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
return false;
}

/**
 * Container label in the cloudSource "false" edit-mode block.
 */
private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f9, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f9);
_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
if (_jspx_th_bean_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
return false;
}

/**
 * Disabled container text field bound to openstack.container, size 50. It sets no styleId, so the
 * input carries no id.
 */
private boolean _jspx_meth_nested_005ftext_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f9, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f6 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f9);
_jspx_th_nested_005ftext_005f6.setProperty("openstack.container");
_jspx_th_nested_005ftext_005f6.setSize("50");
_jspx_th_nested_005ftext_005f6.setDisabled(true);
int _jspx_eval_nested_005ftext_005f6 = _jspx_th_nested_005ftext_005f6.doStartTag();
if (_jspx_th_nested_005ftext_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f6);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f6);
return false;
}

/**
 * Under cloudSource "false" and mode "add": when openstack.showProject is "true", writes div
 * openstackProjectDiv holding the project label and an enabled project select. resetOpenStack
 * later hides that div by id and empties the select. If showProject is not "true", nothing is
 * written and false is returned.
 */
private boolean _jspx_meth_nested_005fequal_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f10, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f10);
_jspx_th_nested_005fequal_005f11.setProperty("openstack.showProject");
_jspx_th_nested_005fequal_005f11.setValue("true");
int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
if (_jspx_eval_nested_005fequal_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
    // The div starts with display:block; resetOpenStack switches it to none.
    out.write("\t\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
    // A true result from a nested helper is passed straight up, ending the page.
    if (_jspx_meth_bean_005fmessage_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f11, _jspx_page_context))
      return true;
    out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
    if (_jspx_meth_nested_002dpriv_005fselect_005f2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f11, _jspx_page_context))
      return true;
    out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
    int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
      break;
  } while (true);
}
if (_jspx_th_nested_005fequal_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f11);
  return true;
}
_005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f11);
return false;
}

/**
 * Project label inside openstackProjectDiv.
 */
private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
if (_jspx_th_bean_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
return false;
}

/**
 * Enabled project select with the same options property, binding and id as the disabled one, drawn
 * from the enabled-select pool, where disabled is never set.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("openstack.projectList");
_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("openstack.project");
_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("openstackProject");
int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
return false;
}

/**
 * Under cloudSource "false" and mode "add": when openstack.showRegion is "true", writes the region
 * label, then div openstackRegionDiv with an enabled region select, a container label and an
 * editable container text field. The region label is written before the div opens, so it lies
 * outside openstackRegionDiv.
 */
private boolean _jspx_meth_nested_005fequal_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f10, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f10);
_jspx_th_nested_005fequal_005f12.setProperty("openstack.showRegion");
_jspx_th_nested_005fequal_005f12.setValue("true");
int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
if (_jspx_eval_nested_005fequal_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
    out.write("\r\n\t\t");
    if (_jspx_meth_bean_005fmessage_005f8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
      return true;
    // The wrapper opens after the label with display:block.
    out.write("<br>\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t<div class=\"cbs-dropdown\">");
    if (_jspx_meth_nested_002dpriv_005fselect_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
      return true;
    out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
    if (_jspx_meth_bean_005fmessage_005f9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
      return true;
    out.write("<br>\r\n\t\t\t");
    if (_jspx_meth_nested_005ftext_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
      return true;
    out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
    int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
      break;
  } while (true);
}
if (_jspx_th_nested_005fequal_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f12);
  return true;
}
_005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f12);
return false;
}

/**
 * Region label, written ahead of the region div.
 */
private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
if (_jspx_th_bean_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
return false;
}

/**
 * Enabled region select, id openstackRegion, whose options resetOpenStack removes.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("openstack.regionList");
_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("openstack.region");
_jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("openstackRegion");
int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
return false;
}

/**
 * Container label inside the region div.
 */
private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
if (_jspx_th_bean_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
return false;
}

/**
 * Editable container text field, id openstackContainer, size 50. Here the container is typed,
 * while the cloudSource "true" add layout uses a select.
 */
private boolean _jspx_meth_nested_005ftext_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f7 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f7.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
_jspx_th_nested_005ftext_005f7.setProperty("openstack.container");
_jspx_th_nested_005ftext_005f7.setStyleId("openstackContainer");
_jspx_th_nested_005ftext_005f7.setSize("50");
int _jspx_eval_nested_005ftext_005f7 = _jspx_th_nested_005ftext_005f7.doStartTag();
if (_jspx_th_nested_005ftext_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f7);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f7);
return false;
}

/**
 * cloudSource "true", mode "add": the same showProject test and openstackProjectDiv as the
 * cloudSource "false" add case, holding an enabled project select.
 */
private boolean _jspx_meth_nested_005fequal_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f12);
_jspx_th_nested_005fequal_005f15.setProperty("openstack.showProject");
_jspx_th_nested_005fequal_005f15.setValue("true");
int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
if (_jspx_eval_nested_005fequal_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
    out.write("\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
    if (_jspx_meth_bean_005fmessage_005f10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
      return true;
    out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
    if (_jspx_meth_nested_002dpriv_005fselect_005f4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
      return true;
    out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
    int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
      break;
  } while (true);
}
if (_jspx_th_nested_005fequal_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f15);
  return true;
}
_005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f15);
return false;
}

/**
 * Project label for the cloudSource "true" add layout.
 */
private boolean _jspx_meth_bean_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
if (_jspx_th_bean_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
return false;
}

/**
 * Enabled project select for that layout, id openstackProject.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("openstack.projectList");
_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("openstack.project");
_jspx_th_nested_002dpriv_005fselect_005f4.setStyleId("openstackProject");
int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
return false;
}

/**
 * cloudSource "true", mode "add", showRegion "true": writes openstackRegionDiv containing the
 * region label, an enabled region select, the container label and a container select filled from
 * openstack.containerList. Here the region label sits inside the div, so hiding the div hides it
 * too.
 */
private boolean _jspx_meth_nested_005fequal_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f12);
_jspx_th_nested_005fequal_005f16.setProperty("openstack.showRegion");
_jspx_th_nested_005fequal_005f16.setValue("true");
int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
if (_jspx_eval_nested_005fequal_005f16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
    out.write("\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t");
    if (_jspx_meth_bean_005fmessage_005f11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
      return true;
    out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
    if (_jspx_meth_nested_002dpriv_005fselect_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
      return true;
    out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
    if (_jspx_meth_bean_005fmessage_005f12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
      return true;
    out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
    if (_jspx_meth_nested_002dpriv_005fselect_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
      return true;
    out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
    int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
      break;
  } while (true);
}
if (_jspx_th_nested_005fequal_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f16);
  return true;
}
_005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f16);
return false;
}

/**
 * Region label inside openstackRegionDiv.
 */
private boolean _jspx_meth_bean_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
if (_jspx_th_bean_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
return false;
}

/**
 * Enabled region select, id openstackRegion.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("openstack.regionList");
_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("openstack.region");
_jspx_th_nested_002dpriv_005fselect_005f5.setStyleId("openstackRegion");
int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
return false;
}

/**
 * Container label inside the region div.
 */
private boolean _jspx_meth_bean_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
if (_jspx_th_bean_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
return false;
}

/**
 * Container select with id openstackContainer, options from openstack.containerList;
 * resetOpenStack removes those options when the region div exists.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
_jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("openstack.containerList");
_jspx_th_nested_002dpriv_005fselect_005f6.setProperty("openstack.container");
_jspx_th_nested_002dpriv_005fselect_005f6.setStyleId("openstackContainer");
int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005foptionsProperty_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
return false;
}

/**
 * cloudSource "true", mode "edit": with showProject "true", writes the project label and a
 * disabled project select without the openstackProjectDiv wrapper, so this layout has no project
 * wrapper for resetOpenStack to hide.
 */
private boolean _jspx_meth_nested_005fequal_005f18(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f13, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f13);
_jspx_th_nested_005fequal_005f18.setProperty("openstack.showProject");
_jspx_th_nested_005fequal_005f18.setValue("true");
int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
if (_jspx_eval_nested_005fequal_005f18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
    out.write("\r\n\t\t");
    if (_jspx_meth_bean_005fmessage_005f13((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f18, _jspx_page_context))
      return true;
    out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
    if (_jspx_meth_nested_002dpriv_005fselect_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f18, _jspx_page_context))
      return true;
    out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
    int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
      break;
  } while (true);
}
if (_jspx_th_nested_005fequal_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f18);
  return true;
}
_005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f18);
return false;
}

/**
 * Project label for the cloudSource "true" edit layout.
 */
private boolean _jspx_meth_bean_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
_jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
if (_jspx_th_bean_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
return false;
}

/**
 * Disabled project select, drawn from the pool whose every use sets disabled.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
_jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("openstack.projectList");
_jspx_th_nested_002dpriv_005fselect_005f7.setProperty("openstack.project");
_jspx_th_nested_002dpriv_005fselect_005f7.setStyleId("openstackProject");
_jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
return false;
}

/**
 * cloudSource "true", mode "edit", showRegion "true": region label, disabled region select,
 * container label and a disabled container text field with id openstackContainer, again with no
 * region wrapper div.
 */
private boolean _jspx_meth_nested_005fequal_005f19(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f13, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:equal
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f13);
_jspx_th_nested_005fequal_005f19.setProperty("openstack.showRegion");
_jspx_th_nested_005fequal_005f19.setValue("true");
int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
if (_jspx_eval_nested_005fequal_005f19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {
    out.write("\r\n\t\t");
    if (_jspx_meth_bean_005fmessage_005f14((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
      return true;
    out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
    if (_jspx_meth_nested_002dpriv_005fselect_005f8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
      return true;
    out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
    if (_jspx_meth_bean_005fmessage_005f15((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
      return true;
    out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
    if (_jspx_meth_nested_005ftext_005f8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
      return true;
    out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
    int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
      break;
  } while (true);
}
if (_jspx_th_nested_005fequal_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f19);
  return true;
}
_005fjspx_005ftagPool_005flogic_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f19);
return false;
}

/**
 * Region label for the edit layout.
 */
private boolean _jspx_meth_bean_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
_jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
if (_jspx_th_bean_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
return false;
}

/**
 * Disabled region select, id openstackRegion.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested-priv:select
SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag) _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.get(SelectTag.class);
_jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fselect_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
_jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("openstack.regionList");
_jspx_th_nested_002dpriv_005fselect_005f8.setProperty("openstack.region");
_jspx_th_nested_002dpriv_005fselect_005f8.setStyleId("openstackRegion");
_jspx_th_nested_002dpriv_005fselect_005f8.setDisabled(true);
int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
  return true;
}
_005fjspx_005ftagPool_005fconstruct_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
return false;
}

/**
 * Container label for the edit layout.
 */
private boolean _jspx_meth_bean_005fmessage_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
_jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
if (_jspx_th_bean_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
return false;
}

/**
 * Disabled container text, size 50; unlike the cloudSource "false" edit field, it has id
 * openstackContainer.
 */
private boolean _jspx_meth_nested_005ftext_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  nested:text
org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f8 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
_jspx_th_nested_005ftext_005f8.setPageContext(_jspx_page_context);
_jspx_th_nested_005ftext_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
_jspx_th_nested_005ftext_005f8.setProperty("openstack.container");
_jspx_th_nested_005ftext_005f8.setSize("50");
_jspx_th_nested_005ftext_005f8.setStyleId("openstackContainer");
_jspx_th_nested_005ftext_005f8.setDisabled(true);
int _jspx_eval_nested_005ftext_005f8 = _jspx_th_nested_005ftext_005f8.doStartTag();
if (_jspx_th_nested_005ftext_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f8);
  return true;
}
_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f8);
return false;
}

/**
 * SSL caption written after the SSL checkbox. Its parent is the root, so it is written whenever
 * the checkbox is.
 */
private boolean _jspx_meth_bean_005fmessage_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
_jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.destination.SSL");
int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
if (_jspx_th_bean_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
return false;
}

/**
 * Proxy caption for the checkbox written when userDest is "true".
 */
private boolean _jspx_meth_bean_005fmessage_005f17(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f14, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f14);
_jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
if (_jspx_th_bean_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
return false;
}

/**
 * Proxy caption for the checkbox written when cloudSource is "true", using the same key as the
 * userDest one.
 */
private boolean _jspx_meth_bean_005fmessage_005f18(javax.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnested_005fequal_005f15, PageContext _jspx_page_context)
        throws java.lang.Throwable
{
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
//  bean:message
MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.get(MessageTag.class);
_jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
_jspx_th_bean_005fmessage_005f18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnested_005fequal_005f15);
_jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
if (_jspx_th_bean_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
  return true;
}
_005fjspx_005ftagPool_005fnested_005fmessages_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
return false;
}
}
