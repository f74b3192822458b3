/*
 * Renders the filter section of an edit-source form as HTML and inline jQuery scripts, reading its
 * values from the EditSourceBean form bean under its filter property. _jspService handles one
 * request from top to bottom. It exposes the applied-module bean as a scoped attribute, writes
 * client-side functions whose option lists are computed on the server, then writes fields whose
 * visibility and editability depend on the bean's type, mode and flags. Each tag handler is
 * borrowed from a pool, configured, run, and returned after a normal end. The private helpers do
 * this for single tags and return true when rendering must stop.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;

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
 * The container calls _jspInit once, then _jspService for each request, possibly on several
 * threads at once, then _jspDestroy. Per-instance state is therefore limited to the pool fields
 * set in _jspInit and two lazily built runtime helpers guarded by locking. All per-request data
 * lives in locals and the page context. The JspSourceDependent, JspSourceDirectives and
 * JspSourceImports contracts are met by the small getters below, which give the runtime the
 * dependency map, the import lists and the EL setting.
 */
public final class editFiltersTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Shared by every instance. getPageContext hands out the per-request PageContext at the start
     * of _jspService, and releasePageContext takes it back in the finally block, so the two calls
     * must stay paired on every path.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Maps each page path this output depends on to the modification time recorded for it.
     * getDependants returns this map itself, so anything that changes the map changes what the
     * runtime sees. It is filled once, with two entries, in the static initializer.
     */
    private static java.util.Map<String, Long> dependantTimes = new HashMap<String, Long>(2);
    /**
     * Package-level imports declared for the page, returned as is by getPackageImports; the
     * LinkedHashSet keeps them in insertion order.
     */
    private static final Set<String> packageImports;
    /**
     * Single-class imports declared for the page, returned by getClassImports in insertion order;
     * this list is separate from the Java import statements at the top of the class and does not
     * have to match them.
     */
    private static final Set<String> classImports;
    static {
        // The two keys are page paths whose content this output depends on. The Long values are
        // their recorded modification times, and nothing else in this class reads them.
        dependantTimes.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
        dependantTimes.put("/obs-access/user/backupSet/source/filter.jsp", Long.valueOf(1584666046592L));
        packageImports = new LinkedHashSet<String>(6);
        packageImports.add("jakarta.servlet");
        packageImports.add("java.io");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
        classImports = new LinkedHashSet<String>(12);
        classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
        classImports.add("com.ixdaria.atl.jsp.IConstant");
        classImports.add("com.ixdaria.obs.core.cxp.User");
        classImports.add("com.ixdaria.cbs.obs.access.user.EditUser");
        classImports.add("com.ixdaria.obx.cxp.obs.BackupSet");
        classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        classImports.add("org.apache.commons.text.StringEscapeUtils");
        classImports.add("com.ixdaria.afc.cpf.Policy");
        classImports.add("com.ixdaria.atl.jsp.SelectOption");
    }
    /**
     * A TagHandlerPool can hand back a handler that still carries attributes set during its
     * previous use, because reuse does not reset them. Each pool must therefore be used only by
     * tags that set exactly the same attributes. That is why one handler class has several pools
     * here: defineTagPool serves the define with id, name, property, type and toScope, and the
     * other three DefineTag pools each serve one other attribute set.
     */
    private TagHandlerPool defineTagPool;
    private TagHandlerPool nestedRootTagPool;
    private TagHandlerPool nestedPropertyTagPool;
    /**
     * Serves all fourteen bean:message helpers; each one sets only key, so one shared pool keeps
     * the attribute set uniform.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Used only by the define that re-reads AppliedModuleBean with id, name and type. It is kept
     * apart from defineTagPool because that tag also sets property and toScope.
     */
    private TagHandlerPool beanDefineTagPool;
    private TagHandlerPool nestedWriteTagPool;
    /**
     * Shared by all eighteen nested:equal tags in _jspService, each of which sets only property
     * and value.
     */
    private TagHandlerPool nestedEqualTagPool;
    /**
     * Serves the five inline nested:notEqual tags on the version sections and the three notEqual
     * helper methods; all of them set only property and value.
     */
    private TagHandlerPool nestedNotEqualTagPool;
    private TagHandlerPool nestedHiddenTagPool;
    private TagHandlerPool nestedTextTagPool;
    /**
     * Pool for editable selects that set optionsProperty, property and onchange: the platform
     * select and the three section selects that have a change handler.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Pool for the seven read-only selects written in edit mode; each sets optionsProperty,
     * property and disabled, and none sets onchange.
     */
    private TagHandlerPool disabledSelectTagPool;
    /**
     * Used only by the applied-module select, the one select that also sets styleId; changeOS
     * finds that select by the id.
     */
    private TagHandlerPool appliedModuleSelectTagPool;
    /**
     * Pool for the two version selects that set only optionsProperty and property, with no change
     * handler.
     */
    private TagHandlerPool versionSelectTagPool;
    /**
     * Serves the three value-mode radio buttons, each setting property, value and styleId.
     */
    private TagHandlerPool radioTagPool;
    /**
     * Serves the define that publishes EditSourceBean as ListTableBeanRoot; it sets id, name and
     * toScope.
     */
    private TagHandlerPool listTableRootDefineTagPool;
    /**
     * Serves the define that publishes a literal string as ListTableBeanNest; it sets id, value,
     * type and toScope.
     */
    private TagHandlerPool listTableNestDefineTagPool;
    /**
     * Serves the single privilege-aware checkbox that switches filtering on and off.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Volatile so that the double-checked locking in _jsp_getExpressionFactory publishes a fully
     * built factory to other threads. Without it, a thread could see a non-null reference before
     * the object behind it is ready.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    /**
     * Built lazily by _jsp_getInstanceManager with the same double-checked pattern, which is why
     * it is also volatile.
     */
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;
    /**
     * Returns the shared static map itself, not a copy, so callers see the two dependency entries
     * added in the static initializer.
     */
    public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
        return dependantTimes;
    }

    public Set<String> getPackageImports() {
        return packageImports;
    }

    public Set<String> getClassImports() {
        return classImports;
    }

    /**
     * Reports false for the EL-not-found setting, so the runtime does not treat an EL identifier
     * it cannot resolve as an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Creates the EL factory on first use. The unsynchronized null check keeps later calls
     * lock-free. The second check inside the lock stops two threads that both saw null from each
     * fetching a factory and overwriting the field. The factory comes from the JSP application
     * context of the servlet context, so getServletConfig must already be available, which holds
     * once the servlet has been initialized.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Uses the same lazy, double-checked pattern as the EL factory to get the instance manager for
     * this servlet's config; repeated calls return the one cached object.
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
     * Creates all eighteen pools from this servlet's config. This must run before the first
     * request, because _jspService and the helper methods call get on these fields without null
     * checks. The servlet lifecycle calls _jspInit during init, before any service call.
     */
    public void _jspInit() {
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        beanDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        appliedModuleSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        versionSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        listTableRootDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        listTableNestDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool that _jspInit created, in the same order. It assumes _jspInit has run,
     * because a null pool field would make its release call fail. After this, the instance must
     * not serve another request.
     */
    public void _jspDestroy() {
        defineTagPool.release();
        nestedRootTagPool.release();
        nestedPropertyTagPool.release();
        messageTagPool.release();
        beanDefineTagPool.release();
        nestedWriteTagPool.release();
        nestedEqualTagPool.release();
        nestedNotEqualTagPool.release();
        nestedHiddenTagPool.release();
        nestedTextTagPool.release();
        selectTagPool.release();
        disabledSelectTagPool.release();
        appliedModuleSelectTagPool.release();
        versionSelectTagPool.release();
        radioTagPool.release();
        listTableRootDefineTagPool.release();
        listTableNestDefineTagPool.release();
        checkboxTagPool.release();
    }

    /**
     * Writes the whole fragment for one request; the order of writes is the order of HTML and
     * script in the response. Every tag follows one protocol: take a handler from its pool, set
     * page context, parent and attributes, call doStartTag, repeat the body while doAfterBody
     * returns EVAL_BODY_AGAIN, then call doEndTag. A SKIP_PAGE result returns at once and leaves
     * the handler out of its pool; any other result gives the handler back.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
          throws java.io.IOException, ServletException {

        // The method check applies only to ordinary dispatches. An error dispatch skips it, so the
        // page can still render when the failed request used some other method.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            // An OPTIONS request gets only the Allow header and an empty body; nothing below runs,
            // so no page context is ever created for it.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT, gets the same Allow header plus a 405 status and
            // no page output.
            if ((!"GET".equals(_jspx_method)) && (!"POST".equals(_jspx_method)) && (!"HEAD".equals(_jspx_method))) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        // Declared before the try so that the catch and finally blocks can reach them.
        // _jspx_page_context stays null if getPageContext throws, and the catch block checks for
        // that.
        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        // out is replaced by a body-content writer while a body tag is buffering. _jspx_out keeps
        // the original page writer so that error handling can return to it.
        jakarta.servlet.jsp.JspWriter out = null;
        final Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            // Set before the page context is created, so the writer taken from it encodes output
            // as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments are: no error page URL, session needed, a buffer of 8192 bytes, and
            // auto-flush on. Because the session flag is true, pageContext.getSession below yields
            // a session, either existing or new.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Nine bare line breaks ahead of the content; they only shape whitespace in the
            // response.
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");

            // Reads EditSourceBean.filter.appliedModule and stores it in request scope as
            // AppliedModuleBean, typed as AppliedModuleBean. Request scope lets later steps of
            // this request find the same object by name, including the page-scope define further
            // down and the included list page. It must run before any line that looks the
            // attribute up.
            DefineTag defineTag1 = (DefineTag) defineTagPool.get(DefineTag.class);
            defineTag1.setPageContext(_jspx_page_context);
            defineTag1.setParent(null);
            defineTag1.setId("AppliedModuleBean");
            defineTag1.setName("EditSourceBean");
            defineTag1.setProperty("filter.appliedModule");
            defineTag1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
            defineTag1.setToScope("request");
            defineTag1.doStartTag();
            // SKIP_PAGE ends the response at once. The handler is then not returned to its pool,
            // and the finally block still releases the page context.
            if (defineTag1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            defineTagPool.reuse(defineTag1);

            // findAttribute searches page, request, session and application scope in that order;
            // at this point the match is the request-scope entry stored just above.
            AppliedModuleBean editSourceAppliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
            out.write("\r\n");
            // changeSettings is written with an empty body and no parameters. changeAppliedModule
            // later calls it with two arguments, which JavaScript accepts, so that call resolves
            // to an existing function.
            out.write("<script type=\"text/javascript\">\r\n");
            out.write("function changeSettings()  {\r\n");
            out.write("}\r\n");
            out.write("</script>\r\n");
            // Makes EditSourceBean the nesting root, so every nested property below resolves
            // against it. The filter property tag inside then narrows that base to
            // EditSourceBean.filter.
            NestedRootTag nestedRootTag0 = (NestedRootTag) nestedRootTagPool.get(NestedRootTag.class);
            nestedRootTag0.setPageContext(_jspx_page_context);
            nestedRootTag0.setParent(null);
            nestedRootTag0.setName("EditSourceBean");
            int _jspx_eval_nested_005froot_005f0 = nestedRootTag0.doStartTag();
            // If doStartTag asks for a buffered body, startBufferedBody pushes a body-content
            // writer and out is reassigned to it, so everything written in the loop goes into that
            // buffer. EVAL_BODY_INCLUDE writes straight through to the current writer, and
            // SKIP_BODY skips the loop entirely.
            if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedRootTag0);
                }
                do {
                    out.write("\r\n");
                    out.write("<div class=\"cbs-tab-body\">\r\n");
                    out.write("\t<div class=\"cbs-main_container\">\r\n");
                    out.write("\t\t");
                    // Sets the nesting level to filter. A nested property such as
                    // appliedModule.type below then resolves to
                    // EditSourceBean.filter.appliedModule.type, and enable resolves to
                    // EditSourceBean.filter.enable.
                    NestedPropertyTag nestedPropertyTag0 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                    nestedPropertyTag0.setPageContext(_jspx_page_context);
                    nestedPropertyTag0.setParent(nestedRootTag0);
                    nestedPropertyTag0.setProperty("filter");
                    int _jspx_eval_nested_005fproperty_005f0 = nestedPropertyTag0.doStartTag();
                    if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedPropertyTag0);
                        }
                        do {
                            out.write("\r\n");
                            out.write("\t\t<h2>");
                            // Each helper returns true only when its tag ended with SKIP_PAGE. The
                            // caller then returns immediately, so no later markup is written and
                            // the remaining handlers are not run.
                            if (_jspx_meth_bean_005fmessage_005f0(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("</h2>\r\n");
                            out.write("\t\t");
                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            out.write("\r\n");

                            // Looks up AppliedModuleBean, which here is the request-scope entry
                            // created above, and defines it again under the same id. With no
                            // toScope set, the Struts define stores it in page scope, which
                            // findAttribute searches first, so both names refer to the same
                            // object.
                            DefineTag defineTag2 = (DefineTag) beanDefineTagPool.get(DefineTag.class);
                            defineTag2.setPageContext(_jspx_page_context);
                            defineTag2.setParent(nestedPropertyTag0);
                            defineTag2.setId("AppliedModuleBean");
                            defineTag2.setName("AppliedModuleBean");
                            defineTag2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                            defineTag2.doStartTag();
                            if (defineTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            beanDefineTagPool.reuse(defineTag2);

                            // appliedModuleBean supplies getPage to the three option-list calls in
                            // changeOS below. Those calls dereference it, so the attribute must
                            // exist by this point.
                            AppliedModuleBean appliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
                            out.write("\r\n");
                            out.write("<script type=\"text/javascript\">\r\n");
                            out.write("$(document).ready(function() {\r\n");
                            out.write("\t");
                            out.write("\r\n");
                            out.write("\t");
                            out.write("\r\n");
                            // When the document is ready, stores the current applied-module name
                            // in the appliedModule cookie. The secure option tells the browser to
                            // send the cookie only over HTTPS. The value comes from the write
                            // helper, which prints the filter's appliedModule.appliedModule.
                            out.write("\t$.cookie(\"appliedModule\", \"");
                            if (_jspx_meth_nested_005fwrite_005f0(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("\", { secure: true });\r\n");
                            out.write("\t");
                            // For a DEFAULT-type applied module this block writes only tabs and
                            // line breaks, so the ready handler's script is the same for every
                            // type apart from whitespace.
                            NestedEqualTag nestedEqualTag0 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                            nestedEqualTag0.setPageContext(_jspx_page_context);
                            nestedEqualTag0.setParent(nestedPropertyTag0);
                            nestedEqualTag0.setProperty("appliedModule.type");
                            nestedEqualTag0.setValue(ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_005fequal_005f0 = nestedEqualTag0.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("\t");
                                    out.write("\r\n");
                                    out.write("\t");
                                    out.write("\r\n");
                                    out.write("\t");
                                } while (nestedEqualTag0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (nestedEqualTag0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            nestedEqualTagPool.reuse(nestedEqualTag0);
                            out.write("\r\n");
                            out.write("\t");
                            // Adds the lines that disable the prepend, append and override radios
                            // whenever appliedModule.modeBean.enable is not "true". Those radios
                            // exist only for the PREEMPTED type; for other types the jQuery
                            // selectors match nothing and the calls have no effect.
                            if (_jspx_meth_nested_005fnotEqual_005f0(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            out.write("});\r\n");
                            out.write("\r\n");
                            // Writes the client-side handler for the platform select. An empty
                            // value returns before the list is cleared, so the current options
                            // stay. Otherwise the applied-module list is emptied and refilled from
                            // the branch whose Policy.OS name equals the value. A value that
                            // matches none of the three names leaves the list empty.
                            out.write("function changeOS(value) {\r\n");
                            out.write("\tif (value == \"\") {\r\n");
                            out.write("\t\treturn;\r\n");
                            out.write("\t}\r\n");
                            out.write("\t$('#appliedModuleList').empty();\r\n");
                            out.write("\tif (value == \"");
                            // Each branch key is the name of a Policy.OS constant, printed as it
                            // stands on the server at render time, so the browser compares against
                            // the same strings the server holds.
                            out.print(Policy.OS.WINDOWS.getName());
                            out.write("\") {\r\n");
                            out.write("\t");
                            out.write('$');
                            out.write("('#appliedModulePage').val()\r\n");
                            out.write("\t\t");
                            // All three option lists are computed on the server during this
                            // render, whatever platform is currently chosen, and written into the
                            // script as append calls. Switching platform in the browser then needs
                            // no request, but every render calls all three EditUser list methods.
                            // Example: a list with keys A and B and values a and b produces two
                            // append lines, the first adding an option with value a and text A,
                            // the second the same for b and B.
                            for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM",
                                    appliedModuleBean.getPage())) {
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("$(\"#appliedModuleList\").append('<option value=\"");
                                // Value and key both pass through escapeEcmaScript because they
                                // end up inside a single-quoted JavaScript string. A key such as
                                // It's is written as It\'s, so the string still ends where
                                // intended and the option text reads It's.
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                                out.write('"');
                                out.write('>');
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                                out.write("</option>');\r\n");
                                out.write("\t\t");
                            }
                            out.write("\r\n");
                            out.write("\t} else if (value == \"");
                            out.print(Policy.OS.MAC.getName());
                            out.write("\") {\r\n");
                            out.write("\t\t");
                            // Same pattern for the Policy.OS.MAC branch; getMacTypeList takes only
                            // the request and the page, without the OBM argument the first branch
                            // passes.
                            for (SelectOption option : EditUser.getMacTypeList(request, appliedModuleBean.getPage())) {
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("$(\"#appliedModuleList\").append('<option value=\"");
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                                out.write('"');
                                out.write('>');
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                                out.write("</option>');\r\n");
                                out.write("\t\t");
                            }
                            out.write("\r\n");
                            out.write("\t} else if (value == \"");
                            out.print(Policy.OS.LINUX.getName());
                            out.write("\") {\r\n");
                            out.write("\t\t");
                            // The Policy.OS.LINUX branch fills the list from getLinuxTypeList in
                            // the same way, with the same escaping of value and key.
                            for (SelectOption option : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage())) {
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("\r\n");
                                out.write("\t\t\t");
                                out.write("$(\"#appliedModuleList\").append('<option value=\"");
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                                out.write('"');
                                out.write('>');
                                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                                out.write("</option>');\r\n");
                                out.write("\t\t");
                            }
                            out.write("\r\n");
                            out.write("\t}\r\n");
                            // After refilling, selects the option whose value is FILE and hides
                            // all five module-specific sections, so every section starts hidden
                            // after a platform change until changeAppliedModule shows one.
                            out.write("\t$('#appliedModuleList').val('");
                            out.print("FILE");
                            out.write("');\r\n");
                            out.write("\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t");
                            out.write("\r\n");
                            out.write("\tsetVisible('#mssqlMethod', false);\r\n");
                            out.write("}\r\n");
                            out.write("\r\n");
                            // Shows exactly one of the five sections when the chosen value equals
                            // one of five fixed module names, and hides all five otherwise; it
                            // then calls changeSettings with the select element and value. These
                            // names are the same strings the server-side notEqual checks below
                            // compare against, so initial visibility and client-side toggling
                            // agree; changing one list means changing the other.
                            out.write("function changeAppliedModule(input, value) {\r\n");
                            out.write("\tif (value == \"");
                            out.print("Microsoft Exchange Server");
                            out.write("\") {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', true);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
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
                            out.write("\t} else if (value == \"");
                            out.print("Microsoft SQL Server");
                            out.write("\") {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', true);\r\n");
                            out.write("\t} else {\r\n");
                            out.write("\t\tsetVisible('#msExServerVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msExMailVersion', false);\r\n");
                            out.write("\t\tsetVisible('#msHyperVVersion', false);\r\n");
                            out.write("\t\tsetVisible('#vmwareVersion', false);\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\t\tsetVisible('#mssqlMethod', false);\r\n");
                            out.write("\t}\r\n");
                            out.write("\tchangeSettings(input, value);\r\n");
                            out.write("}\r\n");
                            out.write("\r\n");
                            // Returns false when validateFieldByID rejects the appliedModuleName
                            // field with the EMPTY_NAME message, and true otherwise.
                            out.write("function validateName()  {\r\n");
                            out.write("\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n");
                            out.write("\t\treturn false;\r\n");
                            out.write("\t}\r\n");
                            out.write("\treturn true;\r\n");
                            out.write("}\r\n");
                            out.write("</script>\r\n");
                            out.write("\r\n");
                            // Writes hidden inputs for appliedModule.id and appliedModule.type, so
                            // both values are submitted with the form even though neither can be
                            // edited here.
                            if (_jspx_meth_nested_005fhidden_005f0(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            if (_jspx_meth_nested_005fhidden_005f1(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            out.write("\r\n");
                            if (_jspx_meth_bean_005fmessage_005f1(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("<br>\r\n");
                            // Text input for the module name, which validateName checks through
                            // its id.
                            if (_jspx_meth_nested_005ftext_005f0(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            // The platform block below is written only for a DEFAULT-type applied
                            // module; other types get no platform select at all.
                            NestedEqualTag nestedEqualTag1 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                            nestedEqualTag1.setPageContext(_jspx_page_context);
                            nestedEqualTag1.setParent(nestedPropertyTag0);
                            nestedEqualTag1.setProperty("appliedModule.type");
                            nestedEqualTag1.setValue(ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_005fequal_005f1 = nestedEqualTag1.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("<div");
                                    // Inside the opening div tag, adds a display:none attribute
                                    // unless appliedModule.osBean.show equals "true", so the block
                                    // is in the markup but hidden.
                                    if (_jspx_meth_nested_005fnotEqual_005f1(nestedEqualTag1, _jspx_page_context))
                                        return;
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f2(nestedEqualTag1, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    // In add mode the platform select is editable and runs
                                    // changeOS on change; the next block renders the same property
                                    // disabled in edit mode. If mode is neither add nor edit, no
                                    // platform select is written.
                                    NestedEqualTag nestedEqualTag2 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag2.setPageContext(_jspx_page_context);
                                    nestedEqualTag2.setParent(nestedEqualTag1);
                                    nestedEqualTag2.setProperty("mode");
                                    nestedEqualTag2.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f2 = nestedEqualTag2.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f0(nestedEqualTag2, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag2);
                                    out.write("\r\n");
                                    out.write("\t");
                                    // The edit-mode select shows the stored platform but is
                                    // disabled. Browsers leave disabled controls out of submitted
                                    // form data, so the platform is not posted from this control.
                                    NestedEqualTag nestedEqualTag3 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag3.setPageContext(_jspx_page_context);
                                    nestedEqualTag3.setParent(nestedEqualTag1);
                                    nestedEqualTag3.setProperty("mode");
                                    nestedEqualTag3.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f3 = nestedEqualTag3.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f1(nestedEqualTag3, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag3);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                } while (nestedEqualTag1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (nestedEqualTag1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            nestedEqualTagPool.reuse(nestedEqualTag1);
                            out.write("\r\n");
                            out.write("<div class=\"cbs-break\"></div>\r\n");
                            // Unlike the platform block, the applied-module label and selects are
                            // written for every type, not only DEFAULT.
                            if (_jspx_meth_bean_005fmessage_005f3(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("<br>\r\n");
                            // Add mode: the editable list with id appliedModuleList, the element
                            // changeOS empties and refills and whose change event runs
                            // changeAppliedModule.
                            NestedEqualTag nestedEqualTag4 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                            nestedEqualTag4.setPageContext(_jspx_page_context);
                            nestedEqualTag4.setParent(nestedPropertyTag0);
                            nestedEqualTag4.setProperty("mode");
                            nestedEqualTag4.setValue("add");
                            int _jspx_eval_nested_005fequal_005f4 = nestedEqualTag4.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("\t<div class=\"cbs-dropdown\">");
                                    if (_jspx_meth_nested_002dpriv_005fselect_005f2(nestedEqualTag4, _jspx_page_context))
                                        return;
                                    out.write("</div>\r\n");
                                } while (nestedEqualTag4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (nestedEqualTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            nestedEqualTagPool.reuse(nestedEqualTag4);
                            out.write("\r\n");
                            // Edit mode: the same property shown disabled, so it can neither be
                            // changed nor be submitted from here.
                            NestedEqualTag nestedEqualTag5 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                            nestedEqualTag5.setPageContext(_jspx_page_context);
                            nestedEqualTag5.setParent(nestedPropertyTag0);
                            nestedEqualTag5.setProperty("mode");
                            nestedEqualTag5.setValue("edit");
                            int _jspx_eval_nested_005fequal_005f5 = nestedEqualTag5.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("\t");
                                    out.write("\r\n");
                                    out.write("\t<div class=\"cbs-dropdown\">");
                                    if (_jspx_meth_nested_002dpriv_005fselect_005f3(nestedEqualTag5, _jspx_page_context))
                                        return;
                                    out.write("</div>\r\n");
                                    out.write("\t");
                                    out.write("\r\n");
                                } while (nestedEqualTag5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (nestedEqualTag5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            nestedEqualTagPool.reuse(nestedEqualTag5);
                            out.write("\r\n");
                            out.write("\r\n");
                            // The five version and method sections are written only when
                            // appliedModule.selectVersion equals "true". Otherwise
                            // changeAppliedModule's setVisible calls target ids that are not in
                            // the page.
                            NestedEqualTag nestedEqualTag6 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                            nestedEqualTag6.setPageContext(_jspx_page_context);
                            nestedEqualTag6.setParent(nestedPropertyTag0);
                            nestedEqualTag6.setProperty("appliedModule.selectVersion");
                            nestedEqualTag6.setValue("true");
                            int _jspx_eval_nested_005fequal_005f6 = nestedEqualTag6.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("<div id=\"msExServerVersion\"");
                                    // Hides this section with display:none unless
                                    // appliedModule.appliedModule equals this section's module
                                    // name. Because the five names differ, at most one section
                                    // starts visible, the same one changeAppliedModule would show
                                    // for that value.
                                    NestedNotEqualTag nestedNotEqualTag0 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    nestedNotEqualTag0.setPageContext(_jspx_page_context);
                                    nestedNotEqualTag0.setParent(nestedEqualTag6);
                                    nestedNotEqualTag0.setProperty("appliedModule.appliedModule");
                                    nestedNotEqualTag0.setValue("Microsoft Exchange Server");
                                    int _jspx_eval_nested_005fnotEqual_005f2 = nestedNotEqualTag0.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                        } while (nestedNotEqualTag0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedNotEqualTag0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedNotEqualTagPool.reuse(nestedNotEqualTag0);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f4(nestedEqualTag6, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    // Each section splits the same way as the platform and module
                                    // selects: an editable select in add mode and a disabled one
                                    // in edit mode. The editable select here runs
                                    // changeMSExServerVersion on change.
                                    NestedEqualTag nestedEqualTag7 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag7.setPageContext(_jspx_page_context);
                                    nestedEqualTag7.setParent(nestedEqualTag6);
                                    nestedEqualTag7.setProperty("mode");
                                    nestedEqualTag7.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f7 = nestedEqualTag7.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f4(nestedEqualTag7, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag7);
                                    out.write("\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag8 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag8.setPageContext(_jspx_page_context);
                                    nestedEqualTag8.setParent(nestedEqualTag6);
                                    nestedEqualTag8.setProperty("mode");
                                    nestedEqualTag8.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f8 = nestedEqualTag8.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f5(nestedEqualTag8, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag8);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                    // Second section, id msExMailVersion, hidden unless the module
                                    // name matches its own string; its editable select has no
                                    // change handler.
                                    out.write("<div id=\"msExMailVersion\"");
                                    NestedNotEqualTag nestedNotEqualTag1 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    nestedNotEqualTag1.setPageContext(_jspx_page_context);
                                    nestedNotEqualTag1.setParent(nestedEqualTag6);
                                    nestedNotEqualTag1.setProperty("appliedModule.appliedModule");
                                    nestedNotEqualTag1.setValue("Microsoft Exchange Mail (MAPI)");
                                    int _jspx_eval_nested_005fnotEqual_005f3 = nestedNotEqualTag1.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                        } while (nestedNotEqualTag1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedNotEqualTag1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedNotEqualTagPool.reuse(nestedNotEqualTag1);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f5(nestedEqualTag6, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag9 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag9.setPageContext(_jspx_page_context);
                                    nestedEqualTag9.setParent(nestedEqualTag6);
                                    nestedEqualTag9.setProperty("mode");
                                    nestedEqualTag9.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f9 = nestedEqualTag9.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f6(nestedEqualTag9, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag9);
                                    out.write("\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag10 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag10.setPageContext(_jspx_page_context);
                                    nestedEqualTag10.setParent(nestedEqualTag6);
                                    nestedEqualTag10.setProperty("mode");
                                    nestedEqualTag10.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f10 = nestedEqualTag10.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f7(nestedEqualTag10, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag10.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag10);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                    // Third section, id msHyperVVersion, built the same way as the
                                    // second, with an editable select that has no change handler.
                                    out.write("<div id=\"msHyperVVersion\"");
                                    NestedNotEqualTag nestedNotEqualTag2 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    nestedNotEqualTag2.setPageContext(_jspx_page_context);
                                    nestedNotEqualTag2.setParent(nestedEqualTag6);
                                    nestedNotEqualTag2.setProperty("appliedModule.appliedModule");
                                    nestedNotEqualTag2.setValue("Microsoft Windows Virtualization");
                                    int _jspx_eval_nested_005fnotEqual_005f4 = nestedNotEqualTag2.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                        } while (nestedNotEqualTag2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedNotEqualTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedNotEqualTagPool.reuse(nestedNotEqualTag2);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f6(nestedEqualTag6, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag11 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag11.setPageContext(_jspx_page_context);
                                    nestedEqualTag11.setParent(nestedEqualTag6);
                                    nestedEqualTag11.setProperty("mode");
                                    nestedEqualTag11.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f11 = nestedEqualTag11.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f8(nestedEqualTag11, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag11.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag11);
                                    out.write("\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag12 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag12.setPageContext(_jspx_page_context);
                                    nestedEqualTag12.setParent(nestedEqualTag6);
                                    nestedEqualTag12.setProperty("mode");
                                    nestedEqualTag12.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f12 = nestedEqualTag12.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f9(nestedEqualTag12, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag12.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag12);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                    // Fourth section, id vmwareVersion; its editable select runs
                                    // changeVMwareVersion on change.
                                    out.write("<div id=\"vmwareVersion\"");
                                    NestedNotEqualTag nestedNotEqualTag3 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    nestedNotEqualTag3.setPageContext(_jspx_page_context);
                                    nestedNotEqualTag3.setParent(nestedEqualTag6);
                                    nestedNotEqualTag3.setProperty("appliedModule.appliedModule");
                                    nestedNotEqualTag3.setValue("VMware Virtualization");
                                    int _jspx_eval_nested_005fnotEqual_005f5 = nestedNotEqualTag3.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                        } while (nestedNotEqualTag3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedNotEqualTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedNotEqualTagPool.reuse(nestedNotEqualTag3);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f7(nestedEqualTag6, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag13 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag13.setPageContext(_jspx_page_context);
                                    nestedEqualTag13.setParent(nestedEqualTag6);
                                    nestedEqualTag13.setProperty("mode");
                                    nestedEqualTag13.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f13 = nestedEqualTag13.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f10(nestedEqualTag13, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag13.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag13);
                                    out.write("\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag14 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag14.setPageContext(_jspx_page_context);
                                    nestedEqualTag14.setParent(nestedEqualTag6);
                                    nestedEqualTag14.setProperty("mode");
                                    nestedEqualTag14.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f14 = nestedEqualTag14.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f11(nestedEqualTag14, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag14.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag14);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                    out.write("\r\n");
                                    // Fifth section, id mssqlMethod, offers a backup method type
                                    // instead of a version; its editable select runs
                                    // changeMssqlMethod on change.
                                    out.write("<div id=\"mssqlMethod\"");
                                    NestedNotEqualTag nestedNotEqualTag4 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    nestedNotEqualTag4.setPageContext(_jspx_page_context);
                                    nestedNotEqualTag4.setParent(nestedEqualTag6);
                                    nestedNotEqualTag4.setProperty("appliedModule.appliedModule");
                                    nestedNotEqualTag4.setValue("Microsoft SQL Server");
                                    int _jspx_eval_nested_005fnotEqual_005f6 = nestedNotEqualTag4.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(" style=\"display:none\"");
                                        } while (nestedNotEqualTag4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedNotEqualTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedNotEqualTagPool.reuse(nestedNotEqualTag4);
                                    out.write(">\r\n");
                                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                                    out.write("\t");
                                    if (_jspx_meth_bean_005fmessage_005f8(nestedEqualTag6, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag15 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag15.setPageContext(_jspx_page_context);
                                    nestedEqualTag15.setParent(nestedEqualTag6);
                                    nestedEqualTag15.setProperty("mode");
                                    nestedEqualTag15.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f15 = nestedEqualTag15.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f12(nestedEqualTag15, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag15.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag15);
                                    out.write("\r\n");
                                    out.write("\t");
                                    NestedEqualTag nestedEqualTag16 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                                    nestedEqualTag16.setPageContext(_jspx_page_context);
                                    nestedEqualTag16.setParent(nestedEqualTag6);
                                    nestedEqualTag16.setProperty("mode");
                                    nestedEqualTag16.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f16 = nestedEqualTag16.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n");
                                            out.write("\t\t<div class=\"cbs-dropdown\">");
                                            if (_jspx_meth_nested_002dpriv_005fselect_005f13(nestedEqualTag16, _jspx_page_context))
                                                return;
                                            out.write("</div>\r\n");
                                            out.write("\t");
                                        } while (nestedEqualTag16.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (nestedEqualTag16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    nestedEqualTagPool.reuse(nestedEqualTag16);
                                    out.write("\r\n");
                                    out.write("</div>\r\n");
                                } while (nestedEqualTag6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (nestedEqualTag6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            nestedEqualTagPool.reuse(nestedEqualTag6);
                            out.write("\r\n");
                            // For a PREEMPTED-type applied module, writes a Mode label and three
                            // radio buttons bound to appliedModule.modeBean.mode, one per
                            // ValueMode, with the radio whose value equals the current mode
                            // checked. Their style ids prepend, append and override are what the
                            // ready handler's disabling script targets.
                            NestedEqualTag nestedEqualTag17 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
                            nestedEqualTag17.setPageContext(_jspx_page_context);
                            nestedEqualTag17.setParent(nestedPropertyTag0);
                            nestedEqualTag17.setProperty("appliedModule.type");
                            nestedEqualTag17.setValue(ValueType.PREEMPTED.getName());
                            int _jspx_eval_nested_005fequal_005f17 = nestedEqualTag17.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n");
                                    out.write("<div class=\"cbs-break\"></div>\r\n");
                                    if (_jspx_meth_bean_005fmessage_005f9(nestedEqualTag17, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    // The value is the name of ValueMode.PREPEND, so choosing this
                                    // radio submits that name as the mode; the next two radios use
                                    // APPEND and OVERRIDE in the same way.
                                    NestedRadioTag nestedRadioTag0 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
                                    nestedRadioTag0.setPageContext(_jspx_page_context);
                                    nestedRadioTag0.setParent(nestedEqualTag17);
                                    nestedRadioTag0.setProperty("appliedModule.modeBean.mode");
                                    nestedRadioTag0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                    nestedRadioTag0.setStyleId("prepend");
                                    nestedRadioTag0.doStartTag();
                                    if (nestedRadioTag0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    radioTagPool.reuse(nestedRadioTag0);
                                    out.write("&nbsp;");
                                    if (_jspx_meth_bean_005fmessage_005f10(nestedEqualTag17, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    NestedRadioTag nestedRadioTag1 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
                                    nestedRadioTag1.setPageContext(_jspx_page_context);
                                    nestedRadioTag1.setParent(nestedEqualTag17);
                                    nestedRadioTag1.setProperty("appliedModule.modeBean.mode");
                                    nestedRadioTag1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                    nestedRadioTag1.setStyleId("append");
                                    nestedRadioTag1.doStartTag();
                                    if (nestedRadioTag1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    radioTagPool.reuse(nestedRadioTag1);
                                    out.write("&nbsp;");
                                    if (_jspx_meth_bean_005fmessage_005f11(nestedEqualTag17, _jspx_page_context))
                                        return;
                                    out.write("<br>\r\n");
                                    NestedRadioTag nestedRadioTag2 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
                                    nestedRadioTag2.setPageContext(_jspx_page_context);
                                    nestedRadioTag2.setParent(nestedEqualTag17);
                                    nestedRadioTag2.setProperty("appliedModule.modeBean.mode");
                                    nestedRadioTag2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                    nestedRadioTag2.setStyleId("override");
                                    nestedRadioTag2.doStartTag();
                                    if (nestedRadioTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    radioTagPool.reuse(nestedRadioTag2);
                                    out.write("&nbsp;");
                                    if (_jspx_meth_bean_005fmessage_005f12(nestedEqualTag17, _jspx_page_context))
                                        return;
                                    out.write("\r\n");
                                } while (nestedEqualTag17.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (nestedEqualTag17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            nestedEqualTagPool.reuse(nestedEqualTag17);
                            out.write("\r\n");
                            out.write("\r\n");
                            out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                            out.write("\t\t");

                            // Stores EditSourceBean itself in request scope as ListTableBeanRoot.
                            // Together with the next define, this sets request attributes just
                            // before /atl/listTable.jsp is included further down, and request
                            // attributes are visible to an included page.
                            DefineTag defineTag3 = (DefineTag) listTableRootDefineTagPool.get(DefineTag.class);
                            defineTag3.setPageContext(_jspx_page_context);
                            defineTag3.setParent(nestedPropertyTag0);
                            defineTag3.setId("ListTableBeanRoot");
                            defineTag3.setName("EditSourceBean");
                            defineTag3.setToScope("request");
                            defineTag3.doStartTag();
                            if (defineTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            listTableRootDefineTagPool.reuse(defineTag3);

                            _jspx_page_context.findAttribute("ListTableBeanRoot");
                            out.write("\r\n");
                            out.write("\t\t");

                            // Stores the literal string filter.listFilters under ListTableBeanNest
                            // in request scope, not the value of that property, so the attribute
                            // holds a property path, not a list.
                            DefineTag defineTag4 = (DefineTag) listTableNestDefineTagPool.get(DefineTag.class);
                            defineTag4.setPageContext(_jspx_page_context);
                            defineTag4.setParent(nestedPropertyTag0);
                            defineTag4.setId("ListTableBeanNest");
                            defineTag4.setValue("filter.listFilters");
                            defineTag4.setType("java.lang.String");
                            defineTag4.setToScope("request");
                            defineTag4.doStartTag();
                            if (defineTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            listTableNestDefineTagPool.reuse(defineTag4);

                            String listTableArrayNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                            out.write("\r\n");
                            out.write("\t\t");
                            out.write("\r\n");
                            out.write("\r\n");
                            out.write("\r\n");
                            out.write("\r\n");
                            out.write("<div class=\"cbs-main_container\">\r\n");
                            out.write("\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                            if (_jspx_meth_bean_005fmessage_005f13(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            out.write("\t\t<div class=\"cbs-common-switch\">\r\n");
                            out.write("\t\t\t<label class=\"cbs-togglebtn\">\r\n");
                            out.write("\t\t\t\t");
                            // Toggle bound to the filter's enable property with the value true.
                            // Clicking it runs setVisible to show or hide #filterList at once,
                            // without a request. The write-privilege name of SourceSettingsFilter
                            // is handed to the tag, which decides how to render from it. The id
                            // filterEnable is what validateFilter reads.
                            CheckboxTag checkboxTag0 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            checkboxTag0.setPageContext(_jspx_page_context);
                            checkboxTag0.setParent(nestedPropertyTag0);
                            checkboxTag0.setProperty("enable");
                            checkboxTag0.setValue("true");
                            checkboxTag0.setOnclick("setVisible('#filterList', this.checked);");
                            checkboxTag0.setStyleId("filterEnable");
                            checkboxTag0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
                            checkboxTag0.doStartTag();
                            if (checkboxTag0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            checkboxTagPool.reuse(checkboxTag0);
                            out.write("\r\n");
                            out.write("\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n");
                            out.write("\t\t\t</label>\r\n");
                            out.write("\t\t</div>\r\n");
                            out.write("\t</div>\r\n");
                            // Starts hidden unless enable equals "true", matching the checkbox's
                            // initial state, so the server render and the onclick toggle agree.
                            out.write("\t<div id=\"filterList\"");
                            if (_jspx_meth_nested_005fnotEqual_005f7(nestedPropertyTag0, _jspx_page_context))
                                return;
                            out.write(">\r\n");
                            out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                            out.write("\t\t");
                            // Includes the list table page into the current writer without
                            // flushing first. It runs within this request, so it sees the
                            // ListTableBeanRoot and ListTableBeanNest attributes set just above.
                            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                            out.write("\r\n");
                            out.write("\t</div>\r\n");
                            out.write("</div>\r\n");
                            // validateFilter returns true when filtering is off. When it is on, it
                            // counts rows in the table named below that carry a rowid attribute;
                            // attr returns undefined for a row without one, and undefined != null
                            // is false, so such rows are not counted. With a header row and two
                            // filter rows the count is 2 and it returns true; with only the header
                            // the count is 0, NO_FILTER is alerted, and it returns false.
                            out.write("<script type=\"text/javascript\">\r\n");
                            out.write("function validateFilter()  {\r\n");
                            out.write("\tvar enable = $('#filterEnable').is(':checked');\r\n");
                            out.write("\tif (enable) {\r\n");
                            out.write("\t\tvar rowCount = 0;\r\n");
                            out.write("\t\t$(\"#\" + \"");
                            // The TableID request attribute is read here, after the include, so a
                            // value set during the include is already present. If it is absent,
                            // print writes the text null into the selector.
                            out.print(request.getAttribute("TableID"));
                            out.write("\" + \" tr\").each(function() {\r\n");
                            out.write("\t\t\tvar id = $(this).attr(\"rowid\");\r\n");
                            out.write("\t\t\tif (id != null) {\r\n");
                            out.write("\t\t\t\trowCount++;\r\n");
                            out.write("\t\t\t}\r\n");
                            out.write("\t\t});\r\n");
                            out.write("\t\tif (rowCount > 0) {\r\n");
                            out.write("\t\t\treturn true;\r\n");
                            out.write("\t\t} else {\r\n");
                            out.write("\t\t\talert(NO_FILTER);\r\n");
                            out.write("\t\t\treturn false;\r\n");
                            out.write("\t\t}\r\n");
                            out.write("\t}\r\n");
                            out.write("\treturn true;\r\n");
                            out.write("}\r\n");
                            out.write("</script>");
                            out.write("\r\n");
                            out.write("\t\t");
                        } while (nestedPropertyTag0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        // For a buffered body, popBody restores the writer that was active before
                        // startBufferedBody; without it, out would keep pointing at the body
                        // content for the rest of the page.
                        if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    // The property tag's doEndTag runs after its body is complete; a SKIP_PAGE
                    // result stops before the closing div tags below are written.
                    if (nestedPropertyTag0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    nestedPropertyTagPool.reuse(nestedPropertyTag0);
                    out.write("\r\n");
                    out.write("\t</div>\r\n");
                    out.write("</div>\r\n");
                } while (nestedRootTag0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                // Same restore for the root tag's buffered body, so out is the page writer again
                // before doEndTag.
                if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (nestedRootTag0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            nestedRootTagPool.reuse(nestedRootTag0);
        } catch (java.lang.Throwable t) {
            // A SkipPageException is a normal early stop and is swallowed; any other throwable is
            // reported. out goes back to the original writer because it may still point at a
            // pushed body.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // If part of the response has already been sent, the rest of the buffer is
                        // flushed because it can no longer be discarded. Otherwise clearBuffer
                        // drops the partial fragment so the error output starts clean. An
                        // IOException here is ignored so that the original error is still the one
                        // reported.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {
                    }
                // With a page context, handlePageException deals with the error. If getPageContext
                // itself failed, the error is wrapped in a ServletException instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Always gives the page context back to the factory, whether the page finished,
            // returned early, or failed.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

/**
 * Writes the localized text for the source filter heading key inside the h2. It returns true only
 * if doEndTag asked to skip the rest of the page; in that case the handler is not put back in
 * messageTagPool. The other message helpers follow this same pattern.
 */
private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f0.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.source.Filter");
	_jspx_th_bean_005fmessage_005f0.doStartTag();
	if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
	return false;
}

/**
 * Prints the filter's appliedModule.appliedModule value into the cookie call in the ready handler.
 * The property tag is passed as parent so the property resolves under EditSourceBean.filter.
 */
private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
	_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
	_jspx_th_nested_005fwrite_005f0.setParent((Tag) parent);
	_jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
	_jspx_th_nested_005fwrite_005f0.doStartTag();
	if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
	return false;
}

/**
 * Writes the three radio-disabling jQuery lines whenever appliedModule.modeBean.enable is anything
 * but "true". The lines land inside the ready handler, so they run after the radios exist in the
 * document.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
	_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
	_jspx_th_nested_005fnotEqual_005f0.setParent((Tag) parent);
	_jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
	_jspx_th_nested_005fnotEqual_005f0.setValue("true");
	int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
	if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		// Takes the writer from the page context instead of a parameter. Inside the buffered
		// filter body this is the pushed body-content writer, so these lines go into the same
		// buffer as the caller's output.
		JspWriter out = _jspx_page_context.getOut();
		do {
			out.write("\r\n");
			out.write("\t$(\"#prepend\").attr('disabled', true);\r\n");
			out.write("\t$(\"#append\").attr('disabled', true);\r\n");
			out.write("\t$(\"#override\").attr('disabled', true);\r\n");
			out.write("\t");
		} while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
	}
	if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
	return false;
}

/**
 * Hidden input for appliedModule.id, resolved under filter, so the module's id is submitted with
 * the form.
 */
private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
	_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
	_jspx_th_nested_005fhidden_005f0.setParent((Tag) parent);
	_jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
	_jspx_th_nested_005fhidden_005f0.doStartTag();
	if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
	return false;
}

/**
 * Hidden input for appliedModule.type, the same value the DEFAULT and PREEMPTED checks test, so it
 * reaches the server with the form.
 */
private boolean _jspx_meth_nested_005fhidden_005f1(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
	_jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
	_jspx_th_nested_005fhidden_005f1.setParent((Tag) parent);
	_jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
	_jspx_th_nested_005fhidden_005f1.doStartTag();
	if (_jspx_th_nested_005fhidden_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
	return false;
}

/**
 * Label for the name field, from the jsp.obs.policy.Name key.
 */
private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f1.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
	_jspx_th_bean_005fmessage_005f1.doStartTag();
	if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
	return false;
}

/**
 * Text input for appliedModule.name. Size 50 sets only the visible width, not a length limit, and
 * the id appliedModuleName is the field validateName checks.
 */
private boolean _jspx_meth_nested_005ftext_005f0(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_005ftext_005f0 = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
	_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
	_jspx_th_nested_005ftext_005f0.setParent((Tag) parent);
	_jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
	_jspx_th_nested_005ftext_005f0.setSize("50");
	_jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
	_jspx_th_nested_005ftext_005f0.doStartTag();
	if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
	return false;
}

/**
 * Adds display:none to the platform div unless appliedModule.osBean.show is "true". The body is
 * written inside the open tag, so it must stay a single attribute with a leading space and no
 * markup.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
	_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
	_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) parent);
	_jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");
	_jspx_th_nested_005fnotEqual_005f1.setValue("true");
	int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
	if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		JspWriter out = _jspx_page_context.getOut();
		do {
			out.write(" style=\"display:none\"");
		} while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
	}
	if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
	return false;
}

/**
 * Label for the platform select, from the jsp.obs.policy.Platform key.
 */
private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f2.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
	_jspx_th_bean_005fmessage_005f2.doStartTag();
	if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
	return false;
}

/**
 * Editable platform select. Options come from appliedModule.osBean.optionList and the selected
 * value from appliedModule.osBean.os. A change runs changeOS with the new value, which refills the
 * applied-module list.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
	_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
	_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
	_jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
	return false;
}

/**
 * Disabled platform select for edit mode, with the same options and property but no change
 * handler. It comes from disabledSelectTagPool, so a reused handler never carries an onchange.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
	_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
	_jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
	_jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
	return false;
}

/**
 * Label for the applied-module selects, written for every type.
 */
private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f3.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
	_jspx_th_bean_005fmessage_005f3.doStartTag();
	if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
	return false;
}

/**
 * Editable applied-module select with id appliedModuleList, the id changeOS targets. Its change
 * handler passes the element and value to changeAppliedModule, which toggles the five sections.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) appliedModuleSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
	_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
	_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
	_jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this, this.value)");
	_jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	appliedModuleSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
	return false;
}

/**
 * Disabled applied-module select for edit mode, without the id appliedModuleList, so the
 * client-side refill never touches it.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
	_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
	_jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
	_jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
	return false;
}

/**
 * Heading for the first version section.
 */
private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f4.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
	_jspx_th_bean_005fmessage_005f4.doStartTag();
	if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
	return false;
}

/**
 * Editable version select for the first section, bound to appliedModule.msExServer.version with
 * options from its versionList; a change runs changeMSExServerVersion.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
	_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
	_jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
	_jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
	return false;
}

/**
 * Disabled version select for the first section in edit mode, bound to the same property and
 * options.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
	_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
	_jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
	_jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
	return false;
}

/**
 * Heading for the second section, using the same message key as the first section's heading.
 */
private boolean _jspx_meth_bean_005fmessage_005f5(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f5.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
	_jspx_th_bean_005fmessage_005f5.doStartTag();
	if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
	return false;
}

/**
 * Editable version select for the second section. It sets no onchange, so it comes from
 * versionSelectTagPool and not selectTagPool.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag) versionSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
	_jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
	_jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	versionSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
	return false;
}

/**
 * Disabled version select for the second section in edit mode.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
	_jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
	_jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
	_jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
	return false;
}

/**
 * Heading for the third section, from the msHyperV.Version key.
 */
private boolean _jspx_meth_bean_005fmessage_005f6(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f6.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
	_jspx_th_bean_005fmessage_005f6.doStartTag();
	if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
	return false;
}

/**
 * Editable version select for the third section; like the second, it has no change handler and
 * uses versionSelectTagPool.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag) versionSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
	_jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
	_jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	versionSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
	return false;
}

/**
 * Disabled version select for the third section in edit mode.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
	_jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
	_jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
	_jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
	return false;
}

/**
 * Heading for the fourth section, from the vmware.Version key.
 */
private boolean _jspx_meth_bean_005fmessage_005f7(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f7.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
	_jspx_th_bean_005fmessage_005f7.doStartTag();
	if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
	return false;
}

/**
 * Editable version select for the fourth section, bound to appliedModule.vmware.version; a change
 * runs changeVMwareVersion.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
	_jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
	_jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
	_jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
	return false;
}

/**
 * Disabled version select for the fourth section in edit mode.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
	_jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
	_jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
	_jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
	return false;
}

/**
 * Heading for the fifth section, from the destination Mode message key.
 */
private boolean _jspx_meth_bean_005fmessage_005f8(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f8 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f8.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
	_jspx_th_bean_005fmessage_005f8.doStartTag();
	if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
	return false;
}

/**
 * Editable method select for the fifth section, bound to appliedModule.mssql.bkpMethodType with
 * options from bkpMethodTypeList; a change runs changeMssqlMethod.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");
	_jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
	_jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
	return false;
}

/**
 * Disabled method select for the fifth section in edit mode.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
	_jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");
	_jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
	_jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
	return false;
}

/**
 * Mode label above the three radios, written only for PREEMPTED types.
 */
private boolean _jspx_meth_bean_005fmessage_005f9(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f9 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f9.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.Mode");
	_jspx_th_bean_005fmessage_005f9.doStartTag();
	if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
	return false;
}

/**
 * Text after the prepend radio, from the mode Prepend key.
 */
private boolean _jspx_meth_bean_005fmessage_005f10(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f10 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f10.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Prepend");
	_jspx_th_bean_005fmessage_005f10.doStartTag();
	if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
	return false;
}

/**
 * Text after the append radio, from the mode Append key.
 */
private boolean _jspx_meth_bean_005fmessage_005f11(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f11 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f11.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Append");
	_jspx_th_bean_005fmessage_005f11.doStartTag();
	if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
	return false;
}

/**
 * Text after the override radio, from the mode Override key.
 */
private boolean _jspx_meth_bean_005fmessage_005f12(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f12 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f12.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.mode.Override");
	_jspx_th_bean_005fmessage_005f12.doStartTag();
	if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
	return false;
}

/**
 * Description text in the filter switch header, next to the toggle.
 */
private boolean _jspx_meth_bean_005fmessage_005f13(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_bean_005fmessage_005f13 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f13.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.source.filter.Desc");
	_jspx_th_bean_005fmessage_005f13.doStartTag();
	if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
	return false;
}

/**
 * Adds display:none to the filterList div unless the filter's enable property equals "true". The
 * parent is the filter property tag, so enable resolves to EditSourceBean.filter.enable.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws Throwable {
	var _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) nestedNotEqualTagPool.get(NestedNotEqualTag.class);
	_jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
	_jspx_th_nested_005fnotEqual_005f7.setParent((Tag) parent);
	_jspx_th_nested_005fnotEqual_005f7.setProperty("enable");
	_jspx_th_nested_005fnotEqual_005f7.setValue("true");
	int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
	if (_jspx_eval_nested_005fnotEqual_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		JspWriter out = _jspx_page_context.getOut();
		do {
			out.write(" style=\"display:none\"");
		} while (_jspx_th_nested_005fnotEqual_005f7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
	}
	if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		return true;
	nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
	return false;
}
}
