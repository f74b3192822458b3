/*
 * Renders the SSL certificate edit popup as an HTML page. After filtering the request method, a
 * Struts html tag wraps a head built from shared includes and a body that exposes the NewSslBean
 * under extra names and writes a form posting to the EditSsl action through writeEditForm. It then
 * writes inline JavaScript that alerts the bean's error message when present, defines right-button
 * handlers chosen from the bean's button count and the help setting, and opens a certificate
 * upload iframe dialog. Tag handlers come from per-tag pools created in _jspInit and released in
 * _jspDestroy. The page context taken at the start is released in the finally block on every path.
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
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
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Serves the page through the Jasper runtime; the three Jsp* interfaces let the container query
 * dependencies, import sets and the EL-not-found directive.
 */
public final class editSsl_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String,Long> dependants;
    /**
     * Package and class import sets are filled once in the static initializer and handed out as-is
     * by the getters below.
     */
    private static final Set<String> packageImports = new LinkedHashSet<>(4);
    private static final Set<String> classImports;
    static {
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
        classImports = new LinkedHashSet<>(8);
        classImports.add("com.ixdaria.cbs.system.config.cert.UploadCertificate");
        classImports.add("com.ixdaria.atl.jsp.IConstant");
        classImports.add("com.ixdaria.cbs.system.config.cert.UploadCertificateForm");
        classImports.add("com.ixdaria.cbs.help.HelpManager");
        classImports.add("com.ixdaria.afc.util.StringUtil");
        classImports.add("com.ixdaria.cbs.help.IHelpConstant");
    }

    /**
     * Each pool hands out and takes back handlers for one tag use on the page, so two DefineTag
     * uses with different attribute sets keep separate pools.
     */
    private TagHandlerPool htmlTagPool;
    private TagHandlerPool defineBeanTagPool;
    private TagHandlerPool defineTabsRootTagPool;
    private TagHandlerPool formTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool defineSessionBeanTagPool;


    /**
     * Volatile so the double-checked locking in the two lazy getters publishes a fully built
     * object to other request threads.
     */
    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    public Map<String,Long> getDependants() {
        return dependants;
    }

    public Set<String> getPackageImports() {
        return packageImports;
    }

    public Set<String> getClassImports() {
        return classImports;
    }

    /**
     * Returning false tells the container that an EL identifier that cannot be resolved is not
     * treated as an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Creates the factory lazily on first call; the second null check inside the lock stops two
     * threads from both creating one.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Same lazy, double-checked pattern as the expression factory, built from this servlet's
     * config.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * Pools must exist before the first _jspService call, which takes every handler from them.
     */
    public void _jspInit() {
        htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineBeanTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineTabsRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineSessionBeanTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases all six pools; assumes _jspInit ran, since each field is dereferenced without a
     * null check.
     */
    public void _jspDestroy() {
        htmlTagPool.release();
        defineBeanTagPool.release();
        defineTabsRootTagPool.release();
        formTagPool.release();
        notEqualTagPool.release();
        defineSessionBeanTagPool.release();
    }

    /**
     * Writes the whole page into a buffered JspWriter, driving each tag handler through
     * doStartTag, doAfterBody loops and doEndTag in page order.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        // Error dispatches skip the method check, so this page can still render as an error page
        // whatever method the failed request used.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String method = request.getMethod();
            // OPTIONS is answered with only the Allow header and no body.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, gets a 405 with the same Allow header.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final PageContext pageContext;
        JspWriter out = null;
        JspWriter pageWriter = null;
        PageContext currentPageContext = null;


        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments ask for no error page URL, a session, an 8192-byte output buffer and
            // auto-flush when that buffer fills.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            currentPageContext = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            pageWriter = out;

            out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write('\r');
            out.write('\n');
            //  html:html
            HtmlTag htmlTag = (HtmlTag) htmlTagPool.get(HtmlTag.class);
            htmlTag.setPageContext(pageContext);
            htmlTag.setParent(null);
            int htmlEval = htmlTag.doStartTag();
            // The body is written only when the html tag does not return SKIP_BODY; the do-while
            // repeats it while doAfterBody returns EVAL_BODY_AGAIN.
            if (htmlEval != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n<head>\r\n\t");
                    // Each include is dynamic and passes false, so the buffer is not flushed
                    // before the included page writes into the same writer.
                    JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    JspRuntimeLibrary.include(request, response, "/jsp/js_userRole.jsp", out, false);
                    out.write("\r\n</head>\r\n<body>\r\n\t");
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
                    out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
                    //  bean:define
                    DefineTag beanDefineTag = (DefineTag) defineBeanTagPool.get(DefineTag.class);
                    beanDefineTag.setPageContext(pageContext);
                    beanDefineTag.setParent(htmlTag);
                    beanDefineTag.setId("NewSslBean");
                    beanDefineTag.setName("NewSslBean");
                    beanDefineTag.setType("com.ixdaria.cbs.system.config.cert.NewSslBean");
                    beanDefineTag.doStartTag();
                    // On SKIP_PAGE the method returns at once, leaving this handler out of its
                    // pool and the rest of the page unwritten; the finally block still releases
                    // the page context.
                    if (beanDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    defineBeanTagPool.reuse(beanDefineTag);
                    // This reference is used further down to read the length of the right-button
                    // array for each generated button handler.
                    NewSslBean sslBean = (NewSslBean) pageContext.findAttribute("NewSslBean");
                    out.write("\r\n\t\t");
                    //  bean:define
                    DefineTag tabsRootDefineTag = (DefineTag) defineTabsRootTagPool.get(DefineTag.class);
                    tabsRootDefineTag.setPageContext(pageContext);
                    tabsRootDefineTag.setParent(htmlTag);
                    tabsRootDefineTag.setId("EditTabsBeanRoot");
                    tabsRootDefineTag.setName("NewSslBean");
                    // Copies the same bean under EditTabsBeanRoot into request scope, so pages
                    // included later in this request can read it under that name.
                    tabsRootDefineTag.setToScope("request");
                    tabsRootDefineTag.doStartTag();
                    if (tabsRootDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    defineTabsRootTagPool.reuse(tabsRootDefineTag);
                    pageContext.findAttribute("EditTabsBeanRoot");
                    out.write("\r\n\t\t");
                    // A true result means the form tag asked to skip the page, so rendering stops
                    // here just like the inline SKIP_PAGE checks.
                    if (writeEditForm(htmlTag, pageContext))
                        return;
                    out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\t");
                    out.write("\r\n\t$(function() {\r\n\t\t");
                    //  nested:notEqual
                    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                    notEqualTag.setPageContext(pageContext);
                    notEqualTag.setParent(htmlTag);
                    notEqualTag.setName("NewSslBean");
                    notEqualTag.setProperty("errMsg");
                    notEqualTag.setValue("");
                    int notEqualEval = notEqualTag.doStartTag();
                    if (notEqualEval != Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n\t\t");
                            //  bean:define
                            DefineTag sessionDefineTag = (DefineTag) defineSessionBeanTagPool.get(DefineTag.class);
                            sessionDefineTag.setPageContext(pageContext);
                            sessionDefineTag.setParent(notEqualTag);
                            sessionDefineTag.setId("newSslBean");
                            sessionDefineTag.setName("NewSslBean");
                            sessionDefineTag.setToScope("session");
                            sessionDefineTag.setType("com.ixdaria.cbs.system.config.cert.NewSslBean");
                            sessionDefineTag.doStartTag();
                            if (sessionDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                            }
                            defineSessionBeanTagPool.reuse(sessionDefineTag);
                            NewSslBean sessionSslBean = (NewSslBean) pageContext.findAttribute("newSslBean");
                            out.write("\r\n\t\talert(\"");
                            // The message goes through StringUtil.escapeUnicode because it is
                            // written inside a double-quoted JavaScript string literal.
                            out.print(StringUtil.escapeUnicode(sessionSslBean.getErrMsg()));
                            out.write("\");\r\n\t\t");
                            // Ends the notEqual body loop unless the tag asks for another pass
                            // with EVAL_BODY_AGAIN.
                            int evalDoAfterBody = notEqualTag.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    notEqualTagPool.reuse(notEqualTag);
                    out.write("\r\n\t});\r\n\t");
                    out.write("\r\n\tfunction doPrev(input) {\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t}\r\n\r\n\tfunction doOK(input) {\r\n\t\tif (!isUpdateable()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction doCancel(input) {\r\n\t\tajax(input.form, input.name, \"");
                    out.print("[Error]");
                    out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction doHelp(input) {\r\n\t\t");
                    out.write("\r\n\t\topenHelpWindowWithPost('");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print("");
                    out.write("', '");
                    out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_GENERAL_SSL_CERTIFICATE.ordinal());
                    out.write("');\r\n\t}\r\n\r\n\tfunction ");
                    // Handler names are the RightBtn request attribute followed by a button index,
                    // 0 to 3, so the page's buttons must call names built the same way.
                    out.print(request.getAttribute("RightBtn"));
                    out.write("0(input) {\r\n\t\t");
                    out.write("\r\n\t\tvar length = 2;\r\n\t\t");
                    // Worked example: length starts at 2 and becomes 3 when help is shown; with
                    // help shown and three right buttons, the script compares "3" == 3, which is
                    // true, so button 0 runs doOK, otherwise it runs doPrev.
                    if (HelpManager.isShowHelp(request)) {
                        out.write("\r\n\t\t\tlength++;\r\n\t\t");
                    }
                    out.write("\r\n\t\tif (\"");
                    // When the button count matches, each index maps one step left (0 OK, 1
                    // Cancel, 2 Help); otherwise 0 Previous, 1 OK, 2 Cancel, and index 3 always
                    // runs doHelp.
                    out.print(sslBean.getRightButtons().length);
                    out.write("\" == length) {\r\n\t\t\tdoOK(input);\r\n\t\t} else {\r\n\t\t\tdoPrev(input);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("1(input) {\r\n\t\t");
                    out.write("\r\n\t\tvar length = 2;\r\n\t\t");
                    if (HelpManager.isShowHelp(request)) {
                        out.write("\r\n\t\t\tlength++;\r\n\t\t");
                    }
                    out.write("\r\n\t\tif (\"");
                    out.print(sslBean.getRightButtons().length);
                    out.write("\" == length) {\r\n\t\t\tdoCancel(input);\r\n\t\t} else {\r\n\t\t\tdoOK(input);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("2(input) {\r\n\t\t");
                    out.write("\r\n\t\tvar length = 2;\r\n\t\t");
                    if (HelpManager.isShowHelp(request)) {
                        out.write("\r\n\t\t\tlength++;\r\n\t\t");
                    }
                    out.write("\r\n\t\tif (\"");
                    out.print(sslBean.getRightButtons().length);
                    out.write("\" == length) {\r\n\t\t\tdoHelp(input);\r\n\t\t} else {\r\n\t\t\tdoCancel(input);\r\n\t\t}\r\n\t}\r\n\r\n\tfunction ");
                    out.print(request.getAttribute("RightBtn"));
                    out.write("3(input) {\r\n\t\tdoHelp(input);\r\n\t}\r\n\r\n\tfunction uploadCaCert() {\r\n\t\tuploadCert(\"");
                    // Certificate type strings come from the UploadCertificateForm.CertificateType
                    // enum, so the two upload functions pass whatever getType returns for CA and
                    // SSL.
                    out.print(UploadCertificateForm.CertificateType.CA.getType());
                    out.write("\");\r\n\t}\r\n\r\n\tfunction uploadSslCert() {\r\n\t\tuploadCert(\"");
                    out.print(UploadCertificateForm.CertificateType.SSL.getType());
                    // The iframe URL carries the certificate type and the value of the
                    // sslCertificate.id input; an existing iframe is reloaded by resetting its src
                    // instead of being rebuilt.
                    out.write("\");\r\n\t}\r\n\r\n\tfunction uploadCert(certType) {\r\n\t\t$('#loadValues').val(\"false\");\r\n\t\t$(\".css-buttons-table\").hide();\r\n\t\t$(\"#modalLayer\").show();\r\n\t\tvar frameid = \"uploadCertFrame\";\r\n\t\tvar $uploadCertFrame = $(\"#\" + frameid);\r\n\t\tvar frameContainer = $('<div></div>');\r\n\t\t// check if the iframe exists already and reuse it\r\n\t\tif ($uploadCertFrame.length==0) {\r\n\t\t\t$uploadCertFrame = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"/cbs/system/config/cert/UploadCertificate.do?");
                    out.print("Type");
                    out.write("=' + certType + '&");
                    out.print("id");
                    out.write("=' + $(\"input[name='sslCertificate.id']\").val() + '\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\t\t\t// $uploadCertFrame.appendTo('body');\r\n\t\t\t$uploadCertFrame.appendTo(frameContainer);\r\n\t\t} else {\r\n\t\t\t$uploadCertFrame.attr(\"src\", $uploadCertFrame.attr(\"src\"));\r\n\t\t}\r\n\t\t// var width = 700;\r\n\t\t// height = 200;\r\n\t\tvar width = getWidth(");
                    out.print(Integer.MAX_VALUE);
                    out.write(");\r\n\t\tvar height = getHeight(");
                    out.print(Integer.MAX_VALUE);
                    out.write(");\r\n\t\t$uploadCertFrame.dialog({\r\n\t\t\ttitle: \"\",\r\n\t\t\tmodal: true,\r\n\t\t\tposition: 'center',\r\n\t\t\twidth: width,\r\n\t\t\theight: height,\r\n\t\t\topen: function(event, ui) {\r\n\t\t\t\tjQuery('.ui-dialog-titlebar').hide();\r\n\t\t\t}\r\n\t\t}).width(width - 25).height(height - 5);\r\n\t\t// }).width(width).height(height);\r\n\t\t$(\"#modalLayer\").hide();\r\n\t}\r\n\t</script>\r\n</body>\r\n");
                    // Closing body tag and scripts are inside the html tag loop, so a repeated
                    // body would write them again.
                    int evalDoAfterBody = htmlTag.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // The html handler goes back to its pool only when doEndTag does not request
            // SKIP_PAGE.
            if (htmlTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            htmlTagPool.reuse(htmlTag);
        } catch (Throwable t) {
            // SkipPageException ends the page silently; any other throwable goes to the page's
            // error handling below.
            if (!(t instanceof SkipPageException)){
                out = pageWriter;
                // If the response is already committed, the partial output is flushed; otherwise
                // the buffer is cleared so error output does not follow half a page. An
                // IOException here is ignored so the original throwable is still handled.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException e) {}
                }
                // Without a page context, for example when getPageContext itself failed, the
                // throwable is wrapped in a ServletException instead.
                if (currentPageContext != null) currentPageContext.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every exit path, including the early SKIP_PAGE returns, so the page context
            // is always handed back to the factory.
            jspFactory.releasePageContext(currentPageContext);
        }
    }

    /**
     * Writes the html:form element whose body includes the shared edit tabs page; returns true
     * only when the form tag's doEndTag requests SKIP_PAGE, and any throwable reaches the caller's
     * catch block.
     */
    private boolean writeEditForm(JspTag parentTag, PageContext pageContext)
        throws Throwable {
        // Uses the page context's current writer, the same one the caller writes to, so the form
        // lands in place in the page.
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        //  html:form
        FormTag formTag = (FormTag) formTagPool.get(FormTag.class);
        formTag.setPageContext(pageContext);
        formTag.setParent((Tag) parentTag);
        formTag.setAction("/system/config/cert/EditSsl");
        // The form body is written only when doStartTag does not return SKIP_BODY.
        int formEval = formTag.doStartTag();
        if (formEval != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t");
                // The included tabs page writes inside the open form element, so its fields are
                // posted to the EditSsl action.
                JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
                out.write("\r\n\t\t");
                int evalDoAfterBody = formTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // On SKIP_PAGE the handler is not returned to its pool and the caller stops rendering.
        if (formTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // Back in the pool only on the normal path, after doEndTag has run.
        formTagPool.reuse(formTag);
        return false;
    }
}
