/*
 * Renders an HTML page for editing a backup set's granular restore settings, wrapped in a Struts
 * html tag. It includes shared head pages and exposes the request's EditBackupSetBean under the
 * alias EditTabsBeanRoot. It then writes the edit tabs either inside a form or bare, depending on
 * the bean's useForm property, and emits four JavaScript handlers whose names share the RightBtn
 * request attribute as prefix. Tag handlers come from per-servlet pools that _jspInit builds and
 * _jspDestroy releases. Each private helper returns true when a tag asks to skip the rest of the
 * page, and _jspService then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editGranularRestore_jsp extends HttpJspBase implements JspSourceDependent
{
	private static final JspFactory	factory		= JspFactory.getDefaultFactory();

	private static Map<String, Long>	dependants;

	public java.util.Map<java.lang.String, java.lang.Long> getDependants()
	{
		return dependants;
	}

	/**
	 * One pool per tag type; every get is paired with a reuse on each exit path, including the
	 * early SKIP_PAGE returns, so handlers go back to their pool.
	 */
	private TagHandlerPool	htmlTagPool;
	private TagHandlerPool	defineTagPool;
	private TagHandlerPool	equalTagPool;
	private TagHandlerPool	formTagPool;

	private ExpressionFactory			expressionFactory;
	private InstanceManager				instanceManager;

	/**
	 * Called by the container before any request; it builds the four pools, the expression factory
	 * and the instance manager from this servlet's config.
	 */
	public void _jspInit()
	{
		htmlTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		defineTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		equalTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		formTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		this.expressionFactory = factory.getJspApplicationContext( this.getServletConfig().getServletContext() ).getExpressionFactory();
		instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager( getServletConfig() );
	}

	/**
	 * Releases the pooled tag handlers, after which no request may draw from the pools.
	 */
	public void _jspDestroy()
	{
		htmlTagPool.release();
		defineTagPool.release();
		equalTagPool.release();
		formTagPool.release();
	}

	public void _jspService( HttpServletRequest request, HttpServletResponse response )
		throws IOException, ServletException
	{
		final javax.servlet.jsp.PageContext pageContext;
		javax.servlet.http.HttpSession session = null;
		final javax.servlet.ServletContext application;
		final javax.servlet.ServletConfig config;
		javax.servlet.jsp.JspWriter out = null;
		final Object page = this;
		javax.servlet.jsp.JspWriter writer = null;
		javax.servlet.jsp.PageContext context = null;

		try
		{
			response.setContentType( "text/html; charset=utf-8" );
			// Obtains a page context with a session, an 8192-character buffer and auto-flush on;
			// all later output goes through its JspWriter.
			pageContext = factory.getPageContext( this, request, response, null, true, 8192, true );
			context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// writer keeps the top-level writer so the error handler flushes or clears that one.
			writer = out;

			out.write( "<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n" );
			out.write( "\r\n \r\n" );

			HtmlTag htmlTag = ( HtmlTag ) htmlTagPool.get( HtmlTag.class );
			htmlTag.setPageContext( context );
			htmlTag.setParent( null );
			// The html tag wraps all remaining output; if its start returns SKIP_BODY, the head,
			// tabs and scripts are left out and only its end tag runs.
			int htmlEval = htmlTag.doStartTag();

			if( htmlEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
			{
				do
				{
					out.write( " \r\n" );
					out.write( "<head> \r\n" );
					//  jsp:include
					JspRuntimeLibrary.include( request, response, "/atl/include.jsp", out, false );
					out.write( '\r' );
					out.write( '\n' );
					//  jsp:include
					JspRuntimeLibrary.include( request, response, "/include.jsp", out, false );
					out.write( '\r' );
					out.write( '\n' );
					//  jsp:include
					JspRuntimeLibrary.include( request, response, "/jsp/js_variable.jsp", out, false );
					out.write( "\r\n" );
					out.write( "</head>\r\n" );
					out.write( "\r\n" );
					out.write( "<body>\r\n" );

					EditBackupSetBean bean = null;

					out.write( "<!-- <div id=\"modalLayer\">\r\n" );
					out.write( "\t<div id=\"modalBackground\"></div>\r\n" );
					out.write( "\t<div id=\"AjaxSpinner\">\r\n" );
					out.write( "\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n" );
					out.write( "\t\t<span class=\"loadingTxt\">Loading...</span>\r\n" );
					out.write( "\t</div>\r\n" );
					out.write( "</div> -->\r\n" );
					out.write( "<div >\r\n" );
					out.write( "<div class=\"tab_popup_left_block\"></div>\r\n" );
					out.write( "<div class=\"tab_popup_content\">\r\n" );
					out.write( "\t" );

					// Copies the request attribute EditBackupSetBean to a new request attribute
					// EditTabsBeanRoot, typed as EditBackupSetBean; the helpers and the scripting
					// code below both read the bean under that alias.
					DefineTag defineTag = ( DefineTag ) defineTagPool.get( DefineTag.class );
					defineTag.setPageContext( context );
					defineTag.setParent( htmlTag );
					defineTag.setId( "EditTabsBeanRoot" );
					defineTag.setName( "EditBackupSetBean" );
					defineTag.setType( "com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean" );
					defineTag.setToScope( "request" );
					defineTag.doStartTag();

					// SKIP_PAGE from a tag's end ends the request here, after the handler has been
					// returned to its pool.
					if( defineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
					{
						defineTagPool.reuse( defineTag );
						return;
					}

					defineTagPool.reuse( defineTag );
					Object bean_result = null;

					// Reads the alias back so the script branches below can test the bean's
					// general, destination and encryption settings.
					bean = ( EditBackupSetBean ) context.findAttribute( "EditTabsBeanRoot" );
					out.write( '\r' );
					out.write( '\n' );
					out.write( '\t' );

					// Both useForm checks run in turn: a value of "true" writes the tabs inside a
					// form, and "false" writes them bare.
					if( writeTabsIfUseForm( htmlTag, context ) )
					{
						return;
					}

					out.write( '\r' );
					out.write( '\n' );
					out.write( '\t' );

					if( writeTabsIfNoForm( htmlTag, context ) )
					{
						return;
					}

					out.write( "\r\n" );
					out.write( "</div>\r\n" );
					out.write( "</div>\r\n" );
					out.write( "\r\n" );
					out.write( "<script language=\"JavaScript\" >\t\r\n" );
					out.write( "<!--\r\n" );
					// Handler 0 always copies the clicked input's name into the callTrigger field
					// and submits the form.
					out.write( "function " );
					// RightBtn is the shared prefix of the four handler names; with RightBtn set
					// to btn, the page defines btn0 through btn3.
					out.print( request.getAttribute( "RightBtn" ) );
					out.write( "0(input) {\r\n" );
					out.write( "\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n" );
					out.write( "\tinput.form.submit();\r\n" );
					out.write( "}\r\n" );
					out.write( "\r\n" );
					out.write( "function " );
					out.print( request.getAttribute( "RightBtn" ) );
					out.write( "1(input) {\r\n" );
					out.write( "\t" );

					// Chooses whether handler 1 posts through ajax or submits the form. A server
					// run with an unreadable encryption page gives ajax. A cloud file type or
					// Office 365 Exchange Online set that is not a server run gives ajax when both
					// the encryption and destination pages are unreadable. The same cloud set with
					// a readable destination page falls through to the plain submit.
					if( ( bean.getGeneral().isServerRun() && !bean.getOthers().getEncryption().isPageEnableRead() ) ||
						( ( bean.getGeneral().isCloudFileType() || bean.getGeneral().isOffice365ExchangeOnline() ) &&
						  !bean.getGeneral().isServerRun() && !bean.getOthers().getEncryption().isPageEnableRead() &&
						  !bean.getDestinations().isPageEnableRead() ) )
					{
						out.write( "\r\n" );
						out.write( "\t\tajax(input.form, input.name, \"" );
						out.print( "[Error]" );
						out.write( "\", null);\t\r\n" );
						out.write( "\t" );
					}
					else
					{
						out.write( "\r\n" );
						out.write( "\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n" );
						out.write( "\t\tinput.form.submit();\r\n" );
						out.write( "\t" );
					}

					out.write( "\r\n" );
					out.write( "}\r\n" );
					out.write( "\r\n" );
					// Handler 2 always posts through ajax, whatever the bean's state.
					out.write( "function " );
					out.print( request.getAttribute( "RightBtn" ) );
					out.write( "2(input) {\r\n" );
					out.write( "\tajax(input.form, input.name, \"" );
					out.print( "[Error]" );
					out.write( "\", null);\r\n" );
					out.write( "}\r\n" );
					out.write( "\r\n" );
					out.write( "function " );
					out.print( request.getAttribute( "RightBtn" ) );
					out.write( "3(input) {\r\n" );
					out.write( "\t" );
					out.write( '\r' );
					out.write( '\n' );
					out.write( '\t' );

					// Handler 3 opens help by posting the ordinal of a help mapping constant: a
					// general type of exactly FILE selects the open-direct topic, and any other
					// type, null included, selects the granular-restore topic. Because the ordinal
					// is sent, reordering that enum changes which topic opens.
					if( "FILE".equals( bean.getGeneral().getType() ) )
					{
						out.write( "\r\n" );
						out.write( "\t\topenHelpWindowWithPost('" );
						out.print( "" );
						out.write( "', '" );
						out.print( "" );
						out.write( "', '" );
						out.print( "" );
						out.write( "', '" );
						out.print( IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_OPENDIRECT.ordinal() );
						out.write( "');\r\n" );
						out.write( "\t" );
					}
					else
					{
						out.write( "\r\n" );
						out.write( "\t\topenHelpWindowWithPost('" );
						out.print( "" );
						out.write( "', '" );
						out.print( "" );
						out.write( "', '" );
						out.print( "" );
						out.write( "', '" );
						out.print( IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GRANULAR_RESTORE.ordinal() );
						out.write( "');\r\n" );
						out.write( "\t" );
					}

					out.write( "\r\n" );
					out.write( "}\r\n" );
					out.write( "//-->\r\n" );
					out.write( "</script>\r\n" );
					out.write( "\r\n" );
				}
				while( htmlTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
			}

			// The html end tag runs even when its body was skipped, and the handler is reused on
			// both paths.
			if( htmlTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
			{
				htmlTagPool.reuse( htmlTag );
				return;
			}

			htmlTagPool.reuse( htmlTag );
		}
		catch( Throwable throwable )
		{
			// SkipPageException is a normal early stop and is swallowed; any other failure is
			// reported.
			if( !( throwable instanceof SkipPageException ) )
			{
				out = writer;

				if( out != null && out.getBufferSize() != 0 )
				{
					// flush output already committed, otherwise discard the buffer
					try
					{
						if( response.isCommitted() )
						{
							out.flush();
						}
						else
						{
							out.clearBuffer();
						}
					}
					catch( java.io.IOException e ) {}
				}

				// With a page context, the failure goes to its page error handling; if
				// getPageContext itself failed there is none, so the failure is wrapped in a
				// ServletException.
				if( context != null )
				{
					context.handlePageException( throwable );
				}
				else
				{
					throw new ServletException( throwable );
				}
			}
		}
		finally
		{
			// Runs on every path, including the early returns inside the try, to hand the page
			// context back to the factory.
			factory.releasePageContext( context );
		}
	}

	/**
	 * Writes the form-wrapped tabs when the bean's useForm property equals "true"; returns true
	 * when the nested form or this tag's end reports SKIP_PAGE.
	 */
	private boolean writeTabsIfUseForm( javax.servlet.jsp.tagext.JspTag parentTag, javax.servlet.jsp.PageContext context )
		throws Throwable
	{
		javax.servlet.jsp.PageContext pageContext = context;
		javax.servlet.jsp.JspWriter out = context.getOut();

		//  logic:equal
		EqualTag equalTag = ( EqualTag ) equalTagPool.get( EqualTag.class );
		equalTag.setPageContext( context );
		equalTag.setParent( ( javax.servlet.jsp.tagext.Tag ) parentTag );
		equalTag.setName( "EditTabsBeanRoot" );
		equalTag.setProperty( "useForm" );
		equalTag.setValue( "true" );
		int equalEval = equalTag.doStartTag();

		// The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
		if( equalEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
		{
			do
			{
				out.write( "\r\n" );
				out.write( "\t\t" );

				if( writeTabsForm( equalTag, context ) )
				{
					return true;
				}

				out.write( " \r\n" );
				out.write( "\t" );
			}
			while( equalTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
		}

		if( equalTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
		{
			equalTagPool.reuse( equalTag );
			return true;
		}

		equalTagPool.reuse( equalTag );
		return false;
	}

	/**
	 * Wraps the editTabs include in a Struts form whose action is the EditGranularRestore path, so
	 * fields inside post there; returns true on SKIP_PAGE from the form's end.
	 */
	private boolean writeTabsForm( javax.servlet.jsp.tagext.JspTag parentTag, javax.servlet.jsp.PageContext context )
		throws Throwable
	{
		javax.servlet.jsp.PageContext pageContext = context;
		javax.servlet.jsp.JspWriter out = context.getOut();
		final javax.servlet.http.HttpServletRequest request = ( javax.servlet.http.HttpServletRequest ) context.getRequest();
		final javax.servlet.http.HttpServletResponse response = ( javax.servlet.http.HttpServletResponse ) context.getResponse();

		//  html:form
		FormTag formTag = ( FormTag ) formTagPool.get( FormTag.class );
		formTag.setPageContext( context );
		formTag.setParent( ( javax.servlet.jsp.tagext.Tag ) parentTag );
		formTag.setAction( "/obs/access/user/backupSet/addWizard/EditGranularRestore" );
		int formEval = formTag.doStartTag();

		if( formEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
		{
			do
			{
				out.write( " \r\n" );
				out.write( "\t\t\t" );
				//  jsp:include
				JspRuntimeLibrary.include( request, response, "/atl/editTabs.jsp", out, false );
				out.write( "\r\n" );
				out.write( "\t\t" );
			}
			while( formTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
		}

		if( formTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
		{
			formTagPool.reuse( formTag );
			return true;
		}

		formTagPool.reuse( formTag );
		return false;
	}

	/**
	 * Counterpart of writeTabsIfUseForm for useForm equal to "false": the same tabs page is
	 * included with no surrounding form, and the equal tag comes from the same pool.
	 */
	private boolean writeTabsIfNoForm( javax.servlet.jsp.tagext.JspTag parentTag, javax.servlet.jsp.PageContext context )
		throws Throwable
	{
		javax.servlet.jsp.PageContext pageContext = context;
		javax.servlet.jsp.JspWriter out = context.getOut();
		final javax.servlet.http.HttpServletRequest request = ( javax.servlet.http.HttpServletRequest ) context.getRequest();
		final javax.servlet.http.HttpServletResponse response = ( javax.servlet.http.HttpServletResponse ) context.getResponse();

		//  logic:equal
		EqualTag equalTag = ( EqualTag ) equalTagPool.get( EqualTag.class );
		equalTag.setPageContext( context );
		equalTag.setParent( ( javax.servlet.jsp.tagext.Tag ) parentTag );
		equalTag.setName( "EditTabsBeanRoot" );
		equalTag.setProperty( "useForm" );
		equalTag.setValue( "false" );
		int equalEval = equalTag.doStartTag();

		if( equalEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
		{
			do
			{
				out.write( "\r\n" );
				out.write( "\t\t" );
				//  jsp:include
				JspRuntimeLibrary.include( request, response, "/atl/editTabs.jsp", out, false );
				out.write( '\r' );
				out.write( '\n' );
				out.write( '\t' );
			}
			while( equalTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
		}

		if( equalTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
		{
			equalTagPool.reuse( equalTag );
			return true;
		}

		equalTagPool.reuse( equalTag );
		return false;
	}
}
