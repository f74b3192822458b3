/*
 * Renders an HTML popup page: a head of style and script links, then a tab area built by including
 * /atl/editTabs.jsp, then two small script functions for the page's right-hand buttons.
 * _jspService writes the head and exposes the ShowThreadsBean bean as EditTabsBeanRoot in request
 * scope. It then calls writeFormTabs and writePlainTabs in turn; these test that bean's useForm
 * property and include the tabs either inside a Struts form (through writeTabsForm) or without
 * one. The tag handler pools are created in _jspInit, shared by all the render methods, and
 * released in _jspDestroy. A true return from any helper means a tag asked to skip the rest of the
 * page, and the caller must return at once.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

public final class showThreads_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * One shared factory for the class; _jspService gets and releases every page context through
     * it, and _jspInit reads the expression factory through it.
     */
    private final static JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Filled once in the static block with the two included page paths and their Long values;
     * getDependants hands out this same map on every call.
     */
    private static Map<String, Long> dependants;
    static {
        dependants = new HashMap<String, Long>(2);
        dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
        dependants.put("/include.jsp", Long.valueOf(1417082592825L));
    }


    /**
     * Returns the static map itself rather than a copy, so a caller that changes it changes what
     * every later call sees.
     */
    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * One pool per Struts tag class, filled in _jspInit. Handlers are borrowed with get and handed
     * back with reuse; equalTagPool serves both logic:equal checks.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    /**
     * Must run before any request is served, because _jspService and the helpers dereference these
     * pools without a null check.
     */
    public void _jspInit() {
        htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the four pools built in _jspInit; expressionFactory and instanceManager are left as
     * they are.
     */
    public void _jspDestroy() {
        htmlTagPool.release();
        defineTagPool.release();
        equalTagPool.release();
        formTagPool.release();
    }

    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws java.io.IOException, ServletException {

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter jspOut = null;
        jakarta.servlet.jsp.PageContext jspPageContext = null;


        try {
            response.setContentType("text/html; charset=utf-8");
            // The arguments are no error page URL, a session that is required, an 8192-character
            // buffer and autoflush. The session is needed because session.getId() is written into
            // many asset URLs below.
            pageContext = jspPageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            jspOut = out;

            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            //  html:html
            final org.apache.struts.taglib.html.HtmlTag htmlTag = (org.apache.struts.taglib.html.HtmlTag) htmlTagPool.get(org.apache.struts.taglib.html.HtmlTag.class);
            htmlTag.setPageContext(jspPageContext);
            htmlTag.setParent(null);
            final int htmlEval = htmlTag.doStartTag();
            // The html tag's body is written only when doStartTag does not return SKIP_BODY. The
            // do-while then repeats the whole body for as long as doAfterBody returns
            // EVAL_BODY_AGAIN.
            if (htmlEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n<head> \r\n");
                    out.write(" \r\n\r\n\r\n\r\n\r\n ");
                    out.write("\r\n\r\n");

	response.addHeader("Pragma", "No-cache"); 
	response.addHeader("Cache-Control", "no-cache"); 
	response.addHeader("Expires", "1"); 

	// A missing NoHeader parameter gives false, because equalsIgnoreCase(null) returns false. Only
	// "Y" or "y" suppresses the standard links.
	boolean bNoHeader = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));
	
	// When NoHeader=Y these meta tags and the shared styles and scripts are left out. The
	// normalize and cbs links written further down are emitted in either case.
	if (!bNoHeader)
	{
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
        out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
        // Evaluates ${pageContext.request.contextPath} as an EL expression, so every asset URL
        // starts with the web application's context path.
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/std.css?s=");
        // Appending the session id as the s parameter gives each session its own asset URL, so a
        // copy cached under one session's URL does not match another's.
        out.print(session.getId());
        out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery.treeview.css?s=");
        out.print(session.getId());
        out.write("\" />\t\r\n\t");
        out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery.cookie.js?s=");
        out.print(session.getId());
        out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery.treeview.js?s=");
        out.print(session.getId());
        out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
        out.write("\r\n\t<script type=\"text/javascript\" src=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/std.js?s=");
        out.print(session.getId());
        out.write("\"></script>\r\n\t");
        out.write("\r\n\t<script type=\"text/javascript\" src=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
        }
        out.write('\r');
        out.write('\n');

	// Splits the request URI into a directory and a bare page name. For example,
	// /app/system/system/showThreads.jsp gives sPagePath /app/system/system and sPageName
	// showThreads.
	String sRequestURI = request.getRequestURI();
	int idx1 = sRequestURI.lastIndexOf("/");
	int idx2 = sRequestURI.lastIndexOf(".");
	String sPagePath = sRequestURI.substring(0, idx1);
	// If the URI has no dot, sPageName is empty, and the per-page files checked below become just
	// .css and .js under /lib.
	String sPageName = idx2 == -1 ? "" : sRequestURI.substring(idx1 + 1, idx2);
	// These are file-system paths under the real path of /lib, used only for the exists() checks
	// below. The links themselves are built from the context path.
	String sLibPath = getServletContext().getRealPath("/lib");
	String sCSSFile = sLibPath + "/" + sPageName + ".css";
	String sScript = sLibPath + "/" + sPageName + ".js";
	
	String sPrefix = request.getContextPath();
	
	// Strips the context path so that the stored path is relative to the application. In the
	// example, "/app/system/system" becomes "/system/system". With the root context the prefix is
	// "", and the path is left unchanged.
	if (sPagePath.startsWith(sPrefix))
	{
		sPagePath = sPagePath.substring(sPrefix.length());
	}
	
	// These two attributes are set only when absent, so values already placed on the request by an
	// earlier page win over the ones computed here.
	if (request.getAttribute("sPagePath") == null)
	{
		request.setAttribute("sPagePath", sPagePath);
	}
	
	if (request.getAttribute("sPageName") == null)
	{
		request.setAttribute("sPageName", sPageName);
	}
	
        out.write("\t\t\r\n");

	if (!bNoHeader)
	{
		
        out.write("\t\r\n\t");
        out.write('\r');
        out.write('\n');
        out.write('\t');
         // A link to /lib/<page>.css is written only if that file exists on disk, so pages without
         // their own stylesheet add no broken link.
         if (new java.io.File(sCSSFile).exists()) { 
        out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/lib/");
        out.print(sPageName);
        out.write(".css?s=");
        out.print(session.getId());
        out.write("\" type=\"text/css\" media=\"screen\" />\r\n\t");
         } 
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write('\r');
        out.write('\n');
        out.write('\t');
         // The same existence rule applies to the per-page script /lib/<page>.js.
         if (new java.io.File(sScript).exists()) { 
        out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/lib/");
        out.print(sPageName);
        out.write(".js?s=");
        out.print(session.getId());
        out.write("\"></script>\r\n\t");
         } 
        out.write('\r');
        out.write('\n');
        } 
        out.write('\r');
        out.write('\n');
        out.write("<link rel=\"stylesheet\" href=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/include/normalize.css?s=");
        out.print(session.getId());
        out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/include/cbs.css?s=");
        out.print(session.getId());
        out.write("\">\r\n<script type=\"text/javascript\" src=\"");
        out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, pageContext, null));
        out.write("/include/cbs.js?s=");
        out.print(session.getId());
        out.write("\"></script>");
        out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
                    //  bean:define
                    final org.apache.struts.taglib.bean.DefineTag defineTag = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
                    defineTag.setPageContext(jspPageContext);
                    defineTag.setParent(htmlTag);
                    defineTag.setId("EditTabsBeanRoot");
                    defineTag.setName("ShowThreadsBean");
                    defineTag.setToScope("request");
                    defineTag.doStartTag();
                    // SKIP_PAGE from the define tag ends the response right here. The handler goes
                    // back to its pool first so that it is not lost.
                    if (defineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        defineTagPool.reuse(defineTag);
                        return;
                    }
                    defineTagPool.reuse(defineTag);
                    final Object fid = jspPageContext.findAttribute("EditTabsBeanRoot");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // For a given useForm value at most one of the two helpers renders its body,
                    // since one tests for "true" and the other for "false". Either returns true
                    // only when a nested tag asked to skip the page.
                    if (writeFormTabs(htmlTag, jspPageContext)) {
                        return;
                    }
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    if (writePlainTabs(htmlTag, jspPageContext)) {
                        return;
                    }
                    out.write("\r\n</div>\r\n\r\n<script>\t\r\n<!--\r\nfunction ");
                    // The RightBtn request attribute is the prefix of the two function names. For
                    // example, "btn" gives btn0 and btn1. print(Object) writes "null" when the
                    // attribute is absent.
                    out.print(request.getAttribute("RightBtn"));
                    // The first function reloads the parent window at its current address with any
                    // #fragment removed.
                    out.write("0(input) {\r\n\tparent.location.href = parent.location.href.split('#')[0] ;\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t");
                    out.write("\r\n\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    // Passes the enum constant's ordinal, which depends on the constant's position
                    // in IHelpConstant$Mapping. Reordering that enum changes the number sent here.
                    out.print(IHelpConstant$Mapping.MONITORING_DASHBOARD_LIVE_THREAD_DETAILS.ordinal());
                    out.write("');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
                } while (htmlTag.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            // The html tag's end can also demand SKIP_PAGE. Either way its handler is returned to
            // the pool.
            if (htmlTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                htmlTagPool.reuse(htmlTag);
                return;
            }
            htmlTagPool.reuse(htmlTag);
        } catch (Throwable t) {
            // SkipPageException is the normal way to stop a page and is swallowed. Any other
            // throwable is reported.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = jspOut;
                // If output has already been committed, the buffered rest is flushed. If not, the
                // buffer is discarded so that the error output does not follow a half-written
                // page. An IOException during this step is ignored, so the original error is the
                // one reported.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (final java.io.IOException e) {}
                }
                // With no page context, for example when getPageContext itself failed, the error
                // is wrapped in a ServletException instead.
                if (jspPageContext != null) {
                    jspPageContext.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every path, including the early returns on SKIP_PAGE, so the page context
            // obtained at the start is always handed back to the factory.
            jspFactory.releasePageContext(jspPageContext);
        }
    }

    /**
     * Renders the tabs wrapped in a form when EditTabsBeanRoot.useForm equals "true", delegating
     * the form itself to writeTabsForm. It returns true if the nested form or this equal tag asked
     * to skip the rest of the page, and false otherwise.
     */
    private boolean writeFormTabs(final jakarta.servlet.jsp.tagext.JspTag parentTag, final jakarta.servlet.jsp.PageContext jspPageContext)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
        final jakarta.servlet.jsp.JspWriter out = jspPageContext.getOut();
        final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) jspPageContext.getRequest();
        final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) jspPageContext.getResponse();
        //  logic:equal
        final org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
        equalTag.setPageContext(jspPageContext);
        equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("true");
        final int equalEval = equalTag.doStartTag();
        // SKIP_BODY here means useForm did not match "true", so nothing is written and only the
        // end tag runs.
        if (equalEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t");
                // The nested skip signal is passed straight up. On that path this equal handler is
                // not handed back to its pool.
                if (writeTabsForm(equalTag, jspPageContext)) {
                    return true;
                }
                out.write(" \r\n\t");
            } while (equalTag.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalTagPool.reuse(equalTag);
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * Writes a Struts form posting to /system/system/showThreads and includes /atl/editTabs.jsp as
     * its body. The included tab markup therefore sits inside the form, where its fields are
     * submitted with it. It returns true only on SKIP_PAGE from the form's end tag.
     */
    private boolean writeTabsForm(final jakarta.servlet.jsp.tagext.JspTag parentTag, final jakarta.servlet.jsp.PageContext jspPageContext)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
        final jakarta.servlet.jsp.JspWriter out = jspPageContext.getOut();
        final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) jspPageContext.getRequest();
        final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) jspPageContext.getResponse();
        //  html:form
        final org.apache.struts.taglib.html.FormTag formTag = (org.apache.struts.taglib.html.FormTag) formTagPool.get(org.apache.struts.taglib.html.FormTag.class);
        formTag.setPageContext(jspPageContext);
        formTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
        formTag.setAction("/system/system/showThreads");
        final int formEval = formTag.doStartTag();
        if (formEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write(" \r\n\t\t\t");
                // The last argument, false, means the include does not flush the output first, so
                // buffered content can still be cleared if an error follows.
                org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
            } while (formTag.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (formTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            formTagPool.reuse(formTag);
            return true;
        }
        formTagPool.reuse(formTag);
        return false;
    }

    /**
     * Mirrors writeFormTabs for useForm equal to "false": it includes /atl/editTabs.jsp directly
     * with no surrounding form. Its return value has the same skip-page meaning.
     */
    private boolean writePlainTabs(final jakarta.servlet.jsp.tagext.JspTag parentTag, final jakarta.servlet.jsp.PageContext jspPageContext)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = jspPageContext;
        final jakarta.servlet.jsp.JspWriter out = jspPageContext.getOut();
        final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) jspPageContext.getRequest();
        final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) jspPageContext.getResponse();
        //  logic:equal
        final org.apache.struts.taglib.logic.EqualTag equalTag = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
        equalTag.setPageContext(jspPageContext);
        equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("false");
        final int equalEval = equalTag.doStartTag();
        if (equalEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t");
                org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (equalTag.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // As in writeFormTabs, the handler goes back to equalTagPool on both the skip and the
        // normal path.
        if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalTagPool.reuse(equalTag);
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }
}
