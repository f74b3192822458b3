/*
 * Renders the temporary-directory tab of a backup-user policy editor as an HTML fragment, reading
 * every value from the EditOthersBean attribute through Struts nested tags. _jspInit builds one
 * tag-handler pool per tag class and attribute set. _jspService then writes the page top to
 * bottom, running some tags inline and handing the rest to private _jspx_meth_ helpers that borrow
 * a handler, set its attributes, run it and return it to its pool. A helper returns true only on
 * SKIP_PAGE, and every caller then returns at once, so that signal climbs straight out of
 * _jspService. The emitted script ties the platform selector to the module grid: changeOS and
 * setModule find each checkbox and its "Show" hidden field by the ids the grid helpers write, and
 * _jspDestroy releases the pools.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.core.ObxMessages;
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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the temporary-directory tab of a backup-user policy. Inside the "EditOthersBean"
 * root and its "tempDir" property it renders the applied-module section first: name, platform,
 * module grid and mode. The temporary-directory path and the remove option follow.
 */
public final class editTempDirTop_jsp
extends HttpJspBase
implements JspSourceDependent,
JspSourceDirectives,
JspSourceImports {
    /**
     * One factory shared by every instance of this page. It hands out and takes back the
     * PageContext of each request.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    /**
     * Included pages keyed by context path, each paired with a last-modified time in milliseconds.
     * The container compares these with the files' current times to tell whether the page is out
     * of date. Assigned once in the static initializer.
     */
    private static Map<String, Long> _jspx_dependants;
    /**
     * Package and class names reported through getPackageImports and getClassImports, so the
     * expression language can resolve unqualified class names. Filled once in the static
     * initializer and not changed afterwards.
     */
    private static final Set<String> _jspx_imports_packages;
    /**
     * Fully qualified class names handed out by getClassImports. Like the package set, it is
     * filled only in the static initializer and read afterwards, so every request thread sees the
     * same eight entries.
     */
    private static final Set<String> _jspx_imports_classes;
    /**
     * One pool per tag class and per set of attributes that gets assigned. A pooled handler keeps
     * the attribute values of its last use. A handler must therefore go back to the pool it came
     * from, and be reused only with that same attribute set.
     */
    private TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
    /**
     * Pool for the single nested root tag. That tag assigns only name, so a handler taken from
     * here never carries any other attribute from an earlier request.
     */
    private TagHandlerPool _jspx_tagPool_nested_root_name;
    /**
     * Pool for the nested property tag that moves the nesting level down to tempDir. Only property
     * is assigned, and it is always "tempDir", so every pooled handler is in the same state when
     * reused.
     */
    private TagHandlerPool _jspx_tagPool_nested_property_property;
    /**
     * Shared by the eleven message helpers, _jspx_meth_bean_message_0 through
     * _jspx_meth_bean_message_10. Each assigns only key, so any handler in this pool can serve any
     * of those helpers once its key has been set again.
     */
    private TagHandlerPool _jspx_tagPool_bean_message_key;
    /**
     * Shared by every nested equal tag, both the inline ones in _jspService and those inside
     * helpers. Each use assigns exactly property and value, so nothing from an earlier comparison
     * survives into the next one.
     */
    private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
    /**
     * Used only by the write tag that prints the stored OS name into the page-ready changeOS call.
     */
    private TagHandlerPool _jspx_tagPool_nested_write_property;
    /**
     * Counterpart of the equal pool for every nested notEqual tag on the page. Each use again
     * assigns property and value, so handlers move freely between the platform, grid and mode
     * tests.
     */
    private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
    /**
     * Hidden fields that assign only property: appliedModules.id, appliedModules.type and
     * showRemoveTemp. The grid's hidden fields also assign styleId, so they have their own pool
     * and never receive a handler holding an id.
     */
    private TagHandlerPool _jspx_tagPool_nested_hidden_property;
    /**
     * Used only for the applied-modules name field, which assigns property, size and styleId on
     * every use.
     */
    private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
    /**
     * The two select pools are split by whether "onchange" or "disabled" is assigned. Sharing one
     * pool would carry one select's attribute over to the other.
     */
    private TagHandlerPool _jspx_tagPool_nestedpriv_select_property_optionsProperty_onchange;
    /**
     * Used only by _jspx_meth_nestedpriv_select_1, the read-only platform selector, so every
     * handler here has taken part in a disabled render.
     */
    private TagHandlerPool _jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled;
    /**
     * The twenty-one grid hidden fields named after a module plus "Show". Each use assigns
     * property and styleId, the id being the one setModule builds from the checkbox id.
     */
    private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
    /**
     * Editable module checkboxes. They never get "disabled" assigned, so they must not share a
     * pool with the read-only ones, whose handlers keep disabled=true between uses.
     */
    private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property;
    /**
     * Read-only module checkboxes. Every handler in this pool has disabled=true.
     */
    private TagHandlerPool _jspx_tagPool_nested_checkbox_disabled_value_styleId_property;
    /**
     * The three mode radios. Each use assigns property, value and styleId, so a handler can pass
     * from the prepend radio to the append radio with all three reset.
     */
    private TagHandlerPool _jspx_tagPool_nested_radio_styleId_value_property;
    /**
     * Privilege-aware text field used only for the temporary-directory path.
     */
    private TagHandlerPool _jspx_tagPool_nestedpriv_text_styleId_writePrivileges_size_property;
    /**
     * Privilege-aware checkbox used only for the "remove" option.
     */
    private TagHandlerPool _jspx_tagPool_nestedpriv_checkbox_styleId_writePrivileges_value_property;
    /**
     * Both lazily built fields are volatile, so double-checked locking hands other request threads
     * a fully built object and never a half-initialised one.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    /**
     * Returns the shared static map itself, not a copy.
     */
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Returns the four package names added in the static initializer, as the shared set itself.
     */
    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    /**
     * Returns the eight class names added in the static initializer, as the shared set itself.
     */
    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * With false, an EL identifier that resolves to nothing evaluates to null instead of raising
     * an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Built on first use rather than in _jspInit. The outer null test skips the lock once the
     * field is set. The inner test stops two threads that both saw null from building the factory
     * twice. Needs getServletConfig(), so it is valid only after the servlet has been initialised.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    // The factory comes from the JSP application context of this servlet's
                    // ServletContext, so the page uses the factory that context holds rather than
                    // building its own.
                    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    /**
     * Same double-checked pattern as _jsp_getExpressionFactory, here for the instance manager of
     * this servlet's config.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (this._jsp_instancemanager == null) {
            synchronized (this) {
                if (this._jsp_instancemanager == null) {
                    // Looked up from this servlet's config only while the field is still null;
                    // once a manager is stored, later calls return it without taking the lock.
                    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    /**
     * Creates every handler pool once per servlet instance, before the first request is served. A
     * tag used with a new attribute combination needs its own pool here and a matching release in
     * _jspDestroy.
     */
    public void _jspInit() {
        // Each call creates a separate pool configured from this servlet's config, so the
        // seventeen pools are independent objects that only share their settings.
        this._jspx_tagPool_bean_define_type_name_id = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nestedpriv_select_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_hidden_styleId_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_checkbox_styleId_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_radio_styleId_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nestedpriv_text_styleId_writePrivileges_size_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nestedpriv_checkbox_styleId_writePrivileges_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit, one for one. Handlers in a pool left out here never
     * get their release() call.
     */
    public void _jspDestroy() {
        // Each release() calls release() on the handlers idle in that pool. No pool depends on
        // another, so the order of these seventeen calls does not matter.
        this._jspx_tagPool_bean_define_type_name_id.release();
        this._jspx_tagPool_nested_root_name.release();
        this._jspx_tagPool_nested_property_property.release();
        this._jspx_tagPool_bean_message_key.release();
        this._jspx_tagPool_nested_equal_value_property.release();
        this._jspx_tagPool_nested_write_property.release();
        this._jspx_tagPool_nested_notEqual_value_property.release();
        this._jspx_tagPool_nested_hidden_property.release();
        this._jspx_tagPool_nested_text_styleId_size_property.release();
        this._jspx_tagPool_nestedpriv_select_property_optionsProperty_onchange.release();
        this._jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled.release();
        this._jspx_tagPool_nested_hidden_styleId_property.release();
        this._jspx_tagPool_nested_checkbox_styleId_value_property.release();
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.release();
        this._jspx_tagPool_nested_radio_styleId_value_property.release();
        this._jspx_tagPool_nestedpriv_text_styleId_writePrivileges_size_property.release();
        this._jspx_tagPool_nestedpriv_checkbox_styleId_writePrivileges_value_property.release();
    }

    /**
     * Writes the tab in this order:
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Outside of error dispatches only GET, HEAD and POST are served; OPTIONS just reports them.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            // Read once and compared with case-sensitive equals, so a request whose method is
            // spelled "get" in lowercase falls through to the 405 answer below.
            String _jspx_method = request.getMethod();
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                // Returns before the try block, so no page context exists yet and the finally
                // block that releases it does not run.
                return;
            }
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                // Allow is set before sendError because sendError commits the response, and
                // headers set after that are ignored.
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                // Also returns ahead of the try block; no page context or writer has been
                // allocated at this point, so nothing needs releasing.
                return;
            }
        }
        // The four locals start null so the catch and finally blocks can tell how far setup got
        // before a failure. A throwable from getPageContext leaves them all null.
        PageContext pageContext = null;
        JspWriter out = null;
        // Keeps the page-level writer even while out points at a pushed body writer. The catch
        // block clears or flushes this one, because that is where the response output actually
        // waits.
        JspWriter _jspx_out = null;
        // Becomes the same object as pageContext. The helpers, the catch block and
        // releasePageContext in the finally block all use this name rather than pageContext.
        PageContext _jspx_page_context = null;
        try {
            // The charset has to be set before getPageContext obtains the writer. Once a writer
            // exists, the response no longer accepts a new character encoding.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session required, an 8192-character buffer,
            // auto-flush on. Up to 8192 characters stay buffered and can still be discarded if
            // rendering fails. The 8193rd character forces a flush that commits the response.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            // The values of these three lookups are not used and none of them writes output. The
            // session was already joined or created by getPageContext, because one was required.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // From here on, out must always be the writer on top of the page context. Tags that
            // buffer their body push a new one, and out is switched to it.
            out = pageContext.getOut();
            // Captured before any tag runs, so it is the response writer from getPageContext and
            // never a body writer pushed by a tag.
            _jspx_out = out;
            // Line breaks ahead of the markup. HTML renders them as nothing visible.
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // bean:define copies the "EditOthersBean" attribute into a page-scope attribute
            // "EditTabsBean" of type EditOthersBean. The tag has no body, so only its end result
            // is checked.
            DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_type_name_id.get(DefineTag.class);
            _jspx_th_bean_define_0.setPageContext(pageContext);
            // A null parent marks bean:define as a top-level tag with no enclosing tag, the same
            // as the nested root below.
            _jspx_th_bean_define_0.setParent(null);
            _jspx_th_bean_define_0.setId("EditTabsBean");
            _jspx_th_bean_define_0.setName("EditOthersBean");
            // The declared type is the class that the findAttribute result is cast to a few lines
            // below, so both agree on what the page attribute holds.
            _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
            // Its result is not tested because this bean:define has no body to include or skip.
            _jspx_th_bean_define_0.doStartTag();
            // 5 is Tag.SKIP_PAGE. The method returns at once without putting the handler back in
            // its pool. The finally block still releases the page context.
            if (_jspx_th_bean_define_0.doEndTag() == 5) {
                return;
            }
            // Reached only when doEndTag did not answer SKIP_PAGE. The handler keeps id, name and
            // type, and its next use from this pool assigns the same three, so no stale value is
            // read.
            this._jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
            // findAttribute searches page, request, session and then application scope. The cast
            // throws ClassCastException if the attribute holds another type.
            EditOthersBean EditTabsBean = (EditOthersBean)_jspx_page_context.findAttribute("EditTabsBean");
            // 13 and 10 are CR and LF, so these two writes emit "\r\n", the same as the string
            // literals used elsewhere.
            out.write(13);
            out.write(10);
            // Names "EditOthersBean" as the bean that every nested property path below is resolved
            // against.
            NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
            _jspx_th_nested_root_0.setPageContext(pageContext);
            // Also top-level, so the root tag has no parent and begins the chain that every nested
            // tag below hangs from.
            _jspx_th_nested_root_0.setParent(null);
            // The same attribute name that bean:define copied, so the page attribute and the
            // nested property paths both start from one lookup name.
            _jspx_th_nested_root_0.setName("EditOthersBean");
            // doStartTag results: 0 is SKIP_BODY, 1 is EVAL_BODY_INCLUDE, 2 is EVAL_BODY_BUFFERED.
            // Only the buffered case needs a body writer pushed.
            int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
            // 0 (SKIP_BODY) goes straight to doEndTag, so nothing inside the root is written: no
            // heading, no script, no grid and no path field.
            if (_jspx_eval_nested_root_0 != 0) {
                if (_jspx_eval_nested_root_0 != 1) {
                    // Pushes a body writer and points out at it. The matching popBody after the
                    // loop must run in this case, or later output lands in the tag body instead of
                    // the page.
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
                }
                // The body is written at least once, and again each time doAfterBody returns 2
                // (EVAL_BODY_AGAIN).
                do {
                    // Opens the tab body and main container divs; both stay open for the whole
                    // tempDir section and close only after the property tag ends.
                    out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
                    // Borrowed inside the root's body loop; if doAfterBody asked for another pass,
                    // a handler would be borrowed and returned again on that pass.
                    NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
                    _jspx_th_nested_property_0.setPageContext(pageContext);
                    // The root handler is the parent, which places this property level directly
                    // below EditOthersBean in the nesting chain.
                    _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
                    // Makes every property path below relative to tempDir. Example:
                    // "appliedModules.type" reads EditOthersBean.tempDir.appliedModules.type, and
                    // "path" reads EditOthersBean.tempDir.path.
                    _jspx_th_nested_property_0.setProperty("tempDir");
                    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                    // Same three outcomes as for the root: 0 skips every tempDir field, 1 writes
                    // in place, and 2 buffers the body into a pushed writer.
                    if (_jspx_eval_nested_property_0 != 0) {
                        if (_jspx_eval_nested_property_0 != 1) {
                            // From here on, helpers reach this pushed writer through the page
                            // context, because each one calls getOut itself instead of taking out
                            // as a parameter.
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                        }
                        do {
                            // Opens the heading element; the message helper writes its text and
                            // the next write closes the h2.
                            out.write("\r\n\t\t<h2>");
                            // A _jspx_meth_ helper returns true only when its tag answered
                            // SKIP_PAGE, and the page must then stop at once.
                            if (this._jspx_meth_bean_message_0(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            out.write("</h2>\r\n\t\t");
                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            // The scripts below use jQuery's $. Their setup runs once the document
                            // is ready, after the checkboxes, hidden fields and radios further
                            // down exist.
                            out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                            // DEFAULT value type only: at page ready, changeOS is called with the
                            // stored OS. The checkbox states then match the platform before the
                            // user touches the selector. For any other type the checkboxes keep
                            // the states rendered by the server.
                            NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                            _jspx_th_nested_equal_0.setPageContext(pageContext);
                            _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
                            // The property and the value are compared as strings unless both parse
                            // as numbers. A null property compares as an empty string, so it never
                            // equals the DEFAULT name.
                            _jspx_th_nested_equal_0.setProperty("appliedModules.type");
                            // The expected value is the enum constant's name string, so the test
                            // follows whatever getName returns instead of a fixed literal in the
                            // page.
                            _jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            // 0 means the stored type is not DEFAULT, so no changeOS call is
                            // written into the ready handler and the checkboxes keep their
                            // rendered states.
                            int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                            if (_jspx_eval_nested_equal_0 != 0) {
                                // No body writer is pushed for this tag, so the call text goes
                                // straight to whatever out currently is.
                                do {
                                    // Opens the call and its quoted argument; the stored OS value
                                    // and the closing quote follow.
                                    out.write("\r\n\tchangeOS(\"");
                                    // Writes the stored OS between the quotes of the changeOS
                                    // argument. It has an effect only if it equals one of the
                                    // Policy.OS names printed into changeOS.
                                    if (this._jspx_meth_nested_write_0(_jspx_th_nested_equal_0, pageContext)) {
                                        return;
                                    }
                                    // Closes the string, the call and the statement inside the
                                    // ready handler. It runs only after the write helper returned
                                    // false.
                                    out.write("\");\r\n\t");
                                } while (_jspx_th_nested_equal_0.doAfterBody() == 2);
                            }
                            // A SKIP_PAGE here returns while the property and root handlers are
                            // still out of their pools; the finally block releases only the page
                            // context.
                            if (_jspx_th_nested_equal_0.doEndTag() == 5) {
                                return;
                            }
                            // Returned before the next equal tag borrows from the same pool, so
                            // that borrow may receive this very handler with property and value
                            // both set again.
                            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
                            out.write(13);
                            out.write(10);
                            // 9 is a tab, so these three writes end the line and indent the next
                            // script statement inside the ready handler.
                            out.write(9);
                            // Unless modeBean.enable is "true", emits script that disables the
                            // three mode radios.
                            if (this._jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            // changeOS has one branch per Policy.OS name printed below. A value
                            // that equals none of them matches no branch and leaves every checkbox
                            // unchanged. The flag passed to setModule is only an upper bound:
                            // setModule still checks each module's hidden show value.
                            out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
                            // Windows branch: every module may be enabled except linuxBareMetal
                            // and proxmoxVE, which makes 19 of the 21 grid modules.
                            out.print(Policy.OS.WINDOWS.getName());
                            // First part of the Windows branch: file through mysql, nine calls,
                            // all passing true.
                            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                            // mariaDB, oracle, shadowProtect, msSysStateBkp and vmware, all
                            // passing true on Windows.
                            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
                            // cloudFile and office365ExchangeOnline, both passing true on Windows.
                            out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                            // linuxBareMetal is the first module the Windows branch passes false
                            // for.
                            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                            // proxmoxVE false ends the Windows branch; the else-if that follows
                            // compares the value with the Mac name.
                            out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                            // Mac branch: 10 modules may be enabled. They are file, domino, mysql,
                            // mariaDB, oracle, vmware, cloudFile, office365ExchangeOnline,
                            // googleWorkspace and postgresql. The other 11 are disabled.
                            out.print(Policy.OS.MAC.getName());
                            // Of these nine calls on Mac, only file, domino and mysql pass true.
                            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                            // mariaDB, oracle, vmware, cloudFile and office365ExchangeOnline pass
                            // true on Mac; shadowProtect and msSysStateBkp pass false.
                            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                            // tibero passes false on Mac but true on Windows and Linux.
                            out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                            // proxmoxVE false ends the Mac branch; the Linux comparison follows.
                            out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                            // Linux branch: 12 modules may be enabled, including linuxBareMetal,
                            // tibero and proxmoxVE. domino, notes, the msEx, mssql, msHyperV and
                            // msSys modules, and shadowProtect are disabled, 9 in all.
                            out.print(Policy.OS.LINUX.getName());
                            // Of these nine calls on Linux, only file and mysql pass true; domino
                            // is off here, unlike on Mac.
                            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                            // linuxBareMetal passes true only in this branch.
                            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                            // postgresql passes true in all three branches, so only its Show field
                            // can keep it disabled.
                            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                            // setModule enables a checkbox only when the flag is true and the
                            // hidden field with id "<id>Show" holds "true". In every other case
                            // the checkbox is disabled and unticked. Switching back to an OS that
                            // allows the module does not restore the tick. Browsers leave disabled
                            // inputs out of the submitted form.
                            out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
                            out.write(" \r\n\t\t");
                            // validateName passes the "appliedModulesName" field and the
                            // EMPTY_NAME message to validateFieldByID. Both globals must exist
                            // when the validator runs.
                            out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
                            // validateAppliedModules counts ticked inputs in the first table of
                            // the document. With 0 ticked it alerts NO_APPLIED_MODULE and returns
                            // false; with 1 or more it returns true. Ticked boxes that are
                            // disabled count as well. The module grid has to stay the first table
                            // on the page for this count to cover it.
                            out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                            // Closes the script element opened before the ready handler. The ready
                            // handler itself runs later, once the hidden fields and checkboxes
                            // written below exist.
                            out.write("\r\n</script>\r\n\r\n");
                            // Round-trips appliedModules.id and appliedModules.type. The type
                            // decides below whether the DEFAULT platform row or the PREEMPTED mode
                            // radios render.
                            if (this._jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            // Written right after the id field, so both appliedModules hidden
                            // fields sit together ahead of the name label.
                            if (this._jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            out.write("\r\n\r\n");
                            if (this._jspx_meth_bean_message_1(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            // The line break places the name field below its label.
                            out.write("<br>\r\n");
                            // Name field with id "appliedModulesName", the id validateName looks
                            // up.
                            if (this._jspx_meth_nested_text_0(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            // Platform row, only for the DEFAULT value type.
                            NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                            _jspx_th_nested_equal_1.setPageContext(pageContext);
                            _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
                            _jspx_th_nested_equal_1.setProperty("appliedModules.type");
                            // Same comparison as the first equal tag, so the platform row and the
                            // page-ready changeOS call are written together or not at all.
                            _jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                            if (_jspx_eval_nested_equal_1 != 0) {
                                do {
                                    // The hiding attribute is written inside the open "<div" tag,
                                    // before its ">".
                                    out.write("\r\n<div");
                                    if (this._jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, pageContext)) {
                                        return;
                                    }
                                    // Closes the open div tag whether or not the helper added the
                                    // style attribute, so the markup stays well formed in both
                                    // cases.
                                    out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                                    if (this._jspx_meth_bean_message_2(_jspx_th_nested_equal_1, pageContext)) {
                                        return;
                                    }
                                    out.write("<br>\r\n\t");
                                    // Exactly one of the two selects renders: the equal and
                                    // notEqual tags test the same property against "true", so they
                                    // are complementary.
                                    if (this._jspx_meth_nested_equal_2(_jspx_th_nested_equal_1, pageContext)) {
                                        return;
                                    }
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // With osBean.enable exactly "true" this writes nothing,
                                    // leaving the editable selector as the only one in the row.
                                    if (this._jspx_meth_nested_notEqual_2(_jspx_th_nested_equal_1, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n</div>\r\n");
                                } while (_jspx_th_nested_equal_1.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_equal_1.doEndTag() == 5) {
                                return;
                            }
                            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            // Heading of the applied-module grid.
                            if (this._jspx_meth_bean_message_3(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            out.write(13);
                            out.write(10);
                            // When applyToAll is "true", only a notice is printed and the grid
                            // below is skipped.
                            if (this._jspx_meth_nested_equal_3(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            // The grid renders for every applyToAll value other than "true", null
                            // included.
                            NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
                            _jspx_th_nested_notEqual_3.setPageContext(pageContext);
                            _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_property_0);
                            _jspx_th_nested_notEqual_3.setProperty("appliedModules.applyToAll");
                            _jspx_th_nested_notEqual_3.setValue("true");
                            // With applyToAll "true" this returns 0, so no grid, Show field or
                            // module checkbox exists, and every setModule call from changeOS then
                            // finds no element to change.
                            int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                            if (_jspx_eval_nested_notEqual_3 != 0) {
                                do {
                                    // 21 module cells, three per row over seven rows. Each cell
                                    // holds a hidden field echoing "<module>.show" and one
                                    // checkbox bound to "<module>.enable". An editable or a
                                    // read-only variant renders, never both. Nothing here may emit
                                    // a table earlier in the document, or validateAppliedModules
                                    // counts the wrong one.
                                    out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    // The label wraps the hidden field and the checkbox. Hidden
                                    // inputs cannot be labelled, so the label belongs to whichever
                                    // checkbox variant is written.
                                    if (this._jspx_meth_nested_hidden_2(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_4(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_4(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    // Every cell repeats this order: the Show field, one checkbox
                                    // variant, an empty cbs-checkbox-control div, then the label
                                    // text.
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    // Cell labels come from ObxMessages.MessageBundle in the
                                    // request locale, not from bean:message.
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
                                    // Closes the first cell and opens the msExServer cell, whose
                                    // text comes from the BSETTYPE_MSEX key.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_3(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_5(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_5(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    // out.print writes the bundle text as it is, without HTML
                                    // escaping.
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_4(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_6(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_6(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
                                    // Ends row one (file, msExServer, mssql) and opens row two.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    // Row two holds mysql, oracle and domino.
                                    if (this._jspx_meth_nested_hidden_5(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_7(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_7(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_6(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_8(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_8(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_7(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_9(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_9(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
                                    // Ends row two; row three holds notes, msSysBkp and
                                    // msSysStateBkp.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_8(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_10(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_10(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_9(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_11(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_11(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_10(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_12(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_12(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
                                    // Ends row three; row four holds vmware, msHyperV and
                                    // msExMail.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_11(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_13(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_13(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_12(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_14(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_14(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_13(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_15(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_15(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
                                    // Ends row four; row five holds shadowProtect, cloudFile and
                                    // office365ExchangeOnline.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_14(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_16(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_16(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_15(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_17(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_17(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_16(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_18(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_18(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
                                    // Ends row five and opens the mariaDB cell of row six, whose
                                    // other cells are linuxBareMetal and tibero. From here each
                                    // cell's label opens in the same write as the cell.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_17(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_19(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_19(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_18(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_20(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_20(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t\t");
                                    out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_19(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_21(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_21(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    // Ends row six; row seven holds postgresql, googleWorkspace
                                    // and proxmoxVE.
                                    out.write("\r\n\t</tr>\r\n\t");
                                    out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_20(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_22(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_22(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_21(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_23(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_23(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t\t");
                                    out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_hidden_22(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_equal_24(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_notEqual_24(_jspx_th_nested_notEqual_3, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t</tr>\r\n\t");
                                    // Closes the table inside the same notEqual body that opened
                                    // it, so an applyToAll of "true" leaves no partial table
                                    // behind.
                                    out.write("\r\n</table>\r\n");
                                } while (_jspx_th_nested_notEqual_3.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_notEqual_3.doEndTag() == 5) {
                                return;
                            }
                            // Handler goes back to the notEqual pool only after its end tag did
                            // not ask to skip the page.
                            this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                            // Mode radios, only for the PREEMPTED value type.
                            NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                            _jspx_th_nested_equal_25.setPageContext(pageContext);
                            _jspx_th_nested_equal_25.setParent(_jspx_th_nested_property_0);
                            _jspx_th_nested_equal_25.setProperty("appliedModules.type");
                            // PREEMPTED here, DEFAULT for the platform row. A type that matches
                            // neither name shows neither the platform row nor the mode radios,
                            // only the name and the grid.
                            _jspx_th_nested_equal_25.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                            int _jspx_eval_nested_equal_25 = _jspx_th_nested_equal_25.doStartTag();
                            if (_jspx_eval_nested_equal_25 != 0) {
                                do {
                                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this._jspx_meth_bean_message_5(_jspx_th_nested_equal_25, pageContext)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    // The three radios share appliedModules.modeBean.mode, so at
                                    // most one is selected. Their ids "prepend", "append" and
                                    // "override" are the ones the script from
                                    // _jspx_meth_nested_notEqual_0 disables.
                                    NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
                                    _jspx_th_nested_radio_0.setPageContext(pageContext);
                                    _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_25);
                                    // All three radios bind the same property; the radio whose
                                    // value equals the stored mode is written checked.
                                    _jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
                                    // The value submitted for the checked radio is this enum
                                    // constant's name string.
                                    _jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                    _jspx_th_nested_radio_0.setStyleId("prepend");
                                    // Its result is not tested because the radio has no body.
                                    _jspx_th_nested_radio_0.doStartTag();
                                    if (_jspx_th_nested_radio_0.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned at once, so the next radio can take this same
                                    // handler; property, value and styleId are all assigned again
                                    // there.
                                    this._jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_0);
                                    // A non-breaking space keeps the radio and its text apart.
                                    out.write("&nbsp;");
                                    if (this._jspx_meth_bean_message_6(_jspx_th_nested_equal_25, pageContext)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
                                    _jspx_th_nested_radio_1.setPageContext(pageContext);
                                    _jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_25);
                                    _jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
                                    _jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                    _jspx_th_nested_radio_1.setStyleId("append");
                                    _jspx_th_nested_radio_1.doStartTag();
                                    if (_jspx_th_nested_radio_1.doEndTag() == 5) {
                                        return;
                                    }
                                    this._jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_1);
                                    out.write("&nbsp;");
                                    if (this._jspx_meth_bean_message_7(_jspx_th_nested_equal_25, pageContext)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag)this._jspx_tagPool_nested_radio_styleId_value_property.get(NestedRadioTag.class);
                                    _jspx_th_nested_radio_2.setPageContext(pageContext);
                                    _jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_25);
                                    _jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
                                    _jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                    _jspx_th_nested_radio_2.setStyleId("override");
                                    _jspx_th_nested_radio_2.doStartTag();
                                    if (_jspx_th_nested_radio_2.doEndTag() == 5) {
                                        return;
                                    }
                                    this._jspx_tagPool_nested_radio_styleId_value_property.reuse(_jspx_th_nested_radio_2);
                                    out.write("&nbsp;");
                                    if (this._jspx_meth_bean_message_8(_jspx_th_nested_equal_25, pageContext)) {
                                        return;
                                    }
                                    out.write(13);
                                    out.write(10);
                                } while (_jspx_th_nested_equal_25.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_equal_25.doEndTag() == 5) {
                                return;
                            }
                            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_25);
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                            out.write("\r\n\r\n\r\n");
                            // validateTempDir passes the "tempDirPath" field and the
                            // EMPTY_TEMPORARY_DIRECTORY message to validateFieldByID.
                            out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateTempDir()  {\r\n\tif (!validateFieldByID(\"tempDirPath\", EMPTY_TEMPORARY_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                            if (this._jspx_meth_bean_message_9(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // Bound to tempDir.path. The id "tempDirPath" ties it to
                            // validateTempDir. Size 50 is the display width in characters, not a
                            // length limit.
                            TextTag _jspx_th_nestedpriv_text_0 = (TextTag)this._jspx_tagPool_nestedpriv_text_styleId_writePrivileges_size_property.get(TextTag.class);
                            _jspx_th_nestedpriv_text_0.setPageContext(pageContext);
                            // The property tag is the parent, so "path" resolves at the tempDir
                            // level and not under appliedModules.
                            _jspx_th_nestedpriv_text_0.setParent(_jspx_th_nested_property_0);
                            _jspx_th_nestedpriv_text_0.setProperty("path");
                            _jspx_th_nestedpriv_text_0.setSize("50");
                            _jspx_th_nestedpriv_text_0.setStyleId("tempDirPath");
                            // Same write privilege name as the remove checkbox, so both fields
                            // share one privilege.
                            _jspx_th_nestedpriv_text_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                            // Its result is not tested because the text field has no body.
                            _jspx_th_nestedpriv_text_0.doStartTag();
                            if (_jspx_th_nestedpriv_text_0.doEndTag() == 5) {
                                return;
                            }
                            this._jspx_tagPool_nestedpriv_text_styleId_writePrivileges_size_property.reuse(_jspx_th_nestedpriv_text_0);
                            out.write(13);
                            out.write(10);
                            // The remove option renders only when showRemoveTemp is "true".
                            NestedEqualTag _jspx_th_nested_equal_26 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                            _jspx_th_nested_equal_26.setPageContext(pageContext);
                            _jspx_th_nested_equal_26.setParent(_jspx_th_nested_property_0);
                            _jspx_th_nested_equal_26.setProperty("showRemoveTemp");
                            _jspx_th_nested_equal_26.setValue("true");
                            // Any showRemoveTemp other than "true", null included, yields 0, and
                            // neither the checkbox nor its text is written.
                            int _jspx_eval_nested_equal_26 = _jspx_th_nested_equal_26.doStartTag();
                            if (_jspx_eval_nested_equal_26 != 0) {
                                do {
                                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                                    // Ticked when tempDir.remove matches "true".
                                    CheckboxTag _jspx_th_nestedpriv_checkbox_0 = (CheckboxTag)this._jspx_tagPool_nestedpriv_checkbox_styleId_writePrivileges_value_property.get(CheckboxTag.class);
                                    _jspx_th_nestedpriv_checkbox_0.setPageContext(pageContext);
                                    // Parent is the equal tag, which sits under the property tag,
                                    // so "remove" still resolves under tempDir.
                                    _jspx_th_nestedpriv_checkbox_0.setParent(_jspx_th_nested_equal_26);
                                    _jspx_th_nestedpriv_checkbox_0.setProperty("remove");
                                    _jspx_th_nestedpriv_checkbox_0.setValue("true");
                                    _jspx_th_nestedpriv_checkbox_0.setStyleId("remove");
                                    _jspx_th_nestedpriv_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                                    _jspx_th_nestedpriv_checkbox_0.doStartTag();
                                    if (_jspx_th_nestedpriv_checkbox_0.doEndTag() == 5) {
                                        return;
                                    }
                                    // Returned to the pool kept for this checkbox alone, so its
                                    // styleId, value and privilege stay the same on the next
                                    // request.
                                    this._jspx_tagPool_nestedpriv_checkbox_styleId_writePrivileges_value_property.reuse(_jspx_th_nestedpriv_checkbox_0);
                                    out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                                    if (this._jspx_meth_bean_message_10(_jspx_th_nested_equal_26, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t</label>\r\n");
                                } while (_jspx_th_nested_equal_26.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_equal_26.doEndTag() == 5) {
                                return;
                            }
                            this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_26);
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                            // showRemoveTemp is echoed as a hidden field whether or not the
                            // checkbox rendered, so the flag comes back with the form.
                            if (this._jspx_meth_nested_hidden_23(_jspx_th_nested_property_0, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t");
                        } while (_jspx_th_nested_property_0.doAfterBody() == 2);
                        // Pops the body writer pushed for the buffered case and restores out.
                        // Skipping this sends the rest of the page into the property tag's body.
                        if (_jspx_eval_nested_property_0 != 1) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    // Handler is returned to the pool only if the page goes on.
                    if (_jspx_th_nested_property_0.doEndTag() == 5) {
                        return;
                    }
                    this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                    // Closes the two divs opened at the top of the root body, after the property
                    // tag has ended.
                    out.write("\r\n\t</div>\r\n</div>\r\n");
                } while (_jspx_th_nested_root_0.doAfterBody() == 2);
                // Out is not reassigned here because nothing more is written after the root tag.
                if (_jspx_eval_nested_root_0 != 1) {
                    _jspx_page_context.popBody();
                }
            }
            if (_jspx_th_nested_root_0.doEndTag() == 5) {
                return;
            }
            // Last statement of the try block; the finally block then releases the page context.
            this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        }
        catch (Throwable t) {
            // SkipPageException means rendering was stopped on purpose, so it is neither logged
            // nor forwarded.
            if (t instanceof SkipPageException) {
                return;
            }
            // Uses the page-level writer and not out, since out may still be a pushed body writer
            // when the throwable arrived.
            JspWriter out2 = _jspx_out;
            // A zero-size buffer holds nothing to clear. If the response is already committed, the
            // buffered rest is flushed after what already went out. Otherwise the buffer is
            // discarded, so no partial page precedes the error output. An IOException here is
            // swallowed so the original throwable is the one reported.
            if (out2 != null && out2.getBufferSize() != 0) {
                try {
                    if (response.isCommitted()) {
                        out2.flush();
                    } else {
                        out2.clearBuffer();
                    }
                }
                catch (IOException iOException) {}
            }
            PageContext pageContext2 = _jspx_page_context;
            if (pageContext2 != null) {
                // handlePageException forwards to the error page, or rethrows when none is
                // configured.
                pageContext2.handlePageException(t);
            } else {
                // No page context exists, for example because getPageContext itself failed, so the
                // throwable is wrapped and thrown to the container.
                throw new ServletException(t);
            }
        }
        finally {
            // Runs on every return path, including the early SKIP_PAGE returns.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Tab heading. Every _jspx_meth_ helper has this contract. It returns true when its tag
     * answered SKIP_PAGE; the handler then stays out of the pool and the caller must return. It
     * returns false after the handler is back in its pool.
     */
    private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        // Takes an idle handler from the message pool or, when none is idle, creates a new
        // MessageTag.
        MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        // setParent takes a Tag, so the JspTag parameter is cast; the caller passes the property
        // tag handler.
        _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
        // The key is resolved in the message resources, and the text lands between the h2 tags the
        // caller writes around this call.
        _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.TempDir");
        _jspx_th_bean_message_0.doStartTag();
        // Any end result except SKIP_PAGE lets the handler go back to the pool and the method
        // return false.
        if (_jspx_th_bean_message_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Writes tempDir.appliedModules.osBean.os into the changeOS call. The parent is the
     * DEFAULT-type equal tag, so this runs only for that type.
     */
    private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context) throws Throwable {
        // The only user of the write pool.
        NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
        _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_equal_0);
        // Resolved under tempDir like every nested path here, giving
        // tempDir.appliedModules.osBean.os.
        _jspx_th_nested_write_0.setProperty("appliedModules.osBean.os");
        // The write tag prints its value during doStartTag. With filter left unset it escapes
        // characters such as < and the double quote as HTML entities.
        _jspx_th_nested_write_0.doStartTag();
        if (_jspx_th_nested_write_0.doEndTag() == 5) {
            return true;
        }
        // Not reached on SKIP_PAGE; the caller then returns without writing the closing quote of
        // the changeOS call.
        this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
        return false;
    }

    /**
     * Emits script that disables the three mode radios unless modeBean.enable is "true". The
     * radios exist only for the PREEMPTED type. For other types the jQuery selectors match nothing
     * and the calls change nothing.
     */
    private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        // The writer is fetched from the page context, so output goes to whichever body writer is
        // on top.
        JspWriter out = _jspx_page_context.getOut();
        // Borrowed from the notEqual pool; the platform and grid notEqual tags borrow from the
        // same pool later in the page.
        NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_property_0);
        // Compared with the literal "true", not with an enum name.
        _jspx_th_nested_notEqual_0.setProperty("appliedModules.modeBean.enable");
        _jspx_th_nested_notEqual_0.setValue("true");
        // 0 means enable is exactly "true", so no disabling script is written and the three radios
        // stay usable.
        int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
        if (_jspx_eval_nested_notEqual_0 != 0) {
            do {
                out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
            } while (_jspx_th_nested_notEqual_0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
        return false;
    }

    /**
     * Carries appliedModules.id back with the form. It has no visible control.
     */
    private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        // Property-only hidden pool, shared with _jspx_meth_nested_hidden_1 and
        // _jspx_meth_nested_hidden_23.
        NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_0.setParent((Tag)_jspx_th_nested_property_0);
        // Resolves to tempDir.appliedModules.id; the current value is written as the value of the
        // hidden input.
        _jspx_th_nested_hidden_0.setProperty("appliedModules.id");
        // Hidden tags have no body, so the start result is not tested.
        _jspx_th_nested_hidden_0.doStartTag();
        if (_jspx_th_nested_hidden_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
        return false;
    }

    /**
     * Carries appliedModules.type back with the form, keeping the type that chose which sections
     * rendered.
     */
    private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        // Same pool as the id field; both assign only property, so nothing from one use carries
        // into the next.
        NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_1.setParent((Tag)_jspx_th_nested_property_0);
        // The written type is read from the bean during this request, the same value the equal
        // tags in _jspService compare.
        _jspx_th_nested_hidden_1.setProperty("appliedModules.type");
        _jspx_th_nested_hidden_1.doStartTag();
        if (_jspx_th_nested_hidden_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
        return false;
    }

    /**
     * Label above the name field.
     */
    private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
        // A key under jsp.obs.policy, the prefix shared by the platform, module and mode labels.
        _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Name field, id "appliedModulesName", read by validateName. Size 50 sets the width only.
     */
    private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        // The only user of this pool.
        NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)this._jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
        // Resolves to tempDir.appliedModules.name; the tag writes the full nested path as the
        // input name, so the submitted value maps back to that property.
        _jspx_th_nested_text_0.setProperty("appliedModules.name");
        _jspx_th_nested_text_0.setSize("50");
        // styleId is written as the HTML id attribute of the input.
        _jspx_th_nested_text_0.setStyleId("appliedModulesName");
        _jspx_th_nested_text_0.doStartTag();
        if (_jspx_th_nested_text_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
        return false;
    }

    /**
     * When osBean.show is not "true", writes ' style="display:none"' into the platform div's open
     * tag. The row and its select stay in the document, only hidden.
     */
    private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_1.setParent((Tag)_jspx_th_nested_equal_1);
        // Read through the parent equal tag, which sits under the property tag, so the path is
        // tempDir.appliedModules.osBean.show.
        _jspx_th_nested_notEqual_1.setProperty("appliedModules.osBean.show");
        _jspx_th_nested_notEqual_1.setValue("true");
        // 0 when show is exactly "true": nothing is added and the platform row stays visible.
        int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
        if (_jspx_eval_nested_notEqual_1 != 0) {
            do {
                // The leading space keeps the attribute apart from "div".
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_notEqual_1.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
        return false;
    }

    /**
     * Label above the platform selector.
     */
    private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_1);
        // Written between the cbs-break div and the selector.
        _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Editable platform selector, rendered when osBean.enable is "true".
     */
    private boolean _jspx_meth_nested_equal_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        // Captured once; this tag pushes no body writer, so it stays the current writer for the
        // whole method.
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_2.setParent((Tag)_jspx_th_nested_equal_1);
        _jspx_th_nested_equal_2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_equal_2.setValue("true");
        // 0 when enable is anything but "true"; the notEqual twin then writes the read-only
        // selector instead.
        int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
        if (_jspx_eval_nested_equal_2 != 0) {
            do {
                // Same cbs-dropdown wrapper as the read-only variant, so both selectors sit in the
                // same layout.
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                // A true from the select helper is passed straight up without doEndTag, which
                // leaves this equal handler out of its pool as well.
                if (this._jspx_meth_nestedpriv_select_0(_jspx_th_nested_equal_2, _jspx_page_context)) {
                    return true;
                }
                out.write("</div>\r\n\t");
            } while (_jspx_th_nested_equal_2.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_2.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
        return false;
    }

    /**
     * Options come from osBean.optionList and the selection is bound to osBean.os. Every change
     * calls changeOS with the new value, so the module checkboxes follow the selector.
     */
    private boolean _jspx_meth_nestedpriv_select_0(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context) throws Throwable {
        // From the onchange select pool, whose handlers keep the changeOS onchange value between
        // uses.
        SelectTag _jspx_th_nestedpriv_select_0 = (SelectTag)this._jspx_tagPool_nestedpriv_select_property_optionsProperty_onchange.get(SelectTag.class);
        _jspx_th_nestedpriv_select_0.setPageContext(_jspx_page_context);
        _jspx_th_nestedpriv_select_0.setParent((Tag)_jspx_th_nested_equal_2);
        // The options and the selected value come from two properties of the same osBean.
        _jspx_th_nestedpriv_select_0.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nestedpriv_select_0.setProperty("appliedModules.osBean.os");
        // this.value is the chosen option's value; changeOS acts only if it equals one of the
        // three Policy.OS names.
        _jspx_th_nestedpriv_select_0.setOnchange("changeOS(this.value)");
        _jspx_th_nestedpriv_select_0.doStartTag();
        if (_jspx_th_nestedpriv_select_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nestedpriv_select_property_optionsProperty_onchange.reuse(_jspx_th_nestedpriv_select_0);
        return false;
    }

    /**
     * Read-only platform selector for every osBean.enable value other than "true", null included.
     */
    private boolean _jspx_meth_nested_notEqual_2(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_2.setParent((Tag)_jspx_th_nested_equal_1);
        _jspx_th_nested_notEqual_2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_notEqual_2.setValue("true");
        // Non-zero for any enable value other than "true", null included.
        int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
        if (_jspx_eval_nested_notEqual_2 != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                // A true from the select helper goes straight up, the same as in the editable
                // variant.
                if (this._jspx_meth_nestedpriv_select_1(_jspx_th_nested_notEqual_2, _jspx_page_context)) {
                    return true;
                }
                out.write("</div>\r\n\t");
            } while (_jspx_th_nested_notEqual_2.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_2.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
        return false;
    }

    /**
     * Same options and binding, but with no onchange and disabled. Browsers do not submit it, and
     * changeOS is never triggered from it.
     */
    private boolean _jspx_meth_nestedpriv_select_1(JspTag _jspx_th_nested_notEqual_2, PageContext _jspx_page_context) throws Throwable {
        // Every handler in this pool already carries disabled=true from earlier uses; it is
        // assigned again below all the same.
        SelectTag _jspx_th_nestedpriv_select_1 = (SelectTag)this._jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled.get(SelectTag.class);
        _jspx_th_nestedpriv_select_1.setPageContext(_jspx_page_context);
        _jspx_th_nestedpriv_select_1.setParent((Tag)_jspx_th_nested_notEqual_2);
        _jspx_th_nestedpriv_select_1.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nestedpriv_select_1.setProperty("appliedModules.osBean.os");
        _jspx_th_nestedpriv_select_1.setDisabled(true);
        _jspx_th_nestedpriv_select_1.doStartTag();
        if (_jspx_th_nestedpriv_select_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nestedpriv_select_property_optionsProperty_disabled.reuse(_jspx_th_nestedpriv_select_1);
        return false;
    }

    /**
     * Heading above the module grid.
     */
    private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
        // Written between the cbs-break div and either the grid or the all-modules notice.
        _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModules");
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Prints the all-modules notice when applyToAll is "true". It is the counterpart of the grid,
     * which renders for every other value.
     */
    private boolean _jspx_meth_nested_equal_3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        // Same equal pool as the inline equal tags; this handler is out of it only while the
        // notice is written.
        NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_3.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_nested_equal_3.setProperty("appliedModules.applyToAll");
        _jspx_th_nested_equal_3.setValue("true");
        int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
        // Non-zero only when applyToAll is exactly "true".
        if (_jspx_eval_nested_equal_3 != 0) {
            do {
                out.write(13);
                out.write(10);
                // The message tag's parent is this equal tag, not the property tag.
                if (this._jspx_meth_bean_message_4(_jspx_th_nested_equal_3, _jspx_page_context)) {
                    return true;
                }
                out.write("<br>\r\n");
            } while (_jspx_th_nested_equal_3.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_3.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
        return false;
    }

    /**
     * Key of the notice shown instead of the grid.
     */
    private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_equal_3);
        // Shown in place of the grid, so no checkbox or Show field exists on the page in that
        // case.
        _jspx_th_bean_message_4.setKey("jsp.obs.policy.Immutable.AllModules");
        _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
        return false;
    }

    /**
     * Echoes appliedModules.file.show into hidden field "fileShow". setModule reads the field
     * whose id is the checkbox id plus "Show", so this id must stay "file" plus "Show".
     */
    private boolean _jspx_meth_nested_hidden_2(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        // From the styleId hidden pool used by all twenty-one Show fields.
        NestedHiddenTag _jspx_th_nested_hidden_2 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_2.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.file.show.
        _jspx_th_nested_hidden_2.setProperty("appliedModules.file.show");
        _jspx_th_nested_hidden_2.setStyleId("fileShow");
        // Written before either checkbox variant, so setModule can find it whichever variant is
        // rendered.
        _jspx_th_nested_hidden_2.doStartTag();
        if (_jspx_th_nested_hidden_2.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_2);
        return false;
    }

    /**
     * Editable "file" checkbox when file.show is "true". _jspx_meth_nested_notEqual_4 covers every
     * other value, so exactly one variant renders and the id "file" stays unique in the page.
     */
    private boolean _jspx_meth_nested_equal_4(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
        // The grid notEqual tag passed in as parent sits under the property tag, which keeps
        // "appliedModules.file.show" under tempDir.
        _jspx_th_nested_equal_4.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_4.setProperty("appliedModules.file.show");
        _jspx_th_nested_equal_4.setValue("true");
        // Reads file.show a second time; the hidden field already wrote the same value just
        // before.
        int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
        if (_jspx_eval_nested_equal_4 != 0) {
            do {
                // Indentation only, before the checkbox.
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_4, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_4.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_4.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
        return false;
    }

    /**
     * Ticked when file.enable matches "true". changeOS passes true for "file" on all three OS
     * branches.
     */
    private boolean _jspx_meth_nested_checkbox_0(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_0.setParent((Tag)_jspx_th_nested_equal_4);
        _jspx_th_nested_checkbox_0.setProperty("appliedModules.file.enable");
        // "true" is what the browser submits for file.enable when the box is ticked; an unticked
        // box sends nothing under that name.
        _jspx_th_nested_checkbox_0.setValue("true");
        // The id "file" is the one setModule targets; appended with "Show" it also names the
        // hidden field read by setModule.
        _jspx_th_nested_checkbox_0.setStyleId("file");
        _jspx_th_nested_checkbox_0.doStartTag();
        if (_jspx_th_nested_checkbox_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_0);
        return false;
    }

    /**
     * Read-only "file" checkbox for any file.show other than "true", null included.
     */
    private boolean _jspx_meth_nested_notEqual_4(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_4.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_4.setProperty("appliedModules.file.show");
        _jspx_th_nested_notEqual_4.setValue("true");
        // Non-zero exactly when the equal test was zero, since both compare file.show with "true".
        int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
        if (_jspx_eval_nested_notEqual_4 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                // A true from the checkbox helper returns before this tag's doEndTag is called.
                if (this._jspx_meth_nested_checkbox_1(_jspx_th_nested_notEqual_4, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_4.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_4.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
        return false;
    }

    /**
     * Disabled copy with the same id "file", so changeOS reaches whichever variant rendered. Its
     * "fileShow" value is not "true", so setModule keeps it disabled, and browsers do not submit
     * it.
     */
    private boolean _jspx_meth_nested_checkbox_1(JspTag _jspx_th_nested_notEqual_4, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_1.setParent((Tag)_jspx_th_nested_notEqual_4);
        _jspx_th_nested_checkbox_1.setProperty("appliedModules.file.enable");
        _jspx_th_nested_checkbox_1.setValue("true");
        // Disabled in the markup itself, so the box loads disabled before any script runs.
        _jspx_th_nested_checkbox_1.setDisabled(true);
        _jspx_th_nested_checkbox_1.setStyleId("file");
        // Example: DEFAULT type with stored OS Windows runs setModule("file", true) at page ready;
        // "fileShow" is not "true", so the else branch runs and this box is also unticked.
        _jspx_th_nested_checkbox_1.doStartTag();
        if (_jspx_th_nested_checkbox_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_1);
        return false;
    }

    /**
     * Echoes appliedModules.msExServer.show into hidden field "msExServerShow", the value
     * setModule checks before enabling "msExServer".
     */
    private boolean _jspx_meth_nested_hidden_3(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_3 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_3.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.msExServer.show.
        _jspx_th_nested_hidden_3.setProperty("appliedModules.msExServer.show");
        // setModule builds this id by appending "Show" to "msExServer"; renaming only one side
        // breaks the link between field and checkbox.
        _jspx_th_nested_hidden_3.setStyleId("msExServerShow");
        _jspx_th_nested_hidden_3.doStartTag();
        if (_jspx_th_nested_hidden_3.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_3);
        return false;
    }

    /**
     * Editable "msExServer" checkbox only when msExServer.show is "true". Its notEqual twin
     * renders otherwise.
     */
    private boolean _jspx_meth_nested_equal_5(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_5.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_equal_5.setValue("true");
        // Non-zero only for show exactly "true"; the checkbox helper then runs once per pass.
        int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
        if (_jspx_eval_nested_equal_5 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_2(_jspx_th_nested_equal_5, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_5.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_5.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
        return false;
    }

    /**
     * Ticked when msExServer.enable matches "true". changeOS passes true for "msExServer" only on
     * the Windows branch, so picking Mac or Linux disables and unticks it.
     */
    private boolean _jspx_meth_nested_checkbox_2(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context) throws Throwable {
        // Editable pool; the handler never has disabled assigned, so the box renders enabled.
        NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_2.setParent((Tag)_jspx_th_nested_equal_5);
        _jspx_th_nested_checkbox_2.setProperty("appliedModules.msExServer.enable");
        // The value "true" is submitted only from an enabled, ticked box.
        _jspx_th_nested_checkbox_2.setValue("true");
        _jspx_th_nested_checkbox_2.setStyleId("msExServer");
        // Its result is not tested because the checkbox has no body.
        _jspx_th_nested_checkbox_2.doStartTag();
        if (_jspx_th_nested_checkbox_2.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_2);
        return false;
    }

    /**
     * Read-only "msExServer" checkbox whenever msExServer.show is not "true".
     */
    private boolean _jspx_meth_nested_notEqual_5(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
        // Parent is the grid notEqual tag, like every show test in the grid.
        _jspx_th_nested_notEqual_5.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_notEqual_5.setValue("true");
        // Non-zero whenever msExServer.show is not exactly "true".
        int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
        if (_jspx_eval_nested_notEqual_5 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_3(_jspx_th_nested_notEqual_5, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_5.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_5.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
        return false;
    }

    /**
     * Same id "msExServer" as the editable variant. With "msExServerShow" not "true", setModule
     * never re-enables it, on any OS.
     */
    private boolean _jspx_meth_nested_checkbox_3(JspTag _jspx_th_nested_notEqual_5, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_3.setParent((Tag)_jspx_th_nested_notEqual_5);
        _jspx_th_nested_checkbox_3.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_checkbox_3.setValue("true");
        _jspx_th_nested_checkbox_3.setDisabled(true);
        // Example: DEFAULT type with stored OS Linux runs setModule("msExServer", false) at page
        // ready, which also unticks this box.
        _jspx_th_nested_checkbox_3.setStyleId("msExServer");
        _jspx_th_nested_checkbox_3.doStartTag();
        if (_jspx_th_nested_checkbox_3.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_3);
        return false;
    }

    /**
     * Echoes appliedModules.mssql.show into hidden field "mssqlShow", read by setModule for
     * "mssql".
     */
    private boolean _jspx_meth_nested_hidden_4(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_4 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_4.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.mssql.show.
        _jspx_th_nested_hidden_4.setProperty("appliedModules.mssql.show");
        // setModule compares this field's value with the string "true", so any other spelling,
        // such as "TRUE", keeps the checkbox disabled.
        _jspx_th_nested_hidden_4.setStyleId("mssqlShow");
        _jspx_th_nested_hidden_4.doStartTag();
        if (_jspx_th_nested_hidden_4.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_4);
        return false;
    }

    /**
     * Editable "mssql" checkbox only when mssql.show is "true".
     */
    private boolean _jspx_meth_nested_equal_6(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_6.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_6.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_equal_6.setValue("true");
        int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
        if (_jspx_eval_nested_equal_6 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                // A true from the checkbox helper leaves this handler out of the equal pool and
                // returns at once.
                if (this._jspx_meth_nested_checkbox_4(_jspx_th_nested_equal_6, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_6.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_6.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
        return false;
    }

    /**
     * Ticked when mssql.enable matches "true". changeOS passes true for "mssql" only on the
     * Windows branch.
     */
    private boolean _jspx_meth_nested_checkbox_4(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_4 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_4.setParent((Tag)_jspx_th_nested_equal_6);
        // Resolves to tempDir.appliedModules.mssql.enable, the property a ticked box sets when the
        // form is submitted.
        _jspx_th_nested_checkbox_4.setProperty("appliedModules.mssql.enable");
        _jspx_th_nested_checkbox_4.setValue("true");
        // Example: DEFAULT type with stored OS Mac runs setModule("mssql", false) at page ready,
        // so this box loads unticked and disabled even if enable was "true".
        _jspx_th_nested_checkbox_4.setStyleId("mssql");
        _jspx_th_nested_checkbox_4.doStartTag();
        if (_jspx_th_nested_checkbox_4.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_4);
        return false;
    }

    /**
     * Read-only "mssql" checkbox for any other mssql.show value.
     */
    private boolean _jspx_meth_nested_notEqual_6(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_6.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_6.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_notEqual_6.setValue("true");
        // Tests the same property as the equal twin, so for one value only one of their bodies
        // runs.
        int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
        if (_jspx_eval_nested_notEqual_6 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_5(_jspx_th_nested_notEqual_6, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_6.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_6.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
        return false;
    }

    /**
     * Disabled "mssql" checkbox with the same id. Browsers leave it out of the submission, so its
     * ticked state is display only.
     */
    private boolean _jspx_meth_nested_checkbox_5(JspTag _jspx_th_nested_notEqual_6, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_5 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_5.setParent((Tag)_jspx_th_nested_notEqual_6);
        // Binds the same enable property as the editable box, so its tick shows the stored value
        // as rendered.
        _jspx_th_nested_checkbox_5.setProperty("appliedModules.mssql.enable");
        _jspx_th_nested_checkbox_5.setValue("true");
        _jspx_th_nested_checkbox_5.setDisabled(true);
        // Shares the id "mssql", so the setModule calls for "mssql" reach this box when it is the
        // one rendered.
        _jspx_th_nested_checkbox_5.setStyleId("mssql");
        _jspx_th_nested_checkbox_5.doStartTag();
        if (_jspx_th_nested_checkbox_5.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_5);
        return false;
    }

    /**
     * Echoes appliedModules.mysql.show into hidden field "mysqlShow", read by setModule for
     * "mysql".
     */
    private boolean _jspx_meth_nested_hidden_5(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_5 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_5.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.mysql.show.
        _jspx_th_nested_hidden_5.setProperty("appliedModules.mysql.show");
        // setModule changes only the checkbox, never this hidden field, so it is submitted even
        // while the checkbox beside it is disabled.
        _jspx_th_nested_hidden_5.setStyleId("mysqlShow");
        _jspx_th_nested_hidden_5.doStartTag();
        if (_jspx_th_nested_hidden_5.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_5);
        return false;
    }

    /**
     * Editable "mysql" checkbox only when mysql.show is "true".
     */
    private boolean _jspx_meth_nested_equal_7(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_7.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_7.setProperty("appliedModules.mysql.show");
        _jspx_th_nested_equal_7.setValue("true");
        // Non-zero only for mysql.show exactly "true".
        int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
        if (_jspx_eval_nested_equal_7 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_6(_jspx_th_nested_equal_7, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_7.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_7.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
        return false;
    }

    /**
     * Ticked when mysql.enable matches "true". changeOS passes true for "mysql" on all three OS
     * branches, so only the show value can disable it.
     */
    private boolean _jspx_meth_nested_checkbox_6(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_6 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_6.setParent((Tag)_jspx_th_nested_equal_7);
        // Resolves to tempDir.appliedModules.mysql.enable.
        _jspx_th_nested_checkbox_6.setProperty("appliedModules.mysql.enable");
        _jspx_th_nested_checkbox_6.setValue("true");
        // With Show "true" and every branch passing true, any OS selection leaves this box enabled
        // and keeps its tick.
        _jspx_th_nested_checkbox_6.setStyleId("mysql");
        _jspx_th_nested_checkbox_6.doStartTag();
        if (_jspx_th_nested_checkbox_6.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_6);
        return false;
    }

    /**
     * Read-only "mysql" checkbox for any other mysql.show value.
     */
    private boolean _jspx_meth_nested_notEqual_7(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_7.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_7.setProperty("appliedModules.mysql.show");
        _jspx_th_nested_notEqual_7.setValue("true");
        // 0 when mysql.show is "true", leaving the editable box as the only "mysql" input.
        int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
        if (_jspx_eval_nested_notEqual_7 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_7(_jspx_th_nested_notEqual_7, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_7.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_7.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
        return false;
    }

    /**
     * Disabled "mysql" checkbox. Since "mysqlShow" is not "true", no OS choice enables it.
     */
    private boolean _jspx_meth_nested_checkbox_7(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_7 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_7.setParent((Tag)_jspx_th_nested_notEqual_7);
        _jspx_th_nested_checkbox_7.setProperty("appliedModules.mysql.enable");
        _jspx_th_nested_checkbox_7.setValue("true");
        // Disabled in the markup, so it starts disabled even with scripts turned off.
        _jspx_th_nested_checkbox_7.setDisabled(true);
        _jspx_th_nested_checkbox_7.setStyleId("mysql");
        _jspx_th_nested_checkbox_7.doStartTag();
        if (_jspx_th_nested_checkbox_7.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_7);
        return false;
    }

    /**
     * Echoes appliedModules.oracle.show into hidden field "oracleShow", read by setModule for
     * "oracle".
     */
    private boolean _jspx_meth_nested_hidden_6(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_6 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_6.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.oracle.show.
        _jspx_th_nested_hidden_6.setProperty("appliedModules.oracle.show");
        // The id must stay "oracle" plus "Show" for setModule to find it.
        _jspx_th_nested_hidden_6.setStyleId("oracleShow");
        _jspx_th_nested_hidden_6.doStartTag();
        if (_jspx_th_nested_hidden_6.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_6);
        return false;
    }

    /**
     * Editable "oracle" checkbox only when oracle.show is "true".
     */
    private boolean _jspx_meth_nested_equal_8(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_8.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_8.setProperty("appliedModules.oracle.show");
        _jspx_th_nested_equal_8.setValue("true");
        // Tests oracle.show; its notEqual twin tests the same property against the same literal.
        int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
        if (_jspx_eval_nested_equal_8 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_8(_jspx_th_nested_equal_8, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_8.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_8.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
        return false;
    }

    /**
     * Ticked when oracle.enable matches "true". changeOS passes true for "oracle" on all three OS
     * branches.
     */
    private boolean _jspx_meth_nested_checkbox_8(JspTag _jspx_th_nested_equal_8, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_8 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_8.setParent((Tag)_jspx_th_nested_equal_8);
        // Resolves to tempDir.appliedModules.oracle.enable.
        _jspx_th_nested_checkbox_8.setProperty("appliedModules.oracle.enable");
        _jspx_th_nested_checkbox_8.setValue("true");
        // setModule("oracle", true) runs in all three branches, so with Show "true" any OS
        // selection enables this box without touching its tick.
        _jspx_th_nested_checkbox_8.setStyleId("oracle");
        _jspx_th_nested_checkbox_8.doStartTag();
        if (_jspx_th_nested_checkbox_8.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_8);
        return false;
    }

    /**
     * Read-only "oracle" checkbox for any other oracle.show value.
     */
    private boolean _jspx_meth_nested_notEqual_8(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_8.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_8.setProperty("appliedModules.oracle.show");
        _jspx_th_nested_notEqual_8.setValue("true");
        int _jspx_eval_nested_notEqual_8 = _jspx_th_nested_notEqual_8.doStartTag();
        if (_jspx_eval_nested_notEqual_8 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                // A true from the checkbox helper returns before this tag's doEndTag.
                if (this._jspx_meth_nested_checkbox_9(_jspx_th_nested_notEqual_8, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_8.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_8.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_8);
        return false;
    }

    /**
     * Disabled "oracle" checkbox sharing the id "oracle". It stays disabled whatever the platform.
     */
    private boolean _jspx_meth_nested_checkbox_9(JspTag _jspx_th_nested_notEqual_8, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_9 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_9.setParent((Tag)_jspx_th_nested_notEqual_8);
        _jspx_th_nested_checkbox_9.setProperty("appliedModules.oracle.enable");
        _jspx_th_nested_checkbox_9.setValue("true");
        _jspx_th_nested_checkbox_9.setDisabled(true);
        // Example: DEFAULT type with stored OS Mac runs setModule("oracle", true), but
        // "oracleShow" is not "true", so this box stays disabled and is unticked.
        _jspx_th_nested_checkbox_9.setStyleId("oracle");
        _jspx_th_nested_checkbox_9.doStartTag();
        if (_jspx_th_nested_checkbox_9.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_9);
        return false;
    }

    /**
     * Echoes appliedModules.domino.show into hidden field "dominoShow", read by setModule for
     * "domino".
     */
    private boolean _jspx_meth_nested_hidden_7(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_7 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_7.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.domino.show.
        _jspx_th_nested_hidden_7.setProperty("appliedModules.domino.show");
        _jspx_th_nested_hidden_7.setStyleId("dominoShow");
        _jspx_th_nested_hidden_7.doStartTag();
        if (_jspx_th_nested_hidden_7.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_7);
        return false;
    }

    /**
     * Editable "domino" checkbox only when domino.show is "true".
     */
    private boolean _jspx_meth_nested_equal_9(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_9.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_9.setProperty("appliedModules.domino.show");
        _jspx_th_nested_equal_9.setValue("true");
        // Non-zero only for domino.show exactly "true".
        int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
        if (_jspx_eval_nested_equal_9 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_10(_jspx_th_nested_equal_9, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_9.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_9.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
        return false;
    }

    /**
     * Ticked when domino.enable matches "true". changeOS passes true for "domino" on the Windows
     * and Mac branches and false on Linux.
     */
    private boolean _jspx_meth_nested_checkbox_10(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_10 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_10.setParent((Tag)_jspx_th_nested_equal_9);
        // Resolves to tempDir.appliedModules.domino.enable.
        _jspx_th_nested_checkbox_10.setProperty("appliedModules.domino.enable");
        _jspx_th_nested_checkbox_10.setValue("true");
        // Example: switching from Windows to Linux runs setModule("domino", false), which disables
        // and unticks this box; switching back to Windows enables it with no tick.
        _jspx_th_nested_checkbox_10.setStyleId("domino");
        _jspx_th_nested_checkbox_10.doStartTag();
        if (_jspx_th_nested_checkbox_10.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_10);
        return false;
    }

    /**
     * Read-only "domino" checkbox for any other domino.show value.
     */
    private boolean _jspx_meth_nested_notEqual_9(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_9 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_9.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_9.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_9.setProperty("appliedModules.domino.show");
        _jspx_th_nested_notEqual_9.setValue("true");
        // Non-zero whenever domino.show is not exactly "true".
        int _jspx_eval_nested_notEqual_9 = _jspx_th_nested_notEqual_9.doStartTag();
        if (_jspx_eval_nested_notEqual_9 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_11(_jspx_th_nested_notEqual_9, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_9.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_9.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_9);
        return false;
    }

    /**
     * Disabled "domino" checkbox with the same id. Browsers do not submit it.
     */
    private boolean _jspx_meth_nested_checkbox_11(JspTag _jspx_th_nested_notEqual_9, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_11 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_11.setParent((Tag)_jspx_th_nested_notEqual_9);
        _jspx_th_nested_checkbox_11.setProperty("appliedModules.domino.enable");
        _jspx_th_nested_checkbox_11.setValue("true");
        // Disabled in the markup, so its tick is display only from the first render.
        _jspx_th_nested_checkbox_11.setDisabled(true);
        _jspx_th_nested_checkbox_11.setStyleId("domino");
        _jspx_th_nested_checkbox_11.doStartTag();
        if (_jspx_th_nested_checkbox_11.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_11);
        return false;
    }

    /**
     * Echoes appliedModules.notes.show into hidden field "notesShow", read by setModule for
     * "notes".
     */
    private boolean _jspx_meth_nested_hidden_8(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_8 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_8.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.notes.show; the value is written unchanged as the
        // field's value.
        _jspx_th_nested_hidden_8.setProperty("appliedModules.notes.show");
        _jspx_th_nested_hidden_8.setStyleId("notesShow");
        _jspx_th_nested_hidden_8.doStartTag();
        if (_jspx_th_nested_hidden_8.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_8);
        return false;
    }

    /**
     * Editable "notes" checkbox only when notes.show is "true".
     */
    private boolean _jspx_meth_nested_equal_10(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_10.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_10.setProperty("appliedModules.notes.show");
        _jspx_th_nested_equal_10.setValue("true");
        // Non-zero only for notes.show exactly "true".
        int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
        if (_jspx_eval_nested_equal_10 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_12(_jspx_th_nested_equal_10, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_10.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_10.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
        return false;
    }

    /**
     * Ticked when notes.enable matches "true". changeOS passes true for "notes" only on the
     * Windows branch.
     */
    private boolean _jspx_meth_nested_checkbox_12(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_12 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_12.setParent((Tag)_jspx_th_nested_equal_10);
        // Resolves to tempDir.appliedModules.notes.enable.
        _jspx_th_nested_checkbox_12.setProperty("appliedModules.notes.enable");
        _jspx_th_nested_checkbox_12.setValue("true");
        // With Show "true", picking Mac or Linux disables and unticks this box; picking Windows
        // enables it again without a tick.
        _jspx_th_nested_checkbox_12.setStyleId("notes");
        _jspx_th_nested_checkbox_12.doStartTag();
        if (_jspx_th_nested_checkbox_12.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_12);
        return false;
    }

    /**
     * Read-only "notes" checkbox for any other notes.show value.
     */
    private boolean _jspx_meth_nested_notEqual_10(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_10 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_10.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_10.setProperty("appliedModules.notes.show");
        _jspx_th_nested_notEqual_10.setValue("true");
        // Non-zero whenever notes.show is not exactly "true".
        int _jspx_eval_nested_notEqual_10 = _jspx_th_nested_notEqual_10.doStartTag();
        if (_jspx_eval_nested_notEqual_10 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_13(_jspx_th_nested_notEqual_10, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_10.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_10.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_10);
        return false;
    }

    /**
     * Disabled "notes" checkbox. setModule keeps it disabled because "notesShow" is not "true".
     */
    private boolean _jspx_meth_nested_checkbox_13(JspTag _jspx_th_nested_notEqual_10, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_13 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_13.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_13.setParent((Tag)_jspx_th_nested_notEqual_10);
        _jspx_th_nested_checkbox_13.setProperty("appliedModules.notes.enable");
        _jspx_th_nested_checkbox_13.setValue("true");
        // Disabled in the markup; with a DEFAULT type and a matching stored OS, the page-ready
        // changeOS call also unticks it.
        _jspx_th_nested_checkbox_13.setDisabled(true);
        _jspx_th_nested_checkbox_13.setStyleId("notes");
        _jspx_th_nested_checkbox_13.doStartTag();
        if (_jspx_th_nested_checkbox_13.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_13);
        return false;
    }

    /**
     * Echoes appliedModules.msSysBkp.show into hidden field "msSysBkpShow", read by setModule for
     * "msSysBkp".
     */
    private boolean _jspx_meth_nested_hidden_9(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_9 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_9.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.msSysBkp.show.
        _jspx_th_nested_hidden_9.setProperty("appliedModules.msSysBkp.show");
        // The id is the checkbox id "msSysBkp" plus "Show", the pair setModule relies on.
        _jspx_th_nested_hidden_9.setStyleId("msSysBkpShow");
        _jspx_th_nested_hidden_9.doStartTag();
        if (_jspx_th_nested_hidden_9.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_9);
        return false;
    }

    /**
     * Editable "msSysBkp" checkbox only when msSysBkp.show is "true".
     */
    private boolean _jspx_meth_nested_equal_11(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_11.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_11.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_equal_11.setValue("true");
        // Non-zero only for msSysBkp.show exactly "true".
        int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
        if (_jspx_eval_nested_equal_11 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_14(_jspx_th_nested_equal_11, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_11.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_11.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
        return false;
    }

    /**
     * Ticked when msSysBkp.enable matches "true". changeOS passes true for "msSysBkp" only on the
     * Windows branch.
     */
    private boolean _jspx_meth_nested_checkbox_14(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_14 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_14.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_14.setParent((Tag)_jspx_th_nested_equal_11);
        // Resolves to tempDir.appliedModules.msSysBkp.enable.
        _jspx_th_nested_checkbox_14.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_checkbox_14.setValue("true");
        // Example: DEFAULT type with stored OS Linux runs setModule("msSysBkp", false) at page
        // ready, so this box loads unticked and disabled.
        _jspx_th_nested_checkbox_14.setStyleId("msSysBkp");
        _jspx_th_nested_checkbox_14.doStartTag();
        if (_jspx_th_nested_checkbox_14.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_14);
        return false;
    }

    /**
     * Read-only "msSysBkp" checkbox for any other msSysBkp.show value.
     */
    private boolean _jspx_meth_nested_notEqual_11(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_11 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_11.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_11.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_11.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_notEqual_11.setValue("true");
        // Non-zero whenever msSysBkp.show is not exactly "true".
        int _jspx_eval_nested_notEqual_11 = _jspx_th_nested_notEqual_11.doStartTag();
        if (_jspx_eval_nested_notEqual_11 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_15(_jspx_th_nested_notEqual_11, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_11.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_11.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_11);
        return false;
    }

    /**
     * Disabled "msSysBkp" checkbox with the same id. It is left out of the submitted form.
     */
    private boolean _jspx_meth_nested_checkbox_15(JspTag _jspx_th_nested_notEqual_11, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_15 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_15.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_15.setParent((Tag)_jspx_th_nested_notEqual_11);
        _jspx_th_nested_checkbox_15.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_checkbox_15.setValue("true");
        // Disabled in the markup; setModule never reaches its enabling branch for it.
        _jspx_th_nested_checkbox_15.setDisabled(true);
        _jspx_th_nested_checkbox_15.setStyleId("msSysBkp");
        _jspx_th_nested_checkbox_15.doStartTag();
        if (_jspx_th_nested_checkbox_15.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_15);
        return false;
    }

    /**
     * Echoes appliedModules.msSysStateBkp.show into hidden field "msSysStateBkpShow", read by
     * setModule for "msSysStateBkp".
     */
    private boolean _jspx_meth_nested_hidden_10(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_10 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_10.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.msSysStateBkp.show.
        _jspx_th_nested_hidden_10.setProperty("appliedModules.msSysStateBkp.show");
        // The id must stay "msSysStateBkp" plus "Show" for setModule to read it.
        _jspx_th_nested_hidden_10.setStyleId("msSysStateBkpShow");
        _jspx_th_nested_hidden_10.doStartTag();
        if (_jspx_th_nested_hidden_10.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_10);
        return false;
    }

    /**
     * Editable "msSysStateBkp" checkbox only when msSysStateBkp.show is "true".
     */
    private boolean _jspx_meth_nested_equal_12(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_12.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_12.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_equal_12.setValue("true");
        // Non-zero only for msSysStateBkp.show exactly "true".
        int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
        if (_jspx_eval_nested_equal_12 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_16(_jspx_th_nested_equal_12, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_12.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_12.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
        return false;
    }

    /**
     * Ticked when msSysStateBkp.enable matches "true". changeOS passes true for "msSysStateBkp"
     * only on the Windows branch.
     */
    private boolean _jspx_meth_nested_checkbox_16(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_16 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_16.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_16.setParent((Tag)_jspx_th_nested_equal_12);
        // Resolves to tempDir.appliedModules.msSysStateBkp.enable.
        _jspx_th_nested_checkbox_16.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_checkbox_16.setValue("true");
        // With Show "true", the box is enabled only while Windows is selected; Mac and Linux
        // disable and untick it.
        _jspx_th_nested_checkbox_16.setStyleId("msSysStateBkp");
        _jspx_th_nested_checkbox_16.doStartTag();
        if (_jspx_th_nested_checkbox_16.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_16);
        return false;
    }

    /**
     * Read-only "msSysStateBkp" checkbox for any other msSysStateBkp.show value.
     */
    private boolean _jspx_meth_nested_notEqual_12(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_12 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_12.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_12.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_notEqual_12.setValue("true");
        // Non-zero whenever msSysStateBkp.show is not exactly "true".
        int _jspx_eval_nested_notEqual_12 = _jspx_th_nested_notEqual_12.doStartTag();
        if (_jspx_eval_nested_notEqual_12 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_17(_jspx_th_nested_notEqual_12, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_12.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_12.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_12);
        return false;
    }

    /**
     * Disabled "msSysStateBkp" checkbox. No platform choice enables it.
     */
    private boolean _jspx_meth_nested_checkbox_17(JspTag _jspx_th_nested_notEqual_12, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_17 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_17.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_17.setParent((Tag)_jspx_th_nested_notEqual_12);
        _jspx_th_nested_checkbox_17.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_checkbox_17.setValue("true");
        // Disabled in the markup; a ticked state still counts in validateAppliedModules until
        // changeOS unticks it.
        _jspx_th_nested_checkbox_17.setDisabled(true);
        _jspx_th_nested_checkbox_17.setStyleId("msSysStateBkp");
        _jspx_th_nested_checkbox_17.doStartTag();
        if (_jspx_th_nested_checkbox_17.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_17);
        return false;
    }

    /**
     * Echoes appliedModules.vmware.show into hidden field "vmwareShow", read by setModule for
     * "vmware".
     */
    private boolean _jspx_meth_nested_hidden_11(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_11 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_11.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.vmware.show.
        _jspx_th_nested_hidden_11.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_hidden_11.setStyleId("vmwareShow");
        _jspx_th_nested_hidden_11.doStartTag();
        if (_jspx_th_nested_hidden_11.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_11);
        return false;
    }

    /**
     * Editable "vmware" checkbox only when vmware.show is "true".
     */
    private boolean _jspx_meth_nested_equal_13(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_13.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_13.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_equal_13.setValue("true");
        // Non-zero only for vmware.show exactly "true".
        int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
        if (_jspx_eval_nested_equal_13 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_18(_jspx_th_nested_equal_13, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_13.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_13.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
        return false;
    }

    /**
     * Ticked when vmware.enable matches "true". changeOS passes true for "vmware" on all three OS
     * branches.
     */
    private boolean _jspx_meth_nested_checkbox_18(JspTag _jspx_th_nested_equal_13, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_18 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_18.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_18.setParent((Tag)_jspx_th_nested_equal_13);
        // Resolves to tempDir.appliedModules.vmware.enable.
        _jspx_th_nested_checkbox_18.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_checkbox_18.setValue("true");
        // True in every branch, so changeOS never disables this editable box; it keeps whatever
        // tick the user gave it.
        _jspx_th_nested_checkbox_18.setStyleId("vmware");
        _jspx_th_nested_checkbox_18.doStartTag();
        if (_jspx_th_nested_checkbox_18.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_18);
        return false;
    }

    /**
     * Read-only "vmware" checkbox for any other vmware.show value.
     */
    private boolean _jspx_meth_nested_notEqual_13(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_13 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_13.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_13.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_13.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_notEqual_13.setValue("true");
        // Non-zero whenever vmware.show is not exactly "true".
        int _jspx_eval_nested_notEqual_13 = _jspx_th_nested_notEqual_13.doStartTag();
        if (_jspx_eval_nested_notEqual_13 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_19(_jspx_th_nested_notEqual_13, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_13.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_13.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_13);
        return false;
    }

    /**
     * Disabled "vmware" checkbox with the id "vmware". Its ticked state is shown but not
     * submitted.
     */
    private boolean _jspx_meth_nested_checkbox_19(JspTag _jspx_th_nested_notEqual_13, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_19 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_19.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_19.setParent((Tag)_jspx_th_nested_notEqual_13);
        _jspx_th_nested_checkbox_19.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_checkbox_19.setValue("true");
        // Example: DEFAULT type with any matching stored OS runs setModule("vmware", true), but
        // "vmwareShow" is not "true", so this box is unticked at page ready.
        _jspx_th_nested_checkbox_19.setDisabled(true);
        _jspx_th_nested_checkbox_19.setStyleId("vmware");
        _jspx_th_nested_checkbox_19.doStartTag();
        if (_jspx_th_nested_checkbox_19.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_19);
        return false;
    }

    /**
     * Echoes appliedModules.msHyperV.show into hidden field "msHyperVShow", read by setModule for
     * "msHyperV".
     */
    private boolean _jspx_meth_nested_hidden_12(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_12 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_12.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.msHyperV.show.
        _jspx_th_nested_hidden_12.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_hidden_12.setStyleId("msHyperVShow");
        _jspx_th_nested_hidden_12.doStartTag();
        if (_jspx_th_nested_hidden_12.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_12);
        return false;
    }

    /**
     * Editable "msHyperV" checkbox only when msHyperV.show is "true".
     */
    private boolean _jspx_meth_nested_equal_14(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_14.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_14.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_equal_14.setValue("true");
        // Non-zero only for msHyperV.show exactly "true".
        int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
        if (_jspx_eval_nested_equal_14 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_20(_jspx_th_nested_equal_14, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_14.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_14.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
        return false;
    }

    /**
     * Ticked when msHyperV.enable matches "true". changeOS passes true for "msHyperV" only on the
     * Windows branch.
     */
    private boolean _jspx_meth_nested_checkbox_20(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_20 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_20.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_20.setParent((Tag)_jspx_th_nested_equal_14);
        // Resolves to tempDir.appliedModules.msHyperV.enable.
        _jspx_th_nested_checkbox_20.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_checkbox_20.setValue("true");
        // Example: DEFAULT type with stored OS Mac runs setModule("msHyperV", false) at page
        // ready, unticking this box whatever enable held.
        _jspx_th_nested_checkbox_20.setStyleId("msHyperV");
        _jspx_th_nested_checkbox_20.doStartTag();
        if (_jspx_th_nested_checkbox_20.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_20);
        return false;
    }

    /**
     * Read-only "msHyperV" checkbox for any other msHyperV.show value.
     */
    private boolean _jspx_meth_nested_notEqual_14(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_14 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_14.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_14.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_14.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_notEqual_14.setValue("true");
        // Non-zero whenever msHyperV.show is not exactly "true".
        int _jspx_eval_nested_notEqual_14 = _jspx_th_nested_notEqual_14.doStartTag();
        if (_jspx_eval_nested_notEqual_14 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_21(_jspx_th_nested_notEqual_14, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_14.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_14.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_14);
        return false;
    }

    /**
     * Disabled "msHyperV" checkbox. setModule keeps it disabled on every OS.
     */
    private boolean _jspx_meth_nested_checkbox_21(JspTag _jspx_th_nested_notEqual_14, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_21 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_21.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_21.setParent((Tag)_jspx_th_nested_notEqual_14);
        _jspx_th_nested_checkbox_21.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_checkbox_21.setValue("true");
        // Disabled in the markup, and its Show value keeps setModule on the disabling branch.
        _jspx_th_nested_checkbox_21.setDisabled(true);
        _jspx_th_nested_checkbox_21.setStyleId("msHyperV");
        _jspx_th_nested_checkbox_21.doStartTag();
        if (_jspx_th_nested_checkbox_21.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_21);
        return false;
    }

    /**
     * Echoes appliedModules.msExMail.show into hidden field "msExMailShow", read by setModule for
     * "msExMail".
     */
    private boolean _jspx_meth_nested_hidden_13(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_13 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_13.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_13.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.msExMail.show.
        _jspx_th_nested_hidden_13.setProperty("appliedModules.msExMail.show");
        // The id is "msExMail" plus "Show", the name setModule builds for this module.
        _jspx_th_nested_hidden_13.setStyleId("msExMailShow");
        _jspx_th_nested_hidden_13.doStartTag();
        if (_jspx_th_nested_hidden_13.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_13);
        return false;
    }

    /**
     * Editable "msExMail" checkbox only when msExMail.show is "true".
     */
    private boolean _jspx_meth_nested_equal_15(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_15.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_15.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_equal_15.setValue("true");
        // Non-zero only for msExMail.show exactly "true".
        int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
        if (_jspx_eval_nested_equal_15 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_22(_jspx_th_nested_equal_15, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_15.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_15.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
        return false;
    }

    /**
     * Ticked when msExMail.enable matches "true". changeOS passes true for "msExMail" only on the
     * Windows branch.
     */
    private boolean _jspx_meth_nested_checkbox_22(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_22 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_22.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_22.setParent((Tag)_jspx_th_nested_equal_15);
        // Resolves to tempDir.appliedModules.msExMail.enable.
        _jspx_th_nested_checkbox_22.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_checkbox_22.setValue("true");
        // With Show "true" this box follows the Windows-only flag: enabled on Windows, disabled
        // and unticked on Mac or Linux.
        _jspx_th_nested_checkbox_22.setStyleId("msExMail");
        _jspx_th_nested_checkbox_22.doStartTag();
        if (_jspx_th_nested_checkbox_22.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_22);
        return false;
    }

    /**
     * Read-only "msExMail" checkbox for any other msExMail.show value.
     */
    private boolean _jspx_meth_nested_notEqual_15(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_15 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_15.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_15.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_15.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_notEqual_15.setValue("true");
        // Non-zero whenever msExMail.show is not exactly "true".
        int _jspx_eval_nested_notEqual_15 = _jspx_th_nested_notEqual_15.doStartTag();
        if (_jspx_eval_nested_notEqual_15 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_23(_jspx_th_nested_notEqual_15, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_15.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_15.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_15);
        return false;
    }

    /**
     * Disabled "msExMail" checkbox with the same id. Browsers do not submit it.
     */
    private boolean _jspx_meth_nested_checkbox_23(JspTag _jspx_th_nested_notEqual_15, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_23 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_23.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_23.setParent((Tag)_jspx_th_nested_notEqual_15);
        _jspx_th_nested_checkbox_23.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_checkbox_23.setValue("true");
        // Disabled in the markup; with a DEFAULT type and a matching stored OS it is also unticked
        // at page ready.
        _jspx_th_nested_checkbox_23.setDisabled(true);
        _jspx_th_nested_checkbox_23.setStyleId("msExMail");
        _jspx_th_nested_checkbox_23.doStartTag();
        if (_jspx_th_nested_checkbox_23.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_23);
        return false;
    }

    /**
     * Echoes appliedModules.shadowProtect.show into hidden field "shadowProtectShow", read by
     * setModule for "shadowProtect".
     */
    private boolean _jspx_meth_nested_hidden_14(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_14 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_14.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_14.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.shadowProtect.show.
        _jspx_th_nested_hidden_14.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_hidden_14.setStyleId("shadowProtectShow");
        _jspx_th_nested_hidden_14.doStartTag();
        if (_jspx_th_nested_hidden_14.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_14);
        return false;
    }

    /**
     * Editable "shadowProtect" checkbox only when shadowProtect.show is "true".
     */
    private boolean _jspx_meth_nested_equal_16(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_16.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_16.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_equal_16.setValue("true");
        // Non-zero only for shadowProtect.show exactly "true".
        int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
        if (_jspx_eval_nested_equal_16 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_24(_jspx_th_nested_equal_16, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_16.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_16.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
        return false;
    }

    /**
     * Ticked when shadowProtect.enable matches "true". changeOS passes true for "shadowProtect"
     * only on the Windows branch.
     */
    private boolean _jspx_meth_nested_checkbox_24(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_24 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_24.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_24.setParent((Tag)_jspx_th_nested_equal_16);
        // Resolves to tempDir.appliedModules.shadowProtect.enable.
        _jspx_th_nested_checkbox_24.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_checkbox_24.setValue("true");
        // Example: the user switches from Windows to Mac; setModule("shadowProtect", false)
        // disables this box and clears its tick.
        _jspx_th_nested_checkbox_24.setStyleId("shadowProtect");
        _jspx_th_nested_checkbox_24.doStartTag();
        if (_jspx_th_nested_checkbox_24.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_24);
        return false;
    }

    /**
     * Read-only "shadowProtect" checkbox for any other shadowProtect.show value.
     */
    private boolean _jspx_meth_nested_notEqual_16(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_16 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_16.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_16.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_16.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_notEqual_16.setValue("true");
        // Non-zero whenever shadowProtect.show is not exactly "true".
        int _jspx_eval_nested_notEqual_16 = _jspx_th_nested_notEqual_16.doStartTag();
        if (_jspx_eval_nested_notEqual_16 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_25(_jspx_th_nested_notEqual_16, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_16.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_16.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_16);
        return false;
    }

    /**
     * Disabled "shadowProtect" checkbox. No platform choice enables it.
     */
    private boolean _jspx_meth_nested_checkbox_25(JspTag _jspx_th_nested_notEqual_16, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_25 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_25.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_25.setParent((Tag)_jspx_th_nested_notEqual_16);
        _jspx_th_nested_checkbox_25.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_checkbox_25.setValue("true");
        // Disabled in the markup; its submitted state is never sent because browsers skip disabled
        // inputs.
        _jspx_th_nested_checkbox_25.setDisabled(true);
        _jspx_th_nested_checkbox_25.setStyleId("shadowProtect");
        _jspx_th_nested_checkbox_25.doStartTag();
        if (_jspx_th_nested_checkbox_25.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_25);
        return false;
    }

    /**
     * Echoes appliedModules.cloudFile.show into hidden field "cloudFileShow", read by setModule
     * for "cloudFile".
     */
    private boolean _jspx_meth_nested_hidden_15(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_15 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_15.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.cloudFile.show.
        _jspx_th_nested_hidden_15.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_hidden_15.setStyleId("cloudFileShow");
        _jspx_th_nested_hidden_15.doStartTag();
        if (_jspx_th_nested_hidden_15.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_15);
        return false;
    }

    /**
     * Editable "cloudFile" checkbox only when cloudFile.show is "true".
     */
    private boolean _jspx_meth_nested_equal_17(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_17.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_17.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_equal_17.setValue("true");
        // Non-zero only for cloudFile.show exactly "true".
        int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
        if (_jspx_eval_nested_equal_17 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_26(_jspx_th_nested_equal_17, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_17.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_17.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
        return false;
    }

    /**
     * Ticked when cloudFile.enable matches "true". changeOS passes true for "cloudFile" on all
     * three OS branches.
     */
    private boolean _jspx_meth_nested_checkbox_26(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_26 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_26.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_26.setParent((Tag)_jspx_th_nested_equal_17);
        // Resolves to tempDir.appliedModules.cloudFile.enable.
        _jspx_th_nested_checkbox_26.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_checkbox_26.setValue("true");
        // True in every branch, so an editable cloudFile box is never disabled or unticked by
        // changeOS.
        _jspx_th_nested_checkbox_26.setStyleId("cloudFile");
        _jspx_th_nested_checkbox_26.doStartTag();
        if (_jspx_th_nested_checkbox_26.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_26);
        return false;
    }

    /**
     * Read-only "cloudFile" checkbox for any other cloudFile.show value.
     */
    private boolean _jspx_meth_nested_notEqual_17(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_17 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_17.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_17.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_17.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_notEqual_17.setValue("true");
        // Non-zero whenever cloudFile.show is not exactly "true".
        int _jspx_eval_nested_notEqual_17 = _jspx_th_nested_notEqual_17.doStartTag();
        if (_jspx_eval_nested_notEqual_17 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_27(_jspx_th_nested_notEqual_17, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_17.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_17.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_17);
        return false;
    }

    /**
     * Disabled "cloudFile" checkbox with the same id. It is left out of the submitted form.
     */
    private boolean _jspx_meth_nested_checkbox_27(JspTag _jspx_th_nested_notEqual_17, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_27 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_27.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_27.setParent((Tag)_jspx_th_nested_notEqual_17);
        _jspx_th_nested_checkbox_27.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_checkbox_27.setValue("true");
        // Disabled in the markup; setModule("cloudFile", true) still takes the disabling branch
        // because its Show value is not "true".
        _jspx_th_nested_checkbox_27.setDisabled(true);
        _jspx_th_nested_checkbox_27.setStyleId("cloudFile");
        _jspx_th_nested_checkbox_27.doStartTag();
        if (_jspx_th_nested_checkbox_27.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_27);
        return false;
    }

    /**
     * Echoes appliedModules.office365ExchangeOnline.show into hidden field
     * "office365ExchangeOnlineShow", read by setModule for that module.
     */
    private boolean _jspx_meth_nested_hidden_16(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_16 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_16.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_16.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.office365ExchangeOnline.show.
        _jspx_th_nested_hidden_16.setProperty("appliedModules.office365ExchangeOnline.show");
        // setModule reads this field by the id "office365ExchangeOnline" plus "Show".
        _jspx_th_nested_hidden_16.setStyleId("office365ExchangeOnlineShow");
        _jspx_th_nested_hidden_16.doStartTag();
        if (_jspx_th_nested_hidden_16.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_16);
        return false;
    }

    /**
     * Editable "office365ExchangeOnline" checkbox only when its show value is "true".
     */
    private boolean _jspx_meth_nested_equal_18(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_18.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_18.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_equal_18.setValue("true");
        // Non-zero only for that show value exactly "true".
        int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
        if (_jspx_eval_nested_equal_18 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_28(_jspx_th_nested_equal_18, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_18.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_18.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
        return false;
    }

    /**
     * Ticked when office365ExchangeOnline.enable matches "true". changeOS passes true for it on
     * all three OS branches.
     */
    private boolean _jspx_meth_nested_checkbox_28(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_28 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_28.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_28.setParent((Tag)_jspx_th_nested_equal_18);
        // Resolves to tempDir.appliedModules.office365ExchangeOnline.enable.
        _jspx_th_nested_checkbox_28.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_checkbox_28.setValue("true");
        // True in every branch, so any OS selection leaves this editable box enabled with its tick
        // unchanged.
        _jspx_th_nested_checkbox_28.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_checkbox_28.doStartTag();
        if (_jspx_th_nested_checkbox_28.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_28);
        return false;
    }

    /**
     * Read-only "office365ExchangeOnline" checkbox for any other show value.
     */
    private boolean _jspx_meth_nested_notEqual_18(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_18 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_18.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_18.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_18.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_notEqual_18.setValue("true");
        // Non-zero whenever the show value is not exactly "true".
        int _jspx_eval_nested_notEqual_18 = _jspx_th_nested_notEqual_18.doStartTag();
        if (_jspx_eval_nested_notEqual_18 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_29(_jspx_th_nested_notEqual_18, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_18.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_18.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_18);
        return false;
    }

    /**
     * Disabled "office365ExchangeOnline" checkbox. Assigning disabled before value makes no
     * difference to the output.
     */
    private boolean _jspx_meth_nested_checkbox_29(JspTag _jspx_th_nested_notEqual_18, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_29 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_29.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_29.setParent((Tag)_jspx_th_nested_notEqual_18);
        _jspx_th_nested_checkbox_29.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_checkbox_29.setDisabled(true);
        _jspx_th_nested_checkbox_29.setValue("true");
        // Same id as the editable variant, so setModule reaches this box when it is the one
        // rendered.
        _jspx_th_nested_checkbox_29.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_checkbox_29.doStartTag();
        if (_jspx_th_nested_checkbox_29.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_29);
        return false;
    }

    /**
     * Echoes appliedModules.mariaDB.show into hidden field "mariaDBShow", read by setModule for
     * "mariaDB".
     */
    private boolean _jspx_meth_nested_hidden_17(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_17 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_17.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_17.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.mariaDB.show.
        _jspx_th_nested_hidden_17.setProperty("appliedModules.mariaDB.show");
        _jspx_th_nested_hidden_17.setStyleId("mariaDBShow");
        _jspx_th_nested_hidden_17.doStartTag();
        if (_jspx_th_nested_hidden_17.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_17);
        return false;
    }

    /**
     * Editable "mariaDB" checkbox only when mariaDB.show is "true".
     */
    private boolean _jspx_meth_nested_equal_19(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_19.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_19.setProperty("appliedModules.mariaDB.show");
        _jspx_th_nested_equal_19.setValue("true");
        // Non-zero only for mariaDB.show exactly "true".
        int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
        if (_jspx_eval_nested_equal_19 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_30(_jspx_th_nested_equal_19, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_19.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_19.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
        return false;
    }

    /**
     * Ticked when mariaDB.enable matches "true". changeOS passes true for "mariaDB" on all three
     * OS branches.
     */
    private boolean _jspx_meth_nested_checkbox_30(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_30 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_30.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_30.setParent((Tag)_jspx_th_nested_equal_19);
        // Resolves to tempDir.appliedModules.mariaDB.enable.
        _jspx_th_nested_checkbox_30.setProperty("appliedModules.mariaDB.enable");
        _jspx_th_nested_checkbox_30.setValue("true");
        // True in every branch, so changeOS leaves this editable box enabled on Windows, Mac and
        // Linux alike.
        _jspx_th_nested_checkbox_30.setStyleId("mariaDB");
        _jspx_th_nested_checkbox_30.doStartTag();
        if (_jspx_th_nested_checkbox_30.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_30);
        return false;
    }

    /**
     * Read-only "mariaDB" checkbox for any other mariaDB.show value.
     */
    private boolean _jspx_meth_nested_notEqual_19(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_19 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_19.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_19.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_19.setProperty("appliedModules.mariaDB.show");
        _jspx_th_nested_notEqual_19.setValue("true");
        // Non-zero whenever mariaDB.show is not exactly "true".
        int _jspx_eval_nested_notEqual_19 = _jspx_th_nested_notEqual_19.doStartTag();
        if (_jspx_eval_nested_notEqual_19 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_31(_jspx_th_nested_notEqual_19, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_19.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_19.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_19);
        return false;
    }

    /**
     * Disabled "mariaDB" checkbox with the same id. setModule keeps it disabled.
     */
    private boolean _jspx_meth_nested_checkbox_31(JspTag _jspx_th_nested_notEqual_19, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_31 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_31.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_31.setParent((Tag)_jspx_th_nested_notEqual_19);
        _jspx_th_nested_checkbox_31.setProperty("appliedModules.mariaDB.enable");
        _jspx_th_nested_checkbox_31.setValue("true");
        // Disabled in the markup; with a DEFAULT type and a matching stored OS, the page-ready
        // call unticks it as well.
        _jspx_th_nested_checkbox_31.setDisabled(true);
        _jspx_th_nested_checkbox_31.setStyleId("mariaDB");
        _jspx_th_nested_checkbox_31.doStartTag();
        if (_jspx_th_nested_checkbox_31.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_31);
        return false;
    }

    /**
     * Echoes appliedModules.linuxBareMetal.show into hidden field "linuxBareMetalShow", read by
     * setModule for "linuxBareMetal".
     */
    private boolean _jspx_meth_nested_hidden_18(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_18 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_18.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_18.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_hidden_18.setProperty("appliedModules.linuxBareMetal.show");
        // The id "linuxBareMetalShow" is what setModule reads before enabling "linuxBareMetal".
        _jspx_th_nested_hidden_18.setStyleId("linuxBareMetalShow");
        _jspx_th_nested_hidden_18.doStartTag();
        if (_jspx_th_nested_hidden_18.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_18);
        return false;
    }

    /**
     * Editable "linuxBareMetal" checkbox only when linuxBareMetal.show is "true".
     */
    private boolean _jspx_meth_nested_equal_20(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_20.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_20.setProperty("appliedModules.linuxBareMetal.show");
        _jspx_th_nested_equal_20.setValue("true");
        // Non-zero only for linuxBareMetal.show exactly "true".
        int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
        if (_jspx_eval_nested_equal_20 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_32(_jspx_th_nested_equal_20, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_20.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_20.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_20);
        return false;
    }

    /**
     * Ticked when linuxBareMetal.enable matches "true". changeOS passes true for "linuxBareMetal"
     * only on the Linux branch, so Windows or Mac disable and untick it.
     */
    private boolean _jspx_meth_nested_checkbox_32(JspTag _jspx_th_nested_equal_20, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_32 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_32.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_32.setParent((Tag)_jspx_th_nested_equal_20);
        // Resolves to tempDir.appliedModules.linuxBareMetal.enable.
        _jspx_th_nested_checkbox_32.setProperty("appliedModules.linuxBareMetal.enable");
        _jspx_th_nested_checkbox_32.setValue("true");
        // Example: with Show "true" and stored OS Windows, the page-ready changeOS call runs
        // setModule("linuxBareMetal", false), so this box loads unticked even if enable was
        // "true".
        _jspx_th_nested_checkbox_32.setStyleId("linuxBareMetal");
        _jspx_th_nested_checkbox_32.doStartTag();
        if (_jspx_th_nested_checkbox_32.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_32);
        return false;
    }

    /**
     * Read-only "linuxBareMetal" checkbox for any other linuxBareMetal.show value.
     */
    private boolean _jspx_meth_nested_notEqual_20(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_20 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_20.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_20.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_20.setProperty("appliedModules.linuxBareMetal.show");
        _jspx_th_nested_notEqual_20.setValue("true");
        // Non-zero whenever linuxBareMetal.show is not exactly "true".
        int _jspx_eval_nested_notEqual_20 = _jspx_th_nested_notEqual_20.doStartTag();
        if (_jspx_eval_nested_notEqual_20 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_33(_jspx_th_nested_notEqual_20, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_20.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_20.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_20);
        return false;
    }

    /**
     * Disabled "linuxBareMetal" checkbox. Not even the Linux branch enables it, because its show
     * value is not "true".
     */
    private boolean _jspx_meth_nested_checkbox_33(JspTag _jspx_th_nested_notEqual_20, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_33 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_33.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_33.setParent((Tag)_jspx_th_nested_notEqual_20);
        _jspx_th_nested_checkbox_33.setProperty("appliedModules.linuxBareMetal.enable");
        _jspx_th_nested_checkbox_33.setValue("true");
        // Disabled in the markup; browsers leave it out of the submitted form.
        _jspx_th_nested_checkbox_33.setDisabled(true);
        _jspx_th_nested_checkbox_33.setStyleId("linuxBareMetal");
        _jspx_th_nested_checkbox_33.doStartTag();
        if (_jspx_th_nested_checkbox_33.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_33);
        return false;
    }

    /**
     * Echoes appliedModules.tibero.show into hidden field "tiberoShow", read by setModule for
     * "tibero".
     */
    private boolean _jspx_meth_nested_hidden_19(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_19 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_19.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_19.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_hidden_19.setProperty("appliedModules.tibero.show");
        // The id "tiberoShow" is what setModule reads before enabling "tibero".
        _jspx_th_nested_hidden_19.setStyleId("tiberoShow");
        _jspx_th_nested_hidden_19.doStartTag();
        if (_jspx_th_nested_hidden_19.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_19);
        return false;
    }

    /**
     * Editable "tibero" checkbox only when tibero.show is "true".
     */
    private boolean _jspx_meth_nested_equal_21(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_21.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_21.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_equal_21.setValue("true");
        // Non-zero only for tibero.show exactly "true".
        int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
        if (_jspx_eval_nested_equal_21 != 0) {
            do {
                // This body indents with four tabs instead of five; the difference is whitespace
                // only.
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_34(_jspx_th_nested_equal_21, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_21.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_21.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_21);
        return false;
    }

    /**
     * Ticked when tibero.enable matches "true". changeOS passes true for "tibero" on the Windows
     * and Linux branches and false on Mac.
     */
    private boolean _jspx_meth_nested_checkbox_34(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_34 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_34.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_34.setParent((Tag)_jspx_th_nested_equal_21);
        // Resolves to tempDir.appliedModules.tibero.enable.
        _jspx_th_nested_checkbox_34.setProperty("appliedModules.tibero.enable");
        _jspx_th_nested_checkbox_34.setValue("true");
        // Example: the user picks Mac; setModule("tibero", false) disables this box and clears its
        // tick, and picking Linux enables it again without a tick.
        _jspx_th_nested_checkbox_34.setStyleId("tibero");
        _jspx_th_nested_checkbox_34.doStartTag();
        if (_jspx_th_nested_checkbox_34.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_34);
        return false;
    }

    /**
     * Read-only "tibero" checkbox for any other tibero.show value.
     */
    private boolean _jspx_meth_nested_notEqual_21(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_21 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_21.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_21.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_21.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_notEqual_21.setValue("true");
        // Non-zero whenever tibero.show is not exactly "true".
        int _jspx_eval_nested_notEqual_21 = _jspx_th_nested_notEqual_21.doStartTag();
        if (_jspx_eval_nested_notEqual_21 != 0) {
            do {
                // Same four-tab indentation as the equal twin; whitespace only.
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_35(_jspx_th_nested_notEqual_21, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_21.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_21.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_21);
        return false;
    }

    /**
     * Disabled "tibero" checkbox with the same id. Browsers do not submit it.
     */
    private boolean _jspx_meth_nested_checkbox_35(JspTag _jspx_th_nested_notEqual_21, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_35 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_35.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_35.setParent((Tag)_jspx_th_nested_notEqual_21);
        _jspx_th_nested_checkbox_35.setProperty("appliedModules.tibero.enable");
        _jspx_th_nested_checkbox_35.setValue("true");
        // Disabled in the markup; setModule keeps it on the disabling branch on every OS.
        _jspx_th_nested_checkbox_35.setDisabled(true);
        _jspx_th_nested_checkbox_35.setStyleId("tibero");
        _jspx_th_nested_checkbox_35.doStartTag();
        if (_jspx_th_nested_checkbox_35.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_35);
        return false;
    }

    /**
     * Echoes appliedModules.postgresql.show into hidden field "postgresqlShow", read by setModule
     * for "postgresql".
     */
    private boolean _jspx_meth_nested_hidden_20(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_20 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_20.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_20.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_hidden_20.setProperty("appliedModules.postgresql.show");
        // The id "postgresqlShow" is what setModule reads before enabling "postgresql".
        _jspx_th_nested_hidden_20.setStyleId("postgresqlShow");
        _jspx_th_nested_hidden_20.doStartTag();
        if (_jspx_th_nested_hidden_20.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_20);
        return false;
    }

    /**
     * Editable "postgresql" checkbox only when postgresql.show is "true".
     */
    private boolean _jspx_meth_nested_equal_22(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_22.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_22.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_equal_22.setValue("true");
        // Non-zero only for postgresql.show exactly "true".
        int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
        if (_jspx_eval_nested_equal_22 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_36(_jspx_th_nested_equal_22, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_22.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_22.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_22);
        return false;
    }

    /**
     * Ticked when postgresql.enable matches "true". changeOS passes true for "postgresql" on all
     * three OS branches.
     */
    private boolean _jspx_meth_nested_checkbox_36(JspTag _jspx_th_nested_equal_22, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_36 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_36.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_36.setParent((Tag)_jspx_th_nested_equal_22);
        // Resolves to tempDir.appliedModules.postgresql.enable.
        _jspx_th_nested_checkbox_36.setProperty("appliedModules.postgresql.enable");
        _jspx_th_nested_checkbox_36.setValue("true");
        // True in every branch, so only the server-side show value decides whether this box can be
        // used.
        _jspx_th_nested_checkbox_36.setStyleId("postgresql");
        _jspx_th_nested_checkbox_36.doStartTag();
        if (_jspx_th_nested_checkbox_36.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_36);
        return false;
    }

    /**
     * Read-only "postgresql" checkbox for any other postgresql.show value.
     */
    private boolean _jspx_meth_nested_notEqual_22(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_22 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_22.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_22.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_22.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_notEqual_22.setValue("true");
        // Non-zero whenever postgresql.show is not exactly "true".
        int _jspx_eval_nested_notEqual_22 = _jspx_th_nested_notEqual_22.doStartTag();
        if (_jspx_eval_nested_notEqual_22 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_37(_jspx_th_nested_notEqual_22, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_22.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_22.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_22);
        return false;
    }

    /**
     * Disabled "postgresql" checkbox. No platform choice enables it.
     */
    private boolean _jspx_meth_nested_checkbox_37(JspTag _jspx_th_nested_notEqual_22, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_37 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_37.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_37.setParent((Tag)_jspx_th_nested_notEqual_22);
        _jspx_th_nested_checkbox_37.setProperty("appliedModules.postgresql.enable");
        _jspx_th_nested_checkbox_37.setValue("true");
        // Disabled in the markup; with a DEFAULT type and a matching stored OS, the page-ready
        // call unticks it.
        _jspx_th_nested_checkbox_37.setDisabled(true);
        _jspx_th_nested_checkbox_37.setStyleId("postgresql");
        _jspx_th_nested_checkbox_37.doStartTag();
        if (_jspx_th_nested_checkbox_37.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_37);
        return false;
    }

    /**
     * Echoes appliedModules.googleWorkspace.show into hidden field "googleWorkspaceShow", read by
     * setModule for "googleWorkspace".
     */
    private boolean _jspx_meth_nested_hidden_21(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_21 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_21.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_21.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_hidden_21.setProperty("appliedModules.googleWorkspace.show");
        // The id "googleWorkspaceShow" is what setModule reads before enabling "googleWorkspace".
        _jspx_th_nested_hidden_21.setStyleId("googleWorkspaceShow");
        _jspx_th_nested_hidden_21.doStartTag();
        if (_jspx_th_nested_hidden_21.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_21);
        return false;
    }

    /**
     * Editable "googleWorkspace" checkbox only when googleWorkspace.show is "true".
     */
    private boolean _jspx_meth_nested_equal_23(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_23 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_23.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_23.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_equal_23.setValue("true");
        // Non-zero only for googleWorkspace.show exactly "true".
        int _jspx_eval_nested_equal_23 = _jspx_th_nested_equal_23.doStartTag();
        if (_jspx_eval_nested_equal_23 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_38(_jspx_th_nested_equal_23, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_23.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_23.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_23);
        return false;
    }

    /**
     * Ticked when googleWorkspace.enable matches "true". changeOS passes true for
     * "googleWorkspace" on all three OS branches.
     */
    private boolean _jspx_meth_nested_checkbox_38(JspTag _jspx_th_nested_equal_23, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_38 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_38.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_38.setParent((Tag)_jspx_th_nested_equal_23);
        // Resolves to tempDir.appliedModules.googleWorkspace.enable.
        _jspx_th_nested_checkbox_38.setProperty("appliedModules.googleWorkspace.enable");
        _jspx_th_nested_checkbox_38.setValue("true");
        // True in every branch, so changeOS never disables or unticks this editable box.
        _jspx_th_nested_checkbox_38.setStyleId("googleWorkspace");
        _jspx_th_nested_checkbox_38.doStartTag();
        if (_jspx_th_nested_checkbox_38.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_38);
        return false;
    }

    /**
     * Read-only "googleWorkspace" checkbox for any other googleWorkspace.show value.
     */
    private boolean _jspx_meth_nested_notEqual_23(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_23 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_23.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_23.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_23.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_notEqual_23.setValue("true");
        // Non-zero whenever googleWorkspace.show is not exactly "true".
        int _jspx_eval_nested_notEqual_23 = _jspx_th_nested_notEqual_23.doStartTag();
        if (_jspx_eval_nested_notEqual_23 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_39(_jspx_th_nested_notEqual_23, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_23.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_23.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_23);
        return false;
    }

    /**
     * Disabled "googleWorkspace" checkbox with the same id. Its ticked state is shown but not
     * submitted.
     */
    private boolean _jspx_meth_nested_checkbox_39(JspTag _jspx_th_nested_notEqual_23, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_39 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_39.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_39.setParent((Tag)_jspx_th_nested_notEqual_23);
        _jspx_th_nested_checkbox_39.setProperty("appliedModules.googleWorkspace.enable");
        // Same id as the editable variant, so the setModule calls for "googleWorkspace" reach this
        // box when it is rendered.
        _jspx_th_nested_checkbox_39.setDisabled(true);
        _jspx_th_nested_checkbox_39.setValue("true");
        _jspx_th_nested_checkbox_39.setStyleId("googleWorkspace");
        _jspx_th_nested_checkbox_39.doStartTag();
        if (_jspx_th_nested_checkbox_39.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_39);
        return false;
    }

    /**
     * Echoes appliedModules.proxmoxVE.show into a hidden field so the flag comes back with the
     * form.
     */
    private boolean _jspx_meth_nested_hidden_22(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_22 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_styleId_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_22.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_22.setParent((Tag)_jspx_th_nested_notEqual_3);
        // Resolves to tempDir.appliedModules.proxmoxVE.show.
        _jspx_th_nested_hidden_22.setProperty("appliedModules.proxmoxVE.show");
        // The id "proxmoxVEShow" is the one setModule builds for "proxmoxVE", so this field also
        // decides whether changeOS may enable that box.
        _jspx_th_nested_hidden_22.setStyleId("proxmoxVEShow");
        _jspx_th_nested_hidden_22.doStartTag();
        if (_jspx_th_nested_hidden_22.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_22);
        return false;
    }

    /**
     * Editable "proxmoxVE" checkbox only when proxmoxVE.show is "true".
     */
    private boolean _jspx_meth_nested_equal_24(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_24 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
        _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_24.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_equal_24.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_equal_24.setValue("true");
        // Non-zero only for proxmoxVE.show exactly "true".
        int _jspx_eval_nested_equal_24 = _jspx_th_nested_equal_24.doStartTag();
        if (_jspx_eval_nested_equal_24 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_40(_jspx_th_nested_equal_24, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_24.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_24.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_24);
        return false;
    }

    /**
     * Ticked when proxmoxVE.enable matches "true". changeOS passes true for "proxmoxVE" only on
     * the Linux branch.
     */
    private boolean _jspx_meth_nested_checkbox_40(JspTag _jspx_th_nested_equal_24, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_40 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_styleId_value_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_40.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_40.setParent((Tag)_jspx_th_nested_equal_24);
        // Resolves to tempDir.appliedModules.proxmoxVE.enable.
        _jspx_th_nested_checkbox_40.setProperty("appliedModules.proxmoxVE.enable");
        _jspx_th_nested_checkbox_40.setValue("true");
        // Example: with Show "true", picking Linux enables this box, while picking Windows or Mac
        // disables it and clears its tick.
        _jspx_th_nested_checkbox_40.setStyleId("proxmoxVE");
        _jspx_th_nested_checkbox_40.doStartTag();
        if (_jspx_th_nested_checkbox_40.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_styleId_value_property.reuse(_jspx_th_nested_checkbox_40);
        return false;
    }

    /**
     * Read-only "proxmoxVE" checkbox for any other proxmoxVE.show value.
     */
    private boolean _jspx_meth_nested_notEqual_24(JspTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_24 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_24.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_24.setParent((Tag)_jspx_th_nested_notEqual_3);
        _jspx_th_nested_notEqual_24.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_notEqual_24.setValue("true");
        // Non-zero whenever proxmoxVE.show is not exactly "true".
        int _jspx_eval_nested_notEqual_24 = _jspx_th_nested_notEqual_24.doStartTag();
        if (_jspx_eval_nested_notEqual_24 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_checkbox_41(_jspx_th_nested_notEqual_24, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_notEqual_24.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_24.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_24);
        return false;
    }

    /**
     * Disabled "proxmoxVE" checkbox with the id "proxmoxVE". Browsers leave it out of the
     * submission.
     */
    private boolean _jspx_meth_nested_checkbox_41(JspTag _jspx_th_nested_notEqual_24, PageContext _jspx_page_context) throws Throwable {
        NestedCheckboxTag _jspx_th_nested_checkbox_41 = (NestedCheckboxTag)this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_41.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_41.setParent((Tag)_jspx_th_nested_notEqual_24);
        _jspx_th_nested_checkbox_41.setProperty("appliedModules.proxmoxVE.enable");
        _jspx_th_nested_checkbox_41.setValue("true");
        // Disabled in the markup; with a DEFAULT type and a matching stored OS, the page-ready
        // call also unticks it.
        _jspx_th_nested_checkbox_41.setDisabled(true);
        _jspx_th_nested_checkbox_41.setStyleId("proxmoxVE");
        _jspx_th_nested_checkbox_41.doStartTag();
        if (_jspx_th_nested_checkbox_41.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_checkbox_disabled_value_styleId_property.reuse(_jspx_th_nested_checkbox_41);
        return false;
    }

    /**
     * Label above the mode radios. Its parent is the PREEMPTED-type equal tag.
     */
    private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_equal_25);
        // Written only for the PREEMPTED type, like the radios below it.
        _jspx_th_bean_message_5.setKey("jsp.obs.policy.Mode");
        _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
        return false;
    }

    /**
     * Text after the "prepend" radio.
     */
    private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_equal_25);
        // Written right after the prepend radio and its non-breaking space.
        _jspx_th_bean_message_6.setKey("jsp.obs.policy.mode.Prepend");
        _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
        return false;
    }

    /**
     * Text after the "append" radio.
     */
    private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_equal_25);
        // Written right after the append radio and its non-breaking space.
        _jspx_th_bean_message_7.setKey("jsp.obs.policy.mode.Append");
        _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
        return false;
    }

    /**
     * Text after the "override" radio.
     */
    private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_equal_25);
        // The last mode text; the caller ends its line with CR LF and no <br>.
        _jspx_th_bean_message_8.setKey("jsp.obs.policy.mode.Override");
        _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
        return false;
    }

    /**
     * Description above the temporary-directory path field.
     */
    private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_property_0);
        // A key under jsp.obs.access.user.backupSets.others, the prefix shared with the tab
        // heading and the remove text.
        _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
        _jspx_th_bean_message_9.doStartTag();
        if (_jspx_th_bean_message_9.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
        return false;
    }

    /**
     * Text of the remove checkbox. Only reached when showRemoveTemp is "true".
     */
    private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_equal_26, PageContext _jspx_page_context) throws Throwable {
        MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_equal_26);
        // Its parent is the showRemoveTemp equal tag, which is why it is written only alongside
        // the remove checkbox.
        _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
        _jspx_th_bean_message_10.doStartTag();
        if (_jspx_th_bean_message_10.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
        return false;
    }

    /**
     * Hidden copy of showRemoveTemp, written on every request so the flag that gates the remove
     * checkbox survives submission.
     */
    private boolean _jspx_meth_nested_hidden_23(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        NestedHiddenTag _jspx_th_nested_hidden_23 = (NestedHiddenTag)this._jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_23.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_23.setParent((Tag)_jspx_th_nested_property_0);
        // Resolves to tempDir.showRemoveTemp, the same property the equal tag above tested.
        _jspx_th_nested_hidden_23.setProperty("showRemoveTemp");
        _jspx_th_nested_hidden_23.doStartTag();
        if (_jspx_th_nested_hidden_23.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_23);
        return false;
    }

    static {
        // Initial capacity 2 for the two included pages.
        _jspx_dependants = new HashMap<String, Long>(2);
        // Context-relative path of an included page, paired with its recorded last-modified time.
        _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", 1745888751869L);
        // The second included page; these two entries fill the map.
        _jspx_dependants.put("/obs-access/user/backupSet/others/tempDir.jsp", 1584666045532L);
        // Package and class import sets, kept in insertion order by LinkedHashSet.
        _jspx_imports_packages = new LinkedHashSet<String>(6);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        // Eight class names follow. A repeated add would be ignored by the set, so each name
        // appears once.
        _jspx_imports_classes = new LinkedHashSet<String>(11);
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
        _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
        _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }
}
