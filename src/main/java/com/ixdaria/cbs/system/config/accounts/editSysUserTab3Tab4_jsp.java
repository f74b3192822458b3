/*
 * Builds the HTML for one tab of a system user edit page by driving Struts nested and bean tags
 * directly from Java. _jspService checks the HTTP method, sets up a page context and calls
 * nestedRoot, which calls nestedProperty0, which calls nestedProperty1. nestedProperty1 writes the
 * tab frame and title, then runs sixteen sections in screen order. Each section writes a label and
 * then calls one nestedPropertyN helper, which writes a bracketed name and includes a shared page.
 * The four tag handler pools are the only per-instance state shared by all requests: _jspInit
 * creates them, every helper borrows from them and hands handlers back after doEndTag, and
 * _jspDestroy releases them.
 */
package com.ixdaria.cbs.system.config.accounts;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the report settings tab of the system user edit page. Tags nest as EditSysUserBean, then
 * brandingCbs, then reportSettings, then one property per report kind. Each of the 17 sections
 * prints a label message, "&nbsp;", the section's name between two bracket messages, a line break
 * and the shared custom file page. Every helper returns true when a tag ends with SKIP_PAGE, and
 * each caller passes that true straight up so the rest of the page is not written.
 */
public final class editSysUserTab3Tab4_jsp extends HttpJspBase implements JspSourceDependent,
	JspSourceDirectives, JspSourceImports
{

	/**
	 * Shared by every request to hand out page contexts in _jspService and take them back in its
	 * finally block. It also supplies the JSP application context that _jsp_getExpressionFactory
	 * reads.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Reported by getDependants. Nothing in this class assigns it, so that call returns null.
	 */
	private static java.util.Map<String, Long> _jspx_dependants;

	/**
	 * Package names reported by getPackageImports. The static block fills the set once at class
	 * load and nothing changes it afterwards.
	 */
	private static final java.util.Set<String> _jspx_imports_packages;

	/**
	 * Class names reported by getClassImports, filled once in the static block next to the package
	 * set.
	 */
	private static final java.util.Set<String> _jspx_imports_classes;

	/**
	 * Runs once when the class loads, before any instance exists, so both import sets are complete
	 * before any getter can be called.
	 */
	static
	{
		// A LinkedHashSet keeps insertion order, so getPackageImports lists the four packages in
		// the order they are added below. The capacity of 6 only sizes the backing table; it is
		// not a limit.
		_jspx_imports_packages = new java.util.LinkedHashSet<>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		// Only two class names are added, which stays under the initial capacity of 3, so the set
		// never grows.
		_jspx_imports_classes = new java.util.LinkedHashSet<>(3);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.core.CbsConfig");
	}

	/**
	 * Returns the static map as it is. Because that map is never assigned here, the result is
	 * null.
	 */
	@Override
	public java.util.Map<String, Long> getDependants()
	{
		return _jspx_dependants;
	}

	/**
	 * Returns the live static set, not a copy. A caller that changed it would change what every
	 * later call sees.
	 */
	@Override
	public java.util.Set<String> getPackageImports()
	{
		return _jspx_imports_packages;
	}

	/**
	 * Returns the live static set of class imports, the same way getPackageImports does.
	 */
	@Override
	public java.util.Set<String> getClassImports()
	{
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved does not raise an error. The
	 * rendering code in this class evaluates no EL itself.
	 */
	@Override
	public boolean getErrorOnELNotFound()
	{
		return false;
	}

	/**
	 * Built lazily by _jsp_getExpressionFactory. The field is volatile so that a thread which
	 * reads a non-null value also sees the factory fully constructed.
	 */
	private volatile ExpressionFactory _el_expressionfactory;

	/**
	 * Built lazily by _jsp_getInstanceManager, with the same volatile publication rule as the
	 * expression factory field.
	 */
	private volatile InstanceManager _jsp_instancemanager;

	/**
	 * Uses double-checked locking. The first null check keeps later calls free of locking. The
	 * second check inside the lock stops two threads that both saw null from each assigning a
	 * factory.
	 */
	public ExpressionFactory _jsp_getExpressionFactory()
	{
		if (_el_expressionfactory == null)
		{
			synchronized (this)
			{
				if (_el_expressionfactory == null)
				{
					// Reads the factory through the servlet config, so this only works after the
					// servlet has been initialised with a config.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Lazily fetches the instance manager, using the same two null checks and the same lock on
	 * this instance as _jsp_getExpressionFactory.
	 */
	public InstanceManager _jsp_getInstanceManager()
	{
		if (_jsp_instancemanager == null)
		{
			synchronized (this)
			{
				if (_jsp_instancemanager == null)
				{
					// The manager is looked up from the servlet config. Because of the double
					// check, at most one lookup result is ever stored.
					_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Pool of NestedRootTag handlers. Only nestedRoot uses it, and one render borrows a single
	 * handler from it.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;

	/**
	 * Pool of NestedPropertyTag handlers for every nesting level. While a section renders, three
	 * handlers are out at once: brandingCbs, reportSettings and the section's own property. Each
	 * section hands its handler back before the next section starts.
	 */
	private TagHandlerPool _jspx_tagPool_nested_property_property;

	/**
	 * Pool of MessageTag handlers. A full render borrows 49 of them one after another: one title,
	 * sixteen labels and sixteen pairs of brackets. Only one is held at any moment.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key;

	/**
	 * Pool of NestedWriteTag handlers. Each of the sixteen sections borrows one to write the name
	 * of its nested object.
	 */
	private TagHandlerPool _jspx_tagPool_nested_write_property;

	/**
	 * Called once before the first request is served. Every helper calls get on these pools
	 * without a null check, so the pools must exist before _jspService can run.
	 */
	@Override
	public void _jspInit()
	{
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Called when the servlet is taken out of service. It releases the handlers held by each pool,
	 * so no request should reach the helpers after this.
	 */
	@Override
	public void _jspDestroy()
	{
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_write_property.release();
	}

	/**
	 * Handles every request to this page. It filters the HTTP method, builds the page context,
	 * writes leading whitespace and the tag tree, and routes any failure to page exception
	 * handling.
	 */
	@Override
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
		throws java.io.IOException, ServletException
	{

		// The method check is skipped for ERROR dispatches, so this page can still render as an
		// error page whatever method the failing request used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
		{
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body. The method returns before any
			// page context exists, so there is nothing to release.
			if ("OPTIONS".equals(_jspx_method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets a 405 response with the same Allow
			// list. This happens before the try block, so the finally block does not run.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
			{
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final Object page = this;
		// These two locals start as null so the catch and finally blocks can tell how far setup
		// got before a failure.
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try
		{
			// The content type and charset are set before the writer is obtained, so the writer
			// encodes its output as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The arguments mean: no error page URL, a session is needed, the buffer holds 8192
			// characters, and autoflush is on. With autoflush, a full buffer is sent to the client
			// instead of raising an overflow.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Whitespace left over from the page's directive lines, written ahead of the tag
			// output. The response therefore starts with these line breaks even when every tag
			// skips its body.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');

			// Nothing follows this call in the try block. So both results end the method, and the
			// early return only moves straight to the finally block.
			if (!nestedRoot(_jspx_page_context))
				return;

		}
		catch (final Throwable t)
		{
			// A SkipPageException is dropped here because it only signals that the rest of the
			// page must not be written.
			if (!(t instanceof SkipPageException))
			{
				out = _jspx_out;
				// A buffer size of 0 means output went straight to the client, so there is nothing
				// to clear. A null writer means the failure came before getOut.
				if (out != null && out.getBufferSize() != 0)
					try
					{
						// Once the response is committed, part of it has already been sent, so the
						// rest of the buffer is flushed. Before that point the buffer is cleared,
						// so the error output starts from an empty body.
						if (response.isCommitted())
						{
							out.flush();
						}
						else
						{
							out.clearBuffer();
						}
					}
					catch (final java.io.IOException e)
					{}
				// With a page context, the throwable goes to its handler. If getPageContext itself
				// failed, the context is still null and the throwable is wrapped in a
				// ServletException for the container.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		}
		finally
		{
			// Runs on every path after the method check, including SKIP_PAGE and errors, so the
			// page context is always given back. A null argument, left when setup failed early, is
			// ignored by the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Opens the root nesting on the bean stored under EditSysUserBean and runs its body, which
	 * contains only nestedProperty0. Returns true when output must stop, either because the child
	 * returned true or because doEndTag gave SKIP_PAGE. Returns false once the handler is back in
	 * its pool.
	 */
	private boolean nestedRoot(final PageContext _jspx_page_context)
		throws Throwable
	{
		// Local copies of the implicit objects. out is reassigned if the tag asks for a buffered
		// body, so it must stay non-final.
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		// get returns a handler of the requested class from this pool, either a pooled instance or
		// a new one.
		final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
		_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
		// A null parent marks this as the outermost tag. The child helper receives this handler as
		// its parent.
		_jspx_th_nested_root_0.setParent(null);

		// Attributes are set after the page context and parent and before doStartTag, which is the
		// order the tag lifecycle requires.
		_jspx_th_nested_root_0.setName("EditSysUserBean");
		final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
		// SKIP_BODY means the root tag chose not to render its body. Then only doEndTag runs, and
		// nothing of the tab is written beyond the surrounding line breaks.
		if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY)
		{
			// Any result other than EVAL_BODY_INCLUDE, that is EVAL_BODY_BUFFERED, pushes a
			// BodyContent. out is switched to it, so every write in the loop goes there and not to
			// the response writer.
			if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
			// Each pass writes the body once. doAfterBody returning EVAL_BODY_AGAIN starts another
			// pass; any other value ends the loop.
			do
			{
				out.write('\r');
				out.write('\n');
				// A true result means SKIP_PAGE was reached further down. Returning at once skips
				// popBody and doEndTag here, and the caller stops writing as well.
				if (nestedProperty0(_jspx_th_nested_root_0, _jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				final int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			// popBody must pair with startBufferedBody. Without it, the rest of the page's output
			// would keep going into this tag's BodyContent.
			if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// When doEndTag returns SKIP_PAGE, the method returns before reuse, so this handler is not
		// given back to the pool.
		if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Hands the handler back so later borrowers can use it. It must not be used again in this
		// method after this call.
		_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
		return false;
	}

	/**
	 * Nests into brandingCbs below the root bean and runs a body that contains only
	 * nestedProperty1. It follows the same start, loop, pop and end steps as nestedRoot and
	 * returns true under the same conditions.
	 */
	private boolean nestedProperty0(final JspTag _jspx_th_nested_root_0, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
		// The caller passes the root handler typed as JspTag, so it is cast to Tag for setParent.
		_jspx_th_nested_property_0.setParent((Tag) _jspx_th_nested_root_0);

		// The property name is relative to the enclosing root, which gives
		// EditSysUserBean.brandingCbs as this level's object.
		_jspx_th_nested_property_0.setProperty("brandingCbs");
		final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
		if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY)
		{
			// Like the root, this level writes into a pushed BodyContent unless the tag returns
			// EVAL_BODY_INCLUDE.
			if (_jspx_eval_nested_property_0 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
			do
			{
				out.write('\r');
				out.write('\n');
				// This property handler is passed down as the parent, so reportSettings is
				// resolved under brandingCbs and not under the root bean.
				if (nestedProperty1(_jspx_th_nested_property_0, _jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				final int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			// Restores the writer that was active before this tag's buffered body, which keeps the
			// buffered and direct writers paired level by level.
			if (_jspx_eval_nested_property_0 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE from the brandingCbs tag ends the page here even when every child finished
		// normally.
		if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the property pool, the same pool that nestedProperty1 and the
		// sixteen section helpers borrow from.
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
		return false;
	}

	/**
	 * Nests to EditSysUserBean.brandingCbs.reportSettings and writes the tab. The markup is a
	 * header div, a body div with a main container, the title, then 17 sections. Each section is a
	 * label, "&nbsp;", the section property and a "cbs-break" div. The call order here is the
	 * on-screen order.
	 */
	private boolean nestedProperty1(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		// Borrowed from the same property pool as the brandingCbs handler. While this level is
		// active, both handlers are out at once, so the pool must supply two separate instances.
		final NestedPropertyTag _jspx_th_nested_property_1 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_1.setPageContext(_jspx_page_context);
		// The parent is the brandingCbs handler, so this level resolves to
		// EditSysUserBean.brandingCbs.reportSettings. Every section property below is relative to
		// it.
		_jspx_th_nested_property_1.setParent((Tag) _jspx_th_nested_property_0);

		_jspx_th_nested_property_1.setProperty("reportSettings");
		final int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
		// If this tag skips its body, none of the frame, title or sections is written. The outer
		// levels still write their line breaks.
		if (_jspx_eval_nested_property_1 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_1 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_1);
			do
			{
				// Everything written in this pass goes to out. That is the BodyContent when this
				// tag buffers, so the frame appears wherever the tag finally emits its body.
				out.write("\r\n");
				out.write("<div class=\"cbs-tab-header-base\"></div>\r\n");
				out.write("<div class=\"cbs-tab-body\">\r\n");
				out.write("\t<div class=\"cbs-main_container\">\r\n\r\n");
				out.write("\t<h3>");
				// The h3 is closed by the next write only when messageTag0 returns false. On
				// SKIP_PAGE the method returns with the h3 still open.
				if (messageTag0(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("</h3>\r\n\r\n");
				out.write('\t');
				out.write('\r');
				out.write('\n');
				out.write('\t');
				out.write("\r\n\r\n");
				out.write('\t');
				// Section 1, the backupQuotaAlertHtml block. Labels get this reportSettings
				// handler as their parent. The bracket and name tags inside a section get that
				// section's property handler instead.
				if (messageTag1(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				// Each section helper borrows and returns its own property handler, so by the time
				// the next label is written the pool has it back.
				if (nestedProperty2(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				// A cbs-break div follows every section, including the last one.
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 2. For section i the label is messageTag(3i-2) and the property helper
				// is nestedProperty(i+1); here 3*2-2 = 4 and 2+1 = 3.
				if (messageTag4(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty3(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 3, the backupReportHtml block, with label messageTag7 (3*3-2 = 7).
				if (messageTag7(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty4(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 4, the conEmailContentHtml block, with label messageTag10.
				if (messageTag10(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty5(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 5, the conReportHtml block, with label messageTag13.
				if (messageTag13(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty6(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// Section 6, the conReportUserHtml block, with label messageTag16. The extra
				// whitespace written before it changes only the source layout of the HTML, not the
				// rendered page.
				if (messageTag16(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty7(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n");
				out.write('\t');
				out.write("\r\n\r\n");
				out.write('\t');
				// Section 7, the forgotPwdEmailHtml block, with label messageTag19 (3*7-2).
				if (messageTag19(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty8(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 8, the inactiveBSetReminderHtml block, with label messageTag22.
				if (messageTag22(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty9(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 9, the lowDestSpaceReminderHtml block, with label messageTag25.
				if (messageTag25(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty10(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 10, the lowDiskSpaceAlertHtml block, with label messageTag28.
				if (messageTag28(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty11(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 11, the missedSchBackupReminderHtml block, with label messageTag31.
				if (messageTag31(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty12(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 12, the restoreReportHtml block, with label messageTag34.
				if (messageTag34(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty13(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 13, the trialUserAlertHtml block, with label messageTag37.
				if (messageTag37(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty14(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 14, the trialUserReminderHtml block, with label messageTag40.
				if (messageTag40(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty15(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 15, the userSettingsChangedAlertHtml block, with label messageTag43.
				if (messageTag43(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty16(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				// Section 16, the last one: label messageTag46 (3*16-2 = 46) and helper
				// nestedProperty17 (16+1 = 17). Its brackets are messageTag47 and messageTag48,
				// which are the highest message helpers.
				if (messageTag46(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("&nbsp;\r\n");
				out.write('\t');
				if (nestedProperty17(_jspx_th_nested_property_1, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<div class=\"cbs-break\"></div>\r\n\r\n");
				out.write('\t');
				out.write('\r');
				out.write('\n');
				out.write('\t');
				out.write('\r');
				out.write('\n');
				out.write('\t');
				out.write("\r\n\r\n");
				// These close the main container and tab body divs opened at the start of this
				// pass, so a pass that runs to the end writes balanced markup.
				out.write("\t</div>\r\n");
				out.write("</div>\r\n");
				// If doAfterBody asked for another pass, the whole frame, title and all sixteen
				// sections would be written again.
				final int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			// Pops the reportSettings BodyContent only if one was pushed, so the writer stack
			// matches what startBufferedBody did.
			if (_jspx_eval_nested_property_1 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// Checked even when every section finished normally, because the reportSettings tag can
		// itself end the page at this point.
		if (_jspx_th_nested_property_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Hands the reportSettings handler back. After this, only brandingCbs and the root still
		// hold handlers.
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_1);
		return false;
	}

	/**
	 * Writes the tab title inside the h3. Only the key is set, with no bundle or locale attribute,
	 * so the tag's defaults decide which message resources are read.
	 */
	private boolean messageTag0(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_1);

		_jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.Report");
		// The result of doStartTag is ignored because this tag has no body to evaluate. Only
		// doEndTag can stop the page.
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Given back right away, so the same pooled instance can serve the next message helper in
		// this render.
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Label for section 1, written before the &nbsp; and the backupQuotaAlertHtml block. Its
	 * parent is reportSettings, the same level as the section's property.
	 */
	private boolean messageTag1(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the first section label. Labels are the only message keys that differ between
		// sections; the bracket keys repeat in every section.
		_jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.report.BkpQuotaAlert");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Section 1 body: nests into backupQuotaAlertHtml under reportSettings and writes the open
	 * bracket, the nested name, the close bracket, a br and the shared custom file page. For
	 * section i the brackets are messageTag(3i-1) and messageTag(3i) and the name comes from
	 * nestedWrite(i-1), which here gives 2, 3 and 0.
	 */
	private boolean nestedProperty2(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_2 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_2.setPageContext(_jspx_page_context);
		// Parent is the reportSettings handler that nestedProperty1 passed in, so the path below
		// is relative to reportSettings.
		_jspx_th_nested_property_2.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.backupQuotaAlertHtml.
		_jspx_th_nested_property_2.setProperty("backupQuotaAlertHtml");
		final int _jspx_eval_nested_property_2 = _jspx_th_nested_property_2.doStartTag();
		if (_jspx_eval_nested_property_2 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_2 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_2);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// No whitespace is written between the bracket, the name and the closing bracket,
				// so they render as one token, for example (name).
				if (messageTag2(_jspx_th_nested_property_2, _jspx_page_context))
					return true;
				// nestedWrite0 gets this property handler as its parent, so it reads the name from
				// backupQuotaAlertHtml and not from reportSettings.
				if (nestedWrite0(_jspx_th_nested_property_2, _jspx_page_context))
					return true;
				if (messageTag3(_jspx_th_nested_property_2, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Includes the shared page with the current request and response, with flush set
				// to true. Every section makes this call with the same path and arguments, so any
				// difference in its output between sections can only come from state it reads
				// during the call.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// Because the loop repeats only on EVAL_BODY_AGAIN, a single pass writes the
				// brackets, the name and the include once.
				final int evalDoAfterBody = _jspx_th_nested_property_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			// Restores the writer of reportSettings, so the next label in nestedProperty1 is
			// written at that level and not into this section's buffer.
			if (_jspx_eval_nested_property_2 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here makes nestedProperty1 return at once, so none of the later sections are
		// written.
		if (_jspx_th_nested_property_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Handed back before nestedProperty1 writes the break div, so the next section can reuse
		// this same instance.
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_2);
		return false;
	}

	/**
	 * Open bracket for section 1, written through the MessageTag so it comes from message
	 * resources and not from a literal.
	 */
	private boolean messageTag2(final JspTag _jspx_th_nested_property_2, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_property_2);

		// The same key is used at the start of every section's bracketed name.
		_jspx_th_bean_message_2.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Writes the name property of the object opened by the enclosing section tag, here
	 * backupQuotaAlertHtml.name. Only property is set, so the enclosing nesting decides which bean
	 * is read.
	 */
	private boolean nestedWrite0(final JspTag _jspx_th_nested_property_2, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_2);

		// A relative property name. Under nestedProperty2 it resolves to
		// EditSysUserBean.brandingCbs.reportSettings.backupQuotaAlertHtml.name.
		_jspx_th_nested_write_0.setProperty("name");
		_jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Hands the write handler back. Each section borrows and returns one in turn, so one
		// pooled instance can serve all sixteen.
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Close bracket for section 1, the third and last tag written on the bracketed line.
	 */
	private boolean messageTag3(final JspTag _jspx_th_nested_property_2, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_property_2);

		_jspx_th_bean_message_3.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Label for section 2, the backupQuotaReminderHtml block.
	 */
	private boolean messageTag4(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the second section label.
		_jspx_th_bean_message_4.setKey("jsp.system.config.sysUser.report.BkpQuotaReminder");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Section 2 body, opening backupQuotaReminderHtml. Its helpers follow the section formula:
	 * brackets messageTag5 and messageTag6 (3*2-1 and 3*2) and name nestedWrite1.
	 */
	private boolean nestedProperty3(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_3 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_3.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.backupQuotaReminderHtml.
		_jspx_th_nested_property_3.setProperty("backupQuotaReminderHtml");
		final int _jspx_eval_nested_property_3 = _jspx_th_nested_property_3.doStartTag();
		if (_jspx_eval_nested_property_3 != Tag.SKIP_BODY)
		{
			// A buffered body here is nested inside the reportSettings buffer, so writers stack
			// three or four deep at this point.
			if (_jspx_eval_nested_property_3 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_3);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag5(_jspx_th_nested_property_3, _jspx_page_context))
					return true;
				// The name is read from backupQuotaReminderHtml because this handler is the parent
				// of nestedWrite1.
				if (nestedWrite1(_jspx_th_nested_property_3, _jspx_page_context))
					return true;
				if (messageTag6(_jspx_th_nested_property_3, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// The same shared include as every other section, written after the br so it
				// starts on a new line.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			// Must run before the reportSettings level writes its break div, or that div would end
			// up in this section's buffer.
			if (_jspx_eval_nested_property_3 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// A SKIP_PAGE from this section leaves sections 3 to 16 unwritten.
		if (_jspx_th_nested_property_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_3);
		return false;
	}

	/**
	 * Open bracket for section 2.
	 */
	private boolean messageTag5(final JspTag _jspx_th_nested_property_3, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_property_3);

		_jspx_th_bean_message_5.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Name of backupQuotaReminderHtml, written between messageTag5 and messageTag6.
	 */
	private boolean nestedWrite1(final JspTag _jspx_th_nested_property_3, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_1.setParent((Tag) _jspx_th_nested_property_3);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.backupQuotaReminderHtml.name.
		_jspx_th_nested_write_1.setProperty("name");
		_jspx_th_nested_write_1.doStartTag();
		if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
		return false;
	}

	/**
	 * Close bracket for section 2.
	 */
	private boolean messageTag6(final JspTag _jspx_th_nested_property_3, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_property_3);

		_jspx_th_bean_message_6.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Label for section 3, the backupReportHtml block.
	 */
	private boolean messageTag7(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the third section label.
		_jspx_th_bean_message_7.setKey("jsp.system.config.sysUser.report.BackupRpt");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Section 3 body, opening backupReportHtml, with brackets messageTag8 and messageTag9 and name
	 * nestedWrite2 (3-1).
	 */
	private boolean nestedProperty4(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_4 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_4.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.backupReportHtml.
		_jspx_th_nested_property_4.setProperty("backupReportHtml");
		final int _jspx_eval_nested_property_4 = _jspx_th_nested_property_4.doStartTag();
		// If this property's tag skips its body, this section writes nothing after its label and
		// &nbsp;, while the break div in nestedProperty1 is still written.
		if (_jspx_eval_nested_property_4 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_4 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_4);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag8(_jspx_th_nested_property_4, _jspx_page_context))
					return true;
				// Reads name from backupReportHtml through the parent link to this handler.
				if (nestedWrite2(_jspx_th_nested_property_4, _jspx_page_context))
					return true;
				if (messageTag9(_jspx_th_nested_property_4, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// The include runs inside this section's tag body, after the br.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_4 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// Same rule as the other sections: on SKIP_PAGE the handler is kept out of the pool and
		// the true result travels up to _jspService.
		if (_jspx_th_nested_property_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_4);
		return false;
	}

	/**
	 * Open bracket for section 3.
	 */
	private boolean messageTag8(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_property_4);

		_jspx_th_bean_message_8.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Name of backupReportHtml.
	 */
	private boolean nestedWrite2(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_2.setParent((Tag) _jspx_th_nested_property_4);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.backupReportHtml.name.
		_jspx_th_nested_write_2.setProperty("name");
		_jspx_th_nested_write_2.doStartTag();
		if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
		return false;
	}

	/**
	 * Close bracket for section 3.
	 */
	private boolean messageTag9(final JspTag _jspx_th_nested_property_4, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_property_4);

		_jspx_th_bean_message_9.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Label for section 4, the conEmailContentHtml block.
	 */
	private boolean messageTag10(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the fourth section label.
		_jspx_th_bean_message_10.setKey("jsp.system.config.sysUser.report.ConEmailContent");
		_jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Section 4 body, opening conEmailContentHtml, with brackets messageTag11 and messageTag12 and
	 * name nestedWrite3.
	 */
	private boolean nestedProperty5(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_5 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_5.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.conEmailContentHtml.
		_jspx_th_nested_property_5.setProperty("conEmailContentHtml");
		final int _jspx_eval_nested_property_5 = _jspx_th_nested_property_5.doStartTag();
		if (_jspx_eval_nested_property_5 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_5 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_5);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag11(_jspx_th_nested_property_5, _jspx_page_context))
					return true;
				// nestedWrite3 reads conEmailContentHtml.name.
				if (nestedWrite3(_jspx_th_nested_property_5, _jspx_page_context))
					return true;
				if (messageTag12(_jspx_th_nested_property_5, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 4.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			// Pops this section's buffer, if one was pushed, before control returns to
			// nestedProperty1.
			if (_jspx_eval_nested_property_5 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_property_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_5);
		return false;
	}

	/**
	 * Open bracket for section 4.
	 */
	private boolean messageTag11(final JspTag _jspx_th_nested_property_5, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_property_5);

		_jspx_th_bean_message_11.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Name of conEmailContentHtml.
	 */
	private boolean nestedWrite3(final JspTag _jspx_th_nested_property_5, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_3.setParent((Tag) _jspx_th_nested_property_5);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.conEmailContentHtml.name.
		_jspx_th_nested_write_3.setProperty("name");
		_jspx_th_nested_write_3.doStartTag();
		if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
		return false;
	}

	/**
	 * Close bracket for section 4.
	 */
	private boolean messageTag12(final JspTag _jspx_th_nested_property_5, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_property_5);

		_jspx_th_bean_message_12.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Label for section 5, the conReportHtml block.
	 */
	private boolean messageTag13(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the fifth section label.
		_jspx_th_bean_message_13.setKey("jsp.system.config.sysUser.report.ConRpt");
		_jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Section 5 body, opening conReportHtml, with brackets messageTag14 and messageTag15 (3*5-1
	 * and 3*5) and name nestedWrite4.
	 */
	private boolean nestedProperty6(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_6 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_6.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.conReportHtml.
		_jspx_th_nested_property_6.setProperty("conReportHtml");
		final int _jspx_eval_nested_property_6 = _jspx_th_nested_property_6.doStartTag();
		if (_jspx_eval_nested_property_6 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_6 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_6);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag14(_jspx_th_nested_property_6, _jspx_page_context))
					return true;
				// nestedWrite4 reads conReportHtml.name.
				if (nestedWrite4(_jspx_th_nested_property_6, _jspx_page_context))
					return true;
				if (messageTag15(_jspx_th_nested_property_6, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 5.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// Another pass, started by EVAL_BODY_AGAIN, would repeat the brackets, the name
				// and the include for this section only.
				final int evalDoAfterBody = _jspx_th_nested_property_6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_6 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_property_6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Handed back before section 6 starts, so at most one section property handler is out at a
		// time.
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_6);
		return false;
	}

	/**
	 * Open bracket for section 5.
	 */
	private boolean messageTag14(final JspTag _jspx_th_nested_property_6, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_property_6);

		_jspx_th_bean_message_14.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
		return false;
	}

	/**
	 * Name of conReportHtml.
	 */
	private boolean nestedWrite4(final JspTag _jspx_th_nested_property_6, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_4.setParent((Tag) _jspx_th_nested_property_6);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.conReportHtml.name.
		_jspx_th_nested_write_4.setProperty("name");
		_jspx_th_nested_write_4.doStartTag();
		if (_jspx_th_nested_write_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
		return false;
	}

	/**
	 * Close bracket for section 5.
	 */
	private boolean messageTag15(final JspTag _jspx_th_nested_property_6, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_15 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_15.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_property_6);

		_jspx_th_bean_message_15.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_15.doStartTag();
		if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
		return false;
	}

	/**
	 * Label for section 6, the conReportUserHtml block.
	 */
	private boolean messageTag16(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_16.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_16.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the sixth section label.
		_jspx_th_bean_message_16.setKey("jsp.system.config.sysUser.report.ConRptUser");
		_jspx_th_bean_message_16.doStartTag();
		if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
		return false;
	}

	/**
	 * Section 6 body, opening conReportUserHtml, with brackets messageTag17 and messageTag18 and
	 * name nestedWrite5.
	 */
	private boolean nestedProperty7(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_7 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_7.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.conReportUserHtml.
		_jspx_th_nested_property_7.setProperty("conReportUserHtml");
		final int _jspx_eval_nested_property_7 = _jspx_th_nested_property_7.doStartTag();
		if (_jspx_eval_nested_property_7 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_7 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_7);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag17(_jspx_th_nested_property_7, _jspx_page_context))
					return true;
				// nestedWrite5 reads conReportUserHtml.name.
				if (nestedWrite5(_jspx_th_nested_property_7, _jspx_page_context))
					return true;
				if (messageTag18(_jspx_th_nested_property_7, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 6.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_7 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here leaves sections 7 to 16 unwritten.
		if (_jspx_th_nested_property_7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_7);
		return false;
	}

	/**
	 * Open bracket for section 6.
	 */
	private boolean messageTag17(final JspTag _jspx_th_nested_property_7, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_17 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_17.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_17.setParent((Tag) _jspx_th_nested_property_7);

		_jspx_th_bean_message_17.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_17.doStartTag();
		if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
		return false;
	}

	/**
	 * Name of conReportUserHtml.
	 */
	private boolean nestedWrite5(final JspTag _jspx_th_nested_property_7, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_5 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_5.setParent((Tag) _jspx_th_nested_property_7);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.conReportUserHtml.name.
		_jspx_th_nested_write_5.setProperty("name");
		_jspx_th_nested_write_5.doStartTag();
		if (_jspx_th_nested_write_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
		return false;
	}

	/**
	 * Close bracket for section 6.
	 */
	private boolean messageTag18(final JspTag _jspx_th_nested_property_7, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_18 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_18.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_18.setParent((Tag) _jspx_th_nested_property_7);

		_jspx_th_bean_message_18.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_18.doStartTag();
		if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
		return false;
	}

	/**
	 * Label for section 7, the forgotPwdEmailHtml block.
	 */
	private boolean messageTag19(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_19 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_19.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_19.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the seventh section label.
		_jspx_th_bean_message_19.setKey("jsp.system.config.sysUser.report.ForgotPwd");
		_jspx_th_bean_message_19.doStartTag();
		if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_19);
		return false;
	}

	/**
	 * Section 7 body, opening forgotPwdEmailHtml, with brackets messageTag20 and messageTag21 and
	 * name nestedWrite6.
	 */
	private boolean nestedProperty8(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_8 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_8.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.forgotPwdEmailHtml.
		_jspx_th_nested_property_8.setProperty("forgotPwdEmailHtml");
		final int _jspx_eval_nested_property_8 = _jspx_th_nested_property_8.doStartTag();
		if (_jspx_eval_nested_property_8 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_8 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_8);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag20(_jspx_th_nested_property_8, _jspx_page_context))
					return true;
				// nestedWrite6 reads forgotPwdEmailHtml.name.
				if (nestedWrite6(_jspx_th_nested_property_8, _jspx_page_context))
					return true;
				if (messageTag21(_jspx_th_nested_property_8, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 7.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_8.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			// Restores the reportSettings writer for the break div that follows.
			if (_jspx_eval_nested_property_8 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_property_8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_8);
		return false;
	}

	/**
	 * Open bracket for section 7.
	 */
	private boolean messageTag20(final JspTag _jspx_th_nested_property_8, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_20 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_20.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_20.setParent((Tag) _jspx_th_nested_property_8);

		_jspx_th_bean_message_20.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_20.doStartTag();
		if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_20);
		return false;
	}

	/**
	 * Name of forgotPwdEmailHtml.
	 */
	private boolean nestedWrite6(final JspTag _jspx_th_nested_property_8, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_6 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_6.setParent((Tag) _jspx_th_nested_property_8);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.forgotPwdEmailHtml.name.
		_jspx_th_nested_write_6.setProperty("name");
		_jspx_th_nested_write_6.doStartTag();
		if (_jspx_th_nested_write_6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_6);
		return false;
	}

	/**
	 * Close bracket for section 7.
	 */
	private boolean messageTag21(final JspTag _jspx_th_nested_property_8, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_21 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_21.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_21.setParent((Tag) _jspx_th_nested_property_8);

		_jspx_th_bean_message_21.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_21.doStartTag();
		if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_21);
		return false;
	}

	/**
	 * Label for section 8, the inactiveBSetReminderHtml block.
	 */
	private boolean messageTag22(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_22 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_22.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_22.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the eighth section label.
		_jspx_th_bean_message_22.setKey("jsp.system.config.sysUser.report.InactiveBSetReminder");
		_jspx_th_bean_message_22.doStartTag();
		if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_22);
		return false;
	}

	/**
	 * Section 8 body, opening inactiveBSetReminderHtml, with brackets messageTag23 and
	 * messageTag24 (3*8-1 and 3*8) and name nestedWrite7.
	 */
	private boolean nestedProperty9(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_9 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_9.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.inactiveBSetReminderHtml.
		_jspx_th_nested_property_9.setProperty("inactiveBSetReminderHtml");
		final int _jspx_eval_nested_property_9 = _jspx_th_nested_property_9.doStartTag();
		if (_jspx_eval_nested_property_9 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_9 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_9);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag23(_jspx_th_nested_property_9, _jspx_page_context))
					return true;
				// nestedWrite7 reads inactiveBSetReminderHtml.name.
				if (nestedWrite7(_jspx_th_nested_property_9, _jspx_page_context))
					return true;
				if (messageTag24(_jspx_th_nested_property_9, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 8.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_9.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_9 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here leaves sections 9 to 16 unwritten.
		if (_jspx_th_nested_property_9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_9);
		return false;
	}

	/**
	 * Open bracket for section 8.
	 */
	private boolean messageTag23(final JspTag _jspx_th_nested_property_9, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_23 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_23.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_23.setParent((Tag) _jspx_th_nested_property_9);

		_jspx_th_bean_message_23.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_23.doStartTag();
		if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_23);
		return false;
	}

	/**
	 * Name of inactiveBSetReminderHtml.
	 */
	private boolean nestedWrite7(final JspTag _jspx_th_nested_property_9, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_7 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_7.setParent((Tag) _jspx_th_nested_property_9);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.inactiveBSetReminderHtml.name.
		_jspx_th_nested_write_7.setProperty("name");
		_jspx_th_nested_write_7.doStartTag();
		if (_jspx_th_nested_write_7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_7);
		return false;
	}

	/**
	 * Close bracket for section 8.
	 */
	private boolean messageTag24(final JspTag _jspx_th_nested_property_9, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_24 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_24.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_24.setParent((Tag) _jspx_th_nested_property_9);

		_jspx_th_bean_message_24.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_24.doStartTag();
		if (_jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_24);
		return false;
	}

	/**
	 * Label for section 9, the lowDestSpaceReminderHtml block.
	 */
	private boolean messageTag25(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_25 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_25.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_25.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the ninth section label.
		_jspx_th_bean_message_25.setKey("jsp.system.config.sysUser.report.LowDestSpaceReminder");
		_jspx_th_bean_message_25.doStartTag();
		if (_jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_25);
		return false;
	}

	/**
	 * Section 9 body, opening lowDestSpaceReminderHtml, with brackets messageTag26 and
	 * messageTag27 and name nestedWrite8.
	 */
	private boolean nestedProperty10(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_10 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_10.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.lowDestSpaceReminderHtml.
		_jspx_th_nested_property_10.setProperty("lowDestSpaceReminderHtml");
		final int _jspx_eval_nested_property_10 = _jspx_th_nested_property_10.doStartTag();
		if (_jspx_eval_nested_property_10 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_10 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_10);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag26(_jspx_th_nested_property_10, _jspx_page_context))
					return true;
				// nestedWrite8 reads lowDestSpaceReminderHtml.name.
				if (nestedWrite8(_jspx_th_nested_property_10, _jspx_page_context))
					return true;
				if (messageTag27(_jspx_th_nested_property_10, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 9.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_10.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			// Pops this section's buffer only when doStartTag asked for one.
			if (_jspx_eval_nested_property_10 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_nested_property_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_10);
		return false;
	}

	/**
	 * Open bracket for section 9.
	 */
	private boolean messageTag26(final JspTag _jspx_th_nested_property_10, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_26 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_26.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_26.setParent((Tag) _jspx_th_nested_property_10);

		_jspx_th_bean_message_26.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_26.doStartTag();
		if (_jspx_th_bean_message_26.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_26);
		return false;
	}

	/**
	 * Name of lowDestSpaceReminderHtml.
	 */
	private boolean nestedWrite8(final JspTag _jspx_th_nested_property_10, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_8 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_8.setParent((Tag) _jspx_th_nested_property_10);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.lowDestSpaceReminderHtml.name.
		_jspx_th_nested_write_8.setProperty("name");
		_jspx_th_nested_write_8.doStartTag();
		if (_jspx_th_nested_write_8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_8);
		return false;
	}

	/**
	 * Close bracket for section 9.
	 */
	private boolean messageTag27(final JspTag _jspx_th_nested_property_10, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_27 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_27.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_27.setParent((Tag) _jspx_th_nested_property_10);

		_jspx_th_bean_message_27.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_27.doStartTag();
		if (_jspx_th_bean_message_27.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_27);
		return false;
	}

	/**
	 * Label for section 10, the lowDiskSpaceAlertHtml block.
	 */
	private boolean messageTag28(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_28 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_28.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_28.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the tenth section label.
		_jspx_th_bean_message_28.setKey("jsp.system.config.sysUser.report.LowDiskSpaceAlert");
		_jspx_th_bean_message_28.doStartTag();
		if (_jspx_th_bean_message_28.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_28);
		return false;
	}

	/**
	 * Section 10 body, opening lowDiskSpaceAlertHtml, with brackets messageTag29 and messageTag30
	 * (3*10-1 and 3*10) and name nestedWrite9.
	 */
	private boolean nestedProperty11(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_11 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_11.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.lowDiskSpaceAlertHtml.
		_jspx_th_nested_property_11.setProperty("lowDiskSpaceAlertHtml");
		final int _jspx_eval_nested_property_11 = _jspx_th_nested_property_11.doStartTag();
		if (_jspx_eval_nested_property_11 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_11 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_11);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag29(_jspx_th_nested_property_11, _jspx_page_context))
					return true;
				// nestedWrite9 reads lowDiskSpaceAlertHtml.name.
				if (nestedWrite9(_jspx_th_nested_property_11, _jspx_page_context))
					return true;
				if (messageTag30(_jspx_th_nested_property_11, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 10.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_11.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_11 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here leaves sections 11 to 16 unwritten.
		if (_jspx_th_nested_property_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_11);
		return false;
	}

	/**
	 * Open bracket for section 10.
	 */
	private boolean messageTag29(final JspTag _jspx_th_nested_property_11, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_29 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_29.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_29.setParent((Tag) _jspx_th_nested_property_11);

		_jspx_th_bean_message_29.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_29.doStartTag();
		if (_jspx_th_bean_message_29.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_29);
		return false;
	}

	/**
	 * Name of lowDiskSpaceAlertHtml.
	 */
	private boolean nestedWrite9(final JspTag _jspx_th_nested_property_11, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_9 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_9.setParent((Tag) _jspx_th_nested_property_11);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.lowDiskSpaceAlertHtml.name.
		_jspx_th_nested_write_9.setProperty("name");
		_jspx_th_nested_write_9.doStartTag();
		if (_jspx_th_nested_write_9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_9);
		return false;
	}

	/**
	 * Close bracket for section 10.
	 */
	private boolean messageTag30(final JspTag _jspx_th_nested_property_11, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_30 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_30.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_30.setParent((Tag) _jspx_th_nested_property_11);

		_jspx_th_bean_message_30.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_30.doStartTag();
		if (_jspx_th_bean_message_30.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_30);
		return false;
	}

	/**
	 * Label for section 11, the missedSchBackupReminderHtml block.
	 */
	private boolean messageTag31(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_31 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_31.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_31.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the eleventh section label.
		_jspx_th_bean_message_31.setKey("jsp.system.config.sysUser.report.MissedSchBkpReminder");
		_jspx_th_bean_message_31.doStartTag();
		if (_jspx_th_bean_message_31.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_31);
		return false;
	}

	/**
	 * Section 11 body, opening missedSchBackupReminderHtml, with brackets messageTag32 and
	 * messageTag33 and name nestedWrite10.
	 */
	private boolean nestedProperty12(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_12 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_12.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.missedSchBackupReminderHtml.
		_jspx_th_nested_property_12.setProperty("missedSchBackupReminderHtml");
		final int _jspx_eval_nested_property_12 = _jspx_th_nested_property_12.doStartTag();
		if (_jspx_eval_nested_property_12 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_12 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_12);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag32(_jspx_th_nested_property_12, _jspx_page_context))
					return true;
				// nestedWrite10 reads missedSchBackupReminderHtml.name.
				if (nestedWrite10(_jspx_th_nested_property_12, _jspx_page_context))
					return true;
				if (messageTag33(_jspx_th_nested_property_12, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 11.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_12 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here leaves sections 12 to 16 unwritten.
		if (_jspx_th_nested_property_12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_12);
		return false;
	}

	/**
	 * Open bracket for section 11.
	 */
	private boolean messageTag32(final JspTag _jspx_th_nested_property_12, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_32 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_32.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_32.setParent((Tag) _jspx_th_nested_property_12);

		_jspx_th_bean_message_32.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_32.doStartTag();
		if (_jspx_th_bean_message_32.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_32);
		return false;
	}

	/**
	 * Name of missedSchBackupReminderHtml.
	 */
	private boolean nestedWrite10(final JspTag _jspx_th_nested_property_12, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_10 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_10.setParent((Tag) _jspx_th_nested_property_12);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.missedSchBackupReminderHtml.name.
		_jspx_th_nested_write_10.setProperty("name");
		_jspx_th_nested_write_10.doStartTag();
		if (_jspx_th_nested_write_10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_10);
		return false;
	}

	/**
	 * Close bracket for section 11.
	 */
	private boolean messageTag33(final JspTag _jspx_th_nested_property_12, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_33 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_33.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_33.setParent((Tag) _jspx_th_nested_property_12);

		_jspx_th_bean_message_33.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_33.doStartTag();
		if (_jspx_th_bean_message_33.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_33);
		return false;
	}

	/**
	 * Label for section 12, the restoreReportHtml block.
	 */
	private boolean messageTag34(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_34 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_34.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_34.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the twelfth section label.
		_jspx_th_bean_message_34.setKey("jsp.system.config.sysUser.report.ResRpt");
		_jspx_th_bean_message_34.doStartTag();
		if (_jspx_th_bean_message_34.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_34);
		return false;
	}

	/**
	 * Section 12 body, opening restoreReportHtml, with brackets messageTag35 and messageTag36 and
	 * name nestedWrite11.
	 */
	private boolean nestedProperty13(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_13 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_13.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.restoreReportHtml.
		_jspx_th_nested_property_13.setProperty("restoreReportHtml");
		final int _jspx_eval_nested_property_13 = _jspx_th_nested_property_13.doStartTag();
		if (_jspx_eval_nested_property_13 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_13 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_13);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag35(_jspx_th_nested_property_13, _jspx_page_context))
					return true;
				// nestedWrite11 reads restoreReportHtml.name.
				if (nestedWrite11(_jspx_th_nested_property_13, _jspx_page_context))
					return true;
				if (messageTag36(_jspx_th_nested_property_13, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 12.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_13 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here leaves sections 13 to 16 unwritten.
		if (_jspx_th_nested_property_13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_13);
		return false;
	}

	/**
	 * Open bracket for section 12.
	 */
	private boolean messageTag35(final JspTag _jspx_th_nested_property_13, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_35 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_35.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_35.setParent((Tag) _jspx_th_nested_property_13);

		_jspx_th_bean_message_35.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_35.doStartTag();
		if (_jspx_th_bean_message_35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_35);
		return false;
	}

	/**
	 * Name of restoreReportHtml.
	 */
	private boolean nestedWrite11(final JspTag _jspx_th_nested_property_13, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_11 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_11.setParent((Tag) _jspx_th_nested_property_13);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.restoreReportHtml.name.
		_jspx_th_nested_write_11.setProperty("name");
		_jspx_th_nested_write_11.doStartTag();
		if (_jspx_th_nested_write_11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_11);
		return false;
	}

	/**
	 * Close bracket for section 12.
	 */
	private boolean messageTag36(final JspTag _jspx_th_nested_property_13, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_36 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_36.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_36.setParent((Tag) _jspx_th_nested_property_13);

		_jspx_th_bean_message_36.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_36.doStartTag();
		if (_jspx_th_bean_message_36.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_36);
		return false;
	}

	/**
	 * Label for section 13, the trialUserAlertHtml block.
	 */
	private boolean messageTag37(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_37 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_37.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_37.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the thirteenth section label.
		_jspx_th_bean_message_37.setKey("jsp.system.config.sysUser.report.TrialUserAlert");
		_jspx_th_bean_message_37.doStartTag();
		if (_jspx_th_bean_message_37.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_37);
		return false;
	}

	/**
	 * Section 13 body, opening trialUserAlertHtml, with brackets messageTag38 and messageTag39 and
	 * name nestedWrite12.
	 */
	private boolean nestedProperty14(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_14 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_14.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.trialUserAlertHtml.
		_jspx_th_nested_property_14.setProperty("trialUserAlertHtml");
		final int _jspx_eval_nested_property_14 = _jspx_th_nested_property_14.doStartTag();
		if (_jspx_eval_nested_property_14 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_14 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_14);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag38(_jspx_th_nested_property_14, _jspx_page_context))
					return true;
				// nestedWrite12 reads trialUserAlertHtml.name.
				if (nestedWrite12(_jspx_th_nested_property_14, _jspx_page_context))
					return true;
				if (messageTag39(_jspx_th_nested_property_14, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 13.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_14 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here leaves sections 14 to 16 unwritten.
		if (_jspx_th_nested_property_14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_14);
		return false;
	}

	/**
	 * Open bracket for section 13.
	 */
	private boolean messageTag38(final JspTag _jspx_th_nested_property_14, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_38 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_38.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_38.setParent((Tag) _jspx_th_nested_property_14);

		_jspx_th_bean_message_38.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_38.doStartTag();
		if (_jspx_th_bean_message_38.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_38);
		return false;
	}

	/**
	 * Name of trialUserAlertHtml.
	 */
	private boolean nestedWrite12(final JspTag _jspx_th_nested_property_14, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_12 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_12.setParent((Tag) _jspx_th_nested_property_14);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.trialUserAlertHtml.name.
		_jspx_th_nested_write_12.setProperty("name");
		_jspx_th_nested_write_12.doStartTag();
		if (_jspx_th_nested_write_12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_12);
		return false;
	}

	/**
	 * Close bracket for section 13.
	 */
	private boolean messageTag39(final JspTag _jspx_th_nested_property_14, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_39 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_39.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_39.setParent((Tag) _jspx_th_nested_property_14);

		_jspx_th_bean_message_39.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_39.doStartTag();
		if (_jspx_th_bean_message_39.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_39);
		return false;
	}

	/**
	 * Label for section 14, the trialUserReminderHtml block.
	 */
	private boolean messageTag40(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_40 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_40.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_40.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the fourteenth section label.
		_jspx_th_bean_message_40.setKey("jsp.system.config.sysUser.report.TrialUserReminder");
		_jspx_th_bean_message_40.doStartTag();
		if (_jspx_th_bean_message_40.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_40);
		return false;
	}

	/**
	 * Section 14 body, opening trialUserReminderHtml, with brackets messageTag41 and messageTag42
	 * and name nestedWrite13.
	 */
	private boolean nestedProperty15(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_15 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_15.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.trialUserReminderHtml.
		_jspx_th_nested_property_15.setProperty("trialUserReminderHtml");
		final int _jspx_eval_nested_property_15 = _jspx_th_nested_property_15.doStartTag();
		if (_jspx_eval_nested_property_15 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_15 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_15);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag41(_jspx_th_nested_property_15, _jspx_page_context))
					return true;
				// nestedWrite13 reads trialUserReminderHtml.name.
				if (nestedWrite13(_jspx_th_nested_property_15, _jspx_page_context))
					return true;
				if (messageTag42(_jspx_th_nested_property_15, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 14.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_15 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here leaves sections 15 and 16 unwritten.
		if (_jspx_th_nested_property_15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_15);
		return false;
	}

	/**
	 * Open bracket for section 14.
	 */
	private boolean messageTag41(final JspTag _jspx_th_nested_property_15, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_41 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_41.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_41.setParent((Tag) _jspx_th_nested_property_15);

		_jspx_th_bean_message_41.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_41.doStartTag();
		if (_jspx_th_bean_message_41.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_41);
		return false;
	}

	/**
	 * Name of trialUserReminderHtml.
	 */
	private boolean nestedWrite13(final JspTag _jspx_th_nested_property_15, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_13 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_13.setParent((Tag) _jspx_th_nested_property_15);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.trialUserReminderHtml.name.
		_jspx_th_nested_write_13.setProperty("name");
		_jspx_th_nested_write_13.doStartTag();
		if (_jspx_th_nested_write_13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_13);
		return false;
	}

	/**
	 * Close bracket for section 14.
	 */
	private boolean messageTag42(final JspTag _jspx_th_nested_property_15, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_42 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_42.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_42.setParent((Tag) _jspx_th_nested_property_15);

		_jspx_th_bean_message_42.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_42.doStartTag();
		if (_jspx_th_bean_message_42.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_42);
		return false;
	}

	/**
	 * Label for section 15, the userSettingsChangedAlertHtml block.
	 */
	private boolean messageTag43(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_43 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_43.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_43.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the fifteenth section label.
		_jspx_th_bean_message_43.setKey("jsp.system.config.sysUser.report.UserSettingsChangedAlert");
		_jspx_th_bean_message_43.doStartTag();
		if (_jspx_th_bean_message_43.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_43);
		return false;
	}

	/**
	 * Section 15 body, opening userSettingsChangedAlertHtml, with brackets messageTag44 and
	 * messageTag45 and name nestedWrite14.
	 */
	private boolean nestedProperty16(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_16 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_16.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_16.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.userSettingsChangedAlertHtml.
		_jspx_th_nested_property_16.setProperty("userSettingsChangedAlertHtml");
		final int _jspx_eval_nested_property_16 = _jspx_th_nested_property_16.doStartTag();
		if (_jspx_eval_nested_property_16 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_16 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_16);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag44(_jspx_th_nested_property_16, _jspx_page_context))
					return true;
				// nestedWrite14 reads userSettingsChangedAlertHtml.name.
				if (nestedWrite14(_jspx_th_nested_property_16, _jspx_page_context))
					return true;
				if (messageTag45(_jspx_th_nested_property_16, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for section 15.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_16 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here leaves only section 16 unwritten.
		if (_jspx_th_nested_property_16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_16);
		return false;
	}

	/**
	 * Open bracket for section 15.
	 */
	private boolean messageTag44(final JspTag _jspx_th_nested_property_16, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_44 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_44.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_44.setParent((Tag) _jspx_th_nested_property_16);

		_jspx_th_bean_message_44.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_44.doStartTag();
		if (_jspx_th_bean_message_44.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_44);
		return false;
	}

	/**
	 * Name of userSettingsChangedAlertHtml.
	 */
	private boolean nestedWrite14(final JspTag _jspx_th_nested_property_16, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_14 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_14.setParent((Tag) _jspx_th_nested_property_16);

		// Resolves to
		// EditSysUserBean.brandingCbs.reportSettings.userSettingsChangedAlertHtml.name.
		_jspx_th_nested_write_14.setProperty("name");
		_jspx_th_nested_write_14.doStartTag();
		if (_jspx_th_nested_write_14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_14);
		return false;
	}

	/**
	 * Close bracket for section 15.
	 */
	private boolean messageTag45(final JspTag _jspx_th_nested_property_16, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_45 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_45.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_45.setParent((Tag) _jspx_th_nested_property_16);

		_jspx_th_bean_message_45.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_45.doStartTag();
		if (_jspx_th_bean_message_45.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_45);
		return false;
	}

	/**
	 * Label for section 16, the last section, the welcomeHtml block.
	 */
	private boolean messageTag46(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_46 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_46.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_46.setParent((Tag) _jspx_th_nested_property_1);

		// Key for the sixteenth and last section label.
		_jspx_th_bean_message_46.setKey("jsp.system.config.sysUser.report.Welcome");
		_jspx_th_bean_message_46.doStartTag();
		if (_jspx_th_bean_message_46.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_46);
		return false;
	}

	/**
	 * Section 16 body, opening welcomeHtml, with brackets messageTag47 and messageTag48 (3*16-1
	 * and 3*16) and name nestedWrite15 (16-1). After it, nestedProperty1 writes only the closing
	 * divs.
	 */
	private boolean nestedProperty17(final JspTag _jspx_th_nested_property_1, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

		final NestedPropertyTag _jspx_th_nested_property_17 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
		_jspx_th_nested_property_17.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_17.setParent((Tag) _jspx_th_nested_property_1);

		// Full path: EditSysUserBean.brandingCbs.reportSettings.welcomeHtml.
		_jspx_th_nested_property_17.setProperty("welcomeHtml");
		final int _jspx_eval_nested_property_17 = _jspx_th_nested_property_17.doStartTag();
		if (_jspx_eval_nested_property_17 != Tag.SKIP_BODY)
		{
			if (_jspx_eval_nested_property_17 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_17);
			do
			{
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (messageTag47(_jspx_th_nested_property_17, _jspx_page_context))
					return true;
				// nestedWrite15 reads welcomeHtml.name.
				if (nestedWrite15(_jspx_th_nested_property_17, _jspx_page_context))
					return true;
				if (messageTag48(_jspx_th_nested_property_17, _jspx_page_context))
					return true;
				out.write("\r\n");
				out.write('\t');
				out.write("<br/>\r\n\t");
				// Shared include for the last section. It is the final include of the render.
				JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
				out.write('\r');
				out.write('\n');
				out.write('\t');
				final int evalDoAfterBody = _jspx_th_nested_property_17.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
			if (_jspx_eval_nested_property_17 != BodyTag.EVAL_BODY_INCLUDE)
				_jspx_page_context.popBody();
		}
		// SKIP_PAGE here stops the page before nestedProperty1 closes its two divs.
		if (_jspx_th_nested_property_17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The last section handler handed back to the property pool in a full render.
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_17);
		return false;
	}

	/**
	 * Open bracket for section 16.
	 */
	private boolean messageTag47(final JspTag _jspx_th_nested_property_17, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_47 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_47.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_47.setParent((Tag) _jspx_th_nested_property_17);

		_jspx_th_bean_message_47.setKey("GLOBAL.Label.OpenRoundBracket");
		_jspx_th_bean_message_47.doStartTag();
		if (_jspx_th_bean_message_47.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_47);
		return false;
	}

	/**
	 * Name of welcomeHtml, the last nested write of the render.
	 */
	private boolean nestedWrite15(final JspTag _jspx_th_nested_property_17, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final NestedWriteTag _jspx_th_nested_write_15 = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		_jspx_th_nested_write_15.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_15.setParent((Tag) _jspx_th_nested_property_17);

		// Resolves to EditSysUserBean.brandingCbs.reportSettings.welcomeHtml.name.
		_jspx_th_nested_write_15.setProperty("name");
		_jspx_th_nested_write_15.doStartTag();
		if (_jspx_th_nested_write_15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_15);
		return false;
	}

	/**
	 * Close bracket for section 16, the 49th and last message written by a full render.
	 */
	private boolean messageTag48(final JspTag _jspx_th_nested_property_17, final PageContext _jspx_page_context)
		throws Throwable
	{
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		final MessageTag _jspx_th_bean_message_48 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_48.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_48.setParent((Tag) _jspx_th_nested_property_17);

		_jspx_th_bean_message_48.setKey("GLOBAL.Label.CloseRoundBracket");
		_jspx_th_bean_message_48.doStartTag();
		if (_jspx_th_bean_message_48.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The last MessageTag handed back in a full render. After this, only the reportSettings,
		// brandingCbs and root handlers are still out.
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_48);
		return false;
	}
}
