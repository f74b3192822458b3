/*
 * Renders the top of the edit form for one allowed IP range as a servlet. _jspService rejects
 * unsupported HTTP methods, opens a Struts nested root tag named EditTabsBeanRoot, and takes the
 * nesting path from the request attribute EditTabsBeanNest. It then writes a client-side
 * validation script and, inside a nested property tag, a heading plus labelled "from" and "to"
 * text inputs. Tag handlers come from four pools that _jspInit creates and _jspDestroy releases.
 * Each private helper renders one tag and returns true when that tag ends the page, and
 * _jspService then returns at once.
 */
package com.ixdaria.cbs.system.advanced.allowedIP;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;

public final class editAllowedIPOnServerTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	/**
	 * One factory is shared by all instances and is used to obtain and release the page context
	 * for each request.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> _jspx_dependants;

	/**
	 * Package and class imports are reported to the container through getPackageImports and
	 * getClassImports.
	 */
	private static final Set<String> _jspx_imports_packages;
	static
	{
		_jspx_imports_packages = new LinkedHashSet<String>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
	}

	private static final Set<String> _jspx_imports_classes;
	static
	{
		_jspx_imports_classes = new LinkedHashSet<String>(2);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
	}

	@Override
	public Map<String, Long> getDependants() { return _jspx_dependants; }

	@Override
	public Set<String> getPackageImports() { return _jspx_imports_packages; }

	@Override
	public Set<String> getClassImports() { return _jspx_imports_classes; }

	/**
	 * Returning false means an EL identifier that cannot be resolved does not raise an error.
	 */
	@Override
	public boolean getErrorOnELNotFound() { return false; }

	/**
	 * Built lazily by double-checked locking; volatile ensures a thread that sees a non-null value
	 * also sees the fully built factory.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory()
	{
		if (_el_expressionfactory == null)
		{
			synchronized (this)
			{
				if (_el_expressionfactory == null)
				{
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Same lazy double-checked pattern as the expression factory, locking on this instance.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager()
	{
		if (_jsp_instancemanager == null)
		{
			synchronized (this)
			{
				if (_jsp_instancemanager == null)
				{
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * There is one pool for each tag and attribute combination; handlers are taken with get and
	 * handed back with reuse so that they can be recycled across requests.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_w_root_property_body;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_w_property_property;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_property_nobody;

	/**
	 * Must run before _jspService, because every pool field stays null until this method assigns
	 * it.
	 */
	public void _jspInit()
	{
		_jspx_tagPool_w_root_property_body = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_w_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases each pool in turn; the pools are not recreated afterwards, so no request may be
	 * served after this call.
	 */
	public void _jspDestroy()
	{
		_jspx_tagPool_w_root_property_body.release();
		_jspx_tagPool_w_property_property.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_text_styleId_property_nobody.release();
	}

	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {

		// Error dispatches skip the method check, so an error page can still be rendered whatever
		// the original request method was.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and no body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets the Allow header plus a 405 error.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			// Content type is set before the writer is obtained so that output is encoded as
			// UTF-8; the page context uses no error page, joins the session, and has an 8192-byte
			// buffer with autoflush.
			response.setContentType("text/html; charset=utf-8");
			pageContext = _jspxFactory.getPageContext(this, request, response,
						null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			NestedRootTag _jspx_th_w_root_0 = (NestedRootTag) _jspx_tagPool_w_root_property_body.get(NestedRootTag.class);
			_jspx_th_w_root_0.setPageContext(_jspx_page_context);
			_jspx_th_w_root_0.setParent(null);
			_jspx_th_w_root_0.setName("EditTabsBeanRoot");
			int _jspx_eval_w_root_0 = _jspx_th_w_root_0.doStartTag();
			// SKIP_BODY omits the body, EVAL_BODY_INCLUDE writes it straight to out, and any other
			// value pushes a buffered body that must be popped after the loop.
			if (_jspx_eval_w_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_w_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_w_root_0);
				}
				do {
					out.write('\r');
					out.write('\n');
					// nesting path for the property tag, defaulting to the current level
					String nestProperty = (String) request.getAttribute("EditTabsBeanNest");
					if (nestProperty == null) {
						nestProperty = ".";
					}
					// The script checks "from" first and then "to", and it stops at the first
					// empty or invalid field; the ids it looks up match the styleIds given to the
					// two text inputs below.
					out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateInput() {\r\n\tif (!validateField(\"allowedIPOnServerBean.from\", EMPTY_FROM_IP_ADDRESS)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateIP($(\"#from\").val())) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"allowedIPOnServerBean.to\", EMPTY_TO_IP_ADDRESS)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateIP($(\"#to\").val())) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
					NestedPropertyTag _jspx_th_w_property_0 = (NestedPropertyTag) _jspx_tagPool_w_property_property.get(NestedPropertyTag.class);
					_jspx_th_w_property_0.setPageContext(_jspx_page_context);
					_jspx_th_w_property_0.setParent(_jspx_th_w_root_0);
					// The property tag nests under the root at the path read above, and the text
					// inputs resolve their properties relative to that path.
					_jspx_th_w_property_0.setProperty(nestProperty);
					int _jspx_eval_w_property_0 = _jspx_th_w_property_0.doStartTag();
					if (_jspx_eval_w_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_w_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_w_property_0);
						}
						do {
							out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
							// Each helper returns true only when its tag's doEndTag asks to skip
							// the rest of the page; returning here still runs the finally block.
							if (_jspx_meth_bean_message_0(_jspx_th_w_property_0, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
							if (_jspx_meth_bean_message_1(_jspx_th_w_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t<br>\r\n\t\t");
							if (_jspx_meth_text_0(_jspx_th_w_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
							if (_jspx_meth_bean_message_2(_jspx_th_w_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t<br>\r\n\t\t");
							if (_jspx_meth_text_1(_jspx_th_w_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t</div>\r\n</div>\r\n");
						} while (_jspx_th_w_property_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
						if (_jspx_eval_w_property_0 != Tag.EVAL_BODY_INCLUDE) {
							// Restores the enclosing writer so that later output goes to the outer
							// body, not to the buffer of this tag.
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_w_property_0.doEndTag() == Tag.SKIP_PAGE)
						return;
					// The handler goes back to its pool only when the page continues; after
					// SKIP_PAGE it is never reused.
					_jspx_tagPool_w_property_property.reuse(_jspx_th_w_property_0);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_w_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				if (_jspx_eval_w_root_0 != Tag.EVAL_BODY_INCLUDE) {
					_jspx_page_context.popBody();
				}
			}
			if (_jspx_th_w_root_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			_jspx_tagPool_w_root_property_body.reuse(_jspx_th_w_root_0);
		} catch (java.lang.Throwable t) {
			// A SkipPageException ends the page silently. For any other failure, buffered output
			// is flushed if the response is already committed and discarded if not, and then the
			// error is handed to the page context, or wrapped in a ServletException if no context
			// was obtained.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every exit path, including the early returns after SKIP_PAGE, so the page
			// context obtained for this request is always given back.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the heading message for the form title; this tag has no body, so the doStartTag
	 * result is not examined.
	 */
	private boolean _jspx_meth_bean_message_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_w_property_0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_th_w_property_0);
		_jspx_th_bean_message_0.setKey("jsp.system.advanced.runtimeOptions.ipAllowed.Title");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the label above the "from" input, using the same pooled message tag type as the
	 * heading.
	 */
	private boolean _jspx_meth_bean_message_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_w_property_0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_w_property_0);
		_jspx_th_bean_message_1.setKey("jsp.system.advanced.runtimeOptions.ipAllowed.From");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Writes the "from" input bound to allowedIPOnServerBean.from under the current nesting;
	 * styleId "from" becomes the element id that the script looks up with $("#from").
	 */
	private boolean _jspx_meth_text_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_w_property_0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_text_0.setPageContext(_jspx_page_context);
		_jspx_th_text_0.setParent((Tag) _jspx_th_w_property_0);
		_jspx_th_text_0.setStyleId("from");
		_jspx_th_text_0.setProperty("allowedIPOnServerBean.from");
		int _jspx_eval_text_0 = _jspx_th_text_0.doStartTag();
		if (_jspx_th_text_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_styleId_property_nobody.reuse(_jspx_th_text_0);
		return false;
	}

	/**
	 * Writes the label above the "to" input.
	 */
	private boolean _jspx_meth_bean_message_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_w_property_0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_th_w_property_0);
		_jspx_th_bean_message_2.setKey("jsp.system.advanced.runtimeOptions.ipAllowed.To");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Writes the "to" input, mirroring the "from" helper; its id "to" is what the script validates
	 * second.
	 */
	private boolean _jspx_meth_text_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_w_property_0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_text_1.setPageContext(_jspx_page_context);
		_jspx_th_text_1.setParent((Tag) _jspx_th_w_property_0);
		_jspx_th_text_1.setStyleId("to");
		_jspx_th_text_1.setProperty("allowedIPOnServerBean.to");
		int _jspx_eval_text_1 = _jspx_th_text_1.doStartTag();
		if (_jspx_th_text_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_nested_text_styleId_property_nobody.reuse(_jspx_th_text_1);
		return false;
	}
}
