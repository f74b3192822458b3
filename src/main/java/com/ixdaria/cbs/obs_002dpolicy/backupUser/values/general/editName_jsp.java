/*
 * Renders an HTML popup for editing a name, served as a servlet page. It writes a head made of
 * shared includes, copies the bean EditGeneralBean into request scope as EditTabsBeanRoot, then
 * shows the shared tab editor either inside a Struts form that posts to
 * /obs/policy/values/general/EditName (when useForm equals "true") or with no form (when it equals
 * "false"). It ends with three JavaScript button handlers. Each tag handler is taken from one of
 * four pools that are built in _jspInit and released in _jspDestroy. A handler goes back to its
 * pool only when its tag did not end the page. The private helpers return true to tell _jspService
 * to stop writing at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Per-request state lives only in locals and the PageContext; the instance fields hold pools and
 * lazily built factories that every call on this instance shares.
 */
public final class editName_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
    /**
     * Fetched once when the class loads and used for three jobs: creating each request's
     * PageContext, releasing it, and reaching the application's EL context.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    /**
     * Filled in the static block at the end of the class; LinkedHashSet keeps the names in the
     * order they were added.
     */
    private static final Set<String> packageImports = new LinkedHashSet<String>(4);
    /**
     * Declared final without an initializer, so its one assignment has to happen in the static
     * block.
     */
    private static final Set<String> classImports;
    /**
     * There is one pool per tag handler class used on the page; all four stay null until _jspInit
     * runs, so that call must come before any request is served.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;
    /**
     * Volatile so that the double-checked initialization below hands other threads a fully built
     * reference.
     */
    private volatile ExpressionFactory expressionFactory;
    private volatile InstanceManager instanceManager;
    
    @Override
    public Map<String, Long> getDependants() {
        return editName_jsp.dependants;
    }
    
    @Override
    public Set<String> getPackageImports() {
        return editName_jsp.packageImports;
    }
    
    @Override
    public Set<String> getClassImports() {
        return editName_jsp.classImports;
    }
    
    /**
     * Reports that EL identifiers which resolve to nothing should not raise errors on this page.
     */
    @Override
    public boolean getErrorOnELNotFound() {
        return false;
    }
    
    /**
     * The first, unlocked null check avoids taking the lock once the factory is set; the second
     * check, made inside the lock, stops two racing threads from both assigning it.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this.expressionFactory == null) {
            synchronized (this) {
                if (this.expressionFactory == null) {
                    this.expressionFactory = editName_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this.expressionFactory;
    }
    
    /**
     * Uses the same double-checked locking as the expression factory, with the manager taken from
     * the servlet config.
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
    
    @Override
    public void _jspInit() {
        // Every pool is built from the same servlet config, so each can be sized by its init
        // parameters.
        this.htmlTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.formTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }
    
    @Override
    public void _jspDestroy() {
        // After this runs, the pooled handlers are gone and no further request may take from these
        // pools.
        this.htmlTagPool.release();
        this.defineTagPool.release();
        this.equalTagPool.release();
        this.formTagPool.release();
    }
    
    /**
     * Order matters here: the define tag must run before the two equal checks, because they read
     * EditTabsBeanRoot, and the script block has to follow the tab content.
     */
    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        // Method filtering is bypassed on error dispatches so an error page can still render
        // whatever method the failed request used.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body, with no page output.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method is refused; for example, a PUT receives the Allow header and then a
            // 405 error, and no page context is ever created.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        Object page = null;
        Object _jspx_page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            // Set before getPageContext opens the writer so that the UTF-8 charset applies to all
            // buffered output.
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean: no error page URL, a session is required, the buffer holds 8192
            // characters, and autoflush is on. The buffer is what the catch block can clear after
            // a failure.
            final PageContext pageContext = editName_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            final ServletContext application = pageContext.getServletContext();
            final ServletConfig config = pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            final JspWriter out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // 13 and 10 write a carriage return and a line feed; the 9 used below writes a tab.
            out.write(13);
            out.write(10);
            // This is the outermost tag, so it has no parent. A start result of 0 (SKIP_BODY)
            // would skip the whole head and body.
            final HtmlTag _jspx_th_html_html_0 = (HtmlTag)this.htmlTagPool.get(HtmlTag.class);
            _jspx_th_html_html_0.setPageContext(_jspx_page_context);
            _jspx_th_html_html_0.setParent(null);
            final int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
            if (_jspx_eval_html_html_0 != 0) {
                // The body runs once and repeats only while doAfterBody returns 2
                // (EVAL_BODY_AGAIN).
                do {
                    out.write("\r\n<head>\r\n\t");
                    // With flush false, the included page writes into the same buffer without
                    // flushing it first, so a later error can still discard the partial output.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n</head>\r\n<body>\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
                    out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
                    // Copies the bean found under EditGeneralBean into request scope as
                    // EditTabsBeanRoot, where the two equal checks and any included page can find
                    // it by that name.
                    final DefineTag _jspx_th_bean_define_0 = (DefineTag)this.defineTagPool.get(DefineTag.class);
                    _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                    _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
                    _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
                    _jspx_th_bean_define_0.setName("EditGeneralBean");
                    _jspx_th_bean_define_0.setToScope("request");
                    final int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                    // A result of 5 (SKIP_PAGE) ends the service at once, and the handler is then
                    // not returned to its pool.
                    if (_jspx_th_bean_define_0.doEndTag() == 5) {
                        return;
                    }
                    this.defineTagPool.reuse(_jspx_th_bean_define_0);
                    Object EditTabsBeanRoot = null;
                    // findAttribute searches the page, request, session and application scopes in
                    // that order.
                    EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
                    out.write("\r\n\t\t");
                    // This is the useForm "true" branch; a true result from the helper means a
                    // nested tag asked to skip the rest of the page.
                    if (this._jspx_meth_logic_005fequal_005f0(_jspx_th_html_html_0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    // Both checks compare the same property as a string, so a value other than
                    // "true" or "false" renders no tab content at all.
                    if (this._jspx_meth_logic_005fequal_005f1(_jspx_th_html_html_0, _jspx_page_context)) {
                        return;
                    }
                    // Handler names are the RightBtn request attribute followed by a digit; for
                    // example, with RightBtn set to "btn" the page defines btn0, btn1 and btn2. If
                    // the attribute is missing, print writes "null", which gives null0 and so on.
                    out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n\t\t");
                    out.write("\r\n\t\t");
                    // Handler 0 stops before submitting if either validateName or
                    // validateAppliedModules returns false.
                    out.write("\r\n\t\tif (!validateName() || !validateAppliedModules()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t\t");
                    // Handler 1 submits through ajax without running any validation.
                    out.write("\r\n\t\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n\t\t");
                    out.write("\r\n\t\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    // The help call sends the mapping constant's ordinal, so reordering that enum
                    // changes the number this page sends.
                    out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_DEFAULT_VALUES_GENERAL_NAME.ordinal());
                    out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
                    // If doAfterBody returns anything other than 2, the loop ends and the body is
                    // written only once.
                    final int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
                    if (evalDoAfterBody != 2) {
                        break;
                    }
                } while (true);
            }
            // When the html tag ends with SKIP_PAGE, the method returns before the handler goes
            // back to its pool.
            if (_jspx_th_html_html_0.doEndTag() == 5) {
                return;
            }
            this.htmlTagPool.reuse(_jspx_th_html_html_0);
        }
        catch (Throwable t) {
            // SkipPageException is the normal way to stop a page early, so it is swallowed without
            // any error handling.
            if (!(t instanceof SkipPageException)) {
                final JspWriter out = _jspx_out;
                // If the response is already committed, part of the page has been sent, so the
                // rest is flushed. Otherwise the partial page is discarded so that error output
                // starts clean.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        }
                        else {
                            out.clearBuffer();
                        }
                    }
                    catch (IOException ex) {}
                }
                // Once a page context exists, the container's page-exception handling takes over;
                // before that, the throwable is wrapped in a ServletException.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on every exit from the try block, including the early returns after SKIP_PAGE,
            // so each request's context goes back to the factory.
            editName_jsp.jspFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Renders the tab editor inside a form only when EditTabsBeanRoot.useForm equals "true". It
     * returns true when either the nested form or this tag ends with SKIP_PAGE, and false once the
     * handler has been reused.
     */
    private boolean _jspx_meth_logic_005fequal_005f0(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this.equalTagPool.get(EqualTag.class);
        _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fequal_005f0.setParent((Tag)parent);
        _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
        _jspx_th_logic_005fequal_005f0.setProperty("useForm");
        _jspx_th_logic_005fequal_005f0.setValue("true");
        final int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
        // 0 is SKIP_BODY, the result when the property does not match, in which case no form is
        // written.
        if (_jspx_eval_logic_005fequal_005f0 != 0) {
            do {
                out.write("\r\n\t\t\t");
                if (this._jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t");
                if (_jspx_th_logic_005fequal_005f0.doAfterBody() != 2) break;
            } while (true);
        }
        if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
            return true;
        }
        // The handler is reused only on the normal path; both of the true returns above leave it
        // out of the pool.
        this.equalTagPool.reuse(_jspx_th_logic_005fequal_005f0);
        return false;
    }
    
    /**
     * Wraps the shared tab editor in a Struts form whose action is the EditName path, and returns
     * true only when the form tag ends with SKIP_PAGE.
     */
    private boolean _jspx_meth_html_005fform_005f0(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final FormTag _jspx_th_html_005fform_005f0 = (FormTag)this.formTagPool.get(FormTag.class);
        _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
        _jspx_th_html_005fform_005f0.setParent((Tag)parent);
        _jspx_th_html_005fform_005f0.setAction("/obs/policy/values/general/EditName");
        final int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
        if (_jspx_eval_html_005fform_005f0 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                // The editor is included between the form's start and end tags so that its fields
                // are submitted with this form.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t\t");
                final int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
            return true;
        }
        this.formTagPool.reuse(_jspx_th_html_005fform_005f0);
        return false;
    }
    
    /**
     * Handles the useForm "false" case by including the same tab editor with no surrounding form;
     * it returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_logic_005fequal_005f1(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this.equalTagPool.get(EqualTag.class);
        _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fequal_005f1.setParent((Tag)parent);
        _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
        _jspx_th_logic_005fequal_005f1.setProperty("useForm");
        _jspx_th_logic_005fequal_005f1.setValue("false");
        final int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
        if (_jspx_eval_logic_005fequal_005f1 != 0) {
            do {
                out.write("\r\n\t\t\t");
                // No form is open here, so any fields in the editor are not part of the EditName
                // form.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
                final int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_logic_005fequal_005f1);
        return false;
    }
    
    static {
        // Runs when the class loads, before any getter can return these sets.
        editName_jsp.packageImports.add("jakarta.servlet");
        editName_jsp.packageImports.add("jakarta.servlet.http");
        editName_jsp.packageImports.add("jakarta.servlet.jsp");
        (classImports = new LinkedHashSet<String>(3)).add("com.ixdaria.atl.jsp.IConstant");
        editName_jsp.classImports.add("com.ixdaria.cbs.help.IHelpConstant");
    }
}
