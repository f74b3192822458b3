/*
 * Renders an HTML fragment for a cloud-drive storage destination. The fragment has a hidden
 * authorization-code field with a small reset script, followed by action buttons chosen by
 * comparing properties of the current nested form bean. _jspInit builds one tag-handler pool per
 * tag and attribute combination. Each _jspService call borrows handlers from those pools,
 * configures them, runs their start and end callbacks, and hands them back with reuse. Whenever a
 * handler's doEndTag answers SKIP_PAGE, rendering stops at once and the rest of the markup is not
 * written. _jspDestroy releases the pools when the servlet is taken out of service.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * The container calls _jspInit once, then _jspService for each request, and finally _jspDestroy.
 * The pool fields belong to the servlet instance, so every request that this instance serves
 * shares them.
 */
public final class gdrive_jsp extends HttpJspBase implements JspSourceDependent
{

  /////////////////////////////////////////////////////////////////////////////
  // Attribute
  /////////////////////////////////////////////////////////////////////////////

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Static map of source dependencies, exposed through getDependants for the JspSourceDependent
   * contract. Nothing in this class assigns it.
   */
  private static Map<String, Long> _jspx_dependants;

  /**
   * Each pool holds handlers for one tag used with one fixed set of attributes. The field name
   * spells out the tag and the attributes it sets. Every handler taken with get must go back
   * through reuse on every exit path, including the early SKIP_PAGE returns.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  /**
   * Pool for the nested text input rendered by renderGdAuthCodeText. That input sets property,
   * size and styleId, and has no body.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_styleId_property_nobody_size;
  /**
   * Pool for every nested equal test in this page. These tests check mode, userDest, cloudSource,
   * type, inPool, sysDest and showConvertPoolButton, and all of them set only property and value.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Pool for the button without a write-privilege attribute, used only by the Test button in add
   * mode.
   */
  private TagHandlerPool _jspx_tagPool_html_nestedAction_value_property_onclick_styleClass_nobody;
  /**
   * Pool for the buttons that also carry a write-privilege name: Refresh, Create Pool and Convert.
   */
  private TagHandlerPool _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody;
  /**
   * Pool for the single nested notEqual test on sysDest.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  /**
   * Obtained from the JSP application context in _jspInit. The rendering code shown does not read
   * it.
   */
  private ExpressionFactory _el_expressionFactory;
  private InstanceManager _jsp_instancemanager;

  /////////////////////////////////////////////////////////////////////////////
  // Getter
  /////////////////////////////////////////////////////////////////////////////

  public Map<String, Long> getDependants()
  {
    // Lets the container compare these dependency timestamps when deciding whether the page must
    // be reloaded.
    return _jspx_dependants;
  }

  /////////////////////////////////////////////////////////////////////////////
  // Methods
  /////////////////////////////////////////////////////////////////////////////

  public void _jspInit()
  {
    // All six pools are built from the same servlet config, one per attribute combination. This
    // keeps a handler configured for one attribute set from being handed out for another.
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_property_nobody_size = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_nestedAction_value_property_onclick_styleClass_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the application-wide JSP context of this servlet's
    // ServletContext.
    _el_expressionFactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy()
  {
    // Assumes _jspInit has already assigned every pool; a pool that was never created would fail
    // here with a NullPointerException. Only the six pools are released, and the expression
    // factory and instance manager are left as they are.
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_text_styleId_property_nobody_size.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_html_nestedAction_value_property_onclick_styleClass_nobody.release();
    _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
  }

  /**
   * Writes the fragment for one request. It first emits the static script and the hidden auth
   * block. It then runs the add-mode block and, independently, the edit-mode block; each produces
   * output only when the form's mode property equals "add" or "edit" respectively.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException
  {

    // Initialize.
    PageContext pageContext = null;
    // These locals start as null so that the catch and finally blocks can tell how far setup got
    // before a failure.
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter pageWriter = null;

    try
    {
      // Set reponse properties.
      response.setContentType("text/html; charset=utf-8");

      // Initialize page context.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the page writer, kept so the catch block can flush or clear it.
      pageWriter = out;

      // HTML // Begin

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // resetGDrive empties the #gdAuthCode input and hides the #gdAuth div. It checks that each
      // element exists first, so it is harmless on a page where this fragment is missing. The div
      // starts hidden, so the auth-code prompt is invisible until client script shows it.
      out.write("\r\n \r\n <script>\r\n function resetGDrive() {\r\n\t\tif ($(\"#gdAuthCode\").length) {\r\n\t\t\t$(\"#gdAuthCode\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#gdAuth\").length) {\r\n\t\t\t$(\"#gdAuth\").css('display','none');\r\n\t\t}\t\t\r\n\t}\r\n </script>\r\n\r\n<div class=\"gdAuth\" id=\"gdAuth\" style=\"display:none\">\r\n");
      // A true result means the message tag asked to skip the rest of the page. The return leaves
      // the div unclosed, but the finally block still releases the page context.
      if (renderAuthCodeMessage(pageContext))
      {
        return;
      }
      // The <br> separates the localized auth-code label from the text input, which
      // renderGdAuthCodeText renders with id gdAuthCode.
      out.write("<br>\r\n");
      if (renderGdAuthCodeText(pageContext))
      {
        return;
      }
      out.write("\r\n</div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag addModeTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      addModeTag.setPageContext(pageContext);
      // A null parent marks this as a top-level tag. Its property is resolved against the nesting
      // already set up by the enclosing page.
      addModeTag.setParent(null);
      addModeTag.setProperty("mode");
      addModeTag.setValue("add");
      // doStartTag compares the mode property with "add". For example, mode "edit" gives SKIP_BODY
      // here, so no Test button or sign-up link is written and control goes straight to doEndTag.
      int addModeEval = addModeTag.doStartTag();
      if (addModeEval != Tag.SKIP_BODY)
      {
        // The do/while loop runs the body once and repeats it only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do
        {
          out.write("\t\r\n\t");
          //  button
          com.ixdaria.atl.taglib.nestedpriv.ButtonTag testButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_html_nestedAction_value_property_onclick_styleClass_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
          testButton.setPageContext(pageContext);
          // The button records its enclosing equal tag as parent, so it sees the same nesting as
          // the page markup.
          testButton.setParent(addModeTag);
          testButton.setProperty("testBtn");
          testButton.setStyleClass("cbs-grey_button");
          // The label is a localized string looked up from the request. The Refresh, Create Pool
          // and Convert buttons below use the same lookup.
          testButton.setValue(com.ixdaria.cbs.Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
          // The onclick passes false and an empty string to the client-side test function, which
          // is defined outside this fragment.
          testButton.setOnclick("test(this.form, false, '')");
          // The button has no body, so only doEndTag's answer changes the control flow here.
          int testButtonEval = testButton.doStartTag();
          if (testButton.doEndTag() == Tag.SKIP_PAGE)
          {
            // The handler is handed back before the early return, so the pool does not lose it.
            _jspx_tagPool_html_nestedAction_value_property_onclick_styleClass_nobody.reuse(testButton);
            return;
          }
          _jspx_tagPool_html_nestedAction_value_property_onclick_styleClass_nobody.reuse(testButton);
          // The link opens the provider's sign-up page in a new window. The link text comes from
          // renderSignUpMessage, which is given addModeTag as its parent.
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<a href=\"https://accounts.google.com/SignUp?service=cloudconsole&continue=https://cloud.google.com/console&ltmpl=cloudconsole\" target=\"_blank\">");
          if (renderSignUpMessage(addModeTag, pageContext))
          {
            return;
          }
          out.write("</a>\r\n");
          int evalDoAfterBody = addModeTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          {
            break;
          }
        }
        while (true);
      }
      // doEndTag runs whether or not the body was rendered. SKIP_PAGE from it ends the page before
      // the edit-mode block.
      if (addModeTag.doEndTag() == Tag.SKIP_PAGE)
      {
        _jspx_tagPool_nested_equal_value_property.reuse(addModeTag);
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(addModeTag);
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag editModeTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      editModeTag.setPageContext(pageContext);
      // This block is independent of the add-mode block. With mode "add" only the Test block
      // renders, and with mode "edit" only this block does.
      editModeTag.setParent(null);
      editModeTag.setProperty("mode");
      editModeTag.setValue("edit");
      int editModeEval = editModeTag.doStartTag();
      if (editModeEval != Tag.SKIP_BODY)
      {
        do
        {
          out.write("\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag nonUserDestTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          nonUserDestTag.setPageContext(pageContext);
          nonUserDestTag.setParent(editModeTag);
          nonUserDestTag.setProperty("userDest");
          nonUserDestTag.setValue("false");
          int nonUserDestEval = nonUserDestTag.doStartTag();
          if (nonUserDestEval != Tag.SKIP_BODY)
          {
            do
            {
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag nonCloudRefreshTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              nonCloudRefreshTag.setPageContext(pageContext);
              nonCloudRefreshTag.setParent(nonUserDestTag);
              nonCloudRefreshTag.setProperty("cloudSource");
              nonCloudRefreshTag.setValue("false");
              int nonCloudRefreshEval = nonCloudRefreshTag.doStartTag();
              if (nonCloudRefreshEval != Tag.SKIP_BODY)
              {
                do
                {
                  out.write("\r\n\t\t\t");
                  //  button
                  com.ixdaria.atl.taglib.nestedpriv.ButtonTag refreshButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                  refreshButton.setPageContext(pageContext);
                  refreshButton.setParent(nonCloudRefreshTag);
                  refreshButton.setProperty("refreshBtn");
                  refreshButton.setStyleClass("cbs-grey_button");
                  refreshButton.setValue(com.ixdaria.cbs.Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                  refreshButton.setOnclick("refreshToken(this)");
                  // writePrivileges carries the write name of the DestinationSettings privilege.
                  // The button tag uses it to decide how the button is rendered for a user without
                  // that privilege.
                  refreshButton.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  int refreshButtonEval = refreshButton.doStartTag();
                  // As with the other buttons, the pooled handler is returned before leaving on
                  // SKIP_PAGE.
                  if (refreshButton.doEndTag() == Tag.SKIP_PAGE)
                  {
                    _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.reuse(refreshButton);
                    return;
                  }
                  _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.reuse(refreshButton);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = nonCloudRefreshTag.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  {
                    break;
                  }
                }
                while (true);
              }
              if (nonCloudRefreshTag.doEndTag() == Tag.SKIP_PAGE)
              {
                _jspx_tagPool_nested_equal_value_property.reuse(nonCloudRefreshTag);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(nonCloudRefreshTag);
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag cloudRefreshTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              cloudRefreshTag.setPageContext(pageContext);
              // Both cloudSource tests use nonUserDestTag as their parent, because they are
              // siblings inside the same userDest block.
              cloudRefreshTag.setParent(nonUserDestTag);
              cloudRefreshTag.setProperty("cloudSource");
              cloudRefreshTag.setValue("true");
              int cloudRefreshEval = cloudRefreshTag.doStartTag();
              if (cloudRefreshEval != Tag.SKIP_BODY)
              {
                do
                {
                  out.write("\r\n\t\t");
                  //  button
                  com.ixdaria.atl.taglib.nestedpriv.ButtonTag cloudRefreshButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                  cloudRefreshButton.setPageContext(pageContext);
                  cloudRefreshButton.setParent(cloudRefreshTag);
                  cloudRefreshButton.setProperty("refreshBtn");
                  cloudRefreshButton.setStyleClass("cbs-grey_button");
                  cloudRefreshButton.setValue(com.ixdaria.cbs.Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                  cloudRefreshButton.setOnclick("refreshToken(this)");
                  // This uses the same label, onclick and privilege as refreshButton, so the user
                  // sees the same Refresh control whichever cloudSource branch matched.
                  cloudRefreshButton.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  int cloudRefreshButtonEval = cloudRefreshButton.doStartTag();
                  if (cloudRefreshButton.doEndTag() == Tag.SKIP_PAGE)
                  {
                    _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.reuse(cloudRefreshButton);
                    return;
                  }
                  _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.reuse(cloudRefreshButton);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = cloudRefreshTag.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  {
                    break;
                  }
                }
                while (true);
              }
              if (cloudRefreshTag.doEndTag() == Tag.SKIP_PAGE)
              {
                _jspx_tagPool_nested_equal_value_property.reuse(cloudRefreshTag);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(cloudRefreshTag);
              out.write("\r\n\t");
              int evalDoAfterBody = nonUserDestTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              {
                break;
              }
            }
            while (true);
          }
          // Closes the userDest test before the next sibling test, which starts from editModeTag
          // again.
          if (nonUserDestTag.doEndTag() == Tag.SKIP_PAGE)
          {
            _jspx_tagPool_nested_equal_value_property.reuse(nonUserDestTag);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(nonUserDestTag);
          out.write("\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag nonCloudSourceTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          nonCloudSourceTag.setPageContext(pageContext);
          nonCloudSourceTag.setParent(editModeTag);
          nonCloudSourceTag.setProperty("cloudSource");
          nonCloudSourceTag.setValue("false");
          int nonCloudSourceEval = nonCloudSourceTag.doStartTag();
          if (nonCloudSourceEval != Tag.SKIP_BODY)
          {
            do
            {
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag singleTypeTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              singleTypeTag.setPageContext(pageContext);
              singleTypeTag.setParent(nonCloudSourceTag);
              singleTypeTag.setProperty("type");
              singleTypeTag.setValue("single");
              // The type property is compared as text with "single". Any other type skips the
              // inPool and pool-button checks completely.
              int singleTypeEval = singleTypeTag.doStartTag();
              if (singleTypeEval != Tag.SKIP_BODY)
              {
                do
                {
                  out.write("\r\n\t\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag notInPoolTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  notInPoolTag.setPageContext(pageContext);
                  notInPoolTag.setParent(singleTypeTag);
                  notInPoolTag.setProperty("inPool");
                  notInPoolTag.setValue("false");
                  // Only a destination whose inPool is "false" reaches the break div and the
                  // Create Pool or Convert choice.
                  int notInPoolEval = notInPoolTag.doStartTag();
                  if (notInPoolEval != Tag.SKIP_BODY)
                  {
                    do
                    {
                      // The break div is written before the sysDest checks, so it appears even
                      // when neither pool button is rendered.
                      out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag sysDestTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      sysDestTag.setPageContext(pageContext);
                      sysDestTag.setParent(notInPoolTag);
                      sysDestTag.setProperty("sysDest");
                      sysDestTag.setValue("true");
                      // sysDest "true" leads to the Create Pool button. The notEqual test that
                      // follows covers every other value.
                      int sysDestEval = sysDestTag.doStartTag();
                      if (sysDestEval != Tag.SKIP_BODY)
                      {
                        do
                        {
                          out.write("\r\n\t\t\t\t\t");
                          //  button
                          com.ixdaria.atl.taglib.nestedpriv.ButtonTag createPoolButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                          createPoolButton.setPageContext(pageContext);
                          createPoolButton.setParent(sysDestTag);
                          createPoolButton.setProperty("");
                          createPoolButton.setStyleClass("cbs-grey_button");
                          createPoolButton.setValue(com.ixdaria.cbs.Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                          // createPool(this) is the client-side handler. It is protected by the
                          // same DestinationSettings write privilege as Refresh.
                          createPoolButton.setOnclick("createPool(this)");
                          createPoolButton.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          int createPoolButtonEval = createPoolButton.doStartTag();
                          if (createPoolButton.doEndTag() == Tag.SKIP_PAGE)
                          {
                            _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.reuse(createPoolButton);
                            return;
                          }
                          _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.reuse(createPoolButton);
                          out.write("\r\n\t\t\t\t");
                          int evalDoAfterBody = sysDestTag.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          {
                            break;
                          }
                        }
                        while (true);
                      }
                      if (sysDestTag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        _jspx_tagPool_nested_equal_value_property.reuse(sysDestTag);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property.reuse(sysDestTag);
                      out.write("\r\n\t\t\t\t");
                      //  nested:notEqual
                      org.apache.struts.taglib.nested.logic.NestedNotEqualTag nonSysDestTag = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                      nonSysDestTag.setPageContext(pageContext);
                      nonSysDestTag.setParent(notInPoolTag);
                      nonSysDestTag.setProperty("sysDest");
                      nonSysDestTag.setValue("true");
                      int nonSysDestEval = nonSysDestTag.doStartTag();
                      if (nonSysDestEval != Tag.SKIP_BODY)
                      {
                        do
                        {
                          out.write("\r\n\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag convertPoolTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          convertPoolTag.setPageContext(pageContext);
                          convertPoolTag.setParent(nonSysDestTag);
                          // Even when sysDest is not "true", the Convert button appears only if
                          // showConvertPoolButton equals "true".
                          convertPoolTag.setProperty("showConvertPoolButton");
                          convertPoolTag.setValue("true");
                          int convertPoolEval = convertPoolTag.doStartTag();
                          if (convertPoolEval != Tag.SKIP_BODY)
                          {
                            do
                            {
                              out.write("\r\n\t\t\t\t\t");
                              //  button
                              com.ixdaria.atl.taglib.nestedpriv.ButtonTag convertButton = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                              convertButton.setPageContext(pageContext);
                              convertButton.setParent(convertPoolTag);
                              convertButton.setProperty("");
                              convertButton.setStyleClass("cbs-grey_button");
                              convertButton.setValue(com.ixdaria.cbs.Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                              // convertToPool(this) is the client-side handler for turning the
                              // destination into a pool.
                              convertButton.setOnclick("convertToPool(this)");
                              convertButton.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              int convertButtonEval = convertButton.doStartTag();
                              if (convertButton.doEndTag() == Tag.SKIP_PAGE)
                              {
                                _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.reuse(convertButton);
                                return;
                              }
                              _jspx_tagPool_html_nestedAction_value_property_onclick_writePrivileges_styleClass_nobody.reuse(convertButton);
                              out.write("\r\n\t\t\t\t");
                              int evalDoAfterBody = convertPoolTag.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                              {
                                break;
                              }
                            }
                            while (true);
                          }
                          if (convertPoolTag.doEndTag() == Tag.SKIP_PAGE)
                          {
                            _jspx_tagPool_nested_equal_value_property.reuse(convertPoolTag);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property.reuse(convertPoolTag);
                          out.write("\r\n\t\t\t\t");
                          int evalDoAfterBody = nonSysDestTag.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          {
                            break;
                          }
                        }
                        while (true);
                      }
                      // This notEqual handler goes back to its own pool, not the equal-test pool,
                      // because it came from _jspx_tagPool_nested_notEqual_value_property.
                      if (nonSysDestTag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        _jspx_tagPool_nested_notEqual_value_property.reuse(nonSysDestTag);
                        return;
                      }
                      _jspx_tagPool_nested_notEqual_value_property.reuse(nonSysDestTag);
                      out.write("\r\n\t\t\t");
                      int evalDoAfterBody = notInPoolTag.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      {
                        break;
                      }
                    }
                    while (true);
                  }
                  // From here the nested tests unwind in reverse order of opening, each calling
                  // doEndTag and reuse: inPool, then type, then cloudSource, then mode.
                  if (notInPoolTag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    _jspx_tagPool_nested_equal_value_property.reuse(notInPoolTag);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(notInPoolTag);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = singleTypeTag.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  {
                    break;
                  }
                }
                while (true);
              }
              if (singleTypeTag.doEndTag() == Tag.SKIP_PAGE)
              {
                _jspx_tagPool_nested_equal_value_property.reuse(singleTypeTag);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(singleTypeTag);
              out.write("\r\n\t");
              int evalDoAfterBody = nonCloudSourceTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              {
                break;
              }
            }
            while (true);
          }
          if (nonCloudSourceTag.doEndTag() == Tag.SKIP_PAGE)
          {
            _jspx_tagPool_nested_equal_value_property.reuse(nonCloudSourceTag);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(nonCloudSourceTag);
          out.write("\r\n");
          int evalDoAfterBody = editModeTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          {
            break;
          }
        }
        while (true);
      }
      // This is the last tag on the page. Its SKIP_PAGE return and a normal finish both lead to
      // the finally block.
      if (editModeTag.doEndTag() == Tag.SKIP_PAGE)
      {
        _jspx_tagPool_nested_equal_value_property.reuse(editModeTag);
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(editModeTag);
      // HTML // end

    }
    catch (Throwable t)
    {
      // A SkipPageException means a tag chose to stop the page. It is absorbed here without
      // sending the request to an error page.
      if (!(t instanceof SkipPageException))
      {
        out = pageWriter;
        // A buffer size of zero means output was unbuffered, so there is nothing to flush or
        // discard.
        if (out != null && out.getBufferSize() != 0)
        {
          try
          {
            // A committed response can no longer be reset, so the buffered part is flushed.
            // Otherwise the partial output is cleared so that error handling starts with an empty
            // buffer. An IOException from either call is ignored, so the original Throwable is the
            // one reported.
            if (response.isCommitted())
            {
              out.flush();
            }
            else
            {
              out.clearBuffer();
            }
          }
          catch (IOException e)
          {
          }
        }
        if (pageContext != null)
        {
          // Hands the failure to the page context, which passes it on to the container's error
          // handling.
          pageContext.handlePageException(t);
        }
        else
        {
          // pageContext is still null only when getPageContext itself failed, so the Throwable is
          // wrapped and rethrown directly.
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs after normal completion, after every early SKIP_PAGE return and after an exception.
      // This returns the page context to the factory once per request.
      _jspxFactory.releasePageContext(pageContext);
    }

  }

  /////////////////////////////////////////////////////////////////////////////
  // Helper Method
  /////////////////////////////////////////////////////////////////////////////

  private boolean renderAuthCodeMessage(PageContext pageContext) throws jakarta.servlet.jsp.JspException
  {
    PageContext tagContext = pageContext;
    JspWriter out = pageContext.getOut();

    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(tagContext);
    // The label is written outside any conditional tag, so it has no parent.
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
    int messageEval = messageTag.doStartTag();
    // The handler is returned to the pool on both outcomes before the boolean is reported.
    if (messageTag.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(messageTag);
    return false;
  }

  /**
   * Renders the auth-code text input and reports SKIP_PAGE the same way renderAuthCodeMessage
   * does.
   */
  private boolean renderGdAuthCodeText(PageContext pageContext) throws jakarta.servlet.jsp.JspException
  {
    PageContext tagContext = pageContext;
    JspWriter out = pageContext.getOut();

    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag textTag = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_property_nobody_size.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    textTag.setPageContext(tagContext);
    textTag.setParent(null);
    // The nested property "gd.token" is resolved relative to the current nested bean, so the input
    // reads and submits that bean's gd.token value.
    textTag.setProperty("gd.token");
    textTag.setSize("50");
    // The styleId gdAuthCode gives the input the element id that resetGDrive clears. The size of
    // 50 sets the visible width of the field.
    textTag.setStyleId("gdAuthCode");
    int textEval = textTag.doStartTag();
    if (textTag.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_nested_text_styleId_property_nobody_size.reuse(textTag);
      return true;
    }
    _jspx_tagPool_nested_text_styleId_property_nobody_size.reuse(textTag);
    return false;
  }

  /**
   * Renders the sign-up link text inside the add-mode block. parentTag must implement Tag, because
   * it is cast to Tag when set as the parent.
   */
  private boolean renderSignUpMessage(JspTag parentTag, PageContext pageContext) throws jakarta.servlet.jsp.JspException
  {
    PageContext tagContext = pageContext;
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(tagContext);
    // The caller passes addModeTag, a NestedEqualTag, so this message is linked to the enclosing
    // add-mode test.
    messageTag.setParent((Tag) parentTag);
    // The message key selects the sign-up text shown between the anchor tags written by
    // _jspService.
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.SignUpGDrive");
    int messageEval = messageTag.doStartTag();
    // As in the other helpers, the handler goes back to the pool before true or false is returned.
    if (messageTag.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key.reuse(messageTag);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(messageTag);
    return false;
  }
}
