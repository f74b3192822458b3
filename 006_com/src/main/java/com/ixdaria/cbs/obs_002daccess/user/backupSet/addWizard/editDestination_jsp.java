/*
 * Renders the HTML popup page for the wizard step whose form posts to the EditDestination action.
 * _jspService writes the head with three includes, then exposes the request's EditBackupSetBean
 * under the name EditTabsBeanRoot. Two equality tags then decide from the bean's useForm property
 * whether the tab markup from /atl/editTabs.jsp is wrapped in that form or written bare. A script
 * block follows, with four button handlers named from the RightBtn request attribute. Tag handlers
 * come from pools that _jspInit builds and _jspDestroy releases; a helper returning true makes the
 * service method stop at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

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
 * Instances serve many requests, and the pool fields are shared between them, so a borrowed tag
 * handler is handed back with reuse once its tag has finished.
 */
public final class editDestination_jsp extends HttpJspBase implements JspSourceDependent
{

    public editDestination_jsp()
    {
    }

    /**
     * Returns the static dependants field, which no code in this class assigns, so callers receive
     * null.
     */
    public Map<String, Long> getDependants()
    {
        return dependants;
    }

    /**
     * Runs once before any request and creates one pool for each tag class used on the page;
     * _jspService and the helpers read these pools, so they depend on this having run.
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
     * Releases every handler held by the four pools built in _jspInit; the pool fields would be
     * null if _jspInit had never run.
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
            // The page context is requested with no error page URL, with a session, with an
            // 8192-character buffer and with auto-flush on; the buffer is what lets the catch
            // block discard partial output.
            pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            // Declared before the html tag so that the script section further down can read the
            // bean; it stays null until the define tag has run.
            EditBackupSetBean EditTabsBeanRoot = null;
            // The outermost tag has no parent; a doStartTag result of 0 (SKIP_BODY) would skip the
            // whole head, body and script.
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
                    // Each include is made with flush set to false, so its output lands in the
                    // same buffer, between the literal head markup on either side.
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
                    // If the define tag ends with SKIP_PAGE the method returns early; the finally
                    // block still releases the page context.
                    if(_jspx_meth_define_0(htmlTagHandler, _jspx_page_context))
                        return;
                    EditTabsBeanRoot = null;
                    // findAttribute searches the page, request, session and application scopes in
                    // that order, so it finds the request-scope copy that the define tag has just
                    // stored.
                    EditTabsBeanRoot = (EditBackupSetBean)_jspx_page_context.findAttribute("EditTabsBeanRoot");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // Only the equal tag whose value matches useForm writes its body: "true" puts
                    // the tabs inside a form and "false" writes them plainly. For a boolean
                    // property, exactly one of the two therefore renders.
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
                            + "\tif (!validateDestinations()) {\r\n"
                            + "\t\treturn false;\r\n"
                            + "\t}\r\n"
                            + "\treturn true;\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function ");
                    // RightBtn supplies a prefix, and the digit written after it completes each
                    // name: with RightBtn set to btn the handlers become btn0, btn1, btn2 and
                    // btn3. print(Object) writes the text null when the attribute is missing.
                    out.print(request.getAttribute("RightBtn"));
                    // Handler 0 copies the pressed button's name into the callTrigger field and
                    // submits at once, without validation.
                    out.write("0(input) {\r\n"
                            + "\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n"
                            + "\tinput.form.submit();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n"
                            + "\t");
                    // The validateInput guard goes into handler 1 only when the bean's general
                    // section reports isPreempted. Otherwise that button submits with no
                    // client-side check. getGeneral has to return non-null here.
                    if(EditTabsBeanRoot.getGeneral().isPreempted())
                    {
                        out.write("\r\n"
                                + "\t\tif (!validateInput()) {\r\n"
                                + "\t\t\treturn;\r\n"
                                + "\t\t}\r\n"
                                + "\t");
                    }
                    out.write("\r\n"
                            + "\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n"
                            + "\tinput.form.submit();\r\n"
                            + "}\r\n"
                            + "\r\n"
                            + "function ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n"
                            + "\t");
                    // Handler 2 does not submit the form; it sends the button name through the
                    // page's ajax function, together with the fixed message text printed next.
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
                    // The help handler's last argument is the ordinal of the destination help
                    // mapping constant. Reordering that enum would therefore change which help
                    // topic opens.
                    out.print(
                        IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_DESTINATION.ordinal());
                    out.write("');\r\n"
                            + "}\r\n"
                            + "//-->\r\n"
                            + "</script>\r\n"
                            + "\r\n");
                    // A doAfterBody result of 2 (EVAL_BODY_AGAIN) renders the whole body again;
                    // any other value leaves the loop.
                    int evalDoAfterBody = htmlTagHandler.doAfterBody();
                    if(evalDoAfterBody != 2)
                        break;
                } while(true);
            }
            // Whether doEndTag returns 5 (SKIP_PAGE) or not, the handler goes back to its pool and
            // the method returns, because nothing is written after the html tag.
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
            // A SkipPageException means a tag deliberately stopped the page, so it is dropped
            // without any error handling.
            if(!(t instanceof SkipPageException))
            {
                out = _jspx_out;
                if(out != null && out.getBufferSize() != 0)
                    try
                    {
                        // Once the response is committed, the buffered text can no longer be
                        // withdrawn and is flushed. Otherwise it is cleared so that the error
                        // output starts on an empty buffer. An IOException here is ignored so that
                        // the original throwable is still reported.
                        if(response.isCommitted())
                            out.flush();
                        else
                            out.clearBuffer();
                    }
                    catch(IOException ioexception) { }
                // When a page context exists, the throwable goes to its page-exception handling.
                // If getPageContext itself failed, the throwable is wrapped in a ServletException
                // instead.
                if(_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        }
        finally
        {
            // Runs on every exit from the try block, including the early returns after each
            // helper, so the page context obtained above is handed back to the factory.
            jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Copies the attribute named EditBackupSetBean into a request-scope attribute named
     * EditTabsBeanRoot of type EditBackupSetBean. The tag has no body, so the doStartTag result is
     * not checked. The method returns true only when doEndTag asks to skip the page.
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
     * Renders its body only when the bean's useForm property equals the string true. If the nested
     * form helper asks to skip the page, this method passes true straight up to _jspService.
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
     * Opens a form whose action is the EditDestination path and includes the tab markup inside it,
     * so the tab fields post to that action. Its parent is the true-branch equal tag, which is
     * passed in as the first argument.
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
        _jspx_th_form_0.setAction("/obs/access/user/backupSet/addWizard/EditDestination");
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
     * The false branch of useForm: it includes the same tab markup with no enclosing form, and it
     * hands its result back to _jspService in the same way as the true branch.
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
     * Static, so every instance shares one factory; it hands out page contexts in _jspService and
     * takes them back there in the finally block.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants;
    /**
     * There is one pool per tag class. The helpers borrow handlers with get and return them with
     * reuse, and _jspDestroy releases all four pools.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool formTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

}
