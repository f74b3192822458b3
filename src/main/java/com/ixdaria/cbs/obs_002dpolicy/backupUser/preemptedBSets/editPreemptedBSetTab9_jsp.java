/*
 * Renders the logout-reminder tab of the backup-set edit form as HTML. It sets no-cache headers,
 * includes the vertical-tab page, then opens the EditBackupSetBean root and the nested properties
 * reminder and logoutReminder, so inner tags resolve their properties relative to logoutReminder.
 * Inside that scope it writes a toggle script, an enable checkbox that carries the
 * reminder-settings write privilege name, and a computer-name label and text field, hiding
 * sections when enable is not "true". Tag handlers come from per-type pools that _jspInit creates
 * and _jspDestroy releases; each helper borrows a handler, runs it, returns it, and answers true
 * on SKIP_PAGE so _jspService stops at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editPreemptedBSetTab9_jsp extends HttpJspBase implements JspSourceDependent {
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of the two reminder pages, each paired with a long value; getDependants hands this map
   * to the Jasper runtime so the container can tell when those sources change.
   */
  private static Map<String,Long> dependants;

  static {
    dependants = new HashMap<String,Long>(2);
    dependants.put("/obs-access/user/backupSet/reminder/reminder.jsp", Long.valueOf(1444384196008L));
    dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", Long.valueOf(1447333901131L));
  }

  /**
   * One pool per tag handler type; every get from a pool is matched by a reuse, on the SKIP_PAGE
   * path as well as the normal one, so handlers go back for later requests.
   */
  private TagHandlerPool rootTagPool;

  private TagHandlerPool propertyTagPool;

  private TagHandlerPool writeTagPool;

  private TagHandlerPool notEqualTagPool;

  private TagHandlerPool messageTagPool;

  private TagHandlerPool checkboxTagPool;

  private TagHandlerPool textTagPool;

  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;

  public Map<String,Long> getDependants() {
    return dependants;
  }

  /**
   * Creates all seven pools from the servlet config; this must run before _jspService, which uses
   * the pools without null checks.
   */
  public void _jspInit() {
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool; no pool may be used after this.
   */
  public void _jspDestroy() {
    rootTagPool.release();
    propertyTagPool.release();
    writeTagPool.release();
    notEqualTagPool.release();
    messageTagPool.release();
    checkboxTagPool.release();
    textTagPool.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter originalOut = null;
    PageContext currentPageContext = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // The arguments are no error page, a session required, an 8192-byte buffer and autoflush on.
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      currentPageContext = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // out is replaced whenever a body is pushed, so the first writer is kept for the catch
      // block, which must flush or clear the real response buffer.
      originalOut = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');

	// Only a few whitespace characters are buffered before this point, well under 8192 bytes, so
	// the response is not committed and these headers still take effect; together they ask
	// browsers and proxies not to cache the form.
	response.addHeader("Pragma", "No-cache");
	response.addHeader("Cache-Control", "no-cache");
	response.addHeader("Expires", "1");

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // flush is false, so buffered output stays uncommitted while the tab page is included.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      //  nested:root
      NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
      rootTag.setPageContext(currentPageContext);
      rootTag.setParent(null);
      rootTag.setName("EditBackupSetBean");
      // SKIP_BODY skips the body entirely, EVAL_BODY_INCLUDE writes the body straight to out, and
      // any other result buffers it through pushBody, which must later be balanced by popBody.
      int rootEval = rootTag.doStartTag();
      if (rootEval != Tag.SKIP_BODY) {
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = currentPageContext.pushBody();
          rootTag.setBodyContent((BodyContent) out);
          rootTag.doInitBody();
        }
        // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN; a single pass is
        // the usual case.
        do {
          out.write("\r\n");
          out.write('\t');
          //  nested:property
          NestedPropertyTag reminderTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          reminderTag.setPageContext(currentPageContext);
          reminderTag.setParent(rootTag);
          reminderTag.setProperty("reminder");
          int reminderEval = reminderTag.doStartTag();
          if (reminderEval != Tag.SKIP_BODY) {
            if (reminderEval != Tag.EVAL_BODY_INCLUDE) {
              out = currentPageContext.pushBody();
              reminderTag.setBodyContent((BodyContent) out);
              reminderTag.doInitBody();
            }
            do {
              out.write("\r\n");
              out.write("\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateReminder() {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write("\r\n \r\n");
              //  nested:property
              NestedPropertyTag logoutReminderTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              logoutReminderTag.setPageContext(currentPageContext);
              logoutReminderTag.setParent(reminderTag);
              logoutReminderTag.setProperty("logoutReminder");
              int logoutReminderEval = logoutReminderTag.doStartTag();
              if (logoutReminderEval != Tag.SKIP_BODY) {
                if (logoutReminderEval != Tag.EVAL_BODY_INCLUDE) {
                  out = currentPageContext.pushBody();
                  logoutReminderTag.setBodyContent((BodyContent) out);
                  logoutReminderTag.doInitBody();
                }
                do {
                  out.write("\r\n");
                  // The value written by writeComputerNameShow becomes the second argument of
                  // setVisible, so computerName.show must render as a JavaScript literal; for
                  // example, a value of true yields setVisible('#logoutComputerNameDiv', true).
                  out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
                  // A true result means a tag ended with SKIP_PAGE; returning skips the rest of
                  // the page, while the finally block still releases the page context.
                  if (writeComputerNameShow(logoutReminderTag, currentPageContext))
                    return;
                  out.write(");\r\n\t");
                  // Adds a line that disables the computer-name input unless computerName.enable
                  // equals "true".
                  if (writeComputerNameDisableScript(logoutReminderTag, currentPageContext))
                    return;
                  // setEnableLogoutReminder shows or hides the panel and puts '*' in the
                  // computer-name field when enabling, or blanks it when disabling.
                  out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t$('#logoutComputerName').val('*');\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div style=\"display: table-row;\">\r\n\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t");
                  if (writeLogoutReminderTitle(logoutReminderTag, currentPageContext))
                    return;
                  out.write("\r\n\t\t</div>\r\n\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                  //  nested-priv:checkbox
                  CheckboxTag checkboxTag = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                  checkboxTag.setPageContext(currentPageContext);
                  checkboxTag.setParent(logoutReminderTag);
                  checkboxTag.setProperty("enable");
                  checkboxTag.setValue("true");
                  checkboxTag.setOnclick("setEnableLogoutReminder(this.checked);");
                  checkboxTag.setStyleId("logoutReminderEnable");
                  checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
                  checkboxTag.doStartTag();
                  if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                    checkboxTagPool.reuse(checkboxTag);
                    return;
                  }
                  checkboxTagPool.reuse(checkboxTag);
                  out.write("\r\n\t\t\t\t<label for=\"logoutReminderEnable\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"logoutReminder\"");
                  // Adds display:none when enable is not "true", so the panel starts hidden in the
                  // same state the checkbox shows.
                  if (writeLogoutReminderHiddenStyle(logoutReminderTag, currentPageContext))
                    return;
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"logoutComputerNameDiv\"");
                  // Uses the same enable test, so the computer-name block starts hidden along with
                  // its panel.
                  if (writeComputerNameDivHiddenStyle(logoutReminderTag, currentPageContext))
                    return;
                  out.write('>');
                  out.write('\r');
                  out.write('\n');
                  if (writeComputerNameLabel(logoutReminderTag, currentPageContext))
                    return;
                  out.write("<br>\r\n");
                  if (writeComputerNameField(logoutReminderTag, currentPageContext))
                    return;
                  out.write("\r\n</div>\r\n</div>\r\n");
                  int evalDoAfterBody = logoutReminderTag.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Pops only when a body was pushed for this tag, which restores out to the
                // enclosing writer and keeps push and pop balanced.
                if (logoutReminderEval != Tag.EVAL_BODY_INCLUDE)
                  out = currentPageContext.popBody();
              }
              // doEndTag runs even when doStartTag returned SKIP_BODY, and its SKIP_PAGE result
              // ends the request.
              if (logoutReminderTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(logoutReminderTag);
                return;
              }
              propertyTagPool.reuse(logoutReminderTag);
              out.write("\r\n</div>\r\n");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = reminderTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (reminderEval != Tag.EVAL_BODY_INCLUDE)
              out = currentPageContext.popBody();
          }
          if (reminderTag.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(reminderTag);
            return;
          }
          propertyTagPool.reuse(reminderTag);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (rootEval != Tag.EVAL_BODY_INCLUDE)
          out = currentPageContext.popBody();
      }
      if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
        rootTagPool.reuse(rootTag);
        return;
      }
      rootTagPool.reuse(rootTag);
      // The closing div is written only after the root tag ends normally.
      out.write("\r\n</div>");
    } catch (Throwable t) {
      // A SkipPageException ends the page silently. Any other throwable restores the original
      // writer; if the response is already committed the buffer is flushed, otherwise it is
      // cleared to drop partial output, and the error then goes to handlePageException, or becomes
      // a ServletException when no page context was created.
      if (!(t instanceof SkipPageException)){
        out = originalOut;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        if (currentPageContext != null) currentPageContext.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE.
      jspFactory.releasePageContext(currentPageContext);
    }
  }

  /**
   * Each helper takes its writer from currentPageContext.getOut(), so output lands in whatever
   * body content is pushed at call time; this one writes the value of computerName.show.
   */
  private boolean writeComputerNameShow(JspTag parentTag, PageContext currentPageContext)
          throws Throwable {
    PageContext pageContext = currentPageContext;
    JspWriter out = currentPageContext.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(currentPageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("computerName.show");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      writeTagPool.reuse(writeTag);
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Writes the disable statement once per pass while computerName.enable differs from "true", and
   * writes nothing when the values match and the body is skipped.
   */
  private boolean writeComputerNameDisableScript(JspTag parentTag, PageContext currentPageContext)
          throws Throwable {
    PageContext pageContext = currentPageContext;
    JspWriter out = currentPageContext.getOut();
    //  nested:notEqual
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(currentPageContext);
    notEqualTag.setParent((Tag) parentTag);
    notEqualTag.setProperty("computerName.enable");
    notEqualTag.setValue("true");
    int notEqualEval = notEqualTag.doStartTag();
    if (notEqualEval != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t$(\"#logoutComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
      notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Looks up the panel title by message key from the application's message resources.
   */
  private boolean writeLogoutReminderTitle(JspTag parentTag, PageContext currentPageContext)
          throws Throwable {
    PageContext pageContext = currentPageContext;
    JspWriter out = currentPageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(currentPageContext);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * The body writes the attribute with a leading space, so it sits correctly inside the div tag.
   */
  private boolean writeLogoutReminderHiddenStyle(JspTag parentTag, PageContext currentPageContext)
          throws Throwable {
    PageContext pageContext = currentPageContext;
    JspWriter out = currentPageContext.getOut();
    //  nested:notEqual
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(currentPageContext);
    notEqualTag.setParent((Tag) parentTag);
    notEqualTag.setProperty("enable");
    notEqualTag.setValue("true");
    int notEqualEval = notEqualTag.doStartTag();
    if (notEqualEval != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
      notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Applies the same enable test as writeLogoutReminderHiddenStyle, but to the computer-name div.
   */
  private boolean writeComputerNameDivHiddenStyle(JspTag parentTag, PageContext currentPageContext)
          throws Throwable {
    PageContext pageContext = currentPageContext;
    JspWriter out = currentPageContext.getOut();
    //  nested:notEqual
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(currentPageContext);
    notEqualTag.setParent((Tag) parentTag);
    notEqualTag.setProperty("enable");
    notEqualTag.setValue("true");
    int notEqualEval = notEqualTag.doStartTag();
    if (notEqualEval != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
      notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    notEqualTagPool.reuse(notEqualTag);
    return false;
  }

  /**
   * Looks up the label shown above the computer-name input by its message key.
   */
  private boolean writeComputerNameLabel(JspTag parentTag, PageContext currentPageContext)
          throws Throwable {
    PageContext pageContext = currentPageContext;
    JspWriter out = currentPageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(currentPageContext);
    messageTag.setParent((Tag) parentTag);
    messageTag.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Renders a 50-wide input bound to computerName.value with id logoutComputerName, the element
   * the page scripts fill and disable.
   */
  private boolean writeComputerNameField(JspTag parentTag, PageContext currentPageContext)
          throws Throwable {
    PageContext pageContext = currentPageContext;
    JspWriter out = currentPageContext.getOut();
    //  nested-priv:text
    TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
    textTag.setPageContext(currentPageContext);
    textTag.setParent((Tag) parentTag);
    textTag.setProperty("computerName.value");
    textTag.setSize("50");
    textTag.setStyleId("logoutComputerName");
    textTag.doStartTag();
    if (textTag.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(textTag);
      return true;
    }
    textTagPool.reuse(textTag);
    return false;
  }
}
