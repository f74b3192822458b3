/*
 * Renders the FTP destination section of a backup-set settings form as an HTML fragment with
 * embedded JavaScript. _jspService first screens the HTTP method. It then obtains a page context
 * and reads the EditDestinationCommonBean attribute, and writes a script block whose content
 * depends on that bean. Next it emits host, port, username, password, top-directory, SSL and proxy
 * inputs through Struts tags, which are chosen by the form's mode ("add" or "edit") and by the
 * cloudSource and userDest properties. Tag handlers come from per-instance pools that _jspInit
 * creates and _jspDestroy releases, so initialisation must come before any request is served.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Servlet for one page: the JSP runtime calls _jspInit once, _jspService per request and
 * _jspDestroy at shutdown, and the three dependency and import getters describe the page to the
 * container.
 */
public final class ftp_jsp extends HttpJspBase implements JspSourceDependent,
    JspSourceDirectives, JspSourceImports {

  /**
   * One factory shared by every instance; it supplies the per-request page contexts and the
   * application context used to build the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the page resource path to a long value, and getDependants hands it to the container,
   * which compares such entries when it decides whether the page must be reloaded.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package-level imports for the page, reported through getPackageImports; insertion order is
   * kept by the LinkedHashSet built below.
   */
  private static final java.util.Set<java.lang.String> _jspx_packages;

  static {
    // Sized for the single dependency entry put on the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/ftp.jsp", Long.valueOf(1750399701858L));
    // LinkedHashSet keeps the packages in the order they are added.
    _jspx_packages = new java.util.LinkedHashSet<>(6);
    _jspx_packages.add("jakarta.servlet");
    _jspx_packages.add("java.io");
    _jspx_packages.add("jakarta.servlet.http");
    _jspx_packages.add("jakarta.servlet.jsp");
  }

  /**
   * Fully qualified class imports for the page, reported through getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Each class name is added once; the set ignores any duplicate add.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each pool holds handlers for one tag with one exact attribute combination, so a handler taken
   * from a pool is always configured with that same set of setters before use and is returned with
   * reuse afterwards.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_property_name_id_nobody;
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_text_style_size_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_text_style_size_property_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_nested_password_style_size_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_password_style_size_property_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_bean_message_key_arg0_nobody;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody;
  private TagHandlerPool _jspx_tagPool_html_button_value_styleClass_property_onclick_nobody;

  /**
   * Built lazily on first request; volatile lets the double-checked locking in
   * _jsp_getExpressionFactory publish a fully built object to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Built lazily under the same double-checked locking scheme as the expression factory, in
   * _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, so any change a caller makes is seen by every instance.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved evaluates quietly instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the first null check avoids the lock once the factory exists, and the
   * second check inside the lock stops two racing threads from both building it.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The expression factory comes from the application-wide JSP context of this servlet's
          // ServletContext, so every page in the application shares it.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, double-checked pattern as _jsp_getExpressionFactory, here keyed on the servlet
   * config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Creates every tag pool from the servlet config; _jspService uses the pools without null
   * checks, so a request served before this runs would fail with a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_style_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_arg0_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_button_value_styleClass_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all ten pools and the handlers they hold; after this the pools must not be used, so
   * no request may be served once destroy has run.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_property_name_id_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_text_style_size_property_nobody.release();
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_password_style_size_property_nobody.release();
    _jspx_tagPool_nested_password_style_size_property_disabled_nobody.release();
    _jspx_tagPool_bean_message_key_arg0_nobody.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody.release();
    _jspx_tagPool_html_button_value_styleClass_property_onclick_nobody.release();
  }

  /**
   * Writes the whole fragment in document order. Every tag follows the same cycle: get a handler
   * from its pool, set page context, parent and attributes, call doStartTag and doEndTag, then
   * reuse it. A SKIP_PAGE result at any point returns at once and ends output.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error page reached from, say, a PUT
    // request can still render.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body; nothing below runs.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD, for example PUT or DELETE, is rejected with
      // status 405 and the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // These locals start as null so that the catch block can tell whether the page context and
    // writer were ever obtained.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context and writer exist, so the
      // writer encodes its output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character output buffer, and
      // auto-flush is on so a full buffer is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Only whitespace and line breaks from the page template; they change no behaviour but come
      // before the script and form markup.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write(13);
      out.write(10);
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // A handler goes back to its pool only after a normal doEndTag; on the SKIP_PAGE return
      // above it is not reused.
      _jspx_tagPool_bean_define_type_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
      // findAttribute searches page, request, session and application scope in that order; the
      // lookup must succeed, because commonBean is dereferenced below without a null check.
      EditDestinationBean commonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      // Opens a jQuery ready handler, so its body runs after the browser has built the page.
      out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t");
      // require the destination to be verified again when the cloud account is expired or its password needs a refresh
if (commonBean.isCloudExpt() || commonBean.isRefreshPw()){
      out.write("\r\n\t\tverified = false;\r\n\t");
}
      out.write("\r\n});\r\n\r\n");
// The checks are joined with &&, so they stop at the first empty field in host, port, username,
// password order; for example, with an empty port, the username and password are not checked and
// the function returns false. The top directory is not checked.
out.write("\r\nfunction validateFtpDesInput() {\r\n\treturn validateFieldByID(\"ftpHost\", EMPTY_HOST) && validateFieldByID(\"ftpPort\", EMPTY_PORT) && validateFieldByID(\"ftpUsername\", EMPTY_USER_NAME) && validateFieldByID(\"ftpPassword\", EMPTY_PASSWORD);\r\n}\r\n\r\n");
      out.write(13);
      out.write(10);
      // Each field is cleared only if an element with that id exists, because mode, cloudSource
      // and userDest decide which inputs are rendered; the SSL and proxy checkboxes are unchecked
      // instead of cleared.
      out.write("\r\n\r\nfunction resetFtp() {\r\n\tif ($('#ftpHost').length) {\r\n\t\t$('#ftpHost').val('');\r\n\t}\r\n\tif ($('#ftpPort').length) {\r\n\t\t$('#ftpPort').val('');\r\n\t}\r\n\tif ($('#ftpUsername').length) {\r\n\t\t$('#ftpUsername').val('');\r\n\t}\r\n\tif ($('#ftpPassword').length) {\r\n\t\t$('#ftpPassword').val('');\r\n\t}\r\n\tif ($('#ftpTopDir').length) {\r\n\t\t$('#ftpTopDir').val('');\r\n\t}\r\n\tif ($('#ftpssl').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#ftpssl').prop('checked', false);\r\n\t}\r\n\tif ($('#ftpproxy').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#ftpproxy').prop('checked', false);\r\n\t}\r\n}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
      // Each helper returns true only when its tag asked to skip the rest of the page; returning
      // here stops all further output, and the finally block still releases the page context.
      if (_jspx_meth_bean_message_0(_jspx_page_context))
        return;
      out.write("</td>\r\n\t\t<td>");
      if (_jspx_meth_bean_message_1(_jspx_page_context))
        return;
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
      // The nested equal tag compares the form's mode property with "add" and renders its body
      // only on a match. The do/while loop repeats the body only while doAfterBody returns
      // EVAL_BODY_AGAIN, so a single match renders it once.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      _jspx_th_nested_equal_0.setProperty("mode");
      _jspx_th_nested_equal_0.setValue("add");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // A SKIP_BODY result, meaning mode is not "add", skips the body entirely, but doEndTag below
      // still runs and the handler is still reused.
      if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          // The tag is passed as the parent so the nested text tag resolves its ftp.host property
          // against the same nesting as the equal tag.
          if (_jspx_meth_nested_text_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      out.write("\r\n\t\t\t");
      // The matching "edit" test: in edit mode the host is shown disabled. If mode is neither
      // "add" nor "edit", neither branch renders and no ftpHost input exists, which resetFtp
      // tolerates.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent(null);
      _jspx_th_nested_equal_1.setProperty("mode");
      _jspx_th_nested_equal_1.setValue("edit");
      int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
      if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_text_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
      // Second column: the port input, with the same add and edit pair as the host column.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(null);
      _jspx_th_nested_equal_2.setProperty("mode");
      _jspx_th_nested_equal_2.setValue("add");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_text_2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      out.write("\r\n\t\t\t");
      // Edit-mode port, shown disabled through _jspx_meth_nested_text_3.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_3.setParent(null);
      _jspx_th_nested_equal_3.setProperty("mode");
      _jspx_th_nested_equal_3.setValue("edit");
      int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
      if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");
          if (_jspx_meth_nested_text_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      // Closes the host and port table, then writes the username label.
      out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_message_2(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      // Username input: editable when mode equals "add".
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent(null);
      _jspx_th_nested_equal_4.setProperty("mode");
      _jspx_th_nested_equal_4.setValue("add");
      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
      if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_text_4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      out.write('\r');
      out.write('\n');
      // Username input: disabled when mode equals "edit".
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_5.setParent(null);
      _jspx_th_nested_equal_5.setProperty("mode");
      _jspx_th_nested_equal_5.setValue("edit");
      int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
      if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_text_5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // Password label; the password inputs follow with the same add and edit split.
      if (_jspx_meth_bean_message_3(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      // Add mode: an editable password input bound to ftp.password.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_6.setParent(null);
      _jspx_th_nested_equal_6.setProperty("mode");
      _jspx_th_nested_equal_6.setValue("add");
      int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
      if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_password_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
      out.write('\r');
      out.write('\n');
      // Edit mode: a disabled password input holding a fixed mask, wrapped in a div with the
      // placeholder input written after it.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_7.setParent(null);
      _jspx_th_nested_equal_7.setProperty("mode");
      _jspx_th_nested_equal_7.setValue("edit");
      int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
      if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // These writes emit only line breaks and tabs inside the div.
          out.write("\r\n\t<div>\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          if (_jspx_meth_nested_password_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          // placeholder field shown in place of the stored password
          out.write("\r\n\t\t<input type=\"password\" size=\"50\" id=\"ftpDummyPassword\" value=\"******\">\r\n\t\t");
          out.write("\r\n\t</div>\r\n\t");
          out.write(13);
          out.write(10);
          out.write('\t');
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
      out.write('\r');
      out.write('\n');
      // The whole top-directory block, including its label, appears only when cloudSource compares
      // equal to the text "false"; the comparison is against the property's string form.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_8.setParent(null);
      _jspx_th_nested_equal_8.setProperty("cloudSource");
      _jspx_th_nested_equal_8.setValue("false");
      int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
      if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // This message tag fills argument 0 of the FTPDir text from the customizable
          // application-name constant at index 0; its parent is the cloudSource test.
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_arg0_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
          _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
          _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.FTPDir");
          // getValue(0) is evaluated on every request, so a change to that constant shows up
          // without reloading the page.
          _jspx_th_bean_message_4.setArg0(IConstant$Customizable.IXDARIA_APP_NAME.getValue(0));
          int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
          if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_4);
          out.write("<br/>\r\n");
          // The inner mode tests take the cloudSource tag as parent, so the nested property
          // lookups stay in the same nesting context.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
          _jspx_th_nested_equal_9.setProperty("mode");
          _jspx_th_nested_equal_9.setValue("add");
          int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
          if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Add mode inside the cloudSource block: an editable top-directory input with id
              // ftpTopDir.
              if (_jspx_meth_nested_text_6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
          out.write('\r');
          out.write('\n');
          // Edit mode inside the cloudSource block: the same input, disabled.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
          _jspx_th_nested_equal_10.setProperty("mode");
          _jspx_th_nested_equal_10.setValue("edit");
          int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
          if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_text_7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_10, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
          out.write('\r');
          out.write('\n');
          // The outer cloudSource tag gets its own doAfterBody check only after both inner mode
          // tests have finished.
          int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
      // The SSL checkbox is written on every render, whatever the mode or source.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");
      // The checkbox submits "true" for ftp.ssl when checked, and calls clickCheckbox('FTP') when
      // clicked. Its write privilege is the DestinationSettings write name, which the checkbox tag
      // receives for its own privilege handling.
      CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody.get(CheckboxTag.class);
      _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_0.setParent(null);
      _jspx_th_nested_checkbox_0.setProperty("ftp.ssl");
      _jspx_th_nested_checkbox_0.setValue("true");
      _jspx_th_nested_checkbox_0.setStyleId("ftpssl");
      _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('FTP')");
      _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
      int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
      if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
      out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_message_5(_jspx_page_context))
        return;
      out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n");
      // Proxy option for user destinations: rendered only when userDest equals "true".
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_11.setParent(null);
      _jspx_th_nested_equal_11.setProperty("userDest");
      _jspx_th_nested_equal_11.setValue("true");
      int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
      if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody.get(CheckboxTag.class);
          _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
          _jspx_th_nested_checkbox_1.setProperty("ftp.proxy");
          _jspx_th_nested_checkbox_1.setValue("true");
          _jspx_th_nested_checkbox_1.setStyleId("ftpproxy");
          _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('FTP')");
          _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
          if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_1);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          // The label helper is passed the userDest tag as its parent, matching the checkbox it
          // sits beside.
          if (_jspx_meth_bean_message_6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_11, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
      out.write('\r');
      out.write('\n');
      // Proxy option for cloud sources: rendered when cloudSource equals "true", with the same
      // property, element id, onclick and privilege as the userDest variant.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_12.setParent(null);
      _jspx_th_nested_equal_12.setProperty("cloudSource");
      _jspx_th_nested_equal_12.setValue("true");
      int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
      if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          CheckboxTag _jspx_th_nested_checkbox_2 = (CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody.get(CheckboxTag.class);
          _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
          _jspx_th_nested_checkbox_2.setProperty("ftp.proxy");
          _jspx_th_nested_checkbox_2.setValue("true");
          _jspx_th_nested_checkbox_2.setStyleId("ftpproxy");
          _jspx_th_nested_checkbox_2.setOnclick("clickCheckbox('FTP')");
          _jspx_th_nested_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
          if (_jspx_th_nested_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_checkbox_writePrivileges_value_style_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_2);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_message_7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_12, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
      // The container id is the FTP constant's name followed by "test"; for an enum constant named
      // FTP this gives "FTPtest".
      out.write("\r\n<div id=\"");
      out.print(IConstant$Cloud.FTP.name());
      out.write("test\" ");
      // This mode test sits inside the open div tag, so in edit mode it adds a style attribute
      // that hides the test button; in add mode, or any other mode, the button is visible.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_13.setParent(null);
      _jspx_th_nested_equal_13.setProperty("mode");
      _jspx_th_nested_equal_13.setValue("edit");
      int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
      if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
      out.write(">\r\n\t");
      // The button label is looked up per request through WebResources, so it follows the
      // request's locale. Clicking it calls test(this.form, false, '') with the enclosing form.
      ButtonTag _jspx_th_html_button_0 = (ButtonTag) _jspx_tagPool_html_button_value_styleClass_property_onclick_nobody.get(ButtonTag.class);
      _jspx_th_html_button_0.setPageContext(_jspx_page_context);
      _jspx_th_html_button_0.setParent(null);
      _jspx_th_html_button_0.setProperty("testBtn");
      _jspx_th_html_button_0.setStyleClass("cbs-grey_button");
      _jspx_th_html_button_0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
      _jspx_th_html_button_0.setOnclick("test(this.form, false, '')");
      int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
      if (_jspx_th_html_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_html_button_value_styleClass_property_onclick_nobody.reuse(_jspx_th_html_button_0);
      out.write("\r\n</div>\r\n");
      out.write(13);
      out.write(10);
      out.write("\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n\t");
      // In edit mode the closing script calls cloudDestinationUpdateMixin('ftp'); in other modes
      // the script block is written empty.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_14.setParent(null);
      _jspx_th_nested_equal_14.setProperty("mode");
      _jspx_th_nested_equal_14.setValue("edit");
      int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
      if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\tcloudDestinationUpdateMixin('ftp');\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
      out.write("\r\n</script>\r\n");
      out.write(13);
      out.write(10);
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal way a tag ends a page early, so it is swallowed with no
      // error handling; every other throwable is handled below.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means the writer is unbuffered and there is nothing to flush or
        // clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed the headers are already sent, so the buffered output
            // is flushed. Otherwise the buffer is discarded so the error output starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the throwable goes to its exception handling; if setup failed before
        // one existed, it is wrapped in a ServletException and rethrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including the early SKIP_PAGE returns, so the page context
      // obtained for this request is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the Host label through a bean:message tag with no parent; it returns true only if the
   * tag answered SKIP_PAGE, and in that case the handler is not returned to its pool.
   */
  private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Host");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Same as the Host label helper, but for the Port message key.
   */
  private boolean _jspx_meth_bean_message_1(PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Port");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Add-mode host field: an editable 40-column text input whose id ftpHost matches the selectors
   * in validateFtpDesInput and resetFtp.
   */
  private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    // The parent is the add-mode equal tag passed in by the caller; the nested tag relies on that
    // chain to resolve ftp.host.
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_text_0.setProperty("ftp.host");
    _jspx_th_nested_text_0.setSize("40");
    _jspx_th_nested_text_0.setStyleId("ftpHost");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Edit-mode host field: the same id and size, but disabled, so the host cannot be changed, and
   * browsers do not submit disabled fields with the form.
   */
  private boolean _jspx_meth_nested_text_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_text_1.setProperty("ftp.host");
    _jspx_th_nested_text_1.setSize("40");
    _jspx_th_nested_text_1.setDisabled(true);
    _jspx_th_nested_text_1.setStyleId("ftpHost");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Add-mode port field: size 3 sets only the visible width in characters and does not limit how
   * many digits can be typed.
   */
  private boolean _jspx_meth_nested_text_2(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_text_2.setProperty("ftp.port");
    _jspx_th_nested_text_2.setSize("3");
    _jspx_th_nested_text_2.setStyleId("ftpPort");
    int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Edit-mode port field, disabled and using the disabled-attribute pool because its attribute set
   * includes disabled.
   */
  private boolean _jspx_meth_nested_text_3(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_text_3.setProperty("ftp.port");
    _jspx_th_nested_text_3.setSize("3");
    _jspx_th_nested_text_3.setDisabled(true);
    _jspx_th_nested_text_3.setStyleId("ftpPort");
    int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
    if (_jspx_th_nested_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(_jspx_th_nested_text_3);
    return false;
  }

  /**
   * Username label, written outside any conditional tag, so it appears in every mode.
   */
  private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Username");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Add-mode username input, 50 columns wide, id ftpUsername.
   */
  private boolean _jspx_meth_nested_text_4(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_text_4.setProperty("ftp.username");
    _jspx_th_nested_text_4.setSize("50");
    _jspx_th_nested_text_4.setStyleId("ftpUsername");
    int _jspx_eval_nested_text_4 = _jspx_th_nested_text_4.doStartTag();
    if (_jspx_th_nested_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_4);
    return false;
  }

  /**
   * Edit-mode username input, disabled and drawn from the pool keyed by the extra disabled
   * attribute.
   */
  private boolean _jspx_meth_nested_text_5(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_5 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_text_5.setProperty("ftp.username");
    _jspx_th_nested_text_5.setSize("50");
    _jspx_th_nested_text_5.setDisabled(true);
    _jspx_th_nested_text_5.setStyleId("ftpUsername");
    int _jspx_eval_nested_text_5 = _jspx_th_nested_text_5.doStartTag();
    if (_jspx_th_nested_text_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(_jspx_th_nested_text_5);
    return false;
  }

  /**
   * Password label, written in every mode.
   */
  private boolean _jspx_meth_bean_message_3(PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent(null);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Password");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Add-mode password input, bound to ftp.password, with id ftpPassword as used by the validation
   * and reset scripts.
   */
  private boolean _jspx_meth_nested_password_0(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_password_0.setProperty("ftp.password");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("ftpPassword");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_style_size_property_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Edit-mode password input, disabled. Its value is set explicitly to a fixed mask, so the tag
   * renders the mask instead of reading the ftp.password property.
   */
  private boolean _jspx_meth_nested_password_1(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_password_1.setProperty("ftp.password");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setDisabled(true);
    _jspx_th_nested_password_1.setStyleId("ftpPassword");
    _jspx_th_nested_password_1.setValue("******");
    int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_style_size_property_disabled_nobody.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Add-mode top-directory input, called only from inside the cloudSource "false" block, so the
   * ftpTopDir id exists only in that case.
   */
  private boolean _jspx_meth_nested_text_6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_6 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_text_6.setProperty("ftp.topDir");
    _jspx_th_nested_text_6.setSize("50");
    _jspx_th_nested_text_6.setStyleId("ftpTopDir");
    int _jspx_eval_nested_text_6 = _jspx_th_nested_text_6.doStartTag();
    if (_jspx_th_nested_text_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_nobody.reuse(_jspx_th_nested_text_6);
    return false;
  }

  /**
   * Edit-mode top-directory input: the same property and id, disabled. The attribute order differs
   * from the other disabled helpers, but the attribute set, and so the pool, is the same.
   */
  private boolean _jspx_meth_nested_text_7(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_7 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_style_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_text_7.setProperty("ftp.topDir");
    _jspx_th_nested_text_7.setSize("50");
    _jspx_th_nested_text_7.setStyleId("ftpTopDir");
    _jspx_th_nested_text_7.setDisabled(true);
    int _jspx_eval_nested_text_7 = _jspx_th_nested_text_7.doStartTag();
    if (_jspx_th_nested_text_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(_jspx_th_nested_text_7);
    return false;
  }

  /**
   * Label text for the SSL checkbox; it has no parent because the checkbox is always rendered.
   */
  private boolean _jspx_meth_bean_message_5(PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent(null);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.SSL");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Proxy label for the userDest branch; the parent passed in is the userDest equal tag.
   */
  private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Proxy label for the cloudSource branch; it uses the same message key as the userDest label,
   * with the cloudSource tag as parent.
   */
  private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }
}
