/*
 * Renders, as a JSP servlet, the granular restore settings tab of a backup user policy. It shows a
 * heading, an applied-modules block (name field, platform dropdown, one checkbox per backup
 * module, value-mode radios) and a granular restore checkbox with a footnote. _jspService walks a
 * fixed tree of Struts bean and nested tags rooted at the EditOthersBean attribute and nested
 * under its granularRestore property, writing HTML and inline JavaScript between tag calls. Each
 * tag handler comes from a TagHandlerPool that _jspInit creates and _jspDestroy releases, so those
 * two calls must bracket every request. The emitted script ties the parts together: hidden
 * "<module>Show" fields and checkbox ids let changeOS and setModule enable or disable modules in
 * the browser whenever the platform changes.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * HttpJspBase calls _jspInit once, _jspService for each request and _jspDestroy at the end. The
 * three JspSource interfaces hand the dependency and import sets declared below to the container,
 * which reads them through the getters that follow.
 */
public final class editGranularRestoreTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  /**
   * Static and shared by every instance and request thread. It supplies each request's PageContext
   * and, through the application context, the expression factory that _jsp_getExpressionFactory
   * builds on first use.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  /**
   * Maps each included resource path to the long recorded for it. It is filled once in the static
   * block and returned by getDependants as the same object, so every caller sees one shared map.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap<>(1);

  /**
   * Package imports reported through getPackageImports. A LinkedHashSet keeps the insertion order
   * used in the static block, and the constructor capacity is only a sizing hint.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Class imports reported through getClassImports, built the same way as the package set. The
   * contents are fixed at class load and never change afterwards.
   */
  private static final Set<String> _jspx_imports_classes;

  /**
   * There is one pool per combination of tag type and attribute names. A handler taken with get
   * goes back with reuse only after its doEndTag returns something other than SKIP_PAGE, so a pool
   * only receives handlers set up with that same attribute set. Every pool field stays null until
   * _jspInit runs.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;

  private TagHandlerPool _jspx_tagPool_nested_root_name;

  private TagHandlerPool _jspx_tagPool_nested_property_property;

  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;

  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;

  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;

  /**
   * The two select pools differ only in attribute set. This one serves the editable platform
   * dropdown, which has an onchange handler. The next serves the disabled dropdown, which sets
   * disabled and has no handler.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody;

  private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody;

  private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;

  /**
   * The checkbox pools are split the same way as the selects. Enabled module checkboxes come from
   * this pool, and disabled ones, which carry the extra disabled attribute, come from the next.
   * moduleCheckbox picks between the two from its disabledCheckbox flag.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_nobody;

  private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody;

  private TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property_nobody;

  /**
   * Serves only the granular restore checkbox. That handler is a different tag class and also
   * receives a writePrivileges attribute.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody;

  /**
   * Holds message tags that set arg0. They are kept apart from the plain bean_message pool because
   * their attribute set has one more entry.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key_arg0_nobody;

  /**
   * Both lazily built fields are volatile. The double-checked locking in their getters therefore
   * publishes a fully constructed object to every request thread, not a half-initialised
   * reference.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  static {
    // Records the appliedModules.jsp fragment, whose markup and script _jspService writes inline.
    // The long value is stored exactly as given and is only read back through getDependants.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", 1745888751869L);
    // The initial capacities are sizing hints. The sets still grow if more entries are added, and
    // insertion order is what getPackageImports and getClassImports return.
    _jspx_imports_packages = new LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(11);
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
  }

  /**
   * Returns the shared static map itself rather than a copy.
   */
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means unresolved EL identifiers on this page do not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Builds the factory on first use. The unsynchronized null check keeps later calls free of
   * locking. The second check inside the lock stops two threads that both saw null from each
   * storing a different factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Depends on getServletConfig, so this works only after the container has initialised
          // the servlet. The factory comes from the JSP application context of this servlet's
          // ServletContext.
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Uses the same double-checked pattern as the expression factory, guarded by this instance's
   * monitor. While either field is being created, the two getters therefore also wait on each
   * other.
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
   * Creates every tag pool from the servlet config. This must run before the first _jspService
   * call, because the service path and each helper dereference these fields without null checks.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_arg0_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool that _jspInit created, in the same order. No pool is recreated afterwards,
   * so this is the final use of these fields.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_hidden_styleId_property_nobody.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody.release();
    _jspx_tagPool_nested_radio_value_styleId_property_nobody.release();
    _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody.release();
    _jspx_tagPool_bean_message_key_arg0_nobody.release();
  }

  /**
   * Renders the page in one pass. It checks the HTTP method, opens a PageContext, defines the
   * bean, then walks root, nested property and child tags in document order. It returns early
   * whenever a tag or helper reports SKIP_PAGE.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check. An error forwarded here from a failed PUT therefore
    // still renders instead of being answered with 405.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body. It returns before any PageContext is
      // created, so nothing has to be released.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example DELETE, gets 405 with the same Allow list. GET, HEAD and
      // POST all render the identical page.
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
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the PageContext is created so that the writer it opens encodes everything as
      // UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is needed, an 8192-byte buffer, and
      // autoflush on. A full buffer is therefore sent to the client instead of failing, which is
      // why the catch block checks isCommitted.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // bean:define
      DefineTag defineTag = (DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(DefineTag.class);
      // Exposes the EditOthersBean attribute under the extra name EditTabsBean, typed as
      // EditOthersBean. The tag has no body, so only its start and end calls run.
      defineTag.setPageContext(_jspx_page_context);
      defineTag.setParent(null);
      defineTag.setId("EditTabsBean");
      defineTag.setName("EditOthersBean");
      defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      defineTag.doStartTag();
      // SKIP_PAGE from any tag ends rendering at that point. On that path the handler is not
      // returned to its pool, but the finally block still releases the page context.
      if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_name_id_nobody.reuse(defineTag);
      EditOthersBean EditTabsBean = null;
      EditTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write('\r');
      out.write('\n');
      // nested:root
      NestedRootTag root = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      // nested:root makes the EditOthersBean attribute the base bean. Every nested property path
      // further down resolves against this root, with no form bean involved.
      root.setPageContext(_jspx_page_context);
      root.setParent(null);
      root.setName("EditOthersBean");
      // The start result decides where the body goes. SKIP_BODY drops it, EVAL_BODY_INCLUDE writes
      // straight to out, and any other value swaps out for a buffered BodyContent until the
      // matching popBody.
      int rootStart = root.doStartTag();
      if (rootStart != Tag.SKIP_BODY) {
        if (rootStart != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, root);
        }
        // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN. With a single
        // pass the block appears once.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          // nested:property
          NestedPropertyTag nestedProperty = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
          nestedProperty.setPageContext(_jspx_page_context);
          nestedProperty.setParent(root);
          // Moves the nesting level to granularRestore. A child path such as appliedModules.type
          // is then read as granularRestore.appliedModules.type on EditOthersBean.
          nestedProperty.setProperty("granularRestore");
          int propertyStart = nestedProperty.doStartTag();
          if (propertyStart != Tag.SKIP_BODY) {
            if (propertyStart != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedProperty);
            }
            do {
              out.write("\r\n\t\t<h2>");
              // A helper returns true only when its tag ended with SKIP_PAGE. Returning at once
              // stops any further output, and the finally block still runs.
              if (_jspx_meth_bean_005fmessage_005f0(nestedProperty, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // Opens the inline script. The jQuery ready handler runs only once the whole
              // document, including the module checkboxes written further down, is in the DOM, so
              // changeOS can find them.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
              // nested:equal
              NestedEqualTag defaultTypeScript = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              // Only for the DEFAULT value type does the ready handler call changeOS with the
              // platform stored in appliedModules.osBean.os. The module checkboxes then match that
              // platform as soon as the page loads.
              defaultTypeScript.setPageContext(_jspx_page_context);
              defaultTypeScript.setParent(nestedProperty);
              defaultTypeScript.setProperty("appliedModules.type");
              // The comparison value is the enum constant's getName string, compared as text with
              // the bean property.
              defaultTypeScript.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              if (defaultTypeScript.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\tchangeOS(\"");
                  // Writes the current os value inside the quoted JavaScript argument. A stored
                  // value equal to Policy.OS.LINUX's name, for example, makes the load-time call
                  // take the LINUX branch of changeOS.
                  if (_jspx_meth_nested_005fwrite_005f0(defaultTypeScript, _jspx_page_context))
                    return;
                  out.write("\");\r\n\t");
                } while (defaultTypeScript.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (defaultTypeScript.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // Goes back to the pool only after a normal end. The same pool supplies the two
              // later nested:equal tags at this level.
              _jspx_tagPool_nested_equal_value_property.reuse(defaultTypeScript);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Emits script that disables the three mode radios when
              // appliedModules.modeBean.enable is not "true". The check happens on the server, so
              // the lines are either written or left out.
              if (_jspx_meth_nested_005fnotEqual_005f0(nestedProperty, _jspx_page_context))
                return;
              // changeOS compares the dropdown value with each Policy.OS name printed into the
              // script. A value that matches none of the three leaves every checkbox as it was.
              out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
              out.print(Policy.OS.WINDOWS.getName());
              // Windows branch: every module is offered except linuxBareMetal and proxmoxVE, which
              // are passed false and so end up disabled and unchecked.
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              // Mac branch: file, domino, mysql, mariaDB, oracle, vmware, cloudFile,
              // office365ExchangeOnline, googleWorkspace and postgresql are passed true. notes,
              // msExServer, msExMail, mssql, msHyperV, msSysBkp, shadowProtect, msSysStateBkp,
              // linuxBareMetal, tibero and proxmoxVE are passed false.
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              // Linux branch: file, mysql, mariaDB, oracle, vmware, cloudFile,
              // office365ExchangeOnline, googleWorkspace, linuxBareMetal, tibero, postgresql and
              // proxmoxVE are passed true. domino, notes and the remaining msEx, mssql, msHyperV,
              // msSys, shadowProtect entries are passed false.
              out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
              out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
              // setModule enables a checkbox only when the platform allows it and the hidden
              // <id>Show field holds "true". Otherwise it disables and unchecks it, so a module
              // the policy hides stays off on every platform. Example: on Mac, setModule("mssql",
              // false) disables and clears #mssql.
              out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
              out.write(" \r\n\t\t");
              // validateName checks the text field with id appliedModulesName through
              // validateFieldByID and EMPTY_NAME. Neither is declared in this script, so both must
              // already exist in the page's script scope.
              out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
              // validateAppliedModules counts the checked inputs in the first table of the
              // document and alerts with NO_APPLIED_MODULE when the count is zero. It relies on
              // the module table being the first table in the page.
              out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
              out.write("\r\n</script>\r\n\r\n");
              // Two hidden fields write appliedModules.id and appliedModules.type into the form.
              // Neither value is editable on this page, yet both are posted back with it.
              if (_jspx_meth_nested_005fhidden_005f0(nestedProperty, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fhidden_005f1(nestedProperty, _jspx_page_context))
                return;
              out.write("\r\n\r\n");
              // Label for the name field, taken from message key jsp.obs.policy.Name.
              if (_jspx_meth_bean_005fmessage_005f1(nestedProperty, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // The text field's id appliedModulesName is the id validateName checks. Size 50 sets
              // only the display width.
              if (_jspx_meth_nested_005ftext_005f0(nestedProperty, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // nested:equal
              NestedEqualTag defaultTypePlatform = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              // The platform block is written only for the DEFAULT type. That matches the
              // load-time changeOS call, which is emitted under the same condition.
              defaultTypePlatform.setPageContext(_jspx_page_context);
              defaultTypePlatform.setParent(nestedProperty);
              defaultTypePlatform.setProperty("appliedModules.type");
              defaultTypePlatform.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              if (defaultTypePlatform.doStartTag() != Tag.SKIP_BODY) {
                do {
                  // The notEqual helper may add style="display:none" inside the opening div tag
                  // before it is closed. The dropdowns are then still written, only hidden from
                  // view.
                  out.write("\r\n<div");
                  if (_jspx_meth_nested_005fnotEqual_005f1(defaultTypePlatform, _jspx_page_context))
                    return;
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f2(defaultTypePlatform, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  // Exactly one of the next two helpers writes a dropdown. When osBean.enable is
                  // "true" the equal helper writes the editable one wired to changeOS; otherwise
                  // the notEqual helper writes the disabled one.
                  if (_jspx_meth_nested_005fequal_005f2(defaultTypePlatform, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_nested_005fnotEqual_005f2(defaultTypePlatform, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n");
                } while (defaultTypePlatform.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (defaultTypePlatform.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(defaultTypePlatform);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              // Section heading for the module list, from message key
              // jsp.obs.policy.AppliedModules.
              if (_jspx_meth_bean_005fmessage_005f3(nestedProperty, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              out.write('\r');
              out.write('\n');
              // When applyToAll is "true", a fixed message is written here. The notEqual tag below
              // tests the same property and value, so exactly one of the message and the checkbox
              // table appears.
              if (_jspx_meth_nested_005fequal_005f3(nestedProperty, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // nested:notEqual
              NestedNotEqualTag notApplyToAll = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
              // The module table. Each cell writes a hidden <id>Show field, then one of two
              // checkbox variants chosen by <id>.show, then a localized label. There are seven
              // rows of three modules each.
              notApplyToAll.setPageContext(_jspx_page_context);
              notApplyToAll.setParent(nestedProperty);
              notApplyToAll.setProperty("appliedModules.applyToAll");
              notApplyToAll.setValue("true");
              if (notApplyToAll.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // The file cell goes through its own dedicated helpers. The other modules use
                  // moduleShowHidden and moduleCheckboxCondition, but every cell produces the same
                  // markup shape.
                  if (_jspx_meth_nested_005fhidden_005f2(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f4(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f4(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  // Label text comes from ObxMessages with the request's locale, looked up again
                  // on every request. Other cells use the same call with their own key.
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_FILE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f3(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f5(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f5(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_MSEX", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f4(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f6(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f6(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_MSSQL", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f5(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f7(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f7(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_MYSQL", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f6(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f8(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f8(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_ORACLE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f7(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f9(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f9(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f8(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f10(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f10(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f9(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f11(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f11(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_MSSYSTEM", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f10(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f12(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f12(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_MSSYSTATE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f11(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f13(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f13(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_VMWARE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f12(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f14(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f14(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_MSHYPERV", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f13(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f15(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f15(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f14(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f16(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f16(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f15(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f17(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f17(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f16(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f18(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f18(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_OFFICE365", WebResources.getLocale(request)));
                  // In the mariaDB, linuxBareMetal and tibero row, the label opens directly after
                  // the td. The cell structure of hidden field, equal, notEqual and label is
                  // otherwise unchanged.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f17(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f19(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f19(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_MARIADB", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f18(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f20(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f20(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f19(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f21(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f21(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_TIBERO", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t</tr>\r\n\t");
                  // Last row: postgresql, googleWorkspace and proxmoxVE. Their checkbox ids match
                  // the final setModule calls in each changeOS branch.
                  out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f20(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f22(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f22(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_POSTGRESQL", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f21(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f23(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f23(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_GWS", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f22(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f24(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f24(notApplyToAll, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.RESOURCE.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t</tr>\r\n\t");
                  out.write("\r\n</table>\r\n");
                } while (notApplyToAll.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (notApplyToAll.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(notApplyToAll);
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              // nested:equal
              NestedEqualTag preemptedType = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              // The mode radios appear only for the PREEMPTED type. Their ids prepend, append and
              // override are the ones the load-time script disables when modeBean.enable is not
              // "true".
              preemptedType.setPageContext(_jspx_page_context);
              preemptedType.setParent(nestedProperty);
              preemptedType.setProperty("appliedModules.type");
              preemptedType.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              if (preemptedType.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f5(preemptedType, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // nested:radio
                  NestedRadioTag prependRadio = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(NestedRadioTag.class);
                  // All three radios bind appliedModules.modeBean.mode, so the browser allows only
                  // one choice. The Struts radio tag marks as checked the one whose value equals
                  // the current mode name.
                  prependRadio.setPageContext(_jspx_page_context);
                  prependRadio.setParent(preemptedType);
                  prependRadio.setProperty("appliedModules.modeBean.mode");
                  prependRadio.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  prependRadio.setStyleId("prepend");
                  prependRadio.doStartTag();
                  if (prependRadio.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(prependRadio);
                  // A non-breaking space separates each radio from its label. The labels come from
                  // the message keys jsp.obs.policy.mode.Prepend, Append and Override.
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f6(preemptedType, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // nested:radio
                  NestedRadioTag appendRadio = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(NestedRadioTag.class);
                  appendRadio.setPageContext(_jspx_page_context);
                  appendRadio.setParent(preemptedType);
                  appendRadio.setProperty("appliedModules.modeBean.mode");
                  appendRadio.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  appendRadio.setStyleId("append");
                  appendRadio.doStartTag();
                  if (appendRadio.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(appendRadio);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f7(preemptedType, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // nested:radio
                  NestedRadioTag overrideRadio = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(NestedRadioTag.class);
                  overrideRadio.setPageContext(_jspx_page_context);
                  overrideRadio.setParent(preemptedType);
                  overrideRadio.setProperty("appliedModules.modeBean.mode");
                  overrideRadio.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  overrideRadio.setStyleId("override");
                  overrideRadio.doStartTag();
                  if (overrideRadio.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(overrideRadio);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f8(preemptedType, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                } while (preemptedType.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (preemptedType.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(preemptedType);
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t<label class=\"cbs-checkbox\" for=\"granularRestore\">\r\n\t\t\t");
              // nested-priv:checkbox
              CheckboxTag granularRestoreCheckbox = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody.get(CheckboxTag.class);
              // Binds the enable property under granularRestore with the value "true". The styleId
              // granularRestore matches the label's for attribute, so clicking the text toggles
              // the box.
              granularRestoreCheckbox.setPageContext(_jspx_page_context);
              granularRestoreCheckbox.setParent(nestedProperty);
              granularRestoreCheckbox.setProperty("enable");
              granularRestoreCheckbox.setValue("true");
              granularRestoreCheckbox.setStyleId("granularRestore");
              // Passes the tag the write-privilege name of the OthersSettingsGranularRestore
              // privilege constant. How that changes the rendered checkbox is decided inside
              // CheckboxTag.
              granularRestoreCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getWriteName());
              granularRestoreCheckbox.doStartTag();
              if (granularRestoreCheckbox.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_nobody.reuse(granularRestoreCheckbox);
              out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
              // Description text for the checkbox, looked up by key
              // VM_GRANULAR_RESTORE_DESCRIPTION in the request locale.
              out.print(ObxMessages.RESOURCE.getMessage("VM_GRANULAR_RESTORE_DESCRIPTION", WebResources.getLocale(request)));
              out.write("\r\n\t\t</label>\r\n\t\t");
              out.write("\r\n\t\t<br>(");
              // Writes a parenthesised note from a message that receives the fixed argument
              // "9.11".
              if (_jspx_meth_bean_005fmessage_005f9(nestedProperty, _jspx_page_context))
                return;
              out.write(")\r\n\t\t");
              out.write("\r\n\t\t");
            } while (nestedProperty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            // A buffered body was pushed only in the non-include case, so only then is the
            // enclosing writer restored. out must point back there before the closing divs are
            // written.
            if (propertyStart != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (nestedProperty.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(nestedProperty);
          // Closes the two container divs opened at the start of the root body. This is still
          // inside the root's body loop.
          out.write("\r\n\t</div>\r\n</div>\r\n");
        } while (root.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // Pops the root's buffered body if one was pushed. out is not reassigned, because nothing
        // more is written after the root.
        if (rootStart != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (root.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(root);
    } catch (Throwable t) {
      // A SkipPageException only signals that the page should stop, so it gets no error handling.
      // Every other throwable, including failures in tag handlers, is handled below.
      if (!(t instanceof SkipPageException)){
        // Goes back to the original writer, not a pushed body. If the response is already
        // committed, the buffer is flushed so the client gets what has been produced so far. If
        // not, the buffer is cleared so the error output starts clean.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // handlePageException hands the throwable to the page context's error handling. If the
        // context was never created, the throwable is wrapped in a ServletException for the
        // container instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including early returns on SKIP_PAGE and the error path, so each
      // request gives its PageContext back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the page heading from key GLOBAL.Software.GranularRestore. Like every helper below, it
   * returns true only when the tag ended with SKIP_PAGE, in which case the handler is not reused.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("GLOBAL.Software.GranularRestore");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  /**
   * Prints appliedModules.osBean.os relative to the parent's nesting level. Its output lands
   * inside the JavaScript string passed to changeOS.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:write
    NestedWriteTag nestedWrite = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    nestedWrite.setPageContext(_jspx_page_context);
    nestedWrite.setParent((Tag) _jspx_parent);
    nestedWrite.setProperty("appliedModules.osBean.os");
    nestedWrite.doStartTag();
    if (nestedWrite.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(nestedWrite);
    return false;
  }

  /**
   * Conditionally writes the jQuery lines that disable the mode radios.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:notEqual
    NestedNotEqualTag nestedNotEqual = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    nestedNotEqual.setPageContext(_jspx_page_context);
    nestedNotEqual.setParent((Tag) _jspx_parent);
    nestedNotEqual.setProperty("appliedModules.modeBean.enable");
    nestedNotEqual.setValue("true");
    if (nestedNotEqual.doStartTag() != Tag.SKIP_BODY) {
      do {
        // If the radios were not rendered because the type is not PREEMPTED, these selectors match
        // nothing and the jQuery calls have no effect.
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
      } while (nestedNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEqual.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqual);
    return false;
  }

  /**
   * Hidden field carrying appliedModules.id. It has no styleId, so the script never addresses it.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:hidden
    NestedHiddenTag nestedHidden = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
    nestedHidden.setPageContext(_jspx_page_context);
    nestedHidden.setParent((Tag) _jspx_parent);
    nestedHidden.setProperty("appliedModules.id");
    nestedHidden.doStartTag();
    if (nestedHidden.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(nestedHidden);
    return false;
  }

  /**
   * Hidden field carrying appliedModules.type, posted back with the form together with the id.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:hidden
    NestedHiddenTag nestedHidden = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
    nestedHidden.setPageContext(_jspx_page_context);
    nestedHidden.setParent((Tag) _jspx_parent);
    nestedHidden.setProperty("appliedModules.type");
    nestedHidden.doStartTag();
    if (nestedHidden.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(nestedHidden);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.policy.Name");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  /**
   * Editable name field for appliedModules.name.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:text
    NestedTextTag text = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
    text.setPageContext(_jspx_page_context);
    text.setParent((Tag) _jspx_parent);
    text.setProperty("appliedModules.name");
    text.setSize("50");
    text.setStyleId("appliedModulesName");
    text.doStartTag();
    if (text.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(text);
    return false;
  }

  /**
   * Writes only an attribute fragment inside the already opened div tag. That is why the caller
   * writes the closing ">" right after this returns.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:notEqual
    NestedNotEqualTag nestedNotEqual = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    nestedNotEqual.setPageContext(_jspx_page_context);
    nestedNotEqual.setParent((Tag) _jspx_parent);
    nestedNotEqual.setProperty("appliedModules.osBean.show");
    nestedNotEqual.setValue("true");
    if (nestedNotEqual.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
      } while (nestedNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEqual.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqual);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.policy.Platform");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  /**
   * Writes the editable dropdown, wrapped in a cbs-dropdown div, only when osBean.enable is
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag nestedEqual = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    nestedEqual.setPageContext(_jspx_page_context);
    nestedEqual.setParent((Tag) _jspx_parent);
    nestedEqual.setProperty("appliedModules.osBean.enable");
    nestedEqual.setValue("true");
    if (nestedEqual.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(nestedEqual, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t");
      } while (nestedEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedEqual.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(nestedEqual);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag select = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    // Options come from appliedModules.osBean.optionList and the selected value from osBean.os.
    // onchange runs changeOS with the newly chosen value, so module checkboxes switch on and off
    // as the user picks.
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag) _jspx_parent);
    select.setOptionsProperty("appliedModules.osBean.optionList");
    select.setProperty("appliedModules.osBean.os");
    select.setOnchange("changeOS(this.value)");
    select.doStartTag();
    if (select.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(select);
    return false;
  }

  /**
   * Counterpart of the equal helper: when osBean.enable is not "true", the disabled dropdown is
   * written instead.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:notEqual
    NestedNotEqualTag nestedNotEqual = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    nestedNotEqual.setPageContext(_jspx_page_context);
    nestedNotEqual.setParent((Tag) _jspx_parent);
    nestedNotEqual.setProperty("appliedModules.osBean.enable");
    nestedNotEqual.setValue("true");
    if (nestedNotEqual.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(nestedNotEqual, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t");
      } while (nestedNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEqual.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqual);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested-priv:select
    SelectTag select = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag) _jspx_parent);
    select.setOptionsProperty("appliedModules.osBean.optionList");
    select.setProperty("appliedModules.osBean.os");
    // Disabled and without onchange, so the user cannot change the platform here. Browsers also
    // leave disabled controls out of a form submission.
    select.setDisabled(true);
    select.doStartTag();
    if (select.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(select);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.policy.AppliedModules");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  /**
   * Writes the fixed message jsp.obs.policy.Immutable.AllModules when appliedModules.applyToAll is
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag nestedEqual = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    nestedEqual.setPageContext(_jspx_page_context);
    nestedEqual.setParent((Tag) _jspx_parent);
    nestedEqual.setProperty("appliedModules.applyToAll");
    nestedEqual.setValue("true");
    if (nestedEqual.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_bean_005fmessage_005f4(nestedEqual, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
      } while (nestedEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedEqual.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(nestedEqual);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.policy.Immutable.AllModules");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  // Hidden "<module>Show" field that setModule() reads before enabling a module checkbox.
  private boolean moduleShowHidden(JspTag _jspx_parent, PageContext _jspx_page_context, String property, String styleId)
          throws Throwable {
    // The hidden field's id is the module id plus "Show". For example, property
    // appliedModules.mysql.show gets id mysqlShow, which setModule reads as $("#mysqlShow").val().
    PageContext pageContext = _jspx_page_context;
    // nested:hidden
    NestedHiddenTag hidden = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
    hidden.setPageContext(_jspx_page_context);
    hidden.setParent((Tag) _jspx_parent);
    hidden.setProperty(property);
    hidden.setStyleId(styleId);
    hidden.doStartTag();
    if (hidden.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(hidden);
    return false;
  }

  /**
   * Hidden show field for the file module, id fileShow.
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.file.show", "fileShow");
  }

  /**
   * Writes the editable file checkbox only when appliedModules.file.show is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag nestedEqual = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    nestedEqual.setPageContext(_jspx_page_context);
    nestedEqual.setParent((Tag) _jspx_parent);
    nestedEqual.setProperty("appliedModules.file.show");
    nestedEqual.setValue("true");
    if (nestedEqual.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f0(nestedEqual, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (nestedEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedEqual.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(nestedEqual);
    return false;
  }

  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:checkbox
    NestedCheckboxTag nestedCheckbox = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(NestedCheckboxTag.class);
    nestedCheckbox.setPageContext(_jspx_page_context);
    nestedCheckbox.setParent((Tag) _jspx_parent);
    nestedCheckbox.setProperty("appliedModules.file.enable");
    nestedCheckbox.setValue("true");
    nestedCheckbox.setStyleId("file");
    nestedCheckbox.doStartTag();
    if (nestedCheckbox.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(nestedCheckbox);
    return false;
  }

  /**
   * Writes the disabled file checkbox when file.show is not "true". Both variants use id file, but
   * only one is ever written, so the id stays unique.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:notEqual
    NestedNotEqualTag nestedNotEqual = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    nestedNotEqual.setPageContext(_jspx_page_context);
    nestedNotEqual.setParent((Tag) _jspx_parent);
    nestedNotEqual.setProperty("appliedModules.file.show");
    nestedNotEqual.setValue("true");
    if (nestedNotEqual.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(nestedNotEqual, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (nestedNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEqual.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqual);
    return false;
  }

  /**
   * Disabled file checkbox, taken from the disabled pool because it sets the disabled attribute.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:checkbox
    NestedCheckboxTag nestedCheckbox = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody.get(NestedCheckboxTag.class);
    nestedCheckbox.setPageContext(_jspx_page_context);
    nestedCheckbox.setParent((Tag) _jspx_parent);
    nestedCheckbox.setProperty("appliedModules.file.enable");
    nestedCheckbox.setValue("true");
    nestedCheckbox.setDisabled(true);
    nestedCheckbox.setStyleId("file");
    nestedCheckbox.doStartTag();
    if (nestedCheckbox.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody.reuse(nestedCheckbox);
    return false;
  }

  // Body of a nested:equal / nested:notEqual around a module checkbox, indented with the given prefix.
  private boolean moduleCheckboxCondition(boolean equal, JspTag _jspx_parent, PageContext _jspx_page_context, String showProperty,
          String prefix, boolean disabledCheckbox, boolean disabledFirst, String enableProperty, String styleId)
          throws Throwable {
    // The caller chooses nested:equal (show is "true") or nested:notEqual (show is anything else).
    // The wrappers pair the equal form with an enabled checkbox and the notEqual form with a
    // disabled one, so each cell writes exactly one checkbox.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    if (equal) {
      // nested:equal
      NestedEqualTag nestedEqual = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      nestedEqual.setPageContext(_jspx_page_context);
      nestedEqual.setParent((Tag) _jspx_parent);
      nestedEqual.setProperty(showProperty);
      nestedEqual.setValue("true");
      if (nestedEqual.doStartTag() != Tag.SKIP_BODY) {
        do {
          // prefix is whitespace before the checkbox. tibero and postgresql pass four tabs; the
          // other modules pass five.
          out.write(prefix);
          if (moduleCheckbox(nestedEqual, _jspx_page_context, disabledCheckbox, disabledFirst, enableProperty, styleId))
            return true;
          out.write("\r\n\t\t\t\t");
        } while (nestedEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      // On SKIP_PAGE the condition tag is not put back into the pool, and true is passed up to
      // _jspService.
      if (nestedEqual.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(nestedEqual);
      return false;
    }
    // nested:notEqual
    NestedNotEqualTag nestedNotEqual = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    // Same steps as the equal branch, but rendered when the show property differs from "true".
    nestedNotEqual.setPageContext(_jspx_page_context);
    nestedNotEqual.setParent((Tag) _jspx_parent);
    nestedNotEqual.setProperty(showProperty);
    nestedNotEqual.setValue("true");
    if (nestedNotEqual.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write(prefix);
        if (moduleCheckbox(nestedNotEqual, _jspx_page_context, disabledCheckbox, disabledFirst, enableProperty, styleId))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (nestedNotEqual.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEqual.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqual);
    return false;
  }

  // A module's nested:checkbox; the disabled variant comes from its own pool.
  private boolean moduleCheckbox(JspTag _jspx_parent, PageContext _jspx_page_context, boolean disabledCheckbox,
          boolean disabledFirst, String enableProperty, String styleId)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The handler must come from the pool that matches the attributes it will get. A handler that
    // receives setDisabled comes from the disabled pool and is returned to that same pool.
    TagHandlerPool pool = disabledCheckbox
            ? _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody
            : _jspx_tagPool_nested_checkbox_value_styleId_property_nobody;
    // nested:checkbox
    NestedCheckboxTag nestedCheckbox = (NestedCheckboxTag) pool.get(NestedCheckboxTag.class);
    nestedCheckbox.setPageContext(_jspx_page_context);
    nestedCheckbox.setParent((Tag) _jspx_parent);
    nestedCheckbox.setProperty(enableProperty);
    // disabledFirst only changes the order of the setDisabled and setValue calls. A disabled
    // checkbox ends with disabled true and value "true" either way.
    if (disabledCheckbox && disabledFirst) {
      nestedCheckbox.setDisabled(true);
      nestedCheckbox.setValue("true");
    } else {
      nestedCheckbox.setValue("true");
      if (disabledCheckbox) {
        nestedCheckbox.setDisabled(true);
      }
    }
    // The styleId is the bare module id, such as mysql. It is the id setModule and changeOS
    // address with $("#" + id).
    nestedCheckbox.setStyleId(styleId);
    nestedCheckbox.doStartTag();
    if (nestedCheckbox.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // The handler is returned to the pool chosen above, keeping disabled and enabled handlers
    // apart.
    pool.reuse(nestedCheckbox);
    return false;
  }

  /**
   * From here on, each module's wrappers pass its hidden show path with the "<id>Show" id, and its
   * show and enable paths with the checkbox id.
   */
  private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.msExServer.show", "msExServerShow");
  }

  /**
   * Editable msExServer checkbox, written when appliedModules.msExServer.show is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.msExServer.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.msExServer.enable", "msExServer");
  }

  /**
   * Disabled msExServer checkbox for any other show value. The same pattern repeats for each
   * module below.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.msExServer.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.msExServer.enable", "msExServer");
  }

  private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.mssql.show", "mssqlShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.mssql.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.mssql.enable", "mssql");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.mssql.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.mssql.enable", "mssql");
  }

  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.mysql.show", "mysqlShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.mysql.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.mysql.enable", "mysql");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.mysql.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.mysql.enable", "mysql");
  }

  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.oracle.show", "oracleShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.oracle.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.oracle.enable", "oracle");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.oracle.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.oracle.enable", "oracle");
  }

  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.domino.show", "dominoShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.domino.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.domino.enable", "domino");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.domino.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.domino.enable", "domino");
  }

  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.notes.show", "notesShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.notes.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.notes.enable", "notes");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.notes.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.notes.enable", "notes");
  }

  private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.msSysBkp.show", "msSysBkpShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.msSysBkp.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.msSysBkp.enable", "msSysBkp");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.msSysBkp.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.msSysBkp.enable", "msSysBkp");
  }

  private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.msSysStateBkp.show", "msSysStateBkpShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.msSysStateBkp.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.msSysStateBkp.enable", "msSysStateBkp");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.msSysStateBkp.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.msSysStateBkp.enable", "msSysStateBkp");
  }

  private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.vmware.show", "vmwareShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.vmware.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.vmware.enable", "vmware");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.vmware.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.vmware.enable", "vmware");
  }

  private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.msHyperV.show", "msHyperVShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.msHyperV.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.msHyperV.enable", "msHyperV");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.msHyperV.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.msHyperV.enable", "msHyperV");
  }

  private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.msExMail.show", "msExMailShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.msExMail.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.msExMail.enable", "msExMail");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.msExMail.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.msExMail.enable", "msExMail");
  }

  private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.shadowProtect.show", "shadowProtectShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.shadowProtect.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.shadowProtect.enable", "shadowProtect");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.shadowProtect.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.shadowProtect.enable", "shadowProtect");
  }

  private boolean _jspx_meth_nested_005fhidden_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.cloudFile.show", "cloudFileShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.cloudFile.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.cloudFile.enable", "cloudFile");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.cloudFile.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.cloudFile.enable", "cloudFile");
  }

  private boolean _jspx_meth_nested_005fhidden_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.office365ExchangeOnline.show", "office365ExchangeOnlineShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.office365ExchangeOnline.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.office365ExchangeOnline.enable", "office365ExchangeOnline");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    // Here and for googleWorkspace, disabledFirst is true. That changes only the setter order
    // inside moduleCheckbox, not the resulting checkbox.
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.office365ExchangeOnline.show", "\r\n\t\t\t\t\t", true, true, "appliedModules.office365ExchangeOnline.enable", "office365ExchangeOnline");
  }

  private boolean _jspx_meth_nested_005fhidden_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.mariaDB.show", "mariaDBShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.mariaDB.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.mariaDB.enable", "mariaDB");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.mariaDB.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.mariaDB.enable", "mariaDB");
  }

  private boolean _jspx_meth_nested_005fhidden_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.linuxBareMetal.show", "linuxBareMetalShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.linuxBareMetal.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.linuxBareMetal.enable", "linuxBareMetal");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.linuxBareMetal.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.linuxBareMetal.enable", "linuxBareMetal");
  }

  private boolean _jspx_meth_nested_005fhidden_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.tibero.show", "tiberoShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    // Four tabs of prefix instead of five; this affects only the whitespace before the checkbox.
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.tibero.show", "\r\n\t\t\t\t", false, false, "appliedModules.tibero.enable", "tibero");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.tibero.show", "\r\n\t\t\t\t", true, false, "appliedModules.tibero.enable", "tibero");
  }

  private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.postgresql.show", "postgresqlShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.postgresql.show", "\r\n\t\t\t\t", false, false, "appliedModules.postgresql.enable", "postgresql");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.postgresql.show", "\r\n\t\t\t\t", true, false, "appliedModules.postgresql.enable", "postgresql");
  }

  private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.googleWorkspace.show", "googleWorkspaceShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.googleWorkspace.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.googleWorkspace.enable", "googleWorkspace");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.googleWorkspace.show", "\r\n\t\t\t\t\t", true, true, "appliedModules.googleWorkspace.enable", "googleWorkspace");
  }

  private boolean _jspx_meth_nested_005fhidden_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleShowHidden(_jspx_parent, _jspx_page_context, "appliedModules.proxmoxVE.show", "proxmoxVEShow");
  }

  private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(true, _jspx_parent, _jspx_page_context, "appliedModules.proxmoxVE.show", "\r\n\t\t\t\t\t", false, false, "appliedModules.proxmoxVE.enable", "proxmoxVE");
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    return moduleCheckboxCondition(false, _jspx_parent, _jspx_page_context, "appliedModules.proxmoxVE.show", "\r\n\t\t\t\t\t", true, false, "appliedModules.proxmoxVE.enable", "proxmoxVE");
  }

  /**
   * Label above the mode radios, from key jsp.obs.policy.Mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.policy.Mode");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.policy.mode.Prepend");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.policy.mode.Append");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.policy.mode.Override");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(message);
    return false;
  }

  /**
   * Footnote message. It uses the arg0 pool because it sets one more attribute than the other
   * message tags.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // bean:message
    MessageTag message = (MessageTag) _jspx_tagPool_bean_message_key_arg0_nobody.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag) _jspx_parent);
    message.setKey("jsp.obs.access.user.backup.OnlyApplyToVersionOrBefore");
    // The literal "9.11" is substituted as argument 0 into the message text for key
    // jsp.obs.access.user.backup.OnlyApplyToVersionOrBefore.
    message.setArg0("9.11");
    message.doStartTag();
    if (message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_arg0_nobody.reuse(message);
    return false;
  }
}
