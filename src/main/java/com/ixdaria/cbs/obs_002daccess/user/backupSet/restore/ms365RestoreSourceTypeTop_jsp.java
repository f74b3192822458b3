/*
 * Serves the step where a user picks MS365Gws source items to restore or view, as a Jasper servlet
 * whose _jspService writes one buffered HTML response per request. The bean found under
 * MS365RestoreFileBean is bound to three local names and made the nested root. Server-side loops
 * over getTabList and getSourceTypes then turn each shown tab into a checkbox tab, and each source
 * type into an empty item container plus one branch in the script's placeholder and icon helpers.
 * In the browser the script keeps its state in selectedObjectsList and in each container's
 * data-loaded attribute, fetches a module's rows from the server once, and filters them locally
 * when searching. Tag handler pools are created in _jspInit before any request and released in
 * _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.TabInfo;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean.ExplorerType;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspFactory;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Renders the page for choosing which source items of a MS365Gws backup set to restore or view. It
 * builds one tab per shown source type, a search box, optional sort radios, and the script that
 * loads each type's items from ListSource.do on demand.
 */
public final class ms365RestoreSourceTypeTop_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * The factory is static and shared by every instance of this servlet. _jspService asks it for a
   * PageContext on each request and hands that context back in the finally block, and the lazy
   * getter below asks it for the web application's JSP context to reach the expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * The map is filled once in the static initializer and never replaced. getDependants hands out
   * this same map rather than a copy, so every caller of the getter sees one shared object.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * LinkedHashSet keeps the names in the order they were added, so both import getters report them
   * in declaration order. Like the dependants map, these sets are built once and shared by all
   * requests.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    _jspx_dependants = new HashMap<String,Long>(1);
    // This records the included page together with a stored modification time. The container
    // compares that time with the file's current one to decide whether this class is out of date.
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreSourceTypeTop.jsp", Long.valueOf(1772176607814L));
    // These package and class imports are reported to the expression language resolver. The sizes
    // passed in are initial capacities only.
    _jspx_imports_packages = new LinkedHashSet<String>(4);
    // Only these three packages are imported as a whole. Every other type the page names is listed
    // class by class in the second set.
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<String>(19);
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
  }

  /**
   * These fields are volatile so that the double-checked lazy initialisation below hands a fully
   * built object to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Like the expression factory field, this stays null until the first call to
   * _jsp_getInstanceManager. From then on it holds one manager for the life of the servlet
   * instance.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * The static map itself is returned, so every instance and every caller share one object.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Both import getters return the static sets built in the initializer, not fresh copies.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that resolves to nothing evaluates to null instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is built lazily on first use, once per servlet instance. The second null check
   * inside the lock keeps two threads from both creating it.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first unlocked read lets every call after initialisation return without taking the
    // monitor on this servlet instance.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The JSP application context is looked up through the servlet context. The factory
          // cached here is therefore the one configured for the whole web application, not a
          // per-request object.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    // Because the field is volatile, this read sees the value that was written inside the lock by
    // whichever thread created it.
    return _el_expressionfactory;
  }

  /**
   * The instance manager follows the same lazy, double-checked pattern as the expression factory.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The manager is looked up from the servlet config. Once a value is stored, later calls
          // skip the lookup, just as with the expression factory.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * There is one pool per tag type and attribute set. Each handler must be reused into the pool it
   * came from.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_scope_property_name_id_nobody;
  /**
   * This pool serves the same bean:define tag class as the one above, but for the attribute set
   * without toScope. The second define in _jspService draws from it, and the first and third
   * defines draw from the pool above.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_scope_property_name_id_type_nobody;
  private TagHandlerPool _jspx_tagPool_nested_root_property_name;
  /**
   * The notEqual pool serves three handlers in _jspService: the errorMessage and confirmMessage
   * checks in the script, and the hasUserGroup check inside the container loop.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private TagHandlerPool _jspx_tagPool_MessageTag_key_nobody;
  /**
   * The iterate pool is drawn from three times in one request: for changePlaceholder, for
   * getImageElement and for the container markup. Each handler is handed back before the next is
   * taken, so a single pooled handler can serve all three passes.
   */
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  /**
   * This equal pool covers the two pageName checks and the per-element hasUserGroup check. The
   * classname check uses the separate pool below because it also sets a name.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_html_message_key_nobody;
  /**
   * All thirteen hidden-field helpers share this one pool, since each sets only property and
   * styleId.
   */
  private TagHandlerPool _jspx_tagPool_nested_hidden_style_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;

  /**
   * The pools are created when the servlet is initialised and must exist before the first request
   * calls get on them.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_scope_property_name_id_type_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_MessageTag_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_style_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * This releases every pooled handler when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.release();
    _jspx_tagPool_bean_define_scope_property_name_id_type_nobody.release();
    _jspx_tagPool_nested_root_property_name.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_MessageTag_key_nobody.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_html_message_key_nobody.release();
    _jspx_tagPool_nested_hidden_style_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property_name.release();
  }

  /**
   * Handles each request in order. It checks the method, binds the restore bean under its page
   * ids, then writes the styles, script and markup. The bean is looked up under the attribute name
   * MS365RestoreFileBean.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error forwarded here from a request
    // with another method still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The comparisons below use String.equals on the raw method name, so they are
      // case-sensitive. A request sent as get does not match GET and receives 405.
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response.
      if ("OPTIONS".equals(_jspx_method)) {
        // This return comes before the try block, so no page context is created and none of the
        // page logic runs for OPTIONS.
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD is refused with 405 and the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // sendError commits the 405 response, and the return keeps anything else from being
        // written after it.
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out starts as null so the catch block can tell whether a writer was ever obtained before the
    // failure.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out keeps the writer for the response itself. out is reassigned by every pushBody and
    // popBody, so the catch block restores out from this copy before it flushes or clears.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // If getPageContext throws, this stays null. The catch then wraps the failure in a
    // ServletException instead of calling handlePageException.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context creates its writer, so every
      // write below is encoded as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are no error page, session required, an 8192-byte buffer and autoflush on,
      // so a session is created if none exists. Output stays buffered until 8192 bytes are written
      // or the buffer is flushed, and that is what lets the catch block discard a partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      // The bean stored under MS365RestoreFileBean is defined again in request scope under the id
      // MS365GwsRestoreFileBean. The later defines, the nested root and the classname check all
      // find it by that name.
      _jspx_th_bean_define_0.setId("MS365GwsRestoreFileBean");
      _jspx_th_bean_define_0.setName("MS365RestoreFileBean");
      _jspx_th_bean_define_0.setToScope("request");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      // The tag is declared without a body, so the doStartTag result is kept but never tested.
      // Only the doEndTag result decides whether rendering continues.
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // SKIP_PAGE from doEndTag ends the response at this point. The finally block still releases
      // the page context, but the handler is not handed back to its pool.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
         return;
      }
      // A handler goes back to the pool it was taken from only after doEndTag completes normally.
      _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean MS365GwsRestoreFileBean = null;
      // findAttribute searches page, request, session and application scope in that order and
      // returns the first match. If the attribute holds some other type, the cast throws
      // ClassCastException and the catch block hands it on.
      MS365GwsRestoreFileBean = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_scope_property_name_id_type_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      // This define reads the request-scoped bean created just above. Because it gives no toScope,
      // the copy is stored in the tag's default scope under the same id.
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("MS365GwsRestoreFileBean");
      _jspx_th_bean_define_1.setName("MS365GwsRestoreFileBean");
      _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
         return;
      }
      _jspx_tagPool_bean_define_scope_property_name_id_type_nobody.reuse(_jspx_th_bean_define_1);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean restoreBean = null;
      // restoreBean is read by the same attribute name. Since findAttribute checks page scope
      // first, it gets whichever copy is found first, which is the same bean object the defines
      // started from.
      restoreBean = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_2.setParent(null);
      _jspx_th_bean_define_2.setId("EditTabsBeanRoot");
      // The third define gives the same bean one more request-scoped id, EditTabsBeanRoot. The
      // page reads it back as editTabsBean, which supplies getErrorMessage for the error prompt in
      // the script.
      _jspx_th_bean_define_2.setName("MS365GwsRestoreFileBean");
      _jspx_th_bean_define_2.setToScope("request");
      _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
      int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
         return;
      }
      _jspx_tagPool_bean_define_type_scope_property_name_id_nobody.reuse(_jspx_th_bean_define_2);
      com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean editTabsBean = null;
      editTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_property_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // MS365GwsRestoreFileBean becomes the bean that nested tags below read from when they give
      // no name of their own. The iterate tags nest inside it, so their children resolve
      // properties against the current element instead.
      _jspx_th_nested_root_0.setName("MS365GwsRestoreFileBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // If the tag asks for a buffered body, output is redirected into a pushed BodyContent until
      // the matching popBody after the loop. Every write in between goes to that buffer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        do {
          out.write("\r\n");
          // The jquery-confirm script and stylesheet provide $.confirm, which
          // popConfirmContinueMessage and promptForError both call.
          out.write("<script type=\"text/javascript\" src=\"");
          // The context path is HTML-escaped because it is placed inside a double-quoted
          // attribute.
          out.print( StringEscapeUtils.escapeHtml4( request.getContextPath()) );
          out.write("/atl/jquery-confirm.js\"></script>\r\n");
          out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          // These two assets are prefixed with the request's context path. The image and request
          // URLs elsewhere in the page use the fixed /cbs prefix instead.
          out.print( StringEscapeUtils.escapeHtml4( request.getContextPath()) );
          out.write("/atl/jquery-confirm.css\"/>\r\n");

	// The locale is resolved once from the request. It is reused for the placeholder, tab label,
	// heading and sort label text below.
	Locale locale = WebResources.getRequestLocale(request);

          // The style block is static text. The 25% and 73% widths split the outer container into
          // a narrow left pane and a wide right pane. Two media queries move the search button as
          // the viewport narrows: between 491 and 800 pixels it sits 249px from the left, and at
          // 490 pixels or less it is pinned 7px from the right while the search input takes the
          // full width.
          out.write("\r\n<style type=\"text/css\">\r\n\t.outer-div {\r\n\t\twidth: 100%;\r\n\t\twhite-space: nowrap;\r\n\t\toverflow: hidden;\r\n\t\tpadding-top: 0px;\r\n\t}\r\n\r\n\t.outer-div .left-div {\r\n\t\tdisplay: inline-block;\r\n\t\twidth: 25%;\r\n\t\theight: 100%;\r\n\t\tvertical-align: top;\r\n\t\toverflow: auto;\r\n\t\tmargin-left: 5px;\r\n\t\tmargin-top: 0px;\r\n\t\tmargin-right: 0px;\r\n\t}\r\n\r\n\t.outer-div .right-div {\r\n\t\tdisplay: inline-block;\r\n\t\twidth: 73%;\r\n\t\theight: 100%;\r\n\t\tvertical-align: top;\r\n\t\toverflow: auto;\r\n\t\tmargin-top: 0px;\r\n\t\tmargin-left: 0px;\r\n\t\tborder-left: none;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-panel {\r\n\t\theight: unset;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav {\r\n\t\tmargin: unset;\r\n\t\tbackground: transparent;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav > li {\r\n\t\tborder: 1px solid #e6e6e6;\r\n\t\t-moz-border-radius: 10px 10px 0px 0px;\r\n\t\t-webkit-border-radius: 10px 10px 0px 0px;\r\n\t\tborder-radius: 10px 10px 0px 0px;\r\n\t\tborder-bottom: none;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav > li > a {\r\n\t\theight: 35px;\r\n\t\tline-height: 35px;\r\n\t\t-moz-border-radius: 10px 10px 0px 0px;\r\n\t\t-webkit-border-radius: 10px 10px 0px 0px;\r\n");
          out.write("\t\tborder-radius: 10px 10px 0px 0px;\r\n\t}\r\n\r\n\t.upper-div {\r\n\t\tpadding-bottom: 5px;\r\n\t}\r\n\r\n\t.upper-label {\r\n\t\tfont-weight: bold;\r\n\t\tleft: 23px;\r\n\t}\r\n\r\n\t.text-highlight {\r\n\t\tbackground-color: #2f82ff;\r\n\t\tcolor: white;\r\n\t}\r\n\r\n\t.cbs-flex-container {\r\n\t\tdisplay: flex;\r\n\t\tflex-wrap: wrap;\r\n\t\tgap: 20px;\r\n\t}\r\n\r\n\t.buttonSearch {\r\n\t\tposition: absolute;\r\n\t\ttop: 15px;\r\n\t\tleft: 280px;\r\n\t\tbackground-color: unset;\r\n\t\tborder: 0px;\r\n\t\tbackground-image: url(/cbs/images/ico_search.png);\r\n\t\tbackground-color: transparent !important;\r\n\t\tbackground-repeat: no-repeat;\r\n\t\tbackground-position: 0px 0px;\r\n\t\tborder: none;\r\n\t\tcursor: pointer;\r\n\t\twidth: 15px;\r\n\t\tbackground-size: 100%;\r\n\t}\r\n\r\n\t@media screen and (max-width: 800px) and (min-width: 491px) { .buttonSearch{left:249px;} }\r\n\t@media screen and (max-width: 490px) {\r\n\t\t.inner{width:350px}\r\n\t\t.divSearch input#searchUser{\r\n\t\t\twidth: 100%;\r\n\t\t\tmax-width: unset;\r\n\t\t\tmargin:0;\r\n\t\t\t}\r\n\t\t.buttonSearch{left:unset;right:7px;}\r\n\t}\r\n\r\n\tlabel.cbs-checkbox.partial-select > input[type=checkbox] ~ .cbs-checkbox-control::before,\r\n");
          // The .inner.user rule indents user rows by 24px. createItemDiv gives that class to
          // users nested under a group header, while plain items get only inner, so only grouped
          // users are shifted.
          out.write("\tlabel.cbs-checkbox.partial-select > input[type=checkbox] ~ .cbs-checkbox-control::after {\r\n\t\tbackground-color: #CCC;\r\n\t\tcursor: default;\r\n\t}\r\n\r\n\t#subContainer {\r\n\t\tmargin-top: 10px;\r\n\t}\r\n\t.divChk {\r\n\t\talign-items: center;\r\n\t}\r\n\tlabel.cbs-radiobtn span {\r\n\t\tfont-weight: bold;\r\n\t}\r\n\t.inner span, .groupDiv span {\r\n\t\tmargin-left: 5px;\r\n\t}\r\n\t.inner.user, .inner {\r\n\t\tcursor: pointer;\r\n\t}\r\n\t.cbs-flex-container {\r\n\t\tmargin-bottom: 5px;\r\n\t}\r\n\t.inner.user {\r\n\t\tmargin: 0px 0px 5px 24px;\r\n\t}\r\n\t");
          // The script's globals are shared by every function below. selectedObjectsList collects
          // the SelectionPath of each checked item. rowCounter is sent as BeginIndex and is never
          // changed in the script. itemNumber is sent unchanged as ItemNumber. mailTo caches the
          // #mailTo value after the first populate. The span rule in this block clips item names
          // to 410px with an ellipsis, and the title set in createItemDiv keeps the full name.
          out.write("\r\n\t.groupDiv, .cbs-flex-container.group {\r\n\t\twidth: 100%;\r\n\t}\r\n\r\n\t#rbSort label.cbs-radiobtn {\r\n\t\tmargin-right: 45px;\r\n\t}\r\n\r\n\t#rbSort {\r\n\t\tdisplay:inline-block;\r\n\t\tpadding-left: 30px;\r\n\t}\r\n\r\n\t.divSearch input#searchUser {\r\n\t\theight: 25px;\r\n\t\tfont-size: 12px;\r\n\t\tborder-color: lightgray;\r\n\t\twidth: 300px;\r\n\t\tpadding-left: 9px;\r\n\t}\r\n\r\n\t.divSearch {\r\n\t\tposition: relative;\r\n\t\tpadding-right: 60px;\r\n\t\tpadding-bottom: 5px;\r\n\t}\r\n\r\n\t.inner span, .groupDiv span {\r\n\t\toverflow: hidden;\r\n\t\ttext-overflow: ellipsis;\r\n\t\twhite-space: nowrap;\r\n\t\twidth: 410px;\r\n\t\tpadding: 2px 0;\r\n\t\tdisplay: inline-block;\r\n\t\tvertical-align: middle;\r\n\t}\r\n\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\nvar selectedObjectsList = new Array();\r\nvar rowCounter = 0;\r\nconst itemNumber = -1;\r\nvar mailTo = '';\r\n\r\n$(document).ready(function() {\r\n\t");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_notEqual_0.setProperty("errorMessage");
          _jspx_th_nested_notEqual_0.setValue("");
          // The body renders only when the bean's errorMessage differs from the empty string. It
          // then writes a promptForError call followed by return, which ends the ready handler
          // before any tab is loaded or any event handler is bound.
          int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
          if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tpromptForError(document.forms[0], \"");
              // The escaped text lands inside a double-quoted JavaScript string that is passed to
              // promptForError.
              out.print( StringUtil.escapeUnicode(editTabsBean.getErrorMessage()) );
              out.write("\");\r\n\t\treturn;\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
             return;
          }
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
          out.write("\r\n\t");
          out.write("\r\n\t");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_notEqual_1.setProperty("confirmMessage");
          _jspx_th_nested_notEqual_1.setValue("");
          // The confirmMessage check comes after the error check. When both messages are set, the
          // return written by the error branch runs first, and the confirm dialog never appears in
          // that page load.
          int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
          if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tpopConfirmContinueMessage(\r\n\t\t\t\"");
              // The confirm dialog's confirm button calls confirmCallback, which posts the
              // rendered bean values to UpdateRestoreSession.do.
              if (_jspx_meth_nested_write_0(_jspx_th_nested_notEqual_1, _jspx_page_context))
                return;
              // The cancel action clicks whatever element has a title equal to the localized
              // LabelInfo.Cancel text. That text must stay identical to the title of the page's
              // cancel control, or cancelling does nothing.
              out.write("\",\r\n\t\t\tfunction() {\r\n\t\t\t\tconfirmCallback();\r\n\t\t\t},\r\n\t\t\tfunction() {\r\n\t\t\t\t$(\"[title='");
              out.print( WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel") );
              out.write("']\").trigger(\"click\");\r\n\t\t\t}\r\n\t\t)\r\n\t\treturn;\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
             return;
          }
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
          out.write("\r\n\t");
          out.write("\r\n\r\n\tvar errorMessage = '");
          // nested:write escapes HTML special characters by default, so a double quote in
          // listIndexFile.errorMessage reaches this single-quoted JavaScript literal as &quot;.
          // The alert that follows turns every &quot; back into a double quote. Example: a message
          // reading Path "x" missing is written as Path &quot;x&quot; missing and is shown with
          // its quotes restored.
          if (_jspx_meth_nested_write_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Both the empty string and the literal text null count as no message, so a property
          // that renders as the word null raises no alert.
          out.write("';\r\n\tif (errorMessage != \"null\" && errorMessage != \"\") {\r\n\t\talert(errorMessage.replace(/&quot;/g, '\\\"'));\r\n\t}\r\n\r\n\tif (");
          // This prints the Java boolean true or false straight into the JavaScript if. It uses
          // the same test as the server-side block that renders #mainUL, so the first-tab lookup
          // only runs when that list exists. Example: with three entries in getTabList the script
          // reads if (true). If every tab is hidden the list is empty, firstTabPath is undefined,
          // and changeTab returns early.
          out.print( restoreBean.getTabList().length > 0 );
          // Tab checkbox rules, worked through. Not partial and checked selects every item in the
          // module. Not partial and unchecked clears them all. Partial and checked clears every
          // item, drops the partial-select class and leaves the tab box unchecked. Partial and
          // unchecked changes nothing.
          out.write(") {\r\n\t\tlet firstTabPath = $('#mainUL li').first().find('input[type=\"hidden\"][name=\"id\"]').val();\r\n\t\tchangeTab(firstTabPath);\r\n\t}\r\n\r\n\t$(\"#searchUser\").keypress(function(event) {\r\n\t\tvar keycode = (event.keyCode ? event.keyCode : event.which);\r\n\t\tif (keycode == '13') {\r\n\t\t\tsearch();\r\n\t\t}\r\n\t});\r\n\r\n\t$('#innerTabs').tabs({\r\n\t\tactivate: function(event, ui) {\r\n\t\t\tlet sPath = $(event.currentTarget).find('input[type=\"hidden\"][name=\"id\"]').val();\r\n\t\t\tchangeTab(sPath);\r\n\t\t}\r\n\t});\r\n\r\n\t$(document).on('change', '.main-tab-checkbox', function() {\r\n\t\tconst isTabCheckboxChecked = $(this).is(':checked');\r\n\t\tconst isTabPartialSelected = $(this).parent().hasClass('partial-select');\r\n\t\tlet checkedModule = $(this).parent('div').siblings('input[type=\"hidden\"][name=\"id\"]').val();\r\n\r\n\t\tlet checkboxes = $(\"#\"+checkedModule + \" input[type=\\\"checkbox\\\"]\");\r\n\t\tif (!isTabPartialSelected || isTabCheckboxChecked) {\r\n\t\t\tcheckboxes.each(function() {\r\n\t\t\t\tthis.checked = !isTabPartialSelected && isTabCheckboxChecked;\r\n\t\t\t\tlet value = $(this).parent('label').parent('div').data('path');\r\n");
          // An item change marks the tab as partial-select when the item's new state differs from
          // the tab box, for example unchecking one item after the tab selected all. The class is
          // only added here and only removed by the tab handler, so setting every item back to the
          // tab's state keeps the partial look.
          out.write("\t\t\t\tselectUnselectValue($(this).is(\":checked\"), value);\r\n\t\t\t});\r\n\t\t\tif ($(this).parent().hasClass('partial-select')) {\r\n\t\t\t\t$(this).parent().removeClass('partial-select');\r\n\t\t\t}\r\n\t\t\tif (isTabCheckboxChecked && isTabPartialSelected) {\r\n\t\t\t\tthis.checked = false;\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n\r\n\t$(document).on('change', '.tab-checkbox-items', function() {\r\n\t\tlet tabCheckbox = $('#innerTabs').find('.ui-tabs-active:first:visible').find(\"input[type=checkbox]\");\r\n\t\tlet isTabCheckboxChecked = $(tabCheckbox).is(\":checked\");\r\n\t\tlet isCheckboxChecked = $(this).is(':checked');\r\n\t\tlet value = $(this).parent('label').parent('div').data('path');\r\n\t\tselectUnselectValue(isCheckboxChecked, value);\r\n\t\tif ((isCheckboxChecked != isTabCheckboxChecked) && !$(tabCheckbox).parent().hasClass('partial-select')) {\r\n\t\t\t$(tabCheckbox).parent().addClass('partial-select');\r\n\t\t}\r\n\r\n\t\t");
          // The same data-path can appear twice, once in the Alphabetical list and once under a
          // group. Every copy of the item is therefore set to the new state, so the two views stay
          // in step.
          out.write("\r\n\t\t$('.inner[data-path=\"'+value+'\"] input[type=\"checkbox\"]').each(function() {\r\n\t\t\t$(this).prop(\"checked\", isCheckboxChecked);\r\n\t\t});\r\n\t});\r\n});\r\n\r\n");
          // popConfirmContinueMessage opens a warning dialog with a close icon, the modern theme
          // and dragging turned off. Its confirm and cancel buttons run the two callbacks passed
          // in, in that order, so the caller decides what each button does.
          out.write("\r\nfunction popConfirmContinueMessage(msg, confirmCallback, cancelCallback) {\r\n\t$.confirm({\r\n\t\tcloseIcon: true,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:#FDB134;\">");
          // MessageTag helpers 3, 4 and 5 fill the dialog's title, the confirm button text and the
          // cancel button text, in that order.
          if (_jspx_meth_MessageTag_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\tcontent: msg,\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
          if (_jspx_meth_MessageTag_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: confirmCallback\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\ttext: '");
          if (_jspx_meth_MessageTag_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // confirmCallback first starts the overlay loader on the .cbs-tab-body that encloses
          // #outer. It then builds the POST data from values fixed when the page was rendered, not
          // from the hidden fields.
          out.write("',\r\n\t\t\t\taction: cancelCallback\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction confirmCallback() {\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\tvar data = {\r\n\t\t");
          // The field names are printed bare as object keys, so each constant must remain a valid
          // JavaScript identifier. The Random value comes from getRandomUiStr when the page is
          // rendered, and it stays fixed in the script until the page is reloaded.
          out.print( "Random" );
          out.write(" : '");
          out.print( ApiStructsAction.getRandomUiStr() );
          out.write("',\r\n\t\t");
          out.print( "User" );
          out.write(" : \"");
          // userName, backupSet, pageName and destID are written by nested:write inside
          // double-quoted literals. Its HTML escaping turns any double quote into &quot;, so a
          // value cannot end the literal early.
          if (_jspx_meth_nested_write_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\",\r\n\t\t");
          out.print( "BackupSet" );
          out.write(" : \"");
          if (_jspx_meth_nested_write_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\",\r\n\t\t");
          out.print( "PageName" );
          out.write(" : \"");
          if (_jspx_meth_nested_write_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\",\r\n\t\t");
          out.print( "DestID" );
          out.write(" : \"");
          if (_jspx_meth_nested_write_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // The Status, OK and Message strings must match the keys and value that
          // UpdateRestoreSession.do returns. On OK the whole page reloads, which resets
          // selectedObjectsList.
          out.write("\"\r\n\t};\r\n\r\n\tvar responseHandler = function(result) {\r\n\t\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\t\tif (result['");
          // Status is compared with OK using strict equality, so only the exact string OK reloads
          // the page. Any other value, including a missing Status, shows the Message text in the
          // error dialog.
          out.print( "Status" );
          out.write("'] === '");
          out.print( "OK" );
          out.write("') {\r\n\t\t\twindow.location.reload();\r\n\t\t} else {\r\n\t\t\tpromptForError(document.forms[0], result['");
          out.print( "Message" );
          // errorHandler also stops the loader. It then alerts the text status in brackets
          // followed by the thrown error text, for example [error] and then the status text.
          out.write("']);\r\n\t\t}\r\n\t};\r\n\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Both the success and failure handlers stop the overlay loader that confirmCallback
          // started.
          out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/backupSet/restore/UpdateRestoreSession.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
          out.write("\r\n}\r\n");
          // reloadPage sets #reloadPage and the element with the given id to true, then submits
          // the first form to the same window so the server redraws the page. callFunction passes
          // the parameter only when it is truthy, so callFunction(f, 0) and callFunction(f, '')
          // both call f with no argument.
          out.write("\r\n\r\nfunction reloadPage(id) {\r\n\t$(\"#reloadPage\").val(true);\r\n\t$(\"#\"+id).val(true);\r\n\tvar form = document.forms[0];\r\n\tform.target = \"_self\";\r\n\tform.submit();\r\n}\r\n\r\nfunction callFunction(callbackfunction, parameter) {\r\n\tif (parameter) {\r\n\t\tcallbackfunction(parameter);\r\n\t} else {\r\n\t\tcallbackfunction();\r\n\t}\r\n}\r\n\r\nfunction promptForError(form, sErrMsg) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:red;\">");
          // The error dialog has no close icon, so its single button is the only way to dismiss
          // it. That button also clicks the element titled with the localized Cancel label.
          if (_jspx_meth_MessageTag_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\tcontent: '' +\r\n\t\t\t'<div class=\"keystoreInfo\" style=\"width:80%; text-align: left; margin: auto;\" >' +\r\n\t\t\t'<p>'+ sErrMsg +'</p>'+\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {submit: {\r\n\t\t\ttext: '");
          if (_jspx_meth_MessageTag_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\tbtnClass: 'btn-green',\r\n\t\t\taction: function () {\r\n\t\t\t\t$(\"[title='");
          out.print( WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel") );
          // changeTab clears the search box before checking its path. On a first visit, search
          // runs right after populate has sent its request, before the reply arrives, and the
          // reply's callback then calls showHideContainers to set the final view.
          // selectUnselectValue adds a path only when it is absent and removes every copy on
          // uncheck. reloadData, bound to the sort radios, repopulates the active tab with the
          // newly checked sort.
          out.write("']\").trigger(\"click\");\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}}\r\n\t});\r\n}\r\n\r\nfunction getJQuerySelector(sPath) {\r\n\treturn $.escapeSelector(sPath);\r\n}\r\n\r\nfunction changeTab(sPath) {\r\n\t$('#searchUser').val('');\r\n\tif (!sPath) {\r\n\t\treturn;\r\n\t}\r\n\tlet checkedModule = sPath;\r\n\t$('#searchDiv').show();\r\n\t$('#searchInput').val('');\r\n\tpopulate(checkedModule);\r\n\tsearch();\r\n}\r\n\r\nfunction selectUnselectValue(isCheckboxChecked, value) {\r\n\tif (isCheckboxChecked && !selectedObjectsList.includes(value)) {\r\n\t\tselectedObjectsList.push(value);\r\n\t}\r\n\tif (!isCheckboxChecked) {\r\n\t\tselectedObjectsList = selectedObjectsList.filter(path => path != value);\r\n\t}\r\n}\r\n\r\nfunction reloadData() {\r\n\tlet tabPathId = \"tabId\" + $('#innerTabs').find('.ui-tabs-active:first:visible').find(\"input[type=checkbox]\").attr('id');\r\n\tlet checkedModule = $('#'+tabPathId).val();\r\n\tpopulate(checkedModule);\r\n\tsearch();\r\n}\r\n\r\nfunction populateAjaxCall(checkedModule, data, checkedSort, selectedModuleDivId) {\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
          out.print( "Status" );
          out.write("'] === '");
          out.print( "OK" );
          // The status check only decides whether the error dialog appears. The then callback
          // further down runs for every successful HTTP reply and builds rows from whatever arrays
          // the reply holds.
          out.write("') {\r\n\t\t\tapiResult = result;\r\n\t\t} else {\r\n\t\t\tpromptForError(document.forms[0], result['");
          out.print( "Message" );
          // A non-OK status shows the server's Message in the error dialog.
          out.write("']);\r\n\t\t}\r\n\t};\r\n\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t$('body').getLoader('overlay').finish();\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\r\n\treturn $.ajax({\r\n\t\t\ttype:\"POST\",\r\n\t\t\turl: \"/cbs/obs/access/user/backupSet/restore/ListSource.do\",\r\n\t\t\tdata: data,\r\n\t\t\tsuccess: responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler).then(result => {\r\n\t\t\tlet outputList = []\r\n\t\t\tif (checkedSort == \"");
          out.print( "Group" );
          out.write("\" && checkedModule == \"");
          out.print( "Users" );
          out.write("\") { ");
          // Group sorting of Users reads the response's Groups array and nests each group's users
          // under a group header. Every other case reads the array keyed by the module id, so the
          // server's response keys must equal the source type ids.
          out.write("\r\n\t\t\t\toutputList = result['Groups'];\r\n\t\t\t\tif (outputList) {\r\n\t\t\t\t\tfor (let index = 0; index < outputList.length; index++) { ");
          // Each group row gets its icon from getImageElement using the group's SelectionPath, so
          // a group whose path is Ungrouped gets the ungrouped icon and any other non-empty path
          // gets the user-group icon. The group name goes in through jQuery text, so it shows as
          // plain text. Each user of the group becomes an inner user row.
          out.write("\r\n\t\t\t\t\t\tconst element = outputList[index];\r\n\r\n\t\t\t\t\t\tlet groupOuterDiv = document.createElement('div');\r\n\t\t\t\t\t\tgroupOuterDiv.className = 'cbs-flex-container group';\r\n\r\n\t\t\t\t\t\tlet groupInnerDiv = document.createElement('div');\r\n\t\t\t\t\t\tgroupInnerDiv.className = 'groupDiv';\r\n\r\n\t\t\t\t\t\tlet groupSpan = document.createElement('span');\r\n\t\t\t\t\t\tgroupSpan.title = element.Name;\r\n\t\t\t\t\t\t$(groupSpan).text(element.Name);\r\n\r\n\t\t\t\t\t\tlet groupImg = htmlToElement(getImageElement(checkedModule, element.SelectionPath));\r\n\t\t\t\t\t\tgroupOuterDiv.append(groupInnerDiv);\r\n\t\t\t\t\t\tgroupInnerDiv.append(groupImg);\r\n\t\t\t\t\t\tgroupInnerDiv.append(groupSpan);\r\n\t\t\t\t\t\tfor (let userCount = 0; userCount < element.Users.length; userCount++ ) {\r\n\t\t\t\t\t\t\tlet userDiv = createItemDiv('inner user', element.Users[userCount].SelectionPath, element.Users[userCount].Name, checkedModule);\r\n\t\t\t\t\t\t\tgroupOuterDiv.append(userDiv);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(selectedModuleDivId).append(groupOuterDiv);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\toutputList = result[checkedModule];\r\n\t\t\t\tif (outputList) {\r\n");
          // With oneSourceType set to true and exactly one item returned, the item is preselected,
          // skipPage is set to true and RightBtn0 is clicked to move on at once. The return then
          // skips the data-loaded marking and every later step of this callback.
          out.write("\t\t\t\t\tfor (let index = 0; index < outputList.length; index++) {\r\n\t\t\t\t\t\tconst element = outputList[index];\r\n\t\t\t\t\t\tlet div = createItemDiv('inner', element.SelectionPath, element.Name, checkedModule);\r\n\t\t\t\t\t\tif ($(\"#oneSourceType\").val() == \"true\" && outputList.length == 1) {\r\n\t\t\t\t\t\t\t$(\"#skipPage\").val(\"true\");\r\n\t\t\t\t\t\t\t");
          // The data-loaded mark is set even when the reply has no array for the module, so an
          // empty result is not fetched again until the page reloads.
          out.write("\r\n\t\t\t\t\t\t\tselectedObjectsList.push(element.SelectionPath);\r\n\t\t\t\t\t\t\t$(\"input[name='RightBtn0']\").click();\r\n\t\t\t\t\t\t\treturn;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t$(selectedModuleDivId).append(div);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t$(selectedModuleDivId).attr('data-loaded',true);\r\n\t\t\t");
          // Once rows are in place, a tab that is not partial-select pushes its own checked state
          // onto every loaded checkbox and into selectedObjectsList. A partial tab keeps the
          // per-item states that createItemDiv set from selectedObjectsList.
          out.write("\r\n\t\t\tlet tabCheckbox = $('#innerTabs').find('.ui-tabs-active:first:visible').find(\"input[type=checkbox]\");\r\n\t\t\tlet isPartial = $(tabCheckbox).parent().hasClass('partial-select');\r\n\r\n\t\t\t");
          // Each container is fetched only once. populate sends ListSource.do only while the
          // container's data-loaded is missing or false, and populateAjaxCall sets it to true
          // afterwards. Later tab or sort switches only reshow the cached items. A missing sort
          // choice defaults to Alphabetical.
          out.write("\r\n\t\t\tlet checkboxes = $(\"#\"+checkedModule).find(\"input[type='checkbox']\");\r\n\t\t\tif (!isPartial) {\r\n\t\t\t\tlet isTabCheckboxChecked = $(tabCheckbox).is(\":checked\");\r\n\t\t\t\tcheckboxes.each(function() {\r\n\t\t\t\t\tthis.checked = isTabCheckboxChecked;\r\n\t\t\t\t\tlet sUpdatedPath = $(this).parent().parent().data('path');\r\n\t\t\t\t\tselectUnselectValue(isTabCheckboxChecked, sUpdatedPath);\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t\tshowHideContainers(checkedModule, checkedSort)\r\n\r\n\t\t\t$('body').getLoader('overlay').finish();\r\n\t\t});\r\n}\r\n\r\nfunction populate(checkedModule) {\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\tlet backupSet = $('#backupSet').val();\r\n\tlet userName = $('#userName').val();\r\n\tlet owner = $('#owner').val();\r\n\tlet checkedSort = $('input[name=\"rbSort\"]:checked').val();\r\n\r\n\tlet selectedModuleDivId = '#'+checkedModule;\r\n\tlet isLoaded = $(selectedModuleDivId).attr('data-loaded');\r\n\r\n\tif (!mailTo || mailTo == '') {\r\n\t\tmailTo = $('#mailTo').val();\r\n\t}\r\n\r\n\tif (!checkedSort) {\r\n\t\tcheckedSort = \"Alphabetical\"\r\n\t}\r\n\r\n\tlet userModule = '#'+checkedSort;\r\n");
          // changePlaceholder runs before the cache check, so the search placeholder follows the
          // selected module even when no request is sent.
          out.write("\tchangePlaceholder(checkedModule);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // For the Users module the target becomes the #Alphabetical or #Group child for the
          // chosen sort. Each sort order therefore has its own data-loaded flag and is fetched on
          // first use. The Users literal must equal that source type's id.
          out.write("\r\n\tif (checkedModule == \"");
          out.print( "Users" );
          // An undefined value covers a container that has no data-loaded attribute. The markup
          // writes the string false and populateAjaxCall stores true, so comparing the String form
          // against false catches a container that has not loaded yet.
          out.write("\" && $(userModule).length > 0) {\r\n\t\tselectedModuleDivId = userModule;\r\n\t\tisLoaded = $(selectedModuleDivId).attr('data-loaded');\r\n\t}\r\n\r\n\tif (isLoaded === undefined || String(isLoaded) == \"false\") {\r\n\t\tvar data = {\r\n\t\t\t");
          out.print( "Random" );
          out.write(" : '");
          // This is a separate getRandomUiStr call, made while rendering populate. Every
          // ListSource.do request in one page load sends this same rendered value.
          out.print( ApiStructsAction.getRandomUiStr() );
          out.write("',\r\n\t\t\t");
          out.print( "User" );
          out.write(" : userName,\r\n\t\t\t");
          out.print( "BackupSet" );
          out.write(" : backupSet,\r\n\t\t\t");
          // Job is always sent as the literal Current and Search is always empty, so filtering by
          // search text happens only in the browser.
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
          // MailTo comes from the cached global. PageName and DestID are read from their hidden
          // fields when the request is made, whereas confirmCallback embeds the same properties at
          // render time.
          out.print( "MailTo" );
          out.write(" : mailTo,\r\n\t\t\t");
          out.print( "PageName" );
          out.write(" : $('#pageName').val(),\r\n\t\t\t");
          out.print( "DestID" );
          out.write(" : $('#destID').val(),\r\n\t\t\t");
          out.print( "GwsDocCopyDestID" );
          // The gwsDocCopyDestID field exists only when the bean's classname is
          // GwsRestoreFileBean. In every other case an empty string is sent.
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\t\tpopulateAjaxCall(checkedModule, data, checkedSort, selectedModuleDivId);\r\n\t} else {\r\n\t\tshowHideContainers(checkedModule, checkedSort)\r\n\t\t$('body').getLoader('overlay').finish();\r\n\t}\r\n}\r\n\r\nfunction createItemDiv(sClassName, sPath, sName, sCheckedModule) {\r\n\tlet div = document.createElement('div');\r\n\tdiv.className = sClassName;\r\n\tdiv.dataset.path = sPath;\r\n\tdiv.dataset.name = sName;\r\n\tlet bChecked = selectedObjectsList.includes(sPath);\r\n\tlet checkbox = document.createElement(\"input\");\r\n\tcheckbox.className = \"tab-checkbox-items\";\r\n\tcheckbox.type = \"checkbox\";\r\n\tcheckbox.id = sName;\r\n\tcheckbox.defaultChecked = bChecked;\r\n\tcheckbox.checked = bChecked;\r\n\tlet img = htmlToElement(getImageElement(sCheckedModule));\r\n\tlet span = document.createElement(\"span\");\r\n\tspan.title = sName;\r\n\tspan.textContent = sName;\r\n\tlet divCheckbox = document.createElement(\"div\");\r\n\tdivCheckbox.style.display = \"inline-block\";\r\n\tdivCheckbox.style.verticalAlign = \"top\";\r\n\tdivCheckbox.appendChild(img);\r\n\tdivCheckbox.appendChild(span);\r\n");
          // createItemDiv checks the new box when its path is already in selectedObjectsList, so
          // rows rebuilt after a sort switch keep their selection. The checkbox id is the item
          // name. The row stores the path and name as data attributes for search and the change
          // handlers, and textContent shows the name as plain text. htmlToElement trims the markup
          // and returns the template's first node. changePlaceholder starts from an empty
          // placeholder, which stays empty if no source type id matches.
          out.write("\tlet label = document.createElement(\"label\");\r\n\tlabel.className = \"cbs-checkbox\";\r\n\tlabel.appendChild(checkbox);\r\n\tlet divCheckboxControl = \"<div class=\\\"cbs-checkbox-control\\\"></div>\";\r\n\tlabel.appendChild(htmlToElement(divCheckboxControl));\r\n\tlabel.appendChild(divCheckbox);\r\n\tdiv.appendChild(label);\r\n\treturn div;\r\n}\r\n\r\nfunction htmlToElement(html) {\r\n\tvar template = document.createElement('template');\r\n\ttemplate.innerHTML = html.trim();\r\n\treturn template.content.firstChild;\r\n}\r\n\r\nfunction changePlaceholder(checkedModule) {\r\n\tlet placeholder = \"\";\r\n\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_iterate_0.setId("sourceType");
          _jspx_th_nested_iterate_0.setProperty("sourceTypes");
          _jspx_th_nested_iterate_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          // The iterate tag returns SKIP_BODY when sourceTypes has no elements, and then
          // changePlaceholder contains no branch at all.
          int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
          if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SourceType sourceType = null;
            if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_iterate_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_iterate_0.doInitBody();
            }
            // The iterate tag exposes the current element as the page attribute sourceType. It is
            // read once before the first pass and again after each doAfterBody, which advances to
            // the next element.
            sourceType = (SourceType) _jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\tif (\"");
              // The id written here is compared with checkedModule, the same value populate turns
              // into '#'+id to find the container. The script branch and the container markup are
              // therefore tied to one id.
              out.print( sourceType.getId() );
              out.write("\" == checkedModule) {\r\n\t\t\tplaceholder = \"");
              // getSearchLabel returns a message key. It is translated on the server with the
              // request locale and baked into the script.
              out.print( ObxMessages.MessageBundle.getMessage(sourceType.getSearchLabel(), locale) );
              out.write("\";\r\n\t\t}\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
              sourceType = (SourceType) _jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
             return;
          }
          _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
          // getImageElement starts an img tag and its src attribute, appends the icon path chosen
          // below, and then closes the tag. sGroupPath defaults to the empty string, which is how
          // item rows ask for the item icon.
          out.write("\r\n\t$('#searchUser').attr(\"placeholder\", placeholder);\r\n}\r\n\r\nfunction getImageElement(checkedModule, sGroupPath=\"\") {\r\n\tvar sImg = \"<img align=\\\"absmiddle\\\" src=\\\"\";\r\n\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_iterate_1.setId("sourceType");
          _jspx_th_nested_iterate_1.setProperty("sourceTypes");
          _jspx_th_nested_iterate_1.setType(" com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
          // With no source types, this loop writes nothing, and getImageElement returns an img tag
          // with an empty src.
          if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SourceType sourceType = null;
            if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_iterate_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_iterate_1.doInitBody();
            }
            sourceType = (SourceType) _jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\tif (\"");
              out.print( sourceType.getId() );
              out.write("\" == checkedModule) {\r\n\t\t\tif (sGroupPath === \"");
              // For example, for a module whose id is Users, a call with group path Ungrouped
              // appends the ungrouped icon, a call with no group path appends the item icon, and a
              // call with any other group path appends the user-group icon. A module id with no
              // matching branch leaves src empty.
              out.print( "Ungrouped" );
              out.write("\") {\r\n\t\t\t\tsImg += \"");
              out.print( sourceType.getUngroupedIcon() );
              out.write("\";\r\n\t\t\t} else if (sGroupPath === \"\") {\r\n\t\t\t\tsImg += \"");
              out.print( sourceType.getItemIcon() );
              out.write("\";\r\n\t\t\t} else {\r\n\t\t\t\tsImg += \"");
              out.print( sourceType.getUserGroupIcon() );
              out.write("\"\r\n\t\t\t}\r\n\t\t}\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
              sourceType = (SourceType) _jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_iterate_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
             return;
          }
          _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
          // The sort radios appear only for Users, and only when hasUserSort is true and more than
          // one item exists. The search box needs more than one item in the module. Example: a
          // module holding a single item hides both.
          out.write("\r\n\treturn sImg + \"\\\" ></img>\";\r\n}\r\n\r\nfunction showHideContainers(checkedModule, checkedSort) {\r\n\tlet selectedModuleDivId = '#'+checkedModule;\r\n\tlet hiddenDivId = \"\";\r\n\tlet showDivId = \"\";\r\n\r\n\t");
          // Every module container is hidden first, and then only the one for checkedModule is
          // shown, so switching tabs never leaves two modules visible.
          out.write("\r\n\t$('#subContainer').children().hide();\r\n\r\n\t");
          out.write("\r\n\t$(selectedModuleDivId).show();\r\n\r\n\tshowDivId = \"#\" + checkedSort;\r\n\tif (checkedSort == \"");
          out.print( "Group" );
          out.write("\") {\r\n\t\thiddenDivId = \"#\" + \"");
          // Example: with checkedSort Group, #Group is shown and #Alphabetical is hidden, and with
          // Alphabetical it is the other way round. Both ids are looked up in the whole document,
          // not only inside the selected module.
          out.print( "Alphabetical" );
          out.write("\";\r\n\t} else {\r\n\t\thiddenDivId = \"#\" + \"");
          out.print( "Group" );
          out.write("\";\r\n\t}\r\n\r\n\t$(hiddenDivId).hide();\r\n\t$(showDivId).show();\r\n\r\n\tlet sourceCount = $(selectedModuleDivId + ' .inner').length;\r\n\tif (checkedModule == \"");
          // sourceCount counts every .inner row under the module. That includes users nested in
          // group rows, and rows in both sort lists once both have loaded, so it measures loaded
          // rows rather than distinct items.
          out.print( "Users" );
          // When no tab checkbox is active, search builds tabIdundefined and falls back to tabId0.
          // A non-empty search keeps only the first visible entry for each data-name and hides
          // later duplicates, such as one user listed under two groups. Clearing the search
          // restores the sort view through showHideContainers.
          out.write("\" && $('#hasUserSort').val() == 'true' && sourceCount > 1) {\r\n\t\t$('#rbSort').show();\r\n\t} else {\r\n\t\t$('#rbSort').hide();\r\n\t}\r\n\r\n\tif (sourceCount > 1) {\r\n\t\t$(\".divSearch\").show();\r\n\t} else {\r\n\t\t$(\".divSearch\").hide();\r\n\t}\r\n}\r\n\r\nfunction search() {\r\n\tlet value = $('#searchUser').val()\r\n\tvalue = value ? value.toLowerCase() : \"\";\r\n\tlet searchedPaths = [];\r\n\tlet checkedSort = $('input[name=\"rbSort\"]:checked').val();\r\n\tlet tabPathId = \"tabId\" + $('#innerTabs').find('.ui-tabs-active:first:visible').find(\"input[type=checkbox]\").attr('id');\r\n\tif(tabPathId === \"tabIdundefined\") {\r\n\t\ttabPathId =\"tabId0\";\r\n\t}\r\n\tlet checkedModule = $('#'+tabPathId).val();\r\n\tif (checkedModule == \"");
          // Searching the Users module always switches to the alphabetical list, whichever sort
          // radio is checked, and it leaves the radio itself unchanged.
          out.print( "Users" );
          out.write("\") {\r\n\t\tlet hiddenDivId = \"#\" + \"");
          out.print( "Group" );
          out.write("\";\r\n\t\tlet showDivId = \"#\" + \"");
          out.print( "Alphabetical" );
          // validateInput returns false and shows an alert when nothing is selected, and returns
          // true otherwise.
          out.write("\";\r\n\t\t$(hiddenDivId).hide();\r\n\t\t$(showDivId).show();\r\n\t}\r\n\r\n\t$('#subContainer .inner').filter(function() {\r\n\t\t$(this).toggle($(this).text().toLowerCase().indexOf(value) > -1)\r\n\t});\r\n\r\n\tif (value) {\r\n\t\t$('#subContainer .inner:visible').each(function () {\r\n\t\t\tlet sPath = \"\" + $(this).data(\"name\");\r\n\t\t\tif (!searchedPaths.includes(sPath)) {\r\n\t\t\t\tsearchedPaths.push(sPath);\r\n\t\t\t} else {\r\n\t\t\t\t$(this).toggle(false);\r\n\t\t\t}\r\n\t\t});\r\n\t} else {\r\n\t\tshowHideContainers(checkedModule, checkedSort);\r\n\t}\r\n}\r\n\r\nfunction validateInput() {\r\n\tif (!selectedObjectsList || selectedObjectsList.length == 0) {\r\n\t\talert(\"");
          // The select-source message is written between double quotes as the argument of the
          // alert.
          out.print( WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.restore.SelectSourceMessage") );
          // The .cbs-tab-body div opened here encloses #outer, which is where confirmCallback
          // starts its closest lookup to place the overlay loader.
          out.write("\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\" id=\"header\">\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("pageName");
          // The heading depends on pageName: the RESTORE name shows the restore title and the FILE
          // name shows the view title. Any other pageName leaves the header empty.
          _jspx_th_nested_equal_0.setValue( ExplorerType.RESTORE.name());
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h2>");
              // The restore title is formatted with the translated DATA message as its argument,
              // and both are looked up in the request locale.
              out.print( ObxMessages.MessageBundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", locale, new Object[]{ObxMessages.MessageBundle.getMessage("DATA", locale)}) );
              out.write("</h2>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
             return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("pageName");
          _jspx_th_nested_equal_1.setValue( ExplorerType.FILE.name());
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h2>");
              if (_jspx_meth_html_message_0(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
             return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          // Each hidden field is written inside the nested root, so its property is read from the
          // MS365GwsRestoreFileBean root bean.
          out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main-container\">\r\n\t\t<div class=\"cbs-main_container_no-border\">\r\n\t\t\t");
          // These hidden fields carry bean values to the script, which reads them by styleId.
          // populate uses backupSet, userName, owner, mailTo, pageName and destID,
          // showHideContainers uses hasUserSort, and populateAjaxCall uses oneSourceType. Renaming
          // a styleId breaks the matching lookup.
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          // The script's selectedObjectsList array starts empty and no function reads this field,
          // so selections made in the browser are kept only in the array.
          if (_jspx_meth_nested_hidden_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          // confirmMessage and errorMessage also appear in the script as rendered text. These
          // hidden copies carry the same bean properties as form fields.
          if (_jspx_meth_nested_hidden_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_hidden_11(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          // This emits the gwsDocCopyDestID field only for the Gws bean class.
          if (_jspx_meth_nested_equal_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\r\n\t\t\t<div id=\"innerTabs\" class=\"ui-tabs-horizontal\">\r\n\t\t\t\t");
          // Tab index k serves as both the checkbox id and the tabId<k> hidden input id. Hidden
          // tabs are skipped without renumbering, so the ids can have gaps: with tab 1 hidden, the
          // shown ids are 0 and 2. search and reloadData rely on the active checkbox id to find
          // the matching tabId<k>.
          if (restoreBean.getTabList().length > 0) {
            out.write("\r\n\t\t\t\t<ul id=\"mainUL\">\r\n\t\t\t\t\t");
// The loop walks every index of getTabList, shown or hidden, and writes markup only for tabs whose
// isShown is true.
for (int k = 0; k < restoreBean.getTabList().length; k++) {
										TabInfo currentTab = restoreBean.getTabList()[k];
										if (currentTab.isShown()) {
											String labelMsg = ObxMessages.MessageBundle
											.getMessage(currentTab.getLabel(), locale); // Translated labelMsg
											String sModuleId = "";
											// The module id is found by matching the tab label to
											// a source type label. With no match the hidden value
											// is empty, and changeTab returns without loading
											// anything.
											for (SourceType sourceType : restoreBean.getSourceTypes()) {
												if (currentTab.getLabel().equals(sourceType.getLabel())) {
													sModuleId = sourceType.getId();
													break;
												}
											}

											// The markup is built by string concatenation. Every
											// tab anchor points to the one #outer panel, so the
											// activate handler, not the panel switch, changes what
											// is listed.
											out.print("<li>");
											out.print("<a class=\"navigation-button\" href=\"#outer\">");
											// The click on the checkbox wrapper is stopped and
											// then replayed on the anchor, so ticking a tab's
											// checkbox also activates that tab.
											out.print("<div onclick=\"event.stopPropagation(); $(this).parent().click();\" class=\"cbs-checkbox checkbox-group\"><input class=\"main-tab-checkbox\" type=\"checkbox\" id=\""+k+"\"><label for=\""+k+"\"></label></div>");
											out.print("<img style=\"margin-left: 5px\" src=\"" + currentTab.getImagePath() + "\"></img>");
											out.print("<span class=\"tab-label\" style=\"margin-left: 5px\">" + ObxMessages.MessageBundle.getMessage(currentTab.getLabel(), locale) + "</span>");
											// Every tab's hidden input has the name id. The ready
											// and activate handlers find the right one by
											// searching inside an li, while search and reloadData
											// go through the tabId prefix instead.
											out.print("<input id=\"tabId"+k+"\" type=\"hidden\" name=\"id\" value=\""+sModuleId+"\">");
											out.print("</a>");
											out.print("</li>");
										}
									}
            out.write("\r\n\t\t\t\t</ul>\r\n\t\t\t\t");
          }
          // The sort values are printed without quotes around the attribute value, so these
          // constants must contain no spaces or quotes. Alphabetical is the radio checked on first
          // render.
          out.write("\r\n\t\t\t\t<div id=\"outer\" class=\"outer-div\">\r\n\t\t\t\t\t<div class=\"cbs-main_container_no-border\">\r\n\t\t\t\t\t\t<div class=\"divSearch\" style=\"display: inline-block;\" >\r\n\t\t\t\t\t\t\t<div style=\"white-space: normal; padding-top:10px;\">\r\n\t\t\t\t\t\t\t\t<input type=\"text\" placeholder=\"Search\" id=\"searchUser\" />\r\n\t\t\t\t\t\t\t\t<input type=\"button\" class=\"buttonSearch\" onclick=\"search()\" id=\"searchBtn\">\r\n\t\t\t\t\t\t\t\t<div id=\"rbSort\">\r\n\t\t\t\t\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t\t\t\t\t\t<input type=\"radio\" id=\"rbAlphabetical\" checked=\"checked\" value=");
          out.print( "Alphabetical" );
          out.write(" onchange=\"reloadData()\" name=\"rbSort\"/>\r\n\t\t\t\t\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t\t\t\t\t");
          // Both radio labels are translated with ObxMessages in the request locale. Changing a
          // radio runs reloadData, which reads the checked value again.
          out.print( ObxMessages.MessageBundle.getMessage("SORT_BY_ALPHABETICAL_ORDER", locale) );
          out.write("\r\n\t\t\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t\t\t\t\t\t<input type=\"radio\" id=\"rbGroup\" value=");
          out.print( "Group" );
          out.write(" onchange=\"reloadData()\" name=\"rbSort\"/>\r\n\t\t\t\t\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t\t\t\t\t");
          out.print( ObxMessages.MessageBundle.getMessage("SORT_BY_USER_GROUP", locale) );
          out.write("\r\n\t\t\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div id=\"subContainer\">\r\n\t\t\t\t\t\t\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_iterate_2.setId("sourceType");
          _jspx_th_nested_iterate_2.setProperty("sourceTypes");
          // This third loop writes one container per source type inside #subContainer, and
          // showHideContainers hides and shows those containers as a group.
          _jspx_th_nested_iterate_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
          // With no source types, #subContainer stays empty and every populate call finds no
          // container to fill.
          if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            SourceType sourceType = null;
            if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_iterate_2.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_iterate_2.doInitBody();
            }
            sourceType = (SourceType) _jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\t\t\t\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_2.setParent(_jspx_th_nested_iterate_2);
              // Inside the iterate, the nested tags read hasUserGroup from the current sourceType
              // element and not from the root bean. Exactly one of the equal and notEqual branches
              // renders for each element.
              _jspx_th_nested_equal_2.setProperty("hasUserGroup");
              _jspx_th_nested_equal_2.setValue("true");
              int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
              if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t\t\t<div id=\"");
                  out.print( sourceType.getId() );
                  out.write("\" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t\t<div class=\"divChk cbs-flex-container\" id=");
                  // The child ids are the plain words Alphabetical and Group, printed without
                  // quotes. populate and showHideContainers find them as #Alphabetical and #Group
                  // anywhere in the document.
                  out.print( "Alphabetical" );
                  out.write(" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t\t<div class=\"divChk cbs-flex-container\" id=");
                  out.print( "Group" );
                  out.write(" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
              out.write("\r\n\t\t\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_iterate_2);
              _jspx_th_nested_notEqual_2.setProperty("hasUserGroup");
              _jspx_th_nested_notEqual_2.setValue("true");
              int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
              if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t\t\t<div id=\"");
                  // A source type without user groups gets a single flat container whose id is the
                  // type id, so populateAjaxCall appends rows straight into it.
                  out.print( sourceType.getId() );
                  out.write("\" class=\"divChk cbs-flex-container\" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                 return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
              out.write("\r\n\t\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
              sourceType = (SourceType) _jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_iterate_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
             return;
          }
          _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
          out.write("\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
          // The whole body repeats for as long as the root tag returns EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // This restores the outer writer, and only when one was pushed above. Leaving it out would
        // send all later output into the body buffer.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
         return;
      }
      _jspx_tagPool_nested_root_property_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. For any other failure, a committed response is
      // flushed as it stands, while an uncommitted one has its buffer cleared so error handling
      // starts from an empty body. An IOException during that step is ignored so the original
      // failure is still reported.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means output went straight to the client, so there is nothing to
        // flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException forwards to the configured error page or rethrows. Without a page
        // context the failure is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every path, including the early SKIP_PAGE returns.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * This renders confirmMessage into the confirm dialog script. Like every _jspx_meth helper here,
   * it returns true only when the tag's doEndTag asks to skip the rest of the page, and the caller
   * must then return at once. A false result means rendering continues.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_1);
    // The confirm text is written between double quotes as the first argument of
    // popConfirmContinueMessage.
    _jspx_th_nested_write_0.setProperty("confirmMessage");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * errorMessage is read from the listIndexFile property of the root bean through a nested path.
   * It is not the bean's own errorMessage.
   */
  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_1.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * This supplies the title of the warning dialog built by popConfirmContinueMessage.
   */
  private boolean _jspx_meth_MessageTag_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_MessageTag_3 = (MessageTag) _jspx_tagPool_MessageTag_key_nobody.get(MessageTag.class);
    _jspx_th_MessageTag_3.setPageContext(_jspx_page_context);
    _jspx_th_MessageTag_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The error dialog's title, in MessageTag_6, uses the matching key with Error in place of
    // Warning.
    _jspx_th_MessageTag_3.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int _jspx_eval_MessageTag_3 = _jspx_th_MessageTag_3.doStartTag();
    if (_jspx_th_MessageTag_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_MessageTag_key_nobody.reuse(_jspx_th_MessageTag_3);
    return false;
  }

  /**
   * The confirm button of the warning dialog uses the shared OK label.
   */
  private boolean _jspx_meth_MessageTag_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_MessageTag_4 = (MessageTag) _jspx_tagPool_MessageTag_key_nobody.get(MessageTag.class);
    _jspx_th_MessageTag_4.setPageContext(_jspx_page_context);
    _jspx_th_MessageTag_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The same GLOBAL.Label.Ok key also labels the error dialog's single button, through
    // MessageTag_7.
    _jspx_th_MessageTag_4.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_MessageTag_4 = _jspx_th_MessageTag_4.doStartTag();
    if (_jspx_th_MessageTag_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_MessageTag_key_nobody.reuse(_jspx_th_MessageTag_4);
    return false;
  }

  /**
   * The cancel button of the warning dialog uses the shared Cancel label.
   */
  private boolean _jspx_meth_MessageTag_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_MessageTag_5 = (MessageTag) _jspx_tagPool_MessageTag_key_nobody.get(MessageTag.class);
    _jspx_th_MessageTag_5.setPageContext(_jspx_page_context);
    _jspx_th_MessageTag_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_MessageTag_5.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_MessageTag_5 = _jspx_th_MessageTag_5.doStartTag();
    if (_jspx_th_MessageTag_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_MessageTag_key_nobody.reuse(_jspx_th_MessageTag_5);
    return false;
  }

  /**
   * Writes the bean's userName as the User value in confirmCallback's request body. It is read
   * from the nested root, not from the #userName hidden field.
   */
  private boolean _jspx_meth_nested_write_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_6.setProperty("userName");
    int _jspx_eval_nested_write_6 = _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Writes the backupSet property as the BackupSet value posted by confirmCallback.
   */
  private boolean _jspx_meth_nested_write_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_7.setProperty("backupSet");
    int _jspx_eval_nested_write_7 = _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Writes pageName as the PageName value of confirmCallback. The same property also decides which
   * heading the page shows.
   */
  private boolean _jspx_meth_nested_write_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_8.setProperty("pageName");
    int _jspx_eval_nested_write_8 = _jspx_th_nested_write_8.doStartTag();
    if (_jspx_th_nested_write_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
    return false;
  }

  /**
   * Writes destID as the DestID value of confirmCallback, while populate reads the hidden #destID
   * field for the same property.
   */
  private boolean _jspx_meth_nested_write_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_9.setProperty("destID");
    int _jspx_eval_nested_write_9 = _jspx_th_nested_write_9.doStartTag();
    if (_jspx_th_nested_write_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_9);
    return false;
  }

  /**
   * This supplies the title of the error dialog built by promptForError.
   */
  private boolean _jspx_meth_MessageTag_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_MessageTag_6 = (MessageTag) _jspx_tagPool_MessageTag_key_nobody.get(MessageTag.class);
    _jspx_th_MessageTag_6.setPageContext(_jspx_page_context);
    _jspx_th_MessageTag_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_MessageTag_6.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    int _jspx_eval_MessageTag_6 = _jspx_th_MessageTag_6.doStartTag();
    if (_jspx_th_MessageTag_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_MessageTag_key_nobody.reuse(_jspx_th_MessageTag_6);
    return false;
  }

  /**
   * Supplies the text of the error dialog's only button.
   */
  private boolean _jspx_meth_MessageTag_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_MessageTag_7 = (MessageTag) _jspx_tagPool_MessageTag_key_nobody.get(MessageTag.class);
    _jspx_th_MessageTag_7.setPageContext(_jspx_page_context);
    _jspx_th_MessageTag_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_MessageTag_7.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_MessageTag_7 = _jspx_th_MessageTag_7.doStartTag();
    if (_jspx_th_MessageTag_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_MessageTag_key_nobody.reuse(_jspx_th_MessageTag_7);
    return false;
  }

  /**
   * This is a Struts bean:message, so it is looked up in the Struts message resources rather than
   * in ObxMessages.
   */
  private boolean _jspx_meth_html_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_html_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_html_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_html_message_0.setPageContext(_jspx_page_context);
    _jspx_th_html_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_html_message_0.setKey("jsp.obs.access.user.backupSet.restore.RestoreFileExplorer.SelectWhatToView");
    int _jspx_eval_html_message_0 = _jspx_th_html_message_0.doStartTag();
    if (_jspx_th_html_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_html_message_key_nobody.reuse(_jspx_th_html_message_0);
    return false;
  }

  /**
   * Writes the backupSet hidden field, which populate reads for every ListSource.do request.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_0.setProperty("backupSet");
    _jspx_th_nested_hidden_0.setStyleId("backupSet");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Writes the userName hidden field, which populate sends as User.
   */
  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_1.setProperty("userName");
    _jspx_th_nested_hidden_1.setStyleId("userName");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Writes the owner hidden field, which populate reads into a local on every call.
   */
  private boolean _jspx_meth_nested_hidden_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_2.setProperty("owner");
    _jspx_th_nested_hidden_2.setStyleId("owner");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * Writes the bean's selectedObjectsList as a hidden form field, under the same id as the
   * script's array name.
   */
  private boolean _jspx_meth_nested_hidden_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_3.setProperty("selectedObjectsList");
    _jspx_th_nested_hidden_3.setStyleId("selectedObjectsList");
    int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
    if (_jspx_th_nested_hidden_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_3);
    return false;
  }

  /**
   * Writes hasUserSort. showHideContainers compares its value with the string true before showing
   * the sort radios.
   */
  private boolean _jspx_meth_nested_hidden_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_4.setProperty("hasUserSort");
    _jspx_th_nested_hidden_4.setStyleId("hasUserSort");
    int _jspx_eval_nested_hidden_4 = _jspx_th_nested_hidden_4.doStartTag();
    if (_jspx_th_nested_hidden_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_4);
    return false;
  }

  /**
   * Writes mailTo. populate copies it into the mailTo global the first time it finds that global
   * empty.
   */
  private boolean _jspx_meth_nested_hidden_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_5.setProperty("mailTo");
    _jspx_th_nested_hidden_5.setStyleId("mailTo");
    int _jspx_eval_nested_hidden_5 = _jspx_th_nested_hidden_5.doStartTag();
    if (_jspx_th_nested_hidden_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_5);
    return false;
  }

  /**
   * Writes pageName, which populate sends as PageName.
   */
  private boolean _jspx_meth_nested_hidden_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_6.setProperty("pageName");
    _jspx_th_nested_hidden_6.setStyleId("pageName");
    int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
    if (_jspx_th_nested_hidden_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_6);
    return false;
  }

  /**
   * Writes destID, which populate sends as DestID.
   */
  private boolean _jspx_meth_nested_hidden_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_7.setProperty("destID");
    _jspx_th_nested_hidden_7.setStyleId("destID");
    int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
    if (_jspx_th_nested_hidden_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_7);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_8.setProperty("confirmMessage");
    _jspx_th_nested_hidden_8.setStyleId("confirmMessage");
    int _jspx_eval_nested_hidden_8 = _jspx_th_nested_hidden_8.doStartTag();
    if (_jspx_th_nested_hidden_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_8);
    return false;
  }

  /**
   * Writes the bean's own errorMessage as a hidden field. The message shown by the script's alert
   * comes from the listIndexFile property instead.
   */
  private boolean _jspx_meth_nested_hidden_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_9.setProperty("errorMessage");
    _jspx_th_nested_hidden_9.setStyleId("errorMessage");
    int _jspx_eval_nested_hidden_9 = _jspx_th_nested_hidden_9.doStartTag();
    if (_jspx_th_nested_hidden_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_9);
    return false;
  }

  /**
   * Writes oneSourceType. populateAjaxCall compares it with the string true before selecting a
   * lone item automatically.
   */
  private boolean _jspx_meth_nested_hidden_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_10 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_10.setProperty("oneSourceType");
    _jspx_th_nested_hidden_10.setStyleId("oneSourceType");
    int _jspx_eval_nested_hidden_10 = _jspx_th_nested_hidden_10.doStartTag();
    if (_jspx_th_nested_hidden_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_10);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_11 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // The element id is skipPage while the submitted property is skipSourceTypePage. The script
    // addresses #skipPage, so the two names are not interchangeable.
    _jspx_th_nested_hidden_11.setProperty("skipSourceTypePage");
    _jspx_th_nested_hidden_11.setStyleId("skipPage");
    int _jspx_eval_nested_hidden_11 = _jspx_th_nested_hidden_11.doStartTag();
    if (_jspx_th_nested_hidden_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_11);
    return false;
  }

  /**
   * This compares the classname property of the MS365GwsRestoreFileBean attribute with the fully
   * qualified GwsRestoreFileBean name. Because an explicit name is given, the tag reads that
   * attribute directly instead of the enclosing nested root.
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // This takes the writer currently on top of the page context. That writer may be a pushed body
    // buffer rather than the response writer the caller started with.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_1.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_equal_1.setProperty("classname");
    _jspx_th_nested_equal_1.setValue("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        // A true result from the inner hidden helper is passed straight up, so the caller in
        // _jspService returns as well.
        if (_jspx_meth_nested_hidden_12(_jspx_th_nested_equal_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * The parent is the classname equality tag, so this field only exists for the GwsRestoreFileBean
   * class, and the script falls back to an empty string when it is absent.
   */
  private boolean _jspx_meth_nested_hidden_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_12 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_hidden_12.setProperty("gwsDocCopyDestID");
    _jspx_th_nested_hidden_12.setStyleId("gwsDocCopyDestID");
    int _jspx_eval_nested_hidden_12 = _jspx_th_nested_hidden_12.doStartTag();
    if (_jspx_th_nested_hidden_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
       return true;
    }
    _jspx_tagPool_nested_hidden_style_property_nobody.reuse(_jspx_th_nested_hidden_12);
    return false;
  }
}
