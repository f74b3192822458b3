/*
 * Renders the administrator-contact edit page: _jspInit prepares three tag-handler pools before
 * requests arrive, _jspService writes the page for each request, and _jspDestroy releases the
 * pools. Each request gets a UTF-8 response, a script block of localized messages declared as
 * JavaScript globals, no-cache headers, optional stylesheet and script links, and sPagePath and
 * sPageName request attributes. The EditAdminContactBean is then copied into request scope as
 * EditTabsBeanRoot before _jspx_meth_html_005fform_005f0 includes /atl/editTabs.jsp inside a
 * Struts form. Button handlers named from the RightBtn attribute close the page, and any failure
 * other than a skip-page signal goes to the page context's error handling.
 */
package com.ixdaria.cbs.system.config.email;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.MessageBundle;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * Extends HttpJspBase, whose servlet init and destroy hand off to _jspInit and _jspDestroy. It
 * implements JspSourceDependent so the container can ask getDependants which included resources
 * this page relies on.
 */
public final class editAdminContact_jsp extends HttpJspBase implements JspSourceDependent
{
    /**
     * Shared by every instance of the page. It hands out a PageContext at the start of each
     * request and takes it back in the finally block of _jspService, so every getPageContext call
     * is paired with one releasePageContext call.
     */
    private static final JspFactory                 jspFactory            = JspFactory.getDefaultFactory();
    /**
     * Static, and filled once when the class loads. getDependants returns this same map object
     * rather than a copy, so any caller that changed it would change what every later caller sees.
     */
    private static java.util.Map<java.lang.String, java.lang.Long>     dependants;
    static
    {
        // An initial capacity of 3 rounds up to a table of 4 with a resize threshold of 3 (4 ×
        // 0.75), so the three includes put below fit without a resize. Each key is a path under
        // the web application root, paired with a recorded Long value.
        dependants = new java.util.HashMap<java.lang.String, java.lang.Long>( 3 );
        dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
        dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
        dependants.put("/include.jsp", Long.valueOf(1417082592825L));
    }

    /**
     * One pool per tag class the page uses: html:html, bean:define and html:form. A handler is
     * borrowed with get and handed back with reuse after its doEndTag, so each handler serves one
     * tag at a time. All three stay null until _jspInit runs.
     */
    private TagHandlerPool        _005fjspx_005ftagPool_005fhtml_005ftag;
    private TagHandlerPool        _005fjspx_005ftagPool_005fbean_005fdefine;
    private TagHandlerPool        _005fjspx_005ftagPool_005fhtml_005fform;

    /**
     * Set in _jspInit from the servlet context's JSP application context. Together with
     * instanceManager it is per-servlet state that is initialised alongside the pools rather than
     * per request.
     */
    private ExpressionFactory     _el_expressionfactory;
    private InstanceManager instanceManager;

    /**
     * Returns the static include map built in the static initialiser. The container reads it to
     * learn which included files feed into this page.
     */
    public java.util.Map<java.lang.String, java.lang.Long> getDependants()
    {
        return dependants;
    }

    /**
     * Runs once before any request reaches _jspService, so the pools exist by the time the body
     * borrows handlers. Each pool is built from this servlet's own config, so any pool settings
     * given there apply to all three alike.
     */
    public void _jspInit()
    {
        _005fjspx_005ftagPool_005fhtml_005ftag = TagHandlerPool.getTagHandlerPool( getServletConfig() );
        _005fjspx_005ftagPool_005fbean_005fdefine = TagHandlerPool.getTagHandlerPool( getServletConfig() );
        _005fjspx_005ftagPool_005fhtml_005fform = TagHandlerPool.getTagHandlerPool( getServletConfig() );
        // Obtained through the application-wide JSP context of the servlet context, not per
        // request, so every request served by this instance uses the same factory.
        _el_expressionfactory = jspFactory.getJspApplicationContext( getServletConfig().getServletContext() ).getExpressionFactory();
        // The instance manager is likewise looked up once from the servlet config and kept for the
        // life of the servlet.
        instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager( getServletConfig() );
    }

    /**
     * Runs when the container takes the servlet out of service; release lets each pool drop the
     * handlers it still holds. It depends on _jspInit having run first, because the pool fields
     * are null until then and calling release on them would throw a NullPointerException.
     */
    public void _jspDestroy()
    {
        _005fjspx_005ftagPool_005fhtml_005ftag.release();
        _005fjspx_005ftagPool_005fbean_005fdefine.release();
        _005fjspx_005ftagPool_005fhtml_005fform.release();
    }

    /**
     * Writes the whole page for one request. The locals are declared before the try so the catch
     * and finally blocks can still reach the writer and page context when a failure happens
     * part-way. _jspx_out keeps the writer obtained at the start, and the catch restores out from
     * it before flushing or clearing.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws java.io.IOException, ServletException
    {

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try
        {
            // The content type and charset are set before the page context obtains the writer. A
            // charset given after the writer has been obtained would not change its encoding, so
            // this order is what makes the UTF-8 declaration apply to all the text written below.
            response.setContentType( "text/html; charset=utf-8" );
            // The arguments mean no error page URL, a session is required, an 8192-character
            // buffer, and autoflush on. Because a session is required, session is non-null below
            // and session.getId() is printed without a check. With autoflush, output beyond 8192
            // characters is sent to the client, which commits the response.
            pageContext = _jspx_page_context = jspFactory.getPageContext( this, request, response, null, true, 8192, true );
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // The doctype goes out before the html tag handler starts, so it is the first thing in
            // the document. The CR/LF pairs and spaces that follow are template whitespace and
            // have no effect on rendering.
            out.write( "<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n " );
            out.write( "\r\n\r\n" );
            // Borrowed from the html pool. Because it is the outermost tag it has no parent, and
            // it becomes the parent of the define and form tags used further down. It goes back to
            // the pool on both the SKIP_PAGE branch and the normal end.
            final org.apache.struts.taglib.html.HtmlTag _jspx_th_html_005fhtml_005f0 = (org.apache.struts.taglib.html.HtmlTag) _005fjspx_005ftagPool_005fhtml_005ftag.get( org.apache.struts.taglib.html.HtmlTag.class );
            _jspx_th_html_005fhtml_005f0.setPageContext( _jspx_page_context );
            _jspx_th_html_005fhtml_005f0.setParent( null );
            // Any result other than SKIP_BODY causes the body to be written, and that body is the
            // whole head and body of the page. The do-while then repeats it only while doAfterBody
            // returns EVAL_BODY_AGAIN.
            final int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
            if ( _jspx_eval_html_005fhtml_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY )
            {
                do
                {
                    // The head starts here, so the message script and every link and script
                    // element written below all land inside head.
                    out.write( " \r\n<head> \r\n" );
                    out.write( "\r\n\r\n\r\n\r\n " );
                    // Opens a classic script whose var declarations become page-wide globals, so
                    // scripts loaded later in this head, and the page-specific script, can refer
                    // to them. Each declaration takes three writes: a literal ending in the
                    // opening quote, the escaped message, and a literal that begins with the
                    // closing quote and also opens the next declaration.
                    out.write( "\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"" );
                    // Each message is looked up for this request and passed through StringUtil.escapeJavaScript
                    // before it is placed inside a double-quoted JavaScript string, so the output
                    // of i has to be usable inside that literal.
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ConfirmDeleteFiles" ) ) );
                    // Each getMessage call runs afresh on every request; nothing is cached in this
                    // class. If a lookup throws, the page stops in the middle of this script, and
                    // the catch block discards the buffered output unless the response has already
                    // been committed.
                    out.write( "\"; \r\nvar s1014=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.PromptSelectCheckbox" ) ) );
                    out.write( "\"; \r\nvar s1024=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RemoveUser" ) ) );
                    // This literal and the two that follow it begin with a space before the
                    // closing quote. As a result s1024, CONFIRM_REMOVE_AD and CONFIRM_REMOVE each
                    // end with one trailing space after the message text, and any script that
                    // compares these strings must allow for that space.
                    out.write( " \"; \r\nvar CONFIRM_REMOVE_AD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RemoveAdvertisement" ) ) );
                    out.write( " \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RemoveAdgroup" ) ) );
                    out.write( " \";\r\nvar CONFIRM_REMOVE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "GLOBAL.Label.Remove" ) ) );
                    // This writes a JavaScript line comment into the output. It labels the login
                    // and e-mail messages that follow for anyone reading the page source and has
                    // no effect when the script runs.
                    out.write( " \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidLoginName" ) ) );
                    out.write( "\"; \r\nvar s2002=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidEmailAddress" ) ) );
                    out.write( "\"; \r\nvar EMPTY_LOGIN_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyLoginName" ) ) );
                    out.write( "\";\r\n" );
                    // Writing '\r' and '\n' as single characters produces the same bytes as
                    // writing them as one string. They are only the spacing between declarations
                    // and can be merged or dropped without changing the script.
                    out.write( '\r' );
                    out.write( '\n' );
                    out.write( "\r\nvar INVALID_LOGIN_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidLoginName.v75" ) ) );
                    out.write( "\";\r\nvar EMPTY_PASSWORD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyPassword" ) ) );
                    out.write( "\"; \r\nvar CONFIRM_UNDELETE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ConfirmUndelete" ) ) );
                    out.write( "\"; \r\nvar DELETE_BACKUP_SET=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.DeleteBackupSet" ) ) );
                    out.write( "\"; \r\nvar CONFIRM_RECALCULATE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ConfirmRecalculate" ) ) );
                    // The offline reset, action-restricted and quota messages follow the same
                    // three-write pattern. Adding a message means adding one literal pair and one
                    // escaped getMessage call in this same shape, with the opening quote in the
                    // literal before and the closing quote in the literal after.
                    out.write( "\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ResetOfflineIntervalDay" ) ) );
                    out.write( "\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ResetOfflineNotifyDay" ) ) );
                    out.write( "\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ResetOfflineNotifyHour" ) ) );
                    out.write( "\";\r\nvar ACTION_RESTRICTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ActionRestricted" ) ) );
                    out.write( "\";\r\n" );
                    out.write( "\r\nvar INVALID_QUOTA=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.QuotaInvalid" ) ) );
                    // Schedule-validation messages follow, grouped by period type: weekly,
                    // monthly, quarterly, yearly, then customize. Each one reports a schedule
                    // field left unselected, and scripts read them by the exact variable names
                    // written here.
                    out.write( "\";\r\n\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.WeeklyWeekOfDayNotSelected" ) ) );
                    out.write( "\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.MonthlyDayOfMonthNotSelected" ) ) );
                    out.write( "\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.MonthlyDayOfWeekNotSelected" ) ) );
                    out.write( "\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.MonthlyWeekOfMonthNotSelected" ) ) );
                    out.write( "\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.QuarterlyMonthRoleNotSelected" ) ) );
                    out.write( "\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.QuarterlyDayOfMonthNotSelected" ) ) );
                    out.write( "\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.QuarterlyWeekOfMonthNotSelected" ) ) );
                    out.write( "\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.QuarterlyDayOfWeekNotSelected" ) ) );
                    out.write( "\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.YearlyMonthOfYearNotSelected" ) ) );
                    out.write( "\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.YearlyDayOfMonthNotSelected" ) ) );
                    out.write( "\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.YearlyMonthOfYearNotSelected" ) ) );
                    out.write( "\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.YearlyWeekOfMonthNotSelected" ) ) );
                    out.write( "\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.YearlyDayOfWeekNotSelected" ) ) );
                    out.write( "\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.YearlyWeekOfYearNotSelected" ) ) );
                    out.write( "\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.YearlyDayOfWeekNotSelected" ) ) );
                    out.write( "\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.CustomizeMonthOfYearNotSelected" ) ) );
                    out.write( "\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.CustomizeDayOfMonthNotSelected" ) ) );
                    out.write( "\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.CustomizeMonthOfYearNotSelected" ) ) );
                    out.write( "\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected" ) ) );
                    out.write( "\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.CustomizeDayOfWeekNotSelected" ) ) );
                    out.write( "\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.CustomizeWeekOfYearNotSelected" ) ) );
                    out.write( "\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.CustomizeDayOfWeekNotSelected" ) ) );
                    // The SCHEDULER_ declarations draw on keys under jsp.js_variable.scheduler, a
                    // separate key group from the schedule messages above. That is why
                    // SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED and
                    // WEEKLY_WEEK_OF_DAY_NOT_SELECTED can carry different texts.
                    out.write( "\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect" ) ) );
                    out.write( "\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect" ) ) );
                    out.write( "\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect" ) ) );
                    out.write( "\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect" ) ) );
                    out.write( "\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.scheduler.CustomDayNotSelect" ) ) );
                    out.write( "\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.scheduler.CustomMonthNotSelect" ) ) );
                    out.write( "\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.scheduler.CustomYearIsEmpty" ) ) );
                    out.write( "\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.scheduler.TimeStopHour" ) ) );
                    // From PATTERN_EMPTY onward, several declarations end with a bare closing
                    // quote and a line break but no semicolon. JavaScript's automatic semicolon
                    // insertion ends each of those statements at the line break, so the CR/LF
                    // inside these literals must stay in place.
                    out.write( "\";\r\n\r\nvar PATTERN_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.filter.PatternIsEmpty" ) ) );
                    out.write( "\"\r\nvar CHECKBOX_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.filter.CheckboxIsEmpty" ) ) );
                    out.write( "\"\r\nvar NAME_FILED_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.filter.NameFieldIsEmpty" ) ) );
                    // Contact-validation messages (company, name, e-mail, e-mail characters,
                    // phone) come from the jsp.js_variable.contact keys. Like the filter messages
                    // just above, they rely on the line break to end each statement.
                    out.write( "\"\r\n\r\nvar COMPANY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.contact.CompanyIsEmpty" ) ) );
                    out.write( "\"\r\nvar NAME_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.contact.NameIsEmpty" ) ) );
                    out.write( "\"\r\nvar EMAIL_INVALID = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.contact.EmailIsInvalid" ) ) );
                    out.write( "\"\r\nvar EMAIL_INVALID_CHAR = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.contact.EmailCharInvalid" ) ) );
                    out.write( "\"\r\nvar PHONE_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.contact.PhoneIsEmpty" ) ) );
                    // The login-name messages for a leading or trailing dot, and the
                    // short-password message, end with explicit semicolons, so their spacing can
                    // change freely.
                    out.write( "\"\r\n\r\nvar STARTS_WITH_DOT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.LoginNameStartsWithDot" ) ) );
                    out.write( "\"; \r\nvar ENDS_WITH_DOT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.LoginNameEndsWithDot" ) ) );
                    out.write( "\"; \r\n\r\nvar SHORT_PASSWORD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ShortPassword" ) ) );
                    out.write( "\"; \r\n\r\nvar EMPTY_AD_NAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyAdName" ) ) );
                    out.write( "\";\r\n\r\nvar RDR_REMINDER = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RdrReminder" ) ) );
                    out.write( "\";\r\n\r\nvar DELETE_USER_GROUP=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.DeleteUserGroup" ) ) );
                    // The share percentage and share quota messages come from
                    // SharePercentageInvalid and ShareQuotaInvalid. The JavaScript names
                    // INVALID_MAX_PERCENTAGE and INVALID_SHARE_QUOTA are what scripts use, so
                    // renaming a key here only changes which bundle entry fills the variable.
                    out.write( "\"; \r\n\r\nvar INVALID_MAX_PERCENTAGE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.SharePercentageInvalid" ) ) );
                    out.write( "\"; \r\n\r\nvar INVALID_SHARE_QUOTA=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ShareQuotaInvalid" ) ) );
                    out.write( "\"; \r\n\r\nvar EMPTY_GROUP_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyUserGroupName" ) ) );
                    out.write( "\";\r\n\r\nvar NO_POLICY_GROUP=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoPolicyGroupIsSelected" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar REMOVE_POLICY_CONTROL=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RemovePolicyControl" ) ) );
                    // The literals after REMOVE_POLICY_CONTROL and REMOVE_USER_GROUP also begin
                    // with a space, so both values end with a trailing space, in the same way as
                    // s1024 and the two removal messages near the top.
                    out.write( " \"; \r\n\r\nvar REMOVE_USER_GROUP=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RemoveUserGroup" ) ) );
                    out.write( " \";\r\n\r\n" );
                    out.write( "\r\nvar DELETE_POLICY_GROUP=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ConfirmRemovePolicyGroup" ) ) );
                    out.write( "\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup" ) ) );
                    out.write( "\";\r\n" );
                    out.write( "\r\n\r\n" );
                    // Here the space comes after the opening quote, so NO_SELECTED_BACKUP_USER
                    // begins with a space before the message text instead of ending with one.
                    out.write( "\r\nvar NO_SELECTED_BACKUP_USER =\" " );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The zip-file and whitespace messages use keys from the jsp.system namespace,
                    // not jsp.js_variable. Every key goes through the same lookup and escaping, so
                    // the key prefix has no effect on how a value is written.
                    out.write( "\r\nvar INVAILD_ZIP_FILE_NAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.system.systemUser.addSystemUser.InvalidFileName" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_ZIP_FILE = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.system.systemUser.addSystemUser.EmptyFile" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar LEADING_WHITESPACE = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace" ) ) );
                    out.write( "\";\r\n\r\nvar TRAILING_WHITESPACE = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar DELETE_FILTER=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ConfirmRemoveFilter" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_HOSTNAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyHostName" ) ) );
                    out.write( "\"; \r\n\r\n" );
                    out.write( "\r\nvar ENABLE_CDP_CONTROL_WARNING=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EnableCdpControlWarning" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ReportSenderClientTypeWarning" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // One declaration per weekday and then one per month, each filled from its own
                    // InFileDelta key. Scripts must use the variable names exactly as written
                    // here, whatever their spelling.
                    out.write( "\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.SundayIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.MondayIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.TuedayIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.WednesdayIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.ThursdayIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.FridayIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.SaturdayIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.JanuaryIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.FebruaryIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.MarchIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.AprilIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.MayIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.JuneIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.JulyIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.AugustIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.SeptemberIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.OctoberIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.NovemberIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.DecemberIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar DAY_FILED_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.DayFieldIsEmpty" ) ) );
                    out.write( "\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InFileDelta.YearlyVariationIsEmpty" ) ) );
                    // The closing quote and line break are written as three single characters. As
                    // with the other declarations that lack a semicolon, YEARLY_VARIATION_EMPTY
                    // relies on that line break to end the statement.
                    out.write( '"' );
                    out.write( '\r' );
                    out.write( '\n' );
                    out.write( "\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RetentionPolicy.ConfirmRemove" ) ) );
                    out.write( "\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.BackupSet.RetentionPolicyWarning" ) ) );
                    out.write( "\"\r\n\r\n" );
                    // The empty-name messages for user groups, policy groups and backup sets each
                    // end with a semicolon. The blank lines between groups come from the template
                    // and have no effect on the script.
                    out.write( "\r\nvar EMPTY_USER_GROUP_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.UserGroup.EmptyName" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_POLICY_GROUP_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.PolicyGroup.EmptyName" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_BACKUP_SET_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyBackupSetName" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_IP=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidIP" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // Both date messages come from the jsp.js_variable.Date keys. The quota
                    // messages after them (mailbox, VM and the others) are separate keys, each
                    // escaped in the same way.
                    out.write( "\r\nvar INVALID_DATE_FORMAT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.Date.InvalidDateFormat" ) ) );
                    out.write( "\";\r\nvar INVALID_DATE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.Date.InvalidDate" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidExmailQuota" ) ) );
                    out.write( "\";\r\nvar INVALID_MSVM_QUOTA = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidMsVmQuota" ) ) );
                    out.write( "\";\r\nvar INVALID_VMWARE_QUOTA = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidVMwareQuota" ) ) );
                    // EMPTY_SEARCH_WORD, INVALID_SEARCH_WORD and EMPTY_UPDATE_USER end without a
                    // semicolon and depend on the line break, while REMOVE_BACKUP_SET, which
                    // follows them, has one.
                    out.write( "\";\r\nvar EMPTY_SEARCH_WORD = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptySearchWord" ) ) );
                    out.write( "\"\r\nvar INVALID_SEARCH_WORD = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidSearchWord" ) ) );
                    out.write( "\"\r\nvar EMPTY_UPDATE_USER = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyUpdateUser" ) ) );
                    out.write( "\"\r\nvar REMOVE_BACKUP_SET=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RemoveBackupSet" ) ) );
                    out.write( "\"; \r\n" );
                    out.write( '\r' );
                    out.write( '\n' );
                    out.write( '\r' );
                    out.write( '\n' );
                    out.write( "\r\nvar INVALID_EVENT_LOG_NAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.InvalidEventLogName.v611" ) ) );
                    out.write( "\";\r\nvar EVENT_LOG_NAME_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The server-configuration messages, covering empty path and the automatic and
                    // manual recovery modes, come from jsp.js_variable.ServerConfig keys.
                    out.write( "\r\nvar EMPTY_PATH = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.EmptyPath" ) ) );
                    out.write( "\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode" ) ) );
                    out.write( "\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar VAR_CANNOT_BE_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.BackupSet.ValCannotBeEmpty" ) ) );
                    out.write( "\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning" ) ) );
                    out.write( "\"\r\n\r\n" );
                    out.write( "\r\nvar RDR_REMINDER_SUB_ADMIN = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RdrReminderSubAdmin" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar GIF_TYPE_MISMATCH = \"" );
                    // The two advertisement type-mismatch texts use GLOBAL.Acb keys, and other
                    // declarations below use jsp.obs, jsp.rdr and jsp.system keys. All of them go
                    // through the same lookup and the same escaping.
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch" ) ) );
                    out.write( "\";\r\nvar SWF_TYPE_MISMATCH = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch" ) ) );
                    out.write( "\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.SystemUser.ChangeHostname" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The change-ownership messages cover an empty transferee, no selected user,
                    // and an empty transferee host name. Each is an ordinary quoted global, like
                    // the rest of the block.
                    out.write( "\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty" ) ) );
                    out.write( "\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.changeOwnership.NoUserHasBeenSelected" ) ) );
                    out.write( "\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty" ) ) );
                    out.write( "\"; \r\n\r\n" );
                    out.write( "\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.InvalidCharEventLogName" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.EmptyProxyHostOrPort" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The licence and SMTP setting messages come from paired keys: one for each
                    // empty field and one alert for a changed setting. Both alerts end with
                    // semicolons.
                    out.write( "\r\nvar EMPTY_LICENSEE_NAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.License.EmptyLicenseeName" ) ) );
                    out.write( "\";\r\nvar EMPTY_LICENSEE_KEY = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.License.EmptyLicenseeKey" ) ) );
                    out.write( "\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.License.ChangedLicenseeSettingAlert" ) ) );
                    out.write( "\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.EmptySMTPLoginName" ) ) );
                    out.write( "\";\r\nvar EMPTY_SMTP_PWD = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.EmptySmtpPwd" ) ) );
                    out.write( "\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_RETENTION_NAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyRetentionScheduleName" ) ) );
                    out.write( "\"\r\n\r\n" );
                    out.write( "\r\nvar INVALID_PROXY_PORT = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.InvalidProxyPort" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The encrypting-key and password-confirmation messages are separate keys
                    // under BackupSet and ServerConfig, even though they sit together here.
                    out.write( "\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyConfirmPassword" ) ) );
                    out.write( "\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch" ) ) );
                    out.write( "\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ChangeDateFormatReminder" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar MODULES_CHARGED = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ModulesCharged" ) ) );
                    out.write( "\";\r\nvar PROCEED = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.Proceed" ) ) );
                    out.write( "\";\r\nvar QUOTA = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ModuleQuota" ) ) );
                    // The //--> written here is a JavaScript line comment, so it does not end the
                    // script. The declarations after it still run inside the same script element,
                    // which closes only at the closing script literal at the end of this block.
                    out.write( "\"\r\n//-->\r\n\r\nvar NO_USER_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoUserMsg" ) ) );
                    out.write( "\"\r\nvar NO_BSET_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoBSetMsg" ) ) );
                    out.write( "\"\r\nvar NO_REP_BSET_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoRepBSetMsg" ) ) );
                    out.write( "\"\r\nvar TRAF_LIMIT_NO_HOUR_MIN_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.TrafLimitNoHourMinMsg" ) ) );
                    out.write( "\"\r\nvar NO_POOL_DEST_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoPoolDestMsg" ) ) );
                    out.write( "\"\r\nvar SFTP_DIR_ERR_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.SftpDirErrMsg" ) ) );
                    // The restore-path, from/to and RECV_ messages use explicit semicolons. The
                    // RECV_ group covers the name, password, bind address and port, host, system
                    // user and home fields.
                    out.write( "\"\r\n\r\nvar EMPTY_RESTORE_PATH=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyRestorePath" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_FROM=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyFrom" ) ) );
                    out.write( "\";\r\nvar EMPTY_TO=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyTo" ) ) );
                    out.write( "\";\r\n\r\nvar RECV_EMPTY_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvEmptyName" ) ) );
                    out.write( "\";\r\nvar RECV_EMPTY_PWD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvEmptyPassword" ) ) );
                    out.write( "\";\r\nvar RECV_EMPTY_BIND_ADDR=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvEmptyBindAddr" ) ) );
                    out.write( "\";\r\nvar RECV_INVALID_BIND_PORT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvInvalidBindPort" ) ) );
                    out.write( "\";\r\nvar RECV_EMPTY_HOST=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvEmptyHost" ) ) );
                    out.write( "\";\r\nvar RECV_INVALID_PORT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvInvalidPort" ) ) );
                    out.write( "\";\r\nvar RECV_EMPTY_SYSUSR=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvEmptySysUsr" ) ) );
                    out.write( "\";\r\nvar RECV_EMPTY_SYSPWD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvEmptySysPwd" ) ) );
                    out.write( "\";\r\nvar RECV_EMPTY_HOME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.RecvEmptyHome" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The replication-folder and notification-level messages are followed by the
                    // NO_ messages for filter, pattern, schedule, destination, advanced retention
                    // policy and bandwidth control.
                    out.write( "\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyReplicationFolderName" ) ) );
                    out.write( "\";\r\nvar SELECT_SNMP_LEVEL=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.SelectSnmpLevel" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar NO_FILTER=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoFilter" ) ) );
                    out.write( "\";\r\nvar NO_PATTERN=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoPattern" ) ) );
                    out.write( "\";\r\nvar NO_SCHEDULE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoSchedule" ) ) );
                    out.write( "\";\r\nvar NO_DESTINATION=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoDestination" ) ) );
                    out.write( "\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoAdvancedRetentionPolicy" ) ) );
                    out.write( "\";\r\nvar NO_BANDWIDTH_CONTROL=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoBandwidthControl" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The name and password messages come from keys separate from the
                    // EMPTY_PASSWORD and PASSWORDS_DO_NOT_MATCH messages declared earlier. Each
                    // JavaScript name therefore shows the text of its own key.
                    out.write( "\r\nvar NO_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoName" ) ) );
                    out.write( "\";\r\nvar NO_PASSWORD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoPassword" ) ) );
                    out.write( "\";\r\nvar PASSWORDS_NOT_MATCH=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.PasswordsNotMatch" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar INVALID_TOLERANCE_PERIOD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidTolerancePeriod" ) ) );
                    out.write( "\"; \r\n\r\n" );
                    out.write( "\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidRestorePointInterval" ) ) );
                    out.write( "\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidRetentionCustomizationPolicy" ) ) );
                    // From EMPTY_SUBJECT onward, several keys live under jsp.obs.access.user; each
                    // literal that follows a value begins with the closing quote, a semicolon and
                    // a space.
                    out.write( "\";\r\n\r\nvar EMPTY_SUBJECT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.broadcast.EmptySubject" ) ) );
                    out.write( "\"; \r\nvar EMPTY_MESSAGE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.broadcast.EmptyMessage" ) ) );
                    out.write( "\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress" ) ) );
                    out.write( "\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress" ) ) );
                    out.write( "\"; \r\nvar EMPTY_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyName" ) ) );
                    out.write( "\"; \r\nvar EMPTY_EMAIL=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyEmail" ) ) );
                    out.write( "\"; \r\nvar EMPTY_PATTERN=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyPattern" ) ) );
                    out.write( "\"; \r\nvar EMPTY_HOST=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyHost" ) ) );
                    out.write( "\"; \r\nvar EMPTY_PORT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyPort" ) ) );
                    out.write( "\"; \r\nvar EMPTY_USER_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyUserName" ) ) );
                    out.write( "\"; \r\nvar EMPTY_TOP_DIRECTORY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory" ) ) );
                    out.write( "\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory" ) ) );
                    out.write( "\"; \r\nvar EMPTY_COMMAND=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand" ) ) );
                    out.write( "\"; \r\nvar EMPTY_LOCAL_PATH=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.destination.EmptyLocalPath" ) ) );
                    // The destination credential messages cover access key, access key id, secret
                    // access key, bucket name, secret, storage account name and API key. Each
                    // comes from its own jsp.obs destination key.
                    out.write( "\"; \r\nvar EMPTY_ACCESS_KEY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKey" ) ) );
                    out.write( "\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId" ) ) );
                    out.write( "\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey" ) ) );
                    out.write( "\"; \r\nvar EMPTY_BUCKET_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.destination.EmptyBucketName" ) ) );
                    out.write( "\"; \r\nvar EMPTY_SECRET=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.destination.EmptySecret" ) ) );
                    out.write( "\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName" ) ) );
                    out.write( "\"; \r\nvar EMPTY_API_KEY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.destination.EmptyApiKey" ) ) );
                    out.write( "\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword" ) ) );
                    out.write( "\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword" ) ) );
                    out.write( "\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory" ) ) );
                    // The policy messages come from the jsp.obs.policy.userSettings keys:
                    // invalid-login attempts and period, maximum backup sets, password minimum
                    // length, and shared quota.
                    out.write( "\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts" ) ) );
                    out.write( "\"; \r\nvar EMPTY_PERIOD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod" ) ) );
                    out.write( "\"; \r\nvar EMPTY_MAX_BSET=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet" ) ) );
                    out.write( "\"; \r\nvar EMPTY_MIN_LENGTH=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.policy.userSettings.password.EmptyMinLength" ) ) );
                    out.write( "\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota" ) ) );
                    out.write( "\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize" ) ) );
                    out.write( "\"; \r\nvar EMPTY_SSL_PORT=\"" );
                    // The port messages take their keys from jsp.rdr, and the administrator
                    // host-name message from jsp.system.config, but they are written as the same
                    // kind of globals as every other entry.
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.rdr.config.system.BackupServersView.EmptySslPort" ) ) );
                    out.write( "\"; \r\nvar EMPTY_HTTP_PORT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.rdr.config.system.BackupServersView.EmptyHttpPort" ) ) );
                    out.write( "\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_RETYPE_PASSWORD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyRetypePassword" ) ) );
                    out.write( "\"; \r\n\r\n" );
                    out.write( "\r\nvar MISMATCH_PASSWORD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.MismatchPassword" ) ) );
                    out.write( "\"; \r\n\r\n" );
                    out.write( "\r\nvar EMPTY_REPORT_SENDER_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyReportSenderName" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyReportSenderEmail" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar CONFIRM_DEL_ALL_SCH=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ConfirmDelAllSch" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The application name, client id and secret, redirect URI and application key
                    // and secret messages each have their own empty-value key. They are followed
                    // by the length and character checks for the application name.
                    out.write( "\r\nvar EMPTY_APP_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyApplicationName" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_CLIENT_ID=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyClientID" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyClientSecret" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyRedirectURI" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_APP_KEY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyApplicationKey" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_APP_SECRET=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyApplicationSecret" ) ) );
                    out.write( "\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.LengthMismatchApplicationName" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_APP_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidApplicationName" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidReplicationFolderName" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar INVALID_SSL_PORT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidSslPort" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_HTTP_PORT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidHttpPort" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_PORT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidPort" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The file-size and last-modified messages come in pairs, an empty value and
                    // an invalid value, followed by the message shown when no exclude-file
                    // checkbox is chosen.
                    out.write( "\r\nvar EMPTY_FILE_SIZE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyFileSize" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_FILE_SIZE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidFileSize" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyLastModifiedPeriod" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidLastModifiedPeriod" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyCheckBox4ExcludeFile" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar MISMATCH_ENCRYPTING_KEYS=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys" ) ) );
                    out.write( "\";\r\nvar EMPTY_ENCRYPTING_KEY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey" ) ) );
                    out.write( "\";\r\n" );
                    // The three bucket-name messages cover length, allowed characters and the
                    // starting character, each from its own key.
                    out.write( "\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidAliyunBucketLength" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidAliyunBucketChar" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidAliyunBucketStartChar" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The certificate-subject messages cover common name, organizational unit and
                    // name, location, state and country. The file messages that follow them cover
                    // the credentials, private key and certificate files.
                    out.write( "\r\nvar EMPTY_COMMON_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyCommonName" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyOrganizationalUnit" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyOrganizationalName" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_LOCATION=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyLocation" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_STATE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyState" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_COUNTRY=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyCountry" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_MYCREDENTIALS_SPC=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyMycredentialsSpc" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyMyprivatekeyPvk" ) ) );
                    out.write( "\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyMycertPfx" ) ) );
                    out.write( "\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.LengthMismatchSynologyPackageName" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidSynologyPackageName" ) ) );
                    out.write( "\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.LengthMismatchSynologyAppID" ) ) );
                    out.write( "\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidSynologyAppID" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The connection settings each have an empty message and an invalid message:
                    // IP, maximum connections, connection timeout and maximum keep-alive requests.
                    // A space follows the equals sign in some names, which JavaScript ignores.
                    out.write( "\r\n\r\nvar EMPTY_IP=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyIp" ) ) );
                    out.write( "\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyMaxConnection" ) ) );
                    out.write( "\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyConnectionTimeout" ) ) );
                    out.write( "\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyMaxKeepAliveRequest" ) ) );
                    out.write( "\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidMaxConnection" ) ) );
                    out.write( "\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidConnectionTimeout" ) ) );
                    out.write( "\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidMaxKeepAliveRequest" ) ) );
                    out.write( "\"; \r\n\r\nvar NO_SUBADMIN_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoSubAdminMsg" ) ) );
                    out.write( "\"\r\n\r\n" );
                    // The host-name messages cover length, a leading or trailing hyphen and
                    // invalid characters. They end without semicolons and depend on the line
                    // break.
                    out.write( "\r\nvar LENGTH_MISMATCH_HOSTNAME_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.LengthMismatchHostname" ) ) );
                    out.write( "\"\r\n\r\nvar HOSTNAME_START_HYPHEN_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.HostnameStartHyphen" ) ) );
                    out.write( "\"\r\n\r\nvar HOSTNAME_END_HYPHEN_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.HostnameEndHyphen" ) ) );
                    out.write( "\"\r\n\r\nvar INVALID_HOSTNAME_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidHostname" ) ) );
                    out.write( "\"\r\n\r\n" );
                    out.write( "\r\nvar NO_USER_HOME_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoUserHomeMsg" ) ) );
                    out.write( "\"\r\n\r\nvar INVALID_MAX_TRAN_RATE_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidMaxTranRateMsg" ) ) );
                    out.write( "\"\r\n\r\nvar MAX_TRAN_RATE_LESS_THAN_ZERO_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.MaxTranRateLessThanZeroMsg" ) ) );
                    out.write( "\"\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan" ) ) );
                    out.write( "\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan") ) );
                    out.write( "\";\r\n\r\n" );
                    // The three memory options each have an empty message and an invalid message,
                    // written as six separate globals, and the restart message for changed options
                    // follows shortly after.
                    out.write( "\r\nvar EMPTY_XMX=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyXmx" ) ) );
                    out.write( "\";\r\nvar EMPTY_XMS=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyXms" ) ) );
                    out.write( "\";\r\nvar EMPTY_XSS=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyXss" ) ) );
                    out.write( "\";\r\nvar INVALID_XMX=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidXmx" ) ) );
                    out.write( "\";\r\nvar INVALID_XMS=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidXms" ) ) );
                    out.write( "\";\r\nvar INVALID_XSS=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidXss" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar TWO_LETTERS_COUNTRY_CODE =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.CountryTwoLettersCountryCode" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar NO_PERIOD_IN_HOSTNAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoPeriodInHostname" ) ) );
                    out.write( "\"\r\n\r\n" );
                    out.write( "\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.TrafLimitMaxTransferLowMsg" ) ) );
                    out.write( "\"\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptySslCertificateName" ) ) );
                    out.write( "\"\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_USER_HOME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyUserHome" ) ) );
                    out.write( "\";\r\nvar EMPTY_SYSTEM_HOME=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptySystemHome" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar NO_IP_ALLOWED_4_RESTORE=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoIPAllowedForRestore" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The in-file delta size, delta count and simple retention messages come in
                    // empty/invalid pairs, built the same way as the earlier pairs.
                    out.write( "\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan" ) ) );
                    out.write( "\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan") ) );
                    out.write( "\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyNumberOfDeltasIsOver" ) ) );
                    out.write( "\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidNumberOfDeltasIsOver") ) );
                    out.write( "\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptySimpleRetentionPolicy") ) );
                    out.write( "\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.InvalidSimpleRetentionPolicy") ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.DuplicatedPredefinedDestination" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_BSET_TYPE =\"" );
                    out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.UpperBoundMismatchHostname" ) ) );
                    out.write( "\";\r\n\r\n" );
                    // The SMTP alert here uses the key ChangedSmtpServerAlert, which is separate
                    // from the earlier ChangedSmtpServerSettingAlert behind
                    // CHANGED_SMTP_SERVER_SETTING_ALERT.
                    out.write( "\r\nvar CHANGED_SMTP_SERVER_ALERT =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.ChangedSmtpServerAlert" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_KEY =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyKey" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptySocialMediaLink" ) ) );
                    // The host-limit and per-type quota messages in this run take their keys from
                    // both jsp.obs.policy and jsp.js_variable. Each literal between them begins
                    // with the closing quote and a semicolon.
                    out.write( "\";\r\nvar EMPTY_HOST_LIMIT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit" ) ) );
                    out.write( "\"; \r\nvar INVALID_HOST_LIMIT=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost" ) ) );
                    out.write( "\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.MsExMailboxQuotaInvalid" ) ) );
                    out.write( "\"; \r\nvar INVALID_MSVM_QUOTA=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.MSVMQuotaInvalid" ) ) );
                    out.write( "\"; \r\nvar INVALID_VMWARE_QUOTA=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.VMWareQuotaInvalid" ) ) );
                    out.write( "\"; \r\nvar INVALID_MOBILE_QUOTA=\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.MobileQuotaInvalid" ) ) );
                    out.write( "\"; \r\n\r\n" );
                    // The language and install-location messages end with semicolons. After them
                    // come the bandwidth alert, the empty-file message and the messages that are
                    // greater than zero.
                    out.write( "\r\nvar NO_LANGUAGE = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.SelectAtLeaseLanguage" ) ) );
                    out.write( "\";\r\nvar EMPTY_INSTALL_LOCATION = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyInstallLocation" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.BandwidthTimePeriodAlert" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar EMPTY_FILE =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.EmptyFile" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg" ) ) );
                    out.write( "\";\r\n\r\n" );
                    out.write( "\r\nvar NO_SSL_CERT_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.js_variable.NoSSLCertMsg" ) ) );
                    out.write( "\"\r\n\r\n" );
                    out.write( "\r\nvar OUTDATED_INSTALLER_MSG = \"" );
                    out.print( StringUtil.escapeJavaScript( MessageBundle.getMessage( request, "jsp.system.download.OutdatedInstaller" ) ) );
                    // The closing script element ends the message block. Everything written from
                    // here on comes after all these globals exist, so later scripts in this head
                    // can read them as they load.
                    out.write( "\"\r\n\r\n</script>\r\n" );
                    out.write( '\r' );
                    out.write( '\n' );
                    out.write( " \r\n\r\n\r\n\r\n\r\n " );
                    out.write( "\r\n\r\n" );
                    // Added after the script block has been written, these headers reach the
                    // client only while the response is still uncommitted, which holds while the
                    // output so far fits in the 8192-character buffer. An Expires value of 1 is
                    // not a valid HTTP date, and HTTP caches treat such a value as already
                    // expired.
                    response.addHeader( "Pragma", "No-cache" );
                    response.addHeader( "Cache-Control", "no-cache" );
                    response.addHeader( "Expires", "1" );

                    // NoHeader is compared with Y without regard to case. Both y and Y suppress
                    // the meta tags, the shared stylesheets and scripts, and the page-specific
                    // /lib files; any other value, or no parameter at all, keeps them.
                    // normalize.css, cbs.css and cbs.js are written either way.
                    final boolean _ijsp_ignoreHeader = "Y".equalsIgnoreCase( request.getParameter( "NoHeader" ) );

                    if ( !_ijsp_ignoreHeader )
                    {
                        out.write( '\r' );
                        out.write( '\n' );
                        out.write( '\t' );
                        // The meta charset repeats the UTF-8 set on the response, so a saved copy
                        // of the page still declares its own encoding.
                        out.write( "\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t" );

                        out.write( "\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"" );
                        // Each href is prefixed with the context path taken from the expression
                        // language. For example, a context path /cbs and session id ABC give
                        // /cbs/atl/std.css?s=ABC; in the root context the path is empty and the
                        // href becomes /atl/std.css?s=ABC.
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/std.css?s=" );
                        // The session id is appended as the s query parameter of several URLs, so
                        // those URLs differ from one session to the next. Files linked without it,
                        // such as the jquery-ui styles, keep a fixed URL.
                        out.print( session.getId() );
                        out.write( "\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/jquery.treeview.css?s=" );
                        out.print( session.getId() );
                        out.write( "\" />\t\r\n\t" );
                        out.write( "\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        // jQuery is written before the cookie, treeview, jquery-ui and dragtable
                        // plugin scripts, because those plugins attach themselves to the jQuery
                        // object when they load. Moving it later would leave them with nothing to
                        // attach to.
                        out.write( "/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/jquery.cookie.js?s=" );
                        out.print( session.getId() );
                        out.write( "\"></script>\r\n\t<script type=\"text/javascript\" src=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/jquery.treeview.js?s=" );
                        out.print( session.getId() );
                        out.write( "\"></script>\r\n\t<script type=\"text/javascript\" src=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t" );
                        out.write( "\r\n\t<script type=\"text/javascript\" src=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/std.js?s=" );
                        out.print( session.getId() );
                        out.write( "\"></script>\r\n\t" );
                        out.write( "\r\n\t<script type=\"text/javascript\" src=\"" );
                        out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                        out.write( "/atl/jquery.dragtable-2.0.12.js\"></script>\r\n" );
                    }

                    out.write( '\r' );
                    out.write( '\n' );
                    // Worked example: the URI /cbs/system/config/email/editAdminContact.do gives
                    // page path /cbs/system/config/email and page name editAdminContact, the text
                    // between the last slash and the last dot. A URI that contains no dot at all
                    // gives an empty page name.
                    final java.lang.String _ijsp_requestURI = request.getRequestURI();
                    final int _ijsp_slashIndex = _ijsp_requestURI.lastIndexOf( "/" );
                    final int _ijsp_dotIndex = _ijsp_requestURI.lastIndexOf( "." );
                    java.lang.String _ijsp_pagePath = _ijsp_requestURI.substring( 0, _ijsp_slashIndex );
                    final java.lang.String _ijsp_pageName;

                    if ( _ijsp_dotIndex == -1 ) {
                        _ijsp_pageName = "";
                    } else {
                        _ijsp_pageName = _ijsp_requestURI.substring( _ijsp_slashIndex + 1, _ijsp_dotIndex );
                    }

                    // getRealPath maps /lib to a directory on disk. The CSS and JS file paths
                    // built from it are used only for the existence checks below; the browser URLs
                    // are built separately from the context path.
                    final java.lang.String _ijsp_path = this.getServletContext().getRealPath( "/lib" );
                    final java.lang.String _ijsp_cssFile = _ijsp_path + "/" + _ijsp_pageName + ".css";
                    final java.lang.String _ijsp_jsFile = _ijsp_path + "/" + _ijsp_pageName + ".js";
                    final java.lang.String _ijsp_contextPath = request.getContextPath();

                    // Strips the context path so the attribute holds a path relative to the
                    // application, so /cbs/system/config/email becomes /system/config/email. An
                    // empty context path also passes startsWith and leaves the path unchanged.
                    if ( _ijsp_pagePath.startsWith( _ijsp_contextPath ) ) {
                        _ijsp_pagePath = _ijsp_pagePath.substring( _ijsp_contextPath.length() );
                    }

                    // Each attribute is set only when it is absent, so a value already present in
                    // this request takes precedence over the one computed here.
                    if ( request.getAttribute( "sPagePath" ) == null ) request.setAttribute( "sPagePath", _ijsp_pagePath );
                    if ( request.getAttribute( "sPageName" ) == null ) request.setAttribute( "sPageName", _ijsp_pageName );

                    out.write( "\t\t\r\n" );
                    if ( !_ijsp_ignoreHeader )
                    {
                        out.write( "\t\r\n\t" );
                        out.write( '\r' );
                        out.write( '\n' );
                        out.write( '\t' );

                        // A page-specific stylesheet is linked only when a file named after the
                        // page exists in /lib at request time, for example
                        // lib/editAdminContact.css. The check reads the file system on every
                        // request, and its result is not cached.
                        if ( new java.io.File( _ijsp_cssFile ).exists() )
                        {
                            out.write( "\r\n\t\t<link rel=\"stylesheet\" href=\"" );
                            out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                            out.write( "/lib/" );
                            out.print( _ijsp_pageName );
                            out.write( ".css?s=" );
                            out.print( session.getId() );
                            out.write( "\" type=\"text/css\" media=\"screen\" />\r\n\t" );
                        }

                        out.write( '\r' );
                        out.write( '\n' );
                        out.write( '\t' );
                        out.write( '\r' );
                        out.write( '\n' );
                        out.write( '\t' );

                        // The page-specific script is written after jQuery, std.js and the other
                        // shared scripts, so it can rely on them and on the message globals while
                        // it loads.
                        if ( new java.io.File( _ijsp_jsFile ).exists() )
                        {
                            out.write( "\r\n\t\t<script type=\"text/javascript\" src=\"" );
                            out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                            out.write( "/lib/" );
                            out.print( _ijsp_pageName );
                            out.write( ".js?s=" );
                            out.print( session.getId() );
                            out.write( "\"></script>\r\n\t" );
                        }

                        out.write( '\r' );
                        out.write( '\n' );
                    }

                    out.write( '\r' );
                    out.write( '\n' );
                    // These three are written whether or not NoHeader is set, and after the
                    // per-page files. So when both are present, cbs.css rules follow the
                    // page-specific ones in the cascade and win at equal specificity.
                    out.write( "<link rel=\"stylesheet\" href=\"" );
                    out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                    out.write( "/include/normalize.css?s=" );
                    out.print( session.getId() );
                    out.write( "\">\r\n<link rel=\"stylesheet\" href=\"" );
                    out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                    out.write( "/include/cbs.css?s=" );
                    out.print( session.getId() );
                    out.write( "\">\r\n<script type=\"text/javascript\" src=\"" );
                    out.write( (java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate( "${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null) );
                    out.write( "/include/cbs.js?s=" );
                    out.print( session.getId() );
                    out.write( "\"></script>" );
                    // The head closes here and the visible content begins inside the div with id
                    // cbs-page-content.
                    out.write( "\r\n</head>\r\n<body>\r\n\t<div id=\"cbs-page-content\" style=\"display: inline\">\r\n\t\t" );
                    // bean:define with id EditTabsBeanRoot, name EditAdminContactBean and toScope
                    // request looks up the EditAdminContactBean attribute and stores it under
                    // EditTabsBeanRoot in request scope. It must run before the form method,
                    // because the included editTabs page shares this request and sees the
                    // attribute only once it has been set.
                    final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine.get( org.apache.struts.taglib.bean.DefineTag.class );
                    _jspx_th_bean_005fdefine_005f0.setPageContext( _jspx_page_context );
                    _jspx_th_bean_005fdefine_005f0.setParent( _jspx_th_html_005fhtml_005f0 );
                    _jspx_th_bean_005fdefine_005f0.setId( "EditTabsBeanRoot" );
                    _jspx_th_bean_005fdefine_005f0.setName( "EditAdminContactBean" );
                    _jspx_th_bean_005fdefine_005f0.setToScope( "request" );
                    final int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
                    // Only doEndTag's result decides the flow. On SKIP_PAGE the handler goes back
                    // to its pool and the method returns at once, so the form and button handlers
                    // are never written.
                    if ( _jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
                    {
                        _005fjspx_005ftagPool_005fbean_005fdefine.reuse( _jspx_th_bean_005fdefine_005f0 );
                        return;
                    }
                    _005fjspx_005ftagPool_005fbean_005fdefine.reuse( _jspx_th_bean_005fdefine_005f0 );
                    java.lang.Object editTabsFormBeanRoot = null;
                    // findAttribute searches the page, request, session and application scopes in
                    // that order. Because the define tag has just stored EditTabsBeanRoot in
                    // request scope, the lookup finds it there unless a page-scope attribute has
                    // the same name.
                    editTabsFormBeanRoot = _jspx_page_context.findAttribute( "EditTabsBeanRoot" );
                    out.write( "\r\n\t\t" );
                    // A true result means the form's end tag asked to skip the page, so the method
                    // returns without writing the button script or ending the html tag.
                    if ( _jspx_meth_html_005fform_005f0( _jspx_th_html_005fhtml_005f0, _jspx_page_context ) ) return;
                    out.write( "\r\n\t<div>\r\n</body>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction " );
                    // RightBtn is printed directly as the prefix of the function names. With the
                    // value Edit the functions are Edit0, Edit1 and Edit2; if the attribute is
                    // missing, print writes null, which gives null0, null1 and null2.
                    out.print( request.getAttribute( "RightBtn" ) );
                    out.write( "0(input) {\r\n\t" );
                    // Handlers 0 and 1 produce identical bodies: each calls ajax with the button's
                    // form and name, the literal [Error] and null. Any difference between the two
                    // buttons must therefore come from input.name.
                    out.write( "\r\n\tajax(input.form, input.name, \"" );
                    out.print( "[Error]" );
                    out.write( "\", null);\r\n}\r\n\r\nfunction " );
                    out.print( request.getAttribute( "RightBtn" ) );
                    out.write( "1(input) {\r\n\t" );
                    out.write( "\r\n\tajax(input.form, input.name, \"" );
                    out.print( "[Error]" );
                    out.write( "\", null);\r\n}\r\n\r\nfunction " );
                    out.print( request.getAttribute( "RightBtn" ) );
                    out.write( "2(input) {\r\n\t" );
                    // Handler 2 opens help through openHelpWindowWithPost. Of its four arguments,
                    // only the last carries a computed value, the help mapping's ordinal.
                    out.write( "\r\n\topenHelpWindowWithPost('" );
                    out.print( "" );
                    out.write( "', '" );
                    out.print( "" );
                    out.write( "', '" );
                    out.print( "" );
                    out.write( "', '" );
                    // ordinal() is the constant's position in the Mapping enum, counting from 0.
                    // Inserting or reordering constants before
                    // SYSTEM_SETTINGS_BASIC_EMAIL_ADMIN_CONTACT therefore changes the number sent
                    // to the help window.
                    out.print( IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_EMAIL_ADMIN_CONTACT.ordinal() );
                    out.write( "');\r\n}\r\n//-->\r\n</script>\r\n" );
                }
                while ( _jspx_th_html_005fhtml_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
            }
            // The html tag's end runs after the body loop. On SKIP_PAGE the method returns early
            // but still hands the handler back to its pool first.
            if ( _jspx_th_html_005fhtml_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
            {
                _005fjspx_005ftagPool_005fhtml_005ftag.reuse( _jspx_th_html_005fhtml_005f0 );
                return;
            }
            // On the normal path the handler goes back to the pool, where the next request to this
            // page can reuse it.
            _005fjspx_005ftagPool_005fhtml_005ftag.reuse( _jspx_th_html_005fhtml_005f0 );
        }
        catch ( final java.lang.Throwable t )
        {
            // SkipPageException only signals that the rest of the page was meant to be skipped, so
            // it is swallowed here without clearing output or reporting an error.
            if ( !( t instanceof jakarta.servlet.jsp.SkipPageException ) )
            {
                out = _jspx_out;
                // With a zero-size buffer there is nothing held back to flush or discard, so this
                // cleanup is skipped.
                if ( out != null && out.getBufferSize() != 0 )
                    try
                    {
                        // If part of the page has already been sent, the rest of the buffer is
                        // flushed, because a committed response can no longer be reset. Otherwise
                        // the buffered partial page is discarded, so error handling starts from an
                        // empty body. An IOException here is ignored, so the original throwable is
                        // still the one reported.
                        if ( response.isCommitted() )
                        {
                            out.flush();
                        }
                        else
                        {
                            out.clearBuffer();
                        }
                    } catch ( final java.io.IOException e )
                    {
                    }
                // The failure is passed to the page context, which was created with no error page
                // URL. When getPageContext itself failed and no page context exists, the throwable
                // is wrapped in a ServletException instead.
                if ( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
                else throw new ServletException( t );
            }
        }
        finally
        {
            // This runs on every path, including the early returns and the error path, so a page
            // context taken from the factory is given back. _jspx_page_context is still null here
            // if getPageContext itself failed.
            jspFactory.releasePageContext( _jspx_page_context );
        }
    }

    /**
     * Writes the Struts html:form for this page and returns true only when its end tag asks for
     * SKIP_PAGE, which the caller turns into an immediate return. The html tag handler arrives as
     * the form's parent, and the request, response and writer are read back from the page context
     * instead of being passed in.
     */
    private boolean _jspx_meth_html_005fform_005f0( final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context )
            throws java.lang.Throwable
    {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
        final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
        // Borrowed from the form pool. Every normal exit below returns it with reuse before
        // reporting its result.
        final org.apache.struts.taglib.html.FormTag _jspx_th_html_005fform_005f0 = (org.apache.struts.taglib.html.FormTag) _005fjspx_005ftagPool_005fhtml_005fform.get( org.apache.struts.taglib.html.FormTag.class );
        _jspx_th_html_005fform_005f0.setPageContext( _jspx_page_context );
        _jspx_th_html_005fform_005f0.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0 );
        // The form tag turns this action path into the form's target, so the edit tabs post back
        // to the editAdminContact mapping.
        _jspx_th_html_005fform_005f0.setAction( "/system/config/email/editAdminContact" );
        final int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
        if ( _jspx_eval_html_005fform_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY )
        {
            do
            {
                out.write( "\r\n\t\t\t" );
                // Includes /atl/editTabs.jsp inside the form with flush set to false, so the
                // included output joins the same buffer and nothing is forced out to the client.
                // The included page shares this request, so it sees EditTabsBeanRoot and the
                // sPagePath and sPageName attributes set earlier.
                org.apache.jasper.runtime.JspRuntimeLibrary.include( request, response, "/atl/editTabs.jsp", out, false );
                out.write( "\r\n\t\t" );
            }
            while ( _jspx_th_html_005fform_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN );
        }
        // SKIP_PAGE from the form's end tag is reported as true, after the handler has been
        // returned to its pool.
        if ( _jspx_th_html_005fform_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE )
        {
            _005fjspx_005ftagPool_005fhtml_005fform.reuse( _jspx_th_html_005fform_005f0 );
            return true;
        }
        _005fjspx_005ftagPool_005fhtml_005fform.reuse( _jspx_th_html_005fform_005f0 );
        // false lets _jspService go on to write the closing markup and the button handler script.
        return false;
    }
}
