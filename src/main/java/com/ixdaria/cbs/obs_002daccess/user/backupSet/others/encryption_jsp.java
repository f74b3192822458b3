/*
 * Renders the encryption section of a backup set form as one HTTP response. First comes a script
 * block of ready-handler lines and helper functions, then HTML whose shape depends on
 * EditTabsBeanRoot.mode. _jspService writes the page from top to bottom. Each private helper
 * renders one tag: it takes a handler from the matching pool built in _jspInit, sets its
 * attributes, runs it, and returns it to that pool. The element ids written into the markup are
 * the same ids the script looks up, so a change to one side needs the same change on the other.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;

import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * This servlet renders the encryption part of the backup set tabs as a script block followed by
 * HTML. EditTabsBeanRoot.mode chooses the shape: "edit" shows the stored settings as text, "add"
 * shows input controls. Any other mode writes only enableEncryption and setTypeHidden. Properties
 * without a name are read from the current nested bean, not from EditTabsBeanRoot.
 */
public final class encryption_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by all instances and requests. It hands out and takes back the page
   * contexts used in _jspService.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * This map is never assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * These sets are reported through getPackageImports and getClassImports. LinkedHashSet keeps
   * them in the order added. The sizes 4 and 7 are starting capacities, not limits.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Five class names are put in this set by the static block below. The set is only reported
   * through getClassImports. The Java import statements at the top of the file are a separate
   * list, so adding an entry here does not make a type usable in this class.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Seven is a starting capacity for five names. The extra room only avoids a resize and does
    // not limit or reserve anything.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(7);
    // These entries are plain strings. Nothing in this class checks that the named classes exist
    // or can be loaded.
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.afc.io.Crypto");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * There is one pool per tag class and attribute set, as each field name spells out. A handler
   * from a pool may still hold values from its last use, so every attribute in the pool's set has
   * to be set again before doStartTag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname;
  /**
   * This pool holds nested:equal handlers that have only property and value set. It is kept apart
   * from the pool above because a handler taken from here never gets a name, so its property is
   * read from the current nested bean and not from EditTabsBeanRoot.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty;
  /**
   * This pool holds nested:notEqual handlers with property and value and no name. Most opposite
   * tests in this page draw from it, for example the enable, keyMasked, onOffEnableRead and
   * optionsEnableRead checks.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty;
  /**
   * nested:write handlers with only property set. They print recovery.error, the clear key, and
   * the stored algorithm, method and length values.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fwrite_0026_005fproperty;
  /**
   * One pool serves every bean:message helper in this class, because each of them sets only the
   * key attribute. There are twenty-five such helpers, numbered from 0 to 24.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody;
  /**
   * nested:notEqual handlers that also set name. Only the connection-failed check around the
   * masked key view uses this pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fname;
  /**
   * Button handlers with title, style class, property and onclick. Only the recovery button draws
   * from it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005fbutton_0026_005ftitle_005fstyleClass_005fproperty_005fonclick_nobody;
  /**
   * Checkbox handlers with write privileges, style id, property and onclick. Only the add-mode
   * on/off switch draws from it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody;
  /**
   * Select handlers that carry a style id. This pool serves the type select, whose id "type" is
   * read by the script.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonChange_005foptionsProperty;
  /**
   * Select handlers without a style id. This pool serves the algorithm select, which has no id set
   * anywhere in this page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fproperty_005fonChange_005foptionsProperty;
  /**
   * Password-field handlers with style id, size and property. They are used for key, retypeKey and
   * backupUserPassword.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody;
  /**
   * Radio handlers without a style id. They are used for the two method radios, ECB and CBC.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty_nobody;
  /**
   * Radio handlers with a style id. They are used for the two length radios, whose ids alg128 and
   * alg256 are what changeAlgorithmType clicks and disables.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fstyleId_005fvalue_005fproperty_nobody;

  /**
   * volatile is needed for the double-checked locking below. Without it, another thread could see
   * the field set before the object is fully built.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Built on first use in _jsp_getInstanceManager and never set back to null in this class. The
   * volatile keyword serves the same double-checked purpose as the field above.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Callers get null here, because the map is never filled. Any caller that iterates the result
   * has to check for null first.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static set itself, not a copy. A caller that adds or removes entries changes what
   * every later call and every other instance sees.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Like getPackageImports, this returns the shared static set directly.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error on this
   * page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is built lazily because the servlet config is only available after init. The outer
   * check skips the lock once the field is set. The inner check stops two threads that both saw
   * null from each building one.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // getServletConfig returns null until init has run. So this method must not be reached
          // from a constructor, or the chained getServletContext call would fail.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * This uses the same lazy, double-checked pattern as the expression factory.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The instance manager is obtained from this servlet's own config. Each servlet instance
          // therefore builds and keeps its own reference.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Each pool is created here and released in _jspDestroy. A new pool field needs a line in both
   * places.
   */
  public void _jspInit() {
    // Each getTagHandlerPool call returns a separate pool object. So the fourteen pool fields
    // never share handlers, even when two of them serve the same tag class.
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fwrite_0026_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_005fbutton_0026_005ftitle_005fstyleClass_005fproperty_005fonclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonChange_005foptionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fproperty_005fonChange_005foptionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fstyleId_005fvalue_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * This releases every pool made in _jspInit, in the same order.
   */
  public void _jspDestroy() {
    // The container calls destroy only after requests to this servlet have finished. Releasing the
    // pools here therefore does not race with _jspService taking handlers from them.
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.release();
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.release();
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.release();
    _jspx_tagPool_nested_005fwrite_0026_005fproperty.release();
    _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.release();
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fname.release();
    _jspx_tagPool_html_005fbutton_0026_005ftitle_005fstyleClass_005fproperty_005fonclick_nobody.release();
    _jspx_tagPool_html_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.release();
    _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody.release();
    _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonChange_005foptionsProperty.release();
    _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fproperty_005fonChange_005foptionsProperty.release();
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.release();
    _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty_nobody.release();
    _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fstyleId_005fvalue_005fproperty_nobody.release();
  }

  /**
   * This method is called once per request, possibly on many threads at once. All request state
   * lives in locals. The only instance fields are the tag pools and the two lazily built objects,
   * so no request data may be kept in fields.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped when the container dispatches here to render an error, so an
    // error raised by any request method can still be shown through this page.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // getMethod returns the method name exactly as the client sent it. The comparisons below are
      // case-sensitive, so a lower-case "get" falls through to the 405 branch.
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with the Allow header alone, and the page is not rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Methods other than GET, POST and HEAD get 405 with the same Allow list, so the header
      // always names what this check lets through.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // sendError commits the response with the container's error output for status 405. That is
        // why the method returns at once and writes nothing else.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // _jspx_out and _jspx_page_context stay null until getPageContext succeeds. The catch block
    // tests them to tell whether a page context was ever made.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    // Everything from the page context setup to the last handler return sits in one try block. Any
    // Throwable, including JspException from a Struts tag, takes the same path through the catch
    // and finally blocks.
    try {
      // The content type and charset are set before the writer exists or anything is written, so
      // the page text goes out as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session joined or created, a buffer of 8192
      // characters, and autoflush on. While fewer than 8192 characters have been flushed, the
      // response is not committed and the catch block can still discard partial output. Once the
      // buffer has been flushed, it cannot.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // A second, non-final copy is kept because the catch and finally blocks cannot rely on the
      // final pageContext being assigned. If getPageContext throws, this copy stays null, and the
      // catch and finally blocks handle that case.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session argument to getPageContext was true, so a session is joined or created here.
      // Creating one needs an uncommitted response, which holds because nothing has been written
      // yet.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // This writer is kept for the catch block. The private helpers fetch the same writer again
      // from the page context, so all output goes through one buffer in order.
      _jspx_out = out;

    // Twelve blank lines come out before the script. They are whitespace in the HTML, but they
    // count toward the 8192-character buffer like any other output.
    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
    // This opens the script block and its document-ready handler. The mode checks that follow
    // supply the handler's body.
    out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    // The edit-mode ready script. Setting the name makes mode come from the bean EditTabsBeanRoot,
    // while enable in the helpers is read from the current nested bean.
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    // A null parent marks a top-level tag. The helpers called in its body get this handler as
    // their parent, which is how they find the enclosing tag.
    _jspx_th_nested_005fequal_005f0.setParent(null);
    _jspx_th_nested_005fequal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fequal_005f0.setProperty("mode");
    _jspx_th_nested_005fequal_005f0.setValue("edit");
    // The Struts compare tags turn a null property value into an empty string before comparing. A
    // null mode therefore matches neither "edit" nor "add", and only the mode-independent parts of
    // the page are written.
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    // The body is written only when the test holds. The loop repeats only if doAfterBody returns
    // EVAL_BODY_AGAIN, so these condition tags write their body once.
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        // A helper returns true only when a tag inside it ended with SKIP_PAGE. The rest of the
        // page is then not written, and the finally block still releases the page context.
        if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
          return;
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
          return;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // SKIP_PAGE from doEndTag stops all further output. The code after it, including the return to
    // the pool, is skipped.
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    // The handler goes back to the same pool it was taken from. Each pool holds handlers for one
    // tag class and one attribute set.
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f0);
    out.write("\r\n\t");
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    // The add-mode ready script first sets #encryption from enable, then picks the type. The
    // hidden #typeHidden wins over the #type select whenever it exists. It exists when options are
    // not readable (no select is written) or are read-only (both are written).
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent(null);
    _jspx_th_nested_005fequal_005f2.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fequal_005f2.setProperty("mode");
    _jspx_th_nested_005fequal_005f2.setValue("add");
    // In edit mode this test fails and writes nothing, so the ready handler holds only the
    // edit-mode lines. In add mode the edit test above wrote nothing, so the two sets of ready
    // lines never mix.
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
          return;
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
          return;
        // changeEncryptionType is defined only in the add-mode block at 224, which tests the same
        // mode. The call here and that definition must stay under the same condition, or the ready
        // handler would call a function that was never written.
        out.write("\r\n\t\tvar type = $('#type').val();\r\n\t\tif ($('#typeHidden').length) {\r\n\t\t\ttype = $('#typeHidden').val();\r\n\t\t}\r\n\t\tchangeEncryptionType(type);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f2);
    // This closes the ready handler. The function declarations after it sit at the top level of
    // the script, so they already exist when document ready fires and the handler calls them.
    out.write("\r\n});\r\n\r\n");
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    // The add-mode script functions. Every function the add-mode markup calls is written here,
    // except enableEncryption and setTypeHidden, which follow the mode checks.
    _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f4.setParent(null);
    _jspx_th_nested_005fequal_005f4.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fequal_005f4.setProperty("mode");
    _jspx_th_nested_005fequal_005f4.setValue("add");
    int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
    if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // DEFAULT hides both the #custom and #password panes. CUSTOM shows #custom and PASSWORD
        // shows #password. Any other value, such as NOENCRYPT from setTypeHidden, changes neither
        // pane, so both keep their previous state.
        out.write("\r\nfunction changeEncryptionType(value) {\r\n\tif (value == \"");
        // These literals are compared with the value of the type select, whose options come from
        // typeList. The options must carry exactly these strings for the panes to change.
        out.print("DEFAULT");
        // The script uses loose equality against string literals. A value that differs only in
        // case, such as "custom", matches no branch and leaves both panes unchanged.
        out.write("\") {\r\n\t\tsetVisible('#custom', false);\r\n\t\tsetVisible('#password', false);\r\n\t} else if (value == \"");
        out.print("CUSTOM");
        out.write("\") {\r\n\t\tsetVisible('#custom', true);\r\n\t\tsetVisible('#password', false);\r\n\t} else if (value == \"");
        out.print("PASSWORD");
        // changeEncryptionType returns nothing. Its callers are the select's onchange, the ready
        // handler and setTypeHidden, and each of them uses it only to change the panes.
        out.write("\") {\r\n\t\tsetVisible('#custom', false);\r\n\t\tsetVisible('#password', true);\r\n\t}\r\n}\r\n\r\n");
        // For DESede the 128 radio is clicked before the 256 radio is disabled, so a 256 choice is
        // replaced first. A disabled control is not submitted with its form, so a checked but
        // disabled 256 would post no length at all. Any other algorithm only re-enables 256; it
        // does not select it again.
        out.write("\r\nfunction changeAlgorithmType(value) {\r\n\tif (value == \"");
        // The algorithm test is an exact, case-sensitive match on the select's value. For example,
        // "desede" would leave the 256 radio enabled.
        out.print("DESede");
        out.write("\") {\r\n\t\t$('#alg128').click();\r\n\t\t$('#alg256').attr('disabled', 'disabled');\r\n\t} else {\r\n\t\t$('#alg256').removeAttr('disabled');\r\n\t}\r\n}\r\n");
        // validateEncryption returns true to accept and false right after one alert. The first
        // failing check is therefore the only message the user sees in a single attempt.
        out.write("\r\n\r\nfunction validateEncryption() {\r\n\t");
        // Exactly one of the two helpers called here writes the `var enable = ...` line that the
        // checks below depend on. When onOffEnableRead is "true", the value is the checked state
        // of the switch. Otherwise it is the text of the hidden field compared with "true". Both
        // elements use the id encryptionEnable, and only one of them is ever written into the
        // page, so the same selector works in both cases.
        if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
          return;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
          return;
        // Validation picks the type by the same rule as the ready script, so it sees the value
        // that will be posted.
        out.write("\r\n\tvar type = $('#type').val();\r\n\tif ($('#typeHidden').length) {\r\n\t\ttype = $('#typeHidden').val();\r\n\t}\r\n\t");
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // The validation order matters. If encryption is off, the form is accepted and nothing
        // else is checked. The key must not be empty only while #custom is visible. The key and
        // its retype must match only when the type is CUSTOM. The backup user password must not be
        // empty only while its field is visible. For example, type PASSWORD with #custom hidden
        // skips both key checks.
        out.write("\r\n\tif (!enable) {\r\n\t\treturn true;\r\n\t}\r\n\tif ($('#custom').is(\":visible\") && $('#key').val() == \"\") {\r\n\t\talert(EMPTY_ENCRYPTING_KEY);\r\n\t\treturn false;\r\n\t}\r\n\tif (type == \"");
        // This CUSTOM literal is the same one used in changeEncryptionType. The retype comparison
        // runs only for that exact type. With type DEFAULT and #custom visible, a key of "abc" and
        // a retype of "abd" pass, because only the emptiness check applies.
        out.print("CUSTOM");
        // When the type select and the hidden type field are both present (options readable but
        // read-only), both post a field named type. Copying the select's value into the hidden
        // field first makes the two posted values agree. When only one of them exists, nothing is
        // copied.
        out.write("\") {\r\n\t\tif ($('#key').val() != $('#retypeKey').val()) {\r\n\t\t\talert(MISMATCH_ENCRYPTING_KEYS);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\tif ($('#backupUserPassword').is(\":visible\") && $('#backupUserPassword').val() == \"\") {\r\n\t\talert(EMPTY_BACKUP_USER_PASSWORD);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction preSubmit() {\r\n\tif ($('#typeHidden').length && $('#type').length) {\r\n\t\t$('#typeHidden').val($('#type').val());\r\n\t}\r\n}\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f4);
    out.write("\r\n\r\n");
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    // recoverEncryptionKey is defined only when recovery.show is "true". The edit-mode button at
    // 528 is guarded by the same test, so the button only appears when its onclick target exists.
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f6.setParent(null);
    // No name is set, so recovery.show is resolved on the current nested bean. The dotted path
    // reads its recovery property and then that object's show property.
    _jspx_th_nested_005fequal_005f6.setProperty("recovery.show");
    _jspx_th_nested_005fequal_005f6.setValue("true");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\nfunction recoverEncryptionKey() {\r\n\t");
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        // When recovery.error is empty, the function body is the POST request. When it is not
        // empty, the body is the alert written by the helper at 337. The two tests are opposite,
        // so the function gets exactly one of the two bodies.
        _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
        // This condition is nested inside the recovery.show test. It compares recovery.error with
        // the empty string, and a null error counts as empty here, so a missing error message
        // selects the request body.
        _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f6);
        _jspx_th_nested_005fequal_005f7.setProperty("recovery.error");
        _jspx_th_nested_005fequal_005f7.setValue("");
        int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
        if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            // The run of CR, LF and tab writes that follows only adds blank lines inside the
            // function body. It has no effect on how the script runs.
            out.write("\r\n\t\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\t');
            // The request posts the serialized fields of a form to a fixed action path. The
            // success handler gets the raw response text and sorts it by its leading prefix, not
            // by parsing it as a whole.
            out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/GetEncryptionKeyFile.do\",\r\n\t\t\tdata: $(input.form).serialize(),\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\tif (response.substr(0, ");
            // The prefix lengths are computed on the server and written as numbers: "[Error]"
            // gives 7 and "[Info]" gives 6. For a response "[Info]{...}", substr(0, 6) is "[Info]"
            // and substr(6) is the JSON passed to JSON.parse. A response with neither prefix makes
            // the success handler do nothing.
            out.print("[Error]".length());
            out.write(") == \"");
            out.print("[Error]");
            // An [Error] reply shows the extracted message and returns early. The [Info] test
            // below therefore never runs for that same reply.
            out.write("\") {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tif (response.substr(0, ");
            // This must be the length of the same literal compared right after it, so that the
            // substring and the prefix line up.
            out.print("[Info]".length());
            out.write(") == \"");
            out.print("[Info]");
            out.write("\") {\r\n\t\t\t\t\tlet sData = response.substr(");
            // Everything after the 6-character "[Info]" prefix is expected to be JSON holding url
            // and body.
            out.print("[Info]".length());
            // JSON.parse throws on text that is not valid JSON. The object's url and body fields
            // are handed to openWindowWithPost exactly as parsed.
            out.write(");\r\n\t\t\t\t\tlet obj = JSON.parse(sData);\r\n\t\t\t\t\topenWindowWithPost(obj.url, obj.body);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // The handler for the inner equal test has already gone back to its pool. This call passes
        // the outer recovery.show handler as parent, so the alert body is written inside the same
        // function, right after the request body.
        if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
          return;
        // This closes recoverEncryptionKey. When recovery.show is not "true", the function and its
        // braces are left out of the script entirely.
        out.write("\r\n}\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
    // enableEncryption is written in every mode. It calls setTypeHidden when the type select is
    // not shown (optionsEnableRead not "true") or is read-only (optionsReadOnly "true"), the cases
    // where the user cannot pick a type. If both conditions hold, the call is written twice, and
    // the second call repeats the first with the same argument.
    out.write("\r\n\r\nfunction enableEncryption(value) {\r\n\tsetVisible('#encryption',value);\r\n\t");
    // The helper takes no parent, because enableEncryption sits outside every mode check. The
    // setTypeHidden call it may write passes enableEncryption's own value argument straight
    // through.
    if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_page_context))
      return;
    out.write('\r');
    out.write('\n');
    out.write('\t');
    // Any setTypeHidden call written here comes after setVisible on #encryption. So the outer pane
    // is shown or hidden before the inner panes are chosen.
    if (_jspx_meth_nested_005fequal_005f8(_jspx_page_context))
      return;
    // setTypeHidden maps true to DEFAULT and anything else to NOENCRYPT, then applies the result.
    // For NOENCRYPT, changeEncryptionType leaves both panes as they were.
    out.write("\r\n}\r\n\r\nfunction setTypeHidden(value) {\r\n\tif (value == true) {\r\n\t\t$('#typeHidden').val(\"");
    // setTypeHidden stores DEFAULT whenever encryption is turned on. For example, if #typeHidden
    // held PASSWORD and the user clicks the switch on, the field becomes DEFAULT and both #custom
    // and #password are hidden.
    out.print("DEFAULT");
    out.write("\");\r\n\t} else {\r\n\t\t$('#typeHidden').val(\"");
    // Turning encryption off stores NOENCRYPT, and a later submit posts that value as type. If no
    // #typeHidden element exists, jQuery's setter changes nothing and the getter returns
    // undefined, so no pane changes.
    out.print("NOENCRYPT");
    // The closing script tag ends the script block. Everything after it is markup chosen by mode
    // and by the nested bean's flags.
    out.write("\");\r\n\t}\r\n\tchangeEncryptionType($('#typeHidden').val());\r\n}\r\n</script>\r\n");
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    // The edit-mode HTML consists of #disableEncryption with its message and #enableEncryption
    // with the key state. The ready script at 170 decides which one is visible.
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent(null);
    _jspx_th_nested_005fequal_005f9.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fequal_005f9.setProperty("mode");
    _jspx_th_nested_005fequal_005f9.setValue("edit");
    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
    if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n<div id=\"disableEncryption\">\r\n");
        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
          return;
        out.write("\r\n</div>\r\n<div id=\"enableEncryption\">\r\n");
        out.write('\r');
        out.write('\n');
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        // When the key is empty, encryption is not configured yet. The message depends on whether
        // the type is PASSWORD or anything else.
        _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f9);
        // key is compared as text, and a null key counts as empty. So a set with no stored key
        // takes this not-configured branch.
        _jspx_th_nested_005fequal_005f10.setProperty("key");
        _jspx_th_nested_005fequal_005f10.setValue("");
        int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
        if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fequal_005f10);
            _jspx_th_nested_005fequal_005f11.setProperty("type");
            _jspx_th_nested_005fequal_005f11.setValue("PASSWORD");
            int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
            if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t");
                if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
                  return;
                out.write('\r');
                out.write('\n');
                out.write('\t');
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
            out.write('\r');
            out.write('\n');
            out.write('\t');
            //  nested:notEqual
            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
            // This is the opposite test on the same property, so exactly one of the two messages
            // is written.
            _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fnotEqual_005f5.setParent(_jspx_th_nested_005fequal_005f10);
            _jspx_th_nested_005fnotEqual_005f5.setProperty("type");
            _jspx_th_nested_005fnotEqual_005f5.setValue("PASSWORD");
            int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
            if (_jspx_eval_nested_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t");
                if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
                  return;
                out.write('\r');
                out.write('\n');
                out.write('\t');
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
            out.write('\r');
            out.write('\n');
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
        out.write('\r');
        out.write('\n');
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        // When the key is not empty, the key view, the algorithm, method and length rows, and the
        // optional recovery button are written.
        _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f6.setParent(_jspx_th_nested_005fequal_005f9);
        // This is the same key test, inverted. The not-configured messages and the configured key
        // view are never written together.
        _jspx_th_nested_005fnotEqual_005f6.setProperty("key");
        _jspx_th_nested_005fnotEqual_005f6.setValue("");
        int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write('\r');
            out.write('\n');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // The PASSWORD type gets an extra description line above the key view.
            _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fnotEqual_005f6);
            _jspx_th_nested_005fequal_005f12.setProperty("type");
            _jspx_th_nested_005fequal_005f12.setValue("PASSWORD");
            int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
            if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
                  return;
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            // The key reaches the page text only through this helper, and only when keyMasked is
            // not "true". In that case both the clear and the masked views are written, and the
            // edit ready script chooses which one shows.
            if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
              return;
            // This table lists the stored values as text. None of its rows can be edited.
            out.write("\r\n<table width=\"60%\">\r\n\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // When keyMasked is "true", only a fixed row of asterisks is written and the key value
            // is never put into the page.
            if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
              return;
            // Each of the three rows below pairs a message-resource label with the bean value
            // printed by nested:write. The values come out as text with no input controls.
            out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
            if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
              return;
            out.write("</td>\r\n\t\t<td>");
            if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
              return;
            out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
            if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
              return;
            out.write("</td>\r\n\t\t<td>");
            if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
              return;
            out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
            if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
              return;
            out.write("</td>\r\n\t\t<td>");
            if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
              return;
            out.write("</td>\r\n\t</tr>\r\n\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // The recovery button appears only when recovery.show is "true", the same test that
            // guards the definition of recoverEncryptionKey at 269.
            _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fnotEqual_005f6);
            _jspx_th_nested_005fequal_005f15.setProperty("recovery.show");
            _jspx_th_nested_005fequal_005f15.setValue("true");
            int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
            if (_jspx_eval_nested_005fequal_005f15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t<tr>\r\n\t\t<td colspan=\"2\">\r\n\t\t\t");
                ButtonTag _jspx_th_html_005fbutton_005f0 = (ButtonTag) _jspx_tagPool_html_005fbutton_0026_005ftitle_005fstyleClass_005fproperty_005fonclick_nobody.get(ButtonTag.class);
                _jspx_th_html_005fbutton_005f0.setPageContext(_jspx_page_context);
                _jspx_th_html_005fbutton_005f0.setParent(_jspx_th_nested_005fequal_005f15);
                _jspx_th_html_005fbutton_005f0.setProperty("");
                _jspx_th_html_005fbutton_005f0.setStyleClass("cbs-grey_button");
                // The button label and its tooltip come from the same message key, looked up for
                // this request.
                _jspx_th_html_005fbutton_005f0.setValue(WebResources.getRequestMessage(request,"com.ixdaria.atl.jsp.LabelInfo.RecoverEncryptionKey"));
                _jspx_th_html_005fbutton_005f0.setOnclick("recoverEncryptionKey()");
                _jspx_th_html_005fbutton_005f0.setTitle(WebResources.getRequestMessage(request,"com.ixdaria.atl.jsp.LabelInfo.RecoverEncryptionKey"));
                // The button tag has no body. So only doStartTag and doEndTag run, and there is no
                // body loop as with the condition tags.
                int _jspx_eval_html_005fbutton_005f0 = _jspx_th_html_005fbutton_005f0.doStartTag();
                if (_jspx_th_html_005fbutton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  return;
                }
                _jspx_tagPool_html_005fbutton_0026_005ftitle_005fstyleClass_005fproperty_005fonclick_nobody.reuse(_jspx_th_html_005fbutton_005f0);
                out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (_jspx_th_nested_005fequal_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
            // This closes the stored-values table opened in the key-present branch. When the
            // recovery row is written, it is the table's last row.
            out.write("\r\n</table>\r\n");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
        // This closes #enableEncryption. It now holds either one not-configured message or the key
        // view and table, never both.
        out.write("\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f9);
    out.write('\r');
    out.write('\n');
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f16.setParent(null);
    _jspx_th_nested_005fequal_005f16.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fequal_005f16.setProperty("mode");
    _jspx_th_nested_005fequal_005f16.setValue("add");
    int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
    if (_jspx_eval_nested_005fequal_005f16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        // The switch is rendered only when onOffEnableRead is "true".
        _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fequal_005f16);
        _jspx_th_nested_005fequal_005f17.setProperty("onOffEnableRead");
        _jspx_th_nested_005fequal_005f17.setValue("true");
        int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
        if (_jspx_eval_nested_005fequal_005f17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
            if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
              return;
            out.write("\r\n\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t");
            CheckboxTag _jspx_th_html_005fcheckbox_005f0 = (CheckboxTag) _jspx_tagPool_html_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
            _jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
            _jspx_th_html_005fcheckbox_005f0.setParent(_jspx_th_nested_005fequal_005f17);
            // When checked, the checkbox posts enable as "true". onclick passes the checked state
            // straight to enableEncryption, so the panes follow the switch without a reload.
            _jspx_th_html_005fcheckbox_005f0.setProperty("enable");
            _jspx_th_html_005fcheckbox_005f0.setValue("true");
            _jspx_th_html_005fcheckbox_005f0.setOnclick("enableEncryption(this.checked)");
            _jspx_th_html_005fcheckbox_005f0.setStyleId("encryptionEnable");
            // The on/off switch uses the OnOff write privilege, while every options control below
            // uses NewBackupSetEncryptionOptions. A user can therefore hold one privilege without
            // the other.
            _jspx_th_html_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getWriteName());
            int _jspx_eval_html_005fcheckbox_005f0 = _jspx_th_html_005fcheckbox_005f0.doStartTag();
            if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_html_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_html_005fcheckbox_005f0);
            // The empty control div is the visual toggle. Because the label wraps both the
            // checkbox and this div, a click on the toggle changes the checkbox and fires its
            // onclick.
            out.write("\r\n\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_005fequal_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
        out.write('\r');
        out.write('\n');
        // Without the switch, a hidden field for enable with the same id encryptionEnable is
        // written instead. That is why validateEncryption reads .val() rather than the checked
        // state in that case.
        if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return;
        // #encryption wraps every option control below. enableEncryption can therefore hide the
        // type, key, method, length and password fields in one setVisible call.
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"encryption\">\r\n\t");
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f18.setParent(_jspx_th_nested_005fequal_005f16);
        // The type select appears only when optionsEnableRead is "true".
        _jspx_th_nested_005fequal_005f18.setProperty("optionsEnableRead");
        _jspx_th_nested_005fequal_005f18.setValue("true");
        int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
        if (_jspx_eval_nested_005fequal_005f18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t");
            if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
              return;
            out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
            SelectTag _jspx_th_html_005fselect_005f0 = (SelectTag) _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonChange_005foptionsProperty.get(SelectTag.class);
            _jspx_th_html_005fselect_005f0.setPageContext(_jspx_page_context);
            _jspx_th_html_005fselect_005f0.setParent(_jspx_th_nested_005fequal_005f18);
            // The option values come from typeList and must match the DEFAULT, CUSTOM and PASSWORD
            // literals used in changeEncryptionType.
            _jspx_th_html_005fselect_005f0.setOptionsProperty("typeList");
            _jspx_th_html_005fselect_005f0.setProperty("type");
            // The id "type" is read by the ready script, validateEncryption and preSubmit.
            // Renaming it breaks all three.
            _jspx_th_html_005fselect_005f0.setStyleId("type");
            // onchange fires only when the user changes the selection. The starting pane state
            // therefore comes from the ready handler's changeEncryptionType call.
            _jspx_th_html_005fselect_005f0.setOnchange("changeEncryptionType(this.value)");
            _jspx_th_html_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
            int _jspx_eval_html_005fselect_005f0 = _jspx_th_html_005fselect_005f0.doStartTag();
            if (_jspx_th_html_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonChange_005foptionsProperty.reuse(_jspx_th_html_005fselect_005f0);
            out.write("</div>\r\n\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_005fequal_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f18);
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // At most one hidden field with id typeHidden can appear in the page. This branch needs
        // optionsEnableRead not to be "true", while the branch at 683 needs it to be "true". Keep
        // the two tests opposite, or the jQuery lookups of #typeHidden would match two elements.
        if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // A hidden type field is also written when options are readable but optionsReadOnly is
        // "true". The select at 649 is still rendered, and preSubmit keeps the two in step.
        if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return;
        // #custom always holds the key and retype fields. The algorithm select and the method and
        // length radios appear only when optionsEnableRead is "true".
        out.write("\r\n\t<div id=\"custom\">\r\n\t\t");
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f21.setParent(_jspx_th_nested_005fequal_005f16);
        // This repeats the optionsEnableRead test used for the type select. The algorithm controls
        // sit in a different place in the markup, inside #custom, so they need their own guard.
        _jspx_th_nested_005fequal_005f21.setProperty("optionsEnableRead");
        _jspx_th_nested_005fequal_005f21.setValue("true");
        int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
        if (_jspx_eval_nested_005fequal_005f21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fequal_005f21, _jspx_page_context))
              return;
            out.write("<br>\r\n\t\t\t");
            out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
            SelectTag _jspx_th_html_005fselect_005f1 = (SelectTag) _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fproperty_005fonChange_005foptionsProperty.get(SelectTag.class);
            _jspx_th_html_005fselect_005f1.setPageContext(_jspx_page_context);
            _jspx_th_html_005fselect_005f1.setParent(_jspx_th_nested_005fequal_005f21);
            // The option values come from algorithmList. The "DESede" literal in
            // changeAlgorithmType must equal one of them for the 128-bit lock to apply.
            _jspx_th_html_005fselect_005f1.setOptionsProperty("algorithmList");
            _jspx_th_html_005fselect_005f1.setProperty("algorithm");
            // onchange passes the chosen option's value to changeAlgorithmType. That function
            // clicks or disables the length radios by their ids alg128 and alg256.
            _jspx_th_html_005fselect_005f1.setOnchange("changeAlgorithmType(this.value)");
            _jspx_th_html_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
            int _jspx_eval_html_005fselect_005f1 = _jspx_th_html_005fselect_005f1.doStartTag();
            if (_jspx_th_html_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_html_005fselect_0026_005fwritePrivileges_005fproperty_005fonChange_005foptionsProperty.reuse(_jspx_th_html_005fselect_005f1);
            out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_005fequal_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f21);
        out.write("\r\n\t\t");
        // The key label and both key fields sit inside #custom but outside any options test. They
        // are written whenever mode is add, whatever optionsEnableRead holds.
        if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return;
        out.write("<br>\r\n\t\t");
        // The id "key" is what validateEncryption checks for emptiness and compares with
        // #retypeKey.
        if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return;
        out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
        if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return;
        out.write("<br>\r\n\t\t");
        if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return;
        out.write("\r\n\t\t");
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f22.setParent(_jspx_th_nested_005fequal_005f16);
        _jspx_th_nested_005fequal_005f22.setProperty("optionsEnableRead");
        _jspx_th_nested_005fequal_005f22.setValue("true");
        int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
        if (_jspx_eval_nested_005fequal_005f22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
              return;
            // The method radios post "ECB" or "CBC" for method.
            out.write("<br>\r\n\t\t\t<label class=\"cbs-radiobtn\" style=\"margin-right: 15px;\">\r\n\t\t\t\t");
            RadioTag _jspx_th_nested_005fradio_005f0 = (RadioTag) _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty_nobody.get(RadioTag.class);
            _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f22);
            _jspx_th_nested_005fradio_005f0.setProperty("method");
            _jspx_th_nested_005fradio_005f0.setValue("ECB");
            // All four radios here use the NewBackupSetEncryptionOptions write privilege, the same
            // one as both selects. One privilege therefore governs every option control in
            // #custom.
            _jspx_th_nested_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
            int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
            if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fradio_005f0);
            out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
              return;
            out.write("\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-radiobtn\" style=\"margin-right: 15px;\">\r\n\t\t\t\t");
            RadioTag _jspx_th_nested_005fradio_005f1 = (RadioTag) _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty_nobody.get(RadioTag.class);
            _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f22);
            _jspx_th_nested_005fradio_005f1.setProperty("method");
            _jspx_th_nested_005fradio_005f1.setValue("CBC");
            _jspx_th_nested_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
            int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
            if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fradio_005f1);
            out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
              return;
            out.write("\r\n\t\t\t</label>\r\n\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
              return;
            out.write("<br>\r\n\t\t\t<label class=\"cbs-radiobtn\" style=\"margin-right: 15px;\">\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            RadioTag _jspx_th_nested_005fradio_005f2 = (RadioTag) _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fstyleId_005fvalue_005fproperty_nobody.get(RadioTag.class);
            _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f22);
            _jspx_th_nested_005fradio_005f2.setProperty("length");
            // Integer.toString(128) gives "128", the text value posted for length. The id alg128
            // is what changeAlgorithmType clicks.
            _jspx_th_nested_005fradio_005f2.setValue(Integer.toString(128));
            _jspx_th_nested_005fradio_005f2.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
            _jspx_th_nested_005fradio_005f2.setStyleId("alg128");
            int _jspx_eval_nested_005fradio_005f2 = _jspx_th_nested_005fradio_005f2.doStartTag();
            if (_jspx_th_nested_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fstyleId_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fradio_005f2);
            out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
              return;
            out.write("\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-radiobtn\" style=\"margin-right: 15px;\">\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            RadioTag _jspx_th_nested_005fradio_005f3 = (RadioTag) _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fstyleId_005fvalue_005fproperty_nobody.get(RadioTag.class);
            _jspx_th_nested_005fradio_005f3.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fradio_005f3.setParent(_jspx_th_nested_005fequal_005f22);
            _jspx_th_nested_005fradio_005f3.setProperty("length");
            // Posts "256" for length. The id alg256 is the radio that changeAlgorithmType disables
            // for DESede.
            _jspx_th_nested_005fradio_005f3.setValue(Integer.toString(256));
            _jspx_th_nested_005fradio_005f3.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getWriteName());
            _jspx_th_nested_005fradio_005f3.setStyleId("alg256");
            int _jspx_eval_nested_005fradio_005f3 = _jspx_th_nested_005fradio_005f3.doStartTag();
            if (_jspx_th_nested_005fradio_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_005fradio_0026_005fwritePrivileges_005fstyleId_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fradio_005f3);
            out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
            if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
              return;
            out.write("\r\n\t\t\t</label>\r\n\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_005fequal_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f22);
        // The #password pane gets the backup user password field only when showBackupUserPassword
        // is "true". validateEncryption checks it only while it is visible.
        out.write("\r\n\t</div>\r\n<div id=\"password\">\r\n");
        if (_jspx_meth_nested_005fequal_005f23(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
          return;
        // These two closing tags end #password and then #encryption. The closing tag written
        // before #password opened already ended #custom.
        out.write("\r\n</div>\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    // This is the last handler return. After it, control passes only through the finally block,
    // which releases the page context.
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f16);
  } catch (java.lang.Throwable t) {
    // SkipPageException means a tag asked to end the page, which is not an error. Nothing is
    // cleared or forwarded in that case.
    if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
      out = _jspx_out;
      // A buffer size of 0 means output went straight through, so there is nothing to clear. If
      // the response is already committed, the rest is flushed because the headers are already
      // sent. Otherwise the partial HTML is dropped so it does not mix with the error output.
      if (out != null && out.getBufferSize() != 0)
        try {
          if (response.isCommitted()) {
            out.flush();
          } else {
            out.clearBuffer();
          }
        } catch (java.io.IOException e) {}
      // With a page context, the exception goes through the page's exception handling. With no
      // error page given at 158, it is passed on to the container. If getPageContext itself
      // failed, there is no page context and the exception is wrapped in a ServletException.
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      else throw new ServletException(t);
    }
  } finally {
    // This runs on every exit path, including the early returns taken when a tag ends the page
    // with SKIP_PAGE.
    _jspxFactory.releasePageContext(_jspx_page_context);
  }
}

/**
 * Ready-script lines for an enabled set: show #enableEncryption and the masked key, and hide
 * #disableEncryption and #unmask. It returns true only if the page must stop.
 */
private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  // This writes through the page context's current writer, the same one _jspService holds. So the
  // helper's text lands at the exact point in the script where the helper is called.
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
  // The cast is needed because setParent takes a Tag, while the parameter is declared as the wider
  // JspTag type.
  _jspx_th_nested_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
  // enable is compared as the text "true". A Boolean true matches after conversion to text, and a
  // null enable matches nothing here, so it takes the notEqual branch.
  _jspx_th_nested_005fequal_005f1.setProperty("enable");
  _jspx_th_nested_005fequal_005f1.setValue("true");
  int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
  if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // #mask is shown and #unmask is hidden. So when the clear key is written into #unmask, it
      // stays hidden until the user clicks the link in the masked view.
      out.write("\r\n\t\t\tsetVisible('#disableEncryption', false);\r\n\t\t\tsetVisible('#enableEncryption', true);\r\n\t\t\tsetVisible('#mask', true);\r\n\t\t\tsetVisible('#unmask', false);\r\n\t\t");
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    // Returning true before reuse leaves the handler out of its pool. Every caller then returns at
    // once, so no further output is written.
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
  return false;
}

/**
 * The opposite of the helper at 856 on the same property: for a set that is not enabled, show
 * #disableEncryption and hide the rest.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
  _jspx_th_nested_005fnotEqual_005f0.setProperty("enable");
  _jspx_th_nested_005fnotEqual_005f0.setValue("true");
  int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // A disabled set also hides #mask. So neither key view shows, even when both were written
      // into #enableEncryption.
      out.write("\r\n\t\t\tsetVisible('#disableEncryption', true);\r\n\t\t\tsetVisible('#enableEncryption', false);\r\n\t\t\tsetVisible('#mask', false);\r\n\t\t\tsetVisible('#unmask', false);\r\n\t\t");
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
  return false;
}

/**
 * In add mode this shows #encryption when enable is "true".
 */
private boolean _jspx_meth_nested_005fequal_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
  _jspx_th_nested_005fequal_005f3.setProperty("enable");
  _jspx_th_nested_005fequal_005f3.setValue("true");
  int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
  if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // This ready line runs before the changeEncryptionType call written after it. The type panes
      // are therefore set inside an #encryption pane that is already shown or hidden.
      out.write("\r\n\t\t\tsetVisible('#encryption', true);\r\n\t\t");
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
  return false;
}

/**
 * In add mode this hides #encryption when enable is not "true". It is the opposite test to 908, so
 * one of the two lines is always written.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
  _jspx_th_nested_005fnotEqual_005f1.setProperty("enable");
  _jspx_th_nested_005fnotEqual_005f1.setValue("true");
  int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\t\tsetVisible('#encryption', false);\r\n\t\t");
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
  return false;
}

/**
 * Reads enable from the switch's checked state. This is used only when the switch itself is
 * rendered.
 */
private boolean _jspx_meth_nested_005fequal_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
  // This is the same property that decides whether the switch or the hidden field is written. The
  // script and the markup therefore agree on what kind of element #encryptionEnable is.
  _jspx_th_nested_005fequal_005f5.setProperty("onOffEnableRead");
  _jspx_th_nested_005fequal_005f5.setValue("true");
  int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
  if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // :checked reads the live state of the switch. So a toggle the user makes before submitting
      // is what validation sees.
      out.write("\r\n\t\tvar enable = $('#encryptionEnable').is(':checked');\r\n\t");
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
  return false;
}

/**
 * Reads enable from the hidden field's text. This is used when onOffEnableRead is not "true" and
 * the hidden field stands in for the switch.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
  _jspx_th_nested_005fnotEqual_005f2.setProperty("onOffEnableRead");
  _jspx_th_nested_005fnotEqual_005f2.setValue("true");
  int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // The hidden field's value is text, so it is compared with the string "true". A value of
      // "false" or empty gives enable false, and validateEncryption returns true without any
      // further check.
      out.write("\r\n\t\tvar enable = ($('#encryptionEnable').val() == \"true\");\r\n\t");
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
  return false;
}

/**
 * When recovery.error is set, recoverEncryptionKey alerts that text instead of sending the
 * request.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
  // recovery.error is compared with the empty string, and a null error counts as empty. So this
  // alert body is written only when the error has text.
  _jspx_th_nested_005fnotEqual_005f3.setProperty("recovery.error");
  _jspx_th_nested_005fnotEqual_005f3.setValue("");
  int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // The alert's argument is wrapped in single quotes, opened here and closed after the written
      // error text.
      out.write("\r\n\t\talert('");
      if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
        return true;
      out.write("')\r\n\t");
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
  return false;
}

/**
 * Writes recovery.error between the quotes of the alert call that the caller opens and closes.
 */
private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:write
  org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_0026_005fproperty.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
  _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f3);
  // The write tag prints the error's text form. It prints nothing for null, though this helper
  // runs only after the error was found to be non-empty.
  _jspx_th_nested_005fwrite_005f0.setProperty("recovery.error");
  int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
  if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f0);
  return false;
}

/**
 * Top-level tag (no parent). It adds a setTypeHidden call to enableEncryption when the type select
 * is not rendered.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f4.setParent(null);
  _jspx_th_nested_005fnotEqual_005f4.setProperty("optionsEnableRead");
  _jspx_th_nested_005fnotEqual_005f4.setValue("true");
  int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // The written call forwards enableEncryption's argument. Turning the switch on stores
      // DEFAULT in #typeHidden, and turning it off stores NOENCRYPT.
      out.write("\r\n\t\tsetTypeHidden(value);\r\n\t");
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
  return false;
}

/**
 * Top-level tag. It adds a setTypeHidden call when optionsReadOnly is "true", even though the
 * select is rendered.
 */
private boolean _jspx_meth_nested_005fequal_005f8(jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f8.setParent(null);
  // optionsReadOnly is tested on its own here. If it is "true" while optionsEnableRead is not,
  // this call and the one above are both written, and #typeHidden is the field from the
  // unreadable-options branch.
  _jspx_th_nested_005fequal_005f8.setProperty("optionsReadOnly");
  _jspx_th_nested_005fequal_005f8.setValue("true");
  int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
  if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\tsetTypeHidden(value);\r\n\t");
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
  return false;
}

/**
 * The message shown in #disableEncryption in edit mode.
 */
private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
  // If this key is missing from the message resources, MessageTag throws a JspException. That
  // exception reaches the catch block in _jspService.
  _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.others.encryption.Disabled");
  int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
  if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
  return false;
}

/**
 * The not-configured message for a PASSWORD type set.
 */
private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f11, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
  // Looked up only when the key is empty and type equals PASSWORD. The other not-configured
  // message covers every other type.
  _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.others.encryption.NotYetConfiguredPasswordKeyTypeDesc");
  int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
  if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
  return false;
}

/**
 * The not-configured message for every type other than PASSWORD.
 */
private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f5);
  // This message is used for a null type as well as for DEFAULT or CUSTOM, because a null type
  // compares as empty and so is not equal to PASSWORD.
  _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.others.encryption.NotConfiguredYet");
  int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
  if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
  return false;
}

/**
 * The description for a PASSWORD type set whose key is stored.
 */
private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
  // Written above the key view only when a key is stored and type is PASSWORD. The algorithm,
  // method and length rows follow for every type.
  _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.others.encryption.PasswordKeyTypeDesc");
  int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
  if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
  return false;
}

/**
 * When keyMasked is not "true", this writes the #unmask table with the key in clear text and a
 * link that switches to #mask. After it come the #mask table (unless connectionFailed is "true")
 * and the connection-failed note (only when it is "true").
 */
private boolean _jspx_meth_nested_005fnotEqual_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
  // keyMasked is compared with "true", and a null value counts as not equal. So the clear and
  // masked views are written unless the flag is exactly "true".
  _jspx_th_nested_005fnotEqual_005f7.setProperty("keyMasked");
  _jspx_th_nested_005fnotEqual_005f7.setValue("true");
  int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // #unmask holds the key in clear text. The edit ready lines hide it at load for an enabled
      // set, so it appears only through the link in #mask.
      out.write("\r\n<div id=\"unmask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
        return true;
      out.write("</td>\r\n\t\t<td>");
      if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
        return true;
      // The link only swaps visibility in the browser. It sends no request, because the key text
      // is already in the page.
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#mask', true); setVisible('#unmask', false);\">");
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
        return true;
      out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n\r\n");
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
        return true;
      out.write("\r\n\r\n");
      if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
        return true;
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
  // The same label key is looked up by three other helpers: the masked-view row, the keyMasked
  // row, and the add-mode key field label.
  _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
  int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
  if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
  return false;
}

/**
 * Writes the key value in clear text inside #unmask.
 */
private boolean _jspx_meth_nested_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:write
  org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_0026_005fproperty.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
  _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
  // The key is printed from the nested bean. This branch runs only when key is not empty, so the
  // cell is never blank because of a null key.
  _jspx_th_nested_005fwrite_005f1.setProperty("key");
  int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
  if (_jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f1);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
  // The link from the clear view to the masked view uses the Mask label. The opposite link, in
  // #mask, uses Unmask.
  _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.others.encryption.Mask");
  int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
  if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
  return false;
}

/**
 * The masked view is left out when connectionFailed on EditTabsBeanRoot is "true". In that case
 * only #unmask is written, and the ready script at 170 asks for it to be hidden.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
  // Because this tag sets name, it is taken from and returned to the pool for notEqual with name,
  // property and value. It must not share the name-less pool.
  _jspx_th_nested_005fnotEqual_005f8.setName("EditTabsBeanRoot");
  // The dotted path is resolved on EditTabsBeanRoot through two nested properties, not on the
  // current nested bean. A null value compares as empty, so #mask is written.
  _jspx_th_nested_005fnotEqual_005f8.setProperty("general.proxmoxVE.connectionFailed");
  _jspx_th_nested_005fnotEqual_005f8.setValue("true");
  int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // #mask shows only a fixed placeholder and a link to #unmask. No key value is written inside
      // this div.
      out.write("\r\n\r\n<div id=\"mask\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
      if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
        return true;
      // The six asterisks are fixed text and do not reflect the length of the key.
      out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmask', true); setVisible('#mask', false);\">");
      if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
        return true;
      out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n\r\n");
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fnotEqual_005f8);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f8, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f8);
  _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
  int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
  if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f8, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f8);
  // The label for the link that reveals #unmask.
  _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.others.encryption.Unmask");
  int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
  if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
  return false;
}

/**
 * The connection-failed note. It is written under the same name and property as the check at 1270,
 * but with the opposite test.
 */
private boolean _jspx_meth_nested_005fequal_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
  _jspx_th_nested_005fequal_005f13.setName("EditTabsBeanRoot");
  // This uses the same name and property path as the masked-view check, but tests for equality.
  // When the flag is "true", this note takes the place of #mask.
  _jspx_th_nested_005fequal_005f13.setProperty("general.proxmoxVE.connectionFailed");
  _jspx_th_nested_005fequal_005f13.setValue("true");
  int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
  if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t<br>");
      if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
        return true;
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f13);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f13, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
  // The text of the connection-failed note shown under the clear key view.
  _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.others.encryption.proxmoxVE.connectionFailed");
  int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
  if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
  return false;
}

/**
 * The masked key row used when keyMasked is "true". It takes the place of the #mask and #unmask
 * pair.
 */
private boolean _jspx_meth_nested_005fequal_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
  // keyMasked "true" writes only this row. The notEqual helper on the same property writes #unmask
  // and #mask instead, and the two tests can never both pass.
  _jspx_th_nested_005fequal_005f14.setProperty("keyMasked");
  _jspx_th_nested_005fequal_005f14.setValue("true");
  int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
  if (_jspx_eval_nested_005fequal_005f14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
      if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
        return true;
      // A fixed six asterisks, whatever the key is.
      out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
  _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
  int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
  if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
  return false;
}

/**
 * The label for the stored algorithm row.
 */
private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
  // The same label key is used for the add-mode algorithm select, so both modes show the same
  // heading.
  _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
  int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
  if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
  return false;
}

/**
 * Writes the stored algorithm.
 */
private boolean _jspx_meth_nested_005fwrite_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:write
  org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_0026_005fproperty.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
  _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fwrite_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
  // A null algorithm leaves the table cell empty, because the write tag prints nothing for null.
  _jspx_th_nested_005fwrite_005f2.setProperty("algorithm");
  int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
  if (_jspx_th_nested_005fwrite_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f2);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
  // The same Method label key is used above the add-mode method radios.
  _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
  int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
  if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
  return false;
}

/**
 * Writes the stored method.
 */
private boolean _jspx_meth_nested_005fwrite_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:write
  org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_0026_005fproperty.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
  _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fwrite_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
  // When method was set through the add-mode radios, it holds the text ECB or CBC.
  _jspx_th_nested_005fwrite_005f3.setProperty("method");
  int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
  if (_jspx_th_nested_005fwrite_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f3);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
  // The same KeyLength label key is used above the add-mode length radios.
  _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
  int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
  if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f12);
  return false;
}

/**
 * Writes the stored key length.
 */
private boolean _jspx_meth_nested_005fwrite_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:write
  org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_0026_005fproperty.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
  _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fwrite_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
  // length is printed as stored. When it came from the add-mode radios, it is the text 128 or 256.
  _jspx_th_nested_005fwrite_005f4.setProperty("length");
  int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
  if (_jspx_th_nested_005fwrite_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f4);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f17, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
  // The heading beside the switch. It is written only when the switch itself is, because it shares
  // the onOffEnableRead test.
  _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.others.encryption.Desc");
  int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
  if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f13);
  return false;
}

private boolean _jspx_meth_nested_005fnotEqual_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
  // This is the opposite of the test that writes the switch. In add mode the page has either the
  // checkbox or this hidden field, never both and never neither.
  _jspx_th_nested_005fnotEqual_005f9.setProperty("onOffEnableRead");
  _jspx_th_nested_005fnotEqual_005f9.setValue("true");
  int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
  return false;
}

/**
 * The hidden enable field gets the same id encryptionEnable as the switch, which is what
 * validateEncryption reads.
 */
private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:hidden
  org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
  _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f9);
  // The hidden field posts the bean's current enable value unchanged. Nothing in this page's
  // script writes to it; validateEncryption only reads it.
  _jspx_th_nested_005fhidden_005f0.setProperty("enable");
  _jspx_th_nested_005fhidden_005f0.setStyleId("encryptionEnable");
  int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
  if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody.reuse(_jspx_th_nested_005fhidden_005f0);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f18, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
  // The label for the type select, written only together with that select.
  _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptionType");
  int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
  if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f14);
  return false;
}

/**
 * Writes the hidden type field when optionsEnableRead is not "true" and no select is rendered.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:notEqual
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fnotEqual_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
  _jspx_th_nested_005fnotEqual_005f10.setProperty("optionsEnableRead");
  _jspx_th_nested_005fnotEqual_005f10.setValue("true");
  int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
  if (_jspx_eval_nested_005fnotEqual_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\t");
      if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
        return true;
      out.write('\r');
      out.write('\n');
      out.write('\t');
      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f10);
  return false;
}

/**
 * The hidden type field uses the id typeHidden, which the ready script, setTypeHidden and
 * preSubmit all read or write.
 */
private boolean _jspx_meth_nested_005fhidden_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f10, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:hidden
  org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
  _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fhidden_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f10);
  // When there is no select, this field is the only source of the posted type. setTypeHidden
  // overwrites it whenever enableEncryption runs.
  _jspx_th_nested_005fhidden_005f1.setProperty("type");
  _jspx_th_nested_005fhidden_005f1.setStyleId("typeHidden");
  int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
  if (_jspx_th_nested_005fhidden_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody.reuse(_jspx_th_nested_005fhidden_005f1);
  return false;
}

/**
 * Outer test of the read-only case. The inner test at 1690 requires optionsReadOnly "true" as
 * well.
 */
private boolean _jspx_meth_nested_005fequal_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
  _jspx_th_nested_005fequal_005f19.setProperty("optionsEnableRead");
  _jspx_th_nested_005fequal_005f19.setValue("true");
  int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
  if (_jspx_eval_nested_005fequal_005f19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\t");
      if (_jspx_meth_nested_005fequal_005f20(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
        return true;
      out.write('\r');
      out.write('\n');
      out.write('\t');
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f19);
  return false;
}

private boolean _jspx_meth_nested_005fequal_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
  // optionsReadOnly is compared with "true", and a null value means not read-only. In that case no
  // second type field is written.
  _jspx_th_nested_005fequal_005f20.setProperty("optionsReadOnly");
  _jspx_th_nested_005fequal_005f20.setValue("true");
  int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
  if (_jspx_eval_nested_005fequal_005f20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n\t\t\t");
      if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005fequal_005f20, _jspx_page_context))
        return true;
      out.write("\r\n\t\t");
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f20);
  return false;
}

/**
 * The hidden type field for the read-only case. Like the one at 1642, it uses the id typeHidden
 * and posts type.
 */
private boolean _jspx_meth_nested_005fhidden_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f20, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:hidden
  org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
  _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fhidden_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
  _jspx_th_nested_005fhidden_005f2.setProperty("type");
  _jspx_th_nested_005fhidden_005f2.setStyleId("typeHidden");
  int _jspx_eval_nested_005fhidden_005f2 = _jspx_th_nested_005fhidden_005f2.doStartTag();
  if (_jspx_th_nested_005fhidden_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fhidden_0026_005fstyleId_005fproperty_nobody.reuse(_jspx_th_nested_005fhidden_005f2);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f21, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f21);
  // The algorithm label in add mode. It shares its key with the edit-mode algorithm row.
  _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
  int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
  if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f15);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
  // The key label in add mode. It is written whatever the options flags hold, because the key
  // fields have no options test.
  _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
  int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
  if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f16);
  return false;
}

/**
 * The key field. Size 50 is the display width in characters, not a length limit.
 */
private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:password
  org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
  _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fpassword_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
  _jspx_th_nested_005fpassword_005f0.setProperty("key");
  _jspx_th_nested_005fpassword_005f0.setSize("50");
  _jspx_th_nested_005fpassword_005f0.setStyleId("key");
  int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
  if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_005fpassword_005f0);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
  // The label for the retype field. It appears alongside the key field in #custom.
  _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.others.encryption.RetypeEncryptingKey");
  int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
  if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
  return false;
}

/**
 * The retype field. Its id retypeKey is compared with #key only when the type is CUSTOM.
 */
private boolean _jspx_meth_nested_005fpassword_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:password
  org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
  _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fpassword_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
  // retypeKey is posted as its own field, separate from key. The only comparison between the two
  // is the client-side CUSTOM check.
  _jspx_th_nested_005fpassword_005f1.setProperty("retypeKey");
  _jspx_th_nested_005fpassword_005f1.setSize("50");
  _jspx_th_nested_005fpassword_005f1.setStyleId("retypeKey");
  int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
  if (_jspx_th_nested_005fpassword_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_005fpassword_005f1);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f22, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f22);
  // The method label in add mode, shown only when optionsEnableRead is "true".
  _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
  int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
  if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f22, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f22);
  // The label next to the ECB radio.
  _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.others.encryption.method.ECB");
  int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
  if (_jspx_th_bean_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f19);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f22, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f22);
  // The label next to the CBC radio.
  _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.others.encryption.method.CBC");
  int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
  if (_jspx_th_bean_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f20);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f22, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f22);
  // The length label in add mode, shown above the 128 and 256 radios.
  _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
  int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
  if (_jspx_th_bean_005fmessage_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f21);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f22, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f22);
  // The label next to the 128 radio, the one changeAlgorithmType selects for DESede.
  _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
  int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
  if (_jspx_th_bean_005fmessage_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f22);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f22, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f22);
  // The label next to the 256 radio, the one that is disabled for DESede.
  _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
  int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
  if (_jspx_th_bean_005fmessage_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f23);
  return false;
}

/**
 * The backup user password label and field, written only when showBackupUserPassword is "true".
 */
private boolean _jspx_meth_nested_005fequal_005f23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f16, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  nested:equal
  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
  // When showBackupUserPassword is not "true", #password stays an empty div. Choosing PASSWORD
  // then shows a pane with nothing in it, and validation skips the password check.
  _jspx_th_nested_005fequal_005f23.setProperty("showBackupUserPassword");
  _jspx_th_nested_005fequal_005f23.setValue("true");
  int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
  if (_jspx_eval_nested_005fequal_005f23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
        return true;
      out.write("<br>\r\n");
      if (_jspx_meth_nested_005fpassword_005f2(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f23);
  return false;
}

private boolean _jspx_meth_bean_005fmessage_005f24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f23, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  bean:message
  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f23);
  // The label shown above the backup user password field.
  _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.others.encryption.Password");
  int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
  if (_jspx_th_bean_005fmessage_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_005fmessage_0026_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f24);
  return false;
}

/**
 * The backup user password field. Its id is what validateEncryption tests for visibility and
 * emptiness.
 */
private boolean _jspx_meth_nested_005fpassword_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f23, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  //  nested:password
  org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f2 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
  _jspx_th_nested_005fpassword_005f2.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fpassword_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f23);
  // Posted as backupUserPassword. jQuery's :visible needs every ancestor shown, so this field is
  // checked only while both #encryption and #password are visible.
  _jspx_th_nested_005fpassword_005f2.setProperty("backupUserPassword");
  _jspx_th_nested_005fpassword_005f2.setSize("50");
  _jspx_th_nested_005fpassword_005f2.setStyleId("backupUserPassword");
  int _jspx_eval_nested_005fpassword_005f2 = _jspx_th_nested_005fpassword_005f2.doStartTag();
  if (_jspx_th_nested_005fpassword_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_005fpassword_005f2);
  return false;
}
}
