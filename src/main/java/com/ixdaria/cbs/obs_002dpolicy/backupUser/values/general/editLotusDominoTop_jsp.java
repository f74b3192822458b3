/*
 * Renders a form fragment for an applied-module settings group. It looks up a form bean,
 * republishes the bean's appliedModule child into request scope and then page scope, and walks
 * nested tags rooted at the bean and narrowed to its lotusDomino property. Those tags write a
 * client script, hidden fields, name and path fields, OS and module selects, up to five version or
 * method blocks, and mode radios, chosen by type, mode and selectVersion. The script depends on
 * the ids these controls carry. The container calls _jspInit once, _jspService per request and
 * _jspDestroy at the end, and each private helper renders one tag and reports a page skip back to
 * its caller.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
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
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the policy page that edits the settings held under the form bean's lotusDomino
 * property. It writes the applied module, platform, version, mode and path fields plus an inline
 * script that keeps the client-side lists and blocks in step with the server's initial state. One
 * instance serves all requests concurrently. Per-request state therefore lives only in locals and
 * the page context; fields hold the tag pools and the lazily created factories.
 */
public final class editLotusDominoTop_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
    /**
     * The container's JSP factory, fetched once at class load and shared by every request.
     * _jspService uses it to open and release each page context, and the expression factory getter
     * reaches the application context through it. Because it is static and final, it is fixed
     * before any instance exists.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Mutable map, but it is filled only in the static initializer and then only read.
     * getDependants hands out this same map, not a copy.
     */
    private static Map<String, Long> _jspx_dependants = new HashMap<>(2);

    /**
     * Package names the page imports whole, returned by getPackageImports. The static block fills
     * the set once, and no shown code writes to it afterwards, so all instances and threads read
     * the same contents in the same insertion order.
     */
    private static final Set<String> _jspx_imports_packages;

    /**
     * Fully qualified class names the page imports one by one, returned by getClassImports. Like
     * the package set, it is filled only in the static block and keeps the order in which the
     * names were added there.
     */
    private static final Set<String> _jspx_imports_classes;
    /**
     * Each pool holds handlers of one tag class used with one fixed set of attributes. A handler
     * taken from a pool keeps the attribute values from its last use. A tag use must therefore
     * come from the pool whose attribute set it overwrites in full. For example, defineTagPool
     * serves define tags that set id, name and type, while defineToScopeTagPool also sets property
     * and toScope.
     */
    private TagHandlerPool defineTagPool;
    /**
     * Serves the define tag that also sets property and toScope, so that handler's extra
     * attributes never leak into the plain define uses that share no attributes with it.
     */
    private TagHandlerPool defineToScopeTagPool;
    /**
     * Serves the single root tag, which sets only name besides page context and parent.
     */
    private TagHandlerPool nestedRootTagPool;
    /**
     * Serves the single nested property tag, which sets only property. Everything from the heading
     * to the path field is written inside that tag's body.
     */
    private TagHandlerPool nestedPropertyTagPool;
    /**
     * Serves all fourteen message helpers. Each one sets key and nothing else, so a handler taken
     * from here is fully overwritten before it runs, whatever key it last held.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Serves the one nested write tag, used to print the module name into the cookie call of the
     * script.
     */
    private TagHandlerPool nestedWriteTagPool;
    /**
     * Serves every nested equal tag on the page, eighteen uses in all. Each use sets both property
     * and value, which is the full attribute set for this pool.
     */
    private TagHandlerPool nestedEqualTagPool;
    /**
     * Serves the seven nested not-equal tags: the radio-disabling script, the platform div style,
     * and the five version and method block styles.
     */
    private TagHandlerPool nestedNotEqualTagPool;
    /**
     * Serves the two hidden fields for id and type. Each sets only property.
     */
    private TagHandlerPool nestedHiddenTagPool;
    /**
     * Serves the name text field, which sets property, size and styleId.
     */
    private TagHandlerPool nestedTextTagPool;
    /**
     * The four SelectTag pools differ only in their attribute sets: onchange, disabled, styleId
     * plus onchange, and none. Adding or dropping an attribute on a select means moving it to the
     * matching pool.
     */
    private TagHandlerPool selectOnchangeTagPool;
    /**
     * Serves the seven edit-mode selects. Each sets optionsProperty, property and disabled, and
     * none sets onchange.
     */
    private TagHandlerPool selectDisabledTagPool;
    /**
     * Serves only the add-mode module select, the one select that carries both an id for the
     * script and an onchange handler.
     */
    private TagHandlerPool selectStyleIdOnchangeTagPool;
    /**
     * Serves the two version selects that set neither onchange, disabled nor styleId.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Serves the three mode radios, each of which sets property, value and styleId.
     */
    private TagHandlerPool nestedRadioTagPool;
    /**
     * Serves the privilege-aware path field, which sets property, size and the write privilege
     * name.
     */
    private TagHandlerPool privTextTagPool;
    /**
     * Volatile so that the double-checked lazy initialisation in the two getters never publishes a
     * half-built object to another request thread.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    /**
     * Filled lazily by _jsp_getInstanceManager under the same lock and double check as the
     * expression factory.
     */
    private volatile InstanceManager _jsp_instancemanager;

    // included JSP files with their last-modified times, and the page's imports
    static {
        // Keys are include paths relative to the web application and must match the include paths
        // exactly. new HashMap<>(2) gives a table of 2 with a threshold of 2 × 0.75 = 1, so the
        // second put below grows the table to 4 once, at class load.
        _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1714474477320L);
        _jspx_dependants.put("/obs-access/user/backupSet/general/lotusDomino.jsp", 1584666044875L);
        // Capacities 8 and 14 leave room above the 6 packages and 10 classes added. LinkedHashSet
        // keeps the insertion order.
        _jspx_imports_packages = new LinkedHashSet<>(8);
        // LinkedHashSet(8) gets a table of 8 with a threshold of 8 × 0.75 = 6, so these six adds
        // fit exactly. A seventh package would cause one resize, and the order returned by
        // getPackageImports is the order of these adds.
        _jspx_imports_packages.add("java.util");
        _jspx_imports_packages.add("java.net");
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        // Capacity 14 rounds up to a table of 16 with a threshold of 16 × 0.75 = 12. The ten class
        // names added below stay under that, and a thirteenth would trigger one resize.
        _jspx_imports_classes = new LinkedHashSet<>(14);
        // Adding a name that is already present leaves the set unchanged, so a repeated import
        // here would not show up twice in getClassImports.
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
        _jspx_imports_classes.add("java.text.DecimalFormat");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
        _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
    }

    /**
     * Returns the live static map shared by every caller.
     */
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Returns the static set itself, filled once in the static block. Its iteration order is the
     * insertion order used there.
     */
    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    /**
     * Returns the static class-name set itself, in the insertion order of the static block.
     */
    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * With false, an EL identifier that resolves to nothing does not raise an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Created on first use, because the servlet config is not available at class load. The
     * unlocked check avoids taking the lock once the factory exists. The second check under the
     * lock stops two concurrent first requests from both creating one.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    // getServletConfig is only non-null after the container has initialised the
                    // servlet, which is why this lookup cannot sit in a static or field
                    // initializer. All pages served by the same servlet context share the factory
                    // it returns.
                    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    /**
     * Same lazy, double-checked pattern as the expression factory, for the instance manager built
     * from this servlet's config.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (this._jsp_instancemanager == null) {
            synchronized (this) {
                if (this._jsp_instancemanager == null) {
                    // Relies on the servlet config as well, so it is valid only after init, the
                    // same precondition as the expression factory.
                    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    /**
     * Runs once before any request. Every pool created here must also be released in _jspDestroy,
     * and each field must be set before _jspService can use it.
     */
    public void _jspInit() {
        // Each call creates a separate pool even though the arguments are identical. Two attribute
        // sets that shared one pool would break the rule stated on the pool fields.
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.defineToScopeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectOnchangeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectDisabledTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectStyleIdOnchangeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.nestedRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Sixteen pools in all. A new pool needs a line here, a matching release in _jspDestroy,
        // and a field above. Otherwise its first get throws NullPointerException.
        this.privTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Must mirror _jspInit pool for pool. Releasing hands pooled handlers back so their release
     * hooks run.
     */
    public void _jspDestroy() {
        // If _jspDestroy ran without a prior _jspInit, every pool field would still be null and
        // the first release would throw NullPointerException, skipping the remaining releases.
        this.defineTagPool.release();
        this.defineToScopeTagPool.release();
        this.nestedRootTagPool.release();
        this.nestedPropertyTagPool.release();
        this.messageTagPool.release();
        this.nestedWriteTagPool.release();
        this.nestedEqualTagPool.release();
        this.nestedNotEqualTagPool.release();
        this.nestedHiddenTagPool.release();
        this.nestedTextTagPool.release();
        this.selectOnchangeTagPool.release();
        this.selectDisabledTagPool.release();
        this.selectStyleIdOnchangeTagPool.release();
        this.selectTagPool.release();
        this.nestedRadioTagPool.release();
        // Last release. Handlers left out of pools after a SKIP_PAGE end are not in any pool and
        // are not reached here.
        this.privTextTagPool.release();
    }

    /**
     * Renders the page for one request. Whenever a tag's doEndTag returns 5 (SKIP_PAGE), the
     * method returns at once. That handler is not given back to its pool and the rest of the page
     * is not written, but the finally block still releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Error dispatches skip the method check, so an error page reached from a request with
        // another method still renders.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            // getMethod returns the method name as the client sent it, and the tests below compare
            // exact upper-case strings. For example, a request whose method is "get" in lower case
            // fails all three equals tests and receives 405.
            String method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body; nothing is rendered.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST or HEAD gets 405 (Method Not Allowed), with the same
            // Allow header so the client learns which methods are accepted.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                // sendError commits the response with the 405 status, and the return that follows
                // ensures no page context is opened for this request.
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        // Declared outside the try so the catch block can reach the top-level writer. It stays
        // null if getPageContext throws, and the catch block then skips the flush-or-clear step.
        JspWriter jspx_out = null;

        // Also declared outside the try for the catch and finally blocks. It remains null until
        // getPageContext succeeds.
        PageContext _jspx_page_context = null;

        try {
            // Set before the page context opens the response writer. The charset of the content
            // type only takes effect if it is set before the writer is obtained.
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, session required, an 8192-character buffer, and autoflush on.
            // Once output exceeds 8192 characters the buffer flushes and commits the response.
            // After that, the catch block can no longer discard partial output.
            PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            // Copied to the outer variable straight away, before any tag can throw, so that error
            // handling and release always see the context that was opened.
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            // jspx_out keeps the top-level writer for the catch block, while out is later swapped
            // for body buffers and restored by popBody. The two differ whenever an error occurs
            // inside a buffered body.
            jspx_out = out;
            // These line breaks sit between directives in the page source and are sent to the
            // client. They count toward the 8192-character buffer like any other output.
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

            // A define tag with no scope looks up EditGeneralBean and exposes it as the page
            // attribute EditTabsBean. A missing bean or a null value makes the tag throw, and the
            // catch block turns that into an error page.
            DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) this.defineTagPool.get(DefineTag.class);
            // The page context must be set before doStartTag, because the tag uses it to look up
            // EditGeneralBean across scopes.
            _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
            // A null parent marks a top-level tag, and no nested tag encloses this define.
            _jspx_th_bean_005fdefine_005f0.setParent(null);
            _jspx_th_bean_005fdefine_005f0.setId("EditTabsBean");
            _jspx_th_bean_005fdefine_005f0.setName("EditGeneralBean");
            // The type string names the class the defined attribute is declared as. The cast on
            // the following findAttribute assumes the same class.
            _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
            // No body is written for this define, so the doStartTag result is not checked. The
            // lookup and the attribute store complete before doEndTag's result is tested below.
            _jspx_th_bean_005fdefine_005f0.doStartTag();
            // 5 is Tag.SKIP_PAGE. The page stops here and the handler stays out of the pool.
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                return;
            }
            // A handler goes back to its pool only after a normal end.
            this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
            // findAttribute searches page, request, session and application scope in that order,
            // so it finds the page attribute just defined.
            EditGeneralBean editGeneralBean = (EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
            // 13 and 10 are CR and LF. 9, used further down, is a tab.
            out.write(13);
            out.write(10);

            // Copies EditGeneralBean.lotusDomino.appliedModule into request scope as
            // AppliedModuleBean. The define at 272 reads it back by that exact name, so the id
            // here and the name there must stay equal. A null lotusDomino or appliedModule makes
            // the tag throw.
            DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag) this.defineToScopeTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f1.setParent(null);
            _jspx_th_bean_005fdefine_005f1.setId("AppliedModuleBean");
            _jspx_th_bean_005fdefine_005f1.setName("EditGeneralBean");
            // The dotted property is read step by step, first lotusDomino on EditGeneralBean and
            // then appliedModule on that result. A null at either step prevents a value from being
            // defined.
            _jspx_th_bean_005fdefine_005f1.setProperty("lotusDomino.appliedModule");
            _jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
            _jspx_th_bean_005fdefine_005f1.setToScope("request");
            _jspx_th_bean_005fdefine_005f1.doStartTag();
            if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                return;
            }
            // Returned to the pool only after a normal end, as with the first define.
            this.defineToScopeTagPool.reuse(_jspx_th_bean_005fdefine_005f1);
            // Nothing named AppliedModuleBean exists in page scope yet, so this lookup finds the
            // request-scope value just stored.
            AppliedModuleBean definedAppliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
            out.write(13);
            out.write(10);

            // nested:root makes EditGeneralBean the base against which the nested tags inside
            // resolve their properties.
            NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) this.nestedRootTagPool.get(NestedRootTag.class);
            // Unlike the defines above, the nested root tag has a body, so its doStartTag result
            // is kept and checked below.
            _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005froot_005f0.setParent(null);
            // The name is the same EditGeneralBean attribute the first define looked up, so both
            // the define and the nested tree start from one object.
            _jspx_th_nested_005froot_005f0.setName("EditGeneralBean");
            int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
            // 0 is SKIP_BODY and skips the body. 1 is EVAL_BODY_INCLUDE and writes straight to
            // out. Any other result (EVAL_BODY_BUFFERED) swaps out for a body buffer, which must
            // be popped at 1020 or later output goes into the buffer.
            if (_jspx_eval_nested_005froot_005f0 != 0) {
                if (_jspx_eval_nested_005froot_005f0 != 1) {
                    // The buffered writer is pushed onto the page context and handed to the tag
                    // before its body runs. From here until the matching popBody, every write goes
                    // into that buffer instead of the response.
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
                }
                // The body runs at least once and repeats while doAfterBody returns 2
                // (EVAL_BODY_AGAIN).
                do {
                    // Opens two wrapper divs. They are closed after the nested property tag ends,
                    // still inside the root body, so the markup stays balanced whichever
                    // body-evaluation result the tags return.
                    out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");

                    // Every relative property below resolves against EditGeneralBean.lotusDomino.
                    // For example, "appliedModule.type" reads lotusDomino.appliedModule.type.
                    NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) this.nestedPropertyTagPool.get(NestedPropertyTag.class);
                    _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
                    // The root tag is the parent, which links this nested property to
                    // EditGeneralBean. The property it sets is relative to that root.
                    _jspx_th_nested_005fproperty_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
                    _jspx_th_nested_005fproperty_005f0.setProperty("lotusDomino");
                    int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
                    // The same choice as for the root tag: 0 skips the body, 1 writes straight to
                    // out, and any other value buffers the body.
                    if (_jspx_eval_nested_005fproperty_005f0 != 0) {
                        if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                            // Pairs with the popBody at 1010. The buffered writer replaces out
                            // only while this tag's body runs.
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
                        }
                        // Everything from the heading to the path field lies inside this loop. If
                        // doAfterBody returned 2, the whole section would be written again,
                        // including the script and every pooled tag use.
                        do {
                            // The h2 element wraps the heading text written by the first message
                            // helper.
                            out.write("\r\n\t\t<h2>");
                            // Each helper returns true when its tag asked to skip the page. The
                            // caller must then return at once, without writing anything more.
                            if (_jspx_meth_bean_005fmessage_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</h2>\r\n\t\t");
                            // Whitespace from blank lines in the source, sent to the client inside
                            // the tab body.
                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            out.write(13);
                            out.write(10);

                            // Redefines AppliedModuleBean in page scope from the request-scope
                            // value of the same name. The findAttribute below then hits page scope
                            // first. Because a define tag throws on a null value,
                            // appliedModuleBean is never null past this point.
                            DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag) this.defineTagPool.get(DefineTag.class);
                            _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
                            // The nested property tag is the parent, which places this define
                            // inside the property body.
                            _jspx_th_bean_005fdefine_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_bean_005fdefine_005f2.setId("AppliedModuleBean");
                            // Name and id are the same: the tag reads the request-scope
                            // AppliedModuleBean and stores it again under the same name with no
                            // scope set, which puts it in page scope.
                            _jspx_th_bean_005fdefine_005f2.setName("AppliedModuleBean");
                            _jspx_th_bean_005fdefine_005f2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                            _jspx_th_bean_005fdefine_005f2.doStartTag();
                            if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
                                return;
                            }
                            this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
                            // Used only by the three option loops in the script, which call
                            // getPage on it to choose entries for each OS list.
                            AppliedModuleBean appliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
                            // The script's ready handler runs once the document has loaded. It
                            // records the current module in a cookie and applies the initial state
                            // of the mode radios.
                            out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            // The cookie value is the written applied module name. The secure
                            // option limits the cookie to HTTPS connections.
                            out.write("\r\n\t$.cookie(\"appliedModule\", \"");

                            // The write tag resolves appliedModule.appliedModule under
                            // lotusDomino, so the cookie holds the module name that the module
                            // selects below are bound to.
                            if (_jspx_meth_nested_005fwrite_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            out.write("\", { secure: true });\r\n\t");

                            // When appliedModule.type equals the DEFAULT value name, this body
                            // adds only whitespace to the script, so the comparison changes
                            // nothing but spacing.
                            NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            // The parent is the nested property tag, so appliedModule.type is read
                            // under lotusDomino, from the same object the hidden type field
                            // writes.
                            _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f0.setProperty("appliedModule.type");
                            // The value is the name string of the DEFAULT constant, fetched on
                            // each request, and the tag compares it with the property as strings.
                            _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
                            // There is no buffered-body branch here: any result other than 0
                            // writes the body straight to out. Only the root and property tags get
                            // a body buffer.
                            if (_jspx_eval_nested_005fequal_005f0 != 0) {
                                do {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                                return;
                            }
                            // Returned to the pool only after a normal end. The same handler can
                            // then serve any later equal tag, because every use sets both property
                            // and value.
                            this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f0);
                            out.write(13);
                            out.write(10);
                            // CR, LF and a tab keep the script indented. They are text inside the
                            // ready handler.
                            out.write(9);

                            // Adds script that disables the three mode radios unless
                            // modeBean.enable is "true".
                            if (_jspx_meth_nested_005fnotEqual_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            // changeOS returns early on an empty value without touching the module
                            // list. For any other value it empties the list first. A value
                            // matching none of the three OS names therefore leaves the list empty.
                            out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");

                            // OS names come from Policy.OS, so the client comparison uses the same
                            // strings as the server-side enum.
                            out.print(Policy.OS.WINDOWS.getName());
                            // Closes the Windows comparison and opens its branch. The option
                            // appends written by the loop below become the body of that branch.
                            out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");

                            // One option per entry of the Windows list. "OBM" is passed only for
                            // Windows. The page value from the applied module bean selects which
                            // list entries apply.
                            for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage())) {
                                // These three writes are whitespace from the page source. Only the
                                // append call written next does any work in the browser.
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                // Each option becomes one append call on appliedModuleList. The
                                // call runs in the browser when changeOS picks this branch, not
                                // while the page renders, so every list is written into the script
                                // in full.
                                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                // Value and label sit inside a single-quoted script string.
                                // escapeEcmaScript keeps a quote or backslash in them from ending
                                // that string.
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                                // The escaped value fills the option's value attribute, and the
                                // escaped key written next becomes its visible label.
                                out.write("\">");
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                                // Closes the single-quoted script string and the append statement.
                                // The tab and line break keep the next option's line aligned.
                                out.write("</option>');\r\n\t\t");
                            }
                            // The branches form an if/else-if chain in the script. A given OS
                            // value therefore fills the list from exactly one of the three
                            // server-built lists.
                            out.write("\r\n\t} else if (value == \"");
                            // The Mac name comes from the same enum as the Windows name above, so
                            // all three client comparisons use server-side strings.
                            out.print(Policy.OS.MAC.getName());
                            out.write("\") {\r\n\t\t");

                            // Same option building for the Mac list; this call takes no "OBM"
                            // argument.
                            for (SelectOption option : EditUser.getMacTypeList(request, appliedModuleBean.getPage())) {
                                // Whitespace writes again. Only the append written next matters.
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                // Builds one append call per Mac entry, in the same form as the
                                // Windows branch.
                                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                // Escaped for the same reason as in the Windows loop: the value
                                // sits inside a single-quoted script string.
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                                out.write("\">");
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                                out.write("</option>');\r\n\t\t");
                            }
                            // Closes the Mac branch and opens the comparison for the third OS.
                            out.write("\r\n\t} else if (value == \"");
                            // The Linux name, again from Policy.OS.
                            out.print(Policy.OS.LINUX.getName());
                            out.write("\") {\r\n\t\t");

                            // Same option building for the Linux list.
                            for (SelectOption option : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage())) {
                                // Whitespace only, as in the other two loops.
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                // One append call per Linux entry, with the same escaping and
                                // markup.
                                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                                out.write("\">");
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                                out.write("</option>');\r\n\t\t");
                            }
                            // After the branches, the script sets the list's value. The literal
                            // printed next decides which option ends up selected once the list has
                            // been rebuilt.
                            out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");

                            // After a rebuild, "FILE" is preselected. If the new list has no
                            // option with that value, nothing ends up selected. Every version
                            // block is then hidden, because the module just chosen is not one that
                            // shows a version.
                            out.print("FILE");
                            // After the preselect, all four version blocks are hidden. The write
                            // that follows hides the method block too, so changeOS ends with every
                            // block hidden.
                            out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");

                            // Closes changeOS and starts changeAppliedModule. That function
                            // receives both the select element and its new value, and the first
                            // comparison value follows.
                            out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");

                            // changeAppliedModule shows at most one version block and hides the
                            // rest. These module name strings must equal the values tested
                            // server-side at 566, 634, 702, 770 and 839. Otherwise the first
                            // render and the client toggling disagree about which block is
                            // visible.
                            out.print("Microsoft Exchange Server");
                            // In the first branch only msExServerVersion becomes visible. The
                            // other three version blocks are hidden here, and the method block is
                            // hidden in the next write.
                            out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");

                            // Hides the method block for the first branch, then opens the second
                            // comparison.
                            out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");

                            // The second module name, compared in the same if/else-if chain.
                            out.print("Microsoft Exchange Mail (MAPI)");
                            // In the second branch only msExMailVersion becomes visible.
                            out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");

                            // Hides the method block and opens the third comparison.
                            out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");

                            // The third module name, which matches msHyperVVersion.
                            out.print("Microsoft Windows Virtualization");
                            // In the third branch only msHyperVVersion becomes visible.
                            out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");

                            // Hides the method block and opens the fourth comparison.
                            out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");

                            // The fourth module name, which matches vmwareVersion.
                            out.print("VMware Virtualization");
                            // In the fourth branch only vmwareVersion becomes visible.
                            out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");

                            // Hides the method block for the fourth branch. The script text
                            // continues in the next write.
                            out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");

                            // Opens the fifth comparison in the same chain.
                            out.write("\r\n\t} else if (value == \"");

                            // The fifth module name is the only one that shows mssqlMethod. In
                            // that branch all four version blocks are hidden and the method block
                            // is shown.
                            out.print("Microsoft SQL Server");
                            // Any other module hides all five blocks. The handler ends by calling
                            // changeSettings with the select element and the new value.
                            out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");

                            // validateName reads the field by id appliedModuleName. That id comes
                            // from the styleId set at 1151, so renaming one breaks the other.
                            out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");

                            // Hidden id and type travel with every submit. In edit mode they are
                            // needed because the disabled selects below are not submitted with the
                            // form.
                            if (_jspx_meth_nested_005fhidden_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            // Line break between the two hidden fields. The order of the fields
                            // does not affect what is submitted.
                            out.write(13);
                            out.write(10);

                            // The second hidden field carries the type. A failing helper leaves
                            // the rest of the page unwritten, as with every helper call.
                            if (_jspx_meth_nested_005fhidden_005f1((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            // Blank lines between the hidden fields and the name label.
                            out.write("\r\n\r\n");

                            // Label and text field for the applied module name.
                            if (_jspx_meth_bean_005fmessage_005f1((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                // Writes the name label text from the message resources.
                                return;
                            }
                            // The br puts the name field on its own line under the label.
                            out.write("<br>\r\n");

                            // Writes the name field whose id validateName in the script looks up.
                            if (_jspx_meth_nested_005ftext_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);

                            // The platform block is rendered only when appliedModule.type equals
                            // the DEFAULT value name. Inside it, the div is hidden unless
                            // osBean.show is "true".
                            NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
                            // The parent is the nested property tag, so this DEFAULT test reads
                            // the same appliedModule.type as the script's first comparison.
                            _jspx_th_nested_005fequal_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f1.setProperty("appliedModule.type");
                            // The same DEFAULT name as the script's comparison. Both equal tags
                            // therefore choose the same way for one request.
                            _jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
                            // The body is written directly. Because the page writes it only once,
                            // the platform div appears at most once.
                            if (_jspx_eval_nested_005fequal_005f1 != 0) {
                                do {
                                    // The div's start tag is left open here. The notEqual helper
                                    // may add a style attribute before the closing > is written.
                                    out.write("\r\n<div");

                                    // The helper writes the hiding style into this div's start
                                    // tag, so it must run before the > that follows.
                                    if (_jspx_meth_nested_005fnotEqual_005f1((JspTag)_jspx_th_nested_005fequal_005f1, _jspx_page_context)) {
                                        return;
                                    }
                                    // Closes the div's start tag and adds a break div inside the
                                    // platform block.
                                    out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");

                                    // Writes the platform label text.
                                    if (_jspx_meth_bean_005fmessage_005f2((JspTag)_jspx_th_nested_005fequal_005f1, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br puts the OS select under the label.
                                    out.write("<br>\r\n\t");

                                    // In add mode the OS select is editable and its onchange
                                    // rebuilds the module list. In edit mode the same select is
                                    // rendered disabled. If mode is neither "add" nor "edit", no
                                    // OS select is written.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    // The parent is the DEFAULT equal tag, so the mode test is
                                    // only reached inside the platform block.
                                    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
                                    _jspx_th_nested_005fequal_005f2.setProperty("mode");
                                    // The match is an exact, case-sensitive string comparison. For
                                    // example, a mode of "Add" matches neither this test nor the
                                    // edit test below, and no OS select is written.
                                    _jspx_th_nested_005fequal_005f2.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
                                    // The body is written directly with no buffering, like the
                                    // other equal tags.
                                    if (_jspx_eval_nested_005fequal_005f2 != 0) {
                                        do {
                                            // The select is wrapped in a dropdown div, which the
                                            // helper fills.
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");

                                            // Writes the editable OS select with its changeOS
                                            // handler.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f0((JspTag)_jspx_th_nested_005fequal_005f2, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool, ready for the edit test that follows.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f2);
                                    out.write(13);
                                    out.write(10);
                                    // A tab keeps the source indentation between the two mode
                                    // tests.
                                    out.write(9);

                                    // Uses the same pool as the add test. Each use sets property
                                    // and value again, so nothing from the add test carries over.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
                                    _jspx_th_nested_005fequal_005f3.setProperty("mode");
                                    // Paired with the add test: mode can equal only one of the two
                                    // literals, so at most one OS select is written.
                                    _jspx_th_nested_005fequal_005f3.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f3 != 0) {
                                        do {
                                            // A dropdown div for the disabled OS select.
                                            out.write("\r\n\t<div class=\"cbs-dropdown\">");

                                            // Writes the disabled OS select, which uses the same
                                            // options and bound property.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f1((JspTag)_jspx_th_nested_005fequal_005f3, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f3.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool before the platform div closes.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f3);
                                    // Closes the platform div opened at the start of this body.
                                    // The open and close tags sit in the same body, so the markup
                                    // stays balanced whether or not the body is written.
                                    out.write("\r\n</div>\r\n");
                                } while (_jspx_th_nested_005fequal_005f1.doAfterBody() == 2);
                            }
                            // The DEFAULT equal tag ends only after its body, including both mode
                            // tests, is complete.
                            if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
                                return;
                            }
                            // Returned to the pool, which the next equal test will reuse.
                            this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f1);
                            // The applied module select is written for every type, not only
                            // DEFAULT.
                            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

                            // The applied-module label, written for every type.
                            if (_jspx_meth_bean_005fmessage_005f3((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            // The br puts the module select under the label.
                            out.write("<br>\r\n");

                            // The add-mode module select carries styleId appliedModuleList, which
                            // changeOS empties and refills. Its onchange drives which version
                            // block is visible.
                            NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
                            // The parent is the nested property tag directly, not the DEFAULT
                            // block, so the module select does not depend on the type.
                            _jspx_th_nested_005fequal_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f4.setProperty("mode");
                            // The same case-sensitive add test as for the OS select.
                            _jspx_th_nested_005fequal_005f4.setValue("add");
                            int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f4 != 0) {
                                do {
                                    // A dropdown div holding the module select.
                                    out.write("\r\n\t<div class=\"cbs-dropdown\">");

                                    // Writes the module select that changeOS rebuilds and whose
                                    // onchange runs changeAppliedModule.
                                    if (_jspx_meth_nested_002dpriv_005fselect_005f2((JspTag)_jspx_th_nested_005fequal_005f4, _jspx_page_context)) {
                                        return;
                                    }
                                    // Closes the dropdown div, followed by a line break.
                                    out.write("</div>\r\n");
                                } while (_jspx_th_nested_005fequal_005f4.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
                                return;
                            }
                            // Returned to the pool before the edit test.
                            this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f4);
                            out.write(13);
                            out.write(10);

                            // The edit-mode module select is disabled and has no styleId, so the
                            // client script never rebuilds it.
                            NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f5.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            // The same mode property, now tested against "edit".
                            _jspx_th_nested_005fequal_005f5.setProperty("mode");
                            // Paired with the add test above, so at most one module select is
                            // written.
                            _jspx_th_nested_005fequal_005f5.setValue("edit");
                            int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f5 != 0) {
                                do {
                                    // Whitespace inside the edit body, before the dropdown div.
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // The dropdown div for the disabled module select.
                                    out.write("\r\n\t<div class=\"cbs-dropdown\">");

                                    // Writes the disabled module select bound to the same property
                                    // as the add-mode one.
                                    if (_jspx_meth_nested_002dpriv_005fselect_005f3((JspTag)_jspx_th_nested_005fequal_005f5, _jspx_page_context)) {
                                        return;
                                    }
                                    // Closes the dropdown div.
                                    out.write("</div>\r\n\t");
                                    out.write(13);
                                    out.write(10);
                                } while (_jspx_th_nested_005fequal_005f5.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
                                return;
                            }
                            // Returned to the pool.
                            this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f5);
                            // Blank lines before the optional version blocks.
                            out.write("\r\n\r\n");

                            // Version blocks are written only when appliedModule.selectVersion is
                            // "true". Each block is hidden unless the current module equals its
                            // name. Since the module holds one value, at most one block starts
                            // visible.
                            NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f6.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            // selectVersion is compared as a string. A boolean true property
                            // becomes "true" and matches, while false or null writes none of the
                            // five blocks.
                            _jspx_th_nested_005fequal_005f6.setProperty("appliedModule.selectVersion");
                            _jspx_th_nested_005fequal_005f6.setValue("true");
                            int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
                            // The body holds all five blocks. They are written together or not at
                            // all.
                            if (_jspx_eval_nested_005fequal_005f6 != 0) {
                                do {
                                    // Opens the first version block. Its id is the one setVisible
                                    // targets in the script, so the two must stay the same.
                                    out.write("\r\n<div id=\"msExServerVersion\"");

                                    // The notEqual body writes the style attribute inside the
                                    // opening div tag. It must stay before the ">" written at 577.
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    // Not-equal tags share their own pool. Each sets property and
                                    // value, so every use overwrites the previous comparison.
                                    _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    // appliedModule.appliedModule is the module name, the same
                                    // property the module selects and the cookie use.
                                    _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.appliedModule");
                                    // This literal must match the script's first comparison.
                                    // Otherwise the block starts hidden on render but is shown by
                                    // changeAppliedModule, or the reverse.
                                    _jspx_th_nested_005fnotEqual_005f2.setValue("Microsoft Exchange Server");
                                    int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f2 != 0) {
                                        do {
                                            // The leading space separates the style attribute from
                                            // the id attribute already written.
                                            out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f2.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool before the block's start tag is closed.
                                    this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
                                    // Closes the block's start tag and adds a break div.
                                    out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");

                                    // The version label for the first block.
                                    if (_jspx_meth_bean_005fmessage_005f4((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br puts the version select under the label.
                                    out.write("<br>\r\n\t");

                                    // Each block repeats the add/edit pair. In add mode the
                                    // version select is editable; in edit mode it is disabled.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    // Inside each version block the add/edit pair is repeated with
                                    // this block's equal tag as parent.
                                    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f7.setProperty("mode");
                                    // Case-sensitive again, so a mode other than exactly "add" or
                                    // "edit" writes no version select.
                                    _jspx_th_nested_005fequal_005f7.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f7 != 0) {
                                        do {
                                            // A dropdown div for the editable version select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the editable version select with its change
                                            // handler.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f4((JspTag)_jspx_th_nested_005fequal_005f7, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool before the edit test.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f7);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);

                                    // The edit counterpart for the first block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f8.setProperty("mode");
                                    // At most one of the two version selects is written per block.
                                    _jspx_th_nested_005fequal_005f8.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f8 != 0) {
                                        do {
                                            // A dropdown div for the disabled version select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the disabled version select bound to the same
                                            // version property.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f5((JspTag)_jspx_th_nested_005fequal_005f8, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f8.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f8);
                                    // Closes the first block and opens msExMailVersion, the second
                                    // id the script toggles.
                                    out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");

                                    // The second block's hiding test uses the same property with
                                    // the second module name.
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModule.appliedModule");
                                    // This literal must match the script's second comparison.
                                    _jspx_th_nested_005fnotEqual_005f3.setValue("Microsoft Exchange Mail (MAPI)");
                                    int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f3 != 0) {
                                        do {
                                            // The same style attribute as in the first block.
                                            out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f3.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
                                    // Closes the second block's start tag.
                                    out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");

                                    // The version label for the second block.
                                    if (_jspx_meth_bean_005fmessage_005f5((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br before the version select.
                                    out.write("<br>\r\n\t");

                                    // The add test for the second block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f9.setProperty("mode");
                                    // An exact match on "add" again.
                                    _jspx_th_nested_005fequal_005f9.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f9 != 0) {
                                        do {
                                            // A dropdown div for the editable select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the second block's editable select, which has
                                            // no change handler.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f6((JspTag)_jspx_th_nested_005fequal_005f9, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f9.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);

                                    // The edit test for the second block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f10.setProperty("mode");
                                    // An exact match on "edit".
                                    _jspx_th_nested_005fequal_005f10.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f10 != 0) {
                                        do {
                                            // A dropdown div for the disabled select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the second block's disabled select.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f7((JspTag)_jspx_th_nested_005fequal_005f10, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f10.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f10.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f10);
                                    // Closes the second block and opens msHyperVVersion, the third
                                    // id the script toggles.
                                    out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");

                                    // The third block's hiding test.
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModule.appliedModule");
                                    // Must match the script's third comparison.
                                    _jspx_th_nested_005fnotEqual_005f4.setValue("Microsoft Windows Virtualization");
                                    int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f4 != 0) {
                                        do {
                                            // Hides the third block unless its module is current.
                                            out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f4.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
                                    // Closes the third block's start tag.
                                    out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");

                                    // The version label for the third block.
                                    if (_jspx_meth_bean_005fmessage_005f6((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br before the version select.
                                    out.write("<br>\r\n\t");

                                    // The add test for the third block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f11.setProperty("mode");
                                    // An exact match on "add".
                                    _jspx_th_nested_005fequal_005f11.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f11 != 0) {
                                        do {
                                            // A dropdown div for the editable select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the third block's editable select, which also
                                            // has no change handler.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f8((JspTag)_jspx_th_nested_005fequal_005f11, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f11.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f11.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f11);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);

                                    // The edit test for the third block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f12.setProperty("mode");
                                    // An exact match on "edit".
                                    _jspx_th_nested_005fequal_005f12.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f12 != 0) {
                                        do {
                                            // A dropdown div for the disabled select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the third block's disabled select.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f9((JspTag)_jspx_th_nested_005fequal_005f12, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f12.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f12.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f12);
                                    // Closes the third block and opens vmwareVersion, the fourth
                                    // id the script toggles.
                                    out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");

                                    // The fourth block's hiding test.
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModule.appliedModule");
                                    // Must match the script's fourth comparison.
                                    _jspx_th_nested_005fnotEqual_005f5.setValue("VMware Virtualization");
                                    int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f5 != 0) {
                                        do {
                                            // Hides the fourth block unless its module is current.
                                            out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f5.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
                                    // Closes the fourth block's start tag.
                                    out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");

                                    // The version label for the fourth block.
                                    if (_jspx_meth_bean_005fmessage_005f7((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br before the version select.
                                    out.write("<br>\r\n\t");

                                    // The add test for the fourth block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f13.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f13.setProperty("mode");
                                    // An exact match on "add".
                                    _jspx_th_nested_005fequal_005f13.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f13 != 0) {
                                        do {
                                            // A dropdown div for the editable select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the fourth block's editable select with its
                                            // change handler.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f10((JspTag)_jspx_th_nested_005fequal_005f13, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f13.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f13.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f13);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);

                                    // The edit test for the fourth block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f14.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f14.setProperty("mode");
                                    // An exact match on "edit".
                                    _jspx_th_nested_005fequal_005f14.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f14 != 0) {
                                        do {
                                            // A dropdown div for the disabled select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the fourth block's disabled select.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f11((JspTag)_jspx_th_nested_005fequal_005f14, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f14.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f14.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f14);
                                    // Closes the fourth version block.
                                    out.write("\r\n</div>\r\n");
                                    // Opens mssqlMethod, the fifth block. Unlike the other four,
                                    // it holds a backup method select rather than a version
                                    // select.
                                    out.write("\r\n<div id=\"mssqlMethod\"");

                                    // The fifth block's hiding test.
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModule.appliedModule");
                                    // Must match the script's fifth comparison, the only branch
                                    // that shows this block.
                                    _jspx_th_nested_005fnotEqual_005f6.setValue("Microsoft SQL Server");
                                    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f6 != 0) {
                                        do {
                                            // Hides the method block unless its module is current.
                                            out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f6.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
                                    // Closes the method block's start tag.
                                    out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");

                                    // The label for the method select.
                                    if (_jspx_meth_bean_005fmessage_005f8((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br before the method select.
                                    out.write("<br>\r\n\t");

                                    // The add test for the method block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f15.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f15.setProperty("mode");
                                    // An exact match on "add".
                                    _jspx_th_nested_005fequal_005f15.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f15 != 0) {
                                        do {
                                            // A dropdown div for the editable method select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the editable method select with its change
                                            // handler.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f12((JspTag)_jspx_th_nested_005fequal_005f15, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f15.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f15.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f15);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);

                                    // The edit test for the method block.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f16.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f16.setProperty("mode");
                                    // An exact match on "edit".
                                    _jspx_th_nested_005fequal_005f16.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f16 != 0) {
                                        do {
                                            // A dropdown div for the disabled method select.
                                            out.write("\r\n\t\t<div class=\"cbs-dropdown\">");

                                            // Writes the disabled method select bound to the same
                                            // method property.
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f13((JspTag)_jspx_th_nested_005fequal_005f16, _jspx_page_context)) {
                                                return;
                                            }
                                            // Closes the dropdown div.
                                            out.write("</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f16.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f16.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f16);
                                    // Closes mssqlMethod, the last block inside the selectVersion
                                    // body.
                                    out.write("\r\n</div>\r\n");
                                } while (_jspx_th_nested_005fequal_005f6.doAfterBody() == 2);
                            }
                            // The selectVersion tag ends only after all five blocks have been
                            // written.
                            if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
                                return;
                            }
                            // Returned to the pool.
                            this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f6);
                            out.write(13);
                            out.write(10);

                            // The mode radios are written only when appliedModule.type equals the
                            // PREEMPTED value name.
                            NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag) this.nestedEqualTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
                            // The parent is the nested property tag, so this test reads the same
                            // type as the DEFAULT tests.
                            _jspx_th_nested_005fequal_005f17.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f17.setProperty("appliedModule.type");
                            // If the names of PREEMPTED and DEFAULT differ, one type value can
                            // match at most one of the two: the platform block or the mode radios.
                            _jspx_th_nested_005fequal_005f17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                            int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f17 != 0) {
                                do {
                                    // A break div opens the mode section.
                                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");

                                    // Writes the label above the radios.
                                    if (_jspx_meth_bean_005fmessage_005f9((JspTag)_jspx_th_nested_005fequal_005f17, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br before the first radio.
                                    out.write("<br>\r\n");

                                    // The three radios share the property
                                    // appliedModule.modeBean.mode, and the one whose value equals
                                    // it is checked. Their styleIds prepend, append and override
                                    // are the targets of the disabling script written at 1092.
                                    NestedRadioTag _jspx_th_html_005fradio_005f0 = (NestedRadioTag) this.nestedRadioTagPool.get(NestedRadioTag.class);
                                    _jspx_th_html_005fradio_005f0.setPageContext(_jspx_page_context);
                                    _jspx_th_html_005fradio_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f17);
                                    // All three radios bind to the same property and so share one
                                    // form field name. The browser therefore lets only one of them
                                    // be selected.
                                    _jspx_th_html_005fradio_005f0.setProperty("appliedModule.modeBean.mode");
                                    _jspx_th_html_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                    // The id prepend is the target of the disabling script.
                                    // Changing it means changing that script as well.
                                    _jspx_th_html_005fradio_005f0.setStyleId("prepend");
                                    // Radios have no body, so the doStartTag result is not
                                    // checked.
                                    _jspx_th_html_005fradio_005f0.doStartTag();
                                    if (_jspx_th_html_005fradio_005f0.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool for the next radio. Each use sets
                                    // property, value and styleId again.
                                    this.nestedRadioTagPool.reuse(_jspx_th_html_005fradio_005f0);
                                    // A non-breaking space between the radio and its label text.
                                    out.write("&nbsp;");

                                    // Writes the label text after the first radio.
                                    if (_jspx_meth_bean_005fmessage_005f10((JspTag)_jspx_th_nested_005fequal_005f17, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br puts the next radio on its own line.
                                    out.write("<br>\r\n");

                                    NestedRadioTag _jspx_th_html_005fradio_005f1 = (NestedRadioTag) this.nestedRadioTagPool.get(NestedRadioTag.class);
                                    _jspx_th_html_005fradio_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_html_005fradio_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f17);
                                    // The same property as the first radio, which puts this one in
                                    // the same group.
                                    _jspx_th_html_005fradio_005f1.setProperty("appliedModule.modeBean.mode");
                                    // Checked when the bound mode equals APPEND's name.
                                    _jspx_th_html_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                    // The id append is matched by the disabling script.
                                    _jspx_th_html_005fradio_005f1.setStyleId("append");
                                    // No body, so the start result is not checked.
                                    _jspx_th_html_005fradio_005f1.doStartTag();
                                    if (_jspx_th_html_005fradio_005f1.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedRadioTagPool.reuse(_jspx_th_html_005fradio_005f1);
                                    // A non-breaking space before the label.
                                    out.write("&nbsp;");

                                    // Writes the label text after the second radio.
                                    if (_jspx_meth_bean_005fmessage_005f11((JspTag)_jspx_th_nested_005fequal_005f17, _jspx_page_context)) {
                                        return;
                                    }
                                    // The br before the third radio.
                                    out.write("<br>\r\n");

                                    NestedRadioTag _jspx_th_html_005fradio_005f2 = (NestedRadioTag) this.nestedRadioTagPool.get(NestedRadioTag.class);
                                    _jspx_th_html_005fradio_005f2.setPageContext(_jspx_page_context);
                                    _jspx_th_html_005fradio_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f17);
                                    // The same property again, as the third member of the group.
                                    _jspx_th_html_005fradio_005f2.setProperty("appliedModule.modeBean.mode");
                                    // Checked when the bound mode equals OVERRIDE's name.
                                    _jspx_th_html_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                    // The id override is matched by the disabling script.
                                    _jspx_th_html_005fradio_005f2.setStyleId("override");
                                    // No body, so the start result is not checked.
                                    _jspx_th_html_005fradio_005f2.doStartTag();
                                    if (_jspx_th_html_005fradio_005f2.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool.
                                    this.nestedRadioTagPool.reuse(_jspx_th_html_005fradio_005f2);
                                    // A non-breaking space before the label.
                                    out.write("&nbsp;");

                                    // Writes the label text after the third radio.
                                    if (_jspx_meth_bean_005fmessage_005f12((JspTag)_jspx_th_nested_005fequal_005f17, _jspx_page_context)) {
                                        return;
                                    }
                                    out.write(13);
                                    out.write(10);
                                } while (_jspx_th_nested_005fequal_005f17.doAfterBody() == 2);
                            }
                            // The PREEMPTED tag ends after the three radios.
                            if (_jspx_th_nested_005fequal_005f17.doEndTag() == 5) {
                                return;
                            }
                            // Returned to the pool, the last equal tag use on the page.
                            this.nestedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f17);
                            out.write(13);
                            out.write(10);
                            // This break div sits outside the PREEMPTED block, so it is written
                            // for every type.
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                            // Whitespace before the path label.
                            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");

                            // Writes the label above the path field.
                            if (_jspx_meth_bean_005fmessage_005f13((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            // The br puts the path field under its label.
                            out.write("<br>\r\n");

                            // The path field goes through the privilege-aware text tag, which
                            // receives the write privilege name for this settings group. Size 80
                            // sets the field's visible width in characters.
                            TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) this.privTextTagPool.get(TextTag.class);
                            _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
                            // The parent is the nested property tag, so path resolves as
                            // lotusDomino.path.
                            _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("path");
                            _jspx_th_nested_002dpriv_005ftext_005f0.setSize("80");
                            // The privilege name comes from a constant for this settings group,
                            // fetched on each request.
                            _jspx_th_nested_002dpriv_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino
                                    .getWriteName());
                            // No body, so the start result is not checked.
                            _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
                            if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == 5) {
                                return;
                            }
                            // Returned to the pool. This is the last tag inside the property body.
                            this.privTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
                            // Trailing whitespace at the end of the property body. It lands in the
                            // body buffer if one is active.
                            out.write("\r\n\t\t");
                        } while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);
                        // Restores the writer replaced at 260. It runs only when the body was
                        // buffered.
                        if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    // doEndTag is called only after the popBody above, in the order the tag
                    // protocol requires.
                    if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
                        return;
                    }
                    // Returned to the pool after a normal end.
                    this.nestedPropertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
                    // Closes the two wrapper divs opened at the start of the root body.
                    out.write("\r\n\t</div>\r\n</div>\r\n");
                } while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
                // Restores the writer replaced at 248. Missing it would send the closing markup
                // into a buffer that never reaches the response.
                if (_jspx_eval_nested_005froot_005f0 != 1) {
                    out = _jspx_page_context.popBody();
                }
            }
            // The root tag ends last, after its buffer, if any, has been popped.
            if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
                return;
            }
            // The last pool return. After it, only the finally block runs.
            this.nestedRootTagPool.reuse(_jspx_th_nested_005froot_005f0);
        }
        catch (Throwable t) {
            // SkipPageException is a deliberate stop and passes silently.
            if (!(t instanceof SkipPageException)) {
                // Uses the top-level writer saved at the start rather than a body buffer, so the
                // flush or clear acts on what is bound for the response.
                JspWriter out = jspx_out;
                // If the response is already committed, the buffered output is flushed, because
                // what was sent cannot be withdrawn. Otherwise the buffer is cleared, so the error
                // page starts from an empty body. An IOException here is dropped so the original
                // error is the one reported.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            // Once the response is committed, flushing sends the rest of the
                            // buffered page ahead of the error handling.
                            out.flush();
                        } else {
                            // Clearing works only while nothing has been committed, which is why
                            // it sits in this branch.
                            out.clearBuffer();
                        }
                    } catch (IOException iOException) {}
                }

                // handlePageException forwards to the error page or rethrows. The page context is
                // null only if obtaining it failed, and then the error is wrapped in a
                // ServletException.
                if (_jspx_page_context != null) {
                    // With a valid page context, the container decides how to report the error.
                    _jspx_page_context.handlePageException(t);
                } else {
                    // Without a page context there is nothing to forward through, so the error
                    // goes to the container as a ServletException.
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every path, including the early returns after SKIP_PAGE. Passing null, after
            // a failed getPageContext, does nothing.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the heading text. Like every helper below, it returns true when doEndTag reports
     * SKIP_PAGE, leaving the handler out of the pool. It returns false after giving the handler
     * back.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the pool shared by all fourteen message helpers. Each sets its key before
        // running, so a key from an earlier use never reaches the output.
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        // The cast is needed because the parent arrives as a JspTag, while the classic handler API
        // takes a Tag.
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_parent);
        // The key is resolved in the message resources for the request's locale. A key missing
        // from the resources makes the tag throw.
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        // A message tag has no body, so its start result is not checked.
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        // Returning false tells _jspService to keep writing.
        return false;
    }

    /**
     * Writes the current applied module name into the script's cookie call. Write filtering is on
     * by default, so characters such as < and " appear as HTML entities in the cookie value. A
     * null property writes nothing, which leaves the cookie empty.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the write pool, which this helper alone uses.
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this.nestedWriteTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_parent);
        // A relative property, resolved under lotusDomino through the parent passed in.
        _jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
            return true;
        }
        this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
        // false after a normal end, so the script text continues.
        return false;
    }

    /**
     * Writes the script lines that disable the three mode radios when modeBean.enable is not
     * "true". A null enable compares as an empty string, so it also disables them.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // The writer is taken from the page context rather than passed in, so the output lands in
        // whichever body buffer is current.
        JspWriter out = _jspx_page_context.getOut();
        // Taken from the not-equal pool, which is shared with the style tests for the platform div
        // and the five blocks.
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_parent);
        // Read under lotusDomino through the parent tag, like the other relative properties.
        _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
        _jspx_th_nested_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
            do {
                // Three jQuery calls, one per radio id. They land inside the ready handler because
                // the caller writes them while that handler's text is still open.
                out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
            } while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
            return true;
        }
        // Returned to the pool after a normal end.
        this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
        return false;
    }

    /**
     * Hidden field carrying appliedModule.id through the submit.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the hidden pool, which both hidden helpers share.
        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) this.nestedHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f0.setParent((Tag)_jspx_parent);
        // The value written is the current id, so the form posts it back unchanged.
        _jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
        _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
            return true;
        }
        this.nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Hidden field carrying appliedModule.type, the value every DEFAULT and PREEMPTED comparison
     * on this page tests.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) this.nestedHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f1.setParent((Tag)_jspx_parent);
        // The type goes back with every submit, whichever type-dependent blocks were written.
        _jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
        _jspx_th_nested_005fhidden_005f1.doStartTag();
        if (_jspx_th_nested_005fhidden_005f1.doEndTag() == 5) {
            return true;
        }
        this.nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_parent);
        // The name label, written above the name field.
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Text field for appliedModule.name, 50 characters wide. Its id appliedModuleName is what
     * validateName looks up.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the text pool, which only this helper uses.
        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) this.nestedTextTagPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_parent);
        _jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
        // 50 is the field's visible width in characters, not a limit on its length.
        _jspx_th_nested_005ftext_005f0.setSize("50");
        _jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
        _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            return true;
        }
        this.nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Writes the style attribute that hides the platform div unless osBean.show is "true". A null
     * show compares as an empty string and also hides it.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // Taken from the shared not-equal pool.
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) this.nestedNotEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_parent);
        // Read under lotusDomino, so it is lotusDomino.appliedModule.osBean.show.
        _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");
        _jspx_th_nested_005fnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
            do {
                // A leading space keeps the attribute apart from the div name already written.
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
        }
        if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
            return true;
        }
        this.nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_parent);
        // The platform label above the OS select.
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Editable OS select for add mode. Options come from osBean.optionList and the selection is
     * bound to osBean.os. Changing it calls changeOS with the new value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the onchange pool. Each select that sets onchange overwrites its previous
        // handler text.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
        // this.value is the OS select's new value, the argument changeOS compares with the three
        // OS names.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
            return true;
        }
        this.selectOnchangeTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * The edit-mode OS select uses the same options and property but is disabled. Browsers leave
     * disabled controls out of the submitted form.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the disabled pool, because disabled is the attribute that separates this
        // select from the add-mode one.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
        // Disabled is the only attribute that differs from the add-mode OS select.
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
            return true;
        }
        this.selectDisabledTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_parent);
        // The applied-module label, written for every type.
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Add-mode module select. Its styleId must stay appliedModuleList, because changeOS addresses
     * the list by that id when rebuilding it.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the one pool whose handlers set both styleId and onchange.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) this.selectStyleIdOnchangeTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
        // Passes the element too, so changeAppliedModule can pass it on to changeSettings.
        _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this, this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == 5) {
            return true;
        }
        this.selectStyleIdOnchangeTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
        return false;
    }

    /**
     * The edit-mode module select is disabled, so its value is not submitted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the disabled pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
        // It has no styleId, so the script's list rebuild never reaches this select.
        _jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == 5) {
            return true;
        }
        this.selectDisabledTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_parent);
        // The version label of the first block.
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Editable version select in the first version block. Its onchange passes the chosen version
     * to the page script.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the onchange pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
        // The handler receives the chosen version string.
        _jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == 5) {
            return true;
        }
        this.selectOnchangeTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the disabled pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
        // The edit-mode version select of the first block, bound to the same version property.
        _jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == 5) {
            return true;
        }
        this.selectDisabledTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_parent);
        // The version label of the second block.
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * This version select has no onchange, so it comes from selectTagPool rather than
     * selectOnchangeTagPool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag)_jspx_parent);
        // Options come from the second block's own version list.
        _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
        _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == 5) {
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the disabled pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
        // The edit-mode version select of the second block.
        _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == 5) {
            return true;
        }
        this.selectDisabledTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_parent);
        // The version label of the third block.
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Also written without onchange, so it too comes from selectTagPool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag)_jspx_parent);
        // Options come from the third block's version list.
        _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
        _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == 5) {
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the disabled pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
        // The edit-mode version select of the third block.
        _jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == 5) {
            return true;
        }
        this.selectDisabledTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_parent);
        // The version label of the fourth block.
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
        _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Editable version select in the fourth block. Its onchange passes the chosen version to the
     * page script.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the onchange pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
        // The handler receives the chosen version string.
        _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == 5) {
            return true;
        }
        this.selectOnchangeTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the disabled pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
        // The edit-mode version select of the fourth block.
        _jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == 5) {
            return true;
        }
        this.selectDisabledTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_parent);
        // The label shown above the backup method select in mssqlMethod.
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
        _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Backup method select shown in the mssqlMethod block. Options come from bkpMethodTypeList,
     * and its onchange passes the method to the page script.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the onchange pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag) this.selectOnchangeTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
        _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");
        // The handler receives the chosen method value.
        _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == 5) {
            return true;
        }
        this.selectOnchangeTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
        return false;
    }

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Taken from the disabled pool.
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) this.selectDisabledTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag)_jspx_parent);
        _jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
        _jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");
        // The edit-mode method select, bound to the same method property.
        _jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == 5) {
            return true;
        }
        this.selectDisabledTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
        return false;
    }

    /**
     * Label for the mode radios in the PREEMPTED block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_parent);
        // The label above the three mode radios.
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.Mode");
        _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f10.setParent((Tag)_jspx_parent);
        // The label text written after the prepend radio.
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Prepend");
        _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f11.setParent((Tag)_jspx_parent);
        // The label text written after the append radio.
        _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Append");
        _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f12.setParent((Tag)_jspx_parent);
        // The label text written after the override radio.
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.mode.Override");
        _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    /**
     * Label above the path field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f13.setParent((Tag)_jspx_parent);
        // The label above the path field, the last message on the page.
        _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
        _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
        return false;
    }
}
