/*
 * Renders the container's error details as an HTML page. doGet reads the standard
 * jakarta.servlet.error request attributes. A 500 caused by a bean population or JSP exception is
 * redirected to the logon page instead. Anything else is printed as status code, servlet name,
 * request URI and each exception in the cause chain with its stack trace, all text escaped; POST
 * is handled the same way.
 */
package com.ixdaria.cbs;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;

public class ErrorHandler extends HttpServlet
{
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		// error details provided by the container
		Throwable throwable = (Throwable)request.getAttribute("jakarta.servlet.error.exception");
		
		Integer statusCode = (Integer)request.getAttribute("jakarta.servlet.error.status_code");
		
		String servletName = (String)request.getAttribute("jakarta.servlet.error.servlet_name");
		if (servletName == null) servletName = "Unknown";
		
		String requestUri = (String)request.getAttribute("jakarta.servlet.error.request_uri");
		if (requestUri == null) requestUri = "Unknown";

		// Special HTTP 500 status code error handling
		if (statusCode != null && statusCode == 500 && throwable != null)
		{
			// Java exception raise during loading the JSP page
			if ("jakarta.servlet.ServletException: BeanUtils.populate".equals(throwable.getMessage())
				|| (throwable.getMessage() != null && throwable.getMessage().contains("jakarta.servlet.jsp.JspException:")))
			{
				// redirect to logon page
				response.sendRedirect("/cbs/redirect2Logon.jsp");
				return;
			}
		}
		
		// Set response content type
		response.setContentType("text/html");
		// The page goes out with status 200; the original status appears only in the body, as -1
		// when the container set none.
		response.setStatus(HttpServletResponse.SC_OK);
		PrintWriter out = response.getWriter();
		String title = "Error/Exception Information";
		String docType = "<!doctype html public \"-//w3c//dtd html 4.0 " + "transitional//en\">\n";
		out.println(docType +
						"<html>\n" +
							"<head><title>" + title + "</title></head>\n" +
							"<body bgcolor=\"#f0f0f0\">\n");
		
		if (statusCode == null) statusCode = -1;
		out.println("<h2>Error information</h2>");
		out.println("Status Code : " + statusCode + "<br><br>");
		out.println("Servlet Name : " + escapeHtml(servletName) + "<br><br>");
		out.println("Request URI: " + escapeHtml(requestUri) + "<br><br>");

		Throwable cause = throwable;
		// Walks getCause links from the top exception down; each entry after the first gets a
		// Caused by heading.
		while(cause != null)
		{
			if (cause != throwable)
				out.println("<p>Caused by:</p>");

			out.println("<p>");			
			out.println("Exception Message : " + escapeHtml(cause.getMessage()) + "<br><br>");
			
			out.println("Stack Trace : <br>");
			for (StackTraceElement ste : cause.getStackTrace())
			{
				out.println(escapeHtml(ste.toString()) + "<br>");
				out.println();
			}
			out.println("</p>");
			
			cause = cause.getCause();			
		}

		out.println("</body>");
		out.println("</html>");
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		this.doGet(request, response);
	}

	// escapes text for output inside the HTML page
	private static String escapeHtml(String s)
	{
		// Null passes through, so a missing exception message prints as the text null. Ampersand
		// is replaced first so the entities added by later replacements are not escaped a second
		// time.
		if (s == null) return null;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
