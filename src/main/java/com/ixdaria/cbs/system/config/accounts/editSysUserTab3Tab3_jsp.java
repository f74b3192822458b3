/*
 * Renders an HTML fragment for editing a user's predefined destinations. The fragment holds inline
 * client-side validation scripts and six show/hide blocks: applicationName, oneDrive,
 * oneDrive4Biz, gd, dropbox and amazonCloudDrive. Control runs from _jspService into the nested
 * root method, then down two nested property levels to
 * EditSysUserBean.brandingCbs.predefinedDestinations, whose body calls small helpers that each
 * render one tag: a heading message, a switch checkbox, a hide-style attribute or a text field.
 * Every helper borrows a handler from a pool field that _jspInit fills and _jspDestroy releases,
 * so _jspInit must run before any request. A true result from any helper means a tag returned
 * SKIP_PAGE, and it is passed straight back up the call chain so no further output is written.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.Servlet;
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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet page on the Jasper runtime: the container calls _jspInit once, then _jspService for each
 * request, then _jspDestroy when the page is taken out of service; the pool fields are shared by
 * all concurrent requests to this instance.
 */
public final class editSysUserTab3Tab3_jsp extends HttpJspBase implements JspSourceDependent
{
    /**
     * Factory shared by every instance, used at the start of each request to obtain a PageContext
     * and in the finally block to release it.
     */
    private static final JspFactory _jspxFactory;
    /**
     * Map from an included page path to a long stamp, filled once in the static block and handed
     * out by getDependants.
     */
    private static Map<String, Long> _jspx_dependants;
    /**
     * Pool for the single outermost nested root tag handler; get and reuse calls around each use
     * keep one handler from serving two tags at the same time.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fnestedRoot_0026_005fname;
    /**
     * One pool serves both nested property levels; the outer handler is still in use when the
     * inner one is borrowed, so the pool hands out two distinct instances during one request.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty;
    /**
     * Shared by the six heading helpers; each returns its handler before the next one borrows it,
     * so the helpers never hold two at once.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
    /**
     * Shared by the six checkbox helpers, which differ only in property, onclick script and
     * styleId.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody;
    /**
     * Shared by the six helpers that decide whether a block's div starts hidden.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty;
    /**
     * Used only by the applicationName text field helper.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fnestedText_0026_005fsize_005fproperty;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;
    
    static {
        // Resolved once when the class loads, so no request ever sees a null factory.
        _jspxFactory = JspFactory.getDefaultFactory();
        (editSysUserTab3Tab3_jsp._jspx_dependants = new HashMap<String, Long>(1)).put("/obs-policy/backupUser/backupSetSettings/destOptAppNameJs.jsp", 1491756997113L);
    }
    
    /**
     * Returns the same static map on every call rather than a copy, so callers see the single
     * entry put in by the static block.
     */
    public Map<String, Long> getDependants() {
        return editSysUserTab3Tab3_jsp._jspx_dependants;
    }
    
    /**
     * Creates every pool from this servlet's config; the helpers call get on these fields without
     * null checks, so a request served before this runs would fail with a NullPointerException.
     */
    public void _jspInit() {
        this._005fjspx_005ftagPool_005fbean_005fnestedRoot_0026_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._005fjspx_005ftagPool_005fhtml_005fnestedText_0026_005fsize_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        // The expression factory comes from the application-wide JSP context of this servlet's
        // ServletContext, so it is shared with other pages in the same web application.
        this._el_expressionfactory = editSysUserTab3Tab3_jsp._jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Releases each pool's cached handlers; nothing re-creates the pools afterwards, so this must
     * be the last call on the instance.
     */
    public void _jspDestroy() {
        this._005fjspx_005ftagPool_005fbean_005fnestedRoot_0026_005fname.release();
        this._005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty.release();
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
        this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.release();
        this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.release();
        this._005fjspx_005ftagPool_005fhtml_005fnestedText_0026_005fsize_005fproperty.release();
    }
    
    /**
     * Sets the content type, builds a page context, writes the leading markup and the application
     * name script, then renders the nested tree; any failure is turned into an error response, and
     * the page context is released in every case.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        // Standard implicit page object; the body below never reads it.
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            jspxFactory = editSysUserTab3Tab3_jsp._jspxFactory;
            // Set before the page context creates its writer, so the UTF-8 charset applies to
            // everything written afterwards.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-character buffer, and
            // autoflush on; for example, once more than 8192 characters are buffered they are
            // flushed and the response becomes committed.
            pageContext = jspxFactory.getPageContext((Servlet)this, request, response, (String)null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept apart from out so the catch block still has the page-level writer even if out
            // were reassigned.
            _jspx_out = out;
            // Leading whitespace from the page source; it reaches the client as-is.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            // Client script: validateAppNameValue first calls validateField with EMPTY_APP_NAME,
            // then alerts and fails if the value is longer than 30 characters or contains anything
            // but ASCII letters and digits; for example "Backup2" passes, a 31-character value
            // alerts LENGTH_MISMATCH_APP_NAME, and "my app" fails the regex because of the space.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateAppNameValue(inputName) {\r\n\tif (!validateField(inputName, EMPTY_APP_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar appName = $(\"input[name='\" + inputName + \"']\").val();\r\n\tif (appName.length > 30) {\r\n\t\talert(LENGTH_MISMATCH_APP_NAME);\r\n\t\treturn false;\r\n\t}\r\n\tvar regex = /^[0-9a-zA-Z]+$/;\r\n\tif (!regex.test(appName)) {\r\n\t\talert(INVALID_APP_NAME);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
            out.write("\r\n \r\n");
            // A true return means some tag asked to skip the rest of the page; returning here
            // skips the trailing CR LF, while the finally block still releases the page context.
            if (this._jspx_meth_nested_005froot_005f0(_jspx_page_context)) {
                return;
            }
            // Writes CR (13) then LF (10) as two single characters.
            out.write(13);
            out.write(10);
        }
        catch (Throwable t) {
            // A SkipPageException is a deliberate stop, so it is swallowed and the response is
            // left as it is.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // A buffer size of 0 means an unbuffered writer, so there is nothing to clear or
                // flush.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        // If headers have already gone out, the buffered text is flushed, because
                        // a committed response cannot be reset.
                        if (response.isCommitted()) {
                            out.flush();
                        }
                        else {
                            // If nothing is committed yet, the partial page is discarded so the
                            // error output does not start with half-rendered markup.
                            out.clearBuffer();
                        }
                    }
                    catch (IOException ex) {}
                }
                // The page context exists, so it handles the exception through the container's
                // error handling.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
                else {
                    // Reached when getPageContext itself failed, so the cause is wrapped in a
                    // ServletException and rethrown directly.
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on normal completion, on the early return after SKIP_PAGE and after an
            // exception, so every page context obtained at the start is returned to the factory.
            jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Opens the nested root tag on the bean named EditSysUserBean with no parent, since it is the
     * outermost tag; all nested properties below resolve relative to that bean.
     */
    private boolean _jspx_meth_nested_005froot_005f0(final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final NestedRootTag _jspx_th_bean_005fnestedRoot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fbean_005fnestedRoot_0026_005fname.get(NestedRootTag.class);
        _jspx_th_bean_005fnestedRoot_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fnestedRoot_005f0.setParent((Tag)null);
        _jspx_th_bean_005fnestedRoot_005f0.setName("EditSysUserBean");
        // The start tag result follows the JSP Tag constants: 0 means skip the body, 1 means write
        // the body straight to the current writer, and any other value (2, buffered) makes the
        // body go into a pushed BodyContent.
        final int _jspx_eval_bean_005fnestedRoot_005f0 = _jspx_th_bean_005fnestedRoot_005f0.doStartTag();
        if (_jspx_eval_bean_005fnestedRoot_005f0 != 0) {
            JspWriter out2 = _jspx_page_context.getOut();
            if (_jspx_eval_bean_005fnestedRoot_005f0 != 1) {
                // pushBody redirects the page context's writer, so every getOut call in the child
                // helpers returns this buffer until the matching popBody.
                out2 = _jspx_page_context.pushBody();
                _jspx_th_bean_005fnestedRoot_005f0.setBodyContent((BodyContent)out2);
                // doInitBody is called only in the buffered case, after the body content has been
                // attached to the tag.
                _jspx_th_bean_005fnestedRoot_005f0.doInitBody();
            }
            // A do-while loop, so the body is written at least once; it repeats only while
            // doAfterBody returns 2 (EVAL_BODY_AGAIN).
            do {
                // Writes a space, then CR and LF.
                out2.write(32);
                out2.write(13);
                out2.write(10);
                // If the child reports SKIP_PAGE, this returns at once without running doEndTag on
                // the root tag.
                if (this._jspx_meth_nested_005fnest_005f0((JspTag)_jspx_th_bean_005fnestedRoot_005f0, _jspx_page_context)) {
                    return true;
                }
                out2.write(13);
                out2.write(10);
            } while (_jspx_th_bean_005fnestedRoot_005f0.doAfterBody() == 2);
            // Same condition as the push above, so a body is popped only if one was pushed; for a
            // start result of 1 nothing is pushed and nothing is popped.
            if (_jspx_eval_bean_005fnestedRoot_005f0 != 1) {
                out2 = _jspx_page_context.popBody();
            }
        }
        // 5 is SKIP_PAGE; the handler goes back to the pool in both branches, and only the boolean
        // result differs.
        if (_jspx_th_bean_005fnestedRoot_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fnestedRoot_0026_005fname.reuse(_jspx_th_bean_005fnestedRoot_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fnestedRoot_0026_005fname.reuse(_jspx_th_bean_005fnestedRoot_005f0);
        return false;
    }
    
    /**
     * Enters the brandingCbs property of the root bean; the parent link set below is what lets the
     * nested tag find EditSysUserBean as its context.
     */
    private boolean _jspx_meth_nested_005fnest_005f0(final JspTag _jspx_th_bean_005fnestedRoot_005f0, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this._005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty.get(NestedPropertyTag.class);
        _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fproperty_005f0.setParent((Tag)_jspx_th_bean_005fnestedRoot_005f0);
        // Relative property name; combined with the root it addresses EditSysUserBean.brandingCbs.
        _jspx_th_nested_005fproperty_005f0.setProperty("brandingCbs");
        final int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
        if (_jspx_eval_nested_005fproperty_005f0 != 0) {
            JspWriter out2 = _jspx_page_context.getOut();
            if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                out2 = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent)out2);
                _jspx_th_nested_005fproperty_005f0.doInitBody();
            }
            do {
                out2.write(13);
                out2.write(10);
                // The inner property tag is given this tag as parent, so the nesting chain grows
                // by one level.
                if (this._jspx_meth_nested_005fnest_005f1((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                    return true;
                }
                out2.write(13);
                out2.write(10);
            } while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);
            if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                out2 = _jspx_page_context.popBody();
            }
        }
        // SKIP_PAGE from this end tag is reported to the root method, which then also returns true
        // without finishing its own body.
        if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
        return false;
    }
    
    /**
     * Enters predefinedDestinations under brandingCbs; its body renders the whole tab, so the
     * field names of every nested form tag inside start with brandingCbs.predefinedDestinations.
     */
    private boolean _jspx_meth_nested_005fnest_005f1(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
        final HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
        final NestedPropertyTag _jspx_th_nested_005fproperty_005f1 = (NestedPropertyTag)this._005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty.get(NestedPropertyTag.class);
        _jspx_th_nested_005fproperty_005f1.setPageContext(_jspx_page_context);
        // Parent is the brandingCbs property tag passed in, so this level resolves to
        // brandingCbs.predefinedDestinations.
        _jspx_th_nested_005fproperty_005f1.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        // This prefix matches the input name that the client validateAppName function looks up,
        // brandingCbs.predefinedDestinations.applicationName.value.
        _jspx_th_nested_005fproperty_005f1.setProperty("predefinedDestinations");
        final int _jspx_eval_nested_005fproperty_005f1 = _jspx_th_nested_005fproperty_005f1.doStartTag();
        if (_jspx_eval_nested_005fproperty_005f1 != 0) {
            JspWriter out2 = _jspx_page_context.getOut();
            if (_jspx_eval_nested_005fproperty_005f1 != 1) {
                out2 = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f1.setBodyContent((BodyContent)out2);
                _jspx_th_nested_005fproperty_005f1.doInitBody();
            }
            do {
                // Client script: validatePreDest chains six checks with || on their negations, so
                // it stops at the first failing one; each check returns true at once when its
                // switch checkbox (found by id) is unchecked. For example, with only
                // oneDriveCustomize checked, validateAppName passes immediately and
                // validateOneDriveCredentials decides the result.
                out2.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validatePreDest() {\r\n\tif (!validateAppName() || !validateOneDrive() || !validateOneDrive4Biz() || !validateGDrive() || !validateDropbox() || !validateAmazonCloudDrive()) {\r\n\t\treturn false;\r\n\t}\t\r\n\treturn true;\r\n}\r\n\r\nfunction validateAppName() {\r\n\tvar customizeAppName = $(\"#applicationNameCustomize\").is(\":checked\");\r\n\tif (!customizeAppName) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateAppNameValue(\"brandingCbs.predefinedDestinations.applicationName.value\")) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateOneDrive() {\r\n\tvar customizeOneDrive = $(\"#oneDriveCustomize\").is(\":checked\");\r\n\tif (!customizeOneDrive) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateOneDriveCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateOneDrive4Biz() {\r\n\tvar customizeOneDrive4Biz = $(\"#oneDrive4BizCustomize\").is(\":checked\");\r\n\tif (!customizeOneDrive4Biz) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateOneDrive4BizCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateGDrive() {\r\n");
                // After the last check, the tab header and body containers are opened; every block
                // below is written inside the cbs-tab-body div.
                out2.write("\tvar customizeGoogleDrive = $(\"#gdCustomize\").is(\":checked\");\r\n\tif (!customizeGoogleDrive) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateGDriveCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateDropbox() {\r\n\tvar customizeDropbox = $(\"#dropboxCustomize\").is(\":checked\");\r\n\tif (!customizeDropbox) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateDropboxCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateAmazonCloudDrive() {\r\n\tvar customizeAmazonCloudDrive = $(\"#amazonCloudDriveCustomize\").is(\":checked\");\r\n\tif (!customizeAmazonCloudDrive) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateAmazonCloudDriveCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t");
                // Each of the six blocks has the same shape: a heading row with a message and a
                // switch checkbox, then a body div with a matching id that may start hidden.
                out2.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                // Every helper receives this property tag as its parent, so the properties they
                // set, such as applicationName.customize, resolve under predefinedDestinations.
                if (this._jspx_meth_bean_005fmessage_005f0((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f0((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                // The label's for attribute matches the styleId set by the first checkbox helper,
                // and the div id applicationName matches the selector in that checkbox's onclick
                // script.
                out2.write("\r\n\t\t\t\t<label for=\"applicationNameCustomize\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"applicationName\"");
                // Writes inside the still-open div start tag, so the optional style attribute must
                // come before the closing > written next.
                if (this._jspx_meth_nested_005fequal_005f0((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write(">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                // The text field for applicationName.value sits inside the div that the checkbox
                // shows and hides.
                if (this._jspx_meth_nested_005ftext_005f0((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
                // Starts the oneDrive block; its ids oneDriveCustomize and oneDrive match the ones
                // validateOneDrive and the checkbox's onclick use.
                out2.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                if (this._jspx_meth_bean_005fmessage_005f1((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f1((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t\t<label for=\"oneDriveCustomize\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"oneDrive\"");
                if (this._jspx_meth_nested_005fequal_005f1((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write(">\r\n\t\t");
                // The credential form for this block comes from a separate page; its output is
                // placed here, inside the oneDrive div, so it is hidden together with the block.
                JspRuntimeLibrary.include(request, response, "/obs-policy/backupUser/userSettings/oneDriveCredentials.jsp", out2, true);
                out2.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
                // Starts the oneDrive4Biz block; unlike the applicationName block, its body holds
                // an included page rather than a text field.
                out2.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                if (this._jspx_meth_bean_005fmessage_005f2((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f2((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t\t<label for=\"oneDrive4BizCustomize\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"oneDrive4Biz\"");
                if (this._jspx_meth_nested_005fequal_005f2((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write(">\r\n\t\t");
                // The included credential page for oneDrive4Biz is placed inside the div whose
                // visibility the oneDrive4BizCustomize checkbox toggles.
                JspRuntimeLibrary.include(request, response, "/obs-policy/backupUser/userSettings/oneDrive4bizCredentials.jsp", out2, true);
                out2.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
                // Starts the gd block; gdCustomize is the id that validateGDrive checks.
                out2.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                if (this._jspx_meth_bean_005fmessage_005f3((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f3((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t\t<label for=\"gdCustomize\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"gd\"");
                if (this._jspx_meth_nested_005fequal_005f3((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write(">\r\n\t\t");
                // The output of the gd credential page lands inside the gd div opened just above.
                JspRuntimeLibrary.include(request, response, "/obs-policy/backupUser/userSettings/gdriveCredentials.jsp", out2, true);
                out2.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
                // Starts the dropbox block, with the same heading, switch and body layout.
                out2.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                if (this._jspx_meth_bean_005fmessage_005f4((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f4((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t\t<label for=\"dropboxCustomize\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"dropbox\"");
                if (this._jspx_meth_nested_005fequal_005f4((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write(">\r\n\t\t");
                // The dropbox credential page output is nested in the dropbox div, so hiding that
                // div hides the whole form.
                JspRuntimeLibrary.include(request, response, "/obs-policy/backupUser/userSettings/dropboxCredentials.jsp", out2, true);
                out2.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
                // Starts the amazonCloudDrive block, the last one checked by validatePreDest.
                out2.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                if (this._jspx_meth_bean_005fmessage_005f5((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                if (this._jspx_meth_nested_002dpriv_005fcheckbox_005f5((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write("\r\n\t\t\t\t<label for=\"amazonCloudDriveCustomize\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"amazonCloudDrive\"");
                if (this._jspx_meth_nested_005fequal_005f5((JspTag)_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
                    return true;
                }
                out2.write(">\r\n\t\t");
                // The amazonCloudDrive credential page output goes into the last body div.
                JspRuntimeLibrary.include(request, response, "/obs-policy/backupUser/userSettings/amazonCloudDriveCredentials.jsp", out2, true);
                // Closes the last block, the main container and the cbs-tab-body div opened at the
                // start of this body.
                out2.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n\r\n");
            } while (_jspx_th_nested_005fproperty_005f1.doAfterBody() == 2);
            if (_jspx_eval_nested_005fproperty_005f1 != 1) {
                out2 = _jspx_page_context.popBody();
            }
        }
        // The handler is returned to the shared nested property pool on both paths, so the outer
        // property method can still reuse its own instance afterwards.
        if (_jspx_th_nested_005fproperty_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fnestedProperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f1);
        return false;
    }
    
    /**
     * Writes the localized heading for the applicationName block; the tag has no body, so only the
     * end tag result matters and the start result is not used for control flow.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        // Resource key looked up by the message tag; a missing key is handled by the tag itself.
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationName");
        int _jspx_eval_bean_005fmessage_005f0 = 0;
        _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        // A 5 here means SKIP_PAGE; the property method then returns true and rendering stops
        // after this heading.
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }
    
    /**
     * Renders the applicationName switch checkbox; three of its settings tie it to other parts of
     * the page: the onclick script, the styleId and the nested property.
     */
    private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f0(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final CheckboxTag _jspx_th_priv_005fcheckbox_005f0 = (CheckboxTag)this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
        _jspx_th_priv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_priv_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        // Resolves under predefinedDestinations to applicationName.customize; the equal helper for
        // this block tests the same property.
        _jspx_th_priv_005fcheckbox_005f0.setProperty("applicationName.customize");
        _jspx_th_priv_005fcheckbox_005f0.setValue("true");
        // Clicking the box calls setVisible on the applicationName div with the new checked state,
        // so the block shows or hides in the browser without a round trip.
        _jspx_th_priv_005fcheckbox_005f0.setOnclick("setVisible('#applicationName', this.checked);");
        // The id that both the label's for attribute and validateAppName's
        // #applicationNameCustomize selector depend on; renaming it breaks both.
        _jspx_th_priv_005fcheckbox_005f0.setStyleId("applicationNameCustomize");
        int _jspx_eval_priv_005fcheckbox_005f0 = 0;
        _jspx_eval_priv_005fcheckbox_005f0 = _jspx_th_priv_005fcheckbox_005f0.doStartTag();
        // Same SKIP_PAGE handling as every other helper: the handler goes back to the pool, then
        // true is returned.
        if (_jspx_th_priv_005fcheckbox_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f0);
        return false;
    }
    
    /**
     * Makes the applicationName div start hidden when its customize flag is false, so the first
     * render matches the checkbox.
     */
    private boolean _jspx_meth_nested_005fequal_005f0(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_logic_005fnestedEqual_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
        _jspx_th_logic_005fnestedEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fnestedEqual_005f0.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_logic_005fnestedEqual_005f0.setProperty("applicationName.customize");
        // The comparison is against the literal "false"; for example customize=false renders <div
        // id="applicationName" style="display:none">, while customize=true writes nothing and the
        // div stays visible.
        _jspx_th_logic_005fnestedEqual_005f0.setValue("false");
        final int _jspx_eval_logic_005fnestedEqual_005f0 = _jspx_th_logic_005fnestedEqual_005f0.doStartTag();
        // A start result of 0 means the values differ and the style text is skipped.
        if (_jspx_eval_logic_005fnestedEqual_005f0 != 0) {
            do {
                // Written through the writer fetched at entry, which is the current body content
                // if an enclosing tag pushed one.
                out.write(" style=\"display:none\"");
            } while (_jspx_th_logic_005fnestedEqual_005f0.doAfterBody() == 2);
        }
        if (_jspx_th_logic_005fnestedEqual_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f0);
        return false;
    }
    
    /**
     * Renders the input field bound to applicationName.value under predefinedDestinations; the
     * client script reads it back by that full dotted name.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedTextTag _jspx_th_html_005fnestedText_005f0 = (NestedTextTag)this._005fjspx_005ftagPool_005fhtml_005fnestedText_0026_005fsize_005fproperty.get(NestedTextTag.class);
        _jspx_th_html_005fnestedText_005f0.setPageContext(_jspx_page_context);
        _jspx_th_html_005fnestedText_005f0.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_html_005fnestedText_005f0.setProperty("applicationName.value");
        // Size "50" sets the display width; the 30-character limit is enforced only by the client
        // script validateAppNameValue.
        _jspx_th_html_005fnestedText_005f0.setSize("50");
        int _jspx_eval_html_005fnestedText_005f0 = 0;
        _jspx_eval_html_005fnestedText_005f0 = _jspx_th_html_005fnestedText_005f0.doStartTag();
        if (_jspx_th_html_005fnestedText_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fhtml_005fnestedText_0026_005fsize_005fproperty.reuse(_jspx_th_html_005fnestedText_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fhtml_005fnestedText_0026_005fsize_005fproperty.reuse(_jspx_th_html_005fnestedText_005f0);
        return false;
    }
    
    /**
     * Heading for the oneDrive block, borrowed from the same message pool the applicationName
     * heading has just returned its handler to.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        // The key names the OneDrive heading in the resource bundle.
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.config.sysUser.preDest.OneDrive");
        int _jspx_eval_bean_005fmessage_005f1 = 0;
        _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }
    
    /**
     * Switch checkbox for the oneDrive block; its id and onclick selector must stay in step with
     * the oneDrive div id and validateOneDrive.
     */
    private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f1(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final CheckboxTag _jspx_th_priv_005fcheckbox_005f1 = (CheckboxTag)this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
        _jspx_th_priv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
        _jspx_th_priv_005fcheckbox_005f1.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_priv_005fcheckbox_005f1.setProperty("oneDrive.customize");
        _jspx_th_priv_005fcheckbox_005f1.setValue("true");
        // Toggles the #oneDrive div, which wraps the included credential page, with the box's
        // checked state.
        _jspx_th_priv_005fcheckbox_005f1.setOnclick("setVisible('#oneDrive', this.checked);");
        // validateOneDrive reads this id to decide whether to check credentials; for example,
        // unchecked means validateOneDrive returns true without checking.
        _jspx_th_priv_005fcheckbox_005f1.setStyleId("oneDriveCustomize");
        int _jspx_eval_priv_005fcheckbox_005f1 = 0;
        _jspx_eval_priv_005fcheckbox_005f1 = _jspx_th_priv_005fcheckbox_005f1.doStartTag();
        if (_jspx_th_priv_005fcheckbox_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f1);
        return false;
    }
    
    /**
     * Hides the oneDrive div on first render when oneDrive.customize equals "false".
     */
    private boolean _jspx_meth_nested_005fequal_005f1(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_logic_005fnestedEqual_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
        _jspx_th_logic_005fnestedEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fnestedEqual_005f1.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_logic_005fnestedEqual_005f1.setProperty("oneDrive.customize");
        // Only the exact value "false" hides the block; any other value, including an empty one,
        // leaves it shown.
        _jspx_th_logic_005fnestedEqual_005f1.setValue("false");
        final int _jspx_eval_logic_005fnestedEqual_005f1 = _jspx_th_logic_005fnestedEqual_005f1.doStartTag();
        if (_jspx_eval_logic_005fnestedEqual_005f1 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_logic_005fnestedEqual_005f1.doAfterBody() == 2);
        }
        if (_jspx_th_logic_005fnestedEqual_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f1);
        return false;
    }
    
    /**
     * Heading for the oneDrive4Biz block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        // The key names the OneDrive for Business heading.
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.config.sysUser.preDest.OneDriveForBusiness");
        int _jspx_eval_bean_005fmessage_005f2 = 0;
        _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }
    
    /**
     * Switch checkbox for the oneDrive4Biz block, bound to oneDrive4Biz.customize.
     */
    private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f2(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final CheckboxTag _jspx_th_priv_005fcheckbox_005f2 = (CheckboxTag)this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
        _jspx_th_priv_005fcheckbox_005f2.setPageContext(_jspx_page_context);
        _jspx_th_priv_005fcheckbox_005f2.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_priv_005fcheckbox_005f2.setProperty("oneDrive4Biz.customize");
        _jspx_th_priv_005fcheckbox_005f2.setValue("true");
        // Toggles the #oneDrive4Biz div, matching the id written by the service body.
        _jspx_th_priv_005fcheckbox_005f2.setOnclick("setVisible('#oneDrive4Biz', this.checked);");
        // Must match the oneDrive4BizCustomize selector used by validateOneDrive4Biz and the
        // label's for attribute.
        _jspx_th_priv_005fcheckbox_005f2.setStyleId("oneDrive4BizCustomize");
        int _jspx_eval_priv_005fcheckbox_005f2 = 0;
        _jspx_eval_priv_005fcheckbox_005f2 = _jspx_th_priv_005fcheckbox_005f2.doStartTag();
        if (_jspx_th_priv_005fcheckbox_005f2.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f2);
            return true;
        }
        this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f2);
        return false;
    }
    
    /**
     * Hides the oneDrive4Biz div when its customize flag is "false"; the body loop writes the
     * style text once per EVAL_BODY_AGAIN round.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_logic_005fnestedEqual_005f2 = (NestedEqualTag)this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
        _jspx_th_logic_005fnestedEqual_005f2.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fnestedEqual_005f2.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_logic_005fnestedEqual_005f2.setProperty("oneDrive4Biz.customize");
        // Compared as text against the nested property oneDrive4Biz.customize.
        _jspx_th_logic_005fnestedEqual_005f2.setValue("false");
        final int _jspx_eval_logic_005fnestedEqual_005f2 = _jspx_th_logic_005fnestedEqual_005f2.doStartTag();
        if (_jspx_eval_logic_005fnestedEqual_005f2 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_logic_005fnestedEqual_005f2.doAfterBody() == 2);
        }
        if (_jspx_th_logic_005fnestedEqual_005f2.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f2);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f2);
        return false;
    }
    
    /**
     * Heading for the gd block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        // The key names the Google Drive heading.
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.config.sysUser.preDest.GoogleDrive");
        int _jspx_eval_bean_005fmessage_005f3 = 0;
        _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }
    
    /**
     * Switch checkbox for the gd block; the short prefix gd is used the same way in the property,
     * the div id and the styleId.
     */
    private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f3(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final CheckboxTag _jspx_th_priv_005fcheckbox_005f3 = (CheckboxTag)this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
        _jspx_th_priv_005fcheckbox_005f3.setPageContext(_jspx_page_context);
        _jspx_th_priv_005fcheckbox_005f3.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_priv_005fcheckbox_005f3.setProperty("gd.customize");
        _jspx_th_priv_005fcheckbox_005f3.setValue("true");
        // Toggles the #gd div; the service body writes div id "gd" for this block.
        _jspx_th_priv_005fcheckbox_005f3.setOnclick("setVisible('#gd', this.checked);");
        // validateGDrive looks for #gdCustomize, so this id and that selector must change
        // together.
        _jspx_th_priv_005fcheckbox_005f3.setStyleId("gdCustomize");
        int _jspx_eval_priv_005fcheckbox_005f3 = 0;
        _jspx_eval_priv_005fcheckbox_005f3 = _jspx_th_priv_005fcheckbox_005f3.doStartTag();
        if (_jspx_th_priv_005fcheckbox_005f3.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f3);
            return true;
        }
        this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f3);
        return false;
    }
    
    /**
     * Hides the gd div when gd.customize equals "false".
     */
    private boolean _jspx_meth_nested_005fequal_005f3(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_logic_005fnestedEqual_005f3 = (NestedEqualTag)this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
        _jspx_th_logic_005fnestedEqual_005f3.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fnestedEqual_005f3.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_logic_005fnestedEqual_005f3.setProperty("gd.customize");
        // For example gd.customize=true leaves <div id="gd"> without a style attribute, so the
        // credentials show.
        _jspx_th_logic_005fnestedEqual_005f3.setValue("false");
        final int _jspx_eval_logic_005fnestedEqual_005f3 = _jspx_th_logic_005fnestedEqual_005f3.doStartTag();
        if (_jspx_eval_logic_005fnestedEqual_005f3 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_logic_005fnestedEqual_005f3.doAfterBody() == 2);
        }
        if (_jspx_th_logic_005fnestedEqual_005f3.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f3);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f3);
        return false;
    }
    
    /**
     * Heading for the dropbox block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        // The key names the Dropbox heading.
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.system.config.sysUser.preDest.Dropbox");
        int _jspx_eval_bean_005fmessage_005f4 = 0;
        _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }
    
    /**
     * Switch checkbox for the dropbox block, bound to dropbox.customize.
     */
    private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f4(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final CheckboxTag _jspx_th_priv_005fcheckbox_005f4 = (CheckboxTag)this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
        _jspx_th_priv_005fcheckbox_005f4.setPageContext(_jspx_page_context);
        _jspx_th_priv_005fcheckbox_005f4.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_priv_005fcheckbox_005f4.setProperty("dropbox.customize");
        _jspx_th_priv_005fcheckbox_005f4.setValue("true");
        // Toggles the #dropbox div, the container of the included dropbox credential page.
        _jspx_th_priv_005fcheckbox_005f4.setOnclick("setVisible('#dropbox', this.checked);");
        // Read by validateDropbox and the label for dropboxCustomize.
        _jspx_th_priv_005fcheckbox_005f4.setStyleId("dropboxCustomize");
        int _jspx_eval_priv_005fcheckbox_005f4 = 0;
        _jspx_eval_priv_005fcheckbox_005f4 = _jspx_th_priv_005fcheckbox_005f4.doStartTag();
        if (_jspx_th_priv_005fcheckbox_005f4.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f4);
            return true;
        }
        this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f4);
        return false;
    }
    
    /**
     * Hides the dropbox div when dropbox.customize equals "false".
     */
    private boolean _jspx_meth_nested_005fequal_005f4(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_logic_005fnestedEqual_005f4 = (NestedEqualTag)this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
        _jspx_th_logic_005fnestedEqual_005f4.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fnestedEqual_005f4.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_logic_005fnestedEqual_005f4.setProperty("dropbox.customize");
        // The same literal used by the other five equal helpers, so all six blocks follow one rule
        // for their initial visibility.
        _jspx_th_logic_005fnestedEqual_005f4.setValue("false");
        final int _jspx_eval_logic_005fnestedEqual_005f4 = _jspx_th_logic_005fnestedEqual_005f4.doStartTag();
        if (_jspx_eval_logic_005fnestedEqual_005f4 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_logic_005fnestedEqual_005f4.doAfterBody() == 2);
        }
        if (_jspx_th_logic_005fnestedEqual_005f4.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f4);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f4);
        return false;
    }
    
    /**
     * Heading for the amazonCloudDrive block, the last of the six headings.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        // The key names the Amazon Cloud Drive heading.
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.config.sysUser.preDest.AmazonCloudDrive");
        int _jspx_eval_bean_005fmessage_005f5 = 0;
        _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }
    
    /**
     * Switch checkbox for the amazonCloudDrive block, the last handler borrowed from the checkbox
     * pool per render.
     */
    private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f5(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final CheckboxTag _jspx_th_priv_005fcheckbox_005f5 = (CheckboxTag)this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
        _jspx_th_priv_005fcheckbox_005f5.setPageContext(_jspx_page_context);
        _jspx_th_priv_005fcheckbox_005f5.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_priv_005fcheckbox_005f5.setProperty("amazonCloudDrive.customize");
        _jspx_th_priv_005fcheckbox_005f5.setValue("true");
        // Toggles the #amazonCloudDrive div, matching the id written for the last block.
        _jspx_th_priv_005fcheckbox_005f5.setOnclick("setVisible('#amazonCloudDrive', this.checked);");
        // validateAmazonCloudDrive checks this id, and it is the last check in validatePreDest's
        // chain.
        _jspx_th_priv_005fcheckbox_005f5.setStyleId("amazonCloudDriveCustomize");
        int _jspx_eval_priv_005fcheckbox_005f5 = 0;
        _jspx_eval_priv_005fcheckbox_005f5 = _jspx_th_priv_005fcheckbox_005f5.doStartTag();
        if (_jspx_th_priv_005fcheckbox_005f5.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f5);
            return true;
        }
        this._005fjspx_005ftagPool_005fpriv_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_priv_005fcheckbox_005f5);
        return false;
    }
    
    /**
     * Hides the amazonCloudDrive div when amazonCloudDrive.customize equals "false".
     */
    private boolean _jspx_meth_nested_005fequal_005f5(final JspTag _jspx_th_nested_005fproperty_002f1, final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedEqualTag _jspx_th_logic_005fnestedEqual_005f5 = (NestedEqualTag)this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
        _jspx_th_logic_005fnestedEqual_005f5.setPageContext(_jspx_page_context);
        _jspx_th_logic_005fnestedEqual_005f5.setParent((Tag)_jspx_th_nested_005fproperty_002f1);
        _jspx_th_logic_005fnestedEqual_005f5.setProperty("amazonCloudDrive.customize");
        _jspx_th_logic_005fnestedEqual_005f5.setValue("false");
        final int _jspx_eval_logic_005fnestedEqual_005f5 = _jspx_th_logic_005fnestedEqual_005f5.doStartTag();
        if (_jspx_eval_logic_005fnestedEqual_005f5 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_logic_005fnestedEqual_005f5.doAfterBody() == 2);
        }
        // Even on the last helper a SKIP_PAGE end result is still reported, and it stops the
        // property body before the closing div markup is written.
        if (_jspx_th_logic_005fnestedEqual_005f5.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f5);
            return true;
        }
        this._005fjspx_005ftagPool_005flogic_005fnestedEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_logic_005fnestedEqual_005f5);
        return false;
    }
}
