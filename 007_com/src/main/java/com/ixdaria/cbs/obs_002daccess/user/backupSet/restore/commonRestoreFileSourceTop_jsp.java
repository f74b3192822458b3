/*
 * Renders the restore-source picker for a backup set as one HTML page whose behaviour lives almost
 * entirely in inline JavaScript: a job, date and time selector row, a tab strip, a folder tree on
 * the left and a paged item table on the right. _jspService looks up the request bean
 * MS365GwsRestoreFileBean and binds it to a Struts nested:root. Conditional tags that test its
 * pageName, runOnServer, errorMessage and classname properties then choose which script and markup
 * to emit. Every tag handler is borrowed from a TagHandlerPool that _jspInit must already have
 * created, and goes back through reuse after doEndTag. In the browser, selectedPathList and
 * deselectedPathList are the shared selection model that the tree, the tab checkboxes and the
 * table rows all read and update; they reach the server as JSON in hidden fields when the form is
 * submitted.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import jakarta.servlet.jsp.JspFactory;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean$Job;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obx.core.ObxMessages;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.TagHandlerPool;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * JSP-generated servlet for the common restore file source page. Holds the shared JSP
 * factory, the dependency and import metadata, the lazily created expression and instance
 * helpers, and the tag handler pools that are created on initialisation and released on
 * destruction.
 */
public final class commonRestoreFileSourceTop_jsp extends HttpJspBase implements
    JspSourceDependent, JspSourceDirectives, JspSourceImports {
  
  /**
   * Default JspFactory, read once when the class loads. Only _jsp_getExpressionFactory uses it, to
   * reach the JspApplicationContext of this servlet's context; request handling goes through
   * _jspxFactory instead.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Maps the paths of two pages this one depends on to long values read by Jasper's dependency
   * check. It is filled once in the static block, and getDependants hands out this same map
   * object, so a change made through that result is seen by every later caller.
   */
  private static Map < String, Long > _jspx_dependants = new HashMap<>(2);

  /**
   * Package names offered to the JSP runtime for import resolution. A LinkedHashSet keeps them in
   * the order the static block adds them, and no method of this class adds to it later.
   */
  private static final Set < String > _jspx_imports_packages;

  /**
   * Fully qualified class names offered to the runtime in the same way; they are also added only
   * in the static block.
   */
  private static final Set < String > _jspx_imports_classes;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_scope_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_define_var_name_value_scope;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_editTabs_define_var_name_value_scope;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name_scope;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_equal_var_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_notEqual_var_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_errorNotEqual_errorVar_var_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_write_var_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_javascriptMessage_var_scope_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_property_name_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_beanMessage_var_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_hidden_var_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEmpty_value_name_scope;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_hiddenValue_var_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_name_nobody;

  /**
   * Created on first use by _jsp_getExpressionFactory. It is volatile so that the unlocked null
   * check of the double-checked pattern either sees null or sees a fully published reference set
   * by another thread.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

  /**
   * Held the same way as the expression factory: volatile, set lazily under a lock on this servlet
   * instance, and read without locking after that.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // Registers the two dependency entries. Their long values are stored as given and nothing in
    // this class interprets them.
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreExplorerList.jsp", 1771905396502L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreExplorerLHS.jsp", 1772683984694L);
    // Capacity 6 for the 4 package names added next, so the set never needs to grow while it is
    // filled.
    _jspx_imports_packages = new LinkedHashSet<>(6);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Capacity 24 holds the 18 class names listed below without the backing table growing.
    _jspx_imports_classes = new LinkedHashSet<>(24);
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.office365.Constant");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.rpt.ReportConstant");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.DownloadFile");
    _jspx_imports_classes.add("com.ixdaria.obs.api.json.user.CheckRunningJob");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
  }

  /**
   * Returns the static map itself rather than a copy, so every caller sees the two entries added
   * in the static block.
   */
  public Map < String, Long > getDependants() {
    return _jspx_dependants;
  }

  /**
   * Both import getters return the shared static sets directly; they are complete before any
   * instance exists because the static initialiser runs when the class loads.
   */
  public Set < String > getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set < String > getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Tells the runtime not to treat an EL identifier that resolves to nothing as an error on this
   * page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the first null test avoids taking the monitor on every call, and the
   * second test inside synchronized(this) stops two threads that both saw null from each asking
   * the application context for a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory =
              jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
                  .getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked scheme as the expression factory, built from the servlet config. After the
   * first successful call every later call returns the cached manager without locking.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager =
              org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Runs once when the servlet initialises, before any request reaches _jspService. Every pool
   * field read by the render code is assigned here, so a pool left out of this list would still be
   * null at its first get call and the request would fail. Each pool is built from the same
   * servlet config and is released again in _jspDestroy.
   */
  public void _jspInit() {
    _jspx_tagPool_c_set_var_scope_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_define_var_name_value_scope =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_editTabs_define_var_name_value_scope =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name_scope =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_equal_var_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_notEqual_var_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_errorNotEqual_errorVar_var_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_write_var_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_javascriptMessage_var_scope_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_property_name_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_beanMessage_var_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_hidden_var_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_value_name_scope =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_hiddenValue_var_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_name_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // These are the pools the render path and the helper methods draw from. Each holds handlers of
    // one tag class used with one fixed set of attributes, for example defineToScopeTagPool for
    // bean:define with id, name and toScope, and defineToScopeTypeTagPool for the variant that
    // also sets type. A reused handler therefore always has that same set of attributes
    // overwritten before it runs again.
    defineToScopeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTypeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineToScopeTypeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualByNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualByNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    javascriptMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    beanMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedHiddenValueTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPrivSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, letting each pooled handler run its own release. The
   * releases are independent of each other, so their order does not matter.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_set_var_scope_value_nobody.release();
    _jspx_tagPool_af_define_var_name_value_scope.release();
    _jspx_tagPool_af_editTabs_define_var_name_value_scope.release();
    _jspx_tagPool_nested_root_name_scope.release();
    _jspx_tagPool_af_equal_var_value_nobody.release();
    _jspx_tagPool_af_notEqual_var_value_nobody.release();
    _jspx_tagPool_af_errorNotEqual_errorVar_var_value_nobody.release();
    _jspx_tagPool_af_write_var_nobody.release();
    _jspx_tagPool_af_javascriptMessage_var_scope_nobody.release();
    _jspx_tagPool_nested_equal_property_name_nobody.release();
    _jspx_tagPool_af_beanMessage_var_nobody.release();
    _jspx_tagPool_af_hidden_var_nobody.release();
    _jspx_tagPool_nested_notEmpty_value_name_scope.release();
    _jspx_tagPool_af_hiddenValue_var_value_nobody.release();
    _jspx_tagPool_nested_name_nobody.release();
    defineToScopeTagPool.release();
    defineTypeTagPool.release();
    defineToScopeTypeTagPool.release();
    nestedRootTagPool.release();
    nestedEqualByNameTagPool.release();
    nestedNotEqualByNameTagPool.release();
    nestedNotEqualTagPool.release();
    nestedEqualTagPool.release();
    nestedWriteTagPool.release();
    javascriptMessageTagPool.release();
    beanMessageTagPool.release();
    nestedHiddenTagPool.release();
    nestedNotEmptyTagPool.release();
    nestedHiddenValueTagPool.release();
    nestedPrivSelectTagPool.release();
  }


  /**
   * Factory used by _jspService to obtain the PageContext for each request and to hand it back in
   * the finally block.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Pools for the three bean:define forms used in the render path: name plus toScope, name plus
   * type, and name plus toScope plus type.
   */
  private TagHandlerPool defineToScopeTagPool;
  private TagHandlerPool defineTypeTagPool;
  private TagHandlerPool defineToScopeTypeTagPool;
  /**
   * Pool for the single nested:root tag that wraps the page body and names MS365GwsRestoreFileBean
   * as the root bean of the nested tags inside it.
   */
  private TagHandlerPool nestedRootTagPool;
  /**
   * The ByName pools serve nested:notEqual and nested:equal tags that set name explicitly.
   * nestedNotEqualTagPool and nestedEqualTagPool serve the same tag classes when only property and
   * value are set, so the bean is taken from the enclosing nested:root.
   */
  private TagHandlerPool nestedEqualByNameTagPool;
  private TagHandlerPool nestedNotEqualByNameTagPool;
  private TagHandlerPool nestedNotEqualTagPool;
  private TagHandlerPool nestedEqualTagPool;
  private TagHandlerPool tagHandlerPool;

  /**
   * Handles one request: filters the HTTP method, opens a PageContext, publishes the bean under
   * three attribute names, then writes the whole page inside the nested:root body. Any tag whose
   * doEndTag answers SKIP_PAGE makes the method return at once without giving that handler back to
   * its pool. Every other Throwable goes to the page's error handling, and the PageContext is
   * released on all paths.
   */
  public void _jspService(jakarta.servlet.http.HttpServletRequest request, jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Requests dispatched as ERROR skip the method filter, so an error page can still render
    // through this servlet whatever method led to the error.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS receives only the Allow header and an empty response; no page context is created
      // for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method than GET, POST or HEAD ends with 405 and the same Allow list; PUT or
      // DELETE, for example, never reach the page body.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before getPageContext, so the writer the page context
      // creates encodes the output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // After the request and response come: no error page URL, a session that is required and
      // created if absent, an 8192-byte output buffer, and autoflush on, so output beyond 8192
      // bytes is flushed instead of raising a buffer overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) defineToScopeTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      // /bean:define
      _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
      // /bean:define
      _jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");
      // /bean:define
      _jspx_th_bean_005fdefine_005f0.setToScope("request");
      // Copies whatever EditTabsBeanRoot referred to before this page ran into request-scope
      // ListTableBeanRoot. It has to run before the third define below, which points
      // EditTabsBeanRoot at this page's bean; with the order reversed both names would refer to
      // the same object.
      _jspx_th_bean_005fdefine_005f0.doStartTag();
      // On SKIP_PAGE the method returns straight away; the handler is not passed to reuse, and the
      // finally block still releases the page context.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this.defineToScopeTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
      java.lang.Object _jspx_page_0 = null;
      _jspx_page_0 = _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f1 = (org.apache.struts.taglib.bean.DefineTag) defineTypeTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f1.setParent(null);
      // /bean:define
      _jspx_th_bean_005fdefine_005f1.setId("MS365GwsRestoreFileBean");
      // /bean:define
      _jspx_th_bean_005fdefine_005f1.setName("MS365GwsRestoreFileBean");
      // /bean:define
      _jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      // Looks up MS365GwsRestoreFileBean in any scope and stores it back under the same id with
      // the declared type, so the cast just below finds it as a page attribute.
      _jspx_th_bean_005fdefine_005f1.doStartTag();
      if (_jspx_th_bean_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this.defineTypeTagPool.reuse(_jspx_th_bean_005fdefine_005f1);
      java.lang.Object _jspx_page_1 = null;
      _jspx_page_1 = _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
      MS365GwsRestoreFileBean rootBean = null;
      // A missing attribute leaves rootBean null, and an attribute of another class fails the cast
      // with ClassCastException, which the catch block hands to handlePageException. Later code
      // calls methods on rootBean directly, so the bean has to be present for the page to render.
      if (_jspx_page_1 != null) rootBean = (MS365GwsRestoreFileBean) _jspx_page_1;
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f2 = (org.apache.struts.taglib.bean.DefineTag) defineToScopeTypeTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f2.setParent(null);
      // /bean:define
      _jspx_th_bean_005fdefine_005f2.setId("EditTabsBeanRoot");
      // /bean:define
      _jspx_th_bean_005fdefine_005f2.setName("MS365GwsRestoreFileBean");
      // /bean:define
      _jspx_th_bean_005fdefine_005f2.setToScope("request");
      // /bean:define
      _jspx_th_bean_005fdefine_005f2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      // Points request-scope EditTabsBeanRoot at this page's bean, typed as
      // MS365GwsRestoreFileBean, so anything that later reads that name, including the page
      // included near the end, sees the same object.
      _jspx_th_bean_005fdefine_005f2.doStartTag();
      if (_jspx_th_bean_005fdefine_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this.defineToScopeTypeTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
      java.lang.Object _jspx_page_2 = null;
      _jspx_page_2 = _jspx_page_context.findAttribute("EditTabsBeanRoot");
      MS365GwsRestoreFileBean editTabsBean = null;
      // After this define editTabsBean and rootBean are the same object; the ready handler reads
      // the error message through editTabsBean.
      if (_jspx_page_2 != null) editTabsBean = (MS365GwsRestoreFileBean) _jspx_page_2;
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) nestedRootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      // /nested:root
      _jspx_th_nested_005froot_005f0.setName("MS365GwsRestoreFileBean");
      // nested:root makes MS365GwsRestoreFileBean the root for every nested tag in the body, which
      // is why many nested tags below set only a property and no name.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // If the tag asks for a buffered body, out is swapped for a body-content writer here and
        // restored by popBody after the loop, so every write inside the body goes through the
        // reassigned out variable.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body is written once and repeated only while doAfterBody answers EVAL_BODY_AGAIN.
        do {
          out.write("\r\n");
          out.write("\r\n");
          // Date pattern for the request's language. It is used twice later: converted in the
          // browser for the jQuery UI date pickers, and printed as the placeholder of both date
          // inputs.
          String dateMask = DateUtil.getDatePattern(WebResources.getLanguageCode(WebResources.getRequestLocale(request)));
          out.write("\r\n");
          out.write("\r\n");
          out.write('\r');
          out.write('\n');
          // The context path is HTML-escaped before it goes into the src and href attributes that
          // load the jquery-confirm script and stylesheet used by the error and preview dialogs.
          out.write("\r\n<script type=\"text/javascript\" src=\""); out.print(StringEscapeUtils.escapeHtml4(request.getContextPath())); out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\""); out.print(StringEscapeUtils.escapeHtml4(request.getContextPath())); out.write("/atl/jquery-confirm.css\"/>\r\n");
          // Lays the tree and the table side by side: both panes are inline-block inside a nowrap
          // container, 25 percent and 73 percent wide, which leaves 2 percent for the tree's 5px
          // left margin and the whitespace between the blocks so the right pane does not drop
          // below.
          out.write("\r\n<style type=\"text/css\">\r\n\t.outer-div {\r\n\t\twidth: 100%;\r\n\t\twhite-space: nowrap;\r\n\t\toverflow: hidden;\r\n\t\tpadding-top: 0px;\r\n\t}\r\n\r\n\t.outer-div .left-div {\r\n\t\tdisplay: inline-block;\r\n\t\twidth: 25%;\r\n\t\theight: 100%;\r\n\t\tvertical-align: top;\r\n\t\toverflow: auto;\r\n\t\tmargin-left: 5px;\r\n\t\tmargin-top: 0px;\r\n\t\tmargin-right: 0px;\r\n\t}\r\n\r\n\t.outer-div .right-div {\r\n\t\tdisplay: inline-block;\r\n\t\twidth: 73%;\r\n\t\theight: 100%;\r\n\t\tvertical-align: top;\r\n\t\toverflow: auto;\r\n\t\tmargin-top: 0px;\r\n\t\tmargin-left: 0px;\r\n\t\tborder-left: none;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-panel {\r\n\t\theight: unset;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav {\r\n\t\tmargin: unset;\r\n\t\tbackground: transparent;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav > li {\r\n\t\tborder: 1px solid #e6e6e6;\r\n\t\t-moz-border-radius: 10px 10px 0px 0px;\r\n\t\t-webkit-border-radius: 10px 10px 0px 0px;\r\n\t\tborder-radius: 10px 10px 0px 0px;\r\n\t\tborder-bottom: none;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav > li > a {\r\n\t\theight: 35px;\r\n\t\tline-height: 35px;\r\n\t\t-moz-border-radius: 10px 10px 0px 0px;\r\n\t\t-webkit-border-radius: 10px 10px 0px 0px;\r\n");
          out.write("\t\tborder-radius: 10px 10px 0px 0px;\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\t");
          out.write("\r\n\t.upper-div {\r\n\t\tpadding-bottom: 5px;\r\n\t}\r\n\t.upper-label {\r\n\t\tfont-weight: bold;\r\n\t\tleft: 23px;\r\n\t}\r\n\t");
          // text-highlight marks the tree label last clicked or checked; the tree handlers remove
          // it from every other label in #left first, so one label carries it at a time.
          out.write("\r\n\t.text-highlight {\r\n\t\tbackground-color: #2f82ff;\r\n\t\tcolor: white;\r\n\t}\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n");
          // Page-wide state for every later function: bChatTabSelected says whether the active tab
          // is a chat tab, selectedPathList and deselectedPathList hold explicit inclusions and
          // exclusions by path, and loadingPathList holds tab root paths whose children must be
          // selected once they finish loading.
          out.write("\r\nvar bChatTabSelected = false;\r\nvar selectedPathList = new Array();\r\nvar deselectedPathList = new Array();\r\nvar loadingPathList = new Array();\r\n\r\nfunction prev(input) {\r\n\t\t");
          // prev stops the overlay loader, aborts if validateInput fails, copies the pressed
          // button's name into the callTrigger field so the server can tell which button
          // submitted, then submits.
          out.write("\r\n\t\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t}\r\n\r\nfunction next(input) {\r\n\t");
          // next starts like prev, then serialises the selection before checking it, because the
          // hidden fields are the only route by which the lists reach the server.
          out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Both lists are written as JSON strings into the hidden fields selectedPathList and
          // deselectedPathList; updateSources parses them back after the next render of the page.
          out.write("\r\n\t$(\"#selectedPathList\").val(JSON.stringify(selectedPathList));\r\n\t$(\"#deselectedPathList\").val(JSON.stringify(deselectedPathList));\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // With nothing in selectedPathList the user gets the localized SelectSourceMessage and
          // nothing is submitted; exclusions alone do not count as a selection. The hidden fields
          // have been refreshed in either case.
          out.write("\r\n\tif (!selectedPathList.length) {\r\n\t\talert(\"");
          out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.restore.SelectSourceMessage"));
          out.write("\");\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Before submitting, the overlay starts again and the submit is wrapped in
          // interruptRestoreAndCallFunction with a null parameter, so the callback runs without an
          // argument once any running restore has been dealt with.
          out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\tinterruptRestoreAndCallFunction(function() {\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t}, null);\r\n\t");
          out.write("\r\n}\r\n\r\nfunction cancel(input) {\r\n\t");
          out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\t");
          // cancel stops the overlay and passes the form, the button's name, the literal text
          // [Error] and true to the ajax helper.
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n}\r\n\r\nfunction help(input) {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualByNameTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:equal
          _jspx_th_nested_005fequal_005f0.setName("MS365GwsRestoreFileBean");
          // /nested:equal
          _jspx_th_nested_005fequal_005f0.setProperty("pageName");
          // /nested:equal
          _jspx_th_nested_005fequal_005f0.setValue(RestoreFileBean.ExplorerType.FILE.name());
          // Emits the help ordinal for the file explorer only when the bean's pageName equals the
          // FILE explorer type; the notEqual tag below covers the other page names.
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n\tvar sHelpItemOrdinal = '");
              // The value sent is the enum constant's ordinal, so it depends on the declaration
              // order of IHelpConstant$Mapping; inserting or reordering constants there changes
              // which help item the help window receives.
              out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_FILE_VIEWER_FILE_EXPLORER.ordinal());
              out.write("';\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedEqualByNameTagPool.reuse(_jspx_th_nested_005fequal_005f0);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualByNameTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:notEqual
          _jspx_th_nested_005fnotEqual_005f0.setName("MS365GwsRestoreFileBean");
          // /nested:notEqual
          _jspx_th_nested_005fnotEqual_005f0.setProperty("pageName");
          // /nested:notEqual
          _jspx_th_nested_005fnotEqual_005f0.setValue(RestoreFileBean.ExplorerType.FILE.name());
          int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // For pages other than FILE, a GwsRestoreFileBean root selects the Gws
              // restore-source help item, and any other bean, including a null rootBean since
              // instanceof is false for null, gets the general restore-source item.
              if (rootBean instanceof GwsRestoreFileBean) {
                out.write("\r\n\t\t\tvar sHelpItemOrdinal = '");
                out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GWS_RESTORE_SOURCE.ordinal());
                out.write("';\r\n\t\t");
              } else {
                out.write("\r\n\t\t\tvar sHelpItemOrdinal = '");
                out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_RESTORE_SOURCE.ordinal());
                out.write("';\r\n\t\t");
              }
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedNotEqualByNameTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // openHelpWindowWithPost receives three empty strings followed by the ordinal chosen
          // above.
          out.write("\r\n\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          // triggerBtn dispatches on the button's title, compared with labels resolved on the
          // server for the request locale. Prev, Next and Cancel start the overlay and go through
          // interruptRestoreAndCallFunction; a Next click, for example, ends in next(input) after
          // any running restore has been stopped. Help and Close call help and cancel directly.
          out.write("', sHelpItemOrdinal);\r\n}\r\n\r\nfunction triggerBtn(input) {\r\n\tif (input.title == \"");
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Prev"));
          out.write("\") {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\t\tinterruptRestoreAndCallFunction(prev, input);\r\n\t\t");
          out.write("\r\n\t} else if (input.title == \"");
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Next"));
          out.write("\") {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\t\tinterruptRestoreAndCallFunction(next, input);\r\n\t\t");
          out.write("\r\n\t} else if (input.title == \"");
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("\") {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\t\tinterruptRestoreAndCallFunction(cancel, input);\r\n\t\t");
          out.write("\r\n\t} else if (input.title == \"");
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Help"));
          out.write("\") {\r\n\t\thelp(input);\r\n\t}\r\n\t");
          out.write("\r\n\telse if (input.title == \"");
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Close"));
          out.write("\") {\r\n\t\tcancel(input);\r\n\t}\r\n\t");
          out.write("\r\n}\r\n\r\n$(document).ready(function() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f1.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:notEqual
          _jspx_th_nested_005fnotEqual_005f1.setProperty("errorMessage");
          // /nested:notEqual
          _jspx_th_nested_005fnotEqual_005f1.setValue("");
          // When the bean's errorMessage is not empty, the ready handler opens the error dialog
          // and returns, so none of the tab, view and source setup written after it runs on that
          // page load.
          int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tpromptForError(document.forms[0], \"");
              // The message goes through StringUtil.escapeUnicode before being placed between
              // double quotes in the script.
              out.print(StringUtil.escapeUnicode(editTabsBean.getErrorMessage()));
              out.write("\");\r\n\t\treturn;\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (");
          // Prints true or false into the script, so the first tab is opened only when the bean
          // has tabs; changeTab then draws that tab's branch of the tree.
          out.print(rootBean.getTabList().length > 0);
          out.write(") {\r\n\t\tlet firstTabPath = $('#mainUL li').first().find(\"input[type='hidden']\").val();\r\n\t\tchangeTab(firstTabPath);\r\n\t}\r\n\r\n\tadjustFileExplorerSize();\r\n\tadjustTabNavigation();\r\n\tchangeView('");
          // changeView receives the current listIndexFile.job value, so the date and time
          // selectors start hidden or visible to match the chosen job.
          if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("');\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tupdateSources();\r\n});\r\n\r\n");
          // updateSources runs last in the ready handler: it parses the JSON in the hidden fields
          // back into the two lists, then marks each tab checkbox. A tab whose path is in
          // selectedPathList is checked, and also partial if any excluded path starts with its
          // path; an unchecked tab is partial when any included path starts with its path.
          // Selected [R/A] with tab path R gives an unchecked, partial tab.
          out.write("\r\nfunction updateSources() {\r\n\tlet sSelectedPathList = $('#selectedPathList').val();\r\n\tif (sSelectedPathList && sSelectedPathList != \"\") {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tselectedPathList = JSON.parse(sSelectedPathList);\r\n\t}\r\n\tlet sDeselectedPathList = $('#deselectedPathList').val();\r\n\tif (sDeselectedPathList && sDeselectedPathList != \"\") {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tdeselectedPathList = JSON.parse(sDeselectedPathList);\r\n\t}\r\n\r\n\t");
          out.write("\r\n\t$(\"#mainUL li input[type='hidden']\").each(function() {\r\n\t\tlet tabPath = $(this).val();\r\n\t\tlet nodeCheckbox = $(this).siblings(\"div.cbs-checkbox\").find('input[type=\"checkbox\"]');\r\n\t\tif (selectedPathList.includes($(this).val())) {\r\n\t\t\t$(nodeCheckbox).prop('checked', true);\r\n\t\t\tif (deselectedPathList.filter(childPath => childPath.startsWith(tabPath)).length > 0) {\r\n\t\t\t\t$(nodeCheckbox).parent().addClass('partial-select');\r\n\t\t\t}\r\n\t\t} else if (selectedPathList.filter(childPath => childPath.startsWith(tabPath)).length > 0) {\r\n\t\t\t$(nodeCheckbox).parent().addClass('partial-select');\r\n\t\t}\r\n\t});\r\n\t");
          out.write("\r\n}\r\n");
          out.write("\r\n\r\n$(window).resize(function() {\r\n\tadjustFileExplorerSize();\r\n\tadjustTabNavigation();\r\n});\r\n\r\nfunction adjustTabNavigation() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // adjustTabNavigation sums the tab widths from getTabWidth, scaled by devicePixelRatio,
          // and hides every .tab-label when the sum is wider than the window. Three tabs of 200 at
          // ratio 1.5 sum to 900, so in an 800px window only the icons remain. It returns early
          // when there are no tabs or no widths.
          out.write("\r\n\tif ($('#mainUL li').length == 0) {\r\n\t\treturn;\r\n\t}\r\n\tlet tabWidthArr = getTabWidth();\r\n\tif (tabWidthArr == null) {\r\n\t\treturn;\r\n\t}\r\n\tlet totalTabWidth = 0;\r\n\ttabWidthArr.forEach((x, i) => totalTabWidth += getActualWidth(x));\r\n\tif (totalTabWidth > $(window).width()) {\r\n\t\t$('.tab-label').hide();\r\n\t} else {\r\n\t\t$('.tab-label').show();\r\n\t}\r\n\t");
          out.write("\r\n}\r\n\r\n");
          // getActualWidth rounds after scaling: 101 at ratio 1.25 is 126.25, which becomes 126.
          out.write("\r\nfunction getActualWidth(offsetWidth) {\r\n\treturn Math.round(offsetWidth * window.devicePixelRatio);\r\n}\r\n");
          out.write("\r\n\r\nfunction adjustFileExplorerSize() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // adjustFileExplorerSize fixes the pane height at the window height minus 95 for the top
          // area and 52 for the button row, minus another 45 when the tab strip exists. An 800px
          // window gives 653, or 608 with tabs; equal min-height and max-height make the panes
          // scroll instead of grow. validateInput accepts everything, so prev and next never stop
          // at it.
          out.write("\r\n\tvar TOP_HEIGHT = 95;\r\n\tvar BUTTON_TABLE_HEIGHT = 52;\r\n\tvar TABS_HEIGHT = 45;\r\n\tvar iMainContainerHeight = $(window).height() - TOP_HEIGHT - BUTTON_TABLE_HEIGHT;\r\n\tif ($('#mainUL li').length != 0) {\r\n\t\tvar iMainContainerHeight = iMainContainerHeight - TABS_HEIGHT;\r\n\t}\r\n\t$(\"#outer .cbs-main_container\").css({\r\n\t\t'min-height': iMainContainerHeight,\r\n\t\t'max-height': iMainContainerHeight\r\n\t});\r\n}\r\n\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n\r\nfunction changeView(value) {\r\n\tif (\"");
          // changeView hides the date and time selectors when the job value equals the ALL_FILES
          // job name; it uses visibility rather than display, so the row keeps its width.
          out.print(ListIndexFileBean$Job.ALL_FILES.getName());
          out.write("\" == value) {\r\n\t\t$('#jobDateTime').css(\"visibility\", \"hidden\");\r\n\t} else {\r\n\t\t$('#jobDateTime').css(\"visibility\", \"visible\");\r\n\t}\r\n}\r\n\r\nfunction changeBJob() {\r\n\t");
          // A change in the job or date selector goes through the interrupt step and then
          // reloadPage with the id changeJob; the time selector below does the same with
          // changeTime.
          out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\tinterruptRestoreAndCallFunction(reloadPage, 'changeJob');\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n}\r\n\r\nfunction onChangeTime() {\r\n\t");
          out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\tinterruptRestoreAndCallFunction(reloadPage, 'changeTime');\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n}\r\n\r\n");
          // reloadPage sets the reloadPage field and the field named by id to true, empties both
          // selection fields so the old selection is not posted for the new job, and submits the
          // first form to the same window. callFunction passes the parameter only when it is
          // truthy, so a null parameter calls the callback with no argument.
          out.write("\r\nfunction reloadPage(id) {\r\n\t$(\"#reloadPage\").val(true);\r\n\t$(\"#\"+id).val(true);\r\n\t$(\"#selectedPathList\").val(\"\");\r\n\t$(\"#deselectedPathList\").val(\"\");\r\n\tvar form = document.forms[0];\r\n\tform.target = \"_self\";\r\n\tform.submit();\r\n}\r\n\r\nfunction callFunction(callbackfunction, parameter) {\r\n\tif (parameter) {\r\n\t\tcallbackfunction(parameter);\r\n\t} else {\r\n\t\tcallbackfunction();\r\n\t}\r\n}\r\n\r\nfunction interruptRestoreAndCallFunction(callbackfunction, parameter) {\r\n\t");
          // On the FILE page there is nothing to interrupt, so the callback runs at once with the
          // given parameter.
          out.write("\r\n\tif ($('#pageName').val() == \"");
          out.print(RestoreFileBean.ExplorerType.FILE.name());
          out.write("\") {\r\n\t\tcallbackfunction(parameter);\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write("\r\n\tvar data = {\r\n\t\t");
          out.print("Random");
          out.write(" : '");
          // getRandomUiStr is called once for each printed occurrence when the page renders; the
          // value is then fixed in the script, so every later click on this rendered page sends
          // that same string.
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\t");
          out.print("LoginName");
          out.write(" : '");
          // String.valueOf turns a null user name into the text null before escapeEcmaScript
          // escapes quotes and control characters for the single-quoted script string; the backup
          // set value below is handled the same way.
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(rootBean.getUserName())));
          out.write("',\r\n\t\t");
          out.print("BackupSetID");
          out.write(" : '");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(rootBean.getBackupSet())));
          out.write("',\r\n\t};\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
          out.print("Status");
          out.write("'] == '");
          out.print("OK");
          // After a successful interrupt, if any image, audio or video element is still loading,
          // the script polls CheckRunningJob with the login name; otherwise the callback runs at
          // once. Each poll counts returned entries whose BackupSetID equals backupSetId: a match
          // resets retries and polls again, a miss adds one to retries and spins for 1000 ms, and
          // the third consecutive miss, where retries reaches 3 and so exceeds 2, runs the
          // callback.
          out.write("') {\r\n\t\t\tif (!areAllImagesRendered() || !areAllAudioVideoRendered(\"audio\") || !areAllAudioVideoRendered(\"video\")) {\r\n\t\t\t\tdata = {\r\n\t\t\t\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\t\t\t\t");
          out.print("LoginName");
          out.write(" : '");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(rootBean.getUserName())));
          out.write("'\r\n\t\t\t\t};\r\n\t\t\t\tresponseHandler = function(result) {\r\n\t\t\t\t\tif (result['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\t\t\t\tlet item = result['Data'];\r\n\t\t\t\t\t\tlet itemCount = item.filter(item => item.BackupSetID == backupSetId).length\r\n\t\t\t\t\t\tdata = {\r\n\t\t\t\t\t\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\t\t\t\t\t\t");
          out.print("LoginName");
          out.write(" : username\r\n\t\t\t\t\t\t};\r\n\r\n\t\t\t\t\t\tif (itemCount > 0) {\r\n\t\t\t\t\t\t\tretries = 0;\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t$.ajax({\r\n\t\t\t\t\t\t\t\ttype : \"POST\",\r\n\t\t\t\t\t\t\t\turl : \"/obs/api/json/CheckRunningJob.do\",\r\n\t\t\t\t\t\t\t\tdata : data,\r\n\t\t\t\t\t\t\t\tsuccess: responseHandler,\r\n\t\t\t\t\t\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t\t\t\t\t\t}).fail(errorHandler);\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\tretries += 1;\r\n\t\t\t\t\t\t\tsleep(1000);\r\n\t\t\t\t\t\t\tif (retries > 2) {\r\n\t\t\t\t\t\t\t\tcallFunction(callbackfunction,parameter);\r\n\t\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\t$.ajax({\r\n\t\t\t\t\t\t\t\t\ttype : \"POST\",\r\n\t\t\t\t\t\t\t\t\turl : \"/obs/api/json/CheckRunningJob.do\",\r\n\t\t\t\t\t\t\t\t\tdata : data,\r\n\t\t\t\t\t\t\t\t\tsuccess : responseHandler,\r\n\t\t\t\t\t\t\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t\t\t\t\t\t\t}).fail(errorHandler);\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\talert(result['");
          out.print("Message");
          out.write("']);\r\n\t\t\t\t\t}\r\n\t\t\t\t};\r\n\t\t\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t\t\t};\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$.ajax({\r\n\t\t\t\t\ttype : \"POST\",\r\n\t\t\t\t\turl : \"/obs/api/json/CheckRunningJob.do\",\r\n\t\t\t\t\tdata : data,\r\n\t\t\t\t\tsuccess : responseHandler,\r\n\t\t\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t\t\t}).fail(errorHandler);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t} else {\r\n\t\t\t\tcallFunction(callbackfunction,parameter);\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\talert(result['");
          out.print("Message");
          out.write("']);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The first request of the chain posts the random string, the login name and the backup
          // set to InterruptRestoreJob. A status other than OK alerts the returned Message and
          // never calls the callback, so the pending action is dropped.
          out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/backupSet/restore/InterruptRestoreJob.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
          out.write("\r\n}\r\n");
          // promptForError opens a jquery-confirm dialog with an error icon, the localized dialog
          // title and the message inserted as HTML. Its single button clicks the element whose
          // title is the localized Cancel label, so dismissing the error acts like pressing
          // Cancel.
          out.write("\r\n\r\nfunction promptForError(form, sErrMsg) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\t");
          out.write("\r\n\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:red;\">");
          if (_jspx_meth_javascript_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\tcontent: '' +\r\n\t\t\t'<div class=\"keystoreInfo\" style=\"width:80%; text-align: left; margin: auto;\" >' +\r\n\t\t\t'<p>'+ sErrMsg +'</p>'+\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {submit: {\r\n\t\t\t");
          out.write("\r\n\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\tbtnClass: 'btn-green',\r\n\t\t\taction: function () {\r\n\t\t\t\t$(\"[title='");
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          // getFolderContents clears the date and search filters, then, outside chat tabs, lists
          // the tree node whose label was clicked: the event target is the b element, its parent
          // the label, and the grandparent the li that carries data-path.
          out.write("']\").trigger(\"click\");\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}}\r\n\t});\r\n}\r\n\r\nfunction getFolderContents(evt) {\r\n\t$('#dateFrom').val('');\r\n\t$('#dateTo').val('');\r\n\t$('#searchInput').val('');\r\n\tif (!bChatTabSelected) {\r\n\t\tgetTableContents($(evt.currentTarget).parent().parent().data(\"path\"));\r\n\t} else {\r\n\t\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:equal
          _jspx_th_nested_005fequal_005f1.setProperty("pageName");
          // /nested:equal
          _jspx_th_nested_005fequal_005f1.setValue(RestoreFileBean.ExplorerType.RESTORE.name());
          // Only the RESTORE page fills the chat branch with getChatFolderContents; on other pages
          // that branch is empty, so clicking a node while a chat tab is active loads nothing into
          // the table.
          int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tgetChatFolderContents(evt);\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f1);
          out.write("\r\n\t\t");
          out.write("\r\n\t}\r\n}\r\n\r\n");
          out.write("\r\nfunction filterContentsByDate() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // filterContentsByDate passes a null path, so getTableContents keeps sCurrentListPath
          // and only the date range and search text change.
          out.write("\r\n\tgetTableContents(null, $('#dateFrom').val(), $('#dateTo').val(), $('#searchInput').val());\r\n}\r\n\r\n");
          out.write("\r\nfunction isDateValid(sDate) {\r\n\t");
          // getDatePickerMask maps a Java date pattern to jQuery UI tokens part by part and keeps
          // the delimiters in order: dd/MM/yyyy splits into dd, MM and yyyy and becomes dd/mm/yy.
          // A pattern with no slash, hyphen or dot makes match return null, reading its length
          // throws, and the catch returns the pattern unchanged, so yyyyMMdd stays yyyyMMdd.
          // isDateValid accepts every value.
          out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction getDatePickerMask(sDateMask) {\r\n\ttry {\r\n\t\tconst formatParts = sDateMask.split(/[\\/\\-\\.]/);\r\n\t\tconst delimiters = sDateMask.match(/[\\/\\-\\.]/g);\r\n\t\tconst newFormatParts = [];\r\n\t\tfor (let i = 0; i < formatParts.length; i++) {\r\n\t\t\tif (formatParts[i] == 'yyyy') {\r\n\t\t\t\tnewFormatParts[i] = 'yy';\r\n\t\t\t} else if (formatParts[i] == 'yy') {\r\n\t\t\t\tnewFormatParts[i] = 'y';\r\n\t\t\t} else if (formatParts[i] == 'MMMM') {\r\n\t\t\t\tnewFormatParts[i] = 'MM';\r\n\t\t\t} else if (formatParts[i] == 'MMM') {\r\n\t\t\t\tnewFormatParts[i] = 'M';\r\n\t\t\t} else if (formatParts[i] == 'MM') {\r\n\t\t\t\tnewFormatParts[i] = 'mm';\r\n\t\t\t} else if (formatParts[i] == 'M') {\r\n\t\t\t\tnewFormatParts[i] = 'm';\r\n\t\t\t} else {\r\n\t\t\t\tnewFormatParts[i] = formatParts[i];\r\n\t\t\t}\r\n\t\t}\r\n\t\tlet newDateMask = '';\r\n\t\tfor (let i = 0; i < newFormatParts.length; i++) {\r\n\t\t\tnewDateMask += newFormatParts[i];\r\n\t\t\tif (i < delimiters.length) {\r\n\t\t\t\tnewDateMask += delimiters[i];\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn newDateMask;\r\n\t} catch (error) {\r\n\t\treturn sDateMask;\r\n\t}\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n$(function() {\r\n\tvar errorMessage = '");
          // The text comes from listIndexFile.errorMessage through nested:write, which filters
          // HTML characters by default; that is why the handler turns &quot; back into a double
          // quote before alerting, and why the literal text null counts as no message.
          if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("';\r\n\tif (errorMessage != \"null\" && errorMessage != \"\") {\r\n\t\talert(errorMessage.replace(/&quot;/g, '\\\"'));\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tvar datePickerMask = getDatePickerMask('");
          // The server's pattern is printed raw inside single quotes and converted in the browser.
          out.print(dateMask);
          out.write("');\r\n\r\n\t");
          // The two pickers constrain each other: the chosen From date becomes the To picker's
          // minDate and the chosen To date the From picker's maxDate, so the range cannot be
          // inverted through the pickers.
          out.write("\r\n\t$('#dateFrom').datepicker({\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tdateFormat: datePickerMask,\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\tonSelect: function(selected) {\r\n\t\t\t$(\"#dateTo\").datepicker(\"option\", \"minDate\", selected);\r\n\t\t}\r\n\t});\r\n\t$('#dateTo').datepicker({\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tdateFormat: datePickerMask,\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\tonSelect: function(selected) {\r\n\t\t\t$(\"#dateFrom\").datepicker(\"option\", \"maxDate\", selected);\r\n\t\t}\r\n\t});\r\n\t");
          // Switching tabs reads the hidden path input inside the newly active tab and passes it
          // to changeTab.
          out.write("\r\n\r\n\t$('#innerTabs').tabs({\r\n\t\tactivate: function(event, ui) {\r\n\t\t\tlet sPath = $(event.currentTarget).find(\"input[type='hidden']\").val();\r\n\t\t\tchangeTab(sPath);\r\n\t\t}\r\n\t});\r\n});\r\n\r\n");
          // getJQuerySelector escapes a path so dots, brackets or quotes in folder names do not
          // break the attribute selectors built from it.
          out.write("\r\nfunction getJQuerySelector(sPath) {\r\n\treturn $.escapeSelector(sPath);\r\n}\r\n");
          // changeTab ignores an empty path. Chat tabs hide the date filter and search box; other
          // tabs show them and clear their values. It then sets bChatTabSelected, swaps the table
          // and chat containers, clears the table, and takes the parent path: R/A/B gives R/A,
          // while a path with no slash after its first character gives an empty string, which
          // renderLHSExplorer treats as a root listing.
          out.write("\r\n\r\n\r\nfunction changeTab(sPath) {\r\n\tif (!sPath) {\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\t\r\n\t");
          out.write("\r\n\tif (isChatTabSelected(sPath)) {\t\r\n\t\t$('#dateFilter').hide();\r\n\t\t");
          out.write("\r\n\t\t$('#searchDiv').hide();\r\n\t} else {\r\n\t\t$('#dateFilter').show();\r\n\t\t$('#dateFrom').val('');\r\n\t\t$('#dateTo').val('');\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$('#searchInput').val('');\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\t\r\n\t");
          out.write("\r\n\tif (isChatTabSelected(sPath)) {\r\n\t\tbChatTabSelected = true;\r\n\t\t$('#tableContainer').hide();\r\n\t} else {\r\n\t\tbChatTabSelected = false;\r\n\t\t$('#teamsExplorer, #chatExplorer').hide();\r\n\t\t$('#tableContainer').show();\r\n\t}\r\n\t");
          out.write("\r\n\tresetTable();\r\n\t");
          out.write("\r\n\tlet iIdx = sPath.lastIndexOf(\"/\");\r\n\tlet sParentPath = iIdx > 0 ? sPath.substring(0, iIdx) : \"\";\r\n\t");
          // Once the parent's listing is drawn, the callback clicks the target node's hitarea to
          // expand it and then its bold label to list its items, so both panes end on the tab's
          // path.
          out.write("\r\n\trenderLHSExplorer(sParentPath, false, sPath, function () {\r\n\t\tconst liSelector = 'li[data-path=\"' + getJQuerySelector(sPath) + '\"]';\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$(liSelector + ' > div.hitarea' ).click();\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // handleSelectTabPath waits for the tab's node, then selects every direct child li under
          // each path in loadingPathList through selectDeselectPath with isTab true and removes
          // that path from the list. waitUntilNodeLoaded polls every 50 ms until the li exists and
          // carries collapsable, the class updateExpandCollapseNode adds once a node is expanded.
          // The three tab tests compare only the end of the path with fixed suffixes.
          out.write("\r\n\t\t$(liSelector + ' > label > b' ).click();\r\n\t});\r\n}\r\n\r\nfunction handleSelectTabPath(liSelector) {\r\n\twaitUntilNodeLoaded(liSelector, function() {\r\n\t\tloadingPathList.forEach(function(parentPath) {\r\n\t\t\tlet parentNode = $('li[data-path=\"' + parentPath + '\"] div.parent-node');\r\n\t\t\tlet listFolders = parentNode.siblings('ul').children(\"li\");\r\n\t\t\tlistFolders.each(function(){\r\n\t\t\t\tlet path = $(this).data('path');\r\n\t\t\t\tif (path) {\r\n\t\t\t\t\tselectDeselectPath($(this).find('input'), path, true);\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\tconst index = loadingPathList.indexOf(parentPath);\r\n\t\t\tif (index > -1) {\r\n\t\t\t\tloadingPathList.splice(index, 1);\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n}\r\n\r\nfunction waitUntilNodeLoaded(liSelector, callback) {\r\n\tconst interval = setInterval(function() {\r\n\t\tconst liNode = $(liSelector);\r\n\t\tif (liNode.length && liNode.hasClass('collapsable')) {\r\n\t\t\tclearInterval(interval);\r\n\t\t\tcallback();\r\n\t\t}\r\n\t}, 50);\r\n}\r\n\r\nfunction isTeamsChatTab(sPath) {\r\n\treturn sPath.endsWith('");
          out.print("Teams Chat");
          out.write("') == true;\r\n}\r\n\r\nfunction isChannelTab(sPath) {\r\n\treturn sPath.endsWith('");
          out.print("Channels");
          out.write("') == true;\r\n}\r\n\r\nfunction isGroupSiteTab(sPath) {\r\n\treturn sPath.endsWith('");
          out.print("Group Site");
          out.write("') == true;\r\n}\r\n\r\n");
          // getSelectedJobId returns Current unless the job selector's value is job. Then an empty
          // date falls back to the first date option and an empty time to the second time option,
          // and the id becomes date, a hyphen and time, for example D-T; if either is still empty
          // the result stays Current.
          out.write("\r\nfunction getSelectedJobId() {\r\n\tlet sJobType = $(\"#job\").val();\r\n\tlet sJob = \"Current\";\r\n\tif (sJobType != \"job\") {\r\n\t\treturn sJob;\r\n\t}\r\n\tlet sDate = $(\"#date\").val();\r\n\tif (sDate == \"\") {\r\n\t\tsDate = $(\"#date option:first\").val();\r\n\t}\r\n\tlet sTime = $(\"#time\").val();\r\n\tif (sTime == \"\") {\r\n\t\tsTime = $(\"#time option:nth-child(2)\").val();\r\n\t}\r\n\tif (sTime && sDate && sTime != \"\" && sDate != \"\") {\r\n\t\tsJob = sDate + \"-\" + sTime;\r\n\t}\r\n\treturn sJob;\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // selectDeselectPath records one checkbox change in the two lists. It stores isTab in
          // globalIsTab for reloadSelectedDeselectedPath, reads the state of the checkbox's
          // parent, the active tab and the tree root, and works out whether sPath is a tree node
          // other than the active tab's own path.
          out.write("\r\nfunction selectDeselectPath(checkbox, sPath, isTab = false) {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tglobalIsTab = isTab;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tlet isParentPartial = $(checkbox).parent().hasClass('partial-select');\r\n\tlet liParentClassName = $(checkbox).closest(\"li\").attr('class');\r\n\t");
          out.write("\r\n\tlet activeTab = $('#innerTabs').find('.ui-tabs-active:visible:first');\r\n\t");
          out.write("\r\n\tlet activeTabClassName = activeTab.attr('class');\r\n\t");
          out.write("\r\n\tlet tabPathId = \"tabPath\" + activeTab.find(\"input[type='checkbox']\").attr('id');\r\n\tlet tabPath = $('#'+tabPathId).val();\r\n\t");
          out.write("\r\n\tlet isActiveTabChecked = activeTab.find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tlet divRootNode = $('div.parent-node');\r\n\tlet isRootChecked = divRootNode.children('input[type=\"checkbox\"]').is(\":checked\");\r\n\tlet isRootPartial = divRootNode.hasClass('partial-select');\r\n\tlet basePaths = $(\"#left\").find('li[data-path]').map( function() {\r\n\t\tlet dataPath = $(this).data(\"path\");\r\n\t\tif (dataPath !== tabPath) {\r\n\t\t\treturn dataPath;\r\n\t\t}\r\n\t}).get();\r\n\t");
          out.write("\r\n\tlet isTablePath = basePaths.includes(sPath);\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tlet isChecked = $(checkbox).is(\":checked\")\r\n\t");
          out.write("\r\n\tvar index = -1;\r\n\r\n\t");
          // On a chat tab, a change on a partial checkbox whose li class differs from the active
          // tab's class is not recorded.
          out.write("\r\n\tif (bChatTabSelected) {\r\n\t\tif (isParentPartial && liParentClassName !== activeTabClassName) {\r\n\t\t\treturn ;\r\n\t\t}\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // A check first cancels an existing exclusion, and only if there was none adds the path
          // to selectedPathList, skipping this when the parent is partial. An uncheck mirrors it:
          // it cancels an inclusion or else adds an exclusion. Checking R/A with both lists empty
          // and no partial parent gives selected [R/A], and unchecking it again empties the list.
          out.write("\r\n\tif (isChecked) {\r\n\t\tindex = deselectedPathList.indexOf(sPath);\r\n\t\tif (index > -1) {\r\n\t\t\tdeselectedPathList.splice(index, 1);\r\n\t\t} else {\r\n\t\t\t");
          out.write("\r\n\t\t\tif (!selectedPathList.includes(sPath) && !isParentPartial) {\r\n\t\t\t\tselectedPathList.push(sPath);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t} else {\r\n\t\tindex = selectedPathList.indexOf(sPath);\r\n\t\tif (index > -1) {\r\n\t\t\tselectedPathList.splice(index, 1);\r\n\t\t} else {\r\n\t\t\t");
          out.write("\r\n\t\t\tif (!deselectedPathList.includes(sPath)) {\r\n\t\t\t\tdeselectedPathList.push(sPath);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Checking a partially selected tree node or tab removes every recorded inclusion and
          // exclusion under its path by prefix, since the whole branch is now taken; whether the
          // path itself is then recorded as an exclusion depends on the root being fully checked.
          // Unchecking a partial one asks the server for the branch contents instead.
          out.write("\r\n\tif ((isTablePath || isTab) && isParentPartial && isChecked) {\r\n\t\t");
          out.write("\r\n\t\tlet currentPath = sPath;\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tselectedPathList = selectedPathList.filter(path => !path.startsWith(currentPath));\r\n\t\tdeselectedPathList = deselectedPathList.filter(path => !path.startsWith(currentPath));\r\n\t\t");
          out.write("\r\n\t\tif (isRootChecked && !isRootPartial) {\r\n\t\t\tdeselectedPathList.push(currentPath);\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t} else if ((isTablePath || isTab) && isParentPartial && !isChecked) {\r\n\t\treloadSelectedDeselectedPath(sPath, isTab);\r\n\t}\r\n\t");
          // onTabCheck first queues the tab's root path in loadingPathList so its children are
          // selected once the node loads, then reads whether the tab is partial, which tab is
          // active, and whether the active tab's node is drawn in the tree.
          out.write("\r\n}\r\n\r\nfunction onTabCheck(checkbox) {\r\n\t");
          out.write("\r\n\tif (!checkbox || checkbox.length == 0) {\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tlet listFolderPath = $('#tabPath' + $(checkbox).attr('id')).val();\r\n\tif (!loadingPathList.includes(listFolderPath)) {\r\n\t\tloadingPathList.push(listFolderPath);\r\n\t}\r\n\tconst liSelector = 'li[data-path=\"' + getJQuerySelector(listFolderPath) + '\"]';\r\n\thandleSelectTabPath(liSelector);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tlet isTabPartial = $(checkbox).parent().hasClass('partial-select');\r\n\t");
          out.write("\r\n\tlet tabPathId = \"tabPath\" + $('#innerTabs').find('.ui-tabs-active:first:visible').find(\"input[type=checkbox]\").attr('id');\r\n\tlet tabPath = $('#'+tabPathId).val();\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tlet isBaseCheckboxPresent = $(\"#left\").find('li[data-path=\"'+ getJQuerySelector(tabPath) +'\"]').length > 0;\r\n\tlet isCheckboxChecked = $(checkbox).is(':checked');\r\n\tlet checkboxId = $(checkbox).attr('id');\r\n\tlet checkboxPath = $('#tabPath' + checkboxId).val();\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // On a chat tab, a tab that is not partial passes its own state to
          // checkUncheckBothFilesAndChat, while checking a partial tab passes false.
          out.write("\r\n\tif (bChatTabSelected && (isTeamsChatTab(tabPath) || isGwsChatTab(tabPath))) {\r\n\t\tif (!isTabPartial) {\r\n\t\t\tcheckUncheckBothFilesAndChat(isCheckboxChecked);\r\n\t\t} else if (isTabPartial && isCheckboxChecked) {\r\n\t\t\tcheckUncheckBothFilesAndChat(false);\r\n\t\t}\r\n\t}\r\n\t");
          // A tab that is not partial copies its state to every tree checkbox and to the table
          // header when the first tree node has this tab's path. Checking a partial tab clears it
          // instead: tree checkboxes and header go off, partial marks are removed and the tab ends
          // unchecked. Unchecking a partial tab unchecks only the tree node with the tab's path.
          out.write("\r\n\r\n\tif (!isTabPartial) {\r\n\t\tif ($('#left li:first' ).attr(\"data-path\") === checkboxPath) {\r\n\t\t\t$('#left').find(':checkbox').prop('checked', isCheckboxChecked);\r\n\t\t\tif ($('#chkHeader')) {\r\n\t\t\t\t$('#chkHeader').prop('checked', isCheckboxChecked).trigger('change');\r\n\t\t\t}\r\n\t\t}\r\n\t} else {\r\n\t\tif (isCheckboxChecked) {\r\n\t\t\tif ($('#left li:first' ).attr(\"data-path\") === checkboxPath) {\r\n\t\t\t\t$('#left').find(':checkbox').prop('checked', !isCheckboxChecked);\r\n\t\t\t\tif ($('#chkHeader')) {\r\n\t\t\t\t\t$('#chkHeader').prop('checked', !isCheckboxChecked).trigger('change');\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tif (isBaseCheckboxPresent) {\r\n\t\t\t\t$('#left .cbs-checkbox.partial-select').removeClass('partial-select');\r\n\t\t\t}\r\n\t\t\t$(checkbox).parent().removeClass('partial-select');\r\n\t\t\t$(checkbox).prop('checked', false);\r\n\t\t\tif (isBaseCheckboxPresent) {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(\"#left\").find('li[data-path=\"'+ getJQuerySelector(tabPath) +'\"]').children(\".cbs-checkbox\").removeClass('partial-select');\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#left').find(\"li[data-path='\" + getJQuerySelector(checkboxPath) + \"']\")\r\n\t\t\t.children('.cbs-checkbox')\r\n\t\t\t.children('input[type=\"checkbox\"]')\r\n\t\t\t.prop('checked', false);\r\n\t\t}\r\n\t}\r\n\t");
          out.write("\r\n}\r\n");
          out.write("\r\n\r\n");
          // waitOngoingRestore resets retries and covers the page with the overlay. When all media
          // have rendered it removes the overlay and calls back at once; otherwise it polls
          // CheckRunningJob with the login name, repeating on each match, and after the third
          // consecutive miss, each preceded by a 1000 ms spin, removes the overlay and calls back.
          // retries is the same page-wide counter the interrupt chain uses.
          out.write("\r\nvar retries = 0;\r\nfunction waitOngoingRestore(callback) {\r\n\t");
          out.write("\r\n\tretries = 0;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\tif (!areAllImagesRendered() || !areAllAudioVideoRendered(\"audio\") || !areAllAudioVideoRendered(\"video\")) {\r\n\t\tlet username = '");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(rootBean.getUserName())));
          out.write("';\r\n\t\tvar data = {\r\n\t\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\t\t");
          out.print("LoginName");
          out.write(" : username\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\t\tlet item = result['Data']\r\n\t\t\t\tlet itemCount = item.filter(item => item.BackupSetID == backupSetId).length\r\n\t\t\t\tdata = {\r\n\t\t\t\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\t\t\t\t");
          out.print("LoginName");
          out.write(" : username\r\n\t\t\t\t};\r\n\r\n\t\t\t\tif (itemCount > 0) {\r\n\t\t\t\t\tretries = 0;\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t$.ajax({\r\n\t\t\t\t\t\ttype : \"POST\",\r\n\t\t\t\t\t\turl : \"/obs/api/json/CheckRunningJob.do\",\r\n\t\t\t\t\t\tdata : data,\r\n\t\t\t\t\t\tsuccess : responseHandler,\r\n\t\t\t\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t\t\t\t}).fail(errorHandler);\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t} else {\r\n\t\t\t\t\tretries += 1;\r\n\t\t\t\t\tsleep(1000)\r\n\t\t\t\t\tif (retries > 2) {\r\n\t\t\t\t\t\t$('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\t\tcallback();\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$.ajax({\r\n\t\t\t\t\t\t\ttype : \"POST\",\r\n\t\t\t\t\t\t\turl : \"/obs/api/json/CheckRunningJob.do\",\r\n\t\t\t\t\t\t\tdata : data,\r\n\t\t\t\t\t\t\tsuccess : responseHandler,\r\n\t\t\t\t\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t\t\t\t\t}).fail(errorHandler);\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\talert(result['");
          out.print("Message");
          out.write("']);\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t};\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/obs/api/json/CheckRunningJob.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
          out.write("\r\n\t} else {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\tcallback();\r\n\t}\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write("\r\nfunction goToRestore() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:equal
          _jspx_th_nested_005fequal_005f2.setProperty("runOnServer");
          // /nested:equal
          _jspx_th_nested_005fequal_005f2.setValue("true");
          // When the job runs on the server, goToRestore navigates to the Gws or MS365
          // restore-source action, chosen by the bean class printed as true or false, with the
          // URI-encoded user name, the backup set and new=Y.
          int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
          if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              out.write("\r\n\t\tlet sAPI = ");
              out.print(rootBean instanceof GwsRestoreFileBean);
              out.write(" ? 'GwsRestoreSourceType.do' : 'MS365RestoreSourceType.do';\r\n\t\tlocation.href = '/cbs/obs/access/user/backupSet/restore/' + sAPI + '?username='\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t+ encodeURIComponent('");
              // nested:write emits userName HTML-filtered inside a single-quoted script string,
              // and encodeURIComponent then encodes it for the query string.
              if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                return;
              out.write("') + '&backupSetID='\r\n\t\t\t+ '");
              if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                return;
              out.write("' + '&new=Y';\r\n\t\t\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f2);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:equal
          _jspx_th_nested_005fequal_005f3.setProperty("runOnServer");
          // /nested:equal
          _jspx_th_nested_005fequal_005f3.setValue("false");
          // When runOnServer is false the page offers the restore agent instead: the lowercased
          // user agent is tested for windows, then mac, then x11, and the first match navigates to
          // the name DownloadFile.getFilename gives for that platform, the x11 case adding a
          // dlName parameter. Any other agent opens the download page in a new window and gets no
          // alert.
          int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
          if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              out.write("\r\n\t\tlet sUserAgent = window.navigator.userAgent;\r\n\t\tif (sUserAgent) {\r\n\t\t\tsUserAgent = sUserAgent.toLowerCase();\r\n\t\t}\r\n\t\tlet bDownloadAgent = true;\r\n\t\tif (sUserAgent.indexOf(\"windows\") >= 0) {\r\n\t\t\tlocation.href = '/cbs/download/");
              out.print(DownloadFile.getFilename(request, "obr-win.exe"));
              out.write("';\r\n\t\t} else if (sUserAgent.indexOf(\"mac\") >= 0) {\r\n\t\t\tlocation.href = '/cbs/download/");
              out.print(DownloadFile.getFilename(request, "obr-mac.sh"));
              out.write("';\r\n\t\t} else if (sUserAgent.indexOf(\"x11\") >= 0) {\r\n\t\t\tlocation.href = '/cbs/download/");
              out.print(DownloadFile.getFilename(request, "obr-nix.sh"));
              out.write("?dlName=");
              out.print(DownloadFile.getDLFilename(request, "obr-linux.sh"));
              out.write("';\r\n\t\t} else {\r\n\t\t\tbDownloadAgent = false;\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\twindow.open('/cbs/system/ShowDownload.do', '_blank');\r\n\t\t}\r\n\t\tif (bDownloadAgent) {\r\n\t\t\talert('");
              if (_jspx_meth_javascript_005fmessage_005f2(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write("');\r\n\t\t}\r\n\t");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f3);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write('\r');
          out.write('\n');
          // areAllAudioVideoRendered counts audio or video elements with a non-zero readyState and
          // is true only when all qualify; another type name gives false and zero elements gives
          // true. areAllImagesRendered does the same with the complete flag of img elements. sleep
          // loops on Date.now until the given milliseconds pass, holding the page's script for
          // that time.
          out.write("\r\nfunction areAllAudioVideoRendered(sTypeParam) {\r\n\tif (sTypeParam) {\r\n\t\tlet sType = sTypeParam.toLowerCase();\r\n\t\tif (sType === \"audio\" || sType === \"video\") {\r\n\t\t\tlet renderedItemCount = 0;\r\n\t\t\tlet allItem = $(sType);\r\n\t\t\tallItem.each(function() {\r\n\t\t\t\tif ($(this)[0].readyState) {\r\n\t\t\t\t\trenderedItemCount += 1;\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\treturn renderedItemCount === allItem.length;\r\n\t\t}\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction areAllImagesRendered() {\r\n\tlet renderedImagesCount = 0;\r\n\tlet images = $(\"img\");\r\n\timages.each(function() {\r\n\t\tif ($(this)[0].complete) {\r\n\t\t\trenderedImagesCount += 1;\r\n\t\t}\r\n\t});\r\n\treturn renderedImagesCount == images.length;\r\n}\r\n\r\nfunction sleep(milliseconds) {\r\n\tconst date = Date.now();\r\n\tlet currentDate = null;\r\n\tdo {\r\n\t\tcurrentDate = Date.now();\r\n\t} while (currentDate - date < milliseconds);\r\n}\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n\r\n");
          out.write("\r\nfunction isChatTabSelected(sPath) {\r\n\t");
          // isChatTabSelected is written per bean class: MS365RestoreFileBean tests the chat and
          // channel suffixes, GwsRestoreFileBean tests the Chat suffix, and any other class leaves
          // an empty body whose undefined result counts as false.
          if (rootBean instanceof MS365RestoreFileBean) {
            out.write("\r\n\t\treturn isTeamsChatTab(sPath) || isChannelTab(sPath);\r\n\t");
          } else if (rootBean instanceof GwsRestoreFileBean) {
            out.write("\r\n\t\treturn isGwsChatTab(sPath);\r\n\t");
          }
          out.write("\r\n}\r\n\r\nfunction isGwsChatTab(sPath) {\r\n\treturn sPath.endsWith('");
          out.print("Chat");
          out.write("'); \r\n}\r\n");
          out.write("\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:equal
          _jspx_th_nested_005fequal_005f4.setProperty("pageName");
          // /nested:equal
          _jspx_th_nested_005fequal_005f4.setValue(RestoreFileBean.ExplorerType.RESTORE.name());
          // The RESTORE heading is the localized SELECT_WHAT_TO_BE_RESTORED_TITLE message with the
          // localized ITEMS message inserted as its argument.
          int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
          if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h2>");
              out.print(ObxMessages.MessageBundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", WebResources.getRequestLocale(request), new Object[] {ObxMessages.MessageBundle.getMessage("ITEMS", WebResources.getRequestLocale(request))}));
              out.write("</h2>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f4);
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:equal
          _jspx_th_nested_005fequal_005f5.setProperty("pageName");
          // /nested:equal
          _jspx_th_nested_005fequal_005f5.setValue(RestoreFileBean.ExplorerType.FILE.name());
          // The FILE heading shows the file viewer label followed by the backup set name in square
          // brackets.
          int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
          if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h2>");
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                return;
              out.write("  [");
              if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                return;
              out.write("]</h2>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f5);
          out.write("\r\n\t\t");
          out.write("\r\n\t</div>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t<div class=\"cbs-main_container_no-border\">\r\n\t\t");
          out.write("\r\n\t\t");
          // Hidden fields the script reads by id: pageName, isRunOnServer, destID,
          // selectedPathList, deselectedPathList, changeJob and changeTime. Each styleId must
          // match the selector used in the script, and each property decides what the submit posts
          // back.
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          // Written only when listIndexFile.errorMessage is not empty; the field inside posts an
          // empty value for that property, so the next submit clears the message.
          if (_jspx_meth_nested_005fnotEmpty_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // Only a Gws bean gets the gwsDocCopyDestID field; the listing requests send an empty
          // string when that element is absent.
          if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          out.write("\r\n\t\t<div style=\"padding-left:5px;\">\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t<div class=\"upper-div\">\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
          // The job, date and time selectors; getSelectedJobId reads their ids job, date and time,
          // and their change handlers reload the page through the interrupt step.
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</div> &nbsp;\r\n\t\t\t\t<div id=\"jobDateTime\" style=\"display: inline\">\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</div> &nbsp;\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</div> &nbsp;\r\n\t\t\t\t</div>\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:equal
          _jspx_th_nested_005fequal_005f6.setProperty("pageName");
          // /nested:equal
          _jspx_th_nested_005fequal_005f6.setValue(RestoreFileBean.ExplorerType.FILE.name());
          // The FILE page offers a link that calls goToRestore.
          int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
          if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<div style=\"padding-left:5px;\">\r\n\t\t\t\t<a href=\"#\" onclick=\"goToRestore();\"/>");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                return;
              out.write("</a>\r\n\t\t\t</div>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f6);
          out.write("\r\n\t\t");
          out.write("\r\n\t\t<div id=\"innerTabs\" class=\"ui-tabs-horizontal\">\r\n\t\t\t");
          // Writes one tab per entry whose isShown is true, but ids come from the position in the
          // full array, so hidden entries leave gaps: shown, hidden, shown gives checkbox ids 0
          // and 2 with hidden inputs tabPath0 and tabPath2. onTabCheck and selectDeselectPath
          // rebuild the hidden input's id from the checkbox id, so both must keep the same index.
          if (rootBean.getTabList().length > 0) {
            out.write("\r\n\t\t\t<ul id=\"mainUL\">\r\n\t\t\t\t");
            for (int i = 0; i < rootBean.getTabList().length; i++) {
              MS365GwsRestoreFileBean.TabInfo info = rootBean.getTabList()[i];
              if (info.isShown()) {
                out.print("<li>");
                out.print("<a class=\"navigation-button\" href=\"#outer\">");
                // Tab checkboxes exist only on the RESTORE page; their wrapper stops the click
                // from bubbling and instead clicks the anchor it sits in.
                if (RestoreFileBean.ExplorerType.RESTORE.name().equals(rootBean.getPageName())) {
                  out.print("<div onclick=\"event.stopPropagation(); $(this).parent().click();\" class=\"cbs-checkbox\"><input onchange=\"onTabCheck(this)\" type=\"checkbox\" id=\"" + i + "\"><label for=\"" + i + "\"></label></div>");
                }
                // The image path and the selection path go through escapeHtml4 before being placed
                // in double-quoted attributes; the label is resolved from the message bundle for
                // the request locale.
                out.print("<img style=\"margin-left: 5px\" src=\"" + StringEscapeUtils.escapeHtml4(info.getImagePath()) + "\"></img>");
                out.print("<span class=\"tab-label\" style=\"margin-left: 5px\">" + ObxMessages.MessageBundle.getMessage(info.getLabel(), WebResources.getRequestLocale(request)) + "</span>");
                out.print("<input id=\"tabPath" + i + "\" type=\"hidden\" name=\"path\" value=\"" + StringEscapeUtils.escapeHtml4(info.getSelectionPath()) + "\">");
                out.print("</a>");
                out.print("</li>");
              }
            }
            out.write("\r\n\t\t\t</ul>\r\n\t\t\t");
          }
          out.write("\r\n\t\t\t<div id=\"outer\" class=\"outer-div\">\r\n\t\t\t\t<div id=\"left\" class=\"cbs-main_container left-div\">\r\n\t\t\t\t\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f3 = (org.apache.struts.taglib.bean.DefineTag) defineTypeTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f3.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f3.setParent(_jspx_th_nested_005froot_005f0);
          // /bean:define
          _jspx_th_bean_005fdefine_005f3.setId("MS365GwsRestoreFileBean");
          // /bean:define
          _jspx_th_bean_005fdefine_005f3.setName("MS365GwsRestoreFileBean");
          // /bean:define
          _jspx_th_bean_005fdefine_005f3.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
          // Looks the bean up again for the tree section and exposes it as explorerBean; it is the
          // same request attribute as rootBean.
          _jspx_th_bean_005fdefine_005f3.doStartTag();
          if (_jspx_th_bean_005fdefine_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.defineTypeTagPool.reuse(_jspx_th_bean_005fdefine_005f3);
          java.lang.Object _jspx_page_5 = null;
          _jspx_page_5 = _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
          MS365GwsRestoreFileBean explorerBean = null;
          if (_jspx_page_5 != null) explorerBean = (MS365GwsRestoreFileBean) _jspx_page_5;
          // The tree script keeps a few globals: clickedFileInfo holds the data of the last
          // clicked node, elementId numbers checkbox ids, and sPath starts as the first tab's path
          // and is overwritten by each getItems call.
          out.write("\r\n<script type=\"text/javascript\" src=\"/cbs/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/atl/jquery-confirm.css\">\r\n<style type=\"text/css\">\r\n</style>\r\n<script type=\"text/javascript\">\r\n\t");
          out.write("\r\n\tvar clickedFileInfo;\r\n\tvar elementId = 0;\r\n\tvar sPath;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tlet firstTabPath = $('#mainUL li').first().find(\"input[type='hidden']\").val();\r\n\t\tif (firstTabPath) {\r\n\t\t\tsPath = firstTabPath;\r\n\t\t}\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\t");
          // renderLHSExplorer takes either a tree li element or a path string. An empty string
          // means a root listing: the target becomes the path to list, Type becomes Root, and the
          // bean's selected objects are sent; paths starting with a slash also send them. Job,
          // page name, destination ids and the run-on-server flag are read from the page, and a
          // clicked node is disabled until the response arrives.
          out.write("\r\n\tfunction renderLHSExplorer(item, bExpand, sTarget = null, onloadCallback = null) {\r\n\t\t");
          out.write("\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\tlet bIsItemHTML = (item != null && (typeof item != 'string'));\r\n\t\t");
          out.write("\r\n\t\tlet sSelectedObjPath = null;\r\n\t\tlet sListType = \"Folder\";\r\n\t\tif (!bIsItemHTML && item == '') {\r\n\t\t\tsSelectedObjPath = '");
          // The selected objects list is printed through String.valueOf and escapeEcmaScript into
          // a single-quoted string, so a null list arrives as the text null.
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(explorerBean.getSelectedObjectsList())));
          out.write("';\r\n\t\t\titem = sTarget;\r\n\t\t\tsListType = \"Root\";\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tvar sTargetPath = bIsItemHTML ? item.dataset.path : item;\r\n\t\tif (!bIsItemHTML) {\r\n\t\t\titem = null;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (sTargetPath && sTargetPath.startsWith('/')) {\r\n\t\t\tsSelectedObjPath = '");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(explorerBean.getSelectedObjectsList())));
          out.write("';\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tlet sJob = getSelectedJobId();\r\n\t\t");
          out.write("\r\n\t\tvar data = {\r\n\t\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\t\t");
          out.print("User");
          out.write(" : \"");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(explorerBean.getUserName())));
          out.write("\",\r\n\t\t\t");
          out.print("BackupSet");
          out.write(" : \"");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(explorerBean.getBackupSet())));
          out.write("\",\r\n\t\t\t");
          out.print("Job");
          out.write(" : sJob,\r\n\t\t\t");
          out.print("Path");
          out.write(" : sTargetPath,\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("SelectedObjs");
          out.write(" : sSelectedObjPath,\r\n\t\t\t");
          out.print("Type");
          out.write(" : sListType,\r\n\t\t\t");
          out.print("BeginIndex");
          out.write(" : 0,\r\n\t\t\t");
          out.print("ItemNumber");
          out.write(" : -1,\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("PageName");
          out.write(" : $('#pageName').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("DestID");
          out.write(" : $('#destID').val(),\r\n\t\t\t");
          out.print("IsROC");
          out.write(" : $('#isRunOnServer').val() == 'false',\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("GwsDocCopyDestID");
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\t\tif (item != null) {\r\n\t\t\t$(item).attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\r\n\t\t");
          // bIsParent is true when a callback was given and marks the first level of the new list
          // as parent-node. On OK the list is built and the node expanded, then the new checkboxes
          // follow their source: a root listing follows the active tab's checkbox, a child listing
          // its parent node's. A checked source checks all and unchecks excluded paths; a partial
          // unchecked source checks included paths.
          out.write("\r\n\t\tvar bIsParent = (onloadCallback != null);\r\n\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tvar sContentHtml = \"\";\r\n\t\t\tif (result['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tgetItems(item, result['");
          out.print("Items");
          out.write("'], sTargetPath, sTarget, bIsParent);\r\n\t\t\t\tupdateExpandCollapseNode(item, bExpand);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tif (!bIsItemHTML) {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tvar tabCheckbox = $('#innerTabs').find('.ui-tabs-active:first:visible').find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tif (tabCheckbox && tabCheckbox.is(':checked')) {\r\n\t\t\t\t\t\t$('#left').find(':checkbox').prop('checked', true);\r\n\t\t\t\t\t\tif (tabCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\tdeselectedPathList.forEach(path => {\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\tvar nodeWithPath = $('#left').find(\"li[data-path='\" + getJQuerySelector(path) + \"']\");\r\n\t\t\t\t\t\t\t\tif (nodeWithPath) {\r\n\t\t\t\t\t\t\t\t\tvar nodeCheckbox = nodeWithPath.find(':checkbox:first');\r\n\t\t\t\t\t\t\t\t\tnodeCheckbox.prop('checked', false);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tif (tabCheckbox && tabCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\tselectedPathList.forEach(path => {\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\tvar nodeWithPath = $('#left').find(\"li[data-path='\" + getJQuerySelector(path) + \"']\");\r\n\t\t\t\t\t\t\t\tif (nodeWithPath) {\r\n\t\t\t\t\t\t\t\t\tvar nodeCheckbox = nodeWithPath.find(':checkbox:first');\r\n\t\t\t\t\t\t\t\t\tnodeCheckbox.prop('checked', true);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tvar parentNode = $('#left').find(\"li[data-path='\" + getJQuerySelector(sTargetPath) + \"']\");\r\n\t\t\t\t\tvar parentNodeCheckbox = parentNode.find(':checkbox:first');\r\n\t\t\t\t\tif (parentNodeCheckbox.is(':checked')) {\r\n\t\t\t\t\t\tparentNode.find('ul').find(':checkbox').prop('checked', true);\r\n\t\t\t\t\t\tif (parentNodeCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\tdeselectedPathList.forEach(path => {\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\tvar nodeWithPath = parentNode.find(\"li[data-path='\" + getJQuerySelector(path) + \"']\");\r\n\t\t\t\t\t\t\t\tif (nodeWithPath) {\r\n\t\t\t\t\t\t\t\t\tvar nodeCheckbox = nodeWithPath.find(':checkbox:first');\r\n\t\t\t\t\t\t\t\t\tnodeCheckbox.prop('checked', false);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tif (parentNodeCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\tselectedPathList.forEach(path => {\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t\tvar nodeWithPath = parentNode.find(\"li[data-path='\" + getJQuerySelector(path) + \"']\");\r\n\t\t\t\t\t\t\t\tif (nodeWithPath) {\r\n\t\t\t\t\t\t\t\t\tvar nodeCheckbox = nodeWithPath.find(':checkbox:first');\r\n\t\t\t\t\t\t\t\t\tnodeCheckbox.prop('checked', true);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
          // An OK response calls the callback or removes the overlay and then returns, and other
          // errors return after their dialog, so the trailing block after the status check runs
          // only for the no-data case.
          out.write("\r\n\t\t\t\tif (onloadCallback != null) {\r\n\t\t\t\t\tonloadCallback();\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t}\r\n\t\t\t\treturn result['");
          out.print("Items");
          out.write("'];\r\n\t\t\t} else {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tlet sErrMsg = result['");
          out.print("Message");
          out.write("'];\r\n\t\t\t\tif ('");
          out.print("ERROR_NO_DATA_FOUND");
          // Any error other than ERROR_NO_DATA_FOUND removes the overlay, shows the error dialog
          // and stops. No data for a root listing empties the tree and shows a centred No data
          // available line; for a child listing the tree stays as it was.
          out.write("' != sErrMsg) {\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tif (!bIsItemHTML) {\r\n\t\t\t\t\tdocument.getElementById('left').innerHTML = '';\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tif ('");
          out.print("ERROR_NO_DATA_FOUND");
          out.write("' == sErrMsg) {\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet divLeft = document.getElementById('left');\r\n\t\t\t\t\t\tdivLeft.innerHTML = '';\r\n\t\t\t\t\t\tlet errorSpan = document.createElement('div');\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\terrorSpan.innerHTML = \"No data available\";\r\n\t\t\t\t\t\terrorSpan.style = \"text-align : center;\";\r\n\t\t\t\t\t\tdivLeft.appendChild(errorSpan);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t}\r\n\t\t\tif (item != null) {\r\n\t\t\t\t$(item).attr(\"disabled\", \"\");\r\n\t\t\t}\r\n\t\t\tif (onloadCallback != null) {\r\n\t\t\t\tonloadCallback();\r\n\t\t\t} else {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t\tif (item != null) {\r\n\t\t\t\t$(item).attr(\"disabled\", \"\");\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\r\n\t\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/ListSourceContent.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
          // expandFolder toggles an already loaded child list with a slide and only asks the
          // server when the node has no ul.treeview yet; bExpand is true while the node carries
          // expandable.
          out.write("\r\n\t}\r\n\r\n\tfunction expandFolder(evt) {\r\n\t\tif (!evt || !evt.currentTarget || !evt.currentTarget.parentNode) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar node = evt.currentTarget.parentNode;\r\n\t\tvar bExpand = $(node).hasClass(\"expandable\");\r\n\t\tif (hasChildTree(evt)) {\r\n\t\t\t");
          // updateExpandCollapseNode swaps the expandable and collapsable class pairs on the node
          // and its hitarea divs; waitUntilNodeLoaded depends on collapsable appearing here.
          out.write("\r\n\t\t\t$(node).children('ul').slideToggle();\r\n\t\t\tupdateExpandCollapseNode(node, bExpand);\r\n\t\t} else {\r\n\t\t\trenderLHSExplorer(node, bExpand);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction updateExpandCollapseNode(node, bExpand) {\r\n\t\tif (!node) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (bExpand) {\r\n\t\t\t$(node).find( \"div.hitarea\" ).addClass(\"collapsable-hitarea lastCollapsable-hitarea\")\r\n\t\t\t\t.removeClass(\"expandable-hitarea lastExpandable-hitarea\");\r\n\t\t\t$(node).addClass(\"collapsable lastCollapsable\")\r\n\t\t\t\t.removeClass(\"expandable lastExpandable\");\r\n\t\t} else {\r\n\t\t\t$(node).find( \"div.hitarea\" ).addClass(\"expandable-hitarea lastExpandable-hitarea\")\r\n\t\t\t\t.removeClass(\"collapsable-hitarea lastCollapsable-hitarea\");\r\n\t\t\t$(node).addClass(\"expandable lastExpandable\")\r\n\t\t\t\t.removeClass(\"collapsable lastCollapsable\");\r\n\t\t}\r\n\t}\r\n\r\n\tfunction hasChildTree(evt) {\r\n\t\tif (!evt.currentTarget || !evt.currentTarget.parentNode) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar parentNode = $(evt.currentTarget.parentNode);\r\n\t\tvar children = parentNode.find(\"ul.treeview\");\r\n\t\treturn !(!children || children.length == 0);\r\n");
          // checkFolder is the checkbox's change listener, so this is the input and node its
          // wrapper div. When the node's items are the ones in the table, tablePath matches and
          // the header checkbox follows: a node that is not partial passes on its state, and a
          // partial node being checked turns the header off.
          out.write("\t}\r\n\r\n\tfunction checkFolder(evt) {\r\n\t\tvar node = evt.currentTarget.parentNode;\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tlet isPartial = $(node).hasClass(\"partial-select\");\r\n\t\tlet isChecked = this.checked\r\n\t\tlet isTablePath = $('#tablePath').val() === $(node.parentNode).attr('data-path');\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (isTablePath && !isPartial) {\r\n\t\t\t$('#chkHeader').prop('checked', this.checked).trigger('change');\r\n\t\t} else if (isTablePath && isPartial && isChecked){\r\n\t\t\t$('#chkHeader').prop('checked', false).trigger('change');\r\n\t\t}\r\n\t\t");
          out.write("\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // A parent-node checkbox acts for the tab while a tab checkbox is active: the tab
          // checkbox takes the same state and onTabCheck runs, and if the node was partial and is
          // being checked the tab ends unchecked without its partial mark. Every other checkbox
          // records its change through selectDeselectPath instead.
          out.write("\r\n\t\tlet bParent = $(node).hasClass(\"parent-node\");\r\n\t\tlet bTab = false;\r\n\t\tlet activeTabCheckbox = null;\r\n\t\tif (bParent) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\tactiveTabCheckbox = $('#innerTabs').find('.ui-tabs-active:first:visible').find('input[type=\"checkbox\"]');\r\n\t\t\tbTab = activeTabCheckbox && activeTabCheckbox.length != 0;\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t\tif (bTab) {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\tlet isNodePartial = $(node).hasClass('partial-select');\r\n\t\t\t$(\"li.ui-state-active\").not(\".ui-state-hover\").find(\"input[type='checkbox']\").prop('checked', this.checked);\r\n\t\t\tonTabCheck(activeTabCheckbox);\r\n\t\t\tif (isNodePartial && this.checked){\r\n\t\t\t\t$(\"li.ui-state-active\").not(\".ui-state-hover\").find(\"input[type=checkbox]\").prop('checked', false);\r\n\t\t\t\t$('#innerTabs').find('.ui-tabs-active:first:visible').find('.cbs-checkbox').removeClass('partial-select');\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t\t");
          // Clicking the node's bold label also lists that node's items in the table.
          out.write("\r\n\t\t$(node.parentNode).find('b:first').click();\r\n\t\t");
          out.write("\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (!bParent || !bTab) {\r\n\t\t\tselectDeselectPath(this, $(node.parentNode).attr(\"data-path\"));\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          // Checking a partial node clears it and everything beneath, drops the partial marks and,
          // on a chat tab, resets both chat parts; checking a full node checks all descendants.
          // Unchecking a node that is not partial unchecks its descendants. In every case the
          // ancestors' partial marks are then recomputed.
          out.write("\r\n\t\tif (this.checked) {\r\n\t\t\t");
          out.write("\r\n\t\t\tif ($(node).hasClass(\"partial-select\")) {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(node).parent().find(':checkbox').prop('checked', false);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tpartialSelectAllParents(node, false);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(node).removeClass('partial-select')\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tif (bChatTabSelected) {\r\n\t\t\t\t\tcheckUncheckBothFilesAndChat(false);\r\n\t\t\t\t\tupdateBothChatParentPartialClass(false);\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\telse {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(node).siblings('ul').find(':checkbox').prop('checked', true);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tpartialSelectAllParents(node, true);\r\n\t\t\t}\r\n\t\t\t$(node).parent().find('.cbs-checkbox').removeClass(\"partial-select\");\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t} else {\r\n\t\t\t");
          out.write("\r\n\t\t\tif (!$(node).hasClass(\"partial-select\")) {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(node).siblings('ul').find(':checkbox').prop('checked', this.checked);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\tpartialSelectAllParents(node, false);\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tfunction changeRootPartial(){\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t");
          // changeRootPartial marks the active tab and the root node partial when some but not all
          // second-level checkboxes are checked, when a checked root has any exclusion, or when an
          // unchecked root has any inclusion. Five children with two checked is partial; five of
          // five checked with both lists empty is not.
          out.write("\r\n\t\tlet totalChildCount = $('#left > ul > li > ul > li div.cbs-checkbox > input').length;\r\n\t\tlet totalCheckedChildCount = $('#left > ul > li > ul > li div.cbs-checkbox > input:checked').length;\r\n\t\tlet isRootChecked = $('#left .parent-node input[type=\"checkbox\"]').is(\":checked\");\r\n\t\tlet isPartial = (totalChildCount != totalCheckedChildCount && totalCheckedChildCount != 0)\r\n\t\t\t\t\t\t|| isRootChecked && deselectedPathList.length > 0\r\n\t\t\t\t\t\t|| !isRootChecked && selectedPathList.length > 0;\r\n\t\t");
          out.write("\r\n\t\tif (isPartial) {\r\n\t\t\t$('#innerTabs').find('.ui-tabs-active:first').find('.cbs-checkbox').addClass('partial-select');\r\n\t\t\t$(\"#left .parent-node\").addClass('partial-select');\r\n\t\t} else {\r\n\t\t\t$('#innerTabs').find('.ui-tabs-active:first').find('.cbs-checkbox').removeClass('partial-select');\r\n\t\t\t$(\"#left .parent-node\").removeClass('partial-select');\r\n\t\t}\r\n\t}\r\n\t");
          // partialSelectAllParents walks every ancestor ul up to #treeview and recomputes the
          // mark of the checkbox beside each. A node counts as partial when some but not all
          // descendant checkboxes are checked, when all are but it is not, when it is checked but
          // none are, or when recorded paths fall under it; three descendants with one checked
          // gives partial. The root is refreshed at the end.
          out.write("\r\n\r\n\tfunction partialSelectAllParents(node, isCheck) {\r\n\t\tvar checkboxDivs = $(node).parentsUntil('#treeview', 'ul').siblings('.cbs-checkbox');\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tfor (let i = 0; i < checkboxDivs.length; i++) {\r\n\t\t\tlet checkboxDiv = $(checkboxDivs[i]);\r\n\t\t\tlet currentPath = $(checkboxDiv).parent().data(\"path\");\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\tlet currentSelectedPathList = selectedPathList.filter(path => path.startsWith(currentPath));\r\n\t\t\tlet currentDeselectedPathList = deselectedPathList.filter(path => path.startsWith(currentPath));\r\n\t\t\t");
          out.write("\r\n\t\t\tlet bParentChecked = $(checkboxDiv).find('input[type=\"checkbox\"]').is(':checked');\r\n\t\t\tlet checkedChildCount = $(checkboxDiv).siblings('ul').find('li div.cbs-checkbox > input:checked').length;\r\n\t\t\tlet totalChildCount = $(checkboxDiv).siblings('ul').find('li div.cbs-checkbox > input').length;\r\n\t\t\tlet isPartial = (totalChildCount != checkedChildCount && checkedChildCount != 0 )\r\n\t\t\t\t\t\t\t|| (totalChildCount == checkedChildCount && checkedChildCount != 0 && !bParentChecked)\r\n\t\t\t\t\t\t\t|| (checkedChildCount == 0 && bParentChecked)\r\n\t\t\t\t\t\t\t|| (checkedChildCount == 0 && currentSelectedPathList.length > 0 || currentDeselectedPathList.length > 0);\r\n\r\n\t\t\tif (isPartial) {\r\n\t\t\t\tcheckboxDiv.addClass(\"partial-select\");\r\n\t\t\t} else {\r\n\t\t\t\tcheckboxDiv.removeClass(\"partial-select\");\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t\tchangeRootPartial();\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\t");
          // getItems builds a ul.treeview for the returned items. elementId keeps growing across
          // calls, so every checkbox id LHS plus a number stays unique in the page and its label's
          // for attribute points at it. Expandable items get two hitarea divs, only the second
          // listening for clicks, and the first and last items get top and bottom classes.
          out.write("\r\n\tfunction getItems(item, data, sTargetPath, sTarget=null, bIsParent=null) {\r\n\t\t");
          out.write("\r\n\t\tlet isParentChecked = $(item).find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\tvar list = document.createElement('ul');\r\n\t\tlist.style.display = \"block\";\r\n\t\tlist.className = \"treeview\";\r\n\t\tvar iLength = data.length;\r\n\t\tfor (let i = 0; i < iLength; i++) {\r\n\t\t\telementId++;\r\n\t\t\tvar name;\r\n\r\n\t\t\tvar listItem = document.createElement('li');\r\n\t\t\tvar isExpandable = data[i]['");
          out.print("Expandable");
          out.write("'];\r\n\r\n\t\t\tif (isExpandable == true) {\r\n\t\t\t\tlistItem.className = \"expandable lastExpandable\";\r\n\t\t\t\tif (i == 0) {\r\n\t\t\t\t\t$(listItem).addClass(\"top-node\");\r\n\t\t\t\t}\r\n\t\t\t\tif (i == iLength - 1) {\r\n\t\t\t\t\t$(listItem).addClass(\"bottom-node\");\r\n\t\t\t\t}\r\n\t\t\t\tvar div1 = document.createElement('div');\r\n\t\t\t\tdiv1.className = \"hitarea expandable-hitarea lastExpandable-hitarea\";\r\n\t\t\t\tif (i == 0) {\r\n\t\t\t\t\t$(div1).addClass(\"top-node-hitarea\");\r\n\t\t\t\t}\r\n\t\t\t\tif (i == iLength - 1) {\r\n\t\t\t\t\t$(div1).addClass(\"bottom-node-hitarea\");\r\n\t\t\t\t}\r\n\t\t\t\tvar div2 = document.createElement('div');\r\n\t\t\t\tdiv2.className = \"hitarea expandable-hitarea lastExpandable-hitarea\";\r\n\t\t\t\tdiv2.addEventListener(\"click\", expandFolder);\r\n\t\t\t\tif (i == 0) {\r\n\t\t\t\t\t$(div2).addClass(\"top-node-hitarea\");\r\n\t\t\t\t}\r\n\t\t\t\tif (i == iLength - 1) {\r\n\t\t\t\t\t$(div2).addClass(\"bottom-node-hitarea\");\r\n\t\t\t\t}\r\n\t\t\t\tlistItem.appendChild(div1);\r\n\t\t\t\tlistItem.appendChild(div2);\r\n\t\t\t}\r\n\r\n\t\t\tvar isSelectable = data[i]['");
          out.print("Selectable");
          // Selectable items get a checkbox, hidden on the FILE page, whose wrapper is marked
          // partial by isParentPartial and marked parent-node on the first level of a callback
          // render. Two change listeners run in order: checkFolder, then one that moves the
          // highlight to this item's label when checked.
          out.write("'];\r\n\t\t\tif (isSelectable == true) {\r\n\t\t\t\tvar divInput = document.createElement('div');\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tif ($('#pageName').val() == \"");
          out.print(RestoreFileBean.ExplorerType.FILE.name());
          out.write("\") {\r\n\t\t\t\t\tdivInput.style.display = 'none';\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tlet sCurrentPath = data[i]['");
          out.print("FileInfo");
          out.write("']['");
          out.print("Path");
          out.write("'];\r\n\t\t\t\tvar isPartial = isParentPartial(sCurrentPath);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tif (isPartial == true) {\r\n\t\t\t\t\tdivInput.className = \"cbs-checkbox partial-select\";\r\n\t\t\t\t} else {\r\n\t\t\t\t\tdivInput.className = \"cbs-checkbox\";\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tif (bIsParent == true) {\r\n\t\t\t\t\tdivInput.className = divInput.className + \" parent-node\";\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\r\n\t\t\t\tvar input = document.createElement('input');\r\n\t\t\t\tinput.type = \"checkbox\";\r\n\t\t\t\tinput.addEventListener(\"change\", checkFolder);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tinput.addEventListener(\"change\", function() {\r\n\t\t\t\t\tif ($(this).prop('checked')) {\r\n\t\t\t\t\t\t$(\"#left\").find(\"b.text-highlight\").removeClass(\"text-highlight\");\r\n\t\t\t\t\t\tvar target = $(this).parent().next().next().children(\":first-child\");\r\n\t\t\t\t\t\ttarget.addClass(\"text-highlight\");\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tinput.id = \"LHS\" + elementId;\r\n\r\n\t\t\t\tvar isChecked = data[i]['");
          out.print("Checked");
          out.write("'];\r\n\t\t\t\tif (isChecked == true) {\r\n\t\t\t\t\tinput.setAttribute(\"checked\", \"checked\");\r\n\t\t\t\t} else {\r\n\t\t\t\t\tinput.removeAttribute(\"checked\");\r\n\t\t\t\t}\r\n\t\t\t\tdivInput.appendChild(input);\r\n\t\t\t\tvar innerLabel = document.createElement('label');\r\n\t\t\t\tdivInput.appendChild(innerLabel);\r\n\t\t\t\tlistItem.appendChild(divInput);\r\n\t\t\t\t$(innerLabel).attr(\"for\" ,\"LHS\" + elementId);\r\n\t\t\t}\r\n\r\n\t\t\tvar img = document.createElement('img');\r\n\t\t\timg.style.verticalAlign = \"middle\";\r\n\t\t\timg.style.margin = \"0 0 0 3\";\r\n\t\t\timg.src = \"/cbs/getImages\" + data[i]['");
          out.print("ImagePath");
          // The display name is inserted as HTML. A label click records the item in
          // clickedFileInfo, moves the highlight to it and lists its items through
          // getFolderContents.
          out.write("'] + \"?type=img\";\r\n\r\n\t\t\tvar label = document.createElement('label');\r\n\t\t\tlabel.style.display = \"inline\";\r\n\t\t\tlabel.style.cursor = \"pointer\";\r\n\r\n\t\t\tvar b = document.createElement('b');\r\n\t\t\tb.style.marginLeft = \"3px\";\r\n\t\t\tb.innerHTML = data[i]['");
          out.print("DisplayName");
          out.write("'];\r\n\t\t\t");
          out.write("\r\n\t\t\tb.addEventListener(\"click\", function() {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tclickedFileInfo = data[i];\r\n\r\n\t\t\t\t$(\"#left\").find(\"b.text-highlight\").removeClass(\"text-highlight\");\r\n\t\t\t\t$(this).addClass(\"text-highlight\");\r\n\t\t\t});\r\n\t\t\t");
          out.write("\r\n\t\t\tb.addEventListener(\"click\", getFolderContents);\r\n\r\n\t\t\tlabel.appendChild(b);\r\n\r\n\t\t\tlistItem.appendChild(divInput);\r\n\t\t\tlistItem.appendChild(img);\r\n\t\t\tlistItem.appendChild(label);\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          // When a target is given, items whose path neither equals nor contains it are skipped,
          // so a tab render shows only the branch that leads to the target. Each kept item stores
          // its path in data-path, and sPath ends as the last kept item's path.
          out.write("\r\n\t\t\tlet sFileInfoPath = data[i]['");
          out.print("FileInfo");
          out.write("']['");
          out.print("Path");
          out.write("'];\r\n\t\t\tif (sTarget != null && sTarget != sFileInfoPath && !sFileInfoPath.includes(sTarget)) {\r\n\t\t\t\tcontinue;\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\r\n\t\t\tlist.appendChild(listItem);\r\n\r\n\t\t\tname = data[i]['");
          out.print("DisplayName");
          out.write("'];\r\n\t\t\tsPath = data[i]['");
          out.print("FileInfo");
          out.write("']['");
          out.print("Path");
          // Without a clicked node the new list replaces #left, and a hidden treePath input
          // records the listed path.
          out.write("'];\r\n\r\n\t\t\tlistItem.dataset.path = sPath;\r\n\t\t\tisParent = false;\r\n\t\t}\r\n\r\n\t\tif (item != null) {\r\n\t\t\titem.appendChild(list);\r\n\t\t} else {\r\n\t\t\tlet divLeft = document.getElementById('left');\r\n\t\t\tdivLeft.innerHTML = '';\r\n\t\t\tdivLeft.appendChild(list);\r\n\t\t\t");
          out.write("\r\n\t\t\tvar hiddenPath = document.createElement('input');\r\n\t\t\thiddenPath.value = sTargetPath;\r\n\t\t\thiddenPath.setAttribute('id', 'treePath');\r\n\t\t\thiddenPath.setAttribute('type', 'hidden');\r\n\t\t\tdivLeft.appendChild(hiddenPath);\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t}\r\n\r\n\t");
          // isParentPartial sets a new node's mark from the lists alone. Under a checked tab an
          // excluded path is partial when some inclusion lies under it, and any other path when
          // some exclusion does; under an unchecked tab the roles swap. Tab checked, R/A not
          // excluded and deselected [R/A/x] gives partial.
          out.write("\r\n\tfunction isParentPartial(sPath) {\r\n\t\tlet isItemPartial = false;\r\n\t\tlet isTabChecked = $('#innerTabs').find('.ui-tabs-active:first').find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t");
          out.write("\r\n\t\tlet currentPath = sPath;\r\n\t\tlet tabPathId = \"tabPath\" + $('#innerTabs').find('.ui-tabs-active:first').find(\"input[type=checkbox]\").attr('id');\r\n\t\tlet tabPath = $('#'+tabPathId).val();\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (isTabChecked) {\r\n\t\t\tif (deselectedPathList.includes(currentPath)) {\r\n\t\t\t\tlet selectedChildPathLength = selectedPathList.filter(childPath => childPath.startsWith(currentPath)).length;\r\n\t\t\t\tif (selectedChildPathLength > 0) {\r\n\t\t\t\t\tisItemPartial = true;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tlet deselectedChildPathLength = deselectedPathList.filter(childPath => childPath.startsWith(currentPath)).length;\r\n\t\t\t\tif (deselectedChildPathLength > 0) {\r\n\t\t\t\t\tisItemPartial = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (selectedPathList.includes(currentPath)) {\r\n\t\t\t\tlet deselectedChildPathLength = deselectedPathList.filter(childPath => childPath.startsWith(currentPath)).length;\r\n\t\t\t\tif (deselectedChildPathLength > 0) {\r\n\t\t\t\t\tisItemPartial = true;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tlet selectedChildPathLength = selectedPathList.filter(childPath => childPath.startsWith(currentPath)).length;\r\n\t\t\t\tif (selectedChildPathLength > 0) {\r\n\t\t\t\t\tisItemPartial = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\treturn isItemPartial;\r\n\t}\r\n\t");
          out.write("\r\n\r\n\t$(document).ready(function() {\r\n\t\t");
          out.write("\r\n\t\t");
          // A non-empty errorMessage puts a return into this ready handler, so nothing is drawn
          // under the error dialog.
          if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (sPath && sPath != \"\") {\r\n\t\t\t");
          out.write("\r\n\t\t\tlet iIdx = sPath.lastIndexOf(\"/\");\r\n\t\t\tlet sParentPath = iIdx > 0 ? sPath.substring(0, iIdx) : \"\";\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\tif (");
          // Pages with tabs return here because tab activation already draws the tree; only a page
          // without tabs lists the parent of sPath and then expands and opens that node itself.
          out.print(explorerBean.getTabList().length > 0);
          out.write(") {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\trenderLHSExplorer(sParentPath, false, sPath, function (){\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$('li[data-path=\"' + getJQuerySelector(sPath) + '\"] > div.hitarea' ).click();\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$('li[data-path=\"' + getJQuerySelector(sPath) + '\"] > label > b' ).click();\r\n\t\t\t});\r\n\t\t}\r\n\t});\r\n</script>\r\n");
          out.write("\r\n\t\t\t\t</div><div id=\"right\" class=\"cbs-main_container right-div\">\r\n\t\t\t\t\t<div style=\"white-space: normal;\">\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t<div id=\"searchDiv\" style=\"float: left;\">\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          // The search placeholder comes from MessageHelper for the request locale; the box's
          // value is read by filterContentsByDate.
          out.write("\r\n\t\t\t\t\t\t\t<input id=\"searchInput\" type=\"text\" style=\"width:300px;\" placeholder=\"");
          out.print(MessageHelper.getMessage("MS365_SEARCH_PLACEHOLDER", WebResources.getRequestLocale(request), false, false, false));
          out.write("\"/>\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t<div id=\"dateFilter\" style=\"float: right;\">\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t<input type=\"text\" placeholder=\"");
          // Both date inputs show the server date pattern as placeholder, and the Show button
          // calls filterContentsByDate.
          out.print(dateMask);
          out.write("\" id=\"dateFrom\"/>\r\n\t\t\t\t\t\t\t<span style=\"margin-left: 10px;\">");
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</span>\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t<input type=\"text\" placeholder=\"");
          out.print(dateMask);
          out.write("\" id=\"dateTo\"/>\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t<input id=\"dateFilterButton\" onclick=\"filterContentsByDate()\" style=\"margin-left: 10px;\" type=\"button\" class=\"cbs-grey_button\" value=\"");
          out.print(MessageHelper.getMessage("MS365_DATE_FILTER_SHOW", WebResources.getRequestLocale(request), false, false, false));
          out.write("\">\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t<div class=\"rhs\" id=\"rhsContainer\">\r\n\t\t\t\t\t\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f4 = (org.apache.struts.taglib.bean.DefineTag) defineTypeTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f4.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f4.setParent(_jspx_th_nested_005froot_005f0);
          // /bean:define
          _jspx_th_bean_005fdefine_005f4.setId("MS365GwsRestoreFileBean");
          // /bean:define
          _jspx_th_bean_005fdefine_005f4.setName("MS365GwsRestoreFileBean");
          // /bean:define
          _jspx_th_bean_005fdefine_005f4.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
          _jspx_th_bean_005fdefine_005f4.doStartTag();
          if (_jspx_th_bean_005fdefine_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.defineTypeTagPool.reuse(_jspx_th_bean_005fdefine_005f4);
          java.lang.Object _jspx_page_6 = null;
          _jspx_page_6 = _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
          // rootBean is reassigned from this further lookup of the same attribute; casting a null
          // attribute simply leaves rootBean null.
          rootBean = (MS365GwsRestoreFileBean) _jspx_page_6;
          // Table styles; at 800px or narrower, cells stay on one line with ellipsis and the
          // tooltip span is how the full text is read.
          out.write("\r\n<style type=\"text/css\">\r\n#tableContainer {\r\n\tmargin: 0;\r\n\tpadding: 10px 0 0 5px;\r\n}\r\n\r\n.tooltip-text {\r\n\tdisplay: none;\r\n}\r\n@media only screen and (max-width : 800px) {\r\n\t#tableContainer table.list_table thead {\r\n\t\tdisplay: table-header-group;\r\n\t}\r\n\r\n\t#tableContainer > table.list_table tr {\r\n\t\tdisplay: table-row;\r\n\t\tmargin-bottom: 0px;\r\n\t\tborder-top: inherit;\r\n\t}\r\n\r\n\ttable.list_table > tbody > tr > td {\r\n\t\tborder-bottom: none;\r\n\t\tborder-top: 1px solid #CCC;\r\n\t\ttext-align: left;\r\n\t\tfont-size: 12px;\r\n\t\tdisplay: table-cell;\r\n\t\ttext-overflow: ellipsis;\r\n\t\twhite-space: nowrap;\r\n\t\tmax-width: 100px;\r\n\t\toverflow: hidden;\r\n\t}\r\n\r\n\t#tableContainer > table.list_table > tbody > tr > td > div {\r\n\t\tword-break: normal;\r\n\t\ttext-overflow: inherit;\r\n\t\twhite-space: inherit;\r\n\t\tmax-width: inherit;\r\n\t\toverflow: inherit;\r\n\t}\r\n\r\n\t#tableContainer .tooltip span {\r\n\t\twhite-space: normal;\r\n\t\ttext-overflow: unset;\r\n\t\toverflow: auto;\r\n\t}\r\n\r\n\t@media all and (max-width : 800px) {\r\n\t\t.tooltip span{\r\n\t\t\tmargin-left: -220px;\r\n\t\t}\r\n\t}\r\n}\r\n</style>\r\n");
          out.write("\t");
          // Table state: itemNumber is the page size of 50, rowCounter numbers rows across pages,
          // iPage is the next page to request, and the path, date range and search text are kept
          // for scroll paging. sJob is read once here, which is why a job change reloads the page
          // instead of listing again.
          out.write("\r\n<script type=\"text/javascript\">\r\n\tvar itemNumber = 50;\r\n\tvar apiResult;\r\n\tvar rowCounter = 0;\r\n\tvar iPage = 0;\r\n\tvar sCurrentListPath = null;\r\n\t");
          out.write("\r\n\tvar globalIsTab = false;\r\n\t");
          out.write("\r\n\tvar sJob = getSelectedJobId();\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tvar sCurrentFromDate = null;\r\n\tvar sCurrentToDate = null;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tvar sCurrentSearchKey = null;\r\n\r\n\tfunction resetTable() {\r\n\t\t$(\"#restoreTable thead td\").remove();\r\n\t\t$(\"#restoreTable tbody tr\").remove();\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // getTableContents stores the filters, replaces the path only when one is given, and
          // asks for page 0. Clearing the table and resetting rowCounter and iPage happen in the
          // success callback, so the old rows stay visible until the new response arrives.
          out.write("\r\n\tfunction getTableContents(sPath, sFromDate, sToDate, sSearchKey, sSharedType) {\r\n\t\tlet successCallback = function() {\r\n\t\t\tresetTable();\r\n\t\t\trowCounter = 0;\r\n\t\t\tiPage = 0;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tsCurrentFromDate = sFromDate;\r\n\t\tsCurrentToDate = sToDate;\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tsCurrentSearchKey = sSearchKey\r\n\t\tif (sPath) {\r\n\t\t\tsCurrentListPath = sPath;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\trenderRHSExplorer(\r\n\t\t\tsCurrentListPath,\r\n\t\t\tsCurrentFromDate,\r\n\t\t\tsCurrentToDate,\r\n\t\t\tsCurrentSearchKey,\r\n\t\t\t0,\r\n\t\t\tsSharedType ? sSharedType : '',\r\n\t\t\tsuccessCallback\r\n\t\t);\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // reloadSelectedDeselectedPath fetches every item under a path, as File for a tree node
          // or Folder for a tab, and rewrites the lists from the result; table items are keyed by
          // OriginalPath and tab items by FileInfo.Path.
          out.write("\r\n\tfunction reloadSelectedDeselectedPath(sCurrentPath, isTab, sSharedType) {\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\tlet sType = !isTab ? '");
          out.print("File");
          out.write("' : '");
          out.print("Folder");
          out.write("'\r\n\t\tvar data = {\r\n\t\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\t\t");
          out.print("User");
          out.write(" : '");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(rootBean.getUserName())));
          out.write("',\r\n\t\t\t");
          out.print("BackupSet");
          out.write(" : '");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(rootBean.getBackupSet())));
          out.write("',\r\n\t\t\t");
          out.print("Job");
          out.write(" : sJob,\r\n\t\t\t");
          out.print("Path");
          out.write(" : sCurrentPath,\r\n\t\t\t");
          out.print("Type");
          out.write(" : sType,\r\n\t\t\t");
          out.print("BeginIndex");
          out.write(" : 0,\r\n\t\t\t");
          out.print("ItemNumber");
          out.write(" : -1,\r\n\t\t\t");
          out.print("FromDate");
          out.write(" : '',\r\n\t\t\t");
          out.print("ToDate");
          out.write(" : '',\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("Search");
          out.write(" : '',\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("SharedType");
          out.write(" : sSharedType ? sSharedType : '',\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("PageName");
          out.write(" : $('#pageName').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("DestID");
          out.write(" : $('#destID').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("GwsDocCopyDestID");
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\t\tapiResult = result;\r\n\t\t\t\tlet items = result['");
          out.print("Items");
          out.write("'];\r\n\t\t\t\tif (items.length > 0 ) {\r\n\t\t\t\t\tif (!globalIsTab) {\r\n\t\t\t\t\t\titems = items.map(obj => obj.OriginalPath);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\titems = items.map(obj => obj.FileInfo.Path);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tlet path = result['");
          out.print("Path");
          out.write("'];\r\n\t\t\t\t");
          // childPaths keeps tree nodes exactly one level below the result path: R/A splits into 2
          // parts, so R/A/x with 3 is kept and R/A/x/y with 4 is not. Nothing changes when the
          // table's current node is neither checked nor partial.
          out.write("\r\n\t\t\t\tlet pathLength = path.split(\"/\").length;\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tlet childPaths = $('[data-path=\"' + getJQuerySelector(path) + '\"] ul li').map(function() {\r\n\t\t\t\t\tlet currentPath = $(this).data(\"path\");\r\n\t\t\t\t\tlet currentPathLength = currentPath.split(\"/\").length;\r\n\t\t\t\t\tif (currentPathLength == (pathLength + 1)) {\r\n\t\t\t\t\t\treturn currentPath;\r\n\t\t\t\t\t}\r\n\t\t\t\t}).get();\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tlet isParentCheckboxChecked = $('#left [data-path=\"'+sCurrentListPath+'\"]').find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t\t\tlet isParentCheckboxPartial = $('#left [data-path=\"'+sCurrentListPath+'\"]').find('.cbs-checkbox').hasClass('partial-select');\r\n\t\t\t\tif (!isParentCheckboxChecked && !isParentCheckboxPartial) {\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          // All table rows are checked first, then each exclusion under the path is applied: an
          // excluded item is dropped with everything beneath it and its row unchecked, and an
          // excluded child node leaves childPaths and loses its exclusion. What remains is added
          // to selectedPathList, the path's own exclusion removed, and both lists de-duplicated
          // through a Set.
          out.write("\r\n\t\t\t\t$('#restoreTable input').prop('checked',true);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tlet deselectedItems = deselectedPathList.filter(sPath => sPath.startsWith(path));\r\n\t\t\t\titems = items.filter(sPath => !childPaths.includes(sPath));\r\n\t\t\t\tfor (let i = 0; i < deselectedItems.length; i++) {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tlet deselectedItem = deselectedItems[i];\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tif (items.includes(deselectedItem)) {\r\n\t\t\t\t\t\titems = items.filter(sPath => !sPath.startsWith(deselectedItem));\r\n\t\t\t\t\t\t$('#restoreTable input[value=\"'+deselectedItems[i]+'\"]')\r\n\t\t\t\t\t\t\t.siblings('td')\r\n\t\t\t\t\t\t\t.children('label')\r\n\t\t\t\t\t\t\t.children('input')\r\n\t\t\t\t\t\t\t.prop('checked',false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tif (childPaths.includes(deselectedItem)) {\r\n\t\t\t\t\t\tlet index = deselectedPathList.indexOf(deselectedItem);\r\n\t\t\t\t\t\tif (index > -1) {\r\n\t\t\t\t\t\t\tdeselectedPathList.splice(index, 1);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tchildPaths = childPaths.filter(sPath => !sPath.startsWith(deselectedItem));\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t}\r\n\t\t\t\tif (items.length > 0) {\r\n\t\t\t\t\tselectedPathList = selectedPathList.concat(items)\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tif (childPaths.length > 0) {\r\n\t\t\t\t\tselectedPathList = selectedPathList.concat(childPaths);\r\n\t\t\t\t\tdeselectedPathList = deselectedPathList.filter(sPath => sPath != path);\r\n\t\t\t\t}\r\n\t\t\t\tselectedPathList = [...new Set(selectedPathList)];\r\n\t\t\t\tdeselectedPathList = [...new Set(deselectedPathList)];\r\n\t\t\t\t");
          // Outside a tab, an unchecked root discards exclusions under the path, and the path's
          // node is marked partial exactly when some inclusion or exclusion lies strictly below
          // it.
          out.write("\r\n\t\t\t\tif (!globalIsTab) {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tlet isRootChecked = $('#left .parent-node input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t\t\t\tif (!isRootChecked) {\r\n\t\t\t\t\t\tdeselectedPathList = deselectedPathList.filter(sPath => !sPath.startsWith(path));\r\n\t\t\t\t\t}\r\n\t\t\t\t\tlet currentPathSelectedCount = selectedPathList.filter(sPath => sPath.startsWith(path) && sPath !== path).length\r\n\t\t\t\t\tlet currentPathDeselectedCount = deselectedPathList.filter(sPath => sPath.startsWith(path) && sPath !== path).length\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tlet isCurrentPartial = currentPathSelectedCount > 0 || currentPathDeselectedCount > 0;\r\n\t\t\t\t\tif (!isCurrentPartial) {\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$('[data-path=\"' + getJQuerySelector(path) + '\"]').children('div.cbs-checkbox').removeClass('partial-select');\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$('[data-path=\"' + getJQuerySelector(path) + '\"]').children('div.cbs-checkbox').addClass('partial-select');\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tchangeRootPartial();\r\n\r\n\t\t\t\t");
          // On a chat tab whose files part is partial but unchecked, a path ending in files under
          // a checked parent is recorded as an exclusion once.
          out.write("\r\n\t\t\t\tif (bChatTabSelected) {\r\n\t\t\t\t\tlet aPath = path.split(\"/\");\r\n\t\t\t\t\tlet pathCount = aPath.length;\r\n\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tlet isFilesPartial = getFilesTabSelector().parent().hasClass('partial-select');\r\n\t\t\t\t\tlet isFilesChecked = getFilesTabSelector().is(\":checked\");\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tif (!isFilesChecked && isFilesPartial) {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet lastItem = aPath.pop();\r\n\t\t\t\t\t\tlet parentPath = aPath.join('/');\r\n\t\t\t\t\t\tlet isParentChecked = $('[data-path=\"'+parentPath+'\"]').children().children('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t\t\t\t\tif (lastItem.toLowerCase() === \"files\" && isParentChecked && !deselectedPathList.includes(path)) {\r\n\t\t\t\t\t\t\tdeselectedPathList.push(path);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t} else {\r\n\t\t\t\tlet sErrMsg = result['");
          out.print("Message");
          out.write("'];\r\n\t\t\t\tif ('");
          out.print("ERROR_NO_DATA_FOUND");
          out.write("' != sErrMsg) {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/ListSourceContent.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
          out.write("\r\n\t}\r\n\t");
          out.write("\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // renderRHSExplorer asks for one page of items and does nothing for a null path or one
          // starting with a slash. BeginIndex is the page times 50: pageNum null with iPage 2
          // gives 100, pageNum 0 gives 0. An OK reply flagged AlertErrorOnly with a message only
          // alerts; otherwise the callback runs, iPage advances, headers are rebuilt, rows
          // appended, tablePath set and row checkboxes synced.
          out.write("\r\n\tfunction renderRHSExplorer(sPath, sFromDate, sToDate, sSearchKey, pageNum, sSharedType, successCallback) {\r\n\t\tif (sPath == null || sPath.startsWith('/')) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\tvar bPreview = false;\r\n\t\tvar bDownload = false;\r\n\t\tvar data = {\r\n\t\t\t");
          out.print("Random");
          out.write(" : '");
          out.print(ApiStructsAction.getRandomUiStr());
          out.write("',\r\n\t\t\t");
          out.print("User");
          out.write(" : '");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(rootBean.getUserName())));
          out.write("',\r\n\t\t\t");
          out.print("BackupSet");
          out.write(" : '");
          out.print(StringEscapeUtils.escapeEcmaScript(String.valueOf(rootBean.getBackupSet())));
          out.write("',\r\n\t\t\t");
          out.print("Job");
          out.write(" : sJob,\r\n\t\t\t");
          out.print("Path");
          out.write(" : sPath,\r\n\t\t\t");
          out.print("Type");
          out.write(" : '");
          out.print("File");
          out.write("',\r\n\t\t\t");
          out.print("BeginIndex");
          out.write(" : (pageNum == null ? iPage : pageNum) * itemNumber,\r\n\t\t\t");
          out.print("ItemNumber");
          out.write(" : itemNumber,\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("FromDate");
          out.write(" : sFromDate ? sFromDate : '',\r\n\t\t\t");
          out.print("ToDate");
          out.write(" : sToDate ? sToDate : '',\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("Search");
          out.write(" : sSearchKey,\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("SharedType");
          out.write(" : sSharedType ? sSharedType : '',\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("PageName");
          out.write(" : $('#pageName').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("IsROC");
          out.write(" : $('#isRunOnServer').val() == 'false',\r\n\t\t\t");
          out.print("DestID");
          out.write(" : $('#destID').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print("GwsDocCopyDestID");
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tlet sErrMsg = result['");
          out.print("Message");
          out.write("'];\r\n\t\t\t\tif (result.hasOwnProperty('");
          out.print("AlertErrorOnly");
          out.write("') && sErrMsg != null) {\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\talert(sErrMsg);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tif (typeof successCallback === 'function') {\r\n\t\t\t\t\tsuccessCallback();\r\n\t\t\t\t}\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tiPage++;\r\n\t\t\t\tapiResult = result;\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(\"#restoreTable thead td\").remove();\r\n\t\t\t\tview = result['");
          // view is assigned without a declaration, so it becomes a page-wide variable that
          // showPreview reads later.
          out.print("View");
          out.write("'];\r\n\t\t\t\tbPreview = result['");
          out.print("Preview");
          out.write("'];\r\n\t\t\t\tbDownload = result['");
          out.print("Download");
          out.write("'];\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tupdateColumnHeaders(result['");
          out.print("Headers");
          out.write("'], view, sPath, bPreview || bDownload);\r\n\t\t\t\tpopulateRows(sPath, view, bPreview, bDownload, result['");
          out.print("Items");
          out.write("']);\r\n\t\t\t\t$('#tablePath').val(sPath);\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tsetPathSelection();\r\n\t\t\t} else {\r\n\t\t\t\tlet sErrMsg = result['");
          out.print("Message");
          out.write("'];\r\n\t\t\t\tif ('");
          out.print("ERROR_NO_DATA_FOUND");
          out.write("' != sErrMsg) {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          // No data runs the callback, so the table is cleared instead of keeping the previous
          // path's rows.
          out.write("\r\n\t\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tif (typeof successCallback === 'function') {\r\n\t\t\t\t\t\tsuccessCallback();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/ListSourceContent.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
          out.write("\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // updateColumnHeaders copies the server headers and, on the RESTORE page, adds a blank
          // column for the action icon when preview or download is allowed, a chat tab is active,
          // or the path matches one of two fixed patterns. The RESTORE page also gets a hidden
          // leading header cell holding the chkHeader select-all checkbox that other handlers
          // toggle.
          out.write("\r\n\tfunction updateColumnHeaders(headerList, view, sPath, bShowLastColumn) {\r\n\t\tvar columnHeader = new Array();\r\n\t\theaderList.forEach(header => {\r\n\t\t\tcolumnHeader.push(header);\r\n\t\t});\r\n\t\t");
          out.write("\r\n\t\tif ($('#pageName').val() == \"");
          out.print(RestoreFileBean.ExplorerType.RESTORE.name());
          out.write("\") {\r\n\t\t\tif (bShowLastColumn || bChatTabSelected || sPath.startsWith('Office 365/Public Folders') || sPath.includes('/OneDrive/')) {\r\n\t\t\t\tcolumnHeader.push('');\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
          out.write("\r\n\r\n\t\tvar headerRow = document.getElementById('headerRow');\r\n\t\tvar colHeader;\r\n\t\t");
          out.write("\r\n\t\tif ($('#pageName').val() == \"");
          out.print(RestoreFileBean.ExplorerType.RESTORE.name());
          out.write("\") {\r\n\t\t\tcolHeader = headerRow.insertCell();\r\n\t\t\tcolHeader.setAttribute('style', 'white-space: nowrap');\r\n\t\t\tcolHeader.setAttribute('width', '1%');\r\n\t\t\tcolHeader.style.visibility = 'hidden';\r\n\t\t\tcolHeader.innerHTML = \"<label class='cbs-checkbox'><input type='checkbox' id='chkHeader' onchange='selectAllCheckboxes(\" + '\"restoreTable\"' + \")' class='list_table_checkbox'><div class='cbs-checkbox-control'></div></label>\";\r\n\t\t\tcolHeader.innerHTML += \"<div style='display:inline-block;'>&nbsp;</div>\";\r\n\t\t}\r\n\t\t");
          // populateRows appends rows while rowCounter keeps running across pages, so names stay
          // unique: page one holds rows 0 to 49, page two 50 to 99. Each row stores its
          // OriginalPath in a hidden input named listRestoreFiles.rows[n].path, and the row
          // checkbox named listRestoreFiles.rows[n] lets onRowCheck rebuild that field name.
          out.write("\r\n\r\n\t\tcolumnHeader.forEach(item => {\r\n\t\t\tcolHeader = headerRow.insertCell();\r\n\t\t\tcolHeader.setAttribute('nowrap', 'nowrap');\r\n\t\t\tcolHeader.innerHTML = item;\r\n\t\t});\r\n\t}\r\n\r\n\tfunction populateRows(sPath, view, bPreview, bDownload, itemList) {\r\n\t\tvar tableBody = document.getElementById('tableBody');\r\n\t\titemList.forEach(item => {\r\n\t\t\tvar row = tableBody.insertRow();\r\n\t\t\trow.setAttribute('class', 'clickable');\r\n\t\t\trow.setAttribute('rowid', rowCounter);\r\n\t\t\tvar hiddenInput = document.createElement('input');\r\n\t\t\thiddenInput.setAttribute('type', 'hidden');\r\n\t\t\thiddenInput.setAttribute('name', 'listRestoreFiles.rows[' + rowCounter + '].path');\r\n\t\t\thiddenInput.setAttribute('value', item['");
          out.print("OriginalPath");
          out.write("']);\r\n\t\t\trow.appendChild(hiddenInput);\r\n\r\n\t\t\tvar cell;\r\n\t\t\t");
          out.write("\r\n\t\t\tif ($('#pageName').val() == \"");
          out.print(RestoreFileBean.ExplorerType.RESTORE.name());
          out.write("\") {\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.setAttribute('style', 'white-space: nowrap');\r\n\t\t\t\tcell.innerHTML = '<label class=\"cbs-checkbox\"><input type=\"checkbox\" name=\"listRestoreFiles.rows[' + rowCounter + ']\" onchange=\"onRowCheck(this)\" class=\"list_table_checkbox\"/><div class=\"cbs-checkbox-control\"></div></label>';\r\n\t\t\t\tcell.innerHTML += '<div style=\"display:inline-block;\">&nbsp;</div>';\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\r\n\t\t\tcell = row.insertCell();\r\n\t\t\tvar imagePath = item['");
          out.print("ImagePath");
          // Image paths starting with /images are served through the getImages action with
          // type=img; any other value is used as it is.
          out.write("'].startsWith('/images')\r\n\t\t\t\t? ('/cbs/getImages' + item['");
          out.print("ImagePath");
          out.write("'] + '?type=img')\r\n\t\t\t\t: item['");
          out.print("ImagePath");
          out.write("'];\r\n\t\t\tcell.innerHTML = '<img style=\"vertical-align:middle\" src=\"' + imagePath + '\"/>';\r\n\t\t\tif (view === '");
          // The icon cell also carries the first text column, and later columns depend on the
          // view: INBOX gives From, Subject, then Received, and an unknown view falls back to file
          // path and last modified. Size is added whenever the item has one.
          out.print("CALENDAR");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("Subject");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("StartTime");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("EndTime");
          out.write("']);\r\n\t\t\t} else if (view === '");
          out.print("CONTACTS");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("Name");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("Email");
          out.write("']);\r\n\t\t\t} else if (view === '");
          out.print("TASKS");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("Subject");
          out.write("']);\r\n\t\t\t\tif (item.hasOwnProperty('");
          out.print("StartDate");
          out.write("')) {\r\n\t\t\t\t\tcell = row.insertCell();\r\n\t\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("StartDate");
          out.write("']);\r\n\t\t\t\t}\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("DueDate");
          out.write("']);\r\n\t\t\t} else if (view === '");
          out.print("OUTBOX");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("To");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("Subject");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("Sent");
          out.write("']);\r\n\t\t\t} else if (view === '");
          out.print("INBOX");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("From");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("Subject");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("Received");
          out.write("']);\r\n\t\t\t} else if (view === '");
          out.print("NOTES");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("Subject");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("CreateDate");
          out.write("']);\r\n\t\t\t} else if (view === '");
          out.print("POST");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("From");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("Subject");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("PostDate");
          out.write("']);\r\n\t\t\t} else if (view === '");
          out.print(ListSourceContent.folderItemType);
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("FilePath");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("LastModified");
          out.write("']);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\telse if (view === '");
          out.print("CHAT_FILES");
          out.write("' || view === '");
          out.print("CHANNEL_FILES");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("DisplayName");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("LastModified");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("From");
          out.write("']);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\telse if (view === '");
          out.print("PUBLIC_FOLDER");
          out.write("') {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("FilePath");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("LastModified");
          out.write("']);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\telse {\r\n\t\t\t\tcell.innerHTML += createCellWithTooltip(item['");
          out.print("FilePath");
          out.write("']);\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("LastModified");
          out.write("']);\r\n\t\t\t}\r\n\t\t\tif (item.hasOwnProperty('");
          out.print("Size");
          out.write("')) {\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
          out.print("Size");
          out.write("']);\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\tif ($('#pageName').val() == \"");
          out.print(RestoreFileBean.ExplorerType.RESTORE.name());
          // On the RESTORE page rows get a download icon when download is allowed or a chat tab is
          // active, else a preview icon when preview is allowed. The display name is
          // JSON-stringified then entity-escaped for the onclick attribute: O'Neil becomes
          // &quot;O&#39;Neil&quot;, which the browser decodes back to a string literal.
          out.write("\") {\r\n\t\t\t\tif (bDownload || bChatTabSelected) {\r\n\t\t\t\t\tcell = row.insertCell();\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tlet bFileNotFound = item['");
          out.print("Download");
          out.write("'] === false;\r\n\t\t\t\t\tlet sDisplayName = item['");
          out.print("DisplayName");
          out.write("'];\r\n\t\t\t\t\tcell.innerHTML = '<img src=\"/cbs/getImages/images/rcmdsrc_Download_18.png?type=img\" style=\"vertical-align: middle;\" onclick=\"showDownloadPrompt(this,' + bFileNotFound + ',' + escapeCellText(JSON.stringify(sDisplayName)) + ');\">';\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t} else if (bPreview) {\r\n\t\t\t\t\tcell = row.insertCell();\r\n\t\t\t\t\tcell.innerHTML = '<img src=\"/cbs/getImages/images/rcmdsrc_Preview_18.png?type=img\" style=\"vertical-align: middle;\" onclick=\"showPreview(this);\">';\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\trowCounter++;\r\n\t\t});\r\n\t\taddTooltipToCell();\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tfunction showTeamsFileNotFoundWarning(sDisplayName) {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t\tlet sWarnMsg = '");
          // The warning is resolved on the server for the request locale, with an empty string and
          // another looked-up message as arguments, and is appended to the display name in the
          // alert.
          out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_FILE_NOT_AVAILABLE_WARNING", "", ObxMessages.MessageBundle.getMessage("ONEDRIVE", WebResources.getRequestLocale(request)), WebResources.getRequestLocale(request)));
          out.write("';\r\n\t\talert(sDisplayName + sWarnMsg);\r\n\t}\r\n\t");
          out.write("\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // showDownloadPrompt shows a not-found warning chosen by bean class, or else reads the
          // row's path from its hidden input through the row's rowid, waits for running restores
          // and media to settle, and starts the download for sJob with that one path and an empty
          // version list.
          out.write("\r\n\tfunction showDownloadPrompt(data, bFileNotFound, sDisplayName) {\r\n\t\tif (bFileNotFound) {\r\n\t\t\t");
          if (rootBean instanceof MS365RestoreFileBean) {
            out.write("\r\n\t\t\t\tshowTeamsFileNotFoundWarning(sDisplayName);\r\n\t\t\t");
          } else if (rootBean instanceof GwsRestoreFileBean) {
            out.write("\r\n\t\t\t\tshowChatFileNotFoundWarning(sDisplayName);\r\n\t\t\t");
          }
          out.write("\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tlet versionList = new Array();\r\n\t\tlet pathArray = new Array();\r\n\t\t");
          out.write("\r\n\t\tpathArray.push($(\"input:hidden[name='listRestoreFiles.rows[\" + $(data).parent().parent().attr(\"rowid\") + \"].path']\").val());\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\twaitOngoingRestore(function() {\r\n\t\t\tpromptFileDownload(sJob, pathArray, versionList);\r\n\t\t});\r\n\t\t");
          // showPreview reads the row's path the same way and opens a list preview for the folder
          // item view or an email preview for every other view.
          out.write("\r\n\t}\r\n\r\n\tfunction showPreview(data) {\r\n\t\tlet sPreviewPath = $(\"input:hidden[name='listRestoreFiles.rows[\" + $(data).parent().parent().attr(\"rowid\") + \"].path']\").val();\r\n\t\t");
          out.write("\r\n\t\tif (view === '");
          out.print(ListSourceContent.folderItemType);
          out.write("') {\r\n\t\t\tshowListPreview(sPreviewPath);\r\n\t\t} else ");
          out.write(" {\r\n\t\t\tshowEmailPreview(sPreviewPath);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction showEmailPreview(sPath) {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: function() {\r\n\t\t\t\treturn '<h3>");
          out.print(MessageHelper.getMessage("MS365_PREVIEW_EMAIL", WebResources.getRequestLocale(request)));
          out.write("</h3>';\r\n\t\t\t},\r\n\t\t\tcontent: getEmailPreviewBody(sPath),\r\n\t\t\t");
          out.write("\r\n\t\t\tonContentReady: function() {\r\n\t\t\t\trenderEmailPreview(sPath);\r\n\t\t\t},\r\n\t\t\t");
          out.write("\r\n\t\t\tbuttons: {\r\n\t\t\t\tconfirm: {\r\n\t\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
          out.write("',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\taction: function(button) {\r\n\t\t\t\t\t\tquickDownloadEmail(sPath);\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction showListPreview(sPath) {\r\n\t\t");
          // The list preview waits the same way, starts a restore job for the path, and
          // postShowListPreview builds the dialog when that job calls back.
          out.write("\r\n\t\twaitOngoingRestore(function() {\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t$('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\t\t\tstartRestoreJob(sPath, postShowListPreview);\r\n\t\t\t");
          out.write("\r\n\t\t});\r\n\t\t");
          out.write("\r\n\t}\r\n\r\n\tfunction postShowListPreview(sPath) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$('.cbs-tab-body').getLoader('overlay').finish();\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: function() {\r\n\t\t\t\treturn '<h2 id=\"site-preview-title\"></h2>';\r\n\t\t\t},\r\n\t\t\tcontent: getListItemPreviewBody(),\r\n\t\t\tonContentReady: renderListItemPreview(sPath, \"-1\"),\r\n\t\t\tbuttons: {\r\n\t\t\t\tconfirm: {\r\n\t\t\t\t\ttext: '");
          out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
          out.write("',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\taction: function(button) {\r\n\t\t\t\t\t\tquickDownloadSiteItem(sPath);\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          // escapeCellText replaces & first so the entities added after it are not escaped twice:
          // a<b&c becomes a&lt;b&amp;c. createCellWithTooltip repeats the text in a hidden span.
          // At 800px or narrower, addTooltipToCell measures each cell's text in an invisible copy
          // and adds the tooltip class only when it is wider than the cell.
          out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction escapeCellText(text) {\r\n\t\treturn String(text).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/\"/g, '&quot;').replace(/'/g, '&#39;');\r\n\t}\r\n\r\n\tfunction createCellWithTooltip(data) {\r\n\t\tvar sText = escapeCellText(data);\r\n\t\treturn '<div style=\"display:inline;\" class=\"tcell\">' + sText + '<span class=\"tooltip-text\">' + sText + '</span></div>';\r\n\t}\r\n\r\n\tfunction addTooltipToCell() {\r\n\t\tvar tBody = document.getElementById('tableBody');\r\n\t\tArray.from(tBody.querySelectorAll('.tcell')).forEach(element => {\r\n\t\t\tif ($(window).width() <= 800) {\r\n\t\t\t\tvar innerHTML = element.innerHTML;\r\n\t\t\t\tvar tempElement = document.createElement('div');\r\n\t\t\t\ttempElement.setAttribute('style', 'display: inline; width: auto; visibility: hidden');\r\n\t\t\t\ttempElement.innerHTML = element.innerHTML;\r\n\t\t\t\tdocument.body.appendChild(tempElement);\r\n\t\t\t\tif (tempElement.offsetWidth > element.parentElement.offsetWidth) {\r\n\t\t\t\t\telement.classList.add('tooltip');\r\n\t\t\t\t} else {\r\n\t\t\t\t\telement.classList.remove('tooltip');\r\n\t\t\t\t}\r\n\t\t\t\ttempElement.remove();\r\n\t\t\t} else {\r\n\t\t\t\telement.classList.remove('tooltip');\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\t");
          // setPathSelection syncs new rows with the tree node whose items fill the table: a
          // checked node checks the header and unchecks excluded rows, and an unchecked partial
          // node checks included rows. On a chat tab the files tab's state is applied the same
          // way.
          out.write("\r\n\tfunction setPathSelection() {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tvar nodeCheckbox = $('#left').find(\"li[data-path='\" + getJQuerySelector($(\"#tablePath\").val()) + \"']\").find(':checkbox:first');\r\n\t\t");
          out.write("\r\n\t\tlet bFilesTabPartial = getFilesTabSelector().parent().hasClass(\"partial-select\");\r\n\t\tlet bFilesTabChecked = getFilesTabSelector().is(\":checked\");\r\n\t\t");
          out.write("\r\n\r\n\t\tif (nodeCheckbox.is(':checked')) {\r\n\t\t\t$('#chkHeader').prop('checked', true).trigger('change');\r\n\t\t\tif (nodeCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tdeselectedPathList.forEach(path => {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', false);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (nodeCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tselectedPathList.forEach(path => {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', true);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t}\r\n\r\n\t\t");
          out.write("\r\n\t\tif (bChatTabSelected) {\r\n\t\t\tif (bFilesTabChecked) {\r\n\t\t\t\t$('#chkHeader').prop('checked', true).trigger('change');\r\n\t\t\t\tdeselectedPathList.forEach(path => {\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', false);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t} else {\r\n\t\t\t\t$('#chkHeader').prop('checked', false).trigger('change');\r\n\t\t\t\tselectedPathList.forEach(path => {\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', true);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
          // onRowCheck records the row's path, then marks the table's tree node partial when its
          // state differs from any row or child checkbox or the chat parts disagree with it, and
          // finally recomputes the ancestors.
          out.write("\r\n\t}\r\n\r\n\tfunction onRowCheck(checkbox) {\r\n\t\tvar sElementName = \"input[name='\" + checkbox.name + \".path']\";\r\n\t\tselectDeselectPath(checkbox, $(sElementName).val());\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tvar treeNode = $('#left').find(\"li[data-path='\" + getJQuerySelector($('#tablePath').val()) + \"']\");\r\n\t\tvar treeNodeDiv = treeNode.find('.cbs-checkbox:first');\r\n\t\tvar childrenCheckboxes = $('#restoreTable').find('input[type=\"checkbox\"][name^=\"listRestoreFiles.rows\"]');\r\n\t\tchildrenCheckboxes = childrenCheckboxes.add(\r\n\t\t\ttreeNodeDiv.siblings('ul').find('input[type=\"checkbox\"]')\r\n\t\t);\r\n\t\tvar selectedBoxes = childrenCheckboxes.filter(':checked');\r\n\t\tvar unselectedBoxes = childrenCheckboxes.filter(':not(:checked)');\r\n\t\t");
          out.write("\r\n\t\tlet bParentChecked = treeNode.find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tlet isBothChecked = areAllChatTabsChecked(); ");
          out.write("\r\n\t\tlet isEitherChecked = isOneOfChatTabsChecked(); ");
          out.write("\r\n\t\tlet isTeamsPartial = (!isBothChecked && bParentChecked ) || (isEitherChecked && !bParentChecked);\r\n\t\t");
          out.write("\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\tif (bParentChecked && unselectedBoxes.length > 0 || (!bParentChecked && selectedBoxes.length > 0)\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t|| isTeamsPartial) {\r\n\t\t\ttreeNodeDiv.addClass(\"partial-select\");\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\tif (!getFilesTabSelector().is(\":checked\") && selectedBoxes.length > 0\r\n\t\t\t\t\t|| getFilesTabSelector().is(\":checked\") && unselectedBoxes.length > 0) {\r\n\t\t\t\t\tgetFilesTabSelector().parent().addClass(\"partial-select\");\r\n\t\t\t\t} else {\r\n\t\t\t\t\tgetFilesTabSelector().parent().removeClass(\"partial-select\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t} else {\r\n\t\t\ttreeNodeDiv.removeClass(\"partial-select\");\r\n\t\t\t");
          out.write("\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\tgetFilesTabSelector().parent().removeClass(\"partial-select\");\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tpartialSelectAllParents(treeNodeDiv, checkbox.checked);\r\n\t}\r\n\t");
          // Scrolling the right pane to its bottom, or a wheel event over it, asks for the next
          // page unless a chat tab is active. handleTableScroll fires when scrollTop plus inner
          // height reaches scrollHeight, for example 600 plus 400 against 1000, and only after an
          // OK response.
          out.write("\r\n\r\n\t$(window).resize(function() {\r\n\t\taddTooltipToCell();\r\n\t});\r\n\r\n\t$(document).ready(function() {\r\n\t\t$('#right').scroll(function(e) {\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\thandleTableScroll(this);\r\n\t\t});\r\n\t\t");
          out.write("\r\n\t\t$('#right').on('mousewheel', 'div', function() {\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\thandleTableScroll(this);\r\n\t\t});\r\n\t\t");
          out.write("\r\n\t});\r\n\r\n\tfunction handleTableScroll(tableContainer) {\r\n\t\tif ($(tableContainer).scrollTop() + $(tableContainer).innerHeight() >= $(tableContainer)[0].scrollHeight) {\r\n\t\t\tif (apiResult && apiResult['");
          out.print("Status");
          out.write("'] === '");
          out.print("OK");
          out.write("') {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\trenderRHSExplorer(sCurrentListPath, sCurrentFromDate, sCurrentToDate, sCurrentSearchKey);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tfunction getFilesTabSelector() {\r\n\t\t");
          // The chat helpers are written per bean class: MS365RestoreFileBean uses the
          // teamsFilesTab and teamsChatTab checkboxes, other beans use chatTab, sharedFilesTab and
          // sharedMediaTab, with the files selector picked from the active chat tab's data-value.
          if (rootBean instanceof MS365RestoreFileBean) {
            out.write("\r\n\t\t\treturn $(\"#teamsFilesTab\");\r\n\t\t");
          } else {
            out.write("\r\n\t\t\tlet activeTabId = $(\"#chatUL > li.ui-tabs-active.ui-state-active > a\").attr(\"data-value\");\r\n\t\t\tif (activeTabId == \"files\") {\r\n\t\t\t\treturn $(\"#sharedFilesTab\");\r\n\t\t\t}\r\n\t\t\treturn $(\"#sharedMediaTab\");\r\n\t\t");
          }
          out.write("\r\n\t}\r\n\r\n\tfunction areAllChatTabsChecked() {\r\n\t\t");
          if (rootBean instanceof MS365RestoreFileBean) {
            out.write("\r\n\t\t\treturn $('#teamsFilesTab').is(\":checked\")\r\n\t\t\t\t&& $('#teamsChatTab').is(\":checked\");\r\n\t\t");
          } else {
            out.write("\r\n\t\t\treturn $('#chatTab').is(\":checked\")\r\n\t\t\t\t&& $('#sharedFilesTab').is(\":checked\")\r\n\t\t\t\t&& $('#sharedMediaTab').is(\":checked\");\r\n\t\t");
          }
          out.write("\r\n\t}\r\n\r\n\tfunction isOneOfChatTabsChecked() {\r\n\t\t");
          if (rootBean instanceof MS365RestoreFileBean) {
            out.write("\r\n\t\t\treturn $('#teamsFilesTab').is(\":checked\")\r\n\t\t\t\t|| $('#teamsChatTab').is(\":checked\");\r\n\t\t");
          } else {
            out.write("\r\n\t\t\treturn $('#chatTab').is(\":checked\")\r\n\t\t\t\t|| $('#sharedFilesTab').is(\":checked\")\r\n\t\t\t\t|| $('#sharedMediaTab').is(\":checked\");\r\n\t\t");
          }
          out.write("\r\n\t}\r\n\t");
          // The table markup supplies the ids the script relies on: tablePath for the listed node,
          // restoreTable, headerRow and tableBody.
          out.write("\r\n</script>\r\n\r\n<div id=\"tableContainer\">\r\n\t<input id=\"tablePath\" type=\"hidden\"/>\r\n\t<table id=\"restoreTable\" class=\"list_table\">\r\n\t\t<thead>\r\n\t\t\t<tr id=\"headerRow\">\r\n\t\t\t</tr>\r\n\t\t</thead>\r\n\t\t<tbody id=\"tableBody\">\r\n\t\t</tbody>\r\n\t</table>\r\n</div>");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005froot_005f0);
          // /nested:equal
          _jspx_th_nested_005fequal_005f7.setProperty("pageName");
          // /nested:equal
          _jspx_th_nested_005fequal_005f7.setValue(RestoreFileBean.ExplorerType.RESTORE.name());
          int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
          if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t\t\t");
              // On the RESTORE page the chat pane is added by a runtime include chosen by bean
              // class, written into the current out without a flush first; a bean of neither class
              // gets no chat pane.
              if (rootBean instanceof MS365RestoreFileBean) {
                out.write("\r\n\t\t\t\t\t\t\t\t");
                JspRuntimeLibrary.include(request, response,"/obs-access/user/backupSet/restore/office365RestoreFileTeams.jsp", out, false);
                out.write("\r\n\t\t\t\t\t\t\t");
              } else if (rootBean instanceof GwsRestoreFileBean) {
                out.write("\r\n\t\t\t\t\t\t\t\t");
                JspRuntimeLibrary.include(request, response,"/obs-access/user/backupSet/restore/gwsChat.jsp", out, false);
                out.write("\r\n\t\t\t\t\t\t\t");
              }
              out.write("\r\n\t\t\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f7);
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
          // As with the nested tags above, the root body is written again only if doAfterBody
          // answers EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the writer replaced when the body was buffered; it must pair with
        // startBufferedBody, or later output would go to the body writer.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool only after a normal finish.
      this.nestedRootTagPool.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Anything else discards buffered output if nothing
      // has been sent yet, or flushes the buffer if the response is already committed, then hands
      // the error to the page context. Without a page context the error is wrapped in
      // ServletException.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        if (_jspx_page_context != null)
        {
          _jspx_page_context.handlePageException(t);
        }
        else
        {
          throw new ServletException(t);
        }
      }
    } finally {
      // The page context is released on every path, including the early returns taken on
      // SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  private TagHandlerPool nestedWriteTagPool;
  private TagHandlerPool javascriptMessageTagPool;
  private TagHandlerPool beanMessageTagPool;
  private TagHandlerPool nestedHiddenTagPool;
  private TagHandlerPool nestedNotEmptyTagPool;
  private TagHandlerPool nestedHiddenValueTagPool;
  private TagHandlerPool nestedPrivSelectTagPool;

  /**
   * Each _jspx_meth helper borrows a handler, sets its page context, parent and attributes, runs
   * it, and returns true when doEndTag answers SKIP_PAGE so its caller returns too; only a normal
   * finish gives the handler back. This one writes listIndexFile.job of the root bean into the
   * changeView call.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_0 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_0.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_write_0.setProperty("listIndexFile.job");
    int _jspx_eval_bean_write_0 = _jspx_th_bean_write_0.doStartTag();
    if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_0);
    return false;
  }

  /**
   * Writes the message for the error dialog's title key into the promptForError markup.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_logic_empty_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f0 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f0.setParent((Tag) _jspx_th_logic_empty_0);
    _jspx_th_A_005fmessage_005f0.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    int _jspx_eval_A_005fmessage_005f0 = _jspx_th_A_005fmessage_005f0.doStartTag();
    if (_jspx_th_A_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the OK label of the error dialog's single button.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag _jspx_th_logic_empty_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f1 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f1.setParent((Tag) _jspx_th_logic_empty_0);
    _jspx_th_A_005fmessage_005f1.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_A_005fmessage_005f1 = _jspx_th_A_005fmessage_005f1.doStartTag();
    if (_jspx_th_A_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f1);
    return false;
  }

  /**
   * Writes listIndexFile.errorMessage; nested:write filters HTML characters by default, and the
   * script turns &quot; back afterwards.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_logic_notEmpty_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_1 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_1.setParent((Tag) _jspx_th_logic_notEmpty_0);
    _jspx_th_bean_write_1.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_bean_write_1 = _jspx_th_bean_write_1.doStartTag();
    if (_jspx_th_bean_write_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_1);
    return false;
  }

  /**
   * Writes userName into goToRestore, where encodeURIComponent turns it into the username query
   * value.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_2 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_2.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_write_2.setProperty("userName");
    int _jspx_eval_bean_write_2 = _jspx_th_bean_write_2.doStartTag();
    if (_jspx_th_bean_write_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_2);
    return false;
  }

  /**
   * Writes backupSet after &backupSetID= in the goToRestore URL, HTML-filtered like the user name.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_3 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_3.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_write_3.setProperty("backupSet");
    int _jspx_eval_bean_write_3 = _jspx_th_bean_write_3.doStartTag();
    if (_jspx_th_bean_write_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_3);
    return false;
  }

  /**
   * Writes the alert shown after the restore agent download starts.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f2(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f2 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f2.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_A_005fmessage_005f2.setKey("jsp.obs.access.user.fileViewer.DownloadedRestorer");
    int _jspx_eval_A_005fmessage_005f2 = _jspx_th_A_005fmessage_005f2.doStartTag();
    if (_jspx_th_A_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the file viewer label of the FILE heading.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_005f0 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_005f0.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_bean_message_005f0.setKey("jsp.obs.access.user.FileViewer");
    int _jspx_eval_bean_message_005f0 = _jspx_th_bean_message_005f0.doStartTag();
    if (_jspx_th_bean_message_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessageTagPool.reuse(_jspx_th_bean_message_005f0);
    return false;
  }

  /**
   * Writes backupSetName between the square brackets of the FILE heading.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_logic_notEmpty_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_4 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
    _jspx_th_bean_write_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_4.setParent((Tag) _jspx_th_logic_notEmpty_1);
    _jspx_th_bean_write_4.setProperty("backupSetName");
    int _jspx_eval_bean_write_4 = _jspx_th_bean_write_4.doStartTag();
    if (_jspx_th_bean_write_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWriteTagPool.reuse(_jspx_th_bean_write_4);
    return false;
  }

  /**
   * Emits pageName with id pageName; interruptRestoreAndCallFunction, getItems, the listing
   * requests and the header builder all compare or send its value.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f0 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f0.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_nested_hidden_005f0.setProperty("pageName");
    _jspx_th_nested_hidden_005f0.setStyleId("pageName");
    int _jspx_eval_nested_hidden_005f0 = _jspx_th_nested_hidden_005f0.doStartTag();
    if (_jspx_th_nested_hidden_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f0);
    return false;
  }

  /**
   * Emits runOnServer with id isRunOnServer; the listing requests send IsROC as true only when
   * this field holds false.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f1 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f1.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_nested_hidden_005f1.setProperty("runOnServer");
    _jspx_th_nested_hidden_005f1.setStyleId("isRunOnServer");
    int _jspx_eval_nested_hidden_005f1 = _jspx_th_nested_hidden_005f1.doStartTag();
    if (_jspx_th_nested_hidden_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f1);
    return false;
  }

  /**
   * Emits destID, which every listing request sends as DestID.
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
//  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_005f2 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f2.setParent((Tag) _jspx_th_logic_present_0);
      _jspx_th_nested_hidden_005f2.setProperty("destID");
      _jspx_th_nested_hidden_005f2.setStyleId("destID");
      int _jspx_eval_nested_hidden_005f2 = _jspx_th_nested_hidden_005f2.doStartTag();
      if (_jspx_th_nested_hidden_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
        nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f2);
        return false;
  }

  /**
   * Emits selectedPathList; next fills it with JSON before submitting and updateSources reads it
   * back.
   */
  private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f3 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f3.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_nested_hidden_005f3.setProperty("selectedPathList");
    _jspx_th_nested_hidden_005f3.setStyleId("selectedPathList");
    int _jspx_eval_nested_hidden_005f3 = _jspx_th_nested_hidden_005f3.doStartTag();
    if (_jspx_th_nested_hidden_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f3);
    return false;
  }

  /**
   * Emits deselectedPathList, handled like the selected list; reloadPage empties both.
   */
  private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_logic_present_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f4 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f4.setParent((Tag) _jspx_th_logic_present_0);
    _jspx_th_nested_hidden_005f4.setProperty("deselectedPathList");
    _jspx_th_nested_hidden_005f4.setStyleId("deselectedPathList");
    int _jspx_eval_nested_hidden_005f4 = _jspx_th_nested_hidden_005f4.doStartTag();
    if (_jspx_th_nested_hidden_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f4);
    return false;
  }

  /**
   * Emits listIndexFile.changeJob with id changeJob, set to true by reloadPage after a job or date
   * change.
   */
  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_logic_present_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f5 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f5.setParent((Tag) _jspx_th_logic_present_1);
    _jspx_th_nested_hidden_005f5.setProperty("listIndexFile.changeJob");
    _jspx_th_nested_hidden_005f5.setStyleId("changeJob");
    int _jspx_eval_nested_hidden_005f5 = _jspx_th_nested_hidden_005f5.doStartTag();
    if (_jspx_th_nested_hidden_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f5);
    return false;
  }

  /**
   * Emits listIndexFile.changeTime with id changeTime, set to true by reloadPage after a time
   * change.
   */
  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_logic_present_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f6 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f6.setParent((Tag) _jspx_th_logic_present_1);
    _jspx_th_nested_hidden_005f6.setProperty("listIndexFile.changeTime");
    _jspx_th_nested_hidden_005f6.setStyleId("changeTime");
    int _jspx_eval_nested_hidden_005f6 = _jspx_th_nested_hidden_005f6.doStartTag();
    if (_jspx_th_nested_hidden_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f6);
    return false;
  }

  /**
   * Runs its body only when listIndexFile.errorMessage is not empty; the body is the reset field
   * below, and a SKIP_PAGE inside it comes back up through the true return.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f0(JspTag _jspx_th_logic_present_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEmptyTag _jspx_th_logic_notEmpty_0 = (NestedNotEmptyTag) nestedNotEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_0.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_0.setParent((Tag) _jspx_th_logic_present_1);
    _jspx_th_logic_notEmpty_0.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_logic_notEmpty_0 = _jspx_th_logic_notEmpty_0.doStartTag();
    if (_jspx_eval_logic_notEmpty_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_logic_notEmpty_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEmpty_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedNotEmptyTagPool.reuse(_jspx_th_logic_notEmpty_0);
    return false;
  }

  /**
   * Uses its own pool because value is set as well as property; the explicit empty value replaces
   * the property's current text in the field.
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_logic_notEmpty_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_hidden_005f7 = (NestedHiddenTag) nestedHiddenValueTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f7.setParent((Tag) _jspx_th_logic_notEmpty_0);
    _jspx_th_nested_hidden_005f7.setProperty("listIndexFile.errorMessage");
    _jspx_th_nested_hidden_005f7.setValue("");
    int _jspx_eval_nested_hidden_005f7 = _jspx_th_nested_hidden_005f7.doStartTag();
    if (_jspx_th_nested_hidden_005f7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenValueTagPool.reuse(_jspx_th_nested_hidden_005f7);
    return false;
  }

  /**
   * Compares the bean's classname property with the GwsRestoreFileBean class name and emits the
   * Gws-only field on a match.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_bean_size_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag) _jspx_th_bean_size_0);
    _jspx_th_nested_equal_0.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_equal_0.setProperty("classname");
    _jspx_th_nested_equal_0.setValue("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedEqualTagPool.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Emits gwsDocCopyDestID, sent as GwsDocCopyDestID by the listing requests when the element
   * exists.
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden_005f8 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_005f8.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_hidden_005f8.setProperty("gwsDocCopyDestID");
    _jspx_th_nested_hidden_005f8.setStyleId("gwsDocCopyDestID");
    int _jspx_eval_nested_hidden_005f8 = _jspx_th_nested_hidden_005f8.doStartTag();
    if (_jspx_th_nested_hidden_005f8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_005f8);
    return false;
  }

  /**
   * Job selector: options from listIndexFile.jobList, value bound to listIndexFile.job, and a
   * change calls changeBJob.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_select_005fsplitLine_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:select
    SelectTag _jspx_th_nested_select_005f0 = (SelectTag) nestedPrivSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_005f0.setParent((Tag) _jspx_th_nested_select_005fsplitLine_005f0);
    _jspx_th_nested_select_005f0.setOptionsProperty("listIndexFile.jobList");
    _jspx_th_nested_select_005f0.setProperty("listIndexFile.job");
    _jspx_th_nested_select_005f0.setStyleId("job");
    _jspx_th_nested_select_005f0.setOnchange("changeBJob()");
    int _jspx_eval_nested_select_005f0 = _jspx_th_nested_select_005f0.doStartTag();
    if (_jspx_th_nested_select_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedPrivSelectTagPool.reuse(_jspx_th_nested_select_005f0);
    return false;
  }

  /**
   * Date selector: options from listIndexFile.dateList bound to listIndexFile.date; a change also
   * calls changeBJob, so the reload is flagged as a job change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_select_005fsplitLine_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:select
    SelectTag _jspx_th_nested_select_005f1 = (SelectTag) nestedPrivSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_005f1.setParent((Tag) _jspx_th_nested_select_005fsplitLine_005f0);
    _jspx_th_nested_select_005f1.setOptionsProperty("listIndexFile.dateList");
    _jspx_th_nested_select_005f1.setProperty("listIndexFile.date");
    _jspx_th_nested_select_005f1.setStyleId("date");
    _jspx_th_nested_select_005f1.setOnchange("changeBJob()");
    int _jspx_eval_nested_select_005f1 = _jspx_th_nested_select_005f1.doStartTag();
    if (_jspx_th_nested_select_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedPrivSelectTagPool.reuse(_jspx_th_nested_select_005f1);
    return false;
  }

  /**
   * Time selector: options from listIndexFile.timeList bound to listIndexFile.time; a change calls
   * onChangeTime and flags changeTime.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_select_005fsplitLine_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // nested:select
    SelectTag _jspx_th_nested_select_005f2 = (SelectTag) nestedPrivSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_select_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_005f2.setParent((Tag) _jspx_th_nested_select_005fsplitLine_005f0);
    _jspx_th_nested_select_005f2.setOptionsProperty("listIndexFile.timeList");
    _jspx_th_nested_select_005f2.setProperty("listIndexFile.time");
    _jspx_th_nested_select_005f2.setStyleId("time");
    _jspx_th_nested_select_005f2.setOnchange("onChangeTime()");
    int _jspx_eval_nested_select_005f2 = _jspx_th_nested_select_005f2.doStartTag();
    if (_jspx_th_nested_select_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedPrivSelectTagPool.reuse(_jspx_th_nested_select_005f2);
    return false;
  }

  /**
   * Writes the text of the goToRestore link on the FILE page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_logic_notEmpty_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_005f1 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_005f1.setParent((Tag) _jspx_th_logic_notEmpty_1);
    _jspx_th_bean_message_005f1.setKey("jsp.obs.access.user.fileViewer.RestoreBackupFiles");
    int _jspx_eval_bean_message_005f1 = _jspx_th_bean_message_005f1.doStartTag();
    if (_jspx_th_bean_message_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessageTagPool.reuse(_jspx_th_bean_message_005f1);
    return false;
  }

  /**
   * Emits return into the tree's ready handler when errorMessage is not empty, so no tree is drawn
   * under the error dialog.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEqual_2.setProperty("errorMessage");
    _jspx_th_nested_notEqual_2.setValue("");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\treturn;\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }

  /**
   * Writes the To label between the two date inputs.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_005f2 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_005f2.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_message_005f2.setKey("GLOBAL.DateTime.To");
    int _jspx_eval_bean_message_005f2 = _jspx_th_bean_message_005f2.doStartTag();
    if (_jspx_th_bean_message_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessageTagPool.reuse(_jspx_th_bean_message_005f2);
    return false;
  }

  /**
   * Writes the Close label of the email preview's cancel button.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f3(JspTag _jspx_th_logic_notEmpty_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f3 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f3.setParent((Tag) _jspx_th_logic_notEmpty_1);
    _jspx_th_A_005fmessage_005f3.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_A_005fmessage_005f3 = _jspx_th_A_005fmessage_005f3.doStartTag();
    if (_jspx_th_A_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the same Close label for the list preview's cancel button.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f4(JspTag _jspx_th_logic_notEmpty_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_A_005fmessage_005f4 = (MessageTag) javascriptMessageTagPool.get(MessageTag.class);
    _jspx_th_A_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_A_005fmessage_005f4.setParent((Tag) _jspx_th_logic_notEmpty_2);
    _jspx_th_A_005fmessage_005f4.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_A_005fmessage_005f4 = _jspx_th_A_005fmessage_005f4.doStartTag();
    if (_jspx_th_A_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessageTagPool.reuse(_jspx_th_A_005fmessage_005f4);
    return false;
  }
}
