/*
 * Renders the GCS destination part of the backup-set editor as HTML and inline script. Every field
 * is read from the enclosing nested form bean through Struts nested tags. _jspService first writes
 * a script block: an input check, a location-type-to-location switch built from
 * gcs.locationTypeList, and a reset routine. It then writes labelled access key, secret, location
 * type, location, storage class, bucket, proxy and immutability controls, each chosen by the
 * bean's mode, cloudSource, userDest, type, inPool and sysDest properties. Tag handlers come from
 * pools created in _jspInit and released in _jspDestroy. Each _jspx_meth helper borrows one
 * handler and returns true when the page must stop, which the caller passes up by returning at
 * once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obs.core.ServerConfig;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for this page. HttpJspBase routes each request to _jspService and init and destroy to
 * _jspInit and _jspDestroy. The three JspSource interfaces let the runtime ask for dependencies,
 * import lists and the EL-not-found setting through the getters below.
 */
public final class gcs_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * One factory shared by all requests: it creates and releases each request's PageContext and
   * gives access to the application's JSP context, from which the EL expression factory is taken.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  /**
   * Package imports reported by getPackageImports. LinkedHashSet keeps insertion order, and the
   * capacity of 6 leaves room for the four entries added in the static block.
   */
  private static final Set<String> _jspx_imports_packages = new LinkedHashSet<>(6);

  /**
   * Final without an initializer because it is assigned exactly once, in the static block below,
   * at class load.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // Runs once when the class loads, before any request, so both import sets are complete before
    // the runtime can read them through the getters.
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Five class names go into a set sized for seven. They are stored as plain strings and are not
    // resolved or loaded here.
    _jspx_imports_classes = new LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each pool serves one tag class with one fixed attribute set, as its name spells out. Every
   * borrow site of a pool sets the same attributes, so a handler taken from it never carries a
   * stale value for an attribute that a later use leaves unset. Adding an attribute to a tag use
   * means giving it a pool of its own.
   */
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody;
  /**
   * The storage-class select in edit mode for a non-cloud source sets no styleId, so it cannot
   * share the styleId-bearing disabled select pool and uses this one.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody;
  /**
   * Pool for the privilege-aware checkbox used by both proxy checkboxes. Both borrow sites set
   * property, value, styleId, onclick and writePrivileges.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_nobody;
  /**
   * Message handlers that also take arg0, used only for the client-version note next to the
   * immutable label.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key_arg0_nobody;
  private TagHandlerPool _jspx_tagPool_nested_priv_button_value_styleClass_property_onclick_nobody;
  private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;

  /**
   * Both fields are volatile so the double-checked initialisation in their getters makes a fully
   * built object visible to other request threads without locking on every read.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Packages the EL import handling searches when an expression names a class without its package.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that resolves to nothing evaluates quietly instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy initialisation. The first null test skips locking once the factory is set.
   * The second test, inside the lock, stops two threads that both saw null from building it twice.
   * The factory comes from the JSP application context of this servlet's context, so
   * getServletConfig() must already be available, which holds after init.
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
   * Same double-checked pattern as _jsp_getExpressionFactory. The instance manager is looked up
   * once from the servlet config and then reused for the life of the servlet.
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
   * Called once at servlet initialisation, before any _jspService call. Every pool must exist by
   * then, because _jspService and the helpers call get and reuse on these fields without null
   * checks. Eighteen pools are created, one for each field declared above.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_iterate_type_property_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_arg0_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_button_value_styleClass_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Called once when the servlet is taken out of service. Each of the eighteen pools is released,
   * letting it release the idle handlers it still holds. No request may be running, since a later
   * get on a released pool would be unsafe to rely on.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_password_styleId_size_property_nobody.release();
    _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.release();
    _jspx_tagPool_bean_message_key_arg0_nobody.release();
    _jspx_tagPool_nested_priv_button_value_styleClass_property_onclick_nobody.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
  }

  /**
   * Serves one request. It checks the HTTP method, sets up the page context and writer, then
   * writes the fragment from top to bottom. A helper or tag that signals SKIP_PAGE makes it return
   * at once, and the finally block still releases the page context. The conditional tags are
   * nested in the same order as the markup they emit, so moving a block moves its HTML and the
   * script ids it relies on.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // Requests dispatched for error handling skip the method check, so an error page reached
    // during, for example, a PUT still renders instead of answering 405.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty response. It returns before any page
      // context or session is created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets status 405 with the same Allow header, again
      // without creating a page context.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // Declared outside the try so the catch and finally blocks can reach them. They stay null if
    // getPageContext itself throws, and the error path checks for that.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try {
      // The content type and UTF-8 charset are set before anything is written, so the writer
      // obtained below encodes the page in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is needed (created if absent), a buffer of 8192,
      // and auto-flush on. With auto-flush, output larger than the buffer is flushed to the client
      // instead of causing an overflow error.
      final PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      // The results of these three calls are discarded. The session already exists at this point
      // because getPageContext was asked for one.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // out is reassigned while a body tag buffers its content. _jspx_out keeps the top-level
      // writer so the catch block can clear or flush the right buffer.
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n");
      // Client-side check for the access key and secret. The && short-circuits, so the secret
      // field is not checked when the access-key check fails. It relies on the element ids
      // gcsAccessKey and gcsSecret written by the input helpers further down.
      out.write("\r\nfunction validateGcsDesInput() {\r\n\treturn validateFieldByID(\"gcsAccessKey\", EMPTY_ACCESS_KEY) && validateFieldByID(\"gcsSecret\", EMPTY_SECRET);\r\n}\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      // Opens setLocationList, the handler that the add-mode location-type dropdown calls from
      // onchange. Its body comes from the server-side loop that follows.
      out.write("\r\nfunction setLocationList(locationType){\r\n\tvar options;\r\n\t");
      // one branch of setLocationList() per location type, each filling the location dropdown
      NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_0.setParent(null);
      _jspx_th_nested_iterate_0.setId("locationTypeItr");
      _jspx_th_nested_iterate_0.setProperty("gcs.locationTypeList");
      _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
      int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
      // SKIP_BODY means the list is empty or missing. setLocationList then has no branches, and
      // choosing a location type leaves the location dropdown unchanged.
      if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
        // When the tag asks for a buffered body, output is redirected into body content that the
        // tag writes out itself. With EVAL_BODY_INCLUDE the body goes straight to the page writer.
        if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
        }
        // Reads the current element from page scope. The tag replaces this attribute before each
        // pass, which is why it is read again after every doAfterBody.
        SelectOption locationTypeItr = (SelectOption) _jspx_page_context.findAttribute("locationTypeItr");
        int _jspx_eval_after_body;
        do {
          out.write("\r\n\t\tif (\"");
          // The option value becomes a JS string literal. With two types A and B the script gets
          // if ("A" == locationType) {…} followed by if ("B" == …) {…}. The first match fills the
          // dropdown and returns, so list order decides which branch wins.
          out.print(locationTypeItr.getValue());
          out.write("\" == locationType) {\r\n\t\t\toptions = \"");
          // Builds this type's location options on the server, using the request's locale, and
          // embeds the resulting option markup in the script. Every type's list is computed on
          // each request, whether or not the user ever changes the type.
          out.print(EditUser.convertSelectOptionListToHtmlOption(EditUser.getGCSLocationList(WebResources.getRequestLocale(request),
                  locationTypeItr.getValue())));
          out.write("\";\r\n\t\t\t$('#gcsLocation').empty().append(options)\r\n\t\t\treturn;\r\n\t\t}\r\n\t");
          _jspx_eval_after_body = _jspx_th_nested_iterate_0.doAfterBody();
          locationTypeItr = (SelectOption) _jspx_page_context.findAttribute("locationTypeItr");
        } while (_jspx_eval_after_body == BodyTag.EVAL_BODY_AGAIN);
        // Restores the page writer that startBufferedBody replaced. The condition matches the
        // earlier one, so each push has exactly one pop.
        if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // SKIP_PAGE from any tag ends the page here. On that path the handler is not handed back to
      // its pool.
      if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // The handler returns to the pool only after doEndTag has finished, so no other request can
      // borrow it while it is in use.
      _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
      out.write("\r\n}\r\n");
      // resetGcs clears each GCS field only if its element exists, because which fields render
      // depends on mode and cloudSource. The location dropdown goes back to its first option
      // rather than being emptied.
      out.write("\r\n\r\nfunction resetGcs() {\r\n\tif ($('#gcsLocation').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tselectFirstDropdownOption(\"#gcsLocation\");\r\n\t}\r\n\tif ($('#gcsAccessKey').length) {\r\n\t\t$('#gcsAccessKey').val('');\r\n\t}\r\n\tif ($('#gcsSecret').length) {\r\n\t\t$('#gcsSecret').val('');\r\n\t}\r\n\tif ($('#gcsBucketName').length) {\r\n\t\t$('#gcsBucketName').val('');\r\n\t}\r\n\tif ($('#gcsproxy').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      // Also unticks gcsproxy, hides gcsBucketNameDiv and removes the options of gcsBucketName.
      // These are the ids of the proxy checkbox and of the bucket block written by
      // _jspx_meth_nested_005fequal_005f15.
      out.write("\r\n\t\t$('#gcsproxy').prop('checked', false);\r\n\t}\r\n\tif ($('#gcsBucketNameDiv').length) {\r\n\t\t$('#gcsBucketNameDiv').css('display','none');\r\n\t\t$('#gcsBucketName').find('option').remove();\r\n\t}\r\n}\r\n</script>\r\n");
      // Access-key label. A true return means a tag requested SKIP_PAGE, so nothing else is
      // written.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
        return;
      }
      out.write("<br/>\r\n");
      // In add mode the access key is an editable text box. The next block writes the same field
      // disabled in edit mode. If mode is neither add nor edit, only the label appears.
      NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      _jspx_th_nested_equal_0.setProperty("mode");
      _jspx_th_nested_equal_0.setValue("add");
      // The body runs when mode equals add. The do-while with doAfterBody follows the tag
      // protocol, although an equal tag evaluates its body at most once.
      if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_equal_0, _jspx_page_context)) {
            return;
          }
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      out.write('\r');
      out.write('\n');
      // Edit mode shows the stored key disabled. It stays visible but cannot be changed, and
      // browsers leave disabled inputs out of the submitted form.
      NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent(null);
      _jspx_th_nested_equal_1.setProperty("mode");
      _jspx_th_nested_equal_1.setValue("edit");
      if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_equal_1, _jspx_page_context)) {
            return;
          }
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // Secret label, followed by the same add/edit pair of inputs as the access key.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context)) {
        return;
      }
      out.write("<br/>\r\n");
      // Add mode: the secret uses a password input, so the typed value is masked in the browser.
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(null);
      _jspx_th_nested_equal_2.setProperty("mode");
      _jspx_th_nested_equal_2.setValue("add");
      if (_jspx_th_nested_equal_2.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_equal_2, _jspx_page_context)) {
            return;
          }
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      out.write('\r');
      out.write('\n');
      // Edit mode: the secret input is disabled and therefore not submitted.
      NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_3.setParent(null);
      _jspx_th_nested_equal_3.setProperty("mode");
      _jspx_th_nested_equal_3.setValue("edit");
      if (_jspx_th_nested_equal_3.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_equal_3, _jspx_page_context)) {
            return;
          }
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      out.write('\r');
      out.write('\n');
      // cloudSource false: location type, location, storage class and bucket name are entered
      // here. Each setting is a label followed by an add-mode control and an edit-mode disabled
      // control. The cloudSource true block further down covers the other case.
      NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent(null);
      _jspx_th_nested_equal_4.setProperty("cloudSource");
      _jspx_th_nested_equal_4.setValue("false");
      if (_jspx_th_nested_equal_4.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_4, _jspx_page_context)) {
            return;
          }
          out.write("<br/>\r\n\t");
          NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          // The parent is the enclosing equal tag, so tag lookups that walk up through getParent
          // find the cloudSource test around this one.
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_equal_4);
          _jspx_th_nested_equal_5.setProperty("mode");
          _jspx_th_nested_equal_5.setValue("add");
          if (_jspx_th_nested_equal_5.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // Add-mode location-type dropdown. Its onchange passes the chosen value to
              // setLocationList, which rewrites the gcsLocation options in the browser without a
              // round trip.
              if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_equal_5, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t");
            } while (_jspx_th_nested_equal_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_equal_4);
          _jspx_th_nested_equal_6.setProperty("mode");
          _jspx_th_nested_equal_6.setValue("edit");
          if (_jspx_th_nested_equal_6.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Edit-mode location type is disabled and has no onchange, since its value cannot
              // change.
              if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_equal_6, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t");
            } while (_jspx_th_nested_equal_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          // Location label, shared by the add and edit variants below.
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_equal_4, _jspx_page_context)) {
            return;
          }
          out.write("<br/>\r\n\t");
          NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_4);
          _jspx_th_nested_equal_7.setProperty("mode");
          _jspx_th_nested_equal_7.setValue("add");
          if (_jspx_th_nested_equal_7.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Add-mode location dropdown with id gcsLocation. setLocationList empties and
              // refills this element, and resetGcs selects its first option.
              if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_equal_7, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t");
            } while (_jspx_th_nested_equal_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_4);
          _jspx_th_nested_equal_8.setProperty("mode");
          _jspx_th_nested_equal_8.setValue("edit");
          if (_jspx_th_nested_equal_8.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Edit-mode location, disabled.
              if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_equal_8, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t");
            } while (_jspx_th_nested_equal_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          // Storage class label.
          if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_4, _jspx_page_context)) {
            return;
          }
          out.write("<br/>\r\n\t");
          NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_4);
          _jspx_th_nested_equal_9.setProperty("mode");
          _jspx_th_nested_equal_9.setValue("add");
          if (_jspx_th_nested_equal_9.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // Add-mode storage-class dropdown with id gcsStorageClass.
              if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_equal_9, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t");
            } while (_jspx_th_nested_equal_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_4);
          _jspx_th_nested_equal_10.setProperty("mode");
          _jspx_th_nested_equal_10.setValue("edit");
          if (_jspx_th_nested_equal_10.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Edit-mode storage class, disabled and written without a styleId, which is why its
              // handler comes from a separate pool.
              if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_equal_10, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t");
            } while (_jspx_th_nested_equal_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          // Bucket name label for the non-cloud source.
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_4, _jspx_page_context)) {
            return;
          }
          out.write("<br/>\r\n\t");
          NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_4);
          _jspx_th_nested_equal_11.setProperty("mode");
          _jspx_th_nested_equal_11.setValue("add");
          if (_jspx_th_nested_equal_11.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // Here the bucket is a free-text box with id gcsBucketName. The cloud-source add
              // path instead offers a dropdown with the same id, and only one of the two renders
              // in a request.
              if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_equal_11, _jspx_page_context)) {
                return;
              }
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (_jspx_th_nested_equal_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_4);
          _jspx_th_nested_equal_12.setProperty("mode");
          _jspx_th_nested_equal_12.setValue("edit");
          if (_jspx_th_nested_equal_12.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // Edit-mode bucket name, disabled.
              if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_equal_12, _jspx_page_context)) {
                return;
              }
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (_jspx_th_nested_equal_12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      out.write("\r\n\r\n");
      // cloudSource true. Add mode shows only a bucket dropdown, and only when gcs.showBucketList
      // is true. Edit mode shows all four settings, each disabled. The access key and secret above
      // are written in both cases.
      NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_13.setParent(null);
      _jspx_th_nested_equal_13.setProperty("cloudSource");
      _jspx_th_nested_equal_13.setValue("true");
      if (_jspx_th_nested_equal_13.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_13);
          _jspx_th_nested_equal_14.setProperty("mode");
          _jspx_th_nested_equal_14.setValue("add");
          if (_jspx_th_nested_equal_14.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // Renders the visible bucket block when gcs.showBucketList equals true. A true
              // return means SKIP_PAGE.
              if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_equal_14, _jspx_page_context)) {
                return;
              }
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (_jspx_th_nested_equal_14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_13);
          _jspx_th_nested_equal_16.setProperty("mode");
          _jspx_th_nested_equal_16.setValue("edit");
          if (_jspx_th_nested_equal_16.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // Edit-mode location type label, followed by a disabled dropdown.
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_16, _jspx_page_context)) {
                return;
              }
              out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Disabled location type, with the same id gcsLocationType as in the non-cloud
              // branch.
              if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_equal_16, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              // Location label, then a disabled location dropdown.
              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_16, _jspx_page_context)) {
                return;
              }
              out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Disabled location dropdown with id gcsLocation.
              if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_equal_16, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              // Storage class label, then a disabled dropdown.
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_equal_16, _jspx_page_context)) {
                return;
              }
              out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Disabled storage class. Unlike the non-cloud edit variant, this one has the id
              // gcsStorageClass.
              if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_equal_16, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              // Label from the compulsory bucket-name key, then the disabled bucket box.
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_equal_16, _jspx_page_context)) {
                return;
              }
              out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Disabled bucket-name text box, so the bucket cannot be changed in cloud-source
              // edit mode.
              if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_equal_16, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
            } while (_jspx_th_nested_equal_16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // userDest true: proxy checkbox. Its rendering is handled by the privilege-aware checkbox
      // tag.
      NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_17.setParent(null);
      _jspx_th_nested_equal_17.setProperty("userDest");
      _jspx_th_nested_equal_17.setValue("true");
      if (_jspx_th_nested_equal_17.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          // The tag receives the write-privilege name of the DestinationSettings privilege. What
          // it writes for a user without that privilege is decided inside the tag.
          CheckboxTag _jspx_th_nested_priv_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.get(CheckboxTag.class);
          _jspx_th_nested_priv_checkbox_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_priv_checkbox_0.setParent(_jspx_th_nested_equal_17);
          _jspx_th_nested_priv_checkbox_0.setProperty("gcs.proxy");
          _jspx_th_nested_priv_checkbox_0.setValue("true");
          _jspx_th_nested_priv_checkbox_0.setStyleId("gcsproxy");
          // Each click calls clickCheckbox('GCS'). resetGcs unticks this box through the gcsproxy
          // id.
          _jspx_th_nested_priv_checkbox_0.setOnclick("clickCheckbox('GCS')");
          _jspx_th_nested_priv_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          // The return of doStartTag is not checked because the tag is used without a body. Only
          // doEndTag can stop the page.
          _jspx_th_nested_priv_checkbox_0.doStartTag();
          if (_jspx_th_nested_priv_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_nested_priv_checkbox_0);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_equal_17, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
        } while (_jspx_th_nested_equal_17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
      out.write('\r');
      out.write('\n');
      // cloudSource true: the same proxy checkbox, with the same property, id, onclick and
      // privilege as the userDest variant above.
      NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_18.setParent(null);
      _jspx_th_nested_equal_18.setProperty("cloudSource");
      _jspx_th_nested_equal_18.setValue("true");
      if (_jspx_th_nested_equal_18.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          CheckboxTag _jspx_th_nested_priv_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.get(CheckboxTag.class);
          _jspx_th_nested_priv_checkbox_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_priv_checkbox_1.setParent(_jspx_th_nested_equal_18);
          _jspx_th_nested_priv_checkbox_1.setProperty("gcs.proxy");
          _jspx_th_nested_priv_checkbox_1.setValue("true");
          _jspx_th_nested_priv_checkbox_1.setStyleId("gcsproxy");
          _jspx_th_nested_priv_checkbox_1.setOnclick("clickCheckbox('GCS')");
          _jspx_th_nested_priv_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          _jspx_th_nested_priv_checkbox_1.doStartTag();
          if (_jspx_th_nested_priv_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_nested_priv_checkbox_1);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_18, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
        } while (_jspx_th_nested_equal_18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Immutable checkbox in add mode. It appears only when cloudSource is false, mode is add,
      // type is single, inPool is false and sysDest is true. Each test nests inside the one
      // before, so all five must pass.
      NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_19.setParent(null);
      _jspx_th_nested_equal_19.setProperty("cloudSource");
      _jspx_th_nested_equal_19.setValue("false");
      if (_jspx_th_nested_equal_19.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_20.setParent(_jspx_th_nested_equal_19);
          _jspx_th_nested_equal_20.setProperty("mode");
          _jspx_th_nested_equal_20.setValue("add");
          if (_jspx_th_nested_equal_20.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_21.setParent(_jspx_th_nested_equal_20);
              // type must equal single.
              _jspx_th_nested_equal_21.setProperty("type");
              _jspx_th_nested_equal_21.setValue("single");
              if (_jspx_th_nested_equal_21.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_22.setParent(_jspx_th_nested_equal_21);
                  // inPool must equal false.
                  _jspx_th_nested_equal_22.setProperty("inPool");
                  _jspx_th_nested_equal_22.setValue("false");
                  if (_jspx_th_nested_equal_22.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t");
                      NestedEqualTag _jspx_th_nested_equal_23 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_23.setParent(_jspx_th_nested_equal_22);
                      // sysDest must equal true.
                      _jspx_th_nested_equal_23.setProperty("sysDest");
                      _jspx_th_nested_equal_23.setValue("true");
                      if (_jspx_th_nested_equal_23.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                          // Editable immutable checkbox bound to gcs.immutable with the submitted
                          // value true.
                          if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_equal_23, _jspx_page_context)) {
                            return;
                          }
                          out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t\t");
                          if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_equal_23, _jspx_page_context)) {
                            return;
                          }
                          // Adds a parenthesised note about client support after the label, but
                          // only when ServerConfig.hasOldClientVersion returns true for the
                          // version string passed. Otherwise the label stands alone.
                          if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                            out.write("&nbsp;(");
                            if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_equal_23, _jspx_page_context)) {
                              return;
                            }
                            out.write(')');
                          }
                          out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                        } while (_jspx_th_nested_equal_23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_equal_23.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
                      out.write("\r\n\t\t\t");
                    } while (_jspx_th_nested_equal_22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_22.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
                  out.write("\r\n\t\t");
                } while (_jspx_th_nested_equal_21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_21.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (_jspx_th_nested_equal_20.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_20.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_19.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
      out.write('\r');
      out.write('\n');
      // Test-connection block. The div id is the enum constant name of IConstant$Cloud.GCS
      // followed by test.
      out.write("\r\n<div id=\"");
      out.print(IConstant$Cloud.GCS.name());
      out.write("test\" ");
      // In edit mode the style attribute is written inside the still-open div tag, which hides the
      // test button. In add mode, or any other mode, the block stays visible.
      NestedEqualTag _jspx_th_nested_equal_24 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_24.setParent(null);
      _jspx_th_nested_equal_24.setProperty("mode");
      _jspx_th_nested_equal_24.setValue("edit");
      if (_jspx_th_nested_equal_24.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
        } while (_jspx_th_nested_equal_24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_24.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
      out.write(">\r\n\t");
      // The button label is looked up from the request's message resources when the button is
      // built, not through a message tag. onclick calls test(this.form, false, '') on the
      // enclosing form.
      ButtonTag _jspx_th_nested_priv_button_0 = (ButtonTag) _jspx_tagPool_nested_priv_button_value_styleClass_property_onclick_nobody.get(ButtonTag.class);
      _jspx_th_nested_priv_button_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_button_0.setParent(null);
      _jspx_th_nested_priv_button_0.setProperty("testBtn");
      _jspx_th_nested_priv_button_0.setStyleClass("cbs-grey_button");
      _jspx_th_nested_priv_button_0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
      _jspx_th_nested_priv_button_0.setOnclick("test(this.form, false, '')");
      _jspx_th_nested_priv_button_0.doStartTag();
      if (_jspx_th_nested_priv_button_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_priv_button_value_styleClass_property_onclick_nobody.reuse(_jspx_th_nested_priv_button_0);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
      // Add mode only: a sign-up link that opens in a new window, with its text taken from a
      // message key.
      NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_25.setParent(null);
      _jspx_th_nested_equal_25.setProperty("mode");
      _jspx_th_nested_equal_25.setValue("add");
      if (_jspx_th_nested_equal_25.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t<div class=\"sign-up-link\">\r\n\t\t<a href=\"https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole\" target=\"_blank\">\r\n\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_equal_25, _jspx_page_context)) {
            return;
          }
          out.write("\r\n\t\t</a>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n\t");
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_25.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_25.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_25);
      out.write('\r');
      out.write('\n');
      // Edit-mode immutability block for a non-cloud, single destination that is not in a pool. It
      // wraps the controls in a div whose id is the GCS constant's name plus createPool. Inside,
      // sysDest true selects which immutable checkbox variant appears.
      NestedEqualTag _jspx_th_nested_equal_26 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_26.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_26.setParent(null);
      _jspx_th_nested_equal_26.setProperty("cloudSource");
      _jspx_th_nested_equal_26.setValue("false");
      if (_jspx_th_nested_equal_26.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedEqualTag _jspx_th_nested_equal_27 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_27.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_27.setParent(_jspx_th_nested_equal_26);
          _jspx_th_nested_equal_27.setProperty("mode");
          _jspx_th_nested_equal_27.setValue("edit");
          if (_jspx_th_nested_equal_27.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              NestedEqualTag _jspx_th_nested_equal_28 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_28.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_28.setParent(_jspx_th_nested_equal_27);
              _jspx_th_nested_equal_28.setProperty("type");
              _jspx_th_nested_equal_28.setValue("single");
              if (_jspx_th_nested_equal_28.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  NestedEqualTag _jspx_th_nested_equal_29 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_29.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_29.setParent(_jspx_th_nested_equal_28);
                  _jspx_th_nested_equal_29.setProperty("inPool");
                  _jspx_th_nested_equal_29.setValue("false");
                  if (_jspx_th_nested_equal_29.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t");
                      out.write("\r\n\t\t\t\t");
                      out.write("\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.GCS.name());
                      out.write("createPool\">\r\n\t\t\t\t\t");
                      NestedEqualTag _jspx_th_nested_equal_30 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_30.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_30.setParent(_jspx_th_nested_equal_29);
                      _jspx_th_nested_equal_30.setProperty("sysDest");
                      _jspx_th_nested_equal_30.setValue("true");
                      if (_jspx_th_nested_equal_30.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                          // When gcs.immutable is already true, a disabled checkbox is shown, so
                          // immutability cannot be switched off from this form.
                          if (_jspx_meth_nested_005fequal_005f31(_jspx_th_nested_equal_30, _jspx_page_context)) {
                            return;
                          }
                          out.write("\r\n\t\t\t\t\t\t");
                          // Otherwise a hidden cloudImmutable field is written, and
                          // gcs.cloudImmutable decides whether the checkbox is disabled or
                          // editable. The equal and not-equal tests on the same property exclude
                          // each other, so at most one checkbox appears.
                          if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_equal_30, _jspx_page_context)) {
                            return;
                          }
                          out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t\t");
                          if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_equal_30, _jspx_page_context)) {
                            return;
                          }
                          // Same version-dependent note as in add mode, next to the edit-mode
                          // label.
                          if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                            out.write("&nbsp;(");
                            if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_equal_30, _jspx_page_context)) {
                              return;
                            }
                            out.write(')');
                          }
                          out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t");
                        } while (_jspx_th_nested_equal_30.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_equal_30.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_30);
                      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                    } while (_jspx_th_nested_equal_29.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_29.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_29);
                  out.write("\r\n\t\t");
                } while (_jspx_th_nested_equal_28.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_28.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_28);
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (_jspx_th_nested_equal_27.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_27.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_27);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_26.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_26.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_26);
      out.write('\r');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException means a tag ended the page on purpose, so the method only returns. Any
      // other throwable goes through the error handling below.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        // Output that is buffered but not yet sent is discarded, so the error page starts from an
        // empty buffer. Once the response is committed, the buffer is flushed instead, so what was
        // already written reaches the client. An IOException here is ignored so the original
        // throwable is the one reported.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        }
        // The throwable is handed to the page context's error handling. Without a page context,
        // for example when getPageContext itself failed, it is wrapped in a ServletException and
        // thrown.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
          return;
        }
        throw new ServletException(t);
      }
      return;
    } finally {
      // Runs on every exit from the try, including the early returns on SKIP_PAGE, so the page
      // context always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localised access-key label. Like every helper below, it borrows a handler,
   * configures it, runs doStartTag and doEndTag, and returns true only when doEndTag reports
   * SKIP_PAGE. In that case the handler is not handed back to its pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    // No parent: this label sits at the top level of the page, outside every conditional tag.
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.AccessKey");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Editable access-key input with id gcsAccessKey and size 50, the element that
   * validateGcsDesInput checks and resetGcs clears. It is called only from the add-mode test.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_text_0.setProperty("gcs.accessKey");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("gcsAccessKey");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Edit-mode access key: same property, size and id, but disabled, so the browser does not submit
   * it.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_text_1.setProperty("gcs.accessKey");
    _jspx_th_nested_text_1.setSize("50");
    _jspx_th_nested_text_1.setDisabled(true);
    _jspx_th_nested_text_1.setStyleId("gcsAccessKey");
    _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Secret label at the top level, so it has no parent tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Secret");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Masked, editable secret input with id gcsSecret and size 50, checked by validateGcsDesInput
   * and cleared by resetGcs.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_password_0.setProperty("gcs.secret");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("gcsSecret");
    _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Disabled secret input for edit mode, with the same property and id as the add-mode one.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_password_1.setProperty("gcs.secret");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setDisabled(true);
    _jspx_th_nested_password_1.setStyleId("gcsSecret");
    _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Location type label for the non-cloud branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.GCS.LocationType");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Editable location-type dropdown. Its options come from gcs.locationTypeList, the same property
   * path the setLocationList loop iterates, so each listed type has a matching script branch.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_0 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_0.setOptionsProperty("gcs.locationTypeList");
    _jspx_th_nested_priv_select_0.setProperty("gcs.locationType");
    _jspx_th_nested_priv_select_0.setOnchange("setLocationList(this.value)");
    _jspx_th_nested_priv_select_0.setStyleId("gcsLocationType");
    _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  /**
   * Disabled location type with no onchange. A disabled select does not fire a change event from
   * the user.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_1 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_1.setOptionsProperty("gcs.locationTypeList");
    _jspx_th_nested_priv_select_1.setProperty("gcs.locationType");
    _jspx_th_nested_priv_select_1.setStyleId("gcsLocationType");
    _jspx_th_nested_priv_select_1.setDisabled(true);
    _jspx_th_nested_priv_select_1.doStartTag();
    if (_jspx_th_nested_priv_select_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_1);
    return false;
  }

  /**
   * Location label for the non-cloud branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Location");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Initial location options come from gcs.locationList on the server. setLocationList replaces
   * them when the user picks another type.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_2.setOptionsProperty("gcs.locationList");
    _jspx_th_nested_priv_select_2.setProperty("gcs.location");
    _jspx_th_nested_priv_select_2.setStyleId("gcsLocation");
    _jspx_th_nested_priv_select_2.doStartTag();
    if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_2);
    return false;
  }

  /**
   * Disabled location dropdown for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_3 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_3.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_3.setOptionsProperty("gcs.locationList");
    _jspx_th_nested_priv_select_3.setProperty("gcs.location");
    _jspx_th_nested_priv_select_3.setStyleId("gcsLocation");
    _jspx_th_nested_priv_select_3.setDisabled(true);
    _jspx_th_nested_priv_select_3.doStartTag();
    if (_jspx_th_nested_priv_select_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_3);
    return false;
  }

  /**
   * Storage class label for the non-cloud branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Editable storage-class dropdown fed by gcs.storageClassList.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_4 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_4.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_4.setOptionsProperty("gcs.storageClassList");
    _jspx_th_nested_priv_select_4.setProperty("gcs.storageClass");
    _jspx_th_nested_priv_select_4.setStyleId("gcsStorageClass");
    _jspx_th_nested_priv_select_4.doStartTag();
    if (_jspx_th_nested_priv_select_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_4);
    return false;
  }

  /**
   * Disabled storage-class dropdown without a styleId, so nothing in this page's script can select
   * it by id.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_5 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_5.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_5.setOptionsProperty("gcs.storageClassList");
    _jspx_th_nested_priv_select_5.setProperty("gcs.storageClass");
    _jspx_th_nested_priv_select_5.setDisabled(true);
    _jspx_th_nested_priv_select_5.doStartTag();
    if (_jspx_th_nested_priv_select_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_5);
    return false;
  }

  /**
   * Bucket name label for the non-cloud branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Free-text bucket name with id gcsBucketName. resetGcs clears it with .val('').
   */
  private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_text_2.setProperty("gcs.bucketName");
    _jspx_th_nested_text_2.setSize("50");
    _jspx_th_nested_text_2.setStyleId("gcsBucketName");
    _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Disabled bucket-name box for edit mode.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((Tag) _jspx_parent);
    _jspx_th_nested_text_3.setProperty("gcs.bucketName");
    _jspx_th_nested_text_3.setSize("50");
    _jspx_th_nested_text_3.setStyleId("gcsBucketName");
    _jspx_th_nested_text_3.setDisabled(true);
    _jspx_th_nested_text_3.doStartTag();
    if (_jspx_th_nested_text_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_3);
    return false;
  }

  /**
   * Writes its own markup, so it takes the current writer from the page context. When
   * gcs.showBucketList equals true, it writes the visible div gcsBucketNameDiv with a label and a
   * dropdown of gcs.bucketList. resetGcs later hides this div and empties the dropdown.
   */
  private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The writer is read at call time. No body buffering is active where this helper is called, so
    // it is the page writer.
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_15.setParent((Tag) _jspx_parent);
    _jspx_th_nested_equal_15.setProperty("gcs.showBucketList");
    _jspx_th_nested_equal_15.setValue("true");
    if (_jspx_th_nested_equal_15.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t<div id=\"gcsBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_15, _jspx_page_context)) {
          return true;
        }
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_equal_15, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
      } while (_jspx_th_nested_equal_15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
    return false;
  }

  /**
   * Compulsory bucket-name label inside the bucket block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Bucket dropdown fed by gcs.bucketList and bound to gcs.bucketName. It shares the id
   * gcsBucketName with the text variants, which render only when cloudSource is false.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_6 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_6.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_6.setOptionsProperty("gcs.bucketList");
    _jspx_th_nested_priv_select_6.setProperty("gcs.bucketName");
    _jspx_th_nested_priv_select_6.setStyleId("gcsBucketName");
    _jspx_th_nested_priv_select_6.doStartTag();
    if (_jspx_th_nested_priv_select_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_6);
    return false;
  }

  /**
   * Location type label for cloud-source edit mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.GCS.LocationType");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Disabled location type for cloud-source edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_7 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_7.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_7.setOptionsProperty("gcs.locationTypeList");
    _jspx_th_nested_priv_select_7.setProperty("gcs.locationType");
    _jspx_th_nested_priv_select_7.setStyleId("gcsLocationType");
    _jspx_th_nested_priv_select_7.setDisabled(true);
    _jspx_th_nested_priv_select_7.doStartTag();
    if (_jspx_th_nested_priv_select_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_7);
    return false;
  }

  /**
   * Location label for cloud-source edit mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Location");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Disabled location dropdown for cloud-source edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_8 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_8.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_8.setOptionsProperty("gcs.locationList");
    _jspx_th_nested_priv_select_8.setProperty("gcs.location");
    _jspx_th_nested_priv_select_8.setStyleId("gcsLocation");
    _jspx_th_nested_priv_select_8.setDisabled(true);
    _jspx_th_nested_priv_select_8.doStartTag();
    if (_jspx_th_nested_priv_select_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_8);
    return false;
  }

  /**
   * Storage class label for cloud-source edit mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Disabled storage class, this time with the id gcsStorageClass.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_priv_select_9 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_9.setParent((Tag) _jspx_parent);
    _jspx_th_nested_priv_select_9.setOptionsProperty("gcs.storageClassList");
    _jspx_th_nested_priv_select_9.setProperty("gcs.storageClass");
    _jspx_th_nested_priv_select_9.setStyleId("gcsStorageClass");
    _jspx_th_nested_priv_select_9.setDisabled(true);
    _jspx_th_nested_priv_select_9.doStartTag();
    if (_jspx_th_nested_priv_select_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_9);
    return false;
  }

  /**
   * The compulsory bucket-name key also labels the cloud-source edit bucket box.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Disabled bucket-name text box for cloud-source edit mode.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_4.setParent((Tag) _jspx_parent);
    _jspx_th_nested_text_4.setProperty("gcs.bucketName");
    _jspx_th_nested_text_4.setSize("50");
    _jspx_th_nested_text_4.setStyleId("gcsBucketName");
    _jspx_th_nested_text_4.setDisabled(true);
    _jspx_th_nested_text_4.doStartTag();
    if (_jspx_th_nested_text_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nested_text_4);
    return false;
  }

  /**
   * Proxy label for the userDest checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Proxy label for the cloudSource checkbox. It uses the same key, so both variants read the
   * same.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Editable immutable checkbox for add mode, ticked when gcs.immutable matches true.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_checkbox_0.setProperty("gcs.immutable");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("gcsImmutable");
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Immutable label used in add mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * One-argument message filled with the literal v9.7 and written in parentheses after the
   * immutable label. Its handler comes from the arg0 pool, because setting arg0 gives it a
   * different attribute set from the plain label pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key_arg0_nobody.get(MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_14.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_message_14.setArg0("v9.7");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Sign-up link text for add mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_15 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.destination.SignUpGCS");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * When gcs.immutable equals true, a disabled immutable checkbox is written. Its body writes
   * through the writer taken from the page context.
   */
  private boolean _jspx_meth_nested_005fequal_005f31(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_equal_31 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_31.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_31.setParent((Tag) _jspx_parent);
    _jspx_th_nested_equal_31.setProperty("gcs.immutable");
    _jspx_th_nested_equal_31.setValue("true");
    if (_jspx_th_nested_equal_31.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_equal_31, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t\t\t\t\t");
      } while (_jspx_th_nested_equal_31.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_31.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_31);
    return false;
  }

  /**
   * Disabled immutable checkbox shown once immutability is already on.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_checkbox_1.setProperty("gcs.immutable");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setStyleId("gcsImmutable");
    _jspx_th_nested_checkbox_1.setDisabled(true);
    _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Runs when gcs.immutable is not true. It writes the hidden cloudImmutable field first, then
   * exactly one of the two gcs.cloudImmutable branches, since they test the same value with equal
   * and not-equal. Each sub-helper's true return is passed straight up.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_notEqual_0.setProperty("gcs.immutable");
    _jspx_th_nested_notEqual_0.setValue("true");
    if (_jspx_th_nested_notEqual_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_notEqual_0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_notEqual_0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fequal_005f32(_jspx_th_nested_notEqual_0, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t\t\t\t\t");
      } while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Hidden field for cloudImmutable, resolved against the current nesting level rather than under
   * gcs., unlike the gcs.cloudImmutable property tested next.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_hidden_0.setProperty("cloudImmutable");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * gcs.cloudImmutable not true: the immutable checkbox is written disabled.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_notEqual_1.setProperty("gcs.cloudImmutable");
    _jspx_th_nested_notEqual_1.setValue("true");
    if (_jspx_th_nested_notEqual_1.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_notEqual_1, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_notEqual_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Disabled immutable checkbox for the case where gcs.cloudImmutable is not true.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_checkbox_2.setProperty("gcs.immutable");
    _jspx_th_nested_checkbox_2.setValue("true");
    _jspx_th_nested_checkbox_2.setStyleId("gcsImmutable");
    _jspx_th_nested_checkbox_2.setDisabled(true);
    _jspx_th_nested_checkbox_2.doStartTag();
    if (_jspx_th_nested_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_disabled_nobody.reuse(_jspx_th_nested_checkbox_2);
    return false;
  }

  /**
   * gcs.cloudImmutable true: the immutable checkbox is written editable.
   */
  private boolean _jspx_meth_nested_005fequal_005f32(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_equal_32 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_32.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_32.setParent((Tag) _jspx_parent);
    _jspx_th_nested_equal_32.setProperty("gcs.cloudImmutable");
    _jspx_th_nested_equal_32.setValue("true");
    if (_jspx_th_nested_equal_32.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_equal_32, _jspx_page_context)) {
          return true;
        }
        out.write("\r\n\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_equal_32.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_32.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_32);
    return false;
  }

  /**
   * Editable immutable checkbox in edit mode. Unlike the other edit-mode immutable variants, it
   * stays enabled and is submitted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_3.setParent((Tag) _jspx_parent);
    _jspx_th_nested_checkbox_3.setProperty("gcs.immutable");
    _jspx_th_nested_checkbox_3.setValue("true");
    _jspx_th_nested_checkbox_3.setStyleId("gcsImmutable");
    _jspx_th_nested_checkbox_3.doStartTag();
    if (_jspx_th_nested_checkbox_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_3);
    return false;
  }

  /**
   * Immutable label used in edit mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Same version note as in add mode, with the arg0 literal v9.7, drawn from the arg0 message
   * pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_17 = (MessageTag) _jspx_tagPool_bean_message_key_arg0_nobody.get(MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_17.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_message_17.setArg0("v9.7");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_arg0_nobody.reuse(_jspx_th_bean_message_17);
    return false;
  }
}
