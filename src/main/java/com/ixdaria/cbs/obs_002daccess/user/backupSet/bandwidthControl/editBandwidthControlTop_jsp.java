/*
 * Renders the HTML fragment for editing one bandwidth control entry. The output has two parts: an
 * inline jQuery script that shows or hides the time-window fields and validates the form, then
 * form fields bound through a Struts nested root tag to the bean named EditBandwidthControlBean.
 * _jspService filters the HTTP method, obtains a page context and writes the static markup. Each
 * custom tag is then borrowed from a per-role pool, configured, run and handed back. The pools are
 * created in _jspInit and released in _jspDestroy, so requests may only arrive between those two
 * calls. Every editable field is given the BandwidthControlSettings write privilege name.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.bandwidthControl;

import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Servlet class for the page; the JSP runtime calls _jspInit once, _jspService per request and
 * _jspDestroy at shutdown.
 */
public final class editBandwidthControlTop_jsp extends HttpJspBase
	implements JspSourceDependent,
			   JspSourceDirectives,
			   JspSourceImports {

/**
 * Shared by every instance; supplies the per-request page contexts and the application context
 * behind the expression factory.
 */
private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

private static java.util.Map<String,Long> _jspx_dependants;

/**
 * Filled once in the static block below. LinkedHashSet keeps the insertion order when the sets are
 * read back.
 */
private static final Set<String> _jspx_imports_packages;

/**
 * Holds fully qualified class names, as opposed to the package names in the set above.
 */
private static final Set<String> _jspx_imports_classes;

static {
  _jspx_imports_packages = new LinkedHashSet<String>(4);
  _jspx_imports_packages.add("jakarta.servlet");
  _jspx_imports_packages.add("jakarta.servlet.http");
  _jspx_imports_packages.add("jakarta.servlet.jsp");
  _jspx_imports_classes = new LinkedHashSet<String>(3);
  _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
  _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean");
}

/**
 * Returns the static map field itself rather than a copy.
 */
public java.util.Map<String,Long> getDependants() {
  return _jspx_dependants;
}

/**
 * Returns the live static set, so anything a caller adds would be seen by every later caller.
 */
public Set<String> getPackageImports() {
  return _jspx_imports_packages;
}

public Set<String> getClassImports() {
  return _jspx_imports_classes;
}

/**
 * Returning false means an EL identifier that cannot be resolved is not treated as an error.
 */
public boolean getErrorOnELNotFound() {
  return false;
}

/**
 * Volatile so that a manager assigned by one thread inside the lock is fully visible to threads
 * that read it without locking.
 */
private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;
/**
 * Lazy double-checked creation. The outer null test avoids taking the lock on every call. The
 * inner test stops two threads that both saw null from creating two managers.
 */
public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
  if (_jsp_instancemanager == null) {
    synchronized (this) {
      if (_jsp_instancemanager == null) {
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
      }
    }
  }
  return _jsp_instancemanager;
}

  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Same double-checked pattern as the instance manager; the factory comes from the application
   * context of this servlet's context.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * One pool per tag role. messageTagPool serves all ten message helpers, radioTagPool serves both
   * radio buttons, and timeSelectTagPool serves all six day, hour and minute selects.
   */
  private org.apache.jasper.runtime.TagHandlerPool rootTagPool;
  private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
  private org.apache.jasper.runtime.TagHandlerPool hiddenTagPool;
  private org.apache.jasper.runtime.TagHandlerPool nameTextTagPool;
  private org.apache.jasper.runtime.TagHandlerPool radioTagPool;
  private org.apache.jasper.runtime.TagHandlerPool timeSelectTagPool;
  private org.apache.jasper.runtime.TagHandlerPool maxTransferTextTagPool;
  /**
   * Kept apart from timeSelectTagPool even though both hold SelectTag, so the unit select draws
   * from its own instances.
   */
  private org.apache.jasper.runtime.TagHandlerPool unitSelectTagPool;

  /**
   * Must run before the first request; every pool field is null until this method assigns it.
   */
  public void _jspInit() {
    rootTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nameTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    radioTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    timeSelectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    maxTransferTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    unitSelectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool's cached handlers; after this, a request would use released pools.
   */
  public void _jspDestroy() {
    rootTagPool.release();
    messageTagPool.release();
    hiddenTagPool.release();
    nameTextTagPool.release();
    radioTagPool.release();
    timeSelectTagPool.release();
    maxTransferTextTagPool.release();
    unitSelectTagPool.release();
  }

  /**
   * Writes the whole page in one pass; any helper or tag that ends with SKIP_PAGE makes it return
   * at once, with the finally block still releasing the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // The method check is skipped for error dispatches, so this page can still render as an error
    // target whatever method the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type with its utf-8 charset is set before the page context creates the writer,
      // because the servlet API ignores a charset set after the writer is obtained.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // On document ready, changeType runs with the currently checked radio value, so the
      // time-window section's visibility matches the bean's stored type before the user touches
      // anything.
      out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The "always" and "only" strings written into the script must equal the radio values set
      // further down, otherwise changeType matches neither branch and the section never changes.
      out.write("\r\n\tchangeType($('input[name=\"type\"]:checked').val());\r\n});\r\n\r\nfunction changeType(value) {\r\n\tif (value == \"");
      out.print("always");
      out.write("\") {\r\n\t\t$(\"#bandwidthControlOnly\").hide();\r\n\t} else if (value == \"");
      out.print("only");
      // validateInput runs the name, rate and time checks in that order and stops at the first one
      // that fails, so only one alert is shown per submit.
      out.write("\") {\r\n\t\t$(\"#bandwidthControlOnly\").show();\r\n\t}\r\n}\r\n\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateMaxTransferRate()) {\r\n\t\treturn false;\r\n\t}\r\n\tif(!validateTimePeriod()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateTimePeriod() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tif ($(\"input[name='type']:checked\").val() == \"");
      out.print("only");
      // validateTimePeriod rejects only an "only" window whose start equals its end in day, hour
      // and minute; Mon 09:30 to Mon 09:30 alerts, Mon 09:30 to Tue 09:30 passes.
      // validateMaxTransferRate sends "abc" to the NaN alert and "-5" to the below-zero alert. An
      // empty field passes both checks, because isNaN("") is false and "" < 0 is false.
      out.write("\") {\r\n\t\tif ($(\"#fromDay\").find(\":selected\").val() == $(\"#toDay\").find(\":selected\").val() &&\r\n\t\t\t$(\"#fromHour\").find(\":selected\").val() == $(\"#toHour\").find(\":selected\").val() &&\r\n\t\t\t$(\"#fromMinute\").find(\":selected\").val() == $(\"#toMinute\").find(\":selected\").val()) {\r\n\t\t\talert(BANDWIDTH_TIME_PERIOD_ALERT);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validateMaxTransferRate() {\r\n\tvar maxTransferRate = $(\"#maxTransfer\").val();\r\n\tif (isNaN(maxTransferRate)) {\r\n\t\talert(INVALID_MAX_TRAN_RATE_MSG);\r\n\t\treturn false;\r\n\t} else {\r\n\t\tif (maxTransferRate < 0) {\r\n\t\t\talert(MAX_TRAN_RATE_LESS_THAN_ZERO_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
      // The root tag makes the property names of the nested child tags below resolve against the
      // bean named EditBandwidthControlBean.
      org.apache.struts.taglib.nested.NestedRootTag rootTag = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      rootTag.setName("EditBandwidthControlBean");
      // SKIP_BODY leaves out the entire form. With EVAL_BODY_INCLUDE the body goes straight to
      // out. Any other result means a buffered body, so out is swapped for a body-content writer
      // until popBody restores it.
      int rootEval = rootTag.doStartTag();
      if (rootEval != jakarta.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
        if (rootEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, rootTag);
        }
        // The body is written at least once and repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
          // Each helper returns true only when its tag's doEndTag gave SKIP_PAGE; returning here
          // abandons the rest of the output.
          if (writeTitleMessage(rootTag, _jspx_page_context))
            return;
          out.write("</h2>\r\n\t</div>\r\n\t");
          if (writeBandwidthControlIdHidden(rootTag, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          if (writeNameLabel(rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          // The name text input is 50 characters wide and bound to the bean's name property.
          TextTag nameTextTag = (TextTag) nameTextTagPool.get(TextTag.class);
          nameTextTag.setPageContext(_jspx_page_context);
          nameTextTag.setParent(rootTag);
          nameTextTag.setProperty("name");
          nameTextTag.setSize("50");
          nameTextTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          nameTextTag.doStartTag();
          // On SKIP_PAGE the tag is not handed back to its pool.
          if (nameTextTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // The tag returns to its pool only after doEndTag, so the same instance is never handed
          // out while it is still running.
          nameTextTagPool.reuse(nameTextTag);
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          if (writeTypeLabel(rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          // Both radios bind to the "type" property, so only one can be checked. Their onchange
          // handler calls the same changeType function the document-ready hook uses.
          RadioTag alwaysRadioTag = (RadioTag) radioTagPool.get(RadioTag.class);
          alwaysRadioTag.setPageContext(_jspx_page_context);
          alwaysRadioTag.setParent(rootTag);
          alwaysRadioTag.setProperty("type");
          alwaysRadioTag.setValue("always");
          alwaysRadioTag.setOnchange("changeType(this.value)");
          alwaysRadioTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          alwaysRadioTag.doStartTag();
          if (alwaysRadioTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          radioTagPool.reuse(alwaysRadioTag);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (writeAlwaysLabel(rootTag, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
          // Second radio, with value "only"; selecting it shows the time-window section.
          RadioTag onlyRadioTag = (RadioTag) radioTagPool.get(RadioTag.class);
          onlyRadioTag.setPageContext(_jspx_page_context);
          onlyRadioTag.setParent(rootTag);
          onlyRadioTag.setProperty("type");
          onlyRadioTag.setValue("only");
          onlyRadioTag.setOnchange("changeType(this.value)");
          onlyRadioTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          onlyRadioTag.doStartTag();
          if (onlyRadioTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          radioTagPool.reuse(onlyRadioTag);
          out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (writeOnlyLabel(rootTag, _jspx_page_context))
            return;
          // The div with id bandwidthControlOnly wraps the from and to selectors; changeType hides
          // it for "always" and shows it for "only".
          out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"bandwidthControlOnly\">\r\n\t\t\t");
          if (writeFromLabel(rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
          // Options come from from.dayList and the selected entry from from.day. The style id
          // fromDay is the element id that validateTimePeriod compares against toDay.
          SelectTag fromDaySelectTag = (SelectTag) timeSelectTagPool.get(SelectTag.class);
          fromDaySelectTag.setPageContext(_jspx_page_context);
          fromDaySelectTag.setParent(rootTag);
          fromDaySelectTag.setOptionsProperty("from.dayList");
          fromDaySelectTag.setProperty("from.day");
          fromDaySelectTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          fromDaySelectTag.setStyleId("fromDay");
          fromDaySelectTag.doStartTag();
          if (fromDaySelectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          timeSelectTagPool.reuse(fromDaySelectTag);
          out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
          // The hour select follows the same pattern, and its id fromHour is compared with toHour.
          SelectTag fromHourSelectTag = (SelectTag) timeSelectTagPool.get(SelectTag.class);
          fromHourSelectTag.setPageContext(_jspx_page_context);
          fromHourSelectTag.setParent(rootTag);
          fromHourSelectTag.setOptionsProperty("from.hourList");
          fromHourSelectTag.setProperty("from.hour");
          fromHourSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          fromHourSelectTag.setStyleId("fromHour");
          fromHourSelectTag.doStartTag();
          if (fromHourSelectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          timeSelectTagPool.reuse(fromHourSelectTag);
          out.write("</div>&nbsp;");
          // A localized colon is written between the hour and minute selects.
          if (writeFromColon(rootTag, _jspx_page_context))
            return;
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          // The id fromMinute is the last of the three values compared in validateTimePeriod.
          SelectTag fromMinuteSelectTag = (SelectTag) timeSelectTagPool.get(SelectTag.class);
          fromMinuteSelectTag.setPageContext(_jspx_page_context);
          fromMinuteSelectTag.setParent(rootTag);
          fromMinuteSelectTag.setOptionsProperty("from.minuteList");
          fromMinuteSelectTag.setProperty("from.minute");
          fromMinuteSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          fromMinuteSelectTag.setStyleId("fromMinute");
          fromMinuteSelectTag.doStartTag();
          if (fromMinuteSelectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          timeSelectTagPool.reuse(fromMinuteSelectTag);
          out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
          // The "to" selectors mirror the "from" ones, using the to.* properties and ids toDay,
          // toHour and toMinute.
          if (writeToLabel(rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
          SelectTag toDaySelectTag = (SelectTag) timeSelectTagPool.get(SelectTag.class);
          toDaySelectTag.setPageContext(_jspx_page_context);
          toDaySelectTag.setParent(rootTag);
          toDaySelectTag.setOptionsProperty("to.dayList");
          toDaySelectTag.setProperty("to.day");
          toDaySelectTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          toDaySelectTag.setStyleId("toDay");
          toDaySelectTag.doStartTag();
          if (toDaySelectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          timeSelectTagPool.reuse(toDaySelectTag);
          out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
          SelectTag toHourSelectTag = (SelectTag) timeSelectTagPool.get(SelectTag.class);
          toHourSelectTag.setPageContext(_jspx_page_context);
          toHourSelectTag.setParent(rootTag);
          toHourSelectTag.setOptionsProperty("to.hourList");
          toHourSelectTag.setProperty("to.hour");
          toHourSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          toHourSelectTag.setStyleId("toHour");
          toHourSelectTag.doStartTag();
          if (toHourSelectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          timeSelectTagPool.reuse(toHourSelectTag);
          out.write("</div>&nbsp;");
          if (writeToColon(rootTag, _jspx_page_context))
            return;
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          // The id toMinute pairs with fromMinute in the equal-window check.
          SelectTag toMinuteSelectTag = (SelectTag) timeSelectTagPool.get(SelectTag.class);
          toMinuteSelectTag.setPageContext(_jspx_page_context);
          toMinuteSelectTag.setParent(rootTag);
          toMinuteSelectTag.setOptionsProperty("to.minuteList");
          toMinuteSelectTag.setProperty("to.minute");
          toMinuteSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          toMinuteSelectTag.setStyleId("toMinute");
          toMinuteSelectTag.doStartTag();
          if (toMinuteSelectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          timeSelectTagPool.reuse(toMinuteSelectTag);
          out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t\t");
          // The maximum-transfer label sits outside the bandwidthControlOnly div, so it stays
          // visible for both types.
          if (writeMaxTransferLabel(rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n\t\t");
          // The style id maxTransfer is the element validateMaxTransferRate reads; changing it
          // silently disables the rate checks.
          TextTag maxTransferTextTag = (TextTag) maxTransferTextTagPool.get(TextTag.class);
          maxTransferTextTag.setPageContext(_jspx_page_context);
          maxTransferTextTag.setParent(rootTag);
          maxTransferTextTag.setProperty("maxTransfer");
          maxTransferTextTag.setSize("10");
          maxTransferTextTag.setStyleId("maxTransfer");
          maxTransferTextTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          maxTransferTextTag.doStartTag();
          if (maxTransferTextTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          maxTransferTextTagPool.reuse(maxTransferTextTag);
          out.write("&nbsp;<div class=\"cbs-dropdown\">");
          // The unit select has no style id, and the script never reads it; options come from
          // maxTransferUnitList.
          SelectTag maxTransferUnitSelectTag = (SelectTag) unitSelectTagPool.get(SelectTag.class);
          maxTransferUnitSelectTag.setPageContext(_jspx_page_context);
          maxTransferUnitSelectTag.setParent(rootTag);
          maxTransferUnitSelectTag.setOptionsProperty("maxTransferUnitList");
          maxTransferUnitSelectTag.setProperty("maxTransferUnit");
          maxTransferUnitSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.BandwidthControlSettings.getWriteName());
          maxTransferUnitSelectTag.doStartTag();
          if (maxTransferUnitSelectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          unitSelectTagPool.reuse(maxTransferUnitSelectTag);
          out.write("</div>\r\n\t</div>\r\n</div>\r\n");
          // Any result other than EVAL_BODY_AGAIN ends the loop after a single pass.
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedRootTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the outer writer only when the body was buffered, which matches the earlier
        // startBufferedBody call.
        if (rootEval != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // A root doEndTag of SKIP_PAGE ends the request without returning the root tag to its pool.
      if (rootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      rootTagPool.reuse(rootTag);
    } catch (java.lang.Throwable t) {
      // A SkipPageException is a deliberate stop, so it is swallowed without error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If the response is already committed, the buffered output can't be withdrawn and is
        // flushed. Otherwise the buffer is cleared so the error output starts on an empty page.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the throwable goes to the page-exception handler. Without one, as
        // when getPageContext itself failed, it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns, so the page context always goes back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized heading through bean:message and returns true only when the tag asks to
   * skip the page, in which case the tag is not pooled again.
   */
  private boolean writeTitleMessage(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.BandwidthControl");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Emits a hidden input carrying the bean's bandwidthControlId, so a submitted form still
   * identifies the entry being edited.
   */
  private boolean writeBandwidthControlIdHidden(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    hiddenTag.setPageContext(_jspx_page_context);
    hiddenTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    hiddenTag.setProperty("bandwidthControlId");
    hiddenTag.doStartTag();
    if (hiddenTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(hiddenTag);
    return false;
  }

  /**
   * Writes the label shown above the name input.
   */
  private boolean writeNameLabel(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.bandwidthControl.Name");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the label for the pair of type radio buttons.
   */
  private boolean writeTypeLabel(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.bandwidthControl.Type");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the text beside the "always" radio button.
   */
  private boolean writeAlwaysLabel(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.bandwidthControl.type.Always");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the text beside the "only" radio button.
   */
  private boolean writeOnlyLabel(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.bandwidthControl.type.Only");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the heading above the start day, hour and minute selects.
   */
  private boolean writeFromLabel(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.bandwidthControl.From");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Uses the same GLOBAL.Label.Colon key as writeToColon. Each call borrows its own message tag
   * from the shared pool.
   */
  private boolean writeFromColon(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("GLOBAL.Label.Colon");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the heading above the end day, hour and minute selects.
   */
  private boolean writeToLabel(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.bandwidthControl.To");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  private boolean writeToColon(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("GLOBAL.Label.Colon");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the maximum-transfer label; like the other helpers, true means stop writing the page.
   */
  private boolean writeMaxTransferLabel(jakarta.servlet.jsp.tagext.JspTag parentTag, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((jakarta.servlet.jsp.tagext.Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.bandwidthControl.Max");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
}
