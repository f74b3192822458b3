/*
 * Renders the edit-system-user popup page as HTML through pooled Struts tag handlers, working from
 * a bean that is looked up as EditSysUserBean and stored in session scope as EditTabsBeanRoot.
 * _jspInit creates one handler pool per tag kind, _jspService and its three helpers take handlers
 * from those pools and hand each one back with reuse, and _jspDestroy releases the pools. The head
 * shows the bean's error message in a JavaScript alert when the message is not empty. The body
 * includes a tab page, either inside a multipart form or without one, as the bean's useForm
 * property decides, and then writes the validation, button and help-window scripts. Whenever a tag
 * ends with SKIP_PAGE, rendering stops at once, and each helper reports this to its caller by
 * returning true.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.logic.NotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editSysUser_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;

    /**
     * There is one pool per tag kind, shared by all requests to this page. A handler taken with
     * get goes back through reuse once its doEndTag has run, including on the SKIP_PAGE paths, and
     * each pool is released in _jspDestroy.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Runs before any request is served. Every pool is built from this servlet's config, and until
     * this method has run the pool fields are null, so _jspService would fail on its first get.
     */
    public void _jspInit() {
        this.htmlTagPool =
                TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.notEqualTagPool =
                TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineTagPool =
                TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalTagPool =
                TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.formTagPool =
                TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.expressionFactory =
                jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the handlers held by each of the five pools when the page is taken out of service;
     * no pool may be used after this.
     */
    public void _jspDestroy() {
        this.htmlTagPool.release();
        this.notEqualTagPool.release();
        this.defineTagPool.release();
        this.equalTagPool.release();
        this.formTagPool.release();
    }

    /**
     * Writes the whole page for one request: the head with its includes and the optional error
     * alert, then the body with the tab area and scripts. Any early return stops all further
     * output, and the finally block still releases the page context.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        final PageContext pageContext;
        final ServletContext application;
        final ServletConfig config;
        final HttpSession session;
        final JspWriter out;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try {
            response.setContentType("text/html; charset=utf-8");
            // The page context is created with the session enabled, an 8192-character buffer and
            // auto-flush. It supplies out, session and the scoped attribute lookup that the define
            // tags rely on later.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n");
            // The html tag wraps the whole document. Its body runs only when doStartTag returns
            // non-zero (0 is SKIP_BODY) and runs again while doAfterBody returns 2
            // (EVAL_BODY_AGAIN).
            final HtmlTag htmlTag = (HtmlTag) this.htmlTagPool.get(HtmlTag.class);
            htmlTag.setPageContext(_jspx_page_context);
            htmlTag.setParent(null);
            final int htmlTagEval = htmlTag.doStartTag();
            if (htmlTagEval != 0) {
                do {
                    out.write(" \r\n");
                    out.write("\r\n");
                    out.write("<head> \r\n");
                    // Each include writes into the same out without flushing it first (the last
                    // argument is false), so the included output lands in order inside the head.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    // 13 and 10 write a CR LF line break between the includes.
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n");
                    out.write("\r\n");
                    out.write(
                            "<script language=\"JavaScript\" >\t\r\n<!--\r\n\t$(function() {\r\n\t\t");
                    // The body runs only when the errorMessage property of EditSysUserBean differs
                    // from the empty string, so no alert script is written when there is no
                    // message.
                    final NotEqualTag notEqualTag = (NotEqualTag) this.notEqualTagPool.get(NotEqualTag.class);
                    notEqualTag.setPageContext(_jspx_page_context);
                    notEqualTag.setParent(htmlTag);
                    notEqualTag.setName("EditSysUserBean");
                    notEqualTag.setProperty("errorMessage");
                    notEqualTag.setValue("");
                    final int notEqualTagEval = notEqualTag.doStartTag();
                    if (notEqualTagEval != 0) {
                        do {
                            out.write("\r\n");
                            out.write("\t\t");
                            // Looks up EditSysUserBean in any scope and stores it in session scope
                            // under the id EditTabsBeanRoot, so that the alert below can read it
                            // by that id.
                            final DefineTag errorDefineTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
                            errorDefineTag.setPageContext(_jspx_page_context);
                            errorDefineTag.setParent(notEqualTag);
                            errorDefineTag.setId("EditTabsBeanRoot");
                            errorDefineTag.setName("EditSysUserBean");
                            errorDefineTag.setToScope("session");
                            errorDefineTag
                                    .setType("com.ixdaria.cbs.system.config.accounts.EditSysUserBean");
                            final int errorDefineTagEval = errorDefineTag.doStartTag();
                            // A doEndTag result of 5 is SKIP_PAGE. The handler still goes back to
                            // its pool first, then the rest of the page is skipped.
                            if (errorDefineTag.doEndTag() == 5) {
                                this.defineTagPool.reuse(errorDefineTag);
                                return;
                            }
                            this.defineTagPool.reuse(errorDefineTag);
                            final EditSysUserBean backupToTabsBeanRoot = null;
                            final EditSysUserBean backupToTabsBeanRoot2 =
                                    (EditSysUserBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
                            out.write("\r\n");
                            out.write("\t\talert(\"");
                            // The error text is passed through StringUtil.escapeJavaScript before it goes into a
                            // double-quoted JavaScript string.
                            out.print(StringUtil.escapeJavaScript(backupToTabsBeanRoot2.getErrorMessage()));
                            out.write("\");\r\n");
                            out.write("\t\t");
                        } while (notEqualTag.doAfterBody() == 2);
                    }
                    if (notEqualTag.doEndTag() == 5) {
                        this.notEqualTagPool.reuse(notEqualTag);
                        return;
                    }
                    this.notEqualTagPool.reuse(notEqualTag);
                    out.write("\r\n");
                    out.write("\t});\r\n");
                    out.write("//-->\r\n");
                    out.write("</script>\r\n");
                    out.write("\r\n");
                    out.write("</head>\r\n");
                    out.write("\r\n");
                    out.write("<body>\r\n");
                    // The spinner markup is written inside an HTML comment, so the browser
                    // receives it but does not render it.
                    out.write("<!-- <div id=\"modalLayer\">\r\n");
                    out.write(
                            "\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n");
                    out.write("\t");
                    // The same define runs here as in the error branch, because that branch runs
                    // only when there is an error message. The bean it yields drives the
                    // help-script branches below.
                    final DefineTag defineTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
                    defineTag.setPageContext(_jspx_page_context);
                    defineTag.setParent(htmlTag);
                    defineTag.setId("EditTabsBeanRoot");
                    defineTag.setName("EditSysUserBean");
                    defineTag.setToScope("session");
                    defineTag.setType("com.ixdaria.cbs.system.config.accounts.EditSysUserBean");
                    final int defineTagEval = defineTag.doStartTag();
                    if (defineTag.doEndTag() == 5) {
                        this.defineTagPool.reuse(defineTag);
                        return;
                    }
                    this.defineTagPool.reuse(defineTag);
                    final EditSysUserBean toTabsBeanRoot = null;
                    // This lookup is expected to find the bean, since getGeneral() is called on it
                    // further down with no check.
                    final EditSysUserBean toTabsBeanRoot2 =
                            (EditSysUserBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Each helper returns true only when one of its tags ended with SKIP_PAGE, and
                    // this method then returns at once. At most one of the two helpers writes the
                    // tabs, because useForm cannot equal both true and false; for any other value
                    // neither helper writes them.
                    if (this.writeFormIfUseForm(htmlTag, _jspx_page_context)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (this.writeTabsIfNoForm(htmlTag, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n");
                    out.write("</div>\r\n");
                    out.write("\r\n");
                    // Client-side validation runs the general check first and then the optional
                    // per-section checks. Each optional check runs only if a function of that name
                    // is defined, so a section that the included tabs do not provide is skipped
                    // rather than causing a script error.
                    out.write(
                            "<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateInput() {\r\n\tif (!validateGeneral()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (typeof validateUserHome == 'function' && !validateUserHome()) { \r\n\t\treturn false;\r\n\t}\r\n");
                    out.write(
                            "\tif (typeof validateBandwidthControl == 'function' && !validateBandwidthControl()) { \r\n\t\treturn false;\r\n\t}\r\n\tif (typeof validateObcDigitalSignature == 'function' && !validateObcDigitalSignature()) { \r\n\t\treturn false;\r\n\t}\r\n\tif (typeof validateCbsDigitalSignature == 'function' && !validateCbsDigitalSignature()) { \r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction ");
                    // The handler names are the request attribute RightBtn followed by a digit
                    // from 0 to 4, and a missing attribute prints as the text null. Every handler
                    // sets callTrigger to the name of the clicked button and submits
                    // document.forms[0]; only handler 2 runs validateInput first and stops if it
                    // fails.
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("3(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("4(input) {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Handler 4 opens help. Read-only and API-only admins get the single profile
                    // help topic from the else branch. Every other type gets a topic chosen in the
                    // browser by the selected tab index; for example, a RESELLER on tab 1 gets the
                    // backup-user-setting tab's class name and first index.
                    if (!Admin$Type.READ_ONLY_ADMIN.name().equals(toTabsBeanRoot2.getGeneral().getType())
                            && !Admin$Type.API_ONLY.name().equals(toTabsBeanRoot2.getGeneral().getType()))
                    {
                        out.write("\r\n");
                        // The tab index is read in the browser, so the index branching below is
                        // JavaScript. Only the tab-1 case is also split on the server, by admin
                        // type.
                        out.write("\t\tvar iSelectedTabIndex = getSelectedTabIndex('");
                        out.print(IHelpConstant.Bean.SYS_USER_TAB.getClassName());
                        out.write("');\r\n");
                        out.write("\t\tif (iSelectedTabIndex == 1) {\r\n");
                        out.write("\t\t\t");
                        // For ADMIN, tab 1 passes three empty strings and a mapping ordinal as the
                        // fourth argument. For RESELLER it passes the tab's class name and first
                        // index. For any other type nothing is written inside the tab-1 branch, so
                        // clicking help on that tab does nothing.
                        if (Admin$Type.ADMIN.name().equals(toTabsBeanRoot2.getGeneral().getType())) {
                            out.write("\r\n");
                            out.write("\t\t\t\topenHelpWindowWithPost('");
                            out.print("");
                            out.write("', '");
                            out.print("");
                            out.write("', '");
                            out.print("");
                            out.write("', '");
                            // The ordinal is the constant's position in IHelpConstant$Mapping, so
                            // reordering that enum changes the number sent to the help window.
                            out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_BANDWIDTH_CONTROL
                                    .ordinal());
                            out.write("');\r\n");
                            out.write("\t\t\t");
                        } else if (Admin$Type.RESELLER.name().equals(toTabsBeanRoot2.getGeneral().getType())) {
                            out.write("\r\n");
                            out.write("\t\t\t\topenHelpWindowWithPost('");
                            out.print(IHelpConstant.Bean.SYS_USER_BACKUP_USER_SETTING_TAB.getClassName());
                            out.write("', '");
                            out.print("");
                            out.write("', '");
                            out.print("");
                            out.write("', '");
                            out.print(IHelpConstant.Bean.SYS_USER_BACKUP_USER_SETTING_TAB.getFirstIdx());
                            out.write("');\r\n");
                            out.write("\t\t\t");
                        }
                        out.write("\r\n\t\t");
                        out.write("\r\n");
                        out.write("\t\t} else if (iSelectedTabIndex == 2) {\r\n");
                        out.write("\t\t\topenHelpWindowWithPost('");
                        out.print(IHelpConstant.Bean.SYS_USER_REBRAND_WEB_CONSOLE_TAB.getClassName());
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        out.print(IHelpConstant.Bean.SYS_USER_REBRAND_WEB_CONSOLE_TAB.getFirstIdx());
                        out.write("');\r\n");
                        out.write("\t\t} else if (iSelectedTabIndex == 3) {\r\n");
                        out.write("\t\t\topenHelpWindowWithPost('");
                        out.print(IHelpConstant.Bean.SYS_USER_REBRAND_CLIENTS_TAB.getClassName());
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        out.print(IHelpConstant.Bean.SYS_USER_REBRAND_CLIENTS_TAB.getFirstIdx());
                        out.write("');\r\n");
                        // Tab 0, and any index other than 1, 2 or 3, falls through to the general
                        // system-user help topic.
                        out.write("\t\t} else {\r\n");
                        out.write("\t\t\topenHelpWindowWithPost('");
                        out.print(IHelpConstant.Bean.SYS_USER_TAB.getClassName());
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        out.print(IHelpConstant.Bean.SYS_USER_TAB.getFirstIdx());
                        out.write("');\r\n");
                        out.write("\t\t}\r\n");
                        out.write("\t");
                    } else {
                        out.write("\r\n");
                        out.write("\t\topenHelpWindowWithPost('");
                        out.print("");
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        out.print("");
                        out.write("', '");
                        // As in the tab-1 ADMIN case, the enum ordinal is what identifies the help
                        // topic here.
                        out.print(
                                IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE.ordinal());
                        out.write("');\r\n");
                        out.write("\t");
                    }
                    out.write("\r\n");
                    out.write("}\r\n");
                    out.write("//-->\r\n");
                    out.write("</script>\r\n");
                    out.write("\r\n");
                    out.write("</body>\r\n");
                    out.write("\r\n");
                } while (htmlTag.doAfterBody() == 2);
            }
            // SKIP_PAGE from the outer html tag ends the response. The handler is still handed
            // back to its pool before returning.
            if (htmlTag.doEndTag() == 5) {
                this.htmlTagPool.reuse(htmlTag);
                return;
            }
            this.htmlTagPool.reuse(htmlTag);
        } catch (final Throwable t) {
            // SkipPageException is a normal stop and is not reported. Any other failure is
            // reported after the buffer is dealt with.
            if (!(t instanceof SkipPageException)) {
                // An unbuffered writer has nothing to clear. Otherwise, output already committed
                // is flushed, and uncommitted output is discarded so that error handling starts
                // from an empty buffer; an IOException at this step is ignored so that the
                // original error is still reported.
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            _jspx_out.flush();
                        } else {
                            _jspx_out.clearBuffer();
                        }
                    }
                    catch (IOException ex) {}
                }
                // With a page context, the error goes to its page-exception handling. If the
                // context was never created, the error is wrapped in a ServletException instead.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
            // is always handed back.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    // Writes the tabs inside a form when the bean's useForm is "true"; returns true when the page must stop.
    private boolean writeFormIfUseForm(final JspTag parent,
                                       final PageContext _jspx_page_context) throws Throwable

    {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();

        {
            // The body runs only when the useForm property of EditTabsBeanRoot equals the text
            // true.
            final EqualTag equalTag = (EqualTag) this.equalTagPool.get(EqualTag.class);
            equalTag.setPageContext(_jspx_page_context);
            equalTag.setParent((Tag) parent);
            equalTag.setName("EditTabsBeanRoot");
            equalTag.setProperty("useForm");
            equalTag.setValue("true");
            final int equalTagEval = equalTag.doStartTag();
            if (equalTagEval != 0) {
                do {
                    out.write("\r\n");
                    out.write("\t\t");
                    // A true result from writeForm means a SKIP_PAGE was hit inside it, and it is
                    // passed straight up so that _jspService stops.
                    if (this.writeForm(equalTag, _jspx_page_context)) {
                        return true;
                    }
                    out.write(" \r\n");
                    out.write("\t");
                } while (equalTag.doAfterBody() == 2);
            }
            // SKIP_PAGE from this tag is reported as true after the handler goes back to its pool;
            // otherwise the result is false and rendering continues.
            if (equalTag.doEndTag() == 5) {
                this.equalTagPool.reuse(equalTag);
                return true;
            }
            this.equalTagPool.reuse(equalTag);
            return false;
        }
    }

    // Writes the multipart form wrapping the tabs; returns true when the page must stop.
    private boolean writeForm(final JspTag parent,
                              final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();

        {
            // The Struts form tag writes a form element that posts to
            // /system/config/accounts/EditSysUser with multipart/form-data encoding.
            final FormTag formTag = (FormTag) this.formTagPool.get(FormTag.class);
            formTag.setPageContext(_jspx_page_context);
            formTag.setParent((Tag) parent);
            formTag.setAction("/system/config/accounts/EditSysUser");
            formTag.setEnctype("multipart/form-data");
            final int formTagEval = formTag.doStartTag();
            if (formTagEval != 0) {
                do {
                    out.write(" \r\n");
                    out.write("\t\t\t");
                    // The tab page is included inside the form body, so the fields it writes are
                    // submitted when a button handler calls submit.
                    JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                    out.write("\r\n");
                    out.write("\t\t");
                } while (formTag.doAfterBody() == 2);
            }
            // SKIP_PAGE from the form tag returns true, which writeFormIfUseForm passes up
            // unchanged.
            if (formTag.doEndTag() == 5) {
                this.formTagPool.reuse(formTag);
                return true;
            }
            this.formTagPool.reuse(formTag);
            return false;
        }
    }

    // Writes the tabs without a form when the bean's useForm is "false"; returns true when the page must stop.
    private boolean writeTabsIfNoForm(final JspTag parent,
                                      final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        // This tag matches only the exact text false for useForm, and the same tab page is then
        // written without a surrounding form.
        final EqualTag equalTag = (EqualTag) this.equalTagPool.get(EqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parent);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("false");
        final int equalTagEval = equalTag.doStartTag();
        if (equalTagEval != 0) {
            do {
                out.write("\r\n");
                out.write("\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write(13);
                out.write(10);
                out.write(9);
            } while (equalTag.doAfterBody() == 2);
        }
        // As in the other helpers, true means SKIP_PAGE and false lets _jspService go on to the
        // scripts.
        if (equalTag.doEndTag() == 5) {
            this.equalTagPool.reuse(equalTag);
            return true;
        }
        this.equalTagPool.reuse(equalTag);
        return false;
    }
}
