/*
 * Renders the user-group tab body of an access page as HTML. After a method check and no-cache
 * headers, it uses Struts bean:define tags to copy the bean found under the name ShowAccessBean
 * into request attributes and to store the string listUserGroups as ListTableBeanNest. It writes
 * header and tooltip text through bean:message tags, includes /atl/listTable.jsp for the table,
 * and ends with a script that attaches a localized delete confirmation to the tab's delete
 * buttons. Tag handlers are borrowed from four pools that _jspInit builds and _jspDestroy
 * releases. A tag ending with SKIP_PAGE stops the output at that point.
 */
package com.ixdaria.cbs.obs_002daccess;

import com.ixdaria.cbs.obs.access.ShowAccessBean;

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

/**
 * Every request this instance serves shares its fields, so per-request state stays in locals of
 * _jspService and in the PageContext.
 */
public final class indexTab2_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Never assigned in this class, so getDependants returns null.
     */
    private static Map<String, Long> _jspx_dependants;

    /**
     * Filled once in the static block with three packages; the LinkedHashSet keeps them in
     * insertion order.
     */
    private static final java.util.Set<String> _jspx_imports_packages;

    /**
     * Set to null in the static block, so getClassImports returns null.
     */
    private static final java.util.Set<String> _jspx_imports_classes;

    /**
     * DefineTag handlers for the EditTabsBeanRoot define in _jspService; filled in _jspInit and
     * released in _jspDestroy.
     */
    private TagHandlerPool rootBeanTagPool;

    /**
     * Shared by all four writeMessage methods, each of which borrows one MessageTag handler and
     * returns it after use.
     */
    private TagHandlerPool messageTagPool;

    /**
     * DefineTag handlers for the ListTableBeanRoot define, which sets a name and scope but no
     * type.
     */
    private TagHandlerPool listRootTagPool;

    /**
     * DefineTag handlers for the ListTableBeanNest define, which takes a literal value instead of
     * a bean name.
     */
    private TagHandlerPool listNestTagPool;

    /**
     * Built on first use by _jsp_getExpressionFactory; volatile so a thread that reads it as
     * non-null also sees the fully built object.
     */
    private volatile ExpressionFactory expressionFactory;

    /**
     * Built on first use by _jsp_getInstanceManager under the same double-checked scheme.
     */
    private volatile InstanceManager instanceManager;

    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    static {
        _jspx_imports_packages = new LinkedHashSet<String>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = null;
    }

    /**
     * Returning false means an EL identifier that cannot be resolved is not reported as an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the field is set, and the
     * second check inside the lock stops two racing threads from both building the factory.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if( this.expressionFactory == null )
        {
            synchronized( this )
            {
                if( this.expressionFactory == null )
                {
                    this.expressionFactory = _jspxFactory.getJspApplicationContext( this.getServletConfig().getServletContext() ).getExpressionFactory();
                }
            }
        }
        return this.expressionFactory;
    }

    /**
     * Gets the container's InstanceManager for this servlet's config, built at most once per
     * instance with the same locking as the expression factory.
     */
    public InstanceManager _jsp_getInstanceManager()
    {
        if( this.instanceManager == null )
        {
            synchronized( this )
            {
                if( this.instanceManager == null )
                {
                    this.instanceManager = InstanceManagerFactory.getInstanceManager( this.getServletConfig() );
                }
            }
        }
        return this.instanceManager;
    }

    /**
     * Creates the four tag pools from the servlet config; it must run before the first _jspService
     * call, which uses the pools without null checks.
     */
    public void _jspInit() {
        rootBeanTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        listRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        listNestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers held by each pool when the page goes out of service.
     */
    public void _jspDestroy() {
        rootBeanTagPool.release();
        messageTagPool.release();
        listRootTagPool.release();
        listNestTagPool.release();
    }

    /**
     * Handles one request: the method check, then header output, then the tag-driven body, with
     * any Throwable routed to the page's error handling and the PageContext released on every
     * exit.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        // Only GET, POST and HEAD are served; OPTIONS just answers with the allowed methods
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            // This check runs only for non-error dispatches, so an error forwarded here from, say,
            // a DELETE request still renders instead of getting a 405.
            final String _jspx_method = request.getMethod();
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            else if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                // Any other method, for example PUT, gets the Allow header plus a 405 error, and
                // no body is written.
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        // Declared null before the try so the catch and finally blocks can tell how far setup got.
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;

        try {
            // Set before the page context and writer exist, so the charset applies to everything
            // written afterwards.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is needed, an 8192-character buffer, and
            // autoflush on, so a full buffer is flushed rather than raising an overflow.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Only whitespace has been buffered so far, so the response is not yet committed and
            // these headers still take effect.
            response.addHeader("Pragma", "no-cache");
            response.addHeader("Cache-Control", "no-cache");
            response.addHeader("Expires", "1");
            out.write(13);
            out.write(10);

            // Defines EditTabsBeanRoot as the bean found under the name ShowAccessBean, typed as
            // ShowAccessBean and stored in request scope.
            final DefineTag rootBeanTag = (DefineTag) this.rootBeanTagPool.get(DefineTag.class);
            rootBeanTag.setPageContext(pageContext);
            rootBeanTag.setParent(null);
            rootBeanTag.setId("EditTabsBeanRoot");
            rootBeanTag.setName("ShowAccessBean");
            rootBeanTag.setType("com.ixdaria.cbs.obs.access.ShowAccessBean");
            rootBeanTag.setToScope("request");
            rootBeanTag.doStartTag();
            // 5 is Tag.SKIP_PAGE
            if (rootBeanTag.doEndTag() == 5) {
                return;
            }
            // The handler goes back to its pool only on the normal path; after SKIP_PAGE the
            // method returns still holding it.
            this.rootBeanTagPool.reuse(rootBeanTag);
            // findAttribute searches page, request, session and application scope in turn; the
            // define above has just put the value in request scope.
            final ShowAccessBean EditTabsBeanRoot = (ShowAccessBean) pageContext.findAttribute("EditTabsBeanRoot");
            out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            out.write(13);
            out.write(10);
            out.write(9);
            out.write("\r\n});\r\n</script>\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\" id=\"managerUserGroupList\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
            // Each writeMessage helper returns true when its tag asked to skip the page; returning
            // here ends output while the finally block still releases the page context.
            if (this.writeMessage0(pageContext)) {
                return;
            }
            out.write("</h5>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            if (this.writeMessage1(pageContext)) {
                return;
            }
            out.write("\r\n\t\t\t<!--tooltip-->\r\n\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");

            if (this.writeMessage2(pageContext)) {
                return;
            }
            out.write("</span>\r\n\t\t\t</a>\r\n\t\t\t<!--tooltip-->\r\n\t\t</h3>\r\n\t\t");

            // Same bean again, stored as ListTableBeanRoot; no type is set, so it is read back
            // below as a plain Object.
            final DefineTag listRootBeanTag = (DefineTag) this.listRootTagPool.get(DefineTag.class);
            listRootBeanTag.setPageContext(pageContext);
            listRootBeanTag.setParent(null);
            listRootBeanTag.setId("ListTableBeanRoot");
            listRootBeanTag.setName("ShowAccessBean");
            listRootBeanTag.setToScope("request");
            listRootBeanTag.doStartTag();
            if (listRootBeanTag.doEndTag() == 5) {
                return;
            }
            this.listRootTagPool.reuse(listRootBeanTag);
            final Object ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
            out.write("\r\n\t\t");

            // Unlike the two defines above, this one stores the literal string listUserGroups
            // rather than a looked-up bean.
            final DefineTag nestedBeanTag = (DefineTag) this.listNestTagPool.get(DefineTag.class);
            nestedBeanTag.setPageContext(pageContext);
            nestedBeanTag.setParent(null);
            nestedBeanTag.setId("ListTableBeanNest");
            nestedBeanTag.setValue("listUserGroups");
            nestedBeanTag.setType("java.lang.String");
            // Request scope makes ListTableBeanNest and the two beans above visible to the
            // included list page through the shared request.
            nestedBeanTag.setToScope("request");
            nestedBeanTag.doStartTag();
            if (nestedBeanTag.doEndTag() == 5) {
                return;
            }
            this.listNestTagPool.reuse(nestedBeanTag);
            final String ListTableBeanNest = (String) pageContext.findAttribute("ListTableBeanNest");
            out.write("\r\n\t\t");
            // Includes the list page into this response with flush false, so text buffered so far
            // stays in the buffer instead of being sent first.
            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            out.write("\r\n\t</div>\r\n</div>\r\n\r\n");
            out.write("\r\n<script type=\"text/javascript\">\r\n\t");
            out.write(13);
            out.write(10);
            out.write(9);
            // Stores the localized text under the jQuery data key confirmMessage on each image
            // input whose name starts with DeleteRowBtn inside the tab panel holding
            // managerUserGroupList.
            out.write("\r\n\t$(\"#managerUserGroupList\").parents('div[role=\"tabpanel\"]').find('input[type=\"image\"][name^=\"DeleteRowBtn\"]').data(\r\n\t\t'confirmMessage',\r\n\t\t'");
            if (this.writeMessage3(pageContext)) {
                return;
            }
            out.write("'\r\n\t);\r\n</script>");
        } catch (Throwable e) {
            // A SkipPageException ends the request quietly, without error handling.
            if (e instanceof SkipPageException) {
                return;
            }
            // With a buffered writer, output already committed is flushed, otherwise the partial
            // page is cleared so error output starts fresh; an IOException here is ignored so the
            // original error is still handled.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                try {
                    if (response.isCommitted()) {
                        out.flush();
                    } else {
                        out.clearBuffer();
                    }
                } catch (java.io.IOException ex) {
                }
            }
            // handlePageException routes the error to the page's error handling; a null
            // pageContext means getPageContext itself failed, so the error is wrapped in a
            // ServletException instead.
            if (pageContext != null) {
                pageContext.handlePageException(e);
            } else {
                throw new ServletException(e);
            }
        } finally {
            // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
            // always goes back to the factory.
            _jspxFactory.releasePageContext( pageContext );
        }
    }

    /**
     * Writes the message for key jsp.obs.access.user.userGroup.Description inside the h5 header.
     * Returns true if the tag ended with SKIP_PAGE, telling _jspService to stop; otherwise the
     * handler goes back to messageTagPool and it returns false.
     */
    private boolean writeMessage0(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.user.userGroup.Description");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same pattern as writeMessage0, for the h3 title key.
     */
    private boolean writeMessage1(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.manageUserGroups.Title");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same pattern, for the tooltip text written inside the span.
     */
    private boolean writeMessage2(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.manageUserGroups.Description");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same pattern, for the delete confirmation text that _jspService writes between single quotes
     * in the closing script.
     */
    private boolean writeMessage3(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final MessageTag messageTag = (MessageTag) this.messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(_jspx_page_context);
        messageTag.setParent(null);
        messageTag.setKey("jsp.obs.access.userGroup.list.ConfirmDelete");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(messageTag);
        return false;
    }

}
