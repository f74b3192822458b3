/*
 * Renders the HTML form for adding or editing an advertisement, plus the inline script that checks
 * it in the browser, from the request-scoped data found under the name EditAdvertisementBean.
 * _jspInit builds one handler pool per tag setup. Each _jspService call then streams fixed markup
 * and hands each form field, label and conditional block to a Struts tag taken from one of those
 * pools. Every tag is returned to its pool once it ends, and _jspDestroy releases the pools. The
 * bean's mode and type properties decide which parts appear. Mode "add" gives an editable type
 * list and a required file. A GIF type shows the URL row and an image preview. A lastUploaded
 * value above zero adds the upload details.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;

import javax.servlet.ServletException;

/**
 * Servlet that serves the page. It holds no per-request state in fields: everything
 * request-specific lives in locals and the page context, so one instance can serve concurrent
 * requests as long as the pools hand out a separate handler to each caller.
 */
public final class editAdvertisementTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Factory shared by all instances. It supplies and reclaims the PageContext for each request and
   * gives access to the application's JSP context at init time.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Each pool caches handlers of one tag class for one fixed set of attributes, so a reused
   * handler is always reconfigured with the same setters. The nested equal pool, for example,
   * serves all three nested:equal tags, because each sets exactly property and value.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property;
  /**
   * Plain select pool, used by the time, URL protocol, language and platform lists, which all set
   * only optionsProperty, property and styleId.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_size_property;
  /**
   * Separate pool for the select that also sets onchange. Keeping it apart stops a handler
   * carrying that handler into a list that never sets it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  /**
   * Separate pool for the select that also sets disabled, so that flag never leaks into a handler
   * later taken from another pool's users.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_greaterThan_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  /**
   * Pool for the file input, whose set of attributes (property, styleClass, styleId) is unique on
   * the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_file_styleId_styleClass_property;

  /**
   * Filled once in _jspInit from the application's JSP context. It sits alongside the instance
   * manager, which is obtained in the same place.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static dependants map as it stands; nothing in this class assigns it.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before the first request, because _jspService and every helper call get and reuse on
   * these pools and would hit null fields otherwise. All twelve pools are created from the same
   * servlet config, so the container's settings for that config apply to each.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_greaterThan_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_file_styleId_styleClass_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the servlet context's JSP application context, so all
    // pages in the same web application share it.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool, letting the pooled handlers clean up. No request may reach _jspService
   * after this, since later get calls would work on released pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.release();
    _jspx_tagPool_nested_text_size_property.release();
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled.release();
    _jspx_tagPool_nested_greaterThan_value_property.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_file_styleId_styleClass_property.release();
  }

  /**
   * Writes the whole page in one pass, in document order. Each tag is fetched from its pool, given
   * the page context and its parent, configured, then driven through doStartTag, an optional body
   * loop and doEndTag, and handed back with reuse. A SKIP_PAGE from any tag ends the method at
   * once. The finally block still returns the page context.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context creates its writer, so all
      // the text written below goes out as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments, in order: no error page, a session is required, an 8192-character buffer, and
      // auto-flush on. A page longer than the buffer is flushed in pieces, which commits the
      // response early. That in turn shapes what the catch block can still undo.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
      _jspx_page_context = pageContext;
      // The results of these three lookups are not kept. Only the writer fetched next is stored.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the top-level writer. out may be swapped for a pushed body buffer
      // while the root tag runs, and the error path needs the original.
      _jspx_out = out;
      // Whitespace and line breaks sent ahead of the form. They come before any tag runs, so they
      // are written even when the root tag skips its body.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n \r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Names the object that anchors every nested tag below. Each property such as mode, type or
      // adID is read from, or bound to, EditAdvertisementBean, or from a level under it.
      _jspx_th_nested_root_0.setName("EditAdvertisementBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY from the root tag drops the entire script and form, and only the leading
      // whitespace reaches the client.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any start result other than EVAL_BODY_INCLUDE (that is, buffered evaluation) redirects
        // out into a fresh BodyContent. The whole form is then captured by the root tag until
        // popBody restores the page writer.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body runs at least once and repeats only while the root tag's doAfterBody returns
        // EVAL_BODY_AGAIN. Each pass writes the full script and form again.
        do {
          // Starts the inline script. changeAdType shows the element with id url only when the
          // chosen value equals the GIF type name printed next. Any other value hides it.
          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeAdType(value) {\r\n\tif (value == \"");
          // The GIF type's name is printed straight into a double-quoted JavaScript string, so the
          // browser check and the server-side type tests further down compare against the same
          // text.
          out.print( Advertisement.Type.GIF.getName() );
          // validateInput first requires the name field to pass validateField with the EMPTY_NAME
          // message. Whatever the nested:equal tag emits is placed before its final return true.
          out.write("\") {\r\n\t\t$('#url').show();\r\n\t} else {\r\n\t\t$('#url').hide();\r\n\t}\r\n}\r\nfunction validateInput()  {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          // This condition and the one that follows make the file check below appear in the script
          // only when mode equals "add".
          _jspx_th_nested_equal_0.setProperty("mode");
          _jspx_th_nested_equal_0.setValue("add");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Emitted only in add mode. In any other mode an empty file input still passes
              // validation, and only the name check applies.
              out.write("\r\n\tif ($('#fileContent').val() == '') {\r\n\t\talert(EMPTY_FILE);\r\n\t\treturn false;\r\n\t}\r\n\t");
              // The same repeat rule as the root body: the fragment is written again only if
              // doAfterBody asks for another pass.
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // SKIP_PAGE stops the page here, with the handler returned to its pool first. The catch
          // and finally blocks still run, so the page context is released.
          if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          // Closes the script and opens the tab body and main container. The heading text that
          // follows comes from the message resources.
          out.write("\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n<h2>");
          // Each helper writes one tag's output and returns true only when that tag's doEndTag
          // asked to skip the page. The return here then abandons the rest of the form, matching
          // the inline SKIP_PAGE checks.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n");
          // Hidden field carrying the advertisement's adID, so a submitted form identifies which
          // advertisement it belongs to.
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Name input (property name, 50 columns), preceded by its label and followed by a break
          // div. It is the field the script's validateField check refers to.
          if (_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_message_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Time selector, placed between the time label and the next break div.
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Below the type label, exactly one of the two type selectors follows. The equal and
          // notEqual tests use the same property and value, so one of them always passes and the
          // other always fails.
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("mode");
          _jspx_th_nested_equal_1.setValue("add");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write('\r');
          out.write('\n');
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_notEqual_0.setProperty("mode");
          _jspx_th_nested_notEqual_0.setValue("add");
          int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
          if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_notEqual_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
            return;
          }
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
          // Opens the URL block with id url, the element that changeAdType shows and hides. The
          // tag is left open so that a style attribute can be added before it is closed.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"url\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_root_0);
          // Server-side counterpart of changeAdType: when the stored type is not GIF, the block
          // starts hidden, so the first render agrees with what the script would do.
          _jspx_th_nested_notEqual_1.setProperty("type");
          _jspx_th_nested_notEqual_1.setValue(Advertisement.Type.GIF.getName());
          int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
          if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
            return;
          }
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
          // Finishes the opening tag. A GIF type yields `<div id="url">`. Any other type yields
          // `<div id="url" style="display:none">`.
          out.write('>');
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // The protocol list, the literal separator and the URL text box sit side by side. A
          // chosen protocol "http" followed by a typed host and path therefore reads as one
          // address on screen, with the parts posted as separate fields.
          if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("&nbsp;\r\n");

  // Fixed separator between the protocol list and the URL box. It is plain text and is not part of
  // either submitted value.
  out.print("://");

          out.write("&nbsp;\r\n");
          // URL text box, 80 columns wide, bound to the url property.
          if (_jspx_meth_nested_text_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Closes the URL block. The language and platform lists after it stay visible whatever
          // the type.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n</div>\r\n");
          if (_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Language selector, shown with its label.
          if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_message_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // Platform selector, shown with its label.
          if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Builds the image hint, labels coming from the message resources. Traced in order: the
          // Image label, a space, the opening bracket, 830, " x ", 102, a space, the pixel label,
          // then the closing bracket, giving roughly "Image (830 x 102 Pixel)".
          if (_jspx_meth_bean_message_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("&nbsp;");
          if (_jspx_meth_bean_message_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;

  // maximum image size in pixels, width x height
  out.print( 830 );

          // Non-breaking spaces around the x keep the width, x and height on one line, so "830 x
          // 102" never wraps.
          out.write("&nbsp;x&nbsp;");
          out.print( 102 );
          out.write("&nbsp;");
          if (_jspx_meth_bean_message_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Closing bracket of the size hint, right after the pixel label with no space between
          // them.
          if (_jspx_meth_bean_message_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:greaterThan
          org.apache.struts.taglib.nested.logic.NestedGreaterThanTag _jspx_th_nested_greaterThan_0 = (org.apache.struts.taglib.nested.logic.NestedGreaterThanTag) _jspx_tagPool_nested_greaterThan_value_property.get(org.apache.struts.taglib.nested.logic.NestedGreaterThanTag.class);
          _jspx_th_nested_greaterThan_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_greaterThan_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_greaterThan_0.setProperty("lastUploaded");
          _jspx_th_nested_greaterThan_0.setValue("0");
          int _jspx_eval_nested_greaterThan_0 = _jspx_th_nested_greaterThan_0.doStartTag();
          if (_jspx_eval_nested_greaterThan_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_2.setParent(_jspx_th_nested_greaterThan_0);
              _jspx_th_nested_equal_2.setProperty("type");
              _jspx_th_nested_equal_2.setValue(Advertisement.Type.GIF.getName());
              int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
              if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // The thumbnail and a radio share the adID as label target and id. Clicking the
                  // thumbnail label checks that radio.
                  out.write("\r\n<ul class=\"cbs-thumbnail_bg\">\r\n\t<li>\r\n    \t<label for=\"");
                  if (_jspx_meth_nested_write_0(_jspx_th_nested_equal_2, _jspx_page_context))
                    return;
                  out.write("\"><div class=\"cbs-thumbnail\" align=\"center\"><span><img src=\"");
                  // The preview property is written into the img src, so whatever string the bean
                  // holds becomes the image address for both the thumbnail and the overlay.
                  if (_jspx_meth_nested_write_1(_jspx_th_nested_equal_2, _jspx_page_context))
                    return;
                  out.write("\" /></span></div></label>\r\n\t\t<input type=\"radio\" id=\"");
                  // The radio takes the adID as its id, matching the label written before it. It
                  // belongs to the customImage group.
                  if (_jspx_meth_nested_write_2(_jspx_th_nested_equal_2, _jspx_page_context))
                    return;
                  out.write("\" name=\"customImage\" />\r\n\t\t<div class=\"cbs-overlay\"><label for=\"close\"><img src=\"");
                  // The overlay's label targets the radio with id close, written at the end of the
                  // form. Both radios are in the customImage group, so checking close unchecks the
                  // thumbnail's radio.
                  if (_jspx_meth_nested_write_3(_jspx_th_nested_equal_2, _jspx_page_context))
                    return;
                  out.write("\" /></label></div>\r\n    </li>\r\n</ul>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
              out.write('\r');
              out.write('\n');
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_greaterThan_0);
              _jspx_th_nested_notEqual_2.setProperty("type");
              _jspx_th_nested_notEqual_2.setValue(Advertisement.Type.GIF.getName());
              int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
              if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // Placeholder frame built from the same thumbnail classes, holding the
                  // no-preview message in place of an image.
                  out.write("\r\n<div class=\"cbs-thumbnail_bg\">\r\n\t<div class=\"cbs-thumbnail\" align=\"center\">\r\n\t\t<span>");
                  if (_jspx_meth_bean_message_11(_jspx_th_nested_notEqual_2, _jspx_page_context))
                    return;
                  out.write("</span>\r\n\t</div>\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
              // Upload details line. Traced with an uploaded time T and a size S it reads
              // "(UploadedAt T, Size: S)", with brackets, labels and colon from the message
              // resources and T and S from the bean's display properties.
              out.write("\r\n&nbsp;\r\n<div class=\"cbs-imageText\">");
              if (_jspx_meth_bean_message_12(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              if (_jspx_meth_bean_message_13(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("&nbsp;");
              // Writes displayLastUploaded, the bean's text form of the upload time, rather than
              // the raw lastUploaded value tested above.
              if (_jspx_meth_nested_write_4(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write(",&nbsp;");
              if (_jspx_meth_bean_message_14(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              if (_jspx_meth_bean_message_15(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              out.write("&nbsp;");
              // Writes displaySize, followed directly by the closing bracket.
              if (_jspx_meth_nested_write_5(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              if (_jspx_meth_bean_message_16(_jspx_th_nested_greaterThan_0, _jspx_page_context))
                return;
              // Two line breaks separate the details from the file input. Then the lastUploaded
              // block asks whether to repeat.
              out.write("</div>\r\n<br/><br/>\r\n");
              int evalDoAfterBody = _jspx_th_nested_greaterThan_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_greaterThan_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_greaterThan_value_property.reuse(_jspx_th_nested_greaterThan_0);
            return;
          }
          // The greaterThan handler is returned only after its whole body, including the nested
          // equal and notEqual tags, has run. Those inner handlers were returned to their own
          // pools already.
          _jspx_tagPool_nested_greaterThan_value_property.reuse(_jspx_th_nested_greaterThan_0);
          out.write('\r');
          out.write('\n');
          // File input bound to fileContent, given the id fileContent that the add-mode script
          // check reads. It is rendered for every mode and type.
          if (_jspx_meth_nested_file_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // The close radio targeted by the preview overlay's label. It is written even when no
          // preview exists, and then nothing points at it.
          out.write("\r\n<input type=\"radio\" id=\"close\" name=\"customImage\" />\r\n</div>\r\n</div>\r\n\r\n");
          // End of one pass of the root body. Unless the root tag asks for another pass, control
          // leaves the loop.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer only when a BodyContent was pushed above. The same start result
        // is checked, so each push has exactly one pop.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // Even when the root tag ends with SKIP_PAGE there is nothing left to write. The early
      // return still hands the handler back to its pool.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable, including those thrown by
      // the tag helpers, goes through the page's error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Goes back to the top-level writer. If the error came while out pointed at a pushed body
        // buffer, the buffer handling below still acts on the real response output.
        out = _jspx_out;
        // Nothing is done when the writer was never created or is unbuffered. An IOException
        // raised while flushing or clearing is ignored, so it does not hide the original error.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Output already sent cannot be withdrawn, so what remains is flushed. Otherwise the
            // partial page is cleared, which leaves the response free for the error page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When getPageContext itself failed there is no page context, and the error is wrapped in
        // a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path: normal end, early SKIP_PAGE return and exception. The page context
      // goes back to the factory even when it is null.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the page heading from the message key for the advertisement title. It returns true only
   * if the tag's end asks to skip the page. The parent argument is cast to Tag, so callers must
   * pass a classic tag handler.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.userSettings.Advertisement");
    // The message tag has no body, so the result of doStartTag is not checked. Only doEndTag can
    // stop the page.
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Renders a hidden input for adID, read from the nested root. It follows the same pool get,
   * configure, run and reuse sequence as every helper.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_0.setProperty("adID");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Writes the label for the name field just above the name input.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.userSettings.advertisement.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Renders the name text input bound to property name, 50 characters wide. Its value comes from
   * the root bean when the page is drawn.
   */
  private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_0.setProperty("name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes the label for the time selector.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.userSettings.advertisement.Time");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Renders the time list. It is configured with timeList as the options property, time as the
   * bound property and id "time". It uses the plain select pool shared with the protocol, language
   * and platform lists.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nestedpriv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nestedpriv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nestedpriv_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nestedpriv_select_0.setOptionsProperty("timeList");
    _jspx_th_nestedpriv_select_0.setProperty("time");
    _jspx_th_nestedpriv_select_0.setStyleId("time");
    _jspx_th_nestedpriv_select_0.doStartTag();
    if (_jspx_th_nestedpriv_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.reuse(_jspx_th_nestedpriv_select_0);
      return true;
    }
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.reuse(_jspx_th_nestedpriv_select_0);
    return false;
  }

  /**
   * Writes the label that precedes whichever of the two type selectors is rendered.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.userSettings.advertisement.Type");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Editable type list for add mode. Its parent is the mode-equals-add tag, and it is the only
   * select whose handler comes from the onchange pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nestedpriv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nestedpriv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nestedpriv_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nestedpriv_select_1.setOptionsProperty("typeList");
    _jspx_th_nestedpriv_select_1.setProperty("type");
    _jspx_th_nestedpriv_select_1.setStyleId("type");
    // Ties the list to the inline script: every change passes the new value to changeAdType, which
    // compares it with the GIF name.
    _jspx_th_nestedpriv_select_1.setOnchange("changeAdType(this.value);");
    _jspx_th_nestedpriv_select_1.doStartTag();
    if (_jspx_th_nestedpriv_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nestedpriv_select_1);
      return true;
    }
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nestedpriv_select_1);
    return false;
  }

  /**
   * Read-only type list for any mode other than add. Its parent is the notEqual tag, and its
   * handler comes from the disabled pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nestedpriv_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nestedpriv_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nestedpriv_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_nestedpriv_select_2.setOptionsProperty("typeList");
    _jspx_th_nestedpriv_select_2.setProperty("type");
    _jspx_th_nestedpriv_select_2.setStyleId("type");
    // Disabled makes the browser leave this list out of the submitted form, while its id "type" is
    // still the same as the editable list's.
    _jspx_th_nestedpriv_select_2.setDisabled(true);
    _jspx_th_nestedpriv_select_2.doStartTag();
    if (_jspx_th_nestedpriv_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nestedpriv_select_2);
      return true;
    }
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nestedpriv_select_2);
    return false;
  }

  /**
   * Writes the label over the URL protocol and address row. It sits inside the url block, so it
   * hides along with that block.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.policy.userSettings.advertisement.URL");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Renders the protocol list inside the url block, configured with urlProtocolList as options and
   * urlProtocol as the bound property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nestedpriv_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nestedpriv_select_3.setPageContext(_jspx_page_context);
    _jspx_th_nestedpriv_select_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nestedpriv_select_3.setOptionsProperty("urlProtocolList");
    _jspx_th_nestedpriv_select_3.setProperty("urlProtocol");
    _jspx_th_nestedpriv_select_3.setStyleId("urlProtocol");
    _jspx_th_nestedpriv_select_3.doStartTag();
    if (_jspx_th_nestedpriv_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.reuse(_jspx_th_nestedpriv_select_3);
      return true;
    }
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.reuse(_jspx_th_nestedpriv_select_3);
    return false;
  }

  /**
   * Renders the URL text input, bound to url and 80 characters wide, placed after the protocol
   * separator.
   */
  private boolean _jspx_meth_nested_text_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_1.setProperty("url");
    _jspx_th_nested_text_1.setSize("80");
    _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_size_property.reuse(_jspx_th_nested_text_1);
      return true;
    }
    _jspx_tagPool_nested_text_size_property.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Writes the label for the language list. It comes after the url block closes, so it is always
   * visible.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.policy.userSettings.advertisement.Language");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Renders the language list, configured with languageList as options, language as the bound
   * property and id "language".
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nestedpriv_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nestedpriv_select_4.setPageContext(_jspx_page_context);
    _jspx_th_nestedpriv_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nestedpriv_select_4.setOptionsProperty("languageList");
    _jspx_th_nestedpriv_select_4.setProperty("language");
    _jspx_th_nestedpriv_select_4.setStyleId("language");
    _jspx_th_nestedpriv_select_4.doStartTag();
    if (_jspx_th_nestedpriv_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.reuse(_jspx_th_nestedpriv_select_4);
      return true;
    }
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.reuse(_jspx_th_nestedpriv_select_4);
    return false;
  }

  /**
   * Writes the label for the platform list.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.policy.userSettings.advertisement.Platform");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Renders the platform list, configured with platformList as options, platform as the bound
   * property and id "platform".
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nestedpriv_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nestedpriv_select_5.setPageContext(_jspx_page_context);
    _jspx_th_nestedpriv_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nestedpriv_select_5.setOptionsProperty("platformList");
    _jspx_th_nestedpriv_select_5.setProperty("platform");
    _jspx_th_nestedpriv_select_5.setStyleId("platform");
    _jspx_th_nestedpriv_select_5.doStartTag();
    if (_jspx_th_nestedpriv_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.reuse(_jspx_th_nestedpriv_select_5);
      return true;
    }
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty.reuse(_jspx_th_nestedpriv_select_5);
    return false;
  }

  /**
   * Writes the Image label that starts the size hint line, before the opening bracket.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_7.setKey("jsp.obs.policy.userSettings.advertisement.Image");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the opening bracket of the size hint from a shared global label key. The same key opens
   * the upload details later on.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_8.setKey("GLOBAL.Label.OpenRoundBracket");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the pixel unit label after the width and height numbers.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_9.setKey("jsp.system.config.sysUser.customFiles.Pixel");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the closing bracket that ends the size hint. The upload details use their own handler
   * run with the same key.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_10.setKey("GLOBAL.Label.CloseRoundBracket");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes adID as the target of the thumbnail label. It must produce the same text as the radio
   * id written by the later write helper, or the label will not select that radio.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_write_0.setProperty("adID");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the preview value as the thumbnail image source.
   */
  private boolean _jspx_meth_nested_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_write_1.setProperty("preview");
    _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes adID again, this time as the radio's id. Both writes read the same bean property, which
   * keeps the label and the radio matched.
   */
  private boolean _jspx_meth_nested_write_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_write_2.setProperty("adID");
    _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Writes the preview value a second time, as the overlay image source, so the thumbnail and the
   * overlay always show the same image.
   */
  private boolean _jspx_meth_nested_write_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_write_3.setProperty("preview");
    _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * Writes the no-preview message inside the placeholder frame. Its parent is the notEqual type
   * tag, so it only runs for non-GIF uploads.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_2);
    _jspx_th_bean_message_11.setKey("jsp.system.config.sysUser.customFiles.NoPreview");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Opens the bracket of the upload details. Its parent is the lastUploaded test, so it runs only
   * when an upload exists.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_12.setKey("GLOBAL.Label.OpenRoundBracket");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Writes the uploaded-at label, immediately followed by a non-breaking space and the time value.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_13.setKey("jsp.system.config.sysUser.customFiles.UploadedAt");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the formatted upload time from displayLastUploaded. A comma and space follow it in the
   * page.
   */
  private boolean _jspx_meth_nested_write_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_nested_write_4.setProperty("displayLastUploaded");
    _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * Writes the size label. The colon helper follows it directly, without a space.
   */
  private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_14.setKey("jsp.system.config.sysUser.customFiles.Size");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes the colon between the size label and the size value.
   */
  private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_15.setKey("GLOBAL.Label.Colon");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes the formatted size from displaySize, just before the closing bracket.
   */
  private boolean _jspx_meth_nested_write_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_nested_write_5.setProperty("displaySize");
    _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * Closes the bracket of the upload details, ending the text inside the imageText div.
   */
  private boolean _jspx_meth_bean_message_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_16.setKey("GLOBAL.Label.CloseRoundBracket");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Renders the file chooser bound to fileContent, with the input_txt style class. It runs for
   * every mode, but the script requires a file only in add mode.
   */
  private boolean _jspx_meth_nested_file_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  nested:file
    org.apache.struts.taglib.nested.html.NestedFileTag _jspx_th_nested_file_0 = (org.apache.struts.taglib.nested.html.NestedFileTag) _jspx_tagPool_nested_file_styleId_styleClass_property.get(org.apache.struts.taglib.nested.html.NestedFileTag.class);
    _jspx_th_nested_file_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_file_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_file_0.setProperty("fileContent");
    _jspx_th_nested_file_0.setStyleClass("input_txt");
    // The id must stay "fileContent", because the add-mode check in validateInput reads the
    // chooser by that id.
    _jspx_th_nested_file_0.setStyleId("fileContent");
    _jspx_th_nested_file_0.doStartTag();
    if (_jspx_th_nested_file_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_file_styleId_styleClass_property.reuse(_jspx_th_nested_file_0);
      return true;
    }
    _jspx_tagPool_nested_file_styleId_styleClass_property.reuse(_jspx_th_nested_file_0);
    return false;
  }
}
