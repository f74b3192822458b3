/*
 * Renders a restore wizard step in which the user picks a source type and then one item of that
 * type. The service method copies the bean stored under GwsRestoreFileBean into request scope as
 * MS365GwsRestoreFileBean and makes it the nested root. It then writes hidden inputs for the
 * bean's properties, a heading chosen by pageName, one radio per source type that has items, and
 * one empty container per source type. The inline script takes over in the browser: it selects a
 * radio, fetches that type's items from ListSource.do, builds clickable rows and filters them by
 * search text. When a row is clicked, the script stores the row's path and name in the hidden
 * fields and presses the Next button. Tag handlers come from pools that _jspInit creates and
 * _jspDestroy releases, so _jspInit must run before any request, and each handler goes back to its
 * pool only when its tag ends without asking to skip the page.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obx.core.CoreMessages;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;

/**
 * Servlet for this page. The three Jasper runtime interfaces let the container ask it, through the
 * getters below, for its dependency map, its import lists and its setting for unresolved EL
 * identifiers.
 */
@SuppressWarnings("unchecked")
public final class gwsRestoreSourceTypeTop_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by every instance of the class. It hands out and takes back the
   * PageContext of each request, and it gives access to the application context from which the
   * ExpressionFactory is obtained.
   */
  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  /**
   * Maps each page that this one depends on to a Long stamp. The container reads the map through
   * getDependants to judge whether this page is out of date with respect to those pages.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    // The single dependency is the shared restore-source-type header page under obs-access. Only
    // the container compares the Long beside it; this class never reads it.
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreSourceTypeTop.jsp", Long.valueOf(1752476421936L));
  }

  /**
   * The packages and classes declared as imports, exposed through getPackageImports and
   * getClassImports. LinkedHashSet keeps them in the order in which they were added.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(20);
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
  }

  /**
   * Returns the static map itself rather than a copy, so a caller that changed it would change
   * what every later call sees.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Like getDependants, this getter and getClassImports hand out the shared static sets
   * themselves.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false tells the EL machinery that an identifier it cannot resolve should evaluate to
   * null instead of raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Set lazily by _jsp_getInstanceManager. It is volatile so that the unlocked first check in that
   * method sees either null or a fully published reference.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instanceManager;

  /**
   * Double-checked lazy initialisation. The first null test avoids taking the lock on every call.
   * The second test, made while holding this instance's monitor, stops two threads that both saw
   * null from each creating a factory. The pattern relies on the field being volatile.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_jspx_expressionFactory == null) {
      synchronized (this) {
        if (_jspx_expressionFactory == null) {
          // The factory comes from the JspApplicationContext tied to this servlet's
          // ServletContext, so it is the one bound to this web application.
          _jspx_expressionFactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _jspx_expressionFactory;
  }

  /**
   * Same double-checked pattern as _jsp_getExpressionFactory, here for the InstanceManager built
   * from this servlet's configuration.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instanceManager == null) {
      synchronized (this) {
        if (_jsp_instanceManager == null) {
          _jsp_instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instanceManager;
  }

  /**
   * Each pool keeps reusable tag handlers for one tag class and attribute combination. A handler
   * is taken with get, configured through setters, run, and given back with reuse. This first pool
   * serves only the single bean:define at the top of _jspService.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fto_005ftype_005fscope_005fname_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
  /**
   * Serves every nested:hidden helper method, so all sixteen hidden fields draw their handlers
   * from this one pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody;
  /**
   * Used by the four nested:equal tags that set only property and value. The one that also names
   * the bean, the classname test, draws from the pool on the next line.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fproperty_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid;
  /**
   * Used by the inline nested:notEqual on hasUserGroup. The next pool serves the two notEqual
   * tests on oneSourceType that wrap the radio labels.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody;
  /**
   * Holds atl-javascript:message handlers, which write localized text into the dialog script: two
   * dialog titles and three button captions.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody;
  /**
   * Set lazily by _jsp_getExpressionFactory, and volatile for the same reason as
   * _jsp_instanceManager.
   */
  private volatile jakarta.el.ExpressionFactory _jspx_expressionFactory;

  /**
   * Creates every pool from this servlet's configuration. The container calls it once before
   * serving requests. _jspService calls get on these fields without null checks, so a request
   * served before this ran would fail with a NullPointerException.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fto_005ftype_005fscope_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fproperty_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool so that the handlers it holds run their release logic. After this the
   * fields still point at the emptied pools.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fto_005ftype_005fscope_005fname_005fid.release();
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fproperty_005fname.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody.release();
    _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.release();
  }

  /**
   * Writes the whole page for one request. After the method check it builds the page context,
   * defines the bean, and then emits markup and script in document order inside the nested:root
   * body. Any tag that asks to skip the page makes the method return at once, and the finally
   * block still releases the page context on those returns.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Requests dispatched to report an error skip the method check, so this page can render as an
    // error page whatever the method of the failed request was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request gets only an Allow header and an empty response, with no page body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets the same Allow header plus a 405 error,
      // and nothing is rendered.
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
      // The content type is set before the page context and its writer exist, so the writer
      // encodes the page as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required and created if absent, an
      // output buffer of 8192 characters, and automatic flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fto_005ftype_005fscope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      // Looks up the attribute named GwsRestoreFileBean in whatever scope holds it and stores that
      // same object in request scope as MS365GwsRestoreFileBean, typed as MS365GwsRestoreFileBean.
      // Every later tag that names the bean, including the nested:root below, uses the new name.
      _jspx_th_bean_005fdefine_005f0.setId("MS365GwsRestoreFileBean");
      _jspx_th_bean_005fdefine_005f0.setName("GwsRestoreFileBean");
      _jspx_th_bean_005fdefine_005f0.setToScope("request");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      // The define is carried out in doEndTag. The result of doStartTag is not used because the
      // tag has no body here.
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // SKIP_PAGE from the tag ends the request here. On that path the handler is not handed back
      // to its pool, and the finally block still releases the page context.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler is returned to its pool only after a normal end. Every tag handler in this
      // class follows the same rule.
      _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fto_005ftype_005fscope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
      MS365GwsRestoreFileBean MS365GwsRestoreFileBean = null;
      // findAttribute searches page, request, session and application scope in that order, so it
      // finds the request-scope copy that the define just made.
      MS365GwsRestoreFileBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      // The nested:root makes the bean named MS365GwsRestoreFileBean the base for nested
      // properties. The hidden fields, equal tests and iterations inside it therefore resolve
      // names such as backupSet or sourceTypes against that bean.
      _jspx_th_nested_005froot_005f0.setName("MS365GwsRestoreFileBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // Unless the root tag skips its body, the whole rest of the page is its body. When the tag
      // asks for buffering rather than inclusion, output goes into a BodyContent that is pushed
      // here and popped after the loop.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body is written once per pass and is repeated only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\n<script type=\"text/javascript\" src=\"");
          // The context path is HTML-escaped before it goes inside the quoted src and href values,
          // so a quote or ampersand in it cannot end the attribute early.
          out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
          out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
          out.write("/atl/jquery-confirm.css\"/>\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Page styles: radio captions are bold, item rows show a pointer cursor, user rows are
          // indented 24px under their group, and extra right margins space out the sort radios and
          // the module radios.
          out.write("\r\n<style>\r\n#subContainer {\r\n\tmargin-top: 10px;\r\n}\r\n.divChk {\r\n\talign-items: center;\r\n}\r\nlabel.cbs-radiobtn span {\r\n\tfont-weight: bold;\r\n}\r\n.inner span, .groupDiv span {\r\n\tmargin-left: 5px;\r\n}\r\n.inner.user, .inner {\r\n\tcursor: pointer;\r\n}\r\n.cbs-flex-container {\r\n\tmargin-bottom: 5px;\r\n}\r\n.inner.user {\r\n\tmargin: 0px 0px 5px 24px;\r\n}\r\n");
          // The search button is an icon laid over the 300px search input at left 280px. Between
          // 491px and 800px of screen width it moves to 249px. At 490px or less the input takes
          // the full width and the button is pinned 7px from the right instead.
          out.write("\r\n.groupDiv, .cbs-flex-container.group {\r\n\twidth: 100%;\r\n}\r\n#rbSort label.cbs-radiobtn {\r\n\tmargin-right: 45px;\r\n}\r\n#rbModule label.cbs-radiobtn {\r\n\tmargin-right: 65px;\r\n}\r\n.divSearch input#searchUser {\r\n\theight: 25px;\r\n\tfont-size: 12px;\r\n\tborder-color: lightgray;\r\n\twidth: 300px;\r\n\tpadding-left: 9px;\r\n}\r\n\r\n.divSearch {\r\n\tposition: relative;\r\n\tpadding-right: 60px;\r\n\tpadding-bottom: 5px;\r\n}\r\n\r\n.buttonSearch {\r\n\tposition: absolute;\r\n\ttop: 6px;\r\n\tleft: 280px;\r\n\tbackground-color: unset;\r\n\tborder: 0px;\r\n\tbackground-image: url(/cbs/images/ico_search.png);\r\n\tbackground-color: transparent !important;\r\n\tbackground-repeat: no-repeat;\r\n\tbackground-position: 0px 0px;\r\n\tborder: none;\r\n\tcursor: pointer;\r\n\twidth: 14px;\r\n\tbackground-size: 100%;\r\n}\r\n\r\n@media screen and (max-width: 800px) and (min-width: 491px) {\r\n\t.buttonSearch{\r\n\t\tleft: 249px;\r\n\t}\r\n}\r\n@media screen and (max-width: 490px) {\r\n\t.inner {\r\n\t\twidth:350px\r\n\t}\r\n\t.divSearch input#searchUser {\r\n\t\twidth: 100%;\r\n\t\tmax-width: unset;\r\n\t\tmargin: 0;\r\n\t}\r\n\t.buttonSearch{\r\n\t\tleft:unset;\r\n");
          out.write("\t\tright:7px;\r\n\t}\r\n}\r\n");
          out.write('\r');
          out.write('\n');
          // Item and group names are cut to one 410px line ending in an ellipsis. The full name
          // stays available in the title attribute that the script sets on each span.
          out.write("\r\n.inner span, .groupDiv span {\r\n\toverflow: hidden;\r\n\ttext-overflow: ellipsis;\r\n\twhite-space: nowrap;\r\n\twidth: 410px;\r\n\tpadding: 2px 0;\r\n\tdisplay: inline-block;\r\n\tvertical-align: middle;\r\n}\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n</style>\r\n");
          // moduleClicked calls this before moving on, and it stops and finishes the loader
          // whenever this returns false. As emitted here, it lets every click through.
          out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n</script>\r\n");
 // Resolved once per request through MessageLookup and used by every CoreMessages lookup below, so
 // the headings, labels and search placeholders share one language.
 Locale locale = MessageLookup.getLocale(request); 
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Each helper writes one hidden input and returns true only if its tag asked to skip the
          // page, in which case the service stops. These inputs carry backupSet, userName, owner,
          // restoreType, restoreName, restorePath, hasUserSort, mailTo, pageName, destID,
          // confirmMessage, errorMessage, oneSourceType and skipSourceTypePage to the script,
          // which reads them by their ids. The script also writes to restoreType, restoreName,
          // restorePath and skipPage.
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f13(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Writes the gwsDocCopyDestID hidden field only when the bean's classname equals the
          // GwsRestoreFileBean class name. The script checks whether that field exists and sends
          // an empty string when it does not.
          if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fhidden_005f15(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t<div style=\"margin-left:5px;\" id=\"header\">\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
          // A heading is written only for the RESTORE and FILE explorer types; any other pageName
          // leaves the header div empty. The two tests compare against different enum names, so at
          // most one heading appears.
          _jspx_th_nested_005fequal_005f1.setProperty("pageName");
          _jspx_th_nested_005fequal_005f1.setValue(RestoreFileBean.ExplorerType.RESTORE.name());
          int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h2>");
              // The title message takes the localized DATA word as its single argument, and both
              // are looked up in the request's locale.
              out.print( CoreMessages.messageBundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", locale, new Object[]{CoreMessages.messageBundle.getMessage("DATA", locale)}) );
              out.write("</h2>\r\n\t\t");
              // The loop exits as soon as doAfterBody returns anything other than EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f1);
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f2.setProperty("pageName");
          _jspx_th_nested_005fequal_005f2.setValue(RestoreFileBean.ExplorerType.FILE.name());
          int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
          if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h2>");
              // For the FILE page the heading comes from the Struts message resources rather than
              // from CoreMessages.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f2);
          out.write("\r\n\t\t");
          out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          out.write("\r\n\t\t");
          // The module radios start hidden. The ready handler shows them unless the bean reports a
          // single source type.
          out.write("\r\n\t\t<div class=\"cbs-main_container_no-border\" id=\"rbModule\" style=\"display:none;\">\r\n\t\t\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // Iterates the bean's sourceTypes and publishes each element as the page attribute
          // sourceType. Nested tags inside the loop resolve their properties against that element.
          _jspx_th_nested_005fiterate_005f0.setId("sourceType");
          _jspx_th_nested_005fiterate_005f0.setProperty("sourceTypes");
          _jspx_th_nested_005fiterate_005f0.setType(" com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_005fiterate_005f0 = _jspx_th_nested_005fiterate_005f0.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType sourceType = null;
            if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fiterate_005f0);
            }
            // The local is refreshed from the page attribute before the first pass and again after
            // each doAfterBody, which is when the iterate tag moves the attribute on to the next
            // element.
            sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\t\t\t");
 String icon = sourceType.getIcon(); 
 // A suffix of Abc gives the radio id rbAbc. The value attribute written below is the type's id,
 // which the script uses to find that type's container and its key in the list result.
 String htmlId = "rb" + sourceType.getHtmlIdSuffix(); 
              out.write("\r\n\t\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fiterate_005f0);
              // The hasItems property is read from the current source type. A type whose hasItems
              // is not true gets no radio, so the user is never offered it.
              _jspx_th_nested_005fequal_005f3.setProperty("hasItems");
              _jspx_th_nested_005fequal_005f3.setValue("true");
              int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
              if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");
                  // The label wrapper opens here, and closes after the radio, only when the bean's
                  // oneSourceType is not true. With a single source type the radio is written
                  // without a label and the script hides it.
                  if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                    return;
                  // Every radio is written with checked set. Within the rbModule group the browser
                  // keeps only the last one checked, and the ready handler then chooses which
                  // radio to select. Changing the selection calls onModuleChange.
                  out.write("\r\n\t\t\t\t\t\t<input type=\"radio\" id=");
                  out.print( htmlId );
                  out.write(" checked=\"checked\" value=");
                  out.print( sourceType.getId() );
                  out.write(" onchange=\"onModuleChange()\" name=\"rbModule\"/>\r\n\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t<img align=\"absmiddle\" src=\"");
                  out.print( icon );
                  out.write("\"/>\r\n\t\t\t\t\t\t<span>");
                  // The visible caption is the CoreMessages text for the key returned by getLabel,
                  // in the request's locale.
                  out.print( CoreMessages.messageBundle.getMessage(sourceType.getLabel(), locale));
                  out.write("</span>\r\n\t\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f3);
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f0.doAfterBody();
              sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedIterateTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // If the iterate tag buffered its body, the buffer is popped so that out points back
            // at the enclosing writer.
            if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_005fiterate_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.reuse(_jspx_th_nested_005fiterate_005f0);
          out.write("\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t");
          // The item area starts hidden until showAfterPopulate reveals it. It holds the search
          // box, whose button and Enter key call search, and the two sort radios, Alphabetical and
          // Group. Alphabetical starts checked, and both radios call reloadData on change.
          out.write("\r\n\t\t<div class=\"cbs-main_container_no-border\" id=\"mainContainer\" style=\"display: none;\">\r\n\t\t\t<div class=\"divSearch\" style=\"display:inline-block;\">\r\n\t\t\t\t<input type=\"text\" placeholder=\"Search\" id=\"searchUser\" />\r\n\t\t\t\t<input type=\"button\" class=\"buttonSearch\" onclick=\"search()\" id=\"searchBtn\">\r\n\t\t\t</div>\r\n\t\t\t<div id=\"rbSort\" style=\"display:inline-block;\">\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t<input type=\"radio\" id=\"rbAlphabetical\" checked=\"checked\" value=");
          out.print( "Alphabetical" );
          out.write(" onchange=\"reloadData()\" name=\"rbSort\"/>\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
          out.print( CoreMessages.messageBundle.getMessage("SORT_BY_ALPHABETICAL_ORDER", locale));
          out.write("\r\n\t\t\t\t</label>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t<input type=\"radio\" id=\"rbGroup\" value=");
          out.print( "Group" );
          out.write(" onchange=\"reloadData()\" name=\"rbSort\"/>\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
          out.print( CoreMessages.messageBundle.getMessage("SORT_BY_USER_GROUP", locale));
          out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t<div id=\"subContainer\">\r\n\t\t\t\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          // A second pass over sourceTypes, this time without the hasItems test, writes one
          // container div per source type whose id is the type's id. populate and
          // showHideContainers find it as '#' followed by the checked radio's value.
          _jspx_th_nested_005fiterate_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f1.setId("sourceType");
          _jspx_th_nested_005fiterate_005f1.setProperty("sourceTypes");
          _jspx_th_nested_005fiterate_005f1.setType(" com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_005fiterate_005f1 = _jspx_th_nested_005fiterate_005f1.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType sourceType = null;
            if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fiterate_005f1);
            }
            // Same refresh rule as in the first iteration: the local follows the page attribute
            // that the iterate tag advances.
            sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\t\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fiterate_005f1);
              // Types with hasUserGroup true get two inner lists, Alphabetical and Group. Each
              // list has its own data-loaded flag, so each sort order is fetched once.
              _jspx_th_nested_005fequal_005f4.setProperty("hasUserGroup");
              _jspx_th_nested_005fequal_005f4.setValue("true");
              int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
              if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t\t<div id=\"");
                  out.print( sourceType.getId() );
                  out.write("\" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t<div class=\"divChk cbs-flex-container\" id=");
                  out.print( "Alphabetical" );
                  out.write(" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t<div class=\"divChk cbs-flex-container\" id=");
                  out.print( "Group" );
                  out.write(" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f4);
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fiterate_005f1);
              // This test is the exact complement of the hasUserGroup test above, so each source
              // type gets exactly one of the two layouts: a single flat list marked not yet
              // loaded.
              _jspx_th_nested_005fnotEqual_005f2.setProperty("hasUserGroup");
              _jspx_th_nested_005fnotEqual_005f2.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t\t<div id=\"");
                  out.print( sourceType.getId() );
                  out.write("\" data-loaded=\"false\" class=\"divChk cbs-flex-container\">\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedNotEqualTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_nested_005fnotEqual_005f2);
              out.write("\r\n\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f1.doAfterBody();
              sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedIterateTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_005fiterate_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.reuse(_jspx_th_nested_005fiterate_005f1);
          out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<script type=\"text/javascript\">\r\n");
          out.write('\r');
          out.write('\n');
          // itemNumber and rowCounter are sent as ItemNumber and BeginIndex in every list request.
          // Nothing in this script changes rowCounter, so each request starts at index 0. mailTo
          // caches the hidden mailTo value after the first populate.
          out.write("\r\nconst itemNumber = -1;\r\nvar rowCounter = 0;\r\n");
          out.write("\r\nvar mailTo = '';\r\n$(document).ready(function() {\r\n\t");
          // On load the error message is checked first, then the confirm message. Each branch
          // returns, so the radio setup and the first load run only when both hidden fields are
          // empty. Confirming calls confirmCallback; declining presses the wizard's Cancel button.
          out.write("\r\n\tif ($(\"#errorMessage\").val()) {\r\n\t\tpromptForError(document.forms[0], $(\"#errorMessage\").val());\r\n\t\treturn;\r\n\t}\r\n\tif ($(\"#confirmMessage\").val()) {\r\n\t\tpopConfirmContinueMessage(\r\n\t\t\t$(\"#confirmMessage\").val(),\r\n\t\t\tfunction() {\r\n\t\t\t\tconfirmCallback();\r\n\t\t\t},\r\n\t\t\tfunction() {\r\n\t\t\t\t$(\"[title='");
          // Wizard buttons are found by their title attribute. The Cancel label looked up here in
          // the request's locale must therefore equal the button's title text, or the click
          // reaches nothing.
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("']\").trigger(\"click\");\r\n\t\t\t}\r\n\t\t)\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write("\r\n\r\n\t$(\"[title='");
          // The Next button is hidden. The step advances only through moduleClicked, which presses
          // the button from script.
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Next"));
          out.write("']\").hide();\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\t");
          // With one source type, its radio is hidden and checked. Otherwise the radios are shown.
          // If none of them is visible, the sort radios are hidden, the NO_BACKUP_JOBS_ARE_FOUND
          // alert appears and Cancel is pressed.
          out.write("\r\n\tif ($(\"#oneSourceType\").val() == \"true\") {\r\n\t\tlet selectedButton = $(\"#rbModule input:first\");\r\n\t\tif (selectedButton && selectedButton.length > 0) {\r\n\t\t\tselectedButton.hide();\r\n\t\t\tselectedButton.prop(\"checked\", true);\r\n\t\t}\r\n\t} else {\r\n\t\t$(\"#rbModule\").show();\r\n\t\tif ($(\"#rbModule input:visible\").length == 0) {\r\n\t\t\t$(\"#rbSort\").hide();\r\n\t\t\talert(\"");
          out.print( CoreMessages.messageBundle.getMessage("NO_BACKUP_JOBS_ARE_FOUND", locale));
          out.write("\");\r\n\t\t\t");
          out.write("\r\n\t\t\t$(\"[title='");
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("']\").trigger(\"click\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
          // Selects the visible radio whose value equals the stored restoreType, and falls back to
          // the first visible radio. For example, a restoreType that matches no radio value checks
          // the first listed type.
          out.write("\r\n\t\tlet sSelectedType = $(\"#restoreType\").val();\r\n\t\tlet selectedButton = $(\"#rbModule input[value='\" + sSelectedType + \"']:visible\");\r\n\t\tif (!selectedButton || selectedButton.length == 0) {\r\n\t\t\t");
          out.write("\r\n\t\t\t$(\"#rbModule input:visible:first\").prop(\"checked\", true);\r\n\t\t} else {\r\n\t\t\tselectedButton.prop(\"checked\", true);\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t}\r\n\t");
          // changePlaceholder runs first so the search box shows its hint, then onModuleChange
          // starts the first load. Pressing Enter, key code 13, in the search box runs search.
          out.write("\r\n\r\n\tchangePlaceholder();\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tonModuleChange();\r\n\r\n\t$(\"#searchUser\").keypress(function(event) {\r\n\t\tvar keycode = (event.keyCode ? event.keyCode : event.which);\r\n\t\tif (keycode == '13') {\r\n\t\t\tsearch();\r\n\t\t}\r\n\t});\r\n});\r\n\r\n");
          // The item area's minimum height is the window height less 52px for the button row and
          // less the top block. Worked example: a window of 800px, a header of 40px, module radios
          // of 30px and visible sort radios of 25px give TOP_HEIGHT = 32+40+30+25 = 127 and a
          // min-height of 800-52-127 = 621px.
          out.write("\r\n$(window).resize(function() {\r\n\tadjustMainContainerSize();\r\n});\r\n\r\nfunction adjustMainContainerSize() {\r\n\tvar BUTTON_TABLE_HEIGHT = 52;\r\n\tvar TOP_HEIGHT = 32 + $('#header').outerHeight(true) + $('#rbModule').outerHeight(true);\r\n\tif ($(\"#rbSort\").is(\":visible\")) {\r\n\t\tTOP_HEIGHT += $('#rbSort').outerHeight(true);\r\n\t}\r\n\tvar iMainContainerHeight = $(window).height() - BUTTON_TABLE_HEIGHT - TOP_HEIGHT;\r\n\t$('#mainContainer').css({\r\n\t\t'min-height': iMainContainerHeight\r\n\t});\r\n}\r\n");
          // search shows only the rows whose text contains the query, compared in lower case.
          // Typing fin keeps a row named Finance and hides one named Sales. An empty query matches
          // every row.
          out.write("\r\n\r\nfunction search() {\r\n\tlet value = $('#searchUser').val()\r\n\tvalue = value ? value.toLowerCase() : \"\";\r\n\tlet searchedPaths = [];\r\n\r\n\t$('#subContainer .inner').filter(function() {\r\n\t\t$(this).toggle($(this).text().toLowerCase().indexOf(value) > -1)\r\n\t});\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // With a query in the Users module, the Group list is hidden and the Alphabetical list
          // shown. Any visible row whose data-path has already been seen is then hidden, so an
          // entry listed more than once appears only once. Clearing the query restores the normal
          // layout through showHideContainers.
          out.write("\r\n\r\n\tif (value) {\r\n\t\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\t\tif (checkedModule == \"");
          out.print( "Users" );
          out.write("\") {\r\n\t\t\tlet hiddenDivId = \"#\" + \"");
          out.print( "Group" );
          out.write("\";\r\n\t\t\tlet showDivId = \"#\" + \"");
          out.print( "Alphabetical" );
          out.write("\";\r\n\t\t\t$(hiddenDivId).hide();\r\n\t\t\t$(showDivId).show();\r\n\t\t}\r\n\t\t$('#subContainer .inner:visible').each(function () {\r\n\t\t\tlet sPath = \"\" + $(this).data(\"path\");\r\n\t\t\tif (!searchedPaths.includes(sPath)) {\r\n\t\t\t\tsearchedPaths.push(sPath);\r\n\t\t\t} else {\r\n\t\t\t\t$(this).toggle(false);\r\n\t\t\t}\r\n\t\t});\r\n\t\t");
          out.write("\r\n\t} else {\r\n\t\tshowHideContainers();\r\n\t\t");
          out.write("\r\n\t}\r\n\t");
          out.write("\r\n}\r\n\r\nfunction reloadData() {\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          // reloadData emits one if-block per source type. The block whose id matches the checked
          // radio copies that type's restore type into the restoreType hidden field. With two
          // types the script holds two such blocks.
          _jspx_th_nested_005fiterate_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f2.setId("sourceType");
          _jspx_th_nested_005fiterate_005f2.setProperty("sourceTypes");
          _jspx_th_nested_005fiterate_005f2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_005fiterate_005f2 = _jspx_th_nested_005fiterate_005f2.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType sourceType = null;
            if (_jspx_eval_nested_005fiterate_005f2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fiterate_005f2);
            }
            sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\tif (\"");
              out.print( sourceType.getId() );
              out.write("\" == checkedModule) {\r\n\t\t\t$(\"#restoreType\").val(\"");
              out.print( sourceType.getRestoreType() );
              out.write("\");\r\n\t\t}\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f2.doAfterBody();
              sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedIterateTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_005fiterate_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.reuse(_jspx_th_nested_005fiterate_005f2);
          // After restoreType is updated, reloadData fetches the list if needed and reapplies the
          // current search. onModuleChange shows the sort radios only for the Users module, clears
          // the search box, resizes the item area and then reloads.
          out.write("\r\n\tpopulate();\r\n\tsearch();\r\n}\r\n\r\nfunction onModuleChange() {\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\tif (checkedModule != \"");
          out.print( "Users" );
          out.write("\") {\r\n\t\t$(\"#rbSort\").hide();\r\n\t} else {\r\n\t\t$(\"#rbSort\").show();\r\n\t}\r\n\t$(\"#searchUser\").val('');\r\n\r\n\t");
          out.write("\r\n\tadjustMainContainerSize();\r\n\r\n\treloadData();\r\n}\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Starts the overlay loader, stores the clicked row's data-path in restorePath and its
          // text in restoreName, then presses Next. The loader is finished here only when
          // validateInput fails; otherwise it keeps running.
          out.write("\r\n\r\nfunction moduleClicked(evt) {\r\n\tif (!evt || !evt.currentTarget) {\r\n\t\treturn;\r\n\t}\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\tlet node = $(evt.currentTarget);\r\n\tlet sSelectionPath = node.attr('data-path');\r\n\tlet sName = node.text();\r\n\t");
          out.write("\r\n\t$(\"#restorePath\").val(sSelectionPath);\r\n\t");
          out.write("\r\n\t$(\"#restoreName\").val(sName);\r\n\tif (!validateInput()) {\r\n\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\t$(\"[title='");
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Next"));
          out.write("']\").trigger(\"click\");\r\n}\r\n");
          out.write("\r\n\r\nfunction changePlaceholder() {\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\tlet placeholder = \"\";\r\n\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          // changePlaceholder emits one if-block per source type. The matching block sets the
          // placeholder to the CoreMessages text for that type's search label key. With no match,
          // the placeholder becomes empty.
          _jspx_th_nested_005fiterate_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f3.setId("sourceType");
          _jspx_th_nested_005fiterate_005f3.setProperty("sourceTypes");
          _jspx_th_nested_005fiterate_005f3.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_005fiterate_005f3 = _jspx_th_nested_005fiterate_005f3.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType sourceType = null;
            if (_jspx_eval_nested_005fiterate_005f3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fiterate_005f3);
            }
            sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\tif (\"");
              out.print( sourceType.getId() );
              out.write("\" == checkedModule) {\r\n\t\t\tplaceholder = \"");
              out.print( CoreMessages.messageBundle.getMessage(sourceType.getSearchLabel(), locale));
              out.write("\";\r\n\t\t}\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f3.doAfterBody();
              sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedIterateTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_005fiterate_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.reuse(_jspx_th_nested_005fiterate_005f3);
          // showHideContainers hides every child of subContainer and shows the checked module's
          // container. Inside it, it shows the list for the checked sort order and hides the other
          // one.
          out.write("\r\n\t$('#searchUser').attr(\"placeholder\", placeholder);\r\n}\r\n\r\nfunction showHideContainers() {\r\n\tlet checkedSort = $('input[name=\"rbSort\"]:checked').val();\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\tlet selectedModuleDivId = '#'+checkedModule;\r\n\tlet hiddenDivId = \"\";\r\n\tlet showDivId = \"\";\r\n\r\n\t");
          out.write("\r\n\t$('#subContainer').children().hide();\r\n\r\n\t");
          out.write("\r\n\t$(selectedModuleDivId).show();\r\n\r\n\tshowDivId = \"#\" + checkedSort;\r\n\tif (checkedSort == \"");
          out.print( "Group" );
          out.write("\") {\r\n\t\thiddenDivId = \"#\" + \"");
          out.print( "Alphabetical" );
          out.write("\";\r\n\t} else {\r\n\t\thiddenDivId = \"#\" + \"");
          out.print( "Group" );
          out.write("\";\r\n\t}\r\n\r\n\t$(hiddenDivId).hide();\r\n\t$(showDivId).show();\r\n\r\n\t");
          // sourceCount counts the rows in the module's container, including user rows under
          // groups. The sort radios appear only for Users, only when hasUserSort is true and only
          // with at least 2 rows. The search box appears only with at least 2 rows, so a single
          // item shows neither.
          out.write("\r\n\tlet sourceCount = $(selectedModuleDivId + ' .inner').length;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (checkedModule == \"");
          out.print( "Users" );
          out.write("\" && $('#hasUserSort').val() == 'true' && sourceCount > 1) {\r\n\t\t$('#rbSort').show();\r\n\t} else {\r\n\t\t$('#rbSort').hide();\r\n\t}\r\n\t");
          out.write("\r\n\r\n\tif (sourceCount > 1) {\r\n\t\t$(\".divSearch\").show();\r\n\t} else {\r\n\t\t$(\".divSearch\").hide();\r\n\t}\r\n\t");
          out.write("\r\n}\r\n\r\n");
          // Called after a fetch, or directly when the list was already loaded. It lays out the
          // lists, then reveals the module radio block and the item area.
          out.write("\r\nfunction showAfterPopulate() {\r\n\tshowHideContainers();\r\n\t$(\"#rbModule\").show();\r\n\t$(\"#mainContainer\").show();\r\n}\r\n");
          out.write("\r\n\r\nfunction populate() {\r\n\t");
          // populate reads the request values from the hidden fields and defaults the sort order
          // to Alphabetical when no sort radio is checked. For the Users module it targets the
          // #Alphabetical or #Group list instead of the module container, so each sort order has
          // its own data-loaded flag. It fetches only while that flag is still the string false.
          out.write("\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\tlet backupSet = $('#backupSet').val();\r\n\tlet userName = $('#userName').val();\r\n\tlet owner = $('#owner').val();\r\n\tlet checkedSort = $('input[name=\"rbSort\"]:checked').val();\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\tlet selectedModuleDivId = '#'+checkedModule;\r\n\tlet isLoaded = $(selectedModuleDivId).attr('data-loaded');\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (!mailTo || mailTo == '') {\r\n\t\tmailTo = $('#mailTo').val();\r\n\t}\r\n\t");
          out.write("\r\n\tif (!checkedSort) {\r\n\t\tcheckedSort = \"Alphabetical\"\r\n\t}\r\n\t");
          out.write("\r\n\tlet userModule = '#'+checkedSort;\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\t");
          out.write("\r\n\tchangePlaceholder();\r\n\r\n\tif (checkedModule == \"");
          out.print( "Users" );
          out.write("\") {\r\n\t\tselectedModuleDivId = userModule;\r\n\t\tisLoaded = $(selectedModuleDivId).attr('data-loaded');\r\n\t}\r\n\r\n\tif (String(isLoaded) == \"false\") {\r\n\t\tvar data = {\r\n\t\t\t");
          // The request keys are printed as literal strings. Random is a value from
          // ApiStructsAction.getRandomUiStr taken once when the page is rendered, so every list
          // request from this page carries the same value. Job is always Current and Search is
          // always empty; filtering by text is done by search in the browser.
          out.print( "Random" );
          out.write(" : '");
          out.print( ApiStructsAction.getRandomUiStr() );
          out.write("',\r\n\t\t\t");
          out.print( "User" );
          out.write(" : userName,\r\n\t\t\t");
          out.print( "BackupSet" );
          out.write(" : backupSet,\r\n\t\t\t");
          out.print( "Job" );
          out.write(" : \"Current\",\r\n\t\t\t");
          out.print( "Type" );
          out.write(" : checkedModule,\r\n\t\t\t");
          out.print( "Search" );
          out.write(" : \"\",\r\n\t\t\t");
          out.print( "SortBy" );
          out.write(" : checkedSort,\r\n\t\t\t");
          out.print( "BeginIndex" );
          out.write(" : rowCounter,\r\n\t\t\t");
          out.print( "ItemNumber" );
          out.write(" : itemNumber,\r\n\t\t\t");
          out.print( "MailTo" );
          out.write(" : mailTo,\r\n\t\t\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\t');
          out.write('\t');
          out.print( "PageName" );
          out.write(" : $('#pageName').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print( "DestID" );
          out.write(" : $('#destID').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print( "GwsDocCopyDestID" );
          // GwsDocCopyDestID is read only when that hidden field was written, which happens only
          // for the GwsRestoreFileBean class. Otherwise an empty string is sent.
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
          // responseHandler runs before the then callback. An OK status keeps the result in
          // apiResult; any other status shows the result's Message in the error dialog.
          out.print( "Status" );
          out.write("'] === '");
          out.print( "OK" );
          out.write("') {\r\n\t\t\t\tapiResult = result;\r\n\t\t\t} else {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\tpromptForError(document.forms[0], result['");
          out.print( "Message" );
          out.write("']);\r\n\t\t\t\t");
          // On a transport failure the loader is finished and an alert shows the status text and
          // the error. For example, the status error with Not Found gives '[error]  Not Found'
          // with two spaces, because a space is added both after the bracket and before
          // errorThrown.
          out.write("\r\n\t\t\t}\r\n\t\t};\r\n\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\t$('body').getLoader('overlay').finish();\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t};\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // The then callback runs only when the request succeeds. For Users sorted by Group it
          // reads result['Groups'] and builds, for each group, a header with the group's icon and
          // name, followed by one 'inner user' row per member. In every other case it reads the
          // list stored under the checked module's id and builds plain 'inner' rows.
          out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype:\"POST\",\r\n\t\t\turl: \"/cbs/obs/access/user/backupSet/restore/ListSource.do\",\r\n\t\t\tdata: data,\r\n\t\t\tsuccess: responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler).then(result => {\r\n\t\t\tlet outputList = []\r\n\t\t\tif (checkedSort == \"");
          out.print( "Group" );
          out.write("\" && checkedModule == \"");
          out.print( "Users" );
          out.write("\") { ");
          out.write("\r\n\t\t\t\toutputList = result['Groups'];\r\n\t\t\t\tif (outputList) {\r\n\t\t\t\t\tfor (let index = 0; index < outputList.length; index++) { ");
          out.write("\r\n\t\t\t\t\t\tconst element = outputList[index];\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet groupOuterDiv = document.createElement('div');\r\n\t\t\t\t\t\tgroupOuterDiv.className = 'cbs-flex-container group';\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet groupInnerDiv = document.createElement('div');\r\n\t\t\t\t\t\tgroupInnerDiv.className = 'groupDiv';\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet groupSpan = document.createElement('span');\r\n\t\t\t\t\t\tgroupSpan.title = element.Name;\r\n\t\t\t\t\t\t$(groupSpan).text(element.Name);\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          // The group's SelectionPath picks the header icon: Ungrouped gives the ungrouped icon,
          // an empty path gives the item icon, and any other path gives the user group icon.
          out.write("\r\n\t\t\t\t\t\tlet groupImg = htmlToElement(getImageElement(checkedModule, element.SelectionPath));\r\n\t\t\t\t\t\tgroupOuterDiv.append(groupInnerDiv);\r\n\t\t\t\t\t\tgroupInnerDiv.append(groupImg);\r\n\t\t\t\t\t\tgroupInnerDiv.append(groupSpan);\r\n\t\t\t\t\t\tfor (let userCount = 0; userCount < element.Users.length; userCount++ ) {\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\tlet userDiv = createItemDiv('inner user', element.Users[userCount].SelectionPath, element.Users[userCount].Name, checkedModule);\r\n\t\t\t\t\t\t\tgroupOuterDiv.append(userDiv);\r\n\t\t\t\t\t\t} ");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(selectedModuleDivId).append(groupOuterDiv);\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t} else { ");
          out.write("\r\n\t\t\t\toutputList = result[checkedModule];\r\n\t\t\t\tif (outputList) {\r\n\t\t\t\t\tfor (let index = 0; index < outputList.length; index++) {\r\n\t\t\t\t\t\tconst element = outputList[index];\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet div = createItemDiv('inner', element.SelectionPath, element.Name, checkedModule);\r\n\t\t\t\t\t\t");
          // With a single source type and exactly one item, the script sets skipPage to true and
          // clicks that item at once, which runs moduleClicked and presses Next. The return leaves
          // the list unappended, the data-loaded flag false and the loader running.
          out.write("\r\n\t\t\t\t\t\tif ($(\"#oneSourceType\").val() == \"true\" && outputList.length == 1) {\r\n\t\t\t\t\t\t\t$(\"#skipPage\").val(\"true\");\r\n\t\t\t\t\t\t\tdiv.dispatchEvent(new Event('click'));\r\n\t\t\t\t\t\t\treturn;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(selectedModuleDivId).append(div);\r\n\t\t\t\t\t\t");
          // Marking the list as loaded means that later switches back to this module or sort order
          // reuse the built rows instead of fetching again.
          out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t$(selectedModuleDivId).attr('data-loaded',true);\r\n\t\t\t");
          out.write("\r\n\t\t\tshowAfterPopulate();\r\n\t\t\t$('body').getLoader('overlay').finish();\r\n\t\t});\r\n\t\t");
          out.write("\r\n\t} else {\r\n\t\t");
          out.write("\r\n\t\tshowAfterPopulate();\r\n\t\t$('body').getLoader('overlay').finish();\r\n\t}\r\n}\r\n\r\n");
          // createItemDiv keeps the selection path and the name in data attributes, attaches
          // moduleClicked, and adds the type's item icon because no group path is passed. The name
          // is inserted through text(), so markup characters in a name are shown as text. The
          // title attribute shows the full name when the span is truncated.
          out.write("\r\nfunction createItemDiv(sClassName, sPath, sName, sCheckedModule) {\r\n\tlet div = document.createElement('div');\r\n\tdiv.className = sClassName;\r\n\tdiv.dataset.path = sPath;\r\n\tdiv.dataset.name = sName;\r\n\tdiv.addEventListener(\"click\", moduleClicked);\r\n\tlet img = htmlToElement(getImageElement(sCheckedModule));\r\n\tdiv.appendChild(img);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // htmlToElement parses the string inside a template element and returns its first node.
          // The trim stops leading whitespace from becoming that first node.
          out.write("\r\n\tlet span = document.createElement('span');\r\n\tspan.title = sName;\r\n\t$(span).text(sName);\r\n\tdiv.appendChild(span);\r\n\treturn div;\r\n}\r\n\r\nfunction htmlToElement(html) {\r\n\tvar template = document.createElement('template');\r\n\ttemplate.innerHTML = html.trim();\r\n\treturn template.content.firstChild;\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\nfunction getImageElement(checkedModule, sGroupPath=\"\") {\r\n\tvar sImg = \"<img align=\\\"absmiddle\\\" src=\\\"\";\r\n\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          // getImageElement emits one if-block per source type. The block that matches
          // checkedModule appends an icon path chosen by sGroupPath: Ungrouped selects the
          // ungrouped icon, the empty default selects the item icon, and any other value selects
          // the user group icon. If no block matches, the img is returned with an empty src.
          _jspx_th_nested_005fiterate_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fiterate_005f4.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fiterate_005f4.setId("sourceType");
          _jspx_th_nested_005fiterate_005f4.setProperty("sourceTypes");
          _jspx_th_nested_005fiterate_005f4.setType(" com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_005fiterate_005f4 = _jspx_th_nested_005fiterate_005f4.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType sourceType = null;
            if (_jspx_eval_nested_005fiterate_005f4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fiterate_005f4);
            }
            sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\tif (\"");
              out.print( sourceType.getId() );
              out.write("\" == checkedModule) {\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\tif (sGroupPath === \"");
              out.print( "Ungrouped" );
              out.write("\") {\r\n\t\t\t\tsImg += \"");
              out.print( sourceType.getUngroupedIcon() );
              out.write("\";\r\n\t\t\t} else if (sGroupPath === \"\") {\r\n\t\t\t\tsImg += \"");
              out.print( sourceType.getItemIcon() );
              out.write("\";\r\n\t\t\t} else {\r\n\t\t\t\tsImg += \"");
              out.print( sourceType.getUserGroupIcon() );
              out.write("\"\r\n\t\t\t}\r\n\t\t\t");
              out.write("\r\n\t\t}\r\n    ");
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f4.doAfterBody();
              sourceType = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType) _jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedIterateTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_005fiterate_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fname_005fid.reuse(_jspx_th_nested_005fiterate_005f4);
          out.write("\r\n\treturn sImg + \"\\\" ></img>\";\r\n}\r\n\r\n");
          // Confirmation dialog built with jquery-confirm. It has a localized warning title, an OK
          // button that runs confirmCallback and a Cancel button that runs cancelCallback.
          out.write("\r\nfunction popConfirmContinueMessage(msg, confirmCallback, cancelCallback) {\r\n\t$.confirm({\r\n\t\tcloseIcon: true,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:#FDB134;\">");
          if (_jspx_meth_javascript_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\tcontent: msg,\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: confirmCallback\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          // confirmCallback posts the user, backup set, page name and destination ids to
          // UpdateRestoreSession. On an OK status the whole page reloads; otherwise the error
          // dialog shows the returned Message. A transport failure only raises an alert.
          out.write("',\r\n\t\t\t\taction: cancelCallback\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction confirmCallback() {\r\n\tvar data = {\r\n\t\t");
          out.print( "Random" );
          out.write(" : '");
          out.print( ApiStructsAction.getRandomUiStr() );
          out.write("',\r\n\t\t");
          out.print( "User" );
          out.write(" : $('#userName').val(),\r\n\t\t");
          out.print( "BackupSet" );
          out.write(" : $('#backupSet').val(),\r\n\t\t");
          out.print( "PageName" );
          out.write(" : $('#pageName').val(),\r\n\t\t");
          out.print( "DestID" );
          out.write(" : $('#destID').val(),\r\n\t\t");
          out.write("\r\n\t\t");
          out.print( "GwsDocCopyDestID" );
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t};\r\n\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
          out.print( "Status" );
          out.write("'] === '");
          out.print( "OK" );
          out.write("') {\r\n\t\t\twindow.location.reload();\r\n\t\t} else {\r\n\t\t\tpromptForError(document.forms[0], result['");
          out.print( "Message" );
          out.write("']);\r\n\t\t}\r\n\t};\r\n\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/backupSet/restore/UpdateRestoreSession.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
          // The error dialog has no close icon, so its single OK button is the only way out, and
          // that button presses the wizard's Cancel. The pre-wrap style keeps line breaks in the
          // message visible.
          out.write("\r\n}\r\n\r\nfunction promptForError(form, sErrMsg) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:red;\">");
          if (_jspx_meth_javascript_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + sErrMsg + '</div>',\r\n\t\tbuttons: {submit: {\r\n\t\t\t");
          out.write("\r\n\t\t\ttext: '");
          if (_jspx_meth_javascript_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\tbtnClass: 'btn-green',\r\n\t\t\taction: function () {\r\n\t\t\t\t$(\"[title='");
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("']\").trigger(\"click\");\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}}\r\n\t});\r\n}\r\n");
          out.write("\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          // The root tag's body ends here. The loop repeats it only while doAfterBody returns
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedRootTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the buffer pushed for the root body, so out is the page writer again before the end
        // tag runs.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
      out.write('\r');
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // A SkipPageException is a deliberate stop and passes through silently. For any other error,
      // buffered output is flushed if the response is already committed and discarded otherwise.
      // The page context then hands the error to its error handling, or, if the context was never
      // created, the error is wrapped in a ServletException.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns for SKIP_PAGE, so the page context always
      // goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the backupSet hidden input with id backupSet; populate and confirmCallback send its
   * value as BackupSet. Like every hidden helper, it returns true only when the tag's end asks to
   * skip the page, and the handler is returned to its pool only on the false path.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("backupSet");
    _jspx_th_nested_005fhidden_005f0.setStyleId("backupSet");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * The userName field, which populate and confirmCallback send as User.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f1.setProperty("userName");
    _jspx_th_nested_005fhidden_005f1.setStyleId("userName");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f2.setProperty("owner");
    _jspx_th_nested_005fhidden_005f2.setStyleId("owner");
    int _jspx_eval_nested_005fhidden_005f2 = _jspx_th_nested_005fhidden_005f2.doStartTag();
    if (_jspx_th_nested_005fhidden_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f2);
    return false;
  }

  /**
   * The restoreType field. reloadData overwrites it with the checked type's restore type, and the
   * ready handler reads it to reselect the previously chosen radio.
   */
  private boolean _jspx_meth_nested_005fhidden_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f3.setProperty("restoreType");
    _jspx_th_nested_005fhidden_005f3.setStyleId("restoreType");
    int _jspx_eval_nested_005fhidden_005f3 = _jspx_th_nested_005fhidden_005f3.doStartTag();
    if (_jspx_th_nested_005fhidden_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f3);
    return false;
  }

  /**
   * The restoreName field, which moduleClicked sets to the clicked row's text before pressing
   * Next.
   */
  private boolean _jspx_meth_nested_005fhidden_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f4.setProperty("restoreName");
    _jspx_th_nested_005fhidden_005f4.setStyleId("restoreName");
    int _jspx_eval_nested_005fhidden_005f4 = _jspx_th_nested_005fhidden_005f4.doStartTag();
    if (_jspx_th_nested_005fhidden_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f4);
    return false;
  }

  /**
   * The restorePath field, which moduleClicked sets to the clicked row's data-path before pressing
   * Next.
   */
  private boolean _jspx_meth_nested_005fhidden_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f5.setProperty("restorePath");
    _jspx_th_nested_005fhidden_005f5.setStyleId("restorePath");
    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
    if (_jspx_th_nested_005fhidden_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f5);
    return false;
  }

  /**
   * The hasUserSort field. showHideContainers offers the sort radios only when its value is the
   * string true.
   */
  private boolean _jspx_meth_nested_005fhidden_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f6.setProperty("hasUserSort");
    _jspx_th_nested_005fhidden_005f6.setStyleId("hasUserSort");
    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
    if (_jspx_th_nested_005fhidden_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f6);
    return false;
  }

  /**
   * The mailTo field. populate copies it once into the script's mailTo variable and sends it as
   * MailTo.
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f7.setProperty("mailTo");
    _jspx_th_nested_005fhidden_005f7.setStyleId("mailTo");
    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
    if (_jspx_th_nested_005fhidden_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f7);
    return false;
  }

  /**
   * The pageName field, which populate and confirmCallback send as PageName.
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f8.setProperty("pageName");
    _jspx_th_nested_005fhidden_005f8.setStyleId("pageName");
    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
    if (_jspx_th_nested_005fhidden_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f8);
    return false;
  }

  /**
   * The destID field, which populate and confirmCallback send as DestID.
   */
  private boolean _jspx_meth_nested_005fhidden_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f9.setProperty("destID");
    _jspx_th_nested_005fhidden_005f9.setStyleId("destID");
    int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
    if (_jspx_th_nested_005fhidden_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f9);
    return false;
  }

  /**
   * The confirmMessage field. A non-empty value makes the ready handler open the confirm dialog
   * instead of loading items.
   */
  private boolean _jspx_meth_nested_005fhidden_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f10.setProperty("confirmMessage");
    _jspx_th_nested_005fhidden_005f10.setStyleId("confirmMessage");
    int _jspx_eval_nested_005fhidden_005f10 = _jspx_th_nested_005fhidden_005f10.doStartTag();
    if (_jspx_th_nested_005fhidden_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f10);
    return false;
  }

  /**
   * The errorMessage field. A non-empty value makes the ready handler show the error dialog and
   * stop, and it takes priority over confirmMessage.
   */
  private boolean _jspx_meth_nested_005fhidden_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f11 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f11.setProperty("errorMessage");
    _jspx_th_nested_005fhidden_005f11.setStyleId("errorMessage");
    int _jspx_eval_nested_005fhidden_005f11 = _jspx_th_nested_005fhidden_005f11.doStartTag();
    if (_jspx_th_nested_005fhidden_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f11);
    return false;
  }

  /**
   * The oneSourceType field. When it is true, the ready handler hides the lone radio and populate
   * auto-selects a single item.
   */
  private boolean _jspx_meth_nested_005fhidden_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f12 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f12.setProperty("oneSourceType");
    _jspx_th_nested_005fhidden_005f12.setStyleId("oneSourceType");
    int _jspx_eval_nested_005fhidden_005f12 = _jspx_th_nested_005fhidden_005f12.doStartTag();
    if (_jspx_th_nested_005fhidden_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f12);
    return false;
  }

  /**
   * The bean property skipSourceTypePage is written under the id skipPage, the field that populate
   * sets to true just before auto-clicking a sole item.
   */
  private boolean _jspx_meth_nested_005fhidden_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f13 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f13.setProperty("skipSourceTypePage");
    _jspx_th_nested_005fhidden_005f13.setStyleId("skipPage");
    int _jspx_eval_nested_005fhidden_005f13 = _jspx_th_nested_005fhidden_005f13.doStartTag();
    if (_jspx_th_nested_005fhidden_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f13);
    return false;
  }

  /**
   * Compares the root bean's classname with the GwsRestoreFileBean class name. Because the bean is
   * named explicitly, the property is read from that bean with no nesting prefix. On a match, it
   * writes the gwsDocCopyDestID field through the helper below.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // out is taken from the page context at call time, so the body writes into whatever buffer is
    // current, including the root tag's BodyContent.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fequal_005f0.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_005fequal_005f0.setProperty("classname");
    _jspx_th_nested_005fequal_005f0.setValue("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t    ");
        if (_jspx_meth_nested_005fhidden_005f14(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write('\t');
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fproperty_005fname.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * The gwsDocCopyDestID field, parented to the classname test so that it exists only for that
   * class. populate and confirmCallback send it when it is present.
   */
  private boolean _jspx_meth_nested_005fhidden_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f14 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005fhidden_005f14.setProperty("gwsDocCopyDestID");
    _jspx_th_nested_005fhidden_005f14.setStyleId("gwsDocCopyDestID");
    int _jspx_eval_nested_005fhidden_005f14 = _jspx_th_nested_005fhidden_005f14.doStartTag();
    if (_jspx_th_nested_005fhidden_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f14);
    return false;
  }

  private boolean _jspx_meth_nested_005fhidden_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f15 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f15.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f15.setProperty("skipSourceTypePage");
    _jspx_th_nested_005fhidden_005f15.setStyleId("skipPage");
    int _jspx_eval_nested_005fhidden_005f15 = _jspx_th_nested_005fhidden_005f15.doStartTag();
    if (_jspx_th_nested_005fhidden_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f15);
    return false;
  }

  /**
   * Writes the FILE page heading from the Struts resource key for choosing what to view.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSet.restore.RestoreFileExplorer.SelectWhatToView");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Opens the radio's label wrapper unless oneSourceType is true. The bean is named directly, so
   * the test reads the root bean's property rather than the current source type's.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fnotEqual_005f0.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_005fnotEqual_005f0.setProperty("oneSourceType");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedNotEqualTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Closes the label opened by the matching test above, under the same oneSourceType condition, so
   * the opening and closing tags always appear together.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fnotEqual_005f1.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_005fnotEqual_005f1.setProperty("oneSourceType");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedNotEqualTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Title of the confirmation dialog, written into the script's title string.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  atl-javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_atl_005fjavascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_atl_005fjavascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_atl_005fjavascript_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_atl_005fjavascript_005fmessage_005f0.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int _jspx_eval_atl_005fjavascript_005fmessage_005f0 = _jspx_th_atl_005fjavascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_atl_005fjavascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_atl_005fjavascript_005fmessage_005f0);
    return false;
  }

  /**
   * Caption of the confirm button in the confirmation dialog.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  atl-javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_atl_005fjavascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_atl_005fjavascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_atl_005fjavascript_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_atl_005fjavascript_005fmessage_005f1.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_atl_005fjavascript_005fmessage_005f1 = _jspx_th_atl_005fjavascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_atl_005fjavascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_atl_005fjavascript_005fmessage_005f1);
    return false;
  }

  /**
   * Caption of the cancel button in the confirmation dialog.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  atl-javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_atl_005fjavascript_005fmessage_005f2 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_atl_005fjavascript_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_atl_005fjavascript_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_atl_005fjavascript_005fmessage_005f2.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_atl_005fjavascript_005fmessage_005f2 = _jspx_th_atl_005fjavascript_005fmessage_005f2.doStartTag();
    if (_jspx_th_atl_005fjavascript_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_atl_005fjavascript_005fmessage_005f2);
    return false;
  }

  /**
   * Title of the error dialog, written into the script's title string.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  atl-javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_atl_005fjavascript_005fmessage_005f3 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_atl_005fjavascript_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_atl_005fjavascript_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_atl_005fjavascript_005fmessage_005f3.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    int _jspx_eval_atl_005fjavascript_005fmessage_005f3 = _jspx_th_atl_005fjavascript_005fmessage_005f3.doStartTag();
    if (_jspx_th_atl_005fjavascript_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_atl_005fjavascript_005fmessage_005f3);
    return false;
  }

  /**
   * Caption of the error dialog's single button, which presses the wizard's Cancel.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  atl-javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_atl_005fjavascript_005fmessage_005f4 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_atl_005fjavascript_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_atl_005fjavascript_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_atl_005fjavascript_005fmessage_005f4.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_atl_005fjavascript_005fmessage_005f4 = _jspx_th_atl_005fjavascript_005fmessage_005f4.doStartTag();
    if (_jspx_th_atl_005fjavascript_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fatl_005fjavascript_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_atl_005fjavascript_005fmessage_005f4);
    return false;
  }
}
