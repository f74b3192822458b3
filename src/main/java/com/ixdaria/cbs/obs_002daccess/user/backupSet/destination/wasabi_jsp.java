/*
 * Renders the Wasabi destination settings part of a backup-set editing form as HTML. The bean
 * found under the name "EditTabsBeanRoot" is the root of the Struts nested tags. _jspService first
 * filters the HTTP method. It then writes the client-side reset and validation script. After that,
 * a tree of nested equal and notEqual tests on the bean's mode, cloudSource, userDest, type,
 * inPool, sysDest and wasabi.* properties decides which fields appear and whether they are
 * editable ("add") or disabled ("edit"). Each tag handler comes from a pool that _jspInit creates,
 * is configured and run, and then goes back to its pool; _jspDestroy releases the pools. Each
 * private _jspx_meth_ helper renders one tag and returns true when that tag asks to skip the rest
 * of the page, and its caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Extends the Jasper HttpJspBase, whose service method hands each request to _jspService below and
 * whose init and destroy hooks call _jspInit and _jspDestroy. The three interfaces let the runtime
 * ask this class for its dependency map, its import sets and whether an unresolved EL identifier
 * is an error.
 */
public final class wasabi_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by every instance of the class. _jspService gets and releases each request's page
   * context through it, and _jsp_getExpressionFactory reaches the application context through it.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Keyed by resource path. Its single entry pairs one path with a long value that the runtime
   * reads through getDependants. The map is filled once in the static block and only read after
   * that.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 1 fits the one entry put on the next line, so the map never has to grow.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/wasabi.jsp", 1750399102773L);
  }

  /**
   * Package and class import names reported to the runtime through getPackageImports and
   * getClassImports. Both sets are filled once in the static block below and only read afterwards.
   */
  private static final java.util.Set<java.lang.String> _jspx_packageImports;
  private static final java.util.Set<java.lang.String> _jspx_classImports;

  static {
    // LinkedHashSet keeps insertion order, so anyone iterating the set sees the names in the order
    // they were added. Capacity 6 leaves room above the four entries that each set receives.
    _jspx_packageImports = new java.util.LinkedHashSet<>(6);
    _jspx_packageImports.add("jakarta.servlet");
    _jspx_packageImports.add("java.io");
    _jspx_packageImports.add("jakarta.servlet.http");
    _jspx_packageImports.add("jakarta.servlet.jsp");
    _jspx_classImports = new java.util.LinkedHashSet<>(6);
    // These four class names are what the page reports as its class imports. They are kept apart
    // from the Java import statements at the top of this class, which name the types the service
    // code below actually refers to.
    _jspx_classImports.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_classImports.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each TagHandlerPool keeps idle handlers of one tag used with one fixed set of attributes.
   * Every use of a given pool calls the same setters, so a handler taken back out never keeps an
   * attribute that its new use would leave unset. This pool serves the single bean:define at the
   * top of the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fuseAttribute_005ftype_005fnobody_005fname_005fid;
  /**
   * Pool for the nested:root handler that wraps the whole fragment. Only one is taken per request.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname_nobody;
  /**
   * Serves all 29 nested:equal handlers, equal_0 through equal_28. Nested ones are out at the same
   * time: at the deepest point, equal_22 through equal_27, six are out at once. The pool therefore
   * hands out distinct handlers and gets each one back only after its doEndTag has returned.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody;
  /**
   * bean:message handlers that set only a key. The two messages that also set arg0 use the
   * separate pool declared further down, so a key-only handler never carries a stale argument.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody;
  /**
   * Text inputs that set only property, size and styleId. Used for the editable access key and the
   * editable bucket name in add mode.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;
  /**
   * The same text inputs plus setDisabled(true). Used for the read-only access key and bucket name
   * in edit mode, and for the read-only bucket name when cloudSource is "true".
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
  /**
   * Password input for the secret key in add mode, with no disabled flag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody;
  /**
   * Password input for the secret key in edit mode. It is kept apart from the pool above because
   * these handlers also receive setDisabled(true).
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
  /**
   * SelectTag handlers with property, styleId and optionsProperty. Used for the editable region
   * select and the bucket list select.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody;
  /**
   * SelectTag handlers that also receive setDisabled(true). Used only for the region select in
   * edit mode.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody;
  /**
   * CheckboxTag handlers that also receive an onclick script and a write-privilege name. Used for
   * the SSL box and for both proxy boxes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody;
  /**
   * NestedCheckboxTag handlers set to disabled. Used for the two read-only immutable boxes in the
   * edit branch.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody_005fdisabled;
  /**
   * Enabled NestedCheckboxTag handlers. Used for the add-mode immutable box and for the edit-mode
   * immutable box that appears when wasabi.cloudImmutable is "true".
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody;
  /**
   * bean:message handlers that set both a key and arg0. Used for the two client-version notes that
   * follow the immutable labels.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005farg0_005fnobody;
  /**
   * Pool for the single test button handler under the root.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody_005fdisabled;
  /**
   * Serves both nested:notEqual handlers in the immutable edit branch. notEqual_1 is taken while
   * notEqual_0 is still out, so the two are always distinct handlers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname_nobody;
  /**
   * Pool for the one hidden field, cloudImmutable, written in the immutable edit branch.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_005fname_nobody;

  /**
   * Set on first use by _jsp_getExpressionFactory. It is volatile so that a thread that reads a
   * non-null value also sees a fully built object.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Set on first use by _jsp_getInstanceManager, with the same volatile publication rule as the
   * expression factory field above.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map field itself rather than a copy, so every caller sees the single path
   * entry put in the static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static package import set filled in the static block: jakarta.servlet, java.io,
   * jakarta.servlet.http and jakarta.servlet.jsp.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_packageImports;
  }

  /**
   * Returns the static class import set of four names, in the order they were added.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_classImports;
  }

  /**
   * Returning false tells the runtime that an EL identifier it cannot resolve is not to be treated
   * as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking. The unsynchronized test keeps the common path free of locks once the
   * factory is set. The second test inside the lock stops two threads that both saw null from
   * fetching the factory twice.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Comes from the JSP application context that belongs to this servlet's ServletContext.
          // Until then, getServletConfig must be available, so this must not be called before the
          // servlet is initialized.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked locking as the expression factory: the first test skips the lock once the
   * field is set, and the second test under the lock prevents a duplicate creation.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // Built from this servlet's config through the Jasper InstanceManagerFactory, so it
          // matches the web application this servlet belongs to.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Runs once before the first request. Every pool must exist before _jspService draws handlers
   * from it, or the first get would hit a null field. Each pool is built from this servlet's
   * config.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fuseAttribute_005ftype_005fnobody_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005froot_005fname_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody_005fdisabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005farg0_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody_005fdisabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fhidden_005fname_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs when the servlet is taken out of service. release lets each pool drop the idle handlers
   * it still holds. A handler that was not given back because a tag returned SKIP_PAGE is in no
   * pool, so it is not reached here.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fuseAttribute_005ftype_005fnobody_005fname_005fid.release();
    _005fjspx_005ftagPool_005fnested_005froot_005fname_nobody.release();
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.release();
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody_005fdisabled.release();
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005farg0_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody_005fdisabled.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname_nobody.release();
    _005fjspx_005ftagPool_005fnested_005fhidden_005fname_nobody.release();
  }

  /**
   * Writes the fragment for one request. The order of steps matters: method check, content type,
   * page context and writer, bean lookup, then the nested:root body that holds all the markup.
   * Throwables go to the catch block, and finally releases the page context on every exit,
   * including each early return after a SKIP_PAGE.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page reached from a request with any
    // method still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header that lists the accepted methods, and the response body
      // stays empty.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD, such as PUT or DELETE, gets status 405 with the
      // same Allow header plus a short message.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // pageContext is assigned inside the try block. The nullable copy _jspx_page_context is what
    // catch and finally use, because an exception can come before it is set.
    final jakarta.servlet.jsp.PageContext pageContext;
    final java.lang.Object page = this;
    // out follows the current writer, which becomes a BodyContent after pushBody. _jspx_out keeps
    // the response writer so the error path can clear or flush the right buffer.
    jakarta.servlet.jsp.JspWriter out = null;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the page context is built, so the writer obtained below uses UTF-8. A servlet
      // response cannot change its character encoding once its writer has been obtained.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: this servlet, the request and response, no error page URL, a session is
      // required, an 8192-character buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // From here on, every write goes through this JspWriter and sits in the 8192-character
      // buffer until it fills or the page ends.
      out = pageContext.getOut();
      _jspx_out = out;

      // Plain line breaks, written before any tag runs. On the error path they are discarded
      // together with the rest of the buffer if the response is not yet committed.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fuseAttribute_005ftype_005fnobody_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Top-level tag, so its parent is null. The page context must be set before doStartTag,
      // because the tag searches scopes through it.
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      // Looks up the bean named "EditTabsBeanRoot" and stores it in page scope under the id
      // "EditDestinationCommonBean" with the given type. That id is the name the nested:root below
      // uses.
      _jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");
      _jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // A SKIP_PAGE result ends the request here. finally still releases the page context, but on
      // this path the handler is not returned to its pool.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Hands the handler back only after doEndTag, so a later request can take it again from the
      // same pool.
      _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fuseAttribute_005ftype_005fnobody_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
      java.lang.Object request_005fEditDestinationCommonBean = null;
      // Reads the same bean back by id, searching page, request, session and application scope in
      // that order. The cast expects an EditDestinationBean; an object of another type would throw
      // a ClassCastException into the catch block.
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      // nested:root makes the bean the base of every nested property path in its body. "mode"
      // reads the bean's mode property, and "wasabi.accessKey" reads accessKey from the bean's
      // wasabi property.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_005fname_nobody.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // A SKIP_BODY result omits the whole fragment, and only the text already written reaches the
      // response.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any start result other than EVAL_BODY_INCLUDE buffers the body: pushBody swaps out for a
        // BodyContent, which the tag receives before doInitBody. The popBody after the loop is
        // guarded by the same test, so every push is paired with a pop.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. Any other result ends
        // it after one pass.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // resetWasabi clears the Wasabi fields. Each step checks .length first, because the
          // server renders only some of these fields for a given mode and bean state. An element
          // that was not rendered is skipped, and the location select is reset to its first option
          // by a page helper.
          out.write("\r\n<script type=\"text/javascript\">\r\nfunction resetWasabi() {\r\n\tif ($('#wasabiAccessKey').length) {\r\n\t\t$('#wasabiAccessKey').val('');\r\n\t}\r\n\tif ($('#wasabiSecretKey').length) {\r\n\t\t$('#wasabiSecretKey').val('');\r\n\t}\r\n\tif ($('#wasabiLocation').length) {\r\n\t\t");
          out.write("\r\n\t\t");
          // validateWasabiDesInput joins its checks with &&, so the first failing check stops the
          // rest: an empty access key means the secret and bucket checks never run.
          // validateWasabiBucketName returns true when no input is named wasabi.bucketName or when
          // its value is empty. A length outside 3 to 63 alerts and fails, so "ab" fails and "abc"
          // passes this step.
          out.write("\r\n\t\tselectFirstDropdownOption(\"#wasabiLocation\");\r\n\t}\r\n\tif ($('#wasabiBucketName').length) {\r\n\t\t$('#wasabiBucketName').val('');\r\n\t}\r\n\tif ($('#wasabiBucketNameDiv').length) {\r\n\t\t$('#wasabiBucketNameDiv').css('display','none');\r\n\t\t$('#wasabiBucketName').find('option').remove();\r\n\t}\r\n\tif ($('#wasabissl').length) {\r\n\t\t$('#wasabissl').prop('checked', false);\r\n\t}\r\n\tif ($('#wasabiproxy').length) {\r\n\t\t$('#wasabiproxy').prop('checked', false);\r\n\t}\r\n}\r\n\r\nfunction validateWasabiDesInput() {\r\n\treturn validateFieldByID(\"wasabiAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"wasabiSecretKey\", EMPTY_SECRET_ACCESS_KEY) && validateWasabiBucketName();\r\n}\r\n\r\nfunction validateWasabiBucketName() {\r\n\tif ($(\"input[name='wasabi.bucketName']\").length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tvar bucketName = $(\"input[name='wasabi.bucketName']\").val();\r\n\tif (bucketName.length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tif (bucketName.length < 3 || bucketName.length > 63) {\r\n\t\talert(INVALID_WASABI_BUCKET_LENGTH);\r\n\t\treturn false;\r\n\t} else {\r\n\t\t// bucket name requirement reference: https://wasabi.com/wp-content/themes/wasabi/docs/User_Guide/topics/Creating_a_Bucket.htm\r\n");
          // The first regex allows only lowercase letters, digits, dots and hyphens, and its
          // lookahead rejects any two dots or hyphens in a row. "my-bucket.01" passes, while
          // "My-bucket", "a..b" and "a.-b" get the character alert. A name that passes but starts
          // with a dot or hyphen, such as "-abc", then fails the first-character test.
          out.write("\t\tvar regex = /^(?!.*[\\.\\-]{2})([a-z0-9\\.\\-]+)$/;\r\n\t\tvar startingRegex = /^([a-z0-9])$/;\r\n\t\tif (!bucketName.match(regex)) {\r\n\t\t\talert(INVALID_WASABI_BUCKET_CHAR);\r\n\t\t\treturn false;\r\n\t\t} else if (!bucketName.charAt(0).match(startingRegex)) {\r\n\t\t\talert(INVALID_WASABI_BUCKET_START_CHAR);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
          // Each helper renders one tag and returns true only when that tag asked to skip the
          // page, and this method then returns at once. This helper writes the access key label,
          // which appears in every mode.
          if (_jspx_meth_bean_005fmessage_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f0.setProperty("mode");
          _jspx_th_nested_005fequal_005f0.setValue("add");
          // doStartTag compares the bean's mode with "add" and returns SKIP_BODY when they differ,
          // so nothing between here and doEndTag is written.
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005ftext_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // After one pass, doAfterBody decides whether the body runs again. The access key
              // field is written again only on EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // doEndTag is reached whether or not the body ran. Only a SKIP_PAGE result stops the
          // page here.
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // Back to the shared equal pool. The next equal tag may receive this same handler, and
          // its property and value are then set again from scratch.
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f0);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f1.setProperty("mode");
          _jspx_th_nested_005fequal_005f1.setValue("edit");
          int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005ftext_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f1);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Secret key label, written in every mode. The input beneath it depends on the mode.
          if (_jspx_meth_bean_005fmessage_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f2.setProperty("mode");
          _jspx_th_nested_005fequal_005f2.setValue("add");
          int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
          if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fpassword_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f2, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f2);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f3.setProperty("mode");
          _jspx_th_nested_005fequal_005f3.setValue("edit");
          int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
          if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fpassword_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f3);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f4.setProperty("cloudSource");
          // The comparison is made on the property's text, so a property whose value prints as
          // "false" matches here.
          _jspx_th_nested_005fequal_005f4.setValue("false");
          int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
          if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_bean_005fmessage_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f4, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f5.setProperty("mode");
              _jspx_th_nested_005fequal_005f5.setValue("add");
              int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
              if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  // The select is wrapped in a cbs-dropdown div. resetWasabi later selects its
                  // first option through the wasabiLocation id.
                  if (_jspx_meth_nested_002dpriv_005fselect_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f5, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f5);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f6.setProperty("mode");
              _jspx_th_nested_005fequal_005f6.setValue("edit");
              int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
              if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f6);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              // Bucket name label, inside the cloudSource "false" block and written in both modes.
              if (_jspx_meth_bean_005fmessage_005f3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f4, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f7.setProperty("mode");
              _jspx_th_nested_005fequal_005f7.setValue("add");
              int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
              if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_005ftext_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f7, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f7);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f8.setProperty("mode");
              _jspx_th_nested_005fequal_005f8.setValue("edit");
              int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
              if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_005ftext_005f3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f8, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f8);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              // Ends the cloudSource "false" block. The cbs-break written just above is emitted
              // once per pass of this body.
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f4);
          // Opens the label that wraps the SSL checkbox and its styled control div.
          out.write("\r\n\r\n<label class=\"cbs-checkbox\">\r\n\t");
          //  nested-priv:checkbox
          CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("wasabi.ssl");
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("wasabissl");
          // The click handler receives the string 'Wasabi'. The proxy boxes below pass the same
          // argument.
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("clickCheckbox('Wasabi')");
          // The write-privilege name comes from the DestinationSettings privilege constant. All
          // three CheckboxTag boxes in this page receive the same name.
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          // The checkbox has no body, so only its start and end methods are called before the
          // handler goes back to its pool.
          int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
          if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
          // SSL label, written after the checkbox control div inside the same label element.
          if (_jspx_meth_bean_005fmessage_005f4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f9.setProperty("userDest");
          _jspx_th_nested_005fequal_005f9.setValue("true");
          int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
          if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // The label element wraps the box, so clicking the text toggles the checkbox.
              out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
              //  nested-priv:checkbox
              CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (CheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f9);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("wasabi.proxy");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("wasabiproxy");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("clickCheckbox('Wasabi')");
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_002dpriv_005fcheckbox_005f1 = _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
              out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
              if (_jspx_meth_bean_005fmessage_005f5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f9);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f10.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f10.setValue("true");
          int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
          if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
              //  nested-priv:checkbox
              CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f2 = (CheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fcheckbox_005f2.setParent(_jspx_th_nested_005fequal_005f10);
              // Binds to wasabi.proxy with value "true", the same property and value as the box in
              // the userDest block.
              _jspx_th_nested_002dpriv_005fcheckbox_005f2.setProperty("wasabi.proxy");
              _jspx_th_nested_002dpriv_005fcheckbox_005f2.setValue("true");
              _jspx_th_nested_002dpriv_005fcheckbox_005f2.setStyleId("wasabiproxy");
              _jspx_th_nested_002dpriv_005fcheckbox_005f2.setOnclick("clickCheckbox('Wasabi')");
              _jspx_th_nested_002dpriv_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_002dpriv_005fcheckbox_005f2 = _jspx_th_nested_002dpriv_005fcheckbox_005f2.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f2);
              out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
              if (_jspx_meth_bean_005fmessage_005f6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f10, _jspx_page_context))
                return;
              out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f10);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f11.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f11.setValue("false");
          int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
          if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f11);
              _jspx_th_nested_005fequal_005f12.setProperty("mode");
              // Second condition: mode must equal "add" for anything inside to be written.
              _jspx_th_nested_005fequal_005f12.setValue("add");
              int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
              if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005fequal_005f12);
                  // Third condition: type must equal "single".
                  _jspx_th_nested_005fequal_005f13.setProperty("type");
                  _jspx_th_nested_005fequal_005f13.setValue("single");
                  int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fequal_005f13);
                      // Fourth condition: inPool must equal "false".
                      _jspx_th_nested_005fequal_005f14.setProperty("inPool");
                      _jspx_th_nested_005fequal_005f14.setValue("false");
                      int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f14);
                          // Last condition: sysDest must equal "true" before the label and
                          // checkbox are written.
                          _jspx_th_nested_005fequal_005f15.setProperty("sysDest");
                          _jspx_th_nested_005fequal_005f15.setValue("true");
                          int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
                          if (_jspx_eval_nested_005fequal_005f15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                              // Enabled immutable checkbox with value "true". In add mode the user
                              // can tick it freely, unlike the edit branch further down.
                              if (_jspx_meth_nested_005fcheckbox_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t\t");
                              if (_jspx_meth_bean_005fmessage_005f7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
                                return;
                              if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                                out.write("&nbsp;(");
                                if (_jspx_meth_bean_005fmessage_005f8((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
                                  return;
                                out.write(')');
                              }
                              out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_005fequal_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f15);
                          out.write("\r\n\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f14);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f13);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f12);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f11);
          out.write('\r');
          out.write('\n');
          // The wrapper div's id is the name() of the Wasabi cloud constant followed by "test".
          out.write("\r\n<div id=\"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("test\" ");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f16.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f16.setProperty("mode");
          _jspx_th_nested_005fequal_005f16.setValue("edit");
          int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
          if (_jspx_eval_nested_005fequal_005f16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Written between the id attribute and the closing > of the same start tag, which
              // yields a start tag of the form <div id="...test" style="display:none">.
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f16);
          out.write(">\r\n\t");
          //  nested-priv:button
          ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f0 = (ButtonTag) _005fjspx_005ftagPool_005fnested_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody_005fdisabled.get(ButtonTag.class);
          _jspx_th_nested_002dpriv_005fbutton_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fbutton_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_002dpriv_005fbutton_005f0.setProperty("testBtn");
          _jspx_th_nested_002dpriv_005fbutton_005f0.setStyleClass("cbs-grey_button");
          // The label text is looked up for this request through WebResources with the destination
          // Test key.
          _jspx_th_nested_002dpriv_005fbutton_005f0.setValue( WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test") );
          // The click calls the page's test function with the form, false and an empty string.
          _jspx_th_nested_002dpriv_005fbutton_005f0.setOnclick("test(this.form, false, '')");
          int _jspx_eval_nested_002dpriv_005fbutton_005f0 = _jspx_th_nested_002dpriv_005fbutton_005f0.doStartTag();
          if (_jspx_th_nested_002dpriv_005fbutton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fbutton_005f0);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f17.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f17.setValue("true");
          int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
          if (_jspx_eval_nested_005fequal_005f17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f18.setParent(_jspx_th_nested_005fequal_005f17);
              _jspx_th_nested_005fequal_005f18.setProperty("mode");
              _jspx_th_nested_005fequal_005f18.setValue("add");
              int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
              if (_jspx_eval_nested_005fequal_005f18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // The helper receives equal_18 as its parent so the nested property path still
                  // resolves from the root bean.
                  if (_jspx_meth_nested_005fequal_005f19((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f18, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f18);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f20.setParent(_jspx_th_nested_005fequal_005f17);
              _jspx_th_nested_005fequal_005f20.setProperty("mode");
              _jspx_th_nested_005fequal_005f20.setValue("edit");
              int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
              if (_jspx_eval_nested_005fequal_005f20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f10((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f20, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">");
                  // The disabled field sits inside a cbs-dropdown div, which gives it the same
                  // layout as the select used in add mode.
                  if (_jspx_meth_nested_005ftext_005f4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f20, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f20);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f17);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f21.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f21.setProperty("mode");
          _jspx_th_nested_005fequal_005f21.setValue("add");
          int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
          if (_jspx_eval_nested_005fequal_005f21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\t<div class=\"sign-up-link\">\r\n\t\t<a href=\"https://wasabi.com/sign-up/\" target=\"_blank\">");
              if (_jspx_meth_bean_005fmessage_005f11((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f21, _jspx_page_context))
                return;
              out.write("</a>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n\t");
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f21);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f22.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f22.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f22.setValue("false");
          int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
          if (_jspx_eval_nested_005fequal_005f22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f23.setParent(_jspx_th_nested_005fequal_005f22);
              _jspx_th_nested_005fequal_005f23.setProperty("mode");
              _jspx_th_nested_005fequal_005f23.setValue("edit");
              int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
              if (_jspx_eval_nested_005fequal_005f23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f24.setParent(_jspx_th_nested_005fequal_005f23);
                  _jspx_th_nested_005fequal_005f24.setProperty("type");
                  // type must equal "single" here too, matching the add-mode branch.
                  _jspx_th_nested_005fequal_005f24.setValue("single");
                  int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f24 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f25.setParent(_jspx_th_nested_005fequal_005f24);
                      _jspx_th_nested_005fequal_005f25.setProperty("inPool");
                      // inPool must equal "false" before the wrapper div is written.
                      _jspx_th_nested_005fequal_005f25.setValue("false");
                      int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f25 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t");
                          out.write("\r\n\t\t\t\t");
                          out.write("\r\n\t\t\t\t");
                          // The wrapper id is the cloud constant's name() followed by
                          // "createPool".
                          out.write("\r\n\t\t\t\t<div id=\"");
                          out.print(IConstant$Cloud.Wasabi.name());
                          out.write("createPool\">\r\n\t\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f26 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fequal_005f26.setParent(_jspx_th_nested_005fequal_005f25);
                          _jspx_th_nested_005fequal_005f26.setProperty("sysDest");
                          _jspx_th_nested_005fequal_005f26.setValue("true");
                          int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
                          if (_jspx_eval_nested_005fequal_005f26 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                              // When wasabi.immutable is "true", the helper writes the box ticked
                              // and disabled, which locks the setting.
                              if (_jspx_meth_nested_005fequal_005f27((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f26, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t");
                              // When wasabi.immutable is not "true", this helper writes the hidden
                              // field and one box chosen by cloudImmutable. The two tests on
                              // wasabi.immutable are complementary, so exactly one of the two
                              // helpers writes a box.
                              if (_jspx_meth_nested_005fnotEqual_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f26, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t\t");
                              if (_jspx_meth_bean_005fmessage_005f12((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f26, _jspx_page_context))
                                return;
                              if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                                out.write("&nbsp;(");
                                if (_jspx_meth_bean_005fmessage_005f13((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f26, _jspx_page_context))
                                  return;
                                out.write(')');
                              }
                              out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
                              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_005fequal_005f26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f26);
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f25);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f24);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f23);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f22);
          out.write('\r');
          out.write('\n');
          // End of one pass over the whole fragment. The root tag decides whether everything from
          // the script onward runs again.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Undoes the pushBody from the start of the body, so out points back at the writer used
        // before the tag.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // A SKIP_PAGE from the root ends the page. As with every early return, finally still runs.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool only after the whole fragment has been written.
      _005fjspx_005ftagPool_005fnested_005froot_005fname_nobody.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is ignored because it only signals a deliberate stop. Any other
      // throwable clears or flushes the buffer and is then handed to the page context's exception
      // handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // Restores the response writer. out may still point at a BodyContent if the failure
        // happened inside the nested:root body.
        out = _jspx_out;
        // A buffer size of 0 means nothing is held back, so there is nothing to clear or flush.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, its headers and early bytes are already sent, so the
            // buffer is flushed. If it is not committed, the partial fragment is discarded so an
            // error response can replace it.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // A null page context means the failure came before or during getPageContext, so the
        // throwable is wrapped in a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, and gives the page
      // context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the access key label from the message resources. The nested:root handler arrives as a
   * JspTag and is cast back to Tag to serve as the parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Editable access key input, 50 characters wide, with id wasabiAccessKey. resetWasabi clears it
   * by that id, and validateWasabiDesInput checks that it is not empty.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("wasabi.accessKey");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("wasabiAccessKey");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    // Returning true tells the caller to abandon the page, and this handler then stays out of its
    // pool.
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Normal path: the handler goes back to the text pool and false lets the caller keep writing.
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Disabled twin of the access key input for edit mode. It comes from the disabled text pool
   * because it also calls setDisabled.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f1.setProperty("wasabi.accessKey");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    _jspx_th_nested_005ftext_005f1.setDisabled(true);
    _jspx_th_nested_005ftext_005f1.setStyleId("wasabiAccessKey");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Writes the secret key label, with the nested:root handler as its parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.AccessKeySecret");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Password input bound to wasabi.secretKey. Its id, wasabiSecretKey, is used by both resetWasabi
   * and the empty-secret check.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fpassword_005f0.setProperty("wasabi.secretKey");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("wasabiSecretKey");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Disabled secret key input for edit mode. Its id matches the add-mode input, so the script's
   * selectors work in either mode.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fpassword_005f1.setProperty("wasabi.secretKey");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    _jspx_th_nested_005fpassword_005f1.setDisabled(true);
    _jspx_th_nested_005fpassword_005f1.setStyleId("wasabiSecretKey");
    int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }

  /**
   * Region label, with equal_4 as its parent, so it appears only when cloudSource is "false".
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Wasabi.Region");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Editable region select. Its value property is wasabi.location, its options property is
   * wasabi.locationList, and its id is wasabiLocation.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("wasabi.location");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("wasabiLocation");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("wasabi.locationList");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Disabled region select for edit mode. It alone calls setDisabled among the selects, which is
   * why it uses the separate disabled select pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("wasabi.location");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("wasabiLocation");
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("wasabi.locationList");
    // With the control disabled, the browser neither lets the user change the region nor submits
    // it.
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Bucket name label for the cloudSource "false" block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Editable bucket name text input. Its name attribute is the one validateWasabiBucketName
   * selects, and resetWasabi empties it by id.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005ftext_005f2.setProperty("wasabi.bucketName");
    _jspx_th_nested_005ftext_005f2.setSize("50");
    _jspx_th_nested_005ftext_005f2.setStyleId("wasabiBucketName");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Disabled bucket name input for edit mode with cloudSource "false". It shows the stored name
   * only.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005ftext_005f3.setProperty("wasabi.bucketName");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    _jspx_th_nested_005ftext_005f3.setDisabled(true);
    _jspx_th_nested_005ftext_005f3.setStyleId("wasabiBucketName");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * SSL label, with the root as its parent, matching the checkbox it describes.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.SSL");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Proxy label for the userDest "true" block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * The same proxy label key, used for the cloudSource "true" block. It is a separate helper
   * because it has a different parent tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Enabled immutable checkbox for add mode. It sets no onclick or write privilege, unlike the
   * CheckboxTag boxes, so it comes from the plain checkbox pool.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("wasabi.immutable");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("wasabiImmutable");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Immutable label for the add-mode branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Client-version note. The message's {0} placeholder is filled with "v9.7", and the caller runs
   * this only when hasOldClientVersion returned true.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005farg0_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_005fmessage_005f8.setArg0("v9.7");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005farg0_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Writes the bucket select only when wasabi.showBucketList equals "true". Callers reach this
   * only with cloudSource "true" and mode "add".
   */
  private boolean _jspx_meth_nested_005fequal_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f18, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Takes the current writer from the page context rather than as a parameter. Inside a pushed
    // body this is the BodyContent, so the markup lands in the same buffer as its surroundings.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f18);
    // A value other than "true" skips the whole div, so no bucket field is written in that case.
    _jspx_th_nested_005fequal_005f19.setProperty("wasabi.showBucketList");
    _jspx_th_nested_005fequal_005f19.setValue("true");
    int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
    if (_jspx_eval_nested_005fequal_005f19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // display:block makes the list show at once. resetWasabi later sets this div to
        // display:none and removes the select's options.
        out.write("\r\n\t\t\t<div id=\"wasabiBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f9((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // A SKIP_PAGE from the end tag propagates as true up through the service method, which then
    // returns.
    if (_jspx_th_nested_005fequal_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f19);
    return false;
  }

  /**
   * Compulsory bucket name label shown above the select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Bucket select: value wasabi.bucketName, options property wasabi.bucketList, and the same
   * wasabiBucketName id as the text inputs. The cloudSource and mode tests allow at most one of
   * these bucket fields in a pass.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("wasabi.bucketName");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("wasabiBucketName");
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("wasabi.bucketList");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Compulsory bucket name label for edit mode with cloudSource "true".
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f20, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Disabled bucket name text for cloudSource "true" in edit mode. Its id matches the select used
   * in add mode.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f20, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
    _jspx_th_nested_005ftext_005f4.setProperty("wasabi.bucketName");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.setStyleId("wasabiBucketName");
    _jspx_th_nested_005ftext_005f4.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Link text for the sign-up anchor written in add mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f21, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f21);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.destination.SignUpWasabi");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Shows the locked, ticked immutable box when wasabi.immutable equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f26, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Current writer again, so the box goes into the same buffer as the enclosing label.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f27 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f27.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f26);
    _jspx_th_nested_005fequal_005f27.setProperty("wasabi.immutable");
    _jspx_th_nested_005fequal_005f27.setValue("true");
    int _jspx_eval_nested_005fequal_005f27 = _jspx_th_nested_005fequal_005f27.doStartTag();
    if (_jspx_eval_nested_005fequal_005f27 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f27, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f27.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f27);
    return false;
  }

  /**
   * Disabled immutable box. With the property "true" it renders ticked, and because disabled
   * controls are not submitted, the stored value is not sent back from here.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f27, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody_005fdisabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f27);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("wasabi.immutable");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("wasabiImmutable");
    _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Runs when wasabi.immutable is not "true". It writes the hidden cloudImmutable field, then
   * exactly one of two boxes chosen by wasabi.cloudImmutable, since notEqual_1 and equal_28 test
   * the same property and value in opposite ways.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f26, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Uses the current writer so the hidden field and box follow the label markup in order.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f26);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("wasabi.immutable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fhidden_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fnotEqual_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fequal_005f28((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname_nobody.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Hidden field bound to cloudImmutable relative to the root bean. It reads and posts the bean's
   * own cloudImmutable property, not the wasabi one tested next.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_005fname_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("cloudImmutable");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_005fname_nobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * When wasabi.cloudImmutable is not "true", the immutable box is shown disabled and unticked, so
   * the user cannot turn it on here.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("wasabi.cloudImmutable");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fname_nobody.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Disabled, unticked immutable box from the disabled checkbox pool.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody_005fdisabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_nested_005fcheckbox_005f2.setProperty("wasabi.immutable");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("wasabiImmutable");
    _jspx_th_nested_005fcheckbox_005f2.setDisabled(true);
    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * When wasabi.cloudImmutable is "true", an enabled box lets the user turn immutability on for an
   * existing destination. For example, immutable "false" with cloudImmutable "true" gives the
   * hidden field plus this enabled, unticked box.
   */
  private boolean _jspx_meth_nested_005fequal_005f28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fequal_005f28.setProperty("wasabi.cloudImmutable");
    _jspx_th_nested_005fequal_005f28.setValue("true");
    int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
    if (_jspx_eval_nested_005fequal_005f28 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f28, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_nobody.reuse(_jspx_th_nested_005fequal_005f28);
    return false;
  }

  /**
   * Enabled immutable box for the edit branch. When ticked, the form sends "true" for
   * wasabi.immutable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f28, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f28);
    _jspx_th_nested_005fcheckbox_005f3.setProperty("wasabi.immutable");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("wasabiImmutable");
    int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }

  /**
   * Immutable label for the edit branch, inside the createPool wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f26, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f26);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Second copy of the client-version note for the edit branch, with the same key and the same
   * "v9.7" argument.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f26, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005farg0_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f26);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_005fmessage_005f13.setArg0("v9.7");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005farg0_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }
}
