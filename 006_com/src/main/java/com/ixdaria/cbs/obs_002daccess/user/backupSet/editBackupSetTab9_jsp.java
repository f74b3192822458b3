/*
 * Renders the logout-reminder tab of the backup-set editing page as HTML. The service method sets
 * no-cache headers and includes a shared vertical-tab page. It then opens a chain of Struts nested
 * tags rooted at the EditBackupSetBean bean and narrowed to its reminder and then logoutReminder
 * properties, so each inner tag resolves its property against that logoutReminder object. Inside
 * that chain it writes script, an enable checkbox, two divs that may start hidden and a
 * computer-name text field, handing single tags to private helpers. Tag handlers come from
 * per-kind pools created in _jspInit, and a doEndTag result of SKIP_PAGE (5) ends the response at
 * once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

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

/**
 * Servlet for the page, driven through HttpJspBase: the container calls _jspInit once, _jspService
 * for each request and _jspDestroy when the servlet is taken out of service.
 */
public final class editBackupSetTab9_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  /**
   * Maps the two reminder pages whose markup is written inline inside _jspService to a long value
   * each; the container reads the map through getDependants.
   */
  private static Map<String, Long> dependants;
  /**
   * One pool per tag class, shared by every request this servlet instance serves. A handler is
   * taken with get and must go back through reuse after doEndTag. propertyTagPool serves both the
   * reminder and logoutReminder tags, notEqualTagPool three helpers and messageTagPool two.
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
  
  public Map<String, Long> getDependants()
  {
    return dependants;
  }
  
  static
  {
    // Fills the dependants map once per class load, before any instance can return it.
    dependants = new HashMap(2);
    dependants.put("/obs-access/user/backupSet/reminder/reminder.jsp", 1444384196008L);
    dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", 1447333901131L);
  }
  
  public void _jspInit()
  {
    // Each pool is built from the servlet config, so _jspInit must run before any request touches
    // a pool.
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
  
  public void _jspDestroy()
  {
    // Releases the handlers held by each pool; a request arriving after this would find released
    // pools.
    rootTagPool.release();
    propertyTagPool.release();
    writeTagPool.release();
    notEqualTagPool.release();
    messageTagPool.release();
    checkboxTagPool.release();
    textTagPool.release();
  }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Object page = this;
    // Declared before the try so they stay in scope for the whole method.
    javax.servlet.jsp.tagext.JspTag rootTagHandler = null;
    javax.servlet.jsp.tagext.JspTag reminderTagHandler = null;
    javax.servlet.jsp.tagext.JspTag logoutReminderTagHandler = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Keeps the top-level writer. While a tag body is buffered, out points at a pushed
    // BodyContent, and the catch block needs the real response writer to flush or clear it.
    JspWriter originalOut = null;
    
    try
    {
      response.setContentType("text/html; charset=utf-8");
      // Arguments are servlet, request, response, no error page URL, a session is required, an
      // 8192-character buffer, and autoflush on.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      originalOut = out;
      
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      // Writes CR, LF and a space as single characters.
      out.write(13);
      out.write(10);
      out.write(32);
      
      // These headers ask browsers and proxies not to cache the tab. They must be added while the
      // 8192-character buffer still holds only a few characters; headers added after the response
      // is committed would be dropped.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      
      out.write(13);
      out.write(10);
      out.write(13);
      out.write(10);
      out.write(13);
      out.write(10);
      
      // The include writes its output in place into the same writer; false means the buffer is not
      // flushed first.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      
      rootTagHandler = (NestedRootTag)rootTagPool.get(NestedRootTag.class);
      NestedRootTag rootTag = (NestedRootTag)rootTagHandler;
      rootTag.setPageContext(pageContext);
      rootTag.setParent(null);
      
      rootTag.setName("EditBackupSetBean");
      // doStartTag returns 0 (SKIP_BODY) to skip the body, 1 (EVAL_BODY_INCLUDE) to write the body
      // straight to out, or 2 (EVAL_BODY_BUFFERED). Only case 2 pushes a BodyContent so the tag
      // can capture its body.
      int rootEval = rootTag.doStartTag();
      if (rootEval != 0) {
        if (rootEval != 1)
        {
          out = pageContext.pushBody();
          rootTag.setBodyContent((BodyContent)out);
          rootTag.doInitBody();
        }
        // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other result leaves
        // the loop.
        do
        {
          out.write(13);
          out.write(10);
          out.write(9);
          
          reminderTagHandler = (NestedPropertyTag)propertyTagPool.get(NestedPropertyTag.class);
          NestedPropertyTag reminderTag = (NestedPropertyTag)reminderTagHandler;
          reminderTag.setPageContext(pageContext);
          // The parent link to rootTag makes the "reminder" property resolve against
          // EditBackupSetBean rather than a bean of its own.
          reminderTag.setParent(rootTag);
          
          reminderTag.setProperty("reminder");
          int reminderEval = reminderTag.doStartTag();
          if (reminderEval != 0) {
            if (reminderEval != 1)
            {
              out = pageContext.pushBody();
              reminderTag.setBodyContent((BodyContent)out);
              reminderTag.doInitBody();
            }
            do
            {
              out.write("\r\n\t\t");
              // Markup from the included reminder page; its validateReminder function returns true
              // without checking anything.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateReminder() {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write("\r\n \r\n");
              
              // A second handler is drawn from the same pool. reminderTag has not been returned
              // yet, so the two do not share an instance.
              logoutReminderTagHandler = (NestedPropertyTag)propertyTagPool.get(NestedPropertyTag.class);
              NestedPropertyTag logoutReminderTag = (NestedPropertyTag)logoutReminderTagHandler;
              logoutReminderTag.setPageContext(pageContext);
              logoutReminderTag.setParent(reminderTag);
              
              logoutReminderTag.setProperty("logoutReminder");
              int logoutReminderEval = logoutReminderTag.doStartTag();
              if (logoutReminderEval != 0) {
                if (logoutReminderEval != 1)
                {
                  out = pageContext.pushBody();
                  logoutReminderTag.setBodyContent((BodyContent)out);
                  logoutReminderTag.doInitBody();
                }
                do
                {
                  // Starts a jQuery ready handler. The helper below completes the setVisible call
                  // with the computerName.show value; a value of true gives
                  // setVisible('#logoutComputerNameDiv', true).
                  out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
                  if (doWriteComputerName(logoutReminderTag, pageContext)) {
                    // A helper returns true only when its tag asked to skip the page. The method
                    // then stops writing, and the finally block still releases the page context.
                    return;
                  }
                  out.write(");\r\n\t");
                  if (doNotEqualComputerNameEnable(logoutReminderTag, pageContext)) {
                    return;
                  }
                  // setEnableLogoutReminder shows or hides the #logoutReminder div. It also sets
                  // the computer-name field to '*' when the box is checked and to an empty string
                  // when it is unchecked.
                  out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t$('#logoutComputerName').val('*');\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div style=\"display: table-row;\">\r\n\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t");
                  if (doLogoutReminderMessage(logoutReminderTag, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t\t</div>\r\n\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
                  
                  // The checkbox binds to logoutReminder.enable. Its onclick calls the script
                  // above with the new checked state, and its id matches the label written just
                  // after it.
                  CheckboxTag pooledCheckboxTag = (CheckboxTag)checkboxTagPool.get(CheckboxTag.class);
                  CheckboxTag checkboxTag = (CheckboxTag)pooledCheckboxTag;
                  checkboxTag.setPageContext(pageContext);
                  checkboxTag.setParent(logoutReminderTag);
                  checkboxTag.setProperty("enable");
                  checkboxTag.setValue("true");
                  checkboxTag.setOnclick("setEnableLogoutReminder(this.checked);");
                  checkboxTag.setStyleId("logoutReminderEnable");
                  // Passes the write-privilege name of the ReminderSettings privilege to this
                  // checkbox tag.
                  checkboxTag.setWritePrivileges(PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
                  checkboxTag.doStartTag();
                  // The handler goes back to its pool before the early return as well, so an early
                  // exit does not lose it from the pool.
                  if (checkboxTag.doEndTag() == 5)
                  {
                    checkboxTagPool.reuse(checkboxTag);
                    return;
                  }
                  checkboxTagPool.reuse(checkboxTag);
                  out.write("\r\n\t\t\t\t");
                  out.write("<label for=\"logoutReminderEnable\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
                  // The open tag is left unclosed so the helper can add a style attribute before
                  // it.
                  out.write("<div id=\"logoutReminder\"");
                  if (doNotEqualEnableLogoutDiv(logoutReminderTag, pageContext)) {
                    return;
                  }
                  out.write(">\r\n");
                  out.write("<div class=\"cbs-break\"></div>\r\n");
                  out.write("<div id=\"logoutComputerNameDiv\"");
                  if (doNotEqualEnableComputerNameDiv(logoutReminderTag, pageContext)) {
                    return;
                  }
                  // 62 is '>', which closes the logoutComputerNameDiv open tag; a CR LF follows.
                  out.write(62);
                  out.write(13);
                  out.write(10);
                  if (doComputerNameMessage(logoutReminderTag, pageContext)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  if (doComputerNameText(logoutReminderTag, pageContext)) {
                    return;
                  }
                  out.write("\r\n</div>\r\n</div>\r\n");
                  int evalDoAfterBody = logoutReminderTag.doAfterBody();
                  if (evalDoAfterBody != 2) {
                    break;
                  }
                } while (true);
                // Pops only when a body was pushed. 0 cannot reach here, so anything other than 1
                // means 2.
                if (logoutReminderEval != 1) {
                  out = pageContext.popBody();
                }
              }
              // doEndTag runs whether or not the body ran, because the tag decides here whether
              // the rest of the page is written.
              if (logoutReminderTag.doEndTag() == 5)
              {
                propertyTagPool.reuse(logoutReminderTag);
                return;
              }
              propertyTagPool.reuse(logoutReminderTag);
              out.write("\r\n</div>\r\n");
              out.write(13);
              out.write(10);
              out.write(9);
              // Once the inner tag is finished, the reminder tag gets its own chance to repeat its
              // body.
              int evalDoAfterBody = reminderTag.doAfterBody();
              if (evalDoAfterBody != 2) {
                break;
              }
            } while (true);
            if (reminderEval != 1) {
              out = pageContext.popBody();
            }
          }
          if (reminderTag.doEndTag() == 5)
          {
            propertyTagPool.reuse(reminderTag);
            return;
          }
          propertyTagPool.reuse(reminderTag);
          out.write(13);
          out.write(10);
          // The root tag's last step; a result of 2 would write the whole reminder block again.
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != 2) {
            break;
          }
        } while (true);
        if (rootEval != 1) {
          out = pageContext.popBody();
        }
      }
      if (rootTag.doEndTag() == 5)
      {
        rootTagPool.reuse(rootTag);
        return;
      }
      rootTagPool.reuse(rootTag);
      // Closes the cbs-tab-body div opened before the root tag.
      out.write("\r\n</div>");
    }
    catch (Throwable t)
    {
      // A SkipPageException means a tag chose to end the page, so it is dropped without error
      // handling.
      if (!(t instanceof SkipPageException))
      {
        out = originalOut;
        // A buffer size of 0 means the writer is unbuffered and holds nothing to flush or clear.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // If bytes already went out, the rest of the buffer is flushed. Otherwise the buffer
            // is cleared so the error output starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException localIOException) {}
        }
        if (pageContext != null) {
          // handlePageException runs the page's error handling. If getPageContext itself failed,
          // pageContext is null and the throwable is wrapped in a ServletException.
          pageContext.handlePageException(t); } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on normal completion, on every early return and on exceptions, so the page context is
      // released on each path.
      jspFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Writes the logoutReminder bean's computerName.show value into the current writer. It returns
   * true only if doEndTag reports SKIP_PAGE, which tells the caller to stop.
   */
  private boolean doWriteComputerName(javax.servlet.jsp.tagext.JspTag parent, PageContext pageContext)
    throws Throwable
  {
    PageContext currentContext = pageContext;
    pageContext.getOut();
    

    NestedWriteTag pooledWriteTag = (NestedWriteTag)writeTagPool.get(NestedWriteTag.class);
    NestedWriteTag writeTag = (NestedWriteTag)pooledWriteTag;
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag)parent);
    
    writeTag.setProperty("computerName.show");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == 5)
    {
      writeTagPool.reuse(writeTag);
      return true;
    }
    writeTagPool.reuse(writeTag);
    
    return false;
  }
  
  /**
   * Writes a script line that disables the #logoutComputerName field when computerName.enable is
   * not equal to "true"; when it is "true", nothing is written. It returns true only on SKIP_PAGE.
   */
  private boolean doNotEqualComputerNameEnable(javax.servlet.jsp.tagext.JspTag parent, PageContext pageContext)
    throws Throwable
  {
    PageContext currentContext = pageContext;
    JspWriter out = pageContext.getOut();
    

    NestedNotEqualTag pooledNotEqualTag = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)pooledNotEqualTag;
    notEqualTag.setPageContext(pageContext);
    notEqualTag.setParent((Tag)parent);
    
    notEqualTag.setProperty("computerName.enable");
    
    notEqualTag.setValue("true");
    // A non-zero result means the property differs from "true", so the body is written and
    // repeated while doAfterBody returns 2.
    int evalDoStartTag = notEqualTag.doStartTag();
    if (evalDoStartTag != 0) {
      do
      {
        out.write("\r\n\t$(\"#logoutComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    if (notEqualTag.doEndTag() == 5)
    {
      notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    notEqualTagPool.reuse(notEqualTag);
    
    return false;
  }
  
  /**
   * Writes the localized heading text for the key below. It returns true only on SKIP_PAGE.
   */
  private boolean doLogoutReminderMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext pageContext)
    throws Throwable
  {
    PageContext currentContext = pageContext;
    pageContext.getOut();
    

    MessageTag pooledMessageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    MessageTag messageTag = (MessageTag)pooledMessageTag;
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag)parent);
    
    messageTag.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5)
    {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    
    return false;
  }
  
  /**
   * When logoutReminder.enable is not "true", it adds style="display:none" to the #logoutReminder
   * open tag, so the div starts hidden until the checkbox script shows it.
   */
  private boolean doNotEqualEnableLogoutDiv(javax.servlet.jsp.tagext.JspTag parent, PageContext pageContext)
    throws Throwable
  {
    PageContext currentContext = pageContext;
    JspWriter out = pageContext.getOut();
    

    NestedNotEqualTag pooledNotEqualTag = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)pooledNotEqualTag;
    notEqualTag.setPageContext(pageContext);
    notEqualTag.setParent((Tag)parent);
    
    notEqualTag.setProperty("enable");
    
    notEqualTag.setValue("true");
    int evalDoStartTag = notEqualTag.doStartTag();
    if (evalDoStartTag != 0) {
      do
      {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    if (notEqualTag.doEndTag() == 5)
    {
      notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    notEqualTagPool.reuse(notEqualTag);
    
    return false;
  }
  
  /**
   * Runs the same test on the same enable property as doNotEqualEnableLogoutDiv, but adds the
   * hidden style to the #logoutComputerNameDiv open tag.
   */
  private boolean doNotEqualEnableComputerNameDiv(javax.servlet.jsp.tagext.JspTag parent, PageContext pageContext)
    throws Throwable
  {
    PageContext currentContext = pageContext;
    JspWriter out = pageContext.getOut();
    

    NestedNotEqualTag pooledNotEqualTag = (NestedNotEqualTag)notEqualTagPool.get(NestedNotEqualTag.class);
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag)pooledNotEqualTag;
    notEqualTag.setPageContext(pageContext);
    notEqualTag.setParent((Tag)parent);
    
    notEqualTag.setProperty("enable");
    
    notEqualTag.setValue("true");
    int evalDoStartTag = notEqualTag.doStartTag();
    if (evalDoStartTag != 0) {
      do
      {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    if (notEqualTag.doEndTag() == 5)
    {
      notEqualTagPool.reuse(notEqualTag);
      return true;
    }
    notEqualTagPool.reuse(notEqualTag);
    
    return false;
  }
  
  /**
   * Writes the localized label placed above the computer-name field. It returns true only on
   * SKIP_PAGE.
   */
  private boolean doComputerNameMessage(javax.servlet.jsp.tagext.JspTag parent, PageContext pageContext)
    throws Throwable
  {
    PageContext currentContext = pageContext;
    pageContext.getOut();
    

    MessageTag pooledMessageTag = (MessageTag)messageTagPool.get(MessageTag.class);
    MessageTag messageTag = (MessageTag)pooledMessageTag;
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag)parent);
    
    messageTag.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5)
    {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    
    return false;
  }
  
  /**
   * Renders the text input bound to computerName.value, 50 characters wide. Its id
   * logoutComputerName is the target of the disable script and of setEnableLogoutReminder.
   */
  private boolean doComputerNameText(javax.servlet.jsp.tagext.JspTag parent, PageContext pageContext)
    throws Throwable
  {
    PageContext currentContext = pageContext;
    pageContext.getOut();
    

    TextTag pooledTextTag = (TextTag)textTagPool.get(TextTag.class);
    TextTag textTag = (TextTag)pooledTextTag;
    textTag.setPageContext(pageContext);
    textTag.setParent((Tag)parent);
    
    textTag.setProperty("computerName.value");
    
    textTag.setSize("50");
    
    textTag.setStyleId("logoutComputerName");
    textTag.doStartTag();
    if (textTag.doEndTag() == 5)
    {
      textTagPool.reuse(textTag);
      return true;
    }
    textTagPool.reuse(textTag);
    
    return false;
  }
}
