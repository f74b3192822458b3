/*
 * Servlet for a JSP page that writes an HTML fragment for editing the mySQL section of the bean
 * stored as EditGeneralBean: a module name, platform and applied-module dropdowns, per-module
 * version selectors, a mode radio group, and login, password, host, port and path fields. _jspInit
 * builds one tag handler pool per tag and attribute set, _jspService borrows handlers from those
 * pools while walking a fixed tree of Struts nested tags rooted at EditGeneralBean and scoped to
 * its mySQL property, and _jspDestroy releases the pools. Every private _jspx_meth helper runs one
 * leaf tag and returns true when that tag asks to skip the rest of the page, so the caller returns
 * at once. The page also writes inline jQuery script whose platform option lists are built from
 * EditUser on the server at render time.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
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
 * HttpJspBase calls _jspInit once when the servlet starts, _jspService for each request and
 * _jspDestroy on shutdown. The pools are instance fields, so concurrent requests borrow handlers
 * from the same pools. JspSourceDependent is what lets the container call getDependants and read
 * the page paths this page depends on.
 */
public final class editMySQLTop_jsp
extends HttpJspBase
implements JspSourceDependent {
    /**
     * Shared by every instance. _jspService gets a fresh PageContext from it for each request and
     * hands that context back in its finally block, and _jspInit asks it for the application's JSP
     * context to reach the expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Filled once by the static initializer with two page paths, each paired with a long.
     * getDependants hands this same map to the container, which uses the entries to judge whether
     * this page is out of date.
     */
    private static Map<String,Long> dependants;
    /**
     * Pool for bean:define handlers that only ever get id, name and type set: the EditTabsBean
     * define at the top and the AppliedModuleBean re-define inside the mySQL block. Under the JSP
     * rules a pooled handler may only be reused for the same attribute set, so the define that
     * also sets property and toScope is given a pool of its own.
     */
    private TagHandlerPool defineTagPool;
    /**
     * Holds only the define that reads property mySQL.appliedModule into request scope. Keeping it
     * apart means a handler that carries property and toScope values is never handed to a define
     * that sets just id, name and type, where those stale values would change which bean is stored
     * and where.
     */
    private TagHandlerPool defineAppliedModulePool;
    /**
     * Only the single nested:root handler, the one naming EditGeneralBean, is drawn from here.
     */
    private TagHandlerPool nestedRootPool;
    /**
     * Pool for the one nested:property tag that scopes every nested property beneath it to mySQL.
     */
    private TagHandlerPool nestedPropertyPool;
    /**
     * Shared by all eighteen bean:message helpers. Each of them sets only the key, so every
     * handler in this pool has the same attribute set and any of them can serve any label.
     */
    private TagHandlerPool messagePool;
    /**
     * Serves the single nested:write that prints appliedModule.appliedModule into the cookie
     * script.
     */
    private TagHandlerPool nestedWritePool;
    /**
     * Every nested:equal in _jspService comes from here: the type, mode and selectVersion checks
     * alike. Each one sets exactly property and value, which is what makes the handlers
     * interchangeable.
     */
    private TagHandlerPool nestedEqualPool;
    /**
     * Used for the seven nested:notEqual tags: five inline in _jspService for the version and
     * method divs, and two in helpers. All of them set property and value.
     */
    private TagHandlerPool nestedNotEqualPool;
    /**
     * Pool for the two hidden fields that carry appliedModule.id and appliedModule.type.
     */
    private TagHandlerPool nestedHiddenPool;
    /**
     * Holds the Struts nested text tag for the module name field, which sets property, size and
     * styleId. The privileged text tags for the connection fields use textPool instead.
     */
    private TagHandlerPool nestedTextPool;
    /**
     * Select handlers configured with optionsProperty, property and onchange: select helpers 0, 4,
     * 10 and 12, each of which wires a client-side change function.
     */
    private TagHandlerPool selectPool;
    /**
     * Select handlers that set optionsProperty, property and disabled=true, used by every
     * edit-mode select (helpers 1, 3, 5, 7, 9, 11 and 13). Keeping them separate stops a handler
     * whose disabled flag was set from serving a select that never sets disabled.
     */
    private TagHandlerPool disabledSelectPool;
    /**
     * Only select helper 2 draws from here, because it alone also sets styleId appliedModuleList,
     * the element id the changeOS script empties and refills.
     */
    private TagHandlerPool appliedModuleSelectPool;
    /**
     * Select helpers 6 and 8 use this pool. They set only optionsProperty and property, with no
     * onchange and no disabled flag.
     */
    private TagHandlerPool versionSelectPool;
    /**
     * The three radio handlers for appliedModule.modeBean.mode come from here, each with property,
     * value and styleId set.
     */
    private TagHandlerPool nestedRadioPool;
    /**
     * Privileged text tags for loginID, host, port and path. Each sets property, size and the
     * write privilege name.
     */
    private TagHandlerPool textPool;
    /**
     * Pool for the one privileged password field, which sets property, size and disabled.
     */
    private TagHandlerPool passwordPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    /**
     * Returns the static map itself rather than a copy, so the container reads the same two
     * entries the static initializer wrote.
     */
    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Runs once before any request is served. Every pool field must be assigned here, because
     * _jspService and the helpers call get and reuse on them without any null check; a pool left
     * unset would fail the first request that reaches its tag.
     */
    public void _jspInit() {
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineAppliedModulePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedRootPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedPropertyPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.messagePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedWritePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedEqualPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedNotEqualPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedHiddenPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedTextPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.selectPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.disabledSelectPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.appliedModuleSelectPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.versionSelectPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedRadioPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.textPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.passwordPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        // Reaches the expression factory through the application-wide JSP context of this
        // servlet's context.
        this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Lets each pool release the handlers it still holds. Runs once on shutdown, after which no
     * request may use the pools again. The list must match _jspInit pool for pool, or a pool's
     * handlers are never released.
     */
    public void _jspDestroy() {
        this.defineTagPool.release();
        this.defineAppliedModulePool.release();
        this.nestedRootPool.release();
        this.nestedPropertyPool.release();
        this.messagePool.release();
        this.nestedWritePool.release();
        this.nestedEqualPool.release();
        this.nestedNotEqualPool.release();
        this.nestedHiddenPool.release();
        this.nestedTextPool.release();
        this.selectPool.release();
        this.disabledSelectPool.release();
        this.appliedModuleSelectPool.release();
        this.versionSelectPool.release();
        this.nestedRadioPool.release();
        this.textPool.release();
        this.passwordPool.release();
    }

    /**
     * Writes the whole fragment for one request. A PageContext wraps the request and response, two
     * bean defines expose EditGeneralBean and its applied module, and the nested root and property
     * tags frame everything else so relative properties resolve under mySQL. Each handler is
     * borrowed from its pool, configured, run through doStartTag, its body loop and doEndTag, then
     * returned. Whenever doEndTag or a helper reports SKIP_PAGE the method returns at once, and
     * the finally block always releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Current writer. It is switched to a BodyContent when a body tag asks for buffering and
        // switched back by popBody, so every write below goes to whichever writer is on top of the
        // stack.
        JspWriter _jspx_out = null;
        Object page = this;
        // Keeps the top-level page writer for the catch block, since _jspx_out may still point at
        // a pushed BodyContent when an exception escapes from inside a tag body.
        JspWriter _jspx_out2 = null;
        PageContext _jspx_page_context = null;
        try {
            // Set before the page context obtains its writer, so that writer encodes in UTF-8;
            // once the response writer has been obtained, a later charset change no longer takes
            // effect.
            response.setContentType("text/html; charset=utf-8");
            // Arguments in order: this servlet, the request and response, no error page URL, a
            // session is needed, an 8192-character buffer, and auto-flush on, so output that
            // outgrows the buffer is flushed instead of raising an overflow.
            _jspx_page_context = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            _jspx_page_context.getSession();
            // Both writers start at the page's top-level JspWriter; only _jspx_out moves when
            // bodies are pushed.
            _jspx_out2 = _jspx_out = _jspx_page_context.getOut();
            _jspx_out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Exposes the object stored as EditGeneralBean under the new name EditTabsBean, typed
            // as EditGeneralBean. No toScope is set, so Struts puts the new entry in page scope.
            // The page expects an EditGeneralBean attribute to be present in some scope before it
            // runs.
            DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this.defineTagPool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f0.setParent(null);
            _jspx_th_bean_005fdefine_005f0.setId("EditTabsBean");
            _jspx_th_bean_005fdefine_005f0.setName("EditGeneralBean");
            _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
            _jspx_th_bean_005fdefine_005f0.doStartTag();
            // 5 is Tag.SKIP_PAGE. The handler still goes back to its pool, then the method returns
            // and the finally block releases the page context; every doEndTag check below follows
            // the same pattern.
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
                return;
            }
            // Normal path: the handler is returned to the pool before the scripting variable is
            // read, since the define has already stored its result in page scope.
            this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
            String uniqueId = null;
            // findAttribute searches page, request, session and application scope in that order,
            // so this picks up the page-scoped EditTabsBean entry the define just stored.
            EditGeneralBean EditTabsBean = (EditGeneralBean)_jspx_page_context.findAttribute("EditTabsBean");
            _jspx_out.write("\r\n\r\n ");
            // Reads the nested property path mySQL.appliedModule of EditGeneralBean and stores the
            // result as AppliedModuleBean in request scope, which makes it visible to any page
            // handling the same request and not just to this one.
            DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this.defineAppliedModulePool.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f1.setParent(null);
            _jspx_th_bean_005fdefine_005f1.setId("AppliedModuleBean");
            _jspx_th_bean_005fdefine_005f1.setName("EditGeneralBean");
            _jspx_th_bean_005fdefine_005f1.setProperty("mySQL.appliedModule");
            _jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
            _jspx_th_bean_005fdefine_005f1.setToScope("request");
            _jspx_th_bean_005fdefine_005f1.doStartTag();
            if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                this.defineAppliedModulePool.reuse(_jspx_th_bean_005fdefine_005f1);
                return;
            }
            this.defineAppliedModulePool.reuse(_jspx_th_bean_005fdefine_005f1);
            uniqueId = null;
            // Local handle on the applied module. It is replaced by the page-scoped re-read
            // further down before the option-list loops call getPage on it.
            AppliedModuleBean appliedModule = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
            _jspx_out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
            // Sets EditGeneralBean as the root bean for every nested tag inside, so their property
            // paths resolve against that bean rather than against a form bean.
            NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
            _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005froot_005f0.setParent(null);
            _jspx_th_nested_005froot_005f0.setName("EditGeneralBean");
            int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
            // doStartTag results: 0 (SKIP_BODY) skips the body and goes straight to doEndTag, 1
            // (EVAL_BODY_INCLUDE) writes the body into the current writer, and any other value
            // (EVAL_BODY_BUFFERED) needs a BodyContent pushed first.
            if (_jspx_eval_nested_005froot_005f0 != 0) {
                if (_jspx_eval_nested_005froot_005f0 != 1) {
                    // pushBody swaps the page context's writer for a new BodyContent.
                    // setBodyContent and doInitBody must follow in that order before the first
                    // body pass, as the body-tag protocol requires.
                    _jspx_out = _jspx_page_context.pushBody();
                    _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)_jspx_out);
                    _jspx_th_nested_005froot_005f0.doInitBody();
                }
                // Runs the body at least once, and again each time doAfterBody returns 2
                // (EVAL_BODY_AGAIN).
                do {
                    // Writes CR, LF and TAB by their character codes 13, 10 and 9.
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    _jspx_out.write(9);
                    NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
                    _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
                    // Scopes nested properties below this tag to mySQL. For example
                    // appliedModule.type inside resolves to mySQL.appliedModule.type on
                    // EditGeneralBean, loginID resolves to mySQL.loginID, and mode resolves to
                    // mySQL.mode.
                    _jspx_th_nested_005fproperty_005f0.setProperty("mySQL");
                    int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
                    // Same three-way start handling as the root tag: skip, include directly, or
                    // push a buffered body.
                    if (_jspx_eval_nested_005fproperty_005f0 != 0) {
                        if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                            _jspx_out = _jspx_page_context.pushBody();
                            _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent)_jspx_out);
                            _jspx_th_nested_005fproperty_005f0.doInitBody();
                        }
                        do {
                            _jspx_out.write("\r\n\t\t<h2>");
                            // Writes the section heading. A true result means the message tag
                            // asked to skip the page, so rendering stops here without closing the
                            // pushed bodies.
                            if (this._jspx_meth_bean_005fmessage_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("</h2>\r\n\t\t");
                            _jspx_out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            // Re-defines AppliedModuleBean from the attribute of that same name.
                            // findAttribute locates it in request scope, where the earlier define
                            // put it, and this define stores it again under the same name in page
                            // scope.
                            DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag)this.defineTagPool.get(DefineTag.class);
                            _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
                            _jspx_th_bean_005fdefine_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_bean_005fdefine_005f2.setId("AppliedModuleBean");
                            _jspx_th_bean_005fdefine_005f2.setName("AppliedModuleBean");
                            _jspx_th_bean_005fdefine_005f2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                            _jspx_th_bean_005fdefine_005f2.doStartTag();
                            if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
                                this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
                                return;
                            }
                            this.defineTagPool.reuse(_jspx_th_bean_005fdefine_005f2);
                            uniqueId = null;
                            // Now resolves to the page-scope entry, because page scope is searched
                            // first. This is the reference the option-list loops below pass to
                            // getPage.
                            appliedModule = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
                            _jspx_out.write("\r\n\r\n");
                            // Opens the inline script. On document ready it stores the current
                            // module name in the appliedModule cookie through the jQuery cookie
                            // plugin; the nested write helper prints that name straight into the
                            // JavaScript string literal.
                            _jspx_out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
                            if (this._jspx_meth_nested_005fwrite_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("\");\r\n\t\t");
                            // Compares mySQL.appliedModule.type with the DEFAULT value-type name;
                            // Struts equal tags compare the property's string form with the value
                            // given.
                            NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f0.setProperty("appliedModule.type");
                            _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f0 != 0) {
                                do {
                                    _jspx_out.write("\r\n\t\t");
                                    _jspx_out.write("\r\n\t\t");
                                    _jspx_out.write("\r\n\t\t");
                                } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
                            }
                            // doEndTag runs whether or not the body was evaluated, so on the
                            // normal path the handler always returns to its pool.
                            if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                                this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f0);
                                return;
                            }
                            this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f0);
                            _jspx_out.write("\r\n\t\t");
                            // Emits script that disables the three mode radios unless
                            // mySQL.appliedModule.modeBean.enable is "true". It runs inside the
                            // ready handler, by which time the radios rendered further down exist
                            // in the document.
                            if (this._jspx_meth_nested_005fnotEqual_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            // Client-side changeOS: an empty selection returns without touching
                            // the module list; otherwise the list is emptied and refilled with the
                            // options for the chosen platform name.
                            _jspx_out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
                            // The platform name comes from Policy.OS at render time, so the
                            // client-side comparison uses the same names Policy.OS reports on the
                            // server.
                            _jspx_out.print(Policy.OS.WINDOWS.getName());
                            _jspx_out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
                            // Runs on the server for every request, whichever platform is
                            // currently chosen: each SelectOption from the Windows list becomes
                            // one append statement inside the Windows branch. With two options the
                            // branch holds two append lines; with an empty list it holds none, so
                            // picking that platform leaves the module list empty.
                            for (SelectOption obj : EditUser.getWindowsTypeList(request, "OBM", appliedModule.getPage())) {
                                _jspx_out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                // Each option is written as its value, then a double quote and
                                // closing angle bracket (codes 34 and 62), then its key as the
                                // visible label. Value A with key B produces <option
                                // value="A">B</option>.
                                _jspx_out.print(obj.getValue());
                                _jspx_out.write(34);
                                _jspx_out.write(62);
                                _jspx_out.print(obj.getKey());
                                _jspx_out.write("</option>');\r\n\t\t\t");
                            }
                            _jspx_out.write("\r\n\t\t} else if (value == \"");
                            _jspx_out.print(Policy.OS.MAC.getName());
                            _jspx_out.write("\") {\r\n\t\t\t");
                            // Same pattern for the Mac list, which takes the request and the
                            // applied module's page but no extra type argument.
                            for (SelectOption obj : EditUser.getMacTypeList(request, appliedModule.getPage())) {
                                _jspx_out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                _jspx_out.print(obj.getValue());
                                _jspx_out.write(34);
                                _jspx_out.write(62);
                                _jspx_out.print(obj.getKey());
                                _jspx_out.write("</option>');\r\n\t\t\t");
                            }
                            _jspx_out.write("\r\n\t\t} else if (value == \"");
                            _jspx_out.print(Policy.OS.LINUX.getName());
                            _jspx_out.write("\") {\r\n\t\t\t");
                            // Linux options, built the same way as the two lists above.
                            for (SelectOption obj : EditUser.getLinuxTypeList(request, appliedModule.getPage())) {
                                _jspx_out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                                _jspx_out.print(obj.getValue());
                                _jspx_out.write(34);
                                _jspx_out.write(62);
                                _jspx_out.print(obj.getKey());
                                _jspx_out.write("</option>');\r\n\t\t\t");
                            }
                            // After the list is refilled, the client selects the option whose
                            // value is FILE, then hides the four version sections and the
                            // mssqlMethod section.
                            _jspx_out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
                            _jspx_out.print("FILE");
                            _jspx_out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
                            // Client-side changeAppliedModule shows at most one of the five
                            // sections, the one whose module name matches the choice, hides the
                            // others, and then passes the value on to changeSettings.
                            _jspx_out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
                            // These literal module names must match the values the notEqual tags
                            // test further down, so that the server's initial visibility and the
                            // client's later toggling agree.
                            _jspx_out.print("Microsoft Exchange Server");
                            _jspx_out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                            _jspx_out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
                            _jspx_out.print("Microsoft Exchange Mail (MAPI)");
                            _jspx_out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                            _jspx_out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
                            _jspx_out.print("Microsoft Windows Virtualization");
                            _jspx_out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                            _jspx_out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
                            _jspx_out.print("VMware Virtualization");
                            _jspx_out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
                            _jspx_out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
                            _jspx_out.write("\r\n\t\t} else if (value == \"");
                            _jspx_out.print("Microsoft SQL Server");
                            _jspx_out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
                            // validateName checks the element with id appliedModuleName, the
                            // styleId given to the module name box, against EMPTY_NAME. The
                            // hosting page must provide setVisible, changeSettings,
                            // validateFieldByID and EMPTY_NAME, which this script calls but does
                            // not define.
                            _jspx_out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                            // Hidden fields send mySQL.appliedModule.id and
                            // mySQL.appliedModule.type back on submit, so the edited module and
                            // its value type survive the post.
                            if (this._jspx_meth_nested_005fhidden_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write(13);
                            _jspx_out.write(10);
                            if (this._jspx_meth_nested_005fhidden_005f1((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("\r\n\r\n");
                            // Label for the module name, followed by a line break and the name
                            // text box.
                            if (this._jspx_meth_bean_005fmessage_005f1((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("<br>\r\n");
                            // Text box for mySQL.appliedModule.name. Its styleId appliedModuleName
                            // is what validateName looks up.
                            if (this._jspx_meth_nested_005ftext_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write(13);
                            _jspx_out.write(10);
                            // Platform section, rendered only for the DEFAULT value type. For any
                            // other type neither the platform label nor its select is written.
                            NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f1.setProperty("appliedModule.type");
                            // The compare string is computed per request from
                            // ValueType.DEFAULT.getName(), the same one the first type check used.
                            _jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f1 != 0) {
                                do {
                                    _jspx_out.write("\r\n<div");
                                    // Writes style="display:none" into the opening div when
                                    // osBean.show is not "true", so the platform block is still in
                                    // the page but hidden.
                                    if (this._jspx_meth_nested_005fnotEqual_005f1((JspTag)_jspx_th_nested_005fequal_005f1, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this._jspx_meth_bean_005fmessage_005f2((JspTag)_jspx_th_nested_005fequal_005f1, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    // In add mode the platform select is editable and calls
                                    // changeOS on change; in edit mode the next block renders the
                                    // same list disabled. A mode that is neither add nor edit
                                    // renders no platform select at all.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
                                    _jspx_th_nested_005fequal_005f2.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f2.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f2 != 0) {
                                        do {
                                            _jspx_out.write("\r\n<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f0((JspTag)_jspx_th_nested_005fequal_005f2, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f2);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f2);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    // Edit mode: the same platform options and binding, drawn from
                                    // the disabled-select pool.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
                                    _jspx_th_nested_005fequal_005f3.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f3.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f3 != 0) {
                                        do {
                                            _jspx_out.write("\r\n<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f1((JspTag)_jspx_th_nested_005fequal_005f3, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f3.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f3);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f3);
                                    _jspx_out.write("\r\n</div>\r\n");
                                } while (_jspx_th_nested_005fequal_005f1.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
                                this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f1);
                                return;
                            }
                            this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f1);
                            _jspx_out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            // The applied-module label and selects sit outside the DEFAULT check,
                            // so they render for every value type.
                            if (this._jspx_meth_bean_005fmessage_005f3((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("<br>\r\n");
                            // Add mode gets select helper 2, the only one that carries id
                            // appliedModuleList, which changeOS rebuilds. Edit mode gets a
                            // disabled copy with no id.
                            NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f4.setProperty("mode");
                            _jspx_th_nested_005fequal_005f4.setValue("add");
                            int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f4 != 0) {
                                do {
                                    _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                    if (this._jspx_meth_nested_002dpriv_005fselect_005f2((JspTag)_jspx_th_nested_005fequal_005f4, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("</div>\r\n");
                                } while (_jspx_th_nested_005fequal_005f4.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
                                this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f4);
                                return;
                            }
                            this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f4);
                            _jspx_out.write(13);
                            _jspx_out.write(10);
                            NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f5.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f5.setProperty("mode");
                            _jspx_th_nested_005fequal_005f5.setValue("edit");
                            int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f5 != 0) {
                                do {
                                    _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                    if (this._jspx_meth_nested_002dpriv_005fselect_005f3((JspTag)_jspx_th_nested_005fequal_005f5, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("</div>\r\n");
                                } while (_jspx_th_nested_005fequal_005f5.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
                                this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f5);
                                return;
                            }
                            this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f5);
                            _jspx_out.write("\r\n\r\n");
                            // Version sections render only when mySQL.appliedModule.selectVersion
                            // is "true"; otherwise none of the five divs is written.
                            NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f6.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f6.setProperty("appliedModule.selectVersion");
                            _jspx_th_nested_005fequal_005f6.setValue("true");
                            int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f6 != 0) {
                                do {
                                    // Each section div opens with its id and gets display:none
                                    // unless the module name equals its literal. With the module
                                    // set to the mssqlMethod literal, only that div renders
                                    // visible; with a name matching none of them, all five render
                                    // hidden.
                                    _jspx_out.write("\r\n<div id=\"msExServerVersion\"");
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f2.setValue("Microsoft Exchange Server");
                                    int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f2 != 0) {
                                        do {
                                            _jspx_out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f2.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5) {
                                        this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
                                        return;
                                    }
                                    this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
                                    _jspx_out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    // Label for the first version section, parented by the
                                    // selectVersion equal tag.
                                    if (this._jspx_meth_bean_005fmessage_005f4((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    // As with the platform select, add mode gives an editable
                                    // version select with an onchange handler and edit mode gives
                                    // a disabled one; any other mode renders neither.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f7.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f7.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f7 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f4((JspTag)_jspx_th_nested_005fequal_005f7, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f7);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f7);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f8.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f8.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f8 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f5((JspTag)_jspx_th_nested_005fequal_005f8, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f8.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f8);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f8);
                                    // Second version section, hidden unless the module matches its
                                    // literal.
                                    _jspx_out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f3.setValue("Microsoft Exchange Mail (MAPI)");
                                    int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f3 != 0) {
                                        do {
                                            _jspx_out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f3.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5) {
                                        this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
                                        return;
                                    }
                                    this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
                                    _jspx_out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this._jspx_meth_bean_005fmessage_005f5((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    // Its add-mode select sets no onchange, so picking a version
                                    // here calls no client function.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f9.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f9.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f9 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f6((JspTag)_jspx_th_nested_005fequal_005f9, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f9.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f9);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f9);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f10.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f10.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f10 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f7((JspTag)_jspx_th_nested_005fequal_005f10, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f10.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f10.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f10);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f10);
                                    // Third version section, visible only for its own literal.
                                    _jspx_out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f4.setValue("Microsoft Windows Virtualization");
                                    int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f4 != 0) {
                                        do {
                                            _jspx_out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f4.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == 5) {
                                        this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
                                        return;
                                    }
                                    this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
                                    _jspx_out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this._jspx_meth_bean_005fmessage_005f6((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    // Add mode again uses a version select without onchange, from
                                    // versionSelectPool.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f11.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f11.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f11 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f8((JspTag)_jspx_th_nested_005fequal_005f11, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f11.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f11.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f11);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f11);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f12.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f12.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f12 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f9((JspTag)_jspx_th_nested_005fequal_005f12, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f12.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f12.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f12);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f12);
                                    // Fourth version section; its add-mode select calls
                                    // changeVMwareVersion on change.
                                    _jspx_out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f5.setValue("VMware Virtualization");
                                    int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f5 != 0) {
                                        do {
                                            _jspx_out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f5.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5) {
                                        this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
                                        return;
                                    }
                                    this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
                                    _jspx_out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this._jspx_meth_bean_005fmessage_005f7((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f13.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f13.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f13.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f13 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f10((JspTag)_jspx_th_nested_005fequal_005f13, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f13.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f13.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f13);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f13);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f14.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f14.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f14.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f14 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f11((JspTag)_jspx_th_nested_005fequal_005f14, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f14.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f14.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f14);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f14);
                                    _jspx_out.write("\r\n</div>\r\n");
                                    // Method section, laid out like the version sections but
                                    // holding a backup-method select instead of a version list.
                                    _jspx_out.write("\r\n<div id=\"mssqlMethod\"");
                                    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModule.appliedModule");
                                    _jspx_th_nested_005fnotEqual_005f6.setValue("Microsoft SQL Server");
                                    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f6 != 0) {
                                        do {
                                            _jspx_out.write(" style=\"display:none\"");
                                        } while (_jspx_th_nested_005fnotEqual_005f6.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == 5) {
                                        this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
                                        return;
                                    }
                                    this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
                                    _jspx_out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this._jspx_meth_bean_005fmessage_005f8((JspTag)_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    // Add mode calls changeMssqlMethod on change; edit mode shows
                                    // the method list disabled.
                                    NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f15.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f15.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f15.setValue("add");
                                    int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f15 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f12((JspTag)_jspx_th_nested_005fequal_005f15, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f15.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f15.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f15);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f15);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f16.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_nested_005fequal_005f16.setProperty("mode");
                                    _jspx_th_nested_005fequal_005f16.setValue("edit");
                                    int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f16 != 0) {
                                        do {
                                            _jspx_out.write("\r\n\t<div class=\"cbs-dropdown\">");
                                            if (this._jspx_meth_nested_002dpriv_005fselect_005f13((JspTag)_jspx_th_nested_005fequal_005f16, _jspx_page_context)) {
                                                return;
                                            }
                                            _jspx_out.write("</div>\r\n");
                                        } while (_jspx_th_nested_005fequal_005f16.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f16.doEndTag() == 5) {
                                        this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f16);
                                        return;
                                    }
                                    this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f16);
                                    _jspx_out.write("\r\n</div>\r\n");
                                } while (_jspx_th_nested_005fequal_005f6.doAfterBody() == 2);
                            }
                            // Closes the selectVersion check; its handler returns to the pool
                            // before the PREEMPTED check starts.
                            if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
                                this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f6);
                                return;
                            }
                            this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f6);
                            _jspx_out.write(13);
                            _jspx_out.write(10);
                            // Mode radios render only for the PREEMPTED value type. For DEFAULT or
                            // any other type they are absent, and the ready handler's disable
                            // calls then match no element, which jQuery treats as a no-op.
                            NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f17.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fequal_005f17.setProperty("appliedModule.type");
                            _jspx_th_nested_005fequal_005f17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                            int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f17 != 0) {
                                do {
                                    _jspx_out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this._jspx_meth_bean_005fmessage_005f9((JspTag)_jspx_th_nested_005fequal_005f17, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    // Each radio binds appliedModule.modeBean.mode and is checked
                                    // when that property equals its value. The styleIds prepend,
                                    // append and override are the ids the ready handler disables.
                                    NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag)this.nestedRadioPool.get(NestedRadioTag.class);
                                    _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fradio_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f17);
                                    _jspx_th_nested_005fradio_005f0.setProperty("appliedModule.modeBean.mode");
                                    _jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                    _jspx_th_nested_005fradio_005f0.setStyleId("prepend");
                                    _jspx_th_nested_005fradio_005f0.doStartTag();
                                    if (_jspx_th_nested_005fradio_005f0.doEndTag() == 5) {
                                        this.nestedRadioPool.reuse(_jspx_th_nested_005fradio_005f0);
                                        return;
                                    }
                                    this.nestedRadioPool.reuse(_jspx_th_nested_005fradio_005f0);
                                    _jspx_out.write("&nbsp;");
                                    if (this._jspx_meth_bean_005fmessage_005f10((JspTag)_jspx_th_nested_005fequal_005f17, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag)this.nestedRadioPool.get(NestedRadioTag.class);
                                    _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fradio_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f17);
                                    _jspx_th_nested_005fradio_005f1.setProperty("appliedModule.modeBean.mode");
                                    // Second radio, submitting the APPEND mode name.
                                    _jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                    _jspx_th_nested_005fradio_005f1.setStyleId("append");
                                    _jspx_th_nested_005fradio_005f1.doStartTag();
                                    if (_jspx_th_nested_005fradio_005f1.doEndTag() == 5) {
                                        this.nestedRadioPool.reuse(_jspx_th_nested_005fradio_005f1);
                                        return;
                                    }
                                    this.nestedRadioPool.reuse(_jspx_th_nested_005fradio_005f1);
                                    _jspx_out.write("&nbsp;");
                                    if (this._jspx_meth_bean_005fmessage_005f11((JspTag)_jspx_th_nested_005fequal_005f17, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write("<br>\r\n");
                                    NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag)this.nestedRadioPool.get(NestedRadioTag.class);
                                    _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fradio_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f17);
                                    _jspx_th_nested_005fradio_005f2.setProperty("appliedModule.modeBean.mode");
                                    // Third radio, submitting the OVERRIDE mode name.
                                    _jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                    _jspx_th_nested_005fradio_005f2.setStyleId("override");
                                    _jspx_th_nested_005fradio_005f2.doStartTag();
                                    if (_jspx_th_nested_005fradio_005f2.doEndTag() == 5) {
                                        this.nestedRadioPool.reuse(_jspx_th_nested_005fradio_005f2);
                                        return;
                                    }
                                    this.nestedRadioPool.reuse(_jspx_th_nested_005fradio_005f2);
                                    _jspx_out.write("&nbsp;");
                                    if (this._jspx_meth_bean_005fmessage_005f12((JspTag)_jspx_th_nested_005fequal_005f17, _jspx_page_context)) {
                                        return;
                                    }
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                } while (_jspx_th_nested_005fequal_005f17.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fequal_005f17.doEndTag() == 5) {
                                this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f17);
                                return;
                            }
                            this.nestedEqualPool.reuse(_jspx_th_nested_005fequal_005f17);
                            // The connection fields follow and are written for every value type.
                            _jspx_out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                            _jspx_out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                            if (this._jspx_meth_bean_005fmessage_005f13((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("<br>\r\n");
                            // Privileged text box for mySQL.loginID, 50 columns wide, carrying the
                            // write privilege name for the general-settings server privilege.
                            TextTag loginId = (TextTag)this.textPool.get(TextTag.class);
                            loginId.setPageContext(_jspx_page_context);
                            loginId.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            loginId.setProperty("loginID");
                            loginId.setSize("50");
                            loginId.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                            loginId.doStartTag();
                            if (loginId.doEndTag() == 5) {
                                this.textPool.reuse(loginId);
                                return;
                            }
                            this.textPool.reuse(loginId);
                            _jspx_out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            if (this._jspx_meth_bean_005fmessage_005f14((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("<br>\r\n");
                            // The password field is rendered disabled, and browsers do not submit
                            // disabled inputs with a form.
                            if (this._jspx_meth_nested_002dpriv_005fpassword_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                            if (this._jspx_meth_bean_005fmessage_005f15((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("</td>\r\n\t\t<td>");
                            if (this._jspx_meth_bean_005fmessage_005f16((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                            // Host and port share a two-column table under their labels; host is
                            // 40 columns wide and port 7.
                            TextTag host = (TextTag)this.textPool.get(TextTag.class);
                            host.setPageContext(_jspx_page_context);
                            host.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            host.setProperty("host");
                            host.setSize("40");
                            host.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                            host.doStartTag();
                            if (host.doEndTag() == 5) {
                                this.textPool.reuse(host);
                                return;
                            }
                            this.textPool.reuse(host);
                            _jspx_out.write("</td>\r\n\t\t<td>");
                            TextTag port = (TextTag)this.textPool.get(TextTag.class);
                            port.setPageContext(_jspx_page_context);
                            port.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            port.setProperty("port");
                            port.setSize("7");
                            port.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                            port.doStartTag();
                            if (port.doEndTag() == 5) {
                                this.textPool.reuse(port);
                                return;
                            }
                            this.textPool.reuse(port);
                            _jspx_out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                            if (this._jspx_meth_bean_005fmessage_005f17((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                                return;
                            }
                            _jspx_out.write("<br>\r\n");
                            // Path box, 50 columns wide, under the same write privilege as the
                            // other connection fields.
                            TextTag path = (TextTag)this.textPool.get(TextTag.class);
                            path.setPageContext(_jspx_page_context);
                            path.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            path.setProperty("path");
                            path.setSize("50");
                            path.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                            path.doStartTag();
                            if (path.doEndTag() == 5) {
                                this.textPool.reuse(path);
                                return;
                            }
                            this.textPool.reuse(path);
                            // Last output of the mySQL body pass before doAfterBody decides
                            // whether to repeat it.
                            _jspx_out.write("\t\r\n\t");
                        } while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);
                        // Pops only when a BodyContent was pushed; popping after an include-style
                        // start would remove a writer this tag never added.
                        if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                            _jspx_out = _jspx_page_context.popBody();
                        }
                    }
                    // Runs after the body writer is restored, whether the body was skipped,
                    // included or buffered.
                    if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
                        this.nestedPropertyPool.reuse(_jspx_th_nested_005fproperty_005f0);
                        return;
                    }
                    this.nestedPropertyPool.reuse(_jspx_th_nested_005fproperty_005f0);
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                } while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
                // Same pop rule for the root tag.
                if (_jspx_eval_nested_005froot_005f0 != 1) {
                    _jspx_out = _jspx_page_context.popBody();
                }
            }
            if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
                this.nestedRootPool.reuse(_jspx_th_nested_005froot_005f0);
                return;
            }
            this.nestedRootPool.reuse(_jspx_th_nested_005froot_005f0);
            // Closes the two container divs opened before the nested root. Written even when the
            // root skipped its body, so the markup stays balanced.
            _jspx_out.write("\r\n</div>\r\n</div>");
        }
        catch (Throwable t) {
            // SkipPageException signals a deliberate stop, so it ends the request quietly; the
            // finally block still releases the page context.
            if (t instanceof SkipPageException) return;
            // Uses the saved top-level writer rather than _jspx_out, which may still be a
            // BodyContent from an unfinished tag body.
            JspWriter out = _jspx_out2;
            if (out != null && out.getBufferSize() != 0) {
                try {
                    // If part of the response has already gone out, flush the rest; otherwise
                    // discard the buffered partial fragment before error handling writes its own
                    // output. IO errors here are swallowed so that the original throwable is the
                    // one reported.
                    if (response.isCommitted()) {
                        ((JspWriter)out).flush();
                    } else {
                        ((JspWriter)out).clearBuffer();
                    }
                }
                catch (IOException ex) {}
            }
            // With a page context, error handling is delegated to it.
            if (_jspx_page_context != null) {
                _jspx_page_context.handlePageException(t);
                return;
            }
            // getPageContext itself failed, so there is no context to delegate to and the
            // throwable is wrapped instead.
            throw new ServletException(t);
        }
        finally {
            // Runs on every path, including the early SKIP_PAGE returns, and hands the page
            // context back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the localized heading for its key under the mySQL property tag. Like every helper
     * below, it borrows a handler, sets page context and parent, runs the tag, returns the handler
     * to its pool, and answers true only when doEndTag reports SKIP_PAGE.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Prints mySQL.appliedModule.appliedModule, resolved through the parent nested property tag.
     * The output lands inside a JavaScript string literal in the ready handler.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this.nestedWritePool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
            this.nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f0);
            return true;
        }
        this.nestedWritePool.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Writes three jQuery calls that disable the prepend, append and override radios whenever
     * mySQL.appliedModule.modeBean.enable is anything other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Fetched from the page context at call time, so output goes to whatever writer is on top,
        // including a BodyContent pushed by an enclosing tag.
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
        _jspx_th_nested_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
            do {
                out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
            } while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
            this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
            return true;
        }
        this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
        return false;
    }

    /**
     * Hidden input for mySQL.appliedModule.id. No value is set, so the nested hidden tag takes it
     * from the property.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag)this.nestedHiddenPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
        _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
            this.nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f0);
            return true;
        }
        this.nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Hidden input for mySQL.appliedModule.type, the same property the equal tags in _jspService
     * test.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag)this.nestedHiddenPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
        _jspx_th_nested_005fhidden_005f1.doStartTag();
        if (_jspx_th_nested_005fhidden_005f1.doEndTag() == 5) {
            this.nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f1);
            return true;
        }
        this.nestedHiddenPool.reuse(_jspx_th_nested_005fhidden_005f1);
        return false;
    }

    /**
     * Label text for the name field, key jsp.obs.policy.Name.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f1);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Struts nested text box for mySQL.appliedModule.name, 50 columns wide, with id
     * appliedModuleName.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this.nestedTextPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        _jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
        _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this.nestedTextPool.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this.nestedTextPool.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Decides whether the platform div is hidden: when mySQL.appliedModule.osBean.show differs
     * from "true", it writes the display:none attribute into the div's opening tag.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this.nestedNotEqualPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);
        _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");
        _jspx_th_nested_005fnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
        }
        if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
            this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
            return true;
        }
        this.nestedNotEqualPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
        return false;
    }

    /**
     * Label for the platform select, key jsp.obs.policy.Platform, parented by the DEFAULT-type
     * equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f1);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f2);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Editable platform select: options come from mySQL.appliedModule.osBean.optionList, the
     * selected value binds to osBean.os, and changeOS(this.value) runs on change so the module
     * list is rebuilt in the browser.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this.selectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f2);
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
            this.selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
            return true;
        }
        this.selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * Disabled platform select for edit mode, drawn from disabledSelectPool, with the same options
     * and binding and no onchange.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag)this.disabledSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
            this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
            return true;
        }
        this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    /**
     * Label for the applied-module select, key jsp.obs.policy.AppliedModule.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModule");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f3);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Editable module select bound to mySQL.appliedModule.appliedModule, with options from
     * appliedModuleList. styleId appliedModuleList makes it the element changeOS empties and
     * refills, and changeAppliedModule toggles the sections when it changes.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag)this.appliedModuleSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f4);
        _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == 5) {
            this.appliedModuleSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
            return true;
        }
        this.appliedModuleSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
        return false;
    }

    /**
     * Disabled module select for edit mode. It sets no styleId, so the client script has no id to
     * reach it by.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag)this.disabledSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f5);
        _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
        _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
        _jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == 5) {
            this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
            return true;
        }
        this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
        return false;
    }

    /**
     * Label for the first version section, parented by the selectVersion equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f4);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Editable version select for the first section, bound to appliedModule.msExServer.version and
     * calling changeMSExServerVersion on change.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag)this.selectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f7);
        _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
        _jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == 5) {
            this.selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
            return true;
        }
        this.selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
        return false;
    }

    /**
     * Disabled edit-mode counterpart for the first section, with the same options and binding.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag)this.disabledSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f8);
        _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
        _jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == 5) {
            this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
            return true;
        }
        this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
        return false;
    }

    /**
     * Label for the second version section, parented by the selectVersion equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f5);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Version select for appliedModule.msExMail, drawn from versionSelectPool because it sets no
     * onchange.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag)this.versionSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f9);
        _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
        _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == 5) {
            this.versionSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
            return true;
        }
        this.versionSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
        return false;
    }

    /**
     * Disabled edit-mode version select for msExMail.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag)this.disabledSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f10);
        _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
        _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == 5) {
            this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
            return true;
        }
        this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
        return false;
    }

    /**
     * Label for the third version section, key ending msHyperV.Version.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f6);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Version select for appliedModule.msHyperV, again with no onchange.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag)this.versionSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f11);
        _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
        _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == 5) {
            this.versionSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
            return true;
        }
        this.versionSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
        return false;
    }

    /**
     * Disabled edit-mode version select for msHyperV.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag)this.disabledSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f12);
        _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
        _jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == 5) {
            this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
            return true;
        }
        this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
        return false;
    }

    /**
     * Label for the fourth version section, key ending vmware.Version.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
        _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f7);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Version select for appliedModule.vmware that calls changeVMwareVersion on change.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag)this.selectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f13);
        _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
        _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == 5) {
            this.selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
            return true;
        }
        this.selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
        return false;
    }

    /**
     * Disabled edit-mode version select for vmware.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag)this.disabledSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f14);
        _jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
        _jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
        _jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == 5) {
            this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
            return true;
        }
        this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
        return false;
    }

    /**
     * Label for the method section, key jsp.obs.access.user.backupSets.destination.Mode.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f6);
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
        _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f8);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Backup-method select bound to appliedModule.mssql.bkpMethodType, with options from
     * bkpMethodTypeList; it calls changeMssqlMethod on change.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag)this.selectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f15);
        _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
        _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");
        _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == 5) {
            this.selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
            return true;
        }
        this.selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
        return false;
    }

    /**
     * Disabled edit-mode method select, with the same options and binding.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag)this.disabledSelectPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag)_jspx_th_nested_005fequal_005f16);
        _jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
        _jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");
        _jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == 5) {
            this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
            return true;
        }
        this.disabledSelectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
        return false;
    }

    /**
     * Heading for the radio group, key jsp.obs.policy.Mode, parented by the PREEMPTED equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f17);
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.Mode");
        _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f9);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * Label written after the prepend radio.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f17);
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Prepend");
        _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f10);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    /**
     * Label written after the append radio.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f17);
        _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Append");
        _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f11);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    /**
     * Label written after the override radio, the last item in the PREEMPTED block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f17);
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.mode.Override");
        _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f12);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    /**
     * Label for the login ID box.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f13.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.general.mysql.LoginID");
        _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f13);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f13);
        return false;
    }

    /**
     * Label for the password box.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f14.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.general.mysql.Password");
        _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f14);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f14);
        return false;
    }

    /**
     * Privileged password input for mySQL.password, 50 columns wide and disabled every time it
     * renders.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = (PasswordTag)this.passwordPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("password");
        _jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
        _jspx_th_nested_002dpriv_005fpassword_005f0.setDisabled(true);
        _jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == 5) {
            this.passwordPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
            return true;
        }
        this.passwordPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
        return false;
    }

    /**
     * Label for the host column of the connection table.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f15.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.general.mysql.Host");
        _jspx_th_bean_005fmessage_005f15.doStartTag();
        if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f15);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f15);
        return false;
    }

    /**
     * Label for the port column of the connection table.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f16.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.general.mysql.Port");
        _jspx_th_bean_005fmessage_005f16.doStartTag();
        if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f16);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f16);
        return false;
    }

    /**
     * Label for the path box.
     */
    private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag)this.messagePool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f17.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
        _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.general.mysql.Path");
        _jspx_th_bean_005fmessage_005f17.doStartTag();
        if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
            this.messagePool.reuse(_jspx_th_bean_005fmessage_005f17);
            return true;
        }
        this.messagePool.reuse(_jspx_th_bean_005fmessage_005f17);
        return false;
    }

    static {
        // Sized for the two entries put below.
        dependants = new HashMap<String,Long>(2);
        // Each entry pairs the path of a page this one depends on with the long the container
        // compares when checking whether this page is stale.
        dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1489585088201L);
        dependants.put("/obs-access/user/backupSet/general/mysql.jsp", 1429863823837L);
    }
}
