/*
 * Renders the form for editing an advanced retention policy, together with an inline script that
 * keeps the form consistent while the user edits it. _jspService drives the whole page. It opens a
 * Struts nested root on the bean named EditAdvancedPolicyBean and writes the script. It then
 * writes a name field, a type selector and six sections (daily, weekly, monthly, quarterly,
 * yearly, custom), of which only the one matching the stored type starts visible. Each tag handler
 * is borrowed from one of the TagHandlerPool fields that _jspInit creates and _jspDestroy
 * releases, and goes back to that pool after doEndTag. Each private _jspx_meth helper renders one
 * tag and returns true when the page must stop, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.retentionPolicy;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;

/**
 * Servlet for the page. HttpJspBase routes each request to _jspService, and JspSourceDependent
 * adds getDependants. Instances hold only the tag pools and runtime helpers set in _jspInit.
 * Concurrent requests therefore share these pools, while each request builds its own PageContext
 * and writer.
 */
public final class editAdvancedPolicyTop_jsp extends HttpJspBase implements JspSourceDependent
{

  /**
   * Assigned once in the static block at the end of the class. Every request takes its PageContext
   * from this factory and hands it back in the finally block of _jspService, so the two calls
   * always come in pairs.
   */
  private static final JspFactory jspFactory;
  /**
   * Static map handed out by getDependants and shared by all instances of the page, keyed by
   * resource path with a Long per entry.
   */
  private static Map<String, Long> dependants;

  /**
   * Returns the shared static map of resources this page depends on, as JspSourceDependent
   * requires. The same map object is returned on every call, so nothing here builds or copies it.
   */
  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  /**
   * Runs once before the first request. It creates one TagHandlerPool per pool field from the
   * servlet config, so _jspService can borrow tag handlers instead of building them per request.
   * It must have run before _jspService, because every tag step there calls get on one of these
   * pools.
   */
  public void _jspInit()
  {
    // Each pool keeps handlers of one tag class for reuse. Every handler borrowed in this class is
    // handed back with reuse to the same pool it came from, once its doEndTag has run.
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // disabledSelectTagPool, comboboxSelectTagPool and dropdownSelectTagPool also hold SelectTag
    // handlers, apart from selectTagPool, and each serves selects that set a different group of
    // attributes. For example, the combobox selects set optionsProperty, property and
    // writePrivileges but no styleId, while the dropdown selects add a styleId.
    disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    comboboxSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    dropdownSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // radioGroupTagPool holds the same RadioTag class as radioTagPool. It serves the four inner
    // yearly and custom radios, which set a styleId that the eight outer radios do not set.
    radioGroupTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Looks up the EL expression factory through the JspApplicationContext of this servlet's
    // context and keeps it in a field, together with the InstanceManager on the next line.
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Runs when the container takes the page out of service and releases each pool made in _jspInit,
   * which lets the pooled handlers free what they hold. It mirrors _jspInit one for one, so a pool
   * added there needs a matching release here.
   */
  public void _jspDestroy()
  {
    rootTagPool.release();
    notEqualTagPool.release();
    writeTagPool.release();
    messageTagPool.release();
    hiddenTagPool.release();
    textTagPool.release();
    equalTagPool.release();
    selectTagPool.release();
    disabledSelectTagPool.release();
    comboboxSelectTagPool.release();
    checkboxTagPool.release();
    radioTagPool.release();
    dropdownSelectTagPool.release();
    radioGroupTagPool.release();
  }

  /**
   * Renders the whole page for one request. It sets the content type, gets a PageContext, then
   * writes template text and runs each tag in page order. Every tag goes through the same steps:
   * handler from its pool, setPageContext, setParent, attributes, doStartTag, body if any,
   * doEndTag, then back to the pool. Any doEndTag that returns SKIP_PAGE, or any helper that
   * returns true, ends the method early, and the finally block still releases the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws java.io.IOException, ServletException
  {

    Object page = this;
    // out starts as the page writer and is switched to a BodyContent while the root tag buffers
    // its body. _jspx_out keeps the page writer, so the error path can still reach the real
    // buffer.
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;
    try
    {
      // Set before the page writer is obtained, so the response writer picks up the UTF-8 charset
      // that this header names.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are this servlet, the request and response, no error page URL, a session is
      // needed, a buffer size of 8192 and autoflush on. Because output is buffered, the error path
      // can still discard what was rendered until the buffer has been flushed to the client.
      final javax.servlet.jsp.PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      final javax.servlet.ServletContext application = pageContext.getServletContext();
      final javax.servlet.ServletConfig config = pageContext.getServletConfig();
      final javax.servlet.http.HttpSession session = pageContext.getSession();
      // From here on, template text goes to the page's buffered JspWriter rather than straight to
      // the response.
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // The root tag is set up first and has no parent, because every nested tag below resolves
      // its property paths against the bean that the root names.
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      // Names the bean that all nested properties on this page are read from. For example,
      // property daily.keep means the daily property of EditAdvancedPolicyBean, then its keep
      // property.
      _jspx_th_nested_005froot_005f0.setName("EditAdvancedPolicyBean");
      // doStartTag decides whether the body runs and whether it is buffered. The result is kept so
      // that the buffering can be undone after the loop.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // SKIP_BODY leaves out the whole script and form, and only the root's doEndTag then runs.
      if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
      {
        // Any result other than EVAL_BODY_INCLUDE here means a buffered body. Output is redirected
        // into a BodyContent that the root tag receives, and out is switched to it. Inline writes
        // and helpers, which call getOut, then land in the same buffer.
        if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body is written once per pass. The while test after it repeats the body only while
        // the root's doAfterBody returns EVAL_BODY_AGAIN.
        do
        {
          // Opens the script block and the jQuery ready handler. What runs on ready is written by
          // the helper below, and it can be nothing at all when the form is read-only.
          out.write("\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
          // Writes the ready-time calls that set the enabled state of every date field from the
          // stored bean values, but only when readOnly is not "true". A true return means a tag
          // asked to skip the page, so rendering stops here without writing the rest.
          if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          // Closes the ready handler and starts changeType, which shows the section div whose id
          // matches the chosen type and hides the other five. The type select's onchange calls it,
          // so it only acts after the user changes the type.
          out.write("\r\n\t});\r\n\r\n\tfunction changeType(value) {\r\n\t\tif (value == \"");
          // Each constant prints its own text into a JavaScript string, so this line yields if
          // (value == "DAILY"). The daily section's notEqual test below compares the type with the
          // same text, which keeps the section shown on load and the script's choice in step.
          out.print(DAILY);
          out.write("\") {\r\n\t\t\t$(\"#daily\").show();\r\n\t\t\t$(\"#weekly\").hide();\r\n\t\t\t$(\"#monthly\").hide();\r\n\t\t\t$(\"#quarterly\").hide();\r\n\t\t\t$(\"#yearly\").hide();\r\n\t\t\t$(\"#custom\").hide();\r\n\t\t} else if (value == \"");
          out.print(WEEKLY);
          out.write("\") {\r\n\t\t\t$(\"#daily\").hide();\r\n\t\t\t$(\"#weekly\").show();\r\n\t\t\t$(\"#monthly\").hide();\r\n\t\t\t$(\"#quarterly\").hide();\r\n\t\t\t$(\"#yearly\").hide();\r\n\t\t\t$(\"#custom\").hide();\r\n\t\t} else if (value == \"");
          out.print(MONTHLY);
          out.write("\") {\r\n\t\t\t$(\"#daily\").hide();\r\n\t\t\t$(\"#weekly\").hide();\r\n\t\t\t$(\"#monthly\").show();\r\n\t\t\t$(\"#quarterly\").hide();\r\n\t\t\t$(\"#yearly\").hide();\r\n\t\t\t$(\"#custom\").hide();\r\n\t\t} else if (value == \"");
          out.print(QUARTERLY);
          out.write("\") {\r\n\t\t\t$(\"#daily\").hide();\r\n\t\t\t$(\"#weekly\").hide();\r\n\t\t\t$(\"#monthly\").hide();\r\n\t\t\t$(\"#quarterly\").show();\r\n\t\t\t$(\"#yearly\").hide();\r\n\t\t\t$(\"#custom\").hide();\r\n\t\t} else if (value == \"");
          out.print(YEARLY);
          out.write("\") {\r\n\t\t\t$(\"#daily\").hide();\r\n\t\t\t$(\"#weekly\").hide();\r\n\t\t\t$(\"#monthly\").hide();\r\n\t\t\t$(\"#quarterly\").hide();\r\n\t\t\t$(\"#yearly\").show();\r\n\t\t\t$(\"#custom\").hide();\r\n\t\t} else if (value == \"");
          // CUSTOM is the last branch of changeType. A value that matches none of the six
          // constants leaves every section as it is.
          out.print(CUSTOM);
          // Ends changeType and starts setMonthlyEnable. The monthly exact-day select and the
          // day-of-week select both post to monthly.day, so the script disables whichever one the
          // chosen radio does not use. Browsers leave disabled controls out of a submit, so only
          // one value reaches monthly.day.
          out.write("\") {\r\n\t\t\t$(\"#daily\").hide();\r\n\t\t\t$(\"#weekly\").hide();\r\n\t\t\t$(\"#monthly\").hide();\r\n\t\t\t$(\"#quarterly\").hide();\r\n\t\t\t$(\"#yearly\").hide();\r\n\t\t\t$(\"#custom\").show();\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setMonthlyEnable(value) {\r\n\t\tif (value == \"");
          // EXACT matches the value of the first monthly radio. Clicking that radio passes
          // "EXACT", which enables only monthlyExactDay and disables the week and day-of-week
          // selects.
          out.print(EXACT);
          out.write("\") {\r\n\t\t\t$(\"#monthlyExactDay\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#monthlyWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#monthlyDayOfWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t} else if (value == \"");
          // WEEK_OF_MONTH matches the second monthly radio. It enables monthlyWeek and
          // monthlyDayOfWeek and disables monthlyExactDay. Any other value falls through both
          // branches and changes nothing.
          out.print(WEEK_OF_MONTH);
          // setQuarterlyEnable repeats the monthly rule for the quarterly ids, where
          // quarterlyExactDay and quarterlyDayOfWeek both post to quarterly.day.
          out.write("\") {\r\n\t\t\t$(\"#monthlyExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#monthlyWeek\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#monthlyDayOfWeek\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setQuarterlyEnable(value) {\r\n\t\tif (value == \"");
          out.print(EXACT);
          out.write("\") {\r\n\t\t\t$(\"#quarterlyExactDay\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#quarterlyWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#quarterlyDayOfWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t} else if (value == \"");
          out.print(WEEK_OF_MONTH);
          // Ends setQuarterlyEnable and starts setYearlyEnable, which serves the two outer yearly
          // radios whose values are EXACT_OR_WEEK_OF_MONTH and WEEK_OF_YEAR.
          out.write("\") {\r\n\t\t\t$(\"#quarterlyExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#quarterlyWeek\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#quarterlyDayOfWeek\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setYearlyEnable(value) {\r\n\t\tif (value == \"");
          // Under EXACT_OR_WEEK_OF_MONTH, the month select and both inner radios are enabled. The
          // inner selects are re-enabled only for the inner radio that is checked, so the user's
          // inner choice survives switching the outer radio away and back.
          out.print(EXACT_OR_WEEK_OF_MONTH);
          out.write("\") {\r\n\t\t\t$(\"#yearlyMonth\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#yearlyDateTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t\t");
          // Re-enables yearlyExactDay only when the exact-date inner radio is checked. Otherwise
          // its disabled state is left as it was.
          out.write("\r\n\t\t\tif ($(\"#yearlyDateTypeExactDate\").is(':checked')) {\r\n\t\t\t\t$(\"#yearlyExactDay\").removeAttr(\"disabled\");\r\n\t\t\t}\r\n\t\t\t");
          // Re-enables yearlyWeek and yearlyDay only when the week-of-month inner radio is
          // checked, then disables the two week-of-year selects. Worked case: with week-of-month
          // checked, the call enables yearlyMonth, both inner radios, yearlyWeek and yearlyDay,
          // and disables yearlyDayOfWeek and yearlyWeekOfYear.
          out.write("\r\n\t\t\t$(\"#yearlyDateTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\t\tif ($(\"#yearlyDateTypeWeekOfMonth\").is(':checked')) {\r\n\t\t\t\t$(\"#yearlyWeek\").removeAttr(\"disabled\");\r\n\t\t\t\t$(\"#yearlyDay\").removeAttr(\"disabled\");\r\n\t\t\t}\r\n\t\t\t$(\"#yearlyDayOfWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyWeekOfYear\").attr(\"disabled\", \"disabled\");\t\t\t\r\n\t\t} else if (value == \"");
          // WEEK_OF_YEAR turns the whole month-based block off, inner radios included, and enables
          // only yearlyDayOfWeek and yearlyWeekOfYear. Those two post to yearly.day and
          // yearly.week, the same properties the inner selects use, so disabling the inner ones
          // keeps them out of the submit.
          out.print(WEEK_OF_YEAR);
          // Starts setYearlyExactWeekOfMonthEnable for the two inner yearly radios. Its first test
          // compares the WEEK_OF_MONTH text with a second literal that the next helper writes.
          out.write("\") {\r\n\t\t\t$(\"#yearlyMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyDateTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyDateTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyDay\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyDayOfWeek\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#yearlyWeekOfYear\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setYearlyExactWeekOfMonthEnable(value) {\r\n\t\tif (\"");
          out.print(WEEK_OF_MONTH);
          out.write("\" == \"");
          // Writes the bean's yearly.dateType as the second literal. With a stored WEEK_OF_MONTH
          // the script reads if ("WEEK_OF_MONTH" == "WEEK_OF_MONTH") { return; }, so every call
          // returns before the value branches. With a stored EXACT the test is false, and the
          // branches below run on each click.
          if (_jspx_meth_nested_005fwrite_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (value == \"");
          // EXACT enables yearlyExactDay and disables yearlyWeek and yearlyDay, where yearlyDay
          // also posts to yearly.day. The WEEK_OF_MONTH branch below does the reverse, and any
          // other value does nothing.
          out.print(EXACT);
          out.write("\") {\r\n\t\t\t$(\"#yearlyExactDay\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#yearlyWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyDay\").attr(\"disabled\", \"disabled\");\r\n\t\t} else if (value == \"");
          out.print(WEEK_OF_MONTH);
          // setCustomEnable follows setYearlyEnable for the custom ids. The outer custom radios
          // pass EXACT_OR_WEEK_OF_MONTH or WEEK_OF_YEAR, and the inner selects are re-enabled
          // according to which inner radio is checked.
          out.write("\") {\r\n\t\t\t$(\"#yearlyExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#yearlyWeek\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#yearlyDay\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setCustomEnable(value) {\r\n\t\tif (value == \"");
          out.print(EXACT_OR_WEEK_OF_MONTH);
          out.write("\") {\r\n\t\t\t$(\"#customMonth\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#customDateTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t\t");
          out.write("\r\n\t\t\tif ($(\"#customDateTypeExactDate\").is(':checked')) {\r\n\t\t\t\t$(\"#customExactDay\").removeAttr(\"disabled\");\r\n\t\t\t}\r\n\t\t\t$(\"#customDateTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\t\t");
          // As in the yearly case, the two week-of-year selects are disabled whenever the outer
          // choice is EXACT_OR_WEEK_OF_MONTH, so they do not post custom.day or custom.week
          // alongside the inner selects.
          out.write("\r\n\t\t\tif ($(\"#customDateTypeWeekOfMonth\").is(':checked')) {\r\n\t\t\t\t$(\"#customWeek\").removeAttr(\"disabled\");\r\n\t\t\t\t$(\"#customDay\").removeAttr(\"disabled\");\r\n\t\t\t}\r\n\t\t\t$(\"#customDayOfWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customWeekOfYear\").attr(\"disabled\", \"disabled\");\t\t\t\r\n\t\t} else if (value == \"");
          // WEEK_OF_YEAR disables all custom month-based controls and enables customDayOfWeek and
          // customWeekOfYear, which post to custom.day and custom.week.
          out.print(WEEK_OF_YEAR);
          // Starts setCustomExactWeekOfMonthEnable for the two inner custom radios. It opens with
          // the same kind of literal comparison as the yearly function.
          out.write("\") {\r\n\t\t\t$(\"#customMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customDateTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customDateTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customDay\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customDayOfWeek\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#customWeekOfYear\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setCustomExactWeekOfMonthEnable(value) {\r\n\t\tif (\"");
          out.print(WEEK_OF_MONTH);
          out.write("\" == \"");
          // The guard in setCustomExactWeekOfMonthEnable is written from custom.dateType. As with
          // the yearly guard, its result is fixed when the page is rendered.
          if (_jspx_meth_nested_005fwrite_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (value == \"");
          // After the guard, EXACT enables customExactDay and disables customWeek and customDay.
          // WEEK_OF_MONTH does the reverse, and other values do nothing.
          out.print(EXACT);
          out.write("\") {\r\n\t\t\t$(\"#customExactDay\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#customWeek\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customDay\").attr(\"disabled\", \"disabled\");\r\n\t\t} else if (value == \"");
          out.print(WEEK_OF_MONTH);
          // This text also starts validateInput, which checks the name field through validateField
          // with EMPTY_NAME and then calls validateWeekly, returning false at the first failure.
          // validateWeekly begins by reading the select with id type, which both type selects set.
          out.write("\") {\r\n\t\t\t$(\"#customExactDay\").attr(\"disabled\", \"disabled\");\r\n\t\t\t$(\"#customWeek\").removeAttr(\"disabled\");\r\n\t\t\t$(\"#customDay\").removeAttr(\"disabled\");\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateInput()  {\r\n\t\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateWeekly()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction validateWeekly() {\r\n\t\tvar type = $(\"#type\").val();\r\n\t\tif (type != \"");
          // The weekly check applies only when the selected type is WEEKLY, and every other type
          // passes at once.
          out.print(WEEKLY);
          // Fails with an alert when none of the seven day checkboxes is checked. Their ids sun to
          // sat are set on the checkboxes below. For example, with only #wed checked, wed is true
          // and the check passes. The script then ends and the page layout starts with the
          // heading.
          out.write("\") {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tvar sun = $(\"#sun\").is(\":checked\");\r\n\t\tvar mon = $(\"#mon\").is(\":checked\");\r\n\t\tvar tue = $(\"#tue\").is(\":checked\");\r\n\t\tvar wed = $(\"#wed\").is(\":checked\");\r\n\t\tvar thu = $(\"#thu\").is(\":checked\");\r\n\t\tvar fri = $(\"#fri\").is(\":checked\");\r\n\t\tvar sat = $(\"#sat\").is(\":checked\");\r\n\t\tif (!sun && !mon && !tue && !wed && !thu && !fri && !sat) {\r\n\t\t\talert(\"Please select at least one day\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n<h2>");
          // Writes the localized page title inside the h2. Like every helper call here, a true
          // result means the page was skipped.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("</h2>\r\n");
          // Label for the name field, followed by a line break.
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
          // Hidden input carrying advancedPolicyId from the bean, so that a submit of this form
          // carries which policy is being edited.
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write('\r');
          out.write('\n');
          //  nested-priv:text
          TextTag _jspx_th_nested_005ftext_005f0 = (TextTag) textTagPool.get(TextTag.class);
          // The name field is a child of the root tag, so its property resolves against the root's
          // bean.
          _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005ftext_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // Binds the input to the bean's name property, and the next line makes the field 50
          // characters wide.
          _jspx_th_nested_005ftext_005f0.setProperty("name");
          _jspx_th_nested_005ftext_005f0.setSize("50");
          // Passes the write-privilege name of RetentionPolicySettings to the tag. Every editable
          // control below passes this same name, while the two type selects do not.
          _jspx_th_nested_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          // The text tag has no body, so only the result of doEndTag is checked.
          int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
          // A SKIP_PAGE from doEndTag stops the page. The handler still goes back to its pool
          // before the return.
          if (_jspx_th_nested_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
            return;
          }
          textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
          // A break div, then the label for the type field.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
          // Writes the type select when typeListEnable equals "true", and the next helper writes
          // it when it does not. Both test the same property against the same value in opposite
          // ways, so one select with id type reaches the page.
          if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write('\r');
          out.write('\n');
          // The second half of the pair above. Its select passes "false" as writePrivileges
          // instead of a privilege name.
          if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          // Each section div is left open so that a notEqual tag can add a hidden style before the
          // closing > is written.
          out.write("\r\n<div id=\"daily\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f1.setParent(_jspx_th_nested_005froot_005f0);
          // Compares the bean's type with "DAILY". When they differ, the body adds
          // style="display:none", so only the section of the stored type is visible on load, and
          // changeType toggles the sections afterwards. For example, type WEEKLY hides the daily
          // div here, while the weekly test below writes nothing.
          _jspx_th_nested_005fnotEqual_005f1.setProperty("type");
          _jspx_th_nested_005fnotEqual_005f1.setValue("DAILY");
          int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
          // SKIP_BODY means the type equals DAILY. The div then gets no style and shows.
          if (_jspx_eval_nested_005fnotEqual_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            // The body is a fixed attribute, so a repeat requested by doAfterBody would just write
            // it again. The loop stops at the first result other than EVAL_BODY_AGAIN.
            do
            {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
          }
          // The handler goes back to notEqualTagPool on both paths. This is the same pool that the
          // readOnly and typeListEnable notEqual helpers use.
          if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
            return;
          }
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
          // Closes the opening div tag after the optional style.
          out.write('>');
          out.write('\r');
          out.write('\n');
          // Daily section text, then the combobox for how many days to keep.
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
          out.write('\r');
          out.write('\n');
          // The combobox wrapper carries the current daily.keep in a value attribute, written by
          // the helper below. The select inside lists daily.keepList.
          out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
          if (_jspx_meth_nested_005fwrite_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write('"');
          out.write('>');
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f3 = (SelectTag) comboboxSelectTagPool.get(SelectTag.class);
          // Combobox selects come from comboboxSelectTagPool and take no styleId, so the page
          // gives them no id for the script to reach.
          _jspx_th_nested_005fselect_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f3.setParent(_jspx_th_nested_005froot_005f0);
          // optionsProperty names the bean list that supplies the options, and property names the
          // value that is selected and submitted, here daily.keepList and daily.keep.
          _jspx_th_nested_005fselect_005f3.setOptionsProperty("daily.keepList");
          _jspx_th_nested_005fselect_005f3.setProperty("daily.keep");
          _jspx_th_nested_005fselect_005f3.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f3 = _jspx_th_nested_005fselect_005f3.doStartTag();
          if (_jspx_th_nested_005fselect_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f3);
            return;
          }
          comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f3);
          // Closes the combobox, then writes the unit text after the daily count.
          out.write("</div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n</div>\r\n<div id=\"weekly\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f2.setProperty("type");
          // Compared with the type in the same way as the daily div, so the weekly div shows only
          // for "WEEKLY".
          _jspx_th_nested_005fnotEqual_005f2.setValue("WEEKLY");
          int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            do
            {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
            return;
          }
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
          out.write('>');
          out.write('\r');
          out.write('\n');
          // Weekly section text, then seven floating 60px boxes, one per day from Sunday to
          // Saturday, each holding a checkbox and its day name.
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n<div style=\"float:left; width:60px; height:30px;\">\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
//  nested-priv:checkbox
          CheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
          // Each day checkbox is a child of the root tag and binds one property under weekly.
          _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // Binds weekly.sun, and the box submits the value "true" when ticked.
          _jspx_th_nested_005fcheckbox_005f0.setProperty("weekly.sun");
          _jspx_th_nested_005fcheckbox_005f0.setValue("true");
          // styleId sun becomes the element id that validateWeekly reads with #sun and that the
          // label's for attribute points at, so the two must stay equal.
          _jspx_th_nested_005fcheckbox_005f0.setStyleId("sun");
          _jspx_th_nested_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
            return;
          }
          checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
          // An empty label tied to the checkbox by for="sun", then the localized day name.
          out.write("\r\n\t<label for=\"sun\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n</div>\r\n<div style=\"float:left; width:60px; height:30px;\">\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
//  nested-priv:checkbox
          CheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f1.setParent(_jspx_th_nested_005froot_005f0);
          // Monday's box binds weekly.mon with id mon, which validateWeekly reads as #mon.
          _jspx_th_nested_005fcheckbox_005f1.setProperty("weekly.mon");
          _jspx_th_nested_005fcheckbox_005f1.setValue("true");
          _jspx_th_nested_005fcheckbox_005f1.setStyleId("mon");
          _jspx_th_nested_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
            return;
          }
          checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
          out.write("\r\n\t<label for=\"mon\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n</div>\r\n<div style=\"float:left; width:60px; height:30px;\">\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
//  nested-priv:checkbox
          CheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f2.setParent(_jspx_th_nested_005froot_005f0);
          // Tuesday's box binds weekly.tue with id tue.
          _jspx_th_nested_005fcheckbox_005f2.setProperty("weekly.tue");
          _jspx_th_nested_005fcheckbox_005f2.setValue("true");
          _jspx_th_nested_005fcheckbox_005f2.setStyleId("tue");
          _jspx_th_nested_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
            return;
          }
          checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
          out.write("\r\n\t<label for=\"tue\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n</div>\r\n<div style=\"float:left; width:60px; height:30px;\">\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
//  nested-priv:checkbox
          CheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f3.setParent(_jspx_th_nested_005froot_005f0);
          // Wednesday's box binds weekly.wed with id wed.
          _jspx_th_nested_005fcheckbox_005f3.setProperty("weekly.wed");
          _jspx_th_nested_005fcheckbox_005f3.setValue("true");
          _jspx_th_nested_005fcheckbox_005f3.setStyleId("wed");
          _jspx_th_nested_005fcheckbox_005f3.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
            return;
          }
          checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
          out.write("\r\n\t<label for=\"wed\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n</div>\r\n<div style=\"float:left; width:60px; height:30px;\">\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
//  nested-priv:checkbox
          CheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f4.setParent(_jspx_th_nested_005froot_005f0);
          // Thursday's box binds weekly.thu with id thu.
          _jspx_th_nested_005fcheckbox_005f4.setProperty("weekly.thu");
          _jspx_th_nested_005fcheckbox_005f4.setValue("true");
          _jspx_th_nested_005fcheckbox_005f4.setStyleId("thu");
          _jspx_th_nested_005fcheckbox_005f4.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
            return;
          }
          checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
          out.write("\r\n\t<label for=\"thu\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n</div>\r\n<div style=\"float:left; width:60px; height:30px;\">\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
//  nested-priv:checkbox
          CheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f5.setParent(_jspx_th_nested_005froot_005f0);
          // Friday's box binds weekly.fri with id fri.
          _jspx_th_nested_005fcheckbox_005f5.setProperty("weekly.fri");
          _jspx_th_nested_005fcheckbox_005f5.setValue("true");
          _jspx_th_nested_005fcheckbox_005f5.setStyleId("fri");
          _jspx_th_nested_005fcheckbox_005f5.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
            return;
          }
          checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
          out.write("\r\n\t<label for=\"fri\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n</div>\r\n<div style=\"float:left; width:60px; height:30px;\">\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
//  nested-priv:checkbox
          CheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f6.setParent(_jspx_th_nested_005froot_005f0);
          // Saturday's box binds weekly.sat with id sat. This is the last of the seven ids that
          // validateWeekly checks.
          _jspx_th_nested_005fcheckbox_005f6.setProperty("weekly.sat");
          _jspx_th_nested_005fcheckbox_005f6.setValue("true");
          _jspx_th_nested_005fcheckbox_005f6.setStyleId("sat");
          _jspx_th_nested_005fcheckbox_005f6.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
            return;
          }
          checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
          out.write("\r\n\t<label for=\"sat\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div style=\"float:left; width:100%; height:30px;\">\r\n");
          // Label before the weekly keep count, after a break that ends the row of day boxes.
          if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
          // Writes weekly.keep into the wrapper's value attribute.
          if (_jspx_meth_nested_005fwrite_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write('"');
          out.write(' ');
          out.write('>');
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f4 = (SelectTag) comboboxSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f4.setParent(_jspx_th_nested_005froot_005f0);
          // Options come from weekly.keepList, and the selected value is weekly.keep.
          _jspx_th_nested_005fselect_005f4.setOptionsProperty("weekly.keepList");
          _jspx_th_nested_005fselect_005f4.setProperty("weekly.keep");
          _jspx_th_nested_005fselect_005f4.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f4 = _jspx_th_nested_005fselect_005f4.doStartTag();
          if (_jspx_th_nested_005fselect_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f4);
            return;
          }
          comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f4);
          out.write("</div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          // Ends the weekly section after four line breaks and opens the monthly div, which gets
          // the same hidden-style test.
          out.write("\r\n</div>\r\n<br>\r\n<br>\r\n<br>\r\n<br>\r\n</div>\r\n<div id=\"monthly\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f3.setProperty("type");
          // The monthly div shows only when type is "MONTHLY".
          _jspx_th_nested_005fnotEqual_005f3.setValue("MONTHLY");
          int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            do
            {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
            return;
          }
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
          out.write('>');
          out.write('\r');
          out.write('\n');
          // Monthly text, then two radio rows: an exact day, or a week of the month with a day of
          // the week.
          if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradio_005f0 = (RadioTag) radioTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // Both monthly radios bind monthly.dateType, so they form one group, and this one
          // submits EXACT.
          _jspx_th_nested_005fradio_005f0.setProperty("monthly.dateType");
          _jspx_th_nested_005fradio_005f0.setValue("EXACT");
          // Clicking passes the radio's value, here EXACT, to setMonthlyEnable. That function
          // enables monthlyExactDay and disables the other two selects.
          _jspx_th_nested_005fradio_005f0.setOnclick("setMonthlyEnable(this.value)");
          _jspx_th_nested_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
          if (_jspx_th_nested_005fradio_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
            return;
          }
          radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
          // A non-breaking space, then the day label.
          out.write("&nbsp;");
          if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f5 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          // Dropdown selects come from dropdownSelectTagPool. Unlike the comboboxes, they set a
          // styleId, which the script needs in order to enable or disable them.
          _jspx_th_nested_005fselect_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f5.setParent(_jspx_th_nested_005froot_005f0);
          // Options come from monthly.exactDayList, and the chosen day goes to monthly.day.
          _jspx_th_nested_005fselect_005f5.setOptionsProperty("monthly.exactDayList");
          _jspx_th_nested_005fselect_005f5.setProperty("monthly.day");
          // Id monthlyExactDay is the control that setMonthlyEnable turns on for EXACT.
          _jspx_th_nested_005fselect_005f5.setStyleId("monthlyExactDay");
          _jspx_th_nested_005fselect_005f5.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f5 = _jspx_th_nested_005fselect_005f5.doStartTag();
          if (_jspx_th_nested_005fselect_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f5);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f5);
          out.write("</div>\r\n<br>\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradio_005f1 = (RadioTag) radioTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradio_005f1.setProperty("monthly.dateType");
          // The second radio of the group submits WEEK_OF_MONTH. The same onclick then enables the
          // week and day-of-week selects.
          _jspx_th_nested_005fradio_005f1.setValue("WEEK_OF_MONTH");
          _jspx_th_nested_005fradio_005f1.setOnclick("setMonthlyEnable(this.value)");
          _jspx_th_nested_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
          if (_jspx_th_nested_005fradio_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
            return;
          }
          radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
          out.write("&nbsp;\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f6 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f6.setParent(_jspx_th_nested_005froot_005f0);
          // The week choice comes from monthly.weekList and is stored in monthly.week, with id
          // monthlyWeek.
          _jspx_th_nested_005fselect_005f6.setOptionsProperty("monthly.weekList");
          _jspx_th_nested_005fselect_005f6.setProperty("monthly.week");
          _jspx_th_nested_005fselect_005f6.setStyleId("monthlyWeek");
          _jspx_th_nested_005fselect_005f6.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f6 = _jspx_th_nested_005fselect_005f6.doStartTag();
          if (_jspx_th_nested_005fselect_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f6);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f6);
          out.write("</div>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f7 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f7.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f7.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fselect_005f7.setOptionsProperty("monthly.dayOfWeekList");
          // Also bound to monthly.day, like monthlyExactDay. Only the enabled one of the two is
          // sent, so the day that reaches the bean follows the checked radio. For example, with
          // WEEK_OF_MONTH chosen, monthlyExactDay is disabled and this select's value becomes
          // monthly.day.
          _jspx_th_nested_005fselect_005f7.setProperty("monthly.day");
          _jspx_th_nested_005fselect_005f7.setStyleId("monthlyDayOfWeek");
          _jspx_th_nested_005fselect_005f7.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f7 = _jspx_th_nested_005fselect_005f7.doStartTag();
          if (_jspx_th_nested_005fselect_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f7);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f7);
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
          // Label for how many months back monthly copies are kept.
          if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
          // Writes monthly.keep into the combobox wrapper's value attribute.
          if (_jspx_meth_nested_005fwrite_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write('"');
          out.write(' ');
          out.write('>');
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f8 = (SelectTag) comboboxSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f8.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f8.setParent(_jspx_th_nested_005froot_005f0);
          // Options come from monthly.keepList, and the selected value is monthly.keep.
          _jspx_th_nested_005fselect_005f8.setOptionsProperty("monthly.keepList");
          _jspx_th_nested_005fselect_005f8.setProperty("monthly.keep");
          _jspx_th_nested_005fselect_005f8.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f8 = _jspx_th_nested_005fselect_005f8.doStartTag();
          if (_jspx_th_nested_005fselect_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f8);
            return;
          }
          comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f8);
          out.write("</div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          // Ends the monthly section and opens the quarterly div.
          out.write("\r\n</div>\r\n<div id=\"quarterly\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f4.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f4.setProperty("type");
          // The quarterly div shows only when type is "QUARTERLY".
          _jspx_th_nested_005fnotEqual_005f4.setValue("QUARTERLY");
          int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            do
            {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
            return;
          }
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
          out.write('>');
          out.write('\r');
          out.write('\n');
          // Quarterly text, then the same two radio rows as monthly, bound under quarterly.
          if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradio_005f2 = (RadioTag) radioTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005froot_005f0);
          // This radio belongs to the quarterly.dateType group, submits EXACT and calls
          // setQuarterlyEnable.
          _jspx_th_nested_005fradio_005f2.setProperty("quarterly.dateType");
          _jspx_th_nested_005fradio_005f2.setValue("EXACT");
          _jspx_th_nested_005fradio_005f2.setOnclick("setQuarterlyEnable(this.value)");
          _jspx_th_nested_005fradio_005f2.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f2 = _jspx_th_nested_005fradio_005f2.doStartTag();
          if (_jspx_th_nested_005fradio_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
            return;
          }
          radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
          out.write("&nbsp;");
          // The day label, which the helper takes from the monthly section's Day message key.
          if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f9 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f9.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f9.setParent(_jspx_th_nested_005froot_005f0);
          // The exact day comes from quarterly.exactDayList and goes to quarterly.day, with id
          // quarterlyExactDay.
          _jspx_th_nested_005fselect_005f9.setOptionsProperty("quarterly.exactDayList");
          _jspx_th_nested_005fselect_005f9.setProperty("quarterly.day");
          _jspx_th_nested_005fselect_005f9.setStyleId("quarterlyExactDay");
          _jspx_th_nested_005fselect_005f9.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f9 = _jspx_th_nested_005fselect_005f9.doStartTag();
          if (_jspx_th_nested_005fselect_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f9);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f9);
          out.write("</div>\r\n<br>\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradio_005f3 = (RadioTag) radioTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradio_005f3.setProperty("quarterly.dateType");
          // The second radio of the quarterly group submits WEEK_OF_MONTH.
          _jspx_th_nested_005fradio_005f3.setValue("WEEK_OF_MONTH");
          _jspx_th_nested_005fradio_005f3.setOnclick("setQuarterlyEnable(this.value)");
          _jspx_th_nested_005fradio_005f3.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f3 = _jspx_th_nested_005fradio_005f3.doStartTag();
          if (_jspx_th_nested_005fradio_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioTagPool.reuse(_jspx_th_nested_005fradio_005f3);
            return;
          }
          radioTagPool.reuse(_jspx_th_nested_005fradio_005f3);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f10 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f10.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f10.setParent(_jspx_th_nested_005froot_005f0);
          // The week comes from quarterly.weekList and goes to quarterly.week, with id
          // quarterlyWeek.
          _jspx_th_nested_005fselect_005f10.setOptionsProperty("quarterly.weekList");
          _jspx_th_nested_005fselect_005f10.setProperty("quarterly.week");
          _jspx_th_nested_005fselect_005f10.setStyleId("quarterlyWeek");
          _jspx_th_nested_005fselect_005f10.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f10 = _jspx_th_nested_005fselect_005f10.doStartTag();
          if (_jspx_th_nested_005fselect_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f10);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f10);
          out.write("</div>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f11 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f11.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f11.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fselect_005f11.setOptionsProperty("quarterly.dayOfWeekList");
          // Shares quarterly.day with quarterlyExactDay, and setQuarterlyEnable keeps only one of
          // the two enabled.
          _jspx_th_nested_005fselect_005f11.setProperty("quarterly.day");
          _jspx_th_nested_005fselect_005f11.setStyleId("quarterlyDayOfWeek");
          _jspx_th_nested_005fselect_005f11.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f11 = _jspx_th_nested_005fselect_005f11.doStartTag();
          if (_jspx_th_nested_005fselect_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f11);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f11);
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
          // Label for the month within each quarter.
          if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f12 = (SelectTag) comboboxSelectTagPool.get(SelectTag.class);
          // The month select for quarterly.month, with options from quarterly.monthList. It comes
          // from the combobox pool and sets no styleId, so the script never disables it. Its
          // wrapper is a plain cbs-dropdown without a value attribute.
          _jspx_th_nested_005fselect_005f12.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f12.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fselect_005f12.setOptionsProperty("quarterly.monthList");
          _jspx_th_nested_005fselect_005f12.setProperty("quarterly.month");
          _jspx_th_nested_005fselect_005f12.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f12 = _jspx_th_nested_005fselect_005f12.doStartTag();
          if (_jspx_th_nested_005fselect_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f12);
            return;
          }
          comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f12);
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
          // Label for how many quarters back files are kept.
          if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
          // Writes quarterly.keep into the wrapper's value attribute.
          if (_jspx_meth_nested_005fwrite_005f11(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write('"');
          out.write(' ');
          out.write('>');
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f13 = (SelectTag) comboboxSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f13.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f13.setParent(_jspx_th_nested_005froot_005f0);
          // Options come from quarterly.keepList, and the selected value is quarterly.keep.
          _jspx_th_nested_005fselect_005f13.setOptionsProperty("quarterly.keepList");
          _jspx_th_nested_005fselect_005f13.setProperty("quarterly.keep");
          _jspx_th_nested_005fselect_005f13.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f13 = _jspx_th_nested_005fselect_005f13.doStartTag();
          if (_jspx_th_nested_005fselect_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f13);
            return;
          }
          comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f13);
          out.write("</div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          // Ends the quarterly section and opens the yearly div.
          out.write("\r\n</div>\r\n<div id=\"yearly\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f5.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f5.setProperty("type");
          // The yearly div shows only when type is "YEARLY".
          _jspx_th_nested_005fnotEqual_005f5.setValue("YEARLY");
          int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            do
            {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
            return;
          }
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
          out.write('>');
          out.write('\r');
          out.write('\n');
          // Yearly text, then two outer choices: a month with either an exact day or a week of the
          // month, or a day of the week in a week of the year.
          if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradio_005f4 = (RadioTag) radioTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f4.setParent(_jspx_th_nested_005froot_005f0);
          // The outer group is yearly.yearlyDateType. This radio submits EXACT_OR_WEEK_OF_MONTH
          // and calls setYearlyEnable.
          _jspx_th_nested_005fradio_005f4.setProperty("yearly.yearlyDateType");
          _jspx_th_nested_005fradio_005f4.setValue("EXACT_OR_WEEK_OF_MONTH");
          _jspx_th_nested_005fradio_005f4.setOnclick("setYearlyEnable(this.value)");
          _jspx_th_nested_005fradio_005f4.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f4 = _jspx_th_nested_005fradio_005f4.doStartTag();
          if (_jspx_th_nested_005fradio_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioTagPool.reuse(_jspx_th_nested_005fradio_005f4);
            return;
          }
          radioTagPool.reuse(_jspx_th_nested_005fradio_005f4);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f14 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f14.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f14.setParent(_jspx_th_nested_005froot_005f0);
          // The month comes from yearly.monthList and goes to yearly.month, with id yearlyMonth.
          // setYearlyEnable disables it under WEEK_OF_YEAR.
          _jspx_th_nested_005fselect_005f14.setOptionsProperty("yearly.monthList");
          _jspx_th_nested_005fselect_005f14.setProperty("yearly.month");
          _jspx_th_nested_005fselect_005f14.setStyleId("yearlyMonth");
          _jspx_th_nested_005fselect_005f14.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f14 = _jspx_th_nested_005fselect_005f14.doStartTag();
          if (_jspx_th_nested_005fselect_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f14);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f14);
          // An indented block holding the inner choice under the month.
          out.write("</div>\r\n<br>\r\n<div style=\"margin-left:20px;\">\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradioGroup_005f0 = (RadioTag) radioGroupTagPool.get(RadioTag.class);
          // The inner radios come from radioGroupTagPool because they set a styleId, which the
          // outer radios do not.
          _jspx_th_nested_005fradioGroup_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradioGroup_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // The inner group yearly.dateType is separate from the outer yearly.yearlyDateType
          // group, so one inner radio and one outer radio can both be checked.
          _jspx_th_nested_005fradioGroup_005f0.setProperty("yearly.dateType");
          _jspx_th_nested_005fradioGroup_005f0.setValue("EXACT");
          // Id yearlyDateTypeExactDate lets setYearlyEnable test :checked and re-enable
          // yearlyExactDay.
          _jspx_th_nested_005fradioGroup_005f0.setStyleId("yearlyDateTypeExactDate");
          // Clicking calls setYearlyExactWeekOfMonthEnable, whose opening test was written from
          // yearly.dateType when the page was rendered.
          _jspx_th_nested_005fradioGroup_005f0.setOnclick("setYearlyExactWeekOfMonthEnable(this.value)");
          _jspx_th_nested_005fradioGroup_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradioGroup_005f0 = _jspx_th_nested_005fradioGroup_005f0.doStartTag();
          if (_jspx_th_nested_005fradioGroup_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioGroupTagPool.reuse(_jspx_th_nested_005fradioGroup_005f0);
            return;
          }
          radioGroupTagPool.reuse(_jspx_th_nested_005fradioGroup_005f0);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          // The day label, taken from the monthly Day key, inside a dropdown-styled div.
          if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f15 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f15.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f15.setParent(_jspx_th_nested_005froot_005f0);
          // The exact day comes from yearly.exactDayList and goes to yearly.day, with id
          // yearlyExactDay.
          _jspx_th_nested_005fselect_005f15.setOptionsProperty("yearly.exactDayList");
          _jspx_th_nested_005fselect_005f15.setProperty("yearly.day");
          _jspx_th_nested_005fselect_005f15.setStyleId("yearlyExactDay");
          _jspx_th_nested_005fselect_005f15.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f15 = _jspx_th_nested_005fselect_005f15.doStartTag();
          if (_jspx_th_nested_005fselect_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f15);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f15);
          out.write("</div>\r\n</div>\r\n<div style=\"margin-left:20px;\">\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradioGroup_005f1 = (RadioTag) radioGroupTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradioGroup_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradioGroup_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradioGroup_005f1.setProperty("yearly.dateType");
          _jspx_th_nested_005fradioGroup_005f1.setValue("WEEK_OF_MONTH");
          // Id yearlyDateTypeWeekOfMonth is the radio whose :checked state decides whether
          // setYearlyEnable re-enables yearlyWeek and yearlyDay.
          _jspx_th_nested_005fradioGroup_005f1.setStyleId("yearlyDateTypeWeekOfMonth");
          _jspx_th_nested_005fradioGroup_005f1.setOnclick("setYearlyExactWeekOfMonthEnable(this.value)");
          _jspx_th_nested_005fradioGroup_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradioGroup_005f1 = _jspx_th_nested_005fradioGroup_005f1.doStartTag();
          if (_jspx_th_nested_005fradioGroup_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioGroupTagPool.reuse(_jspx_th_nested_005fradioGroup_005f1);
            return;
          }
          radioGroupTagPool.reuse(_jspx_th_nested_005fradioGroup_005f1);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f16 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f16.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f16.setParent(_jspx_th_nested_005froot_005f0);
          // The week comes from yearly.weekList and goes to yearly.week, with id yearlyWeek.
          _jspx_th_nested_005fselect_005f16.setOptionsProperty("yearly.weekList");
          _jspx_th_nested_005fselect_005f16.setProperty("yearly.week");
          _jspx_th_nested_005fselect_005f16.setStyleId("yearlyWeek");
          _jspx_th_nested_005fselect_005f16.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f16 = _jspx_th_nested_005fselect_005f16.doStartTag();
          if (_jspx_th_nested_005fselect_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f16);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f16);
          out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f17 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f17.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f17.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fselect_005f17.setOptionsProperty("yearly.dayOfWeekList");
          // The day of the week comes from yearly.dayOfWeekList and goes to yearly.day, with id
          // yearlyDay. It shares yearly.day with yearlyExactDay and yearlyDayOfWeek.
          _jspx_th_nested_005fselect_005f17.setProperty("yearly.day");
          _jspx_th_nested_005fselect_005f17.setStyleId("yearlyDay");
          _jspx_th_nested_005fselect_005f17.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f17 = _jspx_th_nested_005fselect_005f17.doStartTag();
          if (_jspx_th_nested_005fselect_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f17);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f17);
          out.write("</div>\r\n</div>\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradio_005f5 = (RadioTag) radioTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f5.setParent(_jspx_th_nested_005froot_005f0);
          // The second outer radio submits WEEK_OF_YEAR, with the same onclick as the first.
          _jspx_th_nested_005fradio_005f5.setProperty("yearly.yearlyDateType");
          _jspx_th_nested_005fradio_005f5.setValue("WEEK_OF_YEAR");
          _jspx_th_nested_005fradio_005f5.setOnclick("setYearlyEnable(this.value)");
          _jspx_th_nested_005fradio_005f5.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f5 = _jspx_th_nested_005fradio_005f5.doStartTag();
          if (_jspx_th_nested_005fradio_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioTagPool.reuse(_jspx_th_nested_005fradio_005f5);
            return;
          }
          radioTagPool.reuse(_jspx_th_nested_005fradio_005f5);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f18 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f18.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f18.setParent(_jspx_th_nested_005froot_005f0);
          // The day of the week comes from yearly.yearlyDayOfWeekList, a list apart from
          // yearly.dayOfWeekList, and goes to yearly.day. Id yearlyDayOfWeek is enabled only under
          // WEEK_OF_YEAR.
          _jspx_th_nested_005fselect_005f18.setOptionsProperty("yearly.yearlyDayOfWeekList");
          _jspx_th_nested_005fselect_005f18.setProperty("yearly.day");
          _jspx_th_nested_005fselect_005f18.setStyleId("yearlyDayOfWeek");
          _jspx_th_nested_005fselect_005f18.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f18 = _jspx_th_nested_005fselect_005f18.doStartTag();
          if (_jspx_th_nested_005fselect_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f18);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f18);
          out.write("</div>&nbsp;");
          // The joining word between the day select and the week-of-year select.
          if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f19 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f19.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f19.setParent(_jspx_th_nested_005froot_005f0);
          // The week of the year comes from yearly.yearlyWeekList and goes to yearly.week, with id
          // yearlyWeekOfYear. It shares yearly.week with yearlyWeek.
          _jspx_th_nested_005fselect_005f19.setOptionsProperty("yearly.yearlyWeekList");
          _jspx_th_nested_005fselect_005f19.setProperty("yearly.week");
          _jspx_th_nested_005fselect_005f19.setStyleId("yearlyWeekOfYear");
          _jspx_th_nested_005fselect_005f19.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f19 = _jspx_th_nested_005fselect_005f19.doStartTag();
          if (_jspx_th_nested_005fselect_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f19);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f19);
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
          // Label for how many years back files are kept.
          if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
          // Writes yearly.keep into the wrapper's value attribute.
          if (_jspx_meth_nested_005fwrite_005f12(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write('"');
          out.write(' ');
          out.write('>');
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f20 = (SelectTag) comboboxSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f20.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f20.setParent(_jspx_th_nested_005froot_005f0);
          // Options come from yearly.keepList, and the selected value is yearly.keep.
          _jspx_th_nested_005fselect_005f20.setOptionsProperty("yearly.keepList");
          _jspx_th_nested_005fselect_005f20.setProperty("yearly.keep");
          _jspx_th_nested_005fselect_005f20.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f20 = _jspx_th_nested_005fselect_005f20.doStartTag();
          if (_jspx_th_nested_005fselect_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f20);
            return;
          }
          comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f20);
          out.write("</div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f28(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          // Ends the yearly section and opens the custom div.
          out.write("\r\n</div>\r\n<div id=\"custom\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f6.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fnotEqual_005f6.setProperty("type");
          // The custom div shows only when type is "CUSTOM".
          _jspx_th_nested_005fnotEqual_005f6.setValue("CUSTOM");
          int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            do
            {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
            return;
          }
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
          out.write('>');
          out.write('\r');
          out.write('\n');
          // Custom text, then the same outer and inner choices as yearly under custom, followed by
          // a year select.
          if (_jspx_meth_bean_005fmessage_005f29(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("<br>\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradio_005f6 = (RadioTag) radioTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f6.setParent(_jspx_th_nested_005froot_005f0);
          // The outer group is custom.yearlyDateType. This radio submits EXACT_OR_WEEK_OF_MONTH
          // and calls setCustomEnable.
          _jspx_th_nested_005fradio_005f6.setProperty("custom.yearlyDateType");
          _jspx_th_nested_005fradio_005f6.setValue("EXACT_OR_WEEK_OF_MONTH");
          _jspx_th_nested_005fradio_005f6.setOnclick("setCustomEnable(this.value)");
          _jspx_th_nested_005fradio_005f6.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f6 = _jspx_th_nested_005fradio_005f6.doStartTag();
          if (_jspx_th_nested_005fradio_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioTagPool.reuse(_jspx_th_nested_005fradio_005f6);
            return;
          }
          radioTagPool.reuse(_jspx_th_nested_005fradio_005f6);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f21 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f21.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f21.setParent(_jspx_th_nested_005froot_005f0);
          // The month comes from custom.monthList and goes to custom.month, with id customMonth.
          _jspx_th_nested_005fselect_005f21.setOptionsProperty("custom.monthList");
          _jspx_th_nested_005fselect_005f21.setProperty("custom.month");
          _jspx_th_nested_005fselect_005f21.setStyleId("customMonth");
          _jspx_th_nested_005fselect_005f21.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f21 = _jspx_th_nested_005fselect_005f21.doStartTag();
          if (_jspx_th_nested_005fselect_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f21);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f21);
          out.write("</div>\r\n<div style=\"margin-left:20px;\">\r\n");
          out.write('\r');
          out.write('\n');
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradioGroup_005f2 = (RadioTag) radioGroupTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradioGroup_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradioGroup_005f2.setParent(_jspx_th_nested_005froot_005f0);
          // The inner group is custom.dateType. This radio submits EXACT, has id
          // customDateTypeExactDate and calls setCustomExactWeekOfMonthEnable.
          _jspx_th_nested_005fradioGroup_005f2.setProperty("custom.dateType");
          _jspx_th_nested_005fradioGroup_005f2.setValue("EXACT");
          _jspx_th_nested_005fradioGroup_005f2.setStyleId("customDateTypeExactDate");
          _jspx_th_nested_005fradioGroup_005f2.setOnclick("setCustomExactWeekOfMonthEnable(this.value)");
          _jspx_th_nested_005fradioGroup_005f2.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradioGroup_005f2 = _jspx_th_nested_005fradioGroup_005f2.doStartTag();
          if (_jspx_th_nested_005fradioGroup_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioGroupTagPool.reuse(_jspx_th_nested_005fradioGroup_005f2);
            return;
          }
          radioGroupTagPool.reuse(_jspx_th_nested_005fradioGroup_005f2);
          out.write("&nbsp;");
          // The day label, taken from the monthly Day key.
          if (_jspx_meth_bean_005fmessage_005f30(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f22 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f22.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f22.setParent(_jspx_th_nested_005froot_005f0);
          // The exact day comes from custom.exactDayList and goes to custom.day, with id
          // customExactDay.
          _jspx_th_nested_005fselect_005f22.setOptionsProperty("custom.exactDayList");
          _jspx_th_nested_005fselect_005f22.setProperty("custom.day");
          _jspx_th_nested_005fselect_005f22.setStyleId("customExactDay");
          _jspx_th_nested_005fselect_005f22.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f22 = _jspx_th_nested_005fselect_005f22.doStartTag();
          if (_jspx_th_nested_005fselect_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f22);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f22);
          out.write("</div>\r\n</div>\r\n<div style=\"margin-left:20px;\">\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradioGroup_005f3 = (RadioTag) radioGroupTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradioGroup_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradioGroup_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradioGroup_005f3.setProperty("custom.dateType");
          _jspx_th_nested_005fradioGroup_005f3.setValue("WEEK_OF_MONTH");
          // Id customDateTypeWeekOfMonth is checked by setCustomEnable before it re-enables
          // customWeek and customDay.
          _jspx_th_nested_005fradioGroup_005f3.setStyleId("customDateTypeWeekOfMonth");
          _jspx_th_nested_005fradioGroup_005f3.setOnclick("setCustomExactWeekOfMonthEnable(this.value)");
          _jspx_th_nested_005fradioGroup_005f3.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradioGroup_005f3 = _jspx_th_nested_005fradioGroup_005f3.doStartTag();
          if (_jspx_th_nested_005fradioGroup_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioGroupTagPool.reuse(_jspx_th_nested_005fradioGroup_005f3);
            return;
          }
          radioGroupTagPool.reuse(_jspx_th_nested_005fradioGroup_005f3);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f23 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f23.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f23.setParent(_jspx_th_nested_005froot_005f0);
          // The week comes from custom.weekList and goes to custom.week, with id customWeek.
          _jspx_th_nested_005fselect_005f23.setOptionsProperty("custom.weekList");
          _jspx_th_nested_005fselect_005f23.setProperty("custom.week");
          _jspx_th_nested_005fselect_005f23.setStyleId("customWeek");
          _jspx_th_nested_005fselect_005f23.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f23 = _jspx_th_nested_005fselect_005f23.doStartTag();
          if (_jspx_th_nested_005fselect_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f23);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f23);
          out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f24 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f24.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f24.setParent(_jspx_th_nested_005froot_005f0);
          // The day of the week comes from custom.dayOfWeekList and goes to custom.day, with id
          // customDay.
          _jspx_th_nested_005fselect_005f24.setOptionsProperty("custom.dayOfWeekList");
          _jspx_th_nested_005fselect_005f24.setProperty("custom.day");
          _jspx_th_nested_005fselect_005f24.setStyleId("customDay");
          _jspx_th_nested_005fselect_005f24.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f24 = _jspx_th_nested_005fselect_005f24.doStartTag();
          if (_jspx_th_nested_005fselect_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f24);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f24);
          out.write("</div>\r\n</div>\r\n");
//  nested-priv:radio
          RadioTag _jspx_th_nested_005fradio_005f7 = (RadioTag) radioTagPool.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f7.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f7.setParent(_jspx_th_nested_005froot_005f0);
          // The second outer custom radio submits WEEK_OF_YEAR.
          _jspx_th_nested_005fradio_005f7.setProperty("custom.yearlyDateType");
          _jspx_th_nested_005fradio_005f7.setValue("WEEK_OF_YEAR");
          _jspx_th_nested_005fradio_005f7.setOnclick("setCustomEnable(this.value)");
          _jspx_th_nested_005fradio_005f7.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fradio_005f7 = _jspx_th_nested_005fradio_005f7.doStartTag();
          if (_jspx_th_nested_005fradio_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            radioTagPool.reuse(_jspx_th_nested_005fradio_005f7);
            return;
          }
          radioTagPool.reuse(_jspx_th_nested_005fradio_005f7);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f25 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f25.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f25.setParent(_jspx_th_nested_005froot_005f0);
          // The day of the week comes from custom.yearlyDayOfWeekList and goes to custom.day, with
          // id customDayOfWeek.
          _jspx_th_nested_005fselect_005f25.setOptionsProperty("custom.yearlyDayOfWeekList");
          _jspx_th_nested_005fselect_005f25.setProperty("custom.day");
          _jspx_th_nested_005fselect_005f25.setStyleId("customDayOfWeek");
          _jspx_th_nested_005fselect_005f25.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f25 = _jspx_th_nested_005fselect_005f25.doStartTag();
          if (_jspx_th_nested_005fselect_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f25);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f25);
          out.write("</div>&nbsp;");
          // The joining word, taken from the yearly Of key.
          if (_jspx_meth_bean_005fmessage_005f31(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f26 = (SelectTag) dropdownSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f26.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f26.setParent(_jspx_th_nested_005froot_005f0);
          // The week of the year comes from custom.yearlyWeekList and goes to custom.week, with id
          // customWeekOfYear.
          _jspx_th_nested_005fselect_005f26.setOptionsProperty("custom.yearlyWeekList");
          _jspx_th_nested_005fselect_005f26.setProperty("custom.week");
          _jspx_th_nested_005fselect_005f26.setStyleId("customWeekOfYear");
          _jspx_th_nested_005fselect_005f26.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f26 = _jspx_th_nested_005fselect_005f26.doStartTag();
          if (_jspx_th_nested_005fselect_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f26);
            return;
          }
          dropdownSelectTagPool.reuse(_jspx_th_nested_005fselect_005f26);
          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
          // Label before the year. The custom section has a year combobox where the other sections
          // have a keep count.
          if (_jspx_meth_bean_005fmessage_005f32(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write("&nbsp;\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
          // Writes custom.year into the year combobox wrapper's value attribute.
          if (_jspx_meth_nested_005fwrite_005f13(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          {
            return;
          }
          out.write('"');
          out.write('>');
          //  nested-priv:select
          SelectTag _jspx_th_nested_005fselect_005f27 = (SelectTag) comboboxSelectTagPool.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f27.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f27.setParent(_jspx_th_nested_005froot_005f0);
          // Year options come from custom.yearList, and the selected value is custom.year.
          _jspx_th_nested_005fselect_005f27.setOptionsProperty("custom.yearList");
          _jspx_th_nested_005fselect_005f27.setProperty("custom.year");
          _jspx_th_nested_005fselect_005f27.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
          int _jspx_eval_nested_005fselect_005f27 = _jspx_th_nested_005fselect_005f27.doStartTag();
          if (_jspx_th_nested_005fselect_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f27);
            return;
          }
          comboboxSelectTagPool.reuse(_jspx_th_nested_005fselect_005f27);
          // Closes the combobox, the custom section and the two containers opened after the
          // script.
          out.write("</div>\r\n</div>\r\n</div>\r\n</div>\r\n");
        }
        while (_jspx_th_nested_005froot_005f0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // Pops the BodyContent only when one was pushed, so out is back on the page writer before
        // the root's doEndTag.
        if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // The root's doEndTag runs after its body, where it can act on the buffered content. A
      // SKIP_PAGE result stops the page after the root goes back to its pool.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
    }
    catch (Throwable t)
    {
      // SkipPageException means a tag ended the page on purpose, and it is dropped without further
      // handling. Any other throwable goes to error handling.
      if (!(t instanceof SkipPageException))
      {
        // Goes back to the page writer saved at the start, since out may still point at a
        // BodyContent when the error happened.
        out = _jspx_out;
        // With a buffer in use, a committed response is flushed so the client gets what was
        // rendered so far. An uncommitted one has its buffer discarded so an error page can take
        // its place. An IOException from either step is ignored, so the original error is still
        // handled.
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
          catch (java.io.IOException ex)
          {
          }
        // The page context reports the error through handlePageException. Without a page context,
        // the error is wrapped in a ServletException.
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
        else
          throw new ServletException(t);
      }
    }
    finally
    {
      // Runs on every exit, including the early returns after SKIP_PAGE, so each PageContext taken
      // from jspFactory is given back.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the ready-handler body that sets up every date-field group from the stored bean values,
   * but only when readOnly is not "true". Each write helper inside prints one property between the
   * quotes of a call. For example, a stored monthly.dateType of EXACT yields
   * setMonthlyEnable("EXACT"). Returns true if any tag in it ended the page.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer is taken from the page context, so the text lands in the root's body buffer when
    // the root pushed one.
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    // The parent is the root tag, so readOnly is read from the bean that the root names.
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    // Compares readOnly with "true", and the body runs for any other value.
    _jspx_th_nested_005fnotEqual_005f0.setProperty("readOnly");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do
      {
        out.write("\r\n\t\tsetMonthlyEnable(\"");
        // A true return from a nested helper is passed straight up, so _jspService returns as
        // well.
        if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\");\r\n\t\tsetQuarterlyEnable(\"");
        if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\");\r\n\t\t");
        out.write("\r\n\t\t");
        // Yearly is set up by two calls in this order: setYearlyEnable for the outer choice first,
        // then setYearlyExactWeekOfMonthEnable for the inner one.
        out.write("\t\r\n\t\tsetYearlyEnable(\"");
        if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\");\t\t\r\n\t\tsetYearlyExactWeekOfMonthEnable(\"");
        if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\");\r\n\t\t");
        out.write("\r\n\t\t");
        // Custom follows the same two-step order with custom.yearlyDateType and then
        // custom.dateType.
        out.write("\r\n\t\tsetCustomEnable(\"");
        if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\");\t\t\r\n\t\tsetCustomExactWeekOfMonthEnable(\"");
        if (_jspx_meth_nested_005fwrite_005f5(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\");\r\n\t\t");
        // The body is repeated only if the tag returns EVAL_BODY_AGAIN.
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    // A SKIP_PAGE end result is reported as true after the handler is pooled, while false lets the
    // page go on.
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Prints monthly.dateType into the setMonthlyEnable call. The parent here is the readOnly test,
   * not the root.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    // The parent is the notEqual tag, whose own parent is the root, so the nested path still
    // resolves against the root's bean.
    _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("monthly.dateType");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    // A write tag has no body, so only doEndTag is checked. Like every helper here, it returns
    // true only for SKIP_PAGE.
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Prints quarterly.dateType into the setQuarterlyEnable call.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f1.setProperty("quarterly.dateType");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Prints yearly.yearlyDateType, the outer yearly choice, into setYearlyEnable.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f2.setProperty("yearly.yearlyDateType");
    int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }

  /**
   * Prints yearly.dateType, the inner yearly choice, into setYearlyExactWeekOfMonthEnable.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f3.setProperty("yearly.dateType");
    int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
    if (_jspx_th_nested_005fwrite_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
    return false;
  }

  /**
   * Prints custom.yearlyDateType, the outer custom choice, into setCustomEnable.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f4.setProperty("custom.yearlyDateType");
    int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_005fwrite_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
    return false;
  }

  /**
   * Prints custom.dateType, the inner custom choice, into setCustomExactWeekOfMonthEnable.
   */
  private boolean _jspx_meth_nested_005fwrite_005f5(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f5.setProperty("custom.dateType");
    int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
    if (_jspx_th_nested_005fwrite_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
    return false;
  }

  /**
   * Prints yearly.dateType into the opening test of setYearlyExactWeekOfMonthEnable. It hangs from
   * the root tag, not from the readOnly test, so the test is written whatever readOnly holds.
   */
  private boolean _jspx_meth_nested_005fwrite_005f6(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f6.setProperty("yearly.dateType");
    int _jspx_eval_nested_005fwrite_005f6 = _jspx_th_nested_005fwrite_005f6.doStartTag();
    if (_jspx_th_nested_005fwrite_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f6);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f6);
    return false;
  }

  /**
   * Like the yearly guard helper, this one hangs from the root tag rather than the readOnly test,
   * so its text is written even on a read-only form.
   */
  private boolean _jspx_meth_nested_005fwrite_005f7(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f7.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f7.setProperty("custom.dateType");
    int _jspx_eval_nested_005fwrite_005f7 = _jspx_th_nested_005fwrite_005f7.doStartTag();
    if (_jspx_th_nested_005fwrite_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f7);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f7);
    return false;
  }

  /**
   * Writes the localized page title. Like every message helper here, it takes a MessageTag from
   * messageTagPool, sets the key, and returns true only when doEndTag returns SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    // The key is looked up in the application's message resources for the user's locale, and the
    // text is written in place.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.retentionPolicy.AdvancedRetentionPolicy");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the label for the name field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Name");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the hidden input for advancedPolicyId, read from the root bean.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    // No value attribute is set, so the input takes the property's current value from the bean.
    _jspx_th_nested_005fhidden_005f0.setProperty("advancedPolicyId");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Writes the label for the type field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Type");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the editable type select inside a dropdown div when typeListEnable equals "true", and
   * writes nothing otherwise.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    // Compared with the text "true", so a bean value that prints as true matches, and anything
    // else, including an empty value, does not.
    _jspx_th_nested_005fequal_005f0.setProperty("typeListEnable");
    _jspx_th_nested_005fequal_005f0.setValue("true");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do
      {
        out.write("\r\n\t<div class=\"cbs-dropdown\">");
        // The select helper hangs from this equal tag and only runs inside its body.
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Renders the type select with id type, options from typeList and the value from type. Choosing
   * an option calls changeType, which swaps the visible section. Unlike the fields in the
   * sections, it passes no write privileges.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0,
      final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("typeList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("type");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("type");
    // changeType receives the new value. The notEqual tests in _jspService only decide which
    // section is shown on load.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeType(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
      return true;
    }
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Writes the other type select when typeListEnable is anything but "true", so that with the
   * helper above exactly one select with id type is written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("typeListEnable");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do
      {
        out.write("\r\n\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      }
      while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * The same select as the editable one, with the same id type and onchange, except that
   * writePrivileges is the literal "false" rather than a privilege name.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f1,
      final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool
        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("typeList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("type");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("type");
    _jspx_th_nested_002dpriv_005fselect_005f1.setOnchange("changeType(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f1.setWritePrivileges("false");
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
      return true;
    }
    disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Daily section introduction text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f3
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.daily.KeepThoseFiles");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Prints daily.keep into the daily combobox wrapper's value attribute.
   */
  private boolean _jspx_meth_nested_005fwrite_005f8(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f8.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f8.setProperty("daily.keep");
    int _jspx_eval_nested_005fwrite_005f8 = _jspx_th_nested_005fwrite_005f8.doStartTag();
    if (_jspx_th_nested_005fwrite_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f8);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f8);
    return false;
  }

  /**
   * Unit text after the daily keep count.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.daily.Days");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Weekly section introduction text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f5
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.KeepThoseFiles");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Day name next to #sun, the first of seven, with Sunday first.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Sun");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Day name next to #mon.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Mon");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Day name next to #tue.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Tue");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Day name next to #wed.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Wed");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Day name next to #thu.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Thu");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Day name next to #fri.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Fri");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Day name next to #sat, the last of the seven.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Sat");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Label before the weekly keep count.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f13
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.ForThePast");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Prints weekly.keep into the weekly combobox wrapper's value attribute.
   */
  private boolean _jspx_meth_nested_005fwrite_005f9(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f9.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f9.setProperty("weekly.keep");
    int _jspx_eval_nested_005fwrite_005f9 = _jspx_th_nested_005fwrite_005f9.doStartTag();
    if (_jspx_th_nested_005fwrite_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f9);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f9);
    return false;
  }

  /**
   * Unit text after the weekly keep count.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.weekly.Weeks");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Monthly section introduction text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f15
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.KeepThoseFiles");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Label after the monthly exact-day radio. The quarterly, yearly and custom day labels use this
   * same key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Text after the monthly week-of-month selects.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f17
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.OfEachMonth");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Prints monthly.keep into the monthly combobox wrapper's value attribute.
   */
  private boolean _jspx_meth_nested_005fwrite_005f10(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f10 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f10.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f10.setProperty("monthly.keep");
    int _jspx_eval_nested_005fwrite_005f10 = _jspx_th_nested_005fwrite_005f10.doStartTag();
    if (_jspx_th_nested_005fwrite_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f10);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f10);
    return false;
  }

  /**
   * Unit text after the monthly keep count.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Months");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Quarterly section introduction text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f19
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.KeepThoseFiles");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Quarterly day label, using the monthly Day key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day");
    int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Label before the quarterly month select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f21
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.OfTheseMonths");
    int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Label before the quarterly keep count.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f22
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.ForThePast");
    int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  /**
   * Prints quarterly.keep into the quarterly combobox wrapper's value attribute.
   */
  private boolean _jspx_meth_nested_005fwrite_005f11(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f11 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f11.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f11.setProperty("quarterly.keep");
    int _jspx_eval_nested_005fwrite_005f11 = _jspx_th_nested_005fwrite_005f11.doStartTag();
    if (_jspx_th_nested_005fwrite_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f11);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f11);
    return false;
  }

  /**
   * Unit text after the quarterly keep count.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.quarterly.Quarters");
    int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * Yearly section introduction text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f24
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.KeepThoseFiles");
    int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

  /**
   * Label after the yearly exact-date radio, using the monthly Day key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f25(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day");
    int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }

  /**
   * The word between yearlyDayOfWeek and yearlyWeekOfYear.
   */
  private boolean _jspx_meth_bean_005fmessage_005f26(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Of");
    int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }

  /**
   * Label before the yearly keep count.
   */
  private boolean _jspx_meth_bean_005fmessage_005f27(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f27
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.ForThePast");
    int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }

  /**
   * Prints yearly.keep into the yearly combobox wrapper's value attribute.
   */
  private boolean _jspx_meth_nested_005fwrite_005f12(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f12 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f12.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f12.setProperty("yearly.keep");
    int _jspx_eval_nested_005fwrite_005f12 = _jspx_th_nested_005fwrite_005f12.doStartTag();
    if (_jspx_th_nested_005fwrite_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f12);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f12);
    return false;
  }

  /**
   * Unit text after the yearly keep count.
   */
  private boolean _jspx_meth_bean_005fmessage_005f28(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Years");
    int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }

  /**
   * Custom section introduction text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f29(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f29
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.custom.KeepThoseFiles");
    int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }

  /**
   * Day label after the custom exact-date radio, using the monthly Day key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f30(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f30.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.monthly.Day");
    int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30.doStartTag();
    if (_jspx_th_bean_005fmessage_005f30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f30);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f30);
    return false;
  }

  /**
   * The word between customDayOfWeek and customWeekOfYear, using the yearly Of key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f31(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f31.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.yearly.Of");
    int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31.doStartTag();
    if (_jspx_th_bean_005fmessage_005f31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f31);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f31);
    return false;
  }

  /**
   * Label before the custom year combobox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f32(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f32.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.type.custom.OfYear");
    int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32.doStartTag();
    if (_jspx_th_bean_005fmessage_005f32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f32);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f32);
    return false;
  }

  /**
   * Prints custom.year into the year combobox wrapper's value attribute.
   */
  private boolean _jspx_meth_nested_005fwrite_005f13(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final javax.servlet.jsp.PageContext _jspx_page_context)
      throws Throwable
  {
    final javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f13 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f13.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f13.setProperty("custom.year");
    int _jspx_eval_nested_005fwrite_005f13 = _jspx_th_nested_005fwrite_005f13.doStartTag();
    if (_jspx_th_nested_005fwrite_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      writeTagPool.reuse(_jspx_th_nested_005fwrite_005f13);
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f13);
    return false;
  }

  /**
   * Runs when the class loads, before any instance exists, so jspFactory is ready for _jspInit and
   * _jspService.
   */
  static
  {
    jspFactory = JspFactory.getDefaultFactory();
  }

  /**
   * Pool for the single nested root tag used per request.
   */
  private TagHandlerPool rootTagPool;
  /**
   * Shared by the readOnly test, the non-editable type select test and the six section visibility
   * tests.
   */
  private TagHandlerPool notEqualTagPool;
  /**
   * Shared by all fourteen property write helpers.
   */
  private TagHandlerPool writeTagPool;
  /**
   * Shared by all thirty-three message helpers.
   */
  private TagHandlerPool messageTagPool;
  private TagHandlerPool hiddenTagPool;
  /**
   * Serves the name text field.
   */
  private TagHandlerPool textTagPool;
  /**
   * Serves the typeListEnable equal test.
   */
  private TagHandlerPool equalTagPool;
  /**
   * Serves the editable type select.
   */
  private TagHandlerPool selectTagPool;
  /**
   * Serves the type select that passes "false" as writePrivileges.
   */
  private TagHandlerPool disabledSelectTagPool;
  /**
   * Serves the seven selects in combobox or plain wrappers without ids: five keep counts, the
   * quarterly month and the custom year.
   */
  private TagHandlerPool comboboxSelectTagPool;
  /**
   * Serves the seven weekly day checkboxes.
   */
  private TagHandlerPool checkboxTagPool;
  /**
   * Serves the eight outer radios, two each in the monthly, quarterly, yearly and custom sections.
   */
  private TagHandlerPool radioTagPool;
  /**
   * Serves the eighteen selects that carry an id for the script to enable or disable.
   */
  private TagHandlerPool dropdownSelectTagPool;
  /**
   * Serves the four inner radios of the yearly and custom sections.
   */
  private TagHandlerPool radioGroupTagPool;

  // Constants
  private static final String DAILY = "DAILY";
  /**
   * Each constant's text is what the script compares against, so it must match the value it stands
   * for. For example, WEEKLY is also the type that validateWeekly tests the type select against.
   */
  private static final String WEEKLY = "WEEKLY";
  private static final String MONTHLY = "MONTHLY";
  private static final String QUARTERLY = "QUARTERLY";
  private static final String YEARLY = "YEARLY";
  private static final String CUSTOM = "CUSTOM";
  /**
   * EXACT and WEEK_OF_MONTH match the monthly, quarterly and inner radio values.
   * EXACT_OR_WEEK_OF_MONTH and WEEK_OF_YEAR match the outer yearly and custom radios.
   */
  private static final String EXACT = "EXACT";
  private static final String WEEK_OF_MONTH = "WEEK_OF_MONTH";
  private static final String EXACT_OR_WEEK_OF_MONTH = "EXACT_OR_WEEK_OF_MONTH";
  private static final String WEEK_OF_YEAR = "WEEK_OF_YEAR";

  /**
   * Set in _jspInit from the application's JSP context.
   */
  private ExpressionFactory expressionFactory;
  /**
   * Set in _jspInit from the servlet config.
   */
  private org.apache.tomcat.InstanceManager instanceManager;
}
