/*
 * Renders a settings tab as a five-column HTML table of privileges, one row per element of
 * guiSettings.privilegeList on the bean named EditPolicyBean, with apply, view and edit checkboxes
 * or a value field per row. _jspService first checks the HTTP method, adds no-cache headers and
 * pulls in /include4VertTabs.jsp. It then writes browser script that shows, hides and enables each
 * row's inputs, and walks the list with Struts nested tags. Tag handlers come from pools built in
 * _jspInit, go back with reuse after a normal end, and the pools are freed in _jspDestroy. Each
 * private helper runs one tag and returns true when the page must stop, and every caller then
 * returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The container calls _jspInit once, then _jspService for each request, possibly on many threads
 * at the same time, and _jspDestroy at the end. Per-request state therefore lives in local
 * variables of _jspService. The instance fields hold only the tag pools and two helpers built on
 * first use, and all requests share them.
 */
public final class editPolicyTab4_jsp extends HttpJspBase
        implements org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives,
        org.apache.jasper.runtime.JspSourceImports {

    /**
     * Shared by every instance of the class. It hands out the page context for each request and
     * gives access to the application context from which the expression factory is read.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Exposed through the JspSourceDependent interface, whose getDependants reports the files the
     * page depends on. No code shown here assigns it.
     */
    private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

    /**
     * Package names reported by getPackageImports. The static block fills it once when the class
     * loads, and no method shown here changes it afterwards.
     */
    private static final java.util.Set<java.lang.String> _jspx_packages;
    static {
        // A LinkedHashSet keeps insertion order, so getPackageImports lists the names in the order
        // they are added below.
        _jspx_packages = new java.util.LinkedHashSet<java.lang.String>(6);
        _jspx_packages.add("jakarta.servlet");
        _jspx_packages.add("java.io");
        _jspx_packages.add("jakarta.servlet.http");
        _jspx_packages.add("jakarta.servlet.jsp");
    }

    /**
     * Class names reported by getClassImports. Like the package set, it is filled once at class
     * load and then only read.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_classes;
    static {
        _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(3);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    }

    /**
     * Each pool hands out and takes back handlers for one tag used with one fixed set of
     * attributes. All of these fields are null until _jspInit runs, so _jspInit must come before
     * any request reaches _jspService.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fid;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fiterate_0026_005fproperty_005fid;
    /**
     * Serves the apply and view boxes, which both set onclick. The edit box sets no onclick, so it
     * comes from the pool on the next line; a pooled handler is only reused for the same attribute
     * set.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody;
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody;
    /**
     * Serves the value text field, the only text input the page writes.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;

    /**
     * Both fields start null. Their getters below fill them on first use rather than in _jspInit.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Returns null, since the map is never filled.
     */
    public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Part of JspSourceImports. It returns the shared static set itself, the same object for every
     * caller.
     */
    public java.util.Set<java.lang.String> getPackageImports() {
        return _jspx_packages;
    }

    /**
     * Returns the shared static class set in the same way as getPackageImports.
     */
    public java.util.Set<java.lang.String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * False means an EL identifier that resolves to nothing gives an empty value instead of an
     * error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Lazy setup checked twice around the lock. The field is volatile, so a thread that sees it
     * non-null also sees a fully built factory.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    // The factory comes from the JSP application context of this servlet's
                    // ServletContext. It therefore depends on getServletConfig, which holds a
                    // value only after the servlet has been initialized.
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                            .getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Same lazy pattern as the expression factory, guarded by the same lock on this page instance.
     */
    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    // Built from the servlet config, so as with the expression factory it can only
                    // be fetched after init.
                    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
                            .getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * One handler pool per tag and attribute set. Tags with the same name but different
     * attributes, such as the two checkbox shapes, use separate pools.
     */
    public void _jspInit() {
        // Every pool is tied to this servlet's config. All are created here rather than on first
        // use, so _jspService can read the fields directly without checking for null on each
        // request.
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fid = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fiterate_0026_005fproperty_005fid = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit. A pool added there needs a matching release here.
     */
    public void _jspDestroy() {
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.release();
        _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fid.release();
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
        _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
        _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fiterate_0026_005fproperty_005fid.release();
        _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody
                .release();
        _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
    }

    /**
     * Writes the whole page for one request. Each tag goes through the same steps: take a handler
     * from its pool, set page context and parent, set attributes, call doStartTag, run the
     * optional body loop, call doEndTag, then reuse. Output goes through out, which a body tag may
     * swap for a pushed body until the matching popBody.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        // Error dispatches skip the method check so an error page can render for a request with
        // any method. OPTIONS gets only the Allow header and no body. Any method other than GET,
        // POST and HEAD gets 405.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            // The method is compared with equals, so the check is case sensitive. A request whose
            // method is written as get in lower case does not match GET and ends with 405.
            final java.lang.String _jspx_method = request.getMethod();
            // No content type, status or body is set on this path, so the container sends an empty
            // response with its default status and only the Allow header added.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                // For example, a PUT or DELETE request ends here. The Allow header lists the four
                // accepted methods, and sendError sends the 405 response, so nothing may be
                // written to it afterwards.
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                        "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        // Declared final but assigned only inside the try. The catch and finally blocks therefore
        // read the alias _jspx_page_context instead of this variable.
        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        // Null until the page context exists. The catch block skips all buffer handling when out
        // is still null.
        JspWriter out = null;
        final java.lang.Object page = this;
        // Keeps the page's root writer, because out is reassigned by every pushBody and popBody
        // below.
        JspWriter _jspx_out = null;
        // Stays null if getPageContext throws. The catch block then wraps the throwable in a
        // ServletException instead of calling handlePageException.
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // Set before the page context is built and before any output, so that the UTF-8
            // charset governs the writer the response hands out.
            response.setContentType("text/html; charset=utf-8");
            // Page context with a session, an 8192-byte buffer and auto-flush. Headers can be
            // added after output starts only while less than the buffer size has been written.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            // Non-final alias of pageContext. The catch and finally blocks can read it even when
            // the assignment above never completed.
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            // out is the buffered JspWriter. The markup up to the include and the whole script go
            // into its 8192-byte buffer until it is flushed or fills up.
            out = pageContext.getOut();
            _jspx_out = out;

            // Only whitespace, but it counts toward the buffer. That is why the header calls below
            // must still come before 8192 bytes have been written.
            out.write("\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n" +
                    "\r\n");
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');

            // These headers are added after some markup was written. They still take effect
            // because the 8192-byte buffer has not been sent yet. Expires "1" is not a valid date,
            // and HTTP caches treat such a value as already expired.
            response.addHeader("Pragma", "no-cache");
            response.addHeader("Cache-Control", "no-cache");
            response.addHeader("Expires", "1");

            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            // The include does not flush first, so the response stays uncommitted and buffered
            // output can still be cleared if an error follows.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
            // The script runs once the document is ready. It first sets the initial show, hide and
            // enable state of every row, then restyles the labels of the listed privileges. It
            // calls $ directly, so jQuery must already be loaded when this script runs.
            out.write("\r\n" +
                    "\r\n" +
                    "<script type=\"text/javascript\">\r\n" +
                    "$(document).ready(function() {\r\n" +
                    "\tsetPrivilegeEnable();\r\n" +
                    "\t");
            // Each id printed here is matched against input values. The hidden privilegeId field
            // is the input that carries it, so the label cell that follows it is the text
            // rewritten.
            out.write("\r\n\tmakeSubText(\"");
            // Each call prints one id between double quotes, so the script receives it as a string
            // argument. The calls are independent, and each rewrites only the label next to its
            // own input.
            out.print(PrivilegeConstant$Privilege.AddAndRemove.getID());
            out.write("\")\r\n\tmakeSubText(\"");
            out.print(PrivilegeConstant$Privilege.SocialMedia.getID());
            // Closes the second call of the first pair. The next write starts the group of four
            // calls.
            out.write("\")\r\n\t");
            out.write("\r\n\tmakeSubText(\"");
            out.print(PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getID());
            out.write("\")\r\n\tmakeSubText(\"");
            out.print(PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getID());
            out.write("\")\r\n\tmakeSubText(\"");
            out.print(PrivilegeConstant$Privilege.NewBackupSetOpenDirectPage.getID());
            out.write("\")\r\n\tmakeSubText(\"");
            out.print(PrivilegeConstant$Privilege.NewBackupSetGranularRestorePage.getID());
            // Closes the last makeSubText call. The ready handler itself is closed at the start of
            // the next write.
            out.write("\")\r\n\t");
            // setPrivilegeEnable and validateGuiSettings scan ids from 1 upward and stop at the
            // second applyN in a row that is missing. A single gap left by a group row is stepped
            // over, but rows after two adjacent gaps are not visited. With apply unticked, the
            // view box and the edit box or value field are hidden. With view unticked, the edit
            // box is disabled and cleared and the value field is disabled; disabled inputs are not
            // posted with the form. toggleChkbox bounds its scan by the table's row count, header
            // row included, and leaves disabled boxes alone before it recomputes the enabled
            // state. validateGuiSettings only checks value fields whose apply and view boxes are
            // both ticked. It returns false at the first empty one.
            out.write("\r\n" +
                    "});\r\n" +
                    "\r\n" +
                    "function setPrivilegeEnable() {\r\n" +
                    "\tvar nullElement = false;\r\n" +
                    "\tfor (var i=1;;i++) {\r\n" +
                    "\t\tvar apply = document.getElementById('apply' + i);\r\n" +
                    "\t\tif (apply != null) {\r\n" +
                    "\t\t\tnullElement = false;\r\n" +
                    "\t\t\tvar view = document.getElementById('view' + i);\r\n" +
                    "\t\t\tvar edit = document.getElementById('edit' + i);\r\n" +
                    "\t\t\tvar value = document.getElementById('value' + i);\r\n" +
                    "\t\t\tvar divView = document.getElementById('divView' + i);\r\n" +
                    "\t\t\tvar divEdit = document.getElementById('divEdit' + i);\r\n" +
                    "\t\t\tif (apply.checked) {\r\n" +
                    "\t\t\t\tdivView.style.display = \"inline\";\r\n" +
                    "\t\t\t\tif (edit != null) {\r\n" +
                    "\t\t\t\t\tdivEdit.style.display = \"inline\";\r\n" +
                    "\t\t\t\t\tif (view.checked) {\r\n" +
                    "\t\t\t\t\t\tedit.disabled = false;\r\n" +
                    "\t\t\t\t\t} else {\r\n" +
                    "\t\t\t\t\t\tedit.disabled = true;\r\n" +
                    "\t\t\t\t\t\tedit.checked = false;\r\n" +
                    "\t\t\t\t\t}\r\n" +
                    "\t\t\t\t} else if (value != null) {\r\n" +
                    "\t\t\t\t\tvalue.style.display = \"block\";\r\n" +
                    "\t\t\t\t\tif (view.checked) {\r\n" +
                    "\t\t\t\t\t\tvalue.disabled = false;\r\n" +
                    "\t\t\t\t\t} else {\r\n" +
                    "\t\t\t\t\t\tvalue.disabled = true;\r\n" +
                    "\t\t\t\t\t}\r\n" +
                    "\t\t\t\t}\r\n" +
                    "\t\t\t} else {\r\n" +
                    "\t\t\t\tdivView.style.display = \"none\";\r\n" +
                    "\t\t\t\tif (edit != null) {\r\n" +
                    "\t\t\t\t\tdivEdit.style.display = \"none\";\r\n" +
                    "\t\t\t\t} else if (value != null) {\r\n" +
                    "\t\t\t\t\tvalue.style.display = \"none\";\r\n" +
                    "\t\t\t\t}\r\n" +
                    "\t\t\t}\r\n" +
                    "\t\t} else {\r\n" +
                    "\t\t\tif (nullElement) break;\r\n" +
                    "\t\t\telse nullElement = true;\r\n" +
                    "\t\t}\r\n" +
                    "\t}\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    "function toggleChkbox(toggleName, chkboxName) {\r\n" +
                    "\tvar table = document.getElementById(\"guiSettingsTable\");\r\n" +
                    "\tvar rowCount = table.rows.length;\r\n" +
                    "\tvar toggleChkbox = document.getElementById(toggleName);\r\n" +
                    "\tfor(var i=1; i<rowCount; i++) {\r\n" +
                    "\t\tvar chkbox = document.getElementById(chkboxName + i);\r\n" +
                    "\t\tif (chkbox != null && !chkbox.disabled) {\r\n" +
                    "\t\t\tchkbox.checked = toggleChkbox.checked;\r\n" +
                    "\t\t}\r\n" +
                    "\t}\r\n" +
                    "\tsetPrivilegeEnable();\r\n" +
                    "}\r\n" +
                    "\r\n" +
                    "function validateGuiSettings() {\r\n" +
                    "\tvar nullElement = false;\r\n" +
                    "\tfor (var i=1;;i++) {\r\n" +
                    "\t\tvar apply = document.getElementById('apply' + i);\r\n" +
                    "\t\tif (apply != null) {\r\n" +
                    "\t\t\tnullElement = false;\r\n" +
                    "\t\t\tvar view = document.getElementById('view' + i);\r\n" +
                    "\t\t\tvar value = document.getElementById('value' + i);\r\n" +
                    "\t\t\tif (!apply.checked || !view.checked || value == null) {\r\n" +
                    "\t\t\t\tcontinue;\r\n" +
                    "\t\t\t}\r\n" +
                    "\t\t\tif (value.value == '') {\r\n" +
                    "\t\t\t\talert(EMPTY_SOCIAL_MEDIA_LINK);\r\n" +
                    "\t\t\t\treturn false;\r\n" +
                    "\t\t\t}\r\n" +
                    "\t\t} else {\r\n" +
                    "\t\t\tif (nullElement) break;\r\n" +
                    "\t\t\telse nullElement = true;\r\n" +
                    "\t\t}\r\n" +
                    "\t}\r\n" +
                    "\treturn true;\r\n" +
                    "}\r\n" +
                    "\r\n");
            // makeSubText finds the input whose value is the given id and rewrites the text of the
            // element right after it, wrapping each bracketed part in sub. For example, "Open
            // Direct (Windows)" becomes "Open Direct <sub>( Windows )</sub>". The lazy match turns
            // two bracketed parts in one label into two separate sub elements.
            out.write("\r\n" +
                    "function makeSubText(sElementID) {\r\n" +
                    "\t// Use regex to add <sub> before '('  ;  and </sub>  after ')'\r\n" +
                    "\tvar sOriginalText = $('input[value=' + sElementID + ']').next().text();\r\n" +
                    "\tvar sModifiedText = sOriginalText.replace(/\\((.+?)\\)/g,\"<sub>( $1 )</sub>\");\r\n" +
                    "\t$('input[value=' + sElementID + ']').next().html(sModifiedText);\r\n" +
                    "}\r\n");
            // Ends the script block. The functions above are global, so the onclick attributes
            // written further down can call them by name.
            out.write("\r\n" +
                    "</script>\r\n");
            // nested:root
            org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname
                    .get(org.apache.struts.taglib.nested.NestedRootTag.class);
            // A pooled handler may still hold values from an earlier use. Page context, parent and
            // every attribute are therefore set again before doStartTag.
            _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
            // A null parent marks this as the outermost tag on the page.
            _jspx_th_nested_005froot_005f0.setParent(null);
            _jspx_th_nested_005froot_005f0.setName("EditPolicyBean");
            int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
            // The nested root makes the bean named EditPolicyBean the base for every relative
            // property below, such as guiSettings.privilegeList and, inside the loop, group or
            // apply on the current privilege. SKIP_BODY means nothing inside is written.
            if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // A result other than EVAL_BODY_INCLUDE means the tag wants its body buffered. out
                // is switched to a pushed body here and must be popped back after the loop.
                if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                    // From here until the matching popBody, every write lands in the root tag's
                    // body content rather than in the page writer, including writes made by nested
                    // tags.
                    out = pageContext.pushBody();
                    _jspx_th_nested_005froot_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                    // doInitBody runs once, before the first pass of the body, and only on this
                    // buffered path.
                    _jspx_th_nested_005froot_005f0.doInitBody();
                }
                // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. Any other
                // result ends the loop after one pass.
                do {
                    out.write("\r\n" +
                            "<div class=\"cbs-tab-body\">\r\n" +
                            "\t<div class=\"cbs-top-margin-10\"></div>\r\n" +
                            "\t<div class=\"cbs-main_container\">\r\n" +
                            "\t<h3>");
                    // The header cells use the message keys for policy, client type, apply, view
                    // and edit, in the same order as the row cells below.
                    if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                        return;
                    // toggleChkbox looks up the table by the id guiSettingsTable to count rows, so
                    // the header toggles depend on this id staying the same.
                    out.write("</h3>\r\n" +
                            "\t<table id=\"guiSettingsTable\" width=\"100%\" class=\"list_table\">\r\n" +
                            "\t\t<thead>\r\n" +
                            "\t\t\t<tr>\r\n" +
                            "\t\t\t\t<td>");
                    // First header cell, the privilege name column.
                    if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                        return;
                    out.write("</td>\r\n" +
                            "\t\t\t\t<td>");
                    // Second header cell, matched in each row by the cell of client type images.
                    if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                        return;
                    out.write("</td>\r\n" +
                            "\t\t\t\t<td>\r\n" +
                            "\t\t\t\t\t");
                    // Apply header text. The toggle box for the whole apply column follows it.
                    if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                        return;
                    // Each header toggle box calls toggleChkbox with the id prefix of the column
                    // it drives: apply, view or edit.
                    out.write("&nbsp;\r\n" +
                            "\t\t\t\t\t<div class=\"cbs-checkbox\">\r\n" +
                            "\t\t\t\t\t<input type=\"checkbox\" id=\"toggleApply\" name=\"toggleApply\" onClick=\"toggleChkbox('toggleApply', 'apply')\"/>\r\n"
                            +
                            "\t\t\t\t\t<label for=\"toggleApply\"><!-- label if wanted --></label>\r\n" +
                            "\t\t\t\t\t</div>\r\n" +
                            "\t\t\t\t</td>\r\n" +
                            "\t\t\t\t<td>\r\n" +
                            "\t\t\t\t\t");
                    // View header text. Its toggle box sets only the view boxes that are not
                    // disabled.
                    if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n" +
                            "\t\t\t\t\t<div class=\"cbs-checkbox\">\r\n" +
                            "\t\t\t\t\t<input type=\"checkbox\" id=\"toggleView\" name=\"toggleView\" onClick=\"toggleChkbox('toggleView', 'view')\"/>\r\n"
                            +
                            "\t\t\t\t\t<label for=\"toggleView\"><!-- label if wanted --></label>\r\n" +
                            "\t\t\t\t\t</div>\r\n" +
                            "\t\t\t\t</td>\r\n" +
                            "\t\t\t\t<td>\r\n" +
                            "\t\t\t\t\t");
                    // Edit header text. The header always has this column, and each ordinary row
                    // fills it with an edit box, a value field or a blank cell.
                    if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
                        return;
                    // After the last toggle box, thead closes and tbody opens. toggleChkbox counts
                    // the rows of both.
                    out.write("\r\n" +
                            "\t\t\t\t\t<div class=\"cbs-checkbox\">\r\n" +
                            "\t\t\t\t\t<input type=\"checkbox\" id=\"toggleEdit\" name=\"toggleEdit\" onClick=\"toggleChkbox('toggleEdit', 'edit')\"/>\r\n"
                            +
                            "\t\t\t\t\t<label for=\"toggleEdit\"><!-- label if wanted --></label>\r\n" +
                            "\t\t\t\t\t</div>\r\n" +
                            "\t\t\t\t</td>\r\n" +
                            "\t\t\t</tr>\r\n" +
                            "\t\t</thead>\r\n" +
                            "\t\t<tbody>\r\n" +
                            "\t\t\t");
                    // Row counter shared by every privilege row, group headers included, so the
                    // numbers in ids like apply3 and view3 skip the slots used by group rows. It
                    // starts at 0 and goes up once per row at the end of the loop body.
                    int index = 0;
                    // Example: a list of group, row, row, group, row runs index from 0 to 4, so
                    // the ordinary rows get apply1, apply2 and apply4. setPrivilegeEnable finds
                    // apply1 and apply2, misses apply3 once, goes on to apply4, then stops after
                    // missing apply5 and apply6.
                    out.write("\r\n" +
                            "\t\t\t");
                    // nested:iterate
                    org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fid
                            .get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                    // Parent is the root tag, which places this loop inside the EditPolicyBean
                    // nesting.
                    _jspx_th_nested_005fiterate_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fiterate_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
                    // The current element is stored under the name privilege. The lines after
                    // doStartTag read it back under that name.
                    _jspx_th_nested_005fiterate_005f0.setId("privilege");
                    // Nested form tags include this path and the element's index in the names they
                    // write, for example a name ending privilegeList[2].apply for the third
                    // element. Posted values then bind back to the matching list element.
                    _jspx_th_nested_005fiterate_005f0.setProperty("guiSettings.privilegeList");
                    // The element is cast to this type when it is read back as privilege below.
                    _jspx_th_nested_005fiterate_005f0.setType("com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean");
                    // Starts the loop. For an empty list, Struts iterate returns SKIP_BODY, so
                    // tbody gets no rows at all.
                    int _jspx_eval_nested_005fiterate_005f0 = _jspx_th_nested_005fiterate_005f0.doStartTag();
                    if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            _jspx_th_nested_005fiterate_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                            _jspx_th_nested_005fiterate_005f0.doInitBody();
                        }
                        // The iterate tag publishes the current element as the attribute
                        // privilege. It is read again after each doAfterBody because that call
                        // moves to the next element.
                        com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean privilege = (com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean) _jspx_page_context
                                .findAttribute("privilege");
                        // One pass per privilege element. Each pass writes exactly one tr, either
                        // a group row or an ordinary row.
                        do {
                            out.write("\r\n" +
                                    "\t\t\t<tr>\r\n" +
                                    "\t\t\t\t");
                            // Group rows, where group equals "true", print only a bold name plus
                            // one cell spanning the other four columns. A true result from any
                            // helper means the page was ended, so the caller returns without
                            // writing more.
                            if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005fiterate_005f0, _jspx_page_context))
                                return;
                            out.write("\r\n" +
                                    "\t\t\t\t");
                            // nested:notEqual
                            org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty
                                    .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                            _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f0);
                            // Group and ordinary rows are chosen by two separate tests on group,
                            // equal and notEqual against "true". Any value other than "true"
                            // therefore gives an ordinary row.
                            _jspx_th_nested_005fnotEqual_005f0.setProperty("group");
                            _jspx_th_nested_005fnotEqual_005f0.setValue("true");
                            int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
                            // This block only runs for ordinary rows, where group is not "true".
                            // Each row renders the name, the client type images, apply, view, and
                            // then exactly one of: edit box, value text box or blank cell. That
                            // keeps five columns to match the header.
                            if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                // Writes the ordinary row once. The loop repeats only if the tag
                                // returns EVAL_BODY_AGAIN.
                                do {
                                    out.write("\r\n" +
                                            "\t\t\t\t\t");
                                    // The hidden privilegeId field posts the row's privilege id
                                    // back along with its boxes.
                                    if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                                        return;
                                    out.write("\r\n" +
                                            "\t\t\t\t\t");
                                    out.write("\r\n" +
                                            "\t\t\t\t\t<td data-label='");
                                    // data-label repeats the column's header text on each cell,
                                    // here the policy label, so every cell carries its own
                                    // caption.
                                    if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                                        return;
                                    out.write("' >");
                                    // Writes the privilege name. Struts write escapes HTML
                                    // characters unless filter is turned off, and filter is not
                                    // set here.
                                    if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                                        return;
                                    out.write("</td>\r\n" +
                                            "\t\t\t\t\t<td data-label='");
                                    // Caption for the client type cell.
                                    if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                                        return;
                                    out.write("' >\r\n" +
                                            "\t\t\t\t\t\t");
                                    // nested:iterate
                                    org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_0026_005fproperty_005fid
                                            .get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                                    // Comes from a different pool than the outer loop, because
                                    // this iterate tag sets no type attribute.
                                    _jspx_th_nested_005fiterate_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fiterate_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
                                    _jspx_th_nested_005fiterate_005f1.setId("clientTypeImageUrl");
                                    // clientTypeImageUrlList is read from the current privilege,
                                    // not from the root bean.
                                    _jspx_th_nested_005fiterate_005f1.setProperty("clientTypeImageUrlList");
                                    int _jspx_eval_nested_005fiterate_005f1 = _jspx_th_nested_005fiterate_005f1.doStartTag();
                                    // An empty URL list skips the body and leaves the client type
                                    // cell without images.
                                    if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.pushBody();
                                            _jspx_th_nested_005fiterate_005f1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                                            _jspx_th_nested_005fiterate_005f1.doInitBody();
                                        }
                                        // Read once before the first pass. Each later value is
                                        // read right after doAfterBody moves on.
                                        java.lang.Object clientTypeImageUrl = (java.lang.Object) _jspx_page_context.findAttribute("clientTypeImageUrl");
                                        do {
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t\t\t<img src='");
                                            // Printed as it is inside a single-quoted src
                                            // attribute. Each URL gives one img element, all in
                                            // the same cell.
                                            out.print(clientTypeImageUrl);
                                            out.write("' align='absmiddle'>\r\n" +
                                                    "\t\t\t\t\t\t");
                                            // doAfterBody moves to the next URL, so the attribute
                                            // is read again on the next line before the loop test.
                                            int evalDoAfterBody = _jspx_th_nested_005fiterate_005f1.doAfterBody();
                                            clientTypeImageUrl = (java.lang.Object) _jspx_page_context.findAttribute("clientTypeImageUrl");
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                        // Restores the writer swapped in by pushBody. Without
                                        // this, later output would keep going into the tag's
                                        // buffer.
                                        if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    // SKIP_PAGE from any end tag stops the page at once. The
                                    // handler is then not returned to its pool, and the finally
                                    // block still releases the page context.
                                    if (_jspx_th_nested_005fiterate_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    // Handing the handler back after a normal end lets the next
                                    // tag with the same attribute set reuse it.
                                    _005fjspx_005ftagPool_005fnested_005fiterate_0026_005fproperty_005fid.reuse(_jspx_th_nested_005fiterate_005f1);
                                    // Closes the client type cell. The next three cells are apply,
                                    // view and the last column.
                                    out.write("\r\n" +
                                            "\t\t\t\t\t</td>\r\n" +
                                            "\t\t\t\t\t");
                                    // Ids built from index tie each checkbox to the scripts.
                                    // Within one row, applyN, viewN, divViewN, editN, divEditN and
                                    // valueN must share the same N.
                                    String applyId = "apply" + index;
                                    out.write("\r\n" +
                                            "\t\t\t\t\t");
                                    out.write("\r\n" +
                                            "\t\t\t\t\t<td data-label='");
                                    // Caption for the apply cell.
                                    if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                                        return;
                                    out.write("' >\r\n" +
                                            "\t\t\t\t\t\t<div class=\"cbs-checkbox\">\r\n" +
                                            "\t\t\t\t\t\t");
                                    // nested:checkbox
                                    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody
                                            .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
                                    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                                    // Parent is the outer notEqual tag, so the box belongs to the
                                    // current ordinary row.
                                    _jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
                                    // Bound to the apply property of the current privilege. The
                                    // posted name carries the nested path and index.
                                    _jspx_th_nested_005fcheckbox_005f0.setProperty("apply");
                                    // The box shows ticked when the apply property equals "true".
                                    // An unticked box sends no parameter at all.
                                    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
                                    // With index 3 the box gets the id apply3, and
                                    // setPrivilegeEnable reads it back with getElementById('apply'
                                    // + 3).
                                    _jspx_th_nested_005fcheckbox_005f0.setStyleId(applyId);
                                    // Every click recomputes which of the row's boxes are visible
                                    // and enabled.
                                    _jspx_th_nested_005fcheckbox_005f0.setOnclick("setPrivilegeEnable()");
                                    // The tag writes the whole input element; it has no body.
                                    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
                                    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    // Back to the onclick pool, so the view box a few lines down
                                    // can take the same handler.
                                    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody
                                            .reuse(_jspx_th_nested_005fcheckbox_005f0);
                                    out.write("\r\n" +
                                            "\t\t\t\t\t\t<label for=\"");
                                    // The empty label points at the same id and sits right after
                                    // the input inside the cbs-checkbox div.
                                    out.print(applyId);
                                    out.write("\"><!-- label if wanted --></label>\r\n" +
                                            "\t\t\t\t\t\t</div>\r\n" +
                                            "\t\t\t\t\t</td>\r\n" +
                                            "\t\t\t\t\t");
                                    // Uses the same index as applyId, so for index 3 the view box
                                    // is view3 and its wrapper is divView3.
                                    String viewId = "view" + index;
                                    out.write("\r\n" +
                                            "\t\t\t\t\t");
                                    // When apply is unticked, setPrivilegeEnable hides this
                                    // wrapper div rather than the box itself.
                                    String divViewId = "divView" + index;
                                    out.write("\r\n" +
                                            "\t\t\t\t\t");
                                    out.write("\r\n" +
                                            "\t\t\t\t\t<td data-label='");
                                    // Caption for the view cell.
                                    if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                                        return;
                                    out.write("' >\r\n" +
                                            "\t\t\t\t\t\t<div class=\"cbs-checkbox\" id=\"");
                                    out.print(divViewId);
                                    out.write("\">\r\n" +
                                            "\t\t\t\t\t\t");
                                    // nested:checkbox
                                    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody
                                            .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
                                    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
                                    // Bound to view. Like apply, it posts "true" only when ticked.
                                    _jspx_th_nested_005fcheckbox_005f1.setProperty("view");
                                    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
                                    _jspx_th_nested_005fcheckbox_005f1.setStyleId(viewId);
                                    // Same handler as apply, because view decides whether the
                                    // row's edit box or value field is enabled.
                                    _jspx_th_nested_005fcheckbox_005f1.setOnclick("setPrivilegeEnable()");
                                    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
                                    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody
                                            .reuse(_jspx_th_nested_005fcheckbox_005f1);
                                    out.write("\r\n" +
                                            "\t\t\t\t\t\t<label for=\"");
                                    out.print(viewId);
                                    out.write("\"><!-- label if wanted --></label>\r\n" +
                                            "\t\t\t\t\t\t</div>\r\n" +
                                            "\t\t\t\t\t</td>\r\n" +
                                            "\t\t\t\t\t");
                                    // nested:equal
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
                                    // The edit column appears only when showEdit is "true". The
                                    // edit box has no click handler, so ticking it does not rerun
                                    // setPrivilegeEnable.
                                    _jspx_th_nested_005fequal_005f1.setProperty("showEdit");
                                    _jspx_th_nested_005fequal_005f1.setValue("true");
                                    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
                                    // The body is written only when showEdit equals "true".
                                    if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t\t");
                                            // editN and divEditN share the row's index, for
                                            // example edit3 and divEdit3 for index 3.
                                            String editId = "edit" + index;
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t\t");
                                            String divEditId = "divEdit" + index;
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t\t");
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t\t<td data-label='");
                                            // Caption for the edit cell.
                                            if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                                                return;
                                            out.write("' >\r\n" +
                                                    "\t\t\t\t\t\t\t<div class=\"cbs-checkbox\" id=\"");
                                            // setPrivilegeEnable shows this div when apply is
                                            // ticked and hides it when apply is not.
                                            out.print(divEditId);
                                            out.write("\">\r\n" +
                                                    "\t\t\t\t\t\t\t");
                                            // nested:checkbox
                                            org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody
                                                    .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
                                            // Comes from the pool without onclick, because its
                                            // attribute set differs from the apply and view boxes.
                                            _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fcheckbox_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
                                            // Bound to edit. It is the only box in the row whose
                                            // enabled state depends on view.
                                            _jspx_th_nested_005fcheckbox_005f2.setProperty("edit");
                                            _jspx_th_nested_005fcheckbox_005f2.setValue("true");
                                            _jspx_th_nested_005fcheckbox_005f2.setStyleId(editId);
                                            int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
                                            if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _005fjspx_005ftagPool_005fnested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fnobody
                                                    .reuse(_jspx_th_nested_005fcheckbox_005f2);
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t\t\t<label for=\"");
                                            out.print(editId);
                                            out.write("\"><!-- label if wanted --></label>\r\n" +
                                                    "\t\t\t\t\t\t\t</div>\r\n" +
                                                    "\t\t\t\t\t\t</td>\r\n" +
                                                    "\t\t\t\t\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
                                    out.write("\r\n" +
                                            "\t\t\t\t\t");
                                    // nested:notEqual
                                    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty
                                            .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                    // The outer notEqual handler is still in use and has not been
                                    // returned, so this call gets a separate handler from the same
                                    // pool.
                                    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
                                    // Without an edit column, the last cell is the value text box
                                    // when showValue is "true" and a blank cell otherwise. When
                                    // showEdit is "true", the value box is never shown.
                                    _jspx_th_nested_005fnotEqual_005f1.setProperty("showEdit");
                                    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
                                    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
                                    if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t\t");
                                            // nested:equal
                                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty
                                                    .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                            _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fequal_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f1);
                                            // Inside the branch without edit, showValue equal to
                                            // "true" selects the text field.
                                            _jspx_th_nested_005fequal_005f2.setProperty("showValue");
                                            _jspx_th_nested_005fequal_005f2.setValue("true");
                                            int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
                                            if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\r\n" +
                                                            "\t\t\t\t\t\t\t");
                                                    // For index 4 the field gets the id value4.
                                                    // validateGuiSettings checks it only when apply4 and
                                                    // view4 are both ticked.
                                                    String valueId = "value" + index;
                                                    out.write("\r\n" +
                                                            "\t\t\t\t\t\t\t<td>");
                                                    // nested:text
                                                    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody
                                                            .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
                                                    // Bound to the value property. The field is filled
                                                    // with the property's current value when written.
                                                    _jspx_th_nested_005ftext_005f0.setProperty("value");
                                                    // Size 50 only sets the visible width; it does not
                                                    // limit what can be typed.
                                                    _jspx_th_nested_005ftext_005f0.setSize("50");
                                                    _jspx_th_nested_005ftext_005f0.setStyleId(valueId);
                                                    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
                                                    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        return;
                                                    }
                                                    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody
                                                            .reuse(_jspx_th_nested_005ftext_005f0);
                                                    out.write("</td>\r\n" +
                                                            "\t\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t\t");
                                            // The helper tests showValue the opposite way from the
                                            // equal tag above, so exactly one of the text field
                                            // and the blank cell is written.
                                            if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
                                                return;
                                            out.write("\r\n" +
                                                    "\t\t\t\t\t");
                                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
                                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
                                    out.write("\r\n" +
                                            "\t\t\t\t");
                                    int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            // Ends the ordinary-row test. For a group row, doStartTag skipped the
                            // body and this is the only other call on the handler.
                            if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                            // Each pass closes its tr here, whether it wrote a group row or an
                            // ordinary row.
                            out.write("\r\n" +
                                    "\t\t\t</tr>\r\n" +
                                    "\t\t\t");
                            // Bumped for group rows too, so the next ordinary row's ids skip a
                            // number.
                            index++;
                            out.write("\r\n" +
                                    "\t\t\t");
                            // Moves the loop to the next element, or ends it after the last one.
                            int evalDoAfterBody = _jspx_th_nested_005fiterate_005f0.doAfterBody();
                            privilege = (com.ixdaria.cbs.obs.policy.guiSettings.EditGuiSettingsBean$PrivilegeBean) _jspx_page_context
                                    .findAttribute("privilege");
                            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                        // Restores the writer swapped in for the loop. It must run before the root
                        // tag's body goes on to write the end of the table.
                        if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    if (_jspx_th_nested_005fiterate_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    _005fjspx_005ftagPool_005fnested_005fiterate_0026_005ftype_005fproperty_005fid.reuse(_jspx_th_nested_005fiterate_005f0);
                    // Closes tbody, the table and the two wrapper divs opened at the start of the
                    // root body.
                    out.write("\r\n" +
                            "\t\t</tbody>\r\n" +
                            "\t</table>\r\n" +
                            "\t</div>\r\n" +
                            "</div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
                    if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                // Pops the root's pushed body so that out is the page writer again before
                // doEndTag.
                if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            // Last step of a normal run. The finally block then releases the page context.
            _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        } catch (java.lang.Throwable t) {
            // SkipPageException is a deliberate stop and ends the request quietly. Any other
            // throwable is reported through the page's error handling.
            if (!(t instanceof SkipPageException)) {
                // A throwable raised inside a tag body leaves out pointing at a pushed body.
                // Resetting it to the root writer makes the buffer checks below act on the page
                // buffer.
                out = _jspx_out;
                // A committed response can only be flushed. An uncommitted one is cleared so the
                // error output starts from nothing. An IOException here is dropped so it cannot
                // replace the original error.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {
                    }
                }
                // getPageContext was given no error page URL. handlePageException therefore has
                // nowhere to forward and passes the throwable back to the container.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early returns on SKIP_PAGE, so the page context
            // always goes back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Each message helper writes the resource text for one fixed key into the current writer. It
     * returns true only if the tag ended the page, and the caller then returns at once.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        // Heading text for the tab, written inside the h3 element.
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.GuiSettings");
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Same steps as the helper above, for the Policy header cell.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Policy");
        int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Writes the client type header text.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.ClientType");
        int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Writes the apply header text, placed before the apply toggle box.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.Apply");
        int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Writes the view header text, placed before the view toggle box.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.View");
        int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Writes the edit header text for the last cell of the header row.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Edit");
        int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Writes the header row of a group privilege. It takes out from the page context because the
     * caller's writer may be a pushed body.
     */
    private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fiterate_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        // nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f0);
        // Mirrors the notEqual test in _jspService on the same property and value, so each element
        // writes exactly one of the two row shapes.
        _jspx_th_nested_005fequal_005f0.setProperty("group");
        _jspx_th_nested_005fequal_005f0.setValue("true");
        int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
        if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // One bold name cell plus one cell spanning four columns gives five, the same
                // width as the header.
                out.write("\r\n" +
                        "\t\t\t\t\t<td><b>");
                // A true result comes from the inner write tag and is passed straight up to
                // _jspService.
                if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                    return true;
                out.write("</b></td>\r\n" +
                        "\t\t\t\t\t<td colspan=\"4\">&nbsp;</td>\r\n" +
                        "\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
        return false;
    }

    /**
     * Writes the privilege name of a group row inside the bold cell.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // nested:write
        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
        // Reads name from the current privilege, the same property the ordinary row shows.
        _jspx_th_nested_005fwrite_005f0.setProperty("name");
        int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Emits the hidden privilegeId field for an ordinary row.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // nested:hidden
        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
        // Written before the first td of the row, so it sits inside the tr but outside any cell.
        _jspx_th_nested_005fhidden_005f0.setProperty("privilegeId");
        int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Caption for the name cell of an ordinary row. It uses the same key as the first header cell.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.Policy");
        int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Writes the privilege name into the first cell of an ordinary row.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // nested:write
        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody
                .get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fwrite_005f1.setProperty("name");
        int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
        if (_jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
        return false;
    }

    /**
     * Caption for the client type cell. It uses the same key as the second header cell.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.ClientType");
        int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Caption for the apply cell, using the same key as the apply header.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.Apply");
        int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Caption for the view cell, using the same key as the view header.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.View");
        int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * Caption for the edit cell. Its parent is the showEdit equal tag, not the row test.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.Edit");
        int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    /**
     * Fills the last column with a blank cell when showValue is not "true", keeping the row at
     * five cells.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f1,
            jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws java.lang.Throwable {
        jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // Reads out from the page context, so the blank cell goes to whichever writer is current,
        // a pushed body or the page writer.
        jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        // nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f1);
        // Opposite of the showValue equal test in _jspService.
        _jspx_th_nested_005fnotEqual_005f2.setProperty("showValue");
        _jspx_th_nested_005fnotEqual_005f2.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // The blank cell keeps the row at five cells when the row shows neither an edit
                // box nor a value field.
                out.write("\r\n" +
                        "\t\t\t\t\t\t\t<td>&nbsp;</td>\r\n" +
                        "\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
        return false;
    }
}
