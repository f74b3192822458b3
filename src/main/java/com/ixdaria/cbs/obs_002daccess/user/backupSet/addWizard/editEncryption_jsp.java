/*
 * Renders the HTML popup page for the wizard step whose form posts to the EditEncryption action.
 * The flow matches the destination step: head includes, the EditBackupSetBean exposed under the
 * name EditTabsBeanRoot, and a useForm test that chooses between form-wrapped and bare tab markup
 * from /atl/editTabs.jsp. The script differs in two ways: it validates through validateEncryption,
 * and handler 1 first validates, then either submits the form or posts by ajax, depending on
 * whether the bean's OS string equals the Windows name from the policy OS enum. Pools are built in
 * _jspInit and released in _jspDestroy; a helper returning true ends output.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;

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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Instances handle many requests, and the four pool fields are shared between them. Each tag use
 * borrows a handler and hands it back with reuse once the tag ends.
 */
public final class editEncryption_jsp extends HttpJspBase implements JspSourceDependent
{

    public editEncryption_jsp()
    {
    }

    /**
     * Hands back the static dependants field; nothing in this class ever assigns it, so the result
     * is null.
     */
    public Map<String, Long> getDependants()
    {
        return dependants;
    }

    /**
     * Runs once before requests arrive and creates one pool for each of the html, define, equal
     * and form tags. The service method and the helpers need these pools to exist.
     */
    public void _jspInit()
    {
        htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        expressionFactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the handlers cached in the pools created by _jspInit; it relies on _jspInit having
     * run first.
     */
    public void _jspDestroy()
    {
        htmlTagPool.release();
        defineTagPool.release();
        equalTagPool.release();
        formTagPool.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        jspxFactory = _jspxFactory;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try
        {
            response.setContentType("text/html; charset=utf-8");
            // There is no error page URL, a session is required, the output is buffered in 8192
            // characters and auto-flush is on; the buffer is what the catch block can clear after
            // a failure.
            pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            // Held outside the html body so that the script section can branch on it; it is null
            // until the define tag stores the bean.
            EditBackupSetBean EditTabsBeanRoot = null;
            // The html tag has no parent because it encloses the rest of the page; a start result
            // of 0 (SKIP_BODY) would skip everything up to the end tag.
            HtmlTag htmlTagHandler = (HtmlTag)htmlTagPool.get(HtmlTag.class);
            htmlTagHandler.setPageContext(_jspx_page_context);
            htmlTagHandler.setParent(null);
            int _jspx_eval_html_0 = htmlTagHandler.doStartTag();
            if(_jspx_eval_html_0 != 0)
            {
                do
                {
                    out.write(" \r\n"
                            + "<head> \r\n");
                    // The includes do not flush, so their output joins the page buffer in order
                    // between the literal head strings.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write('\r');
                    out.write('\n');
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write('\r');
                    out.write('\n');
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n"
                            + "</head>\r\n"
                            + "\r\n"
                            + "<body>\r\n"
                            + "<!-- <div id=\"modalLayer\">\r\n"
                            + "\t<div id=\"modalBackground\"></div>\r\n"
                            + "\t<div id=\"AjaxSpinner\">\r\n"
                            + "\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n"
                            + "\t\t<span class=\"loadingTxt\">Loading...</span>\r\n"
                            + "\t</div>\r\n"
                            + "</div> -->\r\n"
                            + "<div >\r\n"
                            + "<div class=\"tab_popup_left_block\"></div>\r\n"
                            + "<div class=\"tab_popup_content\">\r\n"
                            + "\t");
                    // An early return here still reaches the finally block, so the page context is
                    // released even when the define tag skips the page.
                    if(_jspx_meth_define_0(htmlTagHandler, _jspx_page_context))
                        return;
                    EditTabsBeanRoot = null;
                    // findAttribute looks in the page, request, session and application scopes in
                    // turn, so the request-scope copy made by the define tag is the one returned.
                    EditTabsBeanRoot = (EditBackupSetBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // The two equal tags test useForm against true and against false. For a
                    // boolean property only one of them writes the tab markup: with a form around
                    // it, or without one.
                    if(_jspx_meth_equal_0(htmlTagHandler, _jspx_page_context))
                        return;
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    if(_jspx_meth_equal_1(htmlTagHandler, _jspx_page_context))
                        return;
                    out.write("\r\n"
                            + "</div>\r\n"
                            + "</div>\r\n"
                            + "\r\n"
                            + "<script language=\"JavaScript\" >\t\r\n"
                            + "<!--\r\n"
                            + "\r\n"
                            + "function validateInput() {\r\n"
                            + "\tif (!validateEncryption()) {\r\n"
                            + "\t\treturn false;\r\n"
                            + "\t}\r\n"
                            + "\treturn true;\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function ");
                    // The RightBtn value is used as a name prefix, so the digits 0 to 3 appended
                    // after it name the four handlers; a prefix of next yields next0 to next3. A
                    // missing attribute prints as null.
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n"
                            + "\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n"
                            + "\tinput.form.submit();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function ");
                    out.print(request.getAttribute("RightBtn"));
                    // Here the validation guard is written out unconditionally, so handler 1 stops
                    // without sending anything whenever validateEncryption, called through
                    // validateInput, fails.
                    out.write("1(input) {\r\n"
                            + "\tif (!validateInput()) {\r\n"
                            + "\t\treturn;\r\n"
                            + "\t}\t\r\n"
                            + "\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // On a match with OS.WINDOWS.getName(), handler 1 sets callTrigger and submits
                    // the form normally; otherwise it sends the trigger name through ajax.
                    // getGeneral and getOs both have to return non-null for this comparison.
                    if(EditTabsBeanRoot.getGeneral().getOs().equals(OS.WINDOWS.getName()))
                    {
                        out.write("\r\n"
                                + "\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n"
                                + "\t\tinput.form.submit();\t\t\r\n"
                                + "\t");
                    } else
                    {
                        out.write("\r\n"
                                + "\t\t");
                        out.write("\r\n"
                                + "\t\tajax(input.form, input.name, \"");
                        // In the non-Windows branch the ajax call receives this fixed message text
                        // as its third argument, the same one handler 2 uses.
                        out.print("[Error]");
                        out.write("\", null);\t\t\r\n"
                                + "\t");
                    }
                    out.write("\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n"
                            + "\t");
                    // Handler 2 never submits the form; it always goes through ajax with the
                    // button's name.
                    out.write("\r\n"
                            + "\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null);\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("3(input) {\r\n"
                            + "\t");
                    out.write("\r\n"
                            + "\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    // Passes the ordinal of the encryption help mapping constant as the last
                    // argument to openHelpWindowWithPost. A change in that enum's order would
                    // therefore open a different help topic.
                    out.print(
                        IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_ENCRYPTION.ordinal());
                    out.write("');\r\n"
                            + "}\r\n"
                            + "//-->\r\n"
                            + "</script>\r\n"
                            + "\r\n");
                    // A result of 2 (EVAL_BODY_AGAIN) would write the whole html body a second
                    // time; any other result stops the loop.
                    int evalDoAfterBody = htmlTagHandler.doAfterBody();
                    if(evalDoAfterBody != 2)
                        break;
                } while(true);
            }
            // Both branches return the handler to its pool and leave the method. SKIP_PAGE (5)
            // makes no practical difference here, because nothing is written after the html tag.
            if(htmlTagHandler.doEndTag() == 5)
            {
                htmlTagPool.reuse(htmlTagHandler);
                return;
            } else
            {
                htmlTagPool.reuse(htmlTagHandler);
                return;
            }
        }
        catch(Throwable t)
        {
            // SkipPageException is the signal for an intentional stop, so it is not treated as an
            // error.
            if(!(t instanceof SkipPageException))
            {
                out = _jspx_out;
                if(out != null && out.getBufferSize() != 0)
                    try
                    {
                        // Committed output has already reached the client and can only be flushed.
                        // Uncommitted output is cleared so that error handling begins with an
                        // empty buffer. Failures while doing this are ignored so that the original
                        // throwable is not lost.
                        if(response.isCommitted())
                            out.flush();
                        else
                            out.clearBuffer();
                    }
                    catch(IOException ioexception) { }
                // Without a page context, for instance when getPageContext threw,
                // handlePageException cannot be used, so the throwable is wrapped in a
                // ServletException.
                if(_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        }
        finally
        {
            // Because this runs on every path out of the try block, including each early return,
            // the page context is handed back to the factory after each request.
            jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Looks up the attribute EditBackupSetBean and stores it in request scope as EditTabsBeanRoot,
     * typed as EditBackupSetBean. The tag has no body, so only doEndTag matters, and its SKIP_PAGE
     * result becomes true.
     */
    private boolean _jspx_meth_define_0(JspTag _jspx_th_html_0, PageContext _jspx_page_context)
        throws Throwable
    {
        DefineTag _jspx_th_define_0 = (DefineTag)defineTagPool.get(DefineTag.class);
        _jspx_th_define_0.setPageContext(_jspx_page_context);
        _jspx_th_define_0.setParent((Tag)_jspx_th_html_0);
        _jspx_th_define_0.setId("EditTabsBeanRoot");
        _jspx_th_define_0.setName("EditBackupSetBean");
        _jspx_th_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
        _jspx_th_define_0.setToScope("request");
        int _jspx_eval_define_0 = _jspx_th_define_0.doStartTag();
        if(_jspx_th_define_0.doEndTag() == 5)
        {
            defineTagPool.reuse(_jspx_th_define_0);
            return true;
        } else
        {
            defineTagPool.reuse(_jspx_th_define_0);
            return false;
        }
    }

    /**
     * Writes its body only when useForm equals the string true. When the nested form helper
     * reports a skipped page, true is returned at once, before this tag's own end.
     */
    private boolean _jspx_meth_equal_0(JspTag _jspx_th_html_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext _jspx_page_context_equal_0 = _jspx_page_context;
        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        EqualTag _jspx_th_equal_0 = (EqualTag)equalTagPool.get(EqualTag.class);
        _jspx_th_equal_0.setPageContext(_jspx_page_context_equal_0);
        _jspx_th_equal_0.setParent((Tag)_jspx_th_html_0);
        _jspx_th_equal_0.setName("EditTabsBeanRoot");
        _jspx_th_equal_0.setProperty("useForm");
        _jspx_th_equal_0.setValue("true");
        int _jspx_eval_equal_0 = _jspx_th_equal_0.doStartTag();
        if(_jspx_eval_equal_0 != 0)
        {
            do
            {
                out.write("\r\n\t\t");
                if(_jspx_meth_form_0(_jspx_th_equal_0, _jspx_page_context_equal_0))
                    return true;
                out.write(" \r\n\t");
                int evalDoAfterBody = _jspx_th_equal_0.doAfterBody();
                if(evalDoAfterBody != 2)
                    break;
            } while(true);
        }
        if(_jspx_th_equal_0.doEndTag() == 5)
        {
            equalTagPool.reuse(_jspx_th_equal_0);
            return true;
        } else
        {
            equalTagPool.reuse(_jspx_th_equal_0);
            return false;
        }
    }

    /**
     * Builds the form that posts to the EditEncryption path and includes the tab markup inside it,
     * so the tab inputs and the callTrigger field belong to that form. It is nested under the
     * true-branch equal tag.
     */
    private boolean _jspx_meth_form_0(JspTag _jspx_th_equal_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext _jspx_page_context_form_0 = _jspx_page_context;
        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        FormTag _jspx_th_form_0 = (FormTag)formTagPool.get(FormTag.class);
        _jspx_th_form_0.setPageContext(_jspx_page_context_form_0);
        _jspx_th_form_0.setParent((Tag)_jspx_th_equal_0);
        _jspx_th_form_0.setAction("/obs/access/user/backupSet/addWizard/EditEncryption");
        int _jspx_eval_form_0 = _jspx_th_form_0.doStartTag();
        if(_jspx_eval_form_0 != 0)
        {
            do
            {
                out.write(" \r\n"
                        + "\t\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n"
                        + "\t\t");
                int evalDoAfterBody = _jspx_th_form_0.doAfterBody();
                if(evalDoAfterBody != 2)
                    break;
            } while(true);
        }
        if(_jspx_th_form_0.doEndTag() == 5)
        {
            formTagPool.reuse(_jspx_th_form_0);
            return true;
        } else
        {
            formTagPool.reuse(_jspx_th_form_0);
            return false;
        }
    }

    /**
     * Handles useForm equal to false: the same tab markup is included with no enclosing form, and
     * the result is returned to _jspService exactly as in the true branch.
     */
    private boolean _jspx_meth_equal_1(JspTag _jspx_th_html_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext _jspx_page_context_equal_1 = _jspx_page_context;
        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        EqualTag _jspx_th_equal_1 = (EqualTag)equalTagPool.get(EqualTag.class);
        _jspx_th_equal_1.setPageContext(_jspx_page_context_equal_1);
        _jspx_th_equal_1.setParent((Tag)_jspx_th_html_0);
        _jspx_th_equal_1.setName("EditTabsBeanRoot");
        _jspx_th_equal_1.setProperty("useForm");
        _jspx_th_equal_1.setValue("false");
        int _jspx_eval_equal_1 = _jspx_th_equal_1.doStartTag();
        if(_jspx_eval_equal_1 != 0)
        {
            do
            {
                out.write("\r\n"
                        + "\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write('\r');
                out.write('\n');
                out.write('\t');
                int evalDoAfterBody = _jspx_th_equal_1.doAfterBody();
                if(evalDoAfterBody != 2)
                    break;
            } while(true);
        }
        if(_jspx_th_equal_1.doEndTag() == 5)
        {
            equalTagPool.reuse(_jspx_th_equal_1);
            return true;
        } else
        {
            equalTagPool.reuse(_jspx_th_equal_1);
            return false;
        }
    }

    /**
     * A single factory shared by all instances; _jspService gets each page context from it and
     * gives it back in the finally block.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    /**
     * Each pool caches handlers of one tag class. They are borrowed with get, returned with reuse,
     * and dropped in _jspDestroy.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

}
