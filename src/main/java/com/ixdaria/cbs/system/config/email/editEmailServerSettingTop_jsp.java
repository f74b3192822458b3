/*
 * Renders the SMTP email server settings form as an HTML fragment, together with the browser
 * script that drives it. _jspService writes a long block of localized JavaScript message strings,
 * an optional set of shared header links, the page's own script, and then a tree of Struts nested
 * tags rooted at the EditTabsBeanRoot bean, with each form widget written by its own private
 * helper. The helpers draw handlers from the tag pools that _jspInit creates and _jspDestroy
 * releases. Each helper returns true when its tag asks to stop the page, and _jspService then
 * returns at once. In the browser, a flag records whether the SMTP settings were tested since the
 * last edit, the test posts the form to TestSmtpConn.do, and turning on digital signing opens a
 * dialog framing UploadDigitalCertificate.do.
 */
package com.ixdaria.cbs.system.config.email;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.tomcat.InstanceManager;

/**
 * Page class served by the servlet container. HttpJspBase routes each request to _jspService and
 * calls _jspInit and _jspDestroy around the page's life. JspSourceDependent lets the container
 * ask, through getDependants, which included pages this one was built from.
 */
public final class editEmailServerSettingTop_jsp extends HttpJspBase implements JspSourceDependent {

   /**
    * Shared factory used by every request to obtain its PageContext and to release it again in the
    * finally block of _jspService. _jspInit also uses it to reach the application's JSP context
    * for the expression factory.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

   /**
    * Maps each included page path to the Long recorded for it. The static block fills it once, and
    * getDependants hands the same map to the container, which can compare these values when
    * deciding whether an include has changed.
    */
   private static Map<String, Long> _jspx_dependants;

   /**
    * Pool of NestedRootTag handlers. _jspService takes one per request, binds it to
    * EditTabsBeanRoot and hands it back with reuse on both the normal path and the SKIP_PAGE path.
    */
   private TagHandlerPool rootTagPool;

   /**
    * Pool for the single nested:property tag that sits between the root tag and every form widget.
    * _jspService takes it inside each pass of the root body and gives it back before that pass
    * ends.
    */
   private TagHandlerPool propertyTagPool;

   /**
    * Shared by every bean:message helper. All of them set only the key and the parent, so a
    * handler coming back from the pool carries no attribute that its next caller leaves unset.
    */
   private TagHandlerPool messageTagPool;

   /**
    * Holds the nested:hidden handler used for the loadValues field. No other helper draws from it.
    */
   private TagHandlerPool hiddenTagPool;

   /**
    * TextTag handlers that are given only a property: the host name and port fields. TextTag
    * handlers that also get a styleId or a size come from the three separate pools below. That way
    * every handler a pool returns was last set up with the same attributes its next caller sets.
    */
   private TagHandlerPool textTagPool;

   /**
    * Used by both the SMTP authentication checkbox and the secure protocol checkbox. Both set
    * property, styleId and onclick, so a pooled handler is always fully overwritten.
    */
   private TagHandlerPool checkboxTagPool;

   /**
    * TextTag handlers set with property and styleId. It serves only the login name field, whose id
    * authUser the page script enables and disables.
    */
   private TagHandlerPool textStyleIdTagPool;

   /**
    * Pool for the password input of the SMTP login. Only writeAuthPasswordField uses it.
    */
   private TagHandlerPool passwordTagPool;

   /**
    * Pool for the secure connection type drop-down. It is configured with property, options
    * property, style class, id and onchange each time.
    */
   private TagHandlerPool selectTagPool;

   /**
    * TextTag handlers set with property and size only. They serve the report sender name field.
    */
   private TagHandlerPool textSizeTagPool;

   /**
    * TextTag handlers set with property, size and styleId. They serve the report sender address
    * field that the signing script disables.
    */
   private TagHandlerPool textStyleIdSizeTagPool;

   /**
    * Holds Struts NestedCheckboxTag handlers. These are a different class from the CheckboxTag
    * handlers in checkboxTagPool, so they need their own pool. Only the digital signing checkbox
    * uses it.
    */
   private TagHandlerPool nestedCheckboxTagPool;

   /**
    * Expression factory taken from the application's JSP context during _jspInit.
    */
   private ExpressionFactory _el_expressionfactory;

   /**
    * Instance manager looked up from the servlet config during _jspInit.
    */
   private InstanceManager _jsp_instancemanager;

   static {
      // Sized for the three include paths added below. The map is built once, when the class
      // loads, and is shared by all requests.
      _jspx_dependants = new HashMap<String, Long>(3);
      // Each entry pairs an included page path with a Long kept exactly as given. Nothing in this
      // class reads the values back; only getDependants exposes them.
      _jspx_dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
      _jspx_dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
      _jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
   }

   /**
    * Returns the shared static map itself rather than a new one. Every caller therefore sees the
    * same three entries.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Called by the container once, before the first request. It creates one tag handler pool per
    * distinct combination of tag class and attributes, then caches the expression factory and
    * instance manager. _jspService and every write helper take handlers from these pools without a
    * null check, so no request can be served before this has run.
    */
   public void _jspInit() {
      rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      textStyleIdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      textSizeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      textStyleIdSizeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      nestedCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      // The expression factory comes from the JSP application context tied to this servlet's
      // ServletContext, so all pages of the same application share it.
      _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
            .getExpressionFactory();
      _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
   }

   /**
    * Releases the twelve pools created in _jspInit so that their pooled handlers are released too.
    * The container calls this once when it takes the page out of service, and no pool may be used
    * afterwards.
    */
   public void _jspDestroy() {
      rootTagPool.release();
      propertyTagPool.release();
      messageTagPool.release();
      hiddenTagPool.release();
      textTagPool.release();
      checkboxTagPool.release();
      textStyleIdTagPool.release();
      passwordTagPool.release();
      selectTagPool.release();
      textSizeTagPool.release();
      textStyleIdSizeTagPool.release();
      nestedCheckboxTagPool.release();
   }

   /**
    * Handles one request. It writes the localized script constants, the optional page header, the
    * page script and the form body into the page's JspWriter. The root and property tags decide
    * whether their bodies are written, whether those bodies are buffered and how often they
    * repeat. Any return from inside the try still reaches the finally block, which hands the
    * PageContext back to the factory.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response)
         throws IOException,
            ServletException {

      final PageContext pageContext;
      HttpSession session = null;
      final jakarta.servlet.ServletContext application;
      final jakarta.servlet.ServletConfig config;
      JspWriter out = null;
      final Object page = this;
      // _jspx_out keeps the top-level page writer, while out may later point to a pushed
      // BodyContent. This lets the catch block reach the real response writer whatever state the
      // tag nesting was in when the failure happened.
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // The content type and charset are set before the PageContext and its writer exist, so
         // the writer obtained below encodes the whole page as UTF-8.
         response.setContentType("text/html; charset=utf-8");
         // The arguments ask for no error page URL, a required session, an 8192-character output
         // buffer and auto-flush. Because the session is required, getSession below returns a
         // session, and the later session.getId calls depend on that.
         pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;

         // Whitespace left over from page directives and includes. It is written before the root
         // tag starts, so it reaches the output even when the root tag skips its body.
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         out.write("\r\n\r\n");
         // Root of the nested-tag tree. Nested property names used further down, such as
         // smtp.hostName, are resolved through the bean this tag looks up under the name
         // EditTabsBeanRoot.
         NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
         rootTag.setPageContext(_jspx_page_context);
         // A null parent marks this as the outermost tag. The property tag created later gets this
         // handler as its parent, and every widget helper gets the property tag as its own parent.
         rootTag.setParent(null);
         rootTag.setName("EditTabsBeanRoot");
         // doStartTag picks the body mode. SKIP_BODY writes none of the body, including the script
         // and the form. EVAL_BODY_INCLUDE writes the body straight to the current writer. Any
         // other value buffers the body in a BodyContent that the tag itself must write out.
         int rootEval = rootTag.doStartTag();
         if (rootEval != Tag.SKIP_BODY) {
            if (rootEval != Tag.EVAL_BODY_INCLUDE) {
               // pushBody swaps out for a fresh BodyContent. Everything written until the matching
               // popBody goes into that buffer, not the response, and appears only if the root tag
               // copies it out.
               out = _jspx_page_context.pushBody();
               rootTag.setBodyContent((BodyContent) out);
               rootTag.doInitBody();
            }
            // Body loop. The whole body, from the script constants down to the closing form
            // markup, is written again each time doAfterBody returns EVAL_BODY_AGAIN, and written
            // once otherwise.
            do {
               out.write("\r\n\r\n");
               out.write("\r\n\r\n\r\n\r\n ");
               // Opens the script block of localized message strings. For each variable, the text
               // is looked up for this request through MessageBundle and passed through
               // StringUtil.escapeJavaScript before it is written between the double quotes of a
               // JavaScript string literal. A message key therefore turns into a page-wide
               // variable that later scripts can show in alerts.
               out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDeleteFiles")));
               out.write("\"; \r\nvar s1014=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PromptSelectCheckbox")));
               out.write("\"; \r\nvar s1024=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUser")));
               out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdvertisement")));
               out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdgroup")));
               out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Label.Remove")));
               // These are plain global var declarations, so any script on the page can read them
               // by name. The digital signing handler further down, for example, passes
               // EMPTY_EMAIL to validateField when the sender address is blank.
               out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName")));
               out.write("\"; \r\nvar s2002=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidEmailAddress")));
               out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLoginName")));
               out.write("\";\r\n");
               out.write("\r\n");
               // Every variable repeats the same lookup pattern. A key the bundle cannot resolve
               // still yields a declared variable, holding whatever MessageBundle.getMessage
               // returns for that key after escaping.
               out.write("\r\nvar INVALID_LOGIN_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName.v75")));
               out.write("\";\r\nvar EMPTY_PASSWORD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPassword")));
               out.write("\"; \r\nvar CONFIRM_UNDELETE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmUndelete")));
               out.write("\"; \r\nvar DELETE_BACKUP_SET=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DeleteBackupSet")));
               out.write("\"; \r\nvar CONFIRM_RECALCULATE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRecalculate")));
               out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineIntervalDay")));
               out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyDay")));
               out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyHour")));
               out.write("\";\r\nvar ACTION_RESTRICTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ActionRestricted")));
               out.write("\";\r\n");
               out.write("\r\nvar INVALID_QUOTA=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuotaInvalid")));
               // The weekly, monthly, quarterly, yearly and customized schedule messages follow
               // one naming pattern: a frequency prefix plus the field that was left unselected.
               // Each maps to a bundle key of the same shape.
               out.write("\";\r\n\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.WeeklyWeekOfDayNotSelected")));
               out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfMonthNotSelected")));
               out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfWeekNotSelected")));
               out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyWeekOfMonthNotSelected")));
               out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyMonthRoleNotSelected")));
               out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfMonthNotSelected")));
               out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyWeekOfMonthNotSelected")));
               out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfWeekNotSelected")));
               out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
               out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfMonthNotSelected")));
               out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
               out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfMonthNotSelected")));
               out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
               out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfYearNotSelected")));
               out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
               out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
               out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfMonthNotSelected")));
               out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
               out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected")));
               out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
               out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfYearNotSelected")));
               out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
               // The scheduler variables use their own key prefix, jsp.js_variable.scheduler,
               // separate from the schedule messages above, so both sets can be translated
               // independently.
               out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect")));
               out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect")));
               out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect")));
               out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect")));
               out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomDayNotSelect")));
               out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomMonthNotSelect")));
               out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomYearIsEmpty")));
               out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.TimeStopHour")));
               // Some assignments from here on end with a newline instead of a semicolon.
               // JavaScript's automatic semicolon insertion ends each statement at the line break,
               // so the variables are still declared separately.
               out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.PatternIsEmpty")));
               out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.CheckboxIsEmpty")));
               out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.NameFieldIsEmpty")));
               out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.CompanyIsEmpty")));
               out.write("\"\r\nvar NAME_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.NameIsEmpty")));
               out.write("\"\r\nvar EMAIL_INVALID = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailIsInvalid")));
               out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailCharInvalid")));
               out.write("\"\r\nvar PHONE_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.PhoneIsEmpty")));
               out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameStartsWithDot")));
               out.write("\"; \r\nvar ENDS_WITH_DOT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameEndsWithDot")));
               out.write("\"; \r\n\r\nvar SHORT_PASSWORD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ShortPassword")));
               out.write("\"; \r\n\r\nvar EMPTY_AD_NAME = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyAdName")));
               out.write("\";\r\n\r\nvar RDR_REMINDER = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminder")));
               out.write("\";\r\n\r\nvar DELETE_USER_GROUP=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DeleteUserGroup")));
               out.write("\"; \r\n\r\nvar INVALID_MAX_PERCENTAGE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SharePercentageInvalid")));
               out.write("\"; \r\n\r\nvar INVALID_SHARE_QUOTA=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ShareQuotaInvalid")));
               out.write("\"; \r\n\r\nvar EMPTY_GROUP_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserGroupName")));
               out.write("\";\r\n\r\nvar NO_POLICY_GROUP=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPolicyGroupIsSelected")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemovePolicyControl")));
               out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUserGroup")));
               out.write(" \";\r\n\r\n");
               out.write("\r\nvar DELETE_POLICY_GROUP=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemovePolicyGroup")));
               out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")));
               out.write("\";\r\n");
               out.write("\r\n\r\n");
               out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")));
               out.write("\";\r\n\r\n");
               // Keys from other parts of the bundle, such as the jsp.system.systemUser entries,
               // are mixed in with the js_variable keys. Every lookup goes through the same
               // getMessage call regardless of the prefix.
               out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.system.systemUser.addSystemUser.InvalidFileName")));
               out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.EmptyFile")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar LEADING_WHITESPACE = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")));
               out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar DELETE_FILTER=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveFilter")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_HOSTNAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHostName")));
               out.write("\"; \r\n\r\n");
               out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EnableCdpControlWarning")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.ReportSenderClientTypeWarning")));
               out.write("\";\r\n\r\n");
               // The in-file delta variables cover each day of the week and each month in turn,
               // followed by the day-field and yearly-variation messages. Each variable is paired
               // with the bundle key for the same day or month.
               out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SundayIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MondayIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.TuedayIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.WednesdayIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.ThursdayIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FridayIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SaturdayIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JanuaryIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FebruaryIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MarchIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AprilIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MayIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JuneIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JulyIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AugustIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SeptemberIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.OctoberIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.NovemberIsEmpty")));
               out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DecemberIsEmpty")));
               out.write("\"\r\n\r\nvar DAY_FILED_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DayFieldIsEmpty")));
               out.write("\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.YearlyVariationIsEmpty")));
               // The closing quote and the line break are written one character at a time. This
               // gives the same output as writing them as a single string.
               out.write('"');
               out.write('\r');
               out.write('\n');
               out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RetentionPolicy.ConfirmRemove")));
               out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.RetentionPolicyWarning")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar EMPTY_USER_GROUP_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UserGroup.EmptyName")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_POLICY_GROUP_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PolicyGroup.EmptyName")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_BACKUP_SET_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyBackupSetName")));
               out.write("\";\r\n\r\nvar INVALID_IP=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidIP")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar INVALID_DATE_FORMAT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDateFormat")));
               out.write("\";\r\nvar INVALID_DATE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDate")));
               out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidExmailQuota")));
               out.write("\";\r\nvar INVALID_MSVM_QUOTA = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMsVmQuota")));
               out.write("\";\r\nvar INVALID_VMWARE_QUOTA = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidVMwareQuota")));
               out.write("\";\r\nvar EMPTY_SEARCH_WORD = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySearchWord")));
               out.write("\"\r\nvar INVALID_SEARCH_WORD = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSearchWord")));
               out.write("\"\r\nvar EMPTY_UPDATE_USER = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUpdateUser")));
               out.write("\"\r\nvar REMOVE_BACKUP_SET=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveBackupSet")));
               out.write("\"; \r\n");
               out.write('\r');
               out.write('\n');
               out.write('\r');
               out.write('\n');
               out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
               // Bundle keys are passed exactly as they stand, including suffixes such as .v611. A
               // variable follows its key only through this lookup, so renaming a key here changes
               // which text the variable holds.
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidEventLogName.v611")));
               out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_PATH = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyPath")));
               out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")));
               out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")));
               out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminderSubAdmin")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")));
               out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")));
               out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SystemUser.ChangeHostname")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")));
               out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.changeOwnership.NoUserHasBeenSelected")));
               out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")));
               out.write("\"; \r\n\r\n");
               out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidCharEventLogName")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeName")));
               out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeKey")));
               out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.ChangedLicenseeSettingAlert")));
               // EMPTY_SMTP_LOGIN_NAME, EMPTY_SMTP_PWD and CHANGED_SMTP_SERVER_SETTING_ALERT sit
               // among the other server configuration messages. They are declared alongside
               // everything else, and any page script can use them.
               out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySMTPLoginName")));
               out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySmtpPwd")));
               out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetentionScheduleName")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar INVALID_PROXY_PORT = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidProxyPort")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")));
               out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConfirmPassword")));
               out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch")));
               out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangeDateFormatReminder")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar MODULES_CHARGED = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModulesCharged")));
               out.write("\";\r\nvar PROCEED = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Proceed")));
               out.write("\";\r\nvar QUOTA = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModuleQuota")));
               // The //--> line closes the legacy HTML comment wrapper partway through the block.
               // The assignments after it are still inside the same script element and run with
               // the rest.
               out.write("\"\r\n//-->\r\n\r\nvar NO_USER_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserMsg")));
               out.write("\"\r\nvar NO_BSET_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBSetMsg")));
               out.write("\"\r\nvar NO_REP_BSET_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoRepBSetMsg")));
               out.write("\"\r\nvar TRAF_LIMIT_NO_HOUR_MIN_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitNoHourMinMsg")));
               out.write("\"\r\nvar NO_POOL_DEST_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPoolDestMsg")));
               out.write("\"\r\nvar SFTP_DIR_ERR_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SftpDirErrMsg")));
               out.write("\"\r\n\r\nvar EMPTY_RESTORE_PATH=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRestorePath")));
               out.write("\";\r\n\r\nvar EMPTY_FROM=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFrom")));
               out.write("\";\r\nvar EMPTY_TO=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyTo")));
               // The RECV_ variables cover names, passwords, bind address and port, host, system
               // user, system password and home. Each one is filled from a matching
               // jsp.js_variable key.
               out.write("\";\r\n\r\nvar RECV_EMPTY_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyName")));
               out.write("\";\r\nvar RECV_EMPTY_PWD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyPassword")));
               out.write("\";\r\nvar RECV_EMPTY_BIND_ADDR=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyBindAddr")));
               out.write("\";\r\nvar RECV_INVALID_BIND_PORT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidBindPort")));
               out.write("\";\r\nvar RECV_EMPTY_HOST=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHost")));
               out.write("\";\r\nvar RECV_INVALID_PORT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidPort")));
               out.write("\";\r\nvar RECV_EMPTY_SYSUSR=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysUsr")));
               out.write("\";\r\nvar RECV_EMPTY_SYSPWD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysPwd")));
               out.write("\";\r\nvar RECV_EMPTY_HOME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHome")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReplicationFolderName")));
               out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectSnmpLevel")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar NO_FILTER=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoFilter")));
               out.write("\";\r\nvar NO_PATTERN=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPattern")));
               out.write("\";\r\nvar NO_SCHEDULE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSchedule")));
               out.write("\";\r\nvar NO_DESTINATION=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoDestination")));
               out.write("\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoAdvancedRetentionPolicy")));
               out.write("\";\r\nvar NO_BANDWIDTH_CONTROL=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBandwidthControl")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar NO_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoName")));
               out.write("\";\r\nvar NO_PASSWORD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPassword")));
               out.write("\";\r\nvar PASSWORDS_NOT_MATCH=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PasswordsNotMatch")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidTolerancePeriod")));
               out.write("\"; \r\n\r\n");
               out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRestorePointInterval")));
               out.write("\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.InvalidRetentionCustomizationPolicy")));
               out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
               // From here several variables draw on jsp.obs and jsp.rdr keys for user, policy and
               // destination settings. They still go through the same escaping as the rest.
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptySubject")));
               out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptyMessage")));
               out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")));
               out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")));
               out.write("\"; \r\nvar EMPTY_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyName")));
               out.write("\"; \r\nvar EMPTY_EMAIL=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyEmail")));
               out.write("\"; \r\nvar EMPTY_PATTERN=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPattern")));
               out.write("\"; \r\nvar EMPTY_HOST=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHost")));
               out.write("\"; \r\nvar EMPTY_PORT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPort")));
               out.write("\"; \r\nvar EMPTY_USER_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserName")));
               out.write("\"; \r\nvar EMPTY_TOP_DIRECTORY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")));
               out.write("\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")));
               out.write("\"; \r\nvar EMPTY_COMMAND=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")));
               out.write("\"; \r\nvar EMPTY_LOCAL_PATH=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.destination.EmptyLocalPath")));
               out.write("\"; \r\nvar EMPTY_ACCESS_KEY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.destination.EmptyAccessKey")));
               out.write("\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")));
               out.write("\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")));
               out.write("\"; \r\nvar EMPTY_BUCKET_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.destination.EmptyBucketName")));
               out.write("\"; \r\nvar EMPTY_SECRET=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.destination.EmptySecret")));
               out.write("\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")));
               out.write("\"; \r\nvar EMPTY_API_KEY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.destination.EmptyApiKey")));
               out.write("\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")));
               out.write("\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")));
               out.write("\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")));
               out.write("\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")));
               out.write("\"; \r\nvar EMPTY_PERIOD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")));
               out.write("\"; \r\nvar EMPTY_MAX_BSET=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")));
               out.write("\"; \r\nvar EMPTY_MIN_LENGTH=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.policy.userSettings.password.EmptyMinLength")));
               out.write("\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")));
               out.write("\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")));
               // EMPTY_SSL_PORT and EMPTY_HTTP_PORT read keys of the backup servers view, and
               // EMPTY_ADMINISTRATOR_HOSTNAME reads an RDR setting key. This shows that variable
               // names and key paths do not share a prefix.
               out.write("\"; \r\nvar EMPTY_SSL_PORT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.rdr.config.system.BackupServersView.EmptySslPort")));
               out.write("\"; \r\nvar EMPTY_HTTP_PORT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.rdr.config.system.BackupServersView.EmptyHttpPort")));
               out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetypePassword")));
               out.write("\"; \r\n\r\n");
               out.write("\r\nvar MISMATCH_PASSWORD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MismatchPassword")));
               out.write("\"; \r\n\r\n");
               out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderName")));
               out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderEmail")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDelAllSch")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_APP_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationName")));
               out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientID")));
               out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientSecret")));
               out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRedirectURI")));
               out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationKey")));
               out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationSecret")));
               out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchApplicationName")));
               out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidApplicationName")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidReplicationFolderName")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar INVALID_SSL_PORT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSslPort")));
               out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHttpPort")));
               out.write("\";\r\n\r\nvar INVALID_PORT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidPort")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_FILE_SIZE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFileSize")));
               out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidFileSize")));
               out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLastModifiedPeriod")));
               out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLastModifiedPeriod")));
               out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCheckBox4ExcludeFile")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")));
               out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")));
               out.write("\";\r\n");
               out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketLength")));
               out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketChar")));
               out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketStartChar")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_COMMON_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCommonName")));
               out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalUnit")));
               out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalName")));
               out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLocation")));
               out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyState")));
               out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCountry")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycredentialsSpc")));
               out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMyprivatekeyPvk")));
               out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycertPfx")));
               out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyPackageName")));
               out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyPackageName")));
               out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyAppID")));
               out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyAppID")));
               out.write("\";\r\n\r\n");
               out.write("\r\n\r\nvar EMPTY_IP=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyIp")));
               out.write("\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxConnection")));
               out.write("\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConnectionTimeout")));
               out.write("\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxKeepAliveRequest")));
               out.write("\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxConnection")));
               out.write("\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidConnectionTimeout")));
               out.write("\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxKeepAliveRequest")));
               out.write("\"; \r\n\r\nvar NO_SUBADMIN_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSubAdminMsg")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar LENGTH_MISMATCH_HOSTNAME_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchHostname")));
               out.write("\"\r\n\r\nvar HOSTNAME_START_HYPHEN_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.HostnameStartHyphen")));
               out.write("\"\r\n\r\nvar HOSTNAME_END_HYPHEN_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.HostnameEndHyphen")));
               out.write("\"\r\n\r\nvar INVALID_HOSTNAME_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHostname")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar NO_USER_HOME_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserHomeMsg")));
               out.write("\"\r\n\r\nvar INVALID_MAX_TRAN_RATE_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxTranRateMsg")));
               out.write("\"\r\n\r\nvar MAX_TRAN_RATE_LESS_THAN_ZERO_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MaxTranRateLessThanZeroMsg")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan")));
               out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_XMX=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXmx")));
               out.write("\";\r\nvar EMPTY_XMS=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXms")));
               out.write("\";\r\nvar EMPTY_XSS=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXss")));
               out.write("\";\r\nvar INVALID_XMX=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXmx")));
               out.write("\";\r\nvar INVALID_XMS=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXms")));
               out.write("\";\r\nvar INVALID_XSS=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXss")));
               out.write("\";\r\n\r\n");
               // Each short group in this stretch is written as its own separate piece of output,
               // separated by blank lines. The order of the groups affects only the page text, not
               // how the variables are declared.
               out.write("\r\nvar TWO_LETTERS_COUNTRY_CODE =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CountryTwoLettersCountryCode")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar NO_PERIOD_IN_HOSTNAME = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPeriodInHostname")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitMaxTransferLowMsg")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySslCertificateName")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar EMPTY_USER_HOME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserHome")));
               out.write("\";\r\nvar EMPTY_SYSTEM_HOME=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySystemHome")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar NO_IP_ALLOWED_4_RESTORE=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoIPAllowedForRestore")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")));
               out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")));
               out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyNumberOfDeltasIsOver")));
               out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidNumberOfDeltasIsOver")));
               out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySimpleRetentionPolicy")));
               out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSimpleRetentionPolicy")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DuplicatedPredefinedDestination")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_BSET_TYPE =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UpperBoundMismatchHostname")));
               out.write("\";\r\n\r\n");
               // CHANGED_SMTP_SERVER_ALERT is a different variable from
               // CHANGED_SMTP_SERVER_SETTING_ALERT above and reads a different key.
               out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangedSmtpServerAlert")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_KEY =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyKey")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySocialMediaLink")));
               out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")));
               out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")));
               out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MsExMailboxQuotaInvalid")));
               out.write("\"; \r\nvar INVALID_MSVM_QUOTA=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MSVMQuotaInvalid")));
               out.write("\"; \r\nvar INVALID_VMWARE_QUOTA=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.VMWareQuotaInvalid")));
               out.write("\"; \r\nvar INVALID_MOBILE_QUOTA=\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MobileQuotaInvalid")));
               out.write("\"; \r\n\r\n");
               out.write("\r\nvar NO_LANGUAGE = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectAtLeaseLanguage")));
               out.write("\";\r\nvar EMPTY_INSTALL_LOCATION = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyInstallLocation")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BandwidthTimePeriodAlert")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar EMPTY_FILE =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFile")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
                     "jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg")));
               out.write("\";\r\n\r\n");
               out.write("\r\nvar NO_SSL_CERT_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSSLCertMsg")));
               out.write("\"\r\n\r\n");
               out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
               out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")));
               // Closes the script element opened for the message constants. Everything written
               // before this point is inside one script block.
               out.write("\"\r\n\r\n</script>\r\n");
               out.write('\r');
               out.write('\n');
               out.write(" \r\n\r\n\r\n\r\n\r\n ");
               out.write("\r\n\r\n");

               response.addHeader("Pragma", "No-cache");
               response.addHeader("Cache-Control", "no-cache");
               response.addHeader("Expires", "1");

               // the common header is skipped when the page is requested with NoHeader=Y
               boolean bResourceReq = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));

               // When NoHeader is Y in any letter case, the meta tags and the shared std, jQuery,
               // jQuery UI, treeview and dragtable links in this block are left out. The /lib page
               // files further down follow the same flag. The normalize.css, cbs.css and cbs.js
               // links are written in both cases.
               if (!bResourceReq) {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // The meta tags repeat the UTF-8 content type set on the response and add a
                  // viewport setting. They are written only in the full header.
                  out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
                  out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                  // Each link is prefixed with ${pageContext.request.contextPath}, evaluated
                  // through the page context. With the application under /cbs, this link becomes
                  // /cbs/atl/std.css.
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/std.css?s=");
                  // The session id is appended as the s query parameter. These URLs therefore
                  // change from one session to the next, and the browser fetches them afresh under
                  // a new session id.
                  out.print(session.getId());
                  out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  // The jQuery UI style sheets carry their version in the file name and get no s
                  // parameter, so their URLs stay the same across sessions.
                  out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/jquery.treeview.css?s=");
                  out.print(session.getId());
                  out.write("\" />\t\r\n\t");
                  out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  // The jQuery core script is linked before the cookie, treeview and jQuery UI
                  // scripts, which rely on it. Keep this order when adding scripts that use $.
                  out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/jquery.cookie.js?s=");
                  out.print(session.getId());
                  out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/jquery.treeview.js?s=");
                  out.print(session.getId());
                  out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
                  out.write("\r\n\t<script type=\"text/javascript\" src=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  // std.js is written after the jQuery scripts in this header, so it can use
                  // jQuery when it loads.
                  out.write("/atl/std.js?s=");
                  out.print(session.getId());
                  out.write("\"></script>\r\n\t");
                  out.write("\r\n\t<script type=\"text/javascript\" src=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                        String.class, _jspx_page_context, null));
                  out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
               }

               out.write('\r');
               out.write('\n');

               // This include is for local (within /lib) css and js files named after the page.
               String sRequestUri = request.getRequestURI();
               // Splits the request URI at its last slash and its last dot. For example,
               // /cbs/system/config/email/Edit.do gives a last slash before Edit and a dot before
               // do. The result is sPath /cbs/system/config/email and sFile Edit.
               int iSeparator = sRequestUri.lastIndexOf("/");
               int iFileExt = sRequestUri.lastIndexOf(".");
               String sPath = sRequestUri.substring(0, iSeparator); // folder path - all but slash
               // With no dot in the URI, the file name is empty, so the checks below look for
               // lib/.css and lib/.js.
               String sFile = (iFileExt == -1 ? "" : sRequestUri.substring(iSeparator + 1, iFileExt));

               // getRealPath maps the web path /lib to a directory on the server's disk. The css
               // and js candidates named after the page are tested there with File.exists before
               // any link to them is written.
               String sSvrLibPath = getServletContext().getRealPath("/lib");
               String sSvrCssFile = sSvrLibPath + "/" + sFile + ".css";
               String sSvrJsFile = sSvrLibPath + "/" + sFile + ".js";

               String sContextPath = request.getContextPath();
               // Strips the context path so that the stored page path is relative to the
               // application. With context /cbs, the path /cbs/system/config/email becomes
               // /system/config/email. A path that does not start with the context path is kept
               // whole.
               if (sPath.startsWith(sContextPath)) sPath = sPath.substring(sContextPath.length());
               // Both attributes are set only when absent, so a page path or page name already
               // placed on this request is kept, and this page's own value is dropped.
               if (request.getAttribute("sPagePath") == null) request.setAttribute("sPagePath", sPath);
               if (request.getAttribute("sPageName") == null) request.setAttribute("sPageName", sFile);

               out.write("\t\t\r\n");

               if (!bResourceReq) {
                  out.write("\t\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');

                  // The link is written only when the lib css file named after the page exists on
                  // disk. Its URL uses the context path, the same file name and the session id,
                  // for example /cbs/lib/Edit.css?s= followed by the id.
                  if (new File(sSvrCssFile).exists()) {
                     out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
                     out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                           String.class, _jspx_page_context, null));
                     out.write("/lib/");
                     out.print(sFile);
                     out.write(".css?s=");
                     out.print(session.getId());
                     out.write("\" type=\"text/css\" media=\"screen\" />\r\n\t");
                  }

                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');

                  // The same check is applied to the matching script. A page with a css file but
                  // no js file gets only the style sheet link.
                  if (new File(sSvrJsFile).exists()) {
                     out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
                     out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                           String.class, _jspx_page_context, null));
                     out.write("/lib/");
                     out.print(sFile);
                     out.write(".js?s=");
                     out.print(session.getId());
                     out.write("\"></script>\r\n\t");
                  }

                  out.write('\r');
                  out.write('\n');
               }

               out.write('\r');
               out.write('\n');
               // These include resources are written whether or not NoHeader was given. The form
               // and its script therefore always get normalize.css, cbs.css and cbs.js.
               out.write("<link rel=\"stylesheet\" href=\"");
               out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                     String.class, _jspx_page_context, null));
               out.write("/include/normalize.css?s=");
               out.print(session.getId());
               out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
               out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                     String.class, _jspx_page_context, null));
               out.write("/include/cbs.css?s=");
               out.print(session.getId());
               out.write("\">\r\n<script type=\"text/javascript\" src=\"");
               out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
                     String.class, _jspx_page_context, null));
               out.write("/include/cbs.js?s=");
               out.print(session.getId());
               out.write("\"></script>");
               // Opens the page's own script. It relies on jQuery, which is linked only by the
               // full header above, and on functions such as validateInput, validateField,
               // getAjaxErrMsg, getWidth and getHeight, which are not defined in this script.
               out.write("\r\n\r\n<script language=\"JavaScript\">\r\n\t<!--\r\n\t");
               // isTestSmtpConn starts true, so an untouched form counts as tested. When the
               // document is ready, the handler sets the enabled state of the login fields, the
               // protocol list and the sender address from the checkbox states the server
               // rendered. It then registers the change handler that clears the flag.
               out.write("\r\n\tvar isTestSmtpConn = true;\r\n\t\r\n\t$(document).ready(function() {\r\n\t\tsetEnableUserAuth();\r\n\t\tsetEnableElement(\"smtpSecureProtocolBox\", \"smtpProtocol\");\r\n\t\tsetEmailEnable();\r\n\t\t");

               /* Clear the flag whenever one of the SMTP connection settings changes */
               out.write("\r\n\t\t$(\"input[type='text'], input[type='checkbox'], input[type='password'], select\").change(function() {\r\n\t\t\tisTestSmtpConn = false\r\n\t\t});\r\n\t});\r\n\t\r\n\tfunction switchProtocol() {\r\n\t\tif($(\"#smtpProtocol\").val() == \"");
               // The option values compared in switchProtocol are printed from
               // EditEmailServerSettingBean.ProtocolType, so the script matches the same strings
               // the server uses. SMTPS writes port 465 and STARTTLS writes 587 into smtp.port,
               // and any other value leaves the port alone.
               out.print(EditEmailServerSettingBean.ProtocolType.SMTPS.getValue());
               out.write("\") {\r\n\t\t\t$(\"input[name='smtp.port']\").val(\"465\");\r\n\t\t} else if($(\"#smtpProtocol\").val() == \"");
               out.print(EditEmailServerSettingBean.ProtocolType.STARTTLS.getValue());
               // testSmtpConn does nothing unless validateInput returns true. It then disables the
               // clicked button by its id and posts the serialized form of that button to
               // TestSmtpConn.do. The button is enabled again inside the success callback.
               out.write("\") {\r\n\t\t\t$(\"input[name='smtp.port']\").val(\"587\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction testSmtpConn(input) {\r\n\t\tif (validateInput()) {\r\n\t\t\t$(\"#\" + input.id).attr('disabled','disabled');\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: \"/cbs/system/config/email/TestSmtpConn.do\"\r\n\t\t\t\t, data: $(input.form).serialize()\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\tif (response.substr(0, ");
               // The prefix length is printed from "[Error]".length(), which is 7, so the client
               // compares response.substr(0, 7) with "[Error]". A reply such as "[Error] timeout"
               // goes to getAjaxErrMsg for the alert, and any other reply shows OK and sets the
               // flag back to true.
               out.print("[Error]".length());
               out.write(") != \"");
               out.print("[Error]");
               out.write("\"){\r\n\t\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\t\t");

               /* Set the flag again after a successful SMTP connection test */
               out.write("\r\n\t\t\t\t\t\tisTestSmtpConn = true;\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t\t}\r\n\t\t\t\t\t$(\"#\" + input.id).removeAttr('disabled');\r\n\t\t\t\t}\r\n\t\t\t});\t\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setEnableElement(checkbox, element) {\r\n\t\tif ($(\"#\" + checkbox).attr(\"checked\")) {\r\n\t\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setEnableUserAuth() {\r\n\t\tsetEnableElement('smtpAuthBox', 'authUser');\r\n\t\tsetEnableElement('smtpAuthBox', 'authPwd');\r\n\t}\r\n\t\r\n\tfunction setProtocol(checkbox) {\r\n\t\tif ($(\"#\" + checkbox).attr(\"checked\") != true) {\r\n\t\t\t$(\"input[name='smtp.port']\").val(\"25\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setEmailEnable() {\r\n\t\tif ($('#enableDigitalSigning').attr('checked')) {\r\n\t\t\t$('#reportSenderEmail').prop('disabled', true);\r\n\t\t} else {\r\n\t\t\t$('#reportSenderEmail').prop('disabled', false);\r\n\t\t}\r\n\t}\r\n\tfunction setEnableDigitialSigning(checkbox) {\r\n\t\tif ($('#' + checkbox).attr('checked')) {\r\n\t\t\t$('#loadValues').val(\"false\");\r\n\t\t\t$(\".css-buttons-table\").hide();\r\n");
               // When the digital signing box becomes checked, the hidden loadValues field is set
               // to false, the button table is hidden and the modal layer is shown. If
               // validateField rejects the sender address with EMPTY_EMAIL, the box is unchecked
               // again and the function returns false before any dialog opens.
               out.write("\t\t\t$(\"#modalLayer\").show();\r\n\t\t\tvar frameid = \"digitalSigningFrame\";\r\n\t\t\tvar $digitalSigningFrame = $(\"#\" + frameid);\r\n\t\t\tvar frameContainer = $('<div></div>');\r\n\t\t\tvar emailAddress = $(\"#reportSenderEmail\").val();\r\n\t\t\tif (!validateField(\"smtp.reportSender.address\", EMPTY_EMAIL)) {\r\n\t\t\t\t$('#' + checkbox).attr('checked', false)\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\t// check if the iframe exists already and reuse it\r\n\t\t\tif ($digitalSigningFrame.length==0) {\r\n\t\t\t\t$digitalSigningFrame = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"/cbs/system/config/email/UploadDigitalCertificate.do?");
               out.print("emailAddress");
               // The iframe is created once, inside a detached div, with the sender address in the
               // emailAddress query parameter. Later checks find the existing frame by its id and
               // reload it by assigning its own src back to it.
               out.write("=' + emailAddress  + '\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\t\t\t\t// $digitalSigningFrame.appendTo('body');\r\n\t\t\t\t$digitalSigningFrame.appendTo(frameContainer);\r\n\t\t\t} else {\r\n\t\t\t\t$digitalSigningFrame.attr(\"src\", $digitalSigningFrame.attr(\"src\"));\r\n\t\t\t}\r\n\t\t\t//var width = 700;\r\n\t\t\t// height = 200;\r\n\t\t\tvar width = getWidth(");
               // Integer.MAX_VALUE is printed as 2147483647 and passed to getWidth and getHeight.
               // The dialog is opened at the returned size with its title bar hidden, and the
               // frame element is then sized 25 pixels narrower and 5 pixels shorter. Unchecking
               // the box only calls setEmailEnable, which enables the sender address again.
               out.print(Integer.MAX_VALUE);
               out.write(");\r\n\t\t    var height = getHeight(");
               out.print(Integer.MAX_VALUE);
               out.write(");\r\n\t\t\t$digitalSigningFrame.dialog( { title: \"\"\r\n\t\t\t\t, modal: true\r\n\t\t\t\t, position: 'center'\r\n\t\t\t\t, width: width\r\n\t\t\t\t, height: height\r\n\t\t\t\t, open: function(event, ui) { jQuery('.ui-dialog-titlebar').hide(); }\r\n\t\t\t\t}\r\n\t\t\t).width(width - 25).height(height - 5);\r\n\t\t\t//).width(width).height(height);\r\n\t\t\t$(\"#modalLayer\").hide();\r\n\t\t} else {\r\n\t\t\tsetEmailEnable();\r\n\t\t}\r\n\t} \r\n\t\r\n\t//-->\r\n</script>\r\n\r\n");

               // The nesting level for the widgets comes from the EditTabsBeanNest request
               // attribute. When nothing set that attribute, it falls back to ".", so the property
               // tag always receives a non-null property.
               String EDITTABSBEAN_ROOT_NEST = (String) request.getAttribute("EditTabsBeanNest");
               if (EDITTABSBEAN_ROOT_NEST == null) EDITTABSBEAN_ROOT_NEST = ".";

               out.write("\r\n\t");
               //  nested:property
               NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
               // Attached under the root tag, so this tag's property is resolved within the
               // EditTabsBeanRoot bean. Every widget helper below receives this tag as its parent.
               propertyTag.setPageContext(_jspx_page_context);
               propertyTag.setParent(rootTag);
               propertyTag.setProperty(EDITTABSBEAN_ROOT_NEST);
               // The same body protocol as the root tag applies here. SKIP_BODY drops the whole
               // form, EVAL_BODY_INCLUDE writes it directly, and anything else buffers it in a
               // BodyContent pushed on top of whatever writer is current.
               int propertyEval = propertyTag.doStartTag();
               if (propertyEval != Tag.SKIP_BODY) {
                  if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
                     out = _jspx_page_context.pushBody();
                     propertyTag.setBodyContent((BodyContent) out);
                     propertyTag.doInitBody();
                  }
                  do {
                     // Opens the tab body markup. The helpers called next write their tags into
                     // the same writer, between the literal HTML pieces written here.
                     out.write("\r\n\t\t<div class=\"cbs-tab-body\">\r\n\t\t<div style=\"margin-left:5px;\">\r\n\t\t\t<h2>");
                     // Each helper writes one tag's output and returns true only when that tag's
                     // doEndTag returns SKIP_PAGE. The return here then ends the request without
                     // writing the rest of the form, and the finally block still releases the page
                     // context.
                     if (writeTitleMessage(propertyTag, _jspx_page_context))
                        return;
                     out.write("</h2>\r\n\t\t\t<h5>");
                     if (writeDescriptionMessage(propertyTag, _jspx_page_context))
                        return;
                     out.write("</h5>\r\n\t\t</div>\r\n\t\t");
                     // The hidden loadValues field carries the id loadValues. The signing script
                     // sets it to false before opening the certificate dialog, so its value is
                     // posted along with the rest of the form.
                     if (writeLoadValuesHidden(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t<div class=\"cbs-main_container_lv2\">\r\n\t\t\t<h3>");
                     if (writeServerDetailsTitleMessage(propertyTag, _jspx_page_context))
                        return;
                     out.write("</h3>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                     if (writeHostNameLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                     // The host name input sits under the Server Details heading written just
                     // above. Its value is bound to the nested property smtp.hostName.
                     if (writeHostNameText(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                     if (writePortLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                     // The port input is named smtp.port. switchProtocol and setProtocol find it
                     // by that name when they write 465, 587 or 25.
                     if (writePortText(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
                     // The checkbox with id smtpAuthBox calls setEnableUserAuth on click. That
                     // function enables or disables the fields with ids authUser and authPwd,
                     // which are written a few steps later.
                     if (writeAuthCheckbox(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t\t<label for=\"smtpAuthBox\"></label>\r\n\t\t\t\t");
                     if (writeAuthLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("\t\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                     if (writeLoginNameLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                     // The login name field must keep the id authUser, because setEnableUserAuth
                     // enables and disables it by that id.
                     if (writeAuthUserText(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                     if (writePasswordLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                     // The password field must keep the id authPwd for the same reason. A disabled
                     // input is left out of the form data that testSmtpConn serializes.
                     if (writeAuthPasswordField(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
                     // The secure protocol checkbox, with id smtpSecureProtocolBox, controls
                     // whether the drop-down with id smtpProtocol is enabled. The ready handler
                     // sets this state at load, and the checkbox's onclick updates it afterwards.
                     if (writeSecureProtocolCheckbox(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t\t<label for=\"smtpSecureProtocolBox\"></label>\r\n\t\t\t\t");
                     if (writeSecureProtocolLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                     if (writeSecureConnectionTypeLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<br>\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
                     // The drop-down of secure connection types sits in its own container div. Its
                     // change handler, switchProtocol, rewrites the port field.
                     if (writeProtocolSelect(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t</div>\r\n\t\t\t\r\n            \r\n            </div>\r\n            <div class=\"cbs-main_container_lv2\">\r\n            \r\n\t\t\t<h3>");
                     if (writeReportSenderTitle(propertyTag, _jspx_page_context))
                        return;
                     // The tooltip text from writeReportSenderTooltip is written inside the span
                     // of an anchor next to the Report Sender heading.
                     out.write("\r\n\t\t\t\t<!--tooltip-->\r\n\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
                     if (writeReportSenderTooltip(propertyTag, _jspx_page_context))
                        return;
                     out.write("</span>\r\n\t\t\t\t</a>\r\n\t\t\t\t<!--tooltip-->\r\n\t\t\t</h3>\r\n\t\t\t");
                     if (writeReportSenderNameLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("<br>");
                     if (writeReportSenderNameText(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                     if (writeReportSenderEmailLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("<br>");
                     // The report sender address field has the id reportSenderEmail.
                     // setEmailEnable disables it while digital signing is checked, and the
                     // signing script reads its value as the certificate's email address.
                     if (writeReportSenderEmailText(propertyTag, _jspx_page_context))
                        return;
                     out.write("    \r\n\t\t<div class=\"cbs-break\"></div>\t\t\r\n\t\t<div class=\"cbs-checkbox\">\r\n\t\t");
                     // Written with the NestedCheckboxTag handler rather than the nested-priv
                     // checkbox used above. Its click handler runs setEnableDigitialSigning with
                     // the box's own id.
                     if (writeDigitalSigningCheckbox(propertyTag, _jspx_page_context))
                        return;
                     out.write("\r\n\t\t<label for=\"enableDigitalSigning\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t\t\r\n\t\t");
                     if (writeDigitalSigningLabel(propertyTag, _jspx_page_context))
                        return;
                     // The test button has the id testSmtp and passes itself to testSmtpConn. That
                     // function disables this button by its id and serializes this button's form
                     // for the test request.
                     out.write("\r\n\t\t<div class=\"cbs-break\"></div>\t\r\n\t\t<input type=\"button\" class=\"cbs-grey_button\" id=\"testSmtp\" onclick=\"testSmtpConn(this)\" value=\"");
                     if (writeTestButtonLabel(propertyTag, _jspx_page_context))
                        return;
                     out.write("\"/>\r\n\t\t</div>\r\n        <div class=\"cbs-break\"></div>\r\n\t");
                     // doAfterBody decides whether the form body repeats. Any result other than
                     // EVAL_BODY_AGAIN leaves the loop.
                     int evalDoAfterBody = propertyTag.doAfterBody();
                     if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                  } while (true);
                  // Only a buffered body pushed a BodyContent, so only then is one popped. This
                  // puts out back to the writer the root body was using.
                  if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
                     out = _jspx_page_context.popBody();
                  }
               }
               // If doEndTag returns SKIP_PAGE, the page stops after this handler goes back to its
               // pool. Otherwise the handler is returned and the root body continues.
               if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(propertyTag);
                  return;
               }
               propertyTagPool.reuse(propertyTag);
               out.write("\r\n");
               // The root body repeats from the script constants onward while the root tag returns
               // EVAL_BODY_AGAIN. Each pass takes and returns its own property tag handler.
               int evalDoAfterBody = rootTag.doAfterBody();
               if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
            // Restores the page writer only when the root tag had buffered its body.
            if (rootEval != Tag.EVAL_BODY_INCLUDE) {
               out = _jspx_page_context.popBody();
            }
         }
         // A SKIP_PAGE from the root tag's doEndTag ends the page before the trailing line break
         // is written. In both cases the handler goes back to rootTagPool first.
         if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
            rootTagPool.reuse(rootTag);
            return;
         }
         rootTagPool.reuse(rootTag);
         out.write("\r\n");
      } catch (Throwable t) {
         // A SkipPageException is treated as a request to stop quietly and is swallowed. For any
         // other failure, buffered output is flushed if the response is already committed, or
         // discarded so the error output starts clean. An IOException during that step is ignored
         // so that the original failure is still reported.
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            // out is reset to the top-level writer because a failure inside a tag body can leave
            // it pointing at a pushed BodyContent. The buffer checks below then act on the real
            // response writer.
            if (out != null && out.getBufferSize() != 0)
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException e) {
               }
            // With a page context, the failure goes to handlePageException. If it happened before
            // the context was created, it is wrapped in a ServletException and thrown.
            if (_jspx_page_context != null)
               _jspx_page_context.handlePageException(t);
            else
               throw new ServletException(t);
         }
      } finally {
         // Runs on every path, including the early SKIP_PAGE returns and failures, so that the
         // PageContext obtained at the start goes back to the factory.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Writes the localized page title for key jsp.system.config.smtpServer.add.Title through a
    * pooled bean:message handler. It returns true when doEndTag returns SKIP_PAGE, which makes
    * _jspService stop, and false otherwise. The handler goes back to messageTagPool either way.
    */
   private boolean writeTitleMessage(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.smtpServer.add.Title");
      // The message tag is used without a body, so the result of doStartTag is not needed. The
      // text is produced between this call and doEndTag.
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the localized description under the page title, using key
    * jsp.system.config.smtpServer.add.Description. It follows the same SKIP_PAGE and pool rules as
    * writeTitleMessage.
    */
   private boolean writeDescriptionMessage(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.smtpServer.add.Description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes a hidden input bound to the nested property loadValues and tagged with the id
    * loadValues. It returns true only when the hidden tag's doEndTag returns SKIP_PAGE.
    */
   private boolean writeLoadValuesHidden(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:hidden
      NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
      hiddenTag.setPageContext(_jspx_page_context);
      hiddenTag.setParent((Tag) parentTag);
      hiddenTag.setProperty("loadValues");
      // The page script targets this id with $('#loadValues') to set the field to false when
      // signing is turned on. Changing the id breaks that step.
      hiddenTag.setStyleId("loadValues");
      hiddenTag.doStartTag();
      if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
         hiddenTagPool.reuse(hiddenTag);
         return true;
      }
      hiddenTagPool.reuse(hiddenTag);
      return false;
   }

   /**
    * Writes the heading of the server details section, using key
    * jsp.system.config.smtpServerDetails.Title. The SKIP_PAGE result is passed back to
    * _jspService.
    */
   private boolean writeServerDetailsTitleMessage(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.smtpServerDetails.Title");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the label placed above the host name input, using key
    * jsp.system.config.emailServerSettings.HostName.
    */
   private boolean writeHostNameLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.emailServerSettings.HostName");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the host name text input through a pooled nested-priv text handler. The handler is
    * given only the property smtp.hostName, which is why it comes from textTagPool rather than one
    * of the pools used for fields with an id or size.
    */
   private boolean writeHostNameText(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:text
      TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
      textTag.setPageContext(_jspx_page_context);
      textTag.setParent((Tag) parentTag);
      // The dotted name smtp.hostName is resolved through the nesting set by the property tag. The
      // same name is the one the form posts back.
      textTag.setProperty("smtp.hostName");
      textTag.doStartTag();
      if (textTag.doEndTag() == Tag.SKIP_PAGE) {
         textTagPool.reuse(textTag);
         return true;
      }
      textTagPool.reuse(textTag);
      return false;
   }

   /**
    * Writes the label placed above the port input, using key
    * jsp.system.config.emailServerSettings.Port.
    */
   private boolean writePortLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.emailServerSettings.Port");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the port text input bound to smtp.port. Like the host name field, it sets only a
    * property, so it shares textTagPool with writeHostNameText.
    */
   private boolean writePortText(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:text
      TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
      textTag.setPageContext(_jspx_page_context);
      textTag.setParent((Tag) parentTag);
      // The rendered name smtp.port is what the page script's input[name='smtp.port'] selectors
      // look for. Renaming the property stops the automatic port values 465, 587 and 25 from being
      // written.
      textTag.setProperty("smtp.port");
      textTag.doStartTag();
      if (textTag.doEndTag() == Tag.SKIP_PAGE) {
         textTagPool.reuse(textTag);
         return true;
      }
      textTagPool.reuse(textTag);
      return false;
   }

   /**
    * Writes the checkbox that turns SMTP authentication on and off, bound to smtp.auth. It shares
    * checkboxTagPool with the secure protocol checkbox because both set the same three attributes.
    */
   private boolean writeAuthCheckbox(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:checkbox
      CheckboxTag checkboxTag = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
      checkboxTag.setPageContext(_jspx_page_context);
      checkboxTag.setParent((Tag) parentTag);
      checkboxTag.setProperty("smtp.auth");
      checkboxTag.setStyleId("smtpAuthBox");
      // Clicking the box re-runs setEnableUserAuth, which enables or disables both the login name
      // and the password field from the box's new state.
      checkboxTag.setOnclick("setEnableUserAuth()");
      checkboxTag.doStartTag();
      if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
         checkboxTagPool.reuse(checkboxTag);
         return true;
      }
      checkboxTagPool.reuse(checkboxTag);
      return false;
   }

   /**
    * Writes the text beside the authentication checkbox, using key
    * jsp.system.config.emailServerSettings.EnableSmtpAuthentication.
    */
   private boolean writeAuthLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.emailServerSettings.EnableSmtpAuthentication");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the label above the login name input, using key
    * jsp.system.config.emailServerSettings.LoginName.
    */
   private boolean writeLoginNameLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.emailServerSettings.LoginName");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the SMTP login name input bound to smtp.authUser. It draws from textStyleIdTagPool
    * because it also sets a styleId.
    */
   private boolean writeAuthUserText(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:text
      TextTag textTag = (TextTag) textStyleIdTagPool.get(TextTag.class);
      textTag.setPageContext(_jspx_page_context);
      textTag.setParent((Tag) parentTag);
      textTag.setProperty("smtp.authUser");
      // authUser is the id that setEnableUserAuth passes to setEnableElement. It must match what
      // the script uses.
      textTag.setStyleId("authUser");
      textTag.doStartTag();
      if (textTag.doEndTag() == Tag.SKIP_PAGE) {
         textStyleIdTagPool.reuse(textTag);
         return true;
      }
      textStyleIdTagPool.reuse(textTag);
      return false;
   }

   /**
    * Writes the label above the password input, using key
    * jsp.system.config.emailServerSettings.Password.
    */
   private boolean writePasswordLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.emailServerSettings.Password");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the SMTP password input bound to smtp.authPwd through the password tag. The SKIP_PAGE
    * result is passed back to _jspService like the other helpers.
    */
   private boolean writeAuthPasswordField(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:password
      PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
      passwordTag.setPageContext(_jspx_page_context);
      passwordTag.setParent((Tag) parentTag);
      passwordTag.setProperty("smtp.authPwd");
      // authPwd is the second id toggled by setEnableUserAuth together with authUser.
      passwordTag.setStyleId("authPwd");
      passwordTag.doStartTag();
      if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
         passwordTagPool.reuse(passwordTag);
         return true;
      }
      passwordTagPool.reuse(passwordTag);
      return false;
   }

   /**
    * Writes the checkbox for using a secure connection, bound to smtp.secureProtocol with the id
    * smtpSecureProtocolBox. The ready handler and the onclick below both read it.
    */
   private boolean writeSecureProtocolCheckbox(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:checkbox
      CheckboxTag checkboxTag = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
      checkboxTag.setPageContext(_jspx_page_context);
      checkboxTag.setParent((Tag) parentTag);
      checkboxTag.setProperty("smtp.secureProtocol");
      checkboxTag.setStyleId("smtpSecureProtocolBox");
      // Clicking first sets the enabled state of the smtpProtocol drop-down from the box. It then
      // calls setProtocol, which writes 25 into smtp.port when its test of the box's checked
      // attribute does not equal true.
      checkboxTag.setOnclick("setEnableElement('smtpSecureProtocolBox', 'smtpProtocol'); setProtocol('smtpSecureProtocolBox');");
      checkboxTag.doStartTag();
      if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
         checkboxTagPool.reuse(checkboxTag);
         return true;
      }
      checkboxTagPool.reuse(checkboxTag);
      return false;
   }

   /**
    * Writes the text beside the secure connection checkbox, using key
    * jsp.system.config.emailServerSettings.UseSslTlsSecureConnection.
    */
   private boolean writeSecureProtocolLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.emailServerSettings.UseSslTlsSecureConnection");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the label above the connection type drop-down, using key
    * jsp.system.config.emailServerSettings.SecureConnectionType.
    */
   private boolean writeSecureConnectionTypeLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.emailServerSettings.SecureConnectionType");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the connection type drop-down. The selected value is bound to smtp.protocol, and the
    * options come from another property of the same nested bean.
    */
   private boolean writeProtocolSelect(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:select
      SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
      selectTag.setPageContext(_jspx_page_context);
      selectTag.setParent((Tag) parentTag);
      selectTag.setProperty("smtp.protocol");
      // The options are read from secureConnTypeList, while the selected value comes from and is
      // posted as smtp.protocol. The two must contain matching values for the current choice to
      // show as selected.
      selectTag.setOptionsProperty("secureConnTypeList");
      selectTag.setStyleClass("input_txt");
      // smtpProtocol is the id that switchProtocol reads and that setEnableElement enables or
      // disables. Changing the selection calls switchProtocol, which may rewrite the port.
      selectTag.setStyleId("smtpProtocol");
      selectTag.setOnchange("switchProtocol()");
      selectTag.doStartTag();
      if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
         selectTagPool.reuse(selectTag);
         return true;
      }
      selectTagPool.reuse(selectTag);
      return false;
   }

   /**
    * Writes the Report Sender section heading, using key jsp.system.config.ReportSender. The
    * tooltip anchor follows inside the same heading.
    */
   private boolean writeReportSenderTitle(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.ReportSender");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the tooltip text for the report sender section, using key
    * jsp.system.config.reportSender.Description. It lands inside a span of the tooltip anchor.
    */
   private boolean writeReportSenderTooltip(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.reportSender.Description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the label for the report sender name, using key jsp.system.config.ReportSender.Name.
    */
   private boolean writeReportSenderNameLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.ReportSender.Name");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the report sender name input bound to smtp.reportSender.name, 30 characters wide.
    * Because it sets a size but no id, it uses textSizeTagPool.
    */
   private boolean writeReportSenderNameText(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:text
      TextTag textTag = (TextTag) textSizeTagPool.get(TextTag.class);
      textTag.setPageContext(_jspx_page_context);
      textTag.setParent((Tag) parentTag);
      textTag.setProperty("smtp.reportSender.name");
      textTag.setSize("30");
      textTag.doStartTag();
      if (textTag.doEndTag() == Tag.SKIP_PAGE) {
         textSizeTagPool.reuse(textTag);
         return true;
      }
      textSizeTagPool.reuse(textTag);
      return false;
   }

   /**
    * Writes the label for the report sender address, using key
    * jsp.system.config.ReportSender.EMail.
    */
   private boolean writeReportSenderEmailLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.ReportSender.EMail");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the report sender address input bound to smtp.reportSender.address, 30 characters
    * wide. It uses textStyleIdSizeTagPool because it sets both size and id.
    */
   private boolean writeReportSenderEmailText(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested-priv:text
      TextTag textTag = (TextTag) textStyleIdSizeTagPool.get(TextTag.class);
      textTag.setPageContext(_jspx_page_context);
      textTag.setParent((Tag) parentTag);
      textTag.setProperty("smtp.reportSender.address");
      textTag.setSize("30");
      // reportSenderEmail is the id that setEmailEnable disables while signing is on and that the
      // signing script reads for the emailAddress parameter.
      textTag.setStyleId("reportSenderEmail");
      textTag.doStartTag();
      if (textTag.doEndTag() == Tag.SKIP_PAGE) {
         textStyleIdSizeTagPool.reuse(textTag);
         return true;
      }
      textStyleIdSizeTagPool.reuse(textTag);
      return false;
   }

   /**
    * Writes the digital signing checkbox bound to smtp.reportSender.enableEncryption, using the
    * Struts nested checkbox. It returns true only when that tag's doEndTag returns SKIP_PAGE.
    */
   private boolean writeDigitalSigningCheckbox(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:checkbox
      NestedCheckboxTag checkboxTag = (NestedCheckboxTag) nestedCheckboxTagPool.get(NestedCheckboxTag.class);
      checkboxTag.setPageContext(_jspx_page_context);
      checkboxTag.setParent((Tag) parentTag);
      checkboxTag.setProperty("smtp.reportSender.enableEncryption");
      // The box submits the string true when it is checked.
      checkboxTag.setValue("true");
      checkboxTag.setOnclick("setEnableDigitialSigning('enableDigitalSigning')");
      // enableDigitalSigning is the id that setEmailEnable checks and that the onclick handler
      // passes to setEnableDigitialSigning. The label written earlier points at the same id.
      checkboxTag.setStyleId("enableDigitalSigning");
      checkboxTag.doStartTag();
      if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
         nestedCheckboxTagPool.reuse(checkboxTag);
         return true;
      }
      nestedCheckboxTagPool.reuse(checkboxTag);
      return false;
   }

   /**
    * Writes the text shown with the digital signing checkbox, using key
    * jsp.system.config.ReportSender.DigitalSignal.
    */
   private boolean writeDigitalSigningLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.ReportSender.DigitalSignal");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }

   /**
    * Writes the caption of the test button, using key jsp.system.config.emailServerSettings.Test.
    * The text is written directly between the double quotes of the button's value attribute.
    */
   private boolean writeTestButtonLabel(JspTag parentTag, PageContext _jspx_page_context)
         throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  bean:message
      MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(_jspx_page_context);
      messageTag.setParent((Tag) parentTag);
      messageTag.setKey("jsp.system.config.emailServerSettings.Test");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
         messageTagPool.reuse(messageTag);
         return true;
      }
      messageTagPool.reuse(messageTag);
      return false;
   }
}
