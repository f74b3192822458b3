/*
 * Renders the destination section of a backup user-settings form as HTML: a heading, a destination
 * dropdown and one panel per cloud destination, with inline JavaScript that switches panels and
 * checks custom credentials. _jspService writes the markup in a fixed order and hands most tags to
 * private helpers, each of which borrows a handler from a pool built in _jspInit, runs it and puts
 * it back. Every helper returns true when its tag asks to skip the rest of the page, and each
 * caller then returns at once, leaving the output cut short at that point. Which panel and which
 * credential block are visible at load is decided on the server from the form's destination and
 * customize properties, matching what the client scripts toggle later. _jspInit must run before
 * any request and _jspDestroy releases the pools at the end.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page; it implements JspSourceDependent so the container can read the map of
 * resources the page depends on. The pools and factories are instance fields shared by every
 * request thread, while the writer and page context stay local to each _jspService call.
 */
public final class editCustomDestinationTop_jsp extends HttpJspBase implements JspSourceDependent
{
  /**
   * One JspFactory for the class: _jspService uses it to obtain and release each request's
   * PageContext, and _jspInit uses it to reach the application's ExpressionFactory.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  /**
   * Maps each resource path the page depends on to a last-modified time in milliseconds; the
   * static block puts ten entries, the same number as the initial capacity given here.
   */
  private static Map<String, Long> dependantTimestamps = new HashMap(10);
  static
  {
    // Keys are context-relative paths, values are Long timestamps; the container compares them
    // with the resources' current modification times to decide whether the page is out of date.
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/oneDrive.jsp", Long.valueOf(1491746724527L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/gdriveCredentials.jsp", Long.valueOf(1491797738889L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/amazonCloudDrive.jsp", Long.valueOf(1481765809513L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/oneDrive4bizCredentials.jsp", Long.valueOf(1491797631479L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/dropboxCredentials.jsp", Long.valueOf(1491797501770L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/amazonCloudDriveCredentials.jsp", Long.valueOf(1491797424865L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/dropbox.jsp", Long.valueOf(1491576962831L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/oneDriveCredentials.jsp", Long.valueOf(1491797589215L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/oneDrive4biz.jsp", Long.valueOf(1491746783981L));
    dependantTimestamps.put("/obs-policy/backupUser/userSettings/gdrive.jsp", Long.valueOf(1491577049877L));
  }
  
  /**
   * Returns the static map itself rather than a copy, so a caller that changed it would change
   * what every later staleness check sees.
   */
  public Map<String, Long> getDependants()
  {
    return dependantTimestamps;
  }
  
  /**
   * Pool of MessageTag handlers shared by all eighteen message helpers; each borrows one, sets a
   * key, renders it and returns it to this pool on both of its exit paths.
   */
  private TagHandlerPool messageTagPool;
  /**
   * Pool of NestedEqualTag handlers, used by the two mode tests written directly in _jspService
   * and by the eight mobile tests in equal_2 through equal_9.
   */
  private TagHandlerPool equalTagPool;
  /**
   * Pool for the add-mode destination select, which sets onchange and never calls setDisabled.
   */
  private TagHandlerPool selectTagPool;
  /**
   * Separate pool for the edit-mode select, which calls setDisabled(true) and sets no onchange;
   * since each of the two select helpers only uses its own pool, a handler configured for one
   * variant is only ever handed back to that same variant.
   */
  private TagHandlerPool disabledSelectTagPool;
  /**
   * Pool of NestedNotEqualTag handlers, shared by the five panel tests in _jspService on
   * destination and the five helpers that hide credential blocks unless customize is true.
   */
  private TagHandlerPool notEqualTagPool;
  /**
   * This and the next two pools hold the customize checkboxes, the plain text inputs (client IDs,
   * redirect URIs, application key) and the masked secret inputs.
   */
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool passwordTagPool;
  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;

  public editCustomDestinationTop_jsp() {}
  
  /**
   * Runs once before the first request: creates each of the eight pools from this servlet's config
   * and looks up the expression factory and instance manager. _jspService and every helper use the
   * pools without null checks, so this must complete before any request is served.
   */
  public void _jspInit()
  {
    this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Releases each of the eight pools when the servlet is taken out of service; the expression
   * factory and instance manager are left alone. No request should still be borrowing handlers
   * when this runs.
   */
  public void _jspDestroy()
  {
    this.messageTagPool.release();
    this.equalTagPool.release();
    this.selectTagPool.release();
    this.disabledSelectTagPool.release();
    this.notEqualTagPool.release();
    this.checkboxTagPool.release();
    this.textTagPool.release();
    this.passwordTagPool.release();
  }
  
  /**
   * Writes the whole page for one request: the changeDestination script and heading, a dropdown
   * chosen by mode, then a destDiv holding panels for GDrive, OneDrive, OneDrive4Biz, Dropbox and
   * CloudDrive, each with its validation script and, where allowed, a customize checkbox and
   * credential inputs. A true result from any helper, or an inline tag whose doEndTag returns 5,
   * ends the method early with the page partly written.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    

    try
    {
      // The content type and UTF-8 charset are set before the page context and its writer exist,
      // so the encoding is fixed before any character is produced.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is needed, an 8192 buffer and autoflush on, so
      // output beyond the buffer is flushed to the client instead of overflowing. Once a flush has
      // happened the response is committed, which decides what the catch block below can still do.
      PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      // changeDestination hides every direct child div of #destDiv, then shows elements whose
      // class is the passed value followed by Div. Each panel below takes its class from a
      // destination constant's name() plus Div, so the dropdown's option values must be exactly
      // those names; picking the Dropbox constant's name, for example, shows only the Dropbox
      // panel.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeDestination(value) {\r\n\t$(\"#destDiv > div\").hide();\t\r\n\t$(\".\" + value + \"Div\").show();\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2 class=\"system\">");
      // Heading text comes from key
      // jsp.obs.access.user.backupSets.destination.StandardDestinations; a true result means the
      // tag asked to skip the page, so the method stops right after the open h2.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) return;
      out.write("</h2>\r\n\t\t");
      
      // First mode test: its body, the editable dropdown, is written only when the form's mode
      // property equals "add". Parent is null because this tag sits inside no other custom tag.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f0.setParent(null);
      _jspx_th_nested_005fequal_005f0.setProperty("mode");
      _jspx_th_nested_005fequal_005f0.setValue("add");
      // doStartTag returns 0 (SKIP_BODY) when the comparison fails, and any other value lets the
      // body be written.
      int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
      if (_jspx_eval_nested_005fequal_005f0 != 0) {
        do {
          out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) return;
          out.write("</div>\r\n\t\t");
          // The body repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other value
          // ends the loop after a single pass.
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      // 5 is SKIP_PAGE: the handler is first put back in its pool and then the rest of the page is
      // abandoned; on the normal path the handler is also put back, so each borrow is matched by a
      // reuse.
      if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
        return;
      }
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
      out.write("\r\n\t\t");
      
      // Second mode test, for "edit", which writes the disabled dropdown instead. Both tests
      // compare the same property with different values, so at most one dropdown appears; for any
      // other mode value neither does.
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f1.setParent(null);
      _jspx_th_nested_005fequal_005f1.setProperty("mode");
      _jspx_th_nested_005fequal_005f1.setValue("edit");
      int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != 0) {
        do {
          out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
          if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) return;
          out.write("</div>\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
        return;
      }
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
      // destDiv is the element whose direct child divs changeDestination hides, so every panel
      // written below has to stay a direct child of it for the script to switch it.
      out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"destDiv\">\r\n\t\t<div class=\"");
      // Panel class is the GDrive constant's name() followed by the literal Div, the string
      // changeDestination rebuilds from the selected value.
      out.print(IConstant$Cloud.GDrive.name());
      out.write("Div\"");
      
      // Writes style="display:none" into the panel's opening tag unless destination equals the
      // GDrive name, so at load only the saved destination's panel shows. With destination set to
      // the OneDrive name, for example, this test is true and the GDrive panel starts hidden.
      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f0.setParent(null);
      _jspx_th_nested_005fnotEqual_005f0.setProperty("destination");
      _jspx_th_nested_005fnotEqual_005f0.setValue(IConstant$Cloud.GDrive.name());
      int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
      // Same start/body/after-body sequence as the mode tests; the only body is the style
      // attribute, so nothing else changes when the test fails.
      if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
        return;
      }
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
      out.write(">\r\n\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // validateGDrive is opened here and closed with "return true" after equal_2, so when mobile
      // is not "false" the function holds only that return and always accepts.
      out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateGDrive() {\r\n\t");
      if (_jspx_meth_nested_005fequal_005f2(_jspx_page_context)) return;
      out.write("\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
      // Writes the GDrive customize checkbox, its #gdInfo block and the credential inputs, but
      // only when mobile equals "false".
      if (_jspx_meth_nested_005fequal_005f3(_jspx_page_context)) return;
      out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
      // OneDrive panel, built the same way: class from the constant name plus Div, hidden unless
      // destination equals that name.
      out.print(IConstant$Cloud.OneDrive.name());
      out.write("Div\"");
      
      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f1.setParent(null);
      _jspx_th_nested_005fnotEqual_005f1.setProperty("destination");
      _jspx_th_nested_005fnotEqual_005f1.setValue(IConstant$Cloud.OneDrive.name());
      int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
        return;
      }
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
      out.write(">\r\n\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // validateOneDrive receives its customize check from equal_4 only when mobile is "false";
      // otherwise it accepts unconditionally.
      out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOneDrive() {\r\n\t");
      if (_jspx_meth_nested_005fequal_005f4(_jspx_page_context)) return;
      out.write("\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
      // OneDrive checkbox, #oneDriveInfo block and three inputs (client ID, client secret,
      // redirect URI), again written only when mobile is "false".
      if (_jspx_meth_nested_005fequal_005f5(_jspx_page_context)) return;
      out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
      // OneDrive4Biz panel, same class and hide rule keyed on the OneDrive4Biz constant's name.
      out.print(IConstant$Cloud.OneDrive4Biz.name());
      out.write("Div\"");
      
      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f2.setParent(null);
      _jspx_th_nested_005fnotEqual_005f2.setProperty("destination");
      _jspx_th_nested_005fnotEqual_005f2.setValue(IConstant$Cloud.OneDrive4Biz.name());
      int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f2 != 0) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5) {
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
        return;
      }
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
      out.write(">\r\n\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // Unlike the other four panels, this validation script, checkbox and inputs are written with
      // no mobile test, so they appear whatever mobile holds. validateOneDrive4Biz accepts when
      // #oneDrive4BizCustomize is unchecked and otherwise defers to
      // validateOneDrive4BizCredentials, defined in a later script block; the name is looked up
      // when validation runs, by which time that block has been parsed.
      out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOneDrive4Biz() {\r\n\tvar customize = $(\"#oneDrive4BizCustomize\").is(\":checked\");\r\n\tif (!customize) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!validateOneDrive4BizCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-checkbox\">\r\n\t");
      // Checkbox for oneDrive4Biz.customize; its helper passes a null parent because at this point
      // no custom tag is open around it.
      if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_page_context)) return;
      out.write("\r\n\t<label for=\"oneDrive4BizCustomize\"><!-- label if wanted --></label>\r\n</div>\r\n");
      // Same Customize label key as the other destinations' checkboxes use.
      if (_jspx_meth_bean_005fmessage_005f8(_jspx_page_context)) return;
      out.write("\r\n<div id=\"oneDrive4BizInfo\"");
      // Hides #oneDrive4BizInfo at load unless oneDrive4Biz.customize equals "true", matching what
      // the checkbox's setVisible call does when clicked.
      if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_page_context)) return;
      // Writes the characters '>', carriage return and line feed, closing the info div's opening
      // tag after the optional style attribute.
      out.write(62);
      out.write(13);
      out.write(10);
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // This credentials check requires the client ID and redirect URI but no secret, and indeed
      // no password input is written for this destination.
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOneDrive4BizCredentials() {\r\n\tif (!validateFieldByID(\"oneDrive4BizClientID\", EMPTY_CLIENT_ID)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"oneDrive4BizRedirectURI\", EMPTY_REDIRECT_URI)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n \r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f9(_jspx_page_context)) return;
      out.write("<br>\r\n");
      // Client ID input, id oneDrive4BizClientID, the id the credentials check reads.
      if (_jspx_meth_nested_005ftext_005f3(_jspx_page_context)) return;
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_005fmessage_005f10(_jspx_page_context)) return;
      out.write("<br>\r\n");
      // Redirect URI input, id oneDrive4BizRedirectURI; after it the info div and then the panel
      // are closed.
      if (_jspx_meth_nested_005ftext_005f4(_jspx_page_context)) return;
      out.write(13);
      out.write(10);
      out.write("\r\n</div>");
      out.write("\r\n\t\t</div>\t\t\r\n\t\t<div class=\"");
      // Dropbox panel, class from the Dropbox constant's name plus Div and hidden unless
      // destination equals it.
      out.print(IConstant$Cloud.Dropbox.name());
      out.write("Div\"");
      
      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f3.setParent(null);
      _jspx_th_nested_005fnotEqual_005f3.setProperty("destination");
      _jspx_th_nested_005fnotEqual_005f3.setValue(IConstant$Cloud.Dropbox.name());
      int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f3 != 0) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5) {
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
        return;
      }
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
      out.write(">\r\n\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // validateDropbox gets its customize check from equal_6 only when mobile is "false";
      // otherwise it simply returns true.
      out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDropbox() {\r\n\t");
      if (_jspx_meth_nested_005fequal_005f6(_jspx_page_context)) return;
      out.write("\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
      // Dropbox checkbox, #dropboxInfo block and the application key and secret inputs, written
      // only when mobile is "false".
      if (_jspx_meth_nested_005fequal_005f7(_jspx_page_context)) return;
      out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
      // Last panel, keyed on the CloudDrive constant while its scripts and inputs use the
      // amazonCloudDrive prefix; the panel class must still equal the value changeDestination
      // receives for this destination.
      out.print(IConstant$Cloud.CloudDrive.name());
      out.write("Div\"");
      
      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f4.setParent(null);
      _jspx_th_nested_005fnotEqual_005f4.setProperty("destination");
      _jspx_th_nested_005fnotEqual_005f4.setValue(IConstant$Cloud.CloudDrive.name());
      int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f4 != 0) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
          if (evalDoAfterBody != 2)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == 5) {
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
        return;
      }
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
      out.write(">\r\n\t\t\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      // validateAmazonCloudDrive gets its checks from equal_8 only when mobile is "false".
      out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateAmazonCloudDrive() {\r\n\t");
      if (_jspx_meth_nested_005fequal_005f8(_jspx_page_context)) return;
      out.write("\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
      // Writes the CloudDrive checkbox, #amazonCloudDriveInfo block and three inputs when mobile
      // is "false".
      if (_jspx_meth_nested_005fequal_005f9(_jspx_page_context)) return;
      out.write(13);
      out.write(10);
      // Closes the CloudDrive panel, destDiv, the main container and the tab body opened near the
      // top.
      out.write("\r\n\t\t</div>\t\t\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
    } catch (Throwable t) {
      // SkipPageException means a tag deliberately ended the page, so it is swallowed and only the
      // finally block runs.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // If anything is buffered: when the response is already committed the rest is flushed so
        // the client gets a consistent prefix; otherwise the partial page is discarded so an error
        // page can replace it. An IOException here is ignored so that the original failure is the
        // one reported.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException ex) {}
        // handlePageException forwards to the error page or rethrows; returning afterward keeps
        // the failure from also being wrapped below.
        if (_jspx_page_context != null) { _jspx_page_context.handlePageException(t);
          return;
        }
        // Reached only when the failure happened before a page context existed, for instance
        // inside getPageContext itself.
        throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns when a tag asked to skip the page, so each
      // request's context goes back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Heading message helper. Returns true only when doEndTag returns 5 (SKIP_PAGE), the signal
   * every caller turns into an immediate return; the handler goes back to messageTagPool on both
   * paths.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    // Pooled handlers are set up again through setters on each use, with page context and parent
    // set before the key and before doStartTag, since the tag works in that context when it runs.
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.StandardDestinations");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    // The result of doStartTag is not checked because this tag is written with no body; only
    // doEndTag decides whether the page goes on.
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }
  
  /**
   * Editable destination dropdown for add mode; its parent is the mode-equals-add tag passed in
   * from _jspService.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this.selectTagPool.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f0);
    // Configured with options property destinationList and property destination; destination is
    // also what the five panel tests compare, so the preselected value and the visible panel agree
    // at load.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("destinationList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("destination");
    // Sends the chosen value to changeDestination, so switching options swaps the visible panel
    // without a round trip.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeDestination(this.value)");
    // Same id as the edit-mode select; only one of them is written per request because mode cannot
    // equal both "add" and "edit".
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("destinationList");
    _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
      this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
      return true;
    }
    this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }
  
  /**
   * Edit-mode dropdown: disabled and with no onchange, so the destination cannot be switched on
   * the page and only the panel picked at load is shown. Browsers do not submit disabled controls,
   * so no destination value is posted from this field.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    // Borrowed from and returned to disabledSelectTagPool only, keeping this configuration apart
    // from the add-mode handlers.
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag)this.disabledSelectTagPool.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("destinationList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("destination");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("destinationList");
    _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
      this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
      return true;
    }
    this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }
  

  /**
   * Writes the body of validateGDrive only when mobile equals "false". The emitted code returns
   * true when #gdCustomize is unchecked, false when validateGDriveCredentials fails, and otherwise
   * falls through to the closing return true written by the caller. Parent is null because the
   * panel's notEqual tag has already ended.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent(null);
    _jspx_th_nested_005fequal_005f2.setProperty("mobile");
    _jspx_th_nested_005fequal_005f2.setValue("false");
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != 0) {
      do {
        out.write("\r\n\t\tvar customize = $(\"#gdCustomize\").is(\":checked\");\r\n\t\tif (!customize) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateGDriveCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }
  
  /**
   * When mobile equals "false", writes the GDrive checkbox and label, the #gdInfo block, the
   * validateGDriveCredentials script and the client ID and secret inputs. Each child helper
   * receives this tag as parent, and a true result from any of them is passed straight up so the
   * caller stops the page.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f3.setParent(null);
    _jspx_th_nested_005fequal_005f3.setProperty("mobile");
    _jspx_th_nested_005fequal_005f3.setValue("false");
    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
    if (_jspx_eval_nested_005fequal_005f3 != 0) {
      do {
        out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return true;
        out.write("\r\n\t\t<label for=\"gdCustomize\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return true;
        out.write("\r\n\t<div id=\"gdInfo\"");
        // #gdInfo starts hidden unless gd.customize equals "true"; the checkbox's onclick then
        // shows or hides it.
        if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return true;
        out.write(">\r\n\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
        // validateGDriveCredentials requires non-empty gdClientID and gdClientSecret, the ids the
        // two inputs below receive through styleId.
        out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateGDriveCredentials() {\r\n\tif (!validateFieldByID(\"gdClientID\", EMPTY_CLIENT_ID)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"gdClientSecret\", EMPTY_CLIENT_SECRET)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n \r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return true;
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) return true;
        out.write("\r\n\t</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
    return false;
  }
  
  /**
   * Checkbox bound to gd.customize with value "true"; its id gdCustomize is what both the label
   * and validateGDrive look up.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("gd.customize");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("gdCustomize");
    // setVisible gets the box's new checked state, so checking it shows #gdInfo and clearing it
    // hides it, the same rule notEqual_1 applies at load.
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#gdInfo', this.checked);");
    _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
      this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }
  

  /**
   * Customize label for GDrive; the same key serves message_4, message_8, message_11 and
   * message_14 for the other destinations.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.userSettings.destOpt.Customize");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }
  

  /**
   * Adds style="display:none" to #gdInfo unless the nested property path gd.customize equals
   * "true"; its parent is the mobile test passed in.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("gd.customize");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
      return true;
    }
    this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }
  
  /**
   * Client ID caption above the GDrive client ID input; the key is shared with the other
   * destinations' client ID captions.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }
  
  /**
   * Input for gd.clientID, 50 characters wide, with id gdClientID for the credentials script.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005ftext_005f0.setProperty("gd.clientID");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("gdClientID");
    _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
      this.textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }
  
  /**
   * Client secret caption for GDrive; message_6 and message_16 use the same key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }
  
  /**
   * Secret input for gd.clientSecret, width 80, id gdClientSecret; as a password input it shows
   * masked characters while typing.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag)this.passwordTagPool.get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fpassword_005f0.setProperty("gd.clientSecret");
    _jspx_th_nested_005fpassword_005f0.setSize("80");
    _jspx_th_nested_005fpassword_005f0.setStyleId("gdClientSecret");
    _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == 5) {
      this.passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
      return true;
    }
    this.passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }
  
  /**
   * Body of validateOneDrive, written only when mobile equals "false": accept if
   * #oneDriveCustomize is unchecked, reject if validateOneDriveCredentials fails, else fall
   * through to the caller's return true.
   */
  private boolean _jspx_meth_nested_005fequal_005f4(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f4.setParent(null);
    _jspx_th_nested_005fequal_005f4.setProperty("mobile");
    _jspx_th_nested_005fequal_005f4.setValue("false");
    int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
    if (_jspx_eval_nested_005fequal_005f4 != 0) {
      do {
        out.write("\r\n\t\tvar customize = $(\"#oneDriveCustomize\").is(\":checked\");\r\n\t\tif (!customize) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateOneDriveCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
    return false;
  }
  
  /**
   * OneDrive counterpart of equal_3, with a third field for the redirect URI; a true result from
   * any child is returned straight up.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent(null);
    _jspx_th_nested_005fequal_005f5.setProperty("mobile");
    _jspx_th_nested_005fequal_005f5.setValue("false");
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != 0) {
      do {
        out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write("\r\n\t\t<label for=\"oneDriveCustomize\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write("\r\n\t<div id=\"oneDriveInfo\"");
        // #oneDriveInfo starts hidden unless oneDrive.customize equals "true".
        if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write(">\r\n\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
        // validateOneDriveCredentials checks the three ids in order (client ID, secret, redirect
        // URI) and stops at the first empty one.
        out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOneDriveCredentials() {\r\n\tif (!validateFieldByID(\"oneDriveClientID\", EMPTY_CLIENT_ID)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"oneDriveClientSecret\", EMPTY_CLIENT_SECRET)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"oneDriveRedirectURI\", EMPTY_REDIRECT_URI)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n \r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        // Secret input sits between the client ID and redirect URI inputs, the same order the
        // credentials script checks them in.
        if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) return true;
        out.write("\r\n\t</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }
  
  /**
   * Checkbox for oneDrive.customize, value "true", id oneDriveCustomize as read by
   * validateOneDrive and the label.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("oneDrive.customize");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("oneDriveCustomize");
    // Toggles #oneDriveInfo with the box's checked state, mirroring notEqual_3's load-time rule.
    _jspx_th_nested_005fcheckbox_005f1.setOnclick("setVisible('#oneDriveInfo', this.checked);");
    _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == 5) {
      this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }
  

  /**
   * Customize label for OneDrive, parented to the mobile test.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.userSettings.destOpt.Customize");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }
  

  /**
   * Hides #oneDriveInfo at load unless oneDrive.customize equals "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f3(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005fnotEqual_005f3.setProperty("oneDrive.customize");
    _jspx_th_nested_005fnotEqual_005f3.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f3 != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5) {
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
      return true;
    }
    this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
    return false;
  }
  
  /**
   * Client ID caption for OneDrive.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }
  
  /**
   * Input for oneDrive.clientID, width 50, id oneDriveClientID.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005ftext_005f1.setProperty("oneDrive.clientID");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    _jspx_th_nested_005ftext_005f1.setStyleId("oneDriveClientID");
    _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == 5) {
      this.textTagPool.reuse(_jspx_th_nested_005ftext_005f1);
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }
  
  /**
   * Client secret caption for OneDrive.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }
  
  /**
   * Masked input for oneDrive.clientSecret, width 80, id oneDriveClientSecret.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (NestedPasswordTag)this.passwordTagPool.get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005fpassword_005f1.setProperty("oneDrive.clientSecret");
    _jspx_th_nested_005fpassword_005f1.setSize("80");
    _jspx_th_nested_005fpassword_005f1.setStyleId("oneDriveClientSecret");
    _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == 5) {
      this.passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
      return true;
    }
    this.passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }
  
  /**
   * Redirect URI caption; the same key is used for OneDrive4Biz and CloudDrive.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }
  
  /**
   * Input for oneDrive.redirectURI, width 120, wider than the ID and secret inputs, with id
   * oneDriveRedirectURI.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005ftext_005f2.setProperty("oneDrive.redirectURI");
    _jspx_th_nested_005ftext_005f2.setSize("120");
    _jspx_th_nested_005ftext_005f2.setStyleId("oneDriveRedirectURI");
    _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == 5) {
      this.textTagPool.reuse(_jspx_th_nested_005ftext_005f2);
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }
  
  /**
   * OneDrive4Biz checkbox, value "true", id oneDrive4BizCustomize; parent is null because no
   * custom tag surrounds it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent(null);
    _jspx_th_nested_005fcheckbox_005f2.setProperty("oneDrive4Biz.customize");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("oneDrive4BizCustomize");
    // Toggles #oneDrive4BizInfo with the box's checked state.
    _jspx_th_nested_005fcheckbox_005f2.setOnclick("setVisible('#oneDrive4BizInfo', this.checked);");
    _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == 5) {
      this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }
  
  /**
   * Customize label for OneDrive4Biz, written at top level with a null parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent(null);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.userSettings.destOpt.Customize");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }
  
  /**
   * Hides #oneDrive4BizInfo at load unless oneDrive4Biz.customize equals "true"; it has no mobile
   * test around it.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f5(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f5.setParent(null);
    _jspx_th_nested_005fnotEqual_005f5.setProperty("oneDrive4Biz.customize");
    _jspx_th_nested_005fnotEqual_005f5.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f5 != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5) {
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
      return true;
    }
    this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
    return false;
  }
  
  /**
   * Client ID caption for OneDrive4Biz.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent(null);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }
  
  /**
   * Input for oneDrive4Biz.clientID, width 50, id oneDrive4BizClientID.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent(null);
    _jspx_th_nested_005ftext_005f3.setProperty("oneDrive4Biz.clientID");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    _jspx_th_nested_005ftext_005f3.setStyleId("oneDrive4BizClientID");
    _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == 5) {
      this.textTagPool.reuse(_jspx_th_nested_005ftext_005f3);
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }
  
  /**
   * Redirect URI caption for OneDrive4Biz.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent(null);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }
  
  /**
   * Input for oneDrive4Biz.redirectURI, width 120, id oneDrive4BizRedirectURI, the second field
   * its credentials script requires.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag _jspx_th_nested_005ftext_005f4 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent(null);
    _jspx_th_nested_005ftext_005f4.setProperty("oneDrive4Biz.redirectURI");
    _jspx_th_nested_005ftext_005f4.setSize("120");
    _jspx_th_nested_005ftext_005f4.setStyleId("oneDrive4BizRedirectURI");
    _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == 5) {
      this.textTagPool.reuse(_jspx_th_nested_005ftext_005f4);
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }
  

  /**
   * Body of validateDropbox, written only when mobile equals "false": accept if #dropboxCustomize
   * is unchecked, reject if validateDropboxCredentials fails.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f6.setParent(null);
    _jspx_th_nested_005fequal_005f6.setProperty("mobile");
    _jspx_th_nested_005fequal_005f6.setValue("false");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != 0) {
      do {
        out.write("\r\n\t\tvar customize = $(\"#dropboxCustomize\").is(\":checked\");\r\n\t\tif (!customize) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateDropboxCredentials()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
    return false;
  }
  
  /**
   * Dropbox block written when mobile equals "false": checkbox, label, #dropboxInfo, its script,
   * and the application key and secret inputs, each child parented to this tag.
   */
  private boolean _jspx_meth_nested_005fequal_005f7(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f7.setParent(null);
    _jspx_th_nested_005fequal_005f7.setProperty("mobile");
    _jspx_th_nested_005fequal_005f7.setValue("false");
    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
    if (_jspx_eval_nested_005fequal_005f7 != 0) {
      do {
        out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return true;
        out.write("\r\n\t\t<label for=\"dropboxCustomize\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return true;
        out.write("\r\n\t<div id=\"dropboxInfo\"");
        if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return true;
        out.write(">\r\n\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
        // validateDropboxCredentials checks dropboxApplicationKey and dropboxApplicationSecret,
        // passing the same EMPTY_APP_NAME message for both.
        out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDropboxCredentials() {\r\n\tif (!validateFieldByID(\"dropboxApplicationKey\", EMPTY_APP_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"dropboxApplicationSecret\", EMPTY_APP_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return true;
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fpassword_005f2(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) return true;
        out.write("\r\n\t</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
    return false;
  }
  
  /**
   * Checkbox for dropbox.customize, value "true", id dropboxCustomize.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fcheckbox_005f3.setProperty("dropbox.customize");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("dropboxCustomize");
    // Toggles #dropboxInfo with the checked state.
    _jspx_th_nested_005fcheckbox_005f3.setOnclick("setVisible('#dropboxInfo', this.checked);");
    _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == 5) {
      this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }
  

  /**
   * Customize label for Dropbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f7);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.userSettings.destOpt.Customize");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }
  

  /**
   * Hides #dropboxInfo at load unless dropbox.customize equals "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fnotEqual_005f7.setProperty("dropbox.customize");
    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f7 != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == 5) {
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
      return true;
    }
    this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
    return false;
  }
  
  /**
   * Caption key ApplicationKey, used only by Dropbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f7);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationKey");
    _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }
  
  /**
   * Input for dropbox.applicationKey, width 50, id dropboxApplicationKey.
   */
  private boolean _jspx_meth_nested_005ftext_005f5(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag _jspx_th_nested_005ftext_005f5 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005ftext_005f5.setProperty("dropbox.applicationKey");
    _jspx_th_nested_005ftext_005f5.setSize("50");
    _jspx_th_nested_005ftext_005f5.setStyleId("dropboxApplicationKey");
    _jspx_th_nested_005ftext_005f5.doStartTag();
    if (_jspx_th_nested_005ftext_005f5.doEndTag() == 5) {
      this.textTagPool.reuse(_jspx_th_nested_005ftext_005f5);
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_005ftext_005f5);
    return false;
  }
  
  /**
   * Caption key ApplicationSecret, used only by Dropbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag)_jspx_th_nested_005fequal_005f7);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationSecret");
    _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }
  
  /**
   * Masked input for dropbox.applicationSecret, width 80, id dropboxApplicationSecret.
   */
  private boolean _jspx_meth_nested_005fpassword_005f2(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedPasswordTag _jspx_th_nested_005fpassword_005f2 = (NestedPasswordTag)this.passwordTagPool.get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fpassword_005f2.setProperty("dropbox.applicationSecret");
    _jspx_th_nested_005fpassword_005f2.setSize("80");
    _jspx_th_nested_005fpassword_005f2.setStyleId("dropboxApplicationSecret");
    _jspx_th_nested_005fpassword_005f2.doStartTag();
    if (_jspx_th_nested_005fpassword_005f2.doEndTag() == 5) {
      this.passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f2);
      return true;
    }
    this.passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f2);
    return false;
  }
  
  /**
   * Body of validateAmazonCloudDrive, written only when mobile equals "false". When customize is
   * checked it tests amazonCloudDrive.clientID, .clientSecret and .redirectURI through
   * validateField by property name, while validateAmazonCloudDriveCredentials tests the same
   * fields by id, so renaming a property or an id touches different checks.
   */
  private boolean _jspx_meth_nested_005fequal_005f8(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f8.setParent(null);
    _jspx_th_nested_005fequal_005f8.setProperty("mobile");
    _jspx_th_nested_005fequal_005f8.setValue("false");
    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
    if (_jspx_eval_nested_005fequal_005f8 != 0) {
      do {
        out.write("\r\n\t\tvar customize = $(\"#amazonCloudDriveCustomize\").is(\":checked\");\r\n\t\tif (!customize) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateField(\"amazonCloudDrive.clientID\", EMPTY_CLIENT_ID)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"amazonCloudDrive.clientSecret\", EMPTY_CLIENT_SECRET)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"amazonCloudDrive.redirectURI\", EMPTY_REDIRECT_URI)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
    return false;
  }
  
  /**
   * CloudDrive block written when mobile equals "false": checkbox, label, #amazonCloudDriveInfo,
   * its script and three inputs.
   */
  private boolean _jspx_meth_nested_005fequal_005f9(PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag)this.equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent(null);
    _jspx_th_nested_005fequal_005f9.setProperty("mobile");
    _jspx_th_nested_005fequal_005f9.setValue("false");
    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
    if (_jspx_eval_nested_005fequal_005f9 != 0) {
      do {
        out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write("\r\n\t\t<label for=\"amazonCloudDriveCustomize\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
        if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write("\r\n\t<div id=\"amazonCloudDriveInfo\"");
        if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write(">\r\n\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
        // validateAmazonCloudDriveCredentials checks client ID, secret and redirect URI by id,
        // stopping at the first empty one.
        out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateAmazonCloudDriveCredentials() {\r\n\tif (!validateFieldByID(\"amazonCloudDriveClientID\", EMPTY_CLIENT_ID)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"amazonCloudDriveClientSecret\", EMPTY_CLIENT_SECRET)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateFieldByID(\"amazonCloudDriveRedirectURI\", EMPTY_REDIRECT_URI)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script> \r\n \r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005ftext_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fpassword_005f3(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005ftext_005f7(_jspx_th_nested_005fequal_005f9, _jspx_page_context)) return true;
        out.write("\r\n\t</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5) {
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
      return true;
    }
    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
    return false;
  }
  
  /**
   * Checkbox for amazonCloudDrive.customize, value "true", id amazonCloudDriveCustomize, the id
   * validateAmazonCloudDrive reads.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fcheckbox_005f4.setProperty("amazonCloudDrive.customize");
    _jspx_th_nested_005fcheckbox_005f4.setValue("true");
    _jspx_th_nested_005fcheckbox_005f4.setStyleId("amazonCloudDriveCustomize");
    // Toggles #amazonCloudDriveInfo with the checked state.
    _jspx_th_nested_005fcheckbox_005f4.setOnclick("setVisible('#amazonCloudDriveInfo', this.checked);");
    _jspx_th_nested_005fcheckbox_005f4.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == 5) {
      this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
    return false;
  }
  

  /**
   * Customize label for CloudDrive.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.policy.userSettings.destOpt.Customize");
    _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }
  

  /**
   * Hides #amazonCloudDriveInfo at load unless amazonCloudDrive.customize equals "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag)this.notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fnotEqual_005f9.setProperty("amazonCloudDrive.customize");
    _jspx_th_nested_005fnotEqual_005f9.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f9 != 0) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
        if (evalDoAfterBody != 2)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == 5) {
      this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
      return true;
    }
    this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
    return false;
  }
  
  /**
   * Client ID caption for CloudDrive.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }
  
  /**
   * Input for amazonCloudDrive.clientID, width 50, id amazonCloudDriveClientID.
   */
  private boolean _jspx_meth_nested_005ftext_005f6(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag _jspx_th_nested_005ftext_005f6 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005ftext_005f6.setProperty("amazonCloudDrive.clientID");
    _jspx_th_nested_005ftext_005f6.setSize("50");
    _jspx_th_nested_005ftext_005f6.setStyleId("amazonCloudDriveClientID");
    _jspx_th_nested_005ftext_005f6.doStartTag();
    if (_jspx_th_nested_005ftext_005f6.doEndTag() == 5) {
      this.textTagPool.reuse(_jspx_th_nested_005ftext_005f6);
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_005ftext_005f6);
    return false;
  }
  
  /**
   * Client secret caption for CloudDrive.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }
  
  /**
   * Masked input for amazonCloudDrive.clientSecret, width 80, id amazonCloudDriveClientSecret.
   */
  private boolean _jspx_meth_nested_005fpassword_005f3(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedPasswordTag _jspx_th_nested_005fpassword_005f3 = (NestedPasswordTag)this.passwordTagPool.get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fpassword_005f3.setProperty("amazonCloudDrive.clientSecret");
    _jspx_th_nested_005fpassword_005f3.setSize("80");
    _jspx_th_nested_005fpassword_005f3.setStyleId("amazonCloudDriveClientSecret");
    _jspx_th_nested_005fpassword_005f3.doStartTag();
    if (_jspx_th_nested_005fpassword_005f3.doEndTag() == 5) {
      this.passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f3);
      return true;
    }
    this.passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f3);
    return false;
  }
  
  /**
   * Redirect URI caption for CloudDrive.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }
  
  /**
   * Input for amazonCloudDrive.redirectURI, width 120, id amazonCloudDriveRedirectURI; it is the
   * last field written before the block and the page close.
   */
  private boolean _jspx_meth_nested_005ftext_005f7(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    

    NestedTextTag _jspx_th_nested_005ftext_005f7 = (NestedTextTag)this.textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005ftext_005f7.setProperty("amazonCloudDrive.redirectURI");
    _jspx_th_nested_005ftext_005f7.setSize("120");
    _jspx_th_nested_005ftext_005f7.setStyleId("amazonCloudDriveRedirectURI");
    _jspx_th_nested_005ftext_005f7.doStartTag();
    if (_jspx_th_nested_005ftext_005f7.doEndTag() == 5) {
      this.textTagPool.reuse(_jspx_th_nested_005ftext_005f7);
      return true;
    }
    this.textTagPool.reuse(_jspx_th_nested_005ftext_005f7);
    return false;
  }
}
