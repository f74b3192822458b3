/*
 * Renders the page where a user picks what to restore from a backup set, as one HTML response with
 * CSS and JavaScript for a folder tree, a paged item table, tabs, an email preview and a quick
 * download with progress polling. Request beans of type MS365GwsRestoreFileBean, found through
 * bean:define tags, supply the user name, backup set, tab list, page name and error text.
 * Server-side instanceof tests choose the script variant for each bean class. Tag handlers come
 * from TagHandlerPool fields and go back after each use, and each private _jspx_meth helper
 * renders one tag and returns true when the page must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean$Job;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obx.core.ObxMessages;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import java.io.IOException;
import java.util.Set;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;

/**
 * Jasper's HttpJspBase routes each request to _jspService, and the three Jasper interfaces let the
 * container ask for the included fragments and the imports. In the browser, the scripts this class
 * writes keep their selection state in the selectedPathList and deselectedPathList arrays. next()
 * serializes both arrays into hidden fields before it submits the form, and updateSources() parses
 * them back after the page reloads, so a selection survives a round trip to the server.
 */
public final class gwsRestoreFileSourceTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by every instance. _jsp_getExpressionFactory uses it to reach the JSP
   * application context of this servlet, and the container-facing methods below depend on it being
   * ready before the first request.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Holds the page fragments this page includes, each paired with the long value that
   * getDependants hands to the container, so the container can track those fragments together with
   * this page.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity matches the five fragments put right after it; a fragment added to the
    // page is listed here in the same way.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(5);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreExplorerList.jsp", 1771905396502L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreEmailPreview.jsp", 1752453860186L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreFileSourceTop.jsp", 1763535738958L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreQuickDownload.jsp", 1752453862329L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreExplorerLHS.jsp", 1772683984694L);
  }

  /**
   * Package and class imports of the page, kept in insertion order by LinkedHashSet and returned
   * unchanged through getPackageImports and getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(35);
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.office365.Constant");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.DownloadRestoreFile");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.InterruptRestoreJob");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.DownloadFile");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartQuickDownload");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GetRestorePreview");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.rpt.ReportConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer");
    _jspx_imports_classes.add("com.ixdaria.obs.api.json.user.CheckRunningJob");
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.google.workspace.IGwsConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
  }

  /**
   * Handler pools created in _jspInit and released in _jspDestroy, one pool per tag with a given
   * set of attributes. A pooled handler keeps the attribute values of its previous use, so a pool
   * only serves tags that set the same attributes, and every use sets all of them again before
   * running the tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_id_type_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_page_helpClassName;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_enable_page_helpClassName;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_disable_page_helpClassName;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_disable_errorMessage;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_show_pageName;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_arg0_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEmpty_required_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_name_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_name_property_countryNameCallback;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lastTag;

  /**
   * Both fields are volatile because the getters below publish them with double-checked locking;
   * without volatile, another thread could see a reference to an object whose construction it
   * cannot yet see.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false tells Jasper not to raise an error when an EL identifier on the page cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Builds the expression factory on first use. The unsynchronized null check keeps later calls
   * free of locking, and the second check inside the lock stops two threads that both saw null
   * from creating and storing two factories.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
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
   * Same lazy, double-checked creation as the expression factory, here for the InstanceManager
   * that Jasper builds from the servlet config.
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
   * Creates one pool per _jspx_tagPool field from the servlet config. _jspDestroy releases the
   * same list of pools, so a pool added here must also be released there, or its handlers are
   * never released.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_id_type_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_page_helpClassName = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_enable_page_helpClassName = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_disable_page_helpClassName = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_disable_errorMessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_show_pageName = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_arg0_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_required_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_name_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_name_property_countryNameCallback = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lastTag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler when the servlet is taken out of service, in the same order in
   * which _jspInit created the pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_id_type_nobody.release();
    _jspx_tagPool_javascript_message.release();
    _jspx_tagPool_c_forEach_var_items.release();
    _jspx_tagPool_html_javascript_events_page_helpClassName.release();
    _jspx_tagPool_nested_root_nobody.release();
    _jspx_tagPool_html_javascript_events_enable_page_helpClassName.release();
    _jspx_tagPool_html_javascript_events_disable_page_helpClassName.release();
    _jspx_tagPool_html_javascript_events_disable_errorMessage.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_html_javascript_events_show_pageName.release();
    _jspx_tagPool_bean_message_arg0_key.release();
    _jspx_tagPool_nested_hidden_styleId_property.release();
    _jspx_tagPool_nested_notEmpty_required_property.release();
    _jspx_tagPool_nested_hidden_name_property.release();
    _jspx_tagPool_nested_select_name_property_countryNameCallback.release();
    _jspx_tagPool_lastTag.release();
  }

    /**
     * Factory that _jspService uses to obtain the page context at the start of each request and to
     * release it in the finally block.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static final Set<String> knownNames;
    /**
     * Pool for the DefineTag handlers that copy a bean into request scope with a declared type:
     * the MS365GwsRestoreFileBean alias and both EditTabsBeanRoot definitions. Each of these
     * handlers sets id, name, toScope and type.
     */
    private TagHandlerPool defineTagPool;
    /**
     * Pool for the NestedIterateTag that walks the bean's tabList while the getTabWidth script is
     * written.
     */
    private TagHandlerPool iterateTagPool;
    /**
     * Pool for DefineTag handlers that set id, name and type but no scope. Each section of the
     * page uses one to fetch the MS365GwsRestoreFileBean attribute into its own local variable.
     */
    private TagHandlerPool beanDefineTagPool;
    /**
     * Pool for the DefineTag that sets id, name and toScope without a type, used only for the
     * ListTableBeanRoot alias.
     */
    private TagHandlerPool listDefineTagPool;
    /**
     * Pool for the NestedRootTag that makes MS365GwsRestoreFileBean the root bean of the nested
     * tags in the second half of the page.
     */
    private TagHandlerPool nestedRootTagPool;
    /**
     * Pool for NestedEqualTag handlers that set name, property and value. It serves the FILE
     * help-ordinal test and the classname test that decides whether gwsDocCopyDestID is written.
     */
    private TagHandlerPool helpEqualTagPool;
    /**
     * Pool for the NestedNotEqualTag that picks a help ordinal when pageName is not the FILE
     * explorer type.
     */
    private TagHandlerPool helpNotEqualTagPool;
    /**
     * Pool for NestedNotEqualTag handlers that compare errorMessage with the empty string. It is
     * used twice, and each time the tag cuts a document-ready handler short when an error is
     * present.
     */
    private TagHandlerPool errorMessageNotEqualTagPool;
    /**
     * Pool for NestedEqualTag handlers that set only property and value. It serves every pageName
     * and runOnServer test inside the nested root, which resolve against the root bean.
     */
    private TagHandlerPool pageNameEqualTagPool;
    /**
     * Pool for the NestedHiddenTag that sets both property and value. It is kept apart from
     * nestedHiddenPool because its handlers carry a value attribute that the other hidden tags
     * never set.
     */
    private TagHandlerPool nestedHiddenValuePool;
    
    /**
     * Writes the whole page. Bean lookups come first, then script blocks in a fixed order:
     * getTabWidth, the quick-download functions, the email preview, and inside the nested root the
     * page controls, the tree pane, the table pane and, on the RESTORE page, an included chat
     * page. Later scripts call functions defined by earlier ones and rely on globals such as
     * username and backupSetId, so the order of the output matters. Any tag or helper that ends
     * with SKIP_PAGE makes the method return at once, leaving the rest unwritten.
     */
    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        // The method check applies only to ordinary dispatches. An error dispatch skips it, so the
        // page still renders for whatever method the failed request used.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String method = request.getMethod();
            // OPTIONS is answered with the Allow header alone, with no body and without building a
            // page context.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method gets the same Allow header plus status 405, so methods such as PUT
            // or DELETE never reach the page body.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        JspWriter out = null;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            // The content type, with its UTF-8 charset, is set before the page context opens the
            // writer, because the response charset must be fixed before a writer is obtained.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is joined or created, a buffer of 8192, and
            // autoflush on. With autoflush the buffer is flushed when it fills instead of raising
            // an overflow on a large page.
            final PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Character codes 13, 10 and 9 written throughout the method are carriage return, line
            // feed and tab. They only shape whitespace in the HTML and script output.
            out.write(13);
            out.write(10);
            // Copies the request attribute GwsRestoreFileBean under the id MS365GwsRestoreFileBean
            // in request scope, typed as MS365GwsRestoreFileBean. Every later lookup by that id,
            // here and in the nested tags, then finds this same bean.
            final DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) this.defineTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f0.setParent(null);
            _jspx_th_bean_005fdefine_005f0.setId("MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f0.setName("GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f0.setToScope("request");
            _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f0.doStartTag();
            // doEndTag returning 5 (Tag.SKIP_PAGE) means the rest of the page must not be written.
            // The method returns at once, and the handler is not handed back to its pool.
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                return;
            }
            // The handler goes back to its pool only after a normal end. Every tag below repeats
            // the same sequence: get, configure, run, check for SKIP_PAGE, reuse.
            this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
            // findAttribute searches page, request, session and application scope in that order,
            // so it returns the copy the tag has just stored in request scope.
            final MS365GwsRestoreFileBean restoreFileBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
            out.write(13);
            out.write(10);
            // A second alias of the same bean, EditTabsBeanRoot, also placed in request scope and
            // typed as MS365GwsRestoreFileBean.
            final DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag) this.defineTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f2.setParent(null);
            _jspx_th_bean_005fdefine_005f2.setId("EditTabsBeanRoot");
            _jspx_th_bean_005fdefine_005f2.setName("GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f2.setToScope("request");
            _jspx_th_bean_005fdefine_005f2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f2.doStartTag();
            if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
                return;
            }
            this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
            final MS365GwsRestoreFileBean editTabsBeanRoot = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
            // The body of getTabWidth is built on the server. It holds one guarded push per tab,
            // so the browser receives a fixed list of the widths of the shown tabs, which
            // adjustTabNavigation sums later to decide whether the tab labels fit.
            out.write("\r\n<script type=\"text/javascript\">\r\n\tfunction getTabWidth() {\r\n\t\tlet tabWidthArr = new Array();\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t\t");
            // Iterates the bean's tabList property and exposes each element as the scripting
            // variable tabInfo, cast to the declared TabInfo type.
            final NestedIterateTag _jspx_th_nested_002diterate_005f0 = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
            _jspx_th_nested_002diterate_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_002diterate_005f0.setParent(null);
            _jspx_th_nested_002diterate_005f0.setId("tabInfo");
            _jspx_th_nested_002diterate_005f0.setProperty("tabList");
            _jspx_th_nested_002diterate_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.TabInfo");
            final int _jspx_eval_nested_002diterate_005f0 = _jspx_th_nested_002diterate_005f0.doStartTag();
            // A start result of 0 (SKIP_BODY) means tabList is empty. No push is written, and
            // getTabWidth then returns an empty array.
            if (_jspx_eval_nested_002diterate_005f0 != 0) {
                // Any value other than 1 (EVAL_BODY_INCLUDE) asks for a buffered body. Output then
                // goes to a body content pushed on the page context, and the outer writer is
                // restored when the body is popped after the loop.
                if (_jspx_eval_nested_002diterate_005f0 != 1) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_002diterate_005f0);
                }
                // tabInfo is read again after each pass because the iterate tag stores the current
                // element under that name before every evaluation of the body.
                MS365GwsRestoreFileBean.TabInfo tabInfo = (MS365GwsRestoreFileBean.TabInfo) _jspx_page_context.findAttribute("tabInfo");
                int evalDoAfterBody;
                do {
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\tif (");
                    // Writes a literal boolean and a number. A shown tab of width 120 becomes if
                    // (true) { tabWidthArr.push(120); }, and a hidden tab gets if (false), so
                    // hidden tabs never add to the total.
                    out.print(tabInfo.isShown());
                    out.write(") {\r\n\t\t\t\t\ttabWidthArr.push(");
                    out.print(tabInfo.getWidth());
                    out.write(");\r\n\t\t\t\t}\r\n\t\t\t");
                    // doAfterBody returns 2 (EVAL_BODY_AGAIN) while tabList has more elements; any
                    // other value ends the loop.
                    evalDoAfterBody = _jspx_th_nested_002diterate_005f0.doAfterBody();
                    tabInfo = (MS365GwsRestoreFileBean.TabInfo) _jspx_page_context.findAttribute("tabInfo");
                } while (evalDoAfterBody == 2);
                if (_jspx_eval_nested_002diterate_005f0 != 1) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (_jspx_th_nested_002diterate_005f0.doEndTag() == 5) {
                return;
            }
            this.iterateTagPool.reuse(_jspx_th_nested_002diterate_005f0);
            out.write("\r\n\t\t\treturn tabWidthArr;\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t}\r\n</script>\r\n");
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Fetches the MS365GwsRestoreFileBean attribute again for the quick-download script.
            // With no toScope set, the tag keeps its copy in page scope.
            final DefineTag _jspx_th_bean_005fdefine_005f3 = (DefineTag) this.beanDefineTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f3.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f3.setParent(null);
            _jspx_th_bean_005fdefine_005f3.setId("MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f3.setName("MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f3.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f3.doStartTag();
            if (_jspx_th_bean_005fdefine_005f3.doEndTag() == 5) {
                return;
            }
            this.beanDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f3);
            final MS365GwsRestoreFileBean downloadBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
            out.write("\r\n<style type=\"text/css\">\r\n.contentDiv {\r\n\ttext-align: center;\r\n\tmargin: auto;\r\n\toverflow: auto;\r\n}\r\n\r\n");
            // Page-wide state for quick download. refreshTimer is non-null only while progress is
            // polled every refreshInterval of 5000 ms, and cancelRestoreDownload relies on that.
            // bListAtt, bEmail and sAttName describe the next download and are sent by
            // startRestoreDownload. bError and bWarning tint the final bar, and numOfFiles,
            // sizeOfFiles and elapsedTime keep the last values the server reported.
            out.write("\r\n#downloadStatus {\r\n\ttext-overflow: ellipsis;\r\n\toverflow:hidden;\r\n\twhite-space:nowrap;\r\n}\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\nconst refreshInterval = 5000;\r\nvar refreshTimer = null;\r\nvar objBarChart = null;\r\nvar plotProgress = null;\r\n\r\nvar username = '");
            // The user name and backup set are printed into single-quoted script strings. Later
            // functions read them as the globals username and backupSetId, including the scripts
            // further down that compare backupSetId with the running jobs.
            out.print(downloadBean.getUserName());
            out.write("';\r\nvar backupSetId = '");
            out.print(downloadBean.getBackupSet());
            out.write("';\r\nvar bListAtt = false;\r\n");
            out.write("\r\nvar bEmail = false;\r\nvar sAttName = null;\r\n\r\nvar bError = false;\r\n");
            out.write("\r\nvar bWarning = false;\r\n");
            out.write("\r\nvar numOfFiles = 0;\r\n");
            // Leaving the page cancels a tracked download. The call does nothing when no poll
            // timer is running, so leaving after a finished download sends no request.
            out.write("\r\nvar sizeOfFiles = '0';\r\nvar elapsedTime = '';\r\n$(window).on('beforeunload', function() {\r\n\tcancelRestoreDownload();\r\n});\r\n\r\nfunction promptEntireEmailDownload(job, pathArray) {\r\n\t");
            // promptEntireEmailDownload marks the next download as a whole email and asks for
            // confirmation. Once the user confirms, it puts the open dialog's loader in overlay
            // mode before starting the download, and startRestoreDownload's response handler
            // finishes that loader.
            out.write("\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:100px;\">' +\r\n\t\t'<h3>' + '");
            // Each message is looked up with the request locale and written straight into a
            // single-quoted script string inside the dialog markup.
            out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
            out.write("' + '</h3>' +\r\n\t\t'<div>' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_EMAIL_MSG", WebResources.getRequestLocale(request)));
            out.write("' + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tbEmail = true;\r\n\tpromptConfirmDialog(content, function () {\r\n\t\t");
            // promptEmailAttDownload marks an email attachment download and remembers the
            // attachment name. It then reuses promptItemQuickDownload, so the dialog text names
            // the attachment.
            out.write("\r\n\t\t$('.jconfirm.jconfirm-modern.jconfirm-open').getLoader().setMode('overlay').start();\r\n\t\tstartRestoreDownload(null, job, pathArray, cancelRestoreDownload)\r\n\t});\r\n}\r\n\r\nfunction promptEmailAttDownload(job, pathArray, name) {\r\n\tbEmail = true;\r\n\tsAttName = name;\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            out.write("\r\n\tpromptItemQuickDownload(job, pathArray, sAttName);\r\n}\r\n");
            out.write(13);
            out.write(10);
            // promptItemQuickDownload fills the {0} placeholder of the single-attachment message.
            // With item name 'a.pdf', a template 'Save {0}' becomes 'Save a.pdf'; with no name,
            // the localized document label takes its place. Only the first {0} is replaced,
            // because String.replace with a string pattern replaces one occurrence. sAttDesc has
            // no declaration of its own here, so it is shared at page level.
            out.write("\r\nfunction promptItemQuickDownload(job, pathArray, sItemName) {\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            out.write("\r\n\tsAttDesc = '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_SINGLE_ATT_MSG", WebResources.getRequestLocale(request)));
            out.write("';\r\n\tif (sItemName) {\r\n\t\tsAttDesc = sAttDesc.replace(\"{0}\", sItemName);\r\n\t} else {\r\n\t\tsAttDesc = sAttDesc.replace(\"{0}\", '");
            out.print(MessageHelper.getMessage("SHAREPOINT_DOCUMENT", WebResources.getRequestLocale(request)));
            out.write("');\r\n\t}\r\n\t");
            out.write("\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:100px;\">' +\r\n\t\t'<h3>' + '");
            out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
            out.write("' + '</h3>' +\r\n\t\t");
            out.write("\r\n\t\t");
            // promptSingleAttachmentDownload sets bListAtt, so the confirmed request sends
            // IsListAtt true for these paths.
            out.write("\r\n\t\t'<div>' + sAttDesc + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tpromptConfirmDialog(content, function () {\r\n\t\tstartRestoreDownload(null, job, pathArray, cancelRestoreDownload)\r\n\t});\r\n}\r\n\r\nfunction promptSingleAttachmentDownload(job, pathArray) {\r\n\t");
            out.write("\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:100px;\">' +\r\n\t\t'<h3>' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ATT", WebResources.getRequestLocale(request)));
            out.write("' + '</h3>' +\r\n\t\t'<div>' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_SINGLE_ATT_MSG", WebResources.getRequestLocale(request)));
            // promptAllAttachmentsDownload sets no flag. It differs from the item prompt only by
            // its title and message.
            out.write("' + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tbListAtt = true;\r\n\tpromptConfirmDialog(content, function () {\r\n\t\tstartRestoreDownload(null, job, pathArray, cancelRestoreDownload)\r\n\t});\r\n}\r\n\r\nfunction promptAllAttachmentsDownload(job, pathArray) {\r\n\t");
            out.write("\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:100px;\">' +\r\n\t\t'<h3>' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ALL_ATT", WebResources.getRequestLocale(request)));
            out.write("' + '</h3>' +\r\n\t\t'<div>' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ALL_ATT_MSG", WebResources.getRequestLocale(request)));
            // promptFileDownload builds a select from versionList, with one option per version:
            // the version Id becomes the option id and Name its text. An empty or absent list
            // leaves versionSelect empty, which also drops the choose-version line.
            // startRestoreDownload itself is passed as the confirm callback, together with job and
            // paths, so the selected option id arrives as its version argument.
            out.write("' + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tpromptConfirmDialog(content, function () {\r\n\t\tstartRestoreDownload(null, job, pathArray, cancelRestoreDownload)\r\n\t});\r\n}\r\n\r\nfunction promptFileDownload(job, pathArray, versionList) {\r\n\t");
            out.write("\r\n\tvar versionSelect;\r\n\tif (versionList && versionList.length > 0) {\r\n\t\tversionSelect = '<select id=\"versionSelect\">';\r\n\t\tfor (let i = 0; i < versionList.length; i++) {\r\n\t\t\tversionSelect += '<option ';\r\n\t\t\tversionSelect += 'id = ' + versionList[i].Id;\r\n\t\t\tversionSelect += '>';\r\n\t\t\tversionSelect += versionList[i].Name;\r\n\t\t\tversionSelect += '</option>';\r\n\t\t}\r\n\t\tversionSelect += '</select>';\r\n\t} else {\r\n\t\tversionSelect = '';\r\n\t}\r\n\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:150px;\">' +\r\n\t\t'<h3>' + '");
            out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
            out.write("' + '</h3>' +\r\n\t\t'<div>' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_FILE_MSG", WebResources.getRequestLocale(request)));
            out.write("' + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t(versionSelect != '' ? '<div>' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_CHOOSE_VERSION", WebResources.getRequestLocale(request)));
            // promptConfirmDialog shows a modern-theme jquery-confirm dialog. The confirm action
            // looks up the selected option of #versionSelect and calls confirmCallback with that
            // option's id, the job, the paths and the cancel callback; with no select on the
            // dialog, the id is undefined. Closures passed by the other prompts ignore those
            // arguments and carry their own job and paths.
            out.write("' + '</div>' +\r\n\t\tversionSelect : \"\") +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tpromptConfirmDialog(content, startRestoreDownload, cancelRestoreDownload, job, pathArray);\r\n}\r\n\r\nfunction promptConfirmDialog(addContent, confirmCallback, cancelCallback, job, pathArray) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\taddContent +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\ttext: '");
            // Writes the Continue label into the confirm button's text. A true result means
            // SKIP_PAGE, so the page stops at this point.
            if (this._jspx_meth_javascript_005fmessage_005f0(_jspx_page_context)) {
                return;
            }
            out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tvar version = this.$content.find('#versionSelect option:selected');\r\n\t\t\t\t\tif (!version) {\r\n\t\t\t\t\t\tconfirmCallback();\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tconfirmCallback(version.attr(\"id\"), job, pathArray, cancelCallback);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\ttext: '");
            // Same pattern for the cancel button, labelled with the Back message; its action does
            // nothing but close the dialog.
            if (this._jspx_meth_javascript_005fmessage_005f1(_jspx_page_context)) {
                return;
            }
            // promptRestoreProgress opens the progress dialog for a started job. When its content
            // is ready, it draws the bar and starts polling, with updateRestoreProgress bound to
            // the user, job and destination ids returned by StartQuickDownload. Close stays hidden
            // until the job ends, and Cancel runs the cancel callback, which every caller in this
            // page sets to cancelRestoreDownload.
            out.write("',\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction promptRestoreProgress(cancelCallback, userId, jobId, destId) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t'<div class=\"contentDiv\" style=\"height:200px; width: 100%; overflow: hidden\">' +\r\n\t\t\t'<h3>' + '");
            out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
            out.write("' + '</h3>' +\r\n\t\t\t'<div align=\"left\">' +\r\n\t\t\t'<p>' + '");
            out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"));
            out.write("' + ' (' + window.location.host + ')' + '</p>' +\r\n\t\t\t'<div id=\"progressBar\" style=\"height:12px; width:auto\">' + '</div>' +\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t'<p id=downloadStatus title=\"");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_PENDING", WebResources.getRequestLocale(request)));
            out.write("\">' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_PENDING", WebResources.getRequestLocale(request)));
            out.write("' + '</p>' +\r\n\t\t\t'<div style=\"display: table\">' +\r\n\t\t\t'<div style=\"display: table-row\">' +\r\n\t\t\t'<div style=\"display: table-cell; width: 120px;\">' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_RESTORED", WebResources.getRequestLocale(request)));
            out.write("' + '</div>' +\r\n\t\t\t'<div id=\"restoredSize\" style=\"display: table-cell\">' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'<div style=\"display: table-row\">' +\r\n\t\t\t'<div style=\"display: table-cell\">' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ELAPSED_TIME", WebResources.getRequestLocale(request)));
            out.write("' + '</div>' +\r\n\t\t\t'<div id=\"elapsedTime\" style=\"display: table-cell\">' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'<div style=\"display: table-row\">' +\r\n\t\t\t'<div style=\"display: table-cell\">' + '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_TRANSFER_RATE", WebResources.getRequestLocale(request)));
            out.write("' + '</div>' +\r\n\t\t\t'<div id=\"transferRate\" style=\"display: table-cell\">' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</div></div>' +\r\n\t\t\t'</form>',\r\n\t\tonContentReady: function() {\r\n\t\t\tvar closeBtn = this.buttons.close;\r\n\t\t\tvar cancelBtn = this.buttons.cancel;\r\n\t\t\trenderProgressBar(function() {\r\n\t\t\t\tupdateRestoreProgress(closeBtn, cancelBtn, userId, jobId, destId)\r\n\t\t\t})\r\n\t\t},\r\n\t\tbuttons: {\r\n\t\t\tclose: {\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\ttext: '");
            // Close button label. The button is hidden through isHidden until updateResStatus
            // shows it at the end of the job.
            if (this._jspx_meth_javascript_005fmessage_005f2(_jspx_page_context)) {
                return;
            }
            out.write("',\r\n\t\t\t\tisHidden: true,\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\ttext: '");
            // Cancel label taken from the resource bundle for the request locale.
            out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
            // renderProgressBar polls once straight away and then every refreshInterval, keeping
            // the timer id in refreshTimer. It resets the restored size, elapsed time and transfer
            // rate texts and plots a blue bar at 0.
            out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tcancelCallback();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction renderProgressBar(updateProgressFunc) {\r\n\tupdateProgressFunc();\r\n\trefreshTimer = window.setInterval(updateProgressFunc, refreshInterval);\r\n\r\n\t$('#restoredSize').html('0B (0 file)');\r\n\t$('#elapsedTime').html('-');\r\n\t$('#transferRate').html('0bit/s');\r\n\tobjBarChart = getBarChart();\r\n\tobjBarChart.seriesColors=['blue'];\r\n\tplotProgress = $.jqplot('progressBar', [[[0, 1]]], objBarChart);\r\n}\r\n\r\n");
            // updateRestoreProgress posts to GetUserStatus.do for restore status, keyed by
            // StatusKeyInJsp, which is userId_backupSetId_destId_jobId. User 7, backup set 12,
            // destination 3 and job 9 give '7_12_3_9'. An OK reply passes the first RestoreStatus
            // entry to updateResStatus; any other reply alerts its message and clears the timer,
            // which ends polling.
            out.write("\r\nfunction updateRestoreProgress(closeButton, cancelButton, userId, jobId, destId) {\r\n\tvar data = {\r\n\t\t");
            out.print("Random");
            out.write(" : '");
            // The Random value is printed once when the page is rendered, so every call made from
            // this page load sends the same string.
            out.print(ApiStructsAction.getRandomUiStr());
            out.write("',\r\n\t\tType: 'restore',\r\n\t\tStatusKeyInJsp: userId + '_' + backupSetId + '_' + destId + '_' + jobId\r\n\t};\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
            out.print("Status");
            out.write("'] === '");
            out.print("OK");
            out.write("') {\r\n\t\t\tvar resStatus = result['");
            out.print("RestoreStatus");
            out.write("'][0];\r\n\t\t\tupdateResStatus(resStatus, closeButton, cancelButton);\r\n\t\t} else {\r\n\t\t\talert(result['");
            out.print("Message");
            out.write("']);\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\tclearInterval(refreshTimer);\r\n\t};\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/api/json/GetUserStatus.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
            out.write("\r\n}\r\n\r\nfunction updateResStatus(resStatus, closeButton, cancelButton) {\r\n\t");
            // A missing status entry is ignored, and the timer keeps polling.
            out.write("\r\n\tif (resStatus == undefined || resStatus == null) {\r\n\t\treturn;\r\n\t}\r\n\tvar dataUsed = [];\r\n\tdataUsed.push([resStatus.OverallPercent, 1]);\r\n\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            // Keeps the last known values when the server reports none. With numOfFiles at 12 and
            // a new UploadedNumOfFiles of 0, the value stays 12; an UploadedSize of '0' or an
            // ElapsedTime of '' also keeps the earlier text. The restored text is the size
            // followed by ' (12 files)'.
            out.write("\r\n\tnumOfFiles = resStatus. UploadedNumOfFiles >  0 ? resStatus. UploadedNumOfFiles : numOfFiles;\r\n\tsizeOfFiles = resStatus.UploadedSize == '0' ? sizeOfFiles : resStatus.UploadedSize;\r\n\tvar restoredSizeString = sizeOfFiles + ' (' + numOfFiles + ' files)';\r\n\r\n\telapsedTime = resStatus.ElapsedTime == '' ? elapsedTime : resStatus.ElapsedTime;\r\n\t");
            out.write("\r\n\tvar aHtmlElem = [$('#restoredSize'), $('#elapsedTime'), $('#transferRate')];\r\n\tvar aHtmlElemValue = [restoredSizeString, elapsedTime, resStatus.TransferRate];\r\n\treplotBar(plotProgress, dataUsed, aHtmlElem, aHtmlElemValue);\r\n\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            // Error and warning states latch. Only startRestoreDownload resets bError and
            // bWarning, so a warning seen mid-job still colours the final bar even if later polls
            // report none.
            out.write("\r\n\tif (resStatus.BackupStatus == 'error' || resStatus.BackupStatus == 'RESTORE_STOP_SUCCESS_WITH_ERROR') {\r\n\t\tbError = true;\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t}\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            out.write("\r\n\telse if (resStatus.BackupStatus == 'warn' || resStatus.BackupStatus === 'RESTORE_STOP_SUCCESS_WITH_WARNING') {\r\n\t\t");
            out.write("\r\n\t\tbWarning = true;\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t}\r\n\t$('#downloadStatus').html(resStatus.LastMessage);\r\n\t");
            out.write("\r\n\t$('#downloadStatus').prop('title', resStatus.LastMessage);\r\n\t");
            // Any ExecuteJob other than 'restore' is taken as the end of the job. The bar is
            // redrawn at 100: red after an error, orange after a warning, green otherwise. Cancel
            // is hidden and Close is shown.
            out.write("\r\n\r\n\tif (resStatus.ExecuteJob != 'restore') {\r\n\t\t");
            out.write("\r\n\t\tif (bError) {\r\n\t\t\tobjBarChart.seriesColors=['red'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t} else if (bWarning) {\r\n\t\t\tobjBarChart.seriesColors=['orange'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t} else {\r\n\t\t\tobjBarChart.seriesColors=['green'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t}\r\n\t\t");
            // After an error the download is cancelled, which clears the running timer and sends
            // an interrupt. Otherwise polling stops, the status line shows the completed message,
            // and the browser goes to downloadRestoreFile with LoginName, BackupSetID, the
            // RestoreJobID from the status and QuickDownload=true to fetch the result.
            out.write("\r\n\t\treplotBar(plotProgress, [[100, 1]], [], []);\r\n\t\tcancelButton.hide();\r\n\t\tcloseButton.show();\r\n\r\n\t\tif (bError) {\r\n\t\t\tcancelRestoreDownload();\r\n\t\t} else {\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t\trefreshTimer = null;\r\n\t\t\t$('#downloadStatus').html('");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_COMPLETED", WebResources.getRequestLocale(request)));
            out.write("');\r\n\t\t\t");
            out.write("\r\n\t\t\t$('#downloadStatus').prop('title', '");
            out.print(MessageHelper.getMessage("MS365_DOWNLOAD_COMPLETED", WebResources.getRequestLocale(request)));
            out.write("');\r\n\r\n\t\t\t");
            out.write("\r\n\t\t\twindow.location.href = '/cbs/downloadRestoreFile' + '?");
            out.print("LoginName");
            out.write("=' + username\r\n\t\t\t\t\t+ '&");
            out.print("BackupSetID");
            out.write("=' + backupSetId\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\t+ '&");
            out.print("RestoreJobId");
            out.write("=' + resStatus.RestoreJobID\r\n\t\t\t\t\t+ '&");
            out.print("QuickDownload");
            out.write("=true';\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t}\r\n\t}\r\n}\r\n");
            // startRestoreDownload posts the selection to StartQuickDownload.do. The flags are
            // read into data first and then cleared, along with the error, warning and progress
            // values, so the next prompt starts clean whatever this request returns. DestID comes
            // from the #destID hidden field, and GwsDocCopyDestID is sent only when
            // #gwsDocCopyDestID exists, otherwise as an empty string.
            out.write("\r\n\r\nfunction startRestoreDownload(version, job, pathArray, cancelCallback) {\r\n\t");
            out.write("\r\n\tvar data = {\r\n\t\t");
            out.print("Random");
            out.write(" : '");
            out.print(ApiStructsAction.getRandomUiStr());
            out.write("',\r\n\t\t");
            out.print("Username");
            out.write(" : username,\r\n\t\t");
            out.print("BackupSetID");
            out.write(" : backupSetId,\r\n\t\t");
            out.print("Job");
            out.write(" : job,\r\n\t\t");
            out.print("SelectedPaths");
            out.write(" : pathArray,\r\n\t\t");
            out.print("IsListAtt");
            out.write(" : bListAtt,\r\n\t\t");
            out.print("IsEmail");
            out.write(" : bEmail,\r\n\t\t");
            out.print("EmailAttName");
            out.write(" : sAttName,\r\n\t\t");
            out.write("\r\n\t\t");
            out.print("DestID");
            out.write(" : $('#destID').val(),\r\n\t\t");
            out.write("\r\n\t\t");
            out.print("GwsDocCopyDestID");
            out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\",\r\n\t};\r\n\tbListAtt = false;\r\n\tbEmail = false;\r\n\tsAttName = null;\r\n\t");
            out.write("\r\n\tbError = false;\r\n\tbWarning = false;\r\n\tnumOfFiles = 0;\r\n\tsizeOfFiles = '0';\r\n\telapsedTime = '';\r\n\t");
            // On OK, the open dialog's loader is finished and the progress dialog opens with the
            // UserID, JobID and DestinationID from the reply. Otherwise the reply's message goes
            // to promptForError.
            out.write("\r\n\r\n\tvar responseHandler = function(result) {\r\n\t\t");
            out.write("\r\n\t\t$('.jconfirm.jconfirm-modern.jconfirm-open').getLoader().setMode('overlay').finish();\r\n\t\tif (result['");
            out.print("Status");
            out.write("'] === '");
            out.print("OK");
            out.write("') {\r\n\t\t\tpromptRestoreProgress(\r\n\t\t\t\tcancelCallback,\r\n\t\t\t\tresult['");
            out.print("UserID");
            out.write("'],\r\n\t\t\t\tresult['");
            out.print("JobID");
            out.write("'],\r\n\t\t\t\tresult['");
            out.print("DestinationID");
            out.write("']\r\n\t\t\t);\r\n\t\t} else {\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\tpromptForError(document.forms[0], result['");
            out.print("Message");
            out.write("']);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t};\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            // This body is sent as JSON text through JSON.stringify, while the other posts on the
            // page hand jQuery the plain object.
            out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/backupSet/restore/StartQuickDownload.do\",\r\n\t\tdata : JSON.stringify(data),\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            out.write("\r\n}\r\n\r\n");
            // cancelRestoreDownload acts only while refreshTimer is set, and it clears the timer
            // first. A second call, such as the one from beforeunload after a finished download,
            // therefore sends nothing. The interrupt names only the user and the backup set, not a
            // job id.
            out.write("\r\nfunction cancelRestoreDownload() {\r\n\tif (refreshTimer) {\r\n\t\tclearInterval(refreshTimer);\r\n\t\trefreshTimer = null;\r\n\r\n\t\tvar data = {\r\n\t\t\t");
            out.print("Random");
            out.write(" : '");
            out.print(ApiStructsAction.getRandomUiStr());
            out.write("',\r\n\t\t\t");
            out.print("LoginName");
            out.write(" : username,\r\n\t\t\t");
            out.print("BackupSetID");
            out.write(" : backupSetId,\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
            out.print("Status");
            out.write("'] != '");
            out.print("OK");
            out.write("') {\r\n\t\t\t\talert(result['");
            out.print("Message");
            out.write("']);\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t};\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/InterruptRestoreJob.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
            out.write("\r\n\t}\r\n}\r\n");
            out.write("\r\n</script>");
            out.write(13);
            out.write(10);
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Fetches the bean for the email preview script, which needs the user name and the
            // backup set.
            final DefineTag _jspx_th_bean_005fdefine_005f4 = (DefineTag) this.beanDefineTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f4.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f4.setParent(null);
            _jspx_th_bean_005fdefine_005f4.setId("MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f4.setName("MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f4.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f4.doStartTag();
            if (_jspx_th_bean_005fdefine_005f4.doEndTag() == 5) {
                return;
            }
            this.beanDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f4);
            final MS365GwsRestoreFileBean previewBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
            // The styles widen the jquery-confirm box for the preview. ATT_PREV_CLIENT_HT is the
            // clientHeight, in pixels, above which the attachment list is shown collapsed.
            // remainingAttachmentCount and totalAttachmentCount carry the collapse state between
            // displayEmailPreview, reduceAttachmentPreview and handleResizeWindow.
            out.write("\r\n<style type=\"text/css\">\r\nbody .jconfirm .jconfirm-box {\r\n\tmax-width: 650px;\r\n}\r\n\r\n.second-column {\r\n\tdisplay: table-cell;\r\n\tmax-width: 550px;\r\n}\r\n\r\nbody .jconfirm .jconfirm-box div.jconfirm-content-pane {\r\n\toverflow: auto;\r\n}\r\n\r\nbody .jconfirm.jconfirm-modern .jconfirm-box div.jconfirm-content {\r\n\ttext-align: left;\r\n\tcolor: #000;\r\n\toverflow: visible;\r\n}\r\n\r\nbody .jconfirm.jconfirm-modern .jconfirm-box div.jconfirm-title-c {\r\n\ttext-align: left;\r\n}\r\n</style>\r\n\t<script type=\"text/javascript\" src=\"/cbs/atl/jquery-confirm.js\"></script>\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/atl/jquery-confirm.css\">\r\n\t<script type=\"text/javascript\">\r\n\tconst ATT_PREV_CLIENT_HT = 23;\r\n\tvar remainingAttachmentCount = 0;\r\n\tvar totalAttachmentCount = 0;\r\n\tfunction renderEmailPreview(sPath) {\r\n\t\t");
            out.write("\r\n\t\t");
            // renderEmailPreview asks GetRestorePreview.do for the email at sPath in the job
            // chosen by getSelectedJobId. It starts the open dialog's loader before posting.
            // displayEmailPreview finishes the loader on success, and the error branch finishes it
            // before showing promptForError.
            out.write("\r\n\t\tlet sJob = getSelectedJobId();\r\n\t\t");
            out.write("\r\n\t\tvar data = {\r\n\t\t\t");
            out.print("Random");
            out.write(" : '");
            out.print(ApiStructsAction.getRandomUiStr());
            out.write("',\r\n\t\t\t");
            out.print("User");
            out.write(" : \"");
            out.print(previewBean.getUserName());
            out.write("\",\r\n\t\t\t");
            out.print("BackupSet");
            out.write(" : \"");
            out.print(previewBean.getBackupSet());
            out.write("\",\r\n\t\t\t");
            out.print("Job");
            out.write(" : sJob,\r\n\t\t\t");
            out.print("Path");
            out.write(" : sPath,\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.print("DestID");
            out.write(" : $('#destID').val(),\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.print("GwsDocCopyDestID");
            out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
            out.print("Status");
            out.write("'] === '");
            out.print("OK");
            out.write("') {\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tdisplayEmailPreview(result)\r\n\t\t\t} else {\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t$('.jconfirm.jconfirm-modern.jconfirm-open').getLoader().setMode('overlay').finish();\r\n\t\t\t\tpromptForError(document.forms[0], result['");
            out.print("Message");
            out.write("']);\r\n\t\t\t\t");
            out.write("\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t};\r\n\t\t");
            out.write("\r\n\t\t$('.jconfirm.jconfirm-modern.jconfirm-open').getLoader().setMode('overlay').start();\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/GetRestorePreview.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
            // The View all and Hide links and the collapsed preview start hidden. Each header
            // field shows the localized none text when it is absent. Present values are set
            // through textContent, so any markup they contain appears as plain text.
            out.write("\r\n\t}\r\n\r\n\tfunction displayEmailPreview(result) {\r\n\t\t$('#hideMoreBtn').hide();\r\n\t\t$('#viewAllBtn').hide();\r\n\t\t$('#attachments-preview').hide();\r\n\r\n\t\tif (!result['");
            out.print("Subject");
            out.write("']) {\r\n\t\t\tdocument.getElementById('subject').innerHTML\r\n\t\t\t\t= '");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_NONE", WebResources.getRequestLocale(request)));
            out.write("'\r\n\t\t} else {\r\n\t\t\tdocument.getElementById('subject').textContent = result['");
            out.print("Subject");
            out.write("']\r\n\t\t}\r\n\t\tif (!result['");
            out.print("Sender");
            out.write("']) {\r\n\t\t\tdocument.getElementById('sender').innerHTML\r\n\t\t\t\t= '");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_NONE", WebResources.getRequestLocale(request)));
            out.write("'\r\n\t\t} else {\r\n\t\t\tdocument.getElementById('sender').textContent = result['");
            out.print("Sender");
            out.write("']\r\n\t\t}\r\n\t\tif (!result['");
            out.print("Receiver");
            out.write("']) {\r\n\t\t\tdocument.getElementById('receiver').innerHTML\r\n\t\t\t\t= '");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_NONE", WebResources.getRequestLocale(request)));
            out.write("'\r\n\t\t} else {\r\n\t\t\tdocument.getElementById('receiver').textContent = result['");
            out.print("Receiver");
            out.write("']\r\n\t\t}\r\n\t\tif (!result['");
            out.print("CC");
            out.write("']) {\r\n\t\t\tdocument.getElementById('CCs').innerHTML\r\n\t\t\t\t= '");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_NONE", WebResources.getRequestLocale(request)));
            out.write("'\r\n\t\t} else {\r\n\t\t\tdocument.getElementById('CCs').textContent\r\n\t\t\t\t= result['");
            out.print("CC");
            out.write("']\r\n\t\t}\r\n\t\tif (!result['");
            out.print("Attachments");
            out.write("']\r\n\t\t\t\t|| result['");
            out.print("Attachments");
            out.write("'].length == 0) {\r\n\t\t\tdocument.getElementById('attachments').innerHTML\r\n\t\t\t\t= '");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_NONE", WebResources.getRequestLocale(request)));
            // Each attachment becomes a link that calls downloadAttachment with its JSON-quoted,
            // HTML-escaped name. The height is measured after every append. The first time it
            // passes the limit, the HTML so far is kept and remainingAttachmentCount is set to
            // length - i. With 5 attachments overflowing at i = 2, the kept HTML ends with the
            // third link and the remaining count is 3.
            out.write("';\r\n\t\t} else {\r\n\t\t\tdocument.getElementById('attachments').innerHTML = '';\r\n\t\t\t$('#hideMoreBtn').hide();\r\n\t\t\tshowAllAttachments();\r\n\r\n\t\t\tvar attachmentList = result['");
            out.print("Attachments");
            out.write("'];\r\n\t\t\tvar name;\r\n\t\t\tvar attachmentHeight = 0;\r\n\t\t\tvar currentPreview = '';\r\n\t\t\tremainingAttachmentCount = 0;\r\n\t\t\ttotalAttachmentCount = attachmentList.length;\r\n\t\t\tfor (var i = 0; i < attachmentList.length; i++) {\r\n\t\t\t\tname = attachmentList[i]['");
            out.print("Name");
            // Cutting at the last '<a href' drops the link that overflowed. From 'a, b, c, ' it
            // keeps 'a, b, ' and appends ' + 3 ' with the localized more text.
            // reduceAttachmentPreview then trims further if that still wraps past the limit.
            out.write("'];\r\n\t\t\t\tdocument.getElementById('attachments').innerHTML += \"<a href='javascript:downloadAttachment(\"\r\n\t\t\t\t\t+ escapeCellText(JSON.stringify(name)) + \");'>\" + escapeCellText(name) +\"</a>\"\r\n\t\t\t\tif (i < attachmentList.length - 1) {\r\n\t\t\t\t\tdocument.getElementById('attachments').innerHTML += ', '\r\n\t\t\t\t}\r\n\t\t\t\tattachmentHeight = document.getElementById('attachments').clientHeight;\r\n\t\t\t\tif (!currentPreview && attachmentHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\t\t\tcurrentPreview = document.getElementById('attachments').innerHTML;\r\n\t\t\t\t\tremainingAttachmentCount = attachmentList.length - i;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tif (attachmentHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\t\tshowAttachmentPreview();\r\n\t\t\t\tvar lastIndex = currentPreview.lastIndexOf('<a href');\r\n\t\t\t\tvar attachmentPreview = currentPreview.substring(0, lastIndex)\r\n\t\t\t\t\t+ ' + ' + remainingAttachmentCount + ' '\r\n\t\t\t\t\t+ '");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_MORE", WebResources.getRequestLocale(request)));
            out.write("';\r\n\t\t\t\tdocument.getElementById('attachments-preview').innerHTML = attachmentPreview;\r\n\t\t\t\treduceAttachmentPreview();\r\n\t\t\t} else {\r\n\t\t\t\tdocument.getElementById('attachments-preview').innerHTML\r\n\t\t\t\t\t= document.getElementById('attachments').innerHTML;\r\n\t\t\t\tshowAllAttachments();\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (!result['");
            out.print("Body");
            out.write("']) {\r\n\t\t\tdocument.getElementById('body').innerHTML\r\n\t\t\t\t= '");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_NONE", WebResources.getRequestLocale(request)));
            out.write("'\r\n\t\t} else {\r\n\t\t\tdocument.getElementById('body').textContent = result['");
            out.print("Body");
            out.write("']\r\n\t\t}\r\n\t\t");
            // reduceAttachmentPreview removes the last link left in the preview while the preview
            // is above the limit and the hidden count is below the total, adding one to the count
            // each time, so ' + 3' becomes ' + 4' once b goes. The loop stops once the count
            // equals the total. View all is shown only when the count is above zero.
            out.write("\r\n\t\t$('.jconfirm.jconfirm-modern.jconfirm-open').getLoader().setMode('overlay').finish();\r\n\t}\r\n\r\n\tfunction reduceAttachmentPreview() {\r\n\t\tif (totalAttachmentCount === 0) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar currentPreview;\r\n\t\tvar lastIndex;\r\n\t\twhile (remainingAttachmentCount < totalAttachmentCount\r\n\t\t\t\t&& document.getElementById('attachments-preview').clientHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\tremainingAttachmentCount++;\r\n\t\t\tcurrentPreview = document.getElementById('attachments-preview').innerHTML;\r\n\t\t\tlastIndex = currentPreview.lastIndexOf('<a href');\r\n\t\t\tdocument.getElementById('attachments-preview').innerHTML\r\n\t\t\t\t= currentPreview.substring(0, lastIndex) + ' + ' + remainingAttachmentCount + ' '\r\n\t\t\t\t\t+ '");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_MORE", WebResources.getRequestLocale(request)));
            // handleResizeWindow collapses the list again after a resize. With the preview
            // visible, a preview that is too tall is trimmed, and a preview narrower than 550 px
            // is rebuilt from the full list with its count reset, then trimmed again. With the
            // full list shown and Hide not visible, an overflowing list switches to the preview.
            // Hide is offered only when the full list exceeds the limit.
            out.write("';\r\n\t\t}\r\n\t\tif (remainingAttachmentCount == 0) {\r\n\t\t\t$('#viewAllBtn').hide();\r\n\t\t} else {\r\n\t\t\t$('#viewAllBtn').show();\r\n\t\t}\r\n\t}\r\n\r\n\tfunction handleResizeWindow() {\r\n\t\tif (totalAttachmentCount === 0) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tlet attachmentsPreview = document.getElementById(\"attachments-preview\");\r\n\t\tif (attachmentsPreview.style.display != 'none') {\r\n\t\t\tif (document.getElementById('attachments-preview').clientHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\treduceAttachmentPreview();\r\n\t\t\t} else if (document.getElementById('attachments-preview').clientWidth < 550) {\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tdocument.getElementById('attachments-preview').innerHTML\r\n\t\t\t\t\t= document.getElementById('attachments').innerHTML;\r\n\t\t\t\tremainingAttachmentCount = 0;\r\n\t\t\t\treduceAttachmentPreview();\r\n\t\t\t}\r\n\t\t} else if (document.getElementById('hideMoreBtn').style.display == 'none') {\r\n\t\t\tif (document.getElementById('attachments').clientHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\t\tshowAttachmentPreview();\r\n\t\t\t\treduceAttachmentPreview();\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (document.getElementById('attachments').clientHeight <= ATT_PREV_CLIENT_HT) {\r\n\t\t\t$('#hideMoreBtn').hide();\r\n\t\t} else {\r\n\t\t\t$('#hideMoreBtn').show();\r\n\t\t}\r\n\t}\r\n\r\n\t");
            // downloadAttachment takes the email path from the hidden emailPreviewPath field
            // written by getEmailPreviewBody, waits for running restores, and then asks to
            // download that one attachment.
            out.write("\r\n\tfunction downloadAttachment(name) {\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\tlet sJob = getSelectedJobId();\r\n\t\t");
            out.write("\r\n\t\tvar pathArray = new Array();\r\n\t\tpathArray.push($(\"#emailPreviewPath\").val());\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\twaitOngoingRestore(function() {\r\n\t\t\tpromptEmailAttDownload(sJob, pathArray, name);\r\n\t\t});\r\n\t\t");
            // quickDownloadEmail offers the whole email at sPath in the selected job, after the
            // same wait for running restores.
            out.write("\r\n\t}\r\n\r\n\tfunction quickDownloadEmail(sPath) {\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\tlet sJob = getSelectedJobId();\r\n\t\t");
            out.write("\r\n\t\tvar pathArray = new Array();\r\n\t\tpathArray.push(sPath);\r\n\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\twaitOngoingRestore(function() {\r\n\t\t\tpromptEntireEmailDownload(sJob, pathArray);\r\n\t\t});\r\n\t\t");
            out.write("\r\n\t}\r\n\t");
            // These switch between the collapsed preview and the full attachment list. The resize
            // handler only acts while a preview dialog is open, which it detects through the
            // emailPreviewContent element.
            out.write("\r\n\r\n\tfunction closePreview() {\r\n\t}\r\n\r\n\tfunction onClickViewAll() {\r\n\t\t$('#hideMoreBtn').show();\r\n\t\tshowAllAttachments();\r\n\t}\r\n\r\n\tfunction onClickHide() {\r\n\t\t$('#hideMoreBtn').hide();\r\n\t\tshowAttachmentPreview();\r\n\t\thandleResizeWindow();\r\n\t}\r\n\r\n\tfunction showAllAttachments() {\r\n\t\t$('#viewAllBtn').hide();\r\n\t\t$('#attachments-preview').hide();\r\n\t\t$('#attachments').show();\r\n\t}\r\n\r\n\tfunction showAttachmentPreview() {\r\n\t\t$('#viewAllBtn').show();\r\n\t\t$('#attachments-preview').show();\r\n\t\t$('#attachments').hide();\r\n\t}\r\n\r\n\t$(window).resize(function() {\r\n\t\tif (document.getElementById(\"emailPreviewContent\")) {\r\n\t\t\thandleResizeWindow();\r\n\t\t}\r\n\t});\r\n\r\n\tfunction getEmailPreviewBody(sPath) {\r\n\t\t");
            out.write("\r\n\t\t");
            // getEmailPreviewBody returns the empty layout that displayEmailPreview fills. Its
            // element ids (subject, sender, receiver, CCs, attachments-preview, attachments,
            // viewAllBtn, hideMoreBtn and body) must match the ones used there. sPath is stored in
            // the hidden emailPreviewPath input so that downloadAttachment can read it.
            out.write("\r\n\t\treturn '<div id=\"emailPreviewContent\" style=\"height: 600px; overflow: auto;\">'\r\n\t\t\t+ '<input type=\"hidden\" id=\"emailPreviewPath\" value=\"' + sPath + '\"/>'\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t+ '<div style=\"display: table;\">'\r\n\t\t\t+ '<div style=\"display: table-row;\">'\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t+ '<div style=\"display: table-cell; width: 100px;\">");
            out.print(MessageHelper.getMessage("MS365_SUBJECT_HEADER", WebResources.getRequestLocale(request)));
            out.write(":</div>'\r\n\t\t\t+ '<div class=\"second-column\" id=\"subject\"></div>'\r\n\t\t\t+ '</div>'\r\n\t\t\t");
            out.write("\r\n\t\t\t+ '<div class=\"cbs-break\"></div>'\r\n\t\t\t");
            out.write("\r\n\t\t\t+ '<div style=\"display: table-row;\">'\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t+ '<div style=\"display: table-cell; width: 100px;\">");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_SENDER", WebResources.getRequestLocale(request)));
            out.write(":</div>'\r\n\t\t\t+ '<div class=\"second-column\" id=\"sender\"></div>'\r\n\t\t\t+ '</div>'\r\n\t\t\t+ '<div class=\"cbs-break\"></div>'\r\n\t\t\t+ '<div style=\"display: table-row;\">'\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t+ ' <div style=\"display: table-cell;\">");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_RECEIVER", WebResources.getRequestLocale(request)));
            out.write(":</div>'\r\n\t\t\t+ '    <div class=\"second-column\" id=\"receiver\"></div>'\r\n\t\t\t+ '</div>'\r\n\t\t\t+ '<div class=\"cbs-break\"></div>'\r\n\t\t\t+ '<div style=\"display: table-row;\">'\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t+ '<div style=\"display: table-cell;\">");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_CC", WebResources.getRequestLocale(request)));
            out.write(":</div>'\r\n\t\t\t+ ' <div class=\"second-column\" id=\"CCs\"></div>'\r\n\t\t\t+ ' </div>'\r\n\t\t\t+ ' <div class=\"cbs-break\"></div>'\r\n\t\t\t+ ' <div style=\"display: table-row;\">'\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t+ '<div style=\"display: table-cell;\">");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_ATTACHMENT", WebResources.getRequestLocale(request)));
            out.write(":</div>'\r\n\t\t\t+ '<div class=\"second-column\" id=\"attachments-preview\"></div><div class=\"second-column\" id=\"attachments\"></div>'\r\n\t\t\t+ '<div id=\"viewAllBtn\" style=\"display: table-cell;\">'\r\n\t\t\t+ ' <a href=\"javascript:onClickViewAll();\">");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_VIEW_ALL", WebResources.getRequestLocale(request)));
            out.write("</a>'\r\n\t\t\t+ ' </div>'\r\n\t\t\t+ ' <div id=\"hideMoreBtn\" style=\"display: table-cell; vertical-align: bottom\">'\r\n\t\t\t+ '  <a href=\"javascript:onClickHide();\">");
            out.print(MessageHelper.getMessage("MS365_PREVIEW_HIDE", WebResources.getRequestLocale(request)));
            out.write("</a>'\r\n\t\t\t+ '</div>'\r\n\t\t\t+ ' </div>'\r\n\t\t\t+ '   </div>'\r\n\t\t\t+ ' <div class=\"cbs-break\"></div>'\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t+ '<hr>'\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t+ ' <div id=\"body\" style=\"white-space: pre-wrap;\"></div>'\r\n\t\t\t+ '</div>';\r\n\t}\r\n\t</script>");
            out.write(13);
            out.write(10);
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Aliases EditTabsBeanRoot as ListTableBeanRoot in request scope, so later lookups by
            // that name during this request find the same object.
            final DefineTag _jspx_th_bean_005fdefine_005f5 = (DefineTag) this.listDefineTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f5.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f5.setParent(null);
            _jspx_th_bean_005fdefine_005f5.setId("ListTableBeanRoot");
            _jspx_th_bean_005fdefine_005f5.setName("EditTabsBeanRoot");
            _jspx_th_bean_005fdefine_005f5.setToScope("request");
            _jspx_th_bean_005fdefine_005f5.doStartTag();
            if (_jspx_th_bean_005fdefine_005f5.doEndTag() == 5) {
                return;
            }
            this.listDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f5);
            _jspx_page_context.findAttribute("ListTableBeanRoot");
            out.write(13);
            out.write(10);
            // sourceBean is the bean the rest of the page reads for the tab list, user, backup set
            // and class tests. It is assigned again before the table pane is written.
            final DefineTag _jspx_th_bean_005fdefine_005f6 = (DefineTag) this.beanDefineTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f6.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f6.setParent(null);
            _jspx_th_bean_005fdefine_005f6.setId("MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f6.setName("MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f6.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f6.doStartTag();
            if (_jspx_th_bean_005fdefine_005f6.doEndTag() == 5) {
                return;
            }
            this.beanDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f6);
            MS365GwsRestoreFileBean sourceBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
            out.write(13);
            out.write(10);
            // EditTabsBeanRoot is defined again, this time from the MS365GwsRestoreFileBean
            // attribute rather than GwsRestoreFileBean. editTabsBean supplies the error message
            // shown when the page loads.
            final DefineTag _jspx_th_bean_005fdefine_005f7 = (DefineTag) this.defineTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f7.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f7.setParent(null);
            _jspx_th_bean_005fdefine_005f7.setId("EditTabsBeanRoot");
            _jspx_th_bean_005fdefine_005f7.setName("MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f7.setToScope("request");
            _jspx_th_bean_005fdefine_005f7.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
            _jspx_th_bean_005fdefine_005f7.doStartTag();
            if (_jspx_th_bean_005fdefine_005f7.doEndTag() == 5) {
                return;
            }
            this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f7);
            final MS365GwsRestoreFileBean editTabsBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Makes MS365GwsRestoreFileBean the root of the nested tags, so properties such as
            // pageName, runOnServer and listIndexFile.job resolve against it. The body is written
            // once unless doAfterBody asks for another pass.
            final NestedRootTag _jspx_th_nested_002droot_005f0 = (NestedRootTag) this.nestedRootTagPool.get(NestedRootTag.class);
            _jspx_th_nested_002droot_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_002droot_005f0.setParent(null);
            _jspx_th_nested_002droot_005f0.setName("MS365GwsRestoreFileBean");
            final int _jspx_eval_nested_002droot_005f0 = _jspx_th_nested_002droot_005f0.doStartTag();
            if (_jspx_eval_nested_002droot_005f0 != 0) {
                if (_jspx_eval_nested_002droot_005f0 != 1) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_002droot_005f0);
                }
                do {
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // Date pattern for the request's language. It is used as the placeholder of
                    // the two date inputs and, after conversion by getDatePickerMask, as the
                    // datepicker format.
                    final String dateMask = DateUtil.getDatePattern(WebResources.getLanguageCode(WebResources.getRequestLocale(request)));
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    out.write("\r\n<script type=\"text/javascript\" src=\"");
                    // The context path is HTML-escaped before it goes into the src and href
                    // attributes.
                    out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
                    out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                    out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
                    out.write("/atl/jquery-confirm.css\"/>\r\n");
                    out.write("\r\n<style type=\"text/css\">\r\n\t.outer-div {\r\n\t\twidth: 100%;\r\n\t\twhite-space: nowrap;\r\n\t\toverflow: hidden;\r\n\t\tpadding-top: 0px;\r\n\t}\r\n\r\n\t.outer-div .left-div {\r\n\t\tdisplay: inline-block;\r\n\t\twidth: 25%;\r\n\t\theight: 100%;\r\n\t\tvertical-align: top;\r\n\t\toverflow: auto;\r\n\t\tmargin-left: 5px;\r\n\t\tmargin-top: 0px;\r\n\t\tmargin-right: 0px;\r\n\t}\r\n\r\n\t.outer-div .right-div {\r\n\t\tdisplay: inline-block;\r\n\t\twidth: 73%;\r\n\t\theight: 100%;\r\n\t\tvertical-align: top;\r\n\t\toverflow: auto;\r\n\t\tmargin-top: 0px;\r\n\t\tmargin-left: 0px;\r\n\t\tborder-left: none;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-panel {\r\n\t\theight: unset;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav {\r\n\t\tmargin: unset;\r\n\t\tbackground: transparent;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav > li {\r\n\t\tborder: 1px solid #e6e6e6;\r\n\t\t-moz-border-radius: 10px 10px 0px 0px;\r\n\t\t-webkit-border-radius: 10px 10px 0px 0px;\r\n\t\tborder-radius: 10px 10px 0px 0px;\r\n\t\tborder-bottom: none;\r\n\t}\r\n\r\n\t#innerTabs > .ui-tabs-nav > li > a {\r\n\t\theight: 35px;\r\n\t\tline-height: 35px;\r\n\t\t-moz-border-radius: 10px 10px 0px 0px;\r\n\t\t-webkit-border-radius: 10px 10px 0px 0px;\r\n");
                    out.write("\t\tborder-radius: 10px 10px 0px 0px;\r\n\t}\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\r\n\t");
                    out.write("\r\n\t.upper-div {\r\n\t\tpadding-bottom: 5px;\r\n\t}\r\n\t.upper-label {\r\n\t\tfont-weight: bold;\r\n\t\tleft: 23px;\r\n\t}\r\n\t");
                    out.write("\r\n\t.text-highlight {\r\n\t\tbackground-color: #2f82ff;\r\n\t\tcolor: white;\r\n\t}\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n");
                    // Selection state for the whole page. selectedPathList holds paths picked for
                    // restore, deselectedPathList holds paths excluded beneath a picked ancestor,
                    // and loadingPathList holds tab folders whose children must be selected once
                    // their tree node has loaded. bChatTabSelected is set by changeTab.
                    out.write("\r\nvar bChatTabSelected = false;\r\nvar selectedPathList = new Array();\r\nvar deselectedPathList = new Array();\r\nvar loadingPathList = new Array();\r\n\r\nfunction prev(input) {\r\n\t\t");
                    // prev finishes the loader, puts the button's name in the form's callTrigger
                    // field and submits. validateInput always returns true, so the guard never
                    // stops it.
                    out.write("\r\n\t\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t}\r\n\r\nfunction next(input) {\r\n\t");
                    // next first serializes both path lists into their hidden fields, so the
                    // submitted form carries the selection. It refuses to go on with an empty
                    // selection and alerts the localized select-source message instead. Only then
                    // does it start the loader, interrupt any running restore and submit.
                    out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\t$(\"#selectedPathList\").val(JSON.stringify(selectedPathList));\r\n\t$(\"#deselectedPathList\").val(JSON.stringify(deselectedPathList));\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\tif (!selectedPathList.length) {\r\n\t\talert(\"");
                    out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.restore.SelectSourceMessage"));
                    out.write("\");\r\n\t\treturn;\r\n\t}\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\tinterruptRestoreAndCallFunction(function() {\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t}, null);\r\n\t");
                    out.write("\r\n}\r\n\r\nfunction cancel(input) {\r\n\t");
                    out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').finish();\r\n\t");
                    // cancel hands the form, the button name and the '[Error]' marker to the
                    // page's ajax helper instead of submitting the form.
                    out.write("\r\n\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n}\r\n\r\nfunction help(input) {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // The help ordinal depends on the page. When pageName equals FILE, the file
                    // explorer's own help entry is written.
                    final NestedEqualTag _jspx_th_nested_002dequal_005f0 = (NestedEqualTag) this.helpEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_002dequal_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dequal_005f0.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dequal_005f0.setName("MS365GwsRestoreFileBean");
                    _jspx_th_nested_002dequal_005f0.setProperty("pageName");
                    _jspx_th_nested_002dequal_005f0.setValue(RestoreFileBean.ExplorerType.FILE.name());
                    final int _jspx_eval_nested_002dequal_005f0 = _jspx_th_nested_002dequal_005f0.doStartTag();
                    if (_jspx_eval_nested_002dequal_005f0 != 0) {
                        do {
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            out.write("\r\n\tvar sHelpItemOrdinal = '");
                            out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_FILE_VIEWER_FILE_EXPLORER.ordinal());
                            out.write("';\r\n\t");
                        } while (_jspx_th_nested_002dequal_005f0.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dequal_005f0.doEndTag() == 5) {
                        return;
                    }
                    this.helpEqualTagPool.reuse(_jspx_th_nested_002dequal_005f0);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // A pageName other than FILE selects the restore-source help entry, with a
                    // separate entry when the bean is a GwsRestoreFileBean.
                    final NestedNotEqualTag _jspx_th_nested_002dnotEqual_005f0 = (NestedNotEqualTag) this.helpNotEqualTagPool.get(NestedNotEqualTag.class);
                    _jspx_th_nested_002dnotEqual_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dnotEqual_005f0.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dnotEqual_005f0.setName("MS365GwsRestoreFileBean");
                    _jspx_th_nested_002dnotEqual_005f0.setProperty("pageName");
                    _jspx_th_nested_002dnotEqual_005f0.setValue(RestoreFileBean.ExplorerType.FILE.name());
                    final int _jspx_eval_nested_002dnotEqual_005f0 = _jspx_th_nested_002dnotEqual_005f0.doStartTag();
                    if (_jspx_eval_nested_002dnotEqual_005f0 != 0) {
                        do {
                            out.write("\r\n\t\t");
                            if (sourceBean instanceof GwsRestoreFileBean) {
                                out.write("\r\n\t\t\tvar sHelpItemOrdinal = '");
                                out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_GWS_RESTORE_SOURCE.ordinal());
                                out.write("';\r\n\t\t");
                            }
                            else {
                                out.write("\r\n\t\t\tvar sHelpItemOrdinal = '");
                                out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_RESTORE_SOURCE.ordinal());
                                out.write("';\r\n\t\t");
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (_jspx_th_nested_002dnotEqual_005f0.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dnotEqual_005f0.doEndTag() == 5) {
                        return;
                    }
                    this.helpNotEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_005f0);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // The ordinal, kept as a string, goes to openHelpWindowWithPost with three
                    // empty strings.
                    out.write("\r\n\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    // triggerBtn routes a button by its title, so button titles must equal these
                    // localized labels. Prev, Next and Cancel start the loader and interrupt a
                    // running restore before acting, while Help and Close act at once.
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
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // When the bean's errorMessage is not empty, the ready handler shows it
                    // through promptForError and returns, skipping tab and view setup. The text
                    // passes through StringUtil.escapeUnicode before it is placed in the
                    // double-quoted string.
                    final NestedNotEqualTag _jspx_th_nested_002dnotEqual_005f2 = (NestedNotEqualTag) this.errorMessageNotEqualTagPool.get(NestedNotEqualTag.class);
                    _jspx_th_nested_002dnotEqual_005f2.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dnotEqual_005f2.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dnotEqual_005f2.setProperty("errorMessage");
                    _jspx_th_nested_002dnotEqual_005f2.setValue("");
                    final int _jspx_eval_nested_002dnotEqual_005f2 = _jspx_th_nested_002dnotEqual_005f2.doStartTag();
                    if (_jspx_eval_nested_002dnotEqual_005f2 != 0) {
                        do {
                            out.write("\r\n\t\tpromptForError(document.forms[0], \"");
                            out.print(StringUtil.escapeUnicode(editTabsBean.getErrorMessage()));
                            out.write("\");\r\n\t\treturn;\r\n\t");
                        } while (_jspx_th_nested_002dnotEqual_005f2.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dnotEqual_005f2.doEndTag() == 5) {
                        return;
                    }
                    this.errorMessageNotEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_005f2);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // With at least one tab, the first tab's hidden path opens that tab's tree.
                    // The condition reaches the browser as a literal true or false.
                    out.write("\r\n\tif (");
                    out.print(sourceBean.getTabList().length > 0);
                    // changeView receives listIndexFile.job through a nested write, so the date
                    // and time selects are hidden when the job equals the name of
                    // ListIndexFileBean$Job.ALL_FILES.
                    out.write(") {\r\n\t\tlet firstTabPath = $('#mainUL li').first().find(\"input[type='hidden']\").val();\r\n\t\tchangeTab(firstTabPath);\r\n\t}\r\n\r\n\tadjustFileExplorerSize();\r\n\tadjustTabNavigation();\r\n\tchangeView('");
                    if (this._jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("');\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // updateSources runs last, after the tabs have been set up, so the restored
                    // selection can mark the tab checkboxes.
                    out.write("\r\n\tupdateSources();\r\n});\r\n\r\n");
                    // updateSources reloads both lists from the hidden fields after a round trip
                    // and marks the tabs. A tab path in selectedPathList is checked, and also
                    // partial if any excluded path starts with it. Otherwise the tab is partial
                    // when any selected path starts with it. With selected ['A/x'] and tab 'A',
                    // tab A is shown partial and unchecked.
                    out.write("\r\nfunction updateSources() {\r\n\tlet sSelectedPathList = $('#selectedPathList').val();\r\n\tif (sSelectedPathList && sSelectedPathList != \"\") {\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tselectedPathList = JSON.parse(sSelectedPathList);\r\n\t}\r\n\tlet sDeselectedPathList = $('#deselectedPathList').val();\r\n\tif (sDeselectedPathList && sDeselectedPathList != \"\") {\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tdeselectedPathList = JSON.parse(sDeselectedPathList);\r\n\t}\r\n\r\n\t");
                    out.write("\r\n\t$(\"#mainUL li input[type='hidden']\").each(function() {\r\n\t\tlet tabPath = $(this).val();\r\n\t\tlet nodeCheckbox = $(this).siblings(\"div.cbs-checkbox\").find('input[type=\"checkbox\"]');\r\n\t\tif (selectedPathList.includes($(this).val())) {\r\n\t\t\t$(nodeCheckbox).prop('checked', true);\r\n\t\t\tif (deselectedPathList.filter(childPath => childPath.startsWith(tabPath)).length > 0) {\r\n\t\t\t\t$(nodeCheckbox).parent().addClass('partial-select');\r\n\t\t\t}\r\n\t\t} else if (selectedPathList.filter(childPath => childPath.startsWith(tabPath)).length > 0) {\r\n\t\t\t$(nodeCheckbox).parent().addClass('partial-select');\r\n\t\t}\r\n\t});\r\n\t");
                    out.write("\r\n}\r\n");
                    // Resizing recomputes the pane height and whether the tab labels still fit.
                    out.write("\r\n\r\n$(window).resize(function() {\r\n\tadjustFileExplorerSize();\r\n\tadjustTabNavigation();\r\n});\r\n\r\nfunction adjustTabNavigation() {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // adjustTabNavigation sums the shown tabs' widths scaled by devicePixelRatio
                    // and hides every tab label when the sum exceeds the window width. Widths 200
                    // and 250 at ratio 2 give 900, so the labels hide in an 800-pixel window. With
                    // no tabs it returns early.
                    out.write("\r\n\tif ($('#mainUL li').length == 0) {\r\n\t\treturn;\r\n\t}\r\n\tlet tabWidthArr = getTabWidth();\r\n\tif (tabWidthArr == null) {\r\n\t\treturn;\r\n\t}\r\n\tlet totalTabWidth = 0;\r\n\ttabWidthArr.forEach((x, i) => totalTabWidth += getActualWidth(x));\r\n\tif (totalTabWidth > $(window).width()) {\r\n\t\t$('.tab-label').hide();\r\n\t} else {\r\n\t\t$('.tab-label').show();\r\n\t}\r\n\t");
                    out.write("\r\n}\r\n\r\n");
                    out.write("\r\nfunction getActualWidth(offsetWidth) {\r\n\treturn Math.round(offsetWidth * window.devicePixelRatio);\r\n}\r\n");
                    out.write("\r\n\r\nfunction adjustFileExplorerSize() {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // adjustFileExplorerSize fixes the main containers to the window height minus
                    // 95 and 52, and minus 45 more when tabs exist. An 800-pixel window gives 653,
                    // or 608 with tabs. Min and max are set to the same value, so the panes scroll
                    // instead of growing.
                    out.write("\r\n\tvar TOP_HEIGHT = 95;\r\n\tvar BUTTON_TABLE_HEIGHT = 52;\r\n\tvar TABS_HEIGHT = 45;\r\n\tvar iMainContainerHeight = $(window).height() - TOP_HEIGHT - BUTTON_TABLE_HEIGHT;\r\n\tif ($('#mainUL li').length != 0) {\r\n\t\tvar iMainContainerHeight = iMainContainerHeight - TABS_HEIGHT;\r\n\t}\r\n\t$(\"#outer .cbs-main_container\").css({\r\n\t\t'min-height': iMainContainerHeight,\r\n\t\t'max-height': iMainContainerHeight\r\n\t});\r\n}\r\n\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n\r\nfunction changeView(value) {\r\n\tif (\"");
                    out.print(ListIndexFileBean$Job.ALL_FILES.getName());
                    // changeView hides the date and time selects for the ALL_FILES job and shows
                    // them otherwise. Changing visibility rather than display keeps their space in
                    // the layout.
                    out.write("\" == value) {\r\n\t\t$('#jobDateTime').css(\"visibility\", \"hidden\");\r\n\t} else {\r\n\t\t$('#jobDateTime').css(\"visibility\", \"visible\");\r\n\t}\r\n}\r\n\r\nfunction changeBJob() {\r\n\t");
                    // Changing the job or the time interrupts any running restore, then reloadPage
                    // submits with the changeJob or changeTime flag set.
                    out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\tinterruptRestoreAndCallFunction(reloadPage, 'changeJob');\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n}\r\n\r\nfunction onChangeTime() {\r\n\t");
                    out.write("\r\n\t$('#outer').closest('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\tinterruptRestoreAndCallFunction(reloadPage, 'changeTime');\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n}\r\n\r\n");
                    // reloadPage sets reloadPage and the flag field named by id to true, empties
                    // both selection fields because the picks belong to the previous job, and
                    // submits the first form into the same window. callFunction passes parameter
                    // only when it is truthy, so null or '' leads to a call without arguments.
                    out.write("\r\nfunction reloadPage(id) {\r\n\t$(\"#reloadPage\").val(true);\r\n\t$(\"#\"+id).val(true);\r\n\t$(\"#selectedPathList\").val(\"\");\r\n\t$(\"#deselectedPathList\").val(\"\");\r\n\tvar form = document.forms[0];\r\n\tform.target = \"_self\";\r\n\tform.submit();\r\n}\r\n\r\nfunction callFunction(callbackfunction, parameter) {\r\n\tif (parameter) {\r\n\t\tcallbackfunction(parameter);\r\n\t} else {\r\n\t\tcallbackfunction();\r\n\t}\r\n}\r\n\r\nfunction interruptRestoreAndCallFunction(callbackfunction, parameter) {\r\n\t");
                    // interruptRestoreAndCallFunction runs the callback at once on the FILE page.
                    // Otherwise it posts InterruptRestoreJob.do. On OK, if every image, audio and
                    // video element has loaded, the callback runs immediately; if not, the code
                    // polls CheckRunningJob.do as described below. A non-OK reply only alerts, and
                    // the callback does not run.
                    out.write("\r\n\tif ($('#pageName').val() == \"");
                    out.print(RestoreFileBean.ExplorerType.FILE.name());
                    out.write("\") {\r\n\t\tcallbackfunction(parameter);\r\n\t\treturn;\r\n\t}\r\n\t");
                    out.write("\r\n\tvar data = {\r\n\t\t");
                    out.print("Random");
                    out.write(" : '");
                    out.print(ApiStructsAction.getRandomUiStr());
                    out.write("',\r\n\t\t");
                    out.print("LoginName");
                    out.write(" : '");
                    // The interrupt request names the user and backup set taken from sourceBean
                    // when the page was rendered.
                    out.print(sourceBean.getUserName());
                    out.write("',\r\n\t\t");
                    out.print("BackupSetID");
                    out.write(" : '");
                    out.print(sourceBean.getBackupSet());
                    out.write("',\r\n\t};\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
                    out.print("Status");
                    out.write("'] == '");
                    out.print("OK");
                    // While this backup set is still listed among running jobs, retries is reset
                    // and the poll repeats at once. Each reply without it adds one to retries and
                    // blocks for one second in sleep, and once retries passes 2 the callback runs.
                    // Starting from 0, the replies 1 job, 0, 0, 0 run it after the fourth. retries
                    // is the page global declared with waitOngoingRestore.
                    out.write("') {\r\n\t\t\tif (!areAllImagesRendered() || !areAllAudioVideoRendered(\"audio\") || !areAllAudioVideoRendered(\"video\")) {\r\n\t\t\t\tdata = {\r\n\t\t\t\t\t");
                    out.print("Random");
                    out.write(" : '");
                    out.print(ApiStructsAction.getRandomUiStr());
                    out.write("',\r\n\t\t\t\t\t");
                    out.print("LoginName");
                    out.write(" : '");
                    out.print(sourceBean.getUserName());
                    out.write("'\r\n\t\t\t\t};\r\n\t\t\t\tresponseHandler = function(result) {\r\n\t\t\t\t\tif (result['");
                    out.print("Status");
                    out.write("'] === '");
                    out.print("OK");
                    // itemCount counts entries in Data whose BackupSetID equals backupSetId using
                    // ==, so a numeric id and a string id with the same digits match.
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
                    out.write("']);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t};\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/backupSet/restore/InterruptRestoreJob.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
                    out.write("\r\n}\r\n");
                    // promptForError shows sErrMsg as HTML under a localized error title. Its OK
                    // button clicks the element titled with the localized Cancel label, the same
                    // title that triggerBtn routes to cancel.
                    out.write("\r\n\r\nfunction promptForError(form, sErrMsg) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\t");
                    out.write("\r\n\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:red;\">");
                    if (this._jspx_meth_javascript_005fmessage_005f3(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("</span>',\r\n\t\tcontent: '' +\r\n\t\t\t'<div class=\"keystoreInfo\" style=\"width:80%; text-align: left; margin: auto;\" >' +\r\n\t\t\t'<p>'+ sErrMsg +'</p>'+\r\n\t\t\t'</div>' +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {submit: {\r\n\t\t\t");
                    out.write("\r\n\t\t\ttext: '");
                    if (this._jspx_meth_javascript_005fmessage_005f4(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("',\r\n\t\t\tbtnClass: 'btn-green',\r\n\t\t\taction: function () {\r\n\t\t\t\t$(\"[title='");
                    out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
                    // getFolderContents clears the date and search filters, then lists the clicked
                    // node in the table, taking the path from the li two levels above the label's
                    // b element. On a chat tab, only the RESTORE page writes a call to
                    // getChatFolderContents.
                    out.write("']\").trigger(\"click\");\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}}\r\n\t});\r\n}\r\n\r\nfunction getFolderContents(evt) {\r\n\t$('#dateFrom').val('');\r\n\t$('#dateTo').val('');\r\n\t$('#searchInput').val('');\r\n\tif (!bChatTabSelected) {\r\n\t\tgetTableContents($(evt.currentTarget).parent().parent().data(\"path\"));\r\n\t} else {\r\n\t\t");
                    out.write("\r\n\t\t");
                    final NestedEqualTag _jspx_th_nested_002dequal_005f4 = (NestedEqualTag) this.pageNameEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_002dequal_005f4.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dequal_005f4.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dequal_005f4.setProperty("pageName");
                    _jspx_th_nested_002dequal_005f4.setValue(RestoreFileBean.ExplorerType.RESTORE.name());
                    final int _jspx_eval_nested_002dequal_005f4 = _jspx_th_nested_002dequal_005f4.doStartTag();
                    if (_jspx_eval_nested_002dequal_005f4 != 0) {
                        do {
                            out.write("\r\n\t\tgetChatFolderContents(evt);\r\n\t\t");
                        } while (_jspx_th_nested_002dequal_005f4.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dequal_005f4.doEndTag() == 5) {
                        return;
                    }
                    this.pageNameEqualTagPool.reuse(_jspx_th_nested_002dequal_005f4);
                    out.write("\r\n\t\t");
                    out.write("\r\n\t}\r\n}\r\n\r\n");
                    // filterContentsByDate passes null as the path, which getTableContents treats
                    // as keeping the current path, together with both dates and the search text.
                    out.write("\r\nfunction filterContentsByDate() {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\tgetTableContents(null, $('#dateFrom').val(), $('#dateTo').val(), $('#searchInput').val());\r\n}\r\n\r\n");
                    // getDatePickerMask turns a Java-style pattern into datepicker tokens:
                    // 'dd/MM/yyyy' splits into dd, MM and yyyy with delimiters '/' and '/', and
                    // becomes 'dd/mm/yy'. Each part is compared whole, so 'MMMM' and 'MM' map to
                    // different tokens. A pattern without a delimiter makes match return null, the
                    // loop throws, and the original mask is returned.
                    out.write("\r\nfunction isDateValid(sDate) {\r\n\t");
                    out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction getDatePickerMask(sDateMask) {\r\n\ttry {\r\n\t\tconst formatParts = sDateMask.split(/[\\/\\-\\.]/);\r\n\t\tconst delimiters = sDateMask.match(/[\\/\\-\\.]/g);\r\n\t\tconst newFormatParts = [];\r\n\t\tfor (let i = 0; i < formatParts.length; i++) {\r\n\t\t\tif (formatParts[i] == 'yyyy') {\r\n\t\t\t\tnewFormatParts[i] = 'yy';\r\n\t\t\t} else if (formatParts[i] == 'yy') {\r\n\t\t\t\tnewFormatParts[i] = 'y';\r\n\t\t\t} else if (formatParts[i] == 'MMMM') {\r\n\t\t\t\tnewFormatParts[i] = 'MM';\r\n\t\t\t} else if (formatParts[i] == 'MMM') {\r\n\t\t\t\tnewFormatParts[i] = 'M';\r\n\t\t\t} else if (formatParts[i] == 'MM') {\r\n\t\t\t\tnewFormatParts[i] = 'mm';\r\n\t\t\t} else if (formatParts[i] == 'M') {\r\n\t\t\t\tnewFormatParts[i] = 'm';\r\n\t\t\t} else {\r\n\t\t\t\tnewFormatParts[i] = formatParts[i];\r\n\t\t\t}\r\n\t\t}\r\n\t\tlet newDateMask = '';\r\n\t\tfor (let i = 0; i < newFormatParts.length; i++) {\r\n\t\t\tnewDateMask += newFormatParts[i];\r\n\t\t\tif (i < delimiters.length) {\r\n\t\t\t\tnewDateMask += delimiters[i];\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn newDateMask;\r\n\t} catch (error) {\r\n\t\treturn sDateMask;\r\n\t}\r\n}\r\n");
                    out.write("\r\n\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // The error text comes from listIndexFile.errorMessage through a nested write.
                    // The string 'null' and '' count as no error, and &quot; entities are turned
                    // back into quotes before the alert.
                    out.write("\r\n\r\n$(function() {\r\n\tvar errorMessage = '");
                    if (this._jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("';\r\n\tif (errorMessage != \"null\" && errorMessage != \"\") {\r\n\t\talert(errorMessage.replace(/&quot;/g, '\\\"'));\r\n\t}\r\n\r\n\t");
                    // Both date pickers use the converted mask and localized month names. Choosing
                    // a From date sets the To picker's minDate, and choosing a To date sets From's
                    // maxDate, so the pickers cannot produce an inverted range.
                    out.write("\r\n\tvar datePickerMask = getDatePickerMask('");
                    out.print(dateMask);
                    out.write("');\r\n\r\n\t");
                    out.write("\r\n\t$('#dateFrom').datepicker({\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tdateFormat: datePickerMask,\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\tonSelect: function(selected) {\r\n\t\t\t$(\"#dateTo\").datepicker(\"option\", \"minDate\", selected);\r\n\t\t}\r\n\t});\r\n\t$('#dateTo').datepicker({\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tdateFormat: datePickerMask,\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\tonSelect: function(selected) {\r\n\t\t\t$(\"#dateFrom\").datepicker(\"option\", \"maxDate\", selected);\r\n\t\t}\r\n\t});\r\n\t");
                    // Activating a tab reads the hidden path inside the tab's link and passes it
                    // to changeTab.
                    out.write("\r\n\r\n\t$('#innerTabs').tabs({\r\n\t\tactivate: function(event, ui) {\r\n\t\t\tlet sPath = $(event.currentTarget).find(\"input[type='hidden']\").val();\r\n\t\t\tchangeTab(sPath);\r\n\t\t}\r\n\t});\r\n});\r\n\r\n");
                    // $.escapeSelector escapes characters that have meaning in CSS selectors, so
                    // any path can be used inside the attribute selectors built below.
                    out.write("\r\nfunction getJQuerySelector(sPath) {\r\n\treturn $.escapeSelector(sPath);\r\n}\r\n");
                    // changeTab ignores an empty path. Chat tabs hide the date filter and the
                    // search box, while other tabs show the filter and clear the date and search
                    // inputs.
                    out.write("\r\n\r\n\r\nfunction changeTab(sPath) {\r\n\tif (!sPath) {\r\n\t\treturn;\r\n\t}\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\t\r\n\t");
                    out.write("\r\n\tif (isChatTabSelected(sPath)) {\t\r\n\t\t$('#dateFilter').hide();\r\n\t\t");
                    out.write("\r\n\t\t$('#searchDiv').hide();\r\n\t} else {\r\n\t\t$('#dateFilter').show();\r\n\t\t$('#dateFrom').val('');\r\n\t\t$('#dateTo').val('');\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t$('#searchInput').val('');\r\n\t}\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\t\r\n\t");
                    // The table container is hidden on chat tabs, and leaving a chat tab hides
                    // both chat explorers. The table is emptied in either case.
                    out.write("\r\n\tif (isChatTabSelected(sPath)) {\r\n\t\tbChatTabSelected = true;\r\n\t\t$('#tableContainer').hide();\r\n\t} else {\r\n\t\tbChatTabSelected = false;\r\n\t\t$('#teamsExplorer, #chatExplorer').hide();\r\n\t\t$('#tableContainer').show();\r\n\t}\r\n\t");
                    out.write("\r\n\tresetTable();\r\n\t");
                    // The parent path is everything before the last '/': 'A/B/C' gives 'A/B',
                    // while 'A' or '/A' give '', which renderLHSExplorer treats as a root listing.
                    out.write("\r\n\tlet iIdx = sPath.lastIndexOf(\"/\");\r\n\tlet sParentPath = iIdx > 0 ? sPath.substring(0, iIdx) : \"\";\r\n\t");
                    // After the tree renders, the callback clicks the tab node's hit area to
                    // expand it and its label to select it and list its contents on the right.
                    out.write("\r\n\trenderLHSExplorer(sParentPath, false, sPath, function () {\r\n\t\tconst liSelector = 'li[data-path=\"' + getJQuerySelector(sPath) + '\"]';\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t$(liSelector + ' > div.hitarea' ).click();\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    // handleSelectTabPath waits until the tab node is expanded. It then selects
                    // every child folder of each path in loadingPathList through
                    // selectDeselectPath with isTab true, and removes the path from the list.
                    // waitUntilNodeLoaded checks every 50 ms for a node that exists and has the
                    // class collapsable, which updateExpandCollapseNode sets when a node expands.
                    out.write("\r\n\t\t$(liSelector + ' > label > b' ).click();\r\n\t});\r\n}\r\n\r\nfunction handleSelectTabPath(liSelector) {\r\n\twaitUntilNodeLoaded(liSelector, function() {\r\n\t\tloadingPathList.forEach(function(parentPath) {\r\n\t\t\tlet parentNode = $('li[data-path=\"' + parentPath + '\"] div.parent-node');\r\n\t\t\tlet listFolders = parentNode.siblings('ul').children(\"li\");\r\n\t\t\tlistFolders.each(function(){\r\n\t\t\t\tlet path = $(this).data('path');\r\n\t\t\t\tif (path) {\r\n\t\t\t\t\tselectDeselectPath($(this).find('input'), path, true);\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\tconst index = loadingPathList.indexOf(parentPath);\r\n\t\t\tif (index > -1) {\r\n\t\t\t\tloadingPathList.splice(index, 1);\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n}\r\n\r\nfunction waitUntilNodeLoaded(liSelector, callback) {\r\n\tconst interval = setInterval(function() {\r\n\t\tconst liNode = $(liSelector);\r\n\t\tif (liNode.length && liNode.hasClass('collapsable')) {\r\n\t\t\tclearInterval(interval);\r\n\t\t\tcallback();\r\n\t\t}\r\n\t}, 50);\r\n}\r\n\r\nfunction isTeamsChatTab(sPath) {\r\n\treturn sPath.endsWith('");
                    // Chat tabs are recognised only by the suffix of their path, so these literals
                    // must match the last segment of the tab selection paths.
                    out.print("Teams Chat");
                    out.write("') == true;\r\n}\r\n\r\nfunction isChannelTab(sPath) {\r\n\treturn sPath.endsWith('");
                    out.print("Channels");
                    out.write("') == true;\r\n}\r\n\r\nfunction isGroupSiteTab(sPath) {\r\n\treturn sPath.endsWith('");
                    out.print("Group Site");
                    out.write("') == true;\r\n}\r\n\r\n");
                    // getSelectedJobId returns 'Current' unless the job select holds 'job'. In
                    // that case it joins date and time with '-', falling back to the first date
                    // option and the second time option when either is empty, so date D and time T
                    // give 'D-T'. If a value is still empty, 'Current' is returned.
                    out.write("\r\nfunction getSelectedJobId() {\r\n\tlet sJobType = $(\"#job\").val();\r\n\tlet sJob = \"Current\";\r\n\tif (sJobType != \"job\") {\r\n\t\treturn sJob;\r\n\t}\r\n\tlet sDate = $(\"#date\").val();\r\n\tif (sDate == \"\") {\r\n\t\tsDate = $(\"#date option:first\").val();\r\n\t}\r\n\tlet sTime = $(\"#time\").val();\r\n\tif (sTime == \"\") {\r\n\t\tsTime = $(\"#time option:nth-child(2)\").val();\r\n\t}\r\n\tif (sTime && sDate && sTime != \"\" && sDate != \"\") {\r\n\t\tsJob = sDate + \"-\" + sTime;\r\n\t}\r\n\treturn sJob;\r\n}\r\n");
                    out.write("\r\n\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // selectDeselectPath records one checkbox change in the two path lists.
                    // globalIsTab is shared with reloadSelectedDeselectedPath, which reads it when
                    // its request returns.
                    out.write("\r\nfunction selectDeselectPath(checkbox, sPath, isTab = false) {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\tglobalIsTab = isTab;\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Context is read before the lists change: whether the checkbox's container is
                    // partial, the class of its li, the active tab and its path, and whether that
                    // tab is checked.
                    out.write("\r\n\tlet isParentPartial = $(checkbox).parent().hasClass('partial-select');\r\n\tlet liParentClassName = $(checkbox).closest(\"li\").attr('class');\r\n\t");
                    out.write("\r\n\tlet activeTab = $('#innerTabs').find('.ui-tabs-active:visible:first');\r\n\t");
                    out.write("\r\n\tlet activeTabClassName = activeTab.attr('class');\r\n\t");
                    out.write("\r\n\tlet tabPathId = \"tabPath\" + activeTab.find(\"input[type='checkbox']\").attr('id');\r\n\tlet tabPath = $('#'+tabPathId).val();\r\n\t");
                    out.write("\r\n\tlet isActiveTabChecked = activeTab.find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // basePaths holds every tree path except the active tab's own, so isTablePath
                    // is true when sPath is a folder shown in the tree rather than a table row.
                    out.write("\r\n\tlet divRootNode = $('div.parent-node');\r\n\tlet isRootChecked = divRootNode.children('input[type=\"checkbox\"]').is(\":checked\");\r\n\tlet isRootPartial = divRootNode.hasClass('partial-select');\r\n\tlet basePaths = $(\"#left\").find('li[data-path]').map( function() {\r\n\t\tlet dataPath = $(this).data(\"path\");\r\n\t\tif (dataPath !== tabPath) {\r\n\t\t\treturn dataPath;\r\n\t\t}\r\n\t}).get();\r\n\t");
                    out.write("\r\n\tlet isTablePath = basePaths.includes(sPath);\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\tlet isChecked = $(checkbox).is(\":checked\")\r\n\t");
                    out.write("\r\n\tvar index = -1;\r\n\r\n\t");
                    // On a chat tab, a partial item whose li class differs from the active tab's
                    // class is left unchanged.
                    out.write("\r\n\tif (bChatTabSelected) {\r\n\t\tif (isParentPartial && liParentClassName !== activeTabClassName) {\r\n\t\t\treturn ;\r\n\t\t}\r\n\t}\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Checking first cancels an exclusion if one exists; otherwise the path is
                    // added as a selection unless its container is partial. Unchecking removes a
                    // selection if present, otherwise it records an exclusion. Checking 'A/x'
                    // after it was excluded only removes it from deselectedPathList, so the
                    // ancestor's selection covers it again.
                    out.write("\r\n\tif (isChecked) {\r\n\t\tindex = deselectedPathList.indexOf(sPath);\r\n\t\tif (index > -1) {\r\n\t\t\tdeselectedPathList.splice(index, 1);\r\n\t\t} else {\r\n\t\t\t");
                    out.write("\r\n\t\t\tif (!selectedPathList.includes(sPath) && !isParentPartial) {\r\n\t\t\t\tselectedPathList.push(sPath);\r\n\t\t\t}\r\n\t\t\t");
                    out.write("\r\n\t\t}\r\n\t} else {\r\n\t\tindex = selectedPathList.indexOf(sPath);\r\n\t\tif (index > -1) {\r\n\t\t\tselectedPathList.splice(index, 1);\r\n\t\t} else {\r\n\t\t\t");
                    out.write("\r\n\t\t\tif (!deselectedPathList.includes(sPath)) {\r\n\t\t\t\tdeselectedPathList.push(sPath);\r\n\t\t\t}\r\n\t\t\t");
                    out.write("\r\n\t\t}\r\n\t}\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Checking a partial folder or tab discards every list entry under it, and
                    // when the root is fully checked the folder path is then added to
                    // deselectedPathList. Unchecking a partial folder or tab instead asks the
                    // server for its full contents through reloadSelectedDeselectedPath.
                    out.write("\r\n\tif ((isTablePath || isTab) && isParentPartial && isChecked) {\r\n\t\t");
                    out.write("\r\n\t\tlet currentPath = sPath;\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tselectedPathList = selectedPathList.filter(path => !path.startsWith(currentPath));\r\n\t\tdeselectedPathList = deselectedPathList.filter(path => !path.startsWith(currentPath));\r\n\t\t");
                    out.write("\r\n\t\tif (isRootChecked && !isRootPartial) {\r\n\t\t\tdeselectedPathList.push(currentPath);\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t} else if ((isTablePath || isTab) && isParentPartial && !isChecked) {\r\n\t\treloadSelectedDeselectedPath(sPath, isTab);\r\n\t}\r\n\t");
                    // onTabCheck handles a tab checkbox. It queues the tab's folder path in
                    // loadingPathList so that the folder's children are selected once they load,
                    // then mirrors the new state into the tree and the table.
                    out.write("\r\n}\r\n\r\nfunction onTabCheck(checkbox) {\r\n\t");
                    out.write("\r\n\tif (!checkbox || checkbox.length == 0) {\r\n\t\treturn;\r\n\t}\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // The folder path is read from the hidden tabPath input named after the
                    // checkbox id, so checkbox ids and tabPath ids must come from the same index.
                    out.write("\r\n\tlet listFolderPath = $('#tabPath' + $(checkbox).attr('id')).val();\r\n\tif (!loadingPathList.includes(listFolderPath)) {\r\n\t\tloadingPathList.push(listFolderPath);\r\n\t}\r\n\tconst liSelector = 'li[data-path=\"' + getJQuerySelector(listFolderPath) + '\"]';\r\n\thandleSelectTabPath(liSelector);\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // The partial state of this tab and the path of the active tab decide what
                    // follows. isBaseCheckboxPresent tells whether the active tab's node exists in
                    // the tree.
                    out.write("\r\n\tlet isTabPartial = $(checkbox).parent().hasClass('partial-select');\r\n\t");
                    out.write("\r\n\tlet tabPathId = \"tabPath\" + $('#innerTabs').find('.ui-tabs-active:first:visible').find(\"input[type=checkbox]\").attr('id');\r\n\tlet tabPath = $('#'+tabPathId).val();\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\tlet isBaseCheckboxPresent = $(\"#left\").find('li[data-path=\"'+ getJQuerySelector(tabPath) +'\"]').length > 0;\r\n\tlet isCheckboxChecked = $(checkbox).is(':checked');\r\n\tlet checkboxId = $(checkbox).attr('id');\r\n\tlet checkboxPath = $('#tabPath' + checkboxId).val();\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // On a chat tab, the file and chat checkboxes follow a tab that is not
                    // partial, and checking a partial tab clears them both.
                    out.write("\r\n\tif (bChatTabSelected && (isTeamsChatTab(tabPath) || isGwsChatTab(tabPath))) {\r\n\t\tif (!isTabPartial) {\r\n\t\t\tcheckUncheckBothFilesAndChat(isCheckboxChecked);\r\n\t\t} else if (isTabPartial && isCheckboxChecked) {\r\n\t\t\tcheckUncheckBothFilesAndChat(false);\r\n\t\t}\r\n\t}\r\n\t");
                    // For a tab that is not partial and whose path is the first tree node, every
                    // tree checkbox and the table header follow the tab. Checking a partial tab
                    // clears it instead: tree boxes, the header and the partial marks are reset,
                    // and the tab itself ends unchecked. Unchecking a partial tab unchecks its
                    // tree node.
                    out.write("\r\n\r\n\tif (!isTabPartial) {\r\n\t\tif ($('#left li:first' ).attr(\"data-path\") === checkboxPath) {\r\n\t\t\t$('#left').find(':checkbox').prop('checked', isCheckboxChecked);\r\n\t\t\tif ($('#chkHeader')) {\r\n\t\t\t\t$('#chkHeader').prop('checked', isCheckboxChecked).trigger('change');\r\n\t\t\t}\r\n\t\t}\r\n\t} else {\r\n\t\tif (isCheckboxChecked) {\r\n\t\t\tif ($('#left li:first' ).attr(\"data-path\") === checkboxPath) {\r\n\t\t\t\t$('#left').find(':checkbox').prop('checked', !isCheckboxChecked);\r\n\t\t\t\tif ($('#chkHeader')) {\r\n\t\t\t\t\t$('#chkHeader').prop('checked', !isCheckboxChecked).trigger('change');\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tif (isBaseCheckboxPresent) {\r\n\t\t\t\t$('#left .cbs-checkbox.partial-select').removeClass('partial-select');\r\n\t\t\t}\r\n\t\t\t$(checkbox).parent().removeClass('partial-select');\r\n\t\t\t$(checkbox).prop('checked', false);\r\n\t\t\tif (isBaseCheckboxPresent) {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t$(\"#left\").find('li[data-path=\"'+ getJQuerySelector(tabPath) +'\"]').children(\".cbs-checkbox\").removeClass('partial-select');\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t$('#left').find(\"li[data-path='\" + getJQuerySelector(checkboxPath) + \"']\")\r\n\t\t\t.children('.cbs-checkbox')\r\n\t\t\t.children('input[type=\"checkbox\"]')\r\n\t\t\t.prop('checked', false);\r\n\t\t}\r\n\t}\r\n\t");
                    out.write("\r\n}\r\n");
                    out.write("\r\n\r\n");
                    // waitOngoingRestore delays callback until no job of this backup set is
                    // running, but only while some image, audio or video element is still loading;
                    // otherwise it runs callback at once. Polling works as in
                    // interruptRestoreAndCallFunction: a listed job resets retries, each empty
                    // reply adds one after a blocking one-second sleep, and once retries passes 2
                    // callback runs. retries is reset on every call.
                    out.write("\r\nvar retries = 0;\r\nfunction waitOngoingRestore(callback) {\r\n\t");
                    out.write("\r\n\tretries = 0;\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\tif (!areAllImagesRendered() || !areAllAudioVideoRendered(\"audio\") || !areAllAudioVideoRendered(\"video\")) {\r\n\t\tlet username = '");
                    // A local username from sourceBean shadows the page-wide global of the same
                    // name inside this function.
                    out.print(sourceBean.getUserName());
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
                    // goToRestore leads from the FILE view towards a restore, and the root bean's
                    // runOnServer value decides which of the two bodies below is written.
                    out.write("\r\nfunction goToRestore() {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // With runOnServer equal to 'true', it navigates to a restore source type
                    // page, passing the URI-encoded user name, the backup set id and new=Y.
                    final NestedEqualTag _jspx_th_nested_002dequal_005f5 = (NestedEqualTag) this.pageNameEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_002dequal_005f5.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dequal_005f5.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dequal_005f5.setProperty("runOnServer");
                    _jspx_th_nested_002dequal_005f5.setValue("true");
                    final int _jspx_eval_nested_002dequal_005f5 = _jspx_th_nested_002dequal_005f5.doStartTag();
                    if (_jspx_eval_nested_002dequal_005f5 != 0) {
                        do {
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\tlet sAPI = '");
                            out.print(sourceBean instanceof GwsRestoreFileBean);
                            out.write("' ? 'GwsRestoreSourceType.do' : 'MS365RestoreSourceType.do';\r\n\t\tlocation.href = '/cbs/obs/access/user/backupSet/restore/' + sAPI + '?username='\r\n\t\t\t");
                            out.write("\r\n\t\t\t");
                            out.write("\r\n\t\t\t");
                            out.write("\r\n\t\t\t+ encodeURIComponent('");
                            if (this._jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_002dequal_005f5, _jspx_page_context)) {
                                return;
                            }
                            out.write("') + '&backupSetID='\r\n\t\t\t+ '");
                            if (this._jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_002dequal_005f5, _jspx_page_context)) {
                                return;
                            }
                            out.write("' + '&new=Y';\r\n\t\t\t");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (_jspx_th_nested_002dequal_005f5.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dequal_005f5.doEndTag() == 5) {
                        return;
                    }
                    this.pageNameEqualTagPool.reuse(_jspx_th_nested_002dequal_005f5);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // With runOnServer equal to 'false', it offers the restore agent for the
                    // browser's platform, matched in the lower-cased user agent in the order
                    // windows, mac, x11. Any other platform opens the download page in a new tab
                    // and gets no alert.
                    final NestedEqualTag _jspx_th_nested_002dequal_005f6 = (NestedEqualTag) this.pageNameEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_002dequal_005f6.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dequal_005f6.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dequal_005f6.setProperty("runOnServer");
                    _jspx_th_nested_002dequal_005f6.setValue("false");
                    final int _jspx_eval_nested_002dequal_005f6 = _jspx_th_nested_002dequal_005f6.doStartTag();
                    if (_jspx_eval_nested_002dequal_005f6 != 0) {
                        do {
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\tlet sUserAgent = window.navigator.userAgent;\r\n\t\tif (sUserAgent) {\r\n\t\t\tsUserAgent = sUserAgent.toLowerCase();\r\n\t\t}\r\n\t\tlet bDownloadAgent = true;\r\n\t\tif (sUserAgent.indexOf(\"windows\") >= 0) {\r\n\t\t\tlocation.href = '/cbs/download/");
                            // Each agent file name goes through DownloadFile.getFilename for this
                            // request; the x11 branch also passes a dlName built by getDLFilename.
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
                            if (this._jspx_meth_javascript_005fmessage_005f5(_jspx_th_nested_002dequal_005f6, _jspx_page_context)) {
                                return;
                            }
                            out.write("');\r\n\t\t}\r\n\t");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                        } while (_jspx_th_nested_002dequal_005f6.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dequal_005f6.doEndTag() == 5) {
                        return;
                    }
                    this.pageNameEqualTagPool.reuse(_jspx_th_nested_002dequal_005f6);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n}\r\n");
                    out.write("\r\n\r\n");
                    out.write(13);
                    out.write(10);
                    // areAllAudioVideoRendered counts audio or video elements whose readyState is
                    // non-zero. With no such elements on the page it returns true, and a type
                    // other than audio or video returns false. areAllImagesRendered counts images
                    // whose complete flag is set. sleep busy-waits, blocking the page's script
                    // thread for the whole interval.
                    out.write("\r\nfunction areAllAudioVideoRendered(sTypeParam) {\r\n\tif (sTypeParam) {\r\n\t\tlet sType = sTypeParam.toLowerCase();\r\n\t\tif (sType === \"audio\" || sType === \"video\") {\r\n\t\t\tlet renderedItemCount = 0;\r\n\t\t\tlet allItem = $(sType);\r\n\t\t\tallItem.each(function() {\r\n\t\t\t\tif ($(this)[0].readyState) {\r\n\t\t\t\t\trenderedItemCount += 1;\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\treturn renderedItemCount === allItem.length;\r\n\t\t}\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction areAllImagesRendered() {\r\n\tlet renderedImagesCount = 0;\r\n\tlet images = $(\"img\");\r\n\timages.each(function() {\r\n\t\tif ($(this)[0].complete) {\r\n\t\t\trenderedImagesCount += 1;\r\n\t\t}\r\n\t});\r\n\treturn renderedImagesCount == images.length;\r\n}\r\n\r\nfunction sleep(milliseconds) {\r\n\tconst date = Date.now();\r\n\tlet currentDate = null;\r\n\tdo {\r\n\t\tcurrentDate = Date.now();\r\n\t} while (currentDate - date < milliseconds);\r\n}\r\n");
                    out.write(13);
                    out.write(10);
                    out.write("\r\n\r\n");
                    // The body of isChatTabSelected is chosen on the server by bean class. A bean
                    // of neither class gets an empty body, so the function returns undefined and
                    // no tab counts as a chat tab.
                    out.write("\r\nfunction isChatTabSelected(sPath) {\r\n\t");
                    if (sourceBean instanceof MS365RestoreFileBean) {
                        out.write("\r\n\t\treturn isTeamsChatTab(sPath) || isChannelTab(sPath);\r\n\t");
                    }
                    else if (sourceBean instanceof GwsRestoreFileBean) {
                        out.write("\r\n\t\treturn isGwsChatTab(sPath);\r\n\t");
                    }
                    // For GwsRestoreFileBean, chat tabs are those whose path ends with 'Chat'.
                    out.write("\r\n}\r\n\r\nfunction isGwsChatTab(sPath) {\r\n\treturn sPath.endsWith('");
                    out.print("Chat");
                    out.write("'); \r\n}\r\n");
                    out.write("\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
                    out.write("\r\n\t\t");
                    // Title on the RESTORE page: the localized select-what-to-restore title with
                    // the items label as its argument.
                    final NestedEqualTag _jspx_th_nested_002dequal_005f7 = (NestedEqualTag) this.pageNameEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_002dequal_005f7.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dequal_005f7.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dequal_005f7.setProperty("pageName");
                    _jspx_th_nested_002dequal_005f7.setValue(RestoreFileBean.ExplorerType.RESTORE.name());
                    final int _jspx_eval_nested_002dequal_005f7 = _jspx_th_nested_002dequal_005f7.doStartTag();
                    if (_jspx_eval_nested_002dequal_005f7 != 0) {
                        do {
                            out.write("\r\n\t\t\t<h2>");
                            out.print(ObxMessages.MessageBundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", WebResources.getRequestLocale(request), new Object[] { ObxMessages.MessageBundle.getMessage("ITEMS", WebResources.getRequestLocale(request)) }));
                            out.write("</h2>\r\n\t\t");
                        } while (_jspx_th_nested_002dequal_005f7.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dequal_005f7.doEndTag() == 5) {
                        return;
                    }
                    this.pageNameEqualTagPool.reuse(_jspx_th_nested_002dequal_005f7);
                    out.write("\r\n\t\t");
                    // Title on the FILE page: the file viewer label, two spaces and the backup set
                    // name in brackets, such as 'label  [Set1]'. Character codes 32 and 91 are the
                    // space and '['.
                    final NestedEqualTag _jspx_th_nested_002dequal_005f8 = (NestedEqualTag) this.pageNameEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_002dequal_005f8.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dequal_005f8.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dequal_005f8.setProperty("pageName");
                    _jspx_th_nested_002dequal_005f8.setValue(RestoreFileBean.ExplorerType.FILE.name());
                    final int _jspx_eval_nested_002dequal_005f8 = _jspx_th_nested_002dequal_005f8.doStartTag();
                    if (_jspx_eval_nested_002dequal_005f8 != 0) {
                        do {
                            out.write("\r\n\t\t\t<h2>");
                            if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_002dequal_005f8, _jspx_page_context)) {
                                return;
                            }
                            out.write(32);
                            out.write(32);
                            out.write(91);
                            if (this._jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_002dequal_005f8, _jspx_page_context)) {
                                return;
                            }
                            out.write("]</h2>\r\n\t\t");
                        } while (_jspx_th_nested_002dequal_005f8.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dequal_005f8.doEndTag() == 5) {
                        return;
                    }
                    this.pageNameEqualTagPool.reuse(_jspx_th_nested_002dequal_005f8);
                    out.write("\r\n\t\t");
                    out.write("\r\n\t</div>\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Hidden fields that the scripts read by id: pageName, isRunOnServer, destID,
                    // selectedPathList, deselectedPathList, changeJob and changeTime. Any helper
                    // that returns true stops the page.
                    out.write("\r\n\t<div class=\"cbs-main_container_no-border\">\r\n\t\t");
                    out.write("\r\n\t\t");
                    if (this._jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    if (this._jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    if (this._jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    if (this._jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    if (this._jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    if (this._jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    if (this._jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    // When listIndexFile.errorMessage is not empty, a hidden field for it is
                    // written with an empty value, so the next submit sends that property back
                    // blank.
                    if (this._jspx_meth_nested_005fnotEmpty_005f0(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    // The gwsDocCopyDestID field exists only when the bean's classname is
                    // GwsRestoreFileBean. The scripts test its length before reading it and send
                    // '' otherwise.
                    if (this._jspx_meth_nested_005fequal_005f6(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t<div style=\"padding-left:5px;\">\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t<div class=\"upper-div\">\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                    // Job, date and time selects. Changing the job or the date calls changeBJob
                    // and changing the time calls onChangeTime; both reload the page after
                    // interrupting a restore.
                    if (this._jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("</div> &nbsp;\r\n\t\t\t\t<div id=\"jobDateTime\" style=\"display: inline\">\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
                    if (this._jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("</div> &nbsp;\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
                    if (this._jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("</div> &nbsp;\r\n\t\t\t\t</div>\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t");
                    out.write("\r\n\t\t");
                    final NestedEqualTag _jspx_th_nested_002dequal_005f9 = (NestedEqualTag) this.pageNameEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_002dequal_005f9.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dequal_005f9.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dequal_005f9.setProperty("pageName");
                    _jspx_th_nested_002dequal_005f9.setValue(RestoreFileBean.ExplorerType.FILE.name());
                    final int _jspx_eval_nested_002dequal_005f9 = _jspx_th_nested_002dequal_005f9.doStartTag();
                    if (_jspx_eval_nested_002dequal_005f9 != 0) {
                        do {
                            // The FILE view adds a link that runs goToRestore, labelled with the
                            // restore-backup-files message.
                            out.write("\r\n\t\t\t<div style=\"padding-left:5px;\">\r\n\t\t\t\t<a href=\"#\" onclick=\"goToRestore();\"/>");
                            if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_002dequal_005f9, _jspx_page_context)) {
                                return;
                            }
                            out.write("</a>\r\n\t\t\t</div>\r\n\t\t");
                        } while (_jspx_th_nested_002dequal_005f9.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dequal_005f9.doEndTag() == 5) {
                        return;
                    }
                    this.pageNameEqualTagPool.reuse(_jspx_th_nested_002dequal_005f9);
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t<div id=\"innerTabs\" class=\"ui-tabs-horizontal\">\r\n\t\t\t");
                    // One tab is written per shown TabInfo. The index i counts every tab, hidden
                    // ones included, so with tabs A shown, B hidden and C shown the checkbox ids
                    // are 0 and 2, with matching tabPath0 and tabPath2.
                    if (sourceBean.getTabList().length > 0) {
                        out.write("\r\n\t\t\t<ul id=\"mainUL\">\r\n\t\t\t\t");
                        for (int i = 0; i < sourceBean.getTabList().length; i++) {
                            final MS365GwsRestoreFileBean.TabInfo tab = sourceBean.getTabList()[i];
                            if (tab.isShown()) {
                                out.print("<li>");
                                out.print("<a class=\"navigation-button\" href=\"#outer\">");
                                // Only the RESTORE page gets a tab checkbox. A click on its
                                // container stops bubbling and is passed to the tab link instead,
                                // and onTabCheck reacts to the checkbox's change event.
                                if (RestoreFileBean.ExplorerType.RESTORE.name().equals(sourceBean.getPageName())) {
                                    out.print("<div onclick=\"event.stopPropagation(); $(this).parent().click();\" class=\"cbs-checkbox\"><input onchange=\"onTabCheck(this)\" type=\"checkbox\" id=\"" + i + "\"><label for=\"" + i + "\"></label></div>");
                                }
                                out.print("<img style=\"margin-left: 5px\" src=\"" + tab.getImagePath() + "\"></img>");
                                // The tab label is a message key resolved with the request locale.
                                out.print("<span class=\"tab-label\" style=\"margin-left: 5px\">" + ObxMessages.MessageBundle.getMessage(tab.getLabel(), WebResources.getRequestLocale(request)) + "</span>");
                                // Each tab carries its selection path in a hidden input named
                                // path. changeTab, onTabCheck and updateSources find this input by
                                // id or by its position inside the tab.
                                out.print("<input id=\"tabPath" + i + "\" type=\"hidden\" name=\"path\" value=\"" + tab.getSelectionPath() + "\">");
                                out.print("</a>");
                                out.print("</li>");
                            }
                        }
                        out.write("\r\n\t\t\t</ul>\r\n\t\t\t");
                    }
                    out.write("\r\n\t\t\t<div id=\"outer\" class=\"outer-div\">\r\n\t\t\t\t<div id=\"left\" class=\"cbs-main_container left-div\">\r\n\t\t\t\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // Fetches the bean again for the tree pane, which needs the selected objects
                    // list, the user and the backup set.
                    final DefineTag _jspx_th_bean_005fdefine_005f9 = (DefineTag) this.beanDefineTagPool.get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f9.setPageContext(_jspx_page_context);
                    _jspx_th_bean_005fdefine_005f9.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_bean_005fdefine_005f9.setId("MS365GwsRestoreFileBean");
                    _jspx_th_bean_005fdefine_005f9.setName("MS365GwsRestoreFileBean");
                    _jspx_th_bean_005fdefine_005f9.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
                    _jspx_th_bean_005fdefine_005f9.doStartTag();
                    if (_jspx_th_bean_005fdefine_005f9.doEndTag() == 5) {
                        return;
                    }
                    this.beanDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f9);
                    final MS365GwsRestoreFileBean explorerBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
                    out.write("\r\n<script type=\"text/javascript\" src=\"/cbs/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/atl/jquery-confirm.css\">\r\n<style type=\"text/css\">\r\n</style>\r\n<script type=\"text/javascript\">\r\n\t");
                    // Tree-pane globals. clickedFileInfo is the item last clicked, elementId
                    // numbers the checkbox ids across renders, and sPath starts as the first tab's
                    // path; getItems assigns it again.
                    out.write("\r\n\tvar clickedFileInfo;\r\n\tvar elementId = 0;\r\n\tvar sPath;\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tlet firstTabPath = $('#mainUL li').first().find(\"input[type='hidden']\").val();\r\n\t\tif (firstTabPath) {\r\n\t\t\tsPath = firstTabPath;\r\n\t\t}\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\r\n\t");
                    // renderLHSExplorer lists one tree level through ListSourceContent.do. item is
                    // either a tree li to expand or a path string; an empty string means a root
                    // listing of sTarget, sent with type Root and the selected objects list.
                    out.write("\r\n\tfunction renderLHSExplorer(item, bExpand, sTarget = null, onloadCallback = null) {\r\n\t\t");
                    out.write("\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\tlet bIsItemHTML = (item != null && (typeof item != 'string'));\r\n\t\t");
                    out.write("\r\n\t\tlet sSelectedObjPath = null;\r\n\t\tlet sListType = \"Folder\";\r\n\t\tif (!bIsItemHTML && item == '') {\r\n\t\t\tsSelectedObjPath = '");
                    // The selected objects list is printed into a single-quoted script string
                    // exactly as the bean returns it.
                    out.print(explorerBean.getSelectedObjectsList());
                    out.write("';\r\n\t\t\titem = sTarget;\r\n\t\t\tsListType = \"Root\";\r\n\t\t}\r\n\t\t");
                    // For an element, the path comes from its data-path and the element is kept so
                    // the reply can be attached beneath it. For a string, item becomes null, so
                    // the reply replaces the whole tree.
                    out.write("\r\n\t\tvar sTargetPath = bIsItemHTML ? item.dataset.path : item;\r\n\t\tif (!bIsItemHTML) {\r\n\t\t\titem = null;\r\n\t\t}\r\n\t\t");
                    // A path starting with '/' also sends the selected objects list.
                    out.write("\r\n\t\tif (sTargetPath && sTargetPath.startsWith('/')) {\r\n\t\t\tsSelectedObjPath = '");
                    out.print(explorerBean.getSelectedObjectsList());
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
                    out.print(explorerBean.getUserName());
                    out.write("\",\r\n\t\t\t");
                    out.print("BackupSet");
                    out.write(" : \"");
                    out.print(explorerBean.getBackupSet());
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
                    // The tree always asks from index 0 with ItemNumber -1, where the table sends
                    // its page size of 50.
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
                    // IsROC is sent as true when the isRunOnServer field holds 'false'.
                    out.print("IsROC");
                    out.write(" : $('#isRunOnServer').val() == 'false',\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.print("GwsDocCopyDestID");
                    // The clicked element is disabled during the request. The no-data path and the
                    // failure handler enable it again.
                    out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\t\tif (item != null) {\r\n\t\t\t$(item).attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\r\n\t\t");
                    // bIsParent marks the listing as a tab root when a callback is given, and
                    // getItems then adds the parent-node class to that listing's checkboxes.
                    out.write("\r\n\t\tvar bIsParent = (onloadCallback != null);\r\n\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tvar sContentHtml = \"\";\r\n\t\t\tif (result['");
                    out.print("Status");
                    out.write("'] === '");
                    out.print("OK");
                    out.write("') {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    // On OK the items are built into the tree and the node's expand state is
                    // updated.
                    out.write("\r\n\t\t\t\tgetItems(item, result['");
                    out.print("Items");
                    out.write("'], sTargetPath, sTarget, bIsParent);\r\n\t\t\t\tupdateExpandCollapseNode(item, bExpand);\r\n\t\t\t\t");
                    // For a top-level listing, the new nodes copy the active tab's checkbox. A
                    // checked tab checks all of them and, if it is partial, unchecks each excluded
                    // path; an unchecked partial tab checks each selected path.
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
                    // For a subfolder, the children copy the parent node's state in the same way,
                    // matching only the paths beneath that node.
                    out.write("\r\n\t\t\t\t\tvar parentNode = $('#left').find(\"li[data-path='\" + getJQuerySelector(sTargetPath) + \"']\");\r\n\t\t\t\t\tvar parentNodeCheckbox = parentNode.find(':checkbox:first');\r\n\t\t\t\t\tif (parentNodeCheckbox.is(':checked')) {\r\n\t\t\t\t\t\tparentNode.find('ul').find(':checkbox').prop('checked', true);\r\n\t\t\t\t\t\tif (parentNodeCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t\tdeselectedPathList.forEach(path => {\r\n\t\t\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t\t\tvar nodeWithPath = parentNode.find(\"li[data-path='\" + getJQuerySelector(path) + \"']\");\r\n\t\t\t\t\t\t\t\tif (nodeWithPath) {\r\n\t\t\t\t\t\t\t\t\tvar nodeCheckbox = nodeWithPath.find(':checkbox:first');\r\n\t\t\t\t\t\t\t\t\tnodeCheckbox.prop('checked', false);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tif (parentNodeCheckbox.parent().hasClass(\"partial-select\")) {\r\n\t\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t\tselectedPathList.forEach(path => {\r\n\t\t\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t\t\tvar nodeWithPath = parentNode.find(\"li[data-path='\" + getJQuerySelector(path) + \"']\");\r\n\t\t\t\t\t\t\t\tif (nodeWithPath) {\r\n\t\t\t\t\t\t\t\t\tvar nodeCheckbox = nodeWithPath.find(':checkbox:first');\r\n\t\t\t\t\t\t\t\t\tnodeCheckbox.prop('checked', true);\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
                    // A callback, when given, is left to finish the loader; without one the loader
                    // is finished here.
                    out.write("\r\n\t\t\t\tif (onloadCallback != null) {\r\n\t\t\t\t\tonloadCallback();\r\n\t\t\t\t} else {\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t}\r\n\t\t\t\treturn result['");
                    out.print("Items");
                    out.write("'];\r\n\t\t\t} else {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    // Errors other than ERROR_NO_DATA_FOUND finish the loader and go to
                    // promptForError, returning early. No data on a root listing empties the tree
                    // and shows 'No data available'.
                    out.write("\r\n\t\t\t\tlet sErrMsg = result['");
                    out.print("Message");
                    out.write("'];\r\n\t\t\t\tif ('");
                    out.print("ERROR_NO_DATA_FOUND");
                    out.write("' != sErrMsg) {\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tif (!bIsItemHTML) {\r\n\t\t\t\t\tdocument.getElementById('left').innerHTML = '';\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\tif ('");
                    out.print("ERROR_NO_DATA_FOUND");
                    out.write("' == sErrMsg) {\r\n\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\tlet divLeft = document.getElementById('left');\r\n\t\t\t\t\t\tdivLeft.innerHTML = '';\r\n\t\t\t\t\t\tlet errorSpan = document.createElement('div');\r\n\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\terrorSpan.innerHTML = \"No data available\";\r\n\t\t\t\t\t\terrorSpan.style = \"text-align : center;\";\r\n\t\t\t\t\t\tdivLeft.appendChild(errorSpan);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t}\r\n\t\t\tif (item != null) {\r\n\t\t\t\t$(item).attr(\"disabled\", \"\");\r\n\t\t\t}\r\n\t\t\tif (onloadCallback != null) {\r\n\t\t\t\tonloadCallback();\r\n\t\t\t} else {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t\tif (item != null) {\r\n\t\t\t\t$(item).attr(\"disabled\", \"\");\r\n\t\t\t}\r\n\t\t\t");
                    out.write("\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/ListSourceContent.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
                    // expandFolder toggles an already loaded subtree with a slide; otherwise it
                    // fetches the children. The direction comes from whether the li currently has
                    // the class expandable.
                    out.write("\r\n\t}\r\n\r\n\tfunction expandFolder(evt) {\r\n\t\tif (!evt || !evt.currentTarget || !evt.currentTarget.parentNode) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar node = evt.currentTarget.parentNode;\r\n\t\tvar bExpand = $(node).hasClass(\"expandable\");\r\n\t\tif (hasChildTree(evt)) {\r\n\t\t\t");
                    // updateExpandCollapseNode swaps the expandable and collapsable class pairs on
                    // the li and on its hit areas, and waitUntilNodeLoaded waits for the
                    // collapsable class set here. hasChildTree reports whether the li already
                    // holds a ul.treeview.
                    out.write("\r\n\t\t\t$(node).children('ul').slideToggle();\r\n\t\t\tupdateExpandCollapseNode(node, bExpand);\r\n\t\t} else {\r\n\t\t\trenderLHSExplorer(node, bExpand);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction updateExpandCollapseNode(node, bExpand) {\r\n\t\tif (!node) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (bExpand) {\r\n\t\t\t$(node).find( \"div.hitarea\" ).addClass(\"collapsable-hitarea lastCollapsable-hitarea\")\r\n\t\t\t\t.removeClass(\"expandable-hitarea lastExpandable-hitarea\");\r\n\t\t\t$(node).addClass(\"collapsable lastCollapsable\")\r\n\t\t\t\t.removeClass(\"expandable lastExpandable\");\r\n\t\t} else {\r\n\t\t\t$(node).find( \"div.hitarea\" ).addClass(\"expandable-hitarea lastExpandable-hitarea\")\r\n\t\t\t\t.removeClass(\"collapsable-hitarea lastCollapsable-hitarea\");\r\n\t\t\t$(node).addClass(\"expandable lastExpandable\")\r\n\t\t\t\t.removeClass(\"collapsable lastCollapsable\");\r\n\t\t}\r\n\t}\r\n\r\n\tfunction hasChildTree(evt) {\r\n\t\tif (!evt.currentTarget || !evt.currentTarget.parentNode) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar parentNode = $(evt.currentTarget.parentNode);\r\n\t\tvar children = parentNode.find(\"ul.treeview\");\r\n\t\treturn !(!children || children.length == 0);\r\n");
                    // checkFolder handles a tree checkbox change. Inside it, this is the checkbox
                    // and node is its cbs-checkbox container.
                    out.write("\t}\r\n\r\n\tfunction checkFolder(evt) {\r\n\t\tvar node = evt.currentTarget.parentNode;\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tlet isPartial = $(node).hasClass(\"partial-select\");\r\n\t\tlet isChecked = this.checked\r\n\t\tlet isTablePath = $('#tablePath').val() === $(node.parentNode).attr('data-path');\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    // When the node is the folder listed in the table, the table header follows a
                    // node that is not partial, and checking a partial node unchecks the header.
                    out.write("\r\n\t\tif (isTablePath && !isPartial) {\r\n\t\t\t$('#chkHeader').prop('checked', this.checked).trigger('change');\r\n\t\t} else if (isTablePath && isPartial && isChecked){\r\n\t\t\t$('#chkHeader').prop('checked', false).trigger('change');\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    // bTab is true when the node is a tab root and an active tab checkbox exists.
                    // In that case the tab checkbox is driven instead of the path lists.
                    out.write("\r\n\t\tlet bParent = $(node).hasClass(\"parent-node\");\r\n\t\tlet bTab = false;\r\n\t\tlet activeTabCheckbox = null;\r\n\t\tif (bParent) {\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\tactiveTabCheckbox = $('#innerTabs').find('.ui-tabs-active:first:visible').find('input[type=\"checkbox\"]');\r\n\t\t\tbTab = activeTabCheckbox && activeTabCheckbox.length != 0;\r\n\t\t\t");
                    out.write("\r\n\t\t}\r\n\t\tif (bTab) {\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    // The active tab's checkbox follows this one, and onTabCheck applies the
                    // change. Checking a partial node then unchecks the tab and clears its partial
                    // mark.
                    out.write("\r\n\t\t\tlet isNodePartial = $(node).hasClass('partial-select');\r\n\t\t\t$(\"li.ui-state-active\").not(\".ui-state-hover\").find(\"input[type='checkbox']\").prop('checked', this.checked);\r\n\t\t\tonTabCheck(activeTabCheckbox);\r\n\t\t\tif (isNodePartial && this.checked){\r\n\t\t\t\t$(\"li.ui-state-active\").not(\".ui-state-hover\").find(\"input[type=checkbox]\").prop('checked', false);\r\n\t\t\t\t$('#innerTabs').find('.ui-tabs-active:first:visible').find('.cbs-checkbox').removeClass('partial-select');\r\n\t\t\t}\r\n\t\t\t");
                    out.write("\r\n\t\t}\r\n\t\t");
                    // Clicking the label selects the node and lists it in the table.
                    out.write("\r\n\t\t$(node.parentNode).find('b:first').click();\r\n\t\t");
                    out.write("\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    // Other nodes record the change in the path lists through selectDeselectPath,
                    // using the li's data-path.
                    out.write("\r\n\t\tif (!bParent || !bTab) {\r\n\t\t\tselectDeselectPath(this, $(node.parentNode).attr(\"data-path\"));\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\t");
                    // Checking a partial node unchecks it and its subtree, updates the ancestors
                    // and, on a chat tab, also clears the chat and file tabs. Checking a node that
                    // is not partial checks its subtree. In both cases the partial marks inside
                    // the li are removed.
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
                    // Unchecking a node that is not partial unchecks its subtree, while a partial
                    // node keeps its child boxes as they are. The ancestors are recomputed in both
                    // cases.
                    out.write("\r\n\t\t} else {\r\n\t\t\t");
                    out.write("\r\n\t\t\tif (!$(node).hasClass(\"partial-select\")) {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t$(node).siblings('ul').find(':checkbox').prop('checked', this.checked);\r\n\t\t\t}\r\n\t\t\t");
                    out.write("\r\n\t\t\tpartialSelectAllParents(node, false);\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t}\r\n\t}\r\n\r\n\t");
                    // changeRootPartial marks the active tab and the root node partial when some
                    // but not all first-level children are checked, when the root is checked with
                    // exclusions, or when it is unchecked with selections. With 4 children and 2
                    // checked the root is partial; with all 4 checked and no exclusions it is not.
                    out.write("\r\n\tfunction changeRootPartial(){\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tlet totalChildCount = $('#left > ul > li > ul > li div.cbs-checkbox > input').length;\r\n\t\tlet totalCheckedChildCount = $('#left > ul > li > ul > li div.cbs-checkbox > input:checked').length;\r\n\t\tlet isRootChecked = $('#left .parent-node input[type=\"checkbox\"]').is(\":checked\");\r\n\t\tlet isPartial = (totalChildCount != totalCheckedChildCount && totalCheckedChildCount != 0)\r\n\t\t\t\t\t\t|| isRootChecked && deselectedPathList.length > 0\r\n\t\t\t\t\t\t|| !isRootChecked && selectedPathList.length > 0;\r\n\t\t");
                    out.write("\r\n\t\tif (isPartial) {\r\n\t\t\t$('#innerTabs').find('.ui-tabs-active:first').find('.cbs-checkbox').addClass('partial-select');\r\n\t\t\t$(\"#left .parent-node\").addClass('partial-select');\r\n\t\t} else {\r\n\t\t\t$('#innerTabs').find('.ui-tabs-active:first').find('.cbs-checkbox').removeClass('partial-select');\r\n\t\t\t$(\"#left .parent-node\").removeClass('partial-select');\r\n\t\t}\r\n\t}\r\n\t");
                    // partialSelectAllParents walks every ancestor checkbox container up to
                    // #treeview. It sets each one's partial mark from its own checked state, how
                    // many descendant boxes are checked, and whether any list entry starts with
                    // its path; changeRootPartial then updates the root.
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
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\r\n\t");
                    // getItems builds one li per item and attaches the list beneath item, or
                    // replaces the tree when item is null. Items whose path neither equals nor
                    // contains sTarget are skipped, so a root listing shows only the branch of the
                    // target.
                    out.write("\r\n\tfunction getItems(item, data, sTargetPath, sTarget=null, bIsParent=null) {\r\n\t\t");
                    out.write("\r\n\t\tlet isParentChecked = $(item).find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\tvar list = document.createElement('ul');\r\n\t\tlist.style.display = \"block\";\r\n\t\tlist.className = \"treeview\";\r\n\t\tvar iLength = data.length;\r\n\t\tfor (let i = 0; i < iLength; i++) {\r\n\t\t\telementId++;\r\n\t\t\tvar name;\r\n\r\n\t\t\tvar listItem = document.createElement('li');\r\n\t\t\tvar isExpandable = data[i]['");
                    out.print("Expandable");
                    // Expandable items get two hit area divs, of which only the second responds to
                    // clicks through expandFolder. The top-node and bottom-node classes mark the
                    // first and last items.
                    out.write("'];\r\n\r\n\t\t\tif (isExpandable == true) {\r\n\t\t\t\tlistItem.className = \"expandable lastExpandable\";\r\n\t\t\t\tif (i == 0) {\r\n\t\t\t\t\t$(listItem).addClass(\"top-node\");\r\n\t\t\t\t}\r\n\t\t\t\tif (i == iLength - 1) {\r\n\t\t\t\t\t$(listItem).addClass(\"bottom-node\");\r\n\t\t\t\t}\r\n\t\t\t\tvar div1 = document.createElement('div');\r\n\t\t\t\tdiv1.className = \"hitarea expandable-hitarea lastExpandable-hitarea\";\r\n\t\t\t\tif (i == 0) {\r\n\t\t\t\t\t$(div1).addClass(\"top-node-hitarea\");\r\n\t\t\t\t}\r\n\t\t\t\tif (i == iLength - 1) {\r\n\t\t\t\t\t$(div1).addClass(\"bottom-node-hitarea\");\r\n\t\t\t\t}\r\n\t\t\t\tvar div2 = document.createElement('div');\r\n\t\t\t\tdiv2.className = \"hitarea expandable-hitarea lastExpandable-hitarea\";\r\n\t\t\t\tdiv2.addEventListener(\"click\", expandFolder);\r\n\t\t\t\tif (i == 0) {\r\n\t\t\t\t\t$(div2).addClass(\"top-node-hitarea\");\r\n\t\t\t\t}\r\n\t\t\t\tif (i == iLength - 1) {\r\n\t\t\t\t\t$(div2).addClass(\"bottom-node-hitarea\");\r\n\t\t\t\t}\r\n\t\t\t\tlistItem.appendChild(div1);\r\n\t\t\t\tlistItem.appendChild(div2);\r\n\t\t\t}\r\n\r\n\t\t\tvar isSelectable = data[i]['");
                    out.print("Selectable");
                    // Selectable items get a checkbox container, hidden on the FILE page. Its
                    // partial mark comes from isParentPartial on the item's path.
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
                    // Two change handlers run in order: checkFolder updates the selection state,
                    // then the label of a newly checked box is highlighted.
                    out.write("\r\n\r\n\t\t\t\tvar input = document.createElement('input');\r\n\t\t\t\tinput.type = \"checkbox\";\r\n\t\t\t\tinput.addEventListener(\"change\", checkFolder);\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\tinput.addEventListener(\"change\", function() {\r\n\t\t\t\t\tif ($(this).prop('checked')) {\r\n\t\t\t\t\t\t$(\"#left\").find(\"b.text-highlight\").removeClass(\"text-highlight\");\r\n\t\t\t\t\t\tvar target = $(this).parent().next().next().children(\":first-child\");\r\n\t\t\t\t\t\ttarget.addClass(\"text-highlight\");\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t\t");
                    // Ids use the global elementId, so LHS ids stay unique across repeated
                    // renders, and the label's for attribute points to the same id.
                    out.write("\r\n\t\t\t\tinput.id = \"LHS\" + elementId;\r\n\r\n\t\t\t\tvar isChecked = data[i]['");
                    out.print("Checked");
                    out.write("'];\r\n\t\t\t\tif (isChecked == true) {\r\n\t\t\t\t\tinput.setAttribute(\"checked\", \"checked\");\r\n\t\t\t\t} else {\r\n\t\t\t\t\tinput.removeAttribute(\"checked\");\r\n\t\t\t\t}\r\n\t\t\t\tdivInput.appendChild(input);\r\n\t\t\t\tvar innerLabel = document.createElement('label');\r\n\t\t\t\tdivInput.appendChild(innerLabel);\r\n\t\t\t\tlistItem.appendChild(divInput);\r\n\t\t\t\t$(innerLabel).attr(\"for\" ,\"LHS\" + elementId);\r\n\t\t\t}\r\n\r\n\t\t\tvar img = document.createElement('img');\r\n\t\t\timg.style.verticalAlign = \"middle\";\r\n\t\t\timg.style.margin = \"0 0 0 3\";\r\n\t\t\timg.src = \"/cbs/getImages\" + data[i]['");
                    out.print("ImagePath");
                    // DisplayName is set as the innerHTML of the label's b element.
                    out.write("'] + \"?type=img\";\r\n\r\n\t\t\tvar label = document.createElement('label');\r\n\t\t\tlabel.style.display = \"inline\";\r\n\t\t\tlabel.style.cursor = \"pointer\";\r\n\r\n\t\t\tvar b = document.createElement('b');\r\n\t\t\tb.style.marginLeft = \"3px\";\r\n\t\t\tb.innerHTML = data[i]['");
                    out.print("DisplayName");
                    out.write("'];\r\n\t\t\t");
                    // A label click remembers the item in clickedFileInfo and moves the highlight;
                    // the next handler, getFolderContents, lists the item in the table.
                    out.write("\r\n\t\t\tb.addEventListener(\"click\", function() {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\tclickedFileInfo = data[i];\r\n\r\n\t\t\t\t$(\"#left\").find(\"b.text-highlight\").removeClass(\"text-highlight\");\r\n\t\t\t\t$(this).addClass(\"text-highlight\");\r\n\t\t\t});\r\n\t\t\t");
                    out.write("\r\n\t\t\tb.addEventListener(\"click\", getFolderContents);\r\n\r\n\t\t\tlabel.appendChild(b);\r\n\r\n\t\t\tlistItem.appendChild(divInput);\r\n\t\t\tlistItem.appendChild(img);\r\n\t\t\tlistItem.appendChild(label);\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    // With sTarget 'A/B', an item 'A/B' or 'A/B/x' is kept and 'A/C' is skipped.
                    out.write("\r\n\t\t\tlet sFileInfoPath = data[i]['");
                    out.print("FileInfo");
                    out.write("']['");
                    out.print("Path");
                    out.write("'];\r\n\t\t\tif (sTarget != null && sTarget != sFileInfoPath && !sFileInfoPath.includes(sTarget)) {\r\n\t\t\t\tcontinue;\r\n\t\t\t}\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    // data-path on the li is how every other function finds the node. isParent is
                    // set to false on each pass.
                    out.write("\r\n\r\n\t\t\tlist.appendChild(listItem);\r\n\r\n\t\t\tname = data[i]['");
                    out.print("DisplayName");
                    out.write("'];\r\n\t\t\tsPath = data[i]['");
                    out.print("FileInfo");
                    out.write("']['");
                    out.print("Path");
                    // For a root listing the tree is replaced, and a hidden treePath input records
                    // the path that was listed.
                    out.write("'];\r\n\r\n\t\t\tlistItem.dataset.path = sPath;\r\n\t\t\tisParent = false;\r\n\t\t}\r\n\r\n\t\tif (item != null) {\r\n\t\t\titem.appendChild(list);\r\n\t\t} else {\r\n\t\t\tlet divLeft = document.getElementById('left');\r\n\t\t\tdivLeft.innerHTML = '';\r\n\t\t\tdivLeft.appendChild(list);\r\n\t\t\t");
                    out.write("\r\n\t\t\tvar hiddenPath = document.createElement('input');\r\n\t\t\thiddenPath.value = sTargetPath;\r\n\t\t\thiddenPath.setAttribute('id', 'treePath');\r\n\t\t\thiddenPath.setAttribute('type', 'hidden');\r\n\t\t\tdivLeft.appendChild(hiddenPath);\r\n\t\t\t");
                    out.write("\r\n\t\t}\r\n\t}\r\n\r\n\t");
                    // isParentPartial decides whether an item starts partial. Under a checked tab,
                    // an excluded item with a selected descendant, or an item that is not excluded
                    // but has an excluded descendant, is partial. Under an unchecked tab, a
                    // selected item with excluded descendants, or an unselected item with selected
                    // descendants, is partial. With an unchecked tab and selected ['A/B/x'], 'A/B'
                    // is partial.
                    out.write("\r\n\tfunction isParentPartial(sPath) {\r\n\t\tlet isItemPartial = false;\r\n\t\tlet isTabChecked = $('#innerTabs').find('.ui-tabs-active:first').find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t");
                    out.write("\r\n\t\tlet currentPath = sPath;\r\n\t\tlet tabPathId = \"tabPath\" + $('#innerTabs').find('.ui-tabs-active:first').find(\"input[type=checkbox]\").attr('id');\r\n\t\tlet tabPath = $('#'+tabPathId).val();\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tif (isTabChecked) {\r\n\t\t\tif (deselectedPathList.includes(currentPath)) {\r\n\t\t\t\tlet selectedChildPathLength = selectedPathList.filter(childPath => childPath.startsWith(currentPath)).length;\r\n\t\t\t\tif (selectedChildPathLength > 0) {\r\n\t\t\t\t\tisItemPartial = true;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tlet deselectedChildPathLength = deselectedPathList.filter(childPath => childPath.startsWith(currentPath)).length;\r\n\t\t\t\tif (deselectedChildPathLength > 0) {\r\n\t\t\t\t\tisItemPartial = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (selectedPathList.includes(currentPath)) {\r\n\t\t\t\tlet deselectedChildPathLength = deselectedPathList.filter(childPath => childPath.startsWith(currentPath)).length;\r\n\t\t\t\tif (deselectedChildPathLength > 0) {\r\n\t\t\t\t\tisItemPartial = true;\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tlet selectedChildPathLength = selectedPathList.filter(childPath => childPath.startsWith(currentPath)).length;\r\n\t\t\t\tif (selectedChildPathLength > 0) {\r\n\t\t\t\t\tisItemPartial = true;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\treturn isItemPartial;\r\n\t}\r\n\t");
                    // On load, an error message makes the emitted return end the handler.
                    // Otherwise, with no tabs, the tree opens at the parent of sPath and clicks
                    // sPath's node as changeTab does; with tabs the handler returns, since tab
                    // activation does that work.
                    out.write("\r\n\r\n\t$(document).ready(function() {\r\n\t\t");
                    out.write("\r\n\t\t");
                    if (this._jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tif (sPath && sPath != \"\") {\r\n\t\t\t");
                    out.write("\r\n\t\t\tlet iIdx = sPath.lastIndexOf(\"/\");\r\n\t\t\tlet sParentPath = iIdx > 0 ? sPath.substring(0, iIdx) : \"\";\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\tif (");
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
                    // Search text typed here is read by filterContentsByDate and cleared by
                    // getFolderContents and changeTab.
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
                    // The date range inputs show the date pattern as their placeholder; the To
                    // label and the Show button complete the filter.
                    out.write("\r\n\t\t\t\t\t\t\t<input type=\"text\" placeholder=\"");
                    out.print(dateMask);
                    out.write("\" id=\"dateFrom\"/>\r\n\t\t\t\t\t\t\t<span style=\"margin-left: 10px;\">");
                    if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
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
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    final DefineTag _jspx_th_bean_005fdefine_005f10 = (DefineTag) this.beanDefineTagPool.get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f10.setPageContext(_jspx_page_context);
                    _jspx_th_bean_005fdefine_005f10.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_bean_005fdefine_005f10.setId("MS365GwsRestoreFileBean");
                    _jspx_th_bean_005fdefine_005f10.setName("MS365GwsRestoreFileBean");
                    _jspx_th_bean_005fdefine_005f10.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
                    _jspx_th_bean_005fdefine_005f10.doStartTag();
                    if (_jspx_th_bean_005fdefine_005f10.doEndTag() == 5) {
                        return;
                    }
                    this.beanDefineTagPool.reuse(_jspx_th_bean_005fdefine_005f10);
                    // sourceBean is assigned again from a fresh lookup before the table pane reads
                    // it.
                    sourceBean = (MS365GwsRestoreFileBean) _jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
                    // Under 800 px the table keeps its table layout, cells are cut with an
                    // ellipsis, and a tooltip span can show the full text.
                    out.write("\r\n<style type=\"text/css\">\r\n#tableContainer {\r\n\tmargin: 0;\r\n\tpadding: 10px 0 0 5px;\r\n}\r\n\r\n.tooltip-text {\r\n\tdisplay: none;\r\n}\r\n@media only screen and (max-width : 800px) {\r\n\t#tableContainer table.list_table thead {\r\n\t\tdisplay: table-header-group;\r\n\t}\r\n\r\n\t#tableContainer > table.list_table tr {\r\n\t\tdisplay: table-row;\r\n\t\tmargin-bottom: 0px;\r\n\t\tborder-top: inherit;\r\n\t}\r\n\r\n\ttable.list_table > tbody > tr > td {\r\n\t\tborder-bottom: none;\r\n\t\tborder-top: 1px solid #CCC;\r\n\t\ttext-align: left;\r\n\t\tfont-size: 12px;\r\n\t\tdisplay: table-cell;\r\n\t\ttext-overflow: ellipsis;\r\n\t\twhite-space: nowrap;\r\n\t\tmax-width: 100px;\r\n\t\toverflow: hidden;\r\n\t}\r\n\r\n\t#tableContainer > table.list_table > tbody > tr > td > div {\r\n\t\tword-break: normal;\r\n\t\ttext-overflow: inherit;\r\n\t\twhite-space: inherit;\r\n\t\tmax-width: inherit;\r\n\t\toverflow: inherit;\r\n\t}\r\n\r\n\t#tableContainer .tooltip span {\r\n\t\twhite-space: normal;\r\n\t\ttext-overflow: unset;\r\n\t\toverflow: auto;\r\n\t}\r\n\r\n\t@media all and (max-width : 800px) {\r\n\t\t.tooltip span{\r\n\t\t\tmargin-left: -220px;\r\n\t\t}\r\n\t}\r\n}\r\n</style>\r\n");
                    out.write("\t");
                    // Table-pane state. itemNumber is the page size of 50, iPage the next page to
                    // load, and rowCounter the next row index across pages. The sCurrent variables
                    // hold the path and filters of the current listing, reused when scrolling
                    // loads more. sJob is fixed when the script runs, and a job change reloads the
                    // page.
                    out.write("\r\n<script type=\"text/javascript\">\r\n\tvar itemNumber = 50;\r\n\tvar apiResult;\r\n\tvar rowCounter = 0;\r\n\tvar iPage = 0;\r\n\tvar sCurrentListPath = null;\r\n\t");
                    out.write("\r\n\tvar globalIsTab = false;\r\n\t");
                    out.write("\r\n\tvar sJob = getSelectedJobId();\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\tvar sCurrentFromDate = null;\r\n\tvar sCurrentToDate = null;\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // resetTable removes the header cells and the body rows of the table.
                    out.write("\r\n\tvar sCurrentSearchKey = null;\r\n\r\n\tfunction resetTable() {\r\n\t\t$(\"#restoreTable thead td\").remove();\r\n\t\t$(\"#restoreTable tbody tr\").remove();\r\n\t}\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // getTableContents starts a new listing at page 0. A null path keeps the
                    // previous path while the filters are replaced. The success callback clears
                    // the table and counters only once the reply is OK or reports no data, so a
                    // failed request leaves the old rows in place.
                    out.write("\r\n\tfunction getTableContents(sPath, sFromDate, sToDate, sSearchKey, sSharedType) {\r\n\t\tlet successCallback = function() {\r\n\t\t\tresetTable();\r\n\t\t\trowCounter = 0;\r\n\t\t\tiPage = 0;\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\tsCurrentFromDate = sFromDate;\r\n\t\tsCurrentToDate = sToDate;\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tsCurrentSearchKey = sSearchKey\r\n\t\tif (sPath) {\r\n\t\t\tsCurrentListPath = sPath;\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\trenderRHSExplorer(\r\n\t\t\tsCurrentListPath,\r\n\t\t\tsCurrentFromDate,\r\n\t\t\tsCurrentToDate,\r\n\t\t\tsCurrentSearchKey,\r\n\t\t\t0,\r\n\t\t\tsSharedType ? sSharedType : '',\r\n\t\t\tsuccessCallback\r\n\t\t);\r\n\t}\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // reloadSelectedDeselectedPath turns an unchecked partial folder into explicit
                    // selections. It fetches every item under sCurrentPath, as files when isTab is
                    // false and as folders when it is true, and then rewrites both lists.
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
                    out.print(sourceBean.getUserName());
                    out.write("',\r\n\t\t\t");
                    out.print("BackupSet");
                    out.write(" : '");
                    out.print(sourceBean.getBackupSet());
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
                    // Items become paths: OriginalPath for table rows and FileInfo.Path for tab
                    // folders, chosen by globalIsTab from the last selectDeselectPath call.
                    out.write("'];\r\n\t\t\t\tif (items.length > 0 ) {\r\n\t\t\t\t\tif (!globalIsTab) {\r\n\t\t\t\t\t\titems = items.map(obj => obj.OriginalPath);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\titems = items.map(obj => obj.FileInfo.Path);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tlet path = result['");
                    out.print("Path");
                    out.write("'];\r\n\t\t\t\t");
                    // childPaths are the tree nodes exactly one level below path: for 'A/B', which
                    // has 2 parts, only nodes with 3 parts such as 'A/B/x' count.
                    out.write("\r\n\t\t\t\tlet pathLength = path.split(\"/\").length;\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\tlet childPaths = $('[data-path=\"' + getJQuerySelector(path) + '\"] ul li').map(function() {\r\n\t\t\t\t\tlet currentPath = $(this).data(\"path\");\r\n\t\t\t\t\tlet currentPathLength = currentPath.split(\"/\").length;\r\n\t\t\t\t\tif (currentPathLength == (pathLength + 1)) {\r\n\t\t\t\t\t\treturn currentPath;\r\n\t\t\t\t\t}\r\n\t\t\t\t}).get();\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    // If the listed folder's tree node is neither checked nor partial, nothing
                    // changes and the loader is finished.
                    out.write("\r\n\t\t\t\tlet isParentCheckboxChecked = $('#left [data-path=\"'+sCurrentListPath+'\"]').find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t\t\tlet isParentCheckboxPartial = $('#left [data-path=\"'+sCurrentListPath+'\"]').find('.cbs-checkbox').hasClass('partial-select');\r\n\t\t\t\tif (!isParentCheckboxChecked && !isParentCheckboxPartial) {\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    // Every table box is checked, then each exclusion under path is handled: one
                    // that is a listed item unchecks its row and removes the items beneath it, and
                    // one that is a child tree node is dropped from deselectedPathList and from
                    // childPaths.
                    out.write("\r\n\t\t\t\t$('#restoreTable input').prop('checked',true);\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\tlet deselectedItems = deselectedPathList.filter(sPath => sPath.startsWith(path));\r\n\t\t\t\titems = items.filter(sPath => !childPaths.includes(sPath));\r\n\t\t\t\tfor (let i = 0; i < deselectedItems.length; i++) {\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\tlet deselectedItem = deselectedItems[i];\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\tif (items.includes(deselectedItem)) {\r\n\t\t\t\t\t\titems = items.filter(sPath => !sPath.startsWith(deselectedItem));\r\n\t\t\t\t\t\t$('#restoreTable input[value=\"'+deselectedItems[i]+'\"]')\r\n\t\t\t\t\t\t\t.siblings('td')\r\n\t\t\t\t\t\t\t.children('label')\r\n\t\t\t\t\t\t\t.children('input')\r\n\t\t\t\t\t\t\t.prop('checked',false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tif (childPaths.includes(deselectedItem)) {\r\n\t\t\t\t\t\tlet index = deselectedPathList.indexOf(deselectedItem);\r\n\t\t\t\t\t\tif (index > -1) {\r\n\t\t\t\t\t\t\tdeselectedPathList.splice(index, 1);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tchildPaths = childPaths.filter(sPath => !sPath.startsWith(deselectedItem));\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
                    // The remaining items become selections.
                    out.write("\r\n\t\t\t\t}\r\n\t\t\t\tif (items.length > 0) {\r\n\t\t\t\t\tselectedPathList = selectedPathList.concat(items)\r\n\t\t\t\t}\r\n\t\t\t\t");
                    // Child nodes are selected too, and the folder's own exclusion is dropped;
                    // spreading a Set then removes duplicates from both lists.
                    out.write("\r\n\t\t\t\tif (childPaths.length > 0) {\r\n\t\t\t\t\tselectedPathList = selectedPathList.concat(childPaths);\r\n\t\t\t\t\tdeselectedPathList = deselectedPathList.filter(sPath => sPath != path);\r\n\t\t\t\t}\r\n\t\t\t\tselectedPathList = [...new Set(selectedPathList)];\r\n\t\t\t\tdeselectedPathList = [...new Set(deselectedPathList)];\r\n\t\t\t\t");
                    // For rows, exclusions under path are dropped when the root is unchecked. The
                    // node is partial if any selection or exclusion lies strictly below path.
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
                    // On a chat tab, when the files tab is unchecked but partial and the parent is
                    // checked, a path ending in 'files' is added to deselectedPathList.
                    out.write("\r\n\t\t\t\tif (bChatTabSelected) {\r\n\t\t\t\t\tlet aPath = path.split(\"/\");\r\n\t\t\t\t\tlet pathCount = aPath.length;\r\n\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\tlet isFilesPartial = getFilesTabSelector().parent().hasClass('partial-select');\r\n\t\t\t\t\tlet isFilesChecked = getFilesTabSelector().is(\":checked\");\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\tif (!isFilesChecked && isFilesPartial) {\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\tlet lastItem = aPath.pop();\r\n\t\t\t\t\t\tlet parentPath = aPath.join('/');\r\n\t\t\t\t\t\tlet isParentChecked = $('[data-path=\"'+parentPath+'\"]').children().children('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t\t\t\t\tif (lastItem.toLowerCase() === \"files\" && isParentChecked && !deselectedPathList.includes(path)) {\r\n\t\t\t\t\t\t\tdeselectedPathList.push(path);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t");
                    // ERROR_NO_DATA_FOUND is passed over silently, and other messages go to
                    // promptForError. The loader is finished for every reply.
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
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // renderRHSExplorer loads one page of table rows from ListSourceContent.do. A
                    // null path, or one starting with '/', is ignored.
                    out.write("\r\n\tfunction renderRHSExplorer(sPath, sFromDate, sToDate, sSearchKey, pageNum, sSharedType, successCallback) {\r\n\t\tif (sPath == null || sPath.startsWith('/')) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\tvar bPreview = false;\r\n\t\tvar bDownload = false;\r\n\t\tvar data = {\r\n\t\t\t");
                    out.print("Random");
                    out.write(" : '");
                    out.print(ApiStructsAction.getRandomUiStr());
                    out.write("',\r\n\t\t\t");
                    out.print("User");
                    out.write(" : '");
                    out.print(sourceBean.getUserName());
                    out.write("',\r\n\t\t\t");
                    out.print("BackupSet");
                    out.write(" : '");
                    out.print(sourceBean.getBackupSet());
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
                    // BeginIndex is the page number times 50: pageNum 0 gives 0, and a scroll call
                    // without pageNum uses iPage, so after the first page it asks from 50.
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
                    // A reply with AlertErrorOnly and a message only alerts; the rows stay and
                    // iPage does not advance.
                    out.write("'];\r\n\t\t\t\tif (result.hasOwnProperty('");
                    out.print("AlertErrorOnly");
                    out.write("') && sErrMsg != null) {\r\n\t\t\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\t\t\talert(sErrMsg);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\tif (typeof successCallback === 'function') {\r\n\t\t\t\t\tsuccessCallback();\r\n\t\t\t\t}\r\n\t\t\t\t");
                    // successCallback runs before iPage++, so a new listing resets iPage to 0 and
                    // leaves it at 1 after its first page. view is a page-wide global that
                    // showPreview reads later.
                    out.write("\r\n\t\t\t\tiPage++;\r\n\t\t\t\tapiResult = result;\r\n\t\t\t\t");
                    // The header cells are rebuilt from each reply.
                    out.write("\r\n\t\t\t\t$(\"#restoreTable thead td\").remove();\r\n\t\t\t\tview = result['");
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
                    // #tablePath records the listed path for checkFolder, onRowCheck and
                    // setPathSelection.
                    out.write("']);\r\n\t\t\t\t$('#tablePath').val(sPath);\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\tsetPathSelection();\r\n\t\t\t} else {\r\n\t\t\t\tlet sErrMsg = result['");
                    out.print("Message");
                    out.write("'];\r\n\t\t\t\tif ('");
                    out.print("ERROR_NO_DATA_FOUND");
                    out.write("' != sErrMsg) {\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tif (typeof successCallback === 'function') {\r\n\t\t\t\t\t\tsuccessCallback();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + errorThrown ? \" \" + errorThrown : \"\");\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t};\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/ListSourceContent.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
                    out.write("\r\n\t}\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // updateColumnHeaders adds an empty trailing header on the RESTORE page when
                    // rows get an action cell, on chat tabs, and for two path patterns. The
                    // leading select-all header is hidden but still present as #chkHeader.
                    out.write("\r\n\tfunction updateColumnHeaders(headerList, view, sPath, bShowLastColumn) {\r\n\t\tvar columnHeader = new Array();\r\n\t\theaderList.forEach(header => {\r\n\t\t\tcolumnHeader.push(header);\r\n\t\t});\r\n\t\t");
                    out.write("\r\n\t\tif ($('#pageName').val() == \"");
                    out.print(RestoreFileBean.ExplorerType.RESTORE.name());
                    out.write("\") {\r\n\t\t\tif (bShowLastColumn || bChatTabSelected || sPath.startsWith('Office 365/Public Folders') || sPath.includes('/OneDrive/')) {\r\n\t\t\t\tcolumnHeader.push('');\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\r\n\t\tvar headerRow = document.getElementById('headerRow');\r\n\t\tvar colHeader;\r\n\t\t");
                    out.write("\r\n\t\tif ($('#pageName').val() == \"");
                    out.print(RestoreFileBean.ExplorerType.RESTORE.name());
                    out.write("\") {\r\n\t\t\tcolHeader = headerRow.insertCell();\r\n\t\t\tcolHeader.setAttribute('style', 'white-space: nowrap');\r\n\t\t\tcolHeader.setAttribute('width', '1%');\r\n\t\t\tcolHeader.style.visibility = 'hidden';\r\n\t\t\tcolHeader.innerHTML = \"<label class='cbs-checkbox'><input type='checkbox' id='chkHeader' onchange='selectAllCheckboxes(\" + '\"restoreTable\"' + \")' class='list_table_checkbox'><div class='cbs-checkbox-control'></div></label>\";\r\n\t\t\tcolHeader.innerHTML += \"<div style='display:inline-block;'>&nbsp;</div>\";\r\n\t\t}\r\n\t\t");
                    // populateRows appends one row per item. Each row's rowid and hidden path
                    // input use rowCounter, which keeps counting across pages, so input names stay
                    // unique, and the download and preview handlers find a row's path through its
                    // rowid.
                    out.write("\r\n\r\n\t\tcolumnHeader.forEach(item => {\r\n\t\t\tcolHeader = headerRow.insertCell();\r\n\t\t\tcolHeader.setAttribute('nowrap', 'nowrap');\r\n\t\t\tcolHeader.innerHTML = item;\r\n\t\t});\r\n\t}\r\n\r\n\tfunction populateRows(sPath, view, bPreview, bDownload, itemList) {\r\n\t\tvar tableBody = document.getElementById('tableBody');\r\n\t\titemList.forEach(item => {\r\n\t\t\tvar row = tableBody.insertRow();\r\n\t\t\trow.setAttribute('class', 'clickable');\r\n\t\t\trow.setAttribute('rowid', rowCounter);\r\n\t\t\tvar hiddenInput = document.createElement('input');\r\n\t\t\thiddenInput.setAttribute('type', 'hidden');\r\n\t\t\thiddenInput.setAttribute('name', 'listRestoreFiles.rows[' + rowCounter + '].path');\r\n\t\t\thiddenInput.setAttribute('value', item['");
                    out.print("OriginalPath");
                    out.write("']);\r\n\t\t\trow.appendChild(hiddenInput);\r\n\r\n\t\t\tvar cell;\r\n\t\t\t");
                    out.write("\r\n\t\t\tif ($('#pageName').val() == \"");
                    out.print(RestoreFileBean.ExplorerType.RESTORE.name());
                    // RESTORE rows start with a checkbox named after the row; onRowCheck pairs it
                    // with the hidden input whose name is the same plus '.path'.
                    out.write("\") {\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.setAttribute('style', 'white-space: nowrap');\r\n\t\t\t\tcell.innerHTML = '<label class=\"cbs-checkbox\"><input type=\"checkbox\" name=\"listRestoreFiles.rows[' + rowCounter + ']\" onchange=\"onRowCheck(this)\" class=\"list_table_checkbox\"/><div class=\"cbs-checkbox-control\"></div></label>';\r\n\t\t\t\tcell.innerHTML += '<div style=\"display:inline-block;\">&nbsp;</div>';\r\n\t\t\t}\r\n\t\t\t");
                    out.write("\r\n\r\n\t\t\tcell = row.insertCell();\r\n\t\t\tvar imagePath = item['");
                    out.print("ImagePath");
                    // Image paths under /images go through /cbs/getImages, and other paths are
                    // used as given.
                    out.write("'].startsWith('/images')\r\n\t\t\t\t? ('/cbs/getImages' + item['");
                    out.print("ImagePath");
                    out.write("'] + '?type=img')\r\n\t\t\t\t: item['");
                    out.print("ImagePath");
                    // The columns depend on view, and all text goes through createCellWithTooltip,
                    // which escapes it. Unknown views show the file path and the last modified
                    // time.
                    out.write("'];\r\n\t\t\tcell.innerHTML = '<img style=\"vertical-align:middle\" src=\"' + imagePath + '\"/>';\r\n\t\t\tif (view === '");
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
                    // A Size column is added only when the item has a Size property.
                    out.write("']);\r\n\t\t\t}\r\n\t\t\tif (item.hasOwnProperty('");
                    out.print("Size");
                    out.write("')) {\r\n\t\t\t\tcell = row.insertCell();\r\n\t\t\t\tcell.innerHTML = createCellWithTooltip(item['");
                    out.print("Size");
                    out.write("']);\r\n\t\t\t}\r\n\t\t\t");
                    // On the RESTORE page, a download icon is added when the reply allows
                    // downloads or on chat tabs; otherwise a preview icon is added when previews
                    // are allowed. Download false on an item marks the file as not found.
                    out.write("\r\n\t\t\tif ($('#pageName').val() == \"");
                    out.print(RestoreFileBean.ExplorerType.RESTORE.name());
                    out.write("\") {\r\n\t\t\t\tif (bDownload || bChatTabSelected) {\r\n\t\t\t\t\tcell = row.insertCell();\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\tlet bFileNotFound = item['");
                    out.print("Download");
                    out.write("'] === false;\r\n\t\t\t\t\tlet sDisplayName = item['");
                    out.print("DisplayName");
                    out.write("'];\r\n\t\t\t\t\tcell.innerHTML = '<img src=\"/cbs/getImages/images/rcmdsrc_Download_18.png?type=img\" style=\"vertical-align: middle;\" onclick=\"showDownloadPrompt(this,' + bFileNotFound + ',' + escapeCellText(JSON.stringify(sDisplayName)) + ');\">';\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t} else if (bPreview) {\r\n\t\t\t\t\tcell = row.insertCell();\r\n\t\t\t\t\tcell.innerHTML = '<img src=\"/cbs/getImages/images/rcmdsrc_Preview_18.png?type=img\" style=\"vertical-align: middle;\" onclick=\"showPreview(this);\">';\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t");
                    out.write("\r\n\t\t\trowCounter++;\r\n\t\t});\r\n\t\taddTooltipToCell();\r\n\t}\r\n\r\n\t");
                    // Appends the localized not-available message to the file name and alerts the
                    // result.
                    out.write("\r\n\tfunction showTeamsFileNotFoundWarning(sDisplayName) {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\t\tlet sWarnMsg = '");
                    out.print(ObxMessages.MessageBundle.getMessage("MS365_TEAMS_FILE_NOT_AVAILABLE_WARNING", "", ObxMessages.MessageBundle.getMessage("ONEDRIVE", WebResources.getRequestLocale(request)), WebResources.getRequestLocale(request)));
                    out.write("';\r\n\t\talert(sDisplayName + sWarnMsg);\r\n\t}\r\n\t");
                    out.write("\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // showDownloadPrompt warns instead of downloading when the file was not found,
                    // with the warning chosen by bean class. Otherwise it waits for running
                    // restores and offers the row's path with an empty version list, so no version
                    // select appears.
                    out.write("\r\n\tfunction showDownloadPrompt(data, bFileNotFound, sDisplayName) {\r\n\t\tif (bFileNotFound) {\r\n\t\t\t");
                    if (sourceBean instanceof MS365RestoreFileBean) {
                        out.write("\r\n\t\t\t\tshowTeamsFileNotFoundWarning(sDisplayName);\r\n\t\t\t");
                    }
                    else if (sourceBean instanceof GwsRestoreFileBean) {
                        out.write("\r\n\t\t\t\tshowChatFileNotFoundWarning(sDisplayName);\r\n\t\t\t");
                    }
                    out.write("\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\tlet versionList = new Array();\r\n\t\tlet pathArray = new Array();\r\n\t\t");
                    // The row's path is found through the rowid of the row two levels above the
                    // icon.
                    out.write("\r\n\t\tpathArray.push($(\"input:hidden[name='listRestoreFiles.rows[\" + $(data).parent().parent().attr(\"rowid\") + \"].path']\").val());\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\twaitOngoingRestore(function() {\r\n\t\t\tpromptFileDownload(sJob, pathArray, versionList);\r\n\t\t});\r\n\t\t");
                    // showPreview uses the view of the last listing: folder items open a list
                    // preview, and everything else opens an email preview.
                    out.write("\r\n\t}\r\n\r\n\tfunction showPreview(data) {\r\n\t\tlet sPreviewPath = $(\"input:hidden[name='listRestoreFiles.rows[\" + $(data).parent().parent().attr(\"rowid\") + \"].path']\").val();\r\n\t\t");
                    out.write("\r\n\t\tif (view === '");
                    out.print(ListSourceContent.folderItemType);
                    out.write("') {\r\n\t\t\tshowListPreview(sPreviewPath);\r\n\t\t} else ");
                    // showEmailPreview opens a dialog with the empty layout and fills it when the
                    // content is ready. The quick download action returns false, so the dialog
                    // stays open.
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
                    if (this._jspx_meth_javascript_005fmessage_005f6(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("',\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t");
                    // showListPreview waits for running restores, starts the loader and calls
                    // startRestoreJob with postShowListPreview as the callback.
                    out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction showListPreview(sPath) {\r\n\t\t");
                    out.write("\r\n\t\twaitOngoingRestore(function() {\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t$('.cbs-tab-body').getLoader().setMode('overlay').start();\r\n\t\t\tstartRestoreJob(sPath, postShowListPreview);\r\n\t\t\t");
                    out.write("\r\n\t\t});\r\n\t\t");
                    // postShowListPreview finishes the loader and opens a preview dialog whose
                    // quick download button keeps the dialog open.
                    out.write("\r\n\t}\r\n\r\n\tfunction postShowListPreview(sPath) {\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t$('.cbs-tab-body').getLoader('overlay').finish();\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: function() {\r\n\t\t\t\treturn '<h2 id=\"site-preview-title\"></h2>';\r\n\t\t\t},\r\n\t\t\tcontent: getListItemPreviewBody(),\r\n\t\t\tonContentReady: renderListItemPreview(sPath, \"-1\"),\r\n\t\t\tbuttons: {\r\n\t\t\t\tconfirm: {\r\n\t\t\t\t\ttext: '");
                    out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
                    out.write("',\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t\taction: function(button) {\r\n\t\t\t\t\t\tquickDownloadSiteItem(sPath);\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel: {\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\ttext: '");
                    if (this._jspx_meth_javascript_005fmessage_005f7(_jspx_th_nested_002droot_005f0, _jspx_page_context)) {
                        return;
                    }
                    out.write("',\r\n\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t");
                    // escapeCellText replaces & first, so the entities it adds are not escaped
                    // twice: 'a<b&c' becomes 'a&lt;b&amp;c'. createCellWithTooltip writes the text
                    // twice, visible and in a hidden tooltip span. addTooltipToCell, at 800 px or
                    // less, measures each cell's text in a hidden element and adds the tooltip
                    // class only when the text is wider than its cell.
                    out.write("\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\tfunction escapeCellText(text) {\r\n\t\treturn String(text).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/\"/g, '&quot;').replace(/'/g, '&#39;');\r\n\t}\r\n\r\n\tfunction createCellWithTooltip(data) {\r\n\t\tvar sText = escapeCellText(data);\r\n\t\treturn '<div style=\"display:inline;\" class=\"tcell\">' + sText + '<span class=\"tooltip-text\">' + sText + '</span></div>';\r\n\t}\r\n\r\n\tfunction addTooltipToCell() {\r\n\t\tvar tBody = document.getElementById('tableBody');\r\n\t\tArray.from(tBody.querySelectorAll('.tcell')).forEach(element => {\r\n\t\t\tif ($(window).width() <= 800) {\r\n\t\t\t\tvar innerHTML = element.innerHTML;\r\n\t\t\t\tvar tempElement = document.createElement('div');\r\n\t\t\t\ttempElement.setAttribute('style', 'display: inline; width: auto; visibility: hidden');\r\n\t\t\t\ttempElement.innerHTML = element.innerHTML;\r\n\t\t\t\tdocument.body.appendChild(tempElement);\r\n\t\t\t\tif (tempElement.offsetWidth > element.parentElement.offsetWidth) {\r\n\t\t\t\t\telement.classList.add('tooltip');\r\n\t\t\t\t} else {\r\n\t\t\t\t\telement.classList.remove('tooltip');\r\n\t\t\t\t}\r\n\t\t\t\ttempElement.remove();\r\n\t\t\t} else {\r\n\t\t\t\telement.classList.remove('tooltip');\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\t");
                    // setPathSelection applies the tree node's state to the rows just loaded. A
                    // checked node checks the header and, if it is partial, unchecks each excluded
                    // row; an unchecked partial node checks each selected row.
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
                    // On a chat tab, the files tab takes the place of the tree node as the source
                    // of that state.
                    out.write("\r\n\t\tif (bChatTabSelected) {\r\n\t\t\tif (bFilesTabChecked) {\r\n\t\t\t\t$('#chkHeader').prop('checked', true).trigger('change');\r\n\t\t\t\tdeselectedPathList.forEach(path => {\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', false);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t} else {\r\n\t\t\t\t$('#chkHeader').prop('checked', false).trigger('change');\r\n\t\t\t\tselectedPathList.forEach(path => {\r\n\t\t\t\t\tvar rowItem = $('#tableBody').children().children('input[type=\"hidden\"][value=\"' + getJQuerySelector(path) + '\"]');\r\n\t\t\t\t\tif (rowItem) {\r\n\t\t\t\t\t\tvar rowCheckbox = rowItem.parent().find('input[type=\"checkbox\"]');\r\n\t\t\t\t\t\trowCheckbox.prop('checked', true);\r\n\t\t\t\t\t}\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
                    // onRowCheck records the row in the path lists, then recomputes the listed
                    // folder's partial mark.
                    out.write("\r\n\t}\r\n\r\n\tfunction onRowCheck(checkbox) {\r\n\t\tvar sElementName = \"input[name='\" + checkbox.name + \".path']\";\r\n\t\tselectDeselectPath(checkbox, $(sElementName).val());\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    // The boxes counted are the table's row checkboxes plus the checkboxes in the
                    // folder's subtree.
                    out.write("\r\n\t\tvar treeNode = $('#left').find(\"li[data-path='\" + getJQuerySelector($('#tablePath').val()) + \"']\");\r\n\t\tvar treeNodeDiv = treeNode.find('.cbs-checkbox:first');\r\n\t\tvar childrenCheckboxes = $('#restoreTable').find('input[type=\"checkbox\"][name^=\"listRestoreFiles.rows\"]');\r\n\t\tchildrenCheckboxes = childrenCheckboxes.add(\r\n\t\t\ttreeNodeDiv.siblings('ul').find('input[type=\"checkbox\"]')\r\n\t\t);\r\n\t\tvar selectedBoxes = childrenCheckboxes.filter(':checked');\r\n\t\tvar unselectedBoxes = childrenCheckboxes.filter(':not(:checked)');\r\n\t\t");
                    out.write("\r\n\t\tlet bParentChecked = treeNode.find('input[type=\"checkbox\"]').is(\":checked\");\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\tlet isBothChecked = areAllChatTabsChecked(); ");
                    out.write("\r\n\t\tlet isEitherChecked = isOneOfChatTabsChecked(); ");
                    // isTeamsPartial is true when the folder is checked but not every chat tab is,
                    // or when it is unchecked while some chat tab is checked.
                    out.write("\r\n\t\tlet isTeamsPartial = (!isBothChecked && bParentChecked ) || (isEitherChecked && !bParentChecked);\r\n\t\t");
                    out.write("\r\n\r\n\t\t");
                    out.write("\r\n\t\t");
                    // The node is partial when some boxes disagree with its own checked state, or
                    // when isTeamsPartial is set.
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
                    // The ancestors are recomputed last, starting from the node's container.
                    out.write("\r\n\t\tpartialSelectAllParents(treeNodeDiv, checkbox.checked);\r\n\t}\r\n\t");
                    // Scrolling to the end of the right pane loads the next page, except on chat
                    // tabs.
                    out.write("\r\n\r\n\t$(window).resize(function() {\r\n\t\taddTooltipToCell();\r\n\t});\r\n\r\n\t$(document).ready(function() {\r\n\t\t$('#right').scroll(function(e) {\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\thandleTableScroll(this);\r\n\t\t});\r\n\t\t");
                    out.write("\r\n\t\t$('#right').on('mousewheel', 'div', function() {\r\n\t\t\tif (bChatTabSelected) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\thandleTableScroll(this);\r\n\t\t});\r\n\t\t");
                    // handleTableScroll loads more rows only when the last reply was OK, reusing
                    // the stored path and filters.
                    out.write("\r\n\t});\r\n\r\n\tfunction handleTableScroll(tableContainer) {\r\n\t\tif ($(tableContainer).scrollTop() + $(tableContainer).innerHeight() >= $(tableContainer)[0].scrollHeight) {\r\n\t\t\tif (apiResult && apiResult['");
                    out.print("Status");
                    out.write("'] === '");
                    out.print("OK");
                    out.write("') {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\trenderRHSExplorer(sCurrentListPath, sCurrentFromDate, sCurrentToDate, sCurrentSearchKey);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\r\n\t");
                    // getFilesTabSelector returns the files-tab checkbox used by setPathSelection
                    // and onRowCheck: a fixed id for MS365RestoreFileBean, otherwise the shared
                    // files or shared media box, depending on the active chat tab's data-value.
                    out.write("\r\n\tfunction getFilesTabSelector() {\r\n\t\t");
                    if (sourceBean instanceof MS365RestoreFileBean) {
                        out.write("\r\n\t\t\treturn $(\"#teamsFilesTab\");\r\n\t\t");
                    }
                    else {
                        out.write("\r\n\t\t\tlet activeTabId = $(\"#chatUL > li.ui-tabs-active.ui-state-active > a\").attr(\"data-value\");\r\n\t\t\tif (activeTabId == \"files\") {\r\n\t\t\t\treturn $(\"#sharedFilesTab\");\r\n\t\t\t}\r\n\t\t\treturn $(\"#sharedMediaTab\");\r\n\t\t");
                    }
                    // areAllChatTabsChecked requires every chat checkbox of the bean's set to be
                    // checked.
                    out.write("\r\n\t}\r\n\r\n\tfunction areAllChatTabsChecked() {\r\n\t\t");
                    if (sourceBean instanceof MS365RestoreFileBean) {
                        out.write("\r\n\t\t\treturn $('#teamsFilesTab').is(\":checked\")\r\n\t\t\t\t&& $('#teamsChatTab').is(\":checked\");\r\n\t\t");
                    }
                    else {
                        out.write("\r\n\t\t\treturn $('#chatTab').is(\":checked\")\r\n\t\t\t\t&& $('#sharedFilesTab').is(\":checked\")\r\n\t\t\t\t&& $('#sharedMediaTab').is(\":checked\");\r\n\t\t");
                    }
                    // isOneOfChatTabsChecked is the same test with or in place of and.
                    out.write("\r\n\t}\r\n\r\n\tfunction isOneOfChatTabsChecked() {\r\n\t\t");
                    if (sourceBean instanceof MS365RestoreFileBean) {
                        out.write("\r\n\t\t\treturn $('#teamsFilesTab').is(\":checked\")\r\n\t\t\t\t|| $('#teamsChatTab').is(\":checked\");\r\n\t\t");
                    }
                    else {
                        out.write("\r\n\t\t\treturn $('#chatTab').is(\":checked\")\r\n\t\t\t\t|| $('#sharedFilesTab').is(\":checked\")\r\n\t\t\t\t|| $('#sharedMediaTab').is(\":checked\");\r\n\t\t");
                    }
                    out.write("\r\n\t}\r\n\t");
                    // Table shell filled by the functions above; #tablePath holds the path that is
                    // currently listed.
                    out.write("\r\n</script>\r\n\r\n<div id=\"tableContainer\">\r\n\t<input id=\"tablePath\" type=\"hidden\"/>\r\n\t<table id=\"restoreTable\" class=\"list_table\">\r\n\t\t<thead>\r\n\t\t\t<tr id=\"headerRow\">\r\n\t\t\t</tr>\r\n\t\t</thead>\r\n\t\t<tbody id=\"tableBody\">\r\n\t\t</tbody>\r\n\t</table>\r\n</div>");
                    out.write("\r\n\t\t\t\t\t\t");
                    out.write("\r\n\t\t\t\t\t\t");
                    // On the RESTORE page, a chat explorer page is included according to bean
                    // class, and its output is written into the current writer without a flush
                    // first.
                    final NestedEqualTag _jspx_th_nested_002dequal_005f10 = (NestedEqualTag) this.pageNameEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_002dequal_005f10.setPageContext(_jspx_page_context);
                    _jspx_th_nested_002dequal_005f10.setParent(_jspx_th_nested_002droot_005f0);
                    _jspx_th_nested_002dequal_005f10.setProperty("pageName");
                    _jspx_th_nested_002dequal_005f10.setValue(RestoreFileBean.ExplorerType.RESTORE.name());
                    final int _jspx_eval_nested_002dequal_005f10 = _jspx_th_nested_002dequal_005f10.doStartTag();
                    if (_jspx_eval_nested_002dequal_005f10 != 0) {
                        do {
                            out.write("\r\n\t\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t\t");
                            if (sourceBean instanceof MS365RestoreFileBean) {
                                out.write("\r\n\t\t\t\t\t\t\t\t");
                                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/restore/office365RestoreFileTeams.jsp", out, false);
                                out.write("\r\n\t\t\t\t\t\t\t");
                            }
                            else if (sourceBean instanceof GwsRestoreFileBean) {
                                out.write("\r\n\t\t\t\t\t\t\t\t");
                                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/restore/gwsChat.jsp", out, false);
                                out.write("\r\n\t\t\t\t\t\t\t");
                            }
                            out.write("\r\n\t\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t");
                        } while (_jspx_th_nested_002dequal_005f10.doAfterBody() == 2);
                    }
                    if (_jspx_th_nested_002dequal_005f10.doEndTag() == 5) {
                        return;
                    }
                    this.pageNameEqualTagPool.reuse(_jspx_th_nested_002dequal_005f10);
                    out.write("\r\n\t\t\t\t\t\t");
                    // Closes the containers opened above.
                    out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
                } while (_jspx_th_nested_002droot_005f0.doAfterBody() == 2);
                // The pushed body content is popped when the root body was buffered.
                if (_jspx_eval_nested_002droot_005f0 != 1) {
                    _jspx_page_context.popBody();
                }
            }
            // End of the root tag; SKIP_PAGE returns without giving the handler back to its pool.
            if (_jspx_th_nested_002droot_005f0.doEndTag() == 5) {
                return;
            }
            this.nestedRootTagPool.reuse(_jspx_th_nested_002droot_005f0);
        }
        catch (Throwable t) {
            // A SkipPageException only ends the page. For other errors, an uncommitted buffer is
            // cleared so the partial output is discarded, while a committed one is flushed. The
            // page context then handles the exception, or it is wrapped in a ServletException when
            // no context exists.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        }
                        else {
                            out.clearBuffer();
                        }
                    }
                    catch (IOException ex) {}
                }
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
            return;
        }
        finally {
            // The page context is always released, including after the early returns caused by
            // SKIP_PAGE.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }
  /**
   * Pools for the tags that the private helper methods below render, one pool per tag class.
   */
  private TagHandlerPool javascriptMessagePool;
  private TagHandlerPool nestedWritePool;
  private TagHandlerPool beanMessagePool;
  private TagHandlerPool nestedHiddenPool;
  private TagHandlerPool nestedNotEmptyPool;
  private TagHandlerPool nestedSelectPool;

  /**
   * Fills the confirm button text of promptConfirmDialog with the tag's output for the Continue
   * key. Every helper follows the same contract: borrow a handler, set its attributes, run it, and
   * return true on SKIP_PAGE, in which case the caller stops the page and the handler is not
   * returned to its pool.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent(null);
    _jspx_th_javascript_005fmessage_005f0.setKey("com.ixdaria.atl.jsp.LabelInfo.Continue");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Back label for the cancel button of promptConfirmDialog.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f1 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent(null);
    _jspx_th_javascript_005fmessage_005f1.setKey("GLOBAL.Label.Back");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  /**
   * Close label for the close button of the progress dialog.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f2 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f2.setParent(null);
    _jspx_th_javascript_005fmessage_005f2.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_javascript_005fmessage_005f2 = _jspx_th_javascript_005fmessage_005f2.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f2);
    return false;
  }

  /**
   * Writes listIndexFile.job of the nested root bean as the argument of changeView in the ready
   * handler.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_bean_005fmessage_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_bean_005fmessage_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("listIndexFile.job");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Title text of the promptForError dialog, placed inside a red span.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f3 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_javascript_005fmessage_005f3.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    int _jspx_eval_javascript_005fmessage_005f3 = _jspx_th_javascript_005fmessage_005f3.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f3);
    return false;
  }

  /**
   * OK button text of promptForError.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f4 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_javascript_005fmessage_005f4.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_javascript_005fmessage_005f4 = _jspx_th_javascript_005fmessage_005f4.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f4);
    return false;
  }

  /**
   * Writes listIndexFile.errorMessage into the errorMessage string that the load handler alerts.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005fwrite_005f1.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * User name for goToRestore, placed inside encodeURIComponent.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005fwrite_005f2.setProperty("userName");
    int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  /**
   * Backup set value for goToRestore's backupSetID parameter.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005fwrite_005f3.setProperty("backupSet");
    int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
    if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f3);
    return false;
  }

  /**
   * Alert text shown after the restore agent download has been started.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f5 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_javascript_005fmessage_005f5.setKey("jsp.obs.access.user.fileViewer.DownloadedRestorer");
    int _jspx_eval_javascript_005fmessage_005f5 = _jspx_th_javascript_005fmessage_005f5.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f5);
    return false;
  }

  /**
   * File viewer label in the FILE page title.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.FileViewer");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessagePool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Backup set name shown in brackets in the FILE page title.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) nestedWritePool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005fwrite_005f4.setProperty("backupSetName");
    int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f4);
    return false;
  }

  /**
   * Hidden pageName field with id pageName, which the scripts compare with FILE and RESTORE.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f0.setProperty("pageName");
    _jspx_th_nested_005fhidden_005f0.setStyleId("pageName");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Hidden runOnServer field with id isRunOnServer; IsROC is sent as true when it holds 'false'.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f1.setProperty("runOnServer");
    _jspx_th_nested_005fhidden_005f1.setStyleId("isRunOnServer");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Hidden destID field, read by every request that sends DestID.
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f2.setProperty("destID");
    _jspx_th_nested_005fhidden_005f2.setStyleId("destID");
    int _jspx_eval_nested_005fhidden_005f2 = _jspx_th_nested_005fhidden_005f2.doStartTag();
    if (_jspx_th_nested_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f2);
    return false;
  }

  /**
   * Hidden selectedPathList field: next() writes the JSON list here, and updateSources reads it
   * back after a reload.
   */
  private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f3.setProperty("selectedPathList");
    _jspx_th_nested_005fhidden_005f3.setStyleId("selectedPathList");
    int _jspx_eval_nested_005fhidden_005f3 = _jspx_th_nested_005fhidden_005f3.doStartTag();
    if (_jspx_th_nested_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f3);
    return false;
  }

  /**
   * Hidden deselectedPathList field, the counterpart for exclusions.
   */
  private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f4.setProperty("deselectedPathList");
    _jspx_th_nested_005fhidden_005f4.setStyleId("deselectedPathList");
    int _jspx_eval_nested_005fhidden_005f4 = _jspx_th_nested_005fhidden_005f4.doStartTag();
    if (_jspx_th_nested_005fhidden_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f4);
    return false;
  }

  /**
   * Hidden listIndexFile.changeJob field with id changeJob, set to true by
   * reloadPage('changeJob').
   */
  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f5.setProperty("listIndexFile.changeJob");
    _jspx_th_nested_005fhidden_005f5.setStyleId("changeJob");
    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
    if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f5);
    return false;
  }

  /**
   * Hidden listIndexFile.changeTime field with id changeTime, set to true by
   * reloadPage('changeTime').
   */
  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fhidden_005f6.setProperty("listIndexFile.changeTime");
    _jspx_th_nested_005fhidden_005f6.setStyleId("changeTime");
    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
    if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f6);
    return false;
  }

  /**
   * Writes its body, one hidden field, only while listIndexFile.errorMessage is not empty. A true
   * result from the inner helper stops the page at once.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f0 = (NestedNotEmptyTag) nestedNotEmptyPool
        .get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fnotEmpty_005f0.setProperty("listIndexFile.errorMessage");
    int _jspx_eval_nested_005fnotEmpty_005f0 = _jspx_th_nested_005fnotEmpty_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_005fnotEmpty_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedNotEmptyPool.reuse(_jspx_th_nested_005fnotEmpty_005f0);
    return false;
  }

  /**
   * Hidden listIndexFile.errorMessage field whose value is forced to empty; it uses its own pool
   * because it sets a value.
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005fnotEmpty_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (NestedHiddenTag) nestedHiddenValuePool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f7.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f0);
    _jspx_th_nested_005fhidden_005f7.setProperty("listIndexFile.errorMessage");
    _jspx_th_nested_005fhidden_005f7.setValue("");
    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
    if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenValuePool.reuse(_jspx_th_nested_005fhidden_005f7);
    return false;
  }

  /**
   * Writes the gwsDocCopyDestID field only when the bean's classname equals the GwsRestoreFileBean
   * class name.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) helpEqualTagPool
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_nested_005fequal_005f6.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_005fequal_005f6.setProperty("classname");
    _jspx_th_nested_005fequal_005f6.setValue("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    helpEqualTagPool.reuse(_jspx_th_nested_005fequal_005f6);
    return false;
  }

  /**
   * Hidden gwsDocCopyDestID field with the same id. Quick download, preview and listing requests
   * read it when it is present.
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (NestedHiddenTag) nestedHiddenPool
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fhidden_005f8.setProperty("gwsDocCopyDestID");
    _jspx_th_nested_005fhidden_005f8.setStyleId("gwsDocCopyDestID");
    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
    if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f8);
    return false;
  }

  /**
   * Job select: options from listIndexFile.jobList, value bound to listIndexFile.job, and id job,
   * which getSelectedJobId reads.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) nestedSelectPool
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("listIndexFile.jobList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("listIndexFile.job");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("job");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeBJob()");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Date select bound to listIndexFile.date; getSelectedJobId falls back to its first option.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) nestedSelectPool
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("listIndexFile.dateList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("listIndexFile.date");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("date");
    _jspx_th_nested_002dpriv_005fselect_005f1.setOnchange("changeBJob()");
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Time select bound to listIndexFile.time; its change calls onChangeTime, and getSelectedJobId
   * falls back to its second option.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) nestedSelectPool
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("listIndexFile.timeList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("listIndexFile.time");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("time");
    _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("onChangeTime()");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Text of the FILE view link that runs goToRestore.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.fileViewer.RestoreBackupFiles");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessagePool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes return; into the tree pane's ready handler when errorMessage is not empty, so the tree
   * is not opened while an error is shown.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) errorMessageNotEqualTagPool
        .get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005fnotEqual_005f2.setProperty("errorMessage");
    _jspx_th_nested_005fnotEqual_005f2.setValue("");
    int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\treturn;\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    errorMessageNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
    return false;
  }

  /**
   * 'To' label between the two date inputs.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f2);
    _jspx_th_bean_005fmessage_005f2.setKey("GLOBAL.DateTime.To");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    beanMessagePool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Close label of the email preview dialog.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f6 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_javascript_005fmessage_005f6.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_javascript_005fmessage_005f6 = _jspx_th_javascript_005fmessage_005f6.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f6);
    return false;
  }

  /**
   * Close label of the list preview dialog.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f7(JspTag _jspx_th_nested_005fselect_005f0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_javascript_005fmessage_005f7 = (MessageTag) javascriptMessagePool
        .get(MessageTag.class);
    _jspx_th_javascript_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fselect_005f0);
    _jspx_th_javascript_005fmessage_005f7.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
    int _jspx_eval_javascript_005fmessage_005f7 = _jspx_th_javascript_005fmessage_005f7.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    javascriptMessagePool.reuse(_jspx_th_javascript_005fmessage_005f7);
    return false;
  }
}
