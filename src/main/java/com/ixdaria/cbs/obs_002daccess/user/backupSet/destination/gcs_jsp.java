/*
 * Renders the GCS part of a backup-set destination editor as an HTML fragment with embedded
 * JavaScript, driven by an EditDestinationBean. _jspService copies the bean found under the
 * attribute EditTabsBeanRoot into the page attribute EditDestinationCommonBean and makes it the
 * nested root, so property paths such as gcs.accessKey or gcs.location resolve against it. Checks
 * on mode (add or edit), cloudSource, userDest, type, inPool and sysDest choose between editable
 * and disabled inputs and decide whether the proxy, immutable, test and sign-up parts appear. Each
 * tag handler is borrowed from a TagHandlerPool built in _jspInit and released in _jspDestroy, and
 * each private helper renders one tag and returns true when that tag asks to skip the rest of the
 * page.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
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
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the GCS destination page. HttpJspBase calls _jspInit once before any request,
 * _jspService for every request and _jspDestroy when the page is unloaded. The three Jsp*
 * interfaces let the container read the dependency table and the package and class import sets
 * built in the static block below.
 */
public final class gcs_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Single factory shared by every instance of the page; _jspService uses it to obtain a
   * PageContext per request and to release it in the finally block, and _jsp_getExpressionFactory
   * uses it to reach the application-wide JSP context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each source file the page was built from to the modification stamp recorded for it. The
   * container compares these stamps with the files on disk to decide whether the page is stale.
   * Only one entry is stored, so the initial capacity of one is enough.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap<>(1);

  /**
   * Package imports in effect for the page; a LinkedHashSet keeps them in the order they are
   * added, so getPackageImports reports them in declaration order.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Single-class imports in effect for the page, also kept in insertion order. The static block
   * fills both sets before any instance exists, so the getters never see a partly filled set.
   */
  private static final Set<String> _jspx_imports_classes;
  static
  {
    // The stamp stored here is compared as a raw number against the current modification time of
    // the listed page; any difference marks the page as out of date.
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/gcs.jsp", Long.valueOf(1750399658241L));
    _jspx_imports_packages = new LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Five class names are added although the set is sized for seven; a LinkedHashSet grows as
    // needed, so the size is only a starting capacity.
    _jspx_imports_classes = new LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Every TagHandlerPool field caches handlers for one tag class with one fixed combination of
   * attributes, as the field name spells out. This one serves the single bean:define at the top of
   * _jspService, which sets id, name and type.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id_nobody;

  /**
   * Serves the one nested:root tag that wraps the whole body of the page; its handler stays
   * checked out until the root's doEndTag at the end of _jspService.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;

  /**
   * Serves the nested:iterate that walks gcs.locationTypeList to build the client-side
   * setLocationList function.
   */
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;

  /**
   * Serves every bean:message that sets only a key. A handler goes back to the pool only after its
   * doEndTag, so messages rendered one after another can share the same instance.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

  /**
   * Serves every nested:equal tag on the page, including nested ones. An outer equal tag is still
   * checked out while its inner tags run, so get hands the inner tag a different instance and the
   * outer one's state is not disturbed.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  /**
   * Serves the editable nested:text inputs for the access key and bucket name in add mode.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;

  /**
   * Serves the nested:text inputs that also set disabled, used for the access key and bucket name
   * in edit mode.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody;

  /**
   * Serves the editable nested:password input for the secret in add mode.
   */
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_nobody;

  /**
   * Serves the disabled nested:password input for the secret in edit mode.
   */
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody;

  /**
   * Serves the location-type select in add mode, the only select on the page that also sets an
   * onchange handler.
   */
  private TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody;

  /**
   * Serves the disabled selects that set styleId, used by the edit-mode location type, location
   * and storage class selects.
   */
  private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody;

  /**
   * Serves the editable selects that set styleId but no onchange: location, storage class and the
   * bucket list.
   */
  private TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody;

  /**
   * Serves the one disabled select that sets no styleId, the edit-mode storage class select for a
   * non-cloud source.
   */
  private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody;

  /**
   * Serves the two proxy checkboxes, each of which sets property, value, styleId, onclick and
   * writePrivileges.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value_nobody;

  /**
   * Serves the editable immutable checkboxes, which set property, value and styleId only.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_nobody;

  /**
   * Serves bean:message tags that add one substitution argument, used for the note printed next to
   * the immutable label.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_arg0_key_nobody;

  /**
   * Serves the single test button inside the GCStest div.
   */
  private TagHandlerPool _jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody;

  /**
   * Serves the disabled immutable checkboxes shown in edit mode.
   */
  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_disabled_nobody;

  /**
   * Serves the nested:notEqual tags that test gcs.immutable and gcs.cloudImmutable in edit mode.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  /**
   * Serves the nested:hidden tag that writes cloudImmutable as a hidden form field.
   */
  private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody_1;

  /**
   * Both fields are created lazily by the double-checked getters below; volatile makes a value
   * written inside the synchronized block visible to threads that read it outside the lock.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared dependency map itself, not a copy, so callers see the single entry added in
   * the static block.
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
   * Returning false means an EL identifier that cannot be resolved yields no error; this page uses
   * scriptlet expressions and tag attributes rather than EL, so the setting has little effect
   * here.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Lazily fetches the EL ExpressionFactory from the application's JSP context. The first null
   * check avoids locking on every call; the second, under the lock, stops two threads that both
   * saw null from each assigning a factory.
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
   * Lazily obtains the InstanceManager for this servlet's configuration, using the same
   * double-checked pattern as the factory getter above.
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
   * Creates every tag pool before the first request is served; _jspService calls get on these
   * fields directly, so a request arriving before this ran would fail with a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_arg0_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit so the handlers they still hold can be released; the
   * pools must not be used after this call.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_password_styleId_size_property_nobody.release();
    _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value_nobody.release();
    _jspx_tagPool_nested_checkbox_styleId_property_nobody.release();
    _jspx_tagPool_bean_message_arg0_key_nobody.release();
    _jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody.release();
    _jspx_tagPool_nested_checkbox_styleId_property_disabled_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property_nobody_1.release();
  }

  /**
   * Renders the whole page for one request. Output first goes to the page writer, then, inside the
   * nested:root body, possibly to a body buffer. Any helper or tag that reports SKIP_PAGE ends the
   * method early with return; the finally block still releases the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // The method check is skipped when the request was dispatched to report an error, so an error
    // forwarded here from a PUT or DELETE still renders instead of being rejected.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with only an Allow header and an empty body; no page content is
      // produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      else if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // The page context and writers are declared outside the try so that the catch and finally
    // blocks can reach them; _jspx_out keeps the top-level writer even after out is redirected to
    // a body buffer.
    final PageContext pageContext;
    HttpSession session = null;
    final ServletContext application;
    final ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type and charset must be set before the writer is obtained from the page
      // context, because the writer's encoding is fixed once it exists.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, a session is required, an 8192-character buffer, and auto-flush
      // on, so output larger than the buffer is flushed rather than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // Template whitespace between page directives is written as-is; it has no effect on the
      // rendered form.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditTabsBeanRoot");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_th_bean_define_0.doStartTag();
      // SKIP_PAGE from doEndTag ends the request here; the handler is then not returned to its
      // pool.
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // Returns the handler to its pool only after its doEndTag has finished, so the next request
      // can reuse it.
      _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
      EditDestinationBean EditDestinationCommonBean = null;
      // Reads back the attribute just defined so that scriptlet code in the page could use it as a
      // typed local.
      EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY omits the entire form. EVAL_BODY_INCLUDE writes straight to the current writer;
      // any other value means the body must be buffered, so startBufferedBody pushes a BodyContent
      // and out is redirected to it until popBody below.
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body loop runs again only while the root's doAfterBody returns EVAL_BODY_AGAIN;
        // otherwise it stops after a single pass.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n<script type=\"text/javascript\">\r\n");
          // validateGcsDesInput returns true only when both the gcsAccessKey and gcsSecret inputs
          // pass validateFieldByID; because && short-circuits, the secret is checked only after
          // the access key passes, so at most one complaint is shown per call.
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
          // Opens the client-side setLocationList function. The iterate tag below appends one
          // if-block per location type, so the function body grows with the size of
          // gcs.locationTypeList.
          out.write("\r\nfunction setLocationList(locationType){\r\n\tvar options;\r\n\t");
          //  nested:iterate
          NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(NestedIterateTag.class);
          _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_iterate_0.setId("locationTypeItr");
          _jspx_th_nested_iterate_0.setProperty("gcs.locationTypeList");
          _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
          int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
          // Same three-way body handling as the root: skip, include directly, or buffer into a
          // BodyContent that popBody removes after the loop.
          if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
            }
            SelectOption locationTypeItr = null;
            // Fetches the first element before the loop; the tag sets the attribute during
            // doStartTag, so it is already present here.
            locationTypeItr = (SelectOption) _jspx_page_context.findAttribute("locationTypeItr");
            do {
              out.write("\r\n\t\tif (\"");
              // Writes the location type value as a JavaScript string literal that the browser
              // compares with the argument passed to setLocationList.
              out.print( locationTypeItr.getValue() );
              out.write("\" == locationType) {\r\n\t\t\toptions = \"");
              // Builds the option markup for this location type on the server:
              // EditUser.getGCSLocationList takes the request locale and the type value, and
              // convertSelectOptionListToHtmlOption turns the resulting options into HTML option
              // text. For types A and B the script gets two blocks, and setLocationList('B') skips
              // the first and fills gcsLocation with B's options.
              out.print( EditUser.convertSelectOptionListToHtmlOption(EditUser.getGCSLocationList(WebResources.getRequestLocale(request), locationTypeItr.getValue())) );
              // The generated block empties the gcsLocation select, appends the prepared options
              // and returns, so only the first matching type is applied.
              out.write("\";\r\n\t\t\t$('#gcsLocation').empty().append(options)\r\n\t\t\treturn;\r\n\t\t}\r\n\t");
              // doAfterBody moves the iterator to the next element and updates locationTypeItr;
              // that is why the attribute is read again on the next line before the loop body
              // reuses it.
              int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
              locationTypeItr = (SelectOption) _jspx_page_context.findAttribute("locationTypeItr");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that was current before the iterate body was buffered; popBody
            // must pair with the startBufferedBody above or later output would go to the wrong
            // buffer.
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // The iterate tag's doEndTag writes any buffered body into the enclosing writer;
          // SKIP_PAGE ends the request.
          if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
          out.write("\r\n}\r\n");
          // resetGcs clears the GCS inputs client-side. Each step is guarded by a .length check,
          // so inputs that were not rendered in the current mode are skipped instead of raising
          // errors.
          out.write("\r\n\r\nfunction resetGcs() {\r\n\tif ($('#gcsLocation').length) {\r\n\t\t");
          out.write("\r\n\t\t");
          // The location select goes back to its first option, the access key, secret and bucket
          // name are blanked, and the proxy checkbox is unchecked.
          out.write("\r\n\t\tselectFirstDropdownOption(\"#gcsLocation\");\r\n\t}\r\n\tif ($('#gcsAccessKey').length) {\r\n\t\t$('#gcsAccessKey').val('');\r\n\t}\r\n\tif ($('#gcsSecret').length) {\r\n\t\t$('#gcsSecret').val('');\r\n\t}\r\n\tif ($('#gcsBucketName').length) {\r\n\t\t$('#gcsBucketName').val('');\r\n\t}\r\n\tif ($('#gcsproxy').length) {\r\n\t\t");
          out.write("\r\n\t\t");
          // Hides the bucket-name block and removes every option from the gcsBucketName element,
          // so a bucket list from a previous selection does not remain; the script block ends
          // here.
          out.write("\r\n\t\t$('#gcsproxy').prop('checked', false);\r\n\t}\r\n\tif ($('#gcsBucketNameDiv').length) {\r\n\t\t$('#gcsBucketNameDiv').css('display','none');\r\n\t\t$('#gcsBucketName').find('option').remove();\r\n\t}\r\n}\r\n</script>\r\n");
          // Each helper renders one tag and returns true when that tag's doEndTag returned
          // SKIP_PAGE; the caller then returns at once, leaving the remaining tags unrendered.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("mode");
          _jspx_th_nested_equal_0.setValue("add");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_text_0(_jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("mode");
          _jspx_th_nested_equal_1.setValue("edit");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_text_1(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          // A cbs-break div separates the access-key row from the secret row that follows.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("mode");
          _jspx_th_nested_equal_2.setValue("add");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_password_0(_jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("mode");
          _jspx_th_nested_equal_3.setValue("edit");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_password_1(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("cloudSource");
          _jspx_th_nested_equal_4.setValue("false");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_5.setProperty("mode");
              _jspx_th_nested_equal_5.setValue("add");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_0(_jspx_th_nested_equal_5, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t");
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
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_6.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_6.setProperty("mode");
              _jspx_th_nested_equal_6.setValue("edit");
              int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
              if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_1(_jspx_th_nested_equal_6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_7.setProperty("mode");
              _jspx_th_nested_equal_7.setValue("add");
              int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
              if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_2(_jspx_th_nested_equal_7, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t");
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
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_8.setProperty("mode");
              _jspx_th_nested_equal_8.setValue("edit");
              int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
              if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_3(_jspx_th_nested_equal_8, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_9.setProperty("mode");
              _jspx_th_nested_equal_9.setValue("add");
              int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
              if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_4(_jspx_th_nested_equal_9, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_10.setProperty("mode");
              _jspx_th_nested_equal_10.setValue("edit");
              int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
              if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_5(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t");
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_11.setProperty("mode");
              _jspx_th_nested_equal_11.setValue("add");
              int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
              if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_text_2(_jspx_th_nested_equal_11, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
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
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_12.setProperty("mode");
              _jspx_th_nested_equal_12.setValue("edit");
              int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
              if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_text_3(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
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
              // Closes the cloudSource-false body; it repeats only if the equal tag asks for
              // another pass, which ends the loop otherwise.
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n\r\n");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_13.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_13.setProperty("cloudSource");
          _jspx_th_nested_equal_13.setValue("true");
          int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
          if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_13);
              _jspx_th_nested_equal_14.setProperty("mode");
              _jspx_th_nested_equal_14.setValue("add");
              int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
              if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_equal_15(_jspx_th_nested_equal_14, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_13);
              _jspx_th_nested_equal_16.setProperty("mode");
              _jspx_th_nested_equal_16.setValue("edit");
              int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
              if (_jspx_eval_nested_equal_16 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_7(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_8(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  if (_jspx_meth_nested_2dpriv_select_9(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  // The bucket name is shown as a disabled text box here, not as the list offered
                  // in add mode.
                  if (_jspx_meth_nested_text_4(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
              out.write('\r');
              out.write('\n');
              // Ends the cloudSource-true body after a single pass unless doAfterBody asks for
              // another.
              int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_17.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_17.setProperty("userDest");
          _jspx_th_nested_equal_17.setValue("true");
          int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
          if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
              //  nested-priv:checkbox
              CheckboxTag _jspx_th_nested_2dpriv_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value_nobody.get(CheckboxTag.class);
              _jspx_th_nested_2dpriv_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_2dpriv_checkbox_0.setParent(_jspx_th_nested_equal_17);
              _jspx_th_nested_2dpriv_checkbox_0.setProperty("gcs.proxy");
              _jspx_th_nested_2dpriv_checkbox_0.setValue("true");
              _jspx_th_nested_2dpriv_checkbox_0.setStyleId("gcsproxy");
              _jspx_th_nested_2dpriv_checkbox_0.setOnclick("clickCheckbox('GCS')");
              // Passes the write name of the DestinationSettings privilege to the checkbox handler
              // along with the other attributes.
              _jspx_th_nested_2dpriv_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              _jspx_th_nested_2dpriv_checkbox_0.doStartTag();
              if (_jspx_th_nested_2dpriv_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value_nobody.reuse(_jspx_th_nested_2dpriv_checkbox_0);
              out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
              if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_18.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_18.setProperty("cloudSource");
          _jspx_th_nested_equal_18.setValue("true");
          int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
          if (_jspx_eval_nested_equal_18 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
              //  nested-priv:checkbox
              CheckboxTag _jspx_th_nested_2dpriv_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value_nobody.get(CheckboxTag.class);
              _jspx_th_nested_2dpriv_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_2dpriv_checkbox_1.setParent(_jspx_th_nested_equal_18);
              _jspx_th_nested_2dpriv_checkbox_1.setProperty("gcs.proxy");
              _jspx_th_nested_2dpriv_checkbox_1.setValue("true");
              _jspx_th_nested_2dpriv_checkbox_1.setStyleId("gcsproxy");
              _jspx_th_nested_2dpriv_checkbox_1.setOnclick("clickCheckbox('GCS')");
              _jspx_th_nested_2dpriv_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              _jspx_th_nested_2dpriv_checkbox_1.doStartTag();
              if (_jspx_th_nested_2dpriv_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_writePrivileges_styleId_property_onclick_value_nobody.reuse(_jspx_th_nested_2dpriv_checkbox_1);
              out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
              if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_18, _jspx_page_context))
                return;
              out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_19.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_19.setProperty("cloudSource");
          _jspx_th_nested_equal_19.setValue("false");
          int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
          if (_jspx_eval_nested_equal_19 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_20.setParent(_jspx_th_nested_equal_19);
              _jspx_th_nested_equal_20.setProperty("mode");
              _jspx_th_nested_equal_20.setValue("add");
              int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
              if (_jspx_eval_nested_equal_20 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_21.setParent(_jspx_th_nested_equal_20);
                  _jspx_th_nested_equal_21.setProperty("type");
                  _jspx_th_nested_equal_21.setValue("single");
                  int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
                  if (_jspx_eval_nested_equal_21 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_22.setParent(_jspx_th_nested_equal_21);
                      _jspx_th_nested_equal_22.setProperty("inPool");
                      _jspx_th_nested_equal_22.setValue("false");
                      int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
                      if (_jspx_eval_nested_equal_22 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t");
                          //  nested:equal
                          NestedEqualTag _jspx_th_nested_equal_23 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                          _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_23.setParent(_jspx_th_nested_equal_22);
                          _jspx_th_nested_equal_23.setProperty("sysDest");
                          _jspx_th_nested_equal_23.setValue("true");
                          int _jspx_eval_nested_equal_23 = _jspx_th_nested_equal_23.doStartTag();
                          if (_jspx_eval_nested_equal_23 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                              // In add mode the immutable checkbox is always editable and bound to
                              // gcs.immutable, submitting true when ticked.
                              if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_23, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t\t");
                              if (_jspx_meth_bean_message_13(_jspx_th_nested_equal_23, _jspx_page_context))
                                return;
                              // The parenthesized note after the label is added only when
                              // ServerConfig.checkVersion returns true for the given version
                              // string; otherwise the label stands alone.
                              if (ServerConfig.checkVersion("9.6.0.0")) {
                                out.write("&nbsp;(");
                                if (_jspx_meth_bean_message_14(_jspx_th_nested_equal_23, _jspx_page_context))
                                  return;
                                out.write(')');
                              }
                              out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_23.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_23.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
                          out.write("\r\n\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_22.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_21.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_20.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_19.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
          out.write('\r');
          out.write('\n');
          // Opens the test div; its id is the name of the GCS constant of IConstant$Cloud followed
          // by test.
          out.write("\r\n<div id=\"");
          out.print( IConstant$Cloud.GCS.name() );
          out.write("test\" ");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_24 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_24.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_24.setProperty("mode");
          _jspx_th_nested_equal_24.setValue("edit");
          int _jspx_eval_nested_equal_24 = _jspx_th_nested_equal_24.doStartTag();
          if (_jspx_eval_nested_equal_24 != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_equal_24.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_24.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
          out.write(">\r\n\t");
          //  nested-priv:button
          ButtonTag _jspx_th_nested_2dpriv_button_0 = (ButtonTag) _jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody.get(ButtonTag.class);
          _jspx_th_nested_2dpriv_button_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_2dpriv_button_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_2dpriv_button_0.setProperty("testBtn");
          _jspx_th_nested_2dpriv_button_0.setStyleClass("cbs-grey_button");
          // The button label is looked up directly with WebResources.getMessage for the current
          // request rather than through a bean:message tag, because it is passed as an attribute
          // value.
          _jspx_th_nested_2dpriv_button_0.setValue(WebResources.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
          // Clicking the button calls the client-side test function with the enclosing form, false
          // and an empty string.
          _jspx_th_nested_2dpriv_button_0.setOnclick("test(this.form, false, '')");
          _jspx_th_nested_2dpriv_button_0.doStartTag();
          if (_jspx_th_nested_2dpriv_button_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_button_value_styleClass_property_onclick_nobody.reuse(_jspx_th_nested_2dpriv_button_0);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_25.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_25.setProperty("mode");
          _jspx_th_nested_equal_25.setValue("add");
          int _jspx_eval_nested_equal_25 = _jspx_th_nested_equal_25.doStartTag();
          if (_jspx_eval_nested_equal_25 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<div class=\"sign-up-link\">\r\n\t\t<a href=\"https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole\" target=\"_blank\">\r\n\t\t\t");
              if (_jspx_meth_bean_message_15(_jspx_th_nested_equal_25, _jspx_page_context))
                return;
              out.write("\r\n\t\t</a>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n\t");
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_25.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_25.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_25);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_26 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_26.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_26.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_26.setProperty("cloudSource");
          _jspx_th_nested_equal_26.setValue("false");
          int _jspx_eval_nested_equal_26 = _jspx_th_nested_equal_26.doStartTag();
          if (_jspx_eval_nested_equal_26 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              NestedEqualTag _jspx_th_nested_equal_27 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_27.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_27.setParent(_jspx_th_nested_equal_26);
              _jspx_th_nested_equal_27.setProperty("mode");
              _jspx_th_nested_equal_27.setValue("edit");
              int _jspx_eval_nested_equal_27 = _jspx_th_nested_equal_27.doStartTag();
              if (_jspx_eval_nested_equal_27 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_28 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_28.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_28.setParent(_jspx_th_nested_equal_27);
                  _jspx_th_nested_equal_28.setProperty("type");
                  _jspx_th_nested_equal_28.setValue("single");
                  int _jspx_eval_nested_equal_28 = _jspx_th_nested_equal_28.doStartTag();
                  if (_jspx_eval_nested_equal_28 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag _jspx_th_nested_equal_29 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_29.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_29.setParent(_jspx_th_nested_equal_28);
                      _jspx_th_nested_equal_29.setProperty("inPool");
                      _jspx_th_nested_equal_29.setValue("false");
                      int _jspx_eval_nested_equal_29 = _jspx_th_nested_equal_29.doStartTag();
                      if (_jspx_eval_nested_equal_29 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t");
                          out.write("\r\n\t\t\t\t");
                          out.write("\r\n\t\t\t\t<div id=\"");
                          out.print( IConstant$Cloud.GCS.name() );
                          out.write("createPool\">\r\n\t\t\t\t\t");
                          //  nested:equal
                          NestedEqualTag _jspx_th_nested_equal_30 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                          _jspx_th_nested_equal_30.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_30.setParent(_jspx_th_nested_equal_29);
                          _jspx_th_nested_equal_30.setProperty("sysDest");
                          _jspx_th_nested_equal_30.setValue("true");
                          int _jspx_eval_nested_equal_30 = _jspx_th_nested_equal_30.doStartTag();
                          if (_jspx_eval_nested_equal_30 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                              // When gcs.immutable is already true the checkbox is shown disabled,
                              // so an immutable destination cannot be switched back here.
                              if (_jspx_meth_nested_equal_31(_jspx_th_nested_equal_30, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t");
                              // When gcs.immutable is not true the outcome depends on
                              // gcs.cloudImmutable: for example immutable false with
                              // cloudImmutable true gives an editable checkbox, while immutable
                              // false with cloudImmutable false gives a disabled one.
                              if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_equal_30, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t\t");
                              if (_jspx_meth_bean_message_16(_jspx_th_nested_equal_30, _jspx_page_context))
                                return;
                              // Same conditional version note as in add mode, using the second
                              // pair of message helpers.
                              if (ServerConfig.checkVersion("9.6.0.0")) {
                                out.write("&nbsp;(");
                                if (_jspx_meth_bean_message_17(_jspx_th_nested_equal_30, _jspx_page_context))
                                  return;
                                out.write(')');
                              }
                              out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_30.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_30.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_30);
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_29.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_29.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_29);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_28.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_28.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_28);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_27.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_27.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_27);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_26.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_26.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_26);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // End of the root body; it is evaluated again only if the nested:root handler returns
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Undoes the buffering started for the root body, returning out to the page writer;
        // without this, the final doEndTag would run against the wrong writer.
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root's doEndTag writes the buffered body, if any, to the page writer; SKIP_PAGE ends
      // the request.
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // Returning the root handler last keeps it checked out for the whole body, so no nested tag
      // is handed the same instance.
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    }
    catch (Throwable t) {
      // SkipPageException is the normal way a tag stops the page, so it is not treated as an error
      // and nothing is reset.
      if (!(t instanceof SkipPageException)){
        // out may still point at a body buffer when the error occurs, so it is reset to the
        // top-level writer before any flush or clear.
        out = _jspx_out;
        // Only writers with a buffer can be cleared; a zero-size buffer has nothing pending.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, partial output cannot be withdrawn, so it is
            // flushed; if not committed, the buffer is cleared so the error page starts with empty
            // output.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // The page context forwards the exception to the configured error handling; if the context
        // was never created, the throwable is wrapped in a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns and exceptions; releasing a null context is
      // handled by the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized label for the access key. Returns true only if the tag reports SKIP_PAGE,
   * in which case the caller must stop rendering; on false the handler has been returned to its
   * pool.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.AccessKey");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Renders the editable access-key text box, bound to gcs.accessKey with width 50 and id
   * gcsAccessKey; the id is the one validateGcsDesInput and resetGcs look up.
   */
  private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_equal_0);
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
   * Same access-key box as the add-mode helper but disabled; taking it from the pool for disabled
   * text tags keeps its handler separate from the editable one.
   */
  private boolean _jspx_meth_nested_text_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((Tag) _jspx_th_nested_equal_1);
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
   * Writes the localized label for the secret row, parented to the root tag like the access-key
   * label.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Secret");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Renders the editable password box bound to gcs.secret with id gcsSecret, the id that
   * validateGcsDesInput checks for an empty value.
   */
  private boolean _jspx_meth_nested_password_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:password
    NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag) _jspx_th_nested_equal_2);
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
   * Disabled password box for edit mode, bound to the same property and id as the editable one, so
   * only one of them exists in a given page.
   */
  private boolean _jspx_meth_nested_password_1(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:password
    NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_disabled_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((Tag) _jspx_th_nested_equal_3);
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
   * Writes the location-type label inside the cloudSource-false branch; the cloudSource-true
   * branch uses a separate helper with the same key.
   */
  private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.GCS.LocationType");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Renders the editable location-type select, bound to gcs.locationType, with options from
   * gcs.locationTypeList and id gcsLocationType.
   */
  private boolean _jspx_meth_nested_2dpriv_select_0(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_0 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_0.setParent((Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_2dpriv_select_0.setOptionsProperty("gcs.locationTypeList");
    _jspx_th_nested_2dpriv_select_0.setProperty("gcs.locationType");
    // The onchange passes the chosen option value to setLocationList, whose if-blocks were built
    // from the same list, so each option value matches one block.
    _jspx_th_nested_2dpriv_select_0.setOnchange("setLocationList(this.value)");
    _jspx_th_nested_2dpriv_select_0.setStyleId("gcsLocationType");
    _jspx_th_nested_2dpriv_select_0.doStartTag();
    if (_jspx_th_nested_2dpriv_select_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_2dpriv_select_0);
    return false;
  }

  /**
   * Disabled location-type select for the cloudSource-false edit case; it carries the same id as
   * the editable select but no onchange.
   */
  private boolean _jspx_meth_nested_2dpriv_select_1(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_1 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_1.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_2dpriv_select_1.setOptionsProperty("gcs.locationTypeList");
    _jspx_th_nested_2dpriv_select_1.setProperty("gcs.locationType");
    _jspx_th_nested_2dpriv_select_1.setStyleId("gcsLocationType");
    _jspx_th_nested_2dpriv_select_1.setDisabled(true);
    _jspx_th_nested_2dpriv_select_1.doStartTag();
    if (_jspx_th_nested_2dpriv_select_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_2dpriv_select_1);
    return false;
  }

  /**
   * Writes the location label for the cloudSource-false rows.
   */
  private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Location");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Editable location select bound to gcs.location, options from gcs.locationList, id gcsLocation;
   * setLocationList and resetGcs both work on this id.
   */
  private boolean _jspx_meth_nested_2dpriv_select_2(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_2 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_2.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_2dpriv_select_2.setOptionsProperty("gcs.locationList");
    _jspx_th_nested_2dpriv_select_2.setProperty("gcs.location");
    _jspx_th_nested_2dpriv_select_2.setStyleId("gcsLocation");
    _jspx_th_nested_2dpriv_select_2.doStartTag();
    if (_jspx_th_nested_2dpriv_select_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_2dpriv_select_2);
    return false;
  }

  /**
   * Disabled location select for edit mode, same property, options and id as the editable one.
   */
  private boolean _jspx_meth_nested_2dpriv_select_3(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_3 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_3.setParent((Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_2dpriv_select_3.setOptionsProperty("gcs.locationList");
    _jspx_th_nested_2dpriv_select_3.setProperty("gcs.location");
    _jspx_th_nested_2dpriv_select_3.setStyleId("gcsLocation");
    _jspx_th_nested_2dpriv_select_3.setDisabled(true);
    _jspx_th_nested_2dpriv_select_3.doStartTag();
    if (_jspx_th_nested_2dpriv_select_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_2dpriv_select_3);
    return false;
  }

  /**
   * Writes the storage-class label for the cloudSource-false rows.
   */
  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Editable storage-class select bound to gcs.storageClass with options from gcs.storageClassList
   * and id gcsStorageClass.
   */
  private boolean _jspx_meth_nested_2dpriv_select_4(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_4 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_4.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_2dpriv_select_4.setOptionsProperty("gcs.storageClassList");
    _jspx_th_nested_2dpriv_select_4.setProperty("gcs.storageClass");
    _jspx_th_nested_2dpriv_select_4.setStyleId("gcsStorageClass");
    _jspx_th_nested_2dpriv_select_4.doStartTag();
    if (_jspx_th_nested_2dpriv_select_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_2dpriv_select_4);
    return false;
  }

  /**
   * Disabled storage-class select for the cloudSource-false edit case; it sets no styleId, so this
   * variant has no gcsStorageClass id.
   */
  private boolean _jspx_meth_nested_2dpriv_select_5(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_5 = (SelectTag) _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_5.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_2dpriv_select_5.setOptionsProperty("gcs.storageClassList");
    _jspx_th_nested_2dpriv_select_5.setProperty("gcs.storageClass");
    _jspx_th_nested_2dpriv_select_5.setDisabled(true);
    _jspx_th_nested_2dpriv_select_5.doStartTag();
    if (_jspx_th_nested_2dpriv_select_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_2dpriv_select_5);
    return false;
  }

  /**
   * Writes the bucket-name label for the cloudSource-false rows.
   */
  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Editable bucket-name text box bound to gcs.bucketName with id gcsBucketName, cleared by
   * resetGcs.
   */
  private boolean _jspx_meth_nested_text_2(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((Tag) _jspx_th_nested_equal_11);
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
   * Disabled bucket-name text box for edit mode, same property and id as the editable box.
   */
  private boolean _jspx_meth_nested_text_3(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((Tag) _jspx_th_nested_equal_12);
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
   * Renders the optional bucket list for a cloud source in add mode. It fetches the current writer
   * from the page context, because out in _jspService may be a body buffer and this helper must
   * write to whichever writer is current.
   */
  private boolean _jspx_meth_nested_equal_15(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_15.setParent((Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_equal_15.setProperty("gcs.showBucketList");
    _jspx_th_nested_equal_15.setValue("true");
    int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
    // When gcs.showBucketList is not true, doStartTag returns SKIP_BODY and the gcsBucketNameDiv
    // block is omitted entirely.
    if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t<div id=\"gcsBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_15, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_2dpriv_select_6(_jspx_th_nested_equal_15, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
    return false;
  }

  /**
   * Writes the compulsory bucket-name label inside the bucket-list block.
   */
  private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Renders the bucket list as a select bound to gcs.bucketName with options from gcs.bucketList.
   * It uses the id gcsBucketName, the same id the text-box variants use, so resetGcs finds it
   * either way.
   */
  private boolean _jspx_meth_nested_2dpriv_select_6(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_6 = (SelectTag) _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_6.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_2dpriv_select_6.setOptionsProperty("gcs.bucketList");
    _jspx_th_nested_2dpriv_select_6.setProperty("gcs.bucketName");
    _jspx_th_nested_2dpriv_select_6.setStyleId("gcsBucketName");
    _jspx_th_nested_2dpriv_select_6.doStartTag();
    if (_jspx_th_nested_2dpriv_select_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_2dpriv_select_6);
    return false;
  }

  /**
   * Writes the location-type label for the cloudSource-true edit rows.
   */
  private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.GCS.LocationType");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Disabled location-type select for a cloud source in edit mode.
   */
  private boolean _jspx_meth_nested_2dpriv_select_7(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_7 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_7.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_2dpriv_select_7.setOptionsProperty("gcs.locationTypeList");
    _jspx_th_nested_2dpriv_select_7.setProperty("gcs.locationType");
    _jspx_th_nested_2dpriv_select_7.setStyleId("gcsLocationType");
    _jspx_th_nested_2dpriv_select_7.setDisabled(true);
    _jspx_th_nested_2dpriv_select_7.doStartTag();
    if (_jspx_th_nested_2dpriv_select_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_2dpriv_select_7);
    return false;
  }

  /**
   * Writes the location label for the cloudSource-true edit rows.
   */
  private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Location");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Disabled location select for a cloud source in edit mode, with id gcsLocation.
   */
  private boolean _jspx_meth_nested_2dpriv_select_8(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_8 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_8.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_2dpriv_select_8.setOptionsProperty("gcs.locationList");
    _jspx_th_nested_2dpriv_select_8.setProperty("gcs.location");
    _jspx_th_nested_2dpriv_select_8.setStyleId("gcsLocation");
    _jspx_th_nested_2dpriv_select_8.setDisabled(true);
    _jspx_th_nested_2dpriv_select_8.doStartTag();
    if (_jspx_th_nested_2dpriv_select_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_2dpriv_select_8);
    return false;
  }

  /**
   * Writes the storage-class label for the cloudSource-true edit rows.
   */
  private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Disabled storage-class select for a cloud source in edit mode; unlike the cloudSource-false
   * edit variant it sets the gcsStorageClass id.
   */
  private boolean _jspx_meth_nested_2dpriv_select_9(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_2dpriv_select_9 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_2dpriv_select_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_2dpriv_select_9.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_2dpriv_select_9.setOptionsProperty("gcs.storageClassList");
    _jspx_th_nested_2dpriv_select_9.setProperty("gcs.storageClass");
    _jspx_th_nested_2dpriv_select_9.setStyleId("gcsStorageClass");
    _jspx_th_nested_2dpriv_select_9.setDisabled(true);
    _jspx_th_nested_2dpriv_select_9.doStartTag();
    if (_jspx_th_nested_2dpriv_select_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_2dpriv_select_9);
    return false;
  }

  /**
   * Writes the compulsory bucket-name label for the cloudSource-true edit rows.
   */
  private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Disabled bucket-name text box for a cloud source in edit mode, same width and id as the other
   * bucket-name boxes.
   */
  private boolean _jspx_meth_nested_text_4(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:text
    NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_4.setParent((Tag) _jspx_th_nested_equal_16);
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
   * Writes the proxy label inside the userDest block.
   */
  private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the proxy label inside the cloudSource-true block; it is a separate helper because its
   * parent tag differs.
   */
  private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Editable immutable checkbox for add mode, bound to gcs.immutable, submitting true when ticked,
   * with id gcsImmutable.
   */
  private boolean _jspx_meth_nested_checkbox_0(JspTag _jspx_th_nested_equal_23, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_nobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((Tag) _jspx_th_nested_equal_23);
    _jspx_th_nested_checkbox_0.setProperty("gcs.immutable");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("gcsImmutable");
    _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes the immutable label that follows the checkbox in add mode.
   */
  private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_equal_23, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_equal_23);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the version note shown in brackets after the immutable label; the message key takes one
   * argument, here fixed to v9.7, so the same key can serve other version notes.
   */
  private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_nested_equal_23, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_arg0_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_equal_23);
    _jspx_th_bean_message_14.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_message_14.setArg0("v9.7");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_arg0_key_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes the sign-up link text inside the anchor opened in add mode.
   */
  private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_15 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_equal_25);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.destination.SignUpGCS");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Renders a disabled immutable checkbox only when gcs.immutable is already true. It reads the
   * current writer from the page context because it writes template text between tags.
   */
  private boolean _jspx_meth_nested_equal_31(JspTag _jspx_th_nested_equal_30, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_31 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_31.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_31.setParent((Tag) _jspx_th_nested_equal_30);
    _jspx_th_nested_equal_31.setProperty("gcs.immutable");
    _jspx_th_nested_equal_31.setValue("true");
    int _jspx_eval_nested_equal_31 = _jspx_th_nested_equal_31.doStartTag();
    if (_jspx_eval_nested_equal_31 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_1(_jspx_th_nested_equal_31, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_31.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_31.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_31);
    return false;
  }

  /**
   * The disabled checkbox keeps the gcsImmutable id and value true, so scripts still find it, but
   * the browser does not submit it.
   */
  private boolean _jspx_meth_nested_checkbox_1(JspTag _jspx_th_nested_equal_31, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_disabled_nobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_1.setParent((Tag) _jspx_th_nested_equal_31);
    _jspx_th_nested_checkbox_1.setProperty("gcs.immutable");
    _jspx_th_nested_checkbox_1.setValue("true");
    _jspx_th_nested_checkbox_1.setStyleId("gcsImmutable");
    _jspx_th_nested_checkbox_1.setDisabled(true);
    _jspx_th_nested_checkbox_1.doStartTag();
    if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_disabled_nobody.reuse(_jspx_th_nested_checkbox_1);
    return false;
  }

  /**
   * Handles the case where gcs.immutable is not true: it writes a hidden cloudImmutable field and
   * then exactly one checkbox, chosen by whether gcs.cloudImmutable equals true.
   */
  private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_equal_30, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_equal_30);
    _jspx_th_nested_notEqual_0.setProperty("gcs.immutable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_hidden_0(_jspx_th_nested_notEqual_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_notEqual_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_equal_32(_jspx_th_nested_notEqual_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes cloudImmutable from the root bean as a hidden field, so the value is posted back with
   * the form even though the visible checkbox may be disabled.
   */
  private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody_1.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_nested_hidden_0.setProperty("cloudImmutable");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody_1.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Shows a disabled checkbox when gcs.cloudImmutable is not true; together with
   * _jspx_meth_nested_equal_32 it covers both values, so exactly one of the two checkboxes is
   * rendered.
   */
  private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_nested_notEqual_1.setProperty("gcs.cloudImmutable");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_2(_jspx_th_nested_notEqual_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Disabled immutable checkbox used when cloud immutability is not available; the user sees the
   * option but cannot tick it.
   */
  private boolean _jspx_meth_nested_checkbox_2(JspTag _jspx_th_nested_notEqual_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_disabled_nobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_2.setParent((Tag) _jspx_th_nested_notEqual_1);
    _jspx_th_nested_checkbox_2.setProperty("gcs.immutable");
    _jspx_th_nested_checkbox_2.setValue("true");
    _jspx_th_nested_checkbox_2.setStyleId("gcsImmutable");
    _jspx_th_nested_checkbox_2.setDisabled(true);
    _jspx_th_nested_checkbox_2.doStartTag();
    if (_jspx_th_nested_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_disabled_nobody.reuse(_jspx_th_nested_checkbox_2);
    return false;
  }

  /**
   * Shows an editable checkbox when gcs.cloudImmutable is true, letting the user turn immutability
   * on in edit mode.
   */
  private boolean _jspx_meth_nested_equal_32(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal_32 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_32.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_32.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_nested_equal_32.setProperty("gcs.cloudImmutable");
    _jspx_th_nested_equal_32.setValue("true");
    int _jspx_eval_nested_equal_32 = _jspx_th_nested_equal_32.doStartTag();
    if (_jspx_eval_nested_equal_32 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_checkbox_3(_jspx_th_nested_equal_32, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_32.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_32.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_32);
    return false;
  }

  /**
   * Editable immutable checkbox for edit mode, taken from the same pool as the add-mode checkbox
   * because it sets the same attributes.
   */
  private boolean _jspx_meth_nested_checkbox_3(JspTag _jspx_th_nested_equal_32, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_nobody.get(NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_3.setParent((Tag) _jspx_th_nested_equal_32);
    _jspx_th_nested_checkbox_3.setProperty("gcs.immutable");
    _jspx_th_nested_checkbox_3.setValue("true");
    _jspx_th_nested_checkbox_3.setStyleId("gcsImmutable");
    _jspx_th_nested_checkbox_3.doStartTag();
    if (_jspx_th_nested_checkbox_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_3);
    return false;
  }

  /**
   * Writes the immutable label in the edit-mode block.
   */
  private boolean _jspx_meth_bean_message_16(JspTag _jspx_th_nested_equal_30, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((Tag) _jspx_th_nested_equal_30);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Writes the bracketed version note for the edit-mode immutable label, with the same key and
   * argument as the add-mode note.
   */
  private boolean _jspx_meth_bean_message_17(JspTag _jspx_th_nested_equal_30, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_17 = (MessageTag) _jspx_tagPool_bean_message_arg0_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((Tag) _jspx_th_nested_equal_30);
    _jspx_th_bean_message_17.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_message_17.setArg0("v9.7");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_arg0_key_nobody.reuse(_jspx_th_bean_message_17);
    return false;
  }
}
