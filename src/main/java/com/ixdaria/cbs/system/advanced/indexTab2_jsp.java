package com.ixdaria.cbs.system.advanced;

import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the proxy settings tab of the advanced system page: a proxy type drop-down, host,
 * port, username and password fields, a button that tests the proxy over AJAX, and an included
 * list of hosts excluded from the proxy.
 */
public final class indexTab2_jsp extends HttpJspBase
    implements JspSourceDependent
{

    /**
     * Shared by all instances; it hands out and takes back the PageContext used for each request.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> jspx_dependants;
    /**
     * One handler pool per distinct tag-and-attribute combination. Every handler taken from a pool
     * must go back through reuse() on each normal exit path, or the pool can no longer recycle it.
     */
    private TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_nested_root_name;
    private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody;
    private TagHandlerPool _jspx_tagPool_nested_text_size_property_nobody;
    private TagHandlerPool _jspx_tagPool_nested_password_size_property_nobody;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants()
    {
        return jspx_dependants;
    }

    /**
     * Each pool created here must be released in _jspDestroy; adding a pool means adding it in
     * both places.
     */
    public void _jspInit()
    {
        _jspx_tagPool_bean_define_type_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_password_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases every pooled handler built in _jspInit, so no handler should be used after this
     * runs.
     */
    public void _jspDestroy()
    {
        _jspx_tagPool_bean_define_type_name_id.release();
        _jspx_tagPool_bean_message_key_nobody.release();
        _jspx_tagPool_nested_root_name.release();
        _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.release();
        _jspx_tagPool_nested_text_size_property_nobody.release();
        _jspx_tagPool_nested_password_size_property_nobody.release();
    }

    /**
     * Renders the tab. It first exposes ShowAdvancedIndexBean under the name EditTabsBean, then
     * writes the test script, and then the form inside a nested root tag bound to EditTabsBean.
     * Every tag step that returns true means SKIP_PAGE was requested, so the rest of the page is
     * dropped.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        PageContext pageContext = null;
        jakarta.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try
        {
            // The content type has to be set before the page context hands out a writer, so that
            // output is encoded as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required (one is created if absent), an
            // 8192-byte buffer, and auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n ");
            out.write("\r\n ");

		// Headers added after the writes above still take effect only because those writes are
		// small and sit in the 8192-byte buffer, so the response is not yet committed. Moving
		// these calls below large output could let them be silently dropped.
		response.addHeader("Pragma", "No-cache");
		response.addHeader("Cache-Control", "no-cache");
		// "1" is not a valid HTTP date, and HTTP caches treat an invalid Expires value as a time
		// already in the past, so the page counts as expired at once.
		response.addHeader("Expires", "1");

            out.write("\r\n");
            // Defines the page-scoped name EditTabsBean as the ShowAdvancedIndexBean attribute,
            // typed as IndexBean. The nested root tag below looks the bean up by this same name,
            // so the two strings must stay in step.
            DefineTag _jspx_th_bean_define_0 = (DefineTag)_jspx_tagPool_bean_define_type_name_id.get(DefineTag.class);
            _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
            _jspx_th_bean_define_0.setParent(null);
            _jspx_th_bean_define_0.setId("EditTabsBean");
            _jspx_th_bean_define_0.setName("ShowAdvancedIndexBean");
            _jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.advanced.IndexBean");
            _jspx_th_bean_define_0.doStartTag();
            // 5 is Tag.SKIP_PAGE: the handler goes back to the pool, and the rest of the page,
            // including the form, is not written.
            if(_jspx_th_bean_define_0.doEndTag() == 5)
            {
                _jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
                return;
            }
            _jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
            IndexBean editTabsBean = null;
            // findAttribute searches the page, request, session and application scopes in that
            // order.
            editTabsBean = (IndexBean)_jspx_page_context.findAttribute("EditTabsBean");
            // testProxy posts the whole enclosing form to the proxy test action. A reply is
            // treated as a failure only when it begins with the marker written next; any other
            // reply shows the OK message.
            out.write(" \r\n<script language=\"JavaScript\">\r\n<!--\r\n\tfunction testProxy(input) {\r\n\t\t$.ajax({ type: 'POST'\r\n\t\t\t, url: \"/cbs/system/config/proxy/TestProxy.do\"\r\n\t\t\t, data: $(input.form).serialize()\r\n\t\t\t, success: function(response) {\r\n\t\t\t\tif (response.substr(0, ");
            // Writes the marker's length into the script. "[Error]" is 7 characters, so the script
            // compares response.substr(0, 7) with "[Error]"; the marker and this length must
            // change together.
            out.print("[Error]".length());
            out.write(") != \"");
            out.print("[Error]");
            out.write("\"){\r\n\t\t\t\t\talert(\"");
            // The GLOBAL.Label.Ok text lands inside a double-quoted JavaScript string, so that
            // text must not contain an unescaped double quote or line break.
            if (_jspx_meth_bean_message_3(_jspx_page_context))
                return;
            out.write("\");\r\n\t\t\t\t} else {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\t\r\n\t}\r\n\t\r\n\t$(function() {\r\n\t\tresizeButtonTableInRightContainer();\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t});\r\n//-->\r\n</script>\r\n\r\n ");
            // Everything after the script, including the whole form, depends on the nested root.
            // If that tag skips its body, only the script is sent.
            if (_jspx_meth_nested_root_0(_jspx_page_context))
                return;
        }
        catch(Throwable t)
        {
            // SkipPageException means a tag already ended the page on purpose, so it is swallowed
            // with no error handling.
            if(!(t instanceof SkipPageException))
            {
                out = _jspx_out;
                // Buffered output is dealt with before the error is reported. If the response is
                // already committed, whatever is buffered is flushed, because it can no longer be
                // taken back. Otherwise the partial page is cleared so the error output starts
                // clean.
                if(out != null && out.getBufferSize() != 0)
                    try
                    {
                        if(response.isCommitted())
                            out.flush();
                        else
                            out.clearBuffer();
                    }
                    catch(IOException e) { }
                // The page context is null only if the failure came before getPageContext
                // returned. In that case there is no error-page handling and the throwable is
                // wrapped instead.
                if(_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        }
        finally
        {
            // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
            // always goes back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the GLOBAL.Label.Ok message into the test script. It has no parent tag because it
     * sits outside the nested root. Returns true only when the tag asked for SKIP_PAGE (5).
     */
    private boolean _jspx_meth_bean_message_3(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_3 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent(null);
        _jspx_th_bean_message_3.setKey("GLOBAL.Label.Ok");
        int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
        if(_jspx_th_bean_message_3.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
            return false;
        }
    }

    /**
     * Runs the nested root tag bound to EditTabsBean and writes the form as its body. Each form
     * tag gets this root as its parent, so the nested properties such as editConfigBean.proxyHost
     * are relative to the bean the root names. Returns true when the page must stop.
     */
    private boolean _jspx_meth_nested_root_0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)_jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
        _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_root_0.setParent(null);
        _jspx_th_nested_root_0.setName("EditTabsBean");
        int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
        // 0 is SKIP_BODY, so no form is written. 1 is EVAL_BODY_INCLUDE, so the body is written
        // straight to the current writer. Any other value means the body is buffered.
        if(_jspx_eval_nested_root_0 != 0)
        {
            if(_jspx_eval_nested_root_0 != 1)
            {
                // For a buffered body, out is switched to a new BodyContent. Every write and
                // include inside the loop must go through this out, and popBody below must restore
                // the outer writer.
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
                _jspx_th_nested_root_0.doInitBody();
            }
            do
            {
                out.write("\r\n    <div class=\"cbs-tab-header-base\"></div> \r\n\t<div class=\"cbs-tab-body\">\r\n\t\t<div class=\"cbs-page_header_container\">\r\n\t\t\t<h5>");
                if(_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("</h5>\r\n\t\t</div>\r\n\t\t<!-- form elements -->\r\n    \t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
                if(_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("</h3>\r\n\t\t");
                if(_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t<br>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                if(_jspx_meth_nested_priv_select_0(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                // The port field follows the host field on the same line; the spacer image puts a
                // 10-pixel gap before the port label.
                if(_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t<br>\r\n\t\t");
                if(_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t<img src=\"/obs/jsp/images/space.gif\" width=\"10\" height=\"1\" />");
                if(_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t");
                if(_jspx_meth_nested_text_1(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\t\t\r\n\t\t");
                if(_jspx_meth_bean_message_6(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t<br>\r\n\t\t");
                if(_jspx_meth_nested_text_2(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t");
                // The bracket, "optional" and closing bracket messages are written with no text
                // between them, so any spacing must come from the message texts themselves. The
                // same applies to the password field below.
                if(_jspx_meth_bean_message_7(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                if(_jspx_meth_bean_message_8(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                if(_jspx_meth_bean_message_9(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                if(_jspx_meth_bean_message_10(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t<br>\r\n\t\t");
                if(_jspx_meth_nested_password_0(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t");
                if(_jspx_meth_bean_message_11(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                if(_jspx_meth_bean_message_12(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                if(_jspx_meth_bean_message_13(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                // The button passes itself to testProxy, which uses input.form, so the button has
                // to stay inside the form that holds these fields.
                out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<input type=\"button\" class=\"cbs-grey_button\" onClick=\"testProxy(this)\" value=\"");
                if(_jspx_meth_bean_message_14(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\"/>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                if(_jspx_meth_bean_message_15(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t<!--tooltip-->\r\n\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
                if(_jspx_meth_bean_message_16(_jspx_th_nested_root_0, _jspx_page_context))
                    return true;
                out.write("</span>\r\n\t\t\t\t</a>\r\n\t\t\t\t<!--tooltip-->\r\n\t\t\t</h3>\r\n\t\t\t");
                // The exclusion list is rendered per request with this same request and response.
                // flush is false, so the current buffer is not flushed first and the response is
                // not committed by the include.
                JspRuntimeLibrary.include(request, response, "/system/advanced/proxy/listProxyExcludeHost.jsp", out, false);
                out.write("\r\n\t\t</div>\r\n\t</div>\r\n");
            }
            while(_jspx_th_nested_root_0.doAfterBody() == 2);
            // Must match the pushBody condition above exactly, or the writer stack is left
            // unbalanced.
            if(_jspx_eval_nested_root_0 != 1)
            {
                _jspx_page_context.popBody();
            }
        }
        // 5 is SKIP_PAGE. The handler goes back to the pool whichever way this goes.
        if(_jspx_th_nested_root_0.doEndTag() == 5)
        {
            _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            return true;
        } else
        {
            _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            return false;
        }
    }

    /**
     * Writes the proxy settings description heading. Its parent is the nested root, and true means
     * SKIP_PAGE was requested.
     */
    private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_0.setKey("jsp.system.config.proxySettings.Description");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_1 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_1.setKey("jsp.system.config.proxyServer.Title");
        int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
        if(_jspx_th_bean_message_1.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_2.setKey("jsp.system.config.replicationConfig.jsp.Advanced.ProxyType");
        int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
        if(_jspx_th_bean_message_2.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
            return false;
        }
    }

    /**
     * Drop-down for editConfigBean.proxyType, with its choices taken from
     * editConfigBean.proxyTypes. Both paths resolve under the bean named by the nested root, so
     * the selected value has to be one of those choices for it to show as selected.
     */
    private boolean _jspx_meth_nested_priv_select_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_priv_select_0 = (SelectTag)_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.get(SelectTag.class);
        _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_select_0.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_nested_priv_select_0.setProperty("editConfigBean.proxyType");
        _jspx_th_nested_priv_select_0.setOptionsProperty("editConfigBean.proxyTypes");
        int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
        if(_jspx_th_nested_priv_select_0.doEndTag() == 5)
        {
            _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_0);
            return true;
        } else
        {
            _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_0);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_4 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_4.setKey("jsp.system.config.replicationConfig.jsp.Advanced.ProxyHost");
        int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
        if(_jspx_th_bean_message_4.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
            return false;
        }
    }

    /**
     * Host field, 30 characters wide. The width only affects display, not how many characters can
     * be typed.
     */
    private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_text_0 = (TextTag)_jspx_tagPool_nested_text_size_property_nobody.get(TextTag.class);
        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_nested_text_0.setProperty("editConfigBean.proxyHost");
        _jspx_th_nested_text_0.setSize("30");
        int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
        if(_jspx_th_nested_text_0.doEndTag() == 5)
        {
            _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_0);
            return true;
        } else
        {
            _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_0);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_5 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_5.setKey("jsp.system.config.replicationConfig.jsp.Advanced.ProxyPort");
        int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
        if(_jspx_th_bean_message_5.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
            return false;
        }
    }

    /**
     * Port field, 5 characters wide. This is enough for the largest TCP port, 65535, which has
     * five digits.
     */
    private boolean _jspx_meth_nested_text_1(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_text_1 = (TextTag)_jspx_tagPool_nested_text_size_property_nobody.get(TextTag.class);
        _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_1.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_nested_text_1.setProperty("editConfigBean.proxyPort");
        _jspx_th_nested_text_1.setSize("5");
        int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
        if(_jspx_th_nested_text_1.doEndTag() == 5)
        {
            _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_1);
            return true;
        } else
        {
            _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_1);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_6 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_6.setKey("jsp.system.config.replicationConfig.jsp.Advanced.ProxyUsername");
        int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
        if(_jspx_th_bean_message_6.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
            return false;
        }
    }

    /**
     * Username field, 30 characters wide. It uses the same pool as the host and port fields
     * because it sets the same attributes, property and size.
     */
    private boolean _jspx_meth_nested_text_2(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_text_2 = (TextTag)_jspx_tagPool_nested_text_size_property_nobody.get(TextTag.class);
        _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_2.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_nested_text_2.setProperty("editConfigBean.proxyUsername");
        _jspx_th_nested_text_2.setSize("30");
        int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
        if(_jspx_th_nested_text_2.doEndTag() == 5)
        {
            _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_2);
            return true;
        } else
        {
            _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_2);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_7 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_7.setKey("GLOBAL.Label.OpenRoundBracket");
        int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
        if(_jspx_th_bean_message_7.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_8 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_8.setKey("GLOBAL.General.Optional");
        int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
        if(_jspx_th_bean_message_8.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_9 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_9.setKey("GLOBAL.Label.CloseRoundBracket");
        int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
        if(_jspx_th_bean_message_9.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_10 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_10.setKey("jsp.system.config.replicationConfig.jsp.Advanced.ProxyPassword");
        int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
        if(_jspx_th_bean_message_10.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
            return false;
        }
    }

    /**
     * Password field for editConfigBean.proxyPassword. It has its own pool because it is a
     * different handler class from the text fields, even though the attributes are the same.
     */
    private boolean _jspx_meth_nested_password_0(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        PasswordTag _jspx_th_nested_password_0 = (PasswordTag)_jspx_tagPool_nested_password_size_property_nobody.get(PasswordTag.class);
        _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_password_0.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_nested_password_0.setProperty("editConfigBean.proxyPassword");
        _jspx_th_nested_password_0.setSize("30");
        int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
        if(_jspx_th_nested_password_0.doEndTag() == 5)
        {
            _jspx_tagPool_nested_password_size_property_nobody.reuse(_jspx_th_nested_password_0);
            return true;
        } else
        {
            _jspx_tagPool_nested_password_size_property_nobody.reuse(_jspx_th_nested_password_0);
            return false;
        }
    }

    /**
     * Same keys as the brackets around the username's "optional" note; these belong to the
     * password field.
     */
    private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_11 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_11.setKey("GLOBAL.Label.OpenRoundBracket");
        int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
        if(_jspx_th_bean_message_11.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_12 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_12.setKey("GLOBAL.General.Optional");
        int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
        if(_jspx_th_bean_message_12.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_13 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_13.setKey("GLOBAL.Label.CloseRoundBracket");
        int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
        if(_jspx_th_bean_message_13.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
            return false;
        }
    }

    /**
     * Label of the test button. It is written inside a double-quoted HTML attribute value, so the
     * message text must not contain a double quote.
     */
    private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_14 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_14.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_14.setKey("jsp.system.serverConfig.Test");
        int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
        if(_jspx_th_bean_message_14.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
            return false;
        }
    }

    private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_15 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_15.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_15.setKey("jsp.system.serverConfig.proxy.exclusion.Title");
        int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
        if(_jspx_th_bean_message_15.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
            return false;
        }
    }

    /**
     * Tooltip text for the exclusion list heading. It is written inside a span within a link, so
     * markup in the message is rendered as HTML.
     */
    private boolean _jspx_meth_bean_message_16(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_16 = (MessageTag)_jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_16.setParent((Tag)_jspx_th_nested_root_0);
        _jspx_th_bean_message_16.setKey("jsp.system.serverConfig.proxy.exclusion.Description");
        int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
        if(_jspx_th_bean_message_16.doEndTag() == 5)
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
            return true;
        } else
        {
            _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
            return false;
        }
    }
}
