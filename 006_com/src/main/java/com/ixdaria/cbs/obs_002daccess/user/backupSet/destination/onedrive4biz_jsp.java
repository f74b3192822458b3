/*
 * Renders the OneDrive for Business destination settings fragment as HTML. The controls are bound
 * to the bean named EditDestinationCommonBean through Struts nested tags, and which ones appear
 * depends on the bean's userDest, mode, type, inPool, sysDest and showConvertPoolButton
 * properties. Tag handlers come from per-type pools that _jspInit creates and _jspDestroy
 * releases. _jspService takes each handler from its pool, configures it and runs it through
 * doStartTag/doEndTag, then hands it back with reuse. If any doEndTag returns SKIP_PAGE, rendering
 * stops. The private helpers report that case to _jspService by returning true.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletException;

/**
 * One servlet instance serves every request, so the pool fields are shared by concurrent requests
 * and are set only once, in _jspInit. All per-request state (page context, writer, tag handlers)
 * lives in locals of _jspService and the helper methods.
 */
@SuppressWarnings("unused")
public final class onedrive4biz_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {
  /**
   * Static and shared by all instances; it supplies the per-request page context in _jspService,
   * hands it back in the finally block, and provides the application context that _jspInit reads.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Each pool holds handlers of a single tag class. Callers fetch a handler with get, set its page
   * context, parent and attributes, run it, and then must return it with reuse, including on the
   * SKIP_PAGE paths, so that later requests can take it again.
   */
  private org.apache.jasper.runtime.TagHandlerPool nestedRootPool;
  private org.apache.jasper.runtime.TagHandlerPool nestedEqualPool;
  private org.apache.jasper.runtime.TagHandlerPool checkboxPool;
  private org.apache.jasper.runtime.TagHandlerPool messagePool;
  private org.apache.jasper.runtime.TagHandlerPool nestedTextPool;
  // buttons without a writePrivileges attribute
  private org.apache.jasper.runtime.TagHandlerPool buttonPool;
  // buttons with a writePrivileges attribute
  private org.apache.jasper.runtime.TagHandlerPool privilegedButtonPool;
  private org.apache.jasper.runtime.TagHandlerPool nestedNotEqualPool;

  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs before any request is served. It builds each of the eight pools from the servlet config,
   * and _jspService and the helpers dereference these fields without null checks, so this method
   * must have completed first.
   */
  public void _jspInit() {
    nestedRootPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messagePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedTextPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    buttonPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    privilegedButtonPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Lets every pool release the handlers it still holds. After this call the pools must not be
   * used, so no request may still be rendering.
   */
  public void _jspDestroy() {
    nestedRootPool.release();
    nestedEqualPool.release();
    checkboxPool.release();
    messagePool.release();
    nestedTextPool.release();
    buttonPool.release();
    privilegedButtonPool.release();
    nestedNotEqualPool.release();
  }

  /**
   * Renders the fragment in document order: the proxy checkbox when userDest is "true", a hidden
   * auth-code and token block, a test button inside a div that edit mode hides, a sign-up link in
   * add mode, and in edit mode the refresh, convert and create-pool buttons. Any tag that returns
   * SKIP_PAGE ends the method early. The page context is still released in finally on every path.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
      // auto-flush enabled. The buffer matters in the catch block, where unsent output can still
      // be discarded.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Only whitespace and line breaks that come before the markup; they do not change the
      // rendered layout.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n \r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag rootTag = (org.apache.struts.taglib.nested.NestedRootTag) nestedRootPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      // Every nested property used below, such as userDest, mode, type, inPool, sysDest and
      // oneDrive4Biz.proxy, resolves against this bean, because each inner tag's parent chain
      // leads back to rootTag.
      rootTag.setName("EditDestinationCommonBean");
      int rootEval = rootTag.doStartTag();
      // SKIP_BODY omits the whole fragment. EVAL_BODY_INCLUDE writes straight to the page. Any
      // other result means buffered body content: out is redirected into a BodyContent here and
      // must be restored by popBody after the loop, or later writes would land in the buffer.
      if (rootEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (rootEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          rootTag.doInitBody();
        }
        // Repeats the entire body for as long as rootTag.doAfterBody returns EVAL_BODY_AGAIN, so
        // each extra pass writes every control again. The inner tags below use the same loop form.
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag userDestTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          userDestTag.setPageContext(_jspx_page_context);
          userDestTag.setParent(rootTag);
          // Compares the bean's userDest property with the literal "true". Only on a match are the
          // proxy checkbox, its label and the proxy message written.
          userDestTag.setProperty("userDest");
          userDestTag.setValue("true");
          int userDestEval = userDestTag.doStartTag();
          if (userDestEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              //  nestedpriv checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag proxyCheckbox = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              proxyCheckbox.setPageContext(_jspx_page_context);
              proxyCheckbox.setParent(userDestTag);
              proxyCheckbox.setProperty("oneDrive4Biz.proxy");
              proxyCheckbox.setValue("true");
              // The style id oneDrive4Bizproxy becomes the element id that the label's for
              // attribute refers to, and the click runs the page script clickCheckbox with the
              // prefix 'oneDrive4Biz'.
              proxyCheckbox.setStyleId("oneDrive4Bizproxy");
              proxyCheckbox.setOnclick("clickCheckbox('oneDrive4Biz')");
              // Passes the DestinationSettings write-privilege name. The refresh, convert and
              // create-pool buttons get the same name, so all four controls share one privilege
              // setting.
              proxyCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              proxyCheckbox.doStartTag();
              // On SKIP_PAGE the handler goes back to its pool before returning, so it is not
              // lost. Every other tag in this method uses the same order.
              if (proxyCheckbox.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                checkboxPool.reuse(proxyCheckbox);
                return;
              }
              checkboxPool.reuse(proxyCheckbox);
              out.write("\r\n\t<label for=\"oneDrive4Bizproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              // The helper writes the message for the Proxy key under userDestTag. A true result
              // means that tag asked to skip the page, so rendering stops here.
              if (writeProxyMessage(userDestTag, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = userDestTag.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (userDestTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedEqualPool.reuse(userDestTag);
            return;
          }
          nestedEqualPool.reuse(userDestTag);
          // The auth block is written on every request, but with inline display:none. Nothing in
          // this method makes it visible.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"oneDrive4BizAuth\" style=\"display:none\">\r\n\t");
          // rootTag is passed as the parent so that the auth message and the token field hang
          // directly off the bean root rather than any conditional tag.
          if (writeAuthCodeMessage(rootTag, _jspx_page_context))
            return;
          out.write("<br>\r\n\t");
          if (writeTokenText(rootTag, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n<div id=\"");
          // The element id is the enum constant's name followed by "test", so with the constant
          // OneDrive the div gets id="OneDrivetest".
          out.print( IConstant$Cloud.OneDrive.name() );
          out.write("test\" ");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag hideTestTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          hideTestTag.setPageContext(_jspx_page_context);
          hideTestTag.setParent(rootTag);
          // This body writes only a style attribute inside the still-open div tag. When mode
          // equals "edit" the test div is hidden, so the test button shows only in other modes,
          // such as add.
          hideTestTag.setProperty("mode");
          hideTestTag.setValue("edit");
          int hideTestEval = hideTestTag.doStartTag();
          if (hideTestEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = hideTestTag.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (hideTestTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedEqualPool.reuse(hideTestTag);
            return;
          }
          nestedEqualPool.reuse(hideTestTag);
          out.write(">\r\n\t");
          //  nestedpriv button
          com.ixdaria.atl.taglib.nestedpriv.ButtonTag testButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) buttonPool.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
          testButton.setPageContext(_jspx_page_context);
          testButton.setParent(rootTag);
          testButton.setProperty("");
          testButton.setStyleClass("cbs-grey_button");
          // The label is looked up per request by message key through MessageBundle with this
          // request, rather than being fixed text. The other button labels are looked up the same
          // way.
          testButton.setValue(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
          // The click calls the page script test with the enclosing form, false and an empty
          // string.
          testButton.setOnclick("test(this.form, false, '')");
          testButton.doStartTag();
          if (testButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            buttonPool.reuse(testButton);
            return;
          }
          buttonPool.reuse(testButton);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag addModeTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          addModeTag.setPageContext(_jspx_page_context);
          addModeTag.setParent(rootTag);
          addModeTag.setProperty("mode");
          addModeTag.setValue("add");
          // Compares mode with "add". The hidden-test check and the edit block compare mode with
          // "edit", so for one value of mode at most one of the sign-up link and the edit buttons
          // can appear.
          int addModeEval = addModeTag.doStartTag();
          if (addModeEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Opens the external OneDrive site in a new browsing context. The link text is the
              // message for the SignUpOneDriveForBusiness key, written by the helper.
              out.write("\r\n\t<a href=\"https://onedrive.live.com/\" target=\"_blank\">");
              if (writeSignUpMessage(addModeTag, _jspx_page_context))
                return;
              out.write("</a>\r\n");
              int evalDoAfterBody = addModeTag.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (addModeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedEqualPool.reuse(addModeTag);
            return;
          }
          nestedEqualPool.reuse(addModeTag);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag editModeTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          editModeTag.setPageContext(_jspx_page_context);
          editModeTag.setParent(rootTag);
          editModeTag.setProperty("mode");
          editModeTag.setValue("edit");
          // The edit-mode body runs two independent checks against the bean. The refresh check
          // depends on userDest, and the pool-button checks depend on type, inPool and sysDest.
          int editModeEval = editModeTag.doStartTag();
          if (editModeEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag notUserDestTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              notUserDestTag.setPageContext(_jspx_page_context);
              notUserDestTag.setParent(editModeTag);
              notUserDestTag.setProperty("userDest");
              // Compares userDest with "false", the opposite value from the checkbox check above.
              // If userDest is "true", the checkbox appears and refresh does not; if it is "false"
              // in edit mode, refresh appears and the checkbox does not.
              notUserDestTag.setValue("false");
              int notUserDestEval = notUserDestTag.doStartTag();
              if (notUserDestEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nestedpriv button
                  com.ixdaria.atl.taglib.nestedpriv.ButtonTag refreshButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) privilegedButtonPool.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                  refreshButton.setPageContext(_jspx_page_context);
                  refreshButton.setParent(notUserDestTag);
                  refreshButton.setProperty("");
                  refreshButton.setStyleClass("cbs-grey_button");
                  refreshButton.setValue(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                  // The click calls the page script refresh with the enclosing form. The button
                  // carries the same DestinationSettings write privilege as the checkbox.
                  refreshButton.setOnclick("refresh(this.form)");
                  refreshButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  refreshButton.doStartTag();
                  if (refreshButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    privilegedButtonPool.reuse(refreshButton);
                    return;
                  }
                  privilegedButtonPool.reuse(refreshButton);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = notUserDestTag.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (notUserDestTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                nestedEqualPool.reuse(notUserDestTag);
                return;
              }
              nestedEqualPool.reuse(notUserDestTag);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag singleTypeTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              singleTypeTag.setPageContext(_jspx_page_context);
              singleTypeTag.setParent(editModeTag);
              singleTypeTag.setProperty("type");
              // Only when type equals "single" are the convert and create-pool containers
              // considered. Any other type skips the whole block.
              singleTypeTag.setValue("single");
              int singleTypeEval = singleTypeTag.doStartTag();
              if (singleTypeEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag notInPoolTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  notInPoolTag.setPageContext(_jspx_page_context);
                  notInPoolTag.setParent(singleTypeTag);
                  notInPoolTag.setProperty("inPool");
                  // When inPool is "false", both containers are written. Their ids are
                  // OneDriveconvert and OneDrivecreatePool, and each div is present even when its
                  // button is not.
                  notInPoolTag.setValue("false");
                  int notInPoolEval = notInPoolTag.doStartTag();
                  if (notInPoolEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t<div id=\"");
                      out.print( IConstant$Cloud.OneDrive.name() );
                      out.write("convert\">\r\n\t\t\t\t");
                      //  nested:notEqual
                      org.apache.struts.taglib.nested.logic.NestedNotEqualTag notSysDestTag = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                      notSysDestTag.setPageContext(_jspx_page_context);
                      notSysDestTag.setParent(notInPoolTag);
                      notSysDestTag.setProperty("sysDest");
                      // notEqual on sysDest with "true" is the complement of the equal check
                      // further down, so for a given bean at most one of the two containers gets a
                      // button. For example, sysDest "true" puts the button in createPool, while
                      // "false" with showConvertPoolButton "true" puts it in convert.
                      notSysDestTag.setValue("true");
                      int notSysDestEval = notSysDestTag.doStartTag();
                      if (notSysDestEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\t\r\n\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag showConvertTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          showConvertTag.setPageContext(_jspx_page_context);
                          showConvertTag.setParent(notSysDestTag);
                          showConvertTag.setProperty("showConvertPoolButton");
                          // A second condition on the convert side: with sysDest not "true" but
                          // showConvertPoolButton anything other than "true", the convert div is
                          // written empty.
                          showConvertTag.setValue("true");
                          int showConvertEval = showConvertTag.doStartTag();
                          if (showConvertEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t");
                              //  nestedpriv button
                              com.ixdaria.atl.taglib.nestedpriv.ButtonTag convertButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) privilegedButtonPool.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                              convertButton.setPageContext(_jspx_page_context);
                              convertButton.setParent(showConvertTag);
                              convertButton.setProperty("");
                              convertButton.setStyleClass("cbs-grey_button");
                              convertButton.setValue(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                              // The click calls the page script convertToPool with the button
                              // element itself rather than its form, unlike refresh.
                              convertButton.setOnclick("convertToPool(this)");
                              convertButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              convertButton.doStartTag();
                              if (convertButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                privilegedButtonPool.reuse(convertButton);
                                return;
                              }
                              privilegedButtonPool.reuse(convertButton);
                              out.write("\t\t\r\n\t\t\t\t");
                              int evalDoAfterBody = showConvertTag.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (showConvertTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            nestedEqualPool.reuse(showConvertTag);
                            return;
                          }
                          nestedEqualPool.reuse(showConvertTag);
                          out.write("\r\n\t\t\t\t");
                          int evalDoAfterBody = notSysDestTag.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (notSysDestTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        nestedNotEqualPool.reuse(notSysDestTag);
                        return;
                      }
                      nestedNotEqualPool.reuse(notSysDestTag);
                      out.write("\r\n\t\t\t</div>\r\n\t\t\t<div id=\"");
                      out.print( IConstant$Cloud.OneDrive.name() );
                      out.write("createPool\">\r\n\t\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag sysDestTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      sysDestTag.setPageContext(_jspx_page_context);
                      sysDestTag.setParent(notInPoolTag);
                      sysDestTag.setProperty("sysDest");
                      // Paired with the notEqual check above. Here sysDest must equal "true" for
                      // the create-pool button to be written.
                      sysDestTag.setValue("true");
                      int sysDestEval = sysDestTag.doStartTag();
                      if (sysDestEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t");
                          //  nestedpriv button
                          com.ixdaria.atl.taglib.nestedpriv.ButtonTag createPoolButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) privilegedButtonPool.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                          createPoolButton.setPageContext(_jspx_page_context);
                          createPoolButton.setParent(sysDestTag);
                          createPoolButton.setProperty("");
                          createPoolButton.setStyleClass("cbs-grey_button");
                          createPoolButton.setValue(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                          // The click calls the page script createPool with the button element,
                          // and the button carries the same write privilege as the other editing
                          // controls.
                          createPoolButton.setOnclick("createPool(this)");
                          createPoolButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          createPoolButton.doStartTag();
                          if (createPoolButton.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            privilegedButtonPool.reuse(createPoolButton);
                            return;
                          }
                          privilegedButtonPool.reuse(createPoolButton);
                          out.write("\r\n\t\t\t\t");
                          int evalDoAfterBody = sysDestTag.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (sysDestTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        nestedEqualPool.reuse(sysDestTag);
                        return;
                      }
                      nestedEqualPool.reuse(sysDestTag);
                      out.write("\t\r\n\t\t\t</div>\r\n\t\t");
                      int evalDoAfterBody = notInPoolTag.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (notInPoolTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    nestedEqualPool.reuse(notInPoolTag);
                    return;
                  }
                  nestedEqualPool.reuse(notInPoolTag);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = singleTypeTag.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (singleTypeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                nestedEqualPool.reuse(singleTypeTag);
                return;
              }
              nestedEqualPool.reuse(singleTypeTag);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = editModeTag.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (editModeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedEqualPool.reuse(editModeTag);
            return;
          }
          nestedEqualPool.reuse(editModeTag);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the writer that was replaced when the root tag asked for a buffered body. The
        // check uses the same condition as the pushBody branch, so push and pop always pair up.
        if (rootEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // Runs even when the body was skipped. If the root tag ends with SKIP_PAGE, the method
      // returns after the handler goes back to its pool.
      if (rootTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        nestedRootPool.reuse(rootTag);
        return;
      }
      nestedRootPool.reuse(rootTag);
    } catch (java.lang.Throwable t) {
      // A SkipPageException only means a tag stopped the page, so it is swallowed. Any other
      // failure discards the buffered output if nothing has been committed yet, or flushes what is
      // buffered if part of the response has already been sent.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the failure goes to its page-exception handling. Without one,
        // getPageContext itself failed, so the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on normal completion, on every SKIP_PAGE return and after failures, so the page
      // context obtained at the start is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for the Proxy key with parent as the enclosing tag. It returns true only
   * when the message tag's doEndTag returns SKIP_PAGE, and the caller then returns at once. Any
   * throwable it raises propagates to the catch block in _jspService.
   */
  private boolean writeProxyMessage(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messagePool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(messageTag);
      return true;
    }
    messagePool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the message for the AuthCode key inside the hidden auth block, with the same contract:
   * true means the caller must stop rendering, and false means continue.
   */
  private boolean writeAuthCodeMessage(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messagePool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(messageTag);
      return true;
    }
    messagePool.reuse(messageTag);
    return false;
  }

  /**
   * Writes a text input bound to the nested property oneDrive4Biz.token, resolved from the
   * parent's bean root. The size attribute of 50 sets the visible width in characters. It returns
   * true only when the tag ends with SKIP_PAGE.
   */
  private boolean writeTokenText(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag textTag = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    textTag.setPageContext(_jspx_page_context);
    textTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    textTag.setProperty("oneDrive4Biz.token");
    // Size is passed as the string "50" because the tag attribute is string-typed; it sets visible
    // width, not a length limit.
    textTag.setSize("50");
    textTag.doStartTag();
    if (textTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      nestedTextPool.reuse(textTag);
      return true;
    }
    nestedTextPool.reuse(textTag);
    return false;
  }

  /**
   * Writes the message for the SignUpOneDriveForBusiness key as the sign-up link text. It is
   * called only inside the add-mode branch, and returns true only when the message tag ends with
   * SKIP_PAGE.
   */
  private boolean writeSignUpMessage(javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messagePool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.SignUpOneDriveForBusiness");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      messagePool.reuse(messageTag);
      return true;
    }
    messagePool.reuse(messageTag);
    return false;
  }
}
