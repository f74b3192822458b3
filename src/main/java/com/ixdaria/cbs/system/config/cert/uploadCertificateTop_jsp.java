/*
 * Renders the certificate upload page body as HTML, using an UploadCertificateForm bean. A
 * bean:define step first exposes the request's "UploadCertificateForm" attribute as the page
 * attribute "UploadCertificateBean", which the later Struts tags read. The page title comes from
 * comparing the bean's certType with the SSL and CA type strings. The page then writes hidden id
 * and certType fields, a labelled file input for sslCert, and errMsg in red when hasErrMsg equals
 * "true". Each tag handler is taken from a per-type pool built in _jspInit, configured, run
 * through doStartTag and doEndTag, and handed back. Each helper returns true when a tag asks to
 * skip the rest of the page, and its caller then returns at once.
 */
package com.ixdaria.cbs.system.config.cert;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * One servlet instance serves concurrent requests, so all per-request state lives in locals of
 * _jspService, and the only shared fields are the tag pools and the two lazily built factories.
 */
public final class uploadCertificateTop_jsp extends HttpJspBase implements JspSourceDependent,
	JspSourceDirectives,
	JspSourceImports {

    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Not assigned anywhere in this class, so getDependants returns null.
     */
    private static Map<String,Long> dependants;
    private static final Set<String> packageImports = new LinkedHashSet<String>(4);
    private static final Set<String> classImports;
    static {
	// Insertion-ordered sets returned by getPackageImports and getClassImports; both are filled
	// once here during class initialisation and never changed afterwards.
	packageImports.add("jakarta.servlet");
	packageImports.add("jakarta.servlet.http");
	packageImports.add("jakarta.servlet.jsp");
	classImports = new LinkedHashSet<String>(2);
	classImports
		.add("com.ixdaria.cbs.system.config.cert.UploadCertificateForm");
    }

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
     * Returning false lets an EL identifier that resolves to nothing evaluate without raising an
     * error.
     */
    public boolean getErrorOnELNotFound() {
	return false;
    }

    /**
     * One pool per tag handler type, shared by every use of that type on the page: equalTagPool
     * serves three equal tags, messageTagPool three message tags, hiddenTagPool two hidden fields,
     * and the rest one tag each.
     */
    private TagHandlerPool defineTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool fileTagPool;
    private TagHandlerPool writeTagPool;
    /**
     * Volatile is needed by the double-checked locking below, so a thread that sees a non-null
     * value also sees a fully built object.
     */
    private volatile ExpressionFactory expressionFactory;
    private volatile InstanceManager instanceManager;

    /**
     * Builds the factory on first use only; the second null check inside the lock stops two
     * threads that both passed the first check from each building one.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
	if (expressionFactory == null) {
	    synchronized (this) {
		if (expressionFactory == null) {
		    expressionFactory = jspFactory
			    .getJspApplicationContext(getServletConfig()
				    .getServletContext()).getExpressionFactory();
		}
	    }
	}
	return expressionFactory;
    }

    /**
     * Same lazy, double-checked pattern as the expression factory, keyed to this servlet's
     * configuration.
     */
    public InstanceManager _jsp_getInstanceManager() {
	if (instanceManager == null) {
	    synchronized (this) {
		if (instanceManager == null) {
		    instanceManager = InstanceManagerFactory
			    .getInstanceManager(getServletConfig());
		}
	    }
	}
	return instanceManager;
    }

    /**
     * Runs once before any request, and _jspService dereferences every pool without a null check,
     * so a new tag type needs its pool created here as well.
     */
    public void _jspInit() {
	defineTagPool = TagHandlerPool
		.getTagHandlerPool(getServletConfig());
	equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	messageTagPool = TagHandlerPool
		.getTagHandlerPool(getServletConfig());
	hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	fileTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Pairs with _jspInit: each pool created there is released here when the servlet is taken out
     * of service.
     */
    public void _jspDestroy() {
	defineTagPool.release();
	equalTagPool.release();
	messageTagPool.release();
	hiddenTagPool.release();
	fileTagPool.release();
	writeTagPool.release();
    }

    public void _jspService(HttpServletRequest request,
	    HttpServletResponse response) throws IOException, ServletException {

	// Error dispatches skip the method check, so an error page can still render for a request that
	// arrived with any method.
	if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
	    final java.lang.String _jspx_method = request.getMethod();
	    // OPTIONS is answered with only the Allow header and no body.
	    if ("OPTIONS".equals(_jspx_method)) {
		response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
		return;
	    }
	    // Any method other than GET, POST or HEAD, for example PUT, gets 405 with the same Allow
	    // list.
	    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method)
		    && !"HEAD".equals(_jspx_method)) {
		response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
		response.sendError(
			HttpServletResponse.SC_METHOD_NOT_ALLOWED,
			"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
		return;
	    }
	}

	final jakarta.servlet.jsp.PageContext pageContext;
	final jakarta.servlet.http.HttpSession session;
	final jakarta.servlet.ServletContext application;
	final jakarta.servlet.ServletConfig config;
	jakarta.servlet.jsp.JspWriter out = null;
	final java.lang.Object page = this;
	jakarta.servlet.jsp.JspWriter _jspx_out = null;
	jakarta.servlet.jsp.PageContext _jspx_page_context = null;

	try {
	    // Set before the writer is obtained, since the character encoding cannot change once the
	    // response writer exists.
	    response.setContentType(
		    "text/html; charset=utf-8");
	    // No error page URL, a session is required, an 8192-byte buffer, and autoflush on.
	    pageContext = jspFactory.getPageContext(this, request, response,
		    null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

	    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
	    // org.apache.struts.taglib.bean.DefineTag
	    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) defineTagPool
		    .get(org.apache.struts.taglib.bean.DefineTag.class);
	    // Looks up the "UploadCertificateForm" attribute and exposes it as the page attribute
	    // "UploadCertificateBean" of the form type; every later tag names that page attribute.
	    _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
	    _jspx_th_bean_005fdefine_005f0.setParent(null);
	    _jspx_th_bean_005fdefine_005f0.setId("UploadCertificateBean");
	    _jspx_th_bean_005fdefine_005f0.setName("UploadCertificateForm");
	    _jspx_th_bean_005fdefine_005f0.setType(
		    "com.ixdaria.cbs.system.config.cert.UploadCertificateForm");
	    int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0
		    .doStartTag();
	    // SKIP_PAGE ends the request here; the finally block still releases the page context, but
	    // this handler is not returned to its pool.
	    if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
		return;
	    }
	    // Returned to the pool only after doEndTag, so the next use gets a handler that has
	    // finished its work.
	    defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);

	    Object _jspx_th_bean_005fdefine_005f0_reuse = null;
	    // Reads back the page attribute just defined, so plain Java code on the page can use the
	    // same bean the tags use.
	    UploadCertificateForm UploadCertificateBean = (UploadCertificateForm) _jspx_page_context
		    .findAttribute("UploadCertificateBean");
	    out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t<h2 class=\"system\">\r\n\t\t");
	    // org.apache.struts.taglib.logic.EqualTag
	    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f0 = (org.apache.struts.taglib.logic.EqualTag) equalTagPool
		    .get(org.apache.struts.taglib.logic.EqualTag.class);
	    // Renders the body only when the bean's certType equals the SSL type string; otherwise
	    // doStartTag returns SKIP_BODY and the loop is skipped.
	    _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
	    _jspx_th_logic_005fequal_005f0.setParent(null);
	    _jspx_th_logic_005fequal_005f0.setName("UploadCertificateBean");
	    _jspx_th_logic_005fequal_005f0.setProperty("certType");
	    _jspx_th_logic_005fequal_005f0.setValue(
		    UploadCertificateForm.CertificateType.SSL.getType());
	    int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0
		    .doStartTag();
	    if (_jspx_eval_logic_005fequal_005f0 != Tag.SKIP_BODY) {
		// Writes the body again only while doAfterBody returns EVAL_BODY_AGAIN, so it is written
		// once unless the tag asks for a repeat.
		do {
		    out.write("\r\n\t\t\t");
		    // A true result means a nested tag requested SKIP_PAGE, so rendering stops at once.
		    if (_jspx_meth_bean_005fmessage_005f0(
			    _jspx_th_logic_005fequal_005f0, _jspx_page_context))
			return;
		    out.write("\r\n\t\t");
		    int evalDoAfterBody = _jspx_th_logic_005fequal_005f0
			    .doAfterBody();
		    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
			break;
		} while (true);
	    }
	    if (_jspx_th_logic_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
		return;
	    }
	    equalTagPool.reuse(_jspx_th_logic_005fequal_005f0);
	    out.write("\r\n\t\t");
	    // org.apache.struts.taglib.logic.EqualTag
	    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f1 = (org.apache.struts.taglib.logic.EqualTag) equalTagPool
		    .get(org.apache.struts.taglib.logic.EqualTag.class);
	    // Independent of the SSL check: if certType matches neither type string, the h2 heading is
	    // left empty.
	    _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
	    _jspx_th_logic_005fequal_005f1.setParent(null);
	    _jspx_th_logic_005fequal_005f1.setName("UploadCertificateBean");
	    _jspx_th_logic_005fequal_005f1.setProperty("certType");
	    _jspx_th_logic_005fequal_005f1.setValue(
		    UploadCertificateForm.CertificateType.CA.getType());
	    int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1
		    .doStartTag();
	    if (_jspx_eval_logic_005fequal_005f1 != Tag.SKIP_BODY) {
		do {
		    out.write("\r\n\t\t\t");
		    if (_jspx_meth_bean_005fmessage_005f1(
			    _jspx_th_logic_005fequal_005f1, _jspx_page_context))
			return;
		    out.write("\r\n\t\t");
		    int evalDoAfterBody = _jspx_th_logic_005fequal_005f1
			    .doAfterBody();
		    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
			break;
		} while (true);
	    }
	    if (_jspx_th_logic_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
		return;
	    }
	    equalTagPool.reuse(_jspx_th_logic_005fequal_005f1);
	    out.write("\r\n\t</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
	    // The id and certType values go back as hidden inputs, so a submit carries the bean's
	    // identity and certificate type along with the file.
	    if (_jspx_meth_html_005fhidden_005f0(_jspx_page_context))
		return;
	    out.write("\r\n\t\t");
	    if (_jspx_meth_html_005fhidden_005f1(_jspx_page_context))
		return;
	    out.write("\r\n\t\t<br/>\r\n\t\t");
	    // Writes the label text and then the file input, with no markup between them.
	    if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
		return;
	    if (_jspx_meth_html_005ffile_005f0(_jspx_page_context))
		return;
	    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
	    // Writes the error block last, below the break div, and only when hasErrMsg is "true".
	    if (_jspx_meth_logic_005fequal_005f2(_jspx_page_context))
		return;
	    out.write("\r\n\t</div>\r\n</div>");
	} catch (java.lang.Throwable t) {
	    // SkipPageException is a silent stop and is swallowed. Any other error clears buffered
	    // output if nothing was sent yet, or flushes it if the response is already committed.
	    if (!(t instanceof SkipPageException)) {
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0) {
		    try {
			// Once committed, the buffer can no longer be discarded, so whatever is buffered is
			// flushed instead.
			if (response.isCommitted()) {
			    out.flush();
			} else {
			    out.clearBuffer();
			}
		    } catch (java.io.IOException e) {
		    }
		}
		// Hands the error to the page context's handler; if the failure came before a page context
		// existed, it is wrapped in a ServletException and rethrown.
		if (_jspx_page_context != null) {
		    _jspx_page_context.handlePageException(t);
		} else {
		    throw new ServletException(t);
		}
	    }
	} finally {
	    // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
	    // always released.
	    jspFactory.releasePageContext(_jspx_page_context);
	}
    }

    /**
     * Writes the SSL title message from its resource key inside the first equal tag, which is set
     * as its parent. Returns true only when doEndTag asks to skip the page; otherwise it pools the
     * handler and returns false.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_logic_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
	// org.apache.struts.taglib.bean.MessageTag
	org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
		.get(org.apache.struts.taglib.bean.MessageTag.class);
	_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f0
		.setParent((Tag) _jspx_th_logic_005fequal_005f0);
	_jspx_th_bean_005fmessage_005f0
		.setKey("jsp.system.config.cert.UploadSslCertificate");
	int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0
		.doStartTag();
	if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
	    return true;
	}
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
	return false;
    }

    /**
     * Same as the SSL title helper, but uses the CA message key and the second equal tag as its
     * parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_logic_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
	// org.apache.struts.taglib.bean.MessageTag
	org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
		.get(org.apache.struts.taglib.bean.MessageTag.class);
	_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f1
		.setParent((Tag) _jspx_th_logic_005fequal_005f1);
	_jspx_th_bean_005fmessage_005f1
		.setKey("jsp.system.config.cert.UploadCaCertificate");
	int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1
		.doStartTag();
	if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
	    return true;
	}
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
	return false;
    }

    /**
     * Writes a hidden input for the bean's id property; no parent is set because it sits directly
     * in the page, not inside a tag.
     */
    private boolean _jspx_meth_html_005fhidden_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
	// org.apache.struts.taglib.html.HiddenTag
	org.apache.struts.taglib.html.HiddenTag _jspx_th_html_005fhidden_005f0 = (org.apache.struts.taglib.html.HiddenTag) hiddenTagPool
		.get(org.apache.struts.taglib.html.HiddenTag.class);
	_jspx_th_html_005fhidden_005f0.setPageContext(_jspx_page_context);
	_jspx_th_html_005fhidden_005f0.setParent(null);
	_jspx_th_html_005fhidden_005f0.setName("UploadCertificateBean");
	_jspx_th_html_005fhidden_005f0.setProperty("id");
	int _jspx_eval_html_005fhidden_005f0 = _jspx_th_html_005fhidden_005f0
		.doStartTag();
	if (_jspx_th_html_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
	    return true;
	}
	hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f0);
	return false;
    }

    /**
     * Writes a hidden input for the bean's certType property, so the type chosen when the page
     * rendered comes back on submit.
     */
    private boolean _jspx_meth_html_005fhidden_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
	// org.apache.struts.taglib.html.HiddenTag
	org.apache.struts.taglib.html.HiddenTag _jspx_th_html_005fhidden_005f1 = (org.apache.struts.taglib.html.HiddenTag) hiddenTagPool
		.get(org.apache.struts.taglib.html.HiddenTag.class);
	_jspx_th_html_005fhidden_005f1.setPageContext(_jspx_page_context);
	_jspx_th_html_005fhidden_005f1.setParent(null);
	_jspx_th_html_005fhidden_005f1.setName("UploadCertificateBean");
	_jspx_th_html_005fhidden_005f1.setProperty("certType");
	int _jspx_eval_html_005fhidden_005f1 = _jspx_th_html_005fhidden_005f1
		.doStartTag();
	if (_jspx_th_html_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
	    return true;
	}
	hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f1);
	return false;
    }

    /**
     * Writes the upload label message at top level, with no parent tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
	// org.apache.struts.taglib.bean.MessageTag
	org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
		.get(org.apache.struts.taglib.bean.MessageTag.class);
	_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fmessage_005f2.setParent(null);
	_jspx_th_bean_005fmessage_005f2
		.setKey("jsp.system.config.cert.UploadCert");
	int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2
		.doStartTag();
	if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
	    return true;
	}
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
	return false;
    }

    /**
     * Writes the file input bound to the sslCert property; size 50 sets the input's visible width
     * in characters.
     */
    private boolean _jspx_meth_html_005ffile_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
	// org.apache.struts.taglib.html.FileTag
	org.apache.struts.taglib.html.FileTag _jspx_th_html_005ffile_005f0 = (org.apache.struts.taglib.html.FileTag) fileTagPool
		.get(org.apache.struts.taglib.html.FileTag.class);
	_jspx_th_html_005ffile_005f0.setPageContext(_jspx_page_context);
	_jspx_th_html_005ffile_005f0.setParent(null);
	_jspx_th_html_005ffile_005f0.setProperty("sslCert");
	_jspx_th_html_005ffile_005f0.setSize("50");
	int _jspx_eval_html_005ffile_005f0 = _jspx_th_html_005ffile_005f0
		.doStartTag();
	if (_jspx_th_html_005ffile_005f0.doEndTag() == Tag.SKIP_PAGE) {
	    return true;
	}
	fileTagPool.reuse(_jspx_th_html_005ffile_005f0);
	return false;
    }

    private boolean _jspx_meth_logic_005fequal_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
	// The writer comes from the page context because this helper writes body markup and cannot see
	// the local out of _jspService.
	final JspWriter out = _jspx_page_context.getOut();
	// org.apache.struts.taglib.logic.EqualTag
	org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f2 = (org.apache.struts.taglib.logic.EqualTag) equalTagPool
		.get(org.apache.struts.taglib.logic.EqualTag.class);
	_jspx_th_logic_005fequal_005f2.setPageContext(_jspx_page_context);
	_jspx_th_logic_005fequal_005f2.setParent(null);
	_jspx_th_logic_005fequal_005f2.setName("UploadCertificateBean");
	_jspx_th_logic_005fequal_005f2.setProperty("hasErrMsg");
	// EqualTag compares the property with the literal string "true", so the block renders only
	// when hasErrMsg reads as exactly that text.
	_jspx_th_logic_005fequal_005f2.setValue("true");
	int _jspx_eval_logic_005fequal_005f2 = _jspx_th_logic_005fequal_005f2
		.doStartTag();
	if (_jspx_eval_logic_005fequal_005f2 != Tag.SKIP_BODY) {
	    do {
		out.write(
			"\r\n\t\t\t<font style=\"color:red\">");
		// A true result from the nested write is passed up unchanged, so a skip requested deep
		// inside still ends the whole page.
		if (_jspx_meth_bean_005fwrite_005f0(
			_jspx_th_logic_005fequal_005f2, _jspx_page_context))
		    return true;
		out.write("</font>\r\n\t\t");
		int evalDoAfterBody = _jspx_th_logic_005fequal_005f2
			.doAfterBody();
		if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
		    break;
	    } while (true);
	}
	if (_jspx_th_logic_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
	    return true;
	}
	equalTagPool.reuse(_jspx_th_logic_005fequal_005f2);
	return false;
    }

    /**
     * Writes the bean's errMsg property inside the red font element, with the error-check equal
     * tag as its parent. Like the other helpers, it returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_bean_005fwrite_005f0(JspTag _jspx_th_logic_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
	// org.apache.struts.taglib.bean.WriteTag
	org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_005fwrite_005f0 = (org.apache.struts.taglib.bean.WriteTag) writeTagPool
		.get(org.apache.struts.taglib.bean.WriteTag.class);
	_jspx_th_bean_005fwrite_005f0.setPageContext(_jspx_page_context);
	_jspx_th_bean_005fwrite_005f0
		.setParent((Tag) _jspx_th_logic_005fequal_005f2);
	_jspx_th_bean_005fwrite_005f0.setName("UploadCertificateBean");
	_jspx_th_bean_005fwrite_005f0.setProperty("errMsg");
	int _jspx_eval_bean_005fwrite_005f0 = _jspx_th_bean_005fwrite_005f0
		.doStartTag();
	if (_jspx_th_bean_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
	    return true;
	}
	writeTagPool.reuse(_jspx_th_bean_005fwrite_005f0);
	return false;
    }
}
