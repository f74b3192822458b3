/*
 * Renders one tab of a backup-set wizard page as an HTML fragment: an inline script, a heading,
 * and a single checkbox block that shows either the open direct option or the granular restore
 * option. Which block appears depends on whether EditTabsBeanRoot's general.type equals FILE. The
 * same test picks which checkbox the script function handleAjaxJsonResp clears, so the function
 * always targets the checkbox that is on the page. _jspService drives Struts and atl tag handlers
 * borrowed from pools that _jspInit creates and _jspDestroy releases. Each handler is given a page
 * context and parent, run through its start, body and end calls, then returned to its pool.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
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
import org.apache.tomcat.InstanceManager;

public final class editGranularRestoreTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Shared factory that supplies and later reclaims the per-request PageContext used by
   * _jspService.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  /**
   * Package imports reported through getPackageImports; LinkedHashSet keeps them in insertion
   * order.
   */
  private static final Set<String> _jspx_imports_packages = new LinkedHashSet<>(4);

  /**
   * Class imports reported through getClassImports, filled once in the static block below.
   */
  private static final Set<String> _jspx_imports_classes;

  // Tag handler pools
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property_name_nobody;
  /**
   * Each pool hands out handlers of one tag type used with one fixed set of attributes, which the
   * field name lists; the nested equal and notEqual pools each serve two tags on this page.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name_nobody;
  private TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_name_nobody;
  private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id_nobody;
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_nested_property_property;
  /**
   * Serves both checkboxes (openDirect and granularRestore), since both set the same four
   * attributes.
   */
  private TagHandlerPool _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody;

  /**
   * Volatile so that the double-checked locking in _jsp_getExpressionFactory publishes a fully
   * built reference to other request threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  /**
   * Volatile for the same double-checked locking reason, used by _jsp_getInstanceManager.
   */
  private volatile InstanceManager _jsp_instancemanager;

  static {
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Fetches the EL expression factory lazily on first use: the unsynchronized null check avoids
   * locking once it is set, and the second check inside the lock stops two racing threads from
   * both doing the lookup.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, double-checked pattern as _jsp_getExpressionFactory, returning the instance manager
   * tied to this servlet's configuration.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Must run before any request is served: every pool field stays null until here, and _jspService
   * would fail on the first pool get without it.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_equal_value_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_notEqual_value_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_toScope_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, so the handlers they hold can be cleaned up when the
   * servlet is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_equal_value_property_name_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_name_nobody.release();
    _jspx_tagPool_logic_notEqual_value_property_name_nobody.release();
    _jspx_tagPool_bean_define_type_toScope_name_id_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.release();
  }

  /**
   * Writes the whole fragment for one request. Each tag handler is taken from its pool, configured
   * and run, and returned with reuse only after a normal end. A SKIP_PAGE result from any doEndTag
   * returns at once without that reuse, though the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Error dispatches skip the method check, so an error page can render no matter what method
    // the failed request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with just the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final java.lang.Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // Set before the page context obtains the writer, so the utf-8 charset applies to everything
      // written below.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoFlush on, so a full buffer is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Opens the script block and the handleAjaxJsonResp function whose body the two tests below
      // fill in.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction handleAjaxJsonResp(sMsg) {\r\n\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Compares EditTabsBeanRoot.general.type with FILE; only on a match is the body written, so
      // for a FILE set the function unchecks #openDirect and sets the hidden
      // others.openDirect.enable input to false.
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      _jspx_th_nested_equal_0.setName("EditTabsBeanRoot");
      _jspx_th_nested_equal_0.setProperty("general.type");
      _jspx_th_nested_equal_0.setValue("FILE");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // Body loop: the body is written once, and again only while doAfterBody returns
      // EVAL_BODY_AGAIN.
      if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t$('#openDirect').prop('checked', false);\r\n\t");
          out.write("\r\n\t$(\"input[name='others.openDirect.enable']\").val('false');\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE ends the response here; the handler is then not handed back to its pool.
      if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // Returned to the pool only after a normal end, so it can serve a later tag with the same
      // attributes.
      _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_0);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested:notEqual
      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      // Same property and value as the equal test above but inverted, so for a given type only one
      // of the two pairs of statements is written; a non-FILE set clears #granularRestore and
      // others.granularRestore.enable instead.
      _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_0.setParent(null);
      _jspx_th_nested_notEqual_0.setName("EditTabsBeanRoot");
      _jspx_th_nested_notEqual_0.setProperty("general.type");
      _jspx_th_nested_notEqual_0.setValue("FILE");
      int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
      if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t$('#granularRestore').prop('checked', false);\r\n\t");
          out.write("\r\n\t$(\"input[name='others.granularRestore.enable']\").val('false');\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEqual_value_property_name_nobody.reuse(_jspx_th_nested_notEqual_0);
      // Closes handleAjaxJsonResp.
      out.write("\r\n}\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  logic:notEqual
      org.apache.struts.taglib.logic.NotEqualTag _jspx_th_logic_notEqual_0 = (org.apache.struts.taglib.logic.NotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name_nobody.get(org.apache.struts.taglib.logic.NotEqualTag.class);
      // The whole window load handler below is written only when general.preempted is not the
      // string true.
      _jspx_th_logic_notEqual_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_notEqual_0.setParent(null);
      _jspx_th_logic_notEqual_0.setName("EditTabsBeanRoot");
      _jspx_th_logic_notEqual_0.setProperty("general.preempted");
      _jspx_th_logic_notEqual_0.setValue("true");
      int _jspx_eval_logic_notEqual_0 = _jspx_th_logic_notEqual_0.doStartTag();
      if (_jspx_eval_logic_notEqual_0 != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$(window).on(\"load\", function() {\r\n\t\t");
          //  logic:notEqual
          org.apache.struts.taglib.logic.NotEqualTag _jspx_th_logic_notEqual_1 = (org.apache.struts.taglib.logic.NotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name_nobody.get(org.apache.struts.taglib.logic.NotEqualTag.class);
          _jspx_th_logic_notEqual_1.setPageContext(_jspx_page_context);
          // Nested inside the preempted test, so its parent is the outer tag handler.
          _jspx_th_logic_notEqual_1.setParent(_jspx_th_logic_notEqual_0);
          _jspx_th_logic_notEqual_1.setName("EditUserBean");
          _jspx_th_logic_notEqual_1.setProperty("errorMessage");
          // Compares EditUserBean.errorMessage with the empty string; the alert is written only
          // when the message is not empty.
          _jspx_th_logic_notEqual_1.setValue("");
          int _jspx_eval_logic_notEqual_1 = _jspx_th_logic_notEqual_1.doStartTag();
          if (_jspx_eval_logic_notEqual_1 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_0.setParent(_jspx_th_logic_notEqual_1);
              // Defines EditUserBean, read from the bean of the same name, in session scope under
              // the same id, and typed as EditUserBean.
              _jspx_th_bean_define_0.setId("EditUserBean");
              _jspx_th_bean_define_0.setName("EditUserBean");
              _jspx_th_bean_define_0.setToScope("session");
              _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.EditUserBean");
              int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
              // This handler has no body, so doStartTag's result goes unused and only the end
              // result is checked.
              if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_bean_define_type_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
              // findAttribute searches page, request, session and application scopes in that
              // order, so the bean placed in session scope above is found here.
              com.ixdaria.cbs.obs.access.user.EditUserBean EditUserBean = (com.ixdaria.cbs.obs.access.user.EditUserBean) _jspx_page_context.findAttribute("EditUserBean");
              out.write("\r\n\t\t\talert(\"");
              // The message goes through StringUtil.escapeUnicode before it is written between the
              // double quotes of the alert call in the script.
              out.print(StringUtil.escapeUnicode(EditUserBean.getErrorMessage()));
              out.write("\");\r\n\t\t");
              int evalDoAfterBody = _jspx_th_logic_notEqual_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_logic_notEqual_value_property_name_nobody.reuse(_jspx_th_logic_notEqual_1);
          // Closes the load handler; the outer preempted test's body ends here.
          out.write("\r\n\t});\r\n");
          int evalDoAfterBody = _jspx_th_logic_notEqual_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_logic_notEqual_value_property_name_nobody.reuse(_jspx_th_logic_notEqual_0);
      // Ends the script and opens the tab body, whose heading text comes next.
      out.write("\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t<h2>");
      // A true result means the message tag asked to skip the page, so nothing more is written.
      if (_jspx_meth_bean_message_0(_jspx_page_context))
        return;
      out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Makes EditBackupSetBean the root that nested property paths inside this tag resolve
      // against.
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        // A start result of 1 (EVAL_BODY_INCLUDE) writes the body straight to the current writer;
        // any other non-skip result swaps out for a buffered body writer, which must later be
        // undone by popBody.
        if (_jspx_eval_nested_root_0 != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        do {
          out.write("\r\n\t\t");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Narrows the nesting to the others property, so inner property paths start at others.
          _jspx_th_nested_property_0.setProperty("others");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != 1) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            do {
              out.write("\r\n\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              // Parent is the others property tag, which makes its nesting context apply to this
              // test and its children.
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setName("EditTabsBeanRoot");
              _jspx_th_nested_equal_1.setProperty("general.type");
              // Same FILE test as in the script, so the openDirect section below appears exactly
              // when the script clears #openDirect.
              _jspx_th_nested_equal_1.setValue("FILE");
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t<div class=\"cbs-subtitle\">");
                  // Subtitle text comes from the GLOBAL.Software.OpenDirect message key; a true
                  // result stops the page.
                  if (_jspx_meth_bean_message_1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t\t");
                  //  nested:property
                  org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                  _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_property_1.setParent(_jspx_th_nested_equal_1);
                  // Nests into others.openDirect, so the checkbox's enable property resolves to
                  // others.openDirect.enable, the same name the script's hidden-input selector
                  // uses.
                  _jspx_th_nested_property_1.setProperty("openDirect");
                  int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
                  if (_jspx_eval_nested_property_1 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_property_1 != 1) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_1);
                    }
                    do {
                      out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                      out.write("\r\n\t\t\t\t");
                      //  atl:checkbox
                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_atl_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                      _jspx_th_atl_checkbox_0.setPageContext(_jspx_page_context);
                      _jspx_th_atl_checkbox_0.setParent(_jspx_th_nested_property_1);
                      // Writes the checkbox for enable with value true and id openDirect, the id
                      // that $('#openDirect') in the script selects.
                      _jspx_th_atl_checkbox_0.setProperty("enable");
                      _jspx_th_atl_checkbox_0.setValue("true");
                      _jspx_th_atl_checkbox_0.setStyleId("openDirect");
                      // The write privilege name comes from the NewBackupSetOpenDirectPage entry
                      // of PrivilegeConstant$Privilege.
                      _jspx_th_atl_checkbox_0.setWritePrivileges( PrivilegeConstant$Privilege.NewBackupSetOpenDirectPage.getWriteName() );
                      int _jspx_eval_atl_checkbox_0 = _jspx_th_atl_checkbox_0.doStartTag();
                      if (_jspx_th_atl_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_atl_checkbox_0);
                      out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");

					// Localized module name for the request, used twice as an argument in the
					// description below.
					String strOpenDirectModuleName = WebResources.getRequestMessage(request, "GLOBAL.Software.OpenDirect");
					
                      out.write("\r\n\t\t\t\t");

					// Description text from the ObxMessages bundle for the request's locale,
					// passed as the first argument to the description message.
					String strV11User = ObxMessages.MessageBundle.getMessage("OPENDIRECT_DESCRIPTION", WebResources.getRequestLocale(request));
					
                      out.write("\r\n\t\t\t\t");
                      // Fills the shared DetailDesc message with three arguments: the description,
                      // then the module name twice.
                      out.print( WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.openDirectGranularRestore.DetailDesc", strV11User, strOpenDirectModuleName, strOpenDirectModuleName) );
                      out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Undoes the matching startBufferedBody, putting the enclosing writer back
                    // into out before the end tag runs.
                    if (_jspx_eval_nested_property_1 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_property_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_1);
                  out.write("\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_name_nobody.reuse(_jspx_th_nested_equal_1);
              out.write("\r\n\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_1.setName("EditTabsBeanRoot");
              _jspx_th_nested_notEqual_1.setProperty("general.type");
              // The complement of the FILE test above, so exactly one of the two checkbox sections
              // is written for a given type.
              _jspx_th_nested_notEqual_1.setValue("FILE");
              int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
              if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t<div class=\"cbs-subtitle\">");
                  // Subtitle text comes from the GLOBAL.Software.GranularRestore key; a true
                  // result stops the page.
                  if (_jspx_meth_bean_message_2(_jspx_th_nested_notEqual_1, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t\t");
                  //  nested:property
                  org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_2 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                  _jspx_th_nested_property_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_property_2.setParent(_jspx_th_nested_notEqual_1);
                  // Nests into others.granularRestore, so the checkbox writes to
                  // others.granularRestore.enable, the name the script clears for non-FILE sets.
                  _jspx_th_nested_property_2.setProperty("granularRestore");
                  int _jspx_eval_nested_property_2 = _jspx_th_nested_property_2.doStartTag();
                  if (_jspx_eval_nested_property_2 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_property_2 != 1) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_2);
                    }
                    do {
                      out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                      out.write("\r\n\t\t\t\t");
                      //  atl:checkbox
                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_atl_checkbox_2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                      _jspx_th_atl_checkbox_2.setPageContext(_jspx_page_context);
                      _jspx_th_atl_checkbox_2.setParent(_jspx_th_nested_property_2);
                      _jspx_th_atl_checkbox_2.setProperty("enable");
                      _jspx_th_atl_checkbox_2.setValue("true");
                      // Id granularRestore matches the $('#granularRestore') selector in the
                      // script.
                      _jspx_th_atl_checkbox_2.setStyleId("granularRestore");
                      // The write privilege name comes from the NewBackupSetGranularRestorePage
                      // entry of PrivilegeConstant$Privilege.
                      _jspx_th_atl_checkbox_2.setWritePrivileges( PrivilegeConstant$Privilege.NewBackupSetGranularRestorePage.getWriteName() );
                      int _jspx_eval_atl_checkbox_2 = _jspx_th_atl_checkbox_2.doStartTag();
                      if (_jspx_th_atl_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_atl_checkbox_2);
                      out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");

					// Localized granular restore module name, used twice as an argument in the
					// description below.
					String strGranularRestoreModuleName = WebResources.getRequestMessage(request, "GLOBAL.Software.GranularRestore");
					
                      out.write("\r\n\t\t\t\t");

					// Description from the VM_GRANULAR_RESTORE_DESCRIPTION bundle key for the
					// request's locale; the local reuses the name strV11User, which is allowed
					// because this one lives in a separate block.
					String strV11User = ObxMessages.MessageBundle.getMessage("VM_GRANULAR_RESTORE_DESCRIPTION", WebResources.getRequestLocale(request));
					
                      out.write("\r\n\t\t\t\t");
                      // Same DetailDesc message as the open direct section, filled with this
                      // section's description and the module name twice.
                      out.print( WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.openDirectGranularRestore.DetailDesc", strV11User, strGranularRestoreModuleName, strGranularRestoreModuleName) );
                      out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_property_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Pops the buffered body started for the granularRestore property tag, if one
                    // was started.
                    if (_jspx_eval_nested_property_2 != 1) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_property_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_2);
                  out.write("\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property_name_nobody.reuse(_jspx_th_nested_notEqual_1);
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Pops the buffered body of the others property tag, restoring the writer of the root
            // tag's body.
            if (_jspx_eval_nested_property_0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Last pop, so after it out is the page writer again and the closing divs go to the page
        // itself.
        if (_jspx_eval_nested_root_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Closes the main container and the tab body opened before the heading.
      out.write("\r\n\t</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a request to stop quietly, so it is neither cleared nor reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Uses the page writer, not a body writer that may still be pushed. If the response is
        // already committed, whatever is buffered is flushed; otherwise the buffer is cleared so
        // an error page starts from nothing.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error goes to the page's error handling; if it failed before
        // one existed, the error is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE returns, so the page context always goes
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the heading text for key jsp.obs.access.user.backupSets.AddBackupSet; returns true only
   * when the tag's end result is SKIP_PAGE, which tells _jspService to return.
   */
  private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.AddBackupSet");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the open direct subtitle. The parent is passed as a JspTag and cast to Tag, because
   * setParent accepts only a Tag; it returns true on SKIP_PAGE, in which case the handler is not
   * reused.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_1.setKey("GLOBAL.Software.OpenDirect");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Same as the open direct subtitle method, but uses the GLOBAL.Software.GranularRestore key, and
   * its parent is the notEqual test that wraps the granular restore section.
   */
  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_notEqual_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_notEqual_1);
    _jspx_th_bean_message_2.setKey("GLOBAL.Software.GranularRestore");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }
}
