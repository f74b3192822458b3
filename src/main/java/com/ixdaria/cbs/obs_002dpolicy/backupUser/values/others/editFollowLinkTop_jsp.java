/*
 * Builds the follow-link section of the others settings form for one request. The container calls
 * _jspInit once to fill the sixteen handler pools, _jspService per request, and _jspDestroy at the
 * end. The service code reads the pools without checks, so that order is required. _jspService
 * first publishes two aliases of EditOthersBean, then a nested root and a followLink property tag
 * wrap all the remaining output. Each tag use takes a handler from its pool, sets page context,
 * parent and attributes, runs start and end, and returns it, while each helper runs one tag and
 * returns true when the page must stop.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Renders the follow-link part of the others settings form. Every field binds under
 * EditOthersBean.followLink. The page also writes client scripts that rebuild the module list when
 * the platform changes and show or hide the version panels. One instance serves all requests at
 * once. Its only instance state is the handler pools and the two lazily set factories, so nothing
 * request-specific may be kept in fields.
 */
public final class editFollowLinkTop_jsp
        extends HttpJspBase
        implements JspSourceDependent,
        JspSourceDirectives,
        JspSourceImports {
    /**
     * Obtained once when the class loads and shared by every thread. _jspService asks it for a
     * page context at the start of each request and gives the context back in the finally block.
     * _jsp_getExpressionFactory also reaches the application context through it. Because
     * getPageContext runs inside the try, a failure there leaves _jspx_page_context null, and the
     * finally block still hands that null to releasePageContext.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Holds two resource paths with their stamps. It is filled in the static block and handed out
     * unchanged by getDependants. It is a plain HashMap, so code that iterates it gets the two
     * entries in no fixed order, unlike the two import sets below, which keep the order they were
     * added in.
     */
    private static Map<String, Long> _jspx_dependants;
    
    /**
     * Four package names, added once in the static block and returned as the same set object by
     * every call of getPackageImports. No later code in the class adds to it or removes from it.
     */
    private static final Set<String> _jspx_imports_packages;

    /**
     * Eleven fully qualified class names, filled once in the static block and returned by
     * getClassImports. The Java code in _jspService spells out the full name of each class it
     * uses, so this set describes the page's imports rather than being what the code here needs to
     * find those classes.
     */
    private static final Set<String> _jspx_imports_classes;

    static {
        // The 2 is only an initial size, matching the two entries put below. The map still accepts
        // further paths and grows as needed, so adding a dependency needs no change to this
        // number.
        _jspx_dependants = new HashMap<>(2);
        // The module fragment is included at translation time. Its output and the
        // AppliedModuleBean lookup sit inside this class, so an edit to that file reaches users
        // only once this page is reloaded.
        _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
        // The second path lies under obs-access rather than obs-policy. Its stamp is compared the
        // same way as the first one, so an edit to that file also reaches users only after the
        // container reloads this page.
        _jspx_dependants.put("/obs-access/user/backupSet/others/followLink.jsp",
                Long.valueOf(1584666045497L));
        // Packages whose classes the page may name without qualification. The LinkedHashSet keeps
        // insertion order for whoever reads the set.
        _jspx_imports_packages = new LinkedHashSet<>(6);
        // Four names go in below. A capacity of 6 rounds up to a hash table of 8 slots that grows
        // only past 6 entries, so these four adds never resize it. Because the set keeps insertion
        // order, getPackageImports returns them in exactly this sequence.
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        // Single classes imported by the page. The container reports them through getClassImports.
        _jspx_imports_classes = new LinkedHashSet<>(15);
        // Eleven adds follow. A capacity of 15 rounds up to a table of 16 slots with a resize
        // point of 12 entries, so all eleven fit without the table growing. Insertion order is
        // kept here too, so getClassImports lists the classes as they are added.
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
        _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
        _jspx_imports_classes
                .add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        // The escaper listed here is the one _jspService calls on every option value and every
        // option label it writes into the module list script.
        _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
        _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
        // Policy supplies, through its OS constants, the three platform names that the changeOS
        // script compares the selected platform against.
        _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
        // SelectOption is the element type of the three option lists that _jspService loops over.
        // For each option it reads getValue for the option value and getKey for the visible label.
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
    }

    /**
     * Serves the two define uses that set id, name and type but no target scope: the EditTabsBean
     * alias at the top and the page-scope copy of AppliedModuleBean inside the followLink body.
     * The first handler goes back to the pool before the second is taken, so on a normal run one
     * instance can serve both in turn.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody;

    /**
     * Serves only the define that stores AppliedModuleBean in request scope. Following the pooling
     * rule described at _jspInit, a handler that had setToScope called is never given to a define
     * use that leaves toScope unset, so request scope cannot leak into the other two defines.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody_0026_005ftoScope;

    /**
     * Serves the nested root tag, used once per request. It is the outermost of the body tags: its
     * handler is taken only after both defines have finished, and returned only after every nested
     * tag inside it has ended.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname;

    /**
     * Serves the followLink property tag, used once per request as the direct child of the root
     * handler. Every nested input, test and label helper below runs inside it, so this handler
     * stays out of the pool for almost the whole request.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty;

    /**
     * Shared by all fourteen message lookups, from the section heading to the checkbox
     * description. No message tag is nested in another, and each helper returns its handler before
     * the next message is taken, so on a normal run a single handler can serve them all in turn.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;

    /**
     * Serves the single write tag, which prints the saved module label between the quotes of the
     * cookie call inside the ready handler.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody;

    /**
     * Serves all eighteen equal tests. Some run while another equal test is still open, such as
     * the add and edit mode tests inside the default type test, or the ten mode tests inside the
     * selectVersion test. The outer handler is returned only after its end, so the pool must hand
     * out a separate instance for each inner test.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty;

    /**
     * Serves the seven not-equal tests: the one that writes the radio disabling lines, the one
     * that hides the Platform block, and the five that hide the version and method panels. None of
     * them is nested inside another not-equal test, so on a normal run they can share one
     * instance.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty;

    /**
     * Serves the two hidden fields for appliedModule.id and appliedModule.type. They are written
     * one right after the other, so the handler returned by the first can be taken again by the
     * second.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody;

    /**
     * Serves the module name text field, the only use in this class that sets a size and a styleId
     * on a text input.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty;

    /**
     * Serves the four selects that set an onchange script but neither a styleId nor disabled: the
     * add-mode platform select and the add-mode selects in the msExServerVersion, vmwareVersion
     * and mssqlMethod panels.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody;

    /**
     * Serves all seven disabled selects, one edit-mode counterpart for each add-mode select:
     * platform, module and the five panel selects. Add and edit are distinct values of the same
     * mode property, so a request draws either from this pool or from the add-mode select pools,
     * not both.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody;

    /**
     * Serves only the add-mode module select, the one select given both a styleId and an onchange
     * script, because changeOS finds and refills it by that id.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005fstyleId_005foptionsProperty_005fonchange_005fnobody;

    /**
     * Serves the add-mode selects in the msExMailVersion and msHyperVVersion panels, which set
     * only the options list and the bound property, with no onchange script and no styleId.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty_005fnobody;

    /**
     * Serves the three mode radios, which set the same property and differ only in value and
     * styleId. Each is returned before the next is taken, so one handler can serve all three.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody;

    /**
     * Serves the single enable checkbox, the only tag in this class that is given write
     * privileges.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fstyleId_005fproperty_005fnobody;

    /**
     * Null until the first call of _jsp_getExpressionFactory. It is volatile so that a thread
     * reading it outside the lock sees either null or a fully set reference, never one published
     * halfway.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

    /**
     * Null until the first call of _jsp_getInstanceManager, and fixed after that. It is volatile
     * for the same reason as the expression factory field, since both are read outside any lock.
     */
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * The container reads this map to see whether an included fragment has changed and the page
     * must be reloaded. The values are last-modified stamps and are only compared, never read as
     * numbers.
     */
    public Map<String, Long> getDependants() {
        // Returns the static map itself rather than a copy, so every caller works on the same two
        // entries that the static block put in.
        return _jspx_dependants;
    }

    /**
     * Returns the four package names as one shared set, the same object on every call.
     */
    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    /**
     * Returns the eleven class names as one shared set, in the order they were added.
     */
    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * Returning false makes an unresolved EL identifier evaluate quietly instead of raising an
     * error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Returns the expression language factory of the web application this servlet belongs to. The
     * first call looks it up through the default JspFactory and stores it. Every later call
     * returns the stored reference without taking the lock.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        // Double-checked lazy set. The volatile field makes the factory, once stored, visible to
        // every request thread. The lock only covers the first concurrent calls.
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    // getServletConfig returns null until the servlet has been initialised, so
                    // this chain would throw NullPointerException if the method were reached
                    // before init.
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Returns the instance manager for this servlet's config. It is looked up on the first call
     * and returned from the field after that.
     */
    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
        // Same lazy pattern as the expression factory: volatile field, checked again under the
        // lock, so only one instance manager is stored.
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    // The lookup takes the servlet config, so the same rule as for the expression
                    // factory applies: it only works once the servlet has been initialised.
                    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
                            .getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * One pool per tag and attribute combination. A handler is only reused for a tag use that
     * calls the same setters, so no attribute can keep a value from another tag use.
     */
    public void _jspInit() {
        // All sixteen pools are created here from the servlet config, one for each pool field
        // declared above. _jspService and every helper call get and reuse on these fields without
        // a null check, so a request served before this method had run would fail with
        // NullPointerException at the first tag.
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody_0026_005ftoScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005froot_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005fstyleId_005foptionsProperty_005fonchange_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pooled handler when the servlet is taken out of service. A pool used after
     * this would hand out fresh handlers.
     */
    public void _jspDestroy() {
        // The release calls can run in any order, because each handler only ever goes back to the
        // pool it came from, so no two pools share an instance.
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody.release();
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody_0026_005ftoScope.release();
        _005fjspx_005ftagPool_005fnested_005froot_005fname.release();
        _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty.release();
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.release();
        _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.release();
        _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty.release();
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005fstyleId_005foptionsProperty_005fonchange_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fstyleId_005fproperty_005fnobody.release();
    }

    /**
     * Writes the whole section for one request. After the method checks it obtains a page context
     * and writer, defines the two bean aliases, writes the first script block, and runs the root
     * and followLink tags, whose bodies write everything else. Every return inside the try, the
     * final one or any of the SKIP_PAGE returns, passes through the finally block. Any throwable
     * goes to the catch, which resets the writer and passes the failure on.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
            final jakarta.servlet.http.HttpServletResponse response)
            throws java.io.IOException, jakarta.servlet.ServletException {
        // Method checks are skipped on error dispatches. An error page reached from a request with
        // any method must still render.
        if (!jakarta.servlet.DispatcherType.ERROR
                .equals(request.getDispatcherType())) {
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS is answered with the allowed list and no body. This happens before a page
            // context exists, so nothing needs releasing on this path.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST or HEAD gets 405 with the same Allow list. HEAD runs
            // the full page, and the container drops the body.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method)
                    && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                // sendError hands the response to the container's error handling and commits it.
                // The return right after it is needed, so that no page context or writer is
                // obtained for this request.
                response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                        "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        // Set once from the page context's base writer, right after getOut, and never moved. It
        // therefore always points at the response writer, even while out points at a body buffer
        // pushed by a nested tag.
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        // Stays null until getPageContext returns. The catch tests it to choose between
        // handlePageException and a wrapped ServletException. The finally block passes it, null or
        // not, to releasePageContext.
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // The content type and charset are set before the writer is obtained. Once a writer
            // exists the charset can no longer change, and the script strings written below need
            // UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // The arguments ask for a session, the standard buffer size and auto flush, with no
            // error page URL. Because of the session request, a session is created for every
            // visitor that lacks one.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true,
                    org.apache.jasper.Constants.DEFAULT_BUFFER_SIZE, true);
            // The final pageContext cannot be read in the catch or finally, because Java cannot
            // prove it was assigned there. This plain copy is the one those blocks and every
            // helper use, so it must be set before any tag runs.
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            // The base writer is buffered at the default size with auto flush, so output collects
            // in memory until the buffer fills or the page ends. Until then the catch can still
            // clear it.
            out = pageContext.getOut();
            _jspx_out = out;

            // Eleven line breaks go out ahead of the first tag. They carry no markup, but they are
            // still output: they take buffer space and appear at the top of the section.
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // The handler comes from the pool kept for this exact attribute set. Every setter
            // below is therefore called again and no value from a previous use can carry over.
            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody
                    .get(org.apache.struts.taglib.bean.DefineTag.class);
            // Every handler in this class gets its page context first and its parent second,
            // before any attribute is set. Tags resolve their beans and their writer through the
            // page context.
            _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
            // A null parent marks this define as top-level, with no tag handler enclosing it.
            _jspx_th_bean_005fdefine_005f0.setParent(null);
            // The edit bean is exposed a second time under the name EditTabsBean, in page scope.
            // The stored object is the same one found under EditOthersBean.
            _jspx_th_bean_005fdefine_005f0.setId("EditTabsBean");
            // No scope is set on this define, so EditOthersBean is searched in page, request,
            // session and application scope, in that order, and the first match is used.
            _jspx_th_bean_005fdefine_005f0.setName("EditOthersBean");
            // The type only declares what the alias holds. The stored object is the one found, not
            // a new instance, which is why the cast below can fail only if an object of another
            // class sits under that name.
            _jspx_th_bean_005fdefine_005f0
                    .setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
            // The start result is kept but not tested. This define has no body, so its end call is
            // where the value is looked up and stored.
            int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
            // SKIP_PAGE ends the page at once. The return still runs the finally block, so the
            // page context is released.
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            // A handler goes back to its pool only after a normal end. On SKIP_PAGE or an
            // exception it is dropped, and the pool hands out another one next time.
            _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody
                    .reuse(_jspx_th_bean_005fdefine_005f0);
            // Declared null and then read back through findAttribute. The cast throws
            // ClassCastException if the alias holds any class other than EditOthersBean.
            com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean editTabsBean = null;
            // findAttribute searches page scope first, so it returns what the define above just
            // stored.
            editTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean) _jspx_page_context
                    .findAttribute("EditTabsBean");
            out.write('\r');
            out.write('\n');
            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f1 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody_0026_005ftoScope
                    .get(org.apache.struts.taglib.bean.DefineTag.class);
            _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
            // Also top-level. With no parent, this define is unaffected by the nested root that
            // only starts further down.
            _jspx_th_bean_005fdefine_005f1.setParent(null);
            _jspx_th_bean_005fdefine_005f1.setId("AppliedModuleBean");
            _jspx_th_bean_005fdefine_005f1.setName("EditOthersBean");
            // The define tag does not take part in nesting, so the full path from EditOthersBean
            // is spelled out here. If the nested property below is renamed, this path has to be
            // changed to match, or the two will point at different objects.
            _jspx_th_bean_005fdefine_005f1.setProperty("followLink.appliedModule");
            _jspx_th_bean_005fdefine_005f1
                    .setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
            // The bean goes into request scope, not page scope, because the module fragment
            // further down looks it up by the same name. Request scope also lets pages included
            // within the same request see it.
            _jspx_th_bean_005fdefine_005f1.setToScope("request");
            // As with the first define, the start result is not tested. The end call reads
            // followLink.appliedModule from EditOthersBean and stores it in request scope.
            int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
            // A SKIP_PAGE here returns before the first script block and before the root tag, so
            // none of the section's markup is written.
            if (_jspx_th_bean_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody_0026_005ftoScope
                    .reuse(_jspx_th_bean_005fdefine_005f1);
            // At this point no page-scope AppliedModuleBean exists yet, so findAttribute falls
            // through to the request-scope entry the define has just stored.
            com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appliedModuleBean = null;
            appliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context
                    .findAttribute("AppliedModuleBean");
            out.write("\r\n");
            // The first script block, written before the root tag opens. It only declares
            // changeSettings with an empty body, so the call at the end of changeAppliedModule
            // always finds a function of that name.
            out.write("<script type=\"text/javascript\">\r\n");
            out.write("function changeSettings(input, value) {\r\n");
            out.write("}\r\n");
            out.write("</script>\r\n");
            // The root handler comes from its own pool and, like the defines, gets a null parent,
            // because nothing encloses it.
            org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_005fname
                    .get(org.apache.struts.taglib.nested.NestedRootTag.class);
            _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005froot_005f0.setParent(null);
            // This is the same bean the two defines read. Nested tags inside resolve their paths
            // against it, so renaming EditOthersBean means changing this name and both define
            // names together.
            _jspx_th_nested_005froot_005f0.setName("EditOthersBean");
            // The start result is tested below in three ways. SKIP_BODY drops the whole section
            // body. EVAL_BODY_INCLUDE writes it straight to the current writer. Any other result
            // runs it through a pushed body buffer.
            int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
            // EditOthersBean becomes the root for the nested tags inside. The property tag below
            // then adds "followLink." in front of every nested path. So the hidden
            // "appliedModule.id" field is posted as followLink.appliedModule.id, and an equal test
            // on "mode" reads followLink.mode. Moving a tag outside this root changes both the
            // names it reads and the field names it posts.
            if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    // A buffered body pushes a new writer and makes out point to it. Everything
                    // the body writes stays in that buffer until popBody. The tag decides what to
                    // do with the buffer when it ends.
                    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context,
                            _jspx_th_nested_005froot_005f0);
                }
                // The body runs again only while doAfterBody returns EVAL_BODY_AGAIN. Any other
                // result leaves the loop after one pass.
                do {
                    // From here on each write goes to whatever out points at. That is the root's
                    // body buffer when one was pushed above, and the page writer otherwise.
                    out.write("\r\n");
                    out.write("<div class=\"cbs-tab-body\">\r\n");
                    out.write("\t<div class=\"cbs-main_container\">\r\n");
                    out.write("\t\t");
                    // The property handler gets the root handler as its parent. Nested tags walk
                    // up this parent chain to find the prefix they add to their paths.
                    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty
                            .get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                    _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
                    _jspx_th_nested_005fproperty_005f0.setProperty("followLink");
                    int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0
                            .doStartTag();
                    // The same three-way choice as for the root, now applied to the followLink
                    // body. If the property tag asks for a buffer, a second body is pushed on top
                    // of the root's, and out then points at the innermost one until the matching
                    // pop.
                    if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context,
                                    _jspx_th_nested_005fproperty_005f0);
                        }
                        // One pass writes everything from the heading to the checkbox label. The
                        // whole body repeats only if doAfterBody asks for it.
                        do {
                            out.write("\r\n");
                            out.write("\t\t<h2>");
                            // Each helper returns true only when its tag asked to skip the rest of
                            // the page. The caller must then return at once and stop writing.
                            if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("</h2>\r\n");
                            out.write("\t\t");
                            // A run of line breaks written in one call. It only adds whitespace
                            // between the heading and the second script block.
                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            out.write('\r');
                            out.write('\n');
                            // Null until the define below has run. It is read only afterwards, by
                            // the three option-list calls inside the changeOS script.
                            com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appliedModuleBean4guiSettings = null;
                            // This looks up the request-scope AppliedModuleBean stored above and
                            // copies it into page scope under the same name. It works only because
                            // the earlier define already ran in this request. If that define is
                            // removed or moved below this point, the lookup fails and the tag
                            // throws.
                            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f2 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody
                                    .get(org.apache.struts.taglib.bean.DefineTag.class);
                            _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
                            // The parent is the followLink property handler, but a define is not a
                            // nested tag. AppliedModuleBean is therefore looked up exactly as
                            // written, with no followLink prefix added.
                            _jspx_th_bean_005fdefine_005f2
                                    .setParent(_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_bean_005fdefine_005f2.setId("AppliedModuleBean");
                            _jspx_th_bean_005fdefine_005f2.setName("AppliedModuleBean");
                            _jspx_th_bean_005fdefine_005f2
                                    .setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                            // Again the start result is not tested. The end call does the lookup
                            // and the store, and on a normal end the handler goes back to the pool
                            // shared with the first define.
                            int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2
                                    .doStartTag();
                            if (_jspx_th_bean_005fdefine_005f2
                                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005ftype_005fproperty_005fname_005fid_005fnobody
                                    .reuse(_jspx_th_bean_005fdefine_005f2);
                            // findAttribute searches page, then request, session and application.
                            // It therefore returns the page-scope copy just stored, which is the
                            // same object as the request-scope one.
                            appliedModuleBean4guiSettings = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context
                                    .findAttribute("AppliedModuleBean");
                            out.write("\r\n");
                            out.write("<script type=\"text/javascript\">\r\n");
                            // Everything written into this ready handler runs only after the whole
                            // document has loaded: the cookie call and, when needed, the disabling
                            // lines. By then the radios written further down already exist.
                            out.write("$(document).ready(function() {\r\n");
                            out.write("\t");
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write("\r\n");
                            // The cookie takes the current module label, so client code can read
                            // the module without the form. secure: true tells the browser to send
                            // it only over HTTPS.
                            out.write("\t$.cookie(\"appliedModule\", \"");
                            // The helper writes through the page context's current writer, the
                            // same one out points at. The label therefore lands between the
                            // opening quote written just before and the closing quote written
                            // after.
                            if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("\", { secure: true });\r\n");
                            out.write("\t");
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                            // Resolves to followLink.appliedModule.type, the same value that the
                            // second hidden field posts further down.
                            _jspx_th_nested_005fequal_005f0.setProperty("appliedModule.type");
                            // The compared text is read from the DEFAULT constant's getName each
                            // time this line runs. Renaming that name therefore changes which
                            // beans match, without any change to this class.
                            _jspx_th_nested_005fequal_005f0
                                    .setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0
                                    .doStartTag();
                            // Equal tags only include their body or skip it and never ask for a
                            // buffer. So, unlike the root and property tags, no push or pop
                            // surrounds this loop.
                            if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("\t");
                                    out.write('\r');
                                    out.write('\n');
                                    out.write('\t');
                                    out.write("\r\n");
                                    out.write("\t");
                                    // For these conditional tags doAfterBody ends after one pass,
                                    // so the body is written at most once.
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f0
                                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .reuse(_jspx_th_nested_005fequal_005f0);
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            // When modeBean.enable is not "true", the three mode radios are
                            // disabled once the document is ready. The radios exist only for a
                            // preempted type. For any other type these selectors match nothing and
                            // the calls do nothing.
                            if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            // Closes the ready handler. The disabling lines from the not-equal
                            // helper must be written before this point to run inside it.
                            out.write("\r\n");
                            out.write("});\r\n");
                            out.write("\r\n");
                            // Example: choosing the option whose value equals the MAC name empties
                            // the list and takes the second branch. That branch appends the
                            // getMacTypeList options, then the function selects FILE and hides all
                            // five panels.
                            out.write("function changeOS(value) {\r\n");
                            out.write("\tif (value == \"\") {\r\n");
                            out.write("\t\treturn;\r\n");
                            out.write("\t}\r\n");
                            // The module list is emptied before refilling, so options from the
                            // previous platform never mix with the new ones. An empty value
                            // returns early, above, and leaves the current list unchanged.
                            out.write("\t$('#appliedModuleList').empty();\r\n");
                            // The platform strings the browser compares must equal the option
                            // values of the platform select. That select takes its values from
                            // osBean.optionList. If the names in Policy.OS and that list drift
                            // apart, no branch matches and the module list stays empty.
                            out.write("\tif (value == \"");
                            // The name is printed raw between double quotes in the script. It must
                            // contain no double quote or backslash for the comparison to stay a
                            // valid string literal.
                            out.print(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName());
                            out.write("\") {\r\n");
                            out.write("\t$('#appliedModulePage').val()\r\n");
                            out.write("\t\t");
                            // appliedModuleBean4guiSettings must not be null here. A null would
                            // throw NullPointerException before any Windows option is written. The
                            // catch would then discard the buffered output and pass the error on
                            // to the page's error handling.
                            for (com.ixdaria.atl.jsp.SelectOption selectOption : com.ixdaria.cbs.obs.access.user.EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean4guiSettings.getPage())) {
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                // The loop runs on the server, so the browser receives one fixed
                                // append call per option. The list is rebuilt only when the page
                                // is loaded again.
                                out.write("\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                // Both option value and label end up inside a single-quoted script
                                // string that itself holds HTML. escapeEcmaScript keeps quotes and
                                // backslashes in the label from closing that string early. For
                                // example, a label "a'b" is written as a\'b.
                                out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(selectOption.getValue()));
                                out.write("\">");
                                // getValue becomes the option value and getKey the visible label.
                                // Example: a key of C:\data is written as C:\\data, which the
                                // browser's string parsing turns back into C:\data before the
                                // option is appended.
                                out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(selectOption.getKey()));
                                out.write("</option>');\r\n");
                                out.write("\t\t");
                            }
                            out.write("\r\n");
                            out.write("\t} else if (value == \"");
                            // The platform branches are chained with else-if, so a single call
                            // appends the options of at most one platform.
                            out.print(com.ixdaria.afc.cpf.Policy.OS.MAC.getName());
                            out.write("\") {\r\n");
                            out.write("\t\t");
                            // All three list calls read the same getPage value. Only the WINDOWS
                            // call also passes the fixed string OBM.
                            for (com.ixdaria.atl.jsp.SelectOption selectOption : com.ixdaria.cbs.obs.access.user.EditUser.getMacTypeList(request, appliedModuleBean4guiSettings.getPage())) {
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                out.print(
                                        org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(selectOption.getValue()));
                                out.write("\">");
                                out.print(
                                        org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(selectOption.getKey()));
                                out.write("</option>');\r\n");
                                out.write("\t\t");
                            }
                            out.write("\r\n");
                            out.write("\t} else if (value == \"");
                            out.print(com.ixdaria.afc.cpf.Policy.OS.LINUX.getName());
                            out.write("\") {\r\n");
                            out.write("\t\t");
                            // All three option lists are built on the server for every render,
                            // whatever platform is currently chosen, so each request pays for all
                            // three.
                            for (com.ixdaria.atl.jsp.SelectOption selectOption : com.ixdaria.cbs.obs.access.user.EditUser.getLinuxTypeList(request, appliedModuleBean4guiSettings.getPage())) {
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                out.print(
                                        org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(selectOption.getValue()));
                                out.write("\">");
                                out.print(
                                        org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(selectOption.getKey()));
                                out.write("</option>');\r\n");
                                out.write("\t\t");
                            }
                            out.write("\r\n");
                            out.write("\t}\r\n");
                            // After every refill the option valued FILE is selected. Changing the
                            // platform therefore always resets the module choice. All version
                            // panels are hidden next to match, because that choice has none.
                            out.write("\t$('#appliedModuleList').val('");
                            out.print("FILE");
                            out.write("');\r\n");
                            // setVisible is declared in neither script block written here. It must
                            // already exist in the browser page when changeOS or
                            // changeAppliedModule first runs.
                            out.write("\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t");
                            out.write("\r\n");
                            // changeOS calls neither changeAppliedModule nor the changeSettings
                            // hook. A platform change therefore resets the panels without the hook
                            // hearing of it.
                            out.write("\tsetVisible('#mssqlMethod', false);\r\n");
                            out.write("}\r\n");
                            out.write("\r\n");
                            // The label literals tested here must match, character for character,
                            // the values the notEqual tags below compare against. The server sets
                            // each panel's first visibility and this function sets it after a
                            // change. Any mismatch leaves a panel shown on load but never shown
                            // again, or the reverse.
                            out.write("function changeAppliedModule(input, value) {\r\n");
                            out.write("\tif (value == \"");
                            // Each label is printed from a plain Java string, so the browser
                            // compares against that exact text, spaces and case included.
                            out.print("Microsoft Exchange Server");
                            out.write("\") {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', true);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
                            // Each branch turns exactly one panel on and the other four off, so
                            // after any call at most one of the five panels is visible.
                            out.write("\t} else if (value == \"");
                            out.print("Microsoft Exchange Mail (MAPI)");
                            out.write("\") {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', true);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
                            out.write("\t} else if (value == \"");
                            out.print("Microsoft Windows Virtualization");
                            out.write("\") {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', true);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
                            out.write("\t} else if (value == \"");
                            out.print("VMware Virtualization");
                            out.write("\") {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', true);\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
                            out.write("\t");
                            out.write("\r\n");
                            // The fifth branch shows the method panel rather than a version panel.
                            // All four version panels are hidden in it.
                            out.write("\t} else if (value == \"");
                            out.print("Microsoft SQL Server");
                            out.write("\") {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', true);\r\n");
                            // Any module without its own panel hides all five. This includes the
                            // FILE value that changeOS selects.
                            out.write("\t} else {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
                            out.write("\t}\r\n");
                            // Calls the changeSettings hook declared in the first script block.
                            // Function declarations in a page share one global name, so a later
                            // declaration of changeSettings replaces the empty one for this caller
                            // too.
                            out.write("\tchangeSettings(input, value);\r\n");
                            out.write("}\r\n");
                            out.write("\r\n");
                            // validateFieldByID and EMPTY_NAME must exist in the browser page when
                            // this runs. The id it checks is the styleId given to the name text
                            // field below.
                            out.write("function validateName()  {\r\n");
                            out.write("\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n");
                            out.write("\t\treturn false;\r\n");
                            out.write("\t}\r\n");
                            out.write("\treturn true;\r\n");
                            out.write("}\r\n");
                            out.write("</script>\r\n");
                            out.write("\r\n");
                            // The hidden id and type go back with the form. The server uses them
                            // to know which applied module is edited and under which type, since
                            // the visible selects may be disabled.
                            if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write('\r');
                            out.write('\n');
                            // Both hidden fields sit inside the followLink body, so their names
                            // carry its prefix. The type field, for example, posts as
                            // followLink.appliedModule.type.
                            if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n");
                            out.write("\r\n");
                            // The label for the name field comes next, followed by a line break
                            // and then the text input that validateName checks.
                            if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // The styleId appliedModuleName is the id that validateName checks.
                            // Changing either one alone breaks the empty-name check.
                            if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write('\r');
                            out.write('\n');
                            // The platform and module choosers appear only for the default type. A
                            // preempted type gets the mode radios further down instead. Any other
                            // type value gets neither.
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f1.setProperty("appliedModule.type");
                            _jspx_th_nested_005fequal_005f1
                                    .setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1
                                    .doStartTag();
                            // For the default type the body writes the Platform block: its open
                            // div, its label, and one select chosen by mode.
                            if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("<div");
                                    // The Platform block starts hidden unless osBean.show is
                                    // "true". It is still written, so the select and its values
                                    // stay on the page.
                                    if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    // The Platform label is written even when osBean.show is not
                                    // true. Only the style on the enclosing div hides it.
                                    if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f1,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                                    // The parent here is the enclosing equal handler, which adds
                                    // no prefix of its own, so mode still resolves to
                                    // followLink.mode.
                                    _jspx_th_nested_005fequal_005f2
                                            .setParent(_jspx_th_nested_005fequal_005f1);
                                    // mode is compared against exactly "add" and "edit". If mode
                                    // holds any other value, neither select is written and the
                                    // Platform label stands alone.
                                    _jspx_th_nested_005fequal_005f2.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f2.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2
                                            .doStartTag();
                                    // In add mode the platform select is live and its change
                                    // handler rebuilds the module list in the browser.
                                    if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t<div class=\"cbs-dropdown\">");
                                            // The select helper gets the mode test handler as its
                                            // parent, so its nested path resolves through the same
                                            // chain to the followLink prefix.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f0(
                                                    _jspx_th_nested_005fequal_005f2, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f2
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f2
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f2);
                                    out.write('\r');
                                    out.write('\n');
                                    out.write('\t');
                                    // The edit test follows the add test on the same property. One
                                    // value cannot equal both strings, so at most one platform
                                    // select is written.
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f3
                                            .setParent(_jspx_th_nested_005fequal_005f1);
                                    _jspx_th_nested_005fequal_005f3.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f3.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3
                                            .doStartTag();
                                    // In edit mode the platform select is disabled. Browsers do
                                    // not submit disabled controls, so no platform value is posted
                                    // from this form in edit mode.
                                    if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f1(
                                                    _jspx_th_nested_005fequal_005f3, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f3
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f3
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f3);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f1
                                            .doAfterBody();
                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f1
                                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .reuse(_jspx_th_nested_005fequal_005f1);
                            // The module label and the two module tests below hang off the
                            // property handler, not off the default type test, so they are written
                            // for any type.
                            out.write("\r\n");
                            out.write("<div class=\"cbs-break\"></div>\r\n");
                            if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // Because this test's parent is the property handler, the add-mode
                            // module select is written for whatever type the bean holds, as long
                            // as mode is add.
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f4.setProperty("mode");
                            _jspx_th_nested_005fequal_005f4.setValue("add");
                            int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4
                                    .doStartTag();
                            // Only the add-mode module select carries the styleId
                            // appliedModuleList that changeOS empties and refills. The edit-mode
                            // select below has no id, so a platform change can never alter it.
                            if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("\t<div class=\"cbs-dropdown\">");
                                    if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f4,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("</div>\r\n");
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f4
                                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .reuse(_jspx_th_nested_005fequal_005f4);
                            out.write('\r');
                            out.write('\n');
                            // Like the add test above, this edit test is not limited to the
                            // default type.
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f5.setProperty("mode");
                            _jspx_th_nested_005fequal_005f5.setValue("edit");
                            int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5
                                    .doStartTag();
                            // In edit mode the module select is disabled and its value is not
                            // posted. The module is identified on submit through the hidden id and
                            // type fields instead.
                            if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write('\r');
                                    out.write('\n');
                                    out.write('\t');
                                    out.write("\r\n");
                                    out.write("\t<div class=\"cbs-dropdown\">");
                                    if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fequal_005f5,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("</div>\r\n");
                                    out.write("\t");
                                    out.write('\r');
                                    out.write('\n');
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f5
                                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .reuse(_jspx_th_nested_005fequal_005f5);
                            out.write("\r\n");
                            out.write("\r\n");
                            // The five version and method panels are written only when
                            // appliedModule.selectVersion is "true". Otherwise the setVisible
                            // calls in the scripts find no such elements.
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fproperty_005f0);
                            // Resolves to followLink.appliedModule.selectVersion. The test passes
                            // only when that value prints as the text true.
                            _jspx_th_nested_005fequal_005f6.setProperty("appliedModule.selectVersion");
                            _jspx_th_nested_005fequal_005f6.setValue("true");
                            int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6
                                    .doStartTag();
                            // Inside this block the five panels follow in the same order as the
                            // script branches: msExServerVersion, msExMailVersion,
                            // msHyperVVersion, vmwareVersion and mssqlMethod.
                            if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    // The opening tag is left open so that the notEqual tag can
                                    // add display:none inside it. The panel then starts hidden
                                    // unless the current module is the one it belongs to, which
                                    // matches what changeAppliedModule would set.
                                    out.write("<div id=\"msExServerVersion\"");
                                    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f2
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    // appliedModule.appliedModule is the value the add-mode module
                                    // select binds, so each panel's first state follows the module
                                    // already saved in the bean.
                                    _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f2.setValue("Microsoft Exchange Server");
                                    int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2
                                            .doStartTag();
                                    // When the saved module equals this panel's label the tag
                                    // skips its body and the open tag gets no style, so the panel
                                    // starts visible.
                                    if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            // The leading space separates this attribute from the
                                            // id attribute before it. Without it the two
                                            // attributes would run together into one invalid
                                            // attribute.
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f2
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fnotEqual_005f2);
                                    // Closes the open tag whether or not the style attribute was
                                    // written, so the markup is well formed in both cases.
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f6,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    // An add test and an edit test repeat inside every panel, each
                                    // writing one select. When mode is neither value, the panel
                                    // keeps only its label.
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f7
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f7.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f7.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // In add mode the server version select is live. Its
                                            // change handler is the browser function named in its
                                            // helper.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f4(
                                                    _jspx_th_nested_005fequal_005f7, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f7
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f7
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f7);
                                    out.write('\r');
                                    out.write('\n');
                                    out.write('\t');
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f8
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f8.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f8.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // In edit mode the same version property is shown
                                            // through a disabled select.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f5(
                                                    _jspx_th_nested_005fequal_005f8, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f8
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f8
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f8);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                    // The second panel, built with the same open-tag pattern. Its
                                    // not-equal test compares against the label of the second
                                    // script branch.
                                    out.write("<div id=\"msExMailVersion\"");
                                    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f3
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f3.setValue("Microsoft Exchange Mail (MAPI)");
                                    int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f3
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fnotEqual_005f3);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f6,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f9
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f9.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f9.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // The add-mode mail select binds its own version
                                            // property, separate from the server panel's.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f6(
                                                    _jspx_th_nested_005fequal_005f9, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f9
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f9
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f9);
                                    out.write('\r');
                                    out.write('\n');
                                    out.write('\t');
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f10
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f10.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f10.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // The edit-mode counterpart is disabled, so the
                                            // version it shows is not posted.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f7(
                                                    _jspx_th_nested_005fequal_005f10, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f10
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f10
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f10);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                    // The third panel, compared against the label of the third
                                    // script branch.
                                    out.write("<div id=\"msHyperVVersion\"");
                                    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f4
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f4.setValue("Microsoft Windows Virtualization");
                                    int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f4
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fnotEqual_005f4);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f6,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f11
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f11.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f11.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // The add-mode select of this panel binds the msHyperV
                                            // version.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f8(
                                                    _jspx_th_nested_005fequal_005f11, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f11
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f11
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f11);
                                    out.write('\r');
                                    out.write('\n');
                                    out.write('\t');
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f12
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f12.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f12.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // The edit-mode counterpart is disabled and is not
                                            // posted.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f9(
                                                    _jspx_th_nested_005fequal_005f12, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f12
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f12
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f12);
                                    out.write('\r');
                                    out.write('\n');
                                    out.write("</div>\r\n");
                                    // The fourth panel, compared against the label of the fourth
                                    // script branch.
                                    out.write("<div id=\"vmwareVersion\"");
                                    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f5
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f5.setValue("VMware Virtualization");
                                    int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f5
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fnotEqual_005f5);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f6,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f13
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f13.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f13.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // The add-mode select of this panel binds the vmware
                                            // version and calls its own browser function on
                                            // change.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f10(
                                                    _jspx_th_nested_005fequal_005f13, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f13
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f13
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f13);
                                    out.write('\r');
                                    out.write('\n');
                                    out.write('\t');
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f14
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f14.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f14.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // The edit-mode counterpart is disabled and is not
                                            // posted.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f11(
                                                    _jspx_th_nested_005fequal_005f14, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f14
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f14
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f14);
                                    out.write('\r');
                                    out.write('\n');
                                    out.write("</div>\r\n");
                                    out.write("\r\n");
                                    // The fifth panel, the method panel. Its id is the fifth
                                    // setVisible target in both script functions.
                                    out.write("<div id=\"mssqlMethod\"");
                                    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f6
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f6.setValue("Microsoft SQL Server");
                                    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f6
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fnotEqual_005f6);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    // The method label comes from a destination key. The add and
                                    // edit method selects follow it.
                                    if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f6,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f15
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f15.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f15.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // The add-mode method select calls changeMssqlMethod
                                            // when its value changes.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f12(
                                                    _jspx_th_nested_005fequal_005f15, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f15
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f15
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f15);
                                    out.write('\r');
                                    out.write('\n');
                                    out.write('\t');
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f16
                                            .setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f16.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f16.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16
                                            .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            // The edit-mode counterpart is disabled and is not
                                            // posted.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f13(
                                                    _jspx_th_nested_005fequal_005f16, _jspx_page_context)) {
                                                return;
                                            }
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f16
                                                    .doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                break;
                                            }
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f16
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                            .reuse(_jspx_th_nested_005fequal_005f16);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                    // Ends the selectVersion block after the fifth panel. With a
                                    // single pass, each panel is written at most once.
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f6
                                            .doAfterBody();
                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f6
                                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .reuse(_jspx_th_nested_005fequal_005f6);
                            out.write('\r');
                            out.write('\n');
                            // Shown only for a preempted type. The three radios bind one property,
                            // so exactly one of PREPEND, APPEND or OVERRIDE is posted. Their
                            // styleIds are the selectors that the ready handler disables when
                            // modeBean.enable is not "true".
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fproperty_005f0);
                            // This reads the same type path as the default tests. When the DEFAULT
                            // and PREEMPTED names differ, the Platform block and these radios
                            // never both appear.
                            _jspx_th_nested_005fequal_005f17.setProperty("appliedModule.type");
                            _jspx_th_nested_005fequal_005f17
                                    .setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED.getName());
                            int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17
                                    .doStartTag();
                            if (_jspx_eval_nested_005fequal_005f17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("<div class=\"cbs-break\"></div>\r\n");
                                    if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f17,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    // Each radio takes its handler from the radio pool and returns
                                    // it before the next radio asks, so on a normal run one
                                    // handler serves all three.
                                    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_002dpriv_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody
                                            .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                                    _jspx_th_nested_002dpriv_005fradio_005f0
                                            .setPageContext(_jspx_page_context);
                                    _jspx_th_nested_002dpriv_005fradio_005f0
                                            .setParent(_jspx_th_nested_005fequal_005f17);
                                    _jspx_th_nested_002dpriv_005fradio_005f0
                                            .setProperty("appliedModule.modeBean.mode");
                                    // The radio whose value equals the current modeBean.mode is
                                    // rendered as checked. If none matches, no radio starts
                                    // checked.
                                    _jspx_th_nested_002dpriv_005fradio_005f0
                                            .setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND.getName());
                                    // prepend is one of the three ids the ready script disables.
                                    // Renaming it here alone would leave this radio enabled when
                                    // enable is not true.
                                    _jspx_th_nested_002dpriv_005fradio_005f0
                                            .setStyleId("prepend");
                                    // The radio tags write their input during the start and end
                                    // calls and have no body, so the start result is not needed.
                                    _jspx_th_nested_002dpriv_005fradio_005f0.doStartTag();
                                    if (_jspx_th_nested_002dpriv_005fradio_005f0
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody
                                            .reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
                                    // A non-breaking space keeps the radio and its label text on
                                    // the same line.
                                    out.write("&nbsp;");
                                    if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f17,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_002dpriv_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody
                                            .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                                    _jspx_th_nested_002dpriv_005fradio_005f1
                                            .setPageContext(_jspx_page_context);
                                    _jspx_th_nested_002dpriv_005fradio_005f1
                                            .setParent(_jspx_th_nested_005fequal_005f17);
                                    _jspx_th_nested_002dpriv_005fradio_005f1
                                            .setProperty("appliedModule.modeBean.mode");
                                    _jspx_th_nested_002dpriv_005fradio_005f1
                                            .setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND.getName());
                                    // append is the second id that the disabling lines target.
                                    _jspx_th_nested_002dpriv_005fradio_005f1
                                            .setStyleId("append");
                                    _jspx_th_nested_002dpriv_005fradio_005f1.doStartTag();
                                    if (_jspx_th_nested_002dpriv_005fradio_005f1
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody
                                            .reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
                                    out.write("&nbsp;");
                                    if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f17,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_002dpriv_005fradio_005f2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody
                                            .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                                    _jspx_th_nested_002dpriv_005fradio_005f2
                                            .setPageContext(_jspx_page_context);
                                    _jspx_th_nested_002dpriv_005fradio_005f2
                                            .setParent(_jspx_th_nested_005fequal_005f17);
                                    _jspx_th_nested_002dpriv_005fradio_005f2
                                            .setProperty("appliedModule.modeBean.mode");
                                    _jspx_th_nested_002dpriv_005fradio_005f2
                                            .setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                    // override is the third id that the disabling lines target.
                                    _jspx_th_nested_002dpriv_005fradio_005f2
                                            .setStyleId("override");
                                    _jspx_th_nested_002dpriv_005fradio_005f2.doStartTag();
                                    if (_jspx_th_nested_002dpriv_005fradio_005f2
                                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody
                                            .reuse(_jspx_th_nested_002dpriv_005fradio_005f2);
                                    out.write("&nbsp;");
                                    if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f17,
                                            _jspx_page_context)) {
                                        return;
                                    }
                                    out.write('\r');
                                    out.write('\n');
                                    // One pass through the preempted block, as for every other
                                    // equal test here.
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f17
                                            .doAfterBody();
                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f17
                                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty
                                    .reuse(_jspx_th_nested_005fequal_005f17);
                            out.write('\r');
                            out.write('\n');
                            out.write("\r\n");
                            out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\r\n");
                            out.write("\r\n");
                            out.write("\r\n");
                            // The checkbox, its styled control div and the description text all
                            // sit inside one label element.
                            out.write("<label class=\"cbs-checkbox\">\r\n");
                            out.write("\t");
                            // The checkbox posts "true" only when ticked. A browser sends nothing
                            // for an unticked box, so the form bean has to treat a missing value
                            // as unticked.
                            com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fstyleId_005fproperty_005fnobody
                                    .get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                            _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                            // enable is a direct child of followLink, not of appliedModule, so the
                            // box posts as followLink.enable.
                            _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
                            _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
                            _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("followLinkEnable");
                            // The write name of the follow-link privilege is given to the checkbox
                            // tag. The same tag family is used for every select on this page.
                            _jspx_th_nested_002dpriv_005fcheckbox_005f0
                                    .setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.OthersSettingsFollowLink.getWriteName());
                            _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
                            if (_jspx_th_nested_002dpriv_005fcheckbox_005f0
                                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fstyleId_005fproperty_005fnobody
                                    .reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
                            out.write("\r\n");
                            out.write("\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                            out.write("\t");
                            if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n");
                            out.write("</label>");
                            out.write("\r\n");
                            out.write("\t\t");
                            // Ends the followLink body pass. Any result other than EVAL_BODY_AGAIN
                            // leaves the loop, and a buffer pushed for this body is popped right
                            // after.
                            int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                break;
                            }
                        } while (true);
                        // popBody is called only when startBufferedBody was called. Popping
                        // without a matching push would hand back the wrong writer and send later
                        // output to the wrong place.
                        if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    // The property's end runs after its buffer is popped, so out again points at
                    // the writer that was current before the property body began.
                    if (_jspx_th_nested_005fproperty_005f0
                            .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty
                            .reuse(_jspx_th_nested_005fproperty_005f0);
                    // These closing tags balance the two div elements opened at the start of the
                    // root body.
                    out.write("\r\n");
                    out.write("\t</div>\r\n");
                    out.write("</div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                        break;
                    }
                } while (true);
                // This restores the page writer after the root tag's buffered body. The writes
                // after it go to the response buffer again.
                if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            // The root's end runs after its own pop, with out back on the page's base writer.
            if (_jspx_th_nested_005froot_005f0
                    .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            // Returning the root handler is the last step of a normal run. The finally block then
            // releases the page context.
            _005fjspx_005ftagPool_005fnested_005froot_005fname
                    .reuse(_jspx_th_nested_005froot_005f0);
        } catch (java.lang.Throwable t) {
            // SkipPageException means a tag chose to stop the page, for example after a forward.
            // It is not an error and is passed over quietly.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                // out may still point at a body buffer from a nested tag, so the handler goes back
                // to the page's own writer.
                out = _jspx_out;
                // A buffer size of zero means unbuffered, with nothing to clear. If the response
                // is already committed, the partial output is flushed, because it cannot be taken
                // back. Otherwise the buffer is cleared so the error output starts on an empty
                // page.
                if (out != null && out.getBufferSize() != 0) {
                    // Flushing or clearing may itself throw IOException. That exception is
                    // dropped, so the original throwable still reaches the handling below.
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {
                    }
                }
                // With a page context, the error goes to the page's error handling. Without one,
                // the failure happened before the context existed and is wrapped in
                // ServletException.
                if (_jspx_page_context != null) {
                    // No error page URL was given to getPageContext, so handlePageException has
                    // nowhere to forward and passes the failure on instead.
                    _jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // This runs on every exit from the try, including each early return for SKIP_PAGE. It
            // also runs when the context was never obtained, and then it receives null.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the localized heading for the follow-link section. Like every helper here, it returns
     * true when the page must stop and false to continue.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        // The parent arrives typed as JspTag and is cast to Tag. The caller passes the followLink
        // property handler, a classic tag handler, so the cast holds.
        _jspx_th_bean_005fmessage_005f0
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // The text for this key is written through the page context's current writer, where the
        // caller opened the h2 element.
        _jspx_th_bean_005fmessage_005f0
                .setKey("jsp.obs.access.user.backupSets.others.FollowLink");
        // A message tag writes its text during the start call and has no body, so its start result
        // is not tested.
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        // The handler goes back to the shared message pool, where the next message helper can take
        // it again.
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Writes the current module label into the cookie script. The tag's result goes straight into
     * a double-quoted script string.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f0
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Resolves to followLink.appliedModule.appliedModule. This is the value the add-mode
        // module select binds and the panels' not-equal tests compare.
        _jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
        int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody
                .reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Fetches the writer from the page context instead of using the caller's variable. The current
     * top writer may be a body buffer pushed by an enclosing tag, and output must go there.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f0
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Resolves to followLink.appliedModule.modeBean.enable. Any value other than the text
        // true, such as false or an empty string, writes the disabling lines.
        _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
        _jspx_th_nested_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
        // The disabling script is written only when modeBean.enable is not exactly "true". A
        // missing or null value also counts as not equal here.
        if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                // The browser does not submit disabled radios, so once these lines run the form
                // posts no mode value, whichever radio looks checked.
                out.write("\t$(\"#prepend\").attr('disabled', true);\r\n");
                out.write("\t$(\"#append\").attr('disabled', true);\r\n");
                out.write("\t$(\"#override\").attr('disabled', true);\r\n");
                out.write("\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f0
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                .reuse(_jspx_th_nested_005fnotEqual_005f0);
        return false;
    }

    /**
     * Posts appliedModule.id under the nested name, so the server finds the same module on submit.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f0
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
        int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody
                .reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Posts appliedModule.type under the nested name. The type decides on the server which set of
     * controls applied, because the type tests on this page chose which ones to show.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f1
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // The field carries the type the page was rendered for. The server receives that type even
        // though the browser scripts can switch which panels are visible.
        _jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
        int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
        if (_jspx_th_nested_005fhidden_005f1
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody
                .reuse(_jspx_th_nested_005fhidden_005f1);
        return false;
    }

    /**
     * Writes the label above the module name field from the policy name key, with the followLink
     * property handler as parent. It returns true only when the tag's end asked to skip the page.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Text field of width 50 for the module name. The size limits only the box's visible width,
     * not the length of the value.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty
                .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Resolves to followLink.appliedModule.name, so the typed name posts under that full name.
        _jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        _jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
        int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty
                .reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Writes display:none into the open tag of the Platform block when osBean.show is not "true".
     * The leading space keeps the attribute apart from the tag name.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f1
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
        // Resolves to followLink.appliedModule.osBean.show. Any value other than the text true
        // hides the Platform block.
        _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");
        _jspx_th_nested_005fnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // Written straight after the caller's open div, so the result reads either <div
                // style="display:none"> or <div>.
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f1
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty
                .reuse(_jspx_th_nested_005fnotEqual_005f1);
        return false;
    }

    /**
     * Writes the Platform label. Its parent is the default type test handler that encloses it.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Platform select for add mode. Its onchange passes the selected value to changeOS, which
     * rebuilds the module list for that platform.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
        // The options and the chosen value both come from osBean. The select posts as
        // followLink.appliedModule.osBean.os.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
        // this.value is the selected option's value, so changeOS receives the platform name
        // itself, for example the string printed from Policy.OS.LINUX.getName.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Platform select for edit mode: same options and property, but disabled, so the platform
     * shows yet cannot change and is not posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f3,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
        // disabled takes the place of onchange here, which is why this use draws from a different
        // pool than the add-mode helper.
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    /**
     * Writes the label above the module select. Its parent is the property handler, so the label
     * appears for every type.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
        int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Module select for add mode. The styleId lets changeOS refill it. The onchange passes the
     * element and its value so changeAppliedModule can switch the panels and call the settings
     * hook.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f4,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005fstyleId_005foptionsProperty_005fonchange_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f2
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
        // The options list path and the element id below share the word appliedModuleList, but
        // only the styleId ties the element to changeOS.
        _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
        // Passing this as well as this.value lets changeAppliedModule hand the element itself on
        // to the changeSettings hook.
        _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this, this.value)");
        int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f2
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005fstyleId_005foptionsProperty_005fonchange_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
        return false;
    }

    /**
     * Module select for edit mode: disabled, no id and no handler, so the browser scripts never
     * change it.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f5,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f3
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
        _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f3
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
        return false;
    }

    /**
     * Writes the version label of the msExServerVersion panel, with the selectVersion test handler
     * as parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f6,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f4
                .setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Version select for the panel with the id msExServerVersion, in add mode.
     * changeMSExServerVersion is declared in neither script block here, so the page this appears
     * in must supply it.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f7,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f4
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
        _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
        // Binds followLink.appliedModule.msExServer.version. The handler name is printed literally
        // into the onchange attribute, so renaming the browser function requires a change here as
        // well.
        _jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
        int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f4
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
        return false;
    }

    /**
     * Version select for the same panel in edit mode. It is disabled, so its value is not posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f8,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f5
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
        _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
        _jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f5
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
        return false;
    }

    /**
     * Writes the label of the msExMailVersion panel, with the selectVersion test handler as
     * parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f6,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f5
                .setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Version select for the panel with the id msExMailVersion, in add mode. It has no change
     * handler, so picking a version only sets the posted value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f9,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f6
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
        // Binds followLink.appliedModule.msExMail.version, with options from msExMail.versionList.
        _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
        int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f6
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
        return false;
    }

    /**
     * Version select for the same mail panel in edit mode. It is disabled, so its value is not
     * posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fequal_005f10,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f7
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
        _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
        _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f7
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
        return false;
    }

    /**
     * Writes the version label of the msHyperVVersion panel.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f6,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f6
                .setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Version select for the panel with the id msHyperVVersion, in add mode. It has no change
     * handler.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f11,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f8
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
        // Binds followLink.appliedModule.msHyperV.version, with options from msHyperV.versionList.
        _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
        int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f8
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
        return false;
    }

    /**
     * Version select for the same panel in edit mode. It is disabled and not posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f12,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f9
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
        _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
        _jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f9
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
        return false;
    }

    /**
     * Writes the version label of the vmwareVersion panel.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f6,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f7
                .setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
        int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Version select for the panel with the id vmwareVersion, in add mode. changeVMwareVersion has
     * to exist in the browser page, because neither script block here declares it.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fequal_005f13,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f10
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
        _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
        // Binds followLink.appliedModule.vmware.version. this.value passes the chosen version
        // string to changeVMwareVersion.
        _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
        int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f10
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
        return false;
    }

    /**
     * Version select for the same panel in edit mode. It is disabled and not posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_005fequal_005f14,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f11
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
        _jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
        _jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fselect_005f11 = _jspx_th_nested_002dpriv_005fselect_005f11
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f11
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
        return false;
    }

    /**
     * Label for the method panel. The key comes from the destination settings, not from a policy
     * key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f6,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f8
                .setKey("jsp.obs.access.user.backupSets.destination.Mode");
        int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Backup method select for the panel with the id mssqlMethod, in add mode. changeMssqlMethod
     * has to exist in the browser page when the value changes.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f15,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f12
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
        // The options come from mssql.bkpMethodTypeList, and the chosen method binds
        // followLink.appliedModule.mssql.bkpMethodType.
        _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
        _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");
        _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
        int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f12
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fonchange_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
        return false;
    }

    /**
     * Method select for the same panel in edit mode. It is disabled, so the method is not posted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f16,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f13
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f16);
        _jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
        _jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");
        _jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fselect_005f13 = _jspx_th_nested_002dpriv_005fselect_005f13
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f13
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fproperty_005foptionsProperty_005fdisabled_005fnobody
                .reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
        return false;
    }

    /**
     * Label above the three preempted-mode radios. Like the labels after it, it is written only
     * inside the preempted-type block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f17,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f9
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.Mode");
        int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * Writes the label after the PREPEND radio, inside the preempted block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f17,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f10
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Prepend");
        int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    /**
     * Writes the label after the APPEND radio.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f17,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f11
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
        _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Append");
        int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .reuse(_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    /**
     * Writes the label after the OVERRIDE radio, the last output of the preempted block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f17,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f12
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f17);
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.mode.Override");
        int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .reuse(_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    /**
     * Description written inside the checkbox label, so clicking the text also toggles the box.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fproperty_005f0,
            PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f13
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Written after the checkbox control div and before the closing label tag, with the
        // property handler as parent.
        _jspx_th_bean_005fmessage_005f13
                .setKey("jsp.obs.access.user.backupSets.others.followLink.Desc");
        int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13
                .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
                .reuse(_jspx_th_bean_005fmessage_005f13);
        return false;
    }
}
