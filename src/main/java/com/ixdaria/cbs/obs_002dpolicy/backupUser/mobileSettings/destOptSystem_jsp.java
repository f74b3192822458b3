/*
 * Renders the predefined destination block. It copies EditPolicyBean into request scope as
 * ListTableBeanRoot, writes a heading from a message resource, stores the string that names the
 * system destination list as ListTableBeanNest, and includes the shared list table page. It ends
 * with a nested root tag over ListTableBeanRoot that wraps a script defining validateMobileSystem.
 * _jspInit builds four tag handler pools and _jspDestroy releases them, and each tag use borrows
 * one handler and returns it. Both request attributes are set before the include, so the order of
 * steps in _jspService matters.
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
import jakarta.servlet.jsp.tagext.BodyContent;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

public final class destOptSystem_jsp extends HttpJspBase implements JspSourceDependent
{
    private static final JspFactory _jspxFactory;
    private static Map<String, Long> _jspx_dependants;
    /**
     * Each pool holds handlers of one tag with one attribute set, so the two DefineTag uses below,
     * whose attributes differ, draw from separate pools.
     */
    private TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005fto_005fname_005fid;
    private TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey;
    private TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue;
    private TagHandlerPool _jspx_tagPool_nested_005froot_0026_005fname;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;
    
    public Map<String, Long> getDependants() {
        return destOptSystem_jsp._jspx_dependants;
    }
    
    /**
     * Creates all four pools before any request. _jspService and the helper methods use them
     * without checking.
     */
    public void _jspInit() {
        this._jspx_tagPool_bean_005fdefine_0026_005fto_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = destOptSystem_jsp._jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    public void _jspDestroy() {
        this._jspx_tagPool_bean_005fdefine_0026_005fto_005fname_005fid.release();
        this._jspx_tagPool_bean_005fmessage_0026_005fkey.release();
        this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue.release();
        this._jspx_tagPool_nested_005froot_0026_005fname.release();
    }
    
    /**
     * The steps run in a fixed order. The root bean copy and the list name string must be in
     * request scope before listTable.jsp is included, and the nested root tag reads
     * ListTableBeanRoot, so it must come after the first define.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        ServletContext application = null;
        ServletConfig config = null;
        Object page = this;
        JspWriter out = null;
        PageContext pageContext = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page, a session is required, an 8192-character buffer, and auto-flush on.
            pageContext = destOptSystem_jsp._jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            PageContext _jspx_page_context = null;
            // A DefineTag given a name and no property copies the object found under
            // EditPolicyBean, searched across the scopes, into request scope as ListTableBeanRoot.
            final DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._jspx_tagPool_bean_005fdefine_0026_005fto_005fname_005fid.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
            _jspx_th_bean_005fdefine_005f0.setParent(null);
            _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
            _jspx_th_bean_005fdefine_005f0.setName("EditPolicyBean");
            _jspx_th_bean_005fdefine_005f0.setToScope("request");
            _jspx_th_bean_005fdefine_005f0.doStartTag();
            // On SKIP_PAGE (5) the handler goes back to its pool and the method exits. The finally
            // block still releases the page context.
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                this._jspx_tagPool_bean_005fdefine_0026_005fto_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                return;
            }
            this._jspx_tagPool_bean_005fdefine_0026_005fto_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
            _jspx_page_context = null;
            // findAttribute searches page, request, session and then application scope, so it
            // finds the copy just put in request scope.
            final Object ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
            out.write("\r\n<h4>");
            // Writes the heading text. A true result means the message tag asked to skip the rest
            // of the page.
            if (this._jspx_meth_bean_005fmessage_005f0(pageContext)) {
                return;
            }
            out.write("</h4>\r\n");
            _jspx_page_context = null;
            // This DefineTag comes from a separate pool because its attributes differ from the
            // first one's. It stores the literal list name under ListTableBeanNest in request
            // scope, and destOptCustom_jsp, which runs later in the same request, overwrites that
            // value with its own list name.
            final DefineTag _jspx_th_bean_005fdefine_005f2 = (DefineTag)this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue.get(DefineTag.class);
            _jspx_th_bean_005fdefine_005f2.setPageContext(pageContext);
            _jspx_th_bean_005fdefine_005f2.setParent(null);
            _jspx_th_bean_005fdefine_005f2.setId("ListTableBeanNest");
            _jspx_th_bean_005fdefine_005f2.setValue("mobileSettings.destOpt.listSystemDestinations");
            _jspx_th_bean_005fdefine_005f2.setType("java.lang.String");
            _jspx_th_bean_005fdefine_005f2.setToScope("request");
            _jspx_th_bean_005fdefine_005f2.doStartTag();
            if (_jspx_th_bean_005fdefine_005f2.doEndTag() == 5) {
                this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue.reuse(_jspx_th_bean_005fdefine_005f2);
                return;
            }
            this._jspx_tagPool_bean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue.reuse(_jspx_th_bean_005fdefine_005f2);
            _jspx_page_context = null;
            final String ListTableBeanNest = (String)pageContext.findAttribute("ListTableBeanNest");
            // Writes CR and then LF as single characters.
            out.write(13);
            out.write(10);
            // The list table page runs in the same request, so both attributes set above are
            // visible to it. Flush is off, so this page's buffered output is not forced out first.
            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            out.write(13);
            out.write(10);
            // Writes the validateMobileSystem script inside the nested root context.
            // validateMobileDestOpt in destOpt_jsp calls that function.
            if (this._jspx_meth_nested_005froot_005f0(pageContext)) {
                return;
            }
            out.write(13);
            out.write(10);
        }
        catch (Throwable t) {
            // Any failure other than SkipPageException clears unsent output, or flushes it if the
            // response is already committed, and passes to the page context's handler. If there is
            // no page context yet, the error is wrapped in a ServletException.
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
            // Always returns the page context to the factory, also after the early returns.
            destOptSystem_jsp._jspxFactory.releasePageContext(pageContext);
        }
    }
    
    /**
     * Writes the heading text for the message key. It returns true only when the tag's end call
     * asks to skip the page.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._jspx_tagPool_bean_005fmessage_0026_005fkey.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f0.setParent(null);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.userSettings.destOpt.PredefinedDest");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }
    
    /**
     * Runs the nested root tag named ListTableBeanRoot around the script body. The value from
     * doStartTag picks the body mode: 0 skips the body, 1 writes it straight to out, and any other
     * value pushes a BodyContent that captures the body, after which popBody must restore the
     * writer.
     */
    private boolean _jspx_meth_nested_005froot_005f0(final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        final NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._jspx_tagPool_nested_005froot_0026_005fname.get(NestedRootTag.class);
        _jspx_th_nested_005froot_005f0.setPageContext(pageContext);
        _jspx_th_nested_005froot_005f0.setParent(null);
        _jspx_th_nested_005froot_005f0.setName("ListTableBeanRoot");
        final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
        if (_jspx_eval_nested_005froot_005f0 != 0) {
            if (_jspx_eval_nested_005froot_005f0 != 1) {
                out = pageContext.pushBody();
                _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
                _jspx_th_nested_005froot_005f0.doInitBody();
            }
            // The body repeats while doAfterBody returns 2, the Tag API's EVAL_BODY_AGAIN. Any
            // other return value means the script is written once.
            do {
                out.write("\r\n<script language=\"JavaScript\">\r\n\t<!--\t\r\n\tfunction validateMobileSystem() {\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n");
            } while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
            if (_jspx_eval_nested_005froot_005f0 != 1) {
                pageContext.popBody();
            }
        }
        // Returns true when the end tag asks to skip the rest of the page. The handler goes back
        // to its pool in either case.
        if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
            this._jspx_tagPool_nested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
            return true;
        }
        this._jspx_tagPool_nested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        return false;
    }
    
    static {
        // One static factory is shared by every request.
        _jspxFactory = JspFactory.getDefaultFactory();
    }
}
