/*
 * Renders the HTML fragment for a local or network-path backup destination. It writes an inline
 * script that validates the form and toggles the credential inputs, then a path label, then a form
 * section whose shape depends on the nested bean's mode property. For mode "add" the top
 * directory, require-credential checkbox, username and password are editable; for mode "edit" they
 * are all written disabled and the password shows a fixed mask. Every tag handler is taken from a
 * pool created in _jspInit, configured, run through doStartTag and doEndTag, then handed back with
 * reuse; the private helpers follow the same pattern and return true when a tag asks to stop the
 * page. A closing script re-enables the credential controls on load when the path starts with two
 * backslashes.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.MessageLookup;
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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The container must call _jspInit before any _jspService call, because every tag pool field is
 * assigned there and stays null until then; _jspDestroy releases the same pools.
 */
public final class local_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Shared factory that hands out and takes back the PageContext for each request and supplies the
   * application context used to reach the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  /**
   * Package and class import lists reported through getPackageImports and getClassImports; both
   * are filled once in the static block, and LinkedHashSet keeps them in the order added.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(8);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * One pool per distinct combination of tag type and attribute setters, so a handler taken from a
   * pool is only reused with the same set of attributes; the edit-mode username field, which also
   * calls setDisabled, therefore draws from a different pool than the add-mode one.
   */
  private TagHandlerPool _jsp_tagPool_nested_equal_property_value_nobody;
  private TagHandlerPool _jsp_tagPool_bean_message_key_nobody;
  private TagHandlerPool _jsp_tagPool_nested_text_styleId_size_property_onkeyup_nobody;
  private TagHandlerPool _jsp_tagPool_nested_checkbox_value_styleId_property_onclick;
  private TagHandlerPool _jsp_tagPool_nested_text_writePrivileges_styleId_size_property_nobody;
  private TagHandlerPool _jsp_tagPool_nested_text_styleId_size_property_onkeyup_disabled_nobody;
  private TagHandlerPool _jsp_tagPool_nested_password_styleId_size_property_nobody;
  private TagHandlerPool _jsp_tagPool_nested_text_styleId_size_property_disabled_nobody;
  private TagHandlerPool _jsp_tagPool_nested_checkbox_value_styleId_property_onclick_disabled;
  private TagHandlerPool _jsp_tagPool_nested_password_styleId_size_property_disabled_nobody;
  /**
   * Both are volatile so that the double-checked lazy initialisation in the two getters below
   * hands other request threads a fully built object.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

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
   * Returning false means an EL identifier that resolves to nothing does not raise an error on
   * this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Looks up the EL expression factory from the JSP application context once; the outer null check
   * avoids locking on the common path, and the inner one, under the lock on this, stops two
   * threads that both saw null from each assigning it.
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
   * Same double-checked pattern as _jsp_getExpressionFactory, fetching the instance manager for
   * this servlet's config once.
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
   * Creates each tag handler pool from the servlet config; every pool used by _jspService and the
   * helper methods is assigned here, so a request served before this runs would fail on the first
   * pool access.
   */
  public void _jspInit() {
    _jsp_tagPool_nested_equal_property_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_text_styleId_size_property_onkeyup_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_checkbox_value_styleId_property_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_text_writePrivileges_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_text_styleId_size_property_onkeyup_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_password_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_text_styleId_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_checkbox_value_styleId_property_onclick_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_password_styleId_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, letting each drop the handlers it still holds; no
   * pool may be used after this.
   */
  public void _jspDestroy() {
    _jsp_tagPool_nested_equal_property_value_nobody.release();
    _jsp_tagPool_bean_message_key_nobody.release();
    _jsp_tagPool_nested_text_styleId_size_property_onkeyup_nobody.release();
    _jsp_tagPool_nested_checkbox_value_styleId_property_onclick.release();
    _jsp_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.release();
    _jsp_tagPool_nested_text_styleId_size_property_onkeyup_disabled_nobody.release();
    _jsp_tagPool_nested_password_styleId_size_property_nobody.release();
    _jsp_tagPool_nested_text_styleId_size_property_disabled_nobody.release();
    _jsp_tagPool_nested_checkbox_value_styleId_property_onclick_disabled.release();
    _jsp_tagPool_nested_password_styleId_size_property_disabled_nobody.release();
  }

  /**
   * Writes the fragment into the buffered page writer in document order, with tag handlers
   * deciding at run time which mode blocks get their bodies written. Any tag whose doEndTag
   * returns SKIP_PAGE ends the method at once, leaving that handler out of its pool, while the
   * finally block still releases the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page forwarded here is rendered whatever
    // the original request method was.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; a PUT, for example, falls through to
      // the 405 below with the same header.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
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
      // Arguments: no error page URL, a session is needed, an 8192-character buffer and autoflush
      // on; the session flag is why pageContext.getSession() below can return a session.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
out.write("\r\n<script type=\"text/javascript\">\r\n");
// Client-side check: when the require-credential box is ticked, username and then password must
// each pass validateField with a localized message, stopping at the first failure, and the top
// directory must always pass validateFieldByID.
out.write("\r\nfunction validateLocalDesInput() {\r\n\t");
out.write('\r');
out.write('\n');
out.write('\t');
out.write('\r');
out.write('\n');
out.write('\t');
// The selector matches only a checked box, so .val() yields its value "true" when ticked and
// undefined otherwise, which is what the if tests.
out.write("\r\n\tif ($(\"input:checkbox[name='local.requireCredential']:checked\").val()) {\r\n\t\tif (!validateField(\"local.username\", \"");
out.print(MessageLookup.message(request, "jsp.js_variable.EmptyUserName"));
out.write("\")) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"local.password\", \"");
out.print(MessageLookup.message(request, "jsp.js_variable.NoPassword"));
out.write("\")) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\t");
out.write("\r\n\treturn validateFieldByID('localTopDir', EMPTY_LOCAL_PATH);\r\n}\r\n\r\n");
// The ready handler body is assembled from two mode tests: "add" schedules checkPath, "edit" syncs
// the credential block to the checkbox and hides the refresh control for non-network paths.
out.write("\r\n$(document).ready(function() {\r\n\t");

// Compares the nested bean's mode property with "add"; on a match the tag lets its body through,
// so checkPath() is written into the ready handler, otherwise nothing is written here.
NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jsp_tagPool_nested_equal_property_value_nobody.get(NestedEqualTag.class);
_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_0.setParent(null);
_jspx_th_nested_equal_0.setProperty("mode");
_jspx_th_nested_equal_0.setValue("add");
int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
// With SKIP_BODY the body is not written; otherwise it is written once per pass and the loop
// repeats only while doAfterBody returns EVAL_BODY_AGAIN.
if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
	do {
		out.write("\r\n\t\tcheckPath();\r\n\t");
		int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
		if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
// A SKIP_PAGE result ends the response early, and the handler is then not returned to its pool.
if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
	return;
}
// Handing the handler back lets the next mode test take it from the same pool, with property and
// value set afresh by the setters.
_jsp_tagPool_nested_equal_property_value_nobody.reuse(_jspx_th_nested_equal_0);
out.write("\r\n\t");

NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jsp_tagPool_nested_equal_property_value_nobody.get(NestedEqualTag.class);
_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_1.setParent(null);
_jspx_th_nested_equal_1.setProperty("mode");
_jspx_th_nested_equal_1.setValue("edit");
int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
	do {
		// The Java literal of eight backslashes becomes four in the script, a JavaScript string of
		// two backslash characters; so a path like \\host\share keeps the refresh control while
		// C:\backup hides it.
		out.write("\r\n\t\tshowCredential($(\"#requireCredential\").prop(\"checked\"));\r\n\t\tif (!$(\"#localTopDir\").val().startsWith(\"\\\\\\\\\")) {\r\n\t\t\t$(\"#refresh\").hide();\r\n\t\t}\r\n\t");
		int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
		if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
	return;
}
_jsp_tagPool_nested_equal_property_value_nobody.reuse(_jspx_th_nested_equal_1);
// checkPath, run on each keyup of the top directory field and once on ready in add mode, disables
// and unticks the credential checkbox and hides the credential block unless the path starts with
// two backslashes; a path like D:\data therefore never keeps a ticked box.
out.write("\r\n});\r\n\r\nfunction showCredential(requireCredential) {\r\n\tif (requireCredential) {\r\n\t\t$(\"#credentials\").show();\r\n\t} else {\r\n\t\t$(\"#credentials\").hide();\r\n\t}\r\n}\r\n\r\nfunction checkPath() {\r\n\tif (!$(\"#localTopDir\").val().startsWith(\"\\\\\\\\\")) {\r\n\t\t$(\"#requireCredential\").prop('disabled', true);\r\n\t\t");
out.write("\r\n\t\t");
out.write("\r\n\t\t$(\"#requireCredential\").prop('checked', false);\r\n\t\t$(\"#credentials\").hide();\r\n\t} else {\r\n\t\t$(\"#requireCredential\").prop('disabled', false);\r\n\t}\r\n}\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n\r\n</script>\r\n");
out.write("\r\n");

// Each helper writes one tag's output and returns true only when its doEndTag asked to skip the
// page, in which case _jspService returns too.
if(pathMessage(_jspx_page_context)) return;

out.write("&nbsp;");

if(networkAddressMessage(_jspx_page_context)) return;

out.write("<br>\r\n");

// Add-mode form: when mode equals "add" this writes the editable top directory, the credential
// checkbox and a hidden credentials block with username and password.
NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jsp_tagPool_nested_equal_property_value_nobody.get(NestedEqualTag.class);
_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_2.setParent(null);
_jspx_th_nested_equal_2.setProperty("mode");
_jspx_th_nested_equal_2.setValue("add");
int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
	do {
		out.write("\r\n\t");
		out.write("\r\n\t");

// The mode-test handler is passed as parent so each child handler sees it as its enclosing tag
// through getParent.
if(topDirText(_jspx_th_nested_equal_2,_jspx_page_context)) return;

		out.write("\r\n\t<div id=\"networkAddress\" >\r\n\t\t<label class=\"cbs-checkbox\" for=\"requireCredential\">\r\n\t\t\t");

if(requireCredentialCheckbox(_jspx_th_nested_equal_2,_jspx_page_context)) return;

		out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
out.print(CoreMessages.messageBundle.getMessage("THIS_SHARE_REQUIRES_ACCESS_CREDENTIALS", MessageLookup.locale(request)));
		// The credentials block starts with display:none; showCredential, called from the checkbox
		// click or the edit-mode ready handler, shows it.
		out.write("\r\n\t\t</label>\r\n\t\t<div id=\"credentials\" style=\"display:none\">\r\n\t\t\t");
out.print(CoreMessages.messageBundle.getMessage("NETWORK_ADDRESS_USERNAME", MessageLookup.locale(request)));
		out.write("\r\n\t\t\t<br>\r\n\t\t\t");

			// Username field bound to local.username with id username, the id the closing script
			// enables; it also receives the write-privilege name for source settings.
			TextTag _jspx_th_nested_text_0 = (TextTag) _jsp_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.get(TextTag.class);
			_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_text_0.setParent(_jspx_th_nested_equal_2);
			_jspx_th_nested_text_0.setProperty("local.username");
			_jspx_th_nested_text_0.setStyleId("username");
			_jspx_th_nested_text_0.setSize("50");
			_jspx_th_nested_text_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName());
			_jspx_th_nested_text_0.doStartTag();
			if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jsp_tagPool_nested_text_writePrivileges_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
out.write("\r\n\t\t\t<br>\r\n\t\t\t");

if(passwordMessage(_jspx_th_nested_equal_2,_jspx_page_context)) return;

out.write("\r\n\t\t\t<br>\r\n\t\t\t");

			// Password field bound to local.password with id password; unlike the edit-mode field
			// it sets no value attribute.
			PasswordTag _jspx_th_nested_password_0 = (PasswordTag) _jsp_tagPool_nested_password_styleId_size_property_nobody.get(PasswordTag.class);
			_jspx_th_nested_password_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_password_0.setParent(_jspx_th_nested_equal_2);
			_jspx_th_nested_password_0.setProperty("local.password");
			_jspx_th_nested_password_0.setStyleId("password");
			_jspx_th_nested_password_0.setSize("50");
			_jspx_th_nested_password_0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName());
			_jspx_th_nested_password_0.doStartTag();
			if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jsp_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_0);
out.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
out.write('\r');
out.write('\n');
		int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
		if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
	return;
}
_jsp_tagPool_nested_equal_property_value_nobody.reuse(_jspx_th_nested_equal_2);
out.write('\r');
out.write('\n');

// Edit-mode form: same layout as the add block, but every field is written disabled, the top
// directory has no keyup handler, and the password is shown as a mask.
NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jsp_tagPool_nested_equal_property_value_nobody.get(NestedEqualTag.class);
_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_3.setParent(null);
_jspx_th_nested_equal_3.setProperty("mode");
_jspx_th_nested_equal_3.setValue("edit");
int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
	do {
		out.write("\r\n\t");

if(disabledTopDirText(_jspx_th_nested_equal_3,_jspx_page_context)) return;

		out.write('\r');
		out.write('\n');
		out.write('\t');
out.write("\r\n\t<div id=\"networkAddress\" >\r\n\t\t<label class=\"cbs-checkbox\" for=\"requireCredential\">\r\n\t\t\t");

if(disabledRequireCredentialCheckbox(_jspx_th_nested_equal_3,_jspx_page_context)) return;

		out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
out.print(CoreMessages.messageBundle.getMessage("THIS_SHARE_REQUIRES_ACCESS_CREDENTIALS", MessageLookup.locale(request)));
		out.write("\r\n\t\t</label>\r\n\t\t<div id=\"credentials\" style=\"display:none\">\r\n\t\t\t");
out.print(CoreMessages.messageBundle.getMessage("NETWORK_ADDRESS_USERNAME", MessageLookup.locale(request)));
		out.write("\r\n\t\t\t<br>\r\n\t\t\t");

			// Configured like the add-mode username field plus setDisabled(true), so it comes from
			// a separate pool.
			TextTag _jspx_th_nested_text_1 = (TextTag) _jsp_tagPool_nested_text_styleId_size_property_disabled_nobody.get(TextTag.class);
			_jspx_th_nested_text_1.setPageContext(_jspx_page_context);
			_jspx_th_nested_text_1.setParent(_jspx_th_nested_equal_3);
			_jspx_th_nested_text_1.setProperty("local.username");
			_jspx_th_nested_text_1.setStyleId("username");
			_jspx_th_nested_text_1.setSize("50");
			_jspx_th_nested_text_1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName());
			// Browsers leave disabled inputs out of a form submission, so in edit mode the
			// username is shown but not posted unless a script enables it.
			_jspx_th_nested_text_1.setDisabled(true);
			_jspx_th_nested_text_1.doStartTag();
			if (_jspx_th_nested_text_1.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jsp_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_1);
out.write("\r\n\t\t\t<br>\r\n\t\t\t");

if(disabledPasswordMessage(_jspx_th_nested_equal_3,_jspx_page_context)) return;

out.write("\r\n\t\t\t<br>\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("\r\n\t\t\t");

 			// Struts nested password tag with id localPassword rather than password, so the
 			// closing script's #password step leaves it alone; its value is set to a fixed
 			// six-asterisk mask.
 			NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag) _jsp_tagPool_nested_password_styleId_size_property_disabled_nobody.get(NestedPasswordTag.class);
 			_jspx_th_nested_password_1.setPageContext(_jspx_page_context);
 			_jspx_th_nested_password_1.setParent(_jspx_th_nested_equal_3);
 			_jspx_th_nested_password_1.setProperty("local.password");
 			_jspx_th_nested_password_1.setSize("50");
 			_jspx_th_nested_password_1.setDisabled(true);
 			_jspx_th_nested_password_1.setStyleId("localPassword");
 			_jspx_th_nested_password_1.setValue("******");
			_jspx_th_nested_password_1.doStartTag();
			if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jsp_tagPool_nested_password_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_password_1);
out.write("\r\n\t\t\t");
// A plain password input with id localDummyPassword and the same mask follows the bound field;
// having no name attribute, it is not submitted with the form.
out.write("\r\n\t\t\t<input type=\"password\" size=\"50\" id=\"localDummyPassword\" value=\"");
out.print("******");
out.write("\">\r\n\t\t\t");
out.write("\r\n\t\t</div>\r\n\t\t");
out.write("\r\n\t\t");
out.write("\r\n\t</div>\r\n\t");
out.write('\r');
out.write('\n');
		int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
		if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
	return;
}
_jsp_tagPool_nested_equal_property_value_nobody.reuse(_jspx_th_nested_equal_3);
out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
out.write('\r');
out.write('\n');
out.write('\r');
out.write('\n');
// Runs after load: reads the first element named local.topDir and, when its first two characters
// are backslashes, enables the checkbox, username and password by id. A value of \\nas\backups
// turns them on even in edit mode, while an empty path has no first character and enables nothing.
out.write("\r\n<script type=\"text/javascript\">\r\n\tvar path = document.getElementsByName('local.topDir')[0].value;\r\n\twindow.onload = function() {\r\n\t\tif (path[0] === '\\\\' && path[1] === '\\\\') {\r\n\t\t\t$(\"#requireCredential\").prop('disabled', false);\r\n\t\t\t$(\"#username\").prop('disabled', false);\r\n\t\t\t$(\"#password\").prop('disabled', false);\r\n\t\t}\r\n\t}\r\n\t");

// Only in edit mode is cloudDestinationUpdateMixin('local') written into this script, where it
// runs as soon as the script does.
NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jsp_tagPool_nested_equal_property_value_nobody.get(NestedEqualTag.class);
_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
_jspx_th_nested_equal_4.setParent(null);
_jspx_th_nested_equal_4.setProperty("mode");
_jspx_th_nested_equal_4.setValue("edit");
int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
	do {
		out.write("\r\n\t\tcloudDestinationUpdateMixin('local');\r\n\t");
		int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
		if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
	return;
}
_jsp_tagPool_nested_equal_property_value_nobody.reuse(_jspx_th_nested_equal_4);
out.write("\r\n</script>\r\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // If part of the response has already been sent, buffered output is flushed so it is not
        // lost; otherwise the buffer is cleared so error output replaces the partial page. An
        // IOException here is ignored so the original throwable is still handled.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        }
        if (_jspx_page_context != null) {
        	_jspx_page_context.handlePageException(t);
        }
        else {
          // Reached when the failure happened before the page context was assigned, so there is no
          // page context to handle it.
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE returns, so the page context goes back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized label for the path field through the Struts message tag at top level; the
   * handler is reused only when the page continues.
   */
  private boolean pathMessage(
        PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jsp_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.source.Path");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Same pattern as pathMessage with the network-address hint key; _jspService writes a
   * non-breaking space between the two labels.
   */
  private boolean networkAddressMessage(
        PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jsp_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSet.InputLocalNetworkAddress");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Editable top directory field for add mode, bound to local.topDir with id localTopDir, the id
   * that validateLocalDesInput and checkPath read.
   */
  private boolean topDirText(
        JspTag _jspx_parent,
        PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    TextTag _jspx_th_nested_text_2 = (TextTag) _jsp_tagPool_nested_text_styleId_size_property_onkeyup_nobody.get(TextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_text_2.setProperty("local.topDir");
    _jspx_th_nested_text_2.setSize("50");
    _jspx_th_nested_text_2.setStyleId("localTopDir");
    // checkPath runs on every key release, so the checkbox state follows the path as it is typed.
    _jspx_th_nested_text_2.setOnkeyup("checkPath()");
    _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_nested_text_styleId_size_property_onkeyup_nobody.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Add-mode credential checkbox: it submits "true" when ticked, and a click shows or hides the
   * credentials block through showCredential.
   */
  private boolean requireCredentialCheckbox(
        JspTag _jspx_parent,
        PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jsp_tagPool_nested_checkbox_value_styleId_property_onclick.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_checkbox_0.setProperty("local.requireCredential");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("requireCredential");
    _jspx_th_nested_checkbox_0.setOnclick("showCredential(this.checked)");
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_nested_checkbox_value_styleId_property_onclick.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes the password label inside the add-mode block; it shares the message pool with the other
   * labels because they call the same setters.
   */
  private boolean passwordMessage(
        JspTag _jspx_parent,
        PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jsp_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_2.setKey("GLOBAL.UserProfile.Password");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Edit-mode top directory: same binding and id as topDirText, so the ready handler's
   * #localTopDir test reads it, but disabled and with no keyup handler.
   */
  private boolean disabledTopDirText(
        JspTag _jspx_parent,
        PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    TextTag _jspx_th_nested_text_3 = (TextTag) _jsp_tagPool_nested_text_styleId_size_property_onkeyup_disabled_nobody.get(TextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((Tag) _jspx_parent);
    _jspx_th_nested_text_3.setProperty("local.topDir");
    _jspx_th_nested_text_3.setSize("50");
    _jspx_th_nested_text_3.setDisabled(true);
    _jspx_th_nested_text_3.setStyleId("localTopDir");
    _jspx_th_nested_text_3.doStartTag();
    if (_jspx_th_nested_text_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_nested_text_styleId_size_property_onkeyup_disabled_nobody.reuse(_jspx_th_nested_text_3);
    return false;
  }

  /**
   * Edit-mode checkbox: identical to requireCredentialCheckbox plus setDisabled(true); the closing
   * onload script enables it again for a double-backslash path.
   */
  private boolean disabledRequireCredentialCheckbox(
        JspTag _jspx_parent,
        PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) _jsp_tagPool_nested_checkbox_value_styleId_property_onclick_disabled.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_checkbox_1.setProperty("local.requireCredential");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setStyleId("requireCredential");
    _jspx_th_nested_checkbox_1.setOnclick("showCredential(this.checked)");
    _jspx_th_nested_checkbox_1.setDisabled(true);
    _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_nested_checkbox_value_styleId_property_onclick_disabled.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Same password label as passwordMessage, written inside the edit-mode block with that block's
   * mode test as parent.
   */
  private boolean disabledPasswordMessage(
        JspTag _jspx_parent,
        PageContext _jspx_page_context)
        throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jsp_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_3.setKey("GLOBAL.UserProfile.Password");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }
}
