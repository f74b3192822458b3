/*
 * Renders the contacts tab of the user editor, but only when the edited profile allows reading
 * contacts. _jspService writes the outer divs and calls a chain of tag methods: a Struts nested
 * root named EditUserBean, a nested userProfile property inside it, and an equal test of
 * enableReadContact against "true" whose body writes a message-resource heading and includes the
 * contact list page. Each helper returns true when a tag requested SKIP_PAGE, and that result is
 * passed straight up so _jspService stops writing. Four tag pools, one per handler type, are
 * created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editUserTab1Tab3_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants;

	private static final Set<String> packageImports;

	private static final Set<String> classImports;

	/**
	 * Each of the four pools serves one tag class: root, property, equal and message handlers
	 * respectively.
	 */
	private TagHandlerPool rootTagPool;

	private TagHandlerPool propertyTagPool;

	private TagHandlerPool equalTagPool;

	private TagHandlerPool messageTagPool;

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

	public boolean getErrorOnELNotFound() {
		return false;
	}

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

	public void _jspInit() {
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	public void _jspDestroy() {
		rootTagPool.release();
		propertyTagPool.release();
		equalTagPool.release();
		messageTagPool.release();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)

			throws IOException, ServletException {
		// OPTIONS answers with the Allow header alone, and methods other than GET, POST and HEAD
		// get 405; error dispatches bypass both checks.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();

			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}

			if ((!"GET".equals(method)) && (!"POST".equals(method)) && (!"HEAD".equals(method))) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");

				return;
			}

		}

		final PageContext pageContext;
		PageContext currentContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		final Object page = this;
		JspWriter writer = null;
		try {
			response.setContentType("text/html; charset=utf-8");
			// A session and an 8192-character buffer with autoflush, so the catch block can
			// discard output not yet committed.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			currentContext = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			writer = out;

			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("<div class=\"cbs-tab-header-base\"></div>\r\n");
			out.write("<div class=\"cbs-tab-body\">\r\n");
			out.write("\t");
			// All contact-tab content comes from this nested tag chain; true means a tag asked to
			// skip the page.
			if (_jspx_meth_nested_005froot_005f0(currentContext))
				return;

			out.write("\r\n");
			out.write("</div>");
		} catch (Throwable t) {
			// Non-skip errors flush a committed response or clear an uncommitted buffer before the
			// page context routes the error; a skip exception just ends the page.
			if (!(t instanceof SkipPageException)) {
				out = writer;

				if ((out != null) && (out.getBufferSize() != 0))
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException e) {
					}

				if (currentContext != null) {
					currentContext.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}

		} finally {
			// Releases the context on every exit, including a skipped page.
			jspFactory.releasePageContext(currentContext);
		}

	}

	/**
	 * Opens a nested root named EditUserBean, the starting point for the nested property and equal
	 * tags inside its body.
	 */
	private boolean _jspx_meth_nested_005froot_005f0(final PageContext context)

			throws Throwable {
		final PageContext pageContext = context;
		// out starts as the page writer and is replaced by a buffered body writer when the tag
		// asks for one.
		JspWriter out = context.getOut();
		final HttpServletRequest request = (HttpServletRequest) context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
		rootTag.setPageContext(context);
		rootTag.setParent(null);
		rootTag.setName("EditUserBean");
		final int startResult = rootTag.doStartTag();
		// SKIP_BODY leaves the body out; EVAL_BODY_INCLUDE writes it straight to the current
		// writer; any other result, such as EVAL_BODY_BUFFERED, pushes a body buffer that child
		// methods reach through context.getOut().
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(context, rootTag);

			// The body is emitted at least once and repeated while doAfterBody returns
			// EVAL_BODY_AGAIN.
			do {
				out.write("\r\n");
				out.write('\t');
				out.write('\t');
				if (_jspx_meth_nested_005fnest_005f0(rootTag, context))
					return true;

				out.write('\r');
				out.write('\n');
				out.write('\t');
				int evalDoAfterBody = rootTag.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;

			} while (true);
			// Pops only the buffer pushed above, restoring the enclosing writer before doEndTag
			// runs.
			if (startResult != Tag.EVAL_BODY_INCLUDE)
				context.popBody();

		}

		if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		// The handler is pooled again only after doEndTag allows the page to continue.
		rootTagPool.reuse(rootTag);

		return false;
	}

	/**
	 * Scopes nested evaluation to the userProfile property of the enclosing nested tag, with the
	 * same body-buffering and repeat rules as the root.
	 */
	private boolean _jspx_meth_nested_005fnest_005f0(final JspTag parentTag, final PageContext context)

			throws Throwable {
		final PageContext pageContext = context;
		// Read from the context so body output lands in whatever body buffer the root tag pushed.
		JspWriter out = context.getOut();
		final HttpServletRequest request = (HttpServletRequest) context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);

		propertyTag.setPageContext(context);
		propertyTag.setParent((Tag) parentTag);
		propertyTag.setProperty("userProfile");
		int startResult = propertyTag.doStartTag();
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);

			do {
				out.write("\r\n");
				out.write("\t\t\t");
				if (_jspx_meth_nested_005fequal_005f0(propertyTag, context))
					return true;

				out.write("\r\n");
				out.write("\t\t");
				int evalDoAfterBody = propertyTag.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;

			} while (true);
			if (startResult != Tag.EVAL_BODY_INCLUDE)
				context.popBody();

		}

		if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(propertyTag);

		return false;
	}

	/**
	 * Writes its body only when the nested enableReadContact property equals "true"; the body is
	 * the contacts heading and the included contact list page.
	 */
	private boolean _jspx_meth_nested_005fequal_005f0(JspTag parentTag, final PageContext context)

			throws Throwable {
		final PageContext pageContext = context;
		final JspWriter out = context.getOut();
		final HttpServletRequest request = (HttpServletRequest) context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) context.getResponse();

		NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		equalTag.setPageContext(context);
		equalTag.setParent((Tag) parentTag);
		equalTag.setProperty("enableReadContact");
		equalTag.setValue("true");
		// No buffering branch here: any result other than SKIP_BODY writes the body directly to
		// the writer current at entry.
		int startResult = equalTag.doStartTag();

		if (startResult != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t\t<div class=\"cbs-page_header_container\">\r\n");
				out.write("\t\t\t\t\t<h5>");

				if (_jspx_meth_bean_005fmessage_005f0(equalTag, context))
					return true;

				out.write("</h5>\r\n");
				out.write("\t\t\t\t</div>\r\n");
				out.write("\t\t\t\t<div class=\"cbs-main_container\">\r\n");
				out.write("\t\t\t\t\t");
				// Inserts the contact list page's output at this point inside the contact
				// container div.
				JspRuntimeLibrary.include(request, response, "profile/contact/listContacts.jsp", out, true);

				out.write("\r\n");
				out.write("\t\t\t\t</div>\r\n");
				out.write("\t\t\t");
				int evalDoAfterBody = equalTag.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;

			} while (true);
		}

		if (equalTag.doEndTag() == Tag.SKIP_PAGE)
			return true;

		equalTagPool.reuse(equalTag);
		return false;
	}

	/**
	 * Writes the contact description from the message resources as the section heading, parented
	 * to the equal tag; true reports SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parentTag, final PageContext context)

			throws Throwable {
		final PageContext pageContext = context;
		final MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(context);
		messageTag.setParent((Tag) parentTag);
		messageTag.setKey("jsp.obs.access.user.userProfile.contact.Description");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	static {
		(packageImports = new LinkedHashSet<>(4)).add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");

		// getClassImports returns this null; only three servlet packages are recorded as package
		// imports.
		classImports = null;
	}
}
