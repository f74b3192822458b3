/*
 * Renders the Proxmox VE alternate-location restore options panel as an HTML fragment, with one
 * row for each element of restoreDestination.alternateBean under the RestoreFileBean nesting root.
 * _jspService checks the HTTP method and opens a page context. It then runs Struts nested tags in
 * a fixed nesting: root, define, property, hidden field, iterate. Each tag handler is taken from a
 * pool built in _jspInit, driven through its start, body and end calls, and handed back with
 * reuse. For each item, the type property chooses between QEMU fields (node, name, restore option,
 * VM ID) and QEMU_DISK fields (size, storage, format). A closing script defines the select change
 * handlers and runs two of them when the document is ready.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.cbs.obs.access.user.backupSet.restore.ProxmoxVEAlternateBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ProxmoxVEAlternateLocation;

import jakarta.servlet.ServletException;

/**
 * HttpJspBase sends each request to _jspService, and container init and destroy to _jspInit and
 * _jspDestroy. The three Jasper interfaces let the container query dependencies, directive
 * settings and the import lists through the getters below.
 */
public final class proxmoxVEAlternateLocationTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {


    /**
     * One factory is shared by every instance. It supplies page contexts per request and the
     * application context from which the EL expression factory is read.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Nothing in this class assigns this map, so getDependants returns null.
     */
    private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

    /**
     * Package names made visible to the page. The static block fills this set once at class load,
     * and getPackageImports returns it.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_packages;

    /**
     * Fully qualified class names made visible to the page, returned by getClassImports.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_classes;

    static {
        // The 6 is only an initial capacity; four packages are added. LinkedHashSet keeps them in
        // insertion order.
        _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
        _jspx_imports_packages.add("java.util");
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        // The 15 is an initial capacity; eleven class names are added after it.
        _jspx_imports_classes = new java.util.LinkedHashSet<>(15);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.obx.core.profile.RestoreSet");
        _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
        _jspx_imports_classes.add("com.ixdaria.obs.core.cloud.SessionManager");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ProxmoxVEAlternateBean");
        _jspx_imports_classes.add("java.util.Locale");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
    }

    /**
     * Each TagHandlerPool caches handlers of one tag class for one combination of set attributes.
     * A handler taken with get must be handed back with reuse after doEndTag so it can serve a
     * later use. One class can have more than one pool, as SelectTag and TextTag do below.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_rtns_root_name;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_dfn_id_property_name_type_toScope;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ntd_text;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ntt_property;
    /**
     * Holds the NestedIterateTag used to loop over alternateBean.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_itr_id_property_type;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_dfn_id_property_type_name;
    /**
     * This single pool serves all four NestedWriteTag uses (type, image, originalName, size),
     * because each sets only a property.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_write_property;
    /**
     * NestedEqualTag handlers from this pool test type against QEMU_DISK twice and against QEMU
     * once, and test format against raw once.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_equal_value_property;
    /**
     * SelectTag handlers from this pool render both the node select and the storage select. Each
     * of those sets property, onchange, styleClass and optionsProperty.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_tag_options_1_property_onchange;
    /**
     * TextTag handler for the targetName field, which sets a size.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ntd_property_1_value;
    /**
     * SelectTag handler for the restoreOption select, which sets no styleClass. That is why it has
     * its own pool.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_tag_options_4_property_onchange_nodir;
    /**
     * TextTag handler for the vmid field, which sets a style instead of a size.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ntt_value_property;
    /**
     * NestedNotEqualTag handler for the non-raw format branch.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_ntnt_value_property;

    /**
     * Both fields are volatile so the double-checked locking in the getters below publishes a
     * fully built object to other request threads.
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

    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Creates the expression factory lazily. The first null check avoids locking once the field is
     * set. The second check, inside the lock, stops two threads that both saw null from building
     * it twice.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    // Reads the factory from the JspApplicationContext of this servlet's
                    // ServletContext, so all pages of the application share it.
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Same lazy double-checked pattern as the expression factory, here for the Tomcat
     * InstanceManager tied to this servlet's configuration.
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
     * Builds all thirteen handler pools from the servlet configuration. This must run before the
     * first _jspService call, which calls get on these fields without null checks.
     */
    public void _jspInit() {
        _jspx_tagPool_rtns_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_dfn_id_property_name_type_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ntd_text = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ntt_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_itr_id_property_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_dfn_id_property_type_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_tag_options_1_property_onchange = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ntd_property_1_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_tag_options_4_property_onchange_nodir = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ntt_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ntnt_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool, letting the cached handlers run their release logic. No request should
     * reach _jspService after this.
     */
    public void _jspDestroy() {
        _jspx_tagPool_rtns_root_name.release();
        _jspx_tagPool_dfn_id_property_name_type_toScope.release();
        _jspx_tagPool_ntd_text.release();
        _jspx_tagPool_ntt_property.release();
        _jspx_tagPool_itr_id_property_type.release();
        _jspx_tagPool_dfn_id_property_type_name.release();
        _jspx_tagPool_write_property.release();
        _jspx_tagPool_equal_value_property.release();
        _jspx_tagPool_tag_options_1_property_onchange.release();
        _jspx_tagPool_ntd_property_1_value.release();
        _jspx_tagPool_tag_options_4_property_onchange_nodir.release();
        _jspx_tagPool_ntt_value_property.release();
        _jspx_tagPool_ntnt_value_property.release();
    }

    /**
     * Writes the panel for one request. Output goes through the page context's buffered writer.
     * Each tag handler's SKIP_PAGE result ends the method early. Any Throwable other than
     * SkipPageException is passed to the page context's error handling.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

        // The method filter is skipped for ERROR dispatches, so the page can still render as an
        // error page whatever method the failed request used.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS gets only an Allow header and no body, and no page context is opened for it.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST or HEAD (for example PUT or DELETE) gets 405 with
            // the same Allow header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        // out is reassigned to nested BodyContent writers while buffered tag bodies run. _jspx_out
        // keeps the top-level writer, which the catch block needs.
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            // The content type and charset are set before the page context opens its writer, so
            // the fragment is encoded as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments in order: no error page URL, a session is required, an 8192-character
            // buffer, and auto-flush enabled.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write('\r');
            out.write('\n');
            //  Root tag
            org.apache.struts.taglib.nested.NestedRootTag _jspx_th_rtns_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_rtns_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
            _jspx_th_rtns_root_0.setPageContext(_jspx_page_context);
            _jspx_th_rtns_root_0.setParent(null);
            _jspx_th_rtns_root_0.setName("RestoreFileBean");
            int _jspx_eval_rtns_root_0 = _jspx_th_rtns_root_0.doStartTag();
            // doStartTag picks how the body runs. SKIP_BODY omits it. EVAL_BODY_INCLUDE writes
            // straight to the current writer. Any other result buffers the body in a pushed
            // BodyContent that the tag receives before doInitBody.
            if (_jspx_eval_rtns_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_rtns_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_th_rtns_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_rtns_root_0.doInitBody();
                }
                // The body is written once, and again each time doAfterBody returns
                // EVAL_BODY_AGAIN.
                do {
                    // The grid layout gives a QEMU row four columns and a cluster QEMU row five,
                    // the extra column holding the node select. QEMU_DISK rows indent their first
                    // cell by 30px and add a 100px column for the size.
                    out.write("\r\n<style>\r\n\t.section-container {\r\n\t\tdisplay: grid;\r\n\t\tgrid-template-columns: 1fr;\r\n\t}\r\n\t.section-container > div {\r\n\t\twidth: 90%;\r\n\t\tmargin-left: auto;\r\n\t\tmargin-right: auto;\r\n\t\tvertical-align: middle;\r\n\t}\r\n\t.row {\r\n\t\tline-height: 32px;\r\n\t\tdisplay: grid;\r\n\t\tjustify-content: stretch;\r\n\t\tjustify-items: stretch;\r\n\t}\r\n\t.row > div:first-child {\r\n\t\tdisplay: grid;\r\n\t\tgrid-gap: 0px;\r\n\t\tvertical-align: middle;\r\n\t}\r\n\t.row > div.right-col {\r\n\t\tdisplay: flex;\r\n\t\tmargin-left:2px;\r\n\t\tmargin-right:2px;\r\n\t}\r\n\t.QEMU-row {\r\n\t\tgrid-template-columns: calc(40%) 50px 3fr 2fr;\r\n\t}\r\n\t.QEMU-row.cluster {\r\n\t\tgrid-template-columns: calc(40%) 50px 2fr 3fr 2fr;\r\n\t}\r\n\t.row.QEMU-row > div:first-child {\r\n\t\tgrid-template-columns: 34px auto;\r\n\t}\r\n\t.QEMU_DISK-row {\r\n\t\tgrid-template-columns: calc(40%) 50px 3fr 2fr;\r\n\t}\r\n\t.row.QEMU_DISK-row > div:first-child {\r\n\t\tmargin-left: 30px;\r\n\t\tgrid-template-columns: 34px auto 100px;\r\n\t}\r\n\t.size-div {\r\n\t\ttext-align:right\r\n\t}\r\n\t@media (max-width: 768px) {\r\n\t\t.section-container,.row,.QEMU-row,.QEMU-row.cluster,.QEMU_DISK-row.cluster,.row.QEMU-row > div:first-child {\r\n");
                    // Below 768px wide, the listed containers collapse to a single column. Rows
                    // get a border, and the down-arrow image between the name and the fields is
                    // hidden.
                    out.write("\t\t\tgrid-auto-flow: row;\r\n\t\t\tgrid-template-columns: 1fr;\r\n\t\t\tgrid-template-rows: auto;\r\n\t\t}\r\n\t\t.row {\r\n\t\t\tborder: 1px solid #CCC;\r\n\t\t}\r\n\t\t.row > div.right-col:nth-last-child(2) {\r\n\t\t\tjustify-content: unset;\r\n\t\t}\r\n\t\timg[src*=\"menu_down_arrow.png\"] {\r\n\t\t\tdisplay : none;\r\n\t\t}\r\n\t}\r\n</style>\r\n\r\n");
                    com.ixdaria.cbs.WebResources.getRequestLocale(request);
                    out.write('\r');
                    out.write('\n');
                    //  bean, define
                    org.apache.struts.taglib.bean.DefineTag _jspx_th_dfn_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_dfn_id_property_name_type_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
                    _jspx_th_dfn_0.setPageContext(_jspx_page_context);
                    _jspx_th_dfn_0.setParent(_jspx_th_rtns_root_0);
                    _jspx_th_dfn_0.setId("RestoreDestinationCommonBean");
                    _jspx_th_dfn_0.setProperty("restoreDestination");
                    _jspx_th_dfn_0.setName("EditTabsBeanRoot");
                    _jspx_th_dfn_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean");
                    _jspx_th_dfn_0.setToScope("request");
                    _jspx_th_dfn_0.doStartTag();
                    // SKIP_PAGE from any doEndTag returns at once. The handler is then not
                    // returned to its pool, and only the finally block's page context release
                    // still runs.
                    if (_jspx_th_dfn_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    // Returning the handler lets the next get on this pool hand it out again.
                    _jspx_tagPool_dfn_id_property_name_type_toScope.reuse(_jspx_th_dfn_0);
                    java.lang.Object thisStopFlag1 = null;
                    final com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean RestoreDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreDestinationBean) _jspx_page_context.findAttribute("RestoreDestinationCommonBean");
                    out.write('\r');
                    out.write('\n');
                    //  nested, property
                    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_ntd_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_ntd_text.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                    _jspx_th_ntd_0.setPageContext(_jspx_page_context);
                    _jspx_th_ntd_0.setParent(_jspx_th_rtns_root_0);
                    _jspx_th_ntd_0.setProperty("restoreDestination");
                    int _jspx_eval_ntd_0 = _jspx_th_ntd_0.doStartTag();
                    if (_jspx_eval_ntd_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        if (_jspx_eval_ntd_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_ntd_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                            _jspx_th_ntd_0.doInitBody();
                        }
                        do {
                            out.write('\r');
                            out.write('\n');
                            out.write('\r');
                            out.write('\n');
                            //  nested, hidden
                            org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_ntt_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_ntt_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
                            _jspx_th_ntt_0.setPageContext(_jspx_page_context);
                            _jspx_th_ntt_0.setParent(_jspx_th_ntd_0);
                            // Binds a hidden input to
                            // restoreDestination.runDirectOptionBean.migrateBwLimitKB, so the
                            // value is posted back with the form. The element gets the DOM id
                            // bandwidthKB.
                            _jspx_th_ntt_0.setProperty("runDirectOptionBean.migrateBwLimitKB");
                            _jspx_th_ntt_0.setStyleId("bandwidthKB");
                            _jspx_th_ntt_0.doStartTag();
                            if (_jspx_th_ntt_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _jspx_tagPool_ntt_property.reuse(_jspx_th_ntt_0);
                            // Opens the tab body with its heading and the grid container. Each
                            // iterated item adds one row inside this container.
                            out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>Restore Options</h2>\r\n\t</div>\r\n\t<div class=\"section-container\">\r\n\t\t");
                            //  nested, iterate
                            org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_itr_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_itr_id_property_type.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                            _jspx_th_itr_0.setPageContext(_jspx_page_context);
                            _jspx_th_itr_0.setParent(_jspx_th_ntd_0);
                            _jspx_th_itr_0.setId("proxmoxAlternate");
                            _jspx_th_itr_0.setProperty("alternateBean");
                            _jspx_th_itr_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.ProxmoxVEAlternateBean");
                            int _jspx_eval_itr_0 = _jspx_th_itr_0.doStartTag();
                            if (_jspx_eval_itr_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                java.lang.Object thisStopFlag2 = null;
                                if (_jspx_eval_itr_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_itr_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_itr_0.doInitBody();
                                }
                                // Reads the first element after doInitBody. By then the iterate
                                // tag has placed it in page scope, and the scriptlet calls to
                                // getOriVmid and getTargetPath below use this local.
                                com.ixdaria.cbs.obs.access.user.backupSet.restore.ProxmoxVEAlternateBean proxmoxAlternate = (com.ixdaria.cbs.obs.access.user.backupSet.restore.ProxmoxVEAlternateBean) _jspx_page_context.findAttribute("proxmoxAlternate");
                                do {
                                    out.write("\r\n\t\t");
                                    //  nested, define
                                    org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_dfn_1 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_dfn_id_property_type_name.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
                                    _jspx_th_dfn_1.setPageContext(_jspx_page_context);
                                    _jspx_th_dfn_1.setParent(_jspx_th_itr_0);
                                    _jspx_th_dfn_1.setId("isStandalone");
                                    _jspx_th_dfn_1.setProperty("nodeSelection.empty");
                                    _jspx_th_dfn_1.setType("java.lang.Boolean");
                                    _jspx_th_dfn_1.doStartTag();
                                    if (_jspx_th_dfn_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _jspx_tagPool_dfn_id_property_type_name.reuse(_jspx_th_dfn_1);
                                    java.lang.Object thisStopFlag3 = null;
                                    final java.lang.Boolean isStandalone = (java.lang.Boolean) _jspx_page_context.findAttribute("isStandalone");
                                    out.write("\r\n\t\t");
                                    // The row class is built from the item's type. For example,
                                    // type QEMU with a non-empty nodeSelection gives "row QEMU-row
                                    // cluster", which selects the five-column grid above. Type
                                    // QEMU_DISK gives "row QEMU_DISK-row ".
                                    out.write("\r\n\t\t<div class=\"row ");
                                    //  nested, write
                                    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                    _jspx_th_write_0.setPageContext(_jspx_page_context);
                                    _jspx_th_write_0.setParent(_jspx_th_itr_0);
                                    _jspx_th_write_0.setProperty("type");
                                    _jspx_th_write_0.doStartTag();
                                    if (_jspx_th_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _jspx_tagPool_write_property.reuse(_jspx_th_write_0);
                                    out.write("-row ");
                                    // The "cluster" class is added only when nodeSelection is not
                                    // empty. The node select further down is shown under the same
                                    // condition.
                                    if (!isStandalone) {
                                        out.write("cluster");
                                    }
                                    out.write("\">\r\n\t\t\t<div>\r\n\t\t\t\t<div style=\"display: inline-block; vertical-align:middle;\">\r\n\t\t\t\t\t<img src=\"");
                                    //  nested, write
                                    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                    _jspx_th_write_1.setPageContext(_jspx_page_context);
                                    _jspx_th_write_1.setParent(_jspx_th_itr_0);
                                    _jspx_th_write_1.setProperty("image");
                                    _jspx_th_write_1.doStartTag();
                                    if (_jspx_th_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _jspx_tagPool_write_property.reuse(_jspx_th_write_1);
                                    out.write("\"/>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div style=\"display: inline-block;\">\r\n\t\t\t\t\t");
                                    //  nested, write
                                    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                    _jspx_th_write_2.setPageContext(_jspx_page_context);
                                    _jspx_th_write_2.setParent(_jspx_th_itr_0);
                                    _jspx_th_write_2.setProperty("originalName");
                                    _jspx_th_write_2.doStartTag();
                                    if (_jspx_th_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _jspx_tagPool_write_property.reuse(_jspx_th_write_2);
                                    out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t");
                                    //  nested, equal
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_equal_0.setPageContext(_jspx_page_context);
                                    _jspx_th_equal_0.setParent(_jspx_th_itr_0);
                                    _jspx_th_equal_0.setProperty("type");
                                    _jspx_th_equal_0.setValue("QEMU_DISK");
                                    int _jspx_eval_equal_0 = _jspx_th_equal_0.doStartTag();
                                    if (_jspx_eval_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t\t\t\t<div class=\"size-div\" style=\"margin-left: 5px; display: inline-block; text-align:right;\">\r\n\t\t\t\t\tSize: <span class=\"size-val\">");
                                            //  nested, write
                                            org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                            _jspx_th_write_3.setPageContext(_jspx_page_context);
                                            _jspx_th_write_3.setParent(_jspx_th_equal_0);
                                            _jspx_th_write_3.setProperty("size");
                                            _jspx_th_write_3.doStartTag();
                                            if (_jspx_th_write_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _jspx_tagPool_write_property.reuse(_jspx_th_write_3);
                                            out.write("</span>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
                                            // NestedEqualTag does not repeat its body, so this
                                            // loop ends after one pass. The same holds for the
                                            // other equal and notEqual loops below.
                                            int evalDoAfterBody = _jspx_th_equal_0.doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _jspx_tagPool_equal_value_property.reuse(_jspx_th_equal_0);
                                    // Closes the first cell. The arrow image that follows is the
                                    // element the narrow-screen rule hides by its src.
                                    out.write("\r\n\t\t\t</div>\r\n\t\t\t<div><img style=\"width:32px; object-fit: none;\" src=\"/cbs/images/menu_down_arrow.png\" ></div>\r\n\t\t\t");
                                    //  nested, equal
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_equal_1.setPageContext(_jspx_page_context);
                                    _jspx_th_equal_1.setParent(_jspx_th_itr_0);
                                    _jspx_th_equal_1.setProperty("type");
                                    _jspx_th_equal_1.setValue("QEMU");
                                    int _jspx_eval_equal_1 = _jspx_th_equal_1.doStartTag();
                                    if (_jspx_eval_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n\t\t\t");
                                            if (!isStandalone) {
                                                out.write("\r\n\t\t\t");
                                                out.write("\r\n\t\t\t<div class=\"right-col vm-node-");
                                                // The class vm-node-<original VM id> is what
                                                // onChangeNode parses to find which disks belong to
                                                // this VM. For example, vm-node-101 links to the
                                                // storage selects inside sto-disk-of-101.
                                                out.print(proxmoxAlternate.getOriVmid());
                                                out.write("\">\r\n\t\t\t\t");
                                                out.write("\r\n\t\t\t\t");
                                                out.write("\r\n\t\t\t\tNode: ");
                                                //  nested-priv, select
                                                com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_tag_options_1_property_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                                                _jspx_th_tag_select_0.setPageContext(_jspx_page_context);
                                                _jspx_th_tag_select_0.setParent(_jspx_th_equal_1);
                                                _jspx_th_tag_select_0.setProperty("node");
                                                // The node select takes its options from the item's
                                                // nodeSelection, and calls onChangeNode on change to
                                                // rebuild that VM's disk storage options.
                                                _jspx_th_tag_select_0.setOnchange("onChangeNode(this);");
                                                _jspx_th_tag_select_0.setStyleClass("node");
                                                _jspx_th_tag_select_0.setOptionsProperty("nodeSelection");
                                                _jspx_th_tag_select_0.doStartTag();
                                                if (_jspx_th_tag_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    return;
                                                }
                                                _jspx_tagPool_tag_options_1_property_onchange.reuse(_jspx_th_tag_select_0);
                                                out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                                            }
                                            out.write("\r\n\t\t\t<div class=\"right-col\">\r\n\t\t\t\tName: ");
                                            //  nested-priv, text
                                            com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_ntd_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_ntd_property_1_value.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
                                            _jspx_th_ntd_1.setPageContext(_jspx_page_context);
                                            _jspx_th_ntd_1.setParent(_jspx_th_equal_1);
                                            _jspx_th_ntd_1.setProperty("targetName");
                                            _jspx_th_ntd_1.setSize("35");
                                            _jspx_th_ntd_1.doStartTag();
                                            if (_jspx_th_ntd_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _jspx_tagPool_ntd_property_1_value.reuse(_jspx_th_ntd_1);
                                            out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"right-col\">\r\n\t\t\t\t<div>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\" style=\"display: inline-block;\">\r\n\t\t\t\t\t\t");
                                            out.write("\r\n\t\t\t\t\t\t");
                                            //  nested-priv, select
                                            com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_tag_options_4_property_onchange_nodir.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                                            _jspx_th_tag_select_1.setPageContext(_jspx_page_context);
                                            _jspx_th_tag_select_1.setParent(_jspx_th_equal_1);
                                            _jspx_th_tag_select_1.setProperty("restoreOption");
                                            _jspx_th_tag_select_1.setOnchange("onChangeRestoreOption(this);");
                                            _jspx_th_tag_select_1.setOptionsProperty("restoreOpts");
                                            _jspx_th_tag_select_1.doStartTag();
                                            if (_jspx_th_tag_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _jspx_tagPool_tag_options_4_property_onchange_nodir.reuse(_jspx_th_tag_select_1);
                                            // The VM ID span starts hidden. Its id is div-vmid-
                                            // plus getTargetPath, and onChangeRestoreOption
                                            // rebuilds the same id from the first run of digits in
                                            // the select's name.
                                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<br><span style=\"display:none; margin-top:2px\" id=\"div-vmid-");
                                            out.print(proxmoxAlternate.getTargetPath());
                                            out.write("\">VM ID: ");
                                            //  nested-priv, text
                                            com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_ntd_2 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_ntt_value_property.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
                                            _jspx_th_ntd_2.setPageContext(_jspx_page_context);
                                            _jspx_th_ntd_2.setParent(_jspx_th_equal_1);
                                            _jspx_th_ntd_2.setProperty("vmid");
                                            _jspx_th_ntd_2.setStyle("width: 7ch");
                                            _jspx_th_ntd_2.doStartTag();
                                            if (_jspx_th_ntd_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _jspx_tagPool_ntt_value_property.reuse(_jspx_th_ntd_2);
                                            out.write("</span>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t");
                                            int evalDoAfterBody = _jspx_th_equal_1.doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _jspx_tagPool_equal_value_property.reuse(_jspx_th_equal_1);
                                    out.write("\r\n\r\n\t\t\t");
                                    //  nested, equal
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_equal_2.setPageContext(_jspx_page_context);
                                    _jspx_th_equal_2.setParent(_jspx_th_itr_0);
                                    _jspx_th_equal_2.setProperty("type");
                                    _jspx_th_equal_2.setValue("QEMU_DISK");
                                    int _jspx_eval_equal_2 = _jspx_th_equal_2.doStartTag();
                                    if (_jspx_eval_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            // Wrapping each disk's storage select in
                                            // sto-disk-of-<original VM id> groups every disk
                                            // sharing that id. onChangeNode can then refill all of
                                            // them from the node chosen for the VM.
                                            out.write("\r\n\t\t\t<div class=\"right-col\">\r\n\t\t\t\tStorage:\r\n\t\t\t\t<div class=\"sto-disk-of-");
                                            out.print(proxmoxAlternate.getOriVmid());
                                            out.write("\" style=\"display: inline-block;\">\r\n\t\t\t\t\t<div class=\"cbs-dropdown\" style=\"width:auto\">\r\n\t\t\t\t\t\t");
                                            out.write("\r\n\t\t\t\t\t\t");
                                            out.write("\r\n\t\t\t\t\t\t");
                                            //  nested-priv, select
                                            com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_tag_options_1_property_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                                            _jspx_th_tag_select_2.setPageContext(_jspx_page_context);
                                            _jspx_th_tag_select_2.setParent(_jspx_th_equal_2);
                                            _jspx_th_tag_select_2.setProperty("storage");
                                            _jspx_th_tag_select_2.setOnchange("onChangeStorage(this);");
                                            _jspx_th_tag_select_2.setStyleClass("storage");
                                            _jspx_th_tag_select_2.setOptionsProperty("targetFolderSelection");
                                            _jspx_th_tag_select_2.doStartTag();
                                            if (_jspx_th_tag_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _jspx_tagPool_tag_options_1_property_onchange.reuse(_jspx_th_tag_select_2);
                                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"right-col\">\r\n\t\t\t\tStorage Format:\r\n\t\t\t\t<div style=\"display: inline-block;\">\r\n\t\t\t\t\t");
                                            //  nested, equal
                                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                            _jspx_th_equal_3.setPageContext(_jspx_page_context);
                                            _jspx_th_equal_3.setParent(_jspx_th_equal_2);
                                            _jspx_th_equal_3.setProperty("format");
                                            _jspx_th_equal_3.setValue("raw");
                                            int _jspx_eval_equal_3 = _jspx_th_equal_3.doStartTag();
                                            if (_jspx_eval_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    // The input name is written by hand as
                                                    // restoreDestination.alternateBean[<targetPath>].format.
                                                    // It must match the nested path of this item for the
                                                    // value to bind on submit, and it is the name
                                                    // onChangeStorage derives from the storage select.
                                                    out.write("\r\n\t\t\t\t\t<div style=\"text-align: center; \">\r\n\t\t\t\t\t\t<input type=\"hidden\" name=\"restoreDestination.alternateBean[");
                                                    out.print(proxmoxAlternate.getTargetPath());
                                                    out.write("].format\" value=\"raw\"/>\r\n\t\t\t\t\t\traw\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_equal_3.doAfterBody();
                                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _jspx_tagPool_equal_value_property.reuse(_jspx_th_equal_3);
                                            out.write("\r\n\t\t\t\t\t");
                                            //  nested, notEqual
                                            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_ntnt_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_ntnt_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                            _jspx_th_ntnt_0.setPageContext(_jspx_page_context);
                                            _jspx_th_ntnt_0.setParent(_jspx_th_equal_2);
                                            _jspx_th_ntnt_0.setProperty("format");
                                            _jspx_th_ntnt_0.setValue("raw");
                                            int _jspx_eval_ntnt_0 = _jspx_th_ntnt_0.doStartTag();
                                            if (_jspx_eval_ntnt_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t<select name=\"restoreDestination.alternateBean[");
                                                    out.print(proxmoxAlternate.getTargetPath());
                                                    out.write("].format\">\r\n\t\t\t\t\t\t\t<option value=\"qcow2\" selected>qcow2</option>\r\n\t\t\t\t\t\t\t<option value=\"raw\">raw</option>\r\n\t\t\t\t\t\t\t<option value=\"vmdk\">vmdk</option>\r\n\t\t\t\t\t\t</select>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_ntnt_0.doAfterBody();
                                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_ntnt_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _jspx_tagPool_ntnt_value_property.reuse(_jspx_th_ntnt_0);
                                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t");
                                            int evalDoAfterBody = _jspx_th_equal_2.doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _jspx_tagPool_equal_value_property.reuse(_jspx_th_equal_2);
                                    out.write("\r\n\t\t</div>\r\n\t\t");
                                    // The iterate tag advances in doAfterBody, so proxmoxAlternate
                                    // has to be read again right after it. Otherwise the next row
                                    // would print the previous item's VM id and target path.
                                    int evalDoAfterBody = _jspx_th_itr_0.doAfterBody();
                                    proxmoxAlternate = (com.ixdaria.cbs.obs.access.user.backupSet.restore.ProxmoxVEAlternateBean) _jspx_page_context.findAttribute("proxmoxAlternate");
                                    if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedIterateTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                                // After the last item, the buffered body is popped so out points
                                // at the enclosing writer again.
                                if (_jspx_eval_itr_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = _jspx_page_context.popBody();
                                }
                            }
                            // doEndTag of the iterate tag writes the buffered rows out to the
                            // enclosing writer.
                            if (_jspx_th_itr_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _jspx_tagPool_itr_id_property_type.reuse(_jspx_th_itr_0);
                            // onChangeStorage reads the selected storage option's data-type and
                            // turns the storage select's name into the format field's name. For
                            // example, restoreDestination.alternateBean[3].storage becomes
                            // restoreDestination.alternateBean[3].format. It then takes the
                            // grandparent of that field.
                            out.write("\r\n\t</div>\r\n</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction onChangeStorage(input) {\r\n\t\tlet sType = $(input).find(':selected').data('type');\r\n\t\tlet sFormatName = $(input).attr('name').replace('storage', 'format');\r\n\t\tlet formatDiv = $('[name=\"'+ sFormatName +'\"]').parent().parent();\r\n\t\t");
                            // The rest of onChangeStorage is
                            // ProxmoxVEAlternateLocation.storageFormatScript, printed unescaped.
                            // sType, sFormatName and formatDiv are the locals in scope for it.
                            out.print(ProxmoxVEAlternateLocation.storageFormatScript);
                            out.write("\r\n\t}\r\n\r\n\t");
                            // onChangeRestoreOption takes the first digit run in the select's
                            // name. A name containing alternateBean[3] gives 3, so it toggles the
                            // element with id div-vmid-3.
                            out.write("\r\n\tfunction onChangeRestoreOption(input) {\r\n\t\tlet sOpt = $(input).find(':selected').val();\r\n\t\tconst regex = /\\d+/i;\r\n\t\tconst itemID = $(input).attr('name').match(regex);\r\n\t\tlet sID = 'div-vmid-' + itemID;\r\n\t\tif (sOpt == '");
                            // The selected value is compared with the name of the CustomVmid enum
                            // constant. Only that option shows the VM ID span; any other value
                            // hides it.
                            out.print(ProxmoxVEAlternateBean.RestoreOption.CustomVmid.name());
                            // onChangeNode reads default storage and format from the chosen
                            // option's data attributes. It takes the VM id from the parent's
                            // vm-node-<digits> class, then visits each .storage select inside the
                            // matching sto-disk-of-<id> wrappers.
                            out.write("') {\r\n\t\t\t$('#' + sID).show();\r\n\t\t} else {\r\n\t\t\t$('#' + sID).hide();\r\n\t\t}\r\n\t}\r\n\r\n\tfunction onChangeNode(input) {\r\n\t\tconst $selectedNode = $(input).find('option:selected');\r\n\t\tconst defaultStorage = $selectedNode.data('default_storage');\r\n\t\tconst defaultFormat = $selectedNode.data('default_format');\r\n\t\tconst vmid = $(input).parent().attr('class').match(/vm-node-(\\d+)/)[1];\r\n\r\n\t\t$('.sto-disk-of-'+vmid+' select[name$=\".storage\"]').each(function () {\r\n\t\t\tconst $storageSelect = $(this);\r\n\t\t\tconst $row = $storageSelect.closest('.QEMU_DISK-row');\r\n\t\t\tlet sStorageOptionsHtml = '';\r\n\t\t\tlet i = 0;\r\n\t\t\twhile ($selectedNode.data('storage_value-'+i+'') !== undefined) {\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            // For each disk select, the loop reads indexed data attributes
                            // storage_value-0, storage_value-1 and so on from the chosen node
                            // option. It stops at the first missing index, so a node with no such
                            // attributes leaves the select empty.
                            out.write("\r\n\t\t\t\tconst storageValue = $selectedNode.data('storage_value-'+i+'');\r\n\t\t\t\tconst storageDisplayName = $selectedNode.data('storage_display_name-'+i+'');\r\n\t\t\t\tconst storageType = $selectedNode.data('storage_type-'+i+'');\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            // After the rebuild, the default storage is chosen only if it is among
                            // the new options, and then onChangeStorage runs. The default format
                            // is set only if the format select offers it. On document ready, every
                            // restoreOption and storage field runs its handler once, so the VM ID
                            // and format state match the rendered values.
                            out.write("\r\n\t\t\t\tsStorageOptionsHtml += '<option value=\"'+storageValue+'\" data-type=\"'+storageType+'\">'+storageDisplayName+'</option>';\r\n\t\t\t\ti++;\r\n\t\t\t}\r\n\t\t\t$storageSelect.html(sStorageOptionsHtml);\r\n\t\t\tconst $formatSelect = $row.find('select[name^=\"restoreDestination.alternateBean\"][name$=\".format\"]');\r\n\t\t\tif ($storageSelect.find('option[value=\"'+defaultStorage+'\"]').length) {\r\n\t\t\t\t$storageSelect.val(defaultStorage);\r\n\t\t\t\tonChangeStorage($storageSelect);\r\n\t\t\t\tif ($formatSelect.find('option[value=\"'+defaultFormat+'\"]').length) {\r\n\t\t\t\t\t$formatSelect.val(defaultFormat);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\t$(function() {\r\n\t\t$('[name*=\".restoreOption\"]').each(function(index) {\r\n\t\t\tonChangeRestoreOption(this);\r\n\t\t});\r\n\t\t$('[name*=\".storage\"]').each(function(index) {\r\n\t\t\tonChangeStorage(this);\r\n\t\t});\r\n\t});\r\n\t");
                            out.write("\r\n\t</script>\r\n");
                            // NestedPropertyTag runs its body once. The loop leaves after this
                            // pass and the buffered content is popped below.
                            int evalDoAfterBody = _jspx_th_ntd_0.doAfterBody();
                            if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedPropertyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                        if (_jspx_eval_ntd_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    if (_jspx_th_ntd_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    _jspx_tagPool_ntd_text.reuse(_jspx_th_ntd_0);
                    out.write('\r');
                    out.write('\n');
                    // The root tag's body also runs once. After popBody, its doEndTag writes the
                    // buffered fragment to the top-level writer.
                    int evalDoAfterBody = _jspx_th_rtns_root_0.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedRootTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                if (_jspx_eval_rtns_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (_jspx_th_rtns_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            _jspx_tagPool_rtns_root_name.reuse(_jspx_th_rtns_root_0);
        } catch (java.lang.Throwable t) {
            // SkipPageException only signals that the page stopped early, so it is swallowed
            // without further handling.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                // A zero-size buffer means nothing is held back, so there is nothing to flush or
                // clear.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // If the response is already committed, the partial output is flushed
                        // because it can no longer be cleared. Otherwise the buffer is cleared so
                        // the error output does not follow half a panel. An IOException here is
                        // ignored so the original Throwable still gets handled.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {}
                // Without a page context, meaning getPageContext itself failed, the Throwable is
                // wrapped in a ServletException for the container.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // The page context goes back to the factory whether the page finished, returned early
            // on SKIP_PAGE, or failed. This also runs when it is still null.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
