/*
 * Renders the upgrade-plan section of a purchase page as HTML. The section is a styled table that
 * sets the current subscription beside the new one, followed by a jQuery script that rewrites the
 * rendered cells in the browser. _jspService opens a Struts nested root on the PaymentBean bean
 * and a nested property on upgradePlanBean, so every nested tag in the _jspx_meth helpers resolves
 * its property path under PaymentBean.upgradePlanBean. Each helper borrows a tag handler from a
 * pool made in _jspInit, sets its attributes, runs it against the shared PageContext and hands it
 * back, returning true when the page must stop. The pools stay open until _jspDestroy releases
 * them. On page load the script formats units, Yes/No values, dollar text and labels in a fixed
 * order, then marks unchanged values.
 */
package com.ixdaria.cbs.obs_002dbuy;

import com.ixdaria.cbs.buy.UpgradePlanBean;
import com.ixdaria.cbs.WebResources;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The container drives this servlet through the HttpJspBase life cycle: _jspInit once, _jspService
 * once per request, and _jspDestroy when the page is taken out of service. The tag pools are the
 * only instance state shared between requests.
 */
public final class upgradePlanTop_jsp
        extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * A single factory for the whole class hands out the PageContext for each request and takes it
     * back. It also supplies the application context from which the expression factory is read.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    public Map<String, Long> getDependants() {
        return upgradePlanTop_jsp.dependants;
    }

    private static Map<String, Long> dependants;

    /**
     * Package imports reported to the container through JspSourceImports. The static block fills
     * the set once, and afterwards it is only read through getPackageImports.
     */
    private static final Set<String> packageImports;

    public Set<String> getPackageImports() {
        return upgradePlanTop_jsp.packageImports;
    }

    /**
     * Fully qualified class imports reported through JspSourceImports. The LinkedHashSet keeps
     * them in the order they were added in the static block.
     */
    private static final Set<String> classImports;

    public Set<String> getClassImports() {
        return upgradePlanTop_jsp.classImports;
    }

    /**
     * Returning false means an EL identifier that resolves to nothing evaluates to null instead of
     * raising an error. This page's output comes from tags and scriptlet calls rather than EL
     * expressions.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    static {
        // Runs once at class load, before any request. It is the only place these import sets are
        // filled.
        packageImports = new LinkedHashSet<String>(4);
        upgradePlanTop_jsp.packageImports.add("jakarta.servlet");
        upgradePlanTop_jsp.packageImports.add("jakarta.servlet.http");
        upgradePlanTop_jsp.packageImports.add("jakarta.servlet.jsp");
        classImports = new LinkedHashSet<String>(14);
        classImports.add("com.ixdaria.obx.core.ObxRes");
        classImports.add("org.json.JSONObject");
        classImports.add("java.util.Map");
        classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        classImports.add("com.ixdaria.cbs.account.Admin");
        classImports.add("com.ixdaria.obs.www.Constant");
        classImports.add("com.ixdaria.cbs.account.AccountManager");
        classImports.add("com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo.Package");
        classImports.add("com.ixdaria.cbs.Resource");
        classImports.add("org.json.JSONArray");
    }

    /**
     * Declared volatile so the unlocked first check in _jsp_getExpressionFactory sees a fully
     * built factory that another thread published. Without volatile, a thread could see a non-null
     * reference to an object that is not yet fully built.
     */
    private volatile ExpressionFactory expressionFactory;

    /**
     * Creates the factory lazily with double-checked locking. The first null test avoids taking
     * the lock once the field is set. The second test, inside synchronized, stops two racing
     * threads from each creating one. The factory is the application-wide one read from the
     * servlet context.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this.expressionFactory == null) {
            synchronized (this) {
                if (this.expressionFactory == null) {
                    this.expressionFactory = jspFactory
                            .getJspApplicationContext(this.getServletConfig().getServletContext())
                            .getExpressionFactory();
                }
            }
        }
        return this.expressionFactory;
    }

    /**
     * Volatile for the same reason as expressionFactory: the double-checked read in
     * _jsp_getInstanceManager must see a completely constructed manager.
     */
    private volatile InstanceManager instanceManager;

    /**
     * Lazily fetches the instance manager for this servlet's configuration, using the same
     * double-checked locking pattern as _jsp_getExpressionFactory. Once set, the field is never
     * reset.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (this.instanceManager == null) {
            synchronized (this) {
                if (this.instanceManager == null) {
                    this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
                }
            }
        }
        return this.instanceManager;
    }

    /**
     * One pool per tag class and attribute combination. A handler taken from a pool may keep
     * attributes from an earlier use, so every helper sets all the attributes its tag needs before
     * calling doStartTag.
     */
    private TagHandlerPool rootTagPool;
    private TagHandlerPool propertyTagPool;
    /**
     * Pool for the bean define tag that sets id, name, property, type and toScope. Only the one
     * define call in _jspService uses it.
     */
    private TagHandlerPool _jspx_tagPool_bean_defineTag_type_toScope_property_name_id;
    /**
     * Pool shared by the three nested hidden helpers. Each of them sets both property and styleId
     * on every use.
     */
    private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
    /**
     * Shared by every Struts bean message helper. Each one sets only the key.
     */
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
    private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
    /**
     * The busiest pool: every nested write helper, from write_005f0 to write_005f21, takes its
     * handler here and sets only the property.
     */
    private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
    /**
     * Pool for the JavaScript message tag when the arg0 attribute is also set. It is kept apart
     * from the key-only pool below so handlers with and without arg0 are not mixed.
     */
    private TagHandlerPool _jspx_tagPool_javascript_message_key_arg0_nobody;
    private TagHandlerPool _jspx_tagPool_javascript_message_key_nobody;

    /**
     * Creates every tag pool from this servlet's configuration. _jspService and the helpers
     * dereference these fields without null checks, so this must run before the first request.
     */
    public void _jspInit() {
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_defineTag_type_toScope_property_name_id = TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_notEqual_value_property_nobody = TagHandlerPool
                .getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_javascript_message_key_arg0_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_javascript_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    /**
     * Releases each pool created in _jspInit, so the handlers they hold are let go when the page
     * is taken out of service. No request may still be running when this is called.
     */
    public void _jspDestroy() {
        this.rootTagPool.release();
        this.propertyTagPool.release();
        this._jspx_tagPool_bean_defineTag_type_toScope_property_name_id.release();
        this._jspx_tagPool_nested_hidden_styleId_property_nobody.release();
        this._jspx_tagPool_bean_message_key_nobody.release();
        this._jspx_tagPool_nested_equal_value_property_nobody.release();
        this._jspx_tagPool_nested_notEqual_value_property_nobody.release();
        this._jspx_tagPool_nested_write_property_nobody.release();
        this._jspx_tagPool_javascript_message_key_arg0_nobody.release();
        this._jspx_tagPool_javascript_message_key_nobody.release();
    }

    /**
     * Builds the whole response for one request. It checks the HTTP method, obtains a PageContext,
     * and writes the template text. It runs the nested root and property tags, and inside them the
     * helper methods in page order. Any helper returning true, or an end tag returning SKIP_PAGE
     * (5), makes it return at once. On that path the PageContext is still released in the finally
     * block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        // Error dispatches skip the method check, so this page can still render as an error page
        // whatever method the failed request used.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body. No page context is
            // created and no tags run.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, gets a 405 response with the same Allow
            // header. The page body is never rendered.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext _jspx_page_context = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        JspWriter out = null;
        // page-level writer, used for error handling
        JspWriter _jspx_out = null;
        PageContext pageContext = null;
        try {
            // The content type is set before the writer is obtained, so the writer encodes the
            // page as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean: no error page URL, a session is required (one is created if
            // absent), an 8192-character output buffer, and autoflush when that buffer fills.
            pageContext = upgradePlanTop_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            // The outermost nested tag, so its parent is null. Its name sets PaymentBean as the
            // bean that every nested property path below starts from.
            final NestedRootTag nestedrootTag0 = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
            nestedrootTag0.setPageContext(_jspx_page_context);
            nestedrootTag0.setParent(null);
            nestedrootTag0.setName("PaymentBean");
            // JSP return codes apply here. 0 is SKIP_BODY and the whole body is skipped. 1 is
            // EVAL_BODY_INCLUDE and the body writes straight to out. Any other value asks for a
            // buffered body, so out is swapped for a BodyContent until popBody.
            final int nestedrootTag0_DoStart = nestedrootTag0.doStartTag();
            if (nestedrootTag0_DoStart != 0) {
                if (nestedrootTag0_DoStart != 1) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedrootTag0);
                }
                // The body is repeated for as long as doAfterBody returns 2 (EVAL_BODY_AGAIN).
                do {
                    out.write(13);
                    out.write(10);
                    // With its parent set to the root tag and its property set to upgradePlanBean,
                    // this tag makes every nested property below resolve under
                    // PaymentBean.upgradePlanBean. For example, upgradeSubscription.upgradePrice
                    // reads PaymentBean.upgradePlanBean.upgradeSubscription.upgradePrice.
                    final NestedPropertyTag nestedpropertyTag0 = (NestedPropertyTag) this.propertyTagPool
                            .get(NestedPropertyTag.class);
                    nestedpropertyTag0.setPageContext(_jspx_page_context);
                    nestedpropertyTag0.setParent(nestedrootTag0);
                    nestedpropertyTag0.setProperty("upgradePlanBean");
                    final int nestedpropertyTag0_DoStart = nestedpropertyTag0.doStartTag();
                    if (nestedpropertyTag0_DoStart != 0) {
                        if (nestedpropertyTag0_DoStart != 1) {
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedpropertyTag0);
                        }
                        do {
                            out.write(13);
                            out.write(10);
                            // Copies PaymentBean.upgradePlanBean into the request attribute
                            // UpgradePlanBeanRoot, declared as UpgradePlanBean. The findAttribute
                            // call a few lines below depends on this attribute having been set
                            // first.
                            final DefineTag definetag0 = (DefineTag) this._jspx_tagPool_bean_defineTag_type_toScope_property_name_id
                                    .get(DefineTag.class);
                            definetag0.setPageContext(_jspx_page_context);
                            definetag0.setParent(nestedpropertyTag0);
                            definetag0.setId("UpgradePlanBeanRoot");
                            definetag0.setName("PaymentBean");
                            definetag0.setProperty("upgradePlanBean");
                            definetag0.setType("com.ixdaria.cbs.buy.UpgradePlanBean");
                            definetag0.setToScope("request");
                            // The define tag has no body, so the start code is not examined. Only
                            // an end code of 5 (SKIP_PAGE) changes the flow: it ends the page at
                            // once and the handler is not returned to its pool.
                            final int definetag0_DoStartTagCode0 = definetag0.doStartTag();
                            if (definetag0.doEndTag() == 5) {
                                return;
                            }
                            this._jspx_tagPool_bean_defineTag_type_toScope_property_name_id.reuse(definetag0);
                            Object plan = null;
                            // findAttribute searches the page, request, session and application
                            // scopes in that order, so it finds the request attribute stored by
                            // the define tag just above.
                            final UpgradePlanBean upgradePlanBeanRoot = (UpgradePlanBean) _jspx_page_context
                                    .findAttribute("UpgradePlanBeanRoot");
                            out.write(13);
                            out.write(10);
                            // Styles for the comparison table: gray and bordered row variants,
                            // centred text in columns two to four, right-aligned summary cells,
                            // and a first column 70% wide. The script selects cells by their ids,
                            // not by these classes.
                            out.write("\r\n<style>\r\n\t.section_container tr.gray-row {\r\n\t\tbackground-color: lightgray;\r\n\t}\r\n\t.section_container tr.gray-bottom-border {\r\n\t\tborder-bottom: 0.5pt solid gray;\r\n\t}\r\n\t.section_container tr.solid-bottom-border {\r\n\t\tborder-bottom: 1.5pt solid black;\r\n\t}\r\n\ttr.tbl-td td:nth-child(2), tr.tbl-td td:nth-child(3), tr.tbl-td td:nth-child(4) {\r\n\t\ttext-align: center;\r\n\t}\r\n\t.section_container tr.tbl-td td {\r\n\t\tpadding: 0 40px 0 0;\r\n\t}\r\n\t.tbl-btm-td td {\r\n\t\ttext-align: right;\r\n\t}\r\n\t#upgradeContainer table {\r\n\t\tmargin-left: auto;\r\n\t\tmargin-right: auto;\r\n\t}\r\n\t#upgradeContainer {\r\n\t\tpadding-left: 40px;\r\n\t\tpadding-right: 40px;\r\n\t}\r\n\t#headerTitle {\r\n\t\tmargin: 0 20px;\r\n\t}\r\n\t#upgradeContainer div.section_container > div > table > tbody > tr > td.firstColumn {\r\n\t\twidth: 70%;\r\n\t}\r\n\t");
                            out.write("\r\n\t#headerTitle {\r\n\t\ttext-align: center;\r\n\t}\r\n\t#upgradePrice {\r\n\t\tfont-size: 24px;\r\n\t\tfont-weight: bold;\r\n\t}\r\n\t");
                            out.write("\r\n</style>\r\n<div class=\"cbs-tab-body\">\r\n\t");
                            // The three hidden inputs hold the new start date, the new end date
                            // and the remaining days of the current plan. The script reads them by
                            // id with .val(), so they must stay inside the page above the script.
                            if (this._jspx_meth_nested_005fhidden_005f0((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this._jspx_meth_nested_005fhidden_005f1((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this._jspx_meth_nested_005fhidden_005f2((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // The page title comes from the Struts message resources under the key
                            // set in _jspx_meth_bean_005fmessage_005f0.
                            out.write("\r\n\t<h2 id=\"headerTitle\">");
                            if (this._jspx_meth_bean_005fmessage_005f0((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // The header row has an empty label cell, the current-plan title, an
                            // empty cell above the arrow column, and the new-plan title.
                            out.write("</h2>\r\n\t<div id=\"upgradeContainer\">\r\n\t\t<div class=\"section_container\">\r\n\t\t\t<div style=\"display: block;\">\r\n\t\t\t\t<table>\r\n\t\t\t\t\t<tbody>\r\n\t\t\t\t\t\t<tr class=\"gray-bottom-border tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\"></td>\r\n\t\t\t\t\t\t\t<td>");
                            if (this._jspx_meth_bean_005fmessage_005f1((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t\t\t<td>");
                            if (this._jspx_meth_bean_005fmessage_005f2((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr class=\"tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\">");
                            // The label text comes from WebResources for this request's locale
                            // handling. It is printed directly, with no escaping added here.
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.PlanTitle"));
                            out.write("</td>\r\n\t\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t\t");
                            // The equal and notEqual tags both test the current plan against "0".
                            // When the plan is "0" the literal Monthly Plan cell is written, and
                            // for other values the notEqual tag writes the plan value. Both emit a
                            // td with id currentPlanVal for updatePlanDescriptions to rewrite.
                            if (this._jspx_meth_nested_005fequal_005f0((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t\t\t");
                            if (this._jspx_meth_nested_005fnotEqual_005f0((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // The arrow entity fills the third column, between the current value
                            // and the new value.
                            out.write("\r\n\t\t\t\t\t\t\t<td>&#10132;</td>\r\n\t\t\t\t\t\t\t");
                            // The same pair of tests as for the current plan, but on
                            // newSubscription.plan. They produce the newPlanVal cell.
                            if (this._jspx_meth_nested_005fequal_005f1((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t\t\t");
                            if (this._jspx_meth_nested_005fnotEqual_005f1((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr class=\"gray-row tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\">");
                            if (this._jspx_meth_bean_005fmessage_005f3((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // The raw storageSizeGB numbers go into the ids currentStorageVal and
                            // newStorageVal. On load, updateStorageVal appends the unit text to
                            // them.
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td id=\"currentStorageVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f2((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td>&#10132;</td>\r\n\t\t\t\t\t\t\t<td id=\"newStorageVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f3((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t");
                            // The drive label message is given a second argument, which
                            // getRequestMessage receives together with the key.
                            out.write("\r\n\t\t\t\t\t\t<tr class=\"gray-bottom-border tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\" id=\"upgrade-cbkgo-drive\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.Drive", "Acme"));
                            // The cell holds a span for the hasStorage flag, which the script
                            // turns into Yes or No. An optional second span is added by
                            // _jspx_meth_nested_005fequal_005f2.
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td id=\"currentDriveStoVal\">\r\n\t\t\t\t\t\t\t\t<span id=\"currentDriveVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f4((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</span>");
                            // The drive storage size span is written only when hasStorage equals
                            // "true". When it is absent, the script's lookups by its id match
                            // nothing and change nothing.
                            if (this._jspx_meth_nested_005fequal_005f2((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t<td>&#10132;</td>\r\n\t\t\t\t\t\t\t<td id=\"newDriveStoVal\">\r\n\t\t\t\t\t\t\t\t<span id=\"newDriveVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f6((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</span>");
                            if (this._jspx_meth_nested_005fequal_005f3((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t");
                            // The m365Mailbox values in this row get no formatting on load. Only
                            // updateNewValues compares them and may replace the new value with the
                            // no-change text.
                            out.write("\r\n\t\t\t\t\t\t<tr class=\"gray-row tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.M365UserAccounts"));
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td id=\"currentMS365Val\">");
                            if (this._jspx_meth_nested_005fwrite_005f8((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td>&#10132;</td>\r\n\t\t\t\t\t\t\t<td id=\"newMS365Val\">");
                            if (this._jspx_meth_nested_005fwrite_005f9((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr class=\"tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\">");
                            // The vmDbModules values in this row are expected as true or false
                            // text. updateBooleanValues maps the text 'true' to Yes and anything
                            // else to No.
                            if (this._jspx_meth_bean_005fmessage_005f4((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td id=\"currentVMDBVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f10((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td>&#10132;</td>\r\n\t\t\t\t\t\t\t<td id=\"newVMDBVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f11((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t");
                            out.write("\r\n\t\t\t\t\t\t<tr class=\"gray-row tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\">");
                            // The cobranding values also go through updateBooleanValues. The exact
                            // text 'true' becomes Yes and every other text becomes No.
                            if (this._jspx_meth_bean_005fmessage_005f5((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td id=\"currentCobrandingVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f12((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td>&#10132;</td>\r\n\t\t\t\t\t\t\t<td id=\"newCobrandingVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f13((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t");
                            // The current and new list prices are written as dollar strings.
                            // updatePricesDescription then wraps each one in the USDollars message
                            // text.
                            out.write("\r\n\t\t\t\t\t\t<tr class=\"tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.ListPrice"));
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td id=\"currentPriceVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f14((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t\t\t<td id=\"newPriceVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f15((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // The end dates are shown as the bean renders them. The script neither
                            // formats them nor compares them in updateNewValues.
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr class=\"tbl-td\">\r\n\t\t\t\t\t\t\t<td class=\"firstColumn\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.SubscriptionEnd"));
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td id=\"currentSubsEndVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f16((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t\t\t<td id=\"newSubsEndVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f17((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // The summary rows begin here. The new plan total repeats
                            // newSubscription.stringAmountInDollars, which is also shown in the
                            // list price row above.
                            out.write("</td>\r\n\t\t\t\t\t\t</tr class=\"tbl-td\">\r\n\t\t\t\t\t\t<tr class=\"solid-bottom-border\" style=\"height: 20px;\">\r\n\t\t\t\t\t\t\t<td colspan=\"4\"></td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr class=\"tbl-btm-td\">\r\n\t\t\t\t\t\t\t<td colspan=\"3\" align =\"right\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.NewPlanTitle"));
                            out.write(":</td>\r\n\t\t\t\t\t\t\t<td id=\"summaryNewPlanVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f18((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t");
                            // The coupon row starts hidden through its inline style.
                            // showHideCoupon shows it only when the coupon amount parses to a
                            // number greater than zero.
                            out.write("\r\n\t\t\t\t\t\t<tr class=\"tbl-btm-td\" id=\"coupon\" style=\"display: none\">\r\n\t\t\t\t\t\t\t<td colspan=\"3\" align =\"right\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.CouponDiscount"));
                            out.write(":</td>\r\n\t\t\t\t\t\t\t<td id=\"couponDiscountVal\">");
                            if (this._jspx_meth_nested_005fwrite_005f19((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t");
                            // The literal " ({0} days):" follows the message text.
                            // updateCurrentPlanLabel later replaces {0} with the remaining days
                            // from the hidden input, so 45 gives "(45 days):".
                            out.write("\r\n\t\t\t\t\t\t<tr class=\"solid-bottom-border tbl-btm-td\">\r\n\t\t\t\t\t\t\t<td id=\"currentPlanRemLabel\" colspan=\"3\" align =\"right\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.CurrentPlanRemaining"));
                            out.write(" ({0} days):</td>\r\n\t\t\t\t\t\t\t<td id=\"currentPlanRemValue\">");
                            if (this._jspx_meth_nested_005fwrite_005f20((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // The upgrade price cell has the id upgradePrice. The script gives it
                            // the dollar text, and the style block shows it at 24px bold.
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr class=\"tbl-btm-td\">\r\n\t\t\t\t\t\t\t<td colspan=\"3\" align =\"right\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.UpgradePrice"));
                            out.write(":</td>\r\n\t\t\t\t\t\t\t<td id=\"upgradePrice\">");
                            if (this._jspx_meth_nested_005fwrite_005f21((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // Two messages are joined here with three non-breaking spaces.
                            // updateSubscriptionPeriod later replaces any {0} and {1} in the cell
                            // text with the new start and end dates.
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr class=\"tbl-btm-td\">\r\n\t\t\t\t\t\t\t<td colspan=\"4\" id=\"subsPeriod\" align =\"right\">");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.SubscriptionPeriod"));
                            out.write(":&nbsp;&nbsp;&nbsp;");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.SubscriptionDates"));
                            // The ready handler hides the container while it rewrites the cells,
                            // then shows it again, so the raw values are never seen. The steps run
                            // in a fixed order, and later steps read text that earlier steps
                            // wrote.
                            out.write("</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t</tbody>\r\n\t\t\t\t</table><br>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\n\t$(document).ready(function() {\r\n\t\t$('#upgradeContainer').hide();\r\n\t\tupdatePlanDescriptions('currentPlanVal', 'newPlanVal');\r\n\t\tupdateStorageVal('currentStorageVal', 'newStorageVal');\r\n\t\t");
                            // currentDriveStorageVal and newDriveStorageVal exist only when the
                            // matching hasStorage flag is "true". If a span is absent, its
                            // selection is empty and the call has no effect.
                            out.write("\r\n\t\tupdateStorageVal('currentDriveStorageVal', 'newDriveStorageVal');\r\n\t\tupdateBooleanValues('currentVMDBVal', 'newVMDBVal');\r\n\t\t");
                            // negateAmount runs after the dollar formatting, so the minus comes
                            // before the formatted text. A remaining amount of 12.50 becomes "- "
                            // followed by the USDollars text for 12.50.
                            out.write("\r\n\t\tupdateBooleanValues('currentCobrandingVal', 'newCobrandingVal');\r\n\t\tupdateBooleanValues('currentDriveVal', 'newDriveVal');\r\n\t\tupdatePricesDescription('currentPriceVal', 'newPriceVal');\r\n\t\tupdatePricesDescription('currentPlanRemValue', 'summaryNewPlanVal');\r\n\t\tnegateAmount('currentPlanRemValue');\r\n\t\t");
                            // showHideCoupon must run before the coupon cell is reformatted.
                            // parseFloat needs the plain number, and text beginning with "- "
                            // parses to NaN, which would keep the row hidden.
                            out.write("\r\n\t\tshowHideCoupon();\r\n\t\tupdatePriceDescription('couponDiscountVal');\r\n\t\tnegateAmount('couponDiscountVal');\r\n\t\t");
                            // updateNewValues runs last, so current and new cells are compared
                            // after the same formatting. The container is shown only after that,
                            // when every rewrite is done.
                            out.write("\r\n\t\tupdateCurrentPlanLabel();\r\n\t\tupdatePriceDescription('upgradePrice');\r\n\t\tupdateSubscriptionPeriod();\r\n\t\tupdateNewValues();\r\n\t\t$('#upgradeContainer').show();\r\n\t})\r\n\r\n\tfunction updateNewValues() {\r\n\t\tupdateNewVal('currentPlanVal', 'newPlanVal');\r\n\t\tupdateNewVal('currentStorageVal', 'newStorageVal');\r\n\t\tupdateNewVal('currentMS365Val', 'newMS365Val');\r\n\t\tupdateNewVal('currentVMDBVal', 'newVMDBVal');\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\tupdateNewVal('currentDriveStoVal', 'newDriveStoVal');\r\n\t\t");
                            // compareChanges compares the two texts with strict equality. When
                            // they match, the new cell shows the server-rendered NoChange message,
                            // which is placed inside a single-quoted JavaScript string. So "100
                            // GB" against "100 GB" shows that message, and any other pair keeps
                            // the new text.
                            out.write("\r\n\t\tupdateNewVal('currentCobrandingVal', 'newCobrandingVal');\r\n\t}\r\n\r\n\tfunction updateNewVal(oldValId, newValId) {\r\n\t\tlet currentValue = $('#' + oldValId).text();\r\n\t\tlet newValue = $('#' + newValId).text();\r\n\t\tlet finalValue = compareChanges(currentValue, newValue)\r\n\t\t$('#' + newValId).text(finalValue);\r\n\t}\r\n\r\n\tfunction compareChanges(oldVal, newVal) {\r\n\t\tif (oldVal === newVal) {\r\n\t\t\treturn '");
                            out.print(WebResources.getRequestMessage(request,
                                    "jsp.subscription.upgradePlan.NoChange"));
                            // updatePlan rewrites a plan cell from the YearPlan message text in
                            // sDesc, substituting the cell's own text for {0}.
                            out.write("';\r\n\t\t}\r\n\t\treturn newVal;\r\n\t}\r\n\r\n\tfunction updatePlanDescriptions(currentValId, newValId) {\r\n\t\tupdatePlan(currentValId);\r\n\t\tupdatePlan(newValId);\r\n\t}\r\n\r\n\tfunction updatePlan(sId) {\r\n\t\t");
                            out.write("\r\n\t\tlet sDesc = '");
                            // The year-plan message is written with arg0 set to the text {0}. The
                            // script relies on that placeholder being present when it calls
                            // replace('{0}', sVal).
                            if (this._jspx_meth_javascript_005fmessage_005f0((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("';\r\n\t\tlet sVal = $('#' + sId).text();\r\n\t\t");
                            // The comparison with 0 is loose, so both "0" and an empty cell take
                            // the text 'Monthly Plan'. Any text longer than one character, such as
                            // the literal Monthly Plan cell, is left as it is. For a plan of "1",
                            // the YearPlan text is used with 1 in place of {0}.
                            out.write("\r\n\t\tif (sVal == 0) {\r\n\t\t\tsDesc = 'Monthly Plan';\r\n\t\t}\r\n\t\tif (sVal.length > 1) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
                            out.write("\r\n\t\tlet sFinalText = sDesc.replace('{0}', sVal);\r\n\t\t$('#' + sId).text(sFinalText);\r\n\t}\r\n\r\n\tfunction updateStorageVal(currentValId, newValId) {\r\n\t\tupdateStorage(currentValId);\r\n\t\tupdateStorage(newValId);\r\n\t}\r\n\r\n\tfunction updateStorage (sId) {\r\n\t\tlet storageVal = $('#' + sId).text();\r\n\t\tlet storageWithUnit = _storageWithUnit(storageVal);\r\n\t\t$('#' + sId).text(storageWithUnit);\r\n\t}\r\n\r\n\tvar _storageWithUnit = function(val) {\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            // An empty cell text is falsy, so an empty cell stays empty. Otherwise
                            // the unit message is appended, so "100" becomes "100" followed by the
                            // unit text.
                            out.write("\r\n\t\treturn val ? val + '");
                            if (this._jspx_meth_javascript_005fmessage_005f1((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // updateBooleanValues converts both cells of a pair through
                            // _convertedBoolean, replacing each cell's text with the Yes or No
                            // message.
                            out.write("' : '';\r\n\t}\r\n\r\n\tfunction updateBooleanValues(currentValId, newValId) {\r\n\t\tupdateBooleanVal(currentValId);\r\n\t\tupdateBooleanVal(newValId);\r\n\t}\r\n\r\n\tfunction updateBooleanVal(sId) {\r\n\t\tlet sVal = _convertedBoolean(sId);\r\n\t\t$('#' + sId).text(sVal);\r\n\t}\r\n\r\n\t");
                            // A coupon amount of 0, or one that does not parse, leaves the coupon
                            // row hidden. This function only shows the row and never hides it.
                            out.write("\r\n\tfunction showHideCoupon() {\r\n\t\tlet fAmount = parseFloat($('#couponDiscountVal').text());\r\n\t\tif (fAmount > 0) {\r\n\t\t\t$(\"#coupon\").show();\r\n\t\t}\r\n\t}\r\n\t");
                            out.write("\r\n\r\n\tvar _convertedBoolean = function(valId) {\r\n\t\t");
                            // The Yes and No messages are fetched once at render time and embedded
                            // as single-quoted JavaScript strings inside _convertedBoolean.
                            out.write("\r\n\t\tlet sYes = '");
                            if (this._jspx_meth_javascript_005fmessage_005f2((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("';\r\n\t\tlet sNo = '");
                            if (this._jspx_meth_javascript_005fmessage_005f3((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // The USDollars message is written with {0} as arg0.
                            // updatePriceDescription replaces that placeholder with the cell's
                            // amount text.
                            out.write("';\r\n\t\tlet sText = $('#' + valId).text();\r\n\t\treturn sText === 'true' || sText === true ? sYes : sNo;\r\n\t}\r\n\r\n\tfunction updatePricesDescription(oldValId, newValId) {\r\n\t\tupdatePriceDescription(oldValId);\r\n\t\tupdatePriceDescription(newValId);\r\n\t}\r\n\r\n\tfunction updatePriceDescription(sId) {\r\n\t\tlet sAmount = $('#' + sId).text();\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\tlet sAmountWithDesc = '");
                            if (this._jspx_meth_javascript_005fmessage_005f4((JspTag) nestedpropertyTag0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // negateAmount only prefixes "- " and does not check the sign.
                            // updateCurrentPlanLabel and updateSubscriptionPeriod fill the
                            // placeholders from the hidden inputs rendered at the top of the
                            // section.
                            out.write("';\r\n\t\t$('#' + sId).text(sAmountWithDesc.replace('{0}', sAmount));\r\n\t}\r\n\r\n\tfunction negateAmount(sId) {\r\n\t\tlet sText = '- ' + $('#' + sId).text();\r\n\t\t$('#' + sId).text(sText);\r\n\t}\r\n\r\n\tfunction updateCurrentPlanLabel() {\r\n\t\tlet sDesc = $('#currentPlanRemLabel').text();\r\n\t\tlet sVal = $('#currentPlanRemainDays').val();\r\n\t\tlet sFinalText = sDesc.replace('{0}', sVal)\r\n\t\t$('#currentPlanRemLabel').text(sFinalText);\r\n\t}\r\n\r\n\tfunction updateSubscriptionPeriod() {\r\n\t\tlet sDesc = $('#subsPeriod').text();\r\n\t\tlet subscriptionStartDate = $('#subscriptionStartDate').val();\r\n\t\tlet subscriptionEndDate = $('#subscriptionEndDate').val();\r\n\t\tlet sFinalText = sDesc.replace('{0}', subscriptionStartDate).replace('{1}', subscriptionEndDate);\r\n\t\t$('#subsPeriod').text(sFinalText);\r\n\t}\r\n</script>\r\n");
                        } while (nestedpropertyTag0.doAfterBody() == 2);
                        // When the property tag asked for a buffered body, popBody restores the
                        // enclosing writer, so the output after this point goes to the right
                        // place.
                        if (nestedpropertyTag0_DoStart != 1) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    // The property tag's end code is checked the same way as the others: 5
                    // (SKIP_PAGE) ends the page, and the handler is then not returned to its pool.
                    if (nestedpropertyTag0.doEndTag() == 5) {
                        return;
                    }
                    this.propertyTagPool.reuse(nestedpropertyTag0);
                    out.write(13);
                    out.write(10);
                } while (nestedrootTag0.doAfterBody() == 2);
                // When the root body was buffered, popBody restores the enclosing writer.
                if (nestedrootTag0_DoStart != 1) {
                    _jspx_page_context.popBody();
                }
            }
            // The root tag is checked last, after its whole body has run. An end code of 5 stops
            // the page before the handler is reused.
            if (nestedrootTag0.doEndTag() == 5) {
                return;
            }
            this.rootTagPool.reuse(nestedrootTag0);
        } catch (Throwable t) {
            // A SkipPageException is treated as a normal early stop, so nothing more is written
            // and no error handling runs.
            if (!(t instanceof SkipPageException)) {
                // If output is buffered, a response that is already committed has the rest of its
                // buffer flushed. Otherwise the buffer is cleared so the error output starts on an
                // empty page. An IOException while doing this is ignored so that the original
                // error is still reported.
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            _jspx_out.flush();
                        } else {
                            _jspx_out.clearBuffer();
                        }
                    } catch (IOException ex) {
                    }
                }
                // handlePageException passes the failure to the page's error handling. If the
                // PageContext was never created, the failure is wrapped in a ServletException
                // instead.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // The finally block runs on every path, including the early returns after SKIP_PAGE
            // and the error path, so each request's PageContext goes back to the factory.
            upgradePlanTop_jsp.jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes a hidden input with id subscriptionStartDate from
     * newSubscription.subscriptionStartDate. It returns true only when doEndTag returns 5
     * (SKIP_PAGE), and in that case the handler is not put back. The caller then returns at once.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedHiddenTag nestedhiddenTag0 = (NestedHiddenTag) this._jspx_tagPool_nested_hidden_styleId_property_nobody
                .get(NestedHiddenTag.class);
        nestedhiddenTag0.setPageContext(_jspx_page_context);
        nestedhiddenTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedhiddenTag0.setProperty("upgradeSubscription.newSubscription.subscriptionStartDate");
        nestedhiddenTag0.setStyleId("subscriptionStartDate");
        // A nested hidden tag has no body, so its start code is ignored and only the end code can
        // stop the page.
        final int nestedhiddenTag0_DoStartTagCode = nestedhiddenTag0.doStartTag();
        if (nestedhiddenTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(nestedhiddenTag0);
        return false;
    }

    /**
     * Writes a hidden input with id subscriptionEndDate from newSubscription.subscriptionEndDate.
     * updateSubscriptionPeriod reads it through .val() to fill {1}. It returns true only on
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedHiddenTag nestedhiddenTag0 = (NestedHiddenTag) this._jspx_tagPool_nested_hidden_styleId_property_nobody
                .get(NestedHiddenTag.class);
        nestedhiddenTag0.setPageContext(_jspx_page_context);
        nestedhiddenTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedhiddenTag0.setProperty("upgradeSubscription.newSubscription.subscriptionEndDate");
        nestedhiddenTag0.setStyleId("subscriptionEndDate");
        final int nestedhiddenTag0_DoStartTagCode = nestedhiddenTag0.doStartTag();
        if (nestedhiddenTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(nestedhiddenTag0);
        return false;
    }

    /**
     * Writes a hidden input with id currentPlanRemainDays from
     * upgradeSubscription.currentPlanRemainDays. updateCurrentPlanLabel substitutes that value for
     * {0} in the remaining-plan label. It returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedHiddenTag nestedhiddenTag0 = (NestedHiddenTag) this._jspx_tagPool_nested_hidden_styleId_property_nobody
                .get(NestedHiddenTag.class);
        nestedhiddenTag0.setPageContext(_jspx_page_context);
        nestedhiddenTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedhiddenTag0.setProperty("upgradeSubscription.currentPlanRemainDays");
        nestedhiddenTag0.setStyleId("currentPlanRemainDays");
        final int nestedhiddenTag0_DoStartTagCode = nestedhiddenTag0.doStartTag();
        if (nestedhiddenTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(nestedhiddenTag0);
        return false;
    }

    /**
     * Writes the message resource for jsp.subscription.UpgradePlan into the h2 title. It returns
     * true when the message tag's end code is 5, which stops _jspService.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag0 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
                .get(MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("jsp.subscription.UpgradePlan");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes the current-plan column heading from jsp.subscription.upgradePlan.CurrentTitle. Apart
     * from the key it shares its pool and return rule with the other bean message helpers.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag0 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
                .get(MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("jsp.subscription.upgradePlan.CurrentTitle");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes the new-plan column heading from jsp.subscription.upgradePlan.NewTitle. The handler
     * is put back in the bean message pool unless the end code is 5.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag0 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
                .get(MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("jsp.subscription.upgradePlan.NewTitle");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes the literal Monthly Plan cell, with id currentPlanVal, when currentSubscription.plan
     * equals "0". Otherwise the tag skips its body and nothing is written. It returns true only
     * when the end code is 5.
     */
    private boolean _jspx_meth_nested_005fequal_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // The writer is taken from the page context rather than a field, because an enclosing
        // buffered tag may have replaced the current writer with a BodyContent.
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag nestedequalTag0 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property_nobody
                .get(NestedEqualTag.class);
        nestedequalTag0.setPageContext(_jspx_page_context);
        nestedequalTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedequalTag0.setProperty("upgradeSubscription.currentSubscription.plan");
        nestedequalTag0.setValue("0");
        final int nestedequalTag0_DoStartTagCode = nestedequalTag0.doStartTag();
        // A non-zero start code means the comparison held. The body is written, then repeated
        // while doAfterBody returns 2.
        if (nestedequalTag0_DoStartTagCode != 0) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t<td id=\"currentPlanVal\">Monthly Plan</td>\r\n");
                out.write("\t\t\t\t\t\t\t");
            } while (nestedequalTag0.doAfterBody() == 2);
        }
        if (nestedequalTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedequalTag0);
        return false;
    }

    /**
     * Covers the plan values other than "0": it writes a currentPlanVal cell containing the plan
     * value. A true result from the inner write helper is passed straight up, so a SKIP_PAGE from
     * the inner tag still stops the whole page.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag nestednotEqualTag0 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property_nobody
                .get(NestedNotEqualTag.class);
        nestednotEqualTag0.setPageContext(_jspx_page_context);
        nestednotEqualTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestednotEqualTag0.setProperty("upgradeSubscription.currentSubscription.plan");
        nestednotEqualTag0.setValue("0");
        final int nestednotEqualTag0_DoStartTagCode = nestednotEqualTag0.doStartTag();
        if (nestednotEqualTag0_DoStartTagCode != 0) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t<td id=\"currentPlanVal\">");
                if (this._jspx_meth_nested_005fwrite_005f0((JspTag) nestednotEqualTag0,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("</td>\r\n");
                out.write("\t\t\t\t\t\t\t");
            } while (nestednotEqualTag0.doAfterBody() == 2);
        }
        if (nestednotEqualTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(nestednotEqualTag0);
        return false;
    }

    /**
     * The handler's parent is the notEqual tag rather than the property tag. The nested path
     * currentSubscription.plan still resolves under upgradePlanBean. The raw plan value it writes
     * is what updatePlan later reads.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.plan");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes the literal Monthly Plan cell with id newPlanVal when newSubscription.plan equals
     * "0". It pairs with _jspx_meth_nested_005fnotEqual_005f1, which covers the other values.
     */
    private boolean _jspx_meth_nested_005fequal_005f1(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag nestedequalTag0 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property_nobody
                .get(NestedEqualTag.class);
        nestedequalTag0.setPageContext(_jspx_page_context);
        nestedequalTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedequalTag0.setProperty("upgradeSubscription.newSubscription.plan");
        nestedequalTag0.setValue("0");
        final int nestedequalTag0_DoStartTagCode = nestedequalTag0.doStartTag();
        if (nestedequalTag0_DoStartTagCode != 0) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t<td id=\"newPlanVal\">Monthly Plan</td>\r\n");
                out.write("\t\t\t\t\t\t\t");
            } while (nestedequalTag0.doAfterBody() == 2);
        }
        if (nestedequalTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedequalTag0);
        return false;
    }

    /**
     * For a newSubscription.plan other than "0", writes a newPlanVal cell filled by
     * _jspx_meth_nested_005fwrite_005f1. It returns true if either that helper or its own end tag
     * signals SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag nestednotEqualTag0 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property_nobody
                .get(NestedNotEqualTag.class);
        nestednotEqualTag0.setPageContext(_jspx_page_context);
        nestednotEqualTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestednotEqualTag0.setProperty("upgradeSubscription.newSubscription.plan");
        nestednotEqualTag0.setValue("0");
        final int nestednotEqualTag0_DoStartTagCode = nestednotEqualTag0.doStartTag();
        if (nestednotEqualTag0_DoStartTagCode != 0) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t<td id=\"newPlanVal\">");
                if (this._jspx_meth_nested_005fwrite_005f1((JspTag) nestednotEqualTag0,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("</td>\r\n");
                out.write("\t\t\t\t\t\t\t");
            } while (nestednotEqualTag0.doAfterBody() == 2);
        }
        if (nestednotEqualTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(nestednotEqualTag0);
        return false;
    }

    /**
     * Writes the raw newSubscription.plan value inside the newPlanVal cell, with the notEqual tag
     * as its parent. updatePlan later replaces a one-character value with the year-plan text.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fnotEqual_005f1,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.plan");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes the storage row label from the jsp.subscription.Storage message. It returns true only
     * when the end code is 5.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag0 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
                .get(MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("jsp.subscription.Storage");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes currentSubscription.storageSizeGB as plain text into currentStorageVal.
     * updateStorageVal then appends the unit text, unless the value written is empty.
     */
    private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.storageSizeGB");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes newSubscription.storageSizeGB into newStorageVal. After the unit is appended,
     * updateNewVal compares it with the current storage text and may replace it with the no-change
     * message.
     */
    private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.storageSizeGB");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes currentSubscription.hasStorage into the currentDriveVal span. The script's Yes/No
     * conversion expects this text to be exactly true or false.
     */
    private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.hasStorage");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Adds a comma and the currentDriveStorageVal span only when currentSubscription.hasStorage
     * equals "true". The span's contents come from _jspx_meth_nested_005fwrite_005f5, and a true
     * result from that helper stops the page.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag nestedequalTag0 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property_nobody
                .get(NestedEqualTag.class);
        nestedequalTag0.setPageContext(_jspx_page_context);
        nestedequalTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedequalTag0.setProperty("upgradeSubscription.currentSubscription.hasStorage");
        nestedequalTag0.setValue("true");
        final int nestedequalTag0_DoStartTagCode = nestedequalTag0.doStartTag();
        if (nestedequalTag0_DoStartTagCode != 0) {
            do {
                out.write(", <span id=\"currentDriveStorageVal\">");
                if (this._jspx_meth_nested_005fwrite_005f5((JspTag) nestedequalTag0,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("</span>");
            } while (nestedequalTag0.doAfterBody() == 2);
        }
        if (nestedequalTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedequalTag0);
        return false;
    }

    /**
     * Writes currentSubscription.driveStorageSize inside the currentDriveStorageVal span, with the
     * equal tag as its parent. The script appends the storage unit to it.
     */
    private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_nested_005fequal_005f2,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.driveStorageSize");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes newSubscription.hasStorage into the newDriveVal span. updateBooleanValues turns that
     * text into the Yes or No message.
     */
    private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.hasStorage");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Adds the newDriveStorageVal span, filled from newSubscription.driveStorageSize, only when
     * newSubscription.hasStorage equals "true". It otherwise mirrors
     * _jspx_meth_nested_005fequal_005f2.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag nestedequalTag0 = (NestedEqualTag) this._jspx_tagPool_nested_equal_value_property_nobody
                .get(NestedEqualTag.class);
        nestedequalTag0.setPageContext(_jspx_page_context);
        nestedequalTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedequalTag0.setProperty("upgradeSubscription.newSubscription.hasStorage");
        nestedequalTag0.setValue("true");
        final int nestedequalTag0_DoStartTagCode = nestedequalTag0.doStartTag();
        if (nestedequalTag0_DoStartTagCode != 0) {
            do {
                out.write(", <span id=\"newDriveStorageVal\">");
                if (this._jspx_meth_nested_005fwrite_005f7((JspTag) nestedequalTag0,
                        _jspx_page_context)) {
                    return true;
                }
                out.write("</span>");
            } while (nestedequalTag0.doAfterBody() == 2);
        }
        if (nestedequalTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedequalTag0);
        return false;
    }

    /**
     * Writes newSubscription.driveStorageSize inside the newDriveStorageVal span, with the equal
     * tag as its parent. It returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_th_nested_005fequal_005f3,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.driveStorageSize");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes currentSubscription.m365Mailbox into currentMS365Val. The script leaves this text as
     * is and only uses it as the base for the no-change comparison.
     */
    private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.m365Mailbox");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes newSubscription.m365Mailbox into newMS365Val. If the text equals the current cell's
     * text, updateNewValues replaces it with the no-change message.
     */
    private boolean _jspx_meth_nested_005fwrite_005f9(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.m365Mailbox");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes the VMDB row label from the jsp.subscription.VMDB message. Apart from the key it is
     * identical to the other bean message helpers.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag0 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
                .get(MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("jsp.subscription.VMDB");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes currentSubscription.vmDbModules into currentVMDBVal. The exact text true becomes Yes
     * on load, and any other text becomes No.
     */
    private boolean _jspx_meth_nested_005fwrite_005f10(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.vmDbModules");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes newSubscription.vmDbModules into newVMDBVal. It is converted to Yes or No and then
     * compared with the current cell.
     */
    private boolean _jspx_meth_nested_005fwrite_005f11(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.vmDbModules");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes the cobranding row label from the jsp.subscription.Cobranding message, using the same
     * key-only handler pool as the other bean messages.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag0 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
                .get(MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("jsp.subscription.Cobranding");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes currentSubscription.cobranding into currentCobrandingVal, to be mapped to Yes or No
     * by updateBooleanValues.
     */
    private boolean _jspx_meth_nested_005fwrite_005f12(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.cobranding");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes newSubscription.cobranding into newCobrandingVal. updateNewValues compares the value
     * after its Yes/No conversion.
     */
    private boolean _jspx_meth_nested_005fwrite_005f13(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.cobranding");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes currentSubscription.stringAmountInDollars into currentPriceVal.
     * updatePricesDescription substitutes this text for {0} in the USDollars message.
     */
    private boolean _jspx_meth_nested_005fwrite_005f14(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.stringAmountInDollars");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes newSubscription.stringAmountInDollars into newPriceVal. That cell is formatted but
     * not part of updateNewValues, so it keeps the price even when it equals the current one.
     */
    private boolean _jspx_meth_nested_005fwrite_005f15(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.stringAmountInDollars");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes currentSubscription.subscriptionEndDate into currentSubsEndVal. No script step
     * changes this cell.
     */
    private boolean _jspx_meth_nested_005fwrite_005f16(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.currentSubscription.subscriptionEndDate");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes newSubscription.subscriptionEndDate into newSubsEndVal. Like the current end date, it
     * is shown exactly as the bean renders it.
     */
    private boolean _jspx_meth_nested_005fwrite_005f17(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.subscriptionEndDate");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes newSubscription.stringAmountInDollars again, this time into summaryNewPlanVal.
     * updatePricesDescription formats it together with currentPlanRemValue.
     */
    private boolean _jspx_meth_nested_005fwrite_005f18(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.newSubscription.stringAmountInDollars");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes upgradeSubscription.stringNewPlanCouponDiscountInDollars into couponDiscountVal.
     * showHideCoupon parses it while it is still a plain number, and after that it is formatted
     * and given a leading "- ".
     */
    private boolean _jspx_meth_nested_005fwrite_005f19(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.stringNewPlanCouponDiscountInDollars");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes upgradeSubscription.stringCurrentPlanRemainAmountInDollars into currentPlanRemValue.
     * That cell is formatted as dollars and then prefixed with "- ".
     */
    private boolean _jspx_meth_nested_005fwrite_005f20(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.stringCurrentPlanRemainAmountInDollars");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes upgradeSubscription.upgradePrice into the upgradePrice cell. updatePriceDescription
     * wraps it in the USDollars message on load.
     */
    private boolean _jspx_meth_nested_005fwrite_005f21(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final NestedWriteTag nestedwriteTag0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody
                .get(NestedWriteTag.class);
        nestedwriteTag0.setPageContext(_jspx_page_context);
        nestedwriteTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        nestedwriteTag0.setProperty("upgradeSubscription.upgradePrice");
        final int nestedwriteTag0_DoStartTagCode = nestedwriteTag0.doStartTag();
        if (nestedwriteTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(nestedwriteTag0);
        return false;
    }

    /**
     * Writes the jsp.subscription.YearPlan message into the script's sDesc literal, with arg0 set
     * to the text {0}. updatePlan later substitutes the plan value for that placeholder. This
     * helper uses the pool for handlers that have arg0 set.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final com.ixdaria.atl.taglib.javascript.MessageTag messageTag0 = (com.ixdaria.atl.taglib.javascript.MessageTag) this._jspx_tagPool_javascript_message_key_arg0_nobody
                .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("jsp.subscription.YearPlan");
        messageTag0.setArg0("{0}");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_javascript_message_key_arg0_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes the GLOBAL.UnitGigaByteShortForm message into the single-quoted literal that
     * _storageWithUnit appends to non-empty storage values. It uses the key-only JavaScript
     * message pool.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final com.ixdaria.atl.taglib.javascript.MessageTag messageTag0 = (com.ixdaria.atl.taglib.javascript.MessageTag) this._jspx_tagPool_javascript_message_key_nobody
                .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("GLOBAL.UnitGigaByteShortForm");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_javascript_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes the GLOBAL.General.Yes message into the sYes literal. _convertedBoolean returns it
     * when a cell's text is exactly 'true'.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f2(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final com.ixdaria.atl.taglib.javascript.MessageTag messageTag0 = (com.ixdaria.atl.taglib.javascript.MessageTag) this._jspx_tagPool_javascript_message_key_nobody
                .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("GLOBAL.General.Yes");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_javascript_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes the GLOBAL.General.No message into the sNo literal. _convertedBoolean returns it for
     * every text other than 'true', including an empty cell.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final com.ixdaria.atl.taglib.javascript.MessageTag messageTag0 = (com.ixdaria.atl.taglib.javascript.MessageTag) this._jspx_tagPool_javascript_message_key_nobody
                .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("GLOBAL.General.No");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_javascript_message_key_nobody.reuse(messageTag0);
        return false;
    }

    /**
     * Writes the jsp.subscription.USDollars message with arg0 set to {0} into sAmountWithDesc.
     * updatePriceDescription then substitutes each cell's amount text for that placeholder.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f4(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        final com.ixdaria.atl.taglib.javascript.MessageTag messageTag0 = (com.ixdaria.atl.taglib.javascript.MessageTag) this._jspx_tagPool_javascript_message_key_arg0_nobody
                .get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        messageTag0.setPageContext(_jspx_page_context);
        messageTag0.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
        messageTag0.setKey("jsp.subscription.USDollars");
        messageTag0.setArg0("{0}");
        final int messageTag0_DoStartTagCode = messageTag0.doStartTag();
        if (messageTag0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_javascript_message_key_arg0_nobody.reuse(messageTag0);
        return false;
    }
}
