/*
 * Builds the outer frame of the tab. It first sends no-cache headers, then pulls in two shared
 * pages, and then stores the string "brandingObc" in request scope under "EditTabsBeanNest" before
 * including the shared tab page, all inside two div wrappers. The define must come before that
 * include so the included page can read the attribute from the same request. A single pooled
 * DefineTag handler is borrowed per request, created in _jspInit and released in _jspDestroy.
 * Error handling flushes or clears buffered output and passes non-skip throwables to the page
 * context, and the page context is released on every exit.
 */
package com.ixdaria.cbs.system.config.accounts;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
import org.apache.tomcat.InstanceManager;

public final class editSysUserTab4_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;

    @Override
    public Map<String, Long> getDependants() {
        return dependants;
    }

    private TagHandlerPool defineTagPool;

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    @Override
    public void _jspInit() {
        defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    @Override
    public void _jspDestroy() {
        defineTagPool.release();
    }

    @Override
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {
        final Object page = this;
        JspWriter out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            _jspx_page_context =
                jspFactory.getPageContext(this, request, response, (String) null, true, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            _jspx_page_context.getSession();
            out = _jspx_page_context.getOut();
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n \r\n ");
            out.write(13);
            out.write(10);
            out.write(' ');
            // These headers are added while output is still in the 8192-character buffer and
            // nothing has been committed, so they still reach the client.
            response.addHeader("Pragma", "No-cache");
            response.addHeader("Cache-Control", "no-cache");
            response.addHeader("Expires", "1");
            out.write(13);
            out.write(10);
            // The last argument false means the buffer is not flushed before including, so the
            // response stays uncommitted and the included output goes through the same writer.
            JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
            out.write("\r\n\r\n<div>\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
            final DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
            defineTag.setPageContext(_jspx_page_context);
            defineTag.setParent(null);
            // The tag stores the literal "brandingObc" as a String attribute with this id in
            // request scope, where the pages included later on this request can find it.
            defineTag.setId("EditTabsBeanNest");
            defineTag.setValue("brandingObc");
            defineTag.setType("java.lang.String");
            defineTag.setToScope("request");
            defineTag.doStartTag();
            // A return value of 5 means skip the rest of the page; the handler is handed back to
            // its pool before returning.
            if (defineTag.doEndTag() == 5) {
                defineTagPool.reuse(defineTag);
                return;
            }
            defineTagPool.reuse(defineTag);
            final String editTabsBean =
                (String) _jspx_page_context.findAttribute("EditTabsBeanNest");
            out.write(13);
            out.write(10);
            out.write('\t');
            // The include comes after the define, so editTabs.jsp runs with EditTabsBeanNest
            // already set to "brandingObc".
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n</div>\r\n</div>");
        }
        catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                // Committed output is flushed because it cannot be withdrawn; otherwise the buffer
                // is cleared before error handling, and an IOException here is ignored.
                if (out != null && ((JspWriter) out).getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            ((JspWriter) out).flush();
                        }
                        else {
                            ((JspWriter) out).clearBuffer();
                        }
                    } catch (IOException ex) {}
                }
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
            return;
        } finally {
            // The pooled page context is returned to the factory whether the page ends normally,
            // returns early or fails.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }
}
