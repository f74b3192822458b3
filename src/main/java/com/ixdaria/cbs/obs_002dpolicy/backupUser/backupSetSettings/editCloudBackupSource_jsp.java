/*
 * Renders the popup for editing a backup set's cloud backup source. It writes the HTML shell with
 * shared includes, copies the request's EditCloudBackupSourceBean to EditTabsBeanRoot, and uses
 * that bean's useForm property to decide whether the shared edit-tabs include is wrapped in a
 * Struts form. It then writes inline JavaScript that validates the chosen destination for each
 * cloud type, drops the CloudDrive option on load, and defines three button handlers named after
 * the RightBtn request attribute. Tag handlers come from pools created in _jspInit and released in
 * _jspDestroy. Each helper returns true when a tag asks to skip the rest of the page.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.backupSetSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.help.IHelpConstant;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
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
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editCloudBackupSource_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
    /**
     * Shared by all instances; it supplies and releases the page context for each request.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> _jspx_dependants;
    /**
     * Package and class imports of the page, filled by the static block at the end and returned by
     * getPackageImports and getClassImports.
     */
    private static final Set<String> _jspx_imports_packages = new LinkedHashSet<>(6);
    private static final Set<String> _jspx_imports_classes;
    /**
     * One pool per tag shape: html:html, bean:define, the two logic:equal checks, and html:form. A
     * handler is returned to its pool only when its tag finishes normally.
     */
    private TagHandlerPool _jspx_tagPool_html_html;
    private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id_nobody;
    private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
    private TagHandlerPool _jspx_tagPool_html_form_action;
    /**
     * Both fields are volatile so that the double-checked lazy set in their getters publishes a
     * fully built object to other threads.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants()
    {
        return _jspx_dependants;
    }

    public Set<String> getPackageImports()
    {
        return _jspx_imports_packages;
    }

    public Set<String> getClassImports()
    {
        return _jspx_imports_classes;
    }

    /**
     * Returns false, so an EL identifier that cannot be resolved is not reported as an error for
     * this page.
     */
    public boolean getErrorOnELNotFound()
    {
        return false;
    }

    public ExpressionFactory _jsp_getExpressionFactory() {
        // Double-checked locking: the unsynchronized check keeps later calls cheap, and the check
        // inside the lock stops two threads from both building the factory.
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                        .getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    public InstanceManager _jsp_getInstanceManager() {
        if (this._jsp_instancemanager == null) {
            synchronized (this) {
                if (this._jsp_instancemanager == null) {
                    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    /**
     * Must run before any request is served, because _jspService and the helper methods take
     * handlers from these pools.
     */
    public void _jspInit() {
        this._jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_define_toScope_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());

        this._jspx_tagPool_logic_equal_value_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());

        this._jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers still held in each pool; after this the pools must not be used.
     */
    public void _jspDestroy() {
        this._jspx_tagPool_html_html.release();
        this._jspx_tagPool_bean_define_toScope_name_id_nobody.release();
        this._jspx_tagPool_logic_equal_value_property_name.release();
        this._jspx_tagPool_html_form_action.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // Error dispatches skip the method check, so an error page can still render for a request
        // whose method would otherwise be refused.
        if (DispatcherType.ERROR != request.getDispatcherType()) {
            String str = request.getMethod();
            // OPTIONS only gets the Allow header and no body; the page content is not written.
            if ("OPTIONS".equals(str)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, gets a 405 response with the same Allow
            // header.
            if ((!"GET".equals(str)) && (!"POST".equals(str)) && (!"HEAD".equals(str))) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        HttpSession session = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try
        {
            response.setContentType("text/html; charset=utf-8");

            // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and
            // auto-flush on. The page context is stored so that the catch and finally blocks can
            // reach it.
            PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            ServletContext application = pageContext.getServletContext();
            ServletConfig config = pageContext.getServletConfig();
            session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;

            out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

            HtmlTag _jspx_th_html_html_0 = (HtmlTag)this._jspx_tagPool_html_html.get(HtmlTag.class);
            _jspx_th_html_html_0.setPageContext(_jspx_page_context);
            _jspx_th_html_html_0.setParent(null);
            // A non-zero result (not SKIP_BODY) means the body is written. The loop below runs
            // again only while doAfterBody returns EVAL_BODY_AGAIN (2).
            int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
            if (_jspx_eval_html_html_0 != 0) {
                do {
                    out.write("\r\n<head>\r\n\t");
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write("\r\n\t");
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write("\r\n\t");
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write("\r\n</head>\r\n<body>\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
                    out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
                    // Copies the bean found under EditCloudBackupSourceBean into request scope as
                    // EditTabsBeanRoot. Both logic:equal checks below read it by that name.
                    DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_toScope_name_id_nobody.get(DefineTag.class);
                    _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                    _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
                    _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
                    _jspx_th_bean_define_0.setName("EditCloudBackupSourceBean");
                    _jspx_th_bean_define_0.setToScope("request");
                    int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                    // A result of 5 (SKIP_PAGE) ends the request at once; the handler is then not
                    // returned to its pool.
                    if (_jspx_th_bean_define_0.doEndTag() == 5) {
                        return;
                    }
                    this._jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
                    Object EditTabsBeanRoot = null;
                    EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
                    out.write("\r\n\t\t");

                    // The two checks compare useForm with "true" and with "false". If the property
                    // holds neither value, neither block renders and no edit tabs are written.
                    if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_html_0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t");
                    if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_html_0, _jspx_page_context)) {
                        return;
                    }
                    // The validation function calls the check for the selected destination only. A
                    // destination that matches none of the listed types passes without a check.
                    out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction validateInput() {\r\n\t\tvar destination = $(\"#destinationList\").val();\r\n\t\tif (destination == \"");
                    out.print(IConstant$Cloud.GDrive.name());
                    out.write("\" && !validateGDrive()) {\r\n\t\t\treturn false;\r\n\t\t} else if (destination == \"");
                    out.print(IConstant$Cloud.OneDrive.name());
                    out.write("\" && !validateOneDrive()) {\r\n\t\t\treturn false;\r\n\t\t} else if (destination == \"");
                    out.print(IConstant$Cloud.OneDrive4Biz.name());
                    out.write("\" && !validateOneDrive4Biz()) {\r\n\t\t\treturn false;\r\n\t\t} else if (destination == \"");
                    out.print(IConstant$Cloud.Dropbox.name());
                    out.write("\" && !validateDropbox()) {\r\n\t\t\treturn false;\r\n\t\t} else if (destination == \"");
                    out.print(IConstant$Cloud.CloudDrive.name());
                    out.write("\" && !validateAmazonCloudDrive()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\t");

                    // On page load, the CloudDrive entry is removed from the destination list and
                    // its matching element, with class set to the value plus "Div", is hidden.
                    out.write("\r\n\t$(document).ready(function() {\r\n\t\t$(\"#destinationList option\").each(function() {\r\n\t\t\tif ($(this).val() == \"");
                    out.print(IConstant$Cloud.CloudDrive.name());
                    out.write("\") {\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t$(\".\" + $(this).val() + \"Div\").hide();\r\n\t\t\t\t$(this).remove();\r\n\t\t\t}\r\n\t\t})\r\n\t});\r\n\t");

                    out.write("\r\n\r\n\tfunction ");
                    // The RightBtn request attribute is the prefix of three function names that
                    // end in 0, 1 and 2. Handler 0 runs validateInput before it posts the form by
                    // ajax; handler 1 posts it without validation.
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tajax(input.form, input.name, \"");
                    // Writes fixed literal text as the third argument of the ajax call.
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    // Handler 2 opens help for the currently selected destination type, using the
                    // help bean's class name and first item index written on the server side.
                    out.write("2(input) {\r\n\t\tvar sType = $(\"#destinationList\").val();\r\n\t\tvar sTab = '");
                    out.print(IHelpConstant.Bean.CLOUD_BACKUP_SOURCE.getClassName());
                    out.write("';\r\n\t\tvar sHelpItemOrdinal = '");
                    out.print(IHelpConstant.Bean.CLOUD_BACKUP_SOURCE.getFirstIdx());
                    out.write("';\r\n\t\topenHelpWindowWithPost(sTab, sType, null, sHelpItemOrdinal);\r\n\t}\r\n\t</script>\r\n</body>\r\n");
                    int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
                    if (evalDoAfterBody != 2) break;
                } while (true);
            }
            // SKIP_PAGE from the html end tag also stops the request before the handler goes back
            // to its pool.
            if (_jspx_th_html_html_0.doEndTag() == 5) {
                return;
            }
            this._jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
            out.write(13);
            out.write(10);
        }
        catch (Throwable t) {
            // SkipPageException is a normal early stop and is dropped without error handling.
            if (!(t instanceof SkipPageException)) {
                if ((_jspx_out != null) && (_jspx_out.getBufferSize() != 0))
                    try {
                        // Once the response is committed, output already sent cannot be taken
                        // back, so the rest is flushed; otherwise the buffer is cleared so the
                        // error page starts empty.
                        if (response.isCommitted())
                            _jspx_out.flush();
                        else
                            _jspx_out.clearBuffer();
                    } catch (IOException e) {
                    }
                // Without a page context (the failure came before one existed) the error is
                // wrapped and rethrown to the container.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every path, including the early returns for SKIP_PAGE.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Renders the block used when useForm equals "true". It returns true when either this tag or
     * the nested form tag returns SKIP_PAGE, and false after the handler is returned to its pool.
     */
    private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();

        EqualTag _jspx_th_logic_equal_0 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
        _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
        _jspx_th_logic_equal_0.setParent((Tag)_jspx_th_html_html_0);
        _jspx_th_logic_equal_0.setName("EditTabsBeanRoot");
        _jspx_th_logic_equal_0.setProperty("useForm");
        _jspx_th_logic_equal_0.setValue("true");
        int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
        if (_jspx_eval_logic_equal_0 != 0) {
            do {
                out.write("\r\n\t\t\t");

                // Output from the nested form is written inside this tag's body, so the form
                // appears only when the comparison matches.
                if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_equal_0, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
                if (evalDoAfterBody != 2) break;
            }
            while (true);
        }
        if (_jspx_th_logic_equal_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_0);
        return false;
    }

    /**
     * Wraps the edit-tabs include in a Struts form whose action is the cloud-backup-source edit
     * path. It returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_equal_0, PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();

        FormTag _jspx_th_html_form_0 = (FormTag)this._jspx_tagPool_html_form_action.get(FormTag.class);
        _jspx_th_html_form_0.setPageContext(_jspx_page_context);
        _jspx_th_html_form_0.setParent((Tag)_jspx_th_logic_equal_0);
        _jspx_th_html_form_0.setAction("/obs/policy/bsetSettings/EditCloudBackupSource");
        int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
        if (_jspx_eval_html_form_0 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                // The include writes through the same writer, so its output lands between the
                // form's start and end markup.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
                if (evalDoAfterBody != 2) break;
            }
            while (true);
        }
        if (_jspx_th_html_form_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
        return false;
    }

    /**
     * Renders the edit tabs without a surrounding form when useForm equals "false". It follows the
     * same return rules as the "true" block.
     */
    private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_html_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
        HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();

        EqualTag _jspx_th_logic_equal_1 = (EqualTag)this._jspx_tagPool_logic_equal_value_property_name.get(EqualTag.class);
        _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
        _jspx_th_logic_equal_1.setParent((Tag)_jspx_th_html_html_0);
        _jspx_th_logic_equal_1.setName("EditTabsBeanRoot");
        _jspx_th_logic_equal_1.setProperty("useForm");
        _jspx_th_logic_equal_1.setValue("false");
        int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
        if (_jspx_eval_logic_equal_1 != 0) {
            // The loop repeats the include only while doAfterBody returns EVAL_BODY_AGAIN (2).
            while (true) {
                out.write("\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
                if (evalDoAfterBody != 2) break;
            }
        }
        if (_jspx_th_logic_equal_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_1);
        return false;
    }

    /**
     * Runs once when the class loads, before any getter can return these sets. The LinkedHashSet
     * keeps the order in which the entries are added.
     */
    static
    {
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<>(3);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    }
}
