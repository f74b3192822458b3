/*
 * Renders the tab body for the receiver configuration page as a JSP servlet. Each request checks
 * the HTTP method, then opens a page context, adds no-cache headers and copies the
 * RpsConfigIndexBean attribute into request scope. It then writes a header, a title and a tooltip,
 * both filled by Struts message tags, and includes /atl/listTable.jsp. Tag handlers come from
 * three pools that _jspInit creates and _jspDestroy releases, so init must run before any request.
 * Every request releases its page context when it ends, and errors go to the page context's
 * exception handling.
 */
package com.ixdaria.cbs.rps_002dconfig;

import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.rps.config.IndexBean;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

public final class indexTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

    /**
     * One factory shared by all instances; _jspService gets a page context from it for each
     * request and gives it back in the finally block.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependantTimes;

    private static final Set<String> packageImports = new LinkedHashSet<>(4);

    private static final Set<String> classImports;

    /**
     * Each pool lends tag handlers for one use; a handler goes back through reuse only after
     * doEndTag returns something other than SKIP_PAGE.
     */
    private TagHandlerPool rootTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool nestTagPool;

    /**
     * Volatile so the double-checked locking in the lazy getters below publishes a fully built
     * object to other threads.
     */
    private volatile ExpressionFactory expressionFactory;
    private volatile InstanceManager instanceManager;

    static {
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
        classImports = new LinkedHashSet<>(2);
        classImports.add("com.ixdaria.cbs.Resource");

    }

    public Map<String, Long> getDependants() {
        return dependantTimes;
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
     * The second null check inside the lock means two threads that both saw null on first use
     * still create only one factory.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (expressionFactory == null) {
            synchronized(this) {
                if (expressionFactory == null) {
                    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return expressionFactory;
    }

    public InstanceManager _jsp_getInstanceManager() {
        if (instanceManager == null) {
            synchronized(this) {
                if (instanceManager == null) {
                    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return instanceManager;
    }

    /**
     * Must run before any request, because the tag code in _jspService and the helper methods
     * reads these pools without a null check.
     */
    public void _jspInit() {
        rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers each pool holds; the pools are not recreated here.
     */
    public void _jspDestroy() {
        rootTagPool.release();
        messageTagPool.release();
        nestTagPool.release();
    }

    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws java.io.IOException, ServletException {

        // Error dispatches skip the method check, so an error page still renders when, for
        // example, a failed PUT is forwarded to it.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final java.lang.String method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body; nothing below runs.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, such as DELETE, gets a 405 with the same Allow header.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter pageOut = null;
        jakarta.servlet.jsp.PageContext jspPageContext = null;

        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, the page takes part in the session, an 8192-byte
            // buffer, and autoflush on.
            pageContext = jspPageContext = jspFactory.getPageContext(this, request, response,
                    null, true, 8192, true);

            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            pageOut = out;

            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");

    		// These headers can still be added after the writes above, because those few bytes sit
    		// in the 8192-byte buffer and the response is not yet committed.
    		response.addHeader("Pragma", "no-cache"); // HTTP 1.0.
    		response.addHeader("Cache-Control", "no-cache"); // HTTP 1.1.
    		response.addHeader("Expires", "1");

            out.write("\r\n");
            {
                // bean:define finds the attribute named RpsConfigIndexBean, checks it as an
                // IndexBean and stores it in request scope as ListTableBeanRoot. Request scope
                // lets the page included further down read it.
                org.apache.struts.taglib.bean.DefineTag rootDefineTag = (org.apache.struts.taglib.bean.DefineTag) rootTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
                rootDefineTag.setPageContext(jspPageContext);
                rootDefineTag.setParent(null);
                rootDefineTag.setId("ListTableBeanRoot");
                rootDefineTag.setName("RpsConfigIndexBean");
                rootDefineTag.setType("com.ixdaria.cbs.rps.config.IndexBean");
                rootDefineTag.setToScope("request");
                rootDefineTag.doStartTag();
                // On SKIP_PAGE the method returns at once without handing the tag back to its
                // pool; the finally block still releases the page context.
                if (rootDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                }
                rootTagPool.reuse(rootDefineTag);
            }
            IndexBean rootBean = null;
            rootBean = (IndexBean) jspPageContext.findAttribute("ListTableBeanRoot");
            out.write("\r\n");
            out.write("<script type=\"text/javascript\">\r\n");
            out.write("$(function() {\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n});\r\n");
            out.write("</script>\r\n");
            out.write("<div class=\"cbs-tab-header-base\"></div>\r\n");
            out.write("<div class=\"cbs-tab-body\">\r\n");
            out.write("	<div class=\"cbs-page_header_container\">\r\n");
            out.write("		<h5>");
            // The header text is looked up for each request, so it follows that request's locale
            // settings inside MessageLookup.
            out.print(MessageLookup.lookup(request, "jsp.rps.config.receiverView.receivers.Description"));
            out.write("</h5>\r\n");
            out.write("	</div>\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<h3>");
            // A true result means a message tag asked to skip the page, so nothing more is
            // written.
            if (renderTitleMessage(jspPageContext))
                return;
            out.write("\r\n");
            out.write("			<!--tooltip-->\r\n");
            out.write("			<a href=\"#\" class=\"tooltip\">\r\n");
            out.write("			<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
            if (renderDescriptionMessage(jspPageContext))
                return;
            out.write("</span>\r\n");
            out.write("			</a>\r\n");
            out.write("			<!--tooltip-->\r\n");
            out.write("		</h3>\r\n");
            out.write("		");
            {
                // Stores the fixed string listReceiversBean in request scope as ListTableBeanNest.
                // The included list table page runs within this same request, so it can read that
                // attribute.
                org.apache.struts.taglib.bean.DefineTag nestDefineTag = (org.apache.struts.taglib.bean.DefineTag) nestTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
                nestDefineTag.setPageContext(jspPageContext);
                nestDefineTag.setParent(null);
                nestDefineTag.setId("ListTableBeanNest");
                nestDefineTag.setValue("listReceiversBean");
                nestDefineTag.setType("java.lang.String");
                nestDefineTag.setToScope("request");
                nestDefineTag.doStartTag();
                if (nestDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                }
                nestTagPool.reuse(nestDefineTag);
            }
            String listNest = null;
            listNest = (String) jspPageContext.findAttribute("ListTableBeanNest");
            out.write("\r\n");
            out.write("		");
            // With flush false, this page's buffered output is not flushed before the include; the
            // included page writes into the same response.
            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            out.write("\r\n");
            out.write("	</div>\r\n");
            out.write("</div>\r\n");
        } catch (java.lang.Throwable t) {
            // A SkipPageException just ends the page quietly; any other throwable is handled
            // below.
            if (!(t instanceof SkipPageException)){
                out = pageOut;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // Once the response is committed, buffered output can't be taken back, so
                        // it is flushed. Otherwise the buffer is cleared so error output does not
                        // follow a half-written page.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {}
                // The page context is null only if getPageContext itself failed, so the error is
                // then wrapped in a ServletException.
                if (jspPageContext != null) jspPageContext.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early SKIP_PAGE returns, so each page context goes
            // back to the factory.
            jspFactory.releasePageContext(jspPageContext);
        }
    }

    /**
     * Renders the title message and returns true only when its tag ends with SKIP_PAGE; the caller
     * then stops the page.
     */
    private boolean renderTitleMessage(jakarta.servlet.jsp.PageContext jspPageContext)
            throws java.lang.Throwable {
        PageContext pageContext = jspPageContext;
        org.apache.struts.taglib.bean.MessageTag titleMessageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        titleMessageTag.setPageContext(jspPageContext);
        titleMessageTag.setParent(null);
        titleMessageTag.setKey("jsp.rps.config.receiverView.manageReceivers.Title");
        titleMessageTag.doStartTag();
        if (titleMessageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(titleMessageTag);
        return false;
    }

    /**
     * Same pattern as renderTitleMessage with the description key; both borrow from
     * messageTagPool, and the first tag is returned before this one is taken.
     */
    private boolean renderDescriptionMessage(jakarta.servlet.jsp.PageContext jspPageContext)
            throws java.lang.Throwable {
        PageContext pageContext = jspPageContext;
        org.apache.struts.taglib.bean.MessageTag descriptionMessageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
        descriptionMessageTag.setPageContext(jspPageContext);
        descriptionMessageTag.setParent(null);
        descriptionMessageTag.setKey("jsp.rps.config.receiverView.manageReceivers.Description");
        descriptionMessageTag.doStartTag();
        if (descriptionMessageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(descriptionMessageTag);
        return false;
    }
}
