/*
 * Renders a tab body with a localized heading and a schedule section. The heading text is written
 * inside an h2 element from a message key. The code then opens a Struts nested root on the
 * EditBackupSetBean request bean and steps into its schedules property. Inside that property it
 * sets two request attributes and includes the schedule page. Tag pools are built in _jspInit and
 * released in _jspDestroy, and each early return on SKIP_PAGE first hands the handler back to its
 * pool.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

public final class editScheduleTop_jsp extends HttpJspBase implements JspSourceDependent
{
	private static final JspFactory	factory		= JspFactory.getDefaultFactory();

	private static Map<String, Long>	dependants;

	public java.util.Map<java.lang.String, java.lang.Long> getDependants()
	{
		return dependants;
	}

	/**
	 * The two DefineTag pools keep apart the two bean:define tags, which set different attributes.
	 */
	private TagHandlerPool	messageTagPool;
	private TagHandlerPool	nestedRootTagPool;
	private TagHandlerPool	nestedPropertyTagPool;
	private org.apache.jasper.runtime.TagHandlerPool	listRootDefineTagPool;
	private org.apache.jasper.runtime.TagHandlerPool	listNestDefineTagPool;

	private ExpressionFactory			expressionFactory;
	private InstanceManager				instanceManager;

	public void _jspInit()
	{
		messageTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		nestedRootTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		listRootDefineTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		listNestDefineTagPool = TagHandlerPool.getTagHandlerPool( this.getServletConfig() );
		this.expressionFactory = factory.getJspApplicationContext( this.getServletConfig().getServletContext() ).getExpressionFactory();
		instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager( getServletConfig() );
	}

	public void _jspDestroy()
	{
		messageTagPool.release();
		nestedRootTagPool.release();
		nestedPropertyTagPool.release();
		listRootDefineTagPool.release();
		listNestDefineTagPool.release();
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
			// Session-enabled context with an 8192-character buffer and auto-flush on.
			pageContext = factory.getPageContext( this, request, response, null, true, 8192, true );
			context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			writer = out;

			out.write( " \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t<h2>" );

			// Writes the heading text; true means the message tag asked to skip the rest of the
			// page.
			if( writeTitleMessage( context ) )
			{
				return;
			}

			out.write( "</h2>\r\n" );
			out.write( "\t</div>\r\n" );
			out.write( "\t<div class=\"cbs-main_container\">\r\n" );
			out.write( "\t" );

			NestedRootTag nestedRootTag = null;

			nestedRootTag = ( NestedRootTag ) nestedRootTagPool.get( NestedRootTag.class );
			nestedRootTag.setPageContext( context );
			nestedRootTag.setParent( null );
			nestedRootTag.setName( "EditBackupSetBean" );
			// The nested root names the EditBackupSetBean attribute, and the property tag below
			// takes this tag as its parent.
			int rootEval = nestedRootTag.doStartTag();

			if( rootEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
			{
				// A start result other than SKIP_BODY or EVAL_BODY_INCLUDE means a buffered body:
				// out is switched to a BodyContent pushed on the context and handed to the tag
				// before the body runs.
				if( rootEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
				{
					out = context.pushBody();
					nestedRootTag.setBodyContent( ( javax.servlet.jsp.tagext.BodyContent ) out );
					nestedRootTag.doInitBody();
				}

				do
				{
					out.write( "\r\n" );
					out.write( "\t\t" );
					org.apache.struts.taglib.nested.NestedPropertyTag propertyTag = null;

					propertyTag = ( org.apache.struts.taglib.nested.NestedPropertyTag ) nestedPropertyTagPool.get( org.apache.struts.taglib.nested.NestedPropertyTag.class );
					propertyTag.setPageContext( context );
					propertyTag.setParent( ( javax.servlet.jsp.tagext.Tag ) nestedRootTag );
					// Nests into the bean's schedules property, with the same buffering rule as
					// the root tag.
					propertyTag.setProperty( "schedules" );
					int propertyEval = propertyTag.doStartTag();

					if( propertyEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY )
					{
						if( propertyEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
						{
							out = context.pushBody();
							propertyTag.setBodyContent( ( javax.servlet.jsp.tagext.BodyContent ) out );
							propertyTag.doInitBody();
						}

						do
						{
							out.write( "\r\n" );
							out.write( "\t\t\t" );

							org.apache.struts.taglib.bean.DefineTag rootDefineTag = null;

							rootDefineTag = ( org.apache.struts.taglib.bean.DefineTag ) listRootDefineTagPool.get( org.apache.struts.taglib.bean.DefineTag.class );
							rootDefineTag.setPageContext( context );
							rootDefineTag.setParent( ( javax.servlet.jsp.tagext.Tag ) propertyTag );
							// Copies the whole EditBackupSetBean request attribute to
							// ListTableBeanRoot in request scope, without a declared type.
							rootDefineTag.setId( "ListTableBeanRoot" );
							rootDefineTag.setName( "EditBackupSetBean" );
							rootDefineTag.setToScope( "request" );
							rootDefineTag.doStartTag();

							if( rootDefineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
							{
								listRootDefineTagPool.reuse( rootDefineTag );
								return;
							}

							listRootDefineTagPool.reuse( rootDefineTag );
							Object bean_result = null;

							Object listRoot = context.findAttribute( "ListTableBeanRoot" );
							out.write( "\r\n" );
							out.write( "\t\t\t" );

							DefineTag nestDefineTag = null;

							nestDefineTag = ( org.apache.struts.taglib.bean.DefineTag ) listNestDefineTagPool.get( org.apache.struts.taglib.bean.DefineTag.class );
							nestDefineTag.setPageContext( context );
							nestDefineTag.setParent( ( javax.servlet.jsp.tagext.Tag ) propertyTag );
							nestDefineTag.setId( "ListTableBeanNest" );
							// Because value is set, ListTableBeanNest holds the literal path
							// string schedules.listSchedules, not a value read from the bean.
							nestDefineTag.setValue( "schedules.listSchedules" );
							nestDefineTag.setType( "java.lang.String" );
							nestDefineTag.setToScope( "request" );
							nestDefineTag.doStartTag();

							if( nestDefineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
							{
								listNestDefineTagPool.reuse( nestDefineTag );
								return;
							}

							listNestDefineTagPool.reuse( nestDefineTag );
							Object nestproperty_result = null;

							String listNest = ( String ) context.findAttribute( "ListTableBeanNest" );
							out.write( "\t\r\n" );
							out.write( "\t\t\t" );
							//  jsp:include
							JspRuntimeLibrary.include( request, response, "/obs-access/user/backupSet/schedule/schedule.jsp", out, false );
							out.write( "\r\n" );
							out.write( "\t\t" );
						}
						while( propertyTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );

						// This popBody must match the earlier pushBody, so out points back to the
						// enclosing writer before the property tag ends and the following text is
						// written.
						if( propertyEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
						{
							out = context.popBody();
						}
					}

					if( propertyTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
					{
						nestedPropertyTagPool.reuse( propertyTag );
						return;
					}

					nestedPropertyTagPool.reuse( propertyTag );
					out.write( '\r' );
					out.write( '\n' );
					out.write( '\t' );
				}
				while( nestedRootTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );

				// Restores the top-level writer, so the closing div tags reach the page output.
				if( rootEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE )
				{
					out = context.popBody();
				}
			}

			if( nestedRootTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
			{
				nestedRootTagPool.reuse( nestedRootTag );
				return;
			}

			nestedRootTagPool.reuse( nestedRootTag );
			out.write( "\r\n" );
			out.write( "\t</div>\r\n" );
			out.write( "</div>" );
		}
		catch( Throwable throwable )
		{
			// Only failures other than SkipPageException are reported. out is reset to the
			// top-level writer because a pushed BodyContent may still be current when the
			// exception is thrown.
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
			// Runs on every path, including the early returns, to hand the page context back to
			// the factory.
			factory.releasePageContext( context );
		}
	}

	/**
	 * Writes the text for key jsp.obs.access.user.backupSets.AddBackupSet at the current writer,
	 * which sits inside the h2 element; returns true on SKIP_PAGE from the tag's end.
	 */
	private boolean writeTitleMessage( javax.servlet.jsp.PageContext context )
		throws Throwable
	{
		javax.servlet.jsp.PageContext pageContext = context;
		javax.servlet.jsp.JspWriter out = context.getOut();

		//  bean:message
		MessageTag messageTag = ( MessageTag ) messageTagPool.get( MessageTag.class );
		messageTag.setPageContext( context );
		messageTag.setParent( null );
		messageTag.setKey( "jsp.obs.access.user.backupSets.AddBackupSet" );
		messageTag.doStartTag();

		if( messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
		{
			messageTagPool.reuse( messageTag );
			return true;
		}

		messageTagPool.reuse( messageTag );
		return false;
	}
}
