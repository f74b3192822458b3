/*
 * Renders the storage part of a backup destination form for the azure.* properties of an
 * EditDestinationBean, as HTML fields plus the browser script that checks and toggles them.
 * _jspService takes the request bean stored as EditTabsBeanRoot, exposes it again as
 * EditDestinationCommonBean, and makes it the nested root. Each equality tag below tests a
 * property of that bean, chiefly mode ("add" or "edit") and cloudSource, to choose between
 * editable and disabled controls. Each private write method renders one Struts tag and returns
 * true when that tag asks to skip the rest of the page; the caller then returns at once. Tag
 * handlers come from pools that _jspInit creates and _jspDestroy releases, so those two calls
 * bracket every request.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;

import java.util.HashMap;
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
 * Generated implementation for azure.jsp
 */
public final class azure_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  
  /**
   * Shared factory that _jspService uses to obtain the per-request PageContext and to release it
   * in the finally block.
   */
  private static final jakarta.servlet.jsp.JspFactory jspFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();
  
  /**
   * Maps each source path this page depends on to a recorded long value; getDependants hands this
   * map to the JSP runtime so it can tell whether that source has changed. The map is static and
   * filled once with one entry.
   */
  private static Map<String, Long> dependants = new HashMap<>(1);
  static {
    // Only the cloud/azure.jsp include is listed, so no other file reached from this page is
    // tracked through this map.
    dependants.put("/obs-access/user/backupSet/cloud/azure.jsp", Long.valueOf(1750400805730L));
  }
  
  /**
   * Returns the static map itself rather than a copy, so every caller shares the one instance.
   */
  public Map<String, Long> getDependants() {
    return dependants;
  }
  
  /**
   * Package imports declared by the page; LinkedHashSet keeps them in insertion order, and the
   * initial capacity of 6 leaves room beyond the four entries added.
   */
  private static final Set<String> packageImports = new LinkedHashSet<>(6);
  static {
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }
  
  /**
   * Returns the package-import set as is; together with getClassImports it describes the page's
   * import directives to the runtime.
   */
  public Set<String> getPackageImports() {
    return packageImports;
  }
  
  /**
   * Fully qualified classes the page declares as imports, kept in insertion order; four entries
   * are added.
   */
  private static final Set<String> classImports = new LinkedHashSet<>(6);
  
  static {
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.cbs.Resource");
  }
  
  /**
   * Returns the class-import set itself, not a copy.
   */
  public Set<String> getClassImports() {
    return classImports;
  }
  
  /**
   * Pool for the bean-define handler, used once per request to expose the destination bean under a
   * second name.
   */
  private TagHandlerPool defineTagPool;
  
  /**
   * Pool for the nested-root handler, which sets the bean that every nested tag below resolves its
   * properties against.
   */
  private TagHandlerPool rootTagPool;
  
  /**
   * Pool for every equality test on the page; each handler taken from it sets only property and
   * value, so a reused handler always gets its full set of attributes again.
   */
  private TagHandlerPool equalTagPool;
  
  /**
   * Pool for message handlers that set only a key.
   */
  private TagHandlerPool messageTagPool;
  
  /**
   * Editable text inputs; every handler from this pool gets property, size and styleId, and
   * nothing else.
   */
  private TagHandlerPool textTagPool;
  
  /**
   * Text inputs that also set disabled to true; kept apart from textTagPool so the handlers in
   * each pool are always reused with one fixed set of attributes.
   */
  private TagHandlerPool disabledTextTagPool;
  
  /**
   * Editable password inputs, used for the access key and the SAS token in add mode.
   */
  private TagHandlerPool passwordTagPool;
  
  /**
   * Password inputs with disabled set, used for the same two fields in edit mode.
   */
  private TagHandlerPool disabledPasswordTagPool;
  
  /**
   * Select handlers fed by an options property, used for the region list and the container list.
   */
  private TagHandlerPool selectTagPool;
  
  /**
   * Select handlers that also set disabled, used only for the region in edit mode.
   */
  private TagHandlerPool disabledSelectTagPool;
  
  /**
   * Pool for the single immutable checkbox.
   */
  private TagHandlerPool checkboxTagPool;
  
  /**
   * Message handlers that set arg0 as well as key; separate from messageTagPool because their
   * attribute set differs.
   */
  private TagHandlerPool messageArgTagPool;
  
  /**
   * Pool for the test button that only add mode renders.
   */
  private TagHandlerPool buttonTagPool;
  
  /**
   * EL expression factory created on first use; volatile so the double-checked lock in
   * _jsp_getExpressionFactory publishes a fully built instance to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  
  /**
   * Instance manager created on first use and published the same way as the expression factory.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;
  
  /**
   * Returns false, so an EL identifier that cannot be resolved is not raised as an error by the
   * runtime.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }
  
  /**
   * Double-checked locking: the unsynchronized first test keeps the common path free of locking,
   * and the second test inside the lock stops two threads that both saw null from each building a
   * factory. The volatile field keeps the first test from seeing a reference to a factory that is
   * not yet fully built.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }
  
  /**
   * Same double-checked locking as _jsp_getExpressionFactory, here for the instance manager
   * obtained from the servlet config.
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
   * Creates one pool per distinct tag and attribute set from the servlet config. It has to run
   * before any request, since _jspService and every write method use these fields without null
   * checks.
   */
  public void _jspInit() {
    this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messageArgTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases each pool created in _jspInit; calling it before _jspInit would fail on the first
   * null field.
   */
  public void _jspDestroy() {
    this.defineTagPool.release();
    this.rootTagPool.release();
    this.equalTagPool.release();
    this.messageTagPool.release();
    this.textTagPool.release();
    this.disabledTextTagPool.release();
    this.passwordTagPool.release();
    this.disabledPasswordTagPool.release();
    this.selectTagPool.release();
    this.disabledSelectTagPool.release();
    this.checkboxTagPool.release();
    this.messageArgTagPool.release();
    this.buttonTagPool.release();
  }
  
  /**
   * Handles one request by writing the destination fields into the response buffer. Worked
   * example: mode "add" with cloudSource "false" gives an editable storage account name, access
   * key, SAS token, region select and optional container name, then the immutable checkbox if its
   * tests pass, then the test button. Mode "edit" gives the same fields disabled, keeps the
   * checkbox tests, and has no test button.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    // The method check applies only to dispatches other than ERROR, so an error dispatch that
    // reaches this page renders whatever its HTTP method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body, and the page is not rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
    
    // Declared before the try so the catch and finally blocks can use them; if setup throws,
    // pageContext is still null there and both blocks allow for that.
    jakarta.servlet.jsp.PageContext pageContext = null;
    Object page = null;
    jakarta.servlet.jsp.JspWriter jspx_out = null;

    try {
      // The content type is set before the page context obtains its writer, so the UTF-8 charset
      // applies to everything written.
      response.setContentType("text/html; charset=utf-8");
      // Asks for a page context with a session, an 8192-character buffer and auto-flush, so output
      // is held until the buffer fills or the page ends; the catch block can still clear that
      // buffer if nothing has been committed.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      final jakarta.servlet.ServletContext application = pageContext.getServletContext();
      final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
      final jakarta.servlet.http.HttpSession session = pageContext.getSession();
      jspx_out = pageContext.getOut();
      jakarta.servlet.jsp.JspWriter out = jspx_out;
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // Finds the bean stored as EditTabsBeanRoot and exposes it again as
      // EditDestinationCommonBean, typed as EditDestinationBean, so the nested root below can name
      // it.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_nested_define_0_i = (org.apache.struts.taglib.bean.DefineTag)this.defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_nested_define_0_i.setPageContext(pageContext);
      _jspx_th_nested_define_0_i.setParent(null);
      _jspx_th_nested_define_0_i.setId("EditDestinationCommonBean");
      _jspx_th_nested_define_0_i.setName("EditTabsBeanRoot");
      _jspx_th_nested_define_0_i.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_th_nested_define_0_i.doStartTag();
      // When the tag returns SKIP_PAGE the method returns without rendering anything more and
      // without returning the handler to its pool; the finally block still releases the page
      // context.
      if (_jspx_th_nested_define_0_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The define handler goes back to its pool only after a normal end.
      this.defineTagPool.reuse(_jspx_th_nested_define_0_i);
      EditDestinationBean editDestinationCommonBean = (EditDestinationBean)pageContext.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      // The nested root makes EditDestinationCommonBean the base bean, so property names such as
      // mode or azure.accessKey in the tags below resolve against it.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0_i = (org.apache.struts.taglib.nested.NestedRootTag)this.rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0_i.setPageContext(pageContext);
      _jspx_th_nested_root_0_i.setParent(null);
      _jspx_th_nested_root_0_i.setName("EditDestinationCommonBean");
      // The doStartTag result sets how the body runs: SKIP_BODY skips it, EVAL_BODY_INCLUDE writes
      // it straight to the current writer, and any other value sends it into buffered body
      // content.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0_i.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // After this swap out points at the body buffer, which is why popBody has to run after
          // the loop to bring back the page writer.
          out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_root_0_i);
        }
        // The body is written once and repeated only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // The script calls $, validateFieldByID and setVisible and reads the EMPTY_* names, none
          // of which it declares; they have to exist in the browser page by the time these
          // functions run.
          out.write("\r\n<script type=\"text/javascript\">\r\n");
          // On DOM ready, first matches the credential fields to the checkbox state. The edit-mode
          // lines that follow disable both key fields afterwards, so in edit mode neither stays
          // enabled even though doImmutableCheckBoxStateChanged enabled one of them.
          out.write("\r\n$(document).ready(function() {\r\n\tdoImmutableCheckBoxStateChanged(isImmutable());\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The edit-mode lines go into the ready handler only when mode equals "edit"; in add
          // mode the handler only matches the fields to the checkbox.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1_i.setPageContext(pageContext);
          _jspx_th_nested_equal_1_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_1_i.setProperty("mode");
          _jspx_th_nested_equal_1_i.setValue("edit");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1_i.doStartTag();
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // In edit mode the checkbox is locked only if it is already checked, so an unchecked
              // one can still be ticked; ticking it runs doImmutableCheckBoxStateChanged, which
              // re-enables the SAS token input.
              out.write("\r\n\t\t$('#azureAccessKey').attr('disabled', true);\r\n\t\t$('#azureSasToken').attr('disabled', true);\r\n\t\tif (isImmutable()) {\r\n\t\t\t$('#azureImmutable').attr('disabled', true);\r\n\t\t}\r\n\t");
            }
            while (_jspx_th_nested_equal_1_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          // A SKIP_PAGE result from any tag ends the request at once; the same check follows every
          // tag below, nested ones included.
          if (_jspx_th_nested_equal_1_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // The handler goes back to equalTagPool only after a normal end, ready for the next
          // equality test.
          this.equalTagPool.reuse(_jspx_th_nested_equal_1_i);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // isImmutable reads the checkbox by id; if the checkbox was not rendered the jQuery
          // selection is empty and is(":checked") gives false, so the page then works in
          // access-key mode.
          out.write("\r\n});\r\n\r\nfunction isImmutable() {\r\n\treturn $(\"#azureImmutable\").is(\":checked\");\r\n}\r\n");
          out.write("\r\n\r\n");
          // validateAzureDesInput returns false as soon as the storage account name fails its
          // check, without looking at either credential field.
          out.write("\r\nfunction validateAzureDesInput() {\r\n\tif (!validateFieldByID(\"azureStorageAccountName\", EMPTY_STORAGE_ACCOUNT_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\treturn isImmutable()\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          // Which credential is required follows the checkbox: checked requires the SAS token,
          // unchecked the access key; the other field is not checked at all.
          out.write("\r\n\t\t\t? validateFieldByID(\"azureSasToken\", EMPTY_SAS_TOKEN)\r\n\t\t\t: validateFieldByID(\"azureAccessKey\", EMPTY_ACCESS_KEY);\r\n\t\t\t");
          // resetAzure tests .length before each step, so it works when only some of these
          // elements were rendered, for example when no container list was shown.
          out.write("\r\n}\r\n\r\nfunction resetAzure() {\r\n\tif ($('#azureStorageAccountName').length) {\r\n\t\t$('#azureStorageAccountName').val('');\r\n\t}\r\n\tif ($('#azureAccessKey').length) {\r\n\t\t$('#azureAccessKey').val('');\r\n\t}\r\n\t");
          out.write("\r\n\tif ($('#azureSasToken').length) {\r\n\t\t$('#azureSasToken').val('');\r\n\t}\r\n\t");
          // Hiding azureContainerNameDiv also removes every option from azureContainerName, so
          // after a reset that select holds no choice until options are added again.
          out.write("\r\n\tif ($('#azureContainerName').length) {\r\n\t\t$('#azureContainerName').val('');\r\n\t}\r\n\tif ($('#azureContainerNameDiv').length) {\r\n\t\t$('#azureContainerNameDiv').css('display','none');\r\n\t\t$('#azureContainerName').find('option').remove();\r\n\t}\r\n}\r\n\r\n");
          // Shows one credential block at a time: checked shows the SAS token div and hides the
          // access key div, unchecked does the reverse.
          out.write("\r\nfunction doImmutableCheckBoxStateChanged(checked) {\r\n\tsetVisible(\"#azureAccessKeyDiv\", !checked);\r\n\tsetVisible(\"#azureSasTokenDiv\", checked);\r\n\t");
          // Browsers leave disabled controls out of a form submission, so only the credential that
          // matches the checkbox is posted.
          out.write("\r\n\t$('#azureAccessKey').attr('disabled', checked);\r\n\t$('#azureSasToken').attr('disabled', !checked);\r\n\t");
          // Clears the credential that was just hidden, so switching to SAS token drops a typed
          // access key and switching back drops a typed token.
          out.write("\r\n\tif (checked) {\r\n\t\t$('#azureAccessKey').val('');\r\n\t} else {\r\n\t\t$('#azureSasToken').val('');\r\n\t}\r\n}\r\n");
          out.write("\r\n</script>\r\n");
          // Each label is rendered whatever the mode; only the input under it depends on mode.
          if (this.writeMessageStorageAccountName(_jspx_th_nested_root_0_i, pageContext))
            return;
          out.write("<br/>\r\n");
          // Editable storage account name, only when mode equals "add".
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_2_i.setPageContext(pageContext);
          _jspx_th_nested_equal_2_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_2_i.setProperty("mode");
          _jspx_th_nested_equal_2_i.setValue("add");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2_i.doStartTag();
          if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (this.writeTextStorageAccountName(_jspx_th_nested_equal_2_i, pageContext))
                return;
              out.write('\r');
              out.write('\n');
            }
            while (_jspx_th_nested_equal_2_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_2_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_2_i);
          out.write('\r');
          out.write('\n');
          // In edit mode the same id is rendered disabled. Since mode cannot equal both "add" and
          // "edit", at most one azureStorageAccountName input appears, and with any other mode
          // value neither does.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_3_i.setPageContext(pageContext);
          _jspx_th_nested_equal_3_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_3_i.setProperty("mode");
          _jspx_th_nested_equal_3_i.setValue("edit");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3_i.doStartTag();
          if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (this.writeDisabledTextStorageAccountName(_jspx_th_nested_equal_3_i, pageContext))
                return;
              out.write('\r');
              out.write('\n');
            }
            while (_jspx_th_nested_equal_3_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_3_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_3_i);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Both credential divs are always rendered; which one shows is decided in the browser by
          // doImmutableCheckBoxStateChanged when the page loads.
          out.write("\r\n<div id=\"azureAccessKeyDiv\">\r\n\t");
          if (this.writeMessageAccessKey(_jspx_th_nested_root_0_i, pageContext))
            return;
          out.write("<br/>\r\n\t");
          // The access key comes as an editable password input in add mode and a disabled one in
          // edit mode, under the same add/edit pair as the account name.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_4_i.setPageContext(pageContext);
          _jspx_th_nested_equal_4_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_4_i.setProperty("mode");
          _jspx_th_nested_equal_4_i.setValue("add");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4_i.doStartTag();
          if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              if (this.writePasswordAccessKey(_jspx_th_nested_equal_4_i, pageContext))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
            }
            while (_jspx_th_nested_equal_4_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_4_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_4_i);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_5_i.setPageContext(pageContext);
          _jspx_th_nested_equal_5_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_5_i.setProperty("mode");
          _jspx_th_nested_equal_5_i.setValue("edit");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5_i.doStartTag();
          if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              if (this.writeDisabledPasswordAccessKey(_jspx_th_nested_equal_5_i, pageContext))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
            }
            while (_jspx_th_nested_equal_5_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_5_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_5_i);
          // The SAS token block copies the access key block: a label, then the add or edit variant
          // of the password input.
          out.write("\r\n</div>\r\n<div id=\"azureSasTokenDiv\">\r\n\t");
          if (this.writeMessageSasToken(_jspx_th_nested_root_0_i, pageContext))
            return;
          out.write("<br/>\r\n\t");
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_6_i.setPageContext(pageContext);
          _jspx_th_nested_equal_6_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_6_i.setProperty("mode");
          _jspx_th_nested_equal_6_i.setValue("add");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6_i.doStartTag();
          if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              if (this.writePasswordSasToken(_jspx_th_nested_equal_6_i, pageContext))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
            }
            while (_jspx_th_nested_equal_6_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_6_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_6_i);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_7_i.setPageContext(pageContext);
          _jspx_th_nested_equal_7_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_7_i.setProperty("mode");
          _jspx_th_nested_equal_7_i.setValue("edit");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7_i.doStartTag();
          if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              if (this.writeDisabledPasswordSasToken(_jspx_th_nested_equal_7_i, pageContext))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
            }
            while (_jspx_th_nested_equal_7_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_7_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_7_i);
          out.write("\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
          out.write('\r');
          out.write('\n');
          // Region label, followed by a select whose options come from azure.regionList and whose
          // selected value is azure.region.
          if (this.writeMessageRegion(_jspx_th_nested_root_0_i, pageContext))
            return;
          out.write("<br/>\r\n");
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_8_i.setPageContext(pageContext);
          _jspx_th_nested_equal_8_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_8_i.setProperty("mode");
          _jspx_th_nested_equal_8_i.setValue("add");
          int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8_i.doStartTag();
          if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              if (this.writeSelectRegion(_jspx_th_nested_equal_8_i, pageContext))
                return;
              out.write("\r\n\t</div>\r\n");
            }
            while (_jspx_th_nested_equal_8_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_8_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_8_i);
          out.write('\r');
          out.write('\n');
          // In edit mode the region select is disabled, so browsers do not submit its value.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_9_i.setPageContext(pageContext);
          _jspx_th_nested_equal_9_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_9_i.setProperty("mode");
          _jspx_th_nested_equal_9_i.setValue("edit");
          int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9_i.doStartTag();
          if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              if (this.writeDisabledSelectRegion(_jspx_th_nested_equal_9_i, pageContext))
                return;
              out.write("\r\n\t</div>\r\n");
            }
            while (_jspx_th_nested_equal_9_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_9_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_9_i);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          out.write('\r');
          out.write('\n');
          // The branch for cloudSource "false" holds the optional free-text container name and,
          // under further tests, the immutable checkbox; the cloudSource "true" branch further
          // down holds the container list instead.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_10_i.setPageContext(pageContext);
          _jspx_th_nested_equal_10_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_10_i.setProperty("cloudSource");
          _jspx_th_nested_equal_10_i.setValue("false");
          int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10_i.doStartTag();
          if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Add mode within this branch: the label followed by a bracketed optional note, then
              // an editable container name input.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_11_i.setPageContext(pageContext);
              _jspx_th_nested_equal_11_i.setParent(_jspx_th_nested_equal_10_i);
              _jspx_th_nested_equal_11_i.setProperty("mode");
              _jspx_th_nested_equal_11_i.setValue("add");
              int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11_i.doStartTag();
              if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (this.writeMessageContainerName(_jspx_th_nested_equal_11_i, pageContext))
                    return;
                  // A non-breaking space separates the label from the note, which is built from
                  // the open-bracket, optional and close-bracket messages with nothing between
                  // them.
                  out.write("&nbsp;");
                  if (this.writeMessageOpenBracket(_jspx_th_nested_equal_11_i, pageContext))
                    return;
                  if (this.writeMessageOptional(_jspx_th_nested_equal_11_i, pageContext))
                    return;
                  if (this.writeMessageCloseBracket(_jspx_th_nested_equal_11_i, pageContext))
                    return;
                  out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">");
                  if (this.writeTextContainerName(_jspx_th_nested_equal_11_i, pageContext))
                    return;
                  out.write("</div>\r\n\t");
                }
                while (_jspx_th_nested_equal_11_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_11_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              this.equalTagPool.reuse(_jspx_th_nested_equal_11_i);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Edit mode within this branch: the label without the optional note, then a disabled
              // container name input.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_12_i.setPageContext(pageContext);
              _jspx_th_nested_equal_12_i.setParent(_jspx_th_nested_equal_10_i);
              _jspx_th_nested_equal_12_i.setProperty("mode");
              _jspx_th_nested_equal_12_i.setValue("edit");
              int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12_i.doStartTag();
              if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (this.writeMessageContainerNameEdit(_jspx_th_nested_equal_12_i, pageContext))
                    return;
                  out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">");
                  if (this.writeDisabledTextContainerName(_jspx_th_nested_equal_12_i, pageContext))
                    return;
                  out.write("</div>\r\n\t");
                }
                while (_jspx_th_nested_equal_12_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_12_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              this.equalTagPool.reuse(_jspx_th_nested_equal_12_i);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The checkbox needs four nested tests to pass: cloudSource "false" from the
              // enclosing tag, type "single", inPool "false" and sysDest "true". Worked example:
              // type "single", inPool "false" and sysDest "false" render no checkbox, so
              // isImmutable() is false and the access key div is shown.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_13_i.setPageContext(pageContext);
              _jspx_th_nested_equal_13_i.setParent(_jspx_th_nested_equal_10_i);
              _jspx_th_nested_equal_13_i.setProperty("type");
              _jspx_th_nested_equal_13_i.setValue("single");
              int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13_i.doStartTag();
              if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Its parent is the type test, so this check runs only inside the type "single"
                  // branch.
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_14_i.setPageContext(pageContext);
                  _jspx_th_nested_equal_14_i.setParent(_jspx_th_nested_equal_13_i);
                  _jspx_th_nested_equal_14_i.setProperty("inPool");
                  _jspx_th_nested_equal_14_i.setValue("false");
                  int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14_i.doStartTag();
                  if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      // Innermost test; its body renders the checkbox, its control div, the label
                      // text and the version note.
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_equal_15_i.setPageContext(pageContext);
                      _jspx_th_nested_equal_15_i.setParent(_jspx_th_nested_equal_14_i);
                      _jspx_th_nested_equal_15_i.setProperty("sysDest");
                      _jspx_th_nested_equal_15_i.setValue("true");
                      int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15_i.doStartTag();
                      if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t");
                          out.write("\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
                          out.write("\r\n\t\t\t");
                          out.write("\r\n\t\t\t");
                          // Checkbox bound to azure.immutable; clicking it passes the new checked
                          // state to doImmutableCheckBoxStateChanged.
                          if (this.writeCheckboxImmutable(_jspx_th_nested_equal_15_i, pageContext))
                            return;
                          out.write("\r\n\t\t\t");
                          out.write("\r\n\t\t\t");
                          out.write("\r\n\t\t\t");
                          out.write("\r\n\t\t\t");
                          out.write("\r\n\t\t\t");
                          out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                          out.write("\r\n\t\t\t");
                          if (this.writeMessageImmutable(_jspx_th_nested_equal_15_i, pageContext))
                            return;
                          // the client version note is shown only when the version check passes
                          if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                            // The note is wrapped in literal parentheses written here, not in the
                            // bracket messages used for the container name label.
                            out.write("&nbsp;(");
                            if (this.writeMessageSupportVersion(_jspx_th_nested_equal_15_i, pageContext))
                              return;
                            out.write(')');
                          }
                          out.write("\r\n\t\t</label>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                        }
                        while (_jspx_th_nested_equal_15_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_equal_15_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      this.equalTagPool.reuse(_jspx_th_nested_equal_15_i);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    }
                    while (_jspx_th_nested_equal_14_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_14_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  this.equalTagPool.reuse(_jspx_th_nested_equal_14_i);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                }
                while (_jspx_th_nested_equal_13_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_13_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              this.equalTagPool.reuse(_jspx_th_nested_equal_13_i);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
            }
            while (_jspx_th_nested_equal_10_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_10_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_10_i);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // The test button appears only in add mode; edit mode has no test action.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_16_i.setPageContext(pageContext);
          _jspx_th_nested_equal_16_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_16_i.setProperty("mode");
          _jspx_th_nested_equal_16_i.setValue("add");
          int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16_i.doStartTag();
          if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The button's value comes from the request's message resources through WebResources
              // rather than from a message tag.
              ButtonTag _jspx_th_button_0_i = (ButtonTag)this.buttonTagPool.get(ButtonTag.class);
              _jspx_th_button_0_i.setPageContext(pageContext);
              _jspx_th_button_0_i.setParent(_jspx_th_nested_equal_16_i);
              _jspx_th_button_0_i.setProperty("testBtn");
              _jspx_th_button_0_i.setStyleClass("cbs-grey_button");
              _jspx_th_button_0_i.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
              // The onclick calls test with the form, false and an empty string; test is not among
              // the functions declared in the script above.
              _jspx_th_button_0_i.setOnclick("test(this.form, false, '')");
              _jspx_th_button_0_i.doStartTag();
              if (_jspx_th_button_0_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              this.buttonTagPool.reuse(_jspx_th_button_0_i);
              out.write('\r');
              out.write('\n');
            }
            while (_jspx_th_nested_equal_16_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_16_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_16_i);
          out.write('\r');
          out.write('\n');
          // The cloudSource "true" branch replaces the free-text container name with a list: in
          // add mode a select, in edit mode a disabled text input.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_17_i.setPageContext(pageContext);
          _jspx_th_nested_equal_17_i.setParent(_jspx_th_nested_root_0_i);
          _jspx_th_nested_equal_17_i.setProperty("cloudSource");
          _jspx_th_nested_equal_17_i.setValue("true");
          int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17_i.doStartTag();
          if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n\t");
              // Add mode in this branch hands off to writeAzureContainerList, which runs its own
              // azure.showContainerList test, so with that flag not "true" nothing is rendered
              // here.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_18_i.setPageContext(pageContext);
              _jspx_th_nested_equal_18_i.setParent(_jspx_th_nested_equal_17_i);
              _jspx_th_nested_equal_18_i.setProperty("mode");
              _jspx_th_nested_equal_18_i.setValue("add");
              int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18_i.doStartTag();
              if (_jspx_eval_nested_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (this.writeAzureContainerList(_jspx_th_nested_equal_18_i, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                }
                while (_jspx_th_nested_equal_18_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_18_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              this.equalTagPool.reuse(_jspx_th_nested_equal_18_i);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Edit mode in this branch renders the container name label and a disabled container
              // name input.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_19_i.setPageContext(pageContext);
              _jspx_th_nested_equal_19_i.setParent(_jspx_th_nested_equal_17_i);
              _jspx_th_nested_equal_19_i.setProperty("mode");
              _jspx_th_nested_equal_19_i.setValue("edit");
              int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19_i.doStartTag();
              if (_jspx_eval_nested_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (this.writeMessageContainerNameEditList(_jspx_th_nested_equal_19_i, pageContext))
                    return;
                  out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (this.writeDisabledTextContainerNameEdit(_jspx_th_nested_equal_19_i, pageContext))
                    return;
                  out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                }
                while (_jspx_th_nested_equal_19_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_19_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              this.equalTagPool.reuse(_jspx_th_nested_equal_19_i);
              out.write('\r');
              out.write('\n');
            }
            while (_jspx_th_nested_equal_17_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_17_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.equalTagPool.reuse(_jspx_th_nested_equal_17_i);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
        }
        while (_jspx_th_nested_root_0_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
        // Brings back the page writer only when the body went into a buffer; this test and the
        // startBufferedBody one use the same doStartTag result, so every push gets its pop.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          pageContext.popBody();
        }
      }
      // After the root tag ends its handler returns to rootTagPool; the define handler was
      // returned earlier.
      if (_jspx_th_nested_root_0_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this.rootTagPool.reuse(_jspx_th_nested_root_0_i);
    } 
    catch (Throwable t) {
      // A SkipPageException only means output should stop, so it ends the request with nothing
      // reported; any other throwable is handled below.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        jakarta.servlet.jsp.JspWriter jspCurrentOut = jspx_out;
        // Output already sent cannot be taken back: a committed response has the rest of the
        // buffer flushed, otherwise the buffer is cleared so error output starts from nothing. An
        // IOException here is dropped, so the original throwable is still the one reported.
        if (jspCurrentOut != null && jspCurrentOut.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              jspCurrentOut.flush();
            } else {
              jspCurrentOut.clearBuffer();
            }
          } catch (java.io.IOException ioException) {}
        }
        // With a page context the error goes through the page's error handling; if setup failed
        // before a context existed, it is wrapped in a ServletException for the container.
        if (pageContext != null)
          pageContext.handlePageException(t);
        else {
          throw new ServletException(t);
        }
      } 
    } finally {
      // Runs on every exit from the try, including each SKIP_PAGE return; if setup failed it
      // receives null.
      jspFactory.releasePageContext(pageContext);
    } 
  }
  
  /**
   * Writes the storage account name label from the message resources. Like every write method
   * here, it returns true only when the tag answered SKIP_PAGE, with the handler left out of its
   * pool, and false after returning the handler to messageTagPool.
   */
  private boolean writeMessageStorageAccountName(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0_i.setPageContext(pageContext);
    _jspx_th_bean_message_0_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_0_i.setKey("jsp.obs.access.user.backupSets.destination.StorageAccountName");
    _jspx_th_bean_message_0_i.doStartTag();
    if (_jspx_th_bean_message_0_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_message_0_i);
    return false;
  }
  
  /**
   * Editable 50-column text input bound to azure.storageAccountName, with the id
   * azureStorageAccountName that validateAzureDesInput and resetAzure look up.
   */
  private boolean writeTextStorageAccountName(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0_i = (org.apache.struts.taglib.nested.html.NestedTextTag)this.textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0_i.setPageContext(pageContext);
    _jspx_th_nested_text_0_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_text_0_i.setProperty("azure.storageAccountName");
    _jspx_th_nested_text_0_i.setSize("50");
    _jspx_th_nested_text_0_i.setStyleId("azureStorageAccountName");
    _jspx_th_nested_text_0_i.doStartTag();
    if (_jspx_th_nested_text_0_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_text_0_i);
    return false;
  }
  
  /**
   * Disabled twin of writeTextStorageAccountName with the same id; it comes from
   * disabledTextTagPool because it sets disabled as well, and browsers do not post its value.
   */
  private boolean writeDisabledTextStorageAccountName(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1_i = (org.apache.struts.taglib.nested.html.NestedTextTag)this.disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_1_i.setPageContext(pageContext);
    _jspx_th_nested_text_1_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_text_1_i.setProperty("azure.storageAccountName");
    _jspx_th_nested_text_1_i.setSize("50");
    _jspx_th_nested_text_1_i.setDisabled(true);
    _jspx_th_nested_text_1_i.setStyleId("azureStorageAccountName");
    _jspx_th_nested_text_1_i.doStartTag();
    if (_jspx_th_nested_text_1_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.disabledTextTagPool.reuse(_jspx_th_nested_text_1_i);
    return false;
  }
  
  /**
   * Access key label, written inside azureAccessKeyDiv so it hides and shows with the input.
   */
  private boolean writeMessageAccessKey(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2_i.setPageContext(pageContext);
    _jspx_th_bean_message_2_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_2_i.setKey("jsp.obs.access.user.backupSets.destination.AccessKey");
    _jspx_th_bean_message_2_i.doStartTag();
    if (_jspx_th_bean_message_2_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_message_2_i);
    return false;
  }
  
  /**
   * Password input bound to azure.accessKey; its id azureAccessKey is the one the script enables,
   * disables and clears as the checkbox changes.
   */
  private boolean writePasswordAccessKey(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_2_i = (org.apache.struts.taglib.nested.html.NestedPasswordTag)this.passwordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_2_i.setPageContext(pageContext);
    _jspx_th_nested_password_2_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_password_2_i.setProperty("azure.accessKey");
    _jspx_th_nested_password_2_i.setSize("50");
    _jspx_th_nested_password_2_i.setStyleId("azureAccessKey");
    _jspx_th_nested_password_2_i.doStartTag();
    if (_jspx_th_nested_password_2_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.passwordTagPool.reuse(_jspx_th_nested_password_2_i);
    return false;
  }
  
  /**
   * Disabled access key input for edit mode; in edit mode the ready handler disables the same id
   * again after matching the fields to the checkbox.
   */
  private boolean writeDisabledPasswordAccessKey(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_3_i = (org.apache.struts.taglib.nested.html.NestedPasswordTag)this.disabledPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_3_i.setPageContext(pageContext);
    _jspx_th_nested_password_3_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_password_3_i.setProperty("azure.accessKey");
    _jspx_th_nested_password_3_i.setSize("50");
    _jspx_th_nested_password_3_i.setDisabled(true);
    _jspx_th_nested_password_3_i.setStyleId("azureAccessKey");
    _jspx_th_nested_password_3_i.doStartTag();
    if (_jspx_th_nested_password_3_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.disabledPasswordTagPool.reuse(_jspx_th_nested_password_3_i);
    return false;
  }
  
  /**
   * SAS token label, written inside azureSasTokenDiv.
   */
  private boolean writeMessageSasToken(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4_i.setPageContext(pageContext);
    _jspx_th_bean_message_4_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_4_i.setKey("jsp.obs.access.user.backupSets.destination.SasToken");
    _jspx_th_bean_message_4_i.doStartTag();
    if (_jspx_th_bean_message_4_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_message_4_i);
    return false;
  }
  
  /**
   * Password input bound to azure.sasToken with id azureSasToken, which validateAzureDesInput
   * requires only while the checkbox is checked.
   */
  private boolean writePasswordSasToken(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_4_i = (org.apache.struts.taglib.nested.html.NestedPasswordTag)this.passwordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_4_i.setPageContext(pageContext);
    _jspx_th_nested_password_4_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_password_4_i.setProperty("azure.sasToken");
    _jspx_th_nested_password_4_i.setSize("50");
    _jspx_th_nested_password_4_i.setStyleId("azureSasToken");
    _jspx_th_nested_password_4_i.doStartTag();
    if (_jspx_th_nested_password_4_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.passwordTagPool.reuse(_jspx_th_nested_password_4_i);
    return false;
  }
  
  /**
   * Disabled SAS token input for edit mode, from disabledPasswordTagPool.
   */
  private boolean writeDisabledPasswordSasToken(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_5_i = (org.apache.struts.taglib.nested.html.NestedPasswordTag)this.disabledPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_5_i.setPageContext(pageContext);
    _jspx_th_nested_password_5_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_password_5_i.setProperty("azure.sasToken");
    _jspx_th_nested_password_5_i.setSize("50");
    _jspx_th_nested_password_5_i.setDisabled(true);
    _jspx_th_nested_password_5_i.setStyleId("azureSasToken");
    _jspx_th_nested_password_5_i.doStartTag();
    if (_jspx_th_nested_password_5_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.disabledPasswordTagPool.reuse(_jspx_th_nested_password_5_i);
    return false;
  }
  
  /**
   * Region label shown above either region select, whatever the mode.
   */
  private boolean writeMessageRegion(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5_i.setPageContext(pageContext);
    _jspx_th_bean_message_5_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_5_i.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
    _jspx_th_bean_message_5_i.doStartTag();
    if (_jspx_th_bean_message_5_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.messageTagPool.reuse(_jspx_th_bean_message_5_i);
    return false;
  }
  
  /**
   * Region select whose options come from azure.regionList and whose selected value is
   * azure.region; it uses the imported SelectTag, not a Struts select tag.
   */
  private boolean writeSelectRegion(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    SelectTag _jspx_th_nested_select_0_i = (SelectTag)this.selectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_0_i.setPageContext(pageContext);
    _jspx_th_nested_select_0_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_select_0_i.setOptionsProperty("azure.regionList");
    _jspx_th_nested_select_0_i.setProperty("azure.region");
    _jspx_th_nested_select_0_i.setStyleId("azureRegion");
    _jspx_th_nested_select_0_i.doStartTag();
    if (_jspx_th_nested_select_0_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.selectTagPool.reuse(_jspx_th_nested_select_0_i);
    return false;
  }
  
  /**
   * Disabled region select for edit mode, from disabledSelectTagPool because it sets disabled as
   * well.
   */
  private boolean writeDisabledSelectRegion(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    SelectTag _jspx_th_nested_select_1_i = (SelectTag)this.disabledSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_1_i.setPageContext(pageContext);
    _jspx_th_nested_select_1_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_select_1_i.setOptionsProperty("azure.regionList");
    _jspx_th_nested_select_1_i.setProperty("azure.region");
    _jspx_th_nested_select_1_i.setStyleId("azureRegion");
    _jspx_th_nested_select_1_i.setDisabled(true);
    _jspx_th_nested_select_1_i.doStartTag();
    if (_jspx_th_nested_select_1_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.disabledSelectTagPool.reuse(_jspx_th_nested_select_1_i);
    return false;
  }
  
  /**
   * Container name label for the free-text input in add mode.
   */
  private boolean writeMessageContainerName(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6_i.setPageContext(pageContext);
    _jspx_th_bean_message_6_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_6_i.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    _jspx_th_bean_message_6_i.doStartTag();
    if (_jspx_th_bean_message_6_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.messageTagPool.reuse(_jspx_th_bean_message_6_i);
    return false;
  }
  
  /**
   * Opening bracket text looked up by message key, written right before the optional note.
   */
  private boolean writeMessageOpenBracket(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7_i.setPageContext(pageContext);
    _jspx_th_bean_message_7_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_7_i.setKey("GLOBAL.Label.OpenRoundBracket");
    _jspx_th_bean_message_7_i.doStartTag();
    if (_jspx_th_bean_message_7_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_message_7_i);
    return false;
  }
  
  /**
   * Optional note; the caller writes nothing between it and the brackets.
   */
  private boolean writeMessageOptional(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8_i.setPageContext(pageContext);
    _jspx_th_bean_message_8_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_8_i.setKey("GLOBAL.General.Optional");
    _jspx_th_bean_message_8_i.doStartTag();
    if (_jspx_th_bean_message_8_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_message_8_i);
    return false;
  }
  
  /**
   * Closing bracket text that ends the optional note.
   */
  private boolean writeMessageCloseBracket(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9_i.setPageContext(pageContext);
    _jspx_th_bean_message_9_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_9_i.setKey("GLOBAL.Label.CloseRoundBracket");
    _jspx_th_bean_message_9_i.doStartTag();
    if (_jspx_th_bean_message_9_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_message_9_i);
    return false;
  }
  
  /**
   * Editable container name input bound to azure.containerName. It shares the id
   * azureContainerName with the select from writeSelectContainerName, but the two sit under
   * opposite cloudSource tests, so only one is rendered.
   */
  private boolean writeTextContainerName(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2_i = (org.apache.struts.taglib.nested.html.NestedTextTag)this.textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_2_i.setPageContext(pageContext);
    _jspx_th_nested_text_2_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_text_2_i.setProperty("azure.containerName");
    _jspx_th_nested_text_2_i.setSize("50");
    _jspx_th_nested_text_2_i.setStyleId("azureContainerName");
    _jspx_th_nested_text_2_i.doStartTag();
    if (_jspx_th_nested_text_2_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_text_2_i);
    return false;
  }
  
  /**
   * Uses the same message key as writeMessageContainerName; this one serves the edit branch, with
   * no optional note after it.
   */
  private boolean writeMessageContainerNameEdit(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10_i.setPageContext(pageContext);
    _jspx_th_bean_message_10_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_10_i.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    _jspx_th_bean_message_10_i.doStartTag();
    if (_jspx_th_bean_message_10_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_message_10_i);
    return false;
  }
  
  /**
   * Disabled container name input for the cloudSource "false" edit branch.
   */
  private boolean writeDisabledTextContainerName(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_3_i = (org.apache.struts.taglib.nested.html.NestedTextTag)this.disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_3_i.setPageContext(pageContext);
    _jspx_th_nested_text_3_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_text_3_i.setProperty("azure.containerName");
    _jspx_th_nested_text_3_i.setSize("50");
    _jspx_th_nested_text_3_i.setStyleId("azureContainerName");
    _jspx_th_nested_text_3_i.setDisabled(true);
    _jspx_th_nested_text_3_i.doStartTag();
    if (_jspx_th_nested_text_3_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.disabledTextTagPool.reuse(_jspx_th_nested_text_3_i);
    return false;
  }
  
  /**
   * Checkbox bound to azure.immutable that submits "true" when ticked; its onclick passes the new
   * checked state to the script, which swaps the visible credential field.
   */
  private boolean writeCheckboxImmutable(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0_i = (org.apache.struts.taglib.nested.html.NestedCheckboxTag)this.checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0_i.setPageContext(pageContext);
    _jspx_th_nested_checkbox_0_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_checkbox_0_i.setProperty("azure.immutable");
    _jspx_th_nested_checkbox_0_i.setValue("true");
    _jspx_th_nested_checkbox_0_i.setStyleId("azureImmutable");
    _jspx_th_nested_checkbox_0_i.setOnclick("doImmutableCheckBoxStateChanged(this.checked)");
    _jspx_th_nested_checkbox_0_i.doStartTag();
    if (_jspx_th_nested_checkbox_0_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_checkbox_0_i);
    return false;
  }
  
  /**
   * Immutable label text, written after the checkbox and its control div.
   */
  private boolean writeMessageImmutable(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11_i.setPageContext(pageContext);
    _jspx_th_bean_message_11_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_11_i.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    _jspx_th_bean_message_11_i.doStartTag();
    if (_jspx_th_bean_message_11_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_message_11_i);
    return false;
  }
  
  /**
   * Version note that passes "v9.7" as arg0; it comes from messageArgTagPool because it sets arg0
   * as well as key.
   */
  private boolean writeMessageSupportVersion(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12_i = (org.apache.struts.taglib.bean.MessageTag)this.messageArgTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12_i.setPageContext(pageContext);
    _jspx_th_bean_message_12_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_12_i.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_message_12_i.setArg0("v9.7");
    _jspx_th_bean_message_12_i.doStartTag();
    if (_jspx_th_bean_message_12_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.messageArgTagPool.reuse(_jspx_th_bean_message_12_i);
    return false;
  }
  
  /**
   * Renders the container list block only when azure.showContainerList equals "true". The writer
   * is read from the page context at call time, so while the root tag's body is buffered the
   * output goes into that buffer, in order with the caller's writes. Returns true on SKIP_PAGE
   * from the equality tag or from either nested helper.
   */
  private boolean writeAzureContainerList(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    JspWriter out = pageCtx.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_20_i = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_20_i.setPageContext(pageContext);
    _jspx_th_nested_equal_20_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_equal_20_i.setProperty("azure.showContainerList");
    _jspx_th_nested_equal_20_i.setValue("true");
    int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20_i.doStartTag();
    if (_jspx_eval_nested_equal_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The block's div id azureContainerNameDiv is the one resetAzure hides.
        out.write("\r\n\t\t\t<div id=\"azureContainerNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (this.writeMessageContainerNameList(_jspx_th_nested_equal_20_i, pageContext))
          return true;
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (this.writeSelectContainerName(_jspx_th_nested_equal_20_i, pageContext))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
      }
      while (_jspx_th_nested_equal_20_i.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTagSupport.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_20_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.equalTagPool.reuse(_jspx_th_nested_equal_20_i);
    return false;
  }
  
  /**
   * Label above the container select.
   */
  private boolean writeMessageContainerNameList(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13_i.setPageContext(pageContext);
    _jspx_th_bean_message_13_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_13_i.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    _jspx_th_bean_message_13_i.doStartTag();
    if (_jspx_th_bean_message_13_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.messageTagPool.reuse(_jspx_th_bean_message_13_i);
    return false;
  }
  
  /**
   * Container select whose options are azure.containerList and whose selected value is
   * azure.containerName; id azureContainerName is the select whose options resetAzure removes.
   */
  private boolean writeSelectContainerName(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    SelectTag _jspx_th_nested_select_2_i = (SelectTag)this.selectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_2_i.setPageContext(pageContext);
    _jspx_th_nested_select_2_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_select_2_i.setOptionsProperty("azure.containerList");
    _jspx_th_nested_select_2_i.setProperty("azure.containerName");
    _jspx_th_nested_select_2_i.setStyleId("azureContainerName");
    _jspx_th_nested_select_2_i.doStartTag();
    if (_jspx_th_nested_select_2_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.selectTagPool.reuse(_jspx_th_nested_select_2_i);
    return false;
  }
  
  /**
   * Label for the edit-mode container name in the cloudSource "true" branch.
   */
  private boolean writeMessageContainerNameEditList(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14_i = (org.apache.struts.taglib.bean.MessageTag)this.messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14_i.setPageContext(pageContext);
    _jspx_th_bean_message_14_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_bean_message_14_i.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    _jspx_th_bean_message_14_i.doStartTag();
    if (_jspx_th_bean_message_14_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    this.messageTagPool.reuse(_jspx_th_bean_message_14_i);
    return false;
  }
  
  /**
   * Disabled container name input for the cloudSource "true" edit branch, from
   * disabledTextTagPool.
   */
  private boolean writeDisabledTextContainerNameEdit(JspTag parent, PageContext pageCtx) throws Throwable {
    PageContext pageContext = pageCtx;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_4_i = (org.apache.struts.taglib.nested.html.NestedTextTag)this.disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_4_i.setPageContext(pageContext);
    _jspx_th_nested_text_4_i.setParent((jakarta.servlet.jsp.tagext.Tag)parent);
    _jspx_th_nested_text_4_i.setProperty("azure.containerName");
    _jspx_th_nested_text_4_i.setSize("50");
    _jspx_th_nested_text_4_i.setStyleId("azureContainerName");
    _jspx_th_nested_text_4_i.setDisabled(true);
    _jspx_th_nested_text_4_i.doStartTag();
    if (_jspx_th_nested_text_4_i.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    this.disabledTextTagPool.reuse(_jspx_th_nested_text_4_i);
    return false;
  }
}
