/*
 * Renders the OpenStack part of a backup-set destination form as an HTML fragment, driven by
 * Struts nested form properties. _jspService first writes an inline validation and reset script.
 * It then writes the host, port, username and password inputs, followed by the project, region and
 * container fields, the SSL and proxy checkboxes, a Test button and the pool buttons. Each branch
 * is chosen by comparing properties such as mode, cloudSource, userDest, type, inPool and sysDest
 * against literal strings. Tag handlers come from one pool per tag-and-attribute set; the pools
 * are built in _jspInit, must exist before any request is served, and are released in _jspDestroy.
 * Each private helper renders one tag and returns true when that tag asks to skip the rest of the
 * page, and every caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Runs as a servlet through HttpJspBase. The container calls _jspInit once before the first
 * request, _jspService for each request, and _jspDestroy once at shutdown. Implementing
 * JspSourceDependent lets the container call getDependants to learn which other sources this page
 * relies on.
 */
public final class openstack_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * One default factory is shared by every instance. _jspService borrows a PageContext from it for
   * each request and must give it back through releasePageContext in its finally block. _jspInit
   * also reaches the application-wide ExpressionFactory through it.
   */
  private static final JspFactory _jspxFactory =
          JspFactory.getDefaultFactory();

  private static Map<String,Long> _jspx_dependants;

  /**
   * Pool for bean:message handlers, which write the message-resource text for a key. Every label
   * on the form, from Host and Port down to SSL and Proxy, takes a handler from here. Each one is
   * handed back through reuse once its doEndTag has run.
   */
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Pool shared by every NestedEqualTag on the page, including those nested inside one another. An
   * inner condition is taken from this same pool while its parent's handler is still checked out,
   * so get must hand out a separate instance for each open tag.
   */
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  /**
   * Editable text inputs that carry an element id: host, port and username in add mode, plus the
   * container input in the cloudSource "false" add-mode branch. These ids are the ones the inline
   * script looks up with jQuery.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_size_property_styleId_nobody;
  /**
   * Disabled text inputs with an element id: host, port and username in edit mode, and the
   * container field of the cloudSource "true" edit-mode branch.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody;
  /**
   * Editable password input, rendered only when mode is "add", with id openstackPassword.
   */
  private TagHandlerPool _jspx_tagPool_nested_password_size_property_styleId_nobody;
  /**
   * Disabled password input for edit mode. It shares the id openstackPassword with the add-mode
   * input, and at most one of the two renders for a given mode value.
   */
  private TagHandlerPool _jspx_tagPool_nested_password_size_property_styleId_disabled_nobody;
  /**
   * Disabled project and region selects, used by both edit-mode branches so that the stored
   * choices are shown but not editable.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody;
  /**
   * Used once, for the disabled container text input of the cloudSource "false" edit branch.
   * Unlike its sibling inputs, that input is given no styleId.
   */
  private TagHandlerPool _jspx_tagPool_nested_text_size_property_disabled_nobody;
  /**
   * Enabled project, region and container selects of the two add-mode branches. Each select takes
   * its option list from the property named in optionsProperty and its current value from
   * property.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody;
  /**
   * Handlers for the SSL checkbox and both proxy checkboxes. Besides the attributes the field name
   * lists, each also receives a styleId and a privilege name.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody;
  /**
   * Used once, for the Test button, which is the only button here that is given no privilege name.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_button_value_styleClass_onclick_nobody;
  /**
   * Used once, for the notEqual test on sysDest that guards the Convert button.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  /**
   * Convert and Create Pool buttons, both of which receive the DestinationSettings write privilege
   * name.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody;

  /**
   * Expression factory looked up once in _jspInit from the application-wide context.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager instanceManager;

  /**
   * Returns the static dependency map as the JspSourceDependent contract asks. The map is a static
   * field, so one map is shared by all instances of the class.
   */
  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds one handler pool per tag-and-attribute combination before any request is served.
   * _jspService and the helpers use these fields without null checks, so a request arriving before
   * this method has run would fail with a NullPointerException on its first tag.
   */
  public void _jspInit() {
    // All thirteen pools are created from the same ServletConfig, so they share whatever pool
    // settings that configuration carries.
    _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_property_styleId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_size_property_styleId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_size_property_styleId_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_button_value_styleClass_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The ExpressionFactory comes from the JspApplicationContext of this servlet's ServletContext,
    // so one factory is shared application-wide rather than made per page.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();

    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases all thirteen pools, which in turn release the handlers they still hold. It mirrors
   * _jspInit field for field, so a pool added there must also be released here or its handlers are
   * never released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nested_text_size_property_styleId_nobody.release();
    _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.release();
    _jspx_tagPool_nested_password_size_property_styleId_nobody.release();
    _jspx_tagPool_nested_password_size_property_styleId_disabled_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.release();
    _jspx_tagPool_nested_text_size_property_disabled_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.release();
    _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.release();
    _jspx_tagPool_nested_priv_button_value_styleClass_onclick_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody.release();
  }

  /**
   * Writes the whole fragment for one request. It borrows a PageContext and its JspWriter, then
   * emits static markup and the inline script. It then walks the tag tree in document order: each
   * handler is taken from its pool, given the page context, its parent and its attributes, run
   * through doStartTag, the body loop and doEndTag, and returned with reuse. A true result from
   * any helper, or SKIP_PAGE from an inline tag, ends the method at once, and the finally block
   * still releases the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    final HttpSession session;
    final ServletContext application;
    final ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type and UTF-8 charset are set before the page context creates the writer. A
      // charset set after the writer has been obtained no longer changes how characters are
      // encoded.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-character output
      // buffer, and auto-flush on. With auto-flush, output beyond the buffer is sent to the client
      // instead of raising an overflow. The first such flush commits the response, which decides
      // what the catch block below can still undo.
      final PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      // The page context is copied into a variable declared outside the try block so that the
      // catch and finally blocks can reach it. It stays null if getPageContext throws, and the
      // catch block then wraps the error in a ServletException itself.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because a session was requested from the factory, this yields the caller's existing
      // session or a newly created one.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page's own writer so that the catch block can flush or clear that
      // writer even if out has been reassigned by then.
      _jspx_out = out;

      // Whitespace left by the page's directive lines, written verbatim before the script.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n<script>\r\n\t");
      // validateOpenstackDesInput chains its checks with &&, so it returns false at the first
      // empty host, port, username or password field. The port is checked for a valid value only
      // after it has passed the emptiness check. The script relies on validateFieldByID,
      // validatePortByID and the EMPTY_ message variables being in scope on the page.
      // resetOpenStack blanks each text field only if an element with that id exists, because
      // which inputs render depends on mode and cloudSource.
      out.write("\r\n\tfunction validateOpenstackDesInput() {\r\n\t\treturn validateFieldByID(\"openstackHost\", EMPTY_HOST) && validateFieldByID(\"openstackPort\", EMPTY_PORT) && validateFieldByID(\"openstackUsername\", EMPTY_USER_NAME) && validateFieldByID(\"openstackPassword\", EMPTY_PASSWORD) && validatePortByID(\"openstackPort\", EMPTY_PORT);\r\n\t}\r\n\t\r\n\tfunction resetOpenStack() {\r\n\t\tif ($(\"#openstackHost\").length) {\r\n\t\t\t$(\"#openstackHost\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#openstackPort\").length) {\r\n\t\t\t$(\"#openstackPort\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#openstackUsername\").length) {\r\n\t\t\t$(\"#openstackUsername\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackPassword\").length) {\r\n\t\t\t$(\"#openstackPassword\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackProject\").length) {\r\n\t\t\t$(\"#openstackProject\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackRegion\").length) {\r\n\t\t\t$(\"#openstackRegion\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackContainer\").length) {\r\n\t\t\t$(\"#openstackContainer\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#openstackproxy\").length) {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // The proxy checkbox is cleared through prop('checked', false) rather than val, since
      // setting a checkbox's value does not change whether it is ticked.
      out.write("\r\n\t\t\t$('#openstackproxy').prop('checked', false);\r\n\t\t}\t\r\n\t\tif ($(\"#openstackssl\").length) {\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // The reset also unticks SSL, hides the project and region wrapper divs and removes every
      // option from the project, region and container selects, which leaves them empty until
      // something refills them. The wrapper divs are written only in the add-mode branches of this
      // page, which is why each step first checks that the element exists.
      out.write("\r\n\t\t\t$('#openstackssl').prop('checked', false);\r\n\t\t\t\r\n\t\t}\t\r\n\t\tif($(\"#openstackProjectDiv\").length) {\r\n\t\t\t$(\"#openstackProjectDiv\").css('display','none');\r\n\t\t\t$('#openstackProject').find('option').remove();\r\n\t\t}\t\r\n\t\tif($(\"#openstackRegionDiv\").length) {\r\n\t\t\t$(\"#openstackRegionDiv\").css('display','none');\r\n\t\t\t$('#openstackRegion').find('option').remove();\r\n\t\t\t$('#openstackContainer').find('option').remove();\r\n\t\t}\t\t\t\r\n\t}\r\n\t\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
      // The first table row holds only the Host and Port labels; the matching inputs follow in the
      // second row. A true result from a helper means a tag asked to skip the rest of the page, so
      // the method returns without writing anything more.
      if (_jspx_meth_bean_message_0(_jspx_page_context))
        return;
      out.write("</td>\r\n\t\t<td>");
      if (_jspx_meth_bean_message_1(_jspx_page_context))
        return;
      // Second row: each cell holds two mode tests that cannot both pass, so a cell shows the
      // editable input for "add", the disabled input for "edit", and nothing at all for any other
      // mode value.
      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      // The handler is configured afresh on every use because a pooled handler still carries the
      // state of its last use. setParent(null) marks it as a top-level tag with no enclosing
      // handler.
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      // mode "add" selects the editable host input. The property's string form must equal the
      // value exactly, so a mode of "Add" would match neither this test nor the "edit" test below.
      _jspx_th_nested_equal_0.setProperty("mode");
      _jspx_th_nested_equal_0.setValue("add");
      // doStartTag returns SKIP_BODY when the property does not equal the value, which skips the
      // whole body. Otherwise the body is written and doAfterBody then decides whether to repeat
      // it.
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // For example, with mode "edit" this tag answers SKIP_BODY, so nothing is written. The next
      // tag, tested against "edit", passes and writes the disabled host input through
      // _jspx_meth_nested_text_1.
      if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          // The helper has already returned its own handler to its pool before reporting true, so
          // this method only needs to stop writing.
          if (_jspx_meth_nested_text_0(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
          // A conditional tag answers SKIP_BODY from doAfterBody, so its body is written once. The
          // loop only repeats for a tag that answers EVAL_BODY_AGAIN.
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from doEndTag means the rest of the page must not be rendered. The handler is
      // still given back to its pool before the method returns.
      if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
        return;
      }
      // Handing the handler back here, after doEndTag, lets the next tag with the same attribute
      // set use it. The equal tag just below takes its handler from this same pool.
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
      out.write("\r\n\t\t\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent(null);
      _jspx_th_nested_equal_1.setProperty("mode");
      // mode "edit" selects the disabled host input instead. Browsers leave disabled fields out of
      // a form submission, so the host is shown but not sent back from this branch.
      _jspx_th_nested_equal_1.setValue("edit");
      int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
      if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_text_1(_jspx_th_nested_equal_1, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
      // The Port cell repeats the add/edit pair from the Host cell, using the three-character port
      // inputs from _jspx_meth_nested_text_2 and _3.
      out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(null);
      _jspx_th_nested_equal_2.setProperty("mode");
      _jspx_th_nested_equal_2.setValue("add");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          // The editable port input carries id openstackPort, which the script checks both for
          // emptiness and with validatePortByID.
          if (_jspx_meth_nested_text_2(_jspx_th_nested_equal_2, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
      out.write("\r\n\t\t\t");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_3.setParent(null);
      _jspx_th_nested_equal_3.setProperty("mode");
      _jspx_th_nested_equal_3.setValue("edit");
      int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
      if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          if (_jspx_meth_nested_text_3(_jspx_th_nested_equal_3, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
      // The Host/Port table is closed before the Username label, so the remaining fields stack
      // vertically, each separated by a cbs-break div.
      out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_bean_message_2(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent(null);
      _jspx_th_nested_equal_4.setProperty("mode");
      // Same add/edit split as for host and port, giving an editable or a disabled 50-wide
      // username input.
      _jspx_th_nested_equal_4.setValue("add");
      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
      if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_text_4(_jspx_th_nested_equal_4, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
      out.write("\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_5.setParent(null);
      _jspx_th_nested_equal_5.setProperty("mode");
      _jspx_th_nested_equal_5.setValue("edit");
      int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
      if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_text_5(_jspx_th_nested_equal_5, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // Password label, followed by a pair of password inputs that follow the same add/edit rule
      // as the fields above.
      if (_jspx_meth_bean_message_3(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_6.setParent(null);
      _jspx_th_nested_equal_6.setProperty("mode");
      // Add mode gives the editable password input that validateOpenstackDesInput checks through
      // the id openstackPassword.
      _jspx_th_nested_equal_6.setValue("add");
      int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
      if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_password_0(_jspx_th_nested_equal_6, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
      out.write("\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_7.setParent(null);
      _jspx_th_nested_equal_7.setProperty("mode");
      _jspx_th_nested_equal_7.setValue("edit");
      int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
      if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_password_1(_jspx_th_nested_equal_7, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_8.setParent(null);
      // cloudSource "false" branch for project, region and container. Inside it, mode chooses
      // between a disabled display of the stored values (edit) and editable fields gated by
      // showProject and showRegion (add). If cloudSource is neither "true" nor "false", neither
      // this block nor the one after it renders.
      _jspx_th_nested_equal_8.setProperty("cloudSource");
      _jspx_th_nested_equal_8.setValue("false");
      int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
      if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          // nested:equal
          NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
          // The parent is the enclosing cloudSource test, so this inner tag runs inside the same
          // nesting context and resolves its property against the same bean.
          _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_8);
          _jspx_th_nested_equal_9.setProperty("mode");
          // In edit mode the project select, region select and container input are all written
          // without any showProject or showRegion test, and all three are disabled.
          _jspx_th_nested_equal_9.setValue("edit");
          int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
          if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t");
              // The Project label shares this edit block with the selects below. Each helper
              // receives equal_9 as its parent handler.
              if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_priv_select_0(_jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_priv_select_1(_jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              if (_jspx_meth_nested_text_6(_jspx_th_nested_equal_9, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
          out.write("\r\n");
          // nested:equal
          NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_8);
          _jspx_th_nested_equal_10.setProperty("mode");
          // In add mode the project and region blocks are written only when openstack.showProject
          // or openstack.showRegion is "true". That work is passed to _jspx_meth_nested_equal_11
          // and _12, whose true result ends the page like that of any other helper.
          _jspx_th_nested_equal_10.setValue("add");
          int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
          if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t");
              if (_jspx_meth_nested_equal_11(_jspx_th_nested_equal_10, _jspx_page_context))
                return;
              out.write("\r\n\t");
              if (_jspx_meth_nested_equal_12(_jspx_th_nested_equal_10, _jspx_page_context))
                return;
              out.write("\t\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
      out.write("\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_13.setParent(null);
      // cloudSource "true" branch. Here both modes depend on showProject and showRegion. Add mode
      // renders enabled selects, including a container select filled from openstack.containerList.
      // Edit mode renders the project and region selects disabled, with a disabled container text
      // field.
      _jspx_th_nested_equal_13.setProperty("cloudSource");
      _jspx_th_nested_equal_13.setValue("true");
      int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
      if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          // nested:equal
          NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_13);
          _jspx_th_nested_equal_14.setProperty("mode");
          // Add mode in this branch uses _jspx_meth_nested_equal_15 and _16, which wrap their
          // fields in the openstackProjectDiv and openstackRegionDiv elements that resetOpenStack
          // hides.
          _jspx_th_nested_equal_14.setValue("add");
          int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
          if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t");
              if (_jspx_meth_nested_equal_15(_jspx_th_nested_equal_14, _jspx_page_context))
                return;
              out.write("\r\n\t");
              if (_jspx_meth_nested_equal_16(_jspx_th_nested_equal_14, _jspx_page_context))
                return;
              out.write("\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
          out.write("\r\n");
          // nested:equal
          NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_17.setParent(_jspx_th_nested_equal_13);
          _jspx_th_nested_equal_17.setProperty("mode");
          // Edit mode in this branch uses _jspx_meth_nested_equal_18 and _19, which write their
          // fields without any wrapper divs.
          _jspx_th_nested_equal_17.setValue("edit");
          int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
          if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t");
              if (_jspx_meth_nested_equal_18(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("\r\n\t");
              if (_jspx_meth_nested_equal_19(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
      // The SSL checkbox renders whatever the mode or source. A click calls the page's
      // clickCheckbox('OpenStack'), and the id openstackssl is the one resetOpenStack unticks.
      out.write("\r\n<div class=\"cbs-checkbox\">\r\n");
      // nested-priv:checkbox
      CheckboxTag _jspx_th_nested_priv_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.get(CheckboxTag.class);
      _jspx_th_nested_priv_checkbox_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_checkbox_0.setParent(null);
      // Bound to openstack.ssl; "true" is the value the box submits when ticked.
      _jspx_th_nested_priv_checkbox_0.setProperty("openstack.ssl");
      _jspx_th_nested_priv_checkbox_0.setValue("true");
      _jspx_th_nested_priv_checkbox_0.setStyleId("openstackssl");
      _jspx_th_nested_priv_checkbox_0.setOnclick("clickCheckbox('OpenStack')");
      // The privilege passed is the write name of the DestinationSettings privilege, obtained
      // through getWriteName on each request.
      _jspx_th_nested_priv_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
      _jspx_th_nested_priv_checkbox_0.doStartTag();
      if (_jspx_th_nested_priv_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.reuse(_jspx_th_nested_priv_checkbox_0);
        return;
      }
      _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.reuse(_jspx_th_nested_priv_checkbox_0);
      // The label element points at the checkbox by id and holds only an HTML comment. The visible
      // caption is the SSL message written just after it by _jspx_meth_bean_message_16.
      out.write("\r\n<label for=\"openstackssl\"><!-- label if wanted --></label>\r\n</div>\r\n");
      if (_jspx_meth_bean_message_16(_jspx_page_context))
        return;
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_20 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_20.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_20.setParent(null);
      // The proxy checkbox is offered when userDest is "true". It binds to openstack.proxy and
      // uses id openstackproxy, the element resetOpenStack unticks.
      _jspx_th_nested_equal_20.setProperty("userDest");
      _jspx_th_nested_equal_20.setValue("true");
      int _jspx_eval_nested_equal_20 = _jspx_th_nested_equal_20.doStartTag();
      if (_jspx_eval_nested_equal_20 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
          // nested-priv:checkbox
          CheckboxTag _jspx_th_nested_priv_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.get(CheckboxTag.class);
          _jspx_th_nested_priv_checkbox_1.setPageContext(_jspx_page_context);
          // The parent is the userDest test, while the nested property path openstack.proxy is
          // still resolved against the form's nesting context.
          _jspx_th_nested_priv_checkbox_1.setParent(_jspx_th_nested_equal_20);
          _jspx_th_nested_priv_checkbox_1.setProperty("openstack.proxy");
          _jspx_th_nested_priv_checkbox_1.setValue("true");
          _jspx_th_nested_priv_checkbox_1.setStyleId("openstackproxy");
          _jspx_th_nested_priv_checkbox_1.setOnclick("clickCheckbox('OpenStack')");
          _jspx_th_nested_priv_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          _jspx_th_nested_priv_checkbox_1.doStartTag();
          if (_jspx_th_nested_priv_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.reuse(_jspx_th_nested_priv_checkbox_1);
            return;
          }
          _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.reuse(_jspx_th_nested_priv_checkbox_1);
          out.write("\r\n\t<label for=\"openstackproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_message_17(_jspx_th_nested_equal_20, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_20.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_20.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_20);
      out.write("\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_21 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_21.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_21.setParent(null);
      // The same proxy checkbox is offered again under cloudSource "true". The userDest and
      // cloudSource tests are independent, so either, both or neither of the two blocks may
      // render.
      _jspx_th_nested_equal_21.setProperty("cloudSource");
      _jspx_th_nested_equal_21.setValue("true");
      int _jspx_eval_nested_equal_21 = _jspx_th_nested_equal_21.doStartTag();
      if (_jspx_eval_nested_equal_21 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
          // nested-priv:checkbox
          CheckboxTag _jspx_th_nested_priv_checkbox_2 = (CheckboxTag) _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.get(CheckboxTag.class);
          _jspx_th_nested_priv_checkbox_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_priv_checkbox_2.setParent(_jspx_th_nested_equal_21);
          _jspx_th_nested_priv_checkbox_2.setProperty("openstack.proxy");
          _jspx_th_nested_priv_checkbox_2.setValue("true");
          _jspx_th_nested_priv_checkbox_2.setStyleId("openstackproxy");
          _jspx_th_nested_priv_checkbox_2.setOnclick("clickCheckbox('OpenStack')");
          _jspx_th_nested_priv_checkbox_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          _jspx_th_nested_priv_checkbox_2.doStartTag();
          if (_jspx_th_nested_priv_checkbox_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.reuse(_jspx_th_nested_priv_checkbox_2);
            return;
          }
          _jspx_tagPool_nested_priv_checkbox_property_value_onclick_nobody.reuse(_jspx_th_nested_priv_checkbox_2);
          out.write("\r\n\t<label for=\"openstackproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
          if (_jspx_meth_bean_message_18(_jspx_th_nested_equal_21, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_21.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_21.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_21);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_21);
      // The test wrapper's id is the name() of the OpenStack cloud constant followed by "test".
      // For an enum constant named OpenStack, that gives the id OpenStacktest.
      out.write("\r\n<div id=\"");
      out.print(IConstant$Cloud.OpenStack.name());
      // The opening div tag is left unclosed after the id so that the edit-mode test below can add
      // a style attribute before the closing bracket.
      out.write("test\" ");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_22 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_22.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_22.setParent(null);
      _jspx_th_nested_equal_22.setProperty("mode");
      _jspx_th_nested_equal_22.setValue("edit");
      int _jspx_eval_nested_equal_22 = _jspx_th_nested_equal_22.doStartTag();
      if (_jspx_eval_nested_equal_22 != Tag.SKIP_BODY) {
        do {
          // Edit mode hides the Test button's wrapper with display:none. Any other mode value
          // leaves the wrapper visible.
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_equal_22.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_22.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_22);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_22);
      out.write(">\r\n\t");
      // nested-priv:button
      ButtonTag _jspx_th_nested_priv_button_0 = (ButtonTag) _jspx_tagPool_nested_priv_button_value_styleClass_onclick_nobody.get(ButtonTag.class);
      _jspx_th_nested_priv_button_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_priv_button_0.setParent(null);
      // The button is bound to the form field testBtn and styled with the cbs-grey_button class.
      _jspx_th_nested_priv_button_0.setProperty("testBtn");
      _jspx_th_nested_priv_button_0.setStyleClass("cbs-grey_button");
      // The label text is looked up through Localizer using the request and the message key, at
      // render time.
      _jspx_th_nested_priv_button_0.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
      // A click passes the enclosing form, the literal false and an empty string to the page's
      // test function.
      _jspx_th_nested_priv_button_0.setOnclick("test(this.form, false, '')");
      _jspx_th_nested_priv_button_0.doStartTag();
      if (_jspx_th_nested_priv_button_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_priv_button_value_styleClass_onclick_nobody.reuse(_jspx_th_nested_priv_button_0);
        return;
      }
      _jspx_tagPool_nested_priv_button_value_styleClass_onclick_nobody.reuse(_jspx_th_nested_priv_button_0);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
      // nested:equal
      NestedEqualTag _jspx_th_nested_equal_23 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_nested_equal_23.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_23.setParent(null);
      _jspx_th_nested_equal_23.setProperty("cloudSource");
      // Pool buttons appear only when cloudSource is "false", mode is "edit", type is "single" and
      // inPool is "false". All four conditions must match, and they are tested from the outside
      // in. For example, with sysDest "true", the convert area stays empty and Create Pool
      // renders. With sysDest "false" and showConvertPoolButton "true", only Convert renders.
      _jspx_th_nested_equal_23.setValue("false");
      int _jspx_eval_nested_equal_23 = _jspx_th_nested_equal_23.doStartTag();
      if (_jspx_eval_nested_equal_23 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          // nested:equal
          NestedEqualTag _jspx_th_nested_equal_24 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
          _jspx_th_nested_equal_24.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_24.setParent(_jspx_th_nested_equal_23);
          _jspx_th_nested_equal_24.setProperty("mode");
          _jspx_th_nested_equal_24.setValue("edit");
          int _jspx_eval_nested_equal_24 = _jspx_th_nested_equal_24.doStartTag();
          if (_jspx_eval_nested_equal_24 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // nested:equal
              NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
              _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_25.setParent(_jspx_th_nested_equal_24);
              _jspx_th_nested_equal_25.setProperty("type");
              // type must equal "single" exactly. Any other type, or a missing match, skips both
              // pool areas.
              _jspx_th_nested_equal_25.setValue("single");
              int _jspx_eval_nested_equal_25 = _jspx_th_nested_equal_25.doStartTag();
              if (_jspx_eval_nested_equal_25 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  // nested:equal
                  NestedEqualTag _jspx_th_nested_equal_26 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_26.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_26.setParent(_jspx_th_nested_equal_25);
                  _jspx_th_nested_equal_26.setProperty("inPool");
                  // The pool areas appear only when inPool is "false". Inside, two fixed wrapper
                  // divs are written whichever buttons end up in them.
                  _jspx_th_nested_equal_26.setValue("false");
                  int _jspx_eval_nested_equal_26 = _jspx_th_nested_equal_26.doStartTag();
                  if (_jspx_eval_nested_equal_26 != Tag.SKIP_BODY) {
                    do {
                      // The convert wrapper's id is the cloud constant's name followed by
                      // "convert". The div is written even when no button goes inside it.
                      out.write("\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.OpenStack.name());
                      out.write("convert\">\r\n\t\t\t\t\t");
                      // nested:notEqual
                      NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
                      _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                      _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_26);
                      // notEqual passes for any sysDest value other than "true", including "false"
                      // and any other string.
                      _jspx_th_nested_notEqual_0.setProperty("sysDest");
                      _jspx_th_nested_notEqual_0.setValue("true");
                      int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
                      if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
                        do {
                          out.write("\t\r\n\t\t\t\t\t");
                          // nested:equal
                          NestedEqualTag _jspx_th_nested_equal_27 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
                          _jspx_th_nested_equal_27.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_27.setParent(_jspx_th_nested_notEqual_0);
                          // Even when sysDest is not "true", Convert is shown only if
                          // showConvertPoolButton is also "true".
                          _jspx_th_nested_equal_27.setProperty("showConvertPoolButton");
                          _jspx_th_nested_equal_27.setValue("true");
                          int _jspx_eval_nested_equal_27 = _jspx_th_nested_equal_27.doStartTag();
                          if (_jspx_eval_nested_equal_27 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              // nested-priv:button
                              ButtonTag _jspx_th_nested_priv_button_1 = (ButtonTag) _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody.get(ButtonTag.class);
                              _jspx_th_nested_priv_button_1.setPageContext(_jspx_page_context);
                              _jspx_th_nested_priv_button_1.setParent(_jspx_th_nested_equal_27);
                              _jspx_th_nested_priv_button_1.setProperty("");
                              _jspx_th_nested_priv_button_1.setStyleClass("cbs-grey_button");
                              // The Convert label comes from Localizer. A click passes the button
                              // element itself to the page's convertToPool.
                              _jspx_th_nested_priv_button_1.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                              _jspx_th_nested_priv_button_1.setOnclick("convertToPool(this)");
                              // Like the checkboxes, the Convert button is given the
                              // DestinationSettings write privilege name.
                              _jspx_th_nested_priv_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              _jspx_th_nested_priv_button_1.doStartTag();
                              if (_jspx_th_nested_priv_button_1.doEndTag() == Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_priv_button_1);
                                return;
                              }
                              _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_priv_button_1);
                              out.write("\t\t\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_equal_27.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_27.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_27);
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_27);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                        return;
                      }
                      _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
                      // The Create Pool wrapper follows the convert wrapper. Its test for sysDest
                      // "true" is the exact complement of the notEqual test above, so at most one
                      // of the two buttons appears.
                      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                      out.print(IConstant$Cloud.OpenStack.name());
                      out.write("createPool\">\r\n\t\t\t\t\t");
                      // nested:equal
                      NestedEqualTag _jspx_th_nested_equal_28 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_28.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_28.setParent(_jspx_th_nested_equal_26);
                      _jspx_th_nested_equal_28.setProperty("sysDest");
                      _jspx_th_nested_equal_28.setValue("true");
                      int _jspx_eval_nested_equal_28 = _jspx_th_nested_equal_28.doStartTag();
                      if (_jspx_eval_nested_equal_28 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t");
                          // nested-priv:button
                          ButtonTag _jspx_th_nested_priv_button_2 = (ButtonTag) _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody.get(ButtonTag.class);
                          _jspx_th_nested_priv_button_2.setPageContext(_jspx_page_context);
                          _jspx_th_nested_priv_button_2.setParent(_jspx_th_nested_equal_28);
                          _jspx_th_nested_priv_button_2.setProperty("");
                          _jspx_th_nested_priv_button_2.setStyleClass("cbs-grey_button");
                          _jspx_th_nested_priv_button_2.setValue(Localizer.getMessage(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                          // A click passes the button element to the page's createPool function;
                          // the label comes from Localizer as for Convert.
                          _jspx_th_nested_priv_button_2.setOnclick("createPool(this)");
                          _jspx_th_nested_priv_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                          _jspx_th_nested_priv_button_2.doStartTag();
                          if (_jspx_th_nested_priv_button_2.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_priv_button_2);
                            return;
                          }
                          _jspx_tagPool_nested_priv_button_value_styleClass_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_priv_button_2);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_28.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_28.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_28);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_28);
                      out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_26.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_26.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_26);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_26);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_25.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_25.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_25);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_25);
              out.write("\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_24.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_24.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_24);
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_24);
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_23.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_23.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_23);
        return;
      }
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_23);
    } catch (Throwable t) {
      // SkipPageException means rendering was stopped on purpose, so it is swallowed without any
      // error handling. Every other throwable goes on to the handling below.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once part of the output has reached the client it cannot be taken back, so the rest
            // of the buffer is flushed. Otherwise the buffered partial HTML is discarded before
            // the error is reported. An IOException from this step is ignored so that the original
            // throwable is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // When a page context exists, the error goes to its handlePageException. Since no error
        // page URL was given to getPageContext, that call reports the error by throwing. Without a
        // page context, getPageContext itself failed, so the throwable is wrapped in a
        // ServletException here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns taken when a tag asks to skip the page, so
      // the borrowed page context always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the Host label. Like each helper below, it takes a handler from its pool, runs
   * doStartTag and doEndTag, gives the handler back with reuse, and returns true only when
   * doEndTag answered SKIP_PAGE, which tells its caller to stop rendering.
   */
  private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    // The key is resolved against the application's Struts message resources when the tag runs.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Host");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the Port label as a top-level tag with no parent, in the second cell of the label row.
   */
  private boolean _jspx_meth_bean_message_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Port");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Editable host input for add mode. The parent passed in is the enclosing mode test, cast to Tag
   * because the classic tag API walks the parent chain through that interface.
   */
  private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_styleId_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_equal_0);
    // openstack.host is a dotted property path, read as the host property of the openstack
    // property of the current nested bean. The same path names the request parameter that a
    // submitted form sends back.
    _jspx_th_nested_text_0.setProperty("openstack.host");
    _jspx_th_nested_text_0.setSize("40");
    // The id openstackHost ties this input to both validateOpenstackDesInput and resetOpenStack;
    // renaming it breaks both scripts.
    _jspx_th_nested_text_0.setStyleId("openstackHost");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_styleId_nobody.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_styleId_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Edit-mode host input with the same property, size and id as the add-mode input, but disabled
   * so the stored value is shown and not edited.
   */
  private boolean _jspx_meth_nested_text_1(JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_text_1.setProperty("openstack.host");
    _jspx_th_nested_text_1.setSize("40");
    _jspx_th_nested_text_1.setDisabled(true);
    _jspx_th_nested_text_1.setStyleId("openstackHost");
    _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_text_1);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Editable port input, only three characters wide. On the client it is checked through the id
   * openstackPort, first for emptiness and then by validatePortByID.
   */
  private boolean _jspx_meth_nested_text_2(JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_2 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_styleId_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_text_2.setProperty("openstack.port");
    _jspx_th_nested_text_2.setSize("3");
    _jspx_th_nested_text_2.setStyleId("openstackPort");
    _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_styleId_nobody.reuse(_jspx_th_nested_text_2);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_styleId_nobody.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Disabled port input for edit mode, with the same id as its add-mode twin, so at most one
   * element with that id appears for a given mode.
   */
  private boolean _jspx_meth_nested_text_3(JspTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_text_3.setProperty("openstack.port");
    _jspx_th_nested_text_3.setSize("3");
    _jspx_th_nested_text_3.setDisabled(true);
    _jspx_th_nested_text_3.setStyleId("openstackPort");
    _jspx_th_nested_text_3.doStartTag();
    if (_jspx_th_nested_text_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_text_3);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_text_3);
    return false;
  }

  /**
   * Writes the Username label as a top-level tag, whatever the mode.
   */
  private boolean _jspx_meth_bean_message_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Username");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Editable username input, 50 wide, whose id openstackUsername the validation script checks for
   * emptiness.
   */
  private boolean _jspx_meth_nested_text_4(JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_4 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_styleId_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_4.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_text_4.setProperty("openstack.username");
    _jspx_th_nested_text_4.setSize("50");
    _jspx_th_nested_text_4.setStyleId("openstackUsername");
    _jspx_th_nested_text_4.doStartTag();
    if (_jspx_th_nested_text_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_styleId_nobody.reuse(_jspx_th_nested_text_4);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_styleId_nobody.reuse(_jspx_th_nested_text_4);
    return false;
  }

  /**
   * Disabled username input for edit mode, with the same property and id as the add-mode input.
   */
  private boolean _jspx_meth_nested_text_5(JspTag _jspx_th_nested_equal_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_5 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_5.setParent((Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_text_5.setProperty("openstack.username");
    _jspx_th_nested_text_5.setSize("50");
    _jspx_th_nested_text_5.setDisabled(true);
    _jspx_th_nested_text_5.setStyleId("openstackUsername");
    _jspx_th_nested_text_5.doStartTag();
    if (_jspx_th_nested_text_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_text_5);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_text_5);
    return false;
  }

  /**
   * Writes the Password label as a top-level tag.
   */
  private boolean _jspx_meth_bean_message_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent(null);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Password");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Editable password input for add mode. Its id openstackPassword is checked for emptiness by the
   * validation script and cleared by the reset script.
   */
  private boolean _jspx_meth_nested_password_0(JspTag _jspx_th_nested_equal_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:password
    NestedPasswordTag _jspx_th_nested_password_0 = (NestedPasswordTag) _jspx_tagPool_nested_password_size_property_styleId_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_password_0.setProperty("openstack.password");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("openstackPassword");
    _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_0);
      return true;
    }
    _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Disabled password input for edit mode, with the same property, size and id as the editable
   * one.
   */
  private boolean _jspx_meth_nested_password_1(JspTag _jspx_th_nested_equal_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:password
    NestedPasswordTag _jspx_th_nested_password_1 = (NestedPasswordTag) _jspx_tagPool_nested_password_size_property_styleId_disabled_nobody.get(NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_password_1.setProperty("openstack.password");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setDisabled(true);
    _jspx_th_nested_password_1.setStyleId("openstackPassword");
    _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_password_1);
      return true;
    }
    _jspx_tagPool_nested_password_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Writes the Project label inside the cloudSource "false" edit block; its parent is the mode
   * test equal_9.
   */
  private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Disabled project select with options from openstack.projectList and the selected value from
   * openstack.project. It is written without any showProject test.
   */
  private boolean _jspx_meth_nested_priv_select_0(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_0 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_priv_select_0.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_priv_select_0.setProperty("openstack.project");
    _jspx_th_nested_priv_select_0.setStyleId("openstackProject");
    _jspx_th_nested_priv_select_0.setDisabled(true);
    _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.reuse(_jspx_th_nested_priv_select_0);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }

  /**
   * Writes the Region label of the cloudSource "false" edit block.
   */
  private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Disabled region select filled from openstack.regionList, showing openstack.region as the
   * current choice.
   */
  private boolean _jspx_meth_nested_priv_select_1(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_1 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_1.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_priv_select_1.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_priv_select_1.setProperty("openstack.region");
    _jspx_th_nested_priv_select_1.setStyleId("openstackRegion");
    _jspx_th_nested_priv_select_1.setDisabled(true);
    _jspx_th_nested_priv_select_1.doStartTag();
    if (_jspx_th_nested_priv_select_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.reuse(_jspx_th_nested_priv_select_1);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.reuse(_jspx_th_nested_priv_select_1);
    return false;
  }

  /**
   * Writes the Container label of the cloudSource "false" edit block.
   */
  private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Disabled container text field, 50 wide. Because it has no styleId, the element carries no id
   * for the scripts' openstackContainer lookups.
   */
  private boolean _jspx_meth_nested_text_6(JspTag _jspx_th_nested_equal_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_6 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_6.setParent((Tag) _jspx_th_nested_equal_9);
    _jspx_th_nested_text_6.setProperty("openstack.container");
    _jspx_th_nested_text_6.setSize("50");
    _jspx_th_nested_text_6.setDisabled(true);
    _jspx_th_nested_text_6.doStartTag();
    if (_jspx_th_nested_text_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_text_6);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_text_6);
    return false;
  }

  /**
   * Project block of the cloudSource "false" add branch, written only when openstack.showProject
   * equals "true". It wraps the label and an enabled select in openstackProjectDiv, the element
   * resetOpenStack hides. Because it runs inside a helper, it signals a page skip by returning
   * true rather than returning from _jspService itself.
   */
  private boolean _jspx_meth_nested_equal_11(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_11.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_equal_11.setProperty("openstack.showProject");
    _jspx_th_nested_equal_11.setValue("true");
    int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
    if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
      do {
        // The wrapper starts with display:block; resetOpenStack switches it to display:none and
        // empties the select inside it.
        out.write("\t\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_2(_jspx_th_nested_equal_11, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
    return false;
  }

  /**
   * Writes the Project label inside openstackProjectDiv; its parent is the showProject test.
   */
  private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Enabled project select with the same list, property and id as the disabled edit-mode select,
   * so resetOpenStack can empty its options.
   */
  private boolean _jspx_meth_nested_priv_select_2(JspTag _jspx_th_nested_equal_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_2.setParent((Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_priv_select_2.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_priv_select_2.setProperty("openstack.project");
    _jspx_th_nested_priv_select_2.setStyleId("openstackProject");
    _jspx_th_nested_priv_select_2.doStartTag();
    if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_2);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_2);
    return false;
  }

  /**
   * Region block of the cloudSource "false" add branch, written when openstack.showRegion equals
   * "true". It writes the Region label, then openstackRegionDiv containing an enabled region
   * select and an editable container text field.
   */
  private boolean _jspx_meth_nested_equal_12(JspTag _jspx_th_nested_equal_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_12.setParent((Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_equal_12.setProperty("openstack.showRegion");
    _jspx_th_nested_equal_12.setValue("true");
    int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
    if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        // Here the Region label is written before openstackRegionDiv opens, so hiding that div
        // does not hide the label. The cloudSource "true" counterpart places its label inside the
        // div.
        out.write("<br>\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_3(_jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
        if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t");
        if (_jspx_meth_nested_text_7(_jspx_th_nested_equal_12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
    return false;
  }

  /**
   * Writes the Region label for the cloudSource "false" add branch.
   */
  private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Enabled region select from openstack.regionList, with id openstackRegion so resetOpenStack can
   * clear it.
   */
  private boolean _jspx_meth_nested_priv_select_3(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_3 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_3.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_priv_select_3.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_priv_select_3.setProperty("openstack.region");
    _jspx_th_nested_priv_select_3.setStyleId("openstackRegion");
    _jspx_th_nested_priv_select_3.doStartTag();
    if (_jspx_th_nested_priv_select_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_3);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_3);
    return false;
  }

  /**
   * Writes the Container label, which sits inside openstackRegionDiv.
   */
  private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Editable container text field with id openstackContainer, so resetOpenStack can blank its
   * value.
   */
  private boolean _jspx_meth_nested_text_7(JspTag _jspx_th_nested_equal_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_7 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_styleId_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_7.setParent((Tag) _jspx_th_nested_equal_12);
    _jspx_th_nested_text_7.setProperty("openstack.container");
    _jspx_th_nested_text_7.setStyleId("openstackContainer");
    _jspx_th_nested_text_7.setSize("50");
    _jspx_th_nested_text_7.doStartTag();
    if (_jspx_th_nested_text_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_styleId_nobody.reuse(_jspx_th_nested_text_7);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_styleId_nobody.reuse(_jspx_th_nested_text_7);
    return false;
  }

  /**
   * Project block of the cloudSource "true" add branch, with the same markup as
   * _jspx_meth_nested_equal_11 but its own handler chain, whose parent is equal_14.
   */
  private boolean _jspx_meth_nested_equal_15(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_15.setParent((Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_equal_15.setProperty("openstack.showProject");
    _jspx_th_nested_equal_15.setValue("true");
    int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
    if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
      do {
        // The opening div id matches the one the reset script hides, so the reset works the same
        // way for either source.
        out.write("\r\n\t\t<div id=\"openstackProjectDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_15, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_4(_jspx_th_nested_equal_15, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
    return false;
  }

  /**
   * Writes the Project label inside this branch's openstackProjectDiv.
   */
  private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Enabled project select from openstack.projectList, with id openstackProject.
   */
  private boolean _jspx_meth_nested_priv_select_4(JspTag _jspx_th_nested_equal_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_4 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_4.setParent((Tag) _jspx_th_nested_equal_15);
    _jspx_th_nested_priv_select_4.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_priv_select_4.setProperty("openstack.project");
    _jspx_th_nested_priv_select_4.setStyleId("openstackProject");
    _jspx_th_nested_priv_select_4.doStartTag();
    if (_jspx_th_nested_priv_select_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_4);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_4);
    return false;
  }

  /**
   * Region block of the cloudSource "true" add branch. It writes openstackRegionDiv containing the
   * region label and select, then the container label and a container select rather than a text
   * field.
   */
  private boolean _jspx_meth_nested_equal_16(JspTag _jspx_th_nested_equal_14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_16.setParent((Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_equal_16.setProperty("openstack.showRegion");
    _jspx_th_nested_equal_16.setValue("true");
    int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
    if (_jspx_eval_nested_equal_16 != Tag.SKIP_BODY) {
      do {
        // Unlike the cloudSource "false" branch, the region label sits inside the wrapper, so
        // hiding the wrapper hides the label too.
        out.write("\r\n\t\t<div id=\"openstackRegionDiv\" style=\"display:block\">\r\n\t\t\t");
        if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_16, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_5(_jspx_th_nested_equal_16, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
        if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_16, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_6(_jspx_th_nested_equal_16, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
    return false;
  }

  /**
   * Writes the Region label inside openstackRegionDiv.
   */
  private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Enabled region select from openstack.regionList, with id openstackRegion.
   */
  private boolean _jspx_meth_nested_priv_select_5(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_5 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_5.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_priv_select_5.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_priv_select_5.setProperty("openstack.region");
    _jspx_th_nested_priv_select_5.setStyleId("openstackRegion");
    _jspx_th_nested_priv_select_5.doStartTag();
    if (_jspx_th_nested_priv_select_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_5);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_5);
    return false;
  }

  /**
   * Writes the Container label inside the same wrapper div.
   */
  private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Container select filled from openstack.containerList. Because its id is openstackContainer,
   * resetOpenStack removes its options along with the region's.
   */
  private boolean _jspx_meth_nested_priv_select_6(JspTag _jspx_th_nested_equal_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_6 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_6.setParent((Tag) _jspx_th_nested_equal_16);
    _jspx_th_nested_priv_select_6.setOptionsProperty("openstack.containerList");
    _jspx_th_nested_priv_select_6.setProperty("openstack.container");
    _jspx_th_nested_priv_select_6.setStyleId("openstackContainer");
    _jspx_th_nested_priv_select_6.doStartTag();
    if (_jspx_th_nested_priv_select_6.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_6);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_nobody.reuse(_jspx_th_nested_priv_select_6);
    return false;
  }

  /**
   * Project block of the cloudSource "true" edit branch: a label and a disabled select, with no
   * wrapper div. resetOpenStack's openstackProjectDiv check therefore finds nothing in this mode.
   */
  private boolean _jspx_meth_nested_equal_18(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_18.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_equal_18.setProperty("openstack.showProject");
    _jspx_th_nested_equal_18.setValue("true");
    int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
    if (_jspx_eval_nested_equal_18 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_message_13(_jspx_th_nested_equal_18, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_7(_jspx_th_nested_equal_18, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_18);
    return false;
  }

  /**
   * Writes the Project label for the cloudSource "true" edit branch.
   */
  private boolean _jspx_meth_bean_message_13(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_13 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Disabled project select from openstack.projectList, written only when showProject is "true".
   */
  private boolean _jspx_meth_nested_priv_select_7(JspTag _jspx_th_nested_equal_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_7 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_7.setParent((Tag) _jspx_th_nested_equal_18);
    _jspx_th_nested_priv_select_7.setOptionsProperty("openstack.projectList");
    _jspx_th_nested_priv_select_7.setProperty("openstack.project");
    _jspx_th_nested_priv_select_7.setStyleId("openstackProject");
    _jspx_th_nested_priv_select_7.setDisabled(true);
    _jspx_th_nested_priv_select_7.doStartTag();
    if (_jspx_th_nested_priv_select_7.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.reuse(_jspx_th_nested_priv_select_7);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.reuse(_jspx_th_nested_priv_select_7);
    return false;
  }

  /**
   * Region block of the cloudSource "true" edit branch: a disabled region select and a disabled
   * container text field, written only when openstack.showRegion equals "true", with no wrapper
   * div.
   */
  private boolean _jspx_meth_nested_equal_19(JspTag _jspx_th_nested_equal_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:equal
    NestedEqualTag _jspx_th_nested_equal_19 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_19.setParent((Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_equal_19.setProperty("openstack.showRegion");
    _jspx_th_nested_equal_19.setValue("true");
    int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
    if (_jspx_eval_nested_equal_19 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_bean_message_14(_jspx_th_nested_equal_19, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_priv_select_8(_jspx_th_nested_equal_19, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
        if (_jspx_meth_bean_message_15(_jspx_th_nested_equal_19, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
        // Here the container text field sits inside a cbs-dropdown div, matching the selects
        // around it.
        if (_jspx_meth_nested_text_8(_jspx_th_nested_equal_19, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_19.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_19);
    return false;
  }

  /**
   * Writes the Region label for the cloudSource "true" edit branch.
   */
  private boolean _jspx_meth_bean_message_14(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((Tag) _jspx_th_nested_equal_19);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Disabled region select from openstack.regionList, with id openstackRegion.
   */
  private boolean _jspx_meth_nested_priv_select_8(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:select
    SelectTag _jspx_th_nested_priv_select_8 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.get(SelectTag.class);
    _jspx_th_nested_priv_select_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_8.setParent((Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_priv_select_8.setOptionsProperty("openstack.regionList");
    _jspx_th_nested_priv_select_8.setProperty("openstack.region");
    _jspx_th_nested_priv_select_8.setStyleId("openstackRegion");
    _jspx_th_nested_priv_select_8.setDisabled(true);
    _jspx_th_nested_priv_select_8.doStartTag();
    if (_jspx_th_nested_priv_select_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.reuse(_jspx_th_nested_priv_select_8);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_styleId_disabled_nobody.reuse(_jspx_th_nested_priv_select_8);
    return false;
  }

  /**
   * Writes the Container label for the cloudSource "true" edit branch.
   */
  private boolean _jspx_meth_bean_message_15(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_15 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((Tag) _jspx_th_nested_equal_19);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Disabled container text field that, unlike the one in the cloudSource "false" edit branch,
   * carries the id openstackContainer.
   */
  private boolean _jspx_meth_nested_text_8(JspTag _jspx_th_nested_equal_19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:text
    NestedTextTag _jspx_th_nested_text_8 = (NestedTextTag) _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.get(NestedTextTag.class);
    _jspx_th_nested_text_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_8.setParent((Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_text_8.setProperty("openstack.container");
    _jspx_th_nested_text_8.setSize("50");
    _jspx_th_nested_text_8.setStyleId("openstackContainer");
    _jspx_th_nested_text_8.setDisabled(true);
    _jspx_th_nested_text_8.doStartTag();
    if (_jspx_th_nested_text_8.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_text_8);
      return true;
    }
    _jspx_tagPool_nested_text_size_property_styleId_disabled_nobody.reuse(_jspx_th_nested_text_8);
    return false;
  }

  /**
   * Writes the SSL caption after the SSL checkbox as a top-level tag, whatever the mode.
   */
  private boolean _jspx_meth_bean_message_16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent(null);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.destination.SSL");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Writes the Proxy caption for the userDest block; its parent is equal_20.
   */
  private boolean _jspx_meth_bean_message_17(JspTag _jspx_th_nested_equal_20, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_17 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((Tag) _jspx_th_nested_equal_20);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Writes the Proxy caption for the cloudSource "true" block. It uses the same key as the
   * userDest caption but its own handler, whose parent is equal_21.
   */
  private boolean _jspx_meth_bean_message_18(JspTag _jspx_th_nested_equal_21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_18 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((Tag) _jspx_th_nested_equal_21);
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_18);
    return false;
  }
}
