/*
 * Renders the heading and list-table section of a page built on the form bean
 * EditSkipBackupSetBean. First it writes a jQuery ready handler whose body depends on the bean:
 * when hasV6BackupData is not "true", the server puts an alert with a localized message into the
 * script, and otherwise the handler is empty. Inside a nested:root on the same bean it writes a
 * localized h2, stores ListTableBeanRoot and ListTableBeanNest in request scope, and includes
 * /atl/listTable.jsp, which runs in the same request and can read them. Handler pools are created
 * in _jspInit and released in _jspDestroy. Each helper returns true when a tag asks to skip the
 * rest of the page, and its caller then returns straight away.
 */
package com.ixdaria.cbs.obs_002dconfig.migrate;

import com.ixdaria.atl.taglib.javascript.MessageTag;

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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Tag pools and lazy factories are instance state shared across concurrent requests; everything
 * else lives in locals of _jspService.
 */
public final class editSkipBackupSetTop_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{

    public editSkipBackupSetTop_jsp()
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
     * false: an EL identifier that can't be resolved gives no error.
     */
    public boolean getErrorOnELNotFound()
    {
        return false;
    }

    /**
     * Lazy double-checked fetch of the EL ExpressionFactory; the volatile field lets the unlocked
     * check see a fully built value.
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
     * Lazy double-checked fetch of the InstanceManager, using the same locking as the expression
     * factory.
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
     * Each pool serves one kind of tag use below, including the javascript message tag used inside
     * the inline script. Must run before _jspService, which uses the pools unguarded.
     */
    public void _jspInit()
    {
        _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_0026_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases exactly the pools _jspInit creates; adding a tag use means adding it in both
     * places.
     */
    public void _jspDestroy()
    {
        _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname.release();
        _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_0026_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
        _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody.release();
        _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid.release();
        _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid.release();
    }

    /**
     * Writes the script block first and then the bean-driven section; a SKIP_PAGE from any tag
     * returns early, and finally still releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        // Error dispatches bypass method checks so an error page is rendered for any method.
        if(!DispatcherType.ERROR.equals(request.getDispatcherType()))
        {
            String method = request.getMethod();
            if("OPTIONS".equals(method))
            {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Methods other than GET, POST, HEAD and OPTIONS get 405 with the Allow header.
            if(!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method))
            {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        PageContext pageContext = null;
        JspWriter out = null;
        editSkipBackupSetTop_jsp _jspx_page_context = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context1 = null;
        try
        {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, a session is required, buffer size 8192, autoflush on; the buffer
            // lets the catch block discard uncommitted output.
            PageContext pageContext1 = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context1 = pageContext1;
            pageContext = pageContext1;
            pageContext1.getServletContext();
            pageContext1.getServletConfig();
            pageContext1.getSession();
            out = pageContext1.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Opens a script whose ready handler body is filled by the notEqual helper; the
            // closing lines are written right after it.
            out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
            // The notEqual tag here has no parent and names the bean itself, so it runs before and
            // outside the nested:root below.
            if(_jspx_meth_nested_005fnotEqual_005f0(_jspx_page_context1))
                return;
            out.write("\r\n});\r\n</script>\r\n");
            // nested:root on EditSkipBackupSetBean is the base for the tags inside it.
            NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
            _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context1);
            _jspx_th_nested_005froot_005f0.setParent(null);
            _jspx_th_nested_005froot_005f0.setName("EditSkipBackupSetBean");
            int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
            // 0 (SKIP_BODY) skips the section, 1 writes it directly, and 2 (EVAL_BODY_BUFFERED)
            // swaps out for a body buffer.
            if(_jspx_eval_nested_005froot_005f0 != 0)
            {
                if(_jspx_eval_nested_005froot_005f0 != 1)
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context1, _jspx_th_nested_005froot_005f0);
                // Repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
                do
                {
                    out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
                    // The heading text comes from the Struts bean message tag; true means stop the
                    // page.
                    if(_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context1))
                        return;
                    out.write("</h2>\r\n\t</div>\r\n\t");
                    // Puts the bean named EditSkipBackupSetBean into request scope as
                    // ListTableBeanRoot for the included list page.
                    DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)_005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid.get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context1);
                    _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005froot_005f0);
                    _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
                    _jspx_th_bean_005fdefine_005f0.setName("EditSkipBackupSetBean");
                    _jspx_th_bean_005fdefine_005f0.setToScope("request");
                    int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
                    // 5 (SKIP_PAGE) ends the page here, before the handler is pooled.
                    if(_jspx_th_bean_005fdefine_005f0.doEndTag() == 5)
                        return;
                    _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                    Object ListTableBeanRoot = null;
                    _jspx_page_context1.findAttribute("ListTableBeanRoot");
                    out.write("\r\n\t");
                    DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)_005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid.get(DefineTag.class);
                    _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context1);
                    _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005froot_005f0);
                    _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
                    // Stores the literal String "listBackupSetBean" under ListTableBeanNest in
                    // request scope.
                    _jspx_th_bean_005fdefine_005f1.setValue("listBackupSetBean");
                    _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
                    _jspx_th_bean_005fdefine_005f1.setToScope("request");
                    int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
                    if(_jspx_th_bean_005fdefine_005f1.doEndTag() == 5)
                        return;
                    _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f1);
                    String ListTableBeanNest = null;
                    // Reads that String back into a local.
                    ListTableBeanNest = (String)_jspx_page_context1.findAttribute("ListTableBeanNest");
                    out.write("\r\n\t");
                    // Includes /atl/listTable.jsp without flushing first; it sees both request
                    // attributes set just above.
                    JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                    out.write("\r\n</div>\r\n");
                } while(_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
                // Pops the body buffer only when the root tag asked for buffering.
                if(_jspx_eval_nested_005froot_005f0 != 1)
                    _jspx_page_context1.popBody();
            }
            // When the end tag isn't 5, the root handler goes back to its pool.
            if(_jspx_th_nested_005froot_005f0.doEndTag() == 5)
                return;
            _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        }
        catch(Throwable t)
        {
            // SkipPageException means the page stopped on purpose and needs no error handling.
            if(!(t instanceof SkipPageException))
            {
                out = _jspx_out;
                // If the response is committed, buffered output is flushed; otherwise the partial
                // page is cleared so error handling starts clean. IOExceptions from this are
                // ignored so the original failure is reported.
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
                // Passes the throwable to the page context's error handling, or wraps it in a
                // ServletException if no page context was created.
                if(_jspx_page_context1 != null)
                    _jspx_page_context1.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        }
        finally
        {
            // Runs on every exit, including early returns after SKIP_PAGE.
            _jspxFactory.releasePageContext(_jspx_page_context1);
        }
    }

    /**
     * Writes the alert statement into the ready handler when the bean's hasV6BackupData property
     * is not "true"; returns true only when a tag asks to skip the rest of the page.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        // out comes from the page context, which is the top-level writer here because no body
        // buffer is pushed yet.
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005flogic_005fnotEqual_005f0 = (NestedNotEqualTag)_005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname.get(NestedNotEqualTag.class);
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setParent(null);
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setName("EditSkipBackupSetBean");
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setProperty("hasV6BackupData");
        _jspx_th_nested_005flogic_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005flogic_005fnotEqual_005f0 = _jspx_th_nested_005flogic_005fnotEqual_005f0.doStartTag();
        // When the property equals "true", doStartTag returns 0 and nothing goes into the ready
        // handler, so the browser shows no alert.
        if(_jspx_eval_nested_005flogic_005fnotEqual_005f0 != 0)
            do
            {
                out.write(13);
                out.write(10);
                out.write(9);
                // The message text is placed between single quotes: with the key resolved to text
                // T the script reads alert('T');.
                out.write("\r\n\talert('");
                // A true from the message helper means SKIP_PAGE, and it is passed on without
                // pooling this handler.
                if(_jspx_meth_javascript_005fmessage_005f0(_jspx_th_nested_005flogic_005fnotEqual_005f0, _jspx_page_context))
                    return true;
                out.write("');\r\n\t");
            } while(_jspx_th_nested_005flogic_005fnotEqual_005f0.doAfterBody() == 2);
        // Handler is pooled only when the end tag didn't ask to skip the page.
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
     * Writes the message for the no-V6-backup-data key using the application's javascript message
     * tag, with the notEqual tag as parent.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_nested_005flogic_005fnotEqual_005f0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag)_005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_0026_005fnobody.get(MessageTag.class);
        _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_javascript_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005flogic_005fnotEqual_005f0);
        _jspx_th_javascript_005fmessage_005f0.setKey("jsp.system.config.configuration.jsp.BackupDataMigartionSetting.NoV6BackupData");
        int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
        if(_jspx_th_javascript_005fmessage_005f0.doEndTag() == 5)
        {
            return true;
        } else
        {
            _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_0026_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f0);
            return false;
        }
    }

    /**
     * Writes the localized h2 heading text for the ExcludedBackupSet key under the root tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        // Fully qualified because the simple name MessageTag is imported as the application's
        // javascript tag used in the alert.
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag)_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.configuration.jsp.BackupDataMigartionSetting.ExcludedBackupSet");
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
     * Supplies and releases the page contexts used by _jspService.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    private static final Set<String> packageImports;
    private static final Set<String> classImports;
    /**
     * volatile so the double-checked lazy getters publish a fully built object.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;
    /**
     * Pool fields stay null until _jspInit assigns them.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005flogic_005fnotEqual_005fvalue_005fproperty_0026_005fname;
    private TagHandlerPool _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_0026_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_0026_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftoScope_005ftype_005fname_005fid;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005ftoScope_005ftype_005fvalue_005fname_005fid;

    /**
     * Runs once at class load: lists the three jakarta servlet packages in insertion order and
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
