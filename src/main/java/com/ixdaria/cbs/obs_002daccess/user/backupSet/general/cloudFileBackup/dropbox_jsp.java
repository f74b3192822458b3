/*
 * Renders the Dropbox part of a backup-set destination or cloud-source form as HTML. The output
 * has a reset script, the proxy checkbox, a hidden authorisation-code block and a test button,
 * plus a sign-up link in add mode and refresh, convert and create-pool buttons in edit mode.
 * _jspService writes fixed markup and runs a chain of Struts nested logic tags on form properties
 * such as userDest, cloudSource, mode, type, inPool and sysDest, and each tag decides whether its
 * body is written. Every tag handler is borrowed from a pool built in _jspInit and handed back
 * with reuse before the next step, and _jspDestroy releases those pools. When any handler's
 * doEndTag returns SKIP_PAGE (5), rendering stops at once, and the private helpers report that
 * case to _jspService by returning true.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.Localizer;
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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet form of the Dropbox page: HttpJspBase sends each request to _jspService, and
 * JspSourceDependent exposes the page map returned by getDependants.
 */
public final class dropbox_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Shared by all requests to obtain and release each request's PageContext and to reach the
   * application's expression factory in _jspInit.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Filled once in the static initialiser with a single entry that maps the page path to a long
   * value; getDependants returns this map so the container can check the listed page for changes.
   */
  private static Map<String, Long> _jspx_dependants;
  /**
   * One pool per handler kind; in this class every get from a pool is matched by a reuse on the
   * same pool on each path out, including the early returns taken on SKIP_PAGE.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool textTagPool;
  /**
   * Holds the ButtonTag handlers that carry write privileges (refresh, convert, create pool), kept
   * separate from buttonTagPool, which serves only the test button and sets no privileges.
   */
  private TagHandlerPool privilegedButtonTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool buttonTagPool;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map field itself rather than a copy, so callers see the one entry put there
   * by the static initialiser.
   */
  public Map<String, Long> getDependants() {
     return _jspx_dependants;
  }

  /**
   * Runs once before any request; all seven pools plus the expression factory and instance manager
   * come from this servlet's config, and _jspService and the helpers need the pools to exist.
   */
  public void _jspInit() {
     this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     this.textTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     this.privilegedButtonTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     this.buttonTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
     this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
  }

  /**
   * Mirrors _jspInit pool by pool, releasing the handlers each of the seven pools still holds when
   * the servlet goes out of service.
   */
  public void _jspDestroy() {
     this.equalTagPool.release();
     this.checkboxTagPool.release();
     this.messageTagPool.release();
     this.textTagPool.release();
     this.privilegedButtonTagPool.release();
     this.notEqualTagPool.release();
     this.buttonTagPool.release();
  }

  /**
   * Writes the fragment for one request in page order, tag by tag; each return inside the try
   * still passes through the finally block, so the PageContext is released on the SKIP_PAGE exits
   * as well as on normal completion and on errors.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
     PageContext pageContext = null;
     dropbox_jsp page = this;
     JspWriter out = null;

     try {
        // Set before the PageContext and its writer are created, so the UTF-8 charset covers
        // everything written afterwards.
        response.setContentType("text/html; charset=utf-8");
        // Arguments mean no error page URL, a session is required, an 8192-byte buffer and
        // auto-flush on; the buffer is what lets the catch block throw away partial output while
        // the response is not yet committed.
        pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        pageContext.getSession();
        out = pageContext.getOut();
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write("\r\n \r\n\r\n");
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        // resetDropbox clears the token field (dropboxAuthCode), unticks the proxy checkbox
        // (dropBoxproxy) and hides the authorisation block (dropboxAuth), all emitted further
        // down; each step first checks jQuery's .length, so elements this request did not render
        // are just skipped.
        out.write("\r\n \r\n <script>\r\n\t\r\n\tfunction resetDropbox() {\r\n\t\tif ($(\"#dropboxAuthCode\").length) {\r\n\t\t\t$(\"#dropboxAuthCode\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#dropBoxproxy\").length) {\r\n\t\t\t");
        out.write("\r\n\t\t\t");
        out.write("\r\n\t\t\t$('#dropBoxproxy').prop('checked', false);\r\n\t\t}\t\r\n\t\tif ($(\"#dropboxAuth\").length) {\r\n\t\t\t$(\"#dropboxAuth\").css('display','none');\r\n\t\t}\r\n\t}\r\n</script>\r\n\r\n \r\n");
        // First conditional: its body is written only when the form property userDest equals
        // "true"; the null parent makes it a top-level tag.
        NestedEqualTag userDestTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
        userDestTag.setPageContext(pageContext);
        userDestTag.setParent((Tag)null);
        userDestTag.setProperty("userDest");
        userDestTag.setValue("true");
        // doStartTag returns 0 (SKIP_BODY) when the property does not match, in which case the
        // body loop is skipped and control goes straight to doEndTag.
        int userDestEval = userDestTag.doStartTag();
        if (userDestEval != 0) {
           // The body is written once and repeated only while doAfterBody returns 2
           // (EVAL_BODY_AGAIN); any other value ends the loop.
           do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              // Checkbox bound to dropbox.proxy that submits "true" when ticked; its styleId
              // becomes the element id dropBoxproxy used by resetDropbox, and the
              // destination-settings write privilege name is handed to the tag.
              CheckboxTag userDestProxyCheckbox = (CheckboxTag)this.checkboxTagPool.get(CheckboxTag.class);
              userDestProxyCheckbox.setPageContext(pageContext);
              userDestProxyCheckbox.setParent(userDestTag);
              userDestProxyCheckbox.setProperty("dropbox.proxy");
              userDestProxyCheckbox.setValue("true");
              userDestProxyCheckbox.setStyleId("dropBoxproxy");
              userDestProxyCheckbox.setOnclick("clickCheckbox('Dropbox')");
              userDestProxyCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              userDestProxyCheckbox.doStartTag();
              // 5 is SKIP_PAGE: the handler still goes back to its pool before leaving, and the
              // return then runs the finally block that releases the PageContext.
              if (userDestProxyCheckbox.doEndTag() == 5) {
                 this.checkboxTagPool.reuse(userDestProxyCheckbox);
                 return;
              }

              this.checkboxTagPool.reuse(userDestProxyCheckbox);
              out.write("\r\n\t<label for=\"dropBoxproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              // The helper writes the localized Proxy label after the checkbox and returns true
              // only if its message tag asked to skip the rest of the page.
              if (this.writeUserDestProxyMessage(userDestTag, pageContext)) {
                 return;
              }

              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = userDestTag.doAfterBody();
              if (evalDoAfterBody != 2) {
                 break;
              }
           } while(true);
        }

        // The condition's own doEndTag can also end the page; the handler is returned to
        // equalTagPool on both branches.
        if (userDestTag.doEndTag() == 5) {
           this.equalTagPool.reuse(userDestTag);
           return;
        }

        this.equalTagPool.reuse(userDestTag);
        out.write("\r\n");
        // Same checkbox and label as the userDest block, written when cloudSource equals "true";
        // both blocks bind dropbox.proxy under the id dropBoxproxy, so resetDropbox reaches
        // whichever one is present.
        NestedEqualTag cloudSourceTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
        cloudSourceTag.setPageContext(pageContext);
        cloudSourceTag.setParent((Tag)null);
        cloudSourceTag.setProperty("cloudSource");
        cloudSourceTag.setValue("true");
        int cloudSourceEval = cloudSourceTag.doStartTag();
        if (cloudSourceEval != 0) {
           do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              CheckboxTag cloudSourceProxyCheckbox = (CheckboxTag)this.checkboxTagPool.get(CheckboxTag.class);
              cloudSourceProxyCheckbox.setPageContext(pageContext);
              cloudSourceProxyCheckbox.setParent(cloudSourceTag);
              cloudSourceProxyCheckbox.setProperty("dropbox.proxy");
              cloudSourceProxyCheckbox.setValue("true");
              cloudSourceProxyCheckbox.setStyleId("dropBoxproxy");
              cloudSourceProxyCheckbox.setOnclick("clickCheckbox('Dropbox')");
              cloudSourceProxyCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              cloudSourceProxyCheckbox.doStartTag();
              if (cloudSourceProxyCheckbox.doEndTag() == 5) {
                 this.checkboxTagPool.reuse(cloudSourceProxyCheckbox);
                 return;
              }

              this.checkboxTagPool.reuse(cloudSourceProxyCheckbox);
              out.write("\r\n\t<label for=\"dropBoxproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              if (this.writeCloudSourceProxyMessage(cloudSourceTag, pageContext)) {
                 return;
              }

              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = cloudSourceTag.doAfterBody();
              if (evalDoAfterBody != 2) {
                 break;
              }
           } while(true);
        }

        if (cloudSourceTag.doEndTag() == 5) {
           this.equalTagPool.reuse(cloudSourceTag);
           return;
        }

        this.equalTagPool.reuse(cloudSourceTag);
        // Authorisation block holding the AuthCode label and the token field; the inline style
        // makes it start hidden on every render, and resetDropbox hides it again.
        out.write("\r\n<div class=\"dropboxAuth\" id=\"dropboxAuth\" style=\"display:none\">\r\n\t");
        if (this.writeAuthCodeMessage(pageContext)) {
           return;
        }

        out.write("<br>\r\n\t");
        // Text input for dropbox.token; a true result means the tag requested SKIP_PAGE and
        // nothing more is written.
        if (this.writeAuthCodeField(pageContext)) {
           return;
        }

        out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n<div id=\"");
        // The id is the name() of IConstant$Cloud.Dropbox followed by "test", so a constant whose
        // name() is Dropbox gives Dropboxtest; the div tag is left open for the optional style
        // attribute.
        out.print(IConstant$Cloud.Dropbox.name());
        out.write("test\" ");
        // Inserts style="display:none" into the still-open div tag when mode equals "edit", hiding
        // the test button while editing; the closing > is written only after this tag finishes.
        NestedEqualTag editModeHideTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
        editModeHideTag.setPageContext(pageContext);
        editModeHideTag.setParent((Tag)null);
        editModeHideTag.setProperty("mode");
        editModeHideTag.setValue("edit");
        int editModeHideEval = editModeHideTag.doStartTag();
        if (editModeHideEval != 0) {
           do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = editModeHideTag.doAfterBody();
              if (evalDoAfterBody != 2) {
                 break;
              }
           } while(true);
        }

        if (editModeHideTag.doEndTag() == 5) {
           this.equalTagPool.reuse(editModeHideTag);
           return;
        }

        this.equalTagPool.reuse(editModeHideTag);
        out.write(">\r\n\t");
        // Test button from the plain button pool with no write privileges; its label is the text
        // Localizer.localize returns for the Test key, and a click calls test(this.form, false,
        // '').
        ButtonTag testButton = (ButtonTag)this.buttonTagPool.get(ButtonTag.class);
        testButton.setPageContext(pageContext);
        testButton.setParent((Tag)null);
        testButton.setProperty("testBtn");
        testButton.setStyleClass("cbs-grey_button");
        testButton.setValue(Localizer.localize(request,"jsp.obs.access.user.backupSets.destination.Test"));
        testButton.setOnclick("test(this.form, false, '')");
        testButton.doStartTag();
        if (testButton.doEndTag() == 5) {
           this.buttonTagPool.reuse(testButton);
           return;
        }

        this.buttonTagPool.reuse(testButton);
        out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
        // Only in add mode: an anchor to the Dropbox site opening in a new window, with its link
        // text written by writeSignUpMessage.
        NestedEqualTag addModeTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
        addModeTag.setPageContext(pageContext);
        addModeTag.setParent((Tag)null);
        addModeTag.setProperty("mode");
        addModeTag.setValue("add");
        int addModeEval = addModeTag.doStartTag();
        if (addModeEval != 0) {
           do {
              out.write("\t\r\n\t<a href=\"https://www.dropbox.com/\" target=\"_blank\">");
              if (this.writeSignUpMessage(addModeTag, pageContext)) {
                 return;
              }

              out.write("</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = addModeTag.doAfterBody();
              if (evalDoAfterBody != 2) {
                 break;
              }
           } while(true);
        }

        if (addModeTag.doEndTag() == 5) {
           this.equalTagPool.reuse(addModeTag);
           return;
        }

        this.equalTagPool.reuse(addModeTag);
        out.write("\r\n\r\n");
        // Edit-mode branch with two independent inner sections: refresh buttons when userDest is
        // "false", then pool actions when cloudSource is "false".
        NestedEqualTag editModeTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
        editModeTag.setPageContext(pageContext);
        editModeTag.setParent((Tag)null);
        editModeTag.setProperty("mode");
        editModeTag.setValue("edit");
        int editModeEval = editModeTag.doStartTag();
        if (editModeEval != 0) {
           do {
              // Characters 13, 10 and 9 are carriage return, line feed and tab, written as single
              // chars to keep the page's line layout.
              out.write(13);
              out.write(10);
              out.write(9);
              // Its parent is editModeTag, so this check is reached only in edit mode; its body
              // holds the two cloudSource checks that each emit a refresh button.
              NestedEqualTag notUserDestTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
              notUserDestTag.setPageContext(pageContext);
              notUserDestTag.setParent(editModeTag);
              notUserDestTag.setProperty("userDest");
              notUserDestTag.setValue("false");
              int notUserDestEval = notUserDestTag.doStartTag();
              if (notUserDestEval != 0) {
                 do {
                    out.write("\r\n\t\t");
                    // This check tests cloudSource against "false" and the sibling below tests
                    // "true", so the same refresh button appears for either value, and for any
                    // other value neither body is written.
                    NestedEqualTag notCloudSourceTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                    notCloudSourceTag.setPageContext(pageContext);
                    notCloudSourceTag.setParent(notUserDestTag);
                    notCloudSourceTag.setProperty("cloudSource");
                    notCloudSourceTag.setValue("false");
                    int notCloudSourceEval = notCloudSourceTag.doStartTag();
                    if (notCloudSourceEval != 0) {
                       do {
                          out.write("\r\n\t\t\t");
                          // Refresh button bound to refreshBtn that calls refreshToken(this); it
                          // comes from the privileged pool because it carries the
                          // destination-settings write privilege.
                          ButtonTag refreshButton = (ButtonTag)this.privilegedButtonTagPool.get(ButtonTag.class);
                          refreshButton.setPageContext(pageContext);
                          refreshButton.setParent(notCloudSourceTag);
                          refreshButton.setProperty("refreshBtn");
                          refreshButton.setStyleClass("cbs-grey_button");
                          refreshButton.setValue(Localizer.localize(request,"jsp.obs.access.user.backupSets.destination.Refresh"));
                          refreshButton.setOnclick("refreshToken(this)");
                          refreshButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          refreshButton.doStartTag();
                          if (refreshButton.doEndTag() == 5) {
                             this.privilegedButtonTagPool.reuse(refreshButton);
                             return;
                          }

                          this.privilegedButtonTagPool.reuse(refreshButton);
                          out.write("\r\n\t\t");
                          int evalDoAfterBody = notCloudSourceTag.doAfterBody();
                          if (evalDoAfterBody != 2) {
                             break;
                          }
                       } while(true);
                    }

                    if (notCloudSourceTag.doEndTag() == 5) {
                       this.equalTagPool.reuse(notCloudSourceTag);
                       return;
                    }

                    this.equalTagPool.reuse(notCloudSourceTag);
                    out.write("\r\n\t\t");
                    // Sibling of the check above under notUserDestTag, written when cloudSource
                    // equals "true" and emitting an identical refresh button.
                    NestedEqualTag cloudSourceRefreshTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                    cloudSourceRefreshTag.setPageContext(pageContext);
                    cloudSourceRefreshTag.setParent(notUserDestTag);
                    cloudSourceRefreshTag.setProperty("cloudSource");
                    cloudSourceRefreshTag.setValue("true");
                    int cloudSourceRefreshEval = cloudSourceRefreshTag.doStartTag();
                    if (cloudSourceRefreshEval != 0) {
                       do {
                          out.write("\r\n\t\t\t");
                          ButtonTag cloudSourceRefreshButton = (ButtonTag)this.privilegedButtonTagPool.get(ButtonTag.class);
                          cloudSourceRefreshButton.setPageContext(pageContext);
                          cloudSourceRefreshButton.setParent(cloudSourceRefreshTag);
                          cloudSourceRefreshButton.setProperty("refreshBtn");
                          cloudSourceRefreshButton.setStyleClass("cbs-grey_button");
                          cloudSourceRefreshButton.setValue(Localizer.localize(request,"jsp.obs.access.user.backupSets.destination.Refresh"));
                          cloudSourceRefreshButton.setOnclick("refreshToken(this)");
                          cloudSourceRefreshButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          cloudSourceRefreshButton.doStartTag();
                          if (cloudSourceRefreshButton.doEndTag() == 5) {
                             this.privilegedButtonTagPool.reuse(cloudSourceRefreshButton);
                             return;
                          }

                          this.privilegedButtonTagPool.reuse(cloudSourceRefreshButton);
                          out.write("\r\n\t\t");
                          int evalDoAfterBody = cloudSourceRefreshTag.doAfterBody();
                          if (evalDoAfterBody != 2) {
                             break;
                          }
                       } while(true);
                    }

                    if (cloudSourceRefreshTag.doEndTag() == 5) {
                       this.equalTagPool.reuse(cloudSourceRefreshTag);
                       return;
                    }

                    this.equalTagPool.reuse(cloudSourceRefreshTag);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    int evalDoAfterBody = notUserDestTag.doAfterBody();
                    if (evalDoAfterBody != 2) {
                       break;
                    }
                 } while(true);
              }

              if (notUserDestTag.doEndTag() == 5) {
                 this.equalTagPool.reuse(notUserDestTag);
                 return;
              }

              this.equalTagPool.reuse(notUserDestTag);
              out.write(13);
              out.write(10);
              out.write(9);
              // Second edit-mode section, independent of userDest: pool actions for sets whose
              // cloudSource is "false", whose type is "single" and whose inPool is "false".
              NestedEqualTag editNotCloudSourceTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
              editNotCloudSourceTag.setPageContext(pageContext);
              editNotCloudSourceTag.setParent(editModeTag);
              editNotCloudSourceTag.setProperty("cloudSource");
              editNotCloudSourceTag.setValue("false");
              int editNotCloudSourceEval = editNotCloudSourceTag.doStartTag();
              if (editNotCloudSourceEval != 0) {
                 do {
                    out.write("\r\n\t\t");
                    NestedEqualTag singleTypeTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                    singleTypeTag.setPageContext(pageContext);
                    singleTypeTag.setParent(editNotCloudSourceTag);
                    singleTypeTag.setProperty("type");
                    singleTypeTag.setValue("single");
                    int singleTypeEval = singleTypeTag.doStartTag();
                    if (singleTypeEval != 0) {
                       do {
                          out.write("\r\n\t\t\t");
                          // Innermost condition of this chain; when inPool equals "false" its body
                          // writes both pool divs.
                          NestedEqualTag notInPoolTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                          notInPoolTag.setPageContext(pageContext);
                          notInPoolTag.setParent(singleTypeTag);
                          notInPoolTag.setProperty("inPool");
                          notInPoolTag.setValue("false");
                          int notInPoolEval = notInPoolTag.doStartTag();
                          if (notInPoolEval != 0) {
                             do {
                                // Both divs are written whenever this body is, even if no button
                                // ends up inside; their ids are the Dropbox name() followed by
                                // convert and createPool.
                                out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t<div id=\"");
                                out.print(IConstant$Cloud.Dropbox.name());
                                out.write("convert\">\r\n\t\t\t\t\t");
                                // sysDest not equal to "true" guards the convert button, and the
                                // equality check further down guards the create-pool button, so a
                                // given sysDest value shows at most one of the two.
                                NestedNotEqualTag notSysDestTag = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
                                notSysDestTag.setPageContext(pageContext);
                                notSysDestTag.setParent(notInPoolTag);
                                notSysDestTag.setProperty("sysDest");
                                notSysDestTag.setValue("true");
                                int notSysDestEval = notSysDestTag.doStartTag();
                                if (notSysDestEval != 0) {
                                   do {
                                      out.write("\r\n\t\t\t\t\t");
                                      // The convert button also requires showConvertPoolButton to
                                      // equal "true".
                                      NestedEqualTag showConvertTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                                      showConvertTag.setPageContext(pageContext);
                                      showConvertTag.setParent(notSysDestTag);
                                      showConvertTag.setProperty("showConvertPoolButton");
                                      showConvertTag.setValue("true");
                                      int showConvertEval = showConvertTag.doStartTag();
                                      if (showConvertEval != 0) {
                                         do {
                                            out.write("\r\n\t\t\t\t\t\t");
                                            // Bound to an empty property name; a click calls
                                            // convertToPool(this), and the button carries the
                                            // destination-settings write privilege.
                                            ButtonTag convertButton = (ButtonTag)this.privilegedButtonTagPool.get(ButtonTag.class);
                                            convertButton.setPageContext(pageContext);
                                            convertButton.setParent(showConvertTag);
                                            convertButton.setProperty("");
                                            convertButton.setStyleClass("cbs-grey_button");
                                            convertButton.setValue(Localizer.localize(request,"jsp.obs.access.user.backupSets.destination.Convert"));
                                            convertButton.setOnclick("convertToPool(this)");
                                            convertButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                            convertButton.doStartTag();
                                            if (convertButton.doEndTag() == 5) {
                                               this.privilegedButtonTagPool.reuse(convertButton);
                                               return;
                                            }

                                            this.privilegedButtonTagPool.reuse(convertButton);
                                            out.write("\r\n\t\t\t\t\t");
                                            int evalDoAfterBody = showConvertTag.doAfterBody();
                                            if (evalDoAfterBody != 2) {
                                               break;
                                            }
                                         } while(true);
                                      }

                                      if (showConvertTag.doEndTag() == 5) {
                                         this.equalTagPool.reuse(showConvertTag);
                                         return;
                                      }

                                      this.equalTagPool.reuse(showConvertTag);
                                      out.write("\t\r\n\t\t\t\t\t");
                                      int evalDoAfterBody = notSysDestTag.doAfterBody();
                                      if (evalDoAfterBody != 2) {
                                         break;
                                      }
                                   } while(true);
                                }

                                if (notSysDestTag.doEndTag() == 5) {
                                   this.notEqualTagPool.reuse(notSysDestTag);
                                   return;
                                }

                                this.notEqualTagPool.reuse(notSysDestTag);
                                out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                                out.print(IConstant$Cloud.Dropbox.name());
                                out.write("createPool\">\r\n\t\t\t\t\t");
                                // Shown only when sysDest equals "true", the exact opposite of the
                                // notSysDestTag check, inside the createPool div.
                                NestedEqualTag sysDestTag = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
                                sysDestTag.setPageContext(pageContext);
                                sysDestTag.setParent(notInPoolTag);
                                sysDestTag.setProperty("sysDest");
                                sysDestTag.setValue("true");
                                int sysDestEval = sysDestTag.doStartTag();
                                if (sysDestEval != 0) {
                                   do {
                                      out.write("\r\n\t\t\t\t\t\t");
                                      // Create-pool button calling createPool(this), with the same
                                      // empty property, style and write privilege as the convert
                                      // button.
                                      ButtonTag createPoolButton = (ButtonTag)this.privilegedButtonTagPool.get(ButtonTag.class);
                                      createPoolButton.setPageContext(pageContext);
                                      createPoolButton.setParent(sysDestTag);
                                      createPoolButton.setProperty("");
                                      createPoolButton.setStyleClass("cbs-grey_button");
                                      createPoolButton.setValue(Localizer.localize(request,"jsp.obs.access.user.backupSets.destination.CreatePool"));
                                      createPoolButton.setOnclick("createPool(this)");
                                      createPoolButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                      createPoolButton.doStartTag();
                                      if (createPoolButton.doEndTag() == 5) {
                                         this.privilegedButtonTagPool.reuse(createPoolButton);
                                         return;
                                      }

                                      this.privilegedButtonTagPool.reuse(createPoolButton);
                                      out.write("\r\n\t\t\t\t\t");
                                      int evalDoAfterBody = sysDestTag.doAfterBody();
                                      if (evalDoAfterBody != 2) {
                                         break;
                                      }
                                   } while(true);
                                }

                                if (sysDestTag.doEndTag() == 5) {
                                   this.equalTagPool.reuse(sysDestTag);
                                   return;
                                }

                                this.equalTagPool.reuse(sysDestTag);
                                // Closes the createPool div before the inPool body loop decides
                                // whether to repeat.
                                out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                                int evalDoAfterBody = notInPoolTag.doAfterBody();
                                if (evalDoAfterBody != 2) {
                                   break;
                                }
                             } while(true);
                          }

                          if (notInPoolTag.doEndTag() == 5) {
                             this.equalTagPool.reuse(notInPoolTag);
                             return;
                          }

                          this.equalTagPool.reuse(notInPoolTag);
                          out.write("\r\n\t\t");
                          int evalDoAfterBody = singleTypeTag.doAfterBody();
                          if (evalDoAfterBody != 2) {
                             break;
                          }
                       } while(true);
                    }

                    if (singleTypeTag.doEndTag() == 5) {
                       this.equalTagPool.reuse(singleTypeTag);
                       return;
                    }

                    this.equalTagPool.reuse(singleTypeTag);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    int evalDoAfterBody = editNotCloudSourceTag.doAfterBody();
                    if (evalDoAfterBody != 2) {
                       break;
                    }
                 } while(true);
              }

              if (editNotCloudSourceTag.doEndTag() == 5) {
                 this.equalTagPool.reuse(editNotCloudSourceTag);
                 return;
              }

              this.equalTagPool.reuse(editNotCloudSourceTag);
              out.write(13);
              out.write(10);
              int evalDoAfterBody = editModeTag.doAfterBody();
              if (evalDoAfterBody != 2) {
                 break;
              }
           } while(true);
        }

        if (editModeTag.doEndTag() == 5) {
           this.equalTagPool.reuse(editModeTag);
           return;
        }

        // The last handler goes back to its pool before the trailing line break ends the fragment.
        this.equalTagPool.reuse(editModeTag);
        out.write(13);
        out.write(10);
     } catch (Throwable t) {
        if (!(t instanceof SkipPageException)) {
           // With a buffer in use, output already committed to the client is flushed; otherwise
           // the unsent partial page is cleared so error handling starts from an empty buffer.
           if (out != null && out.getBufferSize() != 0) {
              try {
                 if (response.isCommitted()) {
                    out.flush();
                 } else {
                    out.clearBuffer();
                 }
              } catch (IOException ignored) {
                 // the page error is still reported below
              }
           }

           // pageContext is null only if getPageContext itself failed, in which case the error is
           // wrapped in a ServletException and thrown to the container.
           if (pageContext != null) {
              pageContext.handlePageException(t);
           } else {
              throw new ServletException(t);
           }
        }
     } finally {
        // Runs on every exit from the try, including the early returns after SKIP_PAGE, so each
        // request's PageContext goes back to the factory.
        _jspxFactory.releasePageContext(pageContext);
     }

  }

  /**
   * Writes the message for the Proxy key nested under the userDest tag; returns true only when
   * doEndTag gives SKIP_PAGE (5), and the handler returns to messageTagPool in both cases.
   */
  private boolean writeUserDestProxyMessage(JspTag parent, PageContext context) throws Throwable {
     PageContext pageContext = context;
     JspWriter out = context.getOut();
     MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
     messageTag.setPageContext(context);
     messageTag.setParent((Tag)parent);
     messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
     messageTag.doStartTag();
     if (messageTag.doEndTag() == 5) {
        this.messageTagPool.reuse(messageTag);
        return true;
     } else {
        this.messageTagPool.reuse(messageTag);
        return false;
     }
  }

  /**
   * Same key and contract as writeUserDestProxyMessage; the only difference is the parent, which
   * here is the cloudSource tag.
   */
  private boolean writeCloudSourceProxyMessage(JspTag parent, PageContext context) throws Throwable {
     PageContext pageContext = context;
     JspWriter out = context.getOut();
     MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
     messageTag.setPageContext(context);
     messageTag.setParent((Tag)parent);
     messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
     messageTag.doStartTag();
     if (messageTag.doEndTag() == 5) {
        this.messageTagPool.reuse(messageTag);
        return true;
     } else {
        this.messageTagPool.reuse(messageTag);
        return false;
     }
  }

  /**
   * Writes the AuthCode message at the top of the hidden authorisation block as a top-level tag
   * with a null parent; true means the caller must stop rendering.
   */
  private boolean writeAuthCodeMessage(PageContext context) throws Throwable {
     PageContext pageContext = context;
     JspWriter out = context.getOut();
     MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
     messageTag.setPageContext(context);
     messageTag.setParent((Tag)null);
     messageTag.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
     messageTag.doStartTag();
     if (messageTag.doEndTag() == 5) {
        this.messageTagPool.reuse(messageTag);
        return true;
     } else {
        this.messageTagPool.reuse(messageTag);
        return false;
     }
  }

  /**
   * Writes the text input bound to dropbox.token, 50 columns wide, with id dropboxAuthCode so
   * resetDropbox can clear it; true means the tag asked to skip the rest of the page.
   */
  private boolean writeAuthCodeField(PageContext context) throws Throwable {
     PageContext pageContext = context;
     JspWriter out = context.getOut();
     TextTag textTag = (TextTag)this.textTagPool.get(TextTag.class);
     textTag.setPageContext(context);
     textTag.setParent((Tag)null);
     textTag.setProperty("dropbox.token");
     textTag.setSize("50");
     textTag.setStyleId("dropboxAuthCode");
     textTag.doStartTag();
     if (textTag.doEndTag() == 5) {
        this.textTagPool.reuse(textTag);
        return true;
     } else {
        this.textTagPool.reuse(textTag);
        return false;
     }
  }

  /**
   * Writes the SignUpDropbox message as the text of the add-mode anchor, nested under addModeTag;
   * returns true on SKIP_PAGE after returning the handler to its pool.
   */
  private boolean writeSignUpMessage(JspTag parent, PageContext context) throws Throwable {
     PageContext pageContext = context;
     JspWriter out = context.getOut();
     MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
     messageTag.setPageContext(context);
     messageTag.setParent((Tag)parent);
     messageTag.setKey("jsp.obs.access.user.backupSets.destination.SignUpDropbox");
     messageTag.doStartTag();
     if (messageTag.doEndTag() == 5) {
        this.messageTagPool.reuse(messageTag);
        return true;
     } else {
        this.messageTagPool.reuse(messageTag);
        return false;
     }
  }

  static {
     (_jspx_dependants = new HashMap<>(1)).put("/obs-access/user/backupSet/cloud/dropbox.jsp", 1477536343545L);
  }
}
