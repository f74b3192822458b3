/*
 * Renders an HTML popup page for editing a user group inside a Struts html tag. _jspService first
 * rejects request methods other than GET, POST and HEAD, answering OPTIONS with only an Allow
 * header. It then writes the head from shared includes and copies the request bean
 * EditUserGroupBean to the request attribute EditTabsBeanRoot. Two logic:equal blocks test that
 * bean's useForm property: "true" wraps the editTabs include in a form posting to
 * /obs/access/userGroup/EditUserGroup, and "false" includes it bare. Tag handlers come from four
 * pools that _jspInit creates and _jspDestroy releases, and each render helper returns true when a
 * tag asks to skip the rest of the page.
 */
package com.ixdaria.cbs.obs_002daccess.userGroup;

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
import jakarta.servlet.jsp.tagext.BodyTag;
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
 * Page for editing a user group.
 */
public final class editUserGroup_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

    /**
     * Shared by all instances; it hands out and releases each request's page context and supplies
     * the EL application context.
     */
    private static final JspFactory                                   jspFactory        = JspFactory.getDefaultFactory();
    private static final java.util.Map<java.lang.String, java.lang.Long> dependants;
    /**
     * Both sets are filled once in the static block and returned unchanged by their getters, so
     * the container sees the page's import directives in insertion order.
     */
    private static final java.util.Set<java.lang.String>               packageImports;
    private static final java.util.Set<java.lang.String>               classImports;
    static {
        dependants = null;
        packageImports = new LinkedHashSet<>(4);
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
        classImports = new LinkedHashSet<>(3);
        classImports.add("com.ixdaria.atl.jsp.IConstant");
        classImports.add("com.ixdaria.cbs.help.IHelpConstant");
    }

    /**
     * Each pool serves handlers of one tag class. A handler goes back through reuse only after its
     * doEndTag returns something other than SKIP_PAGE, so on the skip path it is never returned to
     * the pool.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;

    /**
     * Volatile because both fields are built lazily under double-checked locking, so another
     * thread never sees a half-set reference.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants() {
        return dependants;
    }

    public Set<String> getPackageImports() {
        return packageImports;
    }

    public Set<String> getClassImports() {
        return classImports;
    }

    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * The first null test skips the lock once the factory exists. The second test, inside the
     * lock, stops two racing threads from both assigning it.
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
     * Must run before any request, because every render step calls get on these pools and would
     * throw NullPointerException on a null pool.
     */
    public void _jspInit() {
        htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers held by each pool when the servlet is taken out of service.
     */
    public void _jspDestroy() {
        htmlTagPool.release();
        defineTagPool.release();
        equalTagPool.release();
        formTagPool.release();
    }

    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        // Error dispatches skip the method check, so this page can still render as an error page
        // for a request that came in as PUT, for example.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final java.lang.String method = request.getMethod();
            // OPTIONS gets the Allow header and no body, and rendering stops here.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, such as PUT or DELETE, gets a 405 response that also lists the
            // allowed methods.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final PageContext pageContext;
        HttpSession session = null;
        final ServletContext application;
        final ServletConfig config;
        JspWriter out = null;
        final java.lang.Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            response.setContentType("text/html; charset=utf8");
            // No error page URL, a session is required, the buffer holds 8192 characters, and it
            // autoflushes when full.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write('\r');
            out.write('\n');
            // The outermost tag gets a null parent. Its body is written again each time
            // doAfterBody returns EVAL_BODY_AGAIN.
            HtmlTag htmlTag = (HtmlTag) htmlTagPool.get(HtmlTag.class);
            htmlTag.setPageContext(_jspx_page_context);
            htmlTag.setParent(null);
            int htmlEval = htmlTag.doStartTag();
            if (htmlEval != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n<head>\r\n\t");
                    // The flush argument is false, so the included output joins this page's buffer
                    // instead of committing the response first.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n</head>\r\n<body>\r\n\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
                    out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
                    // Copies the bean found under EditUserGroupBean into the request attribute
                    // EditTabsBeanRoot, which is the name both logic:equal tags look up.
                    DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
                    defineTag.setPageContext(_jspx_page_context);
                    defineTag.setParent((Tag) htmlTag);
                    defineTag.setId("EditTabsBeanRoot");
                    defineTag.setName("EditUserGroupBean");
                    defineTag.setToScope("request");
                    int defineEval = defineTag.doStartTag();
                    // On SKIP_PAGE the method returns without returning the handler to its pool;
                    // the finally block still releases the page context.
                    if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    defineTagPool.reuse(defineTag);
                    java.lang.Object EditTabsBeanRoot = null;
                    EditTabsBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("EditTabsBeanRoot");
                    out.write("\r\n\t\t");
                    // Both blocks are always evaluated. When useForm is neither "true" nor
                    // "false", neither body runs and no tabs are written.
                    if (renderUseFormTrue((HtmlTag) htmlTag, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t");
                    if (renderUseFormFalse((HtmlTag) htmlTag, _jspx_page_context))
                        return;
                    out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
                    // Function names are built from the RightBtn request attribute plus the
                    // suffixes 0, 1 and 2. When that attribute is absent, print writes "null",
                    // giving null0, null1 and null2.
                    out.print(request.getAttribute("RightBtn"));
                    // Function 0 calls validateInput and submits through ajax only if it passes.
                    // Function 1 submits without validating, and function 2 opens the help window.
                    out.write("0(input) {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
                    out.write("\r\n\t\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t\t");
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
                    // The help id is the enum constant's ordinal, so reordering the constants in
                    // that enum changes the number written here.
                    out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_USER_GROUP_USER_GROUP.ordinal());
                    out.write("');\r\n\t}\r\n\t</script>\r\n</body>\r\n");
                } while (htmlTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            }
            if (htmlTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            htmlTagPool.reuse(htmlTag);
        } catch (java.lang.Throwable t) {
            // A SkipPageException is swallowed, so the page just ends with whatever was already
            // written.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // A committed response can no longer be cleared, so the buffer is flushed.
                        // Otherwise it is cleared so the error output starts clean, and an
                        // IOException here is ignored so the original throwable is still reported.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException e) {}
                // The page context routes the throwable to error handling. Without one, it is
                // wrapped in a ServletException.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early returns inside the try block.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the form block when the useForm property of EditTabsBeanRoot equals "true". It
     * returns true if renderForm or this tag's doEndTag asks to skip the page, and in that case
     * the handler is not reused.
     */
    private boolean renderUseFormTrue(
            JspTag parentTag, PageContext _jspx_page_context) throws java.lang.Throwable {
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        //  logic:equal
        EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("true");
        int equalEval = equalTag.doStartTag();
        if (equalEval != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t");
                if (renderForm(equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t");
            } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Wraps the editTabs include in a form whose parent is the enclosing equal tag. It returns
     * true only when the form's doEndTag yields SKIP_PAGE.
     */
    private boolean renderForm(
            JspTag parentTag, PageContext _jspx_page_context) throws java.lang.Throwable {
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        //  html:form
        FormTag formTag = (FormTag) formTagPool.get(FormTag.class);
        formTag.setPageContext(_jspx_page_context);
        formTag.setParent((Tag) parentTag);
        formTag.setAction("/obs/access/userGroup/EditUserGroup");
        int formEval = formTag.doStartTag();
        if (formEval != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t\t");
            } while (formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (formTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        formTagPool.reuse(formTag);
        return false;
    }

    /**
     * Mirrors renderUseFormTrue for the value "false", but includes editTabs directly without a
     * form, so no form element surrounds the tabs.
     */
    private boolean renderUseFormFalse(
            JspTag parentTag, PageContext _jspx_page_context) throws java.lang.Throwable {
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
        //  logic:equal
        EqualTag equalTag = (EqualTag) equalTagPool.get(EqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("false");
        int equalEval = equalTag.doStartTag();
        if (equalEval != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
            } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }
}
