/*
 * Renders the form fragment for a local-path backup destination: a top directory field, a
 * credential checkbox, and username and password fields, plus the jQuery scripts that check and
 * toggle them. Each request goes through _jspService. It exposes the bean stored as
 * EditTabsBeanRoot under the page name EditDestinationCommonBean and makes that bean the nesting
 * root. It then writes add-mode or edit-mode markup by comparing the bean's mode property with
 * "add" and with "edit". Tag handlers come from pools created in _jspInit and released in
 * _jspDestroy, and each private helper renders one tag and reports whether the page must stop.
 * Edit mode renders the fields disabled with a masked password, while add mode leaves them
 * editable.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.core.CoreMessages;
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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Serves one page from a shared instance: _jspInit runs once, then _jspService runs per request,
 * so request data lives in locals and only the pools and the lazily built factories are fields.
 */
public final class local_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Shared default factory that hands out, and later reclaims, the PageContext for each request.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  static {
    // Maps each source resource path to a modification stamp, which the container reads through
    // getDependants to tell whether the page source has changed.
    _jspx_dependants = new HashMap<String, Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/local.jsp", Long.valueOf(1750399549114L));
  }

  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    // Package and class imports the page body was written against, kept in insertion order by
    // LinkedHashSet and reported through getPackageImports and getClassImports.
    _jspx_imports_packages = new LinkedHashSet<String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<String>(8);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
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

  /**
   * Returning false means an EL identifier that cannot be resolved yields null instead of raising
   * an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * One pool per distinct tag attribute set. A handler is taken with get, configured, run, and
   * handed back with reuse. The edit-variant pools differ from their add-mode counterparts in
   * attributes such as disabled.
   */
  private TagHandlerPool defineTagPool;
  private TagHandlerPool nestedRootTagPool;
  private TagHandlerPool nestedEqualTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool topDirTextTagPool;
  private TagHandlerPool requireCredentialCheckboxTagPool;
  private TagHandlerPool usernameTextTagPool;
  private TagHandlerPool passwordTagPool;
  private TagHandlerPool editTopDirTextTagPool;
  private TagHandlerPool editRequireCredentialCheckboxTagPool;
  private TagHandlerPool editUsernameTextTagPool;
  private TagHandlerPool editPasswordTagPool;

  /**
   * Volatile so that the double-checked initialisation in the getters below publishes a fully
   * built object to other request threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Builds the expression factory on first use. The unsynchronised check keeps later calls
   * lock-free, and the second check inside the lock stops two threads that both passed the first
   * check from each assigning it.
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
   * Same lazy, double-checked pattern as the expression factory, here for the instance manager
   * taken from the servlet configuration.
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
   * Runs once before any request. Every pool used by _jspService and the helpers must exist by
   * then, or its get call would throw NullPointerException.
   */
  public void _jspInit() {
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    topDirTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    requireCredentialCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    usernameTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    editTopDirTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    editRequireCredentialCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    editUsernameTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    editPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool on shutdown so pooled handlers run their release logic; nothing recreates
   * the pools afterwards.
   */
  public void _jspDestroy() {
    defineTagPool.release();
    nestedRootTagPool.release();
    nestedEqualTagPool.release();
    messageTagPool.release();
    topDirTextTagPool.release();
    requireCredentialCheckboxTagPool.release();
    usernameTextTagPool.release();
    passwordTagPool.release();
    editTopDirTextTagPool.release();
    editRequireCredentialCheckboxTagPool.release();
    editUsernameTextTagPool.release();
    editPasswordTagPool.release();
  }

  /**
   * Handles one request: it checks the HTTP method, sets up the page context and writer, and
   * renders the fragment. On failure it passes the throwable to the page context, and the finally
   * block returns the context to the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check so that an error page can render for whatever method
    // caused the error.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow list.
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
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, a session is required, an 8192-character buffer, and auto-flush
      // on. The writer from this context is what out refers to until a body buffer replaces it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // Copies the bean found under EditTabsBeanRoot into a page attribute named
      // EditDestinationCommonBean, typed as EditDestinationBean, so the nested tags below can
      // refer to it by that name.
      DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
      defineTag.setPageContext(_jspx_page_context);
      defineTag.setParent(null);
      defineTag.setId("EditDestinationCommonBean");
      defineTag.setName("EditTabsBeanRoot");
      defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      defineTag.doStartTag();
      // SKIP_PAGE from any tag ends the request at once. The same check follows every tag and
      // helper call below.
      if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      defineTagPool.reuse(defineTag);
      // findAttribute searches the page, request, session and application scopes in that order,
      // and returns null if none of them holds the name.
      EditDestinationBean bean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      // Makes the bean the root for nested tags, so relative properties such as mode and
      // local.username are read from it.
      NestedRootTag rootTag = (NestedRootTag) nestedRootTagPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      rootTag.setName("EditDestinationCommonBean");
      int rootEval = rootTag.doStartTag();
      // The body is written unless doStartTag returns SKIP_BODY. Any other value besides
      // EVAL_BODY_INCLUDE asks for buffering, so out is swapped for a body buffer that must be
      // popped after the loop.
      if (rootEval != Tag.SKIP_BODY) {
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, rootTag);
        }
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n<script type=\"text/javascript\">\r\n");
          // Client-side check run before submit. When the credential box is ticked, username and
          // then password must pass validateField, which receives the localized messages.
          // Otherwise, or after both pass, the result of validating localTopDir decides the
          // outcome.
          out.write("\r\nfunction validateLocalDesInput() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The checkbox is found by its submitted name local.requireCredential, and .val() on an
          // unticked match is undefined, which skips the credential checks.
          out.write("\r\n\tif ($(\"input:checkbox[name='local.requireCredential']:checked\").val()) {\r\n\t\tif (!validateField(\"local.username\", \"");
          out.print( MessageLookup.getMessage(request, "jsp.js_variable.EmptyUserName") );
          out.write("\")) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"local.password\", \"");
          out.print( MessageLookup.getMessage(request, "jsp.js_variable.NoPassword") );
          out.write("\")) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\t");
          out.write("\r\n\treturn validateFieldByID('localTopDir', EMPTY_LOCAL_PATH);\r\n}\r\n\r\n");
          out.write("\r\n$(document).ready(function() {\r\n\t");
          // Written only when the bean's mode equals add, so add-mode pages run checkPath on load
          // to set the checkbox state from any prefilled path.
          NestedEqualTag addModeScriptTag = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
          addModeScriptTag.setPageContext(_jspx_page_context);
          addModeScriptTag.setParent(rootTag);
          addModeScriptTag.setProperty("mode");
          addModeScriptTag.setValue("add");
          int addModeScriptEval = addModeScriptTag.doStartTag();
          if (addModeScriptEval != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tcheckPath();\r\n\t");
              int evalDoAfterBody = addModeScriptTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (addModeScriptTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedEqualTagPool.reuse(addModeScriptTag);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // For mode edit, the load handler syncs the credential panel with the checkbox and hides
          // #refresh unless the path begins with two backslashes. The eight backslashes in the
          // Java literal become four in the script, which JavaScript reads as two.
          NestedEqualTag editModeScriptTag = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
          editModeScriptTag.setPageContext(_jspx_page_context);
          editModeScriptTag.setParent(rootTag);
          editModeScriptTag.setProperty("mode");
          editModeScriptTag.setValue("edit");
          int editModeScriptEval = editModeScriptTag.doStartTag();
          if (editModeScriptEval != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tshowCredential($(\"#requireCredential\").prop(\"checked\"));\r\n\t\tif (!$(\"#localTopDir\").val().startsWith(\"\\\\\\\\\")) {\r\n\t\t\t$(\"#refresh\").hide();\r\n\t\t}\r\n\t");
              int evalDoAfterBody = editModeScriptTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (editModeScriptTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedEqualTagPool.reuse(editModeScriptTag);
          // checkPath also runs on keyup in the add-mode path field. For a path such as C:\data it
          // disables and unticks the checkbox and hides the credentials. For a path starting with
          // two backslashes it re-enables the checkbox and leaves the panel as it is.
          out.write("\r\n});\r\n\r\nfunction showCredential(requireCredential) {\r\n\tif (requireCredential) {\r\n\t\t$(\"#credentials\").show();\r\n\t} else {\r\n\t\t$(\"#credentials\").hide();\r\n\t}\r\n}\r\n\r\nfunction checkPath() {\r\n\tif (!$(\"#localTopDir\").val().startsWith(\"\\\\\\\\\")) {\r\n\t\t$(\"#requireCredential\").prop('disabled', true);\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$(\"#requireCredential\").prop('checked', false);\r\n\t\t$(\"#credentials\").hide();\r\n\t} else {\r\n\t\t$(\"#requireCredential\").prop('disabled', false);\r\n\t}\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          // Label line: the path message, a non-breaking space, then the network-address hint.
          if (writePathMessage((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("&nbsp;");
          if (writeNetworkAddressMessage((JspTag) rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Add-mode form: an editable path field, the credential checkbox, and the username and
          // password inputs inside #credentials. That block starts hidden and is shown by
          // showCredential.
          NestedEqualTag addModeFieldsTag = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
          addModeFieldsTag.setPageContext(_jspx_page_context);
          addModeFieldsTag.setParent(rootTag);
          addModeFieldsTag.setProperty("mode");
          addModeFieldsTag.setValue("add");
          int addModeFieldsEval = addModeFieldsTag.doStartTag();
          if (addModeFieldsEval != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (writeTopDirText((JspTag) addModeFieldsTag, _jspx_page_context))
                return;
              out.write("\r\n\t<div id=\"networkAddress\" >\r\n\t\t<label class=\"cbs-checkbox\" for=\"requireCredential\">\r\n\t\t\t");
              if (writeRequireCredentialCheckbox((JspTag) addModeFieldsTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
              // This caption and the username caption come from the core message bundle in the
              // request's locale, while the other labels use Struts message keys.
              out.print( CoreMessages.MessageBundle.getMessage("THIS_SHARE_REQUIRES_ACCESS_CREDENTIALS", MessageLookup.getLocale(request)) );
              out.write("\r\n\t\t</label>\r\n\t\t<div id=\"credentials\" style=\"display:none\">\r\n\t\t\t");
              out.print( CoreMessages.MessageBundle.getMessage("NETWORK_ADDRESS_USERNAME", MessageLookup.getLocale(request)) );
              out.write("\r\n\t\t\t<br>\r\n\t\t\t");
              TextTag usernameText = (TextTag) usernameTextTagPool.get(TextTag.class);
              usernameText.setPageContext(_jspx_page_context);
              usernameText.setParent(addModeFieldsTag);
              usernameText.setProperty("local.username");
              usernameText.setStyleId("username");
              usernameText.setSize("50");
              // Username and password both take the write name of the same privilege constant.
              usernameText.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName());
              usernameText.doStartTag();
              if (usernameText.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              usernameTextTagPool.reuse(usernameText);
              out.write("\r\n\t\t\t<br>\r\n\t\t\t");
              if (writePasswordMessage((JspTag) addModeFieldsTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<br>\r\n\t\t\t");
              PasswordTag passwordField = (PasswordTag) passwordTagPool.get(PasswordTag.class);
              passwordField.setPageContext(_jspx_page_context);
              passwordField.setParent(addModeFieldsTag);
              passwordField.setProperty("local.password");
              passwordField.setStyleId("password");
              passwordField.setSize("50");
              passwordField.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName());
              passwordField.doStartTag();
              if (passwordField.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              passwordTagPool.reuse(passwordField);
              out.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = addModeFieldsTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (addModeFieldsTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedEqualTagPool.reuse(addModeFieldsTag);
          out.write('\r');
          out.write('\n');
          // Edit-mode form with the add-mode layout, but the path, checkbox and username are
          // rendered disabled. Mode cannot equal both add and edit, so at most one of the two
          // blocks appears.
          NestedEqualTag editModeFieldsTag = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
          editModeFieldsTag.setPageContext(_jspx_page_context);
          editModeFieldsTag.setParent(rootTag);
          editModeFieldsTag.setProperty("mode");
          editModeFieldsTag.setValue("edit");
          int editModeFieldsEval = editModeFieldsTag.doStartTag();
          if (editModeFieldsEval != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (writeEditTopDirText((JspTag) editModeFieldsTag, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<div id=\"networkAddress\" >\r\n\t\t<label class=\"cbs-checkbox\" for=\"requireCredential\">\r\n\t\t\t");
              if (writeEditRequireCredentialCheckbox((JspTag) editModeFieldsTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
              out.print( CoreMessages.MessageBundle.getMessage("THIS_SHARE_REQUIRES_ACCESS_CREDENTIALS", MessageLookup.getLocale(request)) );
              out.write("\r\n\t\t</label>\r\n\t\t<div id=\"credentials\" style=\"display:none\">\r\n\t\t\t");
              out.print( CoreMessages.MessageBundle.getMessage("NETWORK_ADDRESS_USERNAME", MessageLookup.getLocale(request)) );
              out.write("\r\n\t\t\t<br>\r\n\t\t\t");
              TextTag editUsernameText = (TextTag) editUsernameTextTagPool.get(TextTag.class);
              editUsernameText.setPageContext(_jspx_page_context);
              editUsernameText.setParent(editModeFieldsTag);
              editUsernameText.setProperty("local.username");
              editUsernameText.setStyleId("username");
              editUsernameText.setSize("50");
              editUsernameText.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName());
              // Browsers do not submit disabled inputs, so in edit mode these values are
              // display-only unless a script re-enables them.
              editUsernameText.setDisabled(true);
              editUsernameText.doStartTag();
              if (editUsernameText.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              editUsernameTextTagPool.reuse(editUsernameText);
              out.write("\r\n\t\t\t<br>\r\n\t\t\t");
              if (writeEditPasswordMessage((JspTag) editModeFieldsTag, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<br>\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // The disabled password field is given a fixed mask as its value. The plain input
              // written after it, with id localDummyPassword, shows the same mask.
              NestedPasswordTag editPasswordField = (NestedPasswordTag) editPasswordTagPool.get(NestedPasswordTag.class);
              editPasswordField.setPageContext(_jspx_page_context);
              editPasswordField.setParent(editModeFieldsTag);
              editPasswordField.setProperty("local.password");
              editPasswordField.setSize("50");
              editPasswordField.setDisabled(true);
              editPasswordField.setStyleId("localPassword");
              editPasswordField.setValue("******");
              editPasswordField.doStartTag();
              if (editPasswordField.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              editPasswordTagPool.reuse(editPasswordField);
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t<input type=\"password\" size=\"50\" id=\"localDummyPassword\" value=\"");
              out.print( "******" );
              out.write("\">\r\n\t\t\t");
              out.write("\r\n\t\t</div>\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t</div>\r\n\t");
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = editModeFieldsTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (editModeFieldsTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedEqualTagPool.reuse(editModeFieldsTag);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // On window load, reads the first element named local.topDir. When its first two
          // characters are backslashes, the script re-enables the elements with ids
          // requireCredential, username and password.
          out.write("\r\n<script type=\"text/javascript\">\r\n\tvar path = document.getElementsByName('local.topDir')[0].value;\r\n\twindow.onload = function() {\r\n\t\tif (path[0] === '\\\\' && path[1] === '\\\\') {\r\n\t\t\t$(\"#requireCredential\").prop('disabled', false);\r\n\t\t\t$(\"#username\").prop('disabled', false);\r\n\t\t\t$(\"#password\").prop('disabled', false);\r\n\t\t}\r\n\t}\r\n\t");
          // In edit mode the script also calls cloudDestinationUpdateMixin with 'local'.
          NestedEqualTag editModeMixinTag = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
          editModeMixinTag.setPageContext(_jspx_page_context);
          editModeMixinTag.setParent(rootTag);
          editModeMixinTag.setProperty("mode");
          editModeMixinTag.setValue("edit");
          int editModeMixinEval = editModeMixinTag.doStartTag();
          if (editModeMixinEval != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tcloudDestinationUpdateMixin('local');\r\n\t");
              int evalDoAfterBody = editModeMixinTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (editModeMixinTag.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          nestedEqualTagPool.reuse(editModeMixinTag);
          out.write("\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          // The root body runs again only if doAfterBody returns EVAL_BODY_AGAIN.
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer so later output does not go into the popped buffer.
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // Handlers go back to their pools only after a normal end; the early SKIP_PAGE returns leave
      // that step out.
      nestedRootTagPool.reuse(rootTag);
    } catch (Throwable t) {
      // SkipPageException is an intended stop and is swallowed. For any other throwable, buffered
      // output is flushed if the response is already committed, because sent bytes cannot be
      // withdrawn. Otherwise the buffer is cleared so error handling starts on an empty body.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) { }
        // If the page context was never assigned because setup failed first, the throwable is
        // wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the context always goes back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized path label under the given parent. It returns true when the page must
   * stop, or false after handing the handler back to the message pool. The other helpers keep the
   * same contract.
   */
  private boolean writePathMessage(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.source.Path");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Same contract, for the network-address hint shown after the path label.
   */
  private boolean writeNetworkAddressMessage(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSet.InputLocalNetworkAddress");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Add-mode path field bound to local.topDir with id localTopDir, which validateLocalDesInput and
   * checkPath read; the keyup handler reruns checkPath on each keystroke.
   */
  private boolean writeTopDirText(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    TextTag textTag = (TextTag) topDirTextTagPool.get(TextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag) parent);
    textTag.setProperty("local.topDir");
    textTag.setSize("50");
    textTag.setStyleId("localTopDir");
    textTag.setOnkeyup("checkPath()");
    textTag.doStartTag();
    if (textTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    topDirTextTagPool.reuse(textTag);
    return false;
  }

  /**
   * Checkbox that submits true for local.requireCredential; clicking it shows or hides
   * #credentials through showCredential.
   */
  private boolean writeRequireCredentialCheckbox(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag) requireCredentialCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(_jspx_page_context);
    checkboxTag.setParent((Tag) parent);
    checkboxTag.setProperty("local.requireCredential");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("requireCredential");
    checkboxTag.setOnclick("showCredential(this.checked)");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    requireCredentialCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Password label, taken from the GLOBAL.UserProfile.Password key.
   */
  private boolean writePasswordMessage(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("GLOBAL.UserProfile.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Edit-mode path field: same property and id as the add-mode one, so the scripts find it, but
   * disabled and without the keyup hook.
   */
  private boolean writeEditTopDirText(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    TextTag textTag = (TextTag) editTopDirTextTagPool.get(TextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((Tag) parent);
    textTag.setProperty("local.topDir");
    textTag.setSize("50");
    textTag.setDisabled(true);
    textTag.setStyleId("localTopDir");
    textTag.doStartTag();
    if (textTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    editTopDirTextTagPool.reuse(textTag);
    return false;
  }

  /**
   * Edit-mode checkbox with the same binding and click handler as in add mode, rendered disabled
   * until the load script re-enables it.
   */
  private boolean writeEditRequireCredentialCheckbox(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag) editRequireCredentialCheckboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(_jspx_page_context);
    checkboxTag.setParent((Tag) parent);
    checkboxTag.setProperty("local.requireCredential");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("requireCredential");
    checkboxTag.setOnclick("showCredential(this.checked)");
    checkboxTag.setDisabled(true);
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    editRequireCredentialCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Uses the same key and the same message pool as writePasswordMessage, here under the edit-mode
   * parent.
   */
  private boolean writeEditPasswordMessage(JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("GLOBAL.UserProfile.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
}
