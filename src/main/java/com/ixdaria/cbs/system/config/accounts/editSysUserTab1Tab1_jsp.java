/*
 * Renders the General tab of the edit-system-user form as an HTML fragment with inline JavaScript,
 * bound through Struts nested tags to general.editGeneralBean of the EditSysUserBean bean.
 * _jspService writes the page top to bottom: bean binding, a validation script, name and type
 * fields, reseller-only options, hostname and connector fields, an admin-only status section and
 * an optional payments table. Each renderX helper borrows a handler from a pool built in _jspInit,
 * runs it on the shared PageContext and returns it. A helper returns true only when a tag asked to
 * skip the page, and every caller then returns at once.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.Admin$Status;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The container routes each request to _jspService through HttpJspBase. The three interfaces let
 * it ask this page for its dependencies, its directives and its import lists.
 */
public final class editSysUserTab1Tab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Shared JspFactory, set once in the static block. It hands out a PageContext at the start of
     * each request and takes it back in the finally block.
     */
    private static final jakarta.servlet.jsp.JspFactory jspFactory;
    /**
     * Dependency map reported through getDependants. The container reads it through
     * JspSourceDependent.
     */
    private static Map<String, Long> dependants;
    /**
     * Package and class import names reported through getPackageImports and getClassImports. Both
     * sets are filled once in the static block, and LinkedHashSet keeps them in insertion order.
     */
    private static final Set<String> packageImports;
    private static final Set<String> classImports;
    /**
     * Tag handler pools, created in _jspInit and released in _jspDestroy. Several tag usages share
     * one pool only when they set the same attributes. For example, equalPool serves every
     * NestedEqualTag, since each of them sets just property and value, so a reused handler never
     * carries a stray attribute from a different usage.
     */
    private TagHandlerPool defineBeanPool;
    private TagHandlerPool rootPool;
    private TagHandlerPool propertyPool;
    private TagHandlerPool equalPool;
    private TagHandlerPool notEqualPool;
    private TagHandlerPool jsMessagePool;
    private TagHandlerPool messagePool;
    private TagHandlerPool textPool;
    private TagHandlerPool typeSelectPool;
    private TagHandlerPool checkboxPool;
    private TagHandlerPool hiddenPool;
    private TagHandlerPool connectorSelectPool;
    private TagHandlerPool radioPool;
    /**
     * Kept apart from radioPool because its handlers also get disabled=true. Handlers carrying
     * that attribute are therefore never handed to the editable ENABLED and SUSPENDED radios.
     */
    private TagHandlerPool disabledRadioPool;
    /**
     * Two DefineTag pools for the payments section. One serves a define by name with a scope, the
     * other a define by literal value with a type and scope. Each has a different attribute set
     * from the defineBeanPool usage at the top of the page.
     */
    private TagHandlerPool listTableRootPool;
    private TagHandlerPool listTableNestPool;
    /**
     * Set lazily by _jsp_getExpressionFactory and _jsp_getInstanceManager. Volatile, so a value
     * published inside the synchronized block is seen fully built by threads that read it without
     * taking the lock.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    /**
     * Returns the shared static map reference itself, so callers see the same object on every
     * call.
     */
    public Map<String, Long> getDependants() {
        return dependants;
    }

    public Set<String> getPackageImports() {
        return packageImports;
    }

    public Set<String> getClassImports() {
        return classImports;
    }

    /**
     * Returning false means an EL identifier that cannot be resolved on this page does not raise
     * an error.
     */
    @Override
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Builds the EL ExpressionFactory from the application context on first use. The outer null
     * check avoids locking once the field is set. The inner check under synchronized(this) stops
     * two threads that both saw null from each fetching and storing one.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = jspFactory
                            .getJspApplicationContext(getServletConfig().getServletContext())
                            .getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Same double-checked pattern as _jsp_getExpressionFactory, here for the InstanceManager tied
     * to this servlet's config.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * Called once before the first request. It creates one pool per pool field from this servlet's
     * config. A new pool field must be created here and released in _jspDestroy, otherwise
     * _jspService would call get on a null field.
     */
    public void _jspInit() {
        defineBeanPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        rootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        propertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        jsMessagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        textPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        typeSelectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        connectorSelectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        radioPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledRadioPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        listTableRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        listTableNestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases each pool created in _jspInit when the container takes the page out of service.
     * After this, no request may run _jspService, because the pools are no longer usable.
     */
    public void _jspDestroy() {
        defineBeanPool.release();
        rootPool.release();
        propertyPool.release();
        equalPool.release();
        notEqualPool.release();
        jsMessagePool.release();
        messagePool.release();
        textPool.release();
        typeSelectPool.release();
        checkboxPool.release();
        hiddenPool.release();
        connectorSelectPool.release();
        radioPool.release();
        disabledRadioPool.release();
        listTableRootPool.release();
        listTableNestPool.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Method filtering is skipped for ERROR dispatches, so the page still renders as an error
        // page whatever method the failed request used. Otherwise OPTIONS gets only an Allow
        // header with no body, and any method other than GET, POST or HEAD gets 405 with the same
        // Allow header.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        final Object page = this;
        // Both locals are declared outside the try. The catch block can then clear or flush
        // whatever output exists, and the finally block can release the context even when setup
        // failed partway.
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            // Set before the PageContext creates its writer, so the UTF-8 charset governs how the
            // written text is encoded.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-byte buffer, and
            // autoflush on. When the buffer fills, output is sent to the client instead of raising
            // an overflow.
            final PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // The session is read further down for the "system" Admin, which decides the
            // admin-only parts of the form.
            final HttpSession session = pageContext.getSession();
            JspWriter out = _jspx_out = pageContext.getOut();
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write('\r');
            out.write('\n');
            // bean:define looks up the attribute named EditSysUserBean across scopes and stores it
            // as the page attribute editSysUserBean, cast to EditSysUserBean. findAttribute then
            // pulls it into a local, so later scriptlet code can read the lock time and the edited
            // admin's name from it.
            final DefineTag _jspx_th_bean_define_0 = (DefineTag) defineBeanPool.get(DefineTag.class);
            _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
            _jspx_th_bean_define_0.setParent(null);
            _jspx_th_bean_define_0.setId("editSysUserBean");
            _jspx_th_bean_define_0.setName("EditSysUserBean");
            _jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.config.accounts.EditSysUserBean");
            _jspx_th_bean_define_0.doStartTag();
            // A SKIP_PAGE result ends the page immediately. The handler is then not returned to
            // its pool, which is why every reuse call comes after this check.
            if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            defineBeanPool.reuse(_jspx_th_bean_define_0);
            Object defineBean_0 = null;
            EditSysUserBean editSysUserBean = null;
            editSysUserBean = (EditSysUserBean) _jspx_page_context.findAttribute("editSysUserBean");
            out.write('\r');
            out.write('\n');
            // The nested root names EditSysUserBean as the bean against which every nested tag
            // inside resolves its property path.
            final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) rootPool.get(NestedRootTag.class);
            _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_0.setParent(null);
            _jspx_th_nested_root_0.setName("EditSysUserBean");
            final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
            // SKIP_BODY omits the body. EVAL_BODY_INCLUDE writes straight to the current out. Any
            // other start value means a buffered body, so out is swapped for a BodyContent and
            // popped after the loop. The same three-way pattern wraps the nested property below.
            if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
                if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
                }
                // The body is written once, then repeated only while doAfterBody returns
                // EVAL_BODY_AGAIN.
                do {
                    out.write('\r');
                    out.write('\n');
                    final NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) propertyPool.get(NestedPropertyTag.class);
                    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
                    // Sets the nesting level to general.editGeneralBean. A child property such as
                    // type then resolves to general.editGeneralBean.type, and form inputs are
                    // named with that prefix. That is why validateGeneral selects
                    // input[name='general.editGeneralBean.name'].
                    _jspx_th_nested_property_0.setProperty("general.editGeneralBean");
                    final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                    if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                        }
                        do {
                            out.write('\r');
                            out.write('\n');
                            out.write('\r');
                            out.write('\n');
                            out.write('\r');
                            out.write('\n');
                            out.write('\r');
                            out.write('\n');
                            out.write('\r');
                            out.write('\n');
                            out.write('\r');
                            out.write('\n');
                            out.write("\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                            // The context path is HTML-escaped before going into the href
                            // attribute, so a quote or angle bracket in it cannot end the
                            // attribute early.
                            out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
                            out.write("/atl/editProperties.css\"/>\r\n");
                            out.write('\r');
                            out.write('\n');
                            out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                            // This fills the jQuery ready handler. Its body is written only when
                            // showHostnameConnector equals "true", and then it disables the
                            // hostname inputs unless enableHostnameConnector is "true". In every
                            // other case the ready handler is empty.
                            if (renderHostnameConnectorEqual(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("\r\n});\r\n\r\nfunction validateGeneral() {\r\n\t");
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            // The first check in validateGeneral: an empty name field opens the
                            // warning dialog with NO_NAME and blocks submission by returning
                            // false.
                            out.write("\r\n\tif ($(\"input[name='general.editGeneralBean.name']\").val().length == 0) {\r\n\t\tshowWarnDialog(NO_NAME);\r\n\t\treturn false;\r\n\t}\r\n\r\n\t");
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            // Any type other than the printed RESELLER value passes validation
                            // right after the name check. Only a reseller goes on to the hostname
                            // checks written below.
                            out.write("\r\n\r\n\tvar type = $(\"#type\").val();\r\n\tif (type != \"");
                            out.print(Admin$Type.RESELLER);
                            out.write("\") {\r\n\t\treturn true;\r\n\t}\r\n\t");
                            // The hostname checks are written into the script only when owner
                            // equals the empty string. For any other owner, a reseller passes as
                            // soon as the name is present.
                            if (renderHostnameValidation(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            // changeAdminType is the onchange handler attached to the type select
                            // by renderTypeSelect. It receives the newly chosen type name.
                            out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction changeAdminType(value) {\r\n\tif (value == \"");
                            out.print(Admin$Type.RESELLER.name());
                            out.write("\") {\r\n\t\t");
                            // Whether RESELLER shows the delegate list is decided when the page is
                            // rendered. If owner is not empty, this branch is written empty, and
                            // choosing RESELLER leaves the list's visibility unchanged.
                            if (renderShowDelegateList(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("\r\n\t} else if (value == \"");
                            // READ_ONLY_RESELLER and USER_ONLY_RESELLER hide the delegate list.
                            // Any other type matches neither branch and leaves the list as it is.
                            out.print(Admin$Type.READ_ONLY_RESELLER.name());
                            out.write("\" || value == \"");
                            out.print(Admin$Type.USER_ONLY_RESELLER.name());
                            out.write("\") {\r\n\t\t$(\"#delegateList\").hide();\r\n\t}\r\n}\r\n\r\n");
                            // showWarnDialog opens a jQuery confirm dialog with a close icon and a
                            // single Modify button. The button's action does nothing, so the
                            // dialog only shows the warning and closes, leaving the form as it
                            // was.
                            out.write("\r\nfunction showWarnDialog(content) {\r\n\t$.confirm({\r\n\t\tcloseIcon: true,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\t");
                            out.write("\r\n\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
                            // The title text comes from the javascript-package MessageTag. It
                            // lands inside the single-quoted title string after the warning icon.
                            if (renderWarningTitle(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("</span>',\r\n\t\tcontent: content,\r\n\t\tbuttons: {\r\n\t\t\tmodify: {\r\n\t\t\t\ttext: \"Modify\",\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
                            out.write("\r\n\r\n");
                            // openInvoice opens profile/ShowInvoice.do with the given invoice id
                            // in a new window. The path is relative, so it resolves against the
                            // current page's URL.
                            out.write("\r\nfunction openInvoice(invoiceId) {\r\n\twindow.open('profile/ShowInvoice.do?invoiceid='+invoiceId, '_blank');\r\n}\r\n");
                            out.write("\r\n\r\n</script>\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
                            // Opens the General container. Every field below sits in it until the
                            // status section starts its own container.
                            if (renderGeneralHeading(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("</h3>\r\n\t\t");
                            if (renderNameLabel(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("<br>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            // The name field inspected by validateGeneral. Its submitted name
                            // carries the nested prefix set above.
                            if (renderNameText(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                            if (renderTypeLabel(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                            // The select gets the element id "type". validateGeneral reads the
                            // chosen value through $("#type").
                            if (renderTypeSelect(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("</div>\r\n\t\t");
                            out.write("\r\n\t\t");
                            // The consolidated-report option appears only when type equals
                            // RESELLER. renderSendConsolidatedReportOption then narrows it further
                            // to an empty ownerName.
                            final NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
                            _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
                            _jspx_th_nested_equal_0.setProperty("type");
                            _jspx_th_nested_equal_0.setValue(Admin$Type.RESELLER.name());
                            final int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
                            if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t\t\t");
                                    if (renderSendConsolidatedReportOption(_jspx_th_nested_equal_0, _jspx_page_context))
                                        return;
                                    out.write("\r\n\t\t");
                                } while (_jspx_th_nested_equal_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                            }
                            equalPool.reuse(_jspx_th_nested_equal_0);
                            out.write("\r\n\t\t");
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write('\t');
                            out.write("\r\n\t\t");
                            // The logged-in Admin stored in the session as "system". Its
                            // isAdminRole result decides the rebranding, free-trial, delegate-list
                            // and status parts below.
                            Admin system = null;
                            system = (Admin) session.getAttribute("system");
                            out.write("\r\n\t\t");
                            // Admins get the rebranding checkbox only while self-rebranding is not
                            // disabled, and only for a RESELLER. Everyone else goes through the
                            // else branch, which writes a hidden showRebrandingPages field so the
                            // current value is still posted with the form.
                            if (system.isAdminRole() && !BrandingManager.isSelfRebrandDisabled()) {
                                out.write("\r\n\t\t\t");
                                final NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
                                _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                                _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
                                _jspx_th_nested_equal_1.setProperty("type");
                                _jspx_th_nested_equal_1.setValue(Admin$Type.RESELLER.name());
                                final int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                                if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
                                    do {
                                        out.write("\r\n\t\t\t\t");
                                        if (renderShowRebrandingOption(_jspx_th_nested_equal_1, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t\t");
                                    } while (_jspx_th_nested_equal_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                }
                                if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                equalPool.reuse(_jspx_th_nested_equal_1);
                                out.write("\r\n\t\t");
                            } else {
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                if (renderShowRebrandingHidden(_jspx_th_nested_property_0, _jspx_page_context))
                                    return;
                                out.write("\r\n\t\t");
                            }
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            // Free-trial follows the same split without the branding switch.
                            // Admins get the checkbox for a RESELLER with an empty ownerName,
                            // while non-admins get a hidden field that posts the current
                            // freeTrialOfferAllowed value.
                            if (system.isAdminRole()) {
                                out.write("\r\n\t\t\t");
                                final NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
                                _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                                _jspx_th_nested_equal_2.setParent(_jspx_th_nested_property_0);
                                _jspx_th_nested_equal_2.setProperty("type");
                                _jspx_th_nested_equal_2.setValue(Admin$Type.RESELLER.name());
                                final int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                                if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
                                    do {
                                        out.write("\r\n\t\t\t\t");
                                        if (renderFreeTrialOption(_jspx_th_nested_equal_2, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t\t");
                                    } while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                }
                                if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                equalPool.reuse(_jspx_th_nested_equal_2);
                                out.write("\r\n\t\t");
                            } else {
                                out.write("\r\n\t\t\t");
                                if (renderFreeTrialHidden(_jspx_th_nested_property_0, _jspx_page_context))
                                    return;
                                out.write("\r\n\t\t");
                            }
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            // The reseller div gets an inline display:none whenever type is not
                            // RESELLER. The hostname and delegate parts inside it therefore start
                            // hidden for other types.
                            out.write("\r\n\t\t<div id=\"reseller\"");
                            final NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) notEqualPool.get(NestedNotEqualTag.class);
                            _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                            _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_property_0);
                            _jspx_th_nested_notEqual_3.setProperty("type");
                            _jspx_th_nested_notEqual_3.setValue(Admin$Type.RESELLER.name());
                            final int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                            if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
                                do {
                                    out.write(" style=\"display:none\"");
                                } while (_jspx_th_nested_notEqual_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                            }
                            notEqualPool.reuse(_jspx_th_nested_notEqual_3);
                            out.write(">\r\n\t\t\t");
                            out.write("\r\n\t\t\t");
                            // The delegate list is written only for admins. For anyone else,
                            // changeAdminType's show and hide calls select no element and have no
                            // effect.
                            if (system.isAdminRole()) {
                                out.write("\r\n\t\t\t<div id=\"delegateList\" ");
                                if (renderDelegateListHidden(_jspx_th_nested_property_0, _jspx_page_context))
                                    return;
                                out.write(">\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                if (renderShareSettingsLabel(_jspx_th_nested_property_0, _jspx_page_context))
                                    return;
                                out.write("<br>\r\n\t\t\t\t");
                                // Includes the delegate admin list page within this request. Flush
                                // is false, so buffered output is not forced to the client before
                                // the include runs.
                                JspRuntimeLibrary.include(request, response, "/system/config/accounts/profile/listDelegateAdmin.jsp", out, false);
                                out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                            }
                            out.write("\r\n\t\t\t");
                            // The hostname and connector block. renderHostnameConnectorHidden
                            // hides it with an inline style unless showHostnameConnector is
                            // "true".
                            out.write("\r\n\t\t\t<div id=\"hostnameConnectorDiv\"");
                            if (renderHostnameConnectorHidden(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write(">\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                            if (renderHostnameLabel(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("<br>\r\n\t\t\t\t");
                            if (renderHostnameText(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                            if (renderConnectorLabel(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                            if (renderConnectorSelect(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write("</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\r\n\t");
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            // The status section is shown only to admins. ENABLED and SUSPENDED
                            // are editable radios on the status property. LOCKED always appears as
                            // one disabled radio, followed by a bracketed lock message when the
                            // status is LOCKED.
                            if (system.isAdminRole()) {
                                out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
                                if (renderStatusHeading(_jspx_th_nested_property_0, _jspx_page_context))
                                    return;
                                out.write("</h3>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                                // Radio bound to the nested status property with value ENABLED. It
                                // comes out checked when the bean's status equals that name.
                                final RadioTag _jspx_th_html_radio_0 = (RadioTag) radioPool.get(RadioTag.class);
                                _jspx_th_html_radio_0.setPageContext(_jspx_page_context);
                                _jspx_th_html_radio_0.setParent(_jspx_th_nested_property_0);
                                _jspx_th_html_radio_0.setProperty("status");
                                _jspx_th_html_radio_0.setValue(Admin$Status.ENABLED.name());
                                _jspx_th_html_radio_0.doStartTag();
                                if (_jspx_th_html_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                radioPool.reuse(_jspx_th_html_radio_0);
                                out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                                if (renderEnableLabel(_jspx_th_nested_property_0, _jspx_page_context))
                                    return;
                                out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                                // Second editable radio on the same status property with value
                                // SUSPENDED, so ENABLED and SUSPENDED form one group.
                                final RadioTag _jspx_th_html_radio_1 = (RadioTag) radioPool.get(RadioTag.class);
                                _jspx_th_html_radio_1.setPageContext(_jspx_page_context);
                                _jspx_th_html_radio_1.setParent(_jspx_th_nested_property_0);
                                _jspx_th_html_radio_1.setProperty("status");
                                _jspx_th_html_radio_1.setValue(Admin$Status.SUSPENDED.name());
                                _jspx_th_html_radio_1.doStartTag();
                                if (_jspx_th_html_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                radioPool.reuse(_jspx_th_html_radio_1);
                                out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                                if (renderSuspendedLabel(_jspx_th_nested_property_0, _jspx_page_context))
                                    return;
                                out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                // Exactly one of this notEqual and the following equal on LOCKED
                                // writes its body. For example, status ENABLED gives the plain
                                // disabled LOCKED radio and its label. Status LOCKED gives the
                                // radio, the label and the lock time in brackets.
                                final NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) notEqualPool.get(NestedNotEqualTag.class);
                                _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                                _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_property_0);
                                _jspx_th_nested_notEqual_0.setProperty("status");
                                _jspx_th_nested_notEqual_0.setValue(Admin$Status.LOCKED.name());
                                final int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                                if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
                                    do {
                                        out.write("\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                                        final RadioTag _jspx_th_html_radio_2 = (RadioTag) disabledRadioPool.get(RadioTag.class);
                                        _jspx_th_html_radio_2.setPageContext(_jspx_page_context);
                                        _jspx_th_html_radio_2.setParent(_jspx_th_nested_notEqual_0);
                                        _jspx_th_html_radio_2.setProperty("status");
                                        _jspx_th_html_radio_2.setValue(Admin$Status.LOCKED.name());
                                        // Disabled, so the user cannot pick LOCKED. Browsers also
                                        // leave a disabled input out of the submitted form data.
                                        _jspx_th_html_radio_2.setDisabled(true);
                                        _jspx_th_html_radio_2.doStartTag();
                                        if (_jspx_th_html_radio_2.doEndTag() == Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        disabledRadioPool.reuse(_jspx_th_html_radio_2);
                                        out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                                        if (renderLockedLabel(_jspx_th_nested_notEqual_0, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                                    } while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                }
                                if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                notEqualPool.reuse(_jspx_th_nested_notEqual_0);
                                out.write("\r\n\t\t\t");
                                out.write("\r\n\t\t\t");
                                // The locked branch. It repeats the disabled radio and label, then
                                // adds the bracketed message with the time the account was locked.
                                final NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
                                _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                                _jspx_th_nested_equal_3.setParent(_jspx_th_nested_property_0);
                                _jspx_th_nested_equal_3.setProperty("status");
                                _jspx_th_nested_equal_3.setValue(Admin$Status.LOCKED.name());
                                final int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                                if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
                                    do {
                                        out.write("\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                                        final RadioTag _jspx_th_html_radio_3 = (RadioTag) disabledRadioPool.get(RadioTag.class);
                                        _jspx_th_html_radio_3.setPageContext(_jspx_page_context);
                                        _jspx_th_html_radio_3.setParent(_jspx_th_nested_equal_3);
                                        _jspx_th_html_radio_3.setProperty("status");
                                        _jspx_th_html_radio_3.setValue(Admin$Status.LOCKED.name());
                                        _jspx_th_html_radio_3.setDisabled(true);
                                        _jspx_th_html_radio_3.doStartTag();
                                        if (_jspx_th_html_radio_3.doEndTag() == Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        disabledRadioPool.reuse(_jspx_th_html_radio_3);
                                        out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                                        if (renderLockedLabelAgain(_jspx_th_nested_equal_3, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                                        if (renderOpenBracketLabel(_jspx_th_nested_equal_3, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t\t");
                                        out.write("\r\n\t\t\t");
                                        // The lock message comes from WebResources for this
                                        // request's locale, with the edited user's lockedTime as
                                        // its argument. The value is read through the
                                        // editSysUserBean local rather than through a nested tag.
                                        out.print(WebResources.getRequestMessage(request, "jsp.system.config.MFA.ExceedMaxInvalidPasscode", editSysUserBean.getGeneral().getEditGeneralBean().getLockedTime()));
                                        out.write("\r\n\t\t\t");
                                        if (renderCloseBracketLabel(_jspx_th_nested_equal_3, _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t\t");
                                    } while (_jspx_th_nested_equal_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                }
                                if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                equalPool.reuse(_jspx_th_nested_equal_3);
                                out.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
                            }
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            // The payments block appears only while
                            // ServerConfig.updateInvalidBackupSetValues() is true. The edited
                            // admin is then loaded by the name held in the form bean, and a null
                            // lookup skips the block.
                            if (ServerConfig.updateInvalidBackupSetValues()) {
                                out.write("\r\n\t\t");
                                Admin editedAdmin = AccountManager.getAdminByName(editSysUserBean.getGeneral().getEditGeneralBean().getName());
                                out.write("\r\n\t\t");
                                // Payments are listed only for a top-level reseller with a subscription amount set
                                if (editedAdmin != null && editedAdmin.isTopLevelResellerSysUser()) {
                                    out.write("\r\n\t\t\t");
                                    // Subscription settings of the edited admin. A null result
                                    // also skips the payments table.
                                    Admin$SubscriptionSettings ss = editedAdmin.getSubscriptionSettings();
                                    out.write("\r\n\t\t\t");
                                    out.write("\r\n\t\t\t");
                                    out.write("\r\n\t\t\t");
                                    out.write("\r\n\t\t\t");
                                    // Any amount above -1 lists payments. An amount of 0 or 25
                                    // shows the table, while -1 hides it.
                                    if (ss != null && ss.getAmount() > -1) {
                                        out.write("\r\n\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                                        if (renderPaymentsHeading(_jspx_th_nested_property_0, _jspx_page_context))
                                            return;
                                        out.write("</h3>\r\n\t\t\t\t\t");
                                        // Stores EditSysUserBean in request scope as
                                        // ListTableBeanRoot. The included listTable.jsp has its
                                        // own page scope and can reach the bean only through
                                        // request or wider scopes.
                                        final DefineTag _jspx_th_bean_define_1 = (DefineTag) listTableRootPool.get(DefineTag.class);
                                        _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_define_1.setId("ListTableBeanRoot");
                                        _jspx_th_bean_define_1.setName("EditSysUserBean");
                                        _jspx_th_bean_define_1.setToScope("request");
                                        _jspx_th_bean_define_1.doStartTag();
                                        if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        listTableRootPool.reuse(_jspx_th_bean_define_1);
                                        Object defineBean_1 = null;
                                        defineBean_1 = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
                                        out.write("\r\n\t\t\t\t\t");
                                        final DefineTag _jspx_th_bean_define_2 = (DefineTag) listTableNestPool.get(DefineTag.class);
                                        _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_define_2.setId("ListTableBeanNest");
                                        // With value and type String, ListTableBeanNest holds the
                                        // literal nested path text, not a bean. The path names
                                        // where the payments list sits beneath the root bean.
                                        _jspx_th_bean_define_2.setValue("general.editGeneralBean.listSubadminPaymentsBean");
                                        _jspx_th_bean_define_2.setType("java.lang.String");
                                        _jspx_th_bean_define_2.setToScope("request");
                                        _jspx_th_bean_define_2.doStartTag();
                                        if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        listTableNestPool.reuse(_jspx_th_bean_define_2);
                                        Object defineBean_2 = null;
                                        String listBean = null;
                                        listBean = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                                        out.write("\r\n\t\t\t\t\t");
                                        // Renders the shared list table inside the Payments
                                        // container, reading the two request attributes set just
                                        // above.
                                        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                        out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                                    }
                                    out.write("\r\n\t\t");
                                }
                                out.write('\r');
                                out.write('\n');
                                out.write('\t');
                            }
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            out.write("\r\n</div>\r\n");
                        } while (_jspx_th_nested_property_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        // Ends the buffered body. popBody returns the enclosing writer, and out is
                        // reassigned so the rest of the page writes to that writer.
                        if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    // Ends the nested property. Once this tag is done, later nested tags no longer
                    // resolve against general.editGeneralBean.
                    if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    propertyPool.reuse(_jspx_th_nested_property_0);
                    out.write('\r');
                    out.write('\n');
                } while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
                    _jspx_page_context.popBody();
                }
            }
            if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            rootPool.reuse(_jspx_th_nested_root_0);
        } catch (final Throwable t) {
            if (!(t instanceof SkipPageException)) {
                JspWriter out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (final java.io.IOException e) {
                    }
                // handlePageException hands the failure to the page's error handling. If the
                // PageContext was never created, the throwable is wrapped in a ServletException
                // instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs after normal completion, after an early return on SKIP_PAGE, and after an
            // exception, so the PageContext always goes back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the ready-handler body when showHostnameConnector equals "true". The disable step is
     * left to renderEnableHostnameConnector, with this equal tag as its parent so the nested
     * context carries through. Returns true when either tag asks to skip the page.
     */
    private boolean renderHostnameConnectorEqual(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        // out is read from the PageContext rather than passed in. Inside a buffered body, getOut
        // returns the active BodyContent, and the script text must go there.
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
        _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_4.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_equal_4.setProperty("showHostnameConnector");
        _jspx_th_nested_equal_4.setValue("true");
        final int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
        if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (renderEnableHostnameConnector(_jspx_th_nested_equal_4, _jspx_page_context))
                    return true;
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (_jspx_th_nested_equal_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalPool.reuse(_jspx_th_nested_equal_4);
        return false;
    }

    /**
     * Inner condition of the ready handler. The disabling script is written only when
     * enableHostnameConnector is anything other than "true".
     */
    private boolean renderEnableHostnameConnector(final JspTag _jspx_th_nested_equal_4, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) notEqualPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_equal_4);
        _jspx_th_nested_notEqual_1.setProperty("enableHostnameConnector");
        _jspx_th_nested_notEqual_1.setValue("true");
        final int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
        if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
            do {
                // Disables every input in hostnameConnectorDiv. The hostname and connector fields
                // become read-only in the browser and are left out of the submitted form.
                out.write("\r\n\t$(\"#hostnameConnectorDiv :input\").attr(\"disabled\", true);\r\n\t");
            } while (_jspx_th_nested_notEqual_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualPool.reuse(_jspx_th_nested_notEqual_1);
        return false;
    }

    /**
     * Writes the client-side hostname checks into validateGeneral, but only when owner equals the
     * empty string. For any other owner, nothing is written.
     */
    private boolean renderHostnameValidation(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
        _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_5.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_equal_5.setProperty("owner");
        _jspx_th_nested_equal_5.setValue("");
        final int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
        if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\tvar hostname = $(\"#hostname\").val();\r\n\t");
                // Checks run in order: empty, leading hyphen, missing period. For example, ""
                // fails first, "-a.com" fails at the hyphen, and "host" fails for lacking a
                // period, all before the value is split into labels on periods.
                out.write("\r\n\tif (hostname.length == 0) {\r\n\t\tshowWarnDialog(EMPTY_HOSTNAME);\r\n\t\treturn false;\r\n\t}\r\n\tif (hostname.charAt(0) == '-') {\r\n\t\tshowWarnDialog(HOSTNAME_START_HYPHEN_MSG);\r\n\t\treturn false;\r\n\t}\r\n\tif (hostname.indexOf('.') == -1) {\r\n\t\tshowWarnDialog(NO_PERIOD_IN_HOSTNAME);\r\n\t\treturn false;\r\n\t}\r\n\tvar hostnameParts = hostname.split(\".\");\r\n\t");
                out.write('\r');
                out.write('\n');
                out.write('\t');
                // Each label may be at most 63 characters. "a.example" passes this step, while one
                // 64-character label fails it. The last test then rejects any value validateIP
                // accepts or validateHostname rejects, showing INVALID_HOSTNAME_MSG.
                out.write("\r\n\tfor (var i = 0; i < hostnameParts.length; i++) {\r\n\t\tif (hostnameParts[i].length > 63) {\r\n\t\t\tshowWarnDialog(UPPER_BOUND_MISMATCH_HOSTNAME_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\tif (validateIP(hostname) || !validateHostname(hostname)) {\r\n\t\tshowWarnDialog(INVALID_HOSTNAME_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (_jspx_th_nested_equal_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalPool.reuse(_jspx_th_nested_equal_5);
        return false;
    }

    /**
     * Writes the statement that shows #delegateList inside changeAdminType's RESELLER branch. It
     * is written only when owner equals the empty string.
     */
    private boolean renderShowDelegateList(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
        _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_6.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_equal_6.setProperty("owner");
        _jspx_th_nested_equal_6.setValue("");
        final int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
        if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t$(\"#delegateList\").show();\r\n\t\t");
            } while (_jspx_th_nested_equal_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalPool.reuse(_jspx_th_nested_equal_6);
        return false;
    }

    /**
     * Writes the localized warning dialog title from the javascript-package MessageTag into the
     * title string of showWarnDialog.
     */
    private boolean renderWarningTitle(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final MessageTag _jspx_th_html_javascript_message_0 = (MessageTag) jsMessagePool.get(MessageTag.class);
        _jspx_th_html_javascript_message_0.setPageContext(_jspx_page_context);
        _jspx_th_html_javascript_message_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_html_javascript_message_0.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
        _jspx_th_html_javascript_message_0.doStartTag();
        if (_jspx_th_html_javascript_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        jsMessagePool.reuse(_jspx_th_html_javascript_message_0);
        return false;
    }

    /**
     * Writes the localized General heading through Struts bean:message. The other heading and
     * label helpers below follow this shape, each with its own key.
     */
    private boolean renderGeneralHeading(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.General");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Localized label placed above the name field, followed by a line break.
     */
    private boolean renderNameLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.Name");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Text input bound to the nested name property, 50 characters wide, with element id nameField.
     * validateGeneral finds it by its prefixed name attribute, not by this id.
     */
    private boolean renderNameText(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final TextTag _jspx_th_html_text_0 = (TextTag) textPool.get(TextTag.class);
        _jspx_th_html_text_0.setPageContext(_jspx_page_context);
        _jspx_th_html_text_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_html_text_0.setProperty("name");
        _jspx_th_html_text_0.setSize("50");
        _jspx_th_html_text_0.setStyleId("nameField");
        _jspx_th_html_text_0.doStartTag();
        if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        textPool.reuse(_jspx_th_html_text_0);
        return false;
    }

    /**
     * Localized label placed above the type dropdown.
     */
    private boolean renderTypeLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_2.setKey("jsp.system.config.sysUser.Type");
        _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Dropdown bound to the nested type property. Its options come from typeList, and its element
     * id is "type". On change it calls changeAdminType with the new value, which shows or hides
     * the delegate list.
     */
    private boolean renderTypeSelect(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final SelectTag _jspx_th_html_select_0 = (SelectTag) typeSelectPool.get(SelectTag.class);
        _jspx_th_html_select_0.setPageContext(_jspx_page_context);
        _jspx_th_html_select_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_html_select_0.setProperty("type");
        _jspx_th_html_select_0.setOptionsProperty("typeList");
        _jspx_th_html_select_0.setStyleId("type");
        _jspx_th_html_select_0.setOnchange("changeAdminType(this.value)");
        _jspx_th_html_select_0.doStartTag();
        if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        typeSelectPool.reuse(_jspx_th_html_select_0);
        return false;
    }

    /**
     * Writes the consolidated-report checkbox block only when ownerName equals the empty string.
     * The caller has already limited it to type RESELLER. Returns true if any tag inside asks to
     * skip the page.
     */
    private boolean renderSendConsolidatedReportOption(final JspTag _jspx_th_nested_equal_2, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
        _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_7.setParent((Tag) _jspx_th_nested_equal_2);
        _jspx_th_nested_equal_7.setProperty("ownerName");
        _jspx_th_nested_equal_7.setValue("");
        final int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
        if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t<div id=\"sendConsolidatedReportCheckbox\">\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                if (renderSendConsolidatedReportCheckbox(_jspx_th_nested_equal_7, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                if (renderSendConsolidatedReportLabel(_jspx_th_nested_equal_7, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t");
            } while (_jspx_th_nested_equal_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalPool.reuse(_jspx_th_nested_equal_7);
        return false;
    }

    /**
     * Checkbox bound to sendConsolidatedReport that posts "true" when ticked. It comes out checked
     * when the bean's value matches "true".
     */
    private boolean renderSendConsolidatedReportCheckbox(final JspTag _jspx_th_nested_equal_7, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) checkboxPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_0.setParent((Tag) _jspx_th_nested_equal_7);
        _jspx_th_nested_checkbox_0.setProperty("sendConsolidatedReport");
        _jspx_th_nested_checkbox_0.setValue("true");
        _jspx_th_nested_checkbox_0.setStyleId("sendConsolidatedReport");
        _jspx_th_nested_checkbox_0.doStartTag();
        if (_jspx_th_nested_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        checkboxPool.reuse(_jspx_th_nested_checkbox_0);
        return false;
    }

    /**
     * Localized text shown beside the consolidated-report checkbox.
     */
    private boolean renderSendConsolidatedReportLabel(final JspTag _jspx_th_nested_equal_7, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_equal_7);
        _jspx_th_bean_message_3.setKey("jsp.system.config.sysUser.SendConsolidatedReport");
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Writes the rebranding checkbox and its label only when ownerName equals the empty string.
     * The caller already requires an admin, self-rebranding enabled, and type RESELLER.
     */
    private boolean renderShowRebrandingOption(final JspTag _jspx_th_nested_equal_1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
        _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_8.setParent((Tag) _jspx_th_nested_equal_1);
        _jspx_th_nested_equal_8.setProperty("ownerName");
        _jspx_th_nested_equal_8.setValue("");
        final int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
        if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                if (renderShowRebrandingCheckbox(_jspx_th_nested_equal_8, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                if (renderShowRebrandingLabel(_jspx_th_nested_equal_8, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalPool.reuse(_jspx_th_nested_equal_8);
        return false;
    }

    /**
     * Checkbox bound to showRebrandingPages that posts "true" when ticked, with element id
     * showRebrandingPages.
     */
    private boolean renderShowRebrandingCheckbox(final JspTag _jspx_th_nested_equal_8, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) checkboxPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_1.setParent((Tag) _jspx_th_nested_equal_8);
        _jspx_th_nested_checkbox_1.setProperty("showRebrandingPages");
        _jspx_th_nested_checkbox_1.setValue("true");
        _jspx_th_nested_checkbox_1.setStyleId("showRebrandingPages");
        _jspx_th_nested_checkbox_1.doStartTag();
        if (_jspx_th_nested_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        checkboxPool.reuse(_jspx_th_nested_checkbox_1);
        return false;
    }

    /**
     * Localized text shown beside the rebranding checkbox.
     */
    private boolean renderShowRebrandingLabel(final JspTag _jspx_th_nested_equal_8, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_8);
        _jspx_th_bean_message_4.setKey("jsp.system.config.sysUser.ShowRebrandingPages");
        _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_4);
        return false;
    }

    /**
     * Hidden input carrying the bean's current showRebrandingPages value. Users who do not get the
     * checkbox still post the setting unchanged.
     */
    private boolean renderShowRebrandingHidden(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) hiddenPool.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_hidden_0.setProperty("showRebrandingPages");
        _jspx_th_nested_hidden_0.doStartTag();
        if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenPool.reuse(_jspx_th_nested_hidden_0);
        return false;
    }

    /**
     * Writes the free-trial checkbox block only when ownerName equals the empty string. The caller
     * already requires an admin and type RESELLER.
     */
    private boolean renderFreeTrialOption(final JspTag _jspx_th_nested_equal_2, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) equalPool.get(NestedEqualTag.class);
        _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_9.setParent((Tag) _jspx_th_nested_equal_2);
        _jspx_th_nested_equal_9.setProperty("ownerName");
        _jspx_th_nested_equal_9.setValue("");
        final int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
        if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t<div id=\"freeTrialOfferAllowed\">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t\t");
                if (renderFreeTrialCheckbox(_jspx_th_nested_equal_9, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t");
                if (renderFreeTrialLabel(_jspx_th_nested_equal_9, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
            } while (_jspx_th_nested_equal_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalPool.reuse(_jspx_th_nested_equal_9);
        return false;
    }

    /**
     * Checkbox bound to freeTrialOfferAllowed that posts "true" when ticked. Its element id
     * matches the wrapping div's id.
     */
    private boolean renderFreeTrialCheckbox(final JspTag _jspx_th_nested_equal_9, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag) checkboxPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_checkbox_2.setParent((Tag) _jspx_th_nested_equal_9);
        _jspx_th_nested_checkbox_2.setProperty("freeTrialOfferAllowed");
        _jspx_th_nested_checkbox_2.setValue("true");
        _jspx_th_nested_checkbox_2.setStyleId("freeTrialOfferAllowed");
        _jspx_th_nested_checkbox_2.doStartTag();
        if (_jspx_th_nested_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        checkboxPool.reuse(_jspx_th_nested_checkbox_2);
        return false;
    }

    /**
     * Localized text shown beside the free-trial checkbox.
     */
    private boolean renderFreeTrialLabel(final JspTag _jspx_th_nested_equal_9, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_9);
        _jspx_th_bean_message_5.setKey("jsp.system.config.sysUser.ShowFreeTrialOptionPage");
        _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_5);
        return false;
    }

    /**
     * Hidden input carrying the current freeTrialOfferAllowed value for non-admin users, who do
     * not get the checkbox.
     */
    private boolean renderFreeTrialHidden(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) hiddenPool.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_1.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_hidden_1.setProperty("freeTrialOfferAllowed");
        _jspx_th_nested_hidden_1.doStartTag();
        if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenPool.reuse(_jspx_th_nested_hidden_1);
        return false;
    }

    /**
     * Writes an inline display:none into the delegateList div tag unless showDelegateAdmin equals
     * "true". The list then starts hidden until changeAdminType shows it.
     */
    private boolean renderDelegateListHidden(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) notEqualPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_2.setProperty("showDelegateAdmin");
        _jspx_th_nested_notEqual_2.setValue("true");
        final int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
        if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
            do {
                // Written inside the opening div tag, right after its id attribute, so it becomes
                // that div's style.
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_notEqual_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualPool.reuse(_jspx_th_nested_notEqual_2);
        return false;
    }

    /**
     * Localized heading placed above the included delegate admin list.
     */
    private boolean renderShareSettingsLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_6.setKey("jsp.system.config.sysUser.ShareSettings");
        _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_6);
        return false;
    }

    /**
     * Writes an inline display:none into the hostnameConnectorDiv tag unless showHostnameConnector
     * equals "true". The hostname and connector fields then start hidden.
     */
    private boolean renderHostnameConnectorHidden(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) notEqualPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_3.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_3.setProperty("showHostnameConnector");
        _jspx_th_nested_notEqual_3.setValue("true");
        final int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
        if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_notEqual_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualPool.reuse(_jspx_th_nested_notEqual_3);
        return false;
    }

    /**
     * Localized label placed above the hostname field.
     */
    private boolean renderHostnameLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_7.setKey("jsp.system.config.sysUser.Hostname");
        _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_7);
        return false;
    }

    /**
     * Text input bound to the nested hostname property, with element id hostname. The written
     * validation script reads its value through $("#hostname").
     */
    private boolean renderHostnameText(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final TextTag _jspx_th_html_text_1 = (TextTag) textPool.get(TextTag.class);
        _jspx_th_html_text_1.setPageContext(_jspx_page_context);
        _jspx_th_html_text_1.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_html_text_1.setProperty("hostname");
        _jspx_th_html_text_1.setSize("50");
        _jspx_th_html_text_1.setStyleId("hostname");
        _jspx_th_html_text_1.doStartTag();
        if (_jspx_th_html_text_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        textPool.reuse(_jspx_th_html_text_1);
        return false;
    }

    /**
     * Localized label placed above the connector dropdown.
     */
    private boolean renderConnectorLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_8.setKey("jsp.system.config.sysUser.Connector");
        _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_8);
        return false;
    }

    /**
     * Dropdown bound to the nested connector property, with options from connectorList. It has no
     * element id and no change handler.
     */
    private boolean renderConnectorSelect(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final SelectTag _jspx_th_html_select_1 = (SelectTag) connectorSelectPool.get(SelectTag.class);
        _jspx_th_html_select_1.setPageContext(_jspx_page_context);
        _jspx_th_html_select_1.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_html_select_1.setProperty("connector");
        _jspx_th_html_select_1.setOptionsProperty("connectorList");
        _jspx_th_html_select_1.doStartTag();
        if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        connectorSelectPool.reuse(_jspx_th_html_select_1);
        return false;
    }

    /**
     * Localized heading of the admin-only status section.
     */
    private boolean renderStatusHeading(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_9.setKey("GLOBAL.UserProfile.Status");
        _jspx_th_bean_message_9.doStartTag();
        if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_9);
        return false;
    }

    /**
     * Localized text beside the ENABLED radio.
     */
    private boolean renderEnableLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_10.setKey("GLOBAL.Label.Enable");
        _jspx_th_bean_message_10.doStartTag();
        if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_10);
        return false;
    }

    /**
     * Localized text beside the SUSPENDED radio.
     */
    private boolean renderSuspendedLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_11.setKey("GLOBAL.Label.Suspended");
        _jspx_th_bean_message_11.doStartTag();
        if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_11);
        return false;
    }

    /**
     * Localized text beside the disabled LOCKED radio when the status is not LOCKED.
     */
    private boolean renderLockedLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_12.setKey("GLOBAL.Label.Locked");
        _jspx_th_bean_message_12.doStartTag();
        if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_12);
        return false;
    }

    /**
     * Same key as renderLockedLabel, but used in the status-LOCKED branch, where the label is
     * followed by the bracketed lock message.
     */
    private boolean renderLockedLabelAgain(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_13.setKey("GLOBAL.Label.Locked");
        _jspx_th_bean_message_13.doStartTag();
        if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_13);
        return false;
    }

    /**
     * Localized opening bracket written before the lock-time message.
     */
    private boolean renderOpenBracketLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_14.setKey("GLOBAL.Label.OpenRoundBracket");
        _jspx_th_bean_message_14.doStartTag();
        if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_14);
        return false;
    }

    /**
     * Localized closing bracket written after the lock-time message, closing what
     * renderOpenBracketLabel opened.
     */
    private boolean renderCloseBracketLabel(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_15.setKey("GLOBAL.Label.CloseRoundBracket");
        _jspx_th_bean_message_15.doStartTag();
        if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_15);
        return false;
    }

    /**
     * Localized heading of the payments container. It is written only after the subscription
     * amount check passes.
     */
    private boolean renderPaymentsHeading(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) messagePool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_16.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_16.setKey("GLOBAL.UserProfile.Payments");
        _jspx_th_bean_message_16.doStartTag();
        if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messagePool.reuse(_jspx_th_bean_message_16);
        return false;
    }

    static {
        // Runs once when the class loads. It takes the default JspFactory, which every request
        // relies on, and fills the import sets that the container reads through the two getters.
        jspFactory = JspFactory.getDefaultFactory();
        (packageImports = new LinkedHashSet<String>(8)).add("java.util");
        editSysUserTab1Tab1_jsp.packageImports.add("java.net");
        editSysUserTab1Tab1_jsp.packageImports.add("jakarta.servlet");
        editSysUserTab1Tab1_jsp.packageImports.add("java.io");
        editSysUserTab1Tab1_jsp.packageImports.add("jakarta.servlet.http");
        editSysUserTab1Tab1_jsp.packageImports.add("jakarta.servlet.jsp");
        (classImports = new LinkedHashSet<String>(10)).add("com.ixdaria.atl.jsp.IConstant");
        editSysUserTab1Tab1_jsp.classImports.add("com.ixdaria.cbs.brand.BrandingManager");
        editSysUserTab1Tab1_jsp.classImports.add("com.ixdaria.afc.util.StringUtil");
        editSysUserTab1Tab1_jsp.classImports.add("java.text.DecimalFormat");
        editSysUserTab1Tab1_jsp.classImports.add("com.ixdaria.cbs.account.Admin");
        editSysUserTab1Tab1_jsp.classImports.add("com.ixdaria.cbs.account.AccountManager");
        editSysUserTab1Tab1_jsp.classImports.add("com.ixdaria.cbs.Resource");
    }
}
