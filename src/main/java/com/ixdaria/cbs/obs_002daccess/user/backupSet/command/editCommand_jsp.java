/*
 * Renders the popup page for editing a backup set's command-line tool. It opens an html tag and
 * fills the head from three includes. It then copies EditCommandBean into request scope as
 * EditTabsBeanRoot and includes the tabs, either inside a Struts form posting to the EditCommand
 * action or bare, depending on the bean's useForm property. Three script functions whose names
 * start with the RightBtn request attribute follow: one calls validateInput and then ajax, one
 * calls ajax directly, and one opens help for the pre or post item. Pools are created in _jspInit,
 * borrowed per tag during requests and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.command;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;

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

public final class editCommand_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory;
    private static Map<String, Long> dependants;
    /**
     * There is one pool per tag class. Each handler taken with get is handed back with reuse
     * before the page continues.
     */
    private TagHandlerPool htmlPool;
    private TagHandlerPool definePool;
    /**
     * Serves both useForm tests in turn. The first handler is returned before the second is taken.
     */
    private TagHandlerPool equalPool;
    private TagHandlerPool formPool;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;
    
    
    public Map<String, Long> getDependants() {
        return editCommand_jsp.dependants;
    }
    
    /**
     * Must run before any request, since _jspService, its helpers and _jspDestroy all dereference
     * these pools.
     */
    public void _jspInit() {
        this.htmlPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.definePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.formPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = editCommand_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Releases the handlers in the four pools, one for each tag type used on the page.
     */
    public void _jspDestroy() {
        this.htmlPool.release();
        this.definePool.release();
        this.equalPool.release();
        this.formPool.release();
    }
    
    /**
     * Writes the whole page for one request. An early return after a tag asks to skip the page
     * leaves the script and closing body unwritten, but the finally block still releases the
     * PageContext.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // Uses the same settings as the tab body page: no error page, a session, an
            // 8192-character buffer and autoflush.
            final PageContext pageContext = editCommand_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            final HtmlTag htmlTag = (HtmlTag) this.htmlPool.get(HtmlTag.class);
            htmlTag.setPageContext(pageContext);
            htmlTag.setParent((Tag)null);
            final int evalHtml = ((Tag)htmlTag).doStartTag();
            if (evalHtml != 0) {
                do {
                    out.write(" \r\n<head> \r\n");
                    // Each include passes flush false, so this page's buffered output is not
                    // flushed before the included page writes.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write(13);
                    out.write(10);
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
                    final DefineTag defineTag = (DefineTag) this.definePool.get(DefineTag.class);
                    defineTag.setPageContext(pageContext);
                    defineTag.setParent((Tag)htmlTag);
                    defineTag.setId("EditTabsBeanRoot");
                    // DefineTag reads the EditCommandBean attribute and stores it again in request
                    // scope under EditTabsBeanRoot, cast to the given type. The lookup below and
                    // both equal tags use that new name.
                    defineTag.setName("EditCommandBean");
                    defineTag.setToScope("request");
                    defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean");
                    defineTag.doStartTag();
                    // 5 is SKIP_PAGE: stop rendering the rest of the page
                    if (defineTag.doEndTag() == 5) {
                        this.definePool.reuse(defineTag);
                        return;
                    }
                    this.definePool.reuse(defineTag);
                    final Object value = null;
                    // findAttribute searches page, request, session and then application scope.
                    // The bean must be present, because getType is called on it further down.
                    final EditCommandBean editCommandBean = (EditCommandBean)pageContext.findAttribute((String)"EditTabsBeanRoot");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // The useForm tests below write the tabs when the property is true or false.
                    // Any other value makes both tests fail, and no tabs are written.
                    if (this._jspx_meth_logic_005fequal_005f0((JspTag)htmlTag, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (this._jspx_meth_logic_005fequal_005f1((JspTag)htmlTag, pageContext)) {
                        return;
                    }
                    out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
                    // The RightBtn attribute prefixes three function names with the suffixes 0, 1
                    // and 2. print writes the text null if the attribute is absent.
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n\tif (!validateInput()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
                    // The first handler stops when validateInput fails. Otherwise it passes the
                    // button's form and name to ajax together with the text [Error].
                    out.write("\r\n\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null);\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t");
                    // The second handler makes the same ajax call but without validation.
                    out.write("\r\n\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null);\r\n}\r\n\r\nfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n\t");
                    out.write("\r\n\tvar sHelpItemOrdinal;\r\n\t");
                    // The help item is chosen from the bean's type: pre and post each print the
                    // ordinal of their help mapping constant. Any other type leaves
                    // sHelpItemOrdinal undefined in the script, and reordering that enum changes
                    // the printed number.
                    if ("pre".equals(editCommandBean.getType())) {
                        out.write("\r\n\t\tsHelpItemOrdinal = '");
                        out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_COMMAND_LINE_TOOL_PRE.ordinal());
                        out.write("';\r\n\t");
                    }
                    else if ("post".equals(editCommandBean.getType())) {
                        out.write("\r\n\t\tsHelpItemOrdinal = '");
                        out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_COMMAND_LINE_TOOL_POST.ordinal());
                        out.write("';\r\n\t");
                    }
                    out.write("\r\n\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', sHelpItemOrdinal);\t\r\n}\r\n//-->\r\n</script>\r\n\r\n</body>\r\n");
                } while (htmlTag.doAfterBody() == 2);
            }
            // Both branches return the handler to the pool. A SKIP_PAGE answer changes nothing
            // here, because no output follows this tag.
            if (((Tag)htmlTag).doEndTag() == 5) {
                this.htmlPool.reuse(htmlTag);
            }
            else {
                this.htmlPool.reuse(htmlTag);
            }
        }
        catch (final Throwable t) {
            // A SkipPageException means a tag ended the page on purpose, so it is not reported.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Committed output can't be withdrawn, so it is flushed. Otherwise the partial
                // page is cleared, and error handling starts from an empty buffer.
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
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on every path, including the early returns from the helpers.
            editCommand_jsp.jspFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Writes the form-wrapped tabs when the useForm property of EditTabsBeanRoot equals true.
     * Returns true only when the form helper or this tag's doEndTag answers SKIP_PAGE, which tells
     * _jspService to stop.
     */
    private boolean _jspx_meth_logic_005fequal_005f0(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final EqualTag equalTag = (EqualTag) this.equalPool.get(EqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag)parent);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != 0) {
            do {
                out.write("\r\n\t\t");
                // A true result from the form helper ends the page at once.
                if (this._jspx_meth_html_005fform_005f0((JspTag)equalTag, pageContext)) {
                    return true;
                }
                out.write(" \r\n\t");
            } while (equalTag.doAfterBody() == 2);
        }
        if (equalTag.doEndTag() == 5) {
            this.equalPool.reuse(equalTag);
            return true;
        }
        this.equalPool.reuse(equalTag);
        return false;
    }
    
    /**
     * Wraps the editTabs include in a Struts html form whose action is the EditCommand path, so
     * the included fields sit inside that form element.
     */
    private boolean _jspx_meth_html_005fform_005f0(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final FormTag formTag = (FormTag) this.formPool.get(FormTag.class);
        formTag.setPageContext(_jspx_page_context);
        formTag.setParent((Tag)parent);
        formTag.setAction("/obs/access/user/backupSet/command/EditCommand");
        if (formTag.doStartTag() != 0) {
            do {
                out.write(" \r\n\t\t\t");
                // The include writes into the form body, between the form's start and end tags.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
            } while (formTag.doAfterBody() == 2);
        }
        if (formTag.doEndTag() == 5) {
            this.formPool.reuse(formTag);
            return true;
        }
        this.formPool.reuse(formTag);
        return false;
    }
    
    /**
     * Mirrors the first test for useForm equal to false. The same editTabs include is written
     * directly, with no form around it.
     */
    private boolean _jspx_meth_logic_005fequal_005f1(final JspTag parent, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final EqualTag equalTag = (EqualTag) this.equalPool.get(EqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag)parent);
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("useForm");
        equalTag.setValue("false");
        if (equalTag.doStartTag() != 0) {
            do {
                out.write("\r\n\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write(13);
                out.write(10);
                out.write(9);
            } while (equalTag.doAfterBody() == 2);
        }
        if (equalTag.doEndTag() == 5) {
            this.equalPool.reuse(equalTag);
            return true;
        }
        this.equalPool.reuse(equalTag);
        return false;
    }
    
    static {
        // Set once when the class loads and shared by all instances.
        jspFactory = JspFactory.getDefaultFactory();
    }
}
