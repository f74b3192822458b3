/*
 * Renders an HTML tab fragment for the listPreValues list in the effectivePolicy of the
 * EditUserBean bean, descending through Struts nested tags from that bean to the list. _jspInit
 * sets up the tag handler pools, _jspService borrows handlers from them on each request and gives
 * every handler back before it continues or returns, and _jspDestroy releases them. In the
 * innermost nested scope the page puts two attributes into request scope and writes a localized
 * heading. It then writes either a no-policy message or the output of /atl/listTable.jsp,
 * depending on whether the list's empty property equals "true".
 */
package com.ixdaria.cbs.obs_002daccess.user;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * HttpJspBase drives the lifecycle: _jspInit once before any request, _jspService on each request,
 * and _jspDestroy when the servlet is removed.
 */
public final class editUserTab6Tab5_jsp extends org.apache.jasper.runtime.HttpJspBase implements
	org.apache.jasper.runtime.JspSourceDependent
{

	private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory
		.getDefaultFactory();

	/**
	 * Filled once in the static block and handed out by getDependants, so the container knows this
	 * page depends on listPolicies.jsp.
	 */
	private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;
	static
	{
		_jspx_dependants = new java.util.HashMap<java.lang.String, java.lang.Long>(1);
		_jspx_dependants.put("/obs-access/user/effectivePolicy/listPolicies.jsp", Long.valueOf(1418010334789L));
	}

	public java.util.Map<java.lang.String, java.lang.Long> getDependants()
	{
		return _jspx_dependants;
	}

	/**
	 * propertyTagPool supplies both the effectivePolicy and listPreValues property tags, which are
	 * held at once, so it must produce a second handler while the first is still out.
	 */
	private org.apache.jasper.runtime.TagHandlerPool rootTagPool;
	private org.apache.jasper.runtime.TagHandlerPool propertyTagPool;
	/**
	 * The two DefineTag uses set different attributes, name in one and value with type in the
	 * other; separate pools keep a reused handler from carrying the other use's settings.
	 */
	private org.apache.jasper.runtime.TagHandlerPool defineNameTagPool;
	private org.apache.jasper.runtime.TagHandlerPool defineValueTagPool;
	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
	private org.apache.jasper.runtime.TagHandlerPool notEqualTagPool;

	private jakarta.el.ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Has to finish before the first request, since the service method and helpers use these pools
	 * without null checks; each call builds its own pool from the servlet config.
	 */
	public void _jspInit()
	{
		rootTagPool = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		propertyTagPool = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		defineNameTagPool = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		defineValueTagPool = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		messageTagPool = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		equalTagPool = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
			.getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
			.getInstanceManager(getServletConfig());
	}

	public void _jspDestroy()
	{
		rootTagPool.release();
		propertyTagPool.release();
		defineNameTagPool.release();
		defineValueTagPool
			.release();
		messageTagPool.release();
		equalTagPool.release();
		notEqualTagPool.release();
	}

	/**
	 * Each SKIP_PAGE return gives its handler back to the pool first, and the finally block
	 * releases the page context on every way out, those returns included.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, jakarta.servlet.ServletException
	{

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.jsp.JspWriter out = null;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try
		{
			response.setContentType("text/html; charset=utf-8");
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			// _jspx_out holds on to the top-level writer, because pushBody replaces out with body
			// buffers and the error handler has to flush or clear the real writer.
			_jspx_out = out;

			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			org.apache.struts.taglib.nested.NestedRootTag rootTag = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool
				.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			rootTag.setPageContext(_jspx_page_context);
			rootTag.setParent(null);

			// EditUserBean, found by name, is the root of the nested path that the property tags
			// below extend.
			rootTag.setName("EditUserBean");
			int rootEval = rootTag.doStartTag();
			if (rootEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
			{
				// A BodyContent is pushed only for a buffered start result; SKIP_BODY never
				// reaches this block and EVAL_BODY_INCLUDE writes directly to out. The popBody
				// after the loop checks the same condition, so each push has its pop.
				if (rootEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
				{
					out = _jspx_page_context.pushBody();
					rootTag.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
					rootTag.doInitBody();
				}
				do
				{
					out.write("\r\n");
					org.apache.struts.taglib.nested.NestedPropertyTag policyTag = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool
						.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					policyTag.setPageContext(_jspx_page_context);
					policyTag.setParent(rootTag);

					// Nested tags inside this body now resolve against
					// EditUserBean.effectivePolicy.
					policyTag.setProperty("effectivePolicy");
					int policyEval = policyTag.doStartTag();
					if (policyEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
					{
						if (policyEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
						{
							out = _jspx_page_context.pushBody();
							policyTag.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
							policyTag.doInitBody();
						}
						do
						{
							out.write("\r\n");
							org.apache.struts.taglib.nested.NestedPropertyTag valuesTag = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool
								.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
							valuesTag.setPageContext(_jspx_page_context);
							valuesTag.setParent(policyTag);

							// This makes the nested path
							// EditUserBean.effectivePolicy.listPreValues, which the helpers below
							// use as the base for their empty property.
							valuesTag.setProperty("listPreValues");
							int valuesEval = valuesTag.doStartTag();
							if (valuesEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
							{
								if (valuesEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
								{
									out = _jspx_page_context.pushBody();
									valuesTag.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
									valuesTag.doInitBody();
								}
								do
								{
									out.write("\r\n");
									org.apache.struts.taglib.bean.DefineTag rootDefineTag = (org.apache.struts.taglib.bean.DefineTag) defineNameTagPool
										.get(org.apache.struts.taglib.bean.DefineTag.class);
									rootDefineTag.setPageContext(_jspx_page_context);
									rootDefineTag.setParent(valuesTag);

									// Puts the EditUserBean bean into request scope as
									// ListTableBeanRoot, where the page included later under the
									// same request can reach it.
									rootDefineTag.setId("ListTableBeanRoot");
									rootDefineTag.setName("EditUserBean");
									rootDefineTag.setToScope("request");
									rootDefineTag.doStartTag();
									// The define tag has no body, so only its end result counts;
									// SKIP_PAGE hands the handler back and leaves the service
									// method.
									if (rootDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
									{
										defineNameTagPool.reuse(rootDefineTag);
										return;
									}
									defineNameTagPool
										.reuse(rootDefineTag);
									_jspx_page_context.findAttribute("ListTableBeanRoot");
									out.write("\r\n");
									org.apache.struts.taglib.bean.DefineTag nestDefineTag = (org.apache.struts.taglib.bean.DefineTag) defineValueTagPool
										.get(org.apache.struts.taglib.bean.DefineTag.class);
									nestDefineTag.setPageContext(_jspx_page_context);
									nestDefineTag.setParent(valuesTag);

									nestDefineTag.setId("ListTableBeanNest");
									// With value set, the attribute is this literal path string,
									// stored as a String, not the list the path names.
									nestDefineTag.setValue("effectivePolicy.listPreValues");
									nestDefineTag.setType("java.lang.String");
									nestDefineTag.setToScope("request");
									nestDefineTag.doStartTag();
									if (nestDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
									{
										defineValueTagPool.reuse(nestDefineTag);
										return;
									}
									defineValueTagPool
										.reuse(nestDefineTag);
									java.lang.String listbeannest = (java.lang.String) _jspx_page_context
										.findAttribute("ListTableBeanNest");
									out.write("\r\n<h3>");
									// valuesTag serves as parent, so nested lookups made by each
									// helper start from listPreValues.
									if (writeDescription(valuesTag,
										_jspx_page_context))
										return;
									out.write("</h3>\r\n");
									out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
									// The equality helper and the inequality helper test the same
									// empty property against the same value, so only one of their
									// bodies produces output for any given value.
									if (writeNoPolicyIfEmpty(valuesTag,
										_jspx_page_context))
										return;
									out.write("\r\n");
									if (includeListIfNotEmpty(valuesTag,
										_jspx_page_context))
										return;
									out.write("\r\n");
									int evalDoAfterBody = valuesTag.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								}
								while (true);
								if (valuesEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							}
							// doEndTag is called whether or not the body ran; SKIP_PAGE returns
							// the handler and ends rendering.
							if (valuesTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
							{
								propertyTagPool.reuse(valuesTag);
								return;
							}
							propertyTagPool.reuse(valuesTag);
							out.write("\r\n");
							int evalDoAfterBody = policyTag.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						}
						while (true);
						if (policyEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
							out = _jspx_page_context.popBody();
					}
					if (policyTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
					{
						propertyTagPool.reuse(policyTag);
						return;
					}
					propertyTagPool.reuse(policyTag);
					out.write("\r\n");
					int evalDoAfterBody = rootTag.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				}
				while (true);
				if (rootEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
					out = _jspx_page_context.popBody();
			}
			if (rootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
			{
				rootTagPool.reuse(rootTag);
				return;
			}
			rootTagPool
				.reuse(rootTag);
			// Closes the cbs-tab-body and cbs-main_container divs that were opened before the root
			// tag; the header div closed on its own line.
			out.write("\r\n</div>\r\n</div>");
		}
		catch (java.lang.Throwable t)
		{
			// A SkipPageException is a deliberate stop by a tag, so it is ignored rather than
			// treated as an error.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException))
			{
				out = _jspx_out;
				// Output already sent to the client is followed by a flush of the rest; if nothing
				// was committed, the buffer is cleared so an error page starts empty. A zero
				// buffer size means there is nothing to flush or clear.
				if (out != null && out.getBufferSize() != 0)
					try
					{
						if (response.isCommitted())
						{
							out.flush();
						}
						else
						{
							out.clearBuffer();
						}
					}
					catch (java.io.IOException e)
					{
					}
				// A null page context means the failure happened before getPageContext returned,
				// so the throwable is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		}
		finally
		{
			// Executes on every exit path: normal completion, SKIP_PAGE returns and exceptions.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	// Each helper returns true when the rest of the page must be skipped.
	private boolean writeDescription(jakarta.servlet.jsp.tagext.JspTag parent,
		jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable
	{
		_jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);

		// The heading is the text stored under this message resource key, written inside the h3
		// the caller opened.
		messageTag
			.setKey("jsp.obs.access.user.effectivePolicy.backupUser.preemptedValues.Description");
		messageTag.doStartTag();
		// Without a body, the message tag's end result alone decides whether rendering continues;
		// the handler returns to the pool either way.
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		{
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * If the empty property under the parent's nested path reads "true", doStartTag requests the
	 * body and the no-policy message is written; for any other value it returns SKIP_BODY and only
	 * doEndTag runs.
	 */
	private boolean writeNoPolicyIfEmpty(jakarta.servlet.jsp.tagext.JspTag parent,
		jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable
	{
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
			.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag.setPageContext(_jspx_page_context);
		equalTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);

		// Looked up relative to the parent tag, so here the value compared is
		// EditUserBean.effectivePolicy.listPreValues.empty.
		equalTag.setProperty("empty");
		equalTag.setValue("true");
		int equalEval = equalTag.doStartTag();
		if (equalEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
		{
			// The body is not buffered: it writes to whatever writer is current, which may already
			// be a buffer pushed by an enclosing tag.
			do
			{
				out.write("\r\n");
				// If the message helper reports a page stop, this helper returns true straight
				// away, skipping doAfterBody and doEndTag.
				if (writeNoPolicyMessage(equalTag, _jspx_page_context))
					return true;
				out.write("\r\n");
				int evalDoAfterBody = equalTag.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
		}
		if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		{
			equalTagPool.reuse(equalTag);
			return true;
		}
		equalTagPool
			.reuse(equalTag);
		return false;
	}

	/**
	 * Works like writeDescription; only the message key differs.
	 */
	private boolean writeNoPolicyMessage(jakarta.servlet.jsp.tagext.JspTag parent,
		jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable
	{
		_jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);

		messageTag.setKey("jsp.obs.access.user.effectivePolicy.NoPolicyDefined");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		{
			messageTagPool.reuse(messageTag);
			return true;
		}
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * The mirror of writeNoPolicyIfEmpty: the body runs when empty is anything other than "true"
	 * (say "false") and includes /atl/listTable.jsp.
	 */
	private boolean includeListIfNotEmpty(jakarta.servlet.jsp.tagext.JspTag parent,
		jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable
	{
		jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
			.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag.setPageContext(_jspx_page_context);
		notEqualTag.setParent((jakarta.servlet.jsp.tagext.Tag) parent);

		notEqualTag.setProperty("empty");
		notEqualTag.setValue("true");
		int notEqualEval = notEqualTag.doStartTag();
		if (notEqualEval != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
		{
			do
			{
				out.write(13);
				out.write(10);
				// The included page shares this request, so ListTableBeanRoot and
				// ListTableBeanNest set above are available to it; passing false skips flushing
				// out before the include.
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
				out.write(13);
				out.write(10);
				int evalDoAfterBody = notEqualTag.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			}
			while (true);
		}
		if (notEqualTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
		{
			notEqualTagPool.reuse(notEqualTag);
			return true;
		}
		notEqualTagPool
			.reuse(notEqualTag);
		return false;
	}
}
