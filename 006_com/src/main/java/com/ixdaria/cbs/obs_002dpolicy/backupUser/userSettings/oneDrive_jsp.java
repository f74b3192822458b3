/*
 * Renders a settings fragment as HTML for the request: first a script block defining
 * validateOneDrive, then form markup bound to the bean named "EditCustomDestinationBean". Both
 * parts are wrapped in a test that bean property "mobile" equals "false". When that test fails,
 * the script function only returns true and no form fields are written. Each private helper
 * borrows a tag handler from a per-type pool, sets its page context, parent and attributes, and
 * runs it. The helper gives the handler back to its pool and reports whether the tag asked to skip
 * the rest of the page. Every caller returns at once on that signal, so a skip request stops all
 * further output up to _jspService.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Pools must exist before any request, so the container must call _jspInit before _jspService and
 * _jspDestroy only after the last request.
 */
public final class oneDrive_jsp extends HttpJspBase implements JspSourceDependent
{

	/**
	 * Shared by all instances; it supplies the page context per request, takes it back in
	 * _jspService's finally block, and gives access to the application's EL context in _jspInit.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory( );

	/**
	 * Reported as-is through getDependants; nothing in this class assigns it.
	 */
	private static Map<String, Long> _jspx_dependants;

	public Map<String, Long> getDependants( )
	{
		return _jspx_dependants;
	}

	/**
	 * One pool per tag type, not per use. This pool serves both equality tests on "mobile": the
	 * one in the script and the one around the form. Each helper gets a handler and reuses it
	 * before returning.
	 */
	private TagHandlerPool equalTagPool;

	private TagHandlerPool rootTagPool;

	private TagHandlerPool checkboxTagPool;

	private TagHandlerPool messageTagPool;

	private TagHandlerPool notEqualTagPool;

	/**
	 * Serves both plain text inputs, for "oneDrive.clientID" and "oneDrive.redirectURI";
	 * messageTagPool likewise serves all four message labels.
	 */
	private TagHandlerPool textTagPool;

	private TagHandlerPool passwordTagPool;

	private javax.el.ExpressionFactory _el_expressionfactory;

	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Every pool is built from the same servlet config; the helpers call get on these fields, so
	 * they would fail if a request arrived before this ran.
	 */
	public void _jspInit( )
	{
		equalTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig( ) );
		rootTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig( ) );
		checkboxTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig( ) );
		messageTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig( ) );
		notEqualTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig( ) );
		textTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig( ) );
		passwordTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig( ) );
		// Taken from the application context of this servlet's context; the instance manager below
		// comes from the same config.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext( getServletConfig( ).getServletContext( ) ).getExpressionFactory( );
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager( getServletConfig( ) );
	}

	/**
	 * Frees the handlers held by every pool; no helper may run afterwards.
	 */
	public void _jspDestroy( )
	{
		equalTagPool.release( );
		rootTagPool.release( );
		checkboxTagPool.release( );
		messageTagPool.release( );
		notEqualTagPool.release( );
		textTagPool.release( );
		passwordTagPool.release( );
	}

	/**
	 * Writes the script, then the form, through one page context, stopping early when a helper
	 * reports a skip request.
	 */
	public void _jspService( final HttpServletRequest request, final HttpServletResponse response ) throws java.io.IOException, ServletException
	{

		final PageContext pageContext;
		final ServletContext application;
		final ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try
		{
			// Set before the page context and its writer are created, so the writer encodes text
			// as UTF-8.
			response.setContentType( "text/html; charset=utf-8" );
			// Arguments: no error-page URL, a session is needed, an 8192-byte buffer and
			// auto-flush. The buffer is what lets the catch block discard partial output if
			// nothing has been committed yet.
			pageContext = _jspxFactory.getPageContext( this, request, response, null, true, 8192, true );
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext( );
			config = pageContext.getServletConfig( );
			final HttpSession _jspx_page_session = pageContext.getSession( );
			out = pageContext.getOut( );
			_jspx_out = out;

			// Opens the script and the function header; the function body comes from the equality
			// helper that follows.
			out.write( " \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOneDrive() {\r\n\t" );
			// True means a tag ended with a skip-page request; returning leaves the rest
			// unwritten, and the finally block still releases the context.
			if( _jspx_meth_nested_005fequal_005f0( _jspx_page_context ) )
				return;
			// Closes the function, so its final statement is always "return true". With "mobile"
			// not equal to "false" the function has no other statements.
			out.write( "\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n" );
			// All form markup is written inside this call.
			if( _jspx_meth_nested_005froot_005f0( _jspx_page_context ) )
				return;
		}
		catch( final Throwable t )
		{
			// A skip-page exception is a normal way to end the page early, so it is dropped
			// without any error handling.
			if( !( t instanceof SkipPageException ) )
			{
				out = _jspx_out;
				// A buffer size of 0 means output was never held back, so there is nothing to
				// flush or clear.
				if( out != null && out.getBufferSize( ) != 0 )
					try
					{
						// Once the response is committed, part of the page has already been sent,
						// so the rest is flushed. Otherwise the partial page is discarded so the
						// error response starts clean.
						if( response.isCommitted( ) )
						{
							out.flush( );
						}
						else
						{
							out.clearBuffer( );
						}
					}
					catch( final java.io.IOException e )
					{}
				// The page context is null only if getPageContext itself failed. In that case the
				// throwable is wrapped in a ServletException instead.
				if( _jspx_page_context != null )
					_jspx_page_context.handlePageException( t );
				else
					throw new ServletException( t );
			}
		}
		finally
		{
			// Runs on normal completion, on early return and on exceptions alike, so the context
			// goes back to the factory every time.
			_jspxFactory.releasePageContext( _jspx_page_context );
		}
	}

	/**
	 * Emits the body of validateOneDrive. The tag has no parent because it sits outside the nested
	 * root. When "mobile" equals "false", the body makes the script return true if the
	 * #oneDriveCustomize box is unchecked. Otherwise the script calls validateField on
	 * "oneDrive.clientID", "oneDrive.clientSecret" and "oneDrive.redirectURI" in that order,
	 * returning false at the first failure.
	 */
	private boolean _jspx_meth_nested_005fequal_005f0( final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  nested:equal
		final NestedEqualTag _jspx_th_nested_005fequal_005f0 = ( NestedEqualTag )equalTagPool.get( NestedEqualTag.class );
		_jspx_th_nested_005fequal_005f0.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fequal_005f0.setParent( null );
		_jspx_th_nested_005fequal_005f0.setProperty( "mobile" );
		_jspx_th_nested_005fequal_005f0.setValue( "false" );
		final int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag( );
		// SKIP_BODY means the values differ; otherwise the body is written once per pass and
		// repeats only while doAfterBody asks for EVAL_BODY_AGAIN.
		if( _jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
		{
			do
			{
				out.write( "\r\n\t\tvar customize = $(\"#oneDriveCustomize\").is(\":checked\");\r\n\t\tif (!customize) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateField(\"oneDrive.clientID\", EMPTY_CLIENT_ID)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"oneDrive.clientSecret\", EMPTY_CLIENT_SECRET)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"oneDrive.redirectURI\", EMPTY_REDIRECT_URI)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t" );
			}
			while( _jspx_th_nested_005fequal_005f0.doAfterBody( ) == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
		}
		// Written with the test inverted compared with the other helpers, but with the same
		// meaning: false unless doEndTag returns SKIP_PAGE.
		if( _jspx_th_nested_005fequal_005f0.doEndTag( ) != Tag.SKIP_PAGE )
		{
			// The handler goes back to the pool on both paths so that the pool can hand it out
			// again.
			equalTagPool.reuse( _jspx_th_nested_005fequal_005f0 );
			return false;
		}
		equalTagPool.reuse( _jspx_th_nested_005fequal_005f0 );
		return true;
	}

	/**
	 * The root tag names the bean that nested properties such as "mobile" and "oneDrive.clientID"
	 * are read from for the tags inside it. Returns true only on a skip-page request, from the
	 * child or from the root's own end.
	 */
	private boolean _jspx_meth_nested_005froot_005f0( final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut( );
		//  nested:root
		final NestedRootTag _jspx_th_nested_005froot_005f0 = ( NestedRootTag )rootTagPool.get( NestedRootTag.class );
		_jspx_th_nested_005froot_005f0.setPageContext( _jspx_page_context );
		_jspx_th_nested_005froot_005f0.setParent( null );
		_jspx_th_nested_005froot_005f0.setName( "EditCustomDestinationBean" );
		final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag( );
		if( _jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
		{
			// a buffered body is written into a pushed body content
			if( _jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
			{
				out = _jspx_page_context.pushBody( );
				_jspx_th_nested_005froot_005f0.setBodyContent( ( BodyContent )out );
				_jspx_th_nested_005froot_005f0.doInitBody( );
			}
			do
			{
				out.write( '\r' );
				out.write( '\n' );
				// Passes the root as parent so the inner equality test resolves "mobile" against
				// the root's bean.
				if( _jspx_meth_nested_005fequal_005f1( _jspx_th_nested_005froot_005f0, _jspx_page_context ) )
					return true;
				out.write( '\r' );
				out.write( '\n' );
			}
			while( _jspx_th_nested_005froot_005f0.doAfterBody( ) == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
			// Pops only when a body was pushed above, under the same condition, restoring the
			// enclosing writer.
			if( _jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
				out = _jspx_page_context.popBody( );
		}
		if( _jspx_th_nested_005froot_005f0.doEndTag( ) == Tag.SKIP_PAGE )
		{
			rootTagPool.reuse( _jspx_th_nested_005froot_005f0 );
			return true;
		}
		rootTagPool.reuse( _jspx_th_nested_005froot_005f0 );
		return false;
	}

	/**
	 * Writes the whole form block when "mobile" equals "false". The order is: the checkbox, the
	 * customize label, then a hidden-or-shown info div. The div holds three label and input pairs:
	 * client ID as text, client secret as password, and redirect URI as text. Every child helper
	 * gets this tag as parent, and a true from any of them aborts at once.
	 */
	private boolean _jspx_meth_nested_005fequal_005f1( final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  nested:equal
		final NestedEqualTag _jspx_th_nested_005fequal_005f1 = ( NestedEqualTag )equalTagPool.get( NestedEqualTag.class );
		_jspx_th_nested_005fequal_005f1.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fequal_005f1.setParent( ( Tag )_jspx_th_nested_005froot_005f0 );
		_jspx_th_nested_005fequal_005f1.setProperty( "mobile" );
		_jspx_th_nested_005fequal_005f1.setValue( "false" );
		final int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag( );
		if( _jspx_eval_nested_005fequal_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
		{
			do
			{
				out.write( "\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t" );
				if( _jspx_meth_nested_005fcheckbox_005f0( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				out.write( "\r\n\t\t<label for=\"oneDriveCustomize\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t" );
				if( _jspx_meth_bean_005fmessage_005f0( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				// The not-equal helper may add a style attribute here, so it must run after the
				// div's opening text is written and before the ">" written after it.
				out.write( "\r\n\t<div id=\"oneDriveInfo\"" );
				if( _jspx_meth_nested_005fnotEqual_005f0( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				out.write( ">\r\n\t<div class=\"cbs-break\"></div>\r\n\t" );
				if( _jspx_meth_bean_005fmessage_005f1( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				out.write( "<br>\r\n\t" );
				if( _jspx_meth_nested_005ftext_005f0( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				out.write( "\r\n\t<div class=\"cbs-break\"></div>\r\n\t" );
				if( _jspx_meth_bean_005fmessage_005f2( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				out.write( "<br>\r\n\t" );
				if( _jspx_meth_nested_005fpassword_005f0( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				out.write( "\r\n\t<div class=\"cbs-break\"></div>\r\n\t" );
				if( _jspx_meth_bean_005fmessage_005f3( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				out.write( "<br>\r\n\t" );
				if( _jspx_meth_nested_005ftext_005f1( _jspx_th_nested_005fequal_005f1, _jspx_page_context ) )
					return true;
				out.write( "\r\n\t</div>\r\n" );
			}
			while( _jspx_th_nested_005fequal_005f1.doAfterBody( ) == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
		}
		if( _jspx_th_nested_005fequal_005f1.doEndTag( ) == Tag.SKIP_PAGE )
		{
			equalTagPool.reuse( _jspx_th_nested_005fequal_005f1 );
			return true;
		}
		equalTagPool.reuse( _jspx_th_nested_005fequal_005f1 );
		return false;
	}

	/**
	 * The id "oneDriveCustomize" matches both the label's for attribute and the selector in
	 * validateOneDrive. The onclick shows or hides #oneDriveInfo, the div opened in the form
	 * block, as the box is ticked. The box submits "true" for "oneDrive.customize". The start
	 * result is ignored because the tag takes no body; only the end result decides the return
	 * value.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  nested:checkbox
		final NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = ( NestedCheckboxTag )checkboxTagPool.get( NestedCheckboxTag.class );
		_jspx_th_nested_005fcheckbox_005f0.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fcheckbox_005f0.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_nested_005fcheckbox_005f0.setProperty( "oneDrive.customize" );
		_jspx_th_nested_005fcheckbox_005f0.setValue( "true" );
		_jspx_th_nested_005fcheckbox_005f0.setStyleId( "oneDriveCustomize" );
		_jspx_th_nested_005fcheckbox_005f0.setOnclick( "setVisible('#oneDriveInfo', this.checked);" );
		final int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag( );
		if( _jspx_th_nested_005fcheckbox_005f0.doEndTag( ) == Tag.SKIP_PAGE )
		{
			checkboxTagPool.reuse( _jspx_th_nested_005fcheckbox_005f0 );
			return true;
		}
		checkboxTagPool.reuse( _jspx_th_nested_005fcheckbox_005f0 );
		return false;
	}

	/**
	 * Writes the message text found under the given key; the label markup around it is written by
	 * the caller.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  bean:message
		final MessageTag _jspx_th_bean_005fmessage_005f0 = ( MessageTag )messageTagPool.get( MessageTag.class );
		_jspx_th_bean_005fmessage_005f0.setPageContext( _jspx_page_context );
		_jspx_th_bean_005fmessage_005f0.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_bean_005fmessage_005f0.setKey( "jsp.obs.policy.userSettings.destOpt.Customize" );
		final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag( );
		if( _jspx_th_bean_005fmessage_005f0.doEndTag( ) == Tag.SKIP_PAGE )
		{
			messageTagPool.reuse( _jspx_th_bean_005fmessage_005f0 );
			return true;
		}
		messageTagPool.reuse( _jspx_th_bean_005fmessage_005f0 );
		return false;
	}

	/**
	 * Hides the info div when "oneDrive.customize" is not "true". For example, a bean whose
	 * property holds "false" or nothing gets style="display:none", so the div starts hidden until
	 * the checkbox is ticked. When the value is "true", nothing is written and the div shows.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  nested:notEqual
		final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = ( NestedNotEqualTag )notEqualTagPool.get( NestedNotEqualTag.class );
		_jspx_th_nested_005fnotEqual_005f0.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fnotEqual_005f0.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_nested_005fnotEqual_005f0.setProperty( "oneDrive.customize" );
		_jspx_th_nested_005fnotEqual_005f0.setValue( "true" );
		final int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag( );
		if( _jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
		{
			do
			{
				out.write( " style=\"display:none\"" );
			}
			while( _jspx_th_nested_005fnotEqual_005f0.doAfterBody( ) == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
		}
		if( _jspx_th_nested_005fnotEqual_005f0.doEndTag( ) == Tag.SKIP_PAGE )
		{
			notEqualTagPool.reuse( _jspx_th_nested_005fnotEqual_005f0 );
			return true;
		}
		notEqualTagPool.reuse( _jspx_th_nested_005fnotEqual_005f0 );
		return false;
	}

	/**
	 * Label for the client ID input; it follows the break div and is itself followed by a line
	 * break.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  bean:message
		final MessageTag _jspx_th_bean_005fmessage_005f1 = ( MessageTag )messageTagPool.get( MessageTag.class );
		_jspx_th_bean_005fmessage_005f1.setPageContext( _jspx_page_context );
		_jspx_th_bean_005fmessage_005f1.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_bean_005fmessage_005f1.setKey( "jsp.obs.policy.userSettings.destOpt.ClientID" );
		final int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag( );
		if( _jspx_th_bean_005fmessage_005f1.doEndTag( ) == Tag.SKIP_PAGE )
		{
			messageTagPool.reuse( _jspx_th_bean_005fmessage_005f1 );
			return true;
		}
		messageTagPool.reuse( _jspx_th_bean_005fmessage_005f1 );
		return false;
	}

	/**
	 * The property name is the same one validateOneDrive passes to validateField, so the script
	 * checks this input. The size attribute is 50 characters.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  nested:text
		final NestedTextTag _jspx_th_nested_005ftext_005f0 = ( NestedTextTag )textTagPool.get( NestedTextTag.class );
		_jspx_th_nested_005ftext_005f0.setPageContext( _jspx_page_context );
		_jspx_th_nested_005ftext_005f0.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_nested_005ftext_005f0.setProperty( "oneDrive.clientID" );
		_jspx_th_nested_005ftext_005f0.setSize( "50" );
		final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag( );
		if( _jspx_th_nested_005ftext_005f0.doEndTag( ) == Tag.SKIP_PAGE )
		{
			textTagPool.reuse( _jspx_th_nested_005ftext_005f0 );
			return true;
		}
		textTagPool.reuse( _jspx_th_nested_005ftext_005f0 );
		return false;
	}

	/**
	 * Label for the client secret input, which is written next by the password helper.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  bean:message
		final MessageTag _jspx_th_bean_005fmessage_005f2 = ( MessageTag )messageTagPool.get( MessageTag.class );
		_jspx_th_bean_005fmessage_005f2.setPageContext( _jspx_page_context );
		_jspx_th_bean_005fmessage_005f2.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_bean_005fmessage_005f2.setKey( "jsp.obs.policy.userSettings.destOpt.ClientSecret" );
		final int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag( );
		if( _jspx_th_bean_005fmessage_005f2.doEndTag( ) == Tag.SKIP_PAGE )
		{
			messageTagPool.reuse( _jspx_th_bean_005fmessage_005f2 );
			return true;
		}
		messageTagPool.reuse( _jspx_th_bean_005fmessage_005f2 );
		return false;
	}

	/**
	 * Renders the client secret as a password input, size 80, bound to the property the script
	 * checks second.
	 */
	private boolean _jspx_meth_nested_005fpassword_005f0( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  nested:password
		final NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = ( NestedPasswordTag )passwordTagPool.get( NestedPasswordTag.class );
		_jspx_th_nested_005fpassword_005f0.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fpassword_005f0.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_nested_005fpassword_005f0.setProperty( "oneDrive.clientSecret" );
		_jspx_th_nested_005fpassword_005f0.setSize( "80" );
		final int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag( );
		if( _jspx_th_nested_005fpassword_005f0.doEndTag( ) == Tag.SKIP_PAGE )
		{
			passwordTagPool.reuse( _jspx_th_nested_005fpassword_005f0 );
			return true;
		}
		passwordTagPool.reuse( _jspx_th_nested_005fpassword_005f0 );
		return false;
	}

	/**
	 * Label for the redirect URI input, the last label written inside the info div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  bean:message
		final MessageTag _jspx_th_bean_005fmessage_005f3 = ( MessageTag )messageTagPool.get( MessageTag.class );
		_jspx_th_bean_005fmessage_005f3.setPageContext( _jspx_page_context );
		_jspx_th_bean_005fmessage_005f3.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_bean_005fmessage_005f3.setKey( "jsp.obs.policy.userSettings.destOpt.RedirectURI" );
		final int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag( );
		if( _jspx_th_bean_005fmessage_005f3.doEndTag( ) == Tag.SKIP_PAGE )
		{
			messageTagPool.reuse( _jspx_th_bean_005fmessage_005f3 );
			return true;
		}
		messageTagPool.reuse( _jspx_th_bean_005fmessage_005f3 );
		return false;
	}

	/**
	 * Last input in the info div, size 120, bound to "oneDrive.redirectURI", which the script
	 * checks last. The caller closes the div after it.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1( final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut( );
		//  nested:text
		final NestedTextTag _jspx_th_nested_005ftext_005f1 = ( NestedTextTag )textTagPool.get( NestedTextTag.class );
		_jspx_th_nested_005ftext_005f1.setPageContext( _jspx_page_context );
		_jspx_th_nested_005ftext_005f1.setParent( ( Tag )_jspx_th_nested_005fequal_005f1 );
		_jspx_th_nested_005ftext_005f1.setProperty( "oneDrive.redirectURI" );
		_jspx_th_nested_005ftext_005f1.setSize( "120" );
		final int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag( );
		if( _jspx_th_nested_005ftext_005f1.doEndTag( ) == Tag.SKIP_PAGE )
		{
			textTagPool.reuse( _jspx_th_nested_005ftext_005f1 );
			return true;
		}
		textTagPool.reuse( _jspx_th_nested_005ftext_005f1 );
		return false;
	}
}
