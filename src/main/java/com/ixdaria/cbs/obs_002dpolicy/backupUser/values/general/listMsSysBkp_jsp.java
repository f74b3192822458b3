/*
 * Renders an HTML fragment: a toggle switch and a section that can be hidden, both driven by the
 * msSysBkp properties of the current nested bean. _jspService writes fixed markup and runs tag
 * handlers in between. Two write-tag helpers put the checkbox id and the div id into a jQuery
 * change handler, and the message tag prints the heading. A define tag exposes the checkbox id as
 * the page attribute checkboxId, which the checkbox and its label both use. The equal tag hides
 * the div when enable is "false". The handler pools are filled in _jspInit and released in
 * _jspDestroy, and any helper that reports SKIP_PAGE makes _jspService return at once with the
 * rest of the fragment unwritten.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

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
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class listMsSysBkp_jsp extends HttpJspBase implements JspSourceDependent,
		JspSourceDirectives,
		JspSourceImports
{
	/**
	 * Shared factory that hands out and takes back the per-request PageContext and gives access to
	 * the JSP application context.
	 */
	private static final JspFactory	jspFactory			= JspFactory.getDefaultFactory();
	/**
	 * Nothing here assigns this field, so getDependants returns null.
	 */
	private static Map<String, Long>	dependants;
	/**
	 * Filled once by the static block with three package names; the initial capacity of 4 covers
	 * those three entries.
	 */
	private static final Set<String>	packageImports	= new LinkedHashSet<String>( 4 );
	private static final Set<String>	classImports;
	/**
	 * One pool per tag class. Each helper borrows a handler, configures it, and returns it to the
	 * pool only when the tag did not ask to skip the page.
	 */
	private TagHandlerPool				writeTagPool;
	private TagHandlerPool				messageTagPool;
	private TagHandlerPool				defineTagPool;
	private TagHandlerPool				checkboxTagPool;
	private TagHandlerPool				equalTagPool;
	/**
	 * Created lazily by the getter below. Volatile so that a thread reading it outside the lock
	 * sees a fully built object.
	 */
	private volatile ExpressionFactory	expressionFactory;
	private volatile InstanceManager		instanceManager;

	static
	{
		packageImports.add( "jakarta.servlet" );
		packageImports.add( "jakarta.servlet.http" );
		packageImports.add( "jakarta.servlet.jsp" );
		classImports = null;
	}

	public Map<String, Long> getDependants()
	{
		return dependants;
	}

	public Set<String> getPackageImports()
	{
		return packageImports;
	}

	public Set<String> getClassImports()
	{
		return classImports;
	}

	/**
	 * False means an EL identifier that resolves to nothing produces empty output rather than an
	 * error.
	 */
	public boolean getErrorOnELNotFound()
	{
		return false;
	}

	public ExpressionFactory _jsp_getExpressionFactory()
	{
		if ( expressionFactory == null )
		{
			// The second null check inside the lock stops two racing first callers from both
			// creating a factory.
			synchronized ( this )
			{
				if ( expressionFactory == null )
				{
					expressionFactory = jspFactory.getJspApplicationContext( getServletConfig().getServletContext() ).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	public InstanceManager _jsp_getInstanceManager()
	{
		if ( instanceManager == null )
		{
			synchronized ( this )
			{
				if ( instanceManager == null )
				{
					// Same double-checked pattern as the expression factory, so at most one
					// instance manager is stored per servlet instance.
					instanceManager = InstanceManagerFactory.getInstanceManager( getServletConfig() );
				}
			}
		}
		return instanceManager;
	}

	/**
	 * Every helper and _jspService dereference these pools, so this must have run before the first
	 * request or the calls would throw NullPointerException.
	 */
	public void _jspInit()
	{
		writeTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
		messageTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
		defineTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
		checkboxTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
		equalTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
	}

	/**
	 * Gives back the handlers each pool still holds when the servlet is taken out of service.
	 */
	public void _jspDestroy()
	{
		writeTagPool.release();
		messageTagPool.release();
		defineTagPool.release();
		checkboxTagPool.release();
		equalTagPool.release();
	}

	public void _jspService( final HttpServletRequest request,
			final HttpServletResponse response ) throws java.io.IOException,
			ServletException
	{
		// Error dispatches skip the method check, so an error page can render whatever HTTP method
		// led to the error.
		if ( !DispatcherType.ERROR.equals( request.getDispatcherType() ) )
		{
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body. Any other method outside GET,
			// POST and HEAD, for example PUT, gets a 405 with the same header.
			if ( "OPTIONS".equals( _jspx_method ) )
			{
				response.setHeader( "Allow", "GET, HEAD, POST, OPTIONS" );
				return;
			}
			if ( !"GET".equals( _jspx_method ) && !"POST".equals( _jspx_method )
					&& !"HEAD".equals( _jspx_method ) )
			{
				response.setHeader( "Allow", "GET, HEAD, POST, OPTIONS" );
				response.sendError( HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS" );
				return;
			}
		}
		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		try
		{
			response.setContentType( "text/html; charset=utf-8" );
			// No error page URL, a session is required, the buffer holds 8192 characters, and
			// autoflush is on, so larger output is sent early instead of overflowing.
			pageContext = jspFactory.getPageContext( this, request, response, null, true, 8192, true );
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// Opens a script that, once the document is ready, binds a change handler to the
			// element whose id is the checkboxId property written next.
			out.write( "\r\n\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "<script type=\"text/javascript\">\r\n" + "$(document).ready(function() {\r\n" + "\t$('#" );
			// Each helper returns true only when its tag asked to skip the rest of the page;
			// returning here leaves the fragment cut off at this point.
			if ( _jspx_meth_nested_005fwrite_005f0( _jspx_page_context ) )
			{
				return;
			}
			// The handler passes '#' plus the divId value, and whether the box is now checked, to
			// setVisible.
			out.write( "').change(function() {\r\n" + "\t\tsetVisible('#" );
			if ( _jspx_meth_nested_005fwrite_005f1( _jspx_page_context ) )
			{
				return;
			}
			out.write( "', $(this).is(\":checked\"));\r\n" + "\t});\r\n" + "});\r\n" + "</script>\r\n" + "<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n" + "\t" );
			if ( _jspx_meth_bean_005fmessage_005f0( _jspx_page_context ) )
			{
				return;
			}
			out.write( "\r\n" + "\t<div class=\"cbs-common-switch\">\r\n" + "\t\t<div class=\"cbs-show-hide-switch\">\r\n" + "\t\t\t" );
			// The define tag reads the nested checkboxId property and stores it as the String
			// attribute checkboxId. It must run before the findAttribute call below, or that
			// lookup would find nothing.
			final NestedDefineTag _jspx_th_nested_005fdefine_005f0 = (NestedDefineTag)defineTagPool.get( NestedDefineTag.class );
			_jspx_th_nested_005fdefine_005f0.setPageContext( _jspx_page_context );
			_jspx_th_nested_005fdefine_005f0.setParent( null );
			_jspx_th_nested_005fdefine_005f0.setId( "checkboxId" );
			_jspx_th_nested_005fdefine_005f0.setProperty( "general.msSysBkp.checkboxId" );
			_jspx_th_nested_005fdefine_005f0.setType( "java.lang.String" );
			int _jspx_eval_nested_005fdefine_005f0 = _jspx_th_nested_005fdefine_005f0.doStartTag();
			if ( _jspx_th_nested_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
			{
				return;
			}
			defineTagPool.reuse( _jspx_th_nested_005fdefine_005f0 );
			final String checkboxId;
			// findAttribute searches page, request, session and application scope in that order,
			// so a value just defined in page scope is the one returned.
			checkboxId = (String)_jspx_page_context.findAttribute( "checkboxId" );
			out.write( "\r\n\t\t\t" );
			// Binds to the nested enable property and submits "true" when ticked. The styleId
			// gives it the id that the script selects and the label points at.
			final NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)checkboxTagPool.get( NestedCheckboxTag.class );
			_jspx_th_nested_005fcheckbox_005f0.setPageContext( _jspx_page_context );
			_jspx_th_nested_005fcheckbox_005f0.setParent( null );
			_jspx_th_nested_005fcheckbox_005f0.setProperty( "general.msSysBkp.enable" );
			_jspx_th_nested_005fcheckbox_005f0.setValue( "true" );
			_jspx_th_nested_005fcheckbox_005f0.setStyleId( checkboxId );
			int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
			if ( _jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
			{
				return;
			}
			checkboxTagPool.reuse( _jspx_th_nested_005fcheckbox_005f0 );
			out.write( "\r\n" + "\t\t\t<label for=\"" );
			// A null id would print as the text "null".
			out.print( checkboxId );
			out.write( "\" ><!-- label if wanted --></label>\r\n" + "\t\t</div>\r\n" + "\t</div>\r\n" + "</div>\r\n" + "<div id=\"" );
			// The div's id is the divId value, the same one the script hands to setVisible.
			if ( _jspx_meth_nested_005fwrite_005f2( _jspx_page_context ) )
			{
				return;
			}
			// Closes the id attribute before the equal tag may add a style attribute.
			out.write( '"' );
			// With enable equal to "false", the tag is rendered as <div id="…"
			// style="display:none">. With "true", it is <div id="…">. Either way, the first render
			// matches the checkbox state.
			if ( _jspx_meth_nested_005fequal_005f0( _jspx_page_context ) )
			{
				return;
			}
			out.write( ">\r\n\t" );
			// The shared table page is rendered inside the div; false means out is not flushed
			// before the include.
			JspRuntimeLibrary.include( request, response, "/atl/listTable.jsp", out, false );
			out.write( "\r\n" + "</div>" );
		}
		catch ( final Throwable t )
		{
			// SkipPageException only signals that a tag ended the page, so it is swallowed. Every
			// other throwable goes through the handling below.
			if ( !( t instanceof SkipPageException ) )
			{
				out = _jspx_out;
				// If nothing has been sent yet, the partial fragment is discarded; once the
				// response is committed it can only be flushed. An IOException here is ignored so
				// the original throwable still reaches handlePageException.
				if ( out != null && out.getBufferSize() != 0 )
					try
					{
						if ( response.isCommitted() )
							out.flush();
						else
							out.clearBuffer();
					}
					catch ( final IOException ex )
					{
					}
				// Without a page context there is no page-level handling to use, so the throwable
				// is wrapped in a ServletException.
				if ( _jspx_page_context != null )
					_jspx_page_context.handlePageException( t );
				else
					throw new ServletException( t );
			}
		}
		finally
		{
			// Also runs after the early returns inside the try, so the page context is handed back
			// on those paths too.
			jspFactory.releasePageContext( _jspx_page_context );
		}
	}

	/**
	 * Writes the nested checkboxId property into the script as the jQuery selector. Returns true
	 * only when the write tag asks to skip the page, and in that case the handler is not put back
	 * in the pool.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0( final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)writeTagPool.get( NestedWriteTag.class );
		_jspx_th_nested_005fwrite_005f0.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fwrite_005f0.setParent( null );
		_jspx_th_nested_005fwrite_005f0.setProperty( "general.msSysBkp.checkboxId" );
		int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
		if ( _jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
			return true;
		writeTagPool.reuse( _jspx_th_nested_005fwrite_005f0 );
		return false;
	}

	/**
	 * Same as the checkboxId writer but for divId, which becomes the first argument to setVisible.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1( final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)writeTagPool.get( NestedWriteTag.class );
		_jspx_th_nested_005fwrite_005f1.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fwrite_005f1.setParent( null );
		_jspx_th_nested_005fwrite_005f1.setProperty( "general.msSysBkp.divId" );
		int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
		if ( _jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
			return true;
		writeTagPool.reuse( _jspx_th_nested_005fwrite_005f1 );
		return false;
	}

	/**
	 * Prints the resource message stored under this key as the switch heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0( final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)messageTagPool.get( MessageTag.class );
		_jspx_th_bean_005fmessage_005f0.setPageContext( _jspx_page_context );
		_jspx_th_bean_005fmessage_005f0.setParent( null );
		_jspx_th_bean_005fmessage_005f0.setKey( "jsp.obs.policy.values.general.WindowsSystemBackup" );
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		if ( _jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
			return true;
		messageTagPool.reuse( _jspx_th_bean_005fmessage_005f0 );
		return false;
	}

	/**
	 * Writes divId again, this time as the div's id attribute, so the script and the div refer to
	 * the same element.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2( final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)writeTagPool.get( NestedWriteTag.class );
		_jspx_th_nested_005fwrite_005f2.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fwrite_005f2.setParent( null );
		_jspx_th_nested_005fwrite_005f2.setProperty( "general.msSysBkp.divId" );
		int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
		if ( _jspx_th_nested_005fwrite_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
			return true;
		writeTagPool.reuse( _jspx_th_nested_005fwrite_005f2 );
		return false;
	}

	/**
	 * Writes style="display:none" as the tag body only when the nested enable property equals
	 * "false"; otherwise doStartTag returns SKIP_BODY and the div stays visible.
	 */
	private boolean _jspx_meth_nested_005fequal_005f0( final PageContext _jspx_page_context ) throws Throwable
	{
		final PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)equalTagPool.get( NestedEqualTag.class );
		_jspx_th_nested_005fequal_005f0.setPageContext( _jspx_page_context );
		_jspx_th_nested_005fequal_005f0.setParent( null );
		_jspx_th_nested_005fequal_005f0.setProperty( "general.msSysBkp.enable" );
		_jspx_th_nested_005fequal_005f0.setValue( "false" );
		int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
		if ( _jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY )
		{
			do
			{
				out.write( " style=\"display:none\"" );
				// The body is written again only while doAfterBody returns EVAL_BODY_AGAIN; any
				// other result stops after one pass.
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
				if ( evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
					break;
			}
			while ( true );
		}
		if ( _jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
			return true;
		equalTagPool.reuse( _jspx_th_nested_005fequal_005f0 );
		return false;
	}
}
