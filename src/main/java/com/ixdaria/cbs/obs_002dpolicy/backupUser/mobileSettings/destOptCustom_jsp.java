/*
 * Renders the custom-destination block of the mobile destination settings: a heading from a
 * message resource, a request-scope string naming a list property, an included list table page,
 * and a script that defines validateMobileCustom. _jspInit must run before any request so that
 * both tag handler pools exist. _jspService borrows handlers from the pools and returns each one,
 * and _jspDestroy releases the pools. destOpt_jsp includes this page after destOptSystem_jsp in
 * the same request, so the ListTableBeanNest value stored here replaces the one that page stored.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.mobileSettings;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

public final class destOptCustom_jsp extends HttpJspBase implements JspSourceDependent
{
    private static final JspFactory _jspxFactory;
    private static Map<String, Long> _jspx_dependants;
    private TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey;
    private TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;
    
    public Map<String, Long> getDependants() {
        return destOptCustom_jsp._jspx_dependants;
    }
    
    /**
     * Builds one handler pool for each tag and attribute set, plus the EL factory and instance
     * manager, from this servlet's configuration. The pools must exist before _jspService runs,
     * because its tag lookups go through them.
     */
    public void _jspInit() {
        this._jspx_tagPool_bean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = destOptCustom_jsp._jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    public void _jspDestroy() {
        this._jspx_tagPool_bean_005fmessage_0026_005fkey.release();
        this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.release();
    }
    
    /**
     * Writes the page into the JspWriter of a fresh PageContext. Every early return, taken when a
     * tag asks to skip the rest of the page, still passes through the finally block.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        JspWriter out = null;
        PageContext pageContext = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page, a session is required, an 8192-character buffer, and
            // auto-flush on, so output is held until the buffer fills, a flush happens or the page
            // ends.
            pageContext = destOptCustom_jsp._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<h4>");
            if (this._jspx_meth_bean_005fmessage_005f0(pageContext)) {
                return;
            }
            out.write("</h4>\r\n");
            PageContext _jspx_page_context = null;
            // Borrows a DefineTag that stores the literal string as ListTableBeanNest in request
            // scope, which is shared with the included list table page.
            final DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
            _jspx_th_bean_005fdefine_005f0.setParent(null);
            _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanNest");
            _jspx_th_bean_005fdefine_005f0.setValue("mobileSettings.destOpt.listCustomDestinations");
            _jspx_th_bean_005fdefine_005f0.setType("java.lang.String");
            _jspx_th_bean_005fdefine_005f0.setToScope("request");
            _jspx_th_bean_005fdefine_005f0.doStartTag();
            // 5 is the Tag API's SKIP_PAGE. The handler goes back to its pool before the return so
            // that it can be reused.
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                return;
            }
            this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
            _jspx_page_context = null;
            // findAttribute searches page, request, session and application scope in turn, so it
            // reads back the string just stored in request scope.
            final String ListTableBeanNest = (String)pageContext.findAttribute("ListTableBeanNest");
            out.write(13);
            out.write(10);
            // Includes the list table page without flushing this page's buffer first. The included
            // page runs with the same request.
            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateMobileCustom() {\r\n\treturn true;\r\n}\r\n\r\n//-->\r\n</script>");
        }
        catch (Throwable t) {
            // A SkipPageException ends the page quietly. Any other error discards unsent buffered
            // output, or flushes it if the response is already committed, and then goes to the
            // page context's error handling.
            if (!(t instanceof SkipPageException)) {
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
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on every path, including the early returns, so the page context always goes
            // back to the factory.
            destOptCustom_jsp._jspxFactory.releasePageContext(pageContext);
        }
    }
    
    /**
     * Writes the heading text found under the message key. It returns true only when the tag asks
     * to skip the page, and then _jspService returns at once.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._jspx_tagPool_bean_005fmessage_0026_005fkey.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f0.setParent(null);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.userSettings.destOpt.StandardDest");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }
    
    static {
        // One JspFactory is shared by all instances, both for page contexts and for the EL
        // application context.
        _jspxFactory = JspFactory.getDefaultFactory();
    }
}
