/*
 * Renders the destination step of a restore as an HTML fragment with inline JavaScript, built from
 * Struts bean and nested tags. For each request, _jspService checks the HTTP method and gets a
 * page context. It then copies two beans reached from EditTabsBeanRoot into request scope and
 * writes the page inside a nesting rooted at RestoreFileBean and its restoreDestination property.
 * Flags read on the server decide which script fragments and form controls are written: the
 * verified state, the edit mode, dropboxBusiness, showMailLevelLocation, hideAlternateLocation and
 * restoreSite. Tag handlers are borrowed from pools that _jspInit creates and _jspDestroy
 * releases. Each private helper renders one tag and reports through its boolean result whether the
 * page must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.Tag;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * The container calls _jspInit before serving, _jspService for each request, and _jspDestroy at
 * the end. Requests may run on several threads at once, so the only state kept on the instance is
 * the tag pools and the two lazily set runtime objects.
 */
public final class restoreDestinationTop_jsp extends HttpJspBase
	implements JspSourceDependent,
			   JspSourceDirectives,
			   JspSourceImports {

  /**
   * One factory is shared by every instance of this class. It hands out and takes back the page
   * contexts and supplies the application context that the expression factory comes from.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Filled once in the static block and only read afterward. LinkedHashSet keeps the names in the
   * order they were added.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    // The capacity of 4 holds the three package names without resizing.
    _jspx_imports_packages = new LinkedHashSet<String>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Same starting capacity of 4, here for three class names. getClassImports returns this set.
    _jspx_imports_classes = new LinkedHashSet<String>(4);
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean");
  }

  /**
   * There is one pool per tag class and attribute set. A tag with a different set of attributes
   * needs its own pool field, set up in _jspInit and released in _jspDestroy.
   */
  private TagHandlerPool _jspx_tagPool_define_toScope_type_property_name_id;
  private TagHandlerPool _jspx_tagPool_nest_root_name;
  private TagHandlerPool _jspx_tagPool_nest_property_property;
  /**
   * Shared by every equal tag whose attributes are only property and value, including the one
   * inside _jspx_meth_nested_005fequal_005f3. That makes six tag uses across the page draw on this
   * single pool.
   */
  private TagHandlerPool _jspx_tagPool_nest_equal_value_property;
  /**
   * Serves every notEqual tag that has only property and value: two uses in _jspService and four
   * in the helpers.
   */
  private TagHandlerPool _jspx_tagPool_nest_notEqual_value_property;
  private TagHandlerPool _jspx_tagPool_nest_write_property;
  /**
   * Serves the three alternateLocation radio buttons, which differ only in their value and share
   * the same onclick.
   */
  private TagHandlerPool _jspx_tagPool_nest_radio_value_property_onclick;
  /**
   * Holds the message tags, which set only a key and have no body. There are three uses, each in
   * its own helper.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_nest_hidden_styleId_property_nobody;
  private TagHandlerPool _jspx_tagPool_nest_text_styleId_size_property_disabled;
  /**
   * Used only by the two restoreSite tests, whose attribute set adds name to property and value.
   */
  private TagHandlerPool _jspx_tagPool_nest_equal_value_property_name_nobody;
  /**
   * Holds the select tag from the nestedpriv tag library. Its only use is the restore mode
   * selector.
   */
  private TagHandlerPool _jspx_tagPool_nest_priv_select_property_optionsProperty;
  /**
   * Serves both checkboxes, overwriteFile and verifyDeltaFileChecksum, which share the same
   * attribute set.
   */
  private TagHandlerPool _jspx_tagPool_nest_checkbox_styleId_value_property_nobody;

  /**
   * Both fields start null and are set by the getters below on first use. volatile makes a
   * finished assignment visible to every request thread.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static set itself, so every caller sees exactly the names added in the static
   * block.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the static class-name set in the same way as getPackageImports.
   */
  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * false means an EL identifier that cannot be resolved evaluates to null instead of raising an
   * error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is taken from the JSP application context of this servlet's context, so pages in
   * the same servlet context obtain it from the same place.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // Double-checked lazy init: the volatile field makes the published factory visible to other
    // threads without locking on later calls.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // getServletConfig is set only once the servlet has been initialised. Calling this
          // earlier would fail with a NullPointerException on the missing config.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, locked-once pattern as the expression factory.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Built from the servlet config, so the same initialisation requirement applies as for
          // the expression factory.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Pools are created once per servlet instance and shared by all requests to this page.
   */
  public void _jspInit() {
    // Each field gets its own pool, configured from the servlet config. No pool is shared between
    // two fields, even when both hold the same tag class, as with the two pools of equal tags.
    _jspx_tagPool_define_toScope_type_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_radio_value_property_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_hidden_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_text_styleId_size_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_equal_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_priv_select_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nest_checkbox_styleId_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit. A pool added there must also be released here.
   */
  public void _jspDestroy() {
    // Every field is dereferenced without a null check, so _jspDestroy assumes _jspInit has run. A
    // pool created nowhere in _jspInit would make this throw NullPointerException.
    _jspx_tagPool_define_toScope_type_property_name_id.release();
    _jspx_tagPool_nest_root_name.release();
    _jspx_tagPool_nest_property_property.release();
    _jspx_tagPool_nest_equal_value_property.release();
    _jspx_tagPool_nest_notEqual_value_property.release();
    _jspx_tagPool_nest_write_property.release();
    _jspx_tagPool_nest_radio_value_property_onclick.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nest_hidden_styleId_property_nobody.release();
    _jspx_tagPool_nest_text_styleId_size_property_disabled.release();
    _jspx_tagPool_nest_equal_value_property_name_nobody.release();
    _jspx_tagPool_nest_priv_select_property_optionsProperty.release();
    _jspx_tagPool_nest_checkbox_styleId_value_property_nobody.release();
  }

  /**
   * Serves one request end to end: the method filter, the page context, bean exposure, and then
   * the nested body. Every pushBody made inside the body is matched by a popBody before the method
   * leaves normally, so the writer seen after the root tag is the top-level one again.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // The method check is skipped for error dispatches, so the page can still render as an error
    // page for a request made with any method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The method string is compared case-sensitively, so a lower-case "get" is refused with 405
      // like any other unknown method.
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and no body.
      if ("OPTIONS".equals(_jspx_method)) {
        // This returns before the try block, so no page context is created and the finally block
        // is not entered for OPTIONS.
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // The response is a 405 with the Allow header already set, and nothing of the page is
        // rendered.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out starts null and is replaced by each pushBody and popBody. _jspx_out keeps the top-level
    // writer so that the error path can reach it.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null if getPageContext throws. That lets the catch block choose between
    // handlePageException and wrapping the failure in a ServletException.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the writer is obtained, so the UTF-8 charset applies to all
      // output.
      response.setContentType("text/html; charset=utf-8");
      // Output uses an 8192-character buffer with autoflush and needs a session. Until that buffer
      // fills, a failure can still discard the partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The catch block cannot read the final pageContext, because Java does not treat it as
      // assigned there. The helpers and the error path therefore use this copy.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // getPageContext was asked for a session, so a visitor without one gets a new session here.
      session = pageContext.getSession();
      // This is the buffered top-level writer. Body tags further down may swap out for a
      // BodyContent while their body runs.
      out = pageContext.getOut();
      _jspx_out = out;

      // These blank lines reach the client before any markup, so the fragment always starts with
      // whitespace.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_toScope_type_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      // A pooled handler may carry attribute values from an earlier use. Its pool holds only
      // handlers used with this same attribute set, so each of those attributes is set again
      // before doStartTag.
      _jspx_th_define_005f0.setPageContext(_jspx_page_context);
      _jspx_th_define_005f0.setParent(null);
      // Copies EditTabsBeanRoot.restoreDestination into request scope, so the scriptlet below and
      // any included page can read it by this id.
      _jspx_th_define_005f0.setId("RestoreDestinationCommonBean");
      _jspx_th_define_005f0.setProperty("restoreDestination");
      _jspx_th_define_005f0.setName("EditTabsBeanRoot");
      _jspx_th_define_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean");
      _jspx_th_define_005f0.setToScope("request");
      // Between doStartTag and doEndTag the tag reads the property and stores it under the id.
      // Only doEndTag's result is acted on here.
      int _jspx_eval_define_005f0 = _jspx_th_define_005f0.doStartTag();
      // A tag returning SKIP_PAGE ends rendering here. The finally block still releases the page
      // context, but this handler is not returned to its pool.
      if (_jspx_th_define_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Handlers go back to the pool only after doEndTag. A handler must not be used after reuse,
      // because another request may take it.
      _jspx_tagPool_define_toScope_type_property_name_id.reuse(_jspx_th_define_005f0);
      java.lang.Object _jspx_page_208 = null;
      // findAttribute searches page, request, session and application scope in that order. An
      // attribute of another type under this name fails the cast.
      _jspx_page_208 = _jspx_page_context.findAttribute("RestoreDestinationCommonBean");
      // If no attribute with this name exists in any scope, findAttribute returns null and
      // restoreDestBean is simply null, because casting null does not throw.
      RestoreDestinationBean restoreDestBean = (RestoreDestinationBean)_jspx_page_208;
      out.write('\r');
      out.write('\n');
      //  define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_toScope_type_property_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_define_005f1.setPageContext(_jspx_page_context);
      _jspx_th_define_005f1.setParent(null);
      _jspx_th_define_005f1.setId("EditDestinationCommonBean");
      _jspx_th_define_005f1.setName("EditTabsBeanRoot");
      // This is a two-step property path from the same root. The result backs the verified flag
      // and mode used in the script.
      _jspx_th_define_005f1.setProperty("restoreDestination.alternativeLocationBean");
      _jspx_th_define_005f1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_th_define_005f1.setToScope("request");
      // One lookup reads EditTabsBeanRoot's restoreDestination and then its
      // alternativeLocationBean, storing the last object under EditDestinationCommonBean.
      int _jspx_eval_define_005f1 = _jspx_th_define_005f1.doStartTag();
      if (_jspx_th_define_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_define_toScope_type_property_name_id.reuse(_jspx_th_define_005f1);
      java.lang.Object _jspx_page_209 = null;
      _jspx_page_209 = _jspx_page_context.findAttribute("EditDestinationCommonBean");
      // This bean is called below in the script block. If the lookup found nothing, the isVerified
      // call throws NullPointerException, and the catch block handles it as a page failure.
      EditDestinationBean editAlterDestBean = (EditDestinationBean)_jspx_page_209;
      out.write('\r');
      out.write('\n');
      //  nest_root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nest_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nest_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // A top-level tag has no parent. The nested tags below find this root by walking their
      // parent chain up to it.
      _jspx_th_nest_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nest_005froot_005f0.setParent(null);
      // RestoreFileBean is the root for all nested tags below, so nested property names resolve
      // from it unless a tag names a bean itself.
      _jspx_th_nest_005froot_005f0.setName("RestoreFileBean");
      // If the root returns SKIP_BODY, none of the tab is written, and the request ends after
      // doEndTag with only the blank lines written earlier.
      int _jspx_eval_nest_005froot_005f0 = _jspx_th_nest_005froot_005f0.doStartTag();
      // A body tag may ask for a buffered body. In that case output is redirected into a
      // BodyContent until the matching popBody, so every push must be matched by a pop before the
      // outer writer is used again.
      if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nest_005froot_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nest_005froot_005f0.doInitBody();
        }
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN. With a
        // single pass, the tab appears once.
        do {
          out.write('\r');
          out.write('\n');
          //  nest_property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nest_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nest_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nest_005fproperty_005f0.setPageContext(_jspx_page_context);
          // Making the root tag the parent is what makes restoreDestination resolve as a property
          // of RestoreFileBean.
          _jspx_th_nest_005fproperty_005f0.setParent(_jspx_th_nest_005froot_005f0);
          // Inside this tag, a property such as alternateLocation resolves to
          // restoreDestination.alternateLocation on RestoreFileBean. Every helper that receives
          // this tag, or a tag under it, as parent therefore reads the restore destination.
          _jspx_th_nest_005fproperty_005f0.setProperty("restoreDestination");
          int _jspx_eval_nest_005fproperty_005f0 = _jspx_th_nest_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nest_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nest_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nest_005fproperty_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nest_005fproperty_005f0.doInitBody();
            }
            do {
              // The script begins here and runs up to the closing script tag after the ready
              // handler. Every function it declares is global, so radio onclick handlers and links
              // can call them by name.
              out.write("\r\n<script type=\"text/javascript\">\r\nvar verified = ");
              // Seeds the client-side verified flag from the server bean. The script clears it on
              // any input change or token refresh, so only an untouched, already verified form
              // skips the connection test.
              if (editAlterDestBean.isVerified()) {
                // Writes a bare JavaScript boolean rather than a quoted string, so later tests
                // such as !verified behave as boolean checks.
                out.write("true");
              } else {
                out.write("false");
              }
              // The test request is blocked only while the form is unverified and a validation
              // step fails. Once verified is true, the test call goes through without
              // re-validating.
              out.write(";\r\n\r\n$(function() {\r\n\t$(\"input\").change(function() {\r\n\t\tverified = false;\r\n\t});\r\n});\r\n\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n\r\nfunction testOffice365(form, submit, submitBtn) {\r\n\tvar sTestDesUrl = \"/cbs/obs/access/user/backupSet/restore/TestOffice365.do\";\r\n\tstartTestLoading();\r\n\t// 23445: Added input validation for o365\r\n\t");
              // These characters only separate pieces of script text and do not change what the
              // browser runs.
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // skipTest returns true at once when the form is verified. Otherwise the result
              // depends on the server-side mode written below.
              out.write("\r\n\tif (!verified && (!validateInput() || !validateO365())) {\r\n\t\t$(\"#bulletLoading\").hide();\r\n\t\treturn;\r\n\t}\r\n\ttestOffice365Dest(sTestDesUrl, form, submit, submitBtn);\r\n}\r\n\r\nfunction refreshTokenOffice365() {\r\n\tverified = false;\r\n}\r\n\r\nfunction skipTest(destType) {\r\n\tif (verified) {\r\n\t\treturn true;\r\n\t}\r\n\t");
              // In edit mode, an Exchange destination still needs a test while the auth panel or
              // its test control is visible, or while the password field is enabled. Every other
              // edit-mode destination skips the test. Outside edit mode, an unverified form is
              // never skipped.
              if ("edit".equals(editAlterDestBean.getMode())) {
                // Opens an if statement in the script. Its string literal is completed by the enum
                // name printed next and closed by the text after it.
                out.write("\r\n\t\tif (destType == \"");
                // The enum name is compared with the destType argument in the browser. Renaming
                // the constant changes which destination the rule applies to.
                out.print(  IConstant$Cloud.Exchange.name());
                // The three checks run in the browser when skipTest is called. They therefore see
                // the panel and field state after any show, hide or enable done by the included
                // account fragment.
                out.write("\" && ($(\".office365Auth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\") || !$(\"input[name$='office365.password']\").prop('disabled'))) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t");
              } else {
                out.write("\r\n\t\treturn false;\r\n\t");
              }
              // The three branches of changeRestoreTo must use the same enum names as the radio
              // values rendered below. ALTERNATE_AC shows only the account form. ORIGINAL and
              // ALTERNATIVE hide it and then hide or show the location tree.
              out.write("\r\n}\r\n\r\nfunction changeRestoreTo(value) {\r\n\tif (value == '");
              // Each print writes a bare enum name between quotes that are already written. For
              // the first branch this gives value == 'ALTERNATE_AC', because name() returns the
              // constant's own identifier.
              out.print(  RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name());
              out.write("') {\r\n\t\t$('#alternateAccountForm').show();\r\n\t} else {\r\n\t\t$('#alternateAccountForm').hide();\r\n\t\tif (value == '");
              // If value matches none of the three names, the account form is hidden, the tree
              // keeps its current visibility, and changeBtn still runs with that value.
              out.print(  RestoreDestinationBean.RestoreLocationType.ORIGINAL.name());
              out.write("') {\r\n\t\t\t$(\"#alternateLocationTree\").hide();\r\n\t\t} else if (value == '");
              out.print(  RestoreDestinationBean.RestoreLocationType.ALTERNATIVE.name());
              out.write("') {\r\n\t\t\t$(\"#alternateLocationTree\").show();\r\n\t\t}\r\n\t}\r\n\t");
              // Every radio click ends in changeBtn, so the button title and icon always follow
              // the location just chosen.
              out.write("\r\n\tchangeBtn(value);\r\n}\r\n\r\n");
              // changeBtn acts on the first element named RightBtn1 in the whole document. Its
              // body is assembled from the conditional fragments written below.
              out.write("\r\nfunction changeBtn(value) {\r\n\tvar btn1 = document.getElementsByName(\"RightBtn1\")[0];\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nest_equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f2.setParent(_jspx_th_nest_005fproperty_005f0);
              // The property is read from restoreDestination through the nesting and compared as
              // text with "true", so a boolean property matches when it is true.
              _jspx_th_nest_005fequal_005f2.setProperty("dropboxBusiness");
              _jspx_th_nest_005fequal_005f2.setValue("true");
              int _jspx_eval_nest_005fequal_005f2 = _jspx_th_nest_005fequal_005f2.doStartTag();
              if (_jspx_eval_nest_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // With dropboxBusiness "true" this is the only call written, so the button reads
                  // Restore only while ORIGINAL is chosen and Next for any other location.
                  out.write("\r\n\t\tchangButton(btn1, value == \"");
                  out.print(  RestoreDestinationBean.RestoreLocationType.ORIGINAL.name());
                  out.write("\");\r\n\t");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th_nest_005fequal_005f2);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nest_equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f3.setParent(_jspx_th_nest_005fproperty_005f0);
              // This branch covers dropboxBusiness "false". If the property renders as anything
              // other than "true" or "false", neither branch writes a call, and changeBtn leaves
              // the button unchanged.
              _jspx_th_nest_005fequal_005f3.setProperty("dropboxBusiness");
              _jspx_th_nest_005fequal_005f3.setValue("false");
              int _jspx_eval_nest_005fequal_005f3 = _jspx_th_nest_005fequal_005f3.doStartTag();
              if (_jspx_eval_nest_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nest_equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nest_005fequal_005f4.setPageContext(_jspx_page_context);
                  // Nested inside the "false" branch, so this test runs only when dropboxBusiness
                  // is "false".
                  _jspx_th_nest_005fequal_005f4.setParent(_jspx_th_nest_005fequal_005f3);
                  _jspx_th_nest_005fequal_005f4.setProperty("showMailLevelLocation");
                  _jspx_th_nest_005fequal_005f4.setValue("true");
                  int _jspx_eval_nest_005fequal_005f4 = _jspx_th_nest_005fequal_005f4.doStartTag();
                  if (_jspx_eval_nest_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      // Same value-dependent call as in the dropboxBusiness "true" case, here used
                      // when mail-level locations are shown.
                      out.write("\r\n\t\tchangButton(btn1, value == \"");
                      out.print(  RestoreDestinationBean.RestoreLocationType.ORIGINAL.name());
                      out.write("\");\r\n\t");
                      int evalDoAfterBody = _jspx_th_nest_005fequal_005f4.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nest_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th_nest_005fequal_005f4);
                  // Separates script fragments only. The order of the calls that follow is what
                  // decides the button.
                  out.write("\r\n\t");
                  // Writes changButton(btn1, true) only when showMailLevelLocation is not "true".
                  // Together with the block above, exactly one of the two mail-level branches adds
                  // a call whenever dropboxBusiness is "false".
                  if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nest_005fequal_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t");
                  // Writes a second changButton(btn1, true) when hideAlternateLocation is "true".
                  // Because it comes after the mail-level call, it overrides any value-dependent
                  // call emitted just before it.
                  if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nest_005fequal_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              // The changeBtn body is assembled from several conditional fragments, and more than
              // one changButton call can be emitted; the browser runs them in order, so the last
              // one decides the button. For example, with dropboxBusiness "false",
              // showMailLevelLocation "true" and hideAlternateLocation "true", the script first
              // calls changButton(btn1, value == ORIGINAL) and then changButton(btn1, true), so
              // the button always reads Restore.
              _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th_nest_005fequal_005f3);
              // isRestore true gives the Restore title and icon; false gives Next. The style
              // string replaces the whole inline style of the button, not just the image.
              out.write("\r\n}\r\n\r\nfunction changButton(btn1, isRestore) {\r\n\tif (isRestore) {\r\n\t\tbtn1.title = \"");
              // The Restore label is looked up for the locale that getRequestLocale derives from
              // this request, so the button title follows each visitor's language.
              out.print(  WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Restore"));
              out.write("\";\r\n\t\tbtn1.style = \"background-image: url(/cbs/images/btn_ico_restore_72.png); background-color: rgb(0, 0, 0);\";\r\n\t} else {\r\n\t\tbtn1.title = \"");
              // Same per-request lookup, for the Next label.
              out.print(  WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Next"));
              // The div ids describe what they hold, not the action. showAdvancedOptions wraps the
              // expanded options and the hide link, while hideAdvancedOptions wraps only the show
              // link, and the two functions toggle the divs in opposite directions.
              out.write("\";\r\n\t\tbtn1.style = \"background-image: url(/cbs/images/btn_ico_next_72.png); background-color: rgb(0, 0, 0);\";\r\n\t}\r\n}\r\n\r\nfunction showOptions() {\r\n\t$(\"#showAdvancedOptions\").show();\r\n\t$(\"#hideAdvancedOptions\").hide();\r\n}\r\n\r\nfunction hideOptions() {\r\n\t$(\"#showAdvancedOptions\").hide();\r\n\t$(\"#hideAdvancedOptions\").show();\r\n}\r\n");
              // On load the script replays changeRestoreTo with the stored alternateLocation. This
              // makes the account form, the tree and the button match the saved choice before the
              // user clicks anything. hideOptions runs next, so advanced options always start
              // collapsed.
              out.write("\r\n\r\n$(document).ready(function() {\r\n\tchangeRestoreTo(\"");
              // Prints the current alternateLocation inside a JavaScript string. Radio values are
              // enum names, and Java identifiers cannot contain quotes or backslashes, so those
              // values cannot break the literal.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nest_005fproperty_005f0, _jspx_page_context))
                return;
              // Closes the changeRestoreTo call with its quote and parenthesis, then calls
              // hideOptions inside the same ready handler.
              out.write("\");\r\n\thideOptions();\r\n\t");
              // The script ends here and the tab markup begins. The ready handler runs only after
              // the document is parsed, so every id it touches already exists by then.
              out.write("\r\n\tvar encodedPath;\r\n});\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
              // The heading is built from two lookups: the ITEMS message is passed as the single
              // argument of the title message, both for the request locale.
              out.print( ObxMessages.MessageBundle.getMessage("CHOOSE_WHERE_TO_BE_RESTORED_TO_TITLE", WebResources.getRequestLocale(request), new Object[]{ObxMessages.MessageBundle.getMessage("ITEMS", WebResources.getRequestLocale(request))}));
              out.write("</h2>\r\n\t</div>\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<div class=\"cbs-main_container_no-border\">\r\n\t\t");
              // This label text is written as it stands, without a message lookup.
              out.write("\r\n\t\tRestore Items To\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              //  nest_radio
              org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nest_radio_value_property_onclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
              _jspx_th_nest_005fradio_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fradio_005f0.setParent(_jspx_th_nest_005fproperty_005f0);
              // Struts marks the radio checked when the stored alternateLocation equals its value,
              // so the saved choice is selected on first paint.
              _jspx_th_nest_005fradio_005f0.setProperty("alternateLocation");
              // Rendered with no condition, so ORIGINAL can be chosen for every restore type.
              _jspx_th_nest_005fradio_005f0.setValue(RestoreDestinationBean.RestoreLocationType.ORIGINAL.name());
              // onclick passes the radio's value, which is an enum name, straight to
              // changeRestoreTo.
              _jspx_th_nest_005fradio_005f0.setOnclick("changeRestoreTo(this.value)");
              int _jspx_eval_nest_005fradio_005f0 = _jspx_th_nest_005fradio_005f0.doStartTag();
              if (_jspx_th_nest_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nest_radio_value_property_onclick.reuse(_jspx_th_nest_005fradio_005f0);
              out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
              // The helper writes the label text from the Struts message resources under its key,
              // inside the same label element as the radio.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nest_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
              //  nest_notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f2.setParent(_jspx_th_nest_005fproperty_005f0);
              // When hideAlternateLocation is "true", the ALTERNATIVE radio is left out entirely,
              // so the tree can only be shown by a stored value replayed on load.
              _jspx_th_nest_005fnotEqual_005f2.setProperty("hideAlternateLocation");
              _jspx_th_nest_005fnotEqual_005f2.setValue("true");
              int _jspx_eval_nest_005fnotEqual_005f2 = _jspx_th_nest_005fnotEqual_005f2.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t");
                  //  nest_radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nest_radio_value_property_onclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nest_005fradio_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_nest_005fradio_005f1.setParent(_jspx_th_nest_005fnotEqual_005f2);
                  _jspx_th_nest_005fradio_005f1.setProperty("alternateLocation");
                  // The value matches the changeRestoreTo branch that shows the location tree.
                  _jspx_th_nest_005fradio_005f1.setValue(RestoreDestinationBean.RestoreLocationType.ALTERNATIVE.name());
                  _jspx_th_nest_005fradio_005f1.setOnclick("changeRestoreTo(this.value)");
                  int _jspx_eval_nest_005fradio_005f1 = _jspx_th_nest_005fradio_005f1.doStartTag();
                  if (_jspx_th_nest_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nest_radio_value_property_onclick.reuse(_jspx_th_nest_005fradio_005f1);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
                  // The helper receives the notEqual tag as parent, so its message stays within
                  // the same nesting.
                  if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nest_005fnotEqual_005f2, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th_nest_005fnotEqual_005f2);
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              //  nest_equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f8.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f8.setParent(_jspx_th_nest_005fproperty_005f0);
              // The account radio and its form exist only when showMailLevelLocation is "true".
              // Otherwise the show and hide calls on alternateAccountForm match no element, and
              // jQuery does nothing.
              _jspx_th_nest_005fequal_005f8.setProperty("showMailLevelLocation");
              _jspx_th_nest_005fequal_005f8.setValue("true");
              int _jspx_eval_nest_005fequal_005f8 = _jspx_th_nest_005fequal_005f8.doStartTag();
              if (_jspx_eval_nest_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
                  //  nest_radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f3 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nest_radio_value_property_onclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nest_005fradio_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nest_005fradio_005f3.setParent(_jspx_th_nest_005fequal_005f8);
                  _jspx_th_nest_005fradio_005f3.setProperty("alternateLocation");
                  // ALTERNATE_AC is the only value for which changeRestoreTo shows the account
                  // form.
                  _jspx_th_nest_005fradio_005f3.setValue(RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name());
                  _jspx_th_nest_005fradio_005f3.setOnclick("changeRestoreTo(this.value)");
                  int _jspx_eval_nest_005fradio_005f3 = _jspx_th_nest_005fradio_005f3.doStartTag();
                  if (_jspx_th_nest_005fradio_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nest_radio_value_property_onclick.reuse(_jspx_th_nest_005fradio_005f3);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
                  // The label combines two lookups, with the account-type message passed as the
                  // argument of ALTERNATE_ITEM.
                  out.print( ObxMessages.MessageBundle.getMessage("ALTERNATE_ITEM", WebResources.getRequestLocale(request), new Object[]{ObxMessages.MessageBundle.getMessage("OFFICE365_ACCOUNT", WebResources.getRequestLocale(request))}));
                  // The account form starts hidden unless the stored alternateLocation is
                  // ALTERNATE_AC. This matches what changeRestoreTo does in the browser, so the
                  // first paint and the script agree.
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t\t<div class=\"cbs-main_container_no-border\" id=\"alternateAccountForm\"");
                  //  nest_notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nest_005fnotEqual_005f5.setPageContext(_jspx_page_context);
                  _jspx_th_nest_005fnotEqual_005f5.setParent(_jspx_th_nest_005fequal_005f8);
                  // Compares the stored alternateLocation with the ALTERNATE_AC name as text and
                  // writes the body when they differ.
                  _jspx_th_nest_005fnotEqual_005f5.setProperty("alternateLocation");
                  _jspx_th_nest_005fnotEqual_005f5.setValue(RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name());
                  int _jspx_eval_nest_005fnotEqual_005f5 = _jspx_th_nest_005fnotEqual_005f5.doStartTag();
                  if (_jspx_eval_nest_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      // The attribute text lands inside the div start tag written just before,
                      // ahead of its closing angle bracket.
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f5.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nest_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th_nest_005fnotEqual_005f5);
                  // Closes the div start tag whether or not the style attribute was written.
                  out.write(">\r\n\t\t\t\t\t");
                  // The Office 365 fragment is rendered inside the alternativeLocationBean
                  // nesting, so nested fields in it resolve against that bean, not the restore
                  // destination.
                  if (_jspx_meth_nested_005fnest_005f1(_jspx_th_nest_005fequal_005f8, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f8.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th_nest_005fequal_005f8);
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              // The alternate path field and folder tree render only when showMailLevelLocation is
              // not "true" and dropboxBusiness is not "true".
              if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nest_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              //  nest_equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f20.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f20.setParent(_jspx_th_nest_005fproperty_005f0);
              // This test names RestoreFileBean explicitly and uses its own pool, because its
              // attribute set adds name to property and value.
              _jspx_th_nest_005fequal_005f20.setProperty("restoreSite");
              _jspx_th_nest_005fequal_005f20.setName("RestoreFileBean");
              _jspx_th_nest_005fequal_005f20.setValue("true");
              int _jspx_eval_nest_005fequal_005f20 = _jspx_th_nest_005fequal_005f20.doStartTag();
              if (_jspx_eval_nest_005fequal_005f20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  //  nest_equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nest_005fequal_005f21.setPageContext(_jspx_page_context);
                  _jspx_th_nest_005fequal_005f21.setParent(_jspx_th_nest_005fequal_005f20);
                  // Together with the outer test, this makes the mode selector appear only when
                  // restoreSite is "true" and showMailLevelLocation is "true".
                  _jspx_th_nest_005fequal_005f21.setProperty("showMailLevelLocation");
                  _jspx_th_nest_005fequal_005f21.setValue("true");
                  int _jspx_eval_nest_005fequal_005f21 = _jspx_th_nest_005fequal_005f21.doStartTag();
                  if (_jspx_eval_nest_005fequal_005f21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                      // The MODE label is looked up for the request locale and followed by a line
                      // break before the dropdown.
                      out.print( ObxMessages.MessageBundle.getMessage("MODE", WebResources.getRequestLocale(request)));
                      out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                      // The helper writes the select element inside the dropdown div. Its parent
                      // is this equal tag, so it resolves within the restoreDestination nesting.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nest_005fequal_005f21, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nest_005fequal_005f21.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nest_005fequal_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th_nest_005fequal_005f21);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f20.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nest_equal_value_property_name_nobody.reuse(_jspx_th_nest_005fequal_005f20);
              // The advanced options block starts here. hideOptions in the ready handler collapses
              // it once the page has loaded.
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write("\r\n\t\t<div id=\"showAdvancedOptions\">\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              //  nest_equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f22.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f22.setParent(_jspx_th_nest_005fproperty_005f0);
              // restoreSite "true" and "false" are tested separately. When the property is
              // neither, neither the mode selector nor the overwrite box is written.
              _jspx_th_nest_005fequal_005f22.setProperty("restoreSite");
              _jspx_th_nest_005fequal_005f22.setName("RestoreFileBean");
              _jspx_th_nest_005fequal_005f22.setValue("false");
              int _jspx_eval_nest_005fequal_005f22 = _jspx_th_nest_005fequal_005f22.doStartTag();
              if (_jspx_eval_nest_005fequal_005f22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t<div>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                  // The checkbox goes inside the label element, so clicking the text toggles it.
                  if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nest_005fequal_005f22, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t");
                  // The overwrite label is looked up for the request locale.
                  out.print( ObxMessages.MessageBundle.getMessage("OVERWRITE_WHEN_EXIST", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f22.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nest_equal_value_property_name_nobody.reuse(_jspx_th_nest_005fequal_005f22);
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
              // Written with no condition inside the restoreDestination nesting, so every restore
              // type offers the checksum option.
              if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nest_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
              // The label key is resolved by the message helper below.
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nest_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // The hide link sits inside showAdvancedOptions, so it can be reached only while the
              // options are expanded.
              out.write("\r\n\t\t\t<a href=\"javascript:hideOptions();\">");
              out.print( ObxMessages.MessageBundle.getMessage("HIDE_ADVANCED_OPTION", WebResources.getRequestLocale(request)));
              out.write("</a>\r\n\t\t</div>\r\n\t\t<div id=\"hideAdvancedOptions\">\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // The show link is the only content of hideAdvancedOptions, which is visible while
              // the options are collapsed.
              out.write("\r\n\t\t\t<a href=\"javascript:showOptions();\">");
              out.print( ObxMessages.MessageBundle.getMessage("SHOW_ADVANCED_OPTION", WebResources.getRequestLocale(request)));
              out.write("</a>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
              // End of the restoreDestination nesting body. A second pass would write the whole
              // tab, script included, a second time.
              int evalDoAfterBody = _jspx_th_nest_005fproperty_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the outer writer. It is skipped when the body was written straight through,
            // because nothing was pushed then.
            if (_jspx_eval_nest_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nest_005fproperty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nest_property_property.reuse(_jspx_th_nest_005fproperty_005f0);
          out.write('\r');
          out.write('\n');
          // The root body holds only the restoreDestination nesting and two line breaks, so one
          // pass writes the tab once.
          int evalDoAfterBody = _jspx_th_nest_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // This pop pairs with the push for the root tag. Leaving it out would send the rest of the
        // page into a discarded buffer.
        if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nest_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The last handler goes back to its pool here, so a run that reaches this line has returned
      // every handler borrowed in _jspService.
      _jspx_tagPool_nest_root_name.reuse(_jspx_th_nest_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early stop and is not treated as an error. For any other
      // failure, output already sent is flushed, and unsent output is cleared so an error response
      // starts empty.
      if (!(t instanceof SkipPageException)){
        // out may still point at a BodyContent pushed by a tag when the failure happened inside a
        // body. The top-level writer is therefore taken from _jspx_out first.
        out = _jspx_out;
        // A buffer size of zero means unbuffered output, where nothing is held back to flush or
        // clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // No error page was given to getPageContext, so the page context passes the failure on to
        // the container. Without a page context it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the page context is always
      // given back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Helper methods return true when a tag asked to skip the rest of the page, and every caller
   * returns at once on true. They write through the page context's current writer, so they see any
   * body buffer the caller pushed.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fequal_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nest_notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nest_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fnotEqual_005f0.setParent((Tag) _jspx_th_nest_005fequal_005f3);
    // Compared as text with "true". A stored false, or any other value, writes the unconditional
    // call.
    _jspx_th_nest_005fnotEqual_005f0.setProperty("showMailLevelLocation");
    _jspx_th_nest_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nest_005fnotEqual_005f0 = _jspx_th_nest_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nest_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Written as literal script text into the body of changeBtn, where it overrides nothing
        // before it because it is the only call in that case.
        out.write("\r\n\t\tchangButton(btn1, true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nest_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th_nest_005fnotEqual_005f0);
    return false;
  }

  /**
   * Returns false after a normal run and true only when its tag asked to stop the page, and the
   * caller then returns at once.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fequal_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nest_equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nest_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fequal_005f5.setParent((Tag) _jspx_th_nest_005fequal_005f3);
    // hideAlternateLocation also removes the ALTERNATIVE radio. When it is "true" and
    // dropboxBusiness is "false", the radio is missing and the button is forced to Restore.
    _jspx_th_nest_005fequal_005f5.setProperty("hideAlternateLocation");
    _jspx_th_nest_005fequal_005f5.setValue("true");
    int _jspx_eval_nest_005fequal_005f5 = _jspx_th_nest_005fequal_005f5.doStartTag();
    if (_jspx_eval_nest_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\tchangButton(btn1, true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nest_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nest_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_equal_value_property.reuse(_jspx_th_nest_005fequal_005f5);
    return false;
  }

  /**
   * Writes the stored alternateLocation between the two quotes of the changeRestoreTo call that
   * the caller writes around it.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nest_write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nest_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fwrite_005f0.setParent((Tag) _jspx_th_nest_005fproperty_005f0);
    // Resolves to restoreDestination.alternateLocation of RestoreFileBean through the parent
    // passed in.
    _jspx_th_nest_005fwrite_005f0.setProperty("alternateLocation");
    int _jspx_eval_nest_005fwrite_005f0 = _jspx_th_nest_005fwrite_005f0.doStartTag();
    if (_jspx_th_nest_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_write_property.reuse(_jspx_th_nest_005fwrite_005f0);
    return false;
  }

  /**
   * Writes the label for the ORIGINAL radio, returning true only when the message tag asks to stop
   * the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nest_005fproperty_005f0);
    // The key is looked up in the Struts message resources and the text is written where the tag
    // stands.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSet.restore.RestoreDestination.OriginalLocation");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the label for the ALTERNATIVE radio. It is called only when hideAlternateLocation is
   * not "true".
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fnotEqual_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nest_005fnotEqual_005f2);
    // Label key for the alternative-location radio.
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSet.restore.RestoreDestination.AlternateLocation");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Opens the alternativeLocationBean nesting around the included account fragment and returns
   * true only if a tag asks to stop the page.
   */
  private boolean _jspx_meth_nested_005fnest_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fequal_005f8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // Request and response are taken from the page context because this helper only receives the
    // tag parent and the context.
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  nest_property
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nest_005fproperty_005f1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nest_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nest_005fproperty_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fproperty_005f1.setParent((Tag) _jspx_th_nest_005fequal_005f8);
    // Resolved relative to the enclosing restoreDestination nesting, so the included page reads
    // restoreDestination.alternativeLocationBean.
    _jspx_th_nest_005fproperty_005f1.setProperty("alternativeLocationBean");
    int _jspx_eval_nest_005fproperty_005f1 = _jspx_th_nest_005fproperty_005f1.doStartTag();
    if (_jspx_eval_nest_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nest_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // When the tag asks for a buffered body, out becomes the BodyContent here and the include
        // writes into it until the popBody below.
        out = _jspx_page_context.pushBody();
        _jspx_th_nest_005fproperty_005f1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nest_005fproperty_005f1.doInitBody();
      }
      do {
        out.write("\r\n\t\t\t\t\t\t");
        // flush is false, so the include does not commit this page's buffered output. An error
        // after this point can still clear the buffer.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/office365.jsp", out, false);
        out.write("\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nest_005fproperty_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the writer that was current before the push, so the caller's next writes go to
      // the right place.
      if (_jspx_eval_nest_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nest_005fproperty_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_property_property.reuse(_jspx_th_nest_005fproperty_005f1);
    return false;
  }

  /**
   * Each nested level passes true straight up the chain. A stop asked for by an inner tag
   * therefore ends _jspService without running any outer doEndTag.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  nest_notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nest_005fnotEqual_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fnotEqual_005f3.setParent((Tag) _jspx_th_nest_005fproperty_005f0);
    _jspx_th_nest_005fnotEqual_005f3.setProperty("showMailLevelLocation");
    _jspx_th_nest_005fnotEqual_005f3.setValue("true");
    int _jspx_eval_nest_005fnotEqual_005f3 = _jspx_th_nest_005fnotEqual_005f3.doStartTag();
    if (_jspx_eval_nest_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nest_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th_nest_005fnotEqual_005f3);
    return false;
  }

  /**
   * Writes the hidden path field, the display box and the tree container. It runs only when
   * dropboxBusiness is not "true" inside the showMailLevelLocation test.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fnotEqual_005f3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  nest_notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nest_005fnotEqual_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fnotEqual_005f4.setParent((Tag) _jspx_th_nest_005fnotEqual_005f3);
    _jspx_th_nest_005fnotEqual_005f4.setProperty("dropboxBusiness");
    _jspx_th_nest_005fnotEqual_005f4.setValue("true");
    int _jspx_eval_nest_005fnotEqual_005f4 = _jspx_th_nest_005fnotEqual_005f4.doStartTag();
    if (_jspx_eval_nest_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        // The hidden and text fields carry the styleIds alternateLocationPath and
        // alternateLocationDisplayPath, which gives script on the page fixed ids to find them by.
        if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nest_005fnotEqual_005f4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nest_005fnotEqual_005f4, _jspx_page_context))
          return true;
        // The tree div start tag is completed by the helper's optional style attribute and then by
        // the closing bracket written after it.
        out.write("\r\n\t\t\t<div id=\"alternateLocationTree\"");
        if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nest_005fnotEqual_005f4, _jspx_page_context))
          return true;
        out.write(">\r\n\t\t\t\t");
        // The tree page is included inside the same nesting, so its nested tags resolve against
        // the restore destination bean.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/restore/alternateLocationTree.jsp", out, false);
        out.write("\r\n\t\t\t</div>\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nest_005fnotEqual_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th_nest_005fnotEqual_005f4);
    return false;
  }

  /**
   * Writes the hidden alternateLocationPath input within the restoreDestination nesting.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fnotEqual_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nest_hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nest_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nest_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nest_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fhidden_005f0.setParent((Tag) _jspx_th_nest_005fnotEqual_005f4);
    // The hidden field carries the chosen path on submit. The visible text box is disabled, and
    // browsers do not submit disabled fields, so only this hidden value reaches the server.
    _jspx_th_nest_005fhidden_005f0.setProperty("alternateLocationPath");
    // styleId becomes the element id, which here is the same as the property name.
    _jspx_th_nest_005fhidden_005f0.setStyleId("alternateLocationPath");
    int _jspx_eval_nest_005fhidden_005f0 = _jspx_th_nest_005fhidden_005f0.doStartTag();
    if (_jspx_th_nest_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_hidden_styleId_property_nobody.reuse(_jspx_th_nest_005fhidden_005f0);
    return false;
  }

  /**
   * Writes the read-only display box for the chosen path within the restoreDestination nesting.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fnotEqual_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nest_text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nest_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nest_text_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nest_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nest_005ftext_005f0.setParent((Tag) _jspx_th_nest_005fnotEqual_005f4);
    // This field is for display only: it is disabled, so its value is never posted back. The width
    // is 50 characters.
    _jspx_th_nest_005ftext_005f0.setProperty("alternateLocationDisplayPath");
    // Sets the box width in characters and gives it an id matching its property name.
    _jspx_th_nest_005ftext_005f0.setSize("50");
    _jspx_th_nest_005ftext_005f0.setStyleId("alternateLocationDisplayPath");
    _jspx_th_nest_005ftext_005f0.setDisabled(true);
    int _jspx_eval_nest_005ftext_005f0 = _jspx_th_nest_005ftext_005f0.doStartTag();
    if (_jspx_th_nest_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_text_styleId_size_property_disabled.reuse(_jspx_th_nest_005ftext_005f0);
    return false;
  }

  /**
   * The tree div is hidden at render time whenever alternateLocation differs from the text
   * "false". Radio values are enum names, so it normally starts hidden. The ready handler's
   * changeRestoreTo call then shows it when the stored choice is ALTERNATIVE.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fnotEqual_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nest_notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nest_005fnotEqual_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fnotEqual_005f5.setParent((Tag) _jspx_th_nest_005fnotEqual_005f4);
    _jspx_th_nest_005fnotEqual_005f5.setProperty("alternateLocation");
    _jspx_th_nest_005fnotEqual_005f5.setValue("false");
    int _jspx_eval_nest_005fnotEqual_005f5 = _jspx_th_nest_005fnotEqual_005f5.doStartTag();
    if (_jspx_eval_nest_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The attribute text lands inside the tree div start tag before its closing bracket.
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nest_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_notEqual_value_property.reuse(_jspx_th_nest_005fnotEqual_005f5);
    return false;
  }

  /**
   * The options come from restoreModeList and the selected value from restoreMode, both resolved
   * relative to the enclosing nesting.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fequal_005f21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nest-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nest_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nest_priv_select_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nest_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nest_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nest_005fequal_005f21);
    _jspx_th_nest_002dpriv_005fselect_005f0.setOptionsProperty("restoreModeList");
    _jspx_th_nest_002dpriv_005fselect_005f0.setProperty("restoreMode");
    int _jspx_eval_nest_002dpriv_005fselect_005f0 = _jspx_th_nest_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nest_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_priv_select_property_optionsProperty.reuse(_jspx_th_nest_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Posts "true" when checked. An unchecked box sends no parameter at all.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fequal_005f22, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nest_checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nest_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nest_checkbox_styleId_value_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nest_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fcheckbox_005f0.setParent((Tag) _jspx_th_nest_005fequal_005f22);
    _jspx_th_nest_005fcheckbox_005f0.setProperty("overwriteFile");
    _jspx_th_nest_005fcheckbox_005f0.setValue("true");
    // The element id matches the property name, so script and labels can find the box by
    // overwriteFile.
    _jspx_th_nest_005fcheckbox_005f0.setStyleId("overwriteFile");
    int _jspx_eval_nest_005fcheckbox_005f0 = _jspx_th_nest_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nest_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nest_005fcheckbox_005f0);
    return false;
  }

  /**
   * Rendered for every restore type, unlike the overwrite box, which depends on restoreSite.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nest_checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nest_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nest_checkbox_styleId_value_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nest_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nest_005fcheckbox_005f1.setParent((Tag) _jspx_th_nest_005fproperty_005f0);
    // Posts "true" for verifyDeltaFileChecksum when checked and sends nothing when unchecked.
    _jspx_th_nest_005fcheckbox_005f1.setProperty("verifyDeltaFileChecksum");
    _jspx_th_nest_005fcheckbox_005f1.setValue("true");
    _jspx_th_nest_005fcheckbox_005f1.setStyleId("verifyDeltaFileChecksum");
    int _jspx_eval_nest_005fcheckbox_005f1 = _jspx_th_nest_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nest_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nest_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nest_005fcheckbox_005f1);
    return false;
  }

  /**
   * Writes the label for the checksum checkbox from the Struts message resources.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nest_005fproperty_005f0);
    // Label key for the checksum option, looked up by the message tag for the current request.
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSet.restore.RestoreDestination.VerifyDeltaFileChecksum");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }
}
