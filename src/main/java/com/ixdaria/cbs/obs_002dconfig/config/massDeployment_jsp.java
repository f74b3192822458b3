/*
 * Renders the mass-deployment settings block of a configuration form as HTML, reading the form
 * bean named EditConfigBean through Struts nested tags. _jspService narrows the nested context to
 * that bean's massDeployment property, then writes a localized heading, a disabled toggle checkbox
 * bound to enable, and a div that starts hidden unless enable equals "true". Inside the div it
 * stores two request attributes and includes /inProgress.jsp, which runs in the same request and
 * can read them. Tag handlers come from pools that _jspInit creates and _jspDestroy releases, so
 * _jspInit has to run before any request is served. Each helper method returns true when its tag
 * asks to skip the rest of the page, and its caller then returns at once.
 */
package com.ixdaria.cbs.obs_002dconfig.config;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The instance fields (tag pools and the two lazily built factories) are shared by every request
 * this servlet instance serves concurrently, while the page context and writers are locals of each
 * _jspService call.
 */
public final class massDeployment_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{

    public massDeployment_jsp()
    {
    }

    public Map<String, Long> getDependants()
    {
        return dependants;
    }

    public Set<String> getPackageImports()
    {
        return packageImports;
    }

    public Set<String> getClassImports()
    {
        return classImports;
    }

    /**
     * Returning false means an EL identifier that resolves to nothing yields no error.
     */
    public boolean getErrorOnELNotFound()
    {
        return false;
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the factory is set, and the
     * second check under the lock stops two racing threads from both fetching it. The volatile
     * field makes the first check see a fully built object.
     */
    public ExpressionFactory _jsp_getExpressionFactory()
    {
        if(_el_expressionfactory == null)
            synchronized(this)
            {
                if(_el_expressionfactory == null)
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
            }
        return _el_expressionfactory;
    }

    /**
     * Same lazy double-checked pattern as the expression factory, fetching the InstanceManager for
     * this servlet's configuration.
     */
    public InstanceManager _jsp_getInstanceManager()
    {
        if(_jsp_instancemanager == null)
            synchronized(this)
            {
                if(_jsp_instancemanager == null)
                    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
            }
        return _jsp_instancemanager;
    }

    /**
     * One pool per kind of tag use in _jspService and the helper methods. _jspService calls get on
     * these fields without a null check, so this has to run before the first request.
     */
    public void _jspInit()
    {
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fpropert_005fproperty_0026_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fdisabled_005fonclick_0026_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the same pools _jspInit creates; both lists have to stay in step, or a pool would
     * be null here or never released.
     */
    public void _jspDestroy()
    {
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
        _005fjspx_005ftagPool_005fnested_005fpropert_005fproperty_0026_005fnobody.release();
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fdisabled_005fonclick_0026_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname.release();
        _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid.release();
        _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid.release();
    }

    /**
     * Writes the whole page into the response; an early return from a nested tag's SKIP_PAGE skips
     * the remaining output but still passes through the finally block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        // Method filtering applies only to normal dispatches; when the container dispatches here
        // for an error, any method is rendered so the error output isn't replaced by a 405.
        if(!DispatcherType.ERROR.equals(request.getDispatcherType()))
        {
            String method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body.
            if("OPTIONS".equals(method))
            {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, gets 405 with the same Allow list.
            if(!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method))
            {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext pageContext = null;
        JspWriter out = null;
        massDeployment_jsp _jspx_page_context = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context1 = null;
        try
        {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, a session is needed, buffer size 8192, autoflush on. Because of
            // the buffer, the catch block can still discard partial output that hasn't been
            // committed yet.
            PageContext pageContext1 = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context1 = pageContext1;
            pageContext = pageContext1;
            pageContext1.getServletContext();
            pageContext1.getServletConfig();
            pageContext1.getSession();
            out = pageContext1.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Outermost tag, with no parent: nested:root makes the bean named EditConfigBean the
            // base for the nested property paths used inside it.
            NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
            _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context1);
            _jspx_th_nested_005froot_005f0.setParent(null);
            _jspx_th_nested_005froot_005f0.setName("EditConfigBean");
            int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
            // doStartTag returns 0 (SKIP_BODY) to skip the body, 1 (EVAL_BODY_INCLUDE) to write it
            // straight to out, or 2 (EVAL_BODY_BUFFERED) to capture it. Only in the last case is
            // out swapped for a body buffer.
            if(_jspx_eval_nested_005froot_005f0 != 0)
            {
                if(_jspx_eval_nested_005froot_005f0 != 1)
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context1, _jspx_th_nested_005froot_005f0);
                // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN); otherwise it
                // runs once.
                do
                {
                    out.write(13);
                    out.write(10);
                    NestedPropertyTag _jspx_th_nested_005fpropert_005f0 = (NestedPropertyTag)_005fjspx_005ftagPool_005fnested_005fpropert_005fproperty_0026_005fnobody.get(NestedPropertyTag.class);
                    _jspx_th_nested_005fpropert_005f0.setPageContext(_jspx_page_context1);
                    _jspx_th_nested_005fpropert_005f0.setParent(_jspx_th_nested_005froot_005f0);
                    // Narrows the nested path to the massDeployment property, so the enable
                    // lookups in the helpers resolve against that property rather than against
                    // EditConfigBean itself.
                    _jspx_th_nested_005fpropert_005f0.setProperty("massDeployment");
                    int _jspx_eval_nested_005fpropert_005f0 = _jspx_th_nested_005fpropert_005f0.doStartTag();
                    // Same start-tag protocol as the root tag: 0 skips the whole block below, and
                    // 2 pushes a body buffer that is popped after the loop.
                    if(_jspx_eval_nested_005fpropert_005f0 != 0)
                    {
                        if(_jspx_eval_nested_005fpropert_005f0 != 1)
                            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context1, _jspx_th_nested_005fpropert_005f0);
                        do
                        {
                            out.write("\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<span style=\"color:#999\">\r\n\t\t\t");
                            // Helpers return true only when their tag's doEndTag gave 5
                            // (SKIP_PAGE); returning here ends all output for this request.
                            if(_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fpropert_005f0, _jspx_page_context1))
                                return;
                            out.write("\r\n\t\t\t");
                            out.write("\r\n\t\t\t&nbsp; (This feature will be available in coming release)\r\n\t\t</span>\r\n\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            if(_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fpropert_005f0, _jspx_page_context1))
                                return;
                            out.write("\r\n\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"massDeployment\"");
                            // Runs while the div's opening tag is still open, so its body lands as
                            // an attribute. For example, enable=false produces <div
                            // id="massDeployment" style="display:none">, and enable=true produces
                            // a plain <div id="massDeployment">.
                            if(_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fpropert_005f0, _jspx_page_context1))
                                return;
                            out.write(">\r\n\t\t");
                            // Copies the bean named EditConfigBean into request scope as
                            // ListTableBeanRoot; request scope is what makes it visible to the
                            // page included below.
                            DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)_005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid.get(DefineTag.class);
                            _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context1);
                            _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005fpropert_005f0);
                            _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
                            _jspx_th_bean_005fdefine_005f0.setName("EditConfigBean");
                            _jspx_th_bean_005fdefine_005f0.setToScope("request");
                            int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
                            // A doEndTag result of 5 (SKIP_PAGE) ends the page here, before the
                            // handler is handed back to its pool.
                            if(_jspx_th_bean_005fdefine_005f0.doEndTag() == 5)
                                return;
                            // Returning the handler lets a later get on the same pool, in this or
                            // another request, take it.
                            _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                            Object ListTableBeanRoot = null;
                            _jspx_page_context1.findAttribute("ListTableBeanRoot");
                            out.write("\r\n\t\t");
                            DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)_005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid.get(DefineTag.class);
                            _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context1);
                            _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005fpropert_005f0);
                            _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
                            // Unlike the first define, this stores the literal String
                            // "massDeployment.listComputers" under ListTableBeanNest in request
                            // scope, not a bean.
                            _jspx_th_bean_005fdefine_005f1.setValue("massDeployment.listComputers");
                            _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
                            _jspx_th_bean_005fdefine_005f1.setToScope("request");
                            int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
                            if(_jspx_th_bean_005fdefine_005f1.doEndTag() == 5)
                                return;
                            _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
                            String ListTableBeanNest = null;
                            // Reads the attribute just defined back into a local String.
                            ListTableBeanNest = (String)_jspx_page_context1.findAttribute("ListTableBeanNest");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            // The last argument false means out is not flushed before the include;
                            // the included page writes into the same response after the text
                            // buffered so far.
                            JspRuntimeLibrary.include(request, response, "/inProgress.jsp", out, false);
                            out.write("\r\n\t</div>\r\n");
                        } while(_jspx_th_nested_005fpropert_005f0.doAfterBody() == 2);
                        // Restores the enclosing writer, only when startBufferedBody pushed one
                        // for this tag.
                        if(_jspx_eval_nested_005fpropert_005f0 != 1)
                            out = _jspx_page_context1.popBody();
                    }
                    // End tag of the property tag is evaluated even when its body was skipped; 5
                    // stops the page.
                    if(_jspx_th_nested_005fpropert_005f0.doEndTag() == 5)
                        return;
                    _005fjspx_005ftagPool_005fnested_005fpropert_005fproperty_0026_005fnobody.reuse(_jspx_th_nested_005fpropert_005f0);
                    out.write(13);
                    out.write(10);
                } while(_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
                // Pops the root tag's body buffer when doStartTag asked for buffering.
                if(_jspx_eval_nested_005froot_005f0 != 1)
                    _jspx_page_context1.popBody();
            }
            // Final end-tag check; when it isn't 5, the root handler goes back to its pool.
            if(_jspx_th_nested_005froot_005f0.doEndTag() == 5)
                return;
            _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        }
        catch(Throwable t)
        {
            // A SkipPageException ends processing without any error handling; it only signals that
            // the rest of the page was skipped on purpose.
            if(!(t instanceof SkipPageException))
            {
                out = _jspx_out;
                // With a buffered writer, output already committed is flushed so the client gets a
                // consistent prefix; otherwise the partial page is discarded so error handling
                // starts clean. An IOException here is ignored so the original throwable is the
                // one reported.
                if(out != null && ((JspWriter) (out)).getBufferSize() != 0)
                {
                    try
                    {
                        if(response.isCommitted())
                            ((JspWriter) (out)).flush();
                        else
                            ((JspWriter) (out)).clearBuffer();
                    }
                    catch(IOException ex) { }
                }
                // handlePageException passes the throwable on to the page context's error
                // handling; if the page context was never created, the throwable is wrapped in a
                // ServletException instead.
                if(_jspx_page_context1 != null)
                    _jspx_page_context1.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        }
        finally
        {
            // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
            // obtained above is released each time.
            _jspxFactory.releasePageContext(_jspx_page_context1);
        }
    }

    /**
     * Writes the localized text for key jsp.obs.access.config.MassDeployment, with the property
     * tag as parent. Returns true when the page has to stop; otherwise it returns the handler to
     * its pool and returns false.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fpropert_005f0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fpropert_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.config.MassDeployment");
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if(_jspx_th_bean_005fmessage_005f0.doEndTag() == 5)
        {
            return true;
        } else
        {
            _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return false;
        }
    }

    /**
     * Renders the enable checkbox with value true and element id massDeploymentEnable, under the
     * property tag so enable resolves against massDeployment.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fpropert_005f0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fhtml_005fcheckbox_005f0 = (NestedCheckboxTag)_005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fdisabled_005fonclick_0026_005fnobody.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fhtml_005fcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhtml_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fpropert_005f0);
        _jspx_th_nested_005fhtml_005fcheckbox_005f0.setProperty("enable");
        _jspx_th_nested_005fhtml_005fcheckbox_005f0.setValue("true");
        // The click handler passes the checkbox state to setVisible for the div with id
        // massDeployment, matching the server-side hidden style chosen in the notEqual helper.
        _jspx_th_nested_005fhtml_005fcheckbox_005f0.setOnclick("setVisible('#massDeployment', this.checked);");
        _jspx_th_nested_005fhtml_005fcheckbox_005f0.setStyleId("massDeploymentEnable");
        // A disabled HTML control can't be changed by the user and is left out of form submission.
        _jspx_th_nested_005fhtml_005fcheckbox_005f0.setDisabled(true);
        int _jspx_eval_nested_005fhtml_005fcheckbox_005f0 = _jspx_th_nested_005fhtml_005fcheckbox_005f0.doStartTag();
        if(_jspx_th_nested_005fhtml_005fcheckbox_005f0.doEndTag() == 5)
        {
            return true;
        } else
        {
            _005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fdisabled_005fonclick_0026_005fnobody.reuse(_jspx_th_nested_005fhtml_005fcheckbox_005f0);
            return false;
        }
    }

    /**
     * Takes out from the page context rather than from a parameter, because a body buffer pushed
     * by the caller is what getOut returns at this point.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fpropert_005f0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005flogic_005fnotEqual_005f0 = (NestedNotEqualTag)_005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname.get(NestedNotEqualTag.class);
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fpropert_005f0);
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setProperty("enable");
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005flogic_005fnotEqual_005f0 = _jspx_th_nested_005flogic_005fnotEqual_005f0.doStartTag();
        // The body is a single attribute string, written once unless doAfterBody returns 2.
        if(_jspx_eval_nested_005flogic_005fnotEqual_005f0 != 0)
            do
                out.write(" style=\"display:none\"");
            while(_jspx_th_nested_005flogic_005fnotEqual_005f0.doAfterBody() == 2);
        // When the end tag returns 5 the handler is not pooled and true stops the page.
        if(_jspx_th_nested_005flogic_005fnotEqual_005f0.doEndTag() == 5)
        {
            return true;
        } else
        {
            _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname.reuse(_jspx_th_nested_005flogic_005fnotEqual_005f0);
            return false;
        }
    }

    /**
     * Shared by all instances; supplies the page contexts that _jspService obtains and releases.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    private static final Set<String> packageImports;
    private static final Set<String> classImports;
    /**
     * volatile so that the double-checked reads in the lazy getters see a fully constructed
     * object.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;
    /**
     * Pool fields are null until _jspInit assigns them.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpropert_005fproperty_0026_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhtml_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fdisabled_005fonclick_0026_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid;

    /**
     * Runs once at class load: records the three jakarta servlet packages, in insertion order, and
     * sets classImports to null.
     */
    static 
    {
        packageImports = new LinkedHashSet<>(4);
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
        classImports = null;
    }
}
