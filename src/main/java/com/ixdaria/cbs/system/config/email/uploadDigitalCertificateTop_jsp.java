/*
 * Renders the body of a certificate upload page. It defines the page-scoped
 * UploadDigitalCertificateForm and uses its email address in a message. It writes a header, a
 * hidden emailAddress field, a file input for digitalCert and a password input. When the form's
 * hasErrMsg reads "true", it also writes the form's errMsg in red. Each tag is taken from its own
 * pool, configured, run and returned. Every helper method returns true when its tag asks to skip
 * the rest of the page, and the caller then returns at once. _jspInit must create all eight pools
 * before a request, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.system.config.email;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FileTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.PasswordTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class uploadDigitalCertificateTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Never assigned in this class, so getDependants returns null.
	 */
	private static Map<String, Long> dependants;
	private static final Set<String> packageImports;
	private static final Set<String> classImports;
	/**
	 * One pool per distinct tag type and attribute set; handlers are reused only between tags
	 * configured the same way.
	 */
	private TagHandlerPool defineTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool hiddenTagPool;
	/**
	 * Kept apart from messageTagPool because the tag it serves sets arg0 as well as key.
	 */
	private TagHandlerPool argMessageTagPool;
	private TagHandlerPool fileTagPool;
	private TagHandlerPool passwordTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool writeTagPool;
	/**
	 * volatile makes the double-checked locking in the two getters below hand other threads a
	 * fully built object.
	 */
	private volatile ExpressionFactory expressionFactory;
	private volatile InstanceManager instanceManager;
	
	public Map<String, Long> getDependants() {
		return dependants;
	}
	
	public Set<String> getPackageImports() {
		return packageImports;
	}
	
	public Set<String> getClassImports() {
		return classImports;
	}
	
	/**
	 * false keeps an EL identifier that resolves to nothing from raising an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}
	
	/**
	 * Unlocked first test, locked second test: concurrent first calls build the factory once, and
	 * later calls take no lock.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (expressionFactory == null) {
			synchronized (this) {
				if (expressionFactory == null) {
					expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		
		return expressionFactory;
	}
	
	public InstanceManager _jsp_getInstanceManager() {
		if (instanceManager == null) {
			synchronized (this) {
				if (instanceManager == null) {
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		
		return instanceManager;
	}
	
	/**
	 * Must run before any request, because every tag in _jspService and the helpers is drawn from
	 * these pools.
	 */
	public void _jspInit() {
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		argMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		fileTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}
	
	public void _jspDestroy() {
		defineTagPool.release();
		messageTagPool.release();
		hiddenTagPool.release();
		argMessageTagPool.release();
		fileTagPool.release();
		passwordTagPool.release();
		equalTagPool.release();
		writeTagPool.release();
	}
	
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		// Outside error dispatches only GET, POST and HEAD render. OPTIONS gets just the Allow
		// header, and any other method, such as PUT, gets 405.
		if (DispatcherType.ERROR != request.getDispatcherType()) {
			final String _jspx_method = request.getMethod();
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}
		
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		
		try {
			response.setContentType("text/html; charset=utf-8");
			// The page requires a session and buffers 8192 characters with autoflush; no error
			// page URL is given.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			
			// No toScope is set, so the form found under UploadDigitalCertificateForm is redefined
			// in page scope with the given type.
			DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) defineTagPool.get(DefineTag.class);
			_jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
			_jspx_th_bean_005fdefine_005f0.setParent(null);
			_jspx_th_bean_005fdefine_005f0.setId("UploadDigitalCertificateForm");
			_jspx_th_bean_005fdefine_005f0.setName("UploadDigitalCertificateForm");
			_jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.system.config.email.UploadDigitalCertificateForm");
			int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
			// On SKIP_PAGE the handler is not returned to the pool; finally still releases the
			// page context.
			if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) return;
			defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
			UploadDigitalCertificateForm form = null;
			// findAttribute searches page scope first, so it finds the definition just made.
			form = (UploadDigitalCertificateForm) pageContext.findAttribute("UploadDigitalCertificateForm");
			
			out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h2 class=\"system\">");
			
			// Writes the localized heading text inside the h2 opened just above; a true result
			// means the page must stop.
			if (_jspx_meth_bean_005fmessage_005f0(pageContext)) return;
			
			out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
			
			// Renders the form's emailAddress as a hidden input, so the address goes along when
			// the page's fields are submitted.
			if (_jspx_meth_html_005fhidden_005f0(pageContext)) return;
			
			out.write("\r\n\t\t<br/>\r\n\t\t");
			
			// Runs inline rather than in a helper because its argument comes from the local form
			// variable.
			MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) argMessageTagPool.get(MessageTag.class);
			_jspx_th_bean_005fmessage_005f1.setPageContext(pageContext);
			_jspx_th_bean_005fmessage_005f1.setParent(null);
			_jspx_th_bean_005fmessage_005f1.setKey("jsp.system.config.ReportSender.DigitalCertificateFor");
			// The form must be present here: its email address is read directly and fills
			// placeholder 0 of the message text.
			_jspx_th_bean_005fmessage_005f1.setArg0(form.getEmailAddress());
			int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
			
			if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) return;
			argMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
			
			out.write("\r\n\t\t<br/>\r\n\t\t");
			
			// Label for the file field that follows; no separator is written between them.
			if (_jspx_meth_bean_005fmessage_005f2(pageContext)) return;
		
			// size 50 sets the visible width of the file input bound to digitalCert.
			if (_jspx_meth_html_005ffile_005f0(pageContext)) return;
			
			out.write("\r\n\t\t<br/>\r\n\t\t");
			
			if (_jspx_meth_bean_005fmessage_005f3(pageContext)) return;
			
			out.write(' ');
		
			// A password input for the certificate's password follows its label and a single
			// space.
			if (_jspx_meth_html_005fpassword_005f0(pageContext)) return;
			
			out.write("\r\n\t\t<br/>\r\n\t\t");
			
			// Writes the error line only when the form reports an error; see the helper for the
			// test.
			if (_jspx_meth_logic_005fequal_005f0(pageContext)) return;
			
			out.write("\r\n\t</div>\r\n</div>");
		} catch (Throwable t) {
			// SkipPageException only means the page stopped early, so it is not treated as an
			// error.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// Committed output is flushed; otherwise the buffer is cleared so partial markup
				// does not precede error output. An IOException here is ignored so the original
				// throwable is still handled.
				if (out != null && out.getBufferSize() != 0) try {
					if (response.isCommitted()) out.flush();
					else out.clearBuffer();
				} catch (IOException e) {
					
				}
				
				// Without a page context, the throwable is wrapped in a ServletException.
				if (pageContext != null) pageContext.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Reached on every exit, including the early returns after SKIP_PAGE.
			jspFactory.releasePageContext(pageContext);
		}
	}
	
	/**
	 * Each helper below follows the same contract. It takes a handler from its pool, sets the page
	 * context and parent, and runs start and end. It returns the handler to the pool and returns
	 * false, or returns true without pooling when the end reports SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent(null);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.ReportSender.UploadDigtialCertificate");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}
	
	/**
	 * No name is set, so the hidden tag relies on the tag library's default form-bean lookup for
	 * emailAddress.
	 */
	private boolean _jspx_meth_html_005fhidden_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		HiddenTag _jspx_th_html_005fhidden_005f0 = (HiddenTag) hiddenTagPool.get(HiddenTag.class);
		_jspx_th_html_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fhidden_005f0.setParent(null);
		_jspx_th_html_005fhidden_005f0.setProperty("emailAddress");
		int _jspx_eval_html_005fhidden_005f0 = _jspx_th_html_005fhidden_005f0.doStartTag();
		if (_jspx_th_html_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		hiddenTagPool.reuse(_jspx_th_html_005fhidden_005f0);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent(null);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.system.config.ReportSender.UploadCert");
		int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}
	
	/**
	 * The file input is bound to the digitalCert property and is 50 characters wide.
	 */
	private boolean _jspx_meth_html_005ffile_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		FileTag _jspx_th_html_005ffile_005f0 = (FileTag) fileTagPool.get(FileTag.class);
		_jspx_th_html_005ffile_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005ffile_005f0.setParent(null);
		_jspx_th_html_005ffile_005f0.setProperty("digitalCert");
		_jspx_th_html_005ffile_005f0.setSize("50");
		int _jspx_eval_html_005ffile_005f0 = _jspx_th_html_005ffile_005f0.doStartTag();
		if (_jspx_th_html_005ffile_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		fileTagPool.reuse(_jspx_th_html_005ffile_005f0);
		return false;
	}
	
	private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent(null);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.system.config.ReportSender.Password");
		int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}
	
	/**
	 * The password field is 40 characters wide.
	 */
	private boolean _jspx_meth_html_005fpassword_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		PasswordTag _jspx_th_html_005fpassword_005f0 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_html_005fpassword_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fpassword_005f0.setParent(null);
		_jspx_th_html_005fpassword_005f0.setProperty("password");
		_jspx_th_html_005fpassword_005f0.setSize("40");
		// redisplay=false keeps the current password value out of the rendered input, so a
		// redisplayed page shows an empty field.
		_jspx_th_html_005fpassword_005f0.setRedisplay(false);
		int _jspx_eval_html_005fpassword_005f0 = _jspx_th_html_005fpassword_005f0.doStartTag();
		if (_jspx_th_html_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		passwordTagPool.reuse(_jspx_th_html_005fpassword_005f0);
		return false;
	}
	
	/**
	 * Out is fetched from the page context so the body writes to the page's current writer.
	 */
	private boolean _jspx_meth_logic_005fequal_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag) equalTagPool.get(EqualTag.class);
		_jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f0.setParent(null);
		_jspx_th_logic_005fequal_005f0.setName("UploadDigitalCertificateForm");
		_jspx_th_logic_005fequal_005f0.setProperty("hasErrMsg");
		_jspx_th_logic_005fequal_005f0.setValue("true");
		// Compares the form's hasErrMsg property with the text "true". For example, a boolean true
		// becomes "true" and matches, so the body runs; false or a missing value skips it.
		int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
		// The body can repeat only when doAfterBody returns EVAL_BODY_AGAIN; any other result
		// leaves the loop after one pass.
		if (_jspx_eval_logic_005fequal_005f0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t<font style=\"color:red\">");
				// A SKIP_PAGE from the nested write tag propagates up as true, before the closing
				// font tag is written.
				if (_jspx_meth_bean_005fwrite_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context))
				return true;
				out.write("</font>\r\n\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
			} while (true);
		}
		// The end tag runs whether the body ran or was skipped.
		if (_jspx_th_logic_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		equalTagPool.reuse(_jspx_th_logic_005fequal_005f0);
		return false;
	}
	
	/**
	 * The enclosing equal tag is passed in so it can be set as this tag's parent.
	 */
	private boolean _jspx_meth_bean_005fwrite_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		WriteTag _jspx_th_bean_005fwrite_005f0 = (WriteTag) writeTagPool.get(WriteTag.class);
		_jspx_th_bean_005fwrite_005f0.setPageContext(_jspx_page_context);
		// Parent must be a classic Tag; the equal tag passed in is one, so the cast holds.
		_jspx_th_bean_005fwrite_005f0.setParent((Tag) _jspx_th_logic_005fequal_005f0);
		_jspx_th_bean_005fwrite_005f0.setName("UploadDigitalCertificateForm");
		_jspx_th_bean_005fwrite_005f0.setProperty("errMsg");
		// Writes the form's errMsg property. With no filter attribute set, the Struts write tag
		// escapes HTML special characters in the message.
		int _jspx_eval_bean_005fwrite_005f0 = _jspx_th_bean_005fwrite_005f0.doStartTag();
		if (_jspx_th_bean_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) return true;
		writeTagPool.reuse(_jspx_th_bean_005fwrite_005f0);
		return false;
	}
	
	static {
		// Holds three package names; the form class is imported separately below.
		packageImports = new LinkedHashSet<String>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		// Lists the single class import that lets the form type be used by simple name.
		classImports = new LinkedHashSet<String>(2);
		classImports.add("com.ixdaria.cbs.system.config.email.UploadDigitalCertificateForm");
	}
}
