/*
 * Servlet form of a JSP page that writes the request's errorMessage parameter, HTML-escaped, as a
 * text/html response. _jspInit takes the expression factory and instance manager from the servlet
 * config. For each request, _jspService obtains a page context, prints the message, and releases
 * the context in its finally block. Any Throwable other than SkipPageException is passed to the
 * page context's exception handling, or wrapped in a ServletException if no context exists yet.
 */
package com.ixdaria.cbs;

import javax.servlet.ServletException;

@SuppressWarnings("javadoc")
public final class errorMsg_jsp extends org.apache.jasper.runtime.HttpJspBase implements
										org.apache.jasper.runtime.JspSourceDependent
{

	private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

	private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

	private javax.el.ExpressionFactory _el_expressionfactory;

	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public java.util.Map<java.lang.String, java.lang.Long> getDependants()
	{
		return _jspx_dependants;
	}

	public void _jspInit()
	{
		_el_expressionfactory =
				_jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	public void _jspDestroy()
	{}

	public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
		 throws java.io.IOException, javax.servlet.ServletException
	{

		final javax.servlet.jsp.PageContext pageContext;
		javax.servlet.http.HttpSession session = null;
		final javax.servlet.ServletContext application;
		final javax.servlet.ServletConfig config;
		javax.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		javax.servlet.jsp.JspWriter _jspx_out = null;
		javax.servlet.jsp.PageContext _jspx_page_context = null;

		try
		{
			response.setContentType("text/html");
			// The page context uses a session and an 8192-byte buffer with autoflush enabled. The
			// writer and other objects below are taken from it.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// we get the errorMessage parameter
			final java.lang.String error_Msg = request.getParameter("errorMessage");
			// A missing parameter yields null, which escapeHtml returns unchanged, and JspWriter
			// prints a null String as the text null.
			out.print(escapeHtml(error_Msg));
		}
		catch (final java.lang.Throwable t)
		{
			if (!(t instanceof javax.servlet.jsp.SkipPageException))
			{
				out = _jspx_out;
				// If the response is already committed, buffered output can only be flushed.
				// Otherwise it is discarded, so that error handling starts from an empty buffer.
				if (out != null && out.getBufferSize() != 0)
				{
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
					catch (final java.io.IOException e)
					{
					}
				}
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		}
		finally
		{
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	// Escapes HTML special characters so the message is shown as plain text
	private static java.lang.String escapeHtml(final java.lang.String text)
	{
		// Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Every other character, including
		// non-ASCII, is copied unchanged.
		if (text == null) return null;
		final java.lang.StringBuilder sb = new java.lang.StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			final char ch = text.charAt(i);
			switch (ch)
			{
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '&':
					sb.append("&amp;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(ch);
			}
		}
		return sb.toString();
	}
}
