/*
 * Renders the SFTP section of a backup-destination form as an HTML fragment with embedded script.
 * Each request first has its HTTP method checked. The page then finds an EditDestinationBean
 * stored under "EditTabsBeanRoot", stores it again as "EditDestinationCommonBean", and opens a
 * nested root on it, so relative properties such as "sftp.host" and "mode" resolve against that
 * bean. Inside the root, equal tags on "mode", "cloudSource" and "userDest" choose editable
 * inputs, disabled inputs or extra sections. Every tag handler is taken from one of twelve pools
 * that _jspInit creates, used for one start/end cycle, and handed back with reuse. A SKIP_PAGE
 * from any end tag stops output through an early return.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the page; the container calls _jspService once per request on a shared instance, so
 * the only per-instance state is the tag pools and the two lazily set runtime objects, never
 * request data.
 */
public final class sftp_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Shared factory used to open the per-request PageContext, to find the application context for
   * the expression factory, and to release the page context in the finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the page source path to a long value; getDependants hands this map out as it stands.
   */
  private static Map<String, Long> _jspx_dependants;
  static {
    // Capacity 1 matches the single entry put below.
    _jspx_dependants = new java.util.HashMap<String, Long>(1);
    _jspx_dependants
        .put("/obs-access/user/backupSet/cloud/sftp.jsp", Long.valueOf(1750399156429L));
  }

  /**
   * Package names the page declares as imported, returned by getPackageImports; LinkedHashSet
   * keeps the order in which they are added.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Fully qualified class names the page declares as imported, returned by getClassImports in
   * insertion order.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new LinkedHashSet<String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The class list includes EditDestinationBean, the type the scriptlets below cast page
    // attributes to.
    _jspx_imports_classes = new LinkedHashSet<String>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each pool holds handlers for one tag class with one exact set of attributes. A handler is
   * configured only through the setters for that set, so pooled handlers are never mixed across
   * different attribute combinations.
   */
  private TagHandlerPool _jspx_tagPool_atl_define_id_type_name_nobody;
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_atl_message_key;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_text_size_styleId_property;
  /**
   * Pools whose names contain "disabled" back the read-only inputs shown when the bean's mode is
   * "edit"; the pools without it back the editable inputs for "add".
   */
  private TagHandlerPool _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_nested_password_size_styleId_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_password_size_styleId_property_disabled_nobody;
  /**
   * Separate from the plain message pool because this message tag also takes an arg0 value.
   */
  private TagHandlerPool _jspx_tagPool_atl_message_key_arg0;
  private TagHandlerPool _jspx_tagPool_nested_text_size_property_disabled_nobody;
  /**
   * Pool for the proxy checkbox, whose handler also receives a write-privilege name.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges;
  private TagHandlerPool _jspx_tagPool_nested_button_styleClass_property_value_onclick;

  /**
   * Both fields start null and are set on first use by double-checked locking; volatile makes a
   * reference assigned under the lock visible to threads that read it without taking the lock.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jspx_iom;

  /**
   * Returns the static map itself, so every caller sees the same shared instance.
   */
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared set of class imports built in the static block.
   */
  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Reports that the page did not ask for an error when an EL identifier cannot be resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * First null check avoids locking once the factory is known; the second, inside the lock, stops
   * two threads that both saw null from each fetching and assigning it.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized(this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, locking on this instance; the manager
   * comes from the servlet config.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jspx_iom == null) {
      synchronized (this) {
        if (_jspx_iom == null) {
          _jspx_iom = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jspx_iom;
  }

  /**
   * Creates all twelve pools once per servlet instance. _jspService and the helper methods call
   * get and reuse on these fields, so this must run before any request, or the first tag lookup
   * would hit a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_atl_define_id_type_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_size_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_size_styleId_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_message_key_arg0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_button_styleClass_property_value_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool and the handlers it holds; the fields are not reset to null, so no request
   * should run after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_atl_define_id_type_name_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_atl_message_key.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_text_size_styleId_property.release();
    _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody.release();
    _jspx_tagPool_nested_password_size_styleId_property_nobody.release();
    _jspx_tagPool_nested_password_size_styleId_property_disabled_nobody.release();
    _jspx_tagPool_atl_message_key_arg0.release();
    _jspx_tagPool_nested_text_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.release();
    _jspx_tagPool_nested_button_styleClass_property_value_onclick.release();
  }

  /**
   * Checks the method, opens a page context, writes the fragment, and on failure clears or flushes
   * partial output before passing the error on; the page context is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Error dispatches skip the method check so that an error page can be shown whatever method
    // the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty response; no page context is opened, and
      // nothing is rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets 405 with the same Allow list, for example PUT
      // or DELETE.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Holds the top-level writer; out is later swapped for a body buffer inside the nested root,
    // and the catch block needs the real writer to flush or clear it.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null until getPageContext succeeds; the catch block tests it to choose between
    // handlePageException and wrapping the error in a ServletException.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context exists so that the writer it hands out encodes text as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, a session is needed, an 8192-byte output buffer, and autoflush
      // on, so the buffer flushes when full instead of throwing an overflow error.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // These bare line breaks come from directive lines of the page and go into the response as
      // whitespace.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      // Define tag: reads the bean named "EditTabsBeanRoot" and exposes it under the id
      // "EditDestinationCommonBean" with the declared type, which the scriptlet below and the
      // nested root depend on.
      DefineTag _jspx_th_atl_define_0 = (DefineTag) _jspx_tagPool_atl_define_id_type_name_nobody.get(DefineTag.class);
      _jspx_th_atl_define_0.setPageContext(_jspx_page_context);
      _jspx_th_atl_define_0.setParent(null);
      _jspx_th_atl_define_0.setId("EditDestinationCommonBean");
      _jspx_th_atl_define_0.setName("EditTabsBeanRoot");
      _jspx_th_atl_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_atl_define_0 = _jspx_th_atl_define_0.doStartTag();
      // SKIP_PAGE means no more of the page may be written; returning here still runs the finally
      // block that releases the page context.
      if (_jspx_th_atl_define_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to the pool only after a normal end, so it can be reconfigured for
      // the next use of this attribute combination.
      _jspx_tagPool_atl_define_id_type_name_nobody.reuse(_jspx_th_atl_define_0);
      java.lang.Object _jspx_page_0 = null;
 // findAttribute searches page, request, session and application scope in that order and returns
 // the first match, which here is the value the define tag just stored.
 final EditDestinationBean commonBean = (EditDestinationBean)_jspx_page_context.findAttribute("EditDestinationCommonBean"); 
      out.write('\r');
      out.write('\n');
      // Nested root: sets "EditDestinationCommonBean" as the base bean, so every nested tag below
      // resolves its property relative to it, for example "sftp.port" through the bean's sftp
      // property.
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY drops the whole form. Any other result runs the body; if that result is not
      // EVAL_BODY_INCLUDE, output is redirected into a pushed body buffer, which must be popped
      // after the loop so that later writes go back to the page writer.
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body repeats only while the root's doAfterBody returns EVAL_BODY_AGAIN; otherwise it
        // runs once.
        do {
          out.write('\r');
          out.write('\n');
          out.write('	');
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write('\r');
          out.write('\n');
          // Second define with the same id and name, now with the root as its parent: it reads the
          // page attribute "EditDestinationCommonBean" and stores it again under that name for the
          // scriptlet below.
          DefineTag _jspx_th_atl_define_1 = (DefineTag) _jspx_tagPool_atl_define_id_type_name_nobody.get(DefineTag.class);
          _jspx_th_atl_define_1.setPageContext(_jspx_page_context);
          _jspx_th_atl_define_1.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_atl_define_1.setId("EditDestinationCommonBean");
          _jspx_th_atl_define_1.setName("EditDestinationCommonBean");
          _jspx_th_atl_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
          int _jspx_eval_atl_define_1 = _jspx_th_atl_define_1.doStartTag();
          if (_jspx_th_atl_define_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_atl_define_id_type_name_nobody.reuse(_jspx_th_atl_define_1);
          java.lang.Object _jspx_page_1 = null;
 // rowBean is dereferenced without a null check on the next lines; if the attribute were missing,
 // the resulting exception would reach the catch block and handlePageException.
 final EditDestinationBean rowBean = (EditDestinationBean)_jspx_page_context.findAttribute("EditDestinationCommonBean"); 
          out.write("\r\n");
          out.write("<script type=\"text/javascript\">\r\n");
          out.write("$(function() {\r\n");
          out.write("	");
 // When the bean reports either isCloudExpt or isRefreshPw, the ready handler assigns false to the
 // script variable verified; otherwise the handler body is empty.
 if (rowBean.isCloudExpt() || rowBean.isRefreshPw()) { 
          out.write("\r\n");
          out.write("		verified = false;\r\n");
          out.write("	");
 } 
          out.write("\r\n");
          out.write("});\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // Client-side check. A non-empty topDir must start with '/': "backups" gives
          // indexOf('/') of -1, so the user gets an alert and false, while "/backups" gives 0 and
          // passes. An empty value or an absent field skips the check. The four required fields
          // are then tested in order, and && stops at the first one that fails.
          out.write("function validateSftpDesInput() {\r\n");
          // The length > 0 guard matters because the topDir input is written only when cloudSource
          // is "false", so on other forms the selector matches nothing and val() would yield
          // undefined.
          out.write("	if ($('input[name=\"sftp.topDir\"]').length > 0 && $('input[name=\"sftp.topDir\"]').val().length > 0 && $('input[name=\"sftp.topDir\"]').val().indexOf('/') != 0) {\r\n");
          out.write("		alert(SFTP_DIR_ERR_MSG);\r\n");
          out.write("		return false;\r\n");
          out.write("	}\r\n");
          out.write("	return validateFieldByID('sftpHost', EMPTY_HOST) && validateFieldByID('sftpPort', EMPTY_PORT) && validateFieldByID('sftpUsername', EMPTY_USER_NAME) && validateFieldByID('sftpPassword', EMPTY_PASSWORD);\r\n");
          out.write("}\r\n");
          out.write("\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n");
          out.write("\r\n");
          // Clears host, port, username, password and top-directory values and unchecks the proxy
          // box; each step first tests .length so that a field absent from the current mode is
          // skipped without error.
          out.write("function resetSftp() {\r\n");
          out.write("	if ($('#sftpHost').length) {\r\n");
          out.write("		$('#sftpHost').val('');\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#sftpPort').length) {\r\n");
          out.write("		$('#sftpPort').val('');\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#sftpUsername').length) {\r\n");
          out.write("		$('#sftpUsername').val('');\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#sftpPassword').length) {\r\n");
          out.write("		$('#sftpPassword').val('');\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#sftpPassword').length) {\r\n");
          out.write("		$('#sftpPassword').val('');\r\n");
          out.write("	}\r\n");
          // sftpId is the styleId given to the editable topDir input; the disabled edit-mode
          // topDir has no id, so it is left untouched.
          out.write("	if ($('#sftpId').length) {\r\n");
          out.write("		$('#sftpId').val('');\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#sftpproxy').length) {\r\n");
          out.write("		");
          out.write("\r\n");
          out.write("		");
          out.write("\r\n");
          out.write("		$('#sftpproxy').prop('checked', false);\r\n");
          out.write("	}\r\n");
          out.write("}\r\n");
          out.write("</script>\r\n");
          out.write("<table height=\"100%\">\r\n");
          out.write("	<tr>\r\n");
          // Each label helper returns true when its tag ends with SKIP_PAGE, and the caller then
          // returns at once so no further markup is written.
          out.write("		<td>");
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</td>\r\n");
          out.write("		<td>");
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</td>\r\n");
          out.write("	</tr>\r\n");
          out.write("	<tr>\r\n");
          out.write("		<td>\r\n");
          out.write("			");
          // Only the branch whose value matches the bean's mode property writes its body. With
          // mode "add" the host input is editable; with "edit" the second branch writes it
          // disabled; with any other mode neither writes, and the cell stays empty.
          NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("mode");
          _jspx_th_nested_equal_1.setValue("add");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("				");
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("			");
              // doAfterBody decides whether the conditional body repeats; any result other than
              // EVAL_BODY_AGAIN ends the loop after one pass.
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // The end tag is always called, even when the body was skipped, so the handler finishes
          // its cycle and can be reused.
          if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n");
          out.write("			");
          // Edit-mode host input is disabled; browsers do not submit disabled fields, so a form
          // saved in this mode posts no sftp.host value.
          NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("mode");
          _jspx_th_nested_equal_2.setValue("edit");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("				");
              if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("			");
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
          out.write("\r\n");
          out.write("		</td>\r\n");
          out.write("		<td>\r\n");
          out.write("			");
          // Port cell follows the same add/edit split as the host cell, with a three-character
          // input width.
          NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("mode");
          _jspx_th_nested_equal_3.setValue("add");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("				");
              if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("			");
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
          out.write("\r\n");
          out.write("			");
          NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("mode");
          _jspx_th_nested_equal_4.setValue("edit");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("				");
              if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("			");
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n");
          out.write("		</td>\r\n");
          out.write("	</tr>\r\n");
          out.write("</table>\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          // Username label sits outside the table, after a break div, and is not conditional.
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          // Username input: editable when mode is "add", disabled when mode is "edit", 50
          // characters wide, id sftpUsername in both cases.
          NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("mode");
          _jspx_th_nested_equal_5.setValue("add");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('	');
              if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write('\r');
          out.write('\n');
          NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_6.setProperty("mode");
          _jspx_th_nested_equal_6.setValue("edit");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('	');
              if (_jspx_meth_nested_005ftext_005f5(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write("\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          // Password label; the password field under it differs more between modes than the other
          // fields.
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          // In add mode a normal password input is bound to sftp.password, so the typed value is
          // posted.
          NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_7.setProperty("mode");
          _jspx_th_nested_equal_7.setValue("add");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('	');
              if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
          out.write('\r');
          out.write('\n');
          // In edit mode the real password field is disabled and shows a fixed mask, and a
          // separate password input with a different id shows the same mask. Neither input is
          // submitted: the first is disabled, and the second is written with no name attribute.
          NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_8.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_8.setProperty("mode");
          _jspx_th_nested_equal_8.setValue("edit");
          int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
          if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	<div>\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("		");
              //  nested:password
              NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag) _jspx_tagPool_nested_password_size_styleId_property_disabled_nobody.get(NestedPasswordTag.class);
              _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_password_1.setParent((Tag) _jspx_th_nested_equal_8);
              _jspx_th_nested_password_1.setProperty("sftp.password");
              _jspx_th_nested_password_1.setSize("50");
              _jspx_th_nested_password_1.setDisabled(true);
              _jspx_th_nested_password_1.setStyleId("sftpPassword");
              // Setting value replaces the bean's property in the rendered field, so the stored
              // password is not written into this field; only the six-asterisk mask is.
              _jspx_th_nested_password_1.setValue("******");
              int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
              if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_password_size_styleId_property_disabled_nobody.reuse(_jspx_th_nested_password_1);
              out.write("\r\n");
              out.write("		");
              out.write("\r\n");
              // The second input has id sftpDummyPassword and no name, so it exists only on the
              // client side; validateSftpDesInput looks at sftpPassword, which holds the mask and
              // so counts as non-empty in edit mode.
              out.write("		<input type=\"password\" size=\"50\" id=\"sftpDummyPassword\" value=\"");
              out.print("******");
              out.write("\">\r\n");
              out.write("		");
              out.write("\r\n");
              out.write("	</div>\r\n");
              out.write("	");
              out.write('\r');
              out.write('\n');
              out.write('	');
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
          out.write('\r');
          out.write('\n');
          // The directory section is written only when the bean's cloudSource property equals
          // "false".
          NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_9.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_9.setProperty("cloudSource");
          _jspx_th_nested_equal_9.setValue("false");
          int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
          if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("<div class=\"cbs-break\"></div>\r\n");
              //  bean:message
              MessageTag _jspx_th_atl_message_4 = (MessageTag) _jspx_tagPool_atl_message_key_arg0.get(MessageTag.class);
              _jspx_th_atl_message_4.setPageContext(_jspx_page_context);
              _jspx_th_atl_message_4.setParent((Tag) _jspx_th_nested_equal_9);
              _jspx_th_atl_message_4.setKey("jsp.obs.access.user.backupSets.destination.SFTPDir");
              _jspx_th_atl_message_4.setArg0(IConstant$Customizable.IXDARIA_APP_NAME.getValue(0));
              int _jspx_eval_atl_message_4 = _jspx_th_atl_message_4.doStartTag();
              if (_jspx_th_atl_message_4.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_atl_message_key_arg0.reuse(_jspx_th_atl_message_4);
              out.write("<br/>\r\n");
              out.write("	");
              // Both topDir inputs take the cloudSource tag as parent, so they resolve sftp.topDir
              // against the same nested root.
              NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_10.setParent((Tag) _jspx_th_nested_equal_9);
              _jspx_th_nested_equal_10.setProperty("mode");
              _jspx_th_nested_equal_10.setValue("add");
              int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
              if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("		");
                  if (_jspx_meth_nested_005ftext_005f6(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
              out.write('\r');
              out.write('\n');
              out.write('	');
              // Edit mode writes topDir disabled and without the sftpId id, so resetSftp and the
              // topDir check in validateSftpDesInput do not act on it as they do on the add-mode
              // field.
              NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_11.setParent((Tag) _jspx_th_nested_equal_9);
              _jspx_th_nested_equal_11.setProperty("mode");
              _jspx_th_nested_equal_11.setValue("edit");
              int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
              if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("		");
                  if (_jspx_meth_nested_005ftext_005f7(_jspx_th_nested_equal_11, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
          out.write("\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          // Proxy checkbox shown when userDest equals "true"; the block under cloudSource "true"
          // below writes the same checkbox markup on its own condition.
          NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_12.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_12.setProperty("userDest");
          _jspx_th_nested_equal_12.setValue("true");
          int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
          if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	<label class=\"cbs-checkbox\">\r\n");
              out.write("		");
              // Checkbox bound to sftp.proxy: when checked it submits "true", its id sftpproxy is
              // the one resetSftp unchecks, and each click calls the page script clickCheckbox
              // with 'SFTP'.
              CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.get(CheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent((Tag) _jspx_th_nested_equal_12);
              _jspx_th_nested_checkbox_0.setProperty("sftp.proxy");
              _jspx_th_nested_checkbox_0.setValue("true");
              _jspx_th_nested_checkbox_0.setStyleId("sftpproxy");
              _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('SFTP')");
              // Gives the tag the write-privilege name of the DestinationSettings privilege; how
              // that name changes the rendered checkbox is decided inside the tag.
              _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.reuse(_jspx_th_nested_checkbox_0);
              out.write("\r\n");
              out.write("		<div class=\"cbs-checkbox-control\"></div>\r\n");
              out.write("		");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_12, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("	</label>\r\n");
              out.write("	<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
          out.write('\r');
          out.write('\n');
          // Same checkbox and label as the userDest block, shown when cloudSource equals "true".
          NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_13.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_13.setProperty("cloudSource");
          _jspx_th_nested_equal_13.setValue("true");
          int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
          if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	<label class=\"cbs-checkbox\">\r\n");
              out.write("		");
              CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.get(CheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent((Tag) _jspx_th_nested_equal_13);
              _jspx_th_nested_checkbox_1.setProperty("sftp.proxy");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId("sftpproxy");
              _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('SFTP')");
              _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_onclick_writePrivileges.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n");
              out.write("		<div class=\"cbs-checkbox-control\"></div>\r\n");
              out.write("		");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_13, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("	</label>\r\n");
              out.write("	<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
          out.write("\r\n");
          // The wrapper id is the SFTP constant's name() followed by "test", for example
          // "SFTPtest".
          out.write("<div id=\"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("test\" ");
          // In edit mode this conditional writes a display:none attribute inside the still-open
          // div tag, so the test button is present but hidden; in add mode the div stays visible.
          NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_14.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_14.setProperty("mode");
          _jspx_th_nested_equal_14.setValue("edit");
          int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
          if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
          out.write(">\r\n");
          out.write("	");
          // Test button bound to the testBtn property; its label is looked up for this request
          // under the Test message key, and clicking calls the page script test with the form,
          // false and an empty string.
          ButtonTag _jspx_th_nested_button_0 = (ButtonTag) _jspx_tagPool_nested_button_styleClass_property_value_onclick.get(ButtonTag.class);
          _jspx_th_nested_button_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_button_0.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_button_0.setProperty("testBtn");
          _jspx_th_nested_button_0.setStyleClass("cbs-grey_button");
          _jspx_th_nested_button_0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_nested_button_0.setOnclick("test(this.form, false, '')");
          int _jspx_eval_nested_button_0 = _jspx_th_nested_button_0.doStartTag();
          if (_jspx_th_nested_button_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_button_styleClass_property_value_onclick.reuse(_jspx_th_nested_button_0);
          out.write("\r\n");
          out.write("	<div class=\"cbs-break\"></div>\r\n");
          out.write("</div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("<script type=\"text/javascript\">\r\n");
          out.write("	");
          // In edit mode an inline call to cloudDestinationUpdateMixin with 'sftp' is written into
          // this script block, so it runs when the browser parses the block, after the fields
          // above already exist.
          NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_15.setParent((Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_15.setProperty("mode");
          _jspx_th_nested_equal_15.setValue("edit");
          int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
          if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("		cloudDestinationUpdateMixin('sftp');\r\n");
              out.write("	");
              int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
          out.write("\r\n");
          out.write("</script>\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Ends the nested root's body, which runs again only if the root asks for
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the body buffer only when one was pushed at the start of the body; this restores
        // out to the enclosing writer for any later output.
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // A SKIP_PAGE result here also skips reuse, so the root handler is not handed back to its
      // pool on that path.
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate stop and is swallowed. For any other error, out is reset
      // to the page writer; if the response is already committed, what is buffered is flushed,
      // since headers cannot change, otherwise the partial HTML is cleared so an error page can
      // replace it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When no page context exists, because getPageContext itself failed, the error is wrapped
        // in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns and the error path, so the page
      // context and its writer are always given back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the Host label under the nested root; returns true only when the message tag ends with
   * SKIP_PAGE, telling _jspService to stop writing.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_atl_message_0 = (MessageTag) _jspx_tagPool_atl_message_key.get(MessageTag.class);
    _jspx_th_atl_message_0.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_atl_message_0.setKey("jsp.obs.access.user.backupSets.destination.Host");
    int _jspx_eval_atl_message_0 = _jspx_th_atl_message_0.doStartTag();
    if (_jspx_th_atl_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_0);
    return false;
  }

  /**
   * Writes the Port label with the same skip-page contract as the Host label helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_atl_message_1 = (MessageTag) _jspx_tagPool_atl_message_key.get(MessageTag.class);
    _jspx_th_atl_message_1.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_1.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_atl_message_1.setKey("jsp.obs.access.user.backupSets.destination.Port");
    int _jspx_eval_atl_message_1 = _jspx_th_atl_message_1.doStartTag();
    if (_jspx_th_atl_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_1);
    return false;
  }

  /**
   * Editable host input, 40 characters wide, bound to sftp.host with id sftpHost; written only
   * when mode equals "add".
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_size_styleId_property.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_text_0.setProperty("sftp.host");
    _jspx_th_nested_text_0.setSize("40");
    _jspx_th_nested_text_0.setStyleId("sftpHost");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Disabled host input for edit mode; it keeps the id sftpHost, so validateSftpDesInput and
   * resetSftp still find it.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag) _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_text_1.setProperty("sftp.host");
    _jspx_th_nested_text_1.setSize("40");
    _jspx_th_nested_text_1.setDisabled(true);
    _jspx_th_nested_text_1.setStyleId("sftpHost");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Editable port input for add mode, three characters wide, id sftpPort.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag) _jspx_tagPool_nested_text_size_styleId_property.get(NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_text_2.setProperty("sftp.port");
    _jspx_th_nested_text_2.setSize("3");
    _jspx_th_nested_text_2.setStyleId("sftpPort");
    int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Disabled port input for edit mode; its value is shown but not submitted with the form.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag) _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_text_3.setProperty("sftp.port");
    _jspx_th_nested_text_3.setSize("3");
    _jspx_th_nested_text_3.setDisabled(true);
    _jspx_th_nested_text_3.setStyleId("sftpPort");
    int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
    if (_jspx_th_nested_text_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody.reuse(_jspx_th_nested_text_3);
    return false;
  }

  /**
   * Writes the Username label; returns true if its end tag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_atl_message_2 = (MessageTag) _jspx_tagPool_atl_message_key.get(MessageTag.class);
    _jspx_th_atl_message_2.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_2.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_atl_message_2.setKey("jsp.obs.access.user.backupSets.destination.Username");
    int _jspx_eval_atl_message_2 = _jspx_th_atl_message_2.doStartTag();
    if (_jspx_th_atl_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_2);
    return false;
  }

  /**
   * Editable username input for add mode, 50 characters wide, id sftpUsername.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag) _jspx_tagPool_nested_text_size_styleId_property.get(NestedTextTag.class);
    _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_4.setParent((Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_text_4.setProperty("sftp.username");
    _jspx_th_nested_text_4.setSize("50");
    _jspx_th_nested_text_4.setStyleId("sftpUsername");
    int _jspx_eval_nested_text_4 = _jspx_th_nested_text_4.doStartTag();
    if (_jspx_th_nested_text_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property.reuse(_jspx_th_nested_text_4);
    return false;
  }

  /**
   * Disabled username input for edit mode with the same id and width as the add-mode input.
   */
  private boolean _jspx_meth_nested_005ftext_005f5(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_5 = (NestedTextTag) _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_5.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_text_5.setProperty("sftp.username");
    _jspx_th_nested_text_5.setSize("50");
    _jspx_th_nested_text_5.setDisabled(true);
    _jspx_th_nested_text_5.setStyleId("sftpUsername");
    int _jspx_eval_nested_text_5 = _jspx_th_nested_text_5.doStartTag();
    if (_jspx_th_nested_text_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property_disabled_nobody.reuse(_jspx_th_nested_text_5);
    return false;
  }

  /**
   * Writes the Password label above the mode-dependent password inputs.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_atl_message_3 = (MessageTag) _jspx_tagPool_atl_message_key.get(MessageTag.class);
    _jspx_th_atl_message_3.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_3.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_atl_message_3.setKey("jsp.obs.access.user.backupSets.destination.Password");
    int _jspx_eval_atl_message_3 = _jspx_th_atl_message_3.doStartTag();
    if (_jspx_th_atl_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_3);
    return false;
  }

  /**
   * Add-mode password input bound to sftp.password; no value is set, so what it shows comes from
   * the tag's handling of the bean property.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:password
    NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag) _jspx_tagPool_nested_password_size_styleId_property_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_password_0.setProperty("sftp.password");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("sftpPassword");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_size_styleId_property_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Editable top-directory input bound to sftp.topDir with id sftpId; validateSftpDesInput
   * requires a non-empty value here to begin with '/'.
   */
  private boolean _jspx_meth_nested_005ftext_005f6(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_6 = (NestedTextTag) _jspx_tagPool_nested_text_size_styleId_property.get(NestedTextTag.class);
    _jspx_th_nested_text_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_6.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_text_6.setProperty("sftp.topDir");
    _jspx_th_nested_text_6.setSize("50");
    _jspx_th_nested_text_6.setStyleId("sftpId");
    int _jspx_eval_nested_text_6 = _jspx_th_nested_text_6.doStartTag();
    if (_jspx_th_nested_text_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_styleId_property.reuse(_jspx_th_nested_text_6);
    return false;
  }

  /**
   * Edit-mode top-directory input: disabled and written without a styleId, so it comes from the
   * pool that lacks the styleId attribute and has no element id.
   */
  private boolean _jspx_meth_nested_005ftext_005f7(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_7 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_7.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_text_7.setProperty("sftp.topDir");
    _jspx_th_nested_text_7.setSize("50");
    _jspx_th_nested_text_7.setDisabled(true);
    int _jspx_eval_nested_text_7 = _jspx_th_nested_text_7.doStartTag();
    if (_jspx_th_nested_text_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_text_7);
    return false;
  }

  /**
   * Proxy label for the userDest block; the parent passed in is that block's equal tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_atl_message_5 = (MessageTag) _jspx_tagPool_atl_message_key.get(MessageTag.class);
    _jspx_th_atl_message_5.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_5.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_atl_message_5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_atl_message_5 = _jspx_th_atl_message_5.doStartTag();
    if (_jspx_th_atl_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_5);
    return false;
  }

  /**
   * Same Proxy message key as the userDest label, but written under the cloudSource equal tag, so
   * it gets its own helper with that parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context)
                 throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_atl_message_6 = (MessageTag) _jspx_tagPool_atl_message_key.get(MessageTag.class);
    _jspx_th_atl_message_6.setPageContext(_jspx_page_context);
    _jspx_th_atl_message_6.setParent((Tag) _jspx_th_nested_equal_13);
    _jspx_th_atl_message_6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_atl_message_6 = _jspx_th_atl_message_6.doStartTag();
    if (_jspx_th_atl_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_6);
    return false;
  }
}
