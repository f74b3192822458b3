/*
 * Renders the multi-step add-user page as HTML: a Struts form posting to
 * /obs/access/user/EditUser, bound to the EditUserBean bean and its userProfile property, with
 * sections that client-side script shows one at a time. _jspInit must run before _jspService,
 * because every tag handler is taken from a pool that _jspInit creates; _jspDestroy releases those
 * pools. _jspService writes markup and script to the page writer in document order. It hands each
 * simple tag to a private helper, which returns true when the tag asks to skip the rest of the
 * page. The wizard's step number is kept in the addBackupUser cookie, so it survives reloads.
 */
package com.ixdaria.cbs.obs_002daccess.user.profile;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * HttpJspBase sends servlet service calls to _jspService and the lifecycle calls to _jspInit and
 * _jspDestroy. The three JspSource interfaces let the container ask this page for its
 * dependencies, its imports and its directive settings.
 */
public final class addUser_jsp
extends HttpJspBase
implements JspSourceDependent,
JspSourceDirectives,
JspSourceImports {
    /**
     * Shared by all instances. It creates and releases the PageContext for each request, and it
     * reaches the application context from which the EL expression factory is read.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> _jspx_dependants;
    /**
     * Filled once by the static initializer. getPackageImports and getClassImports return these
     * same set objects rather than copies, so anything added through those getters is seen by
     * every later caller.
     */
    private static final Set<String> _jspx_imports_packages;
    private static final Set<String> _jspx_imports_classes;
    /**
     * There is one TagHandlerPool per tag type and attribute combination, and all are null until
     * _jspInit runs. A handler taken with get is handed back with reuse only after its doEndTag
     * has returned something other than SKIP_PAGE. defineNameTagPool and defineValueTagPool both
     * hold DefineTag handlers, but they are kept apart because one handler is configured with name
     * and the other with value.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool javascriptMessageTagPool;
    private TagHandlerPool formTagPool;
    private TagHandlerPool nestedRootTagPool;
    private TagHandlerPool nestedHiddenTagPool;
    private TagHandlerPool nestedPropertyTagPool;
    private TagHandlerPool beanMessageTagPool;
    private TagHandlerPool nestedTextTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool nestedWriteTagPool;
    private TagHandlerPool nestedPasswordTagPool;
    private TagHandlerPool defineNameTagPool;
    private TagHandlerPool defineValueTagPool;
    /**
     * Both fields are set lazily by their getters under double-checked locking. The volatile
     * modifier makes a thread that reads a non-null reference see the fully built object.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    static {
        // A LinkedHashSet keeps insertion order, so callers see the imports in the order listed
        // here. The capacities of 4 and 12 only size the initial tables.
        _jspx_imports_packages = new LinkedHashSet<String>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<String>(12);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.help.HelpManager");
        _jspx_imports_classes.add("java.util.concurrent.atomic.AtomicInteger");
        _jspx_imports_classes.add("com.ixdaria.cbs.Logon");
        _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.account.Admin");
        _jspx_imports_classes.add("com.ixdaria.obs.www.Constant");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.User");
    }

    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * Returning false tells the runtime that an EL identifier which cannot be resolved is not an
     * error.
     */
    @Override
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * The first null check avoids taking the lock once the factory exists. The second check, made
     * inside the lock, means that when two threads both pass the first check only one looks the
     * factory up. The factory comes from the servlet context, so this needs the servlet to be
     * initialised already.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    /**
     * Uses the same double-checked pattern as the expression factory getter, here resolving the
     * instance manager from the servlet configuration.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (this._jsp_instancemanager == null) {
            synchronized (this) {
                if (this._jsp_instancemanager == null) {
                    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    /**
     * Creates one pool per handler kind from the servlet configuration. _jspService reads these
     * fields without null checks, so this must run before the first request.
     */
    public void _jspInit() {
        this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.javascriptMessageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedRootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.beanMessageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.selectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.nestedPasswordTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineNameTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineValueTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    /**
     * Releases each pool created in _jspInit, and with it the handlers cached there. It relies on
     * _jspInit having run, since these fields are only assigned there.
     */
    public void _jspDestroy() {
        this.htmlTagPool.release();
        this.javascriptMessageTagPool.release();
        this.formTagPool.release();
        this.nestedRootTagPool.release();
        this.nestedHiddenTagPool.release();
        this.nestedPropertyTagPool.release();
        this.beanMessageTagPool.release();
        this.nestedTextTagPool.release();
        this.selectTagPool.release();
        this.nestedWriteTagPool.release();
        this.nestedPasswordTagPool.release();
        this.defineNameTagPool.release();
        this.defineValueTagPool.release();
    }

    /**
     * Checks the HTTP method, opens a page context with a session and an 8192-character buffer,
     * and then writes the head. The head holds the wizard script and three includes. The body
     * follows: the nested form sections, the button bar and a second script with focus and
     * keyboard handling. A tag that returns SKIP_PAGE makes this method return at once. Any other
     * throwable is passed to the page context's exception handling, and the finally block always
     * releases the context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspWriter _jspx_out;
        // The method filter applies only to non-error dispatches. A request forwarded here as an
        // error dispatch renders whatever its HTTP method is.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            String method = request.getMethod();
            // An OPTIONS request gets only the Allow header and an empty body.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST or HEAD (for example PUT or DELETE) gets status 405
            // with the same Allow header.
            if (!("GET".equals(method) || "POST".equals(method) || "HEAD".equals(method))) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        addUser_jsp page = this;
        JspWriter pageOut = null;
        PageContext pageContext = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // The arguments are: no error page URL, a session is required, an 8192-character
            // buffer, and auto-flush on. Because the session is required, getSession below returns
            // a usable session for the attribute lookups later in the body.
            pageContext = _jspxFactory.getPageContext(page, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            HttpSession session = pageContext.getSession();
            _jspx_out = pageContext.getOut();
            pageOut = _jspx_out;
            _jspx_out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            _jspx_out.write(13);
            _jspx_out.write(10);
            // Each tag below follows the standard Tag protocol. doStartTag returning 0 (SKIP_BODY)
            // skips the body, and doAfterBody returning 2 (EVAL_BODY_AGAIN) repeats it. The html
            // tag has no parent, so the form tag and the rest of the page hang beneath it.
            HtmlTag htmlTag = (HtmlTag) this.htmlTagPool.get(HtmlTag.class);
            htmlTag.setPageContext(pageContext);
            htmlTag.setParent(null);
            int evalHtml = htmlTag.doStartTag();
            if (evalHtml != 0) {
                do {
                    _jspx_out.write("\r\n<head>\r\n\t");
                    // Each include runs with flush set to false. Its output is appended to the
                    // current buffer without committing the response first, which keeps the error
                    // handling below able to clear the buffer.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", _jspx_out, false);
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    _jspx_out.write(9);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", _jspx_out, false);
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    _jspx_out.write(9);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", _jspx_out, false);
                    // currentPage and lastPage drive every navigation function, and cookieName
                    // keys the persisted step. $.cookie returns a string, so the check against
                    // lastPage compares numerically. A cookie of "3" restores step 3, while "5" is
                    // greater than 4 and falls back to 1. A missing cookie gives null and also
                    // falls back to 1.
                    _jspx_out.write("\r\n\t<script type=\"text/javascript\">\r\n\tvar currentPage = 1;\r\n\t// var lastPage = 5;\r\n\tvar lastPage = 4;\r\n\tvar cookieName = \"addBackupUser\";\r\n\r\n\t$(document).ready(function() {\r\n\t\tcurrentPage = $.cookie(cookieName);\r\n\t\tif (currentPage == null || currentPage > lastPage) currentPage = 1;\r\n\t\tshowPage();\r\n\t\tshowButtons();\r\n\t});\r\n\r\n\t");
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    _jspx_out.write(9);
                    // Validation runs first and checks the page 1 and page 3 fields whatever step
                    // is shown. After that, step 1 waits for the server's login and password check
                    // and step 3 waits for the quota check; any other step advances at once. Each
                    // advance writes the new step to the cookie with the secure option, so a
                    // reload reopens the same step.
                    _jspx_out.write("\r\n\tfunction showNext(input) {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
                    _jspx_out.write("\r\n\t\tif (currentPage == 1) {\r\n\t\t\tcheckUsernameAndPwd(currentPage, input, function(result) {\r\n\t\t\t\tif (!result) {\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t} else {\r\n\t\t\t\t\tcurrentPage++;\r\n\t\t\t\t\tshowPage();\r\n\t\t\t\t\tshowButtons();\r\n\t\t\t\t\t");
                    _jspx_out.write("\r\n\t\t\t\t\t");
                    _jspx_out.write("\r\n\t\t\t\t\t$.cookie(cookieName, currentPage, { secure: true });\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t} else if (currentPage == 3) {\r\n\t\t\tcheckUserQuotaRange(currentPage, input, function(result) {\r\n\t\t\t\tif (!result) {\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t} else {\r\n\t\t\t\t\tcurrentPage++;\r\n\t\t\t\t\tshowPage();\r\n\t\t\t\t\tshowButtons();\r\n\t\t\t\t\t");
                    _jspx_out.write("\r\n\t\t\t\t\t");
                    _jspx_out.write("\r\n\t\t\t\t\t$.cookie(cookieName, currentPage, { secure: true });\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t} else {\r\n\t\t\tcurrentPage++;\r\n\t\t\tshowPage();\r\n\t\t\tshowButtons();\r\n\t\t\t");
                    _jspx_out.write("\r\n\t\t\t");
                    _jspx_out.write("\r\n\t\t\t$.cookie(cookieName, currentPage, { secure: true });\r\n\t\t}\r\n\t\t");
                    _jspx_out.write("\r\n\t}\r\n\t");
                    _jspx_out.write("\r\n\r\n\t");
                    // Posts the whole serialized form to TestUsernamePwd.do and reports through
                    // the callback instead of a return value, because the answer arrives
                    // asynchronously. A response starting with the error marker shows the
                    // extracted message, moves the wizard back to step 1 if it had moved, and
                    // calls back false.
                    _jspx_out.write("\r\n\tfunction checkUsernameAndPwd(page, input, callback) {\r\n\t\tif (currentPage == 1) {\r\n\t\t\t$.ajax({\r\n\t\t\t\ttype : \"POST\",\r\n\t\t\t\turl : \"/cbs/obs/access/user/TestUsernamePwd.do\",\r\n\t\t\t\tdata: $(input.form).serialize(),\r\n\t\t\t}).done(function(response) {\r\n\t\t\t\tif (response.substr(0, ");
                    // The Java string length is printed as a number into the script. "[Error]" has
                    // 7 characters, so the browser runs response.substr(0, 7) == "[Error]", and
                    // only responses that begin with exactly that marker count as failures.
                    _jspx_out.print("[Error]".length());
                    _jspx_out.write(") == \"");
                    _jspx_out.print("[Error]");
                    _jspx_out.write("\") {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t\tif (currentPage != 1) {\r\n\t\t\t\t\t\tcurrentPage = 1;\r\n\t\t\t\t\t\tshowPage();\r\n\t\t\t\t\t\tshowButtons();\r\n\t\t\t\t\t}\r\n\t\t\t\t\tcallback(false);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tcallback(true);\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t} else {\r\n\t\t\tcallback(true);\r\n\t\t}\r\n\t}\r\n\t");
                    _jspx_out.write("\r\n\r\n\t");
                    // Follows the same request-and-callback pattern as the login check, but posts
                    // to CheckUserQuotaRange.do. On an error response it moves the wizard back to
                    // step 3 instead of step 1.
                    _jspx_out.write("\r\n\tfunction checkUserQuotaRange(page, input, callback) {\r\n\t\tif (currentPage == 3) {\r\n\t\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/CheckUserQuotaRange.do\",\r\n\t\t\tdata: $(input.form).serialize(),\r\n\t\t}).done(function(response) {\r\n\t\t\tif (response.substr(0, ");
                    _jspx_out.print("[Error]".length());
                    _jspx_out.write(") == \"");
                    _jspx_out.print("[Error]");
                    _jspx_out.write("\") {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t\tif (currentPage != 3) {\r\n\t\t\t\t\t\tcurrentPage = 3;\r\n\t\t\t\t\t\tshowPage();\r\n\t\t\t\t\t\tshowButtons();\r\n\t\t\t\t\t}\r\n\t\t\t\t\tcallback(false);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tcallback(true);\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t} else {\r\n\t\t\tcallback(true);\r\n\t\t}\r\n\t}\r\n\t");
                    // Decrements with no lower bound. The prev button is hidden on step 1 by
                    // showButtons, and the Ctrl+, shortcut only clicks a visible prev button, so
                    // neither path goes below 1.
                    _jspx_out.write("\r\n\r\n\tfunction showPrev() {\r\n\t\tcurrentPage--;\r\n\t\tshowPage();\r\n\t\tshowButtons();\r\n\t\t");
                    _jspx_out.write("\r\n\t\t");
                    // Each step value shows exactly one of the five section divs and hides the
                    // rest. A value outside 1 to 5 matches no branch and changes nothing, so the
                    // sections keep their initial display:none.
                    _jspx_out.write("\r\n\t\t$.cookie(cookieName, currentPage, { secure: true });\r\n\t}\r\n\r\n\tfunction showPage() {\r\n\t\tif (currentPage == 1) {\r\n\t\t\t$('#general').show();\r\n\t\t\t$('#backupUserGeneral').hide();\r\n\t\t\t$('#backupClientSettings').hide();\r\n\t\t\t$('#contact').hide();\r\n\t\t\t$('#systemUser').hide();\r\n\t\t} else if (currentPage == 2) {\r\n\t\t\t$('#general').hide();\r\n\t\t\t$('#backupUserGeneral').show();\r\n\t\t\t$('#backupClientSettings').hide();\r\n\t\t\t$('#contact').hide();\r\n\t\t\t$('#systemUser').hide();\r\n\t\t} else if (currentPage == 3) {\r\n\t\t\t$('#general').hide();\r\n\t\t\t$('#backupUserGeneral').hide();\r\n\t\t\t$('#backupClientSettings').show();\r\n\t\t\t$('#contact').hide();\r\n\t\t\t$('#systemUser').hide();\r\n\t\t} else if (currentPage == 4) {\r\n\t\t\t$('#general').hide();\r\n\t\t\t$('#backupUserGeneral').hide();\r\n\t\t\t$('#backupClientSettings').hide();\r\n\t\t\t$('#contact').show();\r\n\t\t\t$('#systemUser').hide();\r\n\t\t} else if (currentPage == 5) {\r\n\t\t\t$('#general').hide();\r\n\t\t\t$('#backupUserGeneral').hide();\r\n\t\t\t$('#backupClientSettings').hide();\r\n\t\t\t$('#contact').hide();\r\n\t\t\t$('#systemUser').show();\r\n");
                    // With lastPage at 4: step 1 shows only next; step 4 shows prev and save;
                    // steps 2 and 3 show prev and next. The comparisons use loose equality, so a
                    // step restored from the cookie as the string "4" still matches lastPage.
                    _jspx_out.write("\t\t}\r\n\t}\r\n\r\n\tfunction showButtons() {\r\n\t\tif (currentPage == 1) {\r\n\t\t\t$('#prev').hide();\r\n\t\t\t$('#next').show();\r\n\t\t\t$('#save').hide();\r\n\t\t} else if (currentPage == lastPage) {\r\n\t\t\t$('#prev').show();\r\n\t\t\t$('#next').hide();\r\n\t\t\t$('#save').show();\r\n\t\t} else {\r\n\t\t\t$('#prev').show();\r\n\t\t\t$('#next').show();\r\n\t\t\t$('#save').hide();\r\n\t\t}\r\n\t}\r\n\r\n\tfunction addUser() {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
                    // The disabled check plus immediate disabling stops a second click from
                    // sending the form twice while the first request is running. In this page,
                    // only the cancel action of the outdated-session dialog turns the button back
                    // on.
                    _jspx_out.write("\r\n\t\tif ($('#save').is(':disabled')) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#save').prop('disabled', true);\r\n\r\n\t\t");
                    // If another tab has changed the shared last-access stamp, a confirmation
                    // dialog is shown instead of saving. Refresh reloads the page; cancel
                    // re-enables save. The three localized texts are written by message tags
                    // straight into single-quoted script string literals.
                    _jspx_out.write("\r\n\t\tif (isTabSessionOutdated()) {\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$.confirm({\r\n\t\t\t\tcloseIcon: false,\r\n\t\t\t\ttheme: 'modern',\r\n\t\t\t\tdraggable: false,\r\n\t\t\t\tescapeKey: 'cancel',\r\n\t\t\t\ttitle: '',\r\n\t\t\t\tboxWidth: '40%',\r\n\t\t\t\tuseBootstrap: false,\r\n\t\t\t\tcontent: '");
                    // Each helper returns true when its tag's doEndTag asked to skip the page.
                    // Returning here stops all further output, so nothing after this point in the
                    // page is written.
                    if (this._jspx_meth_javascript_005fmessage_005f0(htmlTag, pageContext)) {
                        return;
                    }
                    _jspx_out.write("',\r\n\t\t\t\tbuttons: {\r\n\t\t\t\t\trefresh: {\r\n\t\t\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t\t\ttext: '");
                    if (this._jspx_meth_javascript_005fmessage_005f1(htmlTag, pageContext)) {
                        return;
                    }
                    _jspx_out.write("',\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\tcurrentPage = 1;\r\n\t\t\t\t\t\t\tlocation.reload();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t},\r\n\t\t\t\t\tcancel: {\r\n\t\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t\ttext: '");
                    if (this._jspx_meth_javascript_005fmessage_005f2(htmlTag, pageContext)) {
                        return;
                    }
                    _jspx_out.write("',\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\t$('#save').attr('disabled', false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
                    _jspx_out.write("\r\n\t\t");
                    // The server prints the bare text RightBtn, and the browser then joins it with
                    // '0', so the script receives "RightBtn0". The error marker and the cookie
                    // name are passed too, along with a trailing true that cancelPage does not
                    // pass.
                    _jspx_out.write("\r\n\t\tajax(document.forms[\"EditUserBean\"], \"");
                    _jspx_out.print("RightBtn");
                    _jspx_out.write("\" + '0', \"");
                    _jspx_out.print("[Error]");
                    _jspx_out.write("\", cookieName, true);\r\n\t}\r\n\r\n\tfunction cancelPage(input) {\r\n\t\t");
                    // Builds "RightBtn1" the same way and sends the button's own form, with no
                    // fifth argument.
                    _jspx_out.write("\r\n\t\tajax(input.form, \"");
                    _jspx_out.print("RightBtn");
                    _jspx_out.write("\" + '1', \"");
                    _jspx_out.print("[Error]");
                    _jspx_out.write("\", cookieName);\r\n\t}\r\n\r\n\tfunction showHelp() {\r\n\t\t");
                    // This local currentPage shadows the global one and is read from the cookie,
                    // so the help topic follows the last step that was written to the cookie. A
                    // missing cookie defaults to step 1.
                    _jspx_out.write("\r\n\t\tvar currentPage = $.cookie(cookieName);\r\n\t\t");
                    _jspx_out.write("\r\n\t\tif (currentPage == null) {\r\n\t\t\tcurrentPage = 1;\r\n\t\t}\r\n\t\tvar sHelpItemOrdinal;\r\n\t\tif (currentPage == 1) {\r\n\t\t\tsHelpItemOrdinal = '");
                    // Enum ordinals are printed as numbers when the page is rendered. Reordering
                    // the constants of that mapping therefore changes which help topic each step
                    // opens.
                    _jspx_out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_ADD_USER_GENERAL.ordinal());
                    _jspx_out.write("';\r\n\t\t} else if (currentPage == 2) {\r\n\t\t\tsHelpItemOrdinal = '");
                    _jspx_out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_ADD_USER_BACKUP_USER_GENERAL.ordinal());
                    _jspx_out.write("';\r\n\t\t} else if (currentPage == 3) {\r\n\t\t\tsHelpItemOrdinal = '");
                    _jspx_out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_ADD_USER_BACKUP_CLIENT_SETTINGS.ordinal());
                    _jspx_out.write("';\r\n\t\t} else if (currentPage == 4) {\r\n\t\t\tsHelpItemOrdinal = '");
                    _jspx_out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_ADD_USER_CONTACT.ordinal());
                    _jspx_out.write("';\r\n\t\t}\r\n\t\topenHelpWindowWithPost('");
                    _jspx_out.print("");
                    _jspx_out.write("', '");
                    _jspx_out.print("");
                    _jspx_out.write("', '");
                    _jspx_out.print("");
                    // Page 1 fields are checked before page 3 fields, and the first failure stops
                    // the chain. For example, pressing save on step 4 with an empty login name
                    // switches the view to step 1, redraws the buttons and returns false.
                    _jspx_out.write("', sHelpItemOrdinal);\r\n\t}\r\n\r\n\tfunction validateInput() {\r\n\t\tif (!validateInputP1()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateInputP3()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\t");
                    _jspx_out.write("\r\n\tfunction validateInputP1() {\r\n\t\t");
                    // The checks run in order: login name present, login name characters, password
                    // present. Each failure moves the view to step 1 only when it is not already
                    // shown, which avoids a needless redraw.
                    _jspx_out.write("\r\n\t\tif (!validateField(\"userProfile.nameNOwner.loginName\", EMPTY_LOGIN_NAME)) {\r\n\t\t\tif (currentPage != 1) {\r\n\t\t\t\tcurrentPage = 1;\r\n\t\t\t\tshowPage();\r\n\t\t\t\tshowButtons();\r\n\t\t\t}\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
                    _jspx_out.write("\r\n\t\tvar sLoginName = $(\"input[name='userProfile.nameNOwner.loginName']\").val();\r\n\t\tif (containInvalidChar(sLoginName)) {\r\n\t\t\tif (currentPage != 1) {\r\n\t\t\t\tcurrentPage = 1;\r\n\t\t\t\tshowPage();\r\n\t\t\t\tshowButtons();\r\n\t\t\t}\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"userProfile.password.hashedPassword\", EMPTY_PASSWORD)) {\r\n\t\t\tif (currentPage != 1) {\r\n\t\t\t\tcurrentPage = 1;\r\n\t\t\t\tshowPage();\r\n\t\t\t\tshowButtons();\r\n\t\t\t}\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
                    _jspx_out.write("\r\n\r\n\t");
                    _jspx_out.write("\r\n\tfunction validateInputP3() {\r\n\t\tif (!validateModuleQuota()) {\r\n\t\t\tif (currentPage != 3) {\r\n\t\t\t\tcurrentPage = 3;\r\n\t\t\t\tshowPage();\r\n\t\t\t\tshowButtons();\r\n\t\t\t}\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateClientHostLimit()) {\r\n\t\t\tif (currentPage != 3) {\r\n\t\t\t\tcurrentPage = 3;\r\n\t\t\t\tshowPage();\r\n\t\t\t\tshowButtons();\r\n\t\t\t}\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
                    _jspx_out.write("\r\n\r\n\t");
                    // Character codes here are ASCII: 46 is the dot and 32 is the space. The four
                    // edge checks each show their own message and stop at the first hit. An empty
                    // string passes them all, because charCodeAt returns NaN, every comparison is
                    // false and the loop runs zero times.
                    _jspx_out.write("\r\n\tfunction containInvalidChar(str) {\r\n\t\tif (str.charCodeAt(0) == 46) {\r\n\t\t\talert(STARTS_WITH_DOT);\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (str.charCodeAt(str.length - 1) == 46) {\r\n\t\t\talert(ENDS_WITH_DOT);\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (str.charCodeAt(0) == 32) {\r\n\t\t\talert(LEADING_WHITESPACE);\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (str.charCodeAt(str.length - 1) == 32) {\r\n\t\t\talert(TRAILING_WHITESPACE);\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tfor (var i = 0; i < str.length; i++) {\r\n\t\t\t");
                    // Rejected codes are 0 to 63 except the digits 48 to 57, hyphen 45 and dot 46;
                    // then 91 to 96 except underscore 95; then 123 to 127. So "john.doe_1" passes,
                    // "john doe" fails on code 32, and "a@b" passes because '@' is 64. Codes above
                    // 127 are never rejected.
                    _jspx_out.write("\r\n\t\t\tif ((str.charCodeAt(i) <= 63 && !(str.charCodeAt(i) >=48 && str.charCodeAt(i) <= 57) && str.charCodeAt(i) != 45 && str.charCodeAt(i) != 46) || (str.charCodeAt(i) >= 91 && str.charCodeAt(i) <= 96 && str.charCodeAt(i) != 95) || (str.charCodeAt(i) >= 123 && str.charCodeAt(i) <= 127)) {\r\n\t\t\t\talert(INVALID_LOGIN_NAME);\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\t</script>\r\n</head>\r\n<body>\r\n\t");
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    _jspx_out.write(9);
                    // Opens the body with the shared body include, before the form, so its markup
                    // comes first in the body.
                    JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", _jspx_out, false);
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    _jspx_out.write(9);
                    // The form posts to /obs/access/user/EditUser. Its parent is the html tag,
                    // which the nested tags below need in order to find their enclosing form.
                    FormTag formTag = (FormTag) this.formTagPool.get(FormTag.class);
                    formTag.setPageContext(pageContext);
                    formTag.setParent(htmlTag);
                    formTag.setAction("/obs/access/user/EditUser");
                    int evalForm = formTag.doStartTag();
                    if (evalForm != 0) {
                        do {
                            _jspx_out.write(13);
                            _jspx_out.write(10);
                            _jspx_out.write(9);
                            // The nested root makes EditUserBean the bean that every nested tag
                            // inside it resolves against. The userProfile property tag below adds
                            // its own prefix, so the login field is named
                            // userProfile.nameNOwner.loginName, which is the name the script
                            // queries.
                            NestedRootTag rootTag = (NestedRootTag) this.nestedRootTagPool.get(NestedRootTag.class);
                            rootTag.setPageContext(pageContext);
                            rootTag.setParent(formTag);
                            rootTag.setName("EditUserBean");
                            int evalRoot = rootTag.doStartTag();
                            if (evalRoot != 0) {
                                // A start result other than 1 (EVAL_BODY_INCLUDE) asks for a
                                // buffered body. Output is then sent into a body-content writer
                                // until the matching popBody after the loop. The two calls must
                                // stay paired, or later writes go to the wrong writer.
                                if (evalRoot != 1) {
                                    _jspx_out = JspRuntimeLibrary.startBufferedBody(pageContext, rootTag);
                                }
                                do {
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    _jspx_out.write(9);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    _jspx_out.write(9);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    _jspx_out.write(9);
                                    // Reads the session counter and writes it into the hidden
                                    // pageCounter field. JspWriter.print of a null object writes
                                    // "null", and an attribute of another type throws
                                    // ClassCastException, which the catch block hands to
                                    // handlePageException.
                                    AtomicInteger counter = (AtomicInteger) session.getAttribute("SessionCounter");
                                    _jspx_out.write("\r\n\t<input type=\"hidden\" name=\"pageCounter\" value=\"");
                                    _jspx_out.print(counter);
                                    _jspx_out.write("\">\r\n\t");
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    _jspx_out.write(9);
                                    // Renders the hidden callTrigger field inside the nested root,
                                    // before the userProfile scope opens, so its name is not
                                    // prefixed with userProfile.
                                    if (this._jspx_meth_nested_005fhidden_005f0(rootTag, pageContext)) {
                                        return;
                                    }
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    _jspx_out.write(9);
                                    // Every nested field rendered inside this tag resolves against
                                    // userProfile, which gives each field its prefixed name.
                                    NestedPropertyTag propertyTag = (NestedPropertyTag) this.nestedPropertyTagPool.get(NestedPropertyTag.class);
                                    propertyTag.setPageContext(pageContext);
                                    propertyTag.setParent(rootTag);
                                    propertyTag.setProperty("userProfile");
                                    int evalProperty = propertyTag.doStartTag();
                                    if (evalProperty != 0) {
                                        if (evalProperty != 1) {
                                            _jspx_out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
                                        }
                                        do {
                                            // Every section starts hidden. showPage, run by the
                                            // document-ready handler, reveals the one that matches
                                            // the restored step.
                                            _jspx_out.write("\r\n\t<div class=\"cbs-tab-body\">\r\n\t\t<div id=\"general\" style=\"display:none\">\r\n\t\t\t<div style=\"margin-left:5px;\">\r\n\t\t\t\t<h2>");
                                            if (this._jspx_meth_bean_005fmessage_005f0(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h2>\r\n\t\t\t\t<h5>");
                                            // Looks up a localized text directly for this request
                                            // instead of through a message tag, and prints it as
                                            // the general section's description.
                                            _jspx_out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.userProfile.addNewUser.GeneralDesc"));
                                            _jspx_out.write("</h5>\r\n\t\t\t</div>\r\n\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                            if (this._jspx_meth_bean_005fmessage_005f1(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h3>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                            if (this._jspx_meth_bean_005fmessage_005f2(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("<br/>\r\n\t\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t\t");
                                            if (this._jspx_meth_nested_005ftext_005f0(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("&nbsp;");
                                            if (this._jspx_meth_bean_005fmessage_005f3(propertyTag, pageContext)) {
                                                return;
                                            }
                                            if (this._jspx_meth_bean_005fmessage_005f4(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("&nbsp;\r\n\t\t\t\t");
                                            // An administrator found in the session attribute
                                            // "system" gets an editable owner drop-down. When that
                                            // attribute is null or the role check fails, the owner
                                            // is written as read-only text.
                                            Admin admin = (Admin) request.getSession().getAttribute("system");
                                            _jspx_out.write("\r\n\t\t\t\t");
                                            if (admin != null && admin.isAdminRole()) {
                                                _jspx_out.write("\r\n\t\t\t\t");
                                                if (this._jspx_meth_nested_002dpriv_005fselect_005f0(propertyTag, pageContext)) {
                                                    return;
                                                }
                                                _jspx_out.write("\r\n\t\t\t\t");
                                            } else {
                                                _jspx_out.write("\r\n\t\t\t\t");
                                                _jspx_out.write("\r\n\t\t\t\t");
                                                _jspx_out.write("\r\n\t\t\t\t");
                                                if (this._jspx_meth_nested_005fwrite_005f0(propertyTag, pageContext)) {
                                                    return;
                                                }
                                                _jspx_out.write("\r\n\t\t\t\t");
                                            }
                                            _jspx_out.write("\r\n\t\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                            if (this._jspx_meth_bean_005fmessage_005f5(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("<br/>\r\n\t\t\t\t");
                                            if (this._jspx_meth_nested_005fpassword_005f0(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("\r\n\t\t\t</div>\r\n\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                            if (this._jspx_meth_bean_005fmessage_005f6(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("\r\n\t\t\t\t\t<!--tooltip-->\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/><span>");
                                            if (this._jspx_meth_bean_005fmessage_005f7(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t\t<!--tooltip-->\r\n\t\t\t\t</h3>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                            // Copies the EditUserBean bean into the request-scope
                                            // attribute ListTableBeanRoot. The second define below
                                            // stores the literal property path
                                            // userProfile.listUserGroups as a String. Request
                                            // scope is used so the included list table page, which
                                            // runs in the same request, can read both.
                                            DefineTag defineRootTag = (DefineTag) this.defineNameTagPool.get(DefineTag.class);
                                            defineRootTag.setPageContext(pageContext);
                                            defineRootTag.setParent(propertyTag);
                                            defineRootTag.setId("ListTableBeanRoot");
                                            defineRootTag.setName("EditUserBean");
                                            defineRootTag.setToScope("request");
                                            defineRootTag.doStartTag();
                                            // A result of 5 (SKIP_PAGE) stops the page right away.
                                            // The handler is returned to its pool only on the
                                            // normal path below.
                                            if (defineRootTag.doEndTag() == 5) {
                                                return;
                                            }
                                            this.defineNameTagPool.reuse(defineRootTag);
                                            Object listRoot = null;
                                            listRoot = pageContext.findAttribute("ListTableBeanRoot");
                                            _jspx_out.write("\r\n\t\t\t\t");
                                            DefineTag defineNestTag = (DefineTag) this.defineValueTagPool.get(DefineTag.class);
                                            defineNestTag.setPageContext(pageContext);
                                            defineNestTag.setParent(propertyTag);
                                            defineNestTag.setId("ListTableBeanNest");
                                            defineNestTag.setValue("userProfile.listUserGroups");
                                            defineNestTag.setType("java.lang.String");
                                            defineNestTag.setToScope("request");
                                            defineNestTag.doStartTag();
                                            if (defineNestTag.doEndTag() == 5) {
                                                return;
                                            }
                                            this.defineValueTagPool.reuse(defineNestTag);
                                            String listTable = null;
                                            listTable = (String) pageContext.findAttribute("ListTableBeanNest");
                                            _jspx_out.write("\r\n\t\t\t\t");
                                            // Placed after both defines so the request attributes
                                            // already exist when the list table include runs.
                                            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", _jspx_out, false);
                                            _jspx_out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\r\n\t\t<div id=\"backupUserGeneral\" style=\"display:none\">\r\n\t\t\t<div style=\"margin-left:5px;\">\r\n\t\t\t\t<h2>");
                                            if (this._jspx_meth_bean_005fmessage_005f8(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h2>\r\n\t\t\t\t<h5>");
                                            if (this._jspx_meth_bean_005fmessage_005f9(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h5>\r\n\t\t\t</div>\r\n\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                            if (this._jspx_meth_bean_005fmessage_005f10(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h3>\r\n\t\t\t\t");
                                            // The path has no leading slash, so it resolves
                                            // against this page's own directory. The same applies
                                            // to the two section includes below.
                                            JspRuntimeLibrary.include(request, response, "general/general.jsp", _jspx_out, false);
                                            _jspx_out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\r\n\t\t<div id=\"backupClientSettings\" style=\"display:none\">\r\n\t\t\t<div style=\"margin-left:5px;\">\r\n\t\t\t\t<h2>");
                                            if (this._jspx_meth_bean_005fmessage_005f11(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h2>\r\n\t\t\t\t<h5>");
                                            if (this._jspx_meth_bean_005fmessage_005f12(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h5>\r\n\t\t\t</div>\r\n\r\n\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t");
                                            JspRuntimeLibrary.include(request, response, "backupClientSettings/backupClientSettings.jsp", _jspx_out, false);
                                            _jspx_out.write("\r\n\t\t\t");
                                            _jspx_out.write("\r\n\t\t</div>\r\n\r\n\t\t<div id=\"contact\" style=\"display:none\">\r\n\t\t\t<div style=\"margin-left:5px;\">\r\n\t\t\t\t<h2>");
                                            if (this._jspx_meth_bean_005fmessage_005f13(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h2>\r\n\t\t\t\t<h5>");
                                            if (this._jspx_meth_bean_005fmessage_005f14(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h5>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t\t");
                                            JspRuntimeLibrary.include(request, response, "contact/listContacts.jsp", _jspx_out, false);
                                            _jspx_out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\r\n\t\t<div id=\"systemUser\" style=\"display:none\">\r\n\t\t\t<div style=\"margin-left:5px;\">\r\n\t\t\t\t<h2>");
                                            if (this._jspx_meth_bean_005fmessage_005f15(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h2>\r\n\t\t\t\t<h5>");
                                            if (this._jspx_meth_bean_005fmessage_005f16(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h5>\r\n\t\t\t</div>\r\n\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                            if (this._jspx_meth_bean_005fmessage_005f17(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("</h3>\r\n\t\t\t\t");
                                            if (this._jspx_meth_bean_005fmessage_005f18(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                            if (this._jspx_meth_bean_005fmessage_005f19(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("<br/>\r\n\t\t\t\t");
                                            if (this._jspx_meth_nested_005ftext_005f1(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<br/><br/>\r\n\t\t<div class=\"css-buttons-table\">\r\n\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t");
                                            // The help button is written only when HelpManager
                                            // allows help for this request. Otherwise the help
                                            // function in the script exists but has no button that
                                            // calls it.
                                            if (HelpManager.isShowHelp(request)) {
                                                _jspx_out.write("\r\n\t\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"help\" name=\"RightBtn4\" title=\"");
                                                if (this._jspx_meth_bean_005fmessage_005f20(propertyTag, pageContext)) {
                                                    return;
                                                }
                                                _jspx_out.write("\" style=\"background-image: url('/cbs/images/btn_ico_help_72.png');\" onClick=\"javascript:showHelp()\"/></div>\r\n\t\t\t");
                                            }
                                            // The cancel, save, next and prev buttons are always
                                            // written, in that order, with names RightBtn3 down to
                                            // RightBtn0. Their visibility is later set by
                                            // showButtons through the ids cancel, save, next and
                                            // prev.
                                            _jspx_out.write("\r\n\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"cancel\" name=\"RightBtn3\" title=\"");
                                            if (this._jspx_meth_bean_005fmessage_005f21(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("\" style=\"background-image: url('/cbs/images/btn_ico_cancel_72.png');\" onClick=\"javascript:cancelPage(this)\"/></div>\r\n\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"save\" name=\"RightBtn2\" title=\"");
                                            if (this._jspx_meth_bean_005fmessage_005f22(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("\" style=\"background-image: url('/cbs/images/btn_ico_save_72.png');\" onClick=\"javascript:addUser()\"/></div>\r\n\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t");
                                            _jspx_out.write("\r\n\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"next\" name=\"RightBtn1\" title=\"");
                                            if (this._jspx_meth_bean_005fmessage_005f23(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("\" style=\"background-image: url('/cbs/images/btn_ico_next_72.png');\" onClick=\"javascript:showNext(this)\"/></div>\r\n\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"prev\" name=\"RightBtn0\" title=\"");
                                            if (this._jspx_meth_bean_005fmessage_005f24(propertyTag, pageContext)) {
                                                return;
                                            }
                                            _jspx_out.write("\" style=\"background-image: url('/cbs/images/btn_ico_back_72.png');\" onClick=\"javascript:showPrev()\"/></div>\r\n\t\t</div>\r\n\t</div>\r\n\t");
                                        } while (propertyTag.doAfterBody() == 2);
                                        // Ends the buffered body that was opened for the property
                                        // tag, restoring the enclosing writer before doEndTag
                                        // runs.
                                        if (evalProperty != 1) {
                                            _jspx_out = pageContext.popBody();
                                        }
                                    }
                                    // Closing the userProfile scope comes before the root tag's
                                    // own after-body check, matching how the tags are nested.
                                    if (propertyTag.doEndTag() == 5) {
                                        return;
                                    }
                                    this.nestedPropertyTagPool.reuse(propertyTag);
                                    _jspx_out.write(13);
                                    _jspx_out.write(10);
                                    _jspx_out.write(9);
                                } while (rootTag.doAfterBody() == 2);
                                if (evalRoot != 1) {
                                    _jspx_out = pageContext.popBody();
                                }
                            }
                            if (rootTag.doEndTag() == 5) {
                                return;
                            }
                            this.nestedRootTagPool.reuse(rootTag);
                            _jspx_out.write(13);
                            _jspx_out.write(10);
                            _jspx_out.write(9);
                        } while (formTag.doAfterBody() == 2);
                    }
                    // The form's doEndTag writes the closing of the form. A SKIP_PAGE result ends
                    // the page here, without the trailing script.
                    if (formTag.doEndTag() == 5) {
                        return;
                    }
                    this.formTagPool.reuse(formTag);
                    _jspx_out.write(13);
                    _jspx_out.write(10);
                    _jspx_out.write(9);
                    // Focuses the first input of the visible step. Step 4 has no input named for
                    // it, so nothing is focused there.
                    _jspx_out.write("\r\n\t<script type=\"text/javascript\">\r\n\tfunction autofocus() {\r\n\t\tif (currentPage == 1) {\r\n\t\t\t$('input[name=\"userProfile.nameNOwner.loginName\"]:eq(0)').focus();\r\n\t\t} else if (currentPage == 2) {\r\n\t\t\t$('input[name=\"userProfile.alias.value\"]:eq(0)').focus();\r\n\t\t} else if (currentPage == 3) {\r\n\t\t\t$('input[name=\"userProfile.clientType\"]:eq(0)').focus();\r\n\t\t} else if (currentPage == 4) {\r\n\t\t} else if (currentPage == 5) {\r\n\t\t\t$('input[name=\"userProfile.hostName\"]:eq(0)').focus();\r\n\t\t}\r\n\t}\r\n\r\n\t");
                    // Compares the stamp this tab wrote on load with the one now in localStorage,
                    // or in the cookie when Storage is missing. A later load of this page in
                    // another tab on the same host overwrites the shared stamp, so this tab
                    // reports outdated. The loose comparison matters because localStorage returns
                    // a string while lLastAccessTime is a number.
                    _jspx_out.write("\r\n\tvar lLastAccessTime;\r\n\tvar sLastAccessTimeName = 'lLastAccessTime' + window.location.host;\r\n\tfunction isTabSessionOutdated() {\r\n\t\tvar lcLastAccessTime;\r\n\t\tif (typeof(Storage) !== 'undefined') {\r\n\t\t\tlcLastAccessTime = localStorage.getItem(sLastAccessTimeName);\r\n\t\t} else {\r\n\t\t\tlcLastAccessTime = $.cookie(sLastAccessTimeName);\r\n\t\t}\r\n\t\tif (lcLastAccessTime != lLastAccessTime) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\t");
                    _jspx_out.write("\r\n\r\n\t$(document).ready(function() {\r\n\t\tautofocus();\r\n\t\t");
                    _jspx_out.write("\r\n\t\t");
                    _jspx_out.write("\r\n\t\t");
                    // jQuery runs ready handlers in the order they were registered. The head
                    // handler has already restored currentPage before autofocus runs here. Storing
                    // the new timestamp then marks every older tab of this page as outdated.
                    _jspx_out.write("\r\n\t\tlLastAccessTime = new Date().getTime();\r\n\t\tif (typeof(Storage) !== 'undefined') {\r\n\t\t\tlocalStorage.setItem(sLastAccessTimeName, lLastAccessTime);\r\n\t\t} else {\r\n\t\t\t$.cookie(sLastAccessTimeName, lLastAccessTime, { secure: true });\r\n\t\t}\r\n\t\t");
                    // Each shortcut clicks a button only if it is visible, so the keys follow
                    // exactly the rules of showButtons. For example, Ctrl+. on step 2 clicks next,
                    // and on step 4 it clicks save. Ctrl+S and key code 19 click save only when
                    // save is shown.
                    _jspx_out.write("\r\n\t});\r\n\r\n\t$(document).on('keydown', function(event) {\r\n\t\tif ((event.ctrlKey && event.keyCode == 83) || event.keyCode == 19) { // Ctrl+S\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\t$('#save:visible').trigger('click');\r\n\t\t\tautofocus();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (event.ctrlKey && event.keyCode == 188) { // Ctrl+,\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\t$('#prev:visible').trigger('click');\r\n\t\t\tautofocus();\r\n\t\t} else if (event.ctrlKey && event.keyCode == 190) { // Ctrl+.\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\tif (currentPage == lastPage) {\r\n\t\t\t\t$('#save:visible').trigger('click');\r\n\t\t\t} else {\r\n\t\t\t\t$('#next:visible').trigger('click');\r\n\t\t\t}\r\n\t\t\tautofocus();\r\n\t\t}\r\n\t});\r\n\t</script>\r\n</body>\r\n");
                } while (htmlTag.doAfterBody() == 2);
            }
            // Closes the html tag. A SKIP_PAGE result skips returning the handler to its pool and
            // the final line break.
            if (htmlTag.doEndTag() == 5) {
                return;
            }
            this.htmlTagPool.reuse(htmlTag);
            _jspx_out.write(13);
            _jspx_out.write(10);
        }
        catch (Throwable _jspx_ex) {
            // A SkipPageException means a tag or include has already completed the response, so
            // the method ends quietly without error handling.
            if (_jspx_ex instanceof SkipPageException) {
                return;
            }
            _jspx_out = pageOut;
            // A committed response can no longer be cleared, so what is buffered is flushed.
            // Otherwise the buffer is emptied so that an error page starts from a clean buffer.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                try {
                    if (response.isCommitted()) {
                        _jspx_out.flush();
                    } else {
                        _jspx_out.clearBuffer();
                    }
                }
                catch (IOException iOException) {
                    // the page exception below is reported instead
                }
            }
            // pageContext is null only when getPageContext itself failed. In that case there is no
            // page context to handle the error, so the throwable is wrapped in a ServletException.
            if (pageContext != null) {
                pageContext.handlePageException(_jspx_ex);
                return;
            }
            throw new ServletException(_jspx_ex);
        }
        finally {
            // Runs on every exit path, including the early returns on SKIP_PAGE, so the context
            // obtained above is always handed back to the factory.
            _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the outdated-session text into the dialog's content string. The return value follows
     * the same rule as every helper below: true when doEndTag returned 5 (SKIP_PAGE), so the
     * caller stops; otherwise the handler is returned to its pool and false is returned.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag)this.javascriptMessageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.general.SessionOutdated");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.javascriptMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Supplies the text of the dialog's refresh button.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag)this.javascriptMessageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.system.log.Refresh");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.javascriptMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Supplies the text of the dialog's cancel button, whose action turns save back on.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f2(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag messageTag = (MessageTag)this.javascriptMessageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("GLOBAL.Label.Cancel");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.javascriptMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Setting styleId gives the hidden input an id of callTrigger as well as its name, so script
     * can find it by id.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag hiddenTag = (NestedHiddenTag)this.nestedHiddenTagPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(_jspx_page_context);
        hiddenTag.setParent((Tag)parentTag);
        hiddenTag.setProperty("callTrigger");
        hiddenTag.setStyleId("callTrigger");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == 5) {
            return true;
        }
        this.nestedHiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the main heading of the general section. The headings of the other four sections
     * (helpers 8, 11, 13 and 15) use the same key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.AddNewUser");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the general sub-heading of step 1. Helpers 10 and 17 use the same key for the
     * sub-headings of the backup user and system user sections.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.General");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the login name label shown above the text field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("GLOBAL.UserProfile.LoginName");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the login name input, 50 characters wide. Because it sits inside the userProfile
     * scope, its name matches the one validateInputP1 reads.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag)this.nestedTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag)parentTag);
        textTag.setProperty("nameNOwner.loginName");
        textTag.setSize("50");
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            return true;
        }
        this.nestedTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * Writes the owner label, which the next helper follows with a localized colon before the
     * drop-down or read-only text.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("GLOBAL.UserProfile.Owner");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("GLOBAL.Label.Colon");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Fills the options from nameNOwner.owners, preselects the value of nameNOwner.owner, and sets
     * the id owners so script can find the list.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag selectTag = (SelectTag)this.selectTagPool.get(SelectTag.class);
        selectTag.setPageContext(_jspx_page_context);
        selectTag.setParent((Tag)parentTag);
        selectTag.setOptionsProperty("nameNOwner.owners");
        selectTag.setProperty("nameNOwner.owner");
        selectTag.setStyleId("owners");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == 5) {
            return true;
        }
        this.selectTagPool.reuse(selectTag);
        return false;
    }

    /**
     * Used only for users who are not administrators. It prints the owner as text, so no owner
     * field is submitted from this path.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedWriteTag writeTag = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(_jspx_page_context);
        writeTag.setParent((Tag)parentTag);
        writeTag.setProperty("nameNOwner.ownerDisplay");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == 5) {
            return true;
        }
        this.nestedWriteTagPool.reuse(writeTag);
        return false;
    }

    /**
     * Writes the password label that precedes the password input.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("GLOBAL.UserProfile.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Binds the password input to password.hashedPassword under userProfile. That gives it the
     * name that validateInputP1 checks for emptiness.
     */
    private boolean _jspx_meth_nested_005fpassword_005f0(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedPasswordTag passwordTag = (NestedPasswordTag)this.nestedPasswordTagPool.get(NestedPasswordTag.class);
        passwordTag.setPageContext(_jspx_page_context);
        passwordTag.setParent((Tag)parentTag);
        passwordTag.setProperty("password.hashedPassword");
        passwordTag.setSize("50");
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            return true;
        }
        this.nestedPasswordTagPool.reuse(passwordTag);
        return false;
    }

    /**
     * Writes the assigned user group heading. The following helper supplies the tooltip text shown
     * beside its icon.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.policy.AssignedUserGroup");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.policy.assignedUserGroup.list.Description");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Heading of the backup user section, repeating the wizard title key used by the first
     * section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.AddNewUser");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Description line of the backup user section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.addNewUser.BackupUserGeneralDesc");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.General");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Heading of the backup client settings section; the next helper gives its description.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.AddNewUser");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.addNewUser.BackupClientSettingsDesc");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Heading of the contact section; the next helper gives its description.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.AddNewUser");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.addNewUser.ContactDesc");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Heading of the system user section; the next helper gives its description.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.AddNewUser");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.addNewUser.SystemUserGeneralDesc");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f17(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.General");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Explanatory text under the system user general heading, followed by the host name label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f18(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.general.Description1");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f19(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("jsp.obs.access.user.userProfile.general.HostName");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Renders the host name input, 50 characters wide, under userProfile. autofocus targets this
     * field's name when step 5 is shown.
     */
    private boolean _jspx_meth_nested_005ftext_005f1(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedTextTag textTag = (NestedTextTag)this.nestedTextTagPool.get(NestedTextTag.class);
        textTag.setPageContext(_jspx_page_context);
        textTag.setParent((Tag)parentTag);
        textTag.setProperty("hostName");
        textTag.setSize("50");
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            return true;
        }
        this.nestedTextTagPool.reuse(textTag);
        return false;
    }

    /**
     * Title of the help button, written only when help is enabled for the request.
     */
    private boolean _jspx_meth_bean_005fmessage_005f20(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Help");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Titles of the cancel, save, next and prev buttons follow, in the same order the buttons are
     * written.
     */
    private boolean _jspx_meth_bean_005fmessage_005f21(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Cancel");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f22(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Save");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f23(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Next");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f24(JspTag parentTag, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag)this.beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Prev");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.beanMessageTagPool.reuse(messageTag);
        return false;
    }
}
