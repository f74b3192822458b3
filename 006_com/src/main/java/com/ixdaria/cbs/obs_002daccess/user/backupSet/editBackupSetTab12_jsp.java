package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * A single servlet instance serves all requests to this page, so every per-request value lives in
 * locals of _jspService and the helpers; the fields hold only pools and factories that are set up
 * once in _jspInit and torn down in _jspDestroy.
 */
public final class editBackupSetTab12_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Factory shared by all requests: it hands out a PageContext at the start of _jspService and
   * takes it back in that method's finally block.
   */
  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  /**
   * Paths of the pages whose content _jspService writes inline (the others pages for temp dir,
   * compressions, shadow copy, file permissions, encryption, archived-log deletion and follow
   * link), each paired with a long value; the container reads this map through getDependants to
   * learn what the page depends on.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Filled once in this static block when the class loads and only read afterward, so
    // getDependants can hand out the same map on every call without copying it.
    _jspx_dependants = new HashMap<java.lang.String,java.lang.Long>(8);
    _jspx_dependants.put("/obs-access/user/backupSet/others/others.jsp", Long.valueOf(1451986787291L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/tempDir.jsp", Long.valueOf(1458609452476L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/compressions.jsp", Long.valueOf(1429864574265L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/filePermissions.jsp", Long.valueOf(1429864568482L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp", Long.valueOf(1429864555040L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/encryption.jsp", Long.valueOf(1458034506680L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp", Long.valueOf(1436874363944L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/followLink.jsp", Long.valueOf(1433386507786L));
  }

  /**
   * Tag handler pools, one per tag class and set of attribute names the page uses. A handler taken
   * from a pool keeps the attributes it was last given, so tags that set different attributes draw
   * from different pools: nested:equal with a name attribute uses one pool and without it another,
   * and a checkbox with an onclick has its own pool.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_nested_property;
  /**
   * Pool for bean:define handlers, used once per request to publish the EditTabsBeanRoot alias
   * before any named comparison runs.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name;
  /**
   * Busiest pool: every bean:message helper takes its MessageTag from here and returns it right
   * after doEndTag, so a small number of handlers can serve all the labels and headings in turn.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  /**
   * Handlers for nested:equal tags that compare a property under the current nested base, such as
   * showRemoveTemp, view, enable and key, rather than a property of a named bean.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property_privileges;
  /**
   * Handlers for nested:equal tags given name=EditTabsBeanRoot; they test general.type, mode or
   * general.preempted on the whole form bean no matter how deep the nested base has gone.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property_onclick_privileges;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  /**
   * Privilege-aware select handlers that carry a write-privilege name (archived-log days and
   * compression type); the encryption selects take theirs from the two plain select pools further
   * down.
   */
  private TagHandlerPool _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges;
  private TagHandlerPool _jspx_tagPool_nested_write_property;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property_onclick;
  private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty;
  private TagHandlerPool _jspx_tagPool_nested_select_optionsProperty_property;
  /**
   * Password inputs for the encryption key and its retyped copy, both 50 characters wide with
   * their own DOM ids.
   */
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property;
  private TagHandlerPool _jspx_tagPool_nested_radio_value_property;
  /**
   * Expression-language factory of this web application, looked up once in _jspInit through the
   * application's JSP context.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Instance manager tied to this servlet's config, looked up once in _jspInit.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the map built in the static block; callers receive the same instance each time, not a
   * copy.
   */
  public Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Every pool field must be set here, because _jspService and
   * the helpers call get and reuse on the pools without null checks; a new tag and attribute
   * combination added to the page needs its pool created here and released in _jspDestroy.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_value_property_privileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_value_property_onclick_privileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_value_property_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_optionsProperty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The EL factory comes from the JSP application context keyed by this servlet's
    // ServletContext, so every page in the same web application sees the same factory.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Runs when the page is taken out of service. Each pool created in _jspInit is released here so
   * the handlers it still holds are let go; no request may use the pools after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property.release();
    _jspx_tagPool_bean_define_toScope_name_id.release();
    _jspx_tagPool_nested_notEqual_value_property_name.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
    _jspx_tagPool_nested_checkbox_styleId_value_property_onclick_privileges.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_checkbox_styleId_value_property_onclick.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty.release();
    _jspx_tagPool_nested_select_optionsProperty_property.release();
    _jspx_tagPool_nested_password_styleId_size_property.release();
    _jspx_tagPool_nested_radio_value_property.release();
  }

  /**
   * Writes the whole tab for one request. The writer out starts as the page writer, is switched to
   * a BodyContent buffer while a body tag with buffered evaluation runs, and is restored by
   * popBody after that tag's loop. A true result from any helper, or SKIP_PAGE from any doEndTag,
   * makes this method return at once, leaving the finally block to give the page context back.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    final PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the top-level page writer apart from out, which may point at a body buffer when
    // something is thrown; the catch block switches back to this writer before it flushes or
    // clears the response buffer.
    JspWriter _jspx_out = null;
    // Stays null until getPageContext succeeds, which is how the catch block decides between
    // handlePageException and wrapping the error in a ServletException.
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context is created so that the writer it builds encodes the output as
      // UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments after request and response: no error page URL, a session is needed, an 8192-byte
      // buffer, and autoflush on, so output beyond 8 KB is sent to the client as it accumulates
      // instead of overflowing the buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // Whitespace and line breaks that sit between directives at the top of the page reach the
      // client unchanged; they carry no markup.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');
 
	// These three headers ask browsers and proxies not to keep a copy of the form, so reopening
	// the tab shows the current settings. Expires gets the value 1, which is not an HTTP date, and
	// HTTP caches must treat such a value as already expired.
	response.addHeader("Pragma", "No-cache");
	response.addHeader("Cache-Control", "no-cache");	// HTTP 1.1
	response.addHeader("Expires", "1");
 
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Pulls in the shared vertical-tab page at this point of the output. The last argument false
      // means the current buffer is not flushed before the include, so the response can stay
      // uncommitted and an error later on can still clear it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      // Opens the tab body div; its closing tag is the last text this method writes after the root
      // nested tag finishes.
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Root of the nested chain: every relative property path below starts at the bean named
      // EditBackupSetBean.
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      // Body protocol used for each body tag in this method: SKIP_BODY skips the body,
      // EVAL_BODY_INCLUDE writes it straight into the current out, and any other result pushes a
      // BodyContent buffer, points out at it and calls doInitBody before the first pass.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written once and then again each time doAfterBody returns EVAL_BODY_AGAIN;
        // any other result leaves the loop.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Moves the nested base to others, so relative names below resolve under it; for example
          // tempDir, then path, gives others.tempDir.path on the form bean.
          _jspx_th_nested_property_0.setProperty("others");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              // Publishes the EditBackupSetBean object in request scope as EditTabsBeanRoot.
              // Nested logic tags that name this alias read general.type, mode and
              // general.preempted from the top of the bean, which relative properties under the
              // others base cannot reach.
              _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
              _jspx_th_bean_define_0.setName("EditBackupSetBean");
              _jspx_th_bean_define_0.setToScope("request");
              _jspx_th_bean_define_0.doStartTag();
              // bean:define takes no body here, so only doEndTag's result is checked; the handler
              // goes back to its pool on both paths before any return.
              if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
                return;
              }
              _jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
              _jspx_page_context.findAttribute("EditTabsBeanRoot");
              out.write("\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
              // Client check for the tab: validateOthers passes only when validateTempDir passes;
              // validateTempDir is written further down inside the temporary-directory block, next
              // to the path field it inspects.
              out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOthers()  {\r\n\tif (!validateTempDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_0.setName("EditTabsBeanRoot");
              _jspx_th_nested_notEqual_0.setProperty("general.type");
              _jspx_th_nested_notEqual_0.setValue("Mobile");
              // The logic tags never push a body buffer: only SKIP_BODY is tested, and any other
              // result writes the body straight into the current out.
              int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
              if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                  // Heading for the temporary directory. Like every helper call below, a true
                  // result means some tag ended with SKIP_PAGE, so the method returns without
                  // writing the rest of the page.
                  if (_jspx_meth_bean_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t");
                  //  nested:property
                  org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                  _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_property_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
                  // Moves the base one step deeper, to others.tempDir, for the path field and the
                  // remove checkbox.
                  _jspx_th_nested_property_1.setProperty("tempDir");
                  int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
                  if (_jspx_eval_nested_property_1 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_property_1.setBodyContent((BodyContent) out);
                      _jspx_th_nested_property_1.doInitBody();
                    }
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      // validateTempDir checks the element whose id is tempDirPath, the styleId of
                      // the path field written just after, and shows the EMPTY_TEMPORARY_DIRECTORY
                      // message when the check fails.
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateTempDir()  {\r\n\tif (!validateFieldByID(\"tempDirPath\", EMPTY_TEMPORARY_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
                      // Description line written above the path field, ending with a br.
                      if (_jspx_meth_bean_message_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_1, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested-priv:text
                      TextTag _jspx_th_nested_priv_text_0 = (TextTag) _jspx_tagPool_nested_text_styleId_size_property.get(TextTag.class);
                      _jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
                      _jspx_th_nested_priv_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                      // A 50-character text input bound to others.tempDir.path; its id tempDirPath
                      // is what validateTempDir looks up, so renaming one requires renaming the
                      // other.
                      _jspx_th_nested_priv_text_0.setProperty("path");
                      _jspx_th_nested_priv_text_0.setSize("50");
                      _jspx_th_nested_priv_text_0.setStyleId("tempDirPath");
                      // Carries the write-privilege name for the temporary-directory setting; the
                      // remove checkbox below carries the same name.
                      _jspx_th_nested_priv_text_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                      _jspx_th_nested_priv_text_0.doStartTag();
                      // The text tag has no body, so the result of doStartTag is ignored and only
                      // doEndTag decides whether the page goes on.
                      if (_jspx_th_nested_priv_text_0.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_priv_text_0);
                        return;
                      }
                      _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_priv_text_0);
                      out.write('\r');
                      out.write('\n');
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
                      // The remove option appears only when others.tempDir.showRemoveTemp compares
                      // equal to "true"; with any other value nothing from this block is written.
                      _jspx_th_nested_equal_0.setProperty("showRemoveTemp");
                      _jspx_th_nested_equal_0.setValue("true");
                      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                      if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                          //  nested-priv:checkbox
                          CheckboxTag _jspx_th_nested_priv_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.get(CheckboxTag.class);
                          _jspx_th_nested_priv_checkbox_0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_priv_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
                          // Checkbox bound to others.tempDir.remove with submitted value "true"
                          // and DOM id remove, which the label written after it points at.
                          _jspx_th_nested_priv_checkbox_0.setProperty("remove");
                          _jspx_th_nested_priv_checkbox_0.setValue("true");
                          _jspx_th_nested_priv_checkbox_0.setStyleId("remove");
                          _jspx_th_nested_priv_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                          _jspx_th_nested_priv_checkbox_0.doStartTag();
                          if (_jspx_th_nested_priv_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.reuse(_jspx_th_nested_priv_checkbox_0);
                            return;
                          }
                          _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.reuse(_jspx_th_nested_priv_checkbox_0);
                          // The empty label refers to the checkbox by id; the visible caption is
                          // the message written after the closing div.
                          out.write("\r\n\t<label for=\"remove\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                          // Caption for the remove checkbox, placed outside the checkbox div.
                          if (_jspx_meth_bean_message_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                          // The equal tag decides here whether its body repeats; anything other
                          // than EVAL_BODY_AGAIN ends the loop.
                          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      // End of one pass over the tempDir property body; the property tag decides
                      // whether to run it again.
                      int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Restores the enclosing writer only when a buffer was pushed for this tag;
                    // the test mirrors the one before pushBody so pushes and pops stay paired.
                    if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // The property tag's doEndTag runs after its body writer has been restored, so
                  // anything it writes lands in the enclosing output.
                  if (_jspx_th_nested_property_1.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_1);
                    return;
                  }
                  _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_1);
                  // Closes the temporary-directory container opened before its heading.
                  out.write("\r\n\t</div>\r\n\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
                  _jspx_th_nested_equal_1.setName("EditTabsBeanRoot");
                  _jspx_th_nested_equal_1.setProperty("general.type");
                  // FILE sets get three more panels inside this block: follow link, volume shadow
                  // copy when its view flag is true, and file permissions.
                  _jspx_th_nested_equal_1.setValue("FILE");
                  int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                  if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                      // Follow-link heading, written before the followLink base is entered, so its
                      // parent is the FILE equal tag.
                      if (_jspx_meth_bean_message_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t");
                      //  nested:property
                      org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_2 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                      _jspx_th_nested_property_2.setPageContext(_jspx_page_context);
                      _jspx_th_nested_property_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
                      // Base becomes others.followLink for the checkbox below.
                      _jspx_th_nested_property_2.setProperty("followLink");
                      int _jspx_eval_nested_property_2 = _jspx_th_nested_property_2.doStartTag();
                      if (_jspx_eval_nested_property_2 != Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_2 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_nested_property_2.setBodyContent((BodyContent) out);
                          _jspx_th_nested_property_2.doInitBody();
                        }
                        do {
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          // Whitespace left from the top of the follow-link page reaches the
                          // client unchanged.
                          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                          out.write("\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                          //  nested-priv:checkbox
                          CheckboxTag _jspx_th_nested_priv_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.get(CheckboxTag.class);
                          _jspx_th_nested_priv_checkbox_1.setPageContext(_jspx_page_context);
                          _jspx_th_nested_priv_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
                          // Binds the checkbox to others.followLink.enable with value "true"; id
                          // followLinkEnable links it to the label that follows, and it carries
                          // the follow-link write-privilege name.
                          _jspx_th_nested_priv_checkbox_1.setProperty("enable");
                          _jspx_th_nested_priv_checkbox_1.setValue("true");
                          _jspx_th_nested_priv_checkbox_1.setStyleId("followLinkEnable");
                          _jspx_th_nested_priv_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFollowLink.getWriteName());
                          _jspx_th_nested_priv_checkbox_1.doStartTag();
                          if (_jspx_th_nested_priv_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.reuse(_jspx_th_nested_priv_checkbox_1);
                            return;
                          }
                          _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.reuse(_jspx_th_nested_priv_checkbox_1);
                          out.write("\r\n<label for=\"followLinkEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
                          // Description under the follow-link checkbox, written into the
                          // followLink body.
                          if (_jspx_meth_bean_message_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_2, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                          // Closes the follow-link container opened before the heading; the text
                          // sits inside the followLink body, so it is written once per pass of
                          // that body.
                          out.write("\r\n\t</div>\r\n\t");
                          int evalDoAfterBody = _jspx_th_nested_property_2.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_nested_property_2 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.popBody();
                        }
                      }
                      if (_jspx_th_nested_property_2.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_2);
                        return;
                      }
                      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_2);
                      out.write("\r\n\r\n\t");
                      //  nested:property
                      org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_3 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                      _jspx_th_nested_property_3.setPageContext(_jspx_page_context);
                      _jspx_th_nested_property_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
                      // Base becomes others.volumeShadowCopy; the whole panel, heading included,
                      // is written only when the view property below equals "true".
                      _jspx_th_nested_property_3.setProperty("volumeShadowCopy");
                      int _jspx_eval_nested_property_3 = _jspx_th_nested_property_3.doStartTag();
                      if (_jspx_eval_nested_property_3 != Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_3 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_nested_property_3.setBodyContent((BodyContent) out);
                          _jspx_th_nested_property_3.doInitBody();
                        }
                        do {
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_3);
                          // view decides whether the shadow-copy panel appears at all, heading and
                          // container included, unlike the neighbouring panels whose headings are
                          // written unconditionally.
                          _jspx_th_nested_equal_2.setProperty("view");
                          _jspx_th_nested_equal_2.setValue("true");
                          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                          if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                              if (_jspx_meth_bean_message_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                                return;
                              out.write("</h3>\r\n\t");
                              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                              //  nested-priv:checkbox
                              CheckboxTag _jspx_th_nested_priv_checkbox_2 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.get(CheckboxTag.class);
                              _jspx_th_nested_priv_checkbox_2.setPageContext(_jspx_page_context);
                              _jspx_th_nested_priv_checkbox_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
                              // Binds to others.volumeShadowCopy.enable with DOM id
                              // volumeShadowCopy and the shadow-copy write-privilege name.
                              _jspx_th_nested_priv_checkbox_2.setProperty("enable");
                              _jspx_th_nested_priv_checkbox_2.setValue("true");
                              _jspx_th_nested_priv_checkbox_2.setStyleId("volumeShadowCopy");
                              _jspx_th_nested_priv_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getWriteName());
                              _jspx_th_nested_priv_checkbox_2.doStartTag();
                              if (_jspx_th_nested_priv_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.reuse(_jspx_th_nested_priv_checkbox_2);
                                return;
                              }
                              _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.reuse(_jspx_th_nested_priv_checkbox_2);
                              out.write("\r\n<label for=\"volumeShadowCopy\"><!-- label if wanted --></label>\r\n</div>\r\n");
                              // Description under the shadow-copy checkbox, parented to the view
                              // equal tag.
                              if (_jspx_meth_bean_message_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                                return;
                              // Closes the shadow-copy container opened inside the view check.
                              out.write("\r\n\t</div>\r\n\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          int evalDoAfterBody = _jspx_th_nested_property_3.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_nested_property_3 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.popBody();
                        }
                      }
                      if (_jspx_th_nested_property_3.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_3);
                        return;
                      }
                      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_3);
                      // Opens the file-permissions container and heading; they belong to the FILE
                      // block, not to the filePermissions property tag entered next.
                      out.write("\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                      if (_jspx_meth_bean_message_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t");
                      //  nested:property
                      org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_4 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                      _jspx_th_nested_property_4.setPageContext(_jspx_page_context);
                      _jspx_th_nested_property_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
                      // Base becomes others.filePermissions.
                      _jspx_th_nested_property_4.setProperty("filePermissions");
                      int _jspx_eval_nested_property_4 = _jspx_th_nested_property_4.doStartTag();
                      if (_jspx_eval_nested_property_4 != Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_4 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_nested_property_4.setBodyContent((BodyContent) out);
                          _jspx_th_nested_property_4.doInitBody();
                        }
                        do {
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                          //  nested-priv:checkbox
                          CheckboxTag _jspx_th_nested_priv_checkbox_3 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.get(CheckboxTag.class);
                          _jspx_th_nested_priv_checkbox_3.setPageContext(_jspx_page_context);
                          _jspx_th_nested_priv_checkbox_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_4);
                          // Binds to others.filePermissions.enable with DOM id filePermissions and
                          // the file-permissions write-privilege name.
                          _jspx_th_nested_priv_checkbox_3.setProperty("enable");
                          _jspx_th_nested_priv_checkbox_3.setValue("true");
                          _jspx_th_nested_priv_checkbox_3.setStyleId("filePermissions");
                          _jspx_th_nested_priv_checkbox_3.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getWriteName());
                          _jspx_th_nested_priv_checkbox_3.doStartTag();
                          if (_jspx_th_nested_priv_checkbox_3.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.reuse(_jspx_th_nested_priv_checkbox_3);
                            return;
                          }
                          _jspx_tagPool_nested_checkbox_styleId_value_property_privileges.reuse(_jspx_th_nested_priv_checkbox_3);
                          out.write("\r\n<label for=\"filePermissions\"><!-- label if wanted --></label>\r\n</div>\r\n");
                          // Description under the file-permissions checkbox.
                          if (_jspx_meth_bean_message_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_4, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          int evalDoAfterBody = _jspx_th_nested_property_4.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_nested_property_4 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.popBody();
                        }
                      }
                      if (_jspx_th_nested_property_4.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_4);
                        return;
                      }
                      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_4);
                      // Closes the file-permissions container.
                      out.write("\r\n\t</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  // A SKIP_PAGE result from the FILE equal tag stops the page once its handler is
                  // back in the named-equal pool.
                  if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_1);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_1);
                  out.write("\r\n\r\n\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
                  _jspx_th_nested_equal_3.setName("EditTabsBeanRoot");
                  _jspx_th_nested_equal_3.setProperty("general.type");
                  // Oracle Database Server sets get the archived-log deletion panel; the
                  // comparison is against the whole string, spaces included.
                  _jspx_th_nested_equal_3.setValue("Oracle Database Server");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                      if (_jspx_meth_bean_message_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t");
                      //  nested:property
                      org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_5 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                      _jspx_th_nested_property_5.setPageContext(_jspx_page_context);
                      _jspx_th_nested_property_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
                      // Base becomes others.archivedLogDeletion for the switch, the visibility
                      // test and the days select.
                      _jspx_th_nested_property_5.setProperty("archivedLogDeletion");
                      int _jspx_eval_nested_property_5 = _jspx_th_nested_property_5.doStartTag();
                      if (_jspx_eval_nested_property_5 != Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_5 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_nested_property_5.setBodyContent((BodyContent) out);
                          _jspx_th_nested_property_5.doInitBody();
                        }
                        do {
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                          // Title text of the switch row, written inside the header div.
                          if (_jspx_meth_bean_message_10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_5, _jspx_page_context))
                            return;
                          out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                          //  nested-priv:checkbox
                          CheckboxTag _jspx_th_nested_priv_checkbox_4 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_onclick_privileges.get(CheckboxTag.class);
                          _jspx_th_nested_priv_checkbox_4.setPageContext(_jspx_page_context);
                          _jspx_th_nested_priv_checkbox_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_5);
                          // Binds to others.archivedLogDeletion.enable. Clicking it calls
                          // setVisible on the #archivedLogDeletion div with the new checked state,
                          // so the days selector shows and hides in the browser.
                          _jspx_th_nested_priv_checkbox_4.setProperty("enable");
                          _jspx_th_nested_priv_checkbox_4.setValue("true");
                          _jspx_th_nested_priv_checkbox_4.setOnclick("setVisible('#archivedLogDeletion', this.checked);");
                          _jspx_th_nested_priv_checkbox_4.setStyleId("archivedLogDeletionEnable");
                          _jspx_th_nested_priv_checkbox_4.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                          _jspx_th_nested_priv_checkbox_4.doStartTag();
                          if (_jspx_th_nested_priv_checkbox_4.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_checkbox_styleId_value_property_onclick_privileges.reuse(_jspx_th_nested_priv_checkbox_4);
                            return;
                          }
                          _jspx_tagPool_nested_checkbox_styleId_value_property_onclick_privileges.reuse(_jspx_th_nested_priv_checkbox_4);
                          // Opens the div that the switch toggles; the attribute written by the
                          // next helper and the closing > finish its start tag.
                          out.write("\r\n\t\t<label for=\"archivedLogDeletionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"archivedLogDeletion\"");
                          // Adds style display:none to the div when enable is not "true", so on
                          // first load the panel matches the switch; after that the onclick keeps
                          // them in step.
                          if (_jspx_meth_nested_notEqual_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_5, _jspx_page_context))
                            return;
                          out.write('>');
                          out.write('\r');
                          out.write('\n');
                          // Label before the days selector.
                          if (_jspx_meth_bean_message_11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_5, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          //  nested-priv:select
                          SelectTag _jspx_th_nested_priv_select_0 = (SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges.get(SelectTag.class);
                          _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_priv_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_5);
                          // Options come from others.archivedLogDeletion.dayList and the chosen
                          // value is others.archivedLogDeletion.days; it carries the same
                          // write-privilege name as the switch.
                          _jspx_th_nested_priv_select_0.setOptionsProperty("dayList");
                          _jspx_th_nested_priv_select_0.setProperty("days");
                          _jspx_th_nested_priv_select_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                          _jspx_th_nested_priv_select_0.doStartTag();
                          if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges.reuse(_jspx_th_nested_priv_select_0);
                            return;
                          }
                          _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges.reuse(_jspx_th_nested_priv_select_0);
                          out.write('\r');
                          out.write('\n');
                          // Unit text after the select, inside the toggled div, so it hides
                          // together with the select.
                          if (_jspx_meth_bean_message_12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_5, _jspx_page_context))
                            return;
                          // Closes the toggled div.
                          out.write("\r\n</div>");
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          int evalDoAfterBody = _jspx_th_nested_property_5.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_nested_property_5 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.popBody();
                        }
                      }
                      if (_jspx_th_nested_property_5.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_5);
                        return;
                      }
                      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_5);
                      // Closes the archived-log deletion container.
                      out.write("\r\n\t</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_3);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_3);
                  // Compression panel: written for every type except Mobile, with no further type
                  // check.
                  out.write("\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                  if (_jspx_meth_bean_message_13((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t");
                  //  nested:property
                  org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_6 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                  _jspx_th_nested_property_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_property_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
                  // Base becomes others.compressions.
                  _jspx_th_nested_property_6.setProperty("compressions");
                  int _jspx_eval_nested_property_6 = _jspx_th_nested_property_6.doStartTag();
                  if (_jspx_eval_nested_property_6 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_property_6 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_property_6.setBodyContent((BodyContent) out);
                      _jspx_th_nested_property_6.doInitBody();
                    }
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      // Label above the compression select.
                      if (_jspx_meth_bean_message_14((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_6, _jspx_page_context))
                        return;
                      out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                      //  nested-priv:select
                      SelectTag _jspx_th_nested_priv_select_1 = (SelectTag) _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges.get(SelectTag.class);
                      _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
                      _jspx_th_nested_priv_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_6);
                      // Options from others.compressions.typeList, chosen value
                      // others.compressions.type; the encryption select uses the same short names,
                      // but under a different base, so the two fields do not collide.
                      _jspx_th_nested_priv_select_1.setOptionsProperty("typeList");
                      _jspx_th_nested_priv_select_1.setProperty("type");
                      _jspx_th_nested_priv_select_1.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
                      _jspx_th_nested_priv_select_1.doStartTag();
                      if (_jspx_th_nested_priv_select_1.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges.reuse(_jspx_th_nested_priv_select_1);
                        return;
                      }
                      _jspx_tagPool_nested_select_optionsProperty_property_writePrivileges.reuse(_jspx_th_nested_priv_select_1);
                      out.write("</div>");
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_property_6.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_property_6 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_property_6.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_6);
                    return;
                  }
                  _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_6);
                  // Closes the compression container.
                  out.write("\r\n\t</div>\r\n\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
                  _jspx_th_nested_equal_4.setName("EditTabsBeanRoot");
                  _jspx_th_nested_equal_4.setProperty("general.type");
                  // For ShadowProtect Bare Metal the encryption section is written here; the
                  // second block after this one is written for every other type. Tracing the
                  // types: ShadowProtect gets this one, FILE gets only the second, Mobile skips
                  // this whole block and gets the second, so each type has exactly one encryption
                  // section and its DOM ids stay unique.
                  _jspx_th_nested_equal_4.setValue("ShadowProtect Bare Metal");
                  int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                  if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                      // Encryption heading for the ShadowProtect section.
                      if (_jspx_meth_bean_message_15((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t");
                      //  nested:property
                      org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_7 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                      _jspx_th_nested_property_7.setPageContext(_jspx_page_context);
                      _jspx_th_nested_property_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
                      // Base becomes others.encryption, so enable, key, type, algorithm, method
                      // and length below are its properties.
                      _jspx_th_nested_property_7.setProperty("encryption");
                      int _jspx_eval_nested_property_7 = _jspx_th_nested_property_7.doStartTag();
                      if (_jspx_eval_nested_property_7 != Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_7 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.pushBody();
                          _jspx_th_nested_property_7.setBodyContent((BodyContent) out);
                          _jspx_th_nested_property_7.doInitBody();
                        }
                        do {
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
                          // Opens a script whose ready handler sets the first visibility of the
                          // encryption divs once the document has loaded; which statements it gets
                          // depends on mode.
                          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_7);
                          _jspx_th_nested_equal_5.setName("EditTabsBeanRoot");
                          // In edit mode the ready handler switches the read-only encryption view
                          // between its enabled and disabled forms.
                          _jspx_th_nested_equal_5.setProperty("mode");
                          _jspx_th_nested_equal_5.setValue("edit");
                          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
                          if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t");
                              // Emits the statements for enabled encryption: show
                              // #enableEncryption and start with the key masked.
                              if (_jspx_meth_nested_equal_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t");
                              // Emits the statements for disabled encryption: show only
                              // #disableEncryption.
                              if (_jspx_meth_nested_notEqual_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_5);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_5);
                          out.write("\r\n\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_7);
                          _jspx_th_nested_equal_7.setName("EditTabsBeanRoot");
                          _jspx_th_nested_equal_7.setProperty("mode");
                          // In add mode the ready handler shows or hides the editable #encryption
                          // div by enable, then calls changeEncryptionType so #custom matches the
                          // selected type.
                          _jspx_th_nested_equal_7.setValue("add");
                          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
                          if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t");
                              if (_jspx_meth_nested_equal_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t");
                              if (_jspx_meth_nested_notEqual_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
                                return;
                              // changeEncryptionType is declared only in the add-mode block that
                              // follows, and this call is written only in add mode too, so the
                              // call and the declaration always appear together.
                              out.write("\r\n\t\t\tchangeEncryptionType($(\"#type\").val());\r\n\t\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_7);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_7);
                          out.write("\r\n\t});\t\r\n\t\r\n\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_7);
                          _jspx_th_nested_equal_9.setName("EditTabsBeanRoot");
                          _jspx_th_nested_equal_9.setProperty("mode");
                          // The helper functions are declared only for mode add; edit mode writes
                          // no key inputs, so it gets no validateEncryption either.
                          _jspx_th_nested_equal_9.setValue("add");
                          int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                          if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\tfunction changeEncryptionType(value) {\r\n\t\tif (value == \"");
                              // DEFAULT and CUSTOM are compared with the value of the type select:
                              // DEFAULT hides #custom, CUSTOM shows it, and any other value leaves
                              // #custom as it was.
                              out.print("DEFAULT");
                              out.write("\") {\r\n\t\t\tsetVisible('#custom', false);\r\n\t\t} else if (value == \"");
                              out.print("CUSTOM");
                              // validateEncryption returns true when the switch is off. Otherwise,
                              // if #custom is visible and the key is empty it alerts
                              // EMPTY_ENCRYPTING_KEY, and for type CUSTOM it needs key and
                              // retypeKey to match. Example: switch on, type CUSTOM, key abc,
                              // retype abd gives the mismatch alert and false; type DEFAULT with
                              // #custom hidden passes even with an empty key.
                              out.write("\") {\r\n\t\t\tsetVisible('#custom', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateEncryption() {\r\n\t\tvar enable = $('#encryptionEnable').is(':checked');\r\n\t\tvar type = $('#type').val();\r\n\t\t");
                              out.write("\r\n\t\t");
                              out.write("\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif ($('#custom').is(\":visible\") && $('#key').val() == \"\") {\r\n\t\t\talert(EMPTY_ENCRYPTING_KEY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (type == \"");
                              out.print("CUSTOM");
                              out.write("\") {\r\n\t\t\tif ($('#key').val() != $('#retypeKey').val()) {\r\n\t\t\t\talert(MISMATCH_ENCRYPTING_KEYS);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_9);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_9);
                          // Closes the script; the markup that its functions act on follows.
                          out.write("\r\n\t//-->\r\n</script>\r\n\r\n");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_7);
                          _jspx_th_nested_equal_10.setName("EditTabsBeanRoot");
                          _jspx_th_nested_equal_10.setProperty("mode");
                          // Edit mode writes a read-only summary instead of inputs; the ready
                          // handler then decides which of its two divs is visible.
                          _jspx_th_nested_equal_10.setValue("edit");
                          int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                          if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n<div id=\"disableEncryption\">\r\n");
                              // Text shown in #disableEncryption when the switch is off.
                              if (_jspx_meth_bean_message_16((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_10, _jspx_page_context))
                                return;
                              out.write("\r\n</div>\r\n<div id=\"enableEncryption\">\r\n");
                              out.write('\r');
                              out.write('\n');
                              // Message written when the stored key is empty.
                              if (_jspx_meth_nested_equal_11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_10, _jspx_page_context))
                                return;
                              out.write('\r');
                              out.write('\n');
                              // Summary table written when a key is stored.
                              if (_jspx_meth_nested_notEqual_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_10, _jspx_page_context))
                                return;
                              out.write("\r\n</div>\r\n");
                              int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_10);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_10);
                          out.write('\r');
                          out.write('\n');
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_7);
                          _jspx_th_nested_equal_13.setName("EditTabsBeanRoot");
                          _jspx_th_nested_equal_13.setProperty("mode");
                          // Add mode writes the editable controls; their ids encryptionEnable,
                          // type, key, retypeKey and custom are the ones the script above reads.
                          _jspx_th_nested_equal_13.setValue("add");
                          int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                          if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                              // Description in the switch row.
                              if (_jspx_meth_bean_message_26((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                              // Encryption switch with id encryptionEnable; its onclick shows or
                              // hides #encryption.
                              if (_jspx_meth_nested_checkbox_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t<label for=\"encryptionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"encryption\">\r\n");
                              // Label above the type select.
                              if (_jspx_meth_bean_message_27((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                              // Type select with id type; its onchange calls changeEncryptionType.
                              if (_jspx_meth_nested_priv_select_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              // #custom holds the algorithm, key, retype, method and length
                              // controls; changeEncryptionType hides it for DEFAULT.
                              out.write("</div>\r\n<div id=\"custom\">\r\n<div class=\"cbs-break\"></div>\r\n");
                              if (_jspx_meth_bean_message_28((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                              // Algorithm select inside #custom.
                              if (_jspx_meth_nested_priv_select_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                              if (_jspx_meth_bean_message_29((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("<br>\r\n");
                              // Key password field with id key.
                              if (_jspx_meth_nested_password_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                              if (_jspx_meth_bean_message_30((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("<br>\r\n");
                              // Retype field with id retypeKey; validateEncryption compares it
                              // with key when the type is CUSTOM.
                              if (_jspx_meth_nested_password_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                              if (_jspx_meth_bean_message_31((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("<br>\r\n");
                              //  nested:radio
                              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                              _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                              _jspx_th_nested_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
                              // Two radios share others.encryption.method, so only one of ECB and
                              // CBC can be selected; the one whose value equals the stored
                              // property starts checked.
                              _jspx_th_nested_radio_0.setProperty("method");
                              _jspx_th_nested_radio_0.setValue("ECB");
                              _jspx_th_nested_radio_0.doStartTag();
                              if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_0);
                                return;
                              }
                              _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_0);
                              out.write("&nbsp;");
                              if (_jspx_meth_bean_message_32((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
                              //  nested:radio
                              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                              _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                              _jspx_th_nested_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
                              _jspx_th_nested_radio_1.setProperty("method");
                              _jspx_th_nested_radio_1.setValue("CBC");
                              _jspx_th_nested_radio_1.doStartTag();
                              if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_1);
                                return;
                              }
                              _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_1);
                              out.write("&nbsp;");
                              if (_jspx_meth_bean_message_33((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                              if (_jspx_meth_bean_message_34((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("<br>\r\n");
                              //  nested:radio
                              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                              _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                              _jspx_th_nested_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
                              _jspx_th_nested_radio_2.setProperty("length");
                              // Integer.toString(128) yields the string "128", which is compared
                              // with others.encryption.length to decide whether this radio starts
                              // checked.
                              _jspx_th_nested_radio_2.setValue(Integer.toString(128));
                              _jspx_th_nested_radio_2.doStartTag();
                              if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_2);
                                return;
                              }
                              _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_2);
                              out.write("&nbsp;");
                              if (_jspx_meth_bean_message_35((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
                              //  nested:radio
                              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_3 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                              _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
                              _jspx_th_nested_radio_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
                              _jspx_th_nested_radio_3.setProperty("length");
                              // Same rule for the 256 choice; the two length radios share the
                              // length property and exclude each other.
                              _jspx_th_nested_radio_3.setValue(Integer.toString(256));
                              _jspx_th_nested_radio_3.doStartTag();
                              if (_jspx_th_nested_radio_3.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_3);
                                return;
                              }
                              _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_3);
                              out.write("&nbsp;");
                              if (_jspx_meth_bean_message_36((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13, _jspx_page_context))
                                return;
                              // Closes #custom and #encryption, in that order.
                              out.write("\r\n</div>\r\n</div>\r\n");
                              int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_13);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_13);
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          // End of one pass over the ShadowProtect encryption property body.
                          int evalDoAfterBody = _jspx_th_nested_property_7.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_nested_property_7 != Tag.EVAL_BODY_INCLUDE) {
                          out = _jspx_page_context.popBody();
                        }
                      }
                      if (_jspx_th_nested_property_7.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_7);
                        return;
                      }
                      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_7);
                      // Closes the ShadowProtect encryption container.
                      out.write("\r\n\t</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
                  out.write('\r');
                  out.write('\n');
                  // End of one pass over the non-Mobile block.
                  int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_0);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_0);
              out.write('\r');
              out.write('\n');
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_6.setName("EditTabsBeanRoot");
              _jspx_th_nested_notEqual_6.setProperty("general.type");
              // Second encryption section: written for every type but ShadowProtect Bare Metal,
              // Mobile included. Its content matches the ShadowProtect section, built from its own
              // handlers and helpers.
              _jspx_th_nested_notEqual_6.setValue("ShadowProtect Bare Metal");
              int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
              if (_jspx_eval_nested_notEqual_6 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                  // Encryption heading for this section; it uses the same message key as the
                  // ShadowProtect heading.
                  if (_jspx_meth_bean_message_37((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_6, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                  //  nested:property
                  org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_8 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                  _jspx_th_nested_property_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_property_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_6);
                  // Base becomes others.encryption for this section.
                  _jspx_th_nested_property_8.setProperty("encryption");
                  int _jspx_eval_nested_property_8 = _jspx_th_nested_property_8.doStartTag();
                  if (_jspx_eval_nested_property_8 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_property_8 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_property_8.setBodyContent((BodyContent) out);
                      _jspx_th_nested_property_8.doInitBody();
                    }
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
                      // Ready handler of this section; its statements depend on mode, as in the
                      // ShadowProtect section.
                      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_8);
                      _jspx_th_nested_equal_14.setName("EditTabsBeanRoot");
                      _jspx_th_nested_equal_14.setProperty("mode");
                      // Edit mode: choose between the enabled and disabled read-only views.
                      _jspx_th_nested_equal_14.setValue("edit");
                      int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                      if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t");
                          // Enabled case: show #enableEncryption and the masked key.
                          if (_jspx_meth_nested_equal_15((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_14, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t");
                          // Disabled case: show only #disableEncryption.
                          if (_jspx_meth_nested_notEqual_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_14, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_14);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_14);
                      out.write("\r\n\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_8);
                      _jspx_th_nested_equal_16.setName("EditTabsBeanRoot");
                      _jspx_th_nested_equal_16.setProperty("mode");
                      // Add mode: show or hide #encryption by enable, then align #custom with the
                      // selected type.
                      _jspx_th_nested_equal_16.setValue("add");
                      int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                      if (_jspx_eval_nested_equal_16 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t");
                          if (_jspx_meth_nested_equal_17((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_16, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t");
                          if (_jspx_meth_nested_notEqual_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_16, _jspx_page_context))
                            return;
                          // This call needs the changeEncryptionType declared just below, which is
                          // also written only in add mode.
                          out.write("\r\n\t\t\tchangeEncryptionType($(\"#type\").val());\r\n\t\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_16);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_16);
                      out.write("\r\n\t});\t\r\n\t\r\n\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_8);
                      _jspx_th_nested_equal_18.setName("EditTabsBeanRoot");
                      _jspx_th_nested_equal_18.setProperty("mode");
                      // Functions declared only for mode add, where the key inputs exist.
                      _jspx_th_nested_equal_18.setValue("add");
                      int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
                      if (_jspx_eval_nested_equal_18 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\tfunction changeEncryptionType(value) {\r\n\t\tif (value == \"");
                          // The printed DEFAULT and CUSTOM strings are what the select's value
                          // must equal for #custom to change.
                          out.print("DEFAULT");
                          out.write("\") {\r\n\t\t\tsetVisible('#custom', false);\r\n\t\t} else if (value == \"");
                          out.print("CUSTOM");
                          out.write("\") {\r\n\t\t\tsetVisible('#custom', true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateEncryption() {\r\n\t\tvar enable = $('#encryptionEnable').is(':checked');\r\n\t\tvar type = $('#type').val();\r\n\t\t");
                          out.write("\r\n\t\t");
                          // The empty-key check only runs while #custom is visible, so a DEFAULT
                          // type skips it; a CUSTOM type also needs the retyped key to match.
                          out.write("\r\n\t\tif (!enable) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif ($('#custom').is(\":visible\") && $('#key').val() == \"\") {\r\n\t\t\talert(EMPTY_ENCRYPTING_KEY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (type == \"");
                          out.print("CUSTOM");
                          out.write("\") {\r\n\t\t\tif ($('#key').val() != $('#retypeKey').val()) {\r\n\t\t\t\talert(MISMATCH_ENCRYPTING_KEYS);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_18);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_18);
                      // Closes this section's script.
                      out.write("\r\n\t//-->\r\n</script>\r\n\r\n");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_8);
                      _jspx_th_nested_equal_19.setName("EditTabsBeanRoot");
                      _jspx_th_nested_equal_19.setProperty("mode");
                      // Edit mode summary for this section.
                      _jspx_th_nested_equal_19.setValue("edit");
                      int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
                      if (_jspx_eval_nested_equal_19 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n<div id=\"disableEncryption\">\r\n");
                          // Text for the disabled view.
                          if (_jspx_meth_bean_message_38((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_19, _jspx_page_context))
                            return;
                          out.write("\r\n</div>\r\n<div id=\"enableEncryption\">\r\n");
                          out.write('\r');
                          out.write('\n');
                          // Message for an empty stored key.
                          if (_jspx_meth_nested_equal_20((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_19, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                          // Summary table for a stored key.
                          if (_jspx_meth_nested_notEqual_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_19, _jspx_page_context))
                            return;
                          out.write("\r\n</div>\r\n");
                          int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_19.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_19);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_19);
                      out.write('\r');
                      out.write('\n');
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_8);
                      _jspx_th_nested_equal_22.setName("EditTabsBeanRoot");
                      _jspx_th_nested_equal_22.setProperty("mode");
                      // Add mode controls; their ids are the ones this section's script reads.
                      _jspx_th_nested_equal_22.setValue("add");
                      int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
                      if (_jspx_eval_nested_equal_22 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                          // Description in the switch row.
                          if (_jspx_meth_bean_message_48((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                          // The switch with id encryptionEnable; its onclick toggles #encryption.
                          if (_jspx_meth_nested_checkbox_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t<label for=\"encryptionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"encryption\">\r\n");
                          // Label above the type select.
                          if (_jspx_meth_bean_message_49((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                          // Type select with id type, wired to changeEncryptionType.
                          if (_jspx_meth_nested_priv_select_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          // Start of #custom, which changeEncryptionType hides for DEFAULT.
                          out.write("</div>\r\n<div id=\"custom\">\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_message_50((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                          // Algorithm select.
                          if (_jspx_meth_nested_priv_select_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_message_51((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          // Key password field with id key.
                          if (_jspx_meth_nested_password_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_message_52((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          // Retype password field with id retypeKey.
                          if (_jspx_meth_nested_password_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_message_53((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          //  nested:radio
                          org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_4 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                          _jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
                          _jspx_th_nested_radio_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
                          // ECB radio on others.encryption.method; its CBC partner follows.
                          _jspx_th_nested_radio_4.setProperty("method");
                          _jspx_th_nested_radio_4.setValue("ECB");
                          _jspx_th_nested_radio_4.doStartTag();
                          if (_jspx_th_nested_radio_4.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_4);
                            return;
                          }
                          _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_4);
                          out.write("&nbsp;");
                          if (_jspx_meth_bean_message_54((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
                          //  nested:radio
                          org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_5 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                          _jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
                          _jspx_th_nested_radio_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
                          _jspx_th_nested_radio_5.setProperty("method");
                          _jspx_th_nested_radio_5.setValue("CBC");
                          _jspx_th_nested_radio_5.doStartTag();
                          if (_jspx_th_nested_radio_5.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_5);
                            return;
                          }
                          _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_5);
                          out.write("&nbsp;");
                          if (_jspx_meth_bean_message_55((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_message_56((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          //  nested:radio
                          org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_6 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                          _jspx_th_nested_radio_6.setPageContext(_jspx_page_context);
                          _jspx_th_nested_radio_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
                          _jspx_th_nested_radio_6.setProperty("length");
                          // Radio with value "128" for others.encryption.length.
                          _jspx_th_nested_radio_6.setValue(Integer.toString(128));
                          _jspx_th_nested_radio_6.doStartTag();
                          if (_jspx_th_nested_radio_6.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_6);
                            return;
                          }
                          _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_6);
                          out.write("&nbsp;");
                          if (_jspx_meth_bean_message_57((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
                          //  nested:radio
                          org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_7 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                          _jspx_th_nested_radio_7.setPageContext(_jspx_page_context);
                          _jspx_th_nested_radio_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
                          _jspx_th_nested_radio_7.setProperty("length");
                          // Radio with value "256" for others.encryption.length.
                          _jspx_th_nested_radio_7.setValue(Integer.toString(256));
                          _jspx_th_nested_radio_7.doStartTag();
                          if (_jspx_th_nested_radio_7.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_7);
                            return;
                          }
                          _jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_7);
                          out.write("&nbsp;");
                          if (_jspx_meth_bean_message_58((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_22, _jspx_page_context))
                            return;
                          // Closes #custom and #encryption of this section.
                          out.write("\r\n</div>\r\n</div>\r\n");
                          int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_22.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_22);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_22);
                      out.write('\r');
                      out.write('\n');
                      // End of one pass over this section's encryption body.
                      int evalDoAfterBody = _jspx_th_nested_property_8.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_property_8 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_property_8.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_8);
                    return;
                  }
                  _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_8);
                  // Closes this section's encryption container.
                  out.write("\r\n</div>\r\n");
                  // End of one pass over the not-ShadowProtect block.
                  int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_6);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_6);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // End of one pass over the others property body.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Pops the buffer pushed for the others property, if one was pushed.
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // The others property tag ends after every section has been written.
          if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          // End of one pass over the root body.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer if the root tag buffered its body; after this out is the writer
        // saved in _jspx_out.
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root tag's SKIP_PAGE result ends the page before the closing div.
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Closes the tab-body div opened after the include.
      out.write("\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException means the page was told to stop, so nothing more is done; any other
      // Throwable, including those thrown from the helpers, is handled here.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means output went straight to the client and there is nothing left to
        // clear.
        if (out != null && out.getBufferSize() != 0) {
          try {
            // If the response is already committed, headers and part of the body have gone, so the
            // rest of the buffer is flushed; otherwise the partial page is cleared so that error
            // output starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // Lets the page context route the error through the container's error handling; without a
        // page context the error is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs after normal completion, after each early return that follows SKIP_PAGE, and after
      // errors, so the page context goes back to the factory on every path.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the TempDir heading text inside the h3 that _jspService opens. Like every helper here,
   * it takes the current writer from the page context, runs one pooled tag, puts it back, and
   * returns true only when doEndTag returned SKIP_PAGE, so the caller stops the page.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // getOut returns the writer current at the time of the call, which is the caller's body buffer
    // when one is pushed, so helpers need no writer parameter.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    // The key is looked up in the application's message resources; a key with no message makes the
    // Struts message tag throw, and the error reaches the catch in _jspService.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.TempDir");
    _jspx_th_bean_message_0.doStartTag();
    // The handler goes back to the pool on both paths, so a SKIP_PAGE exit does not leave it
    // checked out.
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the temp-dir description, parented to the tempDir property tag so the text lands in
   * that tag's body buffer; the path input follows after a br.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the caption of the remove checkbox; it is reached only when the showRemoveTemp equal
   * tag shows its body.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the follow-link heading for FILE-type sets, parented to the FILE equal tag.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.others.FollowLink");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the follow-link description into the followLink property body, below the checkbox and
   * its empty label.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.others.followLink.Desc");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the shadow-copy heading; unlike the other headings it sits inside the view check, so it
   * disappears together with the panel.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.others.VolumeShadowCopy");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the shadow-copy description under its checkbox, still inside the view check.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the file-permissions heading, parented to the FILE equal tag because it precedes the
   * filePermissions property tag.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the file-permissions description into the filePermissions property body.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_4);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the archived-log deletion heading, reached only for Oracle Database Server sets.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the title of the archived-log switch row, inside the header div that precedes the
   * switch.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_5);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes only an attribute fragment into the open start tag of the #archivedLogDeletion div. It
   * tests others.archivedLogDeletion.enable against "true": for "false" or any other value the
   * fragment is written and the panel starts hidden; for "true" nothing is written and the div
   * shows.
   */
  private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_5);
    // A relative property, so it resolves under the archivedLogDeletion base of its parent tag.
    _jspx_th_nested_notEqual_1.setProperty("enable");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
      do {
        // The leading space separates this attribute from the id attribute already written in the
        // same start tag.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The notEqual handler is returned to the unnamed notEqual pool before the SKIP_PAGE result is
    // passed up.
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Writes the label that precedes the days select.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_5);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the unit after the days select; being inside the toggled div, it hides and shows with
   * the select.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_5);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Writes the compression heading, parented to the Mobile check because it precedes the
   * compressions property tag.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.others.Compressions");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the label above the compression select, inside the compressions body.
   */
  private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_6);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes the encryption heading of the ShadowProtect section.
   */
  private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * For edit mode with others.encryption.enable equal to "true", writes ready-handler statements
   * that hide #disableEncryption, show #enableEncryption, show #mask and hide #unmask. The #mask
   * and #unmask divs are written only when general.preempted is "true", so for other sets those
   * two calls target ids that are not on the page.
   */
  private boolean _jspx_meth_nested_equal_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    // enable resolves to others.encryption.enable through the chain of parent tags up to the
    // encryption property.
    _jspx_th_nested_equal_6.setProperty("enable");
    _jspx_th_nested_equal_6.setValue("true");
    int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
    if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
      do {
        // The statements go into the script block that _jspService opened, inside the ready
        // handler.
        out.write("\r\n\t\t\t\tsetVisible('#disableEncryption', false);\r\n\t\t\t\tsetVisible('#enableEncryption', true);\r\n\t\t\t\tsetVisible('#mask', true);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t");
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
   * The opposite of the enabled case: shows #disableEncryption and hides #enableEncryption and
   * both key views. It tests the same property against the same value with notEqual, so exactly
   * one of the two helpers writes its statements.
   */
  private boolean _jspx_meth_nested_notEqual_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_notEqual_2.setProperty("enable");
    _jspx_th_nested_notEqual_2.setValue("true");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#disableEncryption', true);\r\n\t\t\t\tsetVisible('#enableEncryption', false);\r\n\t\t\t\tsetVisible('#mask', false);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t");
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
   * In add mode with enable equal to "true", writes a statement that shows #encryption, so the
   * inputs start visible under a checked switch.
   */
  private boolean _jspx_meth_nested_equal_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_equal_8.setProperty("enable");
    _jspx_th_nested_equal_8.setValue("true");
    int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
    if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#encryption', true);\r\n\t\t\t");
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
   * In add mode with enable not "true", writes a statement that hides #encryption; paired with the
   * helper above, exactly one visibility call is written.
   */
  private boolean _jspx_meth_nested_notEqual_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_notEqual_3.setProperty("enable");
    _jspx_th_nested_notEqual_3.setValue("true");
    int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
    if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#encryption', false);\r\n\t\t\t");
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
   * Writes the disabled message into #disableEncryption; it is written whatever enable holds, and
   * the ready handler decides whether it is seen.
   */
  private boolean _jspx_meth_bean_message_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.others.encryption.Disabled");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * In edit mode, writes the not-configured message inside #enableEncryption when
   * others.encryption.key equals the empty string. Its partner notEqual helper writes the summary
   * table in every other case, so exactly one of the two appears.
   */
  private boolean _jspx_meth_nested_equal_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_equal_11.setProperty("key");
    _jspx_th_nested_equal_11.setValue("");
    int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
    if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        // A true result from the message helper means SKIP_PAGE, which is passed straight up to
        // the caller.
        if (_jspx_meth_bean_message_17((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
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
   * Writes the text telling the user that encryption is not configured yet.
   */
  private boolean _jspx_meth_bean_message_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.others.encryption.NotConfiguredYet");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Writes the edit-mode summary of a stored key: first the preempted reveal tables, then a table
   * 60% wide with a masked key row for non-preempted sets, followed by algorithm, method and key
   * length read from others.encryption. Each nested helper's true result is passed up as
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_notEqual_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_notEqual_4.setProperty("key");
    _jspx_th_nested_notEqual_4.setValue("");
    int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
    if (_jspx_eval_nested_notEqual_4 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        // The preempted case writes its own #unmask and #mask tables before the summary table
        // opens.
        if (_jspx_meth_nested_equal_12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("\r\n<table width=\"60%\">\r\n\t");
        // The non-preempted masked row is the first row of the summary table.
        if (_jspx_meth_nested_notEqual_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_message_23((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        // The stored algorithm value goes into the second column.
        if (_jspx_meth_nested_write_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
        if (_jspx_meth_bean_message_24((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        // The stored method value.
        if (_jspx_meth_nested_write_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
        if (_jspx_meth_bean_message_25((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        // The stored key length.
        if (_jspx_meth_nested_write_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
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
   * When general.preempted on the whole bean equals "true", writes two alternative tables: #unmask
   * with the stored key and a Mask link, and #mask with asterisks and an Unmask link. Each link
   * calls setVisible on both ids so one table replaces the other; the ready handler starts with
   * #mask shown.
   */
  private boolean _jspx_meth_nested_equal_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    // A named comparison: general.preempted is read from the EditTabsBeanRoot alias, not from the
    // others.encryption base.
    _jspx_th_nested_equal_12.setName("EditTabsBeanRoot");
    _jspx_th_nested_equal_12.setProperty("general.preempted");
    _jspx_th_nested_equal_12.setValue("true");
    int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
    if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div id=\"unmask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_message_18((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        // Writes the stored key in readable form into the #unmask table.
        if (_jspx_meth_nested_write_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        // The link's javascript: href swaps the view to #mask.
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#mask', true); setVisible('#unmask', false);\">");
        if (_jspx_meth_bean_message_19((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"mask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_message_20((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        // The masked row shows a fixed run of six asterisks whatever the key holds; its link swaps
        // to #unmask.
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmask', true); setVisible('#mask', false);\">");
        if (_jspx_meth_bean_message_21((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_12);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_12);
    return false;
  }

  /**
   * Writes the label of the readable-key row in #unmask.
   */
  private boolean _jspx_meth_bean_message_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Writes others.encryption.key into the #unmask cell; with the write tag's default filtering,
   * characters such as < and & are written as entities and cannot break the table markup.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_write_0.setProperty("key");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the text of the link that hides the readable key.
   */
  private boolean _jspx_meth_bean_message_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.others.encryption.Mask");
    _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * Writes the label of the masked-key row in #mask.
   */
  private boolean _jspx_meth_bean_message_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Writes the text of the link that reveals the key.
   */
  private boolean _jspx_meth_bean_message_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.others.encryption.Unmask");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * When general.preempted is not "true", writes only a masked key row at the top of the summary
   * table, with no reveal link.
   */
  private boolean _jspx_meth_nested_notEqual_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_nested_notEqual_5.setName("EditTabsBeanRoot");
    _jspx_th_nested_notEqual_5.setProperty("general.preempted");
    _jspx_th_nested_notEqual_5.setValue("true");
    int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
    if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_message_22((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_5, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_5);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_5);
    return false;
  }

  /**
   * Writes the label of the masked key row for non-preempted sets.
   */
  private boolean _jspx_meth_bean_message_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_5);
    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Writes the algorithm label in the summary table.
   */
  private boolean _jspx_meth_bean_message_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
    _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
    return false;
  }

  /**
   * Writes the stored others.encryption.algorithm value.
   */
  private boolean _jspx_meth_nested_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_nested_write_1.setProperty("algorithm");
    _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes the method label in the summary table.
   */
  private boolean _jspx_meth_bean_message_24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
    _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * Writes the stored others.encryption.method value as the bean holds it.
   */
  private boolean _jspx_meth_nested_write_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_nested_write_2.setProperty("method");
    _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Writes the key-length label in the summary table.
   */
  private boolean _jspx_meth_bean_message_25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
    _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
    return false;
  }

  /**
   * Writes the stored others.encryption.length value.
   */
  private boolean _jspx_meth_nested_write_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_nested_write_3.setProperty("length");
    _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * Writes the description in the add-mode switch row of the ShadowProtect section.
   */
  private boolean _jspx_meth_bean_message_26(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_26.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_26.setKey("jsp.obs.access.user.backupSets.others.encryption.Desc");
    _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
    return false;
  }

  /**
   * Writes the encryption switch bound to others.encryption.enable with value "true", a plain
   * nested checkbox with no write-privilege name. Its id encryptionEnable is what
   * validateEncryption reads to decide whether keys are checked at all.
   */
  private boolean _jspx_meth_nested_checkbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_onclick.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_checkbox_0.setProperty("enable");
    _jspx_th_nested_checkbox_0.setValue("true");
    // this.checked hands the new state to setVisible, so #encryption follows the switch on each
    // click.
    _jspx_th_nested_checkbox_0.setOnclick("setVisible('#encryption', this.checked);");
    _jspx_th_nested_checkbox_0.setStyleId("encryptionEnable");
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_onclick.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_onclick.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes the label above the encryption type select.
   */
  private boolean _jspx_meth_bean_message_27(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptionType");
    _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
    return false;
  }

  /**
   * Writes the type select for others.encryption.type, options from typeList. Its id type is read
   * by the ready handler and by validateEncryption, and no write-privilege name is set on it.
   */
  private boolean _jspx_meth_nested_priv_select_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
    _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_priv_select_2.setOptionsProperty("typeList");
    _jspx_th_nested_priv_select_2.setProperty("type");
    _jspx_th_nested_priv_select_2.setStyleId("type");
    // Each change of selection calls changeEncryptionType with the new value, which shows #custom
    // for CUSTOM and hides it for DEFAULT.
    _jspx_th_nested_priv_select_2.setOnchange("changeEncryptionType(this.value)");
    _jspx_th_nested_priv_select_2.doStartTag();
    if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_2);
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_2);
    return false;
  }

  /**
   * Writes the algorithm label at the top of #custom.
   */
  private boolean _jspx_meth_bean_message_28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_28 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_28.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_28.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
    _jspx_th_bean_message_28.doStartTag();
    if (_jspx_th_bean_message_28.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_28);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_28);
    return false;
  }

  /**
   * Writes the algorithm select for others.encryption.algorithm, options from algorithmList; it
   * has no id, so the page's script never touches it.
   */
  private boolean _jspx_meth_nested_priv_select_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_priv_select_3 = (SelectTag) _jspx_tagPool_nested_select_optionsProperty_property.get(SelectTag.class);
    _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_priv_select_3.setOptionsProperty("algorithmList");
    _jspx_th_nested_priv_select_3.setProperty("algorithm");
    _jspx_th_nested_priv_select_3.doStartTag();
    if (_jspx_th_nested_priv_select_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_3);
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_3);
    return false;
  }

  /**
   * Writes the label above the key field.
   */
  private boolean _jspx_meth_bean_message_29(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_29 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_29.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_29.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_29.doStartTag();
    if (_jspx_th_bean_message_29.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_29);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_29);
    return false;
  }

  /**
   * Writes a 50-character password field bound to others.encryption.key with id key, the field
   * validateEncryption tests for emptiness and compares with the retyped copy.
   */
  private boolean _jspx_meth_nested_password_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_password_0.setProperty("key");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("key");
    _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Writes the label above the retype field.
   */
  private boolean _jspx_meth_bean_message_30(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_30 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_30.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_30.setKey("jsp.obs.access.user.backupSets.others.encryption.RetypeEncryptingKey");
    _jspx_th_bean_message_30.doStartTag();
    if (_jspx_th_bean_message_30.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_30);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_30);
    return false;
  }

  /**
   * Writes a 50-character password field bound to others.encryption.retypeKey with id retypeKey,
   * compared with key when the type is CUSTOM.
   */
  private boolean _jspx_meth_nested_password_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_nested_password_1.setProperty("retypeKey");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setStyleId("retypeKey");
    _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_1);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Writes the method label above the ECB and CBC radios.
   */
  private boolean _jspx_meth_bean_message_31(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_31 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_31.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_31.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
    _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_31);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_31);
    return false;
  }

  /**
   * Writes the caption after the ECB radio.
   */
  private boolean _jspx_meth_bean_message_32(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_32 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_32.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_32.setKey("jsp.obs.access.user.backupSets.others.encryption.method.ECB");
    _jspx_th_bean_message_32.doStartTag();
    if (_jspx_th_bean_message_32.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_32);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_32);
    return false;
  }

  /**
   * Writes the caption after the CBC radio.
   */
  private boolean _jspx_meth_bean_message_33(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_33 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_33.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_33.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_33.setKey("jsp.obs.access.user.backupSets.others.encryption.method.CBC");
    _jspx_th_bean_message_33.doStartTag();
    if (_jspx_th_bean_message_33.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_33);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_33);
    return false;
  }

  /**
   * Writes the key-length label above the length radios.
   */
  private boolean _jspx_meth_bean_message_34(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_34 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_34.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_34.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_34.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
    _jspx_th_bean_message_34.doStartTag();
    if (_jspx_th_bean_message_34.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_34);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_34);
    return false;
  }

  /**
   * Writes the caption after the 128 radio.
   */
  private boolean _jspx_meth_bean_message_35(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_35 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_35.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_35.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_35.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
    _jspx_th_bean_message_35.doStartTag();
    if (_jspx_th_bean_message_35.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_35);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_35);
    return false;
  }

  /**
   * Writes the caption after the 256 radio.
   */
  private boolean _jspx_meth_bean_message_36(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_36 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_36.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_36.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_bean_message_36.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
    _jspx_th_bean_message_36.doStartTag();
    if (_jspx_th_bean_message_36.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_36);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_36);
    return false;
  }

  /**
   * Writes the encryption heading for the section shown to every type but ShadowProtect Bare
   * Metal.
   */
  private boolean _jspx_meth_bean_message_37(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_37 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_37.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_37.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_6);
    _jspx_th_bean_message_37.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    _jspx_th_bean_message_37.doStartTag();
    if (_jspx_th_bean_message_37.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_37);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_37);
    return false;
  }

  /**
   * Enabled edit-mode statements for the second section; parented to that section's edit-mode tag,
   * so enable resolves under its own encryption base.
   */
  private boolean _jspx_meth_nested_equal_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_equal_15.setProperty("enable");
    _jspx_th_nested_equal_15.setValue("true");
    int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
    if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#disableEncryption', false);\r\n\t\t\t\tsetVisible('#enableEncryption', true);\r\n\t\t\t\tsetVisible('#mask', true);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t");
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
   * Disabled edit-mode statements for the second section; exactly one of this helper and the one
   * above writes.
   */
  private boolean _jspx_meth_nested_notEqual_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_notEqual_7.setProperty("enable");
    _jspx_th_nested_notEqual_7.setValue("true");
    int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
    if (_jspx_eval_nested_notEqual_7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#disableEncryption', true);\r\n\t\t\t\tsetVisible('#enableEncryption', false);\r\n\t\t\t\tsetVisible('#mask', false);\r\n\t\t\t\tsetVisible('#unmask', false);\r\n\t\t\t");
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
   * Add-mode statement showing #encryption when enable is "true" in the second section.
   */
  private boolean _jspx_meth_nested_equal_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_equal_17.setProperty("enable");
    _jspx_th_nested_equal_17.setValue("true");
    int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
    if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#encryption', true);\r\n\t\t\t");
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
   * Add-mode statement hiding #encryption when enable is not "true" in the second section.
   */
  private boolean _jspx_meth_nested_notEqual_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_notEqual_8.setProperty("enable");
    _jspx_th_nested_notEqual_8.setValue("true");
    int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
    if (_jspx_eval_nested_notEqual_8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\tsetVisible('#encryption', false);\r\n\t\t\t");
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
   * Writes the disabled message into #disableEncryption of the second section.
   */
  private boolean _jspx_meth_bean_message_38(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_38 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_38.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_38.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_bean_message_38.setKey("jsp.obs.access.user.backupSets.others.encryption.Disabled");
    _jspx_th_bean_message_38.doStartTag();
    if (_jspx_th_bean_message_38.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_38);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_38);
    return false;
  }

  /**
   * In edit mode, writes the not-configured message of the second section when the stored key
   * equals the empty string; its partner below covers every other value.
   */
  private boolean _jspx_meth_nested_equal_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_equal_20.setProperty("key");
    _jspx_th_nested_equal_20.setValue("");
    int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
    if (_jspx_eval_nested_equal_20 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_bean_message_39((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_20, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_20.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
    return false;
  }

  /**
   * Writes the not-configured text for the second section.
   */
  private boolean _jspx_meth_bean_message_39(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_20, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_39 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_39.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_39.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_20);
    _jspx_th_bean_message_39.setKey("jsp.obs.access.user.backupSets.others.encryption.NotConfiguredYet");
    _jspx_th_bean_message_39.doStartTag();
    if (_jspx_th_bean_message_39.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_39);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_39);
    return false;
  }

  /**
   * Writes the second section's key summary: the preempted reveal tables first, then a table with
   * the masked row for non-preempted sets, algorithm, method and key length.
   */
  private boolean _jspx_meth_nested_notEqual_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_notEqual_9.setProperty("key");
    _jspx_th_nested_notEqual_9.setValue("");
    int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
    if (_jspx_eval_nested_notEqual_9 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_equal_21((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("\r\n<table width=\"60%\">\r\n\t");
        if (_jspx_meth_nested_notEqual_10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_message_45((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_write_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
        if (_jspx_meth_bean_message_46((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_write_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
        if (_jspx_meth_bean_message_47((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_write_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_9, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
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
   * Preempted reveal for the second section: #unmask with the stored key and #mask with asterisks,
   * each with a link that swaps to the other.
   */
  private boolean _jspx_meth_nested_equal_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_equal_21.setName("EditTabsBeanRoot");
    _jspx_th_nested_equal_21.setProperty("general.preempted");
    _jspx_th_nested_equal_21.setValue("true");
    int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
    if (_jspx_eval_nested_equal_21 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div id=\"unmask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_message_40((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_21, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_write_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_21, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#mask', true); setVisible('#unmask', false);\">");
        if (_jspx_meth_bean_message_41((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_21, _jspx_page_context))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"mask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_message_42((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_21, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmask', true); setVisible('#mask', false);\">");
        if (_jspx_meth_bean_message_43((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_21, _jspx_page_context))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_21);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_21);
    return false;
  }

  /**
   * Writes the readable-key label in the second section's #unmask table.
   */
  private boolean _jspx_meth_bean_message_40(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_21, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_40 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_40.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_40.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_21);
    _jspx_th_bean_message_40.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_40.doStartTag();
    if (_jspx_th_bean_message_40.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_40);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_40);
    return false;
  }

  /**
   * Writes others.encryption.key into the second section's #unmask cell, filtered by the write tag
   * like the first.
   */
  private boolean _jspx_meth_nested_write_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_21, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_21);
    _jspx_th_nested_write_4.setProperty("key");
    _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * Writes the Mask link text in the second section.
   */
  private boolean _jspx_meth_bean_message_41(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_21, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_41 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_41.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_41.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_21);
    _jspx_th_bean_message_41.setKey("jsp.obs.access.user.backupSets.others.encryption.Mask");
    _jspx_th_bean_message_41.doStartTag();
    if (_jspx_th_bean_message_41.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_41);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_41);
    return false;
  }

  /**
   * Writes the masked-key label in the second section's #mask table.
   */
  private boolean _jspx_meth_bean_message_42(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_21, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_42 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_42.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_42.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_21);
    _jspx_th_bean_message_42.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_42.doStartTag();
    if (_jspx_th_bean_message_42.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_42);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_42);
    return false;
  }

  /**
   * Writes the Unmask link text in the second section.
   */
  private boolean _jspx_meth_bean_message_43(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_21, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_43 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_43.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_43.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_21);
    _jspx_th_bean_message_43.setKey("jsp.obs.access.user.backupSets.others.encryption.Unmask");
    _jspx_th_bean_message_43.doStartTag();
    if (_jspx_th_bean_message_43.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_43);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_43);
    return false;
  }

  /**
   * For non-preempted sets, writes the masked key row at the top of the second section's summary
   * table.
   */
  private boolean _jspx_meth_nested_notEqual_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_notEqual_10.setName("EditTabsBeanRoot");
    _jspx_th_nested_notEqual_10.setProperty("general.preempted");
    _jspx_th_nested_notEqual_10.setValue("true");
    int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
    if (_jspx_eval_nested_notEqual_10 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_message_44((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_10, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_10);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_10);
    return false;
  }

  /**
   * Writes the label of that masked row.
   */
  private boolean _jspx_meth_bean_message_44(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_44 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_44.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_44.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_10);
    _jspx_th_bean_message_44.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_44.doStartTag();
    if (_jspx_th_bean_message_44.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_44);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_44);
    return false;
  }

  /**
   * Writes the algorithm label of the second summary.
   */
  private boolean _jspx_meth_bean_message_45(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_45 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_45.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_45.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_bean_message_45.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
    _jspx_th_bean_message_45.doStartTag();
    if (_jspx_th_bean_message_45.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_45);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_45);
    return false;
  }

  /**
   * Writes the stored algorithm in the second summary.
   */
  private boolean _jspx_meth_nested_write_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_write_5.setProperty("algorithm");
    _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * Writes the method label of the second summary.
   */
  private boolean _jspx_meth_bean_message_46(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_46 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_46.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_46.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_bean_message_46.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
    _jspx_th_bean_message_46.doStartTag();
    if (_jspx_th_bean_message_46.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_46);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_46);
    return false;
  }

  /**
   * Writes the stored method in the second summary.
   */
  private boolean _jspx_meth_nested_write_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_write_6.setProperty("method");
    _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_6);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Writes the key-length label of the second summary.
   */
  private boolean _jspx_meth_bean_message_47(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_47 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_47.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_47.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_bean_message_47.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
    _jspx_th_bean_message_47.doStartTag();
    if (_jspx_th_bean_message_47.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_47);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_47);
    return false;
  }

  /**
   * Writes the stored key length in the second summary.
   */
  private boolean _jspx_meth_nested_write_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_9);
    _jspx_th_nested_write_7.setProperty("length");
    _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_7);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Writes the description in the second section's add-mode switch row.
   */
  private boolean _jspx_meth_bean_message_48(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_48 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_48.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_48.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_48.setKey("jsp.obs.access.user.backupSets.others.encryption.Desc");
    _jspx_th_bean_message_48.doStartTag();
    if (_jspx_th_bean_message_48.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_48);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_48);
    return false;
  }

  /**
   * Writes the second section's encryption switch with id encryptionEnable; since only one section
   * is ever written, this id does not clash with the ShadowProtect switch.
   */
  private boolean _jspx_meth_nested_checkbox_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_onclick.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_nested_checkbox_1.setProperty("enable");
    _jspx_th_nested_checkbox_1.setValue("true");
    // Passes the new checked state so #encryption shows and hides with each click.
    _jspx_th_nested_checkbox_1.setOnclick("setVisible('#encryption', this.checked);");
    _jspx_th_nested_checkbox_1.setStyleId("encryptionEnable");
    _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_checkbox_styleId_value_property_onclick.reuse(_jspx_th_nested_checkbox_1);
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_value_property_onclick.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Writes the type label of the second section.
   */
  private boolean _jspx_meth_bean_message_49(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_49 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_49.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_49.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_49.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptionType");
    _jspx_th_bean_message_49.doStartTag();
    if (_jspx_th_bean_message_49.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_49);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_49);
    return false;
  }

  /**
   * Writes the second section's type select with id type, options from typeList and onchange wired
   * to changeEncryptionType.
   */
  private boolean _jspx_meth_nested_priv_select_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_priv_select_4 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
    _jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_nested_priv_select_4.setOptionsProperty("typeList");
    _jspx_th_nested_priv_select_4.setProperty("type");
    _jspx_th_nested_priv_select_4.setStyleId("type");
    _jspx_th_nested_priv_select_4.setOnchange("changeEncryptionType(this.value)");
    _jspx_th_nested_priv_select_4.doStartTag();
    if (_jspx_th_nested_priv_select_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_4);
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_priv_select_4);
    return false;
  }

  /**
   * Writes the algorithm label inside the second section's #custom.
   */
  private boolean _jspx_meth_bean_message_50(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_50 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_50.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_50.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_50.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
    _jspx_th_bean_message_50.doStartTag();
    if (_jspx_th_bean_message_50.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_50);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_50);
    return false;
  }

  /**
   * Writes the second section's algorithm select from algorithmList, without an id.
   */
  private boolean _jspx_meth_nested_priv_select_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    SelectTag _jspx_th_nested_priv_select_5 = (SelectTag) _jspx_tagPool_nested_select_optionsProperty_property.get(SelectTag.class);
    _jspx_th_nested_priv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_nested_priv_select_5.setOptionsProperty("algorithmList");
    _jspx_th_nested_priv_select_5.setProperty("algorithm");
    _jspx_th_nested_priv_select_5.doStartTag();
    if (_jspx_th_nested_priv_select_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_5);
      return true;
    }
    _jspx_tagPool_nested_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_5);
    return false;
  }

  /**
   * Writes the key label of the second section.
   */
  private boolean _jspx_meth_bean_message_51(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_51 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_51.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_51.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_51.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
    _jspx_th_bean_message_51.doStartTag();
    if (_jspx_th_bean_message_51.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_51);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_51);
    return false;
  }

  /**
   * Writes the second section's key field with id key, bound to others.encryption.key.
   */
  private boolean _jspx_meth_nested_password_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_2 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_nested_password_2.setProperty("key");
    _jspx_th_nested_password_2.setSize("50");
    _jspx_th_nested_password_2.setStyleId("key");
    _jspx_th_nested_password_2.doStartTag();
    if (_jspx_th_nested_password_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_2);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_2);
    return false;
  }

  /**
   * Writes the retype label of the second section.
   */
  private boolean _jspx_meth_bean_message_52(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_52 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_52.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_52.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_52.setKey("jsp.obs.access.user.backupSets.others.encryption.RetypeEncryptingKey");
    _jspx_th_bean_message_52.doStartTag();
    if (_jspx_th_bean_message_52.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_52);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_52);
    return false;
  }

  /**
   * Writes the second section's retype field with id retypeKey.
   */
  private boolean _jspx_meth_nested_password_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_3 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_nested_password_3.setProperty("retypeKey");
    _jspx_th_nested_password_3.setSize("50");
    _jspx_th_nested_password_3.setStyleId("retypeKey");
    _jspx_th_nested_password_3.doStartTag();
    if (_jspx_th_nested_password_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_3);
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_3);
    return false;
  }

  /**
   * Writes the method label of the second section.
   */
  private boolean _jspx_meth_bean_message_53(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_53 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_53.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_53.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_53.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
    _jspx_th_bean_message_53.doStartTag();
    if (_jspx_th_bean_message_53.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_53);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_53);
    return false;
  }

  /**
   * Writes the ECB caption of the second section.
   */
  private boolean _jspx_meth_bean_message_54(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_54 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_54.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_54.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_54.setKey("jsp.obs.access.user.backupSets.others.encryption.method.ECB");
    _jspx_th_bean_message_54.doStartTag();
    if (_jspx_th_bean_message_54.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_54);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_54);
    return false;
  }

  /**
   * Writes the CBC caption of the second section.
   */
  private boolean _jspx_meth_bean_message_55(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_55 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_55.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_55.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_55.setKey("jsp.obs.access.user.backupSets.others.encryption.method.CBC");
    _jspx_th_bean_message_55.doStartTag();
    if (_jspx_th_bean_message_55.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_55);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_55);
    return false;
  }

  /**
   * Writes the key-length label of the second section.
   */
  private boolean _jspx_meth_bean_message_56(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_56 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_56.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_56.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_56.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
    _jspx_th_bean_message_56.doStartTag();
    if (_jspx_th_bean_message_56.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_56);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_56);
    return false;
  }

  /**
   * Writes the 128 caption of the second section.
   */
  private boolean _jspx_meth_bean_message_57(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_57 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_57.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_57.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_57.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
    _jspx_th_bean_message_57.doStartTag();
    if (_jspx_th_bean_message_57.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_57);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_57);
    return false;
  }

  /**
   * Writes the 256 caption of the second section; it is the last text of the add-mode controls.
   */
  private boolean _jspx_meth_bean_message_58(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_22, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_58 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_58.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_58.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_22);
    _jspx_th_bean_message_58.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
    _jspx_th_bean_message_58.doStartTag();
    if (_jspx_th_bean_message_58.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_58);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_58);
    return false;
  }
}
